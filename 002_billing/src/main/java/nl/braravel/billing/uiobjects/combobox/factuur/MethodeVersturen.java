/*
 * Combo box for a send method, listing a blank row first and then take over from relation (O),
 * email (E), print only (P) and A, with O as the default.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class MethodeVersturen extends BillingComboBox
{
    public  static final String OVERNEMEN_UIT_RELATIE = "O";  
    public  static final String PRINT        = "P";
    public  static final String EMAIL        = "E";
    public  static final String ANACHRON     = "A";
    public  static final String DIGIPOORT    = "D";
    public  static final String BLANCO       = ""; 
    
    /**
     * The table order differs from the constant order: the blank row comes first and P follows E.
     */
    static String[][] optionValuePair = 
    {
		{ "",       		   		   "" },
		{ OVERNEMEN_UIT_RELATIE,   "box-overnemen-uit-relatie" }, 
		{ EMAIL, 					"box-email" },
        { PRINT, 					"box-alleen-afdrukken"},
		{ ANACHRON, 				"box-anachron" }, 
    };
    
    public MethodeVersturen(String columnName) throws Exception
    {
        // The default O is the second row, not the blank first row.
        super(columnName, optionValuePair, OVERNEMEN_UIT_RELATIE);
    }
}
