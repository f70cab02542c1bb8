/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

public interface ButtonListener {
    void buttonPressed(PushButton button);

    void buttonReleased(PushButton button);
}
