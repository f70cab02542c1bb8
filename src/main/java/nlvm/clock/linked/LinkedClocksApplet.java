/*
 * Shows a digital clock and a face clock side by side. The clocks can follow the system time and
 * can be linked, so that a change on one is copied to the other. Checkbox and radio-button
 * callbacks update the shared flags and clocks, while the ticker calls onTick to reload the
 * current time into both clocks. A manual change reported through syncClock, unlinking, or picking
 * a 10- or 15-minute step stops the ticker through stopTimer, which also unchecks the current-time
 * box, so the flag, checkbox and ticker stay in agreement.
 */
package nlvm.clock.linked;

import java.util.Date;

import matti.gui.Palette;
import matti.gui.controls.Checkbox;
import matti.gui.controls.CheckboxListener;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.controls.RadioGroup;
import matti.timer.TickListener;
import matti.timer.Ticker;

import nlvm.clock.ClockApplet;
import nlvm.clock.ClockBase;
import nlvm.clock.ClockFace;
import nlvm.clock.DigitalClock;

public class LinkedClocksApplet extends ClockApplet implements RadioButtonListener, CheckboxListener, TickListener {

    /**
     * All five flags start true, and initialize copies them into the matching controls, so the
     * applet opens linked, with both clocks and second hands shown and the live time running.
     */
    boolean linked = true, digitalShown = true, faceShown = true, timeRunning = true, secondsShown = true;
    DigitalClock digitalClock;
    ClockFace faceClock;
    Checkbox digitalCheckbox, faceCheckbox, currentTimeCheckbox, secondsCheckbox;
    RadioButton linkButton, unlinkButton, incrementOneButton, incrementTenButton, incrementFifteenButton;
    RadioGroup linkGroup, incrementGroup;
    /**
     * Holds the running timer, or null when none runs; stopTimer treats null as nothing to stop,
     * so repeated stops do no harm.
     */
    Ticker ticker = null;

    public void onToggle(Checkbox checkbox) {
        if (checkbox == digitalCheckbox) {
            digitalShown = checkbox.isChecked();
        } else if (checkbox == faceCheckbox) {
            faceShown = checkbox.isChecked();
        } else if (checkbox == currentTimeCheckbox) {
            // Turning live time on loads the current time first, so the clocks are right before
            // the first tick; turning it off goes through stopTimer, which also clears the flag
            // and the checkbox.
            timeRunning = currentTimeCheckbox.isChecked();
            if (timeRunning) {
                updateTime();
                ticker = startTimer(this, 50);
            } else {
                stopTimer();
            }
        } else if (checkbox == secondsCheckbox) {
            faceClock.setSecondHandShown(secondsCheckbox.isChecked());
            digitalClock.setSecondHandShown(secondsCheckbox.isChecked());
        }
        // Runs after every toggle, not only after the two display boxes, and re-applies both
        // visibility flags.
        updateVisibility();
    }

    /**
     * When linked, copies the time of the clock passed in onto the other clock; any clock other
     * than the digital one is treated as the face clock. Linked or not, a reported change stops
     * live time, because the next tick would otherwise overwrite the user's setting through
     * updateTime.
     */
    public void syncClock(ClockBase clock) {
        if (linked) {
            if (clock == digitalClock) {
                faceClock.setHours(digitalClock.getHours(), true);
                faceClock.setMinutes(digitalClock.getMinutes(), true);
                faceClock.setSeconds(digitalClock.getSeconds(), true);
            } else {
                digitalClock.setHours(faceClock.getHours(), true);
                digitalClock.setMinutes(faceClock.getMinutes(), true);
                digitalClock.setSecond(faceClock.getSeconds(), true);
            }
        }

        if (timeRunning) {
            stopTimer();
        }
    }

    protected void initialize() {
        faceClock = new ClockFace(this);
        faceClock.place(5, 5, 370, 290);
        faceClock.setSecondHandShown(secondsShown);

        digitalClock = new DigitalClock(this);
        digitalClock.place(375, 5, 230, 160);
        digitalClock.setSecondHandShown(secondsShown);

        digitalCheckbox = new Checkbox(this, "Display digital clock");
        // Controls are placed relative to the bottom edge; if getHeight() returns the 450 passed
        // to setSize, this box sits at y 335 and the link radio buttons at y 400 and 425.
        digitalCheckbox.place(10, getHeight() - 115, 170, 20);
        digitalCheckbox.setChecked(digitalShown);
        digitalCheckbox.addCheckboxListener(this);

        faceCheckbox = new Checkbox(this, "Display face clock");
        faceCheckbox.place(10, getHeight() - 90, 170, 20);
        faceCheckbox.setChecked(faceShown);
        faceCheckbox.addCheckboxListener(this);

        currentTimeCheckbox = new Checkbox(this, "Show current time");
        currentTimeCheckbox.place(210, getHeight() - 100, 170, 20);
        currentTimeCheckbox.setChecked(timeRunning);
        currentTimeCheckbox.addCheckboxListener(this);

        secondsCheckbox = new Checkbox(this, "Show seconds");
        secondsCheckbox.place(410, getHeight() - 100, 170, 20);
        secondsCheckbox.setChecked(secondsShown);
        secondsCheckbox.addCheckboxListener(this);

        linkButton = new RadioButton(this, "Link Clocks");
        linkButton.place(10, getHeight() - 50, 120, 20);
        linkButton.addRadioButtonListener(this);
        linkButton.setChecked(linked);

        unlinkButton = new RadioButton(this, "Unlink Clocks");
        unlinkButton.place(10, getHeight() - 25, 120, 20);
        unlinkButton.addRadioButtonListener(this);
        unlinkButton.setChecked(!linked);

        linkGroup = new RadioGroup();
        linkGroup.add(linkButton);
        linkGroup.add(unlinkButton);

        incrementOneButton = new RadioButton(this, "Increment by minutes");
        incrementOneButton.place(getWidth() - 180, getHeight() - 75, 175, 20);
        incrementOneButton.addRadioButtonListener(this);
        // Each step button is checked only when the digital clock's minute setting equals its
        // value, so a setting other than 1, 10 or 15 leaves none of the three checked.
        incrementOneButton.setChecked(digitalClock.getMinuteSetting() == 1);

        incrementTenButton = new RadioButton(this, "Increment by 10 minutes");
        incrementTenButton.place(getWidth() - 180, getHeight() - 50, 175, 20);
        incrementTenButton.addRadioButtonListener(this);
        incrementTenButton.setChecked(digitalClock.getMinuteSetting() == 10);

        incrementFifteenButton = new RadioButton(this, "Increment by 15 minutes");
        incrementFifteenButton.place(getWidth() - 180, getHeight() - 25, 175, 20);
        incrementFifteenButton.addRadioButtonListener(this);
        incrementFifteenButton.setChecked(digitalClock.getMinuteSetting() == 15);

        incrementGroup = new RadioGroup();
        incrementGroup.add(incrementOneButton);
        incrementGroup.add(incrementTenButton);
        incrementGroup.add(incrementFifteenButton);
    }

    public void onStart() {
        if (timeRunning) {
            updateTime();
            ticker = startTimer(this, 50);
        }
    }

    public void onButtonClicked(RadioButton button) {
        if (button == linkButton) {
            // Relinking only sets the flag; it neither copies times between the clocks nor
            // restarts live time.
            linked = true;
        } else if (button == unlinkButton) {
            linked = false;
            stopTimer();
        } else if (button == incrementOneButton) {
            // Each step choice sets the same minute step on both clocks and resets both to minute
            // 0; the 10- and 15-minute choices also stop live time, while the 1-minute choice
            // leaves it running.
            digitalClock.setMinuteSetting(1);
            faceClock.setMinuteSetting(1);
            digitalClock.setMinutes(0, true);
            faceClock.setMinutes(0, true);
        } else if (button == incrementTenButton) {
            digitalClock.setMinuteSetting(10);
            faceClock.setMinuteSetting(10);
            digitalClock.setMinutes(0, true);
            faceClock.setMinutes(0, true);
            stopTimer();
        } else if (button == incrementFifteenButton) {
            digitalClock.setMinuteSetting(15);
            faceClock.setMinuteSetting(15);
            digitalClock.setMinutes(0, true);
            faceClock.setMinutes(0, true);
            stopTimer();
        }
    }

    protected void updateTime() {
        // Reads the local hour (0 to 23), minute and second through the java.util.Date getters and
        // writes the same values to both clocks, hours last, with only the hours call passing
        // true.
        Date d = new Date();

        int seconds = d.getSeconds();
        int minutes = d.getMinutes();
        int hours = d.getHours();

        faceClock.setSeconds(seconds, false);
        faceClock.setMinutes(minutes, false);
        faceClock.setHours(hours, true);

        digitalClock.setSecond(seconds, false);
        digitalClock.setMinutes(minutes, false);
        digitalClock.setHours(hours, true);
    }

    protected void updateVisibility() {
        digitalClock.setShown(digitalShown);
        faceClock.setShown(faceShown);
    }

    protected void stopTimer() {
        // When no ticker exists this does nothing, so timeRunning and the checkbox change only
        // when a running timer is actually stopped.
        if (ticker != null) {
            ticker.stop();
            removeTimer(ticker);
            ticker = null;
            timeRunning = false;
            currentTimeCheckbox.setChecked(false);
        }
    }

    /**
     * Each tick reads the wall-clock time again instead of advancing a counter, so the display
     * does not drift between ticks.
     */
    public void onTick(Ticker tick) {
        // the timer for the updates
        updateTime();
    }

    public LinkedClocksApplet() {
      // The 610 by 450 size fits the layout in initialize: the digital clock starts at x 375 with
      // width 230 and ends at x 605.
      fixedSize = true;
      setSize(610, 450);
      setBackgroundColor(Palette.APPLET_BACKDROP);
  }
}
