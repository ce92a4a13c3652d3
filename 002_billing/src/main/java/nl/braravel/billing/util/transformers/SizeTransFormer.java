/*
 * Formats a number with thousands grouping and no decimals, e.g. 1234567 becomes "1,234,567" where
 * the default locale groups with commas.
 */
package nl.braravel.billing.util.transformers;

import java.text.DecimalFormat;

import nl.quarara.esp.util.Transformer;

public class SizeTransFormer implements Transformer {

	public SizeTransFormer() {

	}

	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {

		// Fractions are rounded half-even, so 1234.5 gives "1,234". Non-Number input makes format
		// throw IllegalArgumentException.
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		return formatter.format(object);
	}

}
