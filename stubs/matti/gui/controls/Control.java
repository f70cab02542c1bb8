/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import matti.geom.Point;
import matti.gui.InteractiveWidget;
import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.gui.Palette;
import matti.gui.Style;

/** A widget the user works with: it has no border and can be turned off. */
public class Control extends InteractiveWidget {
    protected boolean enabled = true;

    public Control(MApplet host) {
        super(host);
        setStyle(Style.PLAIN);
    }

    public Control(MComponent parent) {
        super(parent);
        setStyle(Style.PLAIN);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        redraw();
    }

    /** Draws text in the control's font, starting at x and centred on the height. */
    protected void drawText(MGraphics g, String text, int x) {
        g.setFont(getFont());
        g.setColor(Palette.TEXT);
        g.drawString(text, new Point(x, (height + g.getAscent() - g.getDescent()) / 2));
    }
}
