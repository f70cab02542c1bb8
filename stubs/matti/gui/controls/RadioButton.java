/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.MGraphics;
import matti.gui.Palette;

/** A round button with a label; a click chooses it, unchecks the rest of its group and tells the listeners. */
public class RadioButton extends Control {
    private static final int RADIUS = 6;
    private final String label;
    private final List<RadioButtonListener> listeners = new ArrayList<>();
    private boolean checked;
    RadioGroup group;

    public RadioButton(MApplet host, String label) {
        super(host);
        this.label = label;
    }

    /** Sets the state without telling the listeners. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        redraw();
    }

    public void addRadioButtonListener(RadioButtonListener listener) {
        listeners.add(listener);
    }

    public void mousePressed(Point p) {
        if (group != null) {
            group.choose(this);
        } else {
            setChecked(true);
        }
        for (RadioButtonListener listener : listeners) {
            listener.onButtonClicked(this);
        }
    }

    public void draw(MGraphics g) {
        Circle ring = new Circle(new Point(RADIUS, height / 2), RADIUS);
        g.setColor(Color.WHITE);
        g.fillCircle(ring);
        g.setColor(Palette.HAND_OUTLINE);
        g.drawCircle(ring);
        if (checked) {
            g.fillCircle(new Circle(ring.center, RADIUS - 3));
        }
        drawText(g, label, 2 * RADIUS + 6);
    }
}
