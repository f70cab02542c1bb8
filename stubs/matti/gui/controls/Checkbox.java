/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.MApplet;
import matti.gui.MGraphics;
import matti.gui.Palette;

/** A box with a label; a click toggles it and tells the listeners. */
public class Checkbox extends Control {
    private static final int BOX = 13, GAP = 6;
    private final String label;
    private final List<CheckboxListener> listeners = new ArrayList<>();
    private boolean checked;

    public Checkbox(MApplet host, String label) {
        super(host);
        this.label = label;
    }

    /** Sets the state without telling the listeners. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        redraw();
    }

    public boolean isChecked() {
        return checked;
    }

    public void addCheckboxListener(CheckboxListener listener) {
        listeners.add(listener);
    }

    /** The size the box and its label need in the current font. */
    public Rectangle getPreferredSize() {
        FontMetrics metrics = MGraphics.metrics(getFont());
        return new Rectangle(0, 0, BOX + GAP + metrics.stringWidth(label), metrics.getHeight());
    }

    public void mousePressed(Point p) {
        setChecked(!checked);
        for (CheckboxListener listener : listeners) {
            listener.onToggle(this);
        }
    }

    public void draw(MGraphics g) {
        int y = (height - BOX) / 2;
        g.setColor(Color.WHITE);
        g.fillRect(new Rectangle(0, y, BOX, BOX));
        g.setColor(Palette.HAND_OUTLINE);
        g.drawRect(new Rectangle(0, y, BOX, BOX));
        if (checked) {
            g.drawLine(new Point(3, y + 6), new Point(5, y + 10));
            g.drawLine(new Point(5, y + 10), new Point(10, y + 3));
        }
        drawText(g, label, BOX + GAP);
    }
}
