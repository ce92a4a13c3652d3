package nl.braravel.billing.uiobjects.combobox;

import nl.quarara.esp.uiobjects.ComboBox;

/** 
 * Prefix options for storing report pdf's:
 * geen, gebruiker, administratie, administratie + gebruiksgroep
 * 
 * definieert optiewaardes
**/

public class ReportPDFStorePrefix extends ComboBox {
	private static final long serialVersionUID = 1L;
	/**
	 * These option values are public and non-final; reassigning one changes the values of combo
	 * boxes built after that point.
	 */
	public static String DEFAULT_OPTIONVALUE = "0";
	public static String GEBRUIKER = "1";
	public static String ADMINISTRATIE = "2";
	public static String ADMINISTRATIE_GEBRUIKSGROEP = "3";

	/**
	 * Construct a ComboBox with the prefix options
	 * 
	 * @param name
	 *            static/unique name of field (used as input key)
	 * @param defaultVal
	 *            value which will be initially selected
	 * @throws Exception
	 */
	public ReportPDFStorePrefix(final String name, String defaultVal) throws Exception {
		// Texts are matched by position with the values "0" to "3": none, user, administration,
		// and administration plus usage group.
		super(name, new String[] { "&lt;geen&gt;", "gebruiker"
				, "administratie-long"
				, "administratie + gebruiksgroep" } // optionTexts
		, new String[] {DEFAULT_OPTIONVALUE , GEBRUIKER, ADMINISTRATIE, ADMINISTRATIE_GEBRUIKSGROEP }  // key
		, defaultVal); // defaultValue
	
		setWidth("240");
		
		
	}

	/** constructor accepting warning keys, which are not used */
	public ReportPDFStorePrefix(final String name, String defaultVal,
			final String yesWarningTextKey, final String noWarningTextKey)
			throws Exception {
		// The warning keys are ignored, so this gives the same field as the two-argument
		// constructor.
		this(name, defaultVal);
	}

}
