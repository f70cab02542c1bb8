/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

public interface CheckboxListener {
    /** The user checked or unchecked the box. */
    void onToggle(Checkbox checkbox);
}
