/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import matti.geom.Point;

/**
 * A component that answers the mouse. The applet hands each event to the widget under the
 * pointer, in the widget's own coordinates; a drag and its release go to the widget pressed.
 */
public class InteractiveWidget extends MComponent {
    public InteractiveWidget(MApplet host) {
        super(host);
    }

    public InteractiveWidget(MComponent parent) {
        super(parent);
    }

    public void mousePressed(Point p) {
    }

    public void mouseReleased(Point p) {
    }

    public void mouseDragged(Point p) {
    }

    /** The pointer moved over the widget with no button down. */
    public void mouseMoved(Point p) {
    }
}
