/*
 * Maps stored option codes to display labels. The constructor turns a two-row code/label table
 * into a HashMap once. Each transform call then looks up a code, translates the label it finds
 * through the translation helper and capitalises the label's first letter.
 */
package nl.braravel.billing.util.transformers;

import java.util.HashMap;

import nl.braravel.billing.util.StringHelper;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.util.Transformer;
import nl.quarara.esp.util.TranslationHelper;

public class ComboBoxTransFormer implements Transformer {

	private static final long serialVersionUID = 1L;
	private HashMap<String, String> table = null;
	private TranslationHelper translationHelper = ESPTranslationContext.getTranslationHelper();
	
	public ComboBoxTransFormer(String[][] optionValuePair) throws Exception {
		table = getOptionValuePairAsHashMap(optionValuePair);
	}

	public static HashMap<String, String> getOptionValuePairAsHashMap(String[][] optionValuePair) throws Exception {
		// Row 0 holds the codes and row 1 holds the labels at the same index, so
		// {{"A","B"},{"lbl-a","lbl-b"}} maps "A" to "lbl-a". A later duplicate code overwrites an
		// earlier one, and a label row shorter than the code row throws
		// ArrayIndexOutOfBoundsException.
		String[] code = optionValuePair[0];
		String[] value = optionValuePair[1];

		HashMap<String, String> map = new HashMap<String, String>();
		for ( int i=0;i<code.length;i++ ) {
			map.put(code[i], value[i]);
		}
		return map;
	}

	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		String s = (String) table.get((String) object);

		// A code that is not in the table is returned unchanged and untranslated, and a non-String
		// argument fails the cast above.
		if (s == null) {
			return object;
		} else {
			s = translationHelper.translate(s);
			s = StringHelper.firstPositionToUpperCase(s);
			return s;
		}
	}

}
