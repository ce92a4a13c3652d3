/*
 * Stand-in for the in-house XML helpers (not available here): XPath queries with the JDK's XPath.
 */
package nl.quarara.esp.xml;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathHelper {

	private final XPath xpath = XPathFactory.newInstance().newXPath();

	public String getString(Node context, String expression) throws Exception {
		return xpath.evaluate(expression, context);
	}

	public Node getNode(Node context, String expression) throws Exception {
		return (Node) xpath.evaluate(expression, context, XPathConstants.NODE);
	}

	public NodeList getNodeList(Node context, String expression) throws Exception {
		return (NodeList) xpath.evaluate(expression, context, XPathConstants.NODESET);
	}
}
