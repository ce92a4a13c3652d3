/*
 * Combo box of letterheads read at construction, with a none row of code "0" first and as default,
 * then one row per letterhead keyed by its index. The addOption override adds an option only when
 * its value parses as an integer and, for a positive key, the letterhead is found in the database.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.db.Briefpapier;
import nl.braravel.billing.db.BriefpapierManagerFactory;
import nl.braravel.billing.dbhelpers.BriefpapierHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.jeelog.Log;

public class BriefpapierComboBox extends BillingComboBox
{
	public BriefpapierComboBox(String columnName) throws Exception {
		super(columnName, getOptionValuePair(), "0");
		setWidth("260");
	}
	
	private static String[][] getOptionValuePair() throws Exception
	{
		Object[] coll = BriefpapierHelper.getBriefpapierCollection().toArray();
		int i = (coll == null ? 0 : coll.length);
		
		// Row 0 is the none entry, so letterhead j lands in row j+1.
		String[][] array = new String[i + 1][2];
		array[0][0] = "0";
		array[0][1] = "&lt;geen&gt;";
		
		for (int j = 0; j < coll.length; j++)
		{
			Briefpapier briefpapier = (Briefpapier) coll[j];
			array[j+1][0] = String.valueOf(briefpapier.getIndex());
			array[j+1][1] = briefpapier.getNaam();
		}
		
		return array;
	}

	@Override
	public ComboBox addOption(Option option, boolean addUnselectedValue) {
		try {
			int key = Integer.parseInt(option.getValue());

			// Key 0, the none row, and negative keys skip the lookup and are added directly.
			if (key > 0) {
				// haal het object op uit de database
				// Exception wordt opgegooid indien niet gevonden
				BriefpapierManagerFactory.getInstance().findByPrimaryKey(key);
			}
			
			return super.addOption(option, addUnselectedValue);
		} catch (Exception e) {
			// Any failure, a non-numeric value or a letterhead not found, is logged at debug level
			// and the option is not added; the method returns this box.
			Log.debug(e.getMessage());
		}
		return this;
	}
}
