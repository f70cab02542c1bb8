/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** An element of a loaded XML document. */
public class XmlElement {
    private final Element element;

    XmlElement(Element element) {
        this.element = element;
    }

    /** The child elements with this name, in document order. */
    public ElementIterator getChildren(String name) {
        List<XmlElement> children = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                children.add(new XmlElement((Element) n));
            }
        }
        return new ElementIterator(children);
    }

    /** The element's text, without the white space around it. */
    public String getText() {
        return element.getTextContent().trim();
    }
}
