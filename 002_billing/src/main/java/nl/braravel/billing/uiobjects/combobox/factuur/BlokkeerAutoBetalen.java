package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

/**
 * ComboBox voor het aangeven dat bij selectie incasso/rekeningafschrijving de factuur niet automatisch betaald
 * mag worden.
 */
public class BlokkeerAutoBetalen extends BillingComboBox {
	public static final String NIET_BLOKKEREN = "N";
	public static final String AUTOMATISCHE_INCASSO = "I";
	public static final String AUTOMATISCH_BETALEN = "J";
	
	/**
	 * AUTOMATISCH_BETALEN has the code "J" while its label means blocking, so the stored code and
	 * the label do not share a letter.
	 */
	public static String[][] optionValuePair = {
		{NIET_BLOKKEREN, 			"box-niet-blokkeren"}, 
		{AUTOMATISCHE_INCASSO,		"box-blokkeer-aut-incasso"},
		{AUTOMATISCH_BETALEN, 		"box-blokkeer-aut-betalen"}
	};
	
	public BlokkeerAutoBetalen(String columnName) throws Exception {
		// NIET_BLOKKEREN is the default, so automatic payment is not blocked unless the user picks
		// something else.
		super(columnName, optionValuePair, NIET_BLOKKEREN);

		setWidth("170");
	}
}
