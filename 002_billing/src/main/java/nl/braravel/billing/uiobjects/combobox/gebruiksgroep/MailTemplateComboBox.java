/*
 * Combo box of mail templates for the session's data environment, loaded at construction with one
 * row per template, its index as code and its name as label, and "0" as the default. addOption
 * keeps only options whose value parses as an integer and is found as a mail template key.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateManagerFactory;
import nl.braravel.billing.dbhelpers.MailTemplateHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.jeelog.Log;

public class MailTemplateComboBox extends BillingComboBox {

	public MailTemplateComboBox(String columnName) throws Exception {
		super(columnName, getOptionValuePair(), "0");
		setWidth("260");
	}

	private static String[][] getOptionValuePair() throws Exception {
		Object[] coll = MailTemplateHelper.getMailTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()).toArray();
		// Remains null when the data environment has no mail templates.
		String[][] array = null;

		if (coll != null && coll.length > 0) {
			array = new String[coll.length][2];
	
			for (int j = 0; j < coll.length; j++) {
				MailTemplate tpl = (MailTemplate) coll[j];
				array[j][0] = String.valueOf(tpl.getIndex());
				array[j][1] = tpl.getNaam();
			}
		}
		return array;
	}

	@Override
	public ComboBox addOption(Option option, boolean addUnselectedValue) {
		try {
			// A non-numeric value throws here and a missing key throws in findByPrimaryKey; both
			// end in the catch, so the option is not added.
			int key = Integer.parseInt(option.getValue());
			
			// Exception wordt opgegooid indien niet gevonden
			MailTemplateManagerFactory.getInstance().findByPrimaryKey(key);
			return super.addOption(option, addUnselectedValue);
		} catch (Exception e) {
			// The message is only logged at debug level and this box is returned without the
			// option.
			Log.debug(e.getMessage());
		}
		return this;
	}
}
