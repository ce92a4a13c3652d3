/*
 * Combo box of invoice templates for the session's data environment, built like the list in
 * FactuurTemplateComboBox with one row per template and "0" as the default, but with no database
 * check on each added option.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.dbhelpers.FactuurTemplateHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;

public class HistorieFactuurKopTemplateComboBox extends BillingComboBox {

	public HistorieFactuurKopTemplateComboBox(String columnName) throws Exception {
		super(columnName, getOptionValuePair(), "0");
		setWidth("260");
	}

	private static String[][] getOptionValuePair() throws Exception {
		Object[] coll = FactuurTemplateHelper.getFactuurTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()).toArray();
		// Stays null when no templates are found, and that null is what the parent constructor
		// receives.
		String[][] array = null;

		if (coll != null && coll.length > 0) {
			array = new String[coll.length][2];
			
			for (int j = 0; j < coll.length; j++) {
				FactuurTemplate tpl = (FactuurTemplate) coll[j];
				array[j][0] = String.valueOf(tpl.getIndex());
				array[j][1] = tpl.getNaam();
			}
		}
		return array;
	}
}
