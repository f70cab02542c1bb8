/*
 * Runs a MatchClocksApplet through AppletHost and checks its problems, its check-answer sounds and
 * verdict, and its cycle of problems. In each problem only one of the face and digital clocks can
 * be set, and it must be made to match the other.
 */
package nlvm.clock.matchclocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import matti.gui.Palette;
import nlvm.clock.AppletHost;
import nlvm.clock.ClockFace;
import nlvm.clock.DigitalClock;

import org.junit.Test;

public class MatchClocksAppletTest {
    private final AppletHost host = new AppletHost();
    private final MatchClocksApplet applet = host.start(new MatchClocksApplet(), 610, 430);
    private final ClockFace face = AppletHost.face(applet);
    private final DigitalClock digital = AppletHost.digital(applet);

    private String times() {
        return face.getHours() + ":" + face.getMinutes() + " " + digital.getHours() + ":" + digital.getMinutes();
    }

    /** The answer label's border shows while a verdict does. */
    private boolean showsVerdict() {
        return host.pixel(5, 60) == (Palette.DARK.getRGB() & 0xFFFFFF);
    }

    @Test
    public void startsWithTheFirstProblemOnTheActiveDigitalClock() {
        // In the first problem the face shows 2:25 and ignores the drag, while the digital clock
        // starts at 12:0 and takes the steps.
        assertEquals("2:25 12:0", times());
        assertEquals(Palette.INSTRUCTION_BACKDROP.getRGB() & 0xFFFFFF, host.pixel(100, 5));
        host.drag(face, 100, 25.5, 40.5);
        host.spinHours(digital, 1);
        assertEquals("2:25 1:0", times());
    }

    @Test
    public void checkAnswerSaysTryAgainOrCorrectAndAChangeHidesIt() {
        host.click(applet.checkAnswerButton);
        assertEquals(List.of("boing.au"), host.played);
        assertTrue(showsVerdict());

        // A wrong answer plays boing.au. 12:0 plus two hours and 25 minutes gives 2:25, which
        // plays alarmbell.au, and any change hides the verdict.
        host.spinHours(digital, 2);
        assertFalse(showsVerdict());
        host.spinMinutes(digital, 25);
        host.click(applet.checkAnswerButton);
        assertEquals(List.of("boing.au", "alarmbell.au"), host.played);
        assertTrue(showsVerdict());
    }

    @Test
    public void newProblemShowsTheNextRowAndStartsAgainAfterTheLast() {
        host.click(applet.newProblemButton);
        assertEquals("9:10 1:0", times());
        host.click(applet.newProblemButton);
        assertEquals("1:0 12:5", times());
        host.drag(face, 100, 0.5, 5.5);
        host.spinMinutes(digital, 1);
        assertEquals("1:5 12:5", times());

        // These 38 clicks make 40 in all, which bring back the first problem.
        for (int i = 0; i < 38; i++) {
            host.click(applet.newProblemButton);
        }
        assertEquals("2:25 12:0", times());
    }
}
