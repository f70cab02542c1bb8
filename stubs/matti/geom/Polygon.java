/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.geom;

public class Polygon {
    private final java.awt.Polygon shape = new java.awt.Polygon();

    /** A polygon through the first count points. */
    public Polygon(Point[] points, int count) {
        for (int i = 0; i < count; i++) {
            shape.addPoint(points[i].x, points[i].y);
        }
    }

    public boolean contains(Point p) {
        return shape.contains(p.x, p.y);
    }
}
