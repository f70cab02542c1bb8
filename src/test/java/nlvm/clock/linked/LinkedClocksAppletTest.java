/*
 * Runs a LinkedClocksApplet through AppletHost and checks its check boxes for live time, seconds
 * and each clock's display, its link and unlink radio buttons, and its minute-step buttons.
 * Whether a clock or a radio button shows is judged from one pixel of a fresh paint of the whole
 * applet. Live time is judged by whether the applet's ticker is null.
 */
package nlvm.clock.linked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import matti.gui.MComponent;
import nlvm.clock.AppletHost;

import org.junit.After;
import org.junit.Test;

public class LinkedClocksAppletTest {
    private final AppletHost host = new AppletHost();
    private final LinkedClocksApplet applet = host.start(new LinkedClocksApplet(), 800, 600);

    @After
    public void stop() {
        host.onEdt(applet::stop);
    }

    /** White is the blank art of both clocks; the applet's backdrop shows where a clock is hidden. */
    private boolean shows(MComponent clock) {
        // host.pixel repaints the whole applet on each call, so the sample reflects every change
        // made so far.
        return host.pixel(clock.getBounds().x + 55, clock.getBounds().y + 35) == 0xFFFFFF;
    }

    private boolean isChosen(MComponent radioButton) {
        // A radio button counts as chosen when the pixel 6, 10 inside its bounds is not white.
        return host.pixel(radioButton.getBounds().x + 6, radioButton.getBounds().y + 10) != 0xFFFFFF;
    }

    @Test
    public void keepsItsOwnSizeAndShowsLiveTimeOnBothClocks() throws Exception {
        // The host sets 800 by 600, yet the applet is expected to keep 610 by 450; once fixedSize
        // is on and a size has been set, MApplet.setBounds keeps that size.
        assertEquals(610, applet.getWidth());
        assertEquals(450, applet.getHeight());
        Date now = new Date();
        // The delta of 1 allows for the minute turning over between taking the date and reading
        // the clock.
        assertEquals(now.getMinutes(), applet.faceClock.getMinutes(), 1);
        assertEquals(applet.faceClock.getMinutes(), applet.digitalClock.getMinutes());

        host.click(applet.currentTimeCheckbox);
        assertNull(applet.ticker);
        int frozen = applet.digitalClock.getSeconds();
        Thread.sleep(1200);
        assertEquals(frozen, applet.digitalClock.getSeconds());

        host.click(applet.currentTimeCheckbox);
        assertNotNull(applet.ticker);
        assertEquals(new Date().getSeconds(), applet.digitalClock.getSeconds(), 1);
    }

    @Test
    public void showSecondsHidesAndShowsTheSecondsOnBothClocks() {
        host.click(applet.secondsCheckbox);
        assertFalse(AppletHost.showsSeconds(applet.faceClock) || AppletHost.showsSeconds(applet.digitalClock));
        host.click(applet.secondsCheckbox);
        assertTrue(AppletHost.showsSeconds(applet.faceClock) && AppletHost.showsSeconds(applet.digitalClock));
    }

    @Test
    public void eachDisplayCheckboxShowsAndHidesItsOwnClock() {
        assertTrue(shows(applet.digitalClock) && shows(applet.faceClock));
        host.click(applet.digitalCheckbox);
        assertFalse(shows(applet.digitalClock));
        assertTrue(shows(applet.faceClock));
        host.click(applet.faceCheckbox);
        assertFalse(shows(applet.faceClock));
        host.click(applet.digitalCheckbox);
        host.click(applet.faceCheckbox);
        assertTrue(shows(applet.digitalClock) && shows(applet.faceClock));
    }

    @Test
    public void linkedClocksCopyEachOtherAndUnlinkingStopsLiveTime() {
        host.spinMinutes(applet.digitalClock, 1);
        assertEquals(applet.digitalClock.getMinutes(), applet.faceClock.getMinutes());

        host.click(applet.unlinkButton);
        assertTrue(isChosen(applet.unlinkButton) && !isChosen(applet.linkButton));
        // Choosing unlink also stops live time, and after that the face ignores steps on the
        // digital clock.
        assertNull(applet.ticker);
        int faceMinutes = applet.faceClock.getMinutes();
        host.spinMinutes(applet.digitalClock, 1);
        assertEquals(faceMinutes, applet.faceClock.getMinutes());

        host.click(applet.linkButton);
        assertTrue(isChosen(applet.linkButton) && !isChosen(applet.unlinkButton));
        host.spinHours(applet.digitalClock, 1);
        assertEquals(applet.digitalClock.getMinutes(), applet.faceClock.getMinutes());
        // Hours are compared mod 12, so 12 and 0 count as the same hour.
        assertEquals(applet.digitalClock.getHours() % 12, applet.faceClock.getHours() % 12);
    }

    @Test
    public void minuteStepsOfTenAndFifteenWrapIntoTheNextHour() {
        // The ten-minute step stops live time and snaps both clocks to minute 0; five steps then
        // give 50.
        host.click(applet.incrementTenButton);
        assertNull(applet.ticker);
        assertEquals(0, applet.digitalClock.getMinutes());
        assertEquals(0, applet.faceClock.getMinutes());
        int hours = applet.digitalClock.getHours();
        host.spinMinutes(applet.digitalClock, 5);
        assertEquals(50, applet.digitalClock.getMinutes());
        host.spinMinutes(applet.digitalClock, 1);
        assertEquals(0, applet.faceClock.getMinutes());
        // A sixth step wraps 50 to 0 and moves the hour on, with 12 going to 1 through hours % 12
        // + 1; a step down undoes both.
        assertEquals(hours % 12 + 1, applet.digitalClock.getHours());
        host.spinMinutes(applet.digitalClock, -1);
        assertEquals(50, applet.digitalClock.getMinutes());
        assertEquals(hours, applet.digitalClock.getHours());

        host.click(applet.incrementFifteenButton);
        host.spinMinutes(applet.digitalClock, 3);
        // Three fifteen-minute steps from 50 would give 35, so the expected 45 shows that choosing
        // the step resets the minutes to 0; the one-minute step likewise gives 1.
        assertEquals(45, applet.faceClock.getMinutes());

        host.click(applet.incrementOneButton);
        host.spinMinutes(applet.digitalClock, 1);
        assertEquals(1, applet.faceClock.getMinutes());
    }
}
