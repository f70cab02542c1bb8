/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rectangle;

/** Drawing on one component, in its coordinates. */
public class MGraphics {
    private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
    private final Graphics2D g;

    MGraphics(Graphics2D g) {
        this.g = g;
    }

    /** Metrics of a font, known before anything is drawn. */
    public static FontMetrics metrics(Font font) {
        return MEASURE.getFontMetrics(font);
    }

    public void setColor(Color color) {
        g.setColor(color);
    }

    public void setFont(MFont font) {
        g.setFont(font);
    }

    public int getAscent() {
        return g.getFontMetrics().getAscent();
    }

    public int getDescent() {
        return g.getFontMetrics().getDescent();
    }

    public int stringWidth(String s) {
        return g.getFontMetrics().stringWidth(s);
    }

    /** Draws s with its baseline starting at p. */
    public void drawString(String s, Point p) {
        g.drawString(s, p.x, p.y);
    }

    public void drawLine(Point from, Point to) {
        g.drawLine(from.x, from.y, to.x, to.y);
    }

    public void drawCircle(Circle c) {
        g.drawOval(c.center.x - c.radius, c.center.y - c.radius, 2 * c.radius, 2 * c.radius);
    }

    public void fillCircle(Circle c) {
        g.fillOval(c.center.x - c.radius, c.center.y - c.radius, 2 * c.radius, 2 * c.radius);
    }

    public void drawRect(Rectangle r) {
        g.drawRect(r.x, r.y, r.width, r.height);
    }

    public void fillRect(Rectangle r) {
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    /** Draws the image with its top left corner at p. */
    public void drawImage(MImage image, Point p) {
        g.drawImage(image.image, p.x, p.y, null);
    }

    /** Splits text at spaces into lines no wider than width in the current font. */
    public List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && stringWidth(longer) > width) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line);
        return lines;
    }
}
