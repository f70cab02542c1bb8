/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.timer;

public interface TickListener {
    void onTick(Ticker ticker);
}
