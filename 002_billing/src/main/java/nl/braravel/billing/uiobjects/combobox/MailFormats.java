package nl.braravel.billing.uiobjects.combobox;

import nl.quarara.esp.uiobjects.ComboBox;

/** create list for mail format preferences, possible values:
	• 0	= Alleen PDF.
	• 1	= Alleen XML
	• 2	= PDF en XML
=> Mail format voorkeur optionValues: '0', '1', '2' 
*/
public class MailFormats extends ComboBox {
	private static final long serialVersionUID = 1L;
	/**
	 * Default option value "0" means PDF only. It is public and non-final, so it can be reassigned
	 * at run time.
	 */
	public static String DEFAULT_OPTIONVALUE = "0";

	/**
	 * Construct a ComboBox with the mail format options
	 * 
	 * @param name
	 *            static/unique name of field (used as input key)
	 * @param defaultVal
	 *            value which will be initially selected
	 * @throws Exception
	 */
	public MailFormats(final String name, String defaultVal) throws Exception {
		// Option texts and values are matched by position: "0" is PDF only, "1" XML only and "2"
		// both.
		super(name, new String[] { "only-pdf", "only-xml", "both-pdf-as-xml" } // optionTexts
		, new String[] {"0" , "1", "2" }  
		, defaultVal); // defaultValue
		
		setWidth("160");

	}

	/** constructor accepting warning keys, which are not used */
	public MailFormats(final String name, String defaultVal,
			final String yesWarningTextKey, final String noWarningTextKey)
			throws Exception {
		// The warning keys are ignored, so this gives the same field as the two-argument
		// constructor.
		this(name, defaultVal);
	}

}
