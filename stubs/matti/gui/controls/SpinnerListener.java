/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

public interface SpinnerListener {
    /** The user clicked an arrow; the value has moved already. */
    void onSpinnerChanged(Spinner spinner);
}
