/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.geom;

public class Circle {
    public final Point center;
    public final int radius;

    public Circle(Point center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    /** True for points inside the circle or on its edge. */
    public boolean contains(Point p) {
        return center.distanceTo(p) <= radius;
    }
}
