/*
 * Stand-in for the missing matti GUI toolkit, written for this project (see README.md).
 */
package matti.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import matti.gui.MApplet;

/**
 * Loads the XML file that the applet's "config" parameter names from the applet's codebase,
 * then lets the subclass read it in parseConfig().
 */
public abstract class XmlAppletLoader {
    protected final MApplet applet;
    private Element root;

    public XmlAppletLoader(MApplet applet) {
        this.applet = applet;
        String name = applet.getParameter("config");
        try (InputStream in = new URL(applet.getCodeBase(), name).openStream()) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (IOException | ParserConfigurationException | SAXException e) {
            System.out.println("Cannot read the config " + name + ": " + e);
            return;
        }
        parseConfig();
    }

    protected abstract void parseConfig();

    /** The document's root element, or null when the root has another name. */
    protected XmlElement getRootElement(String name) {
        return root.getTagName().equals(name) ? new XmlElement(root) : null;
    }
}
