/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

import java.awt.Font;

public class MFont extends Font {
    public MFont(String name, int style, int size) {
        super(name, style, size);
    }
}
