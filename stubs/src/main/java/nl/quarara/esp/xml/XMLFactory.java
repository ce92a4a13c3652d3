/*
 * Stand-in for the in-house XML helpers (not available here): DOM parsers from the JDK. XHTML
 * DTDs and their entities are read from the copies Flying Saucer carries, never fetched.
 */
package nl.quarara.esp.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xhtmlrenderer.resource.FSEntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class XMLFactory {

	public static DocumentBuilder getBuilder() throws ParserConfigurationException {
		return getBuilder(true, false);
	}

	public static DocumentBuilder getBuilder(boolean namespaceAware, boolean validating) throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(namespaceAware);
		factory.setValidating(validating);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver(FSEntityResolver.instance());
		builder.setErrorHandler(new ErrorHandler() { // errors are thrown, not printed
			public void warning(SAXParseException e) {
			}

			public void error(SAXParseException e) throws SAXParseException {
				throw e;
			}

			public void fatalError(SAXParseException e) throws SAXParseException {
				throw e;
			}
		});
		return builder;
	}
}
