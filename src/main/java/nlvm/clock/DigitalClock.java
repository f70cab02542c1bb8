package nlvm.clock;

import java.awt.Font;
import matti.geom.Rectangle;
import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.MFont;
import matti.gui.MImage;
import matti.gui.MGraphics;
import matti.gui.Style;
import matti.gui.controls.SpinnerListener;
import matti.gui.controls.Spinner;
import matti.gui.label.Label;
import matti.gui.Palette;
import matti.text.TextBox;

/**
 * DigitalClock
 *
 * A base skeleton for clocks has been developed as the support 
 * classes for this DigitalClock.
 */
public class DigitalClock extends ClockBase
	implements SpinnerListener
{	
	// animation items
	MImage background; // .gif image
	Rectangle faceArea; // area for the clock face
	
	// coordinates for the rendering of the digits
	// The elements are: h,h:m,m:s,s:a 
	Point[] digitPositions = new Point[8]; 
	
	// the clock digits
	int hourOnes = 1;
	int hourTens = 0;
	int minuteOnes = 0;
	int minuteTens = 0;
	int secondOnes = 0;
	int secondTens = 0;
	boolean isPm; // false=am, true=pm
	
	// labels
	TextBox titleLabel;
	Label hourLabel;
	Label minuteLabel;
	Label secondLabel;
	
	// spinners
	Spinner hourSpinner;
	Spinner minuteSpinner;
	Spinner secondSpinner;
	
	// some fonts
	MFont bigFont = new MFont("TimesRoman", Font.BOLD, 40);
	MFont amPmFont = new MFont("TimesRoman", Font.BOLD, 24);
	MFont labelFont = new MFont("Helvetica", Font.BOLD, 13);
	
	/**
	 * Uses a smaller digit font if the big one is too tall.
	 */
	private final void updateFont()
	{
		setFont(bigFont);
		
		// setFont must come first so getFontHeight measures the 40-point font. A font taller than
		// 45 px falls back to 34 points.
		if(getFontHeight() > 45) // check for a font that's even a bit too big
		{
			bigFont = new MFont("TimesRoman",Font.BOLD,34);
			setFont(bigFont);
		}
	}
	
	/**
	 * Steps the time backward by the given number of hours.
	 * Only the hours are changed.
	 */
	protected void rewindHours(int howMany)
	{
		// Converts the 12-hour display to a 1..24 scale where 24 is midnight. So 3 pm becomes 15,
		// 12 am becomes 24 and 12 pm stays 12.
		int hours = (hourTens*10) + hourOnes;
		
		if( isPm && hours != 12 )
			hours += 12;
			
		else if( !isPm && hours == 12 )
			hours += 12;

		hours -= howMany;

		// Example: 1 am minus 2 gives -1, which becomes 23 (11 pm). 1 minus 1 gives 0, which
		// becomes 24 and shows as 12 am.
		if(hours < 1)
			hours = 24 + hours; // hours should be a negative
			
		setHours(hours, true);
	}

	protected void rewindMinutes(int howMany)
	{
		int minutes = (minuteTens*10) + minuteOnes;
		
		minutes -= howMany;
		
		// Only one hour is borrowed, so howMany is expected to be at most 60. 0 minus 1 gives 59
		// with the hour back.
		if(minutes < 0)
		{
			minutes = 60 + minutes;
			rewindHours(1);
		}
		
		setMinutes(minutes, true);
	}

	protected void stepSecondBack(int howMany)
	{
		int sec = (secondTens*10) + secondOnes;
		
		sec -= howMany;
		
		if(sec < 0)
		{
			sec = 60 + sec;
			rewindMinutes(1);
		}
		
		setSecond(sec, true);
	}

	public void setSecondHandShown(boolean second)
	{
		super.setSecondHandShown(second);
		
		// The seconds spinner and label exist only after setupComponent.
		if(isInitialized())
		{
			secondSpinner.setShown(second);
			secondLabel.setVisible(second);
		}	
		layoutDigits();
		redraw();
	}
	
	public void draw(MGraphics g)
	{
		drawBackground(g);

		g.setColor(Palette.TEXT); 
		g.drawImage(background, faceArea.getLocation());	
		g.setFont(bigFont);
		
		// Adding half of ascent minus descent to the center y centers the digits vertically on the
		// face.
		int yOffset = g.getAscent() - g.getDescent();
		
		if(super.active)
			g.setColor(Palette.HIGHLIGHT);
		else
			g.setColor(Palette.TEXT);
		
		// draw the hours	
		g.drawString(""+hourTens, new Point(digitPositions[0].x, 
					digitPositions[0].y + yOffset/2)); 
		int ones = g.stringWidth(""+hourOnes); 
		g.drawString(""+hourOnes, new Point(digitPositions[1].x, 
					digitPositions[1].y + yOffset/2));
		
		// The colon dots have radius 4 and sit 8 px above and below center. They are shifted by
		// half the width of the ones digit before them.
		g.fillCircle(new Circle(new Point(digitPositions[2].x + ones/2, 
					digitPositions[2].y - 8), 4));
		g.fillCircle(new Circle(new Point(digitPositions[2].x + ones/2, 
					digitPositions[2].y + 8), 4));	
		
		// draw the minutes
		g.drawString(""+minuteTens, new Point(digitPositions[3].x, 
					digitPositions[3].y + yOffset/2)); 
		int om = g.stringWidth(""+minuteOnes); 
		g.drawString(""+minuteOnes, new Point(digitPositions[4].x, 
					digitPositions[4].y + yOffset/2));
		
		// draw the seconds, if applicable
		if( super.secondHandShown )
		{
			g.fillCircle(new Circle(new Point(digitPositions[5].x + om/2, 
						digitPositions[5].y - 8), 4));
			g.fillCircle(new Circle(new Point(digitPositions[5].x + om/2, 
						digitPositions[5].y + 8), 4));	

			g.drawString(""+secondTens, new Point(digitPositions[6].x, 
						digitPositions[6].y + yOffset/2)); 
			g.drawString(""+secondOnes, new Point(digitPositions[7].x, 
						digitPositions[7].y + yOffset/2)); 
		}
		 	
		// draw am/pm
		g.setFont(amPmFont);
		
		if(isPm)
		{ 
			int pmw = g.stringWidth("pm");
			// The am/pm text goes after slot 7, which without seconds is the minute ones slot.
			g.drawString(" pm", new Point(digitPositions[7].x+pmw/2, 
						digitPositions[7].y + yOffset/2));
		}
		else
		{
			int amw = g.stringWidth("am");
			g.drawString(" am", new Point(digitPositions[7].x+amw/2, 
						digitPositions[7].y + yOffset/2));
		}
	}
	
	public String getAmPm()
	{
		return isPm ? "pm" : "am"; 
	}
	
	public int getHours()
	{	
		return hourTens*10 + hourOnes; 
	}
	
	public int getMinutes()
	{ 
		return minuteTens*10 + minuteOnes; 
	}
	
	public int getSeconds()
	{ 
		return secondTens*10 + secondOnes; 
	}
	/**
	 * Steps the time forward by the given number of hours.
	 * Only the hours are changed.
	 */
	protected void advanceHours(int howMany)
	{
		int hours = (hourTens*10) + hourOnes;
		
		if( isPm && hours != 12 )
			hours += 12;
			
		else if( !isPm && hours == 12 )
			hours += 12;

		hours += howMany;
		
		// 24 itself is kept, since setHours reads it as midnight am. 25 becomes 1.
		if(hours > 24)
			hours %= 24;
			
		setHours(hours, true);
	}

	protected void advanceMinutes(int howMany)
	{
		int minutes = (minuteTens*10) + minuteOnes;
		minutes += howMany;
		
		if(minutes > 59)
		{
			minutes %= 60;
			advanceHours(1);
		}
		
		setMinutes(minutes, true);
	}

	protected void stepSecondForward(int howMany)
	{
		int sec = (secondTens*10) + secondOnes;
		
		sec += howMany;
		
		// Only one minute is carried. For example, 58 + 5 = 63 becomes 3 with one minute forward.
		if(sec > 59)
		{
			sec %= 60;
			advanceMinutes(1);
		}
		
		setSecond(sec, true);
	}

	public void setAmPm(String ampm)
	{
		// Any value other than "pm", in any letter case, means am.
		isPm = ampm.equalsIgnoreCase("pm");
	}
	/**
	 * Computes where each digit is drawn inside the face area.
	 */
	private final void layoutDigits()
	{
		int spacer = 3;
		
		// Needs faceArea from layoutComponents. Before initialization the positions are left
		// unset.
		if(isInitialized())
		{
			setFont(bigFont); 
			
			if(super.secondHandShown)
			{
				// With seconds, eight slots share eleven segments. For example, a 220-wide face
				// gives 20 px segments and x = 17, 37, 57 and so on.
				int segmentWidth = faceArea.width/11;
				for(int i=0; i<digitPositions.length; i++)
				{
					digitPositions[i] = new
						Point(((i+1)*segmentWidth)-spacer,
								faceArea.getCenter().y);
				}
			}
			else
			{
				// Without seconds, only hours, colon and minutes need slots, spread over seven
				// segments. Slots 5 to 7 reuse slot 4, so am/pm is drawn right after the minutes.
				int segmentWidth = faceArea.width/7;
				for(int i=0; i<5; i++)
				{
					digitPositions[i] = new
						Point(((i+1)*segmentWidth)-spacer,
							faceArea.getCenter().y);
				}
				// seconds & am pm have same coordinates
				digitPositions[5] = digitPositions[4]; 
				digitPositions[6] = digitPositions[4]; 
				digitPositions[7] = digitPositions[4]; 
			}
		}	
	}

	public void setActive(boolean active)
	{
		super.setActive(active);
		
		// The spinners are null until setupComponent runs.
		if(hourSpinner != null) 
			hourSpinner.setEnabled(active);
			
		if(minuteSpinner != null) 
			minuteSpinner.setEnabled(active);
			
		if(secondSpinner != null) 
			secondSpinner.setEnabled(active);
	}
	
	/**
	 * Sets the hour (0 to 24) and picks am or pm from it.
	 */
	public void setHours(int hours, boolean paint)
	{	
		// Hour 0 of a 0..23 clock is midnight, the same as 24.
		if(hours == 0)
			hours = 24;
		
		// turn on AM/PM
		isPm = hours >= 12;
		
		if(hours == 24) // zeroeth hour so it's really just 00:00 ;-)
			isPm = false;
		
		// The spinner holds the hours divided by the hour step. hourSpinner is null until
		// setupComponent has run.
		hourSpinner.setValue(hours/super.hourSetting);
			
		// Hours 13..24 are shown as 1..12. 24 shows as 12 with am.
		if(hours > 12) // do the 12 hour thing
			hours -= 12;
		
		hourTens = hours/10;		 
		hourOnes = hours%10;

		if( paint )
			redraw();
	}

	public void setHourSetting(int setting)
	{
		// The hour range ends one step past 24. With a step of 1 the spinner runs 0..25;
		// onSpinnerChanged wraps 25 to 1 and 0 to 24.
		super.hourSetting = setting;
		
		// here's where we find the maximum hours settings possible
		hourSpinner.setRange(0, 24/super.hourSetting+1);
	}

	public void setMinutes(int minutes, boolean paint)
	{	
		minuteTens = minutes/10;		 
		minuteOnes = minutes%10;
		
		minuteSpinner.setValue(minutes/super.minuteSetting);

		if( paint )
			redraw();
	}

	public void setMinuteSetting(int setting)
	{
		// The range runs one step past each end, and onSpinnerChanged turns those values into a
		// wrap. With a step of 5 the range is -1..12: 12 wraps to 0 with the hour forward, and -1
		// becomes 11 (55 min) with the hour back.
		super.minuteSetting = setting;
		
		// we'd like 60 settings to represent 60
		// minutes but do not include ending
		// at 60 because that'll mean 1 hour ahead ;-)
		minuteSpinner.setRange(-1, 60/super.minuteSetting);
	}

	public void setSecond(int seconds, boolean paint)
	{
		secondTens = seconds/10;		 
		secondOnes = seconds%10;

		secondSpinner.setValue(seconds/super.secondSetting);

		if( paint )
			redraw();
	}
	/**
	 * Creates the title, the labels and the spinners.
	 */
	public void setupComponent()
	{
		background = loadImage("D_ClockBase.gif");
		
		titleLabel = new TextBox(this, "Digital Clock");
		titleLabel.setBackgroundColor(getBackgroundColor());
		titleLabel.setStyle(Style.PLAIN);
		titleLabel.setTextLocation(new Point(5, 15));
		titleLabel.setShown(super.borderShown);
		titleLabel.setFont(labelFont);
		titleLabel.setWordWrap(true);
		
		int arrowP = 5;
		
		// hour resources
		hourLabel = new Label("hr");
		hourLabel.center();
		hourLabel.setLabelFont(labelFont);
		addLabel(hourLabel);
		
		hourSpinner = new Spinner(this);
		hourSpinner.setRange(0, 25);
		hourSpinner.setValue(1);
		hourSpinner.setBackgroundColor(getBackgroundColor());
		hourSpinner.setArrowImages(loadImage("ArrowBtnUP_N.gif"), 
					loadImage("ArrowBtnUP_D.gif"),
					loadImage("ArrowBtnDWN_N.gif"), 
					loadImage("ArrowBtnDWN_D.gif"));	
						
		hourSpinner.setDimmedArrowImages(loadImage("ArrowBtnUP_DIM.gif"), 
				loadImage("ArrowBtnDWN_DIM.gif"));
		
		hourSpinner.setArrowSpacing(arrowP);
		hourSpinner.setEnabled(super.active);
		hourSpinner.addSpinnerListener(this);
		
		// minute resources
		minuteLabel = new Label("min");
		minuteLabel.setLabelFont(labelFont);
		minuteLabel.center();
		addLabel(minuteLabel);
		
		minuteSpinner = new Spinner(this);
		minuteSpinner.setRange(-1, 60); // -1 for 00 min ...
		minuteSpinner.setValue(0);
		minuteSpinner.setBackgroundColor(getBackgroundColor());
		minuteSpinner.setArrowImages(loadImage("ArrowBtnUP_N.gif"), 
					loadImage("ArrowBtnUP_D.gif"),
					loadImage("ArrowBtnDWN_N.gif"), 
					loadImage("ArrowBtnDWN_D.gif"));	
						
		minuteSpinner.setDimmedArrowImages(loadImage("ArrowBtnUP_DIM.gif"), 
				loadImage("ArrowBtnDWN_DIM.gif"));
		
		minuteSpinner.setArrowSpacing(arrowP);
		minuteSpinner.setEnabled(super.active);
		minuteSpinner.addSpinnerListener(this);
	
		
		// second resources 
		secondLabel = new Label("sec");
		secondLabel.setLabelFont(labelFont);
		secondLabel.center();
		addLabel(secondLabel);
		
		secondSpinner = new Spinner(this);
		secondSpinner.setRange(-1, 60); // -1 for 00 sec ...
		secondSpinner.setValue(0);
		secondSpinner.setBackgroundColor(getBackgroundColor());
		secondSpinner.setArrowImages(loadImage("ArrowBtnUP_N.gif"), 
					loadImage("ArrowBtnUP_D.gif"),
					loadImage("ArrowBtnDWN_N.gif"), 
					loadImage("ArrowBtnDWN_D.gif"));	
						
		secondSpinner.setShown(super.secondHandShown);
		secondSpinner.setDimmedArrowImages(loadImage("ArrowBtnUP_DIM.gif"), 
				loadImage("ArrowBtnDWN_DIM.gif"));
		
		secondSpinner.setArrowSpacing(arrowP);
		secondSpinner.setEnabled(super.active);
		secondSpinner.addSpinnerListener(this);	

		updateFont(); // font size adjusting upon start
		layoutComponents();
		// Must follow layoutComponents, which creates faceArea.
		layoutDigits();
	}
	
	private final void layoutComponents()
	{
		int lblh = 40; // height of labels
		int lblw = 35; // width of lables
		int spy = 4; // space between components
		int spw = 24; // the spinner button width
		// The row's top sits 42 px above the bottom edge.
		int spy2 = getHeight() - lblh - 2;
		
		// get total width so we may get the startX
		int spx1 = lblw + spy + spw + spy + lblw + spy+ 
			 spw + spy + lblw + spy + spw;
		
		// The three label/spinner pairs span 3*35 + 3*24 + 5*4 = 197 px. On a 230-wide clock,
		// startX is 16.
		int startX = (width - spx1)/2;
		
		faceArea = new Rectangle(5, getHeight()/2-50, 
				getClientWidth()-12, 70);
		titleLabel.place(1,1, width-2, 25); 
		
		hourLabel.place(startX, spy2, lblw, lblh);
		hourSpinner.place(startX+lblw+spy, spy2, spw, lblh);
		minuteLabel.place(startX+lblw+spy+spw+spy, spy2, lblw, lblh);
		minuteSpinner.place(startX+lblw+spy+spw+spy+lblw+spy, spy2, spw, lblh);
		secondLabel.place(startX+lblw+spy+spw+spy+lblw+spy
				+spw+spy, spy2, lblw, lblh);
		secondSpinner.place(startX+lblw+spy+spw+spy+lblw+spy
				+spw+spy+lblw+spy, spy2, spw, lblh);	
	}

	public void setShown( boolean show )
	{
		super.setShown( show );
		
		if( isInitialized() )
			titleLabel.setShown(super.borderShown);
	}
	/**
	 * Shows or hides the seconds spinner along with the seconds.
	 */
	protected void applySeconds(boolean yes, boolean paint)
	{
		// The base call does not paint, so at most one redraw happens here.
		super.applySeconds(yes, false);
		
		secondSpinner.setShown(super.secondHandShown);
		
		if(paint)
			redraw();
	}

	public void setBorderShown( boolean show )
	{
		super.borderShown = show;
		
		if( isInitialized() )
			titleLabel.setShown(show);
	}
	/**
	 * Applies a spinner change to the time and tells the applet.
	 */
	public void onSpinnerChanged(Spinner spinner)
	{
		// Spinner changes are ignored while the clock is inactive.
		if( !super.active )
			return;
		
		// Each branch clamps the spinner first, then sets the time from the clamped value. It then
		// lets the applet copy the time to the linked clock.
		if( spinner == hourSpinner )
		{
			int selectedHours = spinner.getValue()*super.hourSetting;
			
			if(selectedHours > 24)
			{
				spinner.setValue(1/super.hourSetting);
			}
			else if(selectedHours < 1) // wraps around to 24
			{
				spinner.setValue(24/super.hourSetting);
			}
			
			setHours(spinner.getValue()*super.hourSetting, true);
			super.applet.syncClock(this);
		}
		else if(spinner == minuteSpinner)
		{
			int selectedMinutes = spinner.getValue()*super.minuteSetting;
			
			if(selectedMinutes > 59)
			{
				spinner.setValue(0/super.minuteSetting);
				advanceHours(1);
			}
			else if( selectedMinutes < 0 )
			{ 
				spinner.setValue(59/super.minuteSetting);
				rewindHours(1);
			}

			setMinutes(spinner.getValue()*super.minuteSetting, true);
			super.applet.syncClock(this);
		}
		else if(spinner == secondSpinner)
		{
			int selectedSeconds = spinner.getValue()*super.secondSetting;
			
			if(selectedSeconds > 59)
			{
				spinner.setValue(0/super.secondSetting);
				advanceMinutes(1);
			}
			else if( selectedSeconds < 0 )
			{
				spinner.setValue(59/super.secondSetting);
				rewindMinutes(1);
			}
			
			setSecond(spinner.getValue()*super.secondSetting, true);	
			super.applet.syncClock(this);
		}
	}

	public DigitalClock(ClockApplet applet)
	{
		super(applet);
		
		setStyle(Style.PLAIN);
	}
}
