/*
 * Runs a ClockApplet at 610 by 400 through AppletHost and checks that its face and digital clocks
 * agree as the time is set by spinner arrows, hand drags and check boxes. JUnit builds a new
 * instance for each test, so each test gets a fresh applet, and the @After method stops it again.
 * Most tests first set a known time with setTime, because the live time would change under them.
 */
package nlvm.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.After;
import org.junit.Test;

public class ClockAppletTest {
    private final AppletHost host = new AppletHost();
    /**
     * This field comes before face and digital, so those two are read only after host.start has
     * run init() and start() on the event thread.
     */
    private final ClockApplet applet = host.start(new ClockApplet(), 610, 400);
    private final ClockFace face = applet.analogClock;
    private final DigitalClock digital = applet.digitalClock;

    @After
    public void stop() {
        host.onEdt(applet::stop);
    }

    /**
     * Folds the hour into 12 hours: 15:04:05 and 3:04:05 both give 3·3600+4·60+5 = 11045, so the
     * clocks' hours can be compared with the 24-hour Date.
     */
    private static int secondOfDay(int h, int m, int s) {
        return (h % 12) * 3600 + m * 60 + s;
    }

    private void assertShowsNow() {
        Date now = new Date();
        int[] shown = new int[2];
        host.onEdt(() -> {
            shown[0] = secondOfDay(face.getHours(), face.getMinutes(), face.getSeconds());
            shown[1] = secondOfDay(digital.getHours(), digital.getMinutes(), digital.getSeconds());
        });
        int expected = secondOfDay(now.getHours(), now.getMinutes(), now.getSeconds());
        assertTrue(Math.abs(shown[0] - expected) <= 1);
        assertEquals(shown[0], shown[1]);
    }

    private void setTime(int hours, int minutes) {
        host.onEdt(() -> {
            face.setHours(hours, true);
            face.setMinutes(minutes, true);
            face.setSeconds(0, true);
            // The setters change only the face; the tests rely on syncClock(face) to bring the
            // digital clock to the same time.
            applet.syncClock(face);
        });
    }

    @Test
    public void showsLiveTimeUntilUncheckedAndJumpsToNowWhenCheckedAgain() throws Exception {
        assertShowsNow();
        Thread.sleep(1200);
        assertShowsNow();

        host.click(applet.currentTimeCheckbox);
        int frozen = face.getSeconds();
        // The 1.2-second wait spans a tick, so a clock that was still running would show a
        // different second.
        Thread.sleep(1200);
        assertEquals(frozen, face.getSeconds());

        host.click(applet.currentTimeCheckbox);
        assertShowsNow();
        Thread.sleep(1200);
        assertShowsNow();
    }

    @Test
    public void draggingTheMinuteHandSetsBothClocksAndStopsLiveTime() {
        int[] target = new int[1];
        host.onEdt(() -> {
            // Aims 20 minutes ahead and wraps past the hour, so minute 50 gives 10. The drag runs
            // inside this event-thread task, because AppletHost.onEdt runs nested calls inline.
            target[0] = (face.getMinutes() + 20) % 60;
            host.drag(face, 100, face.getMinutes() + 0.5, target[0] + 0.5);
        });
        assertEquals(target[0], face.getMinutes());
        assertEquals(target[0], digital.getMinutes());
        assertNull(applet.timer);
        assertFalse(applet.currentTimeCheckbox.isChecked());
    }

    @Test
    public void draggingTheHourHandSetsTheHour() {
        setTime(3, 40);
        // At 3:40 the hour hand is 40/60 of the way from 3 to 4, at mark 15 + 40/60·5 ≈ 18.3. The
        // drag grabs it there at the shorter distance of 50 and ends near mark 45, which is the 9.
        host.drag(face, 50, 18.3, 35, 45.5);
        assertEquals(9, face.getHours());
        assertEquals(9, digital.getHours());
        assertEquals(40, digital.getMinutes());
    }

    @Test
    public void spinnerArrowsSetTheDigitalClockAndTheFaceFollows() {
        setTime(3, 40);
        host.spinHours(digital, 2);
        host.spinMinutes(digital, -5);
        host.spinSeconds(digital, 7);
        // From 3:40:00, two hour steps, five minute steps down and seven second steps give
        // 5:35:07; the literal ":0" pads the one-digit seconds.
        assertEquals("5:35:07", digital.getHours() + ":" + digital.getMinutes() + ":0" + digital.getSeconds());
        assertEquals("5:35:07", face.getHours() + ":" + face.getMinutes() + ":0" + face.getSeconds());
        assertNull(applet.timer);
    }

    @Test
    public void digitalHoursWrapAndTurnAmPmAtNoonAndMidnight() {
        // Trace: 11 am steps to 12pm and then 1pm, eleven more steps give 12am, one more gives
        // 1am, and two steps down give 11pm.
        setTime(11, 0);
        host.spinHours(digital, 1);
        assertEquals("12pm", digital.getHours() + digital.getAmPm());
        host.spinHours(digital, 1);
        assertEquals("1pm", digital.getHours() + digital.getAmPm());
        host.spinHours(digital, 11);
        assertEquals("12am", digital.getHours() + digital.getAmPm());
        host.spinHours(digital, 1);
        assertEquals("1am", digital.getHours() + digital.getAmPm());
        host.spinHours(digital, -2);
        assertEquals("11pm", digital.getHours() + digital.getAmPm());
        assertEquals(11, face.getHours());

        // Live time gives hour 0 between midnight and 1 am.
        setTime(0, 30);
        // Hour 0 is shown as 12am, and one step down goes back to 11pm.
        assertEquals("12am", digital.getHours() + digital.getAmPm());
        host.spinHours(digital, -1);
        assertEquals("11pm", digital.getHours() + digital.getAmPm());
    }

    @Test
    public void minutesAndSecondsWrapIntoTheNextHourAndBack() {
        setTime(10, 59);
        host.spinMinutes(digital, 1);
        assertEquals("11:0", digital.getHours() + ":" + digital.getMinutes());
        host.spinMinutes(digital, -1);
        assertEquals("10:59", digital.getHours() + ":" + digital.getMinutes());
        // A second step down from 10:59:00 borrows a minute and gives 10:58:59.
        host.spinSeconds(digital, -1);
        assertEquals("10:58:59", digital.getHours() + ":" + digital.getMinutes() + ":" + digital.getSeconds());
        host.spinSeconds(digital, 1);
        assertEquals("10:59:0", digital.getHours() + ":" + digital.getMinutes() + ":" + digital.getSeconds());
        assertEquals("10:59:0", face.getHours() + ":" + face.getMinutes() + ":" + face.getSeconds());
    }

    @Test
    public void minuteHandCrossingTwelveMovesTheHourOnAndBack() {
        setTime(12, 50);
        // Dragging from 50 past 12 to 2 carries the hour from 12 to 1, and dragging back across 12
        // returns it to 12.
        host.drag(face, 100, 50.5, 55.5, 59.5, 2.5);
        assertEquals("1:2", face.getHours() + ":" + face.getMinutes());
        assertEquals("1:2", digital.getHours() + ":" + digital.getMinutes());
        host.drag(face, 100, 2.5, 0.5, 58.5);
        assertEquals("12:58", face.getHours() + ":" + face.getMinutes());
    }

    @Test
    public void unlinkedClocksKeepTheirOwnTimesUntilRelinked() {
        setTime(4, 10);
        host.click(applet.linkCheckbox);
        // Once unlinked, three minute steps take the digital clock to 13 while the face stays at
        // 10, and dragging the face to 20 leaves the digital clock at 13.
        host.spinMinutes(digital, 3);
        assertEquals(10, face.getMinutes());
        host.drag(face, 100, 10.5, 20.5);
        assertEquals(13, digital.getMinutes());

        // Relinking copies the face's 20 minutes to the digital clock.
        host.click(applet.linkCheckbox);
        assertEquals(20, digital.getMinutes());
    }

    @Test
    public void showSecondsHidesAndShowsTheSecondsOfBothClocks() {
        setTime(4, 10);
        host.click(applet.secondsCheckbox);
        assertFalse(AppletHost.showsSeconds(face) || AppletHost.showsSeconds(digital));
        int seconds = digital.getSeconds();
        host.spinSeconds(digital, 1);
        // While seconds are hidden, a second step leaves the seconds unchanged; once they are
        // shown again, a step adds one and wraps 59 to 0.
        assertEquals(seconds, digital.getSeconds());

        host.click(applet.secondsCheckbox);
        assertTrue(AppletHost.showsSeconds(face) && AppletHost.showsSeconds(digital));
        host.spinSeconds(digital, 1);
        assertEquals((seconds + 1) % 60, digital.getSeconds());
    }
}
