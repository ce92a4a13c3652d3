/*
 * Maps a numeric status code held as a string to one of three FactuurHelper images. Codes outside
 * "1" to "4", and null, give an empty string.
 */
package nl.braravel.billing.util.transformers;

import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.quarara.esp.util.Transformer;

public class FactuurStatusAccorderenTransFormer  implements Transformer {

	private static final long serialVersionUID = 1L;

	public FactuurStatusAccorderenTransFormer() {
	}

	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		// A non-String argument fails this cast with ClassCastException. Codes "1" and "2" share
		// the same image.
		String s = (String) object;
		
		if (  String.valueOf(1).equals(s) 
		   || String.valueOf(2).equals(s) ) {
			return FactuurHelper.getDoorgestuurdeFactuurImage();
		} else if ( String.valueOf(3).equals(s) ){
			return FactuurHelper.getTerugVanDoorgestuurdAccoordFactuurImage();
		} else if ( String.valueOf(4).equals(s) ){
			return FactuurHelper.getTerugVanDoorgestuurdNietAccoordFactuurImage();
		} else {
			return "";
		}
	}

}
