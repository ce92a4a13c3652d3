/*
 * Formats a monetary value for display by passing a BigDecimal or a Long to the matching
 * Formathelper.getFormattedAmount overload.
 */
package nl.braravel.billing.util.transformers;

import java.math.BigDecimal;

import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.util.Transformer;

public class AmountTransFormer implements Transformer {

	private static final long serialVersionUID = 1L;

	public AmountTransFormer(){
		
	}
	
	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		// Any other input type fails the Long cast. The exception is printed and null is returned
		// rather than thrown to the caller.
		try {
		if ( object instanceof BigDecimal ) {
			return Formathelper.getFormattedAmount((BigDecimal) object);
		} else { 
			return Formathelper.getFormattedAmount((Long) object);
		}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
