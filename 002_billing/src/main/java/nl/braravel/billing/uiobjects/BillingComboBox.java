package nl.braravel.billing.uiobjects;

import nl.quarara.esp.uiobjects.ComboBox;

/**
 * The Class BillingComboBox.
 */
public class BillingComboBox extends ComboBox {

	private static final long serialVersionUID = -7732441012596539416L;

	/**
	 * Instantiates a new <code>BillingComboBox</code>.
	 * 
	 * @param key the key of this component
	 * @param optionValuePair list of [0] options of the <code>ComboBox</code> and [1] their values
	 * @param defaultValue initially selected in the ui
	 * @throws Exception the exception
	 */
	public BillingComboBox(String key, String[][] optionValuePair, String defaultValue) throws Exception {
		// Each row holds [option, value] and needs at least two elements. Values and options are
		// passed in that order to ComboBox.
		super(key, BillingComboBox.getValues(optionValuePair), BillingComboBox.getOptions(optionValuePair), defaultValue);
		// The width is fixed at 200 for every instance.
		this.setWidth("200");
	}
	
	private static String[] getOptions(String[][] optionValuePair) {
		String[] options = new String[optionValuePair.length];
		for(int i=0;i<options.length;i++) {
			options[i] = optionValuePair[i][0];
		}
		return options;
	}
	
	private static String[] getValues(String[][] optionValuePair) {
		String[] values = new String[optionValuePair.length];
		for(int i=0;i<values.length;i++) {
			values[i] = optionValuePair[i][1];
		}
		return values;
	}
}
