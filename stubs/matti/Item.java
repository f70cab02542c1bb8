/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti;

/**
 * A small item, such as a label or an overlay, that the component holding it draws.
 */
public class Item {
}
