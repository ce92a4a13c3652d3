/*
 * Maps the one-letter status codes "G", "A", "F" and "R" to their FactuurHelper images,
 * case-sensitively. Any other string, or null, gives an empty string.
 */
package nl.braravel.billing.util.transformers;

import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.quarara.esp.util.Transformer;

public class FactuurStatusTransFormer implements Transformer {

	private static final long serialVersionUID = 1L;

	public FactuurStatusTransFormer() {
	}

	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		// A non-String argument throws ClassCastException here instead of reaching the
		// empty-string default.
		String s = (String) object;
		
		if ( "G".equals(s) ) {
			return FactuurHelper.getGoedgekeurdeFactuurImage();
		} else if ( "A".equals(s) ){
			return FactuurHelper.getAfgekeurdeFactuurImage();
		} else if ( "F".equals(s) ){
			return FactuurHelper.getFouteFactuurImage();
		} else if ( "R".equals(s) ){
			return FactuurHelper.getInRouteFactuurImage();
		} else { 
			return "";
		}
	}

}
