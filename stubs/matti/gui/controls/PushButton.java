/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import java.util.ArrayList;
import java.util.List;

import matti.geom.Point;
import matti.gui.MApplet;

/** A button with a text that tells its listeners when the user presses and releases it. */
public class PushButton extends Control {
    protected final String text;
    protected boolean pressed;
    private final List<ButtonListener> listeners = new ArrayList<>();

    public PushButton(MApplet host, String text) {
        super(host);
        this.text = text;
    }

    public void addButtonListener(ButtonListener listener) {
        listeners.add(listener);
    }

    public void mousePressed(Point p) {
        pressed = true;
        redraw();
        for (ButtonListener listener : listeners) {
            listener.buttonPressed(this);
        }
    }

    public void mouseReleased(Point p) {
        pressed = false;
        redraw();
        for (ButtonListener listener : listeners) {
            listener.buttonReleased(this);
        }
    }
}
