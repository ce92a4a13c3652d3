/*
 * Window that opens centered on both axes; the titled constructor uses the title as both label and
 * name.
 */
package nl.braravel.billing.uiobjects;

import nl.quarara.esp.uiobjects.Window;

public class BillingWindow extends Window {

	public BillingWindow() {
		super();
		setLeft("centered");
		setTop("centered");
	}

	public BillingWindow(final String pTitle) {
		this();
		setLabel(pTitle);
		setName(pTitle);
	}
}
