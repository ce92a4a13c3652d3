/*
 * Combo box choosing debtor (D) or creditor (C), default D, which also copies each value set
 * through setValueAsString into the session bean's local data under the key SC.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;

public class Stamcode extends BillingComboBox {
	public static final String DEBITEUR = "D";
	public static final String CREDITEUR = "C";

	static String[][] optionValuePair = { 
			{ DEBITEUR, "box-debiteur" }, 
			{ CREDITEUR, "box-crediteur" }, };

	public Stamcode(String columnName) throws Exception {
		super(columnName, optionValuePair, DEBITEUR);
		setWidth("100");
	}

	@Override
	public void setValueAsString(String value) {
		// The combo box is updated first, so if the session call fails the value is already set in
		// the box; the exception is only printed, never thrown.
		super.setValueAsString(value);

		try {
			BillingConnectionHelper.getFAKSessionBean().setLocalData("SC", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
