/*
 * Parses text into a BigDecimal, returning null for null, non-String or non-numeric input instead
 * of throwing.
 */
package nl.braravel.billing.keytransformers;

import java.math.BigDecimal;

import nl.quarara.esp.util.Transformer;

public class StringToNumberKeyTransformer implements Transformer {

	public Object transform(Object value) {
		
		try {
			String text = (String) value;
			BigDecimal number = new BigDecimal(text);
			return number;
		} catch (Exception e) {
			return null;
		}
	}

}
