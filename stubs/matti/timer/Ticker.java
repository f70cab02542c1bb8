/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.timer;

import javax.swing.Timer;

/** A repeating timer that calls its listener on the AWT event thread. MApplet.startTimer makes them. */
public class Ticker {
    private final Timer timer;

    public Ticker(TickListener listener, int millis) {
        timer = new Timer(millis, e -> listener.onTick(this));
        timer.start();
    }

    public void stop() {
        timer.stop();
    }
}
