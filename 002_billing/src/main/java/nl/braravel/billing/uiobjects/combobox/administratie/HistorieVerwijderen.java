/*
 * Offers a combo box for how history is removed: never (N), after payment (B), by period (P) or by
 * selection (H). Each code is paired with a label key, N is the default and the width is 210.
 */
package nl.braravel.billing.uiobjects.combobox.administratie;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class HistorieVerwijderen extends BillingComboBox {
	public static final String NOOIT_VERWIJDEREN = "N";
	public static final String VERWIJDEREN_NA_BETALING = "B";
	public static final String VERWIJDEREN_OBV_PERIODE = "P";
	public static final String VERWIJDEREN_OBV_SELECTIE = "H";
	
	/**
	 * Each row pairs the stored code with its label key, and the rows are handed to the parent
	 * constructor in this order.
	 */
	static String[][] optionValuePair = 
	{
			{NOOIT_VERWIJDEREN,				"box-nooit-verwijderen" }, 
			{VERWIJDEREN_NA_BETALING,		"box-verwijderen-na-betaling" },
			{VERWIJDEREN_OBV_PERIODE,		"box-verwijderen-obv-periode" },
			{VERWIJDEREN_OBV_SELECTIE,		"box-verwijderen-obv-selectie" }
	};
	
	public HistorieVerwijderen(String columnName) throws Exception {
		super(columnName, optionValuePair, NOOIT_VERWIJDEREN);
		setWidth("210");
	}
}
