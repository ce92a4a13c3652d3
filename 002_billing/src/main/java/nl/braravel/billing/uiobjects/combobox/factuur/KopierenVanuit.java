/*
 * Combo box to pick which kind of invoice to copy from: concept (C), standard (S) or historical
 * (H), with C as the default.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class KopierenVanuit extends BillingComboBox {
	public static final String CONCEPTFACTUUR = "C";
	public static final String STANDAARDFACTUUR = "S";
	public static final String HISTORISCHE_FACTUUR = "H";
	
	static String[][] optionValuePair = 
	{
		{CONCEPTFACTUUR,		"box-conceptfactuur" }, 
		{STANDAARDFACTUUR,		"box-standaard-factuur" },
		{HISTORISCHE_FACTUUR, 	"box-historische-factuur" }
	};

	public KopierenVanuit(String columnName) throws Exception {
		super(columnName, optionValuePair, CONCEPTFACTUUR);
		setWidth("160");
		// Sets a label key for the box as a whole, apart from the per-option label keys.
		setLabel("box-kopieren-vanuit");
	}
}
