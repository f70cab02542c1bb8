/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.label;

import java.awt.Font;

import matti.Item;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Drawable;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.Palette;

/** A caption that the component holding it (see MComponent.addLabel) draws in its coordinates. */
public class Label extends Item implements Drawable {
    private final String text;
    private Rectangle bounds = new Rectangle(0, 0, 0, 0);
    private MFont font = new MFont("SansSerif", Font.PLAIN, 12);
    private boolean centered, visible = true;

    public Label(String text) {
        this.text = text;
    }

    /** Centres the text across the label's width. */
    public void center() {
        centered = true;
    }

    public void setLabelFont(MFont font) {
        this.font = font;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void place(int x, int y, int w, int h) {
        bounds = new Rectangle(x, y, w, h);
    }

    public void draw(MGraphics g) {
        if (!visible) {
            return;
        }
        g.setFont(font);
        g.setColor(Palette.TEXT);
        int x = centered ? bounds.x + (bounds.width - g.stringWidth(text)) / 2 : bounds.x;
        g.drawString(text, new Point(x, bounds.y + (bounds.height + g.getAscent() - g.getDescent()) / 2));
    }
}
