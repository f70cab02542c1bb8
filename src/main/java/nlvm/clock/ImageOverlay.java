package nlvm.clock;

import matti.Item;
import matti.geom.Point;
import matti.gui.MImage;
import matti.gui.MGraphics;
import matti.gui.Drawable;

/**
 * An overlay class.
 */
public class ImageOverlay extends Item
	implements Drawable
{
	Point bounds;
	MImage image;
	boolean visible = true;
	
	public void draw(MGraphics g)
	{
		// Nothing is drawn without an image or while hidden. The bounds point is where the image
		// is placed.
		if(image != null && visible)
			g.drawImage(image, bounds);
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	/** 
	 * A constructor.
	 * @param location the location of the image.
	 * @param image the image to use.
	 */
	public ImageOverlay(Point location, MImage image)
	{
		bounds = location;
		this.image = image;
	}
}
