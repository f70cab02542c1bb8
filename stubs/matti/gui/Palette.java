/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import java.awt.Color;

/** The colours the applets use. */
public final class Palette extends Color {
    public static final Palette
            APPLET_BACKDROP = new Palette(0xD8E4EE),
            INSTRUCTION_BACKDROP = new Palette(0xFFF4C0),
            ACCENT = new Palette(0x1F5FBF),
            DARK = new Palette(0x707070),
            HAND_OUTLINE = new Palette(0x303030),
            HAND_FILL = new Palette(0x8A8A8A),
            HAND_CORE = new Palette(0x000000),
            DISABLED_FILL = new Palette(0xD0D0D0),
            TEXT = new Palette(0x000000),
            HIGHLIGHT = new Palette(0xC00000),
            CORRECT = new Palette(0x008000),
            INCORRECT = new Palette(0xC00000);

    private Palette(int rgb) {
        super(rgb);
    }
}
