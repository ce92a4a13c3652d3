/*
 * Builds the HTML editor named "e-mail", 72 long and 23 high, with its label discarded.
 */
package nl.braravel.billing.uiobjects;

import nl.quarara.esp.uiobjects.HTMLEditor;

public class FacturenInOmloopScreenHelper {
	protected static HTMLEditor getNewEmailHTMLEditor() {
		HTMLEditor h = new HTMLEditor("e-mail");
		h.setLength(72);
		h.setHeight(23);
		h.setDiscardLabel(true);
		return h;
	}
}
