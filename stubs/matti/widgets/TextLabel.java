/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.widgets;

import java.awt.Color;
import java.util.List;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.gui.Palette;

/** A text on the applet, broken into lines that fit and centred on the label's height. */
public class TextLabel extends MComponent {
    private String text = "";
    private Color textColor = Palette.TEXT;
    private boolean centered;

    public TextLabel(MApplet host) {
        super(host);
    }

    public TextLabel(MApplet host, String text) {
        super(host);
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        redraw();
    }

    public void setTextColor(Color color) {
        textColor = color;
        redraw();
    }

    /** Centres each line across the width; otherwise lines start at the left. */
    public void setCentered(boolean centered) {
        this.centered = centered;
        redraw();
    }

    public void draw(MGraphics g) {
        drawBackground(g);
        g.setFont(getFont());
        g.setColor(textColor);
        List<String> lines = g.wrap(text, width - 8);
        int lineHeight = g.getAscent() + g.getDescent();
        int y = (height - lines.size() * lineHeight) / 2 + g.getAscent();
        for (String line : lines) {
            g.drawString(line, new Point(centered ? (width - g.stringWidth(line)) / 2 : 4, y));
            y += lineHeight;
        }
    }
}
