package nlvm.clock;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.gui.controls.Spinner;

/**
 * Runs an applet as its host does: a stub with target/ as codebase and the given parameters,
 * init(), start(), painting and the mouse, all on the AWT event thread. Sounds played are recorded.
 */
public class AppletHost {
    public final List<String> played = new ArrayList<>();
    public final Map<String, String> params = new HashMap<>();
    private MApplet applet;

    public <T extends MApplet> T start(T applet, int width, int height) {
        this.applet = applet;
        Object stub = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppletStub.class, AppletContext.class}, this::answer);
        onEdt(() -> {
            applet.setStub((AppletStub) stub);
            applet.setSize(width, height);
            applet.init();
            applet.start();
            pixel(0, 0);
        });
        return applet;
    }

    private Object answer(Object stub, Method method, Object[] args) throws Exception {
        switch (method.getName()) {
            case "getCodeBase": return new File("target").toURI().toURL();
            case "getParameter": return params.get(args[0]);
            case "getAppletContext": return stub;
            case "isActive": return true;
            case "getAudioClip":
                String name = new File(((URL) args[0]).getPath()).getName();
                return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AudioClip.class},
                        (clip, m, a) -> {
                            if (m.getName().equals("play")) {
                                played.add(name);
                            }
                            return null;
                        });
            default: return null;
        }
    }

    public void onEdt(Runnable action) {
        if (EventQueue.isDispatchThread()) {
            action.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(action);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paints the applet as the host does and returns the colour at x, y. */
    public int pixel(int x, int y) {
        BufferedImage screen = new BufferedImage(applet.width, applet.height, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> applet.paint(screen.getGraphics()));
        return screen.getRGB(x, y) & 0xFFFFFF;
    }

    public void mouse(int id, Point p) {
        int buttons = id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        onEdt(() -> applet.dispatchEvent(new MouseEvent(applet, id, 0, buttons, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
    }

    public void click(Point p) {
        mouse(MouseEvent.MOUSE_PRESSED, p);
        mouse(MouseEvent.MOUSE_RELEASED, p);
    }

    /** Clicks a component of the applet near its left end, where a check box has its box. */
    public void click(MComponent component) {
        Rectangle b = component.getBounds();
        click(new Point(b.x + 5, b.y + b.height / 2));
    }

    public void spinHours(DigitalClock clock, int clicks) {
        spin(clock, clock.hourSpinner, clicks);
    }

    public void spinMinutes(DigitalClock clock, int clicks) {
        spin(clock, clock.minuteSpinner, clicks);
    }

    public void spinSeconds(DigitalClock clock, int clicks) {
        spin(clock, clock.secondSpinner, clicks);
    }

    /** Clicks the up arrow of a spinner, or the down arrow for negative clicks. */
    private void spin(DigitalClock clock, Spinner spinner, int clicks) {
        Rectangle c = clock.getBounds(), s = spinner.getBounds();
        Point arrow = new Point(c.x + s.x + s.width / 2, c.y + s.y + (clicks > 0 ? 4 : s.height - 4));
        for (int i = 0; i < Math.abs(clicks); i++) {
            click(arrow);
        }
    }

    /** The point at a minute mark (0 to 60) of a face clock, distance pixels from the hands' pivot. */
    public Point mark(ClockFace face, double minute, int distance) {
        double angle = minute * Math.PI / 30;
        return new Point(face.getBounds().x + face.pivot.x + (int) Math.round(distance * Math.sin(angle)),
                face.getBounds().y + face.pivot.y - (int) Math.round(distance * Math.cos(angle)));
    }

    /** Hovers over a hand at the first mark, drags it through the other marks and lets go. */
    public void drag(ClockFace face, int distance, double... minutes) {
        Point p = mark(face, minutes[0], distance);
        mouse(MouseEvent.MOUSE_MOVED, p);
        mouse(MouseEvent.MOUSE_PRESSED, p);
        for (double minute : minutes) {
            p = mark(face, minute, distance);
            mouse(MouseEvent.MOUSE_DRAGGED, p);
        }
        mouse(MouseEvent.MOUSE_RELEASED, p);
    }

    public static ClockFace face(ClockApplet applet) {
        return applet.analogClock;
    }

    public static DigitalClock digital(ClockApplet applet) {
        return applet.digitalClock;
    }

    public static boolean showsSeconds(ClockBase clock) {
        return clock.secondHandShown;
    }
}
