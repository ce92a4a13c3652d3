/*
 * Checkbox bound to the given key that passes "J" and "N" to the base CheckBox as its two values.
 */
package nl.braravel.billing.uiobjects;

import nl.quarara.esp.uiobjects.CheckBox;

@SuppressWarnings("serial")
public class BillingCheckBox
		extends CheckBox {

	/**
	 * Creates a new <f>BillingCheckBox</f> instance.
	 */
	public BillingCheckBox(String key) {
		super(key, "J", "N");
	}
}
