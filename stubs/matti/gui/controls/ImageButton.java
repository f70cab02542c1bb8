/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.MGraphics;
import matti.gui.MImage;

/** A push button drawn as one image while up and another while held, its text centred on them. */
public class ImageButton extends PushButton {
    private MImage up, down;

    public ImageButton(MApplet host, String text) {
        super(host, text);
    }

    /** Loads the two images from the codebase. */
    public void setImages(String upName, String downName) {
        up = loadImage(upName);
        down = loadImage(downName);
        redraw();
    }

    public void draw(MGraphics g) {
        drawBackground(g);
        g.drawImage(pressed ? down : up, new Point(0, 0));
        g.setFont(getFont());
        drawText(g, text, (width - g.stringWidth(text)) / 2);
    }
}
