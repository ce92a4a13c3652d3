/*
 * Cancel action bound to the "main" command that clears the adapter's active panel, if one is set,
 * and always returns false.
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;

public class BillingCancelAction
		extends Action {

	BillingAdapter adapter;

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <f>BillingCancelAction</f> instance.
	 */
	public BillingCancelAction(BillingAdapter adapter) {
		// Default label "cancel" and icon "cancel.png"; a null icon in the other constructor
		// leaves the icon unset.
		this("cancel", adapter, "cancel.png");
	}

	public BillingCancelAction(String label, BillingAdapter adapter, String icon) {
		super(label, adapter, "main");
		this.adapter = adapter;

		if( icon != null ){
			setIcon(icon);
		}
	}

	
	@Override
	public boolean execute(DataObject dataObject)
			throws Exception {
		
		if( adapter.getActivePanel()!=null ){
			adapter.setActivePanel( null );
		}
		
		return false;
	}

}
