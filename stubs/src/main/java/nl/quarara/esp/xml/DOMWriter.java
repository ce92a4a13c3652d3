/*
 * Stand-in for the in-house XML helpers (not available here): writes a DOM tree as XML text.
 * Empty elements are written as <x></x>, except the (X)HTML empty elements (br, img, ...).
 */
package nl.quarara.esp.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DOMWriter {

	private static final List<String> EMPTY = Arrays.asList("br", "hr", "img", "input", "meta", "link", "col", "area", "base", "param");

	private final Writer out;
	private final CharsetEncoder encoder;
	private final boolean declaration;
	private final boolean indenting;
	private final int indent;

	/**
	 * @param declaration writes the XML declaration before a document
	 * @param indenting   puts child elements on their own lines, indent spaces per level
	 */
	public DOMWriter(OutputStream out, boolean declaration, boolean indenting, int indent, String encoding) {
		Charset charset = Charset.forName(encoding);
		this.out = new OutputStreamWriter(out, charset);
		this.encoder = charset.newEncoder();
		this.declaration = declaration;
		this.indenting = indenting;
		this.indent = indent;
	}

	public void print(Document document) throws IOException {
		if (declaration) {
			out.write("<?xml version=\"1.0\" encoding=\"" + encoder.charset().name() + "\"?>");
			if (indenting) out.write("\n");
		}
		for (Node child = document.getFirstChild(); child != null; child = child.getNextSibling()) {
			write(child, 0);
			if (indenting) out.write("\n");
		}
		out.flush();
	}

	public void print(Node node) throws IOException {
		if (node instanceof Document) {
			print((Document) node);
			return;
		}
		write(node, 0);
		out.flush();
	}

	private void write(Node node, int level) throws IOException {
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE:
			out.write("<" + node.getNodeName());
			NamedNodeMap attributes = node.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (!((Attr) attributes.item(i)).getSpecified()) continue; // a DTD default
				out.write(" " + attributes.item(i).getNodeName() + "=\"" + escape(attributes.item(i).getNodeValue(), true) + "\"");
			}
			if (node.getFirstChild() == null) {
				out.write(EMPTY.contains(node.getLocalName() != null ? node.getLocalName() : node.getNodeName()) ? " />" : "></" + node.getNodeName() + ">");
				return;
			}
			out.write(">");
			boolean elementsOnly = indenting;
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() > 0 || child.getNodeType() == Node.CDATA_SECTION_NODE) elementsOnly = false;
			}
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (elementsOnly && child.getNodeType() == Node.TEXT_NODE) continue;
				if (elementsOnly) newLine(level + 1);
				write(child, level + 1);
			}
			if (elementsOnly) newLine(level);
			out.write("</" + node.getNodeName() + ">");
			break;
		case Node.TEXT_NODE:
			out.write(escape(node.getNodeValue(), false));
			break;
		case Node.CDATA_SECTION_NODE:
			out.write("<![CDATA[" + node.getNodeValue() + "]]>");
			break;
		case Node.COMMENT_NODE:
			out.write("<!--" + node.getNodeValue() + "-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.write("<?" + node.getNodeName() + " " + node.getNodeValue() + "?>");
			break;
		case Node.ENTITY_REFERENCE_NODE:
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) write(child, level);
			break;
		default:
			break; // the document type is not written
		}
	}

	private void newLine(int level) throws IOException {
		out.write("\n");
		for (int i = 0; i < level * indent; i++) out.write(' ');
	}

	private String escape(String text, boolean attribute) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (attribute && c == '"') sb.append("&quot;");
			else if (attribute && (c == '\n' || c == '\r' || c == '\t')) sb.append("&#").append((int) c).append(';');
			else if (!encoder.canEncode(c) && !Character.isSurrogate(c)) sb.append("&#").append((int) c).append(';');
			else sb.append(c);
		}
		return sb.toString();
	}
}
