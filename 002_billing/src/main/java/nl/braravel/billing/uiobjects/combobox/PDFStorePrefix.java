package nl.braravel.billing.uiobjects.combobox;

import nl.quarara.esp.uiobjects.ComboBox;

/** Pdf preferences ComboBox
 * definieert options voor het prefix van het archiefpad voor pdf-documenten.
 */
public class PDFStorePrefix extends ComboBox {
	/**
	 * The text is HTML-escaped so that it renders as "<geen>" in the page.
	 */
	public static final String GEEN_PREFIX = "&lt;geen&gt;";
	public static final String ADM = "adm";
	public static final String ADM_GEBRUIKSGROEP = "adm+gebruiksgroep";
	public static final String ADM_GEBRUIKSGROEP_BOEKJAAR = "adm+gebruiksgroep+bkj";
	private static final long serialVersionUID = 1L;

	/**
	 * Construct a ComboBox with the prefix options
	 * 
	 * @param name
	 *            static/unique name of field (used as input key)
	 * @param defaultVal
	 *            value which will be initially selected
	 * @throws Exception
	 */
	public PDFStorePrefix(final String name, String defaultVal) throws Exception {
		// Texts and stored values are matched by position, so the stored value is "0" to "3", not
		// the text constant; reordering either array changes what stored values mean.
		super(name, new String[] 
				{ GEEN_PREFIX , ADM, ADM_GEBRUIKSGROEP, ADM_GEBRUIKSGROEP_BOEKJAAR } // optionTexts
		, new String[] 
				{"0", "1", "2", "3" }  // key
		, defaultVal); // defaultValue
		setWidth("240");
	}

	/** constructor accepting warning keys, which are not used */
	public PDFStorePrefix(final String name, String defaultVal,
			final String yesWarningTextKey, final String noWarningTextKey)
			throws Exception {
		// The warning keys are ignored, so this gives the same field as the two-argument
		// constructor.
		this(name, defaultVal);
	}

}
