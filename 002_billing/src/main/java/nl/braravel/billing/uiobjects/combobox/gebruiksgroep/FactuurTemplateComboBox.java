/*
 * Combo box of invoice templates for the session's data environment, read at construction, with
 * one row per template keyed by its index and "0" as the default. There is no none row, and
 * addOption checks every option, key 0 included, against the database, dropping it when the number
 * parse or the lookup fails.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.dbhelpers.FactuurTemplateHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.jeelog.Log;

public class FactuurTemplateComboBox extends BillingComboBox {

	public FactuurTemplateComboBox(String columnName) throws Exception {
		super(columnName, getOptionValuePair(), "0");
		setWidth("260");
	}

	private static String[][] getOptionValuePair() throws Exception {
		Object[] coll = FactuurTemplateHelper.getFactuurTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()).toArray();
		// With no templates the array stays null, and null is what the parent constructor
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

	@Override
	public ComboBox addOption(Option option, boolean addUnselectedValue) {
		try {
			// A value of 0 is looked up like any other key, so a "0" option is added only if a
			// template with key 0 is found.
			int key = Integer.parseInt(option.getValue());
			
			// Exception wordt opgegooid indien niet gevonden
			FactuurTemplateManagerFactory.getInstance().findByPrimaryKey(key);
			return super.addOption(option, addUnselectedValue);
		} catch (Exception e) {
			// Failures are logged at debug level only; the caller gets this box back either way.
			Log.debug(e.getMessage());
		}
		return this;
	}
}
