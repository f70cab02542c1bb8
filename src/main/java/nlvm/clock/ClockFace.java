/*
 * Draws an analog clock on a background image and lets the user set the time by dragging its
 * hands. Each time setter turns its integer into an angle and a thin triangle around the hand, and
 * that triangle is the hand's hit area. Mouse moves pick the hovered hand, drags turn it to the
 * cursor with wraparound carried into the next unit, and release snaps it to a whole value and
 * calls the applet's syncClock. setupComponent must set pivot before any setter runs, and draw
 * sizes the hands from the image width while any hand length is zero.
 */
package nlvm.clock;

import java.awt.Font;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.MImage;
import matti.gui.MGraphics;
import matti.gui.Palette;
import matti.gui.MFont;
import matti.text.TextBox;

public class ClockFace extends ClockBase {
  /**
   * Radians measured clockwise from twelve o'clock; one minute or second is π/30, which is 6
   * degrees.
   */
  double hourAngle, minuteAngle, secondAngle;
  int hours=1, minutes=00, seconds=00;
  /**
   * Set by mouseMoved whenever the cursor is over a hand, so they mean hovered as well as dragged;
   * if several are true, the hour branch wins in mouseDragged and mouseReleased.
   */
  boolean draggingHour = false, draggingMinute = false, draggingSecond = false;
  TextBox faceClock;
  MImage backgroundImage;
  MFont font = new MFont("Helvetica", Font.BOLD, 13);
  Rectangle bounds;
  /**
   * Offsets pivot from center on both axes and is subtracted from the image width when hands and
   * ticks are sized.
   */
  int margin = 9;
  Circle hitCircle;
  int radius;

  Point center, pivot;
  /**
   * Zero until draw first sizes them; shapes built before that collapse onto the pivot.
   */
  int secondHandLength = 0, minuteHandLength = 0, hourHandLength = 0;
  Polygon hourHandShape, minuteHandShape, secondHandShape;

  protected void advanceHours(int amount)
  {
    hours += amount;
    // Keeps hours in 1..12: 11+1 gives 12, then 0, then 12; 12+1 gives 13, then 1.
    hours = (hours%12);
    if (hours == 0) hours = 12;
    setHours(hours, true);
  }

  protected void rewindHours(int amount)
  {
    hours -= amount;
    if (hours < 1) hours = 12 - hours;
    setHours(hours, true);
  }

  protected void advanceMinutes(int amount)
  {
    minutes += amount;
    // A carry past 59 moves the hour by one, e.g. 58+3 gives 61, the hour advances and minutes
    // becomes 1.
    if (minutes >= 60) {
      advanceHours(1);
      minutes -= 60;
    }
    setMinutes(minutes, true);
  }

  protected void rewindMinutes(int amount)
  {
    minutes -= amount;
    // A borrow below 0 moves the hour back by one, e.g. 1-3 gives -2, the hour rewinds and minutes
    // becomes 58.
    if (minutes < 0) {
      rewindHours(1);
      minutes = 60 + minutes;
    }
    setMinutes(minutes, true);
  }

  /**
   * Returns the angle of p around pivot, clockwise from straight up, in [0, 2π); a point to the
   * right of pivot gives asin(1) = π/2, and a point on pivot gives 0.
   */
  private final double pointAngle(Point p)
  {
    double hypotenuse = 0.0;
    double theta = 0.0;
    // Measured around the pivot, where the hands turn and the ticks are drawn.
    Point center = pivot;

    hypotenuse = center.distanceTo(p);
    if (hypotenuse > 0) {
      if (p.x < center.x) {
        if (p.y < center.y) theta = 2*Math.PI + Math.asin((p.x-center.x)/hypotenuse);
        else theta = Math.PI - Math.asin((p.x-center.x)/hypotenuse);
      }
      else {
        if (p.y < center.y) theta = Math.asin((p.x-center.x)/hypotenuse);
        else theta = Math.PI - Math.asin((p.x-center.x)/hypotenuse);
      }
    }
    return(theta);
  }

  public void setHourSetting(int hourSetting)
  {
    this.hourSetting = hourSetting;
  }
  public void setMinuteSetting(int minuteSetting)
  {
    this.minuteSetting = minuteSetting;
  }
  public int getHours()
  {
    return hours;
  }
  public int getMinutes()
  {
    return minutes;
  }
  public int getSeconds()
  {
    return seconds;
  }

  public void mouseDragged(Point p)
  {
    if (!active) return;
    if (draggingHour) {
      hourAngle = pointAngle(p);
      redraw();
    }
    else if (draggingMinute) {
      minuteAngle = pointAngle(p);
      // Truncates to a whole minute, e.g. an angle of π gives 30.
      int m = (int) ((minuteAngle)/((2*Math.PI)/(60)));
      // A jump of more than 40 minutes means the hand crossed twelve: going from 58 to 2 advances
      // the hour, and going from 2 to 58 rewinds it.
      if (minutes - m > 40) advanceHours(1);
      else if (m - minutes > 40) rewindHours(1);
      minutes = m;
      // The hour hand leans with the minutes, so it is rebuilt once minutes holds the new value.
      hourAngle = updateHourHand();
      redraw();
    }
    else if (draggingSecond) {
      secondAngle = pointAngle(p);
      int s = (int) ((secondAngle)/((2*Math.PI)/(60)));
      // Same crossing test as for minutes, carried into the minute count.
      if (seconds - s > 40) advanceMinutes(1);
      else if (s - seconds > 40) rewindMinutes(1);
      seconds = s;
      redraw();
    }
  }

  public void mouseMoved(Point p)
  {
    if (!active) return;
    // Outside the face circle no hand can be picked, so all flags are cleared.
    if (hitCircle.contains(p)) {
      draggingHour = isOverHourHand(p);
      draggingMinute = isOverMinuteHand(p);
      draggingSecond = isOverSecondHand(p);
    }
    else {
      draggingHour = false;
      draggingMinute = false;
      draggingSecond = false;
    }
    redraw();
  }

  public void mousePressed(Point p)
  {
    if (!active) return;
    // Sync on press only when a hand is hovered.
    if (draggingHour || draggingMinute || draggingSecond)
      applet.syncClock(this);
  }

  public void mouseReleased(Point p)
  {
    if (!active) return;
    if (draggingHour) {
      // Twelve sectors of π/6; an angle just past 0 truncates to 0, which stands for 12.
      int h = (int) (hourAngle / ((2*Math.PI)/12));
      if (h == 0) h = 12; //adjust for 0 = 12 position
      setHours(h, false);
      applet.syncClock(this);
    }
    else if (draggingMinute) {
      int m = (int) ((minuteAngle / ((2*Math.PI)/(60))));
      setMinutes(m, false);
      applet.syncClock(this);
    }
    else if (draggingSecond) {
      int s = (int) ((secondAngle/((2*Math.PI)/(60))));
      setSeconds(s, false);
      applet.syncClock(this);
    }
    // Clearing the flags means a new drag needs a mouse move over a hand first.
    draggingHour = false;
    draggingMinute = false;
    draggingSecond = false;
    redraw();
  }

  private final boolean isOverHourHand(Point p)
  {
    return(hourHandShape.contains(p));
  }

  private final boolean isOverMinuteHand(Point p)
  {
    return(minuteHandShape.contains(p));
  }

  private final boolean isOverSecondHand(Point p)
  {
    return((secondHandShown) ? secondHandShape.contains(p) : false);
  }

  public void setHours(int h, boolean repaint)
  {
    hours = h;
    hourAngle = updateHourHand();
    if (repaint) redraw();
  }

  private final double updateHourHand()
  {
    // Each hour is π/6 and each minute adds π/360, e.g. 3:30 gives π/2 + π/12 = 7π/12.
    double angle = 2*((hours%12)*Math.PI/12) + (minutes*Math.PI/360);

    // Triangle from pivot to two points at the hand's length, 6 degrees either side; y is negated
    // because screen y grows downward.
    Point[] p = {new Point(pivot),
      new Point(pivot.offset((int) (hourHandLength * Math.sin(angle+(Math.PI/30))), -(int) (hourHandLength * Math.cos(angle+(Math.PI/30))))),
      new Point(pivot.offset((int) (hourHandLength * Math.sin(angle-(Math.PI/30))), -(int) (hourHandLength * Math.cos(angle-(Math.PI/30)))))
    };
    hourHandShape = new Polygon(p, p.length);
    return(angle);
  }

  public void setMinutes(int m, boolean repaint)
  {
    minutes = m;
    minuteAngle = minutes * Math.PI/30;
    // The hour hand's position depends on minutes, so it is recomputed here too.
    hourAngle = updateHourHand();
    Point[] p = {new Point(pivot),
      new Point(pivot.offset((int) (minuteHandLength * Math.sin(minuteAngle+(Math.PI/30))), -(int) (minuteHandLength * Math.cos(minuteAngle+(Math.PI/30))))),
      new Point(pivot.offset((int) (minuteHandLength * Math.sin(minuteAngle-(Math.PI/30))), -(int) (minuteHandLength * Math.cos(minuteAngle-(Math.PI/30)))))
    };
    minuteHandShape = new Polygon(p, p.length);
    if (repaint) redraw();
  }

  public void setSeconds(int s, boolean repaint)
  {
    seconds = s;
    secondAngle = seconds * Math.PI/30;
    Point[] p = {new Point(pivot),
      new Point(pivot.offset((int) (secondHandLength * Math.sin(secondAngle+(Math.PI/30))), -(int) (secondHandLength * Math.cos(secondAngle+(Math.PI/30))))),
      new Point(pivot.offset((int) (secondHandLength * Math.sin(secondAngle-(Math.PI/30))), -(int) (secondHandLength * Math.cos(secondAngle-(Math.PI/30)))))
    };
    secondHandShape = new Polygon(p, p.length);
    if (repaint) redraw();
  }

  private final void drawTicks(MGraphics g, Point center, int radius)
  {
    int n = 2;
    double notch = Math.PI/30;
    double theta = 0.0;
    int r;

    g.setColor(Palette.ACCENT);
    // Sixty ticks 6 degrees apart, starting at twelve and going clockwise.
    for (int i = 0; i < 60; i++)
    {
      // The outer end of each tick moves inward or outward with its index, between radius and
      // radius-10.
      r = (i < 5) ? radius - 8 :
        (i < 10) ? radius - 6 :
        (i < 13) ? radius - 4 :
        (i < 14) ? radius - 3 :
        (i < 20) ? radius - 2 :
        (i < 25) ? radius :
        (i < 30) ? radius - 2 :
        (i < 35) ? radius - 4 :
        (i < 40) ? radius - 6 :
        (i < 45) ? radius - 8 : radius - 10;

      // Each tick is an n-pixel segment running inward from r.
      g.drawLine(center.offset((int) (r * Math.sin(theta)), -(int) (r * Math.cos(theta))), center.offset((int) ((r-n) * Math.sin(theta)), -(int) ((r-n) * Math.cos(theta))));
      theta += notch;
    }
  }

  public void draw(MGraphics g)
  {
    // E.g. an image 209 wide with margin 9 gives 100.
    int tickRadius = (backgroundImage.getWidth()-margin)/2;

    // Sizes the hands on the first draw that has a loaded image, e.g. width 209 gives hour 66,
    // minute 96 and second 97.
    if ((secondHandLength == 0 || minuteHandLength == 0 || hourHandLength == 0) && backgroundImage.getWidth() > 0)
    {
      hourHandLength = (backgroundImage.getWidth()-margin)/3;
      minuteHandLength = (backgroundImage.getWidth()-margin)/2 - 4;
      secondHandLength = (backgroundImage.getWidth()-margin)/2 - 3;
      // Rebuilds the hit triangles, which were made while the lengths were still zero.
      setHours(hours, false);
      setMinutes(minutes, false);
      setSeconds(seconds, false);
    }
    // Centers the image on the face bounds.
    Point translate = new Point(bounds.getCenter().x-backgroundImage.getWidth()/2, bounds.getCenter().y-backgroundImage.getHeight()/2);
    g.drawImage(backgroundImage, translate);
    drawTicks(g, pivot, tickRadius);
    // The second hand is drawn first so the minute and hour hands cover it, and the pivot disk
    // covers all three.
    if (secondHandShown)
      drawHand(g, pivot, secondHandLength, secondAngle, draggingSecond, true);
    drawHand(g, pivot, minuteHandLength, minuteAngle, draggingMinute, false);
    drawHand(g, pivot, hourHandLength, hourAngle, draggingHour, false);
    g.setColor(Palette.DARK);
    g.fillCircle(new Circle(pivot, 4));
  }

  public void drawHand(MGraphics g, Point center,
    int handLength, double handAngle, boolean isDragging, boolean isSecondHand)
  {
    int n = 2;
    Palette borderColor = Palette.HAND_OUTLINE;
    Palette fillColor = Palette.HAND_FILL;
    Palette mainColor = Palette.HAND_CORE;

    if (!active)
    {
      borderColor = Palette.HAND_OUTLINE;
      fillColor = Palette.DISABLED_FILL;
      mainColor = Palette.DARK;
    }

    // Comes after the inactive check, so highlighting also shows on an inactive clock.
    if (isDragging) //override colors for highlighting
    {
      borderColor = Palette.HAND_OUTLINE;
      fillColor = Palette.DISABLED_FILL;
      mainColor = Palette.ACCENT;
    }

    if (isSecondHand) //just show simple line
    {
      g.setColor(mainColor);
      g.drawLine(center, center.offset((int) (handLength * Math.sin(handAngle)), -(int) (handLength * Math.cos(handAngle))));
    }
    else //draw border, fill, core colors
    {
      // Lines from pivot points offset by ±n and ±n/2 on the diagonal all meet at the tip, so the
      // hand narrows; the core line is drawn last, on top.
      g.setColor(borderColor);
      g.drawLine(center.offset(-n, -n), center.offset((int) (handLength * Math.sin(handAngle)), -(int) (handLength * Math.cos(handAngle))));
      g.drawLine(center.offset(n, n), center.offset((int) (handLength * Math.sin(handAngle)), -(int) (handLength * Math.cos(handAngle))));
      g.setColor(fillColor);
      g.drawLine(center.offset(-(n/2), -(n/2)), center.offset((int) (handLength * Math.sin(handAngle)), -(int) (handLength * Math.cos(handAngle))));
      g.drawLine(center.offset((n/2), (n/2)), center.offset((int) (handLength * Math.sin(handAngle)), -(int) (handLength * Math.cos(handAngle))));
      g.setColor(mainColor);
      g.drawLine(center, center.offset((int) (handLength * Math.sin(handAngle)), -(int) (handLength * Math.cos(handAngle))));
    }
  }

  public void setShown(boolean shown)
  {
    super.setShown(shown);
    // the face display follows the border setting, not the given flag
    if (isInitialized())
      faceClock.setShown(borderShown);
  }

  public void setupComponent()
  {
    backgroundImage = loadImage("A_ClockBase.gif");
    faceClock = new TextBox(this, "Face Clock");
    faceClock.setAutoClear(false);
    faceClock.place(0, 0, 80, 45);
    faceClock.setTextLocation(new Point(5, 15));
    faceClock.setShown(borderShown);
    faceClock.setFont(font);
    faceClock.setAntialias(true);

    // Widget center in local coordinates; pivot sits margin pixels below and right of it.
    center = getBounds().offset(-left, -top).getCenter();
    pivot = center.offset(margin,margin);
    // Keeps 9 pixels for the border when it is shown.
    if (borderShown)
      radius = Math.min(width, height)/2 - 9;
    else
      radius = Math.min(width, height)/2;
    hitCircle = new Circle(center, radius);
    bounds = new Rectangle(center.x - radius, center.y - radius, 2*radius, 2*radius);

    // Safe to call only now that pivot exists; the shapes use zero lengths until draw sizes them.
    setSeconds(seconds, false);
    setHours(hours, false);
    setMinutes(minutes, false);
  }

  public void setBorderShown(boolean _borderShown)
  {
    borderShown = _borderShown;
    // faceClock is created only in setupComponent, so it is touched only when isInitialized
    // reports true.
    if (isInitialized())
      faceClock.setShown(borderShown);
  }

  public ClockFace(ClockApplet parent)
  {
    super(parent);
  }

}
