/*
 * Combo box with two one-letter codes, D and S, each tied to a label key; the constructor passes
 * them to BillingComboBox with D as the default and sets the width to 210.
 */
package nl.braravel.billing.uiobjects.combobox.administratie;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class PlaatsKlantcategorie extends BillingComboBox {
	public static final String DEBITEURNUMMER = "D";
	public static final String IN_SELECTIECODE = "S";

	static String[][] optionValuePair = { { DEBITEURNUMMER, "box-debiteurnummer" }, { IN_SELECTIECODE, "box-in-selectiecode" } };

	public PlaatsKlantcategorie(String columnName) throws Exception {
		super(columnName, optionValuePair, DEBITEURNUMMER);
		setWidth("210");
	}
}
