/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.geom;

/** An immutable point in a component's coordinates, y growing downward. */
public class Point {
    public final int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point p) {
        this(p.x, p.y);
    }

    /** Returns this point moved by dx, dy; this point stays as it is. */
    public Point offset(int dx, int dy) {
        return new Point(x + dx, y + dy);
    }

    public double distanceTo(Point p) {
        return Math.hypot(p.x - x, p.y - y);
    }
}
