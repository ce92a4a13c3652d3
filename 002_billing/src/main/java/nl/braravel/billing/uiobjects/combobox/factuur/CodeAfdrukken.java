/*
 * Combo box for a print code with four rows: take over from relation (O), print (J), do not print
 * (N), and a blank row whose code and label are both empty. O is the default and no width is set
 * here.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class CodeAfdrukken extends BillingComboBox {
	public static final String OVERNEMEN_UIT_RELATIE 	= "O";  
	public static final String AFDRUKKEN 				= "J";
	public static final String NIET_AFDRUKKEN 			= "N";
	/**
	 * The empty string is a real option code, used for the blank last row.
	 */
	public static final String BLANCO					= ""; 
    
	
	static String[][] optionValuePair = { 
		{ OVERNEMEN_UIT_RELATIE , 	"box-overnemen-uit-relatie" }, 
		{ AFDRUKKEN, 				"box-afdrukken"				},
		{ NIET_AFDRUKKEN,			"box-niet-afdrukken"		},
		{ BLANCO, 					""							}
	};
	
	public CodeAfdrukken(String columnName) throws Exception {
		super(columnName, optionValuePair, OVERNEMEN_UIT_RELATIE);
	}
}
