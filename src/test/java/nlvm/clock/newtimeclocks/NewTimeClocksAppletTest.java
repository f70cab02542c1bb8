/*
 * Tests NewTimeClocksApplet against problem files that the tests write themselves. load writes the
 * XML under target/, the codebase AppletHost gives, and names it in the config parameter. It then
 * starts the applet, or, if the applet is already running, builds a NewTimeClocksLoader on the
 * event thread to read the new file. The tests then check the problems read, the clock type, the
 * answer sounds and the cycle of problems.
 */
package nlvm.clock.newtimeclocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import nlvm.clock.AppletHost;
import nlvm.clock.ClockFace;
import nlvm.clock.DigitalClock;

import org.junit.Test;

public class NewTimeClocksAppletTest {
    private final AppletHost host = new AppletHost();
    private NewTimeClocksApplet applet;

    /** A problem element; null leaves the am/pm child out. */
    private static String problem(String type, String start, String startAmPm, String target, String targetAmPm,
                                  boolean seconds) {
        // Both times must be written as h:m:s, which splits into hour, minute and second at
        // indexes 0 to 2.
        String[] s = start.split(":"), t = target.split(":");
        // The children come in a fixed order: nine when both am/pm children are left out, eleven
        // when both are present.
        return "<problem><problem_statement>From " + start + " to " + target + "</problem_statement>"
                + "<clocktype>" + type + "</clocktype><start_hour>" + s[0] + "</start_hour><start_minute>" + s[1]
                + "</start_minute><start_second>" + s[2] + "</start_second>"
                + (startAmPm == null ? "" : "<start_ampm>" + startAmPm + "</start_ampm>")
                + "<target_hour>" + t[0] + "</target_hour><target_minute>" + t[1] + "</target_minute><target_second>"
                + t[2] + "</target_second>" + (targetAmPm == null ? "" : "<target_ampm>" + targetAmPm + "</target_ampm>")
                + "<use_seconds>" + seconds + "</use_seconds></problem>";
    }

    private void load(String name, String root, String... problems) {
        try {
            Files.writeString(Path.of("target", name), "<" + root + ">" + String.join("", problems) + "</" + root + ">");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        host.params.put("config", name);
        // Only the first load starts the applet; later loads read the file into the running
        // applet.
        if (applet == null) {
            applet = host.start(new NewTimeClocksApplet(), 600, 450);
        } else {
            host.onEdt(() -> new NewTimeClocksLoader(applet));
        }
    }

    private void startQuiz() {
        // Three problems: a face clock from 10:15 to 10:35:20 without seconds, a digital clock
        // from 11:30 am to 12:15 pm, and a digital clock from 8:59:30 to 9:00:15 with seconds.
        load("quiz-test.xml", "newTimeClocksConfig",
                problem("face", "10:15:00", null, "10:35:20", null, false),
                problem("digital", "11:30:00", "am", "12:15:00", "pm", false),
                problem("digital", "8:59:30", null, "9:00:15", null, true));
    }

    private String lastSound() {
        return host.played.get(host.played.size() - 1);
    }

    @Test
    public void startLoadsTheProblemsAndShowsTheFirst() {
        startQuiz();
        assertEquals(3, applet.problems.size());
        assertTrue(applet.isFaceType);
        ClockFace face = AppletHost.face(applet);
        assertEquals("10:15 10:15", applet.startFaceClock.getHours() + ":" + applet.startFaceClock.getMinutes()
                + " " + face.getHours() + ":" + face.getMinutes());
    }

    @Test
    public void checkAnswerOnTheFaceClockSaysTryAgainOrCorrect() {
        startQuiz();
        ClockFace face = AppletHost.face(applet);
        host.click(applet.checkButton);
        assertEquals("boing.au", lastSound());
        host.drag(face, 100, 15.5, 25.5, 35.5);
        // The target face is dragged from 15 to 35. The start face is dragged as well but is
        // expected to stay at 15, so only the target's 35 minutes count, with its 20 seconds
        // ignored.
        host.drag(applet.startFaceClock, 100, 15.5, 25.5);
        assertEquals(15, applet.startFaceClock.getMinutes());
        host.click(applet.checkButton);
        assertEquals(List.of("boing.au", "alarmbell.au"), host.played);
    }

    @Test
    public void checkAnswerOnTheDigitalClockCountsAmPmAndSecondsWhereTheProblemAsks() {
        startQuiz();
        host.click(applet.newProblemButton);
        assertFalse(applet.isFaceType);
        DigitalClock digital = AppletHost.digital(applet);
        // 11:30 am plus an hour, less 15 minutes, gives the target 12:15 pm; twelve more hours
        // turn it into 12:15 am, which is wrong.
        host.spinHours(digital, 1);
        host.spinMinutes(digital, -15);
        host.click(applet.checkButton);
        assertEquals("alarmbell.au", lastSound());
        host.spinHours(digital, 12);
        host.click(applet.checkButton);
        assertEquals("boing.au", lastSound());

        host.click(applet.newProblemButton);
        // Thirty second steps take 8:59:30 to 9:00:00, short of the target; fifteen more steps
        // reach 9:00:15.
        host.spinSeconds(digital, 30);
        host.click(applet.checkButton);
        assertEquals("boing.au", lastSound());
        host.spinSeconds(digital, 15);
        host.click(applet.checkButton);
        assertEquals("alarmbell.au", lastSound());
    }

    @Test
    public void newProblemShowsTheNextAndStartsAgainAfterTheLast() {
        startQuiz();
        host.click(applet.newProblemButton);
        assertEquals("11:30am", applet.startDigitalClock.getHours() + ":" + applet.startDigitalClock.getMinutes()
                + applet.startDigitalClock.getAmPm());
        host.click(applet.newProblemButton);
        assertEquals(30, AppletHost.digital(applet).getSeconds());
        // The third click goes past the last problem and back to the first, whose target minute is
        // 35.
        host.click(applet.newProblemButton);
        assertTrue(applet.isFaceType);
        assertEquals(35, applet.targetMinute);
    }

    @Test
    public void loaderSkipsShortProblemsIgnoresOtherRootsAndStartsEachLoadFromNone() {
        startQuiz();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is captured so the loader's message can be read, and it is put back in
        // finally.
        System.setOut(new PrintStream(out, true));
        try {
            String shortProblem = "<problem><problem_statement>Too short</problem_statement><clocktype>face</clocktype>"
                    + "<start_hour>1</start_hour><start_minute>0</start_minute><start_second>0</start_second>"
                    + "<target_hour>2</target_hour><target_minute>0</target_minute></problem>";
            load("short-test.xml", "newTimeClocksConfig", shortProblem, problem("face", "1:00:00", null, "2:00:00", null, false));
        } finally {
            System.setOut(console);
        }
        // The short problem has seven children, lacking target_second and use_seconds, so only the
        // full problem is kept.
        assertTrue(out.toString().contains("Found 7 but there should be 9 or 11."));
        assertEquals(1, applet.problems.size());

        // A file whose root is not newTimeClocksConfig leaves the problems from the last load in
        // place, with target hour 2.
        load("other-root-test.xml", "otherConfig", problem("face", "3:00:00", null, "4:00:00", null, false));
        assertEquals(1, applet.problems.size());
        assertEquals(2, applet.targetHour);
    }
}
