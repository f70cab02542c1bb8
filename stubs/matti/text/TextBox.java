/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.text;

import java.util.List;

import matti.geom.Point;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.gui.Palette;

/** A text inside another component, its first baseline starting at the text location. */
public class TextBox extends MComponent {
    private final String text;
    private Point textLocation = new Point(2, 12);
    private boolean wordWrap, autoClear = true;

    public TextBox(MComponent parent, String text) {
        super(parent);
        this.text = text;
    }

    public void setTextLocation(Point p) {
        textLocation = p;
        redraw();
    }

    /** With word wrap the text breaks into lines that fit the width. */
    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
        redraw();
    }

    /** With auto clear the background colour is filled in before the text is drawn. */
    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
        redraw();
    }

    public void draw(MGraphics g) {
        if (autoClear) {
            drawBackground(g);
        }
        g.setFont(getFont());
        g.setColor(Palette.TEXT);
        List<String> lines = wordWrap ? g.wrap(text, width - textLocation.x) : List.of(text);
        int y = textLocation.y;
        for (String line : lines) {
            g.drawString(line, new Point(textLocation.x, y));
            y += g.getAscent() + g.getDescent();
        }
    }
}
