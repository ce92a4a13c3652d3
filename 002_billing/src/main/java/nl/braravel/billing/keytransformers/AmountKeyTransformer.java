package nl.braravel.billing.keytransformers;

import java.math.BigDecimal;

import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.util.Transformer;

/**
 * Turns an amount column value into a number, so amounts order by value: a number stays that
 * number, a shown amount ("1.234,56") becomes its whole cents. Anything else gives null.
 */
public class AmountKeyTransformer implements Transformer {

	/**
	 * A new type with a comparable value must keep this value, or serialized instances stop
	 * reading back.
	 */
	private static final long serialVersionUID = 1L;

	public Object transform(Object value) {
		if (value instanceof BigDecimal) {
			return value;
		} else if (value instanceof Number) {
			// Only the whole part is kept: 12.7 becomes 12.
			return BigDecimal.valueOf(((Number) value).longValue());
		} else if (value instanceof String && ((String) value).trim().length() > 0) {
			try {
				// "1.234,56" becomes 123456. Text without any digit gives 0, not null.
				return BigDecimal.valueOf(Formathelper.getUnFormattedAmount((String) value));
			} catch (NumberFormatException e) {
				// Reached when the digits do not fit a long.
				return null;
			}
		}
		return null;
	}
}
