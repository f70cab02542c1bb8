/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.geom;

/** An immutable rectangle. */
public class Rectangle {
    public final int x, y, width, height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Returns this rectangle moved by dx, dy. */
    public Rectangle offset(int dx, int dy) {
        return new Rectangle(x + dx, y + dy, width, height);
    }

    public Point getCenter() {
        return new Point(x + width / 2, y + height / 2);
    }

    public Point getLocation() {
        return new Point(x, y);
    }

    public int getWidth() {
        return width;
    }
}
