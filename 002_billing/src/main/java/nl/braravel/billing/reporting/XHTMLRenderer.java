package nl.braravel.billing.reporting;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.quarara.esp.renderer.Renderer;

/**
 * Builds an XHTML page whose CSS uses the paged-media functions running() and element(), so margin
 * boxes can pull in elements marked as running.
 */
public class XHTMLRenderer {
	BufferImpl buffer;

	public StringBuffer render(DocumentObject document) {		
		// The buffer is created once and cleared at the start of each render(), so every call
		// starts from an empty buffer.
		if (buffer == null) buffer = new BufferImpl();
		buffer.clear();
		buffer.appendln("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		buffer.appendln("<html>");
		buffer.appendln("<head>");
		buffer.appendln("<style type=\"text/css\">");
		
		// The @page rules must go inside the style element, so this runs after the opening style
		// tag and before the body is written.
		addMarginBoxesCSS(document, buffer);
						
		buffer.appendln("</style>");
		buffer.appendln("</head>");
		buffer.appendln("<body>");
			
		renderDocumentObject(document);
		

		buffer.appendln("</body>");
		buffer.appendln("</html>");
		
		return new StringBuffer(buffer.toString());
	}

	private void renderDocumentObject(DocumentObject document) {
		
		final ArrayList children = document.getDocumentObjects();
		
		// A null or empty child list ends the recursion; the document itself never gets a div,
		// only its descendants do.
		if (children != null && children.size() > 0) {
				for (int j = 0; j < children.size(); j++) {
					DocumentObject child = (DocumentObject)children.get(j);
					buffer.append("<div ");
					
					buffer.append("id=\"");
					buffer.append(child.getId());
					buffer.append("\"");
					
					if (child.hasStyleAttributes()) {
						buffer.append(" style=\"");
						HashMap styleAttributes = child.getStyleAttributes();
						Iterator it = styleAttributes.entrySet().iterator();
						String attribute;
						String value;
						while(it.hasNext()) {
							Map.Entry pairs = (Map.Entry)it.next();
							attribute = (String)pairs.getKey();
							value = (String)pairs.getValue();
							// A "running" attribute set to true becomes position:running(id), so a
							// margin box can refer to it by element(id). A false or unparsable
							// value falls through and is written as plain "running:value;".
							if ("running".equals(attribute) && Boolean.parseBoolean(value)) {
								buffer.append("position:running(" + child.getId() + ");");
							} else {
								buffer.append(attribute + ":" + value + ";");
							}
						}
						buffer.append("\"");
					}
					buffer.append(">");
					
					//write inline content
					buffer.append(child.getInlineContent());
					// Children are rendered after the inline content, so nested divs always follow
					// the parent's own text.
					renderDocumentObject(child);
					buffer.append("</div>\n");
				}
			}

	}			

	/**
	 * Emits nothing when there are no margin boxes, so page-level style attributes are written
	 * only for documents with a page layout.
	 */
	private void addMarginBoxesCSS (DocumentObject document,BufferImpl buffer) {
				
		HashMap marginBoxes = document.getMarginBoxes();
		if (marginBoxes != null) {
			buffer.append("@page{\n");
			//markingen boxes toevoegen
			if (marginBoxes != null) {
				Iterator it = marginBoxes.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry)it.next();
					// Each entry becomes a margin rule such as
					// @top-center{content:element(header)}, where the key names the box and the
					// value names a running element id.
					buffer.append("@" + (String)pairs.getKey());
					buffer.append("{content:element(");
					buffer.append((String)pairs.getValue());
					buffer.append(")}\n");
				}
			}

			//alleen bij een pagina layout aan de slag met stylin text
			HashMap styleAttributes = document.getStyleAttributes();
			if (styleAttributes != null) {
				Iterator it = styleAttributes.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry)it.next();
					String name = (String)pairs.getKey();
					buffer.append(name);
					buffer.append(":");
					buffer.append((String)pairs.getValue());
					buffer.append(";");
				}
			}
			buffer.append("\n}\n");

		}	
	}
	  
	/**
	 * Growable char buffer. Only the first count chars are content; the chars past count are
	 * stale.
	 */
	protected static final class BufferImpl implements Renderer.Buffer {
		/** The String buffer's value. */
		private char[] value;
		/** The String buffer's count. */
		private int count;
		
		/**
		 * Constructs the Buffer impl.
		 */
		public BufferImpl() {
			value = new char[32768];
			count = 0;
		}
		
		/* (non-Javadoc)
		 * @see nl.quarara.esp.renderer.Renderer.Buffer#appendln()
		 */
		public final void appendln() {
			append("\n");
		}

		/* (non-Javadoc)
		 * @see nl.quarara.esp.renderer.Renderer.Buffer#appendln(java.lang.String)
		 */
		public final void appendln(String s) {
			append(s);
			append("\n");
		}

		/* (non-Javadoc)
		 * @see nl.quarara.esp.renderer.Renderer.Buffer#append(int)
		 */
		public final void append(int i) {
			append(String.valueOf(i));
		}
		
		/* (non-Javadoc)
		 * @see nl.quarara.esp.renderer.Renderer.Buffer#append(java.lang.String)
		 */
		public final void append(String s) {
			// Null and empty strings are ignored, so callers need no null checks.
			if ((s == null) || (s.length() == 0))
				return;
				
			int len = s.length();
			int newcount = count + len;
			
			if (newcount > value.length)
				expandCapacity(newcount);
			
			s.getChars(0, len, value, count);
			count = newcount;
		}

		/**
		 * Gets the buffer as a String.
		 * 
		 * @return The Buffer as a String.
		 */
		public String toString() {
			return new String(value, 0, count);
		}

		/**
		 * Gets a substring of the buffer as a String.
		 * 
		 * @param fromIndex Start of substring.
		 * 
		 * @return A substring of the buffer as a String.
		 */
		public String substring(int fromIndex) {		
			// A start past the end is clamped to count and yields an empty string. A negative
			// start is not clamped.
			fromIndex = (fromIndex < count) ? fromIndex : count;
			return new String(value, fromIndex, count-fromIndex);
		}

		/**
		 * Writes the buffer to the given PrinWriter (the raw String buffer).
		 * 
		 * @param out The PrintWriter to render the buffer to.
		 */
		public void print(PrintWriter out) {
			out.write(value, 0, count);
		}

		/**
		 * Increases the capacity of this buffer.
		 * 
		 * @param minimum The minimum capacity you need.
		 */
		private final void expandCapacity(int minimum) {
			// The capacity is doubled plus two. For example, 32768 becomes 65538. A negative
			// result means int overflow and is capped at Integer.MAX_VALUE. A larger requested
			// minimum wins.
			int newCapacity = (value.length + 1) * 2;
			if (newCapacity < 0) {
				newCapacity = Integer.MAX_VALUE;
			} else if (minimum > newCapacity) {
				newCapacity = minimum;
			}
	
			char newValue[] = new char[newCapacity];
			System.arraycopy(value, 0, newValue, 0, count);
			value = newValue;
		}
		
		private final void clear() {
			count = 0;
		}
		
		public final int size() {
			return count;
		}

		/**
		 * Only the logical length is set. A value above the capacity makes later reads fail.
		 */
		public final void setSize(int count) {
			this.count = count;
		}

	}
	
}
