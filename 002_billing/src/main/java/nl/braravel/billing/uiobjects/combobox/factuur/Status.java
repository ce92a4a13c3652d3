/*
 * Combo box for an approval status: blank, approved (G), rejected (A) or faulty (F), with blank as
 * the default and a width of 120.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class Status extends BillingComboBox {
	/**
	 * Blank is a single space, not an empty string, unlike the blank codes in CodeAfdrukken and
	 * MethodeVersturen.
	 */
	public static final String BLANCO = " ";
	public static final String GOEDGEKEURD = "G";
	public static final String AFGEKEURD = "A";
	public static final String FOUTIEF = "F";
	
	static String[][] optionValuePair = 
	{
		{BLANCO,				"box-blanco" }, 
		{GOEDGEKEURD,			"box-goedgekeurd" },
		{AFGEKEURD, 			"box-afgekeurd" },
		{FOUTIEF,				"box-foutief"}
	};

	public Status(String columnName) throws Exception {
		super(columnName, optionValuePair, BLANCO);

		setWidth("120");
	}
}
