/*
 * Combo box of four one-letter VAT codes, each paired with a label key and handed to
 * BillingComboBox with J as the default, then given a width of 150.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

/**
 * ComboBox voor het aangeven van de BTW
 */
public class BTWSoort extends BillingComboBox {
	public static final String MET_ZONDER_BTW = "B";
	public static final String BTW_PLICHTIG = "J";
	public static final String NIET_BTW_PLICHTIG = "N";
	public static final String BTW_VERLEGD = "V";
	
	/**
	 * The codes here are literals, not the constants above, so a change to a constant has to be
	 * repeated in this table.
	 */
	public static String[][] optionValuePair = {
		{"B", "box-met-zonder-btw"}, 
		{"J", "box-btw-plichtig"}, 
		{"N", "box-niet-btw-plichtig"},
		{"V", "box-btw-verlegd"}
	};

	public BTWSoort(String columnName) throws Exception {
		// The default is J, the second row, not the first row B.
		super(columnName, optionValuePair, BTW_PLICHTIG);
		
		setWidth("150");
	}
}
