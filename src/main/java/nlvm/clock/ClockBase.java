/*
 * Base widget for a clock face: it keeps the applet it was built with, hour and minute settings,
 * and flags for showing the second hand and the border and for reacting to input. Here the
 * stepping hooks do nothing, the time getters return 0 and the time setters do nothing, so a
 * subclass must override them to hold a real time.
 */
package nlvm.clock;

import matti.gui.InteractiveWidget;

public class ClockBase extends InteractiveWidget {
  protected ClockApplet applet;
  /**
   * All three start at 1; in the shown code they are only stored and read back through the
   * accessors.
   */
  protected int hourSetting = 1, minuteSetting = 1, secondSetting = 1;
  boolean secondHandShown;
  boolean active = true;
  boolean borderShown = true;

  public void setSecondHandShown(boolean secondHandShownValue)
  {
    secondHandShown = secondHandShownValue;
  }

  /**
   * Shows or hides the seconds, and redraws when paint is true.
   */
  protected void applySeconds(boolean yes, boolean paint)
  {
    secondHandShown = yes;
    if (paint) redraw();
  }

  /**
   * Empty hooks; ClockFace overrides all four to step its own time and redraw.
   */
  protected void advanceHours(int inc) {
  }

  protected void rewindHours(int inc) {
  }

  protected void advanceMinutes(int inc) {
  }

  protected void rewindMinutes(int inc) {
  }

  public void setHourSetting(int hourSettingValue)
  {
    hourSetting = hourSettingValue;
  }
  public int getHourSetting()
  {
    return(hourSetting);
  }
  public void setMinuteSetting(int minuteSettingValue)
  {
    minuteSetting = minuteSettingValue;
  }
  public int getMinuteSetting()
  {
    return(minuteSetting);
  }
  public int getHours()
  {
    return(0);
  }
  public int getMinutes()
  {
    return(0);
  }
  public int getSeconds()
  {
    return(0);
  }
  public void setHours(int h, boolean repaint)
  {
  }
  public void setMinutes(int m, boolean repaint)
  {
  }
  public void setActive(boolean _active) {
    active = _active;
  }
  public void setBorderShown(boolean _showBorder) {
    borderShown = _showBorder;
  }

  public ClockBase(ClockApplet parent)
  {
    super(parent);
    applet = parent;
  }
}
