/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.xml;

import java.util.Iterator;
import java.util.List;

public class ElementIterator {
    private final Iterator<XmlElement> elements;

    ElementIterator(List<XmlElement> elements) {
        this.elements = elements.iterator();
    }

    public boolean hasNext() {
        return elements.hasNext();
    }

    public XmlElement next() {
        return elements.next();
    }
}
