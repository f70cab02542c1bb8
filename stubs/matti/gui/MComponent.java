/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.label.Label;

/**
 * A light component that its applet draws, not an AWT component. It sits on the applet or inside
 * a parent component, placed in the parent's coordinates; draw gets the component's own.
 */
public class MComponent {
    final MApplet host;
    private final MComponent parent;
    private final List<MComponent> children = new ArrayList<>();
    private final List<Label> labels = new ArrayList<>();
    protected int left, top, width, height;
    private MFont font = new MFont("SansSerif", Font.PLAIN, 12);
    private Color backgroundColor;
    private Style style;
    private Drawable overlay;
    private boolean shown = true, initialized, antialias;

    public MComponent(MApplet host) {
        this.host = host;
        parent = null;
        host.components.add(this);
    }

    public MComponent(MComponent parent) {
        host = parent.host;
        this.parent = parent;
        parent.children.add(this);
    }

    /** Sets up the component once the applet's initialize() has made it; a place for subclasses. */
    public void setupComponent() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Draws the component; the toolkit adds its labels, overlay, border and children after. */
    public void draw(MGraphics g) {
    }

    public void drawBackground(MGraphics g) {
        if (backgroundColor != null) {
            g.setColor(backgroundColor);
            g.fillRect(new Rectangle(0, 0, width, height));
        }
    }

    /** Asks the applet to draw again. */
    public void redraw() {
        host.repaint();
    }

    public void place(int x, int y, int w, int h) {
        left = x;
        top = y;
        width = w;
        height = h;
        redraw();
    }

    public Rectangle getBounds() {
        return new Rectangle(left, top, width, height);
    }

    public int getHeight() {
        return height;
    }

    /** The width inside the border. */
    public int getClientWidth() {
        return style == Style.PLAIN ? width : width - 2;
    }

    /** A hidden component hides its children too, and gets no mouse events. */
    public void setShown(boolean shown) {
        this.shown = shown;
        redraw();
    }

    public void setStyle(Style style) {
        this.style = style;
        redraw();
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
        redraw();
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setFont(MFont font) {
        this.font = font;
        redraw();
    }

    protected MFont getFont() {
        return font;
    }

    public int getFontHeight() {
        return MGraphics.metrics(font).getHeight();
    }

    public void setAntialias(boolean antialias) {
        this.antialias = antialias;
        redraw();
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
        redraw();
    }

    public void addLabel(Label label) {
        labels.add(label);
        redraw();
    }

    /** Loads an image from the applet's codebase and waits until it is all there. */
    public MImage loadImage(String name) {
        try {
            return new MImage(ImageIO.read(new URL(host.getCodeBase(), name)));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot load " + name, e);
        }
    }

    void setUp() {
        // Set first: setupComponent may lay out parts that check isInitialized().
        initialized = true;
        setupComponent();
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setUp();
        }
    }

    void paint(Graphics2D g) {
        if (!shown) {
            return;
        }
        Graphics2D own = (Graphics2D) g.create();
        own.translate(left, top);
        if (antialias) {
            own.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            own.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        MGraphics mg = new MGraphics(own);
        draw(mg);
        for (Label label : labels) {
            label.draw(mg);
        }
        if (overlay != null) {
            overlay.draw(mg);
        }
        if (style != Style.PLAIN) {
            mg.setColor(Palette.DARK);
            mg.drawRect(new Rectangle(0, 0, width - 1, height - 1));
        }
        for (MComponent child : children) {
            child.paint(own);
        }
        own.dispose();
    }

    /** The shown widget at x, y of the parent's coordinates, children before their parent. */
    InteractiveWidget widgetAt(int x, int y) {
        if (!shown || x < left || y < top || x >= left + width || y >= top + height) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            InteractiveWidget widget = children.get(i).widgetAt(x - left, y - top);
            if (widget != null) {
                return widget;
            }
        }
        return this instanceof InteractiveWidget ? (InteractiveWidget) this : null;
    }

    /** Turns a point of the applet into this component's coordinates. */
    Point toLocal(int x, int y) {
        for (MComponent c = this; c != null; c = c.parent) {
            x -= c.left;
            y -= c.top;
        }
        return new Point(x, y);
    }
}
