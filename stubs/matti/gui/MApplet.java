/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import matti.timer.TickListener;
import matti.timer.Ticker;

/**
 * An applet that owns a tree of MComponents, draws them double-buffered and hands them the mouse.
 * Subclasses make their components in initialize() and start their work in onStart().
 */
public abstract class MApplet extends Applet {
    /** The applet's size, kept from the host or, with fixedSize, from the first size set. */
    public int width, height;
    protected boolean fixedSize;
    final List<MComponent> components = new ArrayList<>();
    private final List<Ticker> timers = new ArrayList<>();
    private BufferedImage buffer;
    private InteractiveWidget pressed;

    public MApplet() {
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressed = widgetAt(e);
                if (pressed != null) {
                    pressed.mousePressed(pressed.toLocal(e.getX(), e.getY()));
                }
            }

            public void mouseDragged(MouseEvent e) {
                if (pressed != null) {
                    pressed.mouseDragged(pressed.toLocal(e.getX(), e.getY()));
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (pressed != null) {
                    pressed.mouseReleased(pressed.toLocal(e.getX(), e.getY()));
                    pressed = null;
                }
            }

            public void mouseMoved(MouseEvent e) {
                InteractiveWidget widget = widgetAt(e);
                if (widget != null) {
                    widget.mouseMoved(widget.toLocal(e.getX(), e.getY()));
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** Makes the components. */
    protected abstract void initialize();

    /** Called each time the host starts the applet. */
    public void onStart() {
    }

    public void init() {
        // Images are read in memory: javaws lets the host's own splash screen cache to a file,
        // and the sandboxed applet would then be refused that file.
        ImageIO.setUseCache(false);
        initialize();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).setUp();
        }
    }

    public void start() {
        onStart();
    }

    /** Timers stop with the applet. */
    public void stop() {
        for (Ticker timer : timers) {
            timer.stop();
        }
        timers.clear();
    }

    public void setBounds(int x, int y, int w, int h) {
        if (!fixedSize || width == 0) {
            width = w;
            height = h;
        }
        super.setBounds(x, y, width, height);
    }

    /** Calls listener.onTick every millis milliseconds on the AWT event thread. */
    public Ticker startTimer(TickListener listener, int millis) {
        Ticker timer = new Ticker(listener, millis);
        timers.add(timer);
        return timer;
    }

    public void removeTimer(Ticker timer) {
        timers.remove(timer);
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
    }

    public Color getBackgroundColor() {
        return getBackground();
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
        }
        Graphics2D b = buffer.createGraphics();
        b.setColor(getBackground());
        b.fillRect(0, 0, width, height);
        for (MComponent component : components) {
            component.paint(b);
        }
        b.dispose();
        g.drawImage(buffer, 0, 0, null);
    }

    private InteractiveWidget widgetAt(MouseEvent e) {
        for (int i = components.size() - 1; i >= 0; i--) {
            InteractiveWidget widget = components.get(i).widgetAt(e.getX(), e.getY());
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }
}
