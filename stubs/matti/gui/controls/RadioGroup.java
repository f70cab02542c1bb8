/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui.controls;

import java.util.ArrayList;
import java.util.List;

/** Radio buttons of which the user can choose one. */
public class RadioGroup {
    private final List<RadioButton> buttons = new ArrayList<>();

    public void add(RadioButton button) {
        buttons.add(button);
        button.group = this;
    }

    void choose(RadioButton chosen) {
        for (RadioButton button : buttons) {
            button.setChecked(button == chosen);
        }
    }
}
