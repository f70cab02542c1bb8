package nlvm.clock.newtimeclocks;

import java.awt.Font;

import matti.geom.Point;
import matti.util.ObjectList;
import matti.widgets.TextLabel;
import matti.gui.MFont;
import matti.gui.controls.PushButton;
import matti.gui.controls.ImageButton;
import matti.gui.controls.ButtonListener;
import matti.gui.Style;
import matti.gui.Palette;
import matti.gui.ImageBox;

import nlvm.clock.ClockApplet;
import nlvm.clock.ClockBase;
import nlvm.clock.ClockFace;
import nlvm.clock.DigitalClock;
import nlvm.clock.ImageOverlay;

/**
 * NewTimeClocksApplet is a clock quiz. Each problem shows a start time on a
 * clock that cannot be changed, next to an interactive analog or digital clock
 * on which the student sets the target time. {@link #checkAnswer()} compares the
 * interactive clock with the target time and gives feedback with a sound.
 */
public class NewTimeClocksApplet extends ClockApplet implements ButtonListener {
    /** Digital clock showing the start time. */
    protected DigitalClock startDigitalClock;
    /** Analog clock showing the start time. */
    protected ClockFace startFaceClock;

    TextLabel problemLabel;
    TextLabel resultLabel;

    ImageButton checkButton;
    ImageButton newProblemButton;

    ImageBox arrowButton;

    /**
     * True when the analog face is the interactive clock; false selects the digital clock.
     */
    boolean isFaceType;

    int targetSecond;
    int targetHour;
    int targetMinute;
    /**
     * Empty means the answer's AM/PM is not checked.
     */
    String targetAmPm;

    /**
     * Index of the problem nextProblem shows next; it wraps to 0 after the last one.
     */
    int problemIndex = 0;

    // List of problems in the quiz
    ObjectList problems = new ObjectList();

    public NewTimeClocksApplet() {
        // Do not link the clocks together.
        linkClocks = false;

        // Do not show seconds by default.
        showSeconds = false;
    }

    /** Adds a problem to the end of the quiz */
    public void addProblem(String problem, String type, String startHr, String startMin,
                           String startSec, String startAmPm, String hr, String min,
                           String sec, String ampm, String addSecs) {
        // Index order must match what nextProblem reads: 0 text, 1 clock type, 2-5 start
        // hour/minute/second/AM-PM, 6-9 target hour/minute/second/AM-PM, 10 use-seconds flag.
        String[] p = new String[11];
        p[0] = problem;
        p[1] = type;
        p[2] = startHr;
        p[3] = startMin;
        p[4] = startSec;
        p[5] = startAmPm;
        p[6] = hr;
        p[7] = min;
        p[8] = sec;
        p[9] = ampm;
        p[10] = addSecs;
        problems.add(p);
    }

    /**
     * Actions happen on release only.
     */
    public void buttonPressed(PushButton button) {}

    public void buttonReleased(PushButton button) {
        if (button == checkButton) {
            checkAnswer();
        }
        else if (button == newProblemButton) {
            nextProblem();
        }
    }

    /**
     * Only the interactive clock of the current type is compared. Seconds count only when
     * showSeconds is on. AM/PM is checked only if targetAmPm is non-empty, and it is read from
     * digitalClock.
     */
    private final void checkAnswer() {
        boolean hoursOkay = ((isFaceType && analogClock.getHours() == targetHour)
                          || (!isFaceType && digitalClock.getHours() == targetHour));
        boolean minutesOkay = ((isFaceType && analogClock.getMinutes() == targetMinute)
                            || (!isFaceType && digitalClock.getMinutes() == targetMinute));
        boolean secondsOkay = !showSeconds
                           || ((isFaceType && analogClock.getSeconds() == targetSecond)
                            || (!isFaceType && digitalClock.getSeconds() == targetSecond));
        if (hoursOkay && minutesOkay && secondsOkay) {
            // targetAmPm is always empty for face problems, and also for digital problems with no
            // target_ampm, so the AM/PM test is skipped for them.
            if (targetAmPm.length() > 0) {
                if (targetAmPm.equalsIgnoreCase(digitalClock.getAmPm())) {
                    showCorrect();
                }
                else {
                    showTryAgain();
                }
            }
            else {
                showCorrect();
            }
        }
        else {
            showTryAgain();
        }
    }

    /**
     * Hides the previous result before the base class syncs, so feedback is not left showing
     * beside a time it no longer describes.
     */
    public void syncClock(ClockBase clock) {
        resultLabel.setShown(false);
        super.syncClock(clock);
    }

    /** Creates the problem/result labels, the two push buttons, the clocks, and the arrow. */
    protected void initialize() {
        MFont problemFont = new MFont("Helvetica", Font.BOLD, 14);
        MFont resultFont = new MFont("Helvetica", Font.BOLD, 16);
        MFont buttonFont = new MFont("Helvetica", Font.BOLD, 14);

        problemLabel = new TextLabel(this);
        problemLabel.setStyle(Style.PLAIN);
        problemLabel.setFont(problemFont);
        problemLabel.setTextColor(Palette.TEXT);

        resultLabel = new TextLabel(this);
        resultLabel.setFont(resultFont);
        resultLabel.setStyle(Style.PLAIN);
        resultLabel.setCentered(true);
        // Hidden until the first answer check.
        resultLabel.setShown(false);

        startFaceClock = new ClockFace(this);
        startFaceClock.setSecondHandShown(showSeconds);

        startFaceClock.setActive(false);
        // All four clocks start hidden; nextProblem's updateVisibility shows the pair for the
        // problem type.
        startFaceClock.setShown(false);

        analogClock = new ClockFace(this);
        analogClock.setSecondHandShown(showSeconds);

        analogClock.setShown(false);

        startDigitalClock = new DigitalClock(this);
        startDigitalClock.setSecondHandShown(showSeconds);

        startDigitalClock.setActive(false);
        startDigitalClock.setShown(false);

        digitalClock = new DigitalClock(this);
        digitalClock.setSecondHandShown(showSeconds);

        digitalClock.setShown(false);

        arrowButton = new ImageBox(this);
        arrowButton.setStyle(Style.PLAIN);
        arrowButton.setOverlay(new ImageOverlay(new Point(1, 1), arrowButton.loadImage("LeftArrow.gif")));
        arrowButton.setShown(true);

        checkButton = new ImageButton(this, "Check Answer");
        checkButton.setImages("BlankBtn_150_N.gif", "BlankBtn_150_D.gif");
        checkButton.setBackgroundColor(getBackgroundColor());
        checkButton.setFont(buttonFont);
        checkButton.addButtonListener(this);

        newProblemButton = new ImageButton(this, "New Problem");
        newProblemButton.setImages("BlankBtn_150_N.gif", "BlankBtn_150_D.gif");
        newProblemButton.setBackgroundColor(getBackgroundColor());
        newProblemButton.setFont(buttonFont);
        newProblemButton.addButtonListener(this);

        // The sounds are optional; a failure to load them is ignored.
        try {
            bellClip = getAudioClip(getCodeBase(), "resources/clock/alarmbell.au");
            boingClip = getAudioClip(getCodeBase(), "resources/clock/boing.au");
        }
        catch (Exception ex) {
        }

        // Placement needs every component above to exist.
        layoutComponents();
    }

    /**
     * Fixed pixel layout: the start clock is on the left and the interactive clock on the right.
     * The analog clocks are at x=2 and x=300, and the digital clocks at x=40 and x=320.
     */
    private final void layoutComponents() {
        int b = 5;
        // Full width less a 5 px margin on each side.
        int w = getWidth()-b-b;

        int b2 = 45;
        int w2 = width-b2-b2;

        int y = 2;
        int h3 = 75;

        problemLabel.place(b, y, w, h3);

        // Result label sits 4 px below the problem label, at y=81.
        y = y+h3+4;

        resultLabel.place(b2, y, w2, 28);

        y = 115;
        int h4 = 300;

        startFaceClock.place(2, y, 300, h4);
        analogClock.place(300, y, 300, h4);

        y = 160;

        startDigitalClock.place(40, y, 230, 160);
        digitalClock.place(320, y, 230, 160);

        //Arrow in the middle.
        arrowButton.place(width-40, 84, 31, 31);

        int bw = 150;
        int bh = 25;

        // Buttons sit on the bottom edge with a 5 px margin.
        y = (getHeight()-bh)-b;

        int lb = 50;
        int n = 2;

        // This computes the offset on the left that will center everything on the applet.
        int bx = ((getWidth()-(n*bw))-((n-1)*lb))/2;
        // For a 600 px wide applet: (600-300-50)/2 = 125, so Check Answer is at x=125 and New
        // Problem at x=325.
        checkButton.place(bx, y, bw, bh);

        bx += bw+lb;
        newProblemButton.place(bx, y, bw, bh);
    }

    /**
     * Shows the problem at problemIndex and then advances the index, so repeated calls cycle
     * through the quiz. Both clocks get the start time; the target is stored for checkAnswer.
     */
    public void nextProblem() {
        // Turn off the result box when the next problem is selected.
        resultLabel.setShown(false);

        // Get the next problem out of the list according to which problem is current.
        String[] p = (String[])problems.itemAt(problemIndex);

        // Set the problem text.
        problemLabel.setText(p[0]);

        // Determine problem clock type.
        isFaceType = p[1].equalsIgnoreCase("face");

        // Determine whether to show seconds.
        showSeconds = p[10].equalsIgnoreCase("true");

        // Only the interactive clock of this problem's type accepts edits.
        digitalClock.setActive(!isFaceType);
        analogClock.setActive(isFaceType);

        // If this is a face problem...
        if (p[1].equalsIgnoreCase("face")) {
            showDigital = false;
            showAnalog = true;

            // Start with the identical displays.
            startFaceClock.setHours(Integer.parseInt(p[2]), false);
            // Hours, minutes and seconds are parsed with Integer.parseInt, so non-numeric text in
            // the config throws NumberFormatException here.
            startFaceClock.setMinutes(Integer.parseInt(p[3]), false);
            startFaceClock.setSeconds(Integer.parseInt(p[4]), false);
            startFaceClock.setActive(false);
            startFaceClock.setSecondHandShown(showSeconds);

            analogClock.setHours(Integer.parseInt(p[2]), false);
            analogClock.setMinutes(Integer.parseInt(p[3]), false);
            analogClock.setSeconds(Integer.parseInt(p[4]), false);
            analogClock.setSecondHandShown(showSeconds);
            analogClock.setActive(true);

            targetHour = Integer.parseInt(p[6]);
            targetMinute = Integer.parseInt(p[7]);
            targetSecond = Integer.parseInt(p[8]);
            // Face problems never check AM/PM.
            targetAmPm = "";
        }
        else {
            showDigital = true;
            showAnalog = false;

            int h;
            // A "pm" start hour is given 12 more before setHour, e.g. 3 pm becomes 15. Any other
            // AM/PM value, including empty, keeps the hour as written.
            if (p[5].equalsIgnoreCase("pm")) {
                h = Integer.parseInt(p[2]) + 12;
            }
            else {
                h = Integer.parseInt(p[2]);
            }

            startDigitalClock.setHours(h, false);
            startDigitalClock.setMinutes(Integer.parseInt(p[3]), false);
            startDigitalClock.setSecond(Integer.parseInt(p[4]), false);
            startDigitalClock.setAmPm(p[5]);
            startDigitalClock.setSecondHandShown(showSeconds);
            startDigitalClock.setActive(false);

            // The interactive clock starts at the same time as the start clock.
            digitalClock.setHours(h, false);
            digitalClock.setMinutes(Integer.parseInt(p[3]), false);
            digitalClock.setSecond(Integer.parseInt(p[4]), false);
            digitalClock.setAmPm(p[5]);
            digitalClock.setSecondHandShown(showSeconds);
            digitalClock.setActive(true);

            // The target hour is stored as written and compared directly with getHour.
            targetHour = Integer.parseInt(p[6]);
            targetMinute = Integer.parseInt(p[7]);
            targetSecond = Integer.parseInt(p[8]);
            targetAmPm = p[9];
        }

        // Get the index of the next problem.
        problemIndex++;
        if (problemIndex >= problems.size()) {
            problemIndex = 0;
        }

        // Show the arrow.
        arrowButton.setShown(true);

        // Adjust the visibility.
        updateVisibility();
    }

    public void onStart() {
        new NewTimeClocksLoader(this);
    }

    public void clearProblems() {
        problems = new ObjectList();
        problemIndex = 0;
    }

    /**
     * The start clocks follow the same show flags as the interactive ones. Only the displayed
     * start clock is refreshed.
     */
    protected void updateVisibility() {
        super.updateVisibility();
        startDigitalClock.setShown(showDigital);
        startFaceClock.setShown(showAnalog);
        if (showDigital) {
            startDigitalClock.redraw();
        }
        if (showAnalog) {
            startFaceClock.redraw();
        }

    }

    /** Shows "Correct!" in the result label and plays the bell. */
    private final void showCorrect() {
        resultLabel.setText("Correct!");
        resultLabel.setTextColor(Palette.CORRECT);
        resultLabel.setShown(true);
        bellClip.play();
    }

    /** Shows "Try again" in the result label and plays the boing. */
    private final void showTryAgain() {
        resultLabel.setText("Try again");
        resultLabel.setTextColor(Palette.INCORRECT);
        resultLabel.setShown(true);
        boingClip.play();
    }

    public void onReset() {
    }
}
