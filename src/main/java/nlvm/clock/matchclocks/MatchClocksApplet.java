/*
 * Runs a clock-matching exercise. Each problem row gives one clock a fixed target time and makes
 * the other clock active, starting from a given time, for the user to adjust. Check Answer
 * compares hours, minutes and, when seconds are shown, seconds of both clocks, then shows a
 * colored verdict and plays a sound. Any clock change reported through syncClock hides the
 * previous verdict before deferring to the base class. New Problem steps through the rows in order
 * and wraps to the first row after the last.
 */
package nlvm.clock.matchclocks;

import java.awt.Font;

import matti.geom.Point;
import matti.gui.ImageBox;
import matti.gui.MFont;
import matti.widgets.TextLabel;
import matti.gui.Palette;
import matti.gui.MImage;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.ImageButton;
import matti.gui.controls.PushButton;
import matti.gui.Style;

import nlvm.clock.ClockApplet;
import nlvm.clock.ClockBase;
import nlvm.clock.ClockFace;
import nlvm.clock.DigitalClock;
import nlvm.clock.ImageOverlay;

public class MatchClocksApplet extends ClockApplet implements ButtonListener {
    TextLabel answerLabel;
    TextLabel digitalInstruction, faceInstruction;
    ImageBox digitalRightArrow, faceLeftArrow;
    ImageButton checkAnswerButton, newProblemButton;
    /**
     * Shown in answerLabel by checkAnswer, with the correct or incorrect palette color.
     */
    private String
            correctMessage = "Correct!",
            tryAgainMessage = "Try again";

    /**
     * Index of the row that the next showNextProblem call shows; onStart shows row 0, so the index
     * is 1 after start-up.
     */
    int problemIndex = 0;

    // Each row: active clock (0 = digital, 1 = face), target h/m/s, starting h/m/s, show seconds (1 = yes)
    int[][] problems;

    /**
     * Nothing happens on press; both buttons act only on release.
     */
    public void buttonPressed(PushButton button) {
    }

    public void buttonReleased(PushButton button) {
        if (button == checkAnswerButton) {
            checkAnswer();
        } else if (button == newProblemButton) {
            showNextProblem();
        }
    }

    private final void checkAnswer() {
        boolean isRight = false;

        // For example, the row {1, 12, 05, ...} puts 12:05 on the digital clock; a face clock
        // reporting hour 0 and minute 5 is set to 12 here and then matches.
        if (analogClock.getHours() == 0) {
            // Hour 0 on the face clock counts as 12
            analogClock.setHours(12, false);
        }

        // Seconds are compared only while showSeconds is set; every row in problems has 0 in its
        // last column, so seconds never take part in the check.
        isRight = analogClock.getHours() == digitalClock.getHours() &&
                analogClock.getMinutes() == digitalClock.getMinutes() &&
                (!showSeconds || (analogClock.getSeconds() == digitalClock.getSeconds()));

        if (isRight) {
            answerLabel.setText(correctMessage);
            answerLabel.setTextColor(Palette.CORRECT);
            answerLabel.setShown(true);
            bellClip.play();
        } else {
            answerLabel.setText(tryAgainMessage);
            answerLabel.setTextColor(Palette.INCORRECT);
            answerLabel.setShown(true);
            boingClip.play();
        }
    }

    public void syncClock(ClockBase clock) {
        // Hiding the verdict on each change keeps an earlier "Correct!" or "Try again" from
        // staying visible after the user moves a clock.
        answerLabel.setShown(false);
        super.syncClock(clock);
    }

    private final void showNextProblem() {
        answerLabel.setShown(false);

        // Column 0 decides which clock the user adjusts: columns 1 to 3 go to the other clock as
        // the target, and columns 4 to 6 go to the active clock as its start. For the first row
        // {0, 2, 25, 00, 12, 00, 00, 0}, the face clock shows 2:25:00 and the digital clock starts
        // at 12:00:00, with seconds hidden.
        if (problems[problemIndex][0] == 0) {
            digitalClock.setActive(true);
            analogClock.setActive(false);
            faceInstruction.setShown(false);
            digitalInstruction.setShown(true);
            faceLeftArrow.setShown(false);
            digitalRightArrow.setShown(true);

            // Target time on the face clock
            analogClock.setHours(problems[problemIndex][1], false);
            analogClock.setMinutes(problems[problemIndex][2], false);
            analogClock.setSeconds(problems[problemIndex][3], false);

            // Starting time on the digital clock
            digitalClock.setHours(problems[problemIndex][4], false);
            digitalClock.setMinutes(problems[problemIndex][5], false);
            digitalClock.setSecond(problems[problemIndex][6], false);

        } else {
            // Any nonzero value in column 0 makes the face clock the active one.
            digitalClock.setActive(false);
            analogClock.setActive(true);
            digitalInstruction.setShown(false);
            faceInstruction.setShown(true);
            faceLeftArrow.setShown(true);
            digitalRightArrow.setShown(false);

            // Target time on the digital clock
            digitalClock.setHours(problems[problemIndex][1], false);
            digitalClock.setMinutes(problems[problemIndex][2], false);
            digitalClock.setSecond(problems[problemIndex][3], false);

            // Starting time on the face clock
            analogClock.setHours(problems[problemIndex][4], false);
            analogClock.setMinutes(problems[problemIndex][5], false);
            analogClock.setSeconds(problems[problemIndex][6], false);
        }

        // Column 7 must be exactly 1 to show seconds; any other value hides them on both clocks.
        showSeconds = problems[problemIndex][7] == 1;
        analogClock.setSecondHandShown(showSeconds);
        digitalClock.setSecondHandShown(showSeconds);

        // The index advances after the row is read and wraps to 0 at the table length, so the
        // press after the last row shows the first row again.
        problemIndex++;
        if (problemIndex >= problems.length) {
            problemIndex = 0;
        }

        super.updateVisibility();
    }

    protected void initialize() {
        MFont
                labelFont = new MFont("Helvetica", Font.BOLD, 18),
                instructionFont = new MFont("Helvetica", Font.BOLD, 16),
                buttonFont = new MFont("Helvetica", Font.BOLD, 14);

        answerLabel = new TextLabel(this);
        answerLabel.setFont(labelFont);
        answerLabel.setCentered(true);
        answerLabel.setShown(false);

        digitalInstruction = new TextLabel(this, "Match this time on the digital clock by clicking the arrow buttons:");
        digitalInstruction.setCentered(true);
        digitalInstruction.setFont(instructionFont);
        digitalInstruction.setBackgroundColor(Palette.INSTRUCTION_BACKDROP);
        digitalInstruction.setStyle(Style.PLAIN);
        digitalInstruction.setShown(false);

        digitalRightArrow = new ImageBox(this);
        // One variable holds each loaded arrow image in turn; each image is handed to its own
        // box's ImageOverlay at offset (1, 1).
        MImage sharedImage = digitalRightArrow.loadImage("RightArrow.gif");
        digitalRightArrow.setOverlay(new ImageOverlay(new Point(1, 1), sharedImage));
        digitalRightArrow.setShown(false);

        analogClock = new ClockFace(this);

        faceInstruction = new TextLabel(this, "Match this time on the face clock by dragging the hands:");
        faceInstruction.setCentered(true);
        faceInstruction.setFont(instructionFont);
        faceInstruction.setBackgroundColor(Palette.INSTRUCTION_BACKDROP);
        faceInstruction.setStyle(Style.PLAIN);
        faceInstruction.setShown(false);

        faceLeftArrow = new ImageBox(this);
        sharedImage = faceLeftArrow.loadImage("LeftArrow.gif");
        faceLeftArrow.setOverlay(new ImageOverlay(new Point(1, 1), sharedImage));
        faceLeftArrow.setShown(false);

        digitalClock = new DigitalClock(this);

        // Buttons
        checkAnswerButton = new ImageButton(this, "Check Answer");
        checkAnswerButton.setImages("BlankBtn_150_N.gif", "BlankBtn_150_D.gif");
        checkAnswerButton.setFont(buttonFont);
        checkAnswerButton.addButtonListener(this);

        newProblemButton = new ImageButton(this, "New Problem");
        newProblemButton.setImages("BlankBtn_150_N.gif", "BlankBtn_150_D.gif");
        newProblemButton.setFont(buttonFont);
        newProblemButton.addButtonListener(this);

        bellClip = getAudioClip(getCodeBase(), "resources/clock/alarmbell.au");
        boingClip = getAudioClip(getCodeBase(), "resources/clock/boing.au");

        // Layout runs last because it places every label, arrow, clock and button created above.
        layoutControls();
    }

    private final void layoutControls() {
        int buttonMargin = 5;
        int newButtonHeight = 25;

        // The verdict sits at y 53, just below the instruction area, which spans y 2 to 52.
        answerLabel.place(buttonMargin, 53, width - buttonMargin * 2, newButtonHeight + 3);

        // Digital clock on the right
        digitalInstruction.place(40, 2, width - 80, 50);
        digitalRightArrow.place(5, 15, 31, 31);
        digitalClock.place(375, 110, 230, 160);

        // Face clock on the left
        analogClock.place(5, 90, 370, 300);
        faceInstruction.place(40, 2, width - 80, 50);
        faceLeftArrow.place(getWidth() - 40, 80, 31, 31);

        // The two buttons at the bottom
        int newButtonWidth = 150;
        int y = getHeight() - newButtonHeight - buttonMargin;
        int buttonSpacing = 50;
        int numButtons = 2;

        // Centers the two buttons with a 50-wide gap; for a width of 610 the first button starts
        // at (610 - 300 - 50) / 2 = 130 and the second at 130 + 200 = 330.
        int firstButtonX = (getWidth() - (numButtons * newButtonWidth) -
                ((numButtons - 1) * buttonSpacing)) / 2;

        checkAnswerButton.place(firstButtonX, y, newButtonWidth, newButtonHeight);
        newProblemButton.place(firstButtonX + (newButtonWidth + buttonSpacing), y, newButtonWidth, newButtonHeight);
    }

    public void onStart() {
        showNextProblem();
    }

    public MatchClocksApplet() {
        super();
        // Leading-zero entries such as 05 or 07 are Java octal literals, which equal their decimal
        // value only for digits 0 to 7; 08 or 09 would not compile, so 8 and 9 appear without a
        // leading zero.
        problems = new int[][]{
                {0, 2, 25, 00, 12, 00, 00, 0},
                {0, 9, 10, 00, 01, 00, 00, 0},
                {1, 12, 05, 00, 01, 00, 00, 0},
                {0, 11, 30, 00, 01, 00, 00, 0},
                {0, 01, 45, 00, 01, 00, 00, 0},
                {1, 12, 15, 00, 06, 00, 00, 0},
                {1, 03, 15, 00, 01, 00, 00, 0},
                {1, 07, 55, 00, 12, 00, 00, 0},
                {1, 02, 30, 00, 12, 00, 00, 0},

                {0, 8, 10, 00, 01, 00, 00, 0},
                {0, 12, 20, 00, 01, 40, 00, 0},
                {1, 11, 25, 00, 03, 00, 00, 0},
                {0, 01, 50, 00, 01, 00, 00, 0},
                {1, 01, 05, 00, 06, 00, 00, 0},
                {0, 5, 15, 00, 01, 00, 00, 0},
                {0, 6, 55, 00, 12, 20, 00, 0},
                {1, 01, 30, 00, 12, 00, 00, 0},
                {1, 07, 10, 00, 01, 00, 00, 0},

                {0, 11, 20, 00, 01, 20, 00, 0},
                {0, 10, 25, 00, 03, 00, 00, 0},
                {0, 12, 50, 00, 01, 05, 00, 0},
                {1, 02, 05, 00, 06, 00, 00, 0},
                {0, 4, 15, 00, 01, 00, 00, 0},
                {1, 05, 55, 00, 12, 25, 00, 0},
                {1, 03, 30, 00, 12, 00, 00, 0},
                {0, 9, 50, 00, 01, 00, 00, 0},
                {0, 01, 20, 00, 01, 40, 00, 0},

                {1, 12, 25, 00, 03, 00, 00, 0},
                {0, 02, 50, 00, 01, 00, 00, 0},
                {1, 03, 05, 00, 06, 00, 00, 0},
                {0, 6, 15, 00, 01, 00, 00, 0},
                {0, 7, 50, 00, 12, 20, 00, 0},
                {1, 12, 55, 00, 12, 00, 00, 0},
                {0, 8, 00, 00, 01, 00, 00, 0},
                {0, 12, 00, 00, 01, 40, 00, 0},
                {1, 9, 25, 00, 03, 00, 00, 0},

                {0, 4, 50, 00, 01, 00, 00, 0},
                {1, 2, 45, 00, 06, 00, 00, 0},
                {0, 7, 15, 00, 01, 00, 00, 0},
                {0, 1, 55, 00, 12, 20, 00, 0}
        };

        // Clears the inherited flags at construction; showNextProblem later resets showSeconds
        // from column 7 of each row.
        linkClocks = false;
        showSeconds = false;
    }
}
