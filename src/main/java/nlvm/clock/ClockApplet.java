/*
 * Shows an analog and a digital clock side by side, with three checkboxes that control linking,
 * live time and the seconds display. While live time is on, a ticker calls onTick, which runs
 * updateTime to copy the system clock into both clocks. When a user sets one clock by hand, that
 * clock calls syncClock; if the clocks are linked, its time is copied to the other clock, and live
 * time is stopped so the next tick cannot overwrite the manual setting. initialize must create the
 * clocks and checkboxes before onStart or onToggle touch them.
 */
package nlvm.clock;

import java.applet.AudioClip;
import java.awt.Font;
import java.util.Date;

import matti.timer.Ticker;
import matti.timer.TickListener;
import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.Palette;
import matti.gui.controls.Checkbox;
import matti.gui.controls.CheckboxListener;

/**
 * Yet another Clock Applet
 */
public class ClockApplet extends MApplet
	implements CheckboxListener, TickListener
{
	protected boolean linkClocks = true;
	protected DigitalClock digitalClock;
	protected ClockFace analogClock;
	protected boolean showDigital = true;
	protected boolean showAnalog = true;
	protected boolean showCurrentTime = true;
	protected boolean showSeconds = true;
	/**
	 * Null whenever no ticker is running; stopTimer relies on this to do nothing when live time is
	 * already off.
	 */
	protected Ticker timer = null;
	
	protected Checkbox linkCheckbox;
	protected Checkbox currentTimeCheckbox;
	protected Checkbox secondsCheckbox;
	
	protected AudioClip bellClip;
	protected AudioClip boingClip;
	
	public void onToggle(Checkbox checkbox)
	{
		
		if(checkbox == currentTimeCheckbox)
		{
			showCurrentTime = currentTimeCheckbox.isChecked();
			if(showCurrentTime)
			{
				updateTime();
				// The clocks are set at once, so they show the current time before the first tick
				// arrives.
				timer = startTimer(this, 50);
			}
			else
				stopTimer();
		}
		else if(checkbox == secondsCheckbox)
		{
		    analogClock.setSecondHandShown(secondsCheckbox.isChecked());
			digitalClock.setSecondHandShown(secondsCheckbox.isChecked());
		}
		else if(checkbox == linkCheckbox)
		{ 
			linkClocks = linkCheckbox.isChecked();
			// Unlinking ends live time. Relinking copies the analog time onto the digital clock,
			// and syncClock then also stops a running timer.
			if(!linkClocks)
				stopTimer();
			else
				syncClock(analogClock);
		}
		updateVisibility();
	}
	
	public void syncClock(ClockBase clock)
	{
		// The if/else below is the whole body of this if; the showCurrentTime check after it runs
		// whether or not the clocks are linked.
		if(linkClocks)
			if(clock == digitalClock)
			{
				analogClock.setHours(digitalClock.getHours(), true); 
				analogClock.setMinutes(digitalClock.getMinutes(), true); 
				analogClock.setSeconds(digitalClock.getSeconds(), true);
			}
			else // from analog...
			{
				digitalClock.setHours(analogClock.getHours(), true); 
				digitalClock.setMinutes(analogClock.getMinutes(), true); 
				digitalClock.setSecond(analogClock.getSeconds(), true);
			}	

		// Any manual change ends live time; otherwise the next onTick would replace the hand-set
		// value.
		if(showCurrentTime)
			stopTimer();
	}
	
	/**
	 * Initialize your applet with any setup code you need
	 */
	protected void initialize()
	{
		MFont font = new MFont("SansSerif", Font.PLAIN, 14);
		
		analogClock = new ClockFace(this);
		analogClock.setSecondHandShown(showSeconds);
		
		digitalClock = new DigitalClock(this);
		digitalClock.setSecondHandShown(showSeconds);
		
		linkCheckbox = new Checkbox(this, "Link Clocks");
		linkCheckbox.setFont(font);
		linkCheckbox.setChecked(linkClocks);
		linkCheckbox.addCheckboxListener(this);
		
		currentTimeCheckbox = new Checkbox(this, "Show current time");
		currentTimeCheckbox.setFont(font);
		currentTimeCheckbox.setChecked(showCurrentTime);
		currentTimeCheckbox.addCheckboxListener(this);
		
		secondsCheckbox = new Checkbox(this, "Show seconds");
		secondsCheckbox.setFont(font);
		secondsCheckbox.setChecked(showSeconds);
		secondsCheckbox.addCheckboxListener(this);
		
		// This must come after the checkboxes are created, because the layout reads their
		// preferred widths.
		layoutControls();
	}

	/**
	 * Places both clocks and centers the check boxes in a row near the bottom.
	 */
	private final void layoutControls()
	{
		analogClock.place(5, 25, 370, 300);
		digitalClock.place(375, 90, 230, 160);
		int y = getHeight() - 50;
		int h = 20;
		int spacer = 50;
		
		int cb1 = linkCheckbox.getPreferredSize().getWidth();
		int cb2 = currentTimeCheckbox.getPreferredSize().getWidth();
		int cb3 = secondsCheckbox.getPreferredSize().getWidth();
		
		int num_checkboxes = 3;
		// The row is centred. For example, widths of 100, 140 and 110 give 350 + 2*50 = 450, so on
		// a 640-wide applet x0 = 95.
		int total_space = cb1+cb2+cb3 + (num_checkboxes-1)*spacer;
		
		int x0 = (super.width - total_space)/2;
		linkCheckbox.place(x0, y, cb1, h);
		int x1 = x0 + cb1+spacer;
		currentTimeCheckbox.place(x1, y, cb2, h);	
		int x2 = x1 + cb2+spacer;
		secondsCheckbox.place(x2, y, cb3, h);	
	}
	
	public ClockApplet()
	{ 
		super();
		setBackgroundColor(Palette.APPLET_BACKDROP);
	}

	/**
	 * Starts the timer if the current time is shown.
	 */
	public void onStart()
	{
		if(showCurrentTime)
		{
			updateTime();
			timer = startTimer(this, 50);
		}
	}
	/**
	 * Sets both clocks to the current time.
	 */
	protected void updateTime()
	{
		Date date = new Date();
		int sec = date.getSeconds();
		int min = date.getMinutes();
		int hours = date.getHours();
			
		// Only the hour call repaints, so each clock redraws once, after all three values are set.
		// An hour of 0 from Date becomes midnight in DigitalClock.setHours.
		analogClock.setSeconds(sec, false);
		analogClock.setMinutes(min, false);
		analogClock.setHours(hours, true);
		
		digitalClock.setSecond(sec, false);
		digitalClock.setMinutes(min, false);
		digitalClock.setHours(hours, true);
	}
	
	/**
	 * Shows or hides the digital and the analog clock and redraws the shown ones.
	 */
	protected void updateVisibility()
	{ 
		digitalClock.setShown(showDigital);
		analogClock.setShown(showAnalog);
		
		if(showDigital)
			digitalClock.redraw();
		
		if(showAnalog)
			analogClock.redraw();
	}
	
	/**
	 * Stops the running timer and unchecks "Show current time".
	 */
	protected void stopTimer()
	{
		if(timer != null)
		{
			timer.stop();
			removeTimer(timer);
			
			timer = null; 
			// The flag and the checkbox are reset together, so the checkbox keeps matching the
			// actual timer state.
			showCurrentTime = false;
			currentTimeCheckbox.setChecked(false);
		}
	}
	
	public void onTick(Ticker timerEvent)
	{
		updateTime();
	}
	
}
