/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.util;

import java.util.ArrayList;

/** A list of objects in the order they were added. */
public class ObjectList extends ArrayList<Object> {
    public Object itemAt(int index) {
        return get(index);
    }
}
