/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

/** Something a component draws after itself, in the component's coordinates. */
public interface Drawable {
    void draw(MGraphics g);
}
