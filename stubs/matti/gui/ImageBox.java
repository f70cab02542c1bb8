/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

/** A box that shows an image through its overlay (see setOverlay). */
public class ImageBox extends MComponent {
    public ImageBox(MApplet host) {
        super(host);
    }
}
