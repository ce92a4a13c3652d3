/*
 * Maps a location indicator to a FactuurHelper image: 1 and 2 have images, and every other value
 * gives an empty string.
 */
package nl.braravel.billing.util.transformers;

import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.quarara.esp.util.Transformer;

public class IndicatieLocatieTransFormer implements Transformer {

	private static final long serialVersionUID = 1L;

	public IndicatieLocatieTransFormer(){
		
	}
	
	public Object transform(Object object) {
		// Unboxing throws NullPointerException for null, and the cast throws ClassCastException
		// for non-Integer input.
		int indicatieLocatie = ((Integer) object).intValue();
		
		switch (indicatieLocatie) {
			case 1: {
				return FactuurHelper.getHuidigeLocatieFactuurImage();
			} case 2: {
				return FactuurHelper.getGeaccordeerdeFactuurImage();
			} default: { 
				return "";
			}
		}
	}

}
