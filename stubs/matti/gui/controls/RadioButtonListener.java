/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

public interface RadioButtonListener {
    /** The user chose the button. */
    void onButtonClicked(RadioButton button);
}
