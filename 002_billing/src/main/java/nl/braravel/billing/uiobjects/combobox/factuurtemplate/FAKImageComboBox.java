/*
 * Combo box of stored images loaded once at construction: row 0 is a fixed none entry with code
 * "0", which is also the default, followed by one row per image with its index as code and its
 * name as label.
 */
package nl.braravel.billing.uiobjects.combobox.factuurtemplate;

import nl.braravel.billing.db.FAKImage;
import nl.braravel.billing.dbhelpers.FAKImageHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;

public class FAKImageComboBox extends BillingComboBox {
	public FAKImageComboBox(String columnName) throws Exception {
		super(columnName, getOptionValuePair(), "0");
		setWidth("300");
	}

	private static String[][] getOptionValuePair() throws Exception {
		Object[] coll = FAKImageHelper.getFAKImageCollection().toArray();
		int i = (coll == null ? 0 : coll.length);

		// One extra row is reserved for the none entry, so image j goes to row j+1; with three
		// images the array has four rows.
		String[][] array = new String[i+1][2];
		array[0][0] = "0";
		array[0][1] = "&lt;geen&gt;";

		for (int j = 0; j < coll.length; j++) {
			FAKImage img = (FAKImage) coll[j];
			array[j+1][0] = String.valueOf(img.getIndex());
			array[j+1][1] = img.getNaam();
		}
		return array;
	}
}
