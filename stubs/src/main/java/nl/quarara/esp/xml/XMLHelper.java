/*
 * Stand-in for the in-house XML helpers (not available here): finding elements in a DOM tree,
 * parsing text to a DOM document and writing one back as text.
 */
package nl.quarara.esp.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHelper {

	/** The first descendant element, in document order, with this name and attribute value. */
	public static Element getFirstElement(Element parent, String elementName, String attributeName, String attributeValue) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				if (name(child).equals(elementName) && attributeValue.equals(((Element) child).getAttribute(attributeName))) return (Element) child;
				Element found = getFirstElement((Element) child, elementName, attributeName, attributeValue);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The first element with this name below the node, in document order (e.g. the style in an html's head). */
	public static Element getFirstNamedChildElement(Node node, String elementName) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				if (name(child).equals(elementName)) return (Element) child;
				Element found = getFirstNamedChildElement(child, elementName);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Parses well-formed XML (XHTML entities included); throws when it is not. */
	public static Document parseStringToDocument(String xml) throws SAXException, IOException {
		try {
			return XMLFactory.getBuilder(false, false).parse(new InputSource(new StringReader(xml)));
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}

	/** The node as XML text (UTF-8, no declaration); readable puts elements on their own lines. */
	public static String parseToString(Node node, boolean readable, int indent) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DOMWriter(out, false, readable, indent, "UTF-8").print(node);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The document as UTF-8 XML bytes with its declaration. */
	public static byte[] parseToByteArray(Document document, boolean readable, int indent) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DOMWriter(out, true, readable, indent, "UTF-8").print(document);
		return out.toByteArray();
	}

	private static String name(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}
}
