/*
 * Close action that gives the framework the command "destroyAndResumePreviousActiveProcess" for
 * the given adapter; the one-argument constructor uses the label "close".
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.quarara.esp.uiobjects.Action;

public class BillingCloseAction
		extends Action {

	BillingAdapter adapter;

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <f>BillingCloseAction</f> instance.
	 */
	public BillingCloseAction(BillingAdapter adapter) {
		this("close", adapter);
	}

	public BillingCloseAction(String label, BillingAdapter adapter) {
		super(label, adapter, "destroyAndResumePreviousActiveProcess");
		this.adapter = adapter;
	}

}
