/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import java.awt.image.BufferedImage;

/** An image loaded in full; see MComponent.loadImage. */
public class MImage {
    final BufferedImage image;

    MImage(BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
