/*
 * Combo box for the kind of an invoice line, with eight one-character codes and B as the default.
 * showBTWOptions adds or removes the C option, the financial mutation with VAT, depending on its
 * flag and on a package setting.
 */
package nl.braravel.billing.uiobjects.combobox.factuurregel;

import nl.braravel.billing.uiobjects.BillingComboBox;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.quarara.esp.uiobjects.Option;

public class SoortRegel extends BillingComboBox {
	private static final long serialVersionUID = 1L;
	
	public static final String AFDRUKKEN = "A";
	public static final String AFDRUKKEN_FINMUTATIE = "B";
	public static final String FINMUTATIE_BTW = "C";
	public static final String FINMUTATIE = "F";
	public static final String PAGINA = "P";
	public static final String SUBTOTAAL = "S";
	public static final String TRANSPORT = "T";
	public static final String TEKSTBLOK = "#";
	
	static String[][] optionValuePair = 
		{
			{AFDRUKKEN, 			"box-afdrukken" },
			{AFDRUKKEN_FINMUTATIE, 	"box-afdrukken-finmutatie" },
			{FINMUTATIE_BTW,		"box-finmut-met-BTW"},
			{FINMUTATIE, 			"box-finmutatie" },
			{PAGINA,				"box-nieuwe-pagina"},
			{SUBTOTAAL,				"box-subtotaal-regel"},
			{TRANSPORT,				"box-nieuwe-pag-met-transport"},
			{TEKSTBLOK,				"box-tekstblok"}
		};
	
	public SoortRegel(String columnName) throws Exception {
		// The default is B even though A is the first row.
		super(columnName, optionValuePair, AFDRUKKEN_FINMUTATIE);
		setWidth("200");
	}

	/**
	 * When PackageSpecficHelper.showCregel() is true, C is offered only while showBTW is true;
	 * when it is false, C is removed whatever showBTW is.
	 */
	public void showBTWOptions(boolean showBTW) {
		if(PackageSpecficHelper.showCregel())
		{
			// Indien de factuur geen BTW heeft, dan moet factuurregel FINMUTATIE_BTW verborgen worden
			// als de factuur wel BTW heeft, dan aanbieden als selecteerbare optie
			if(showBTW && getOptionByValue(FINMUTATIE_BTW) == null) {
				// Inserts C at index 2, matching its row in the table after A and B, and only when
				// it is missing, so repeated calls with true add no duplicate.
				this.addUIObject( 2,new Option("box-finmut-met-BTW", FINMUTATIE_BTW));
			} else if(!showBTW && getOptionByValue(FINMUTATIE_BTW) != null) {
				this.removeOption(getOptionByValue(FINMUTATIE_BTW));
			}
		}
		else	// Optie C blijft verborgen
		{
			this.removeOption(getOptionByValue(FINMUTATIE_BTW));
		}		
	}
}
