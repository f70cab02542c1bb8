/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import java.util.ArrayList;
import java.util.List;

import matti.geom.Point;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.gui.MImage;

/**
 * An up arrow over a down arrow. A click on an arrow moves the value one step within the range,
 * ends included, and then tells the listeners. A disabled spinner shows dimmed arrows and ignores clicks.
 */
public class Spinner extends Control {
    private final List<SpinnerListener> listeners = new ArrayList<>();
    private MImage up, upPressed, down, downPressed, upDimmed, downDimmed;
    private int value, min, max, spacing;
    /** 1 while the up arrow is held, -1 for the down arrow, else 0. */
    private int held;

    public Spinner(MComponent parent) {
        super(parent);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** Sets the value without telling the listeners. */
    public void setValue(int value) {
        this.value = value;
        redraw();
    }

    public int getValue() {
        return value;
    }

    public void setArrowImages(MImage up, MImage upPressed, MImage down, MImage downPressed) {
        this.up = up;
        this.upPressed = upPressed;
        this.down = down;
        this.downPressed = downPressed;
        redraw();
    }

    public void setDimmedArrowImages(MImage up, MImage down) {
        upDimmed = up;
        downDimmed = down;
        redraw();
    }

    /** The gap between the two arrows. */
    public void setArrowSpacing(int spacing) {
        this.spacing = spacing;
        redraw();
    }

    public void addSpinnerListener(SpinnerListener listener) {
        listeners.add(listener);
    }

    public void mousePressed(Point p) {
        if (!enabled) {
            return;
        }
        held = p.y < up.getHeight() + spacing / 2 ? 1 : -1;
        value = Math.max(min, Math.min(max, value + held));
        redraw();
        for (SpinnerListener listener : listeners) {
            listener.onSpinnerChanged(this);
        }
    }

    public void mouseReleased(Point p) {
        held = 0;
        redraw();
    }

    public void draw(MGraphics g) {
        drawBackground(g);
        g.drawImage(!enabled ? upDimmed : held == 1 ? upPressed : up, new Point(0, 0));
        g.drawImage(!enabled ? downDimmed : held == -1 ? downPressed : down, new Point(0, up.getHeight() + spacing));
    }
}
