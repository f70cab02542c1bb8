/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.gui;

/** A component's look. A component without a style is framed by a one-pixel border. */
public enum Style {
    PLAIN
}
