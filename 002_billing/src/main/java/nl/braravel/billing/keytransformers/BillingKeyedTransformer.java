package nl.braravel.billing.keytransformers;

import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.quarara.esp.util.KeyedTransformer;

/**
 * BillingKeyedTransformer.<p>
 * 
 * Transforms a field value depending on the kind of field named by the key.
 * 
 */
public class BillingKeyedTransformer implements KeyedTransformer {

	/**
	 * Transforms only when both arguments are non-null; both are cast to String, so any other type
	 * throws ClassCastException.
	 */
	private static final long serialVersionUID = -4537604508840660105L;

	public Object transform(Object kolomwaarde, Object veldnaam) {
		
		if (kolomwaarde != null && veldnaam != null)
		{
			String naam = (String)veldnaam;
			String waarde = (String)kolomwaarde;
			
			if ( GeneralHelper.isBedragVeld(naam) )
			{
				// Remove separators for value input fields
				return waarde.replaceAll("\\.", "").replaceAll("\\,", "");
			}
			else if ( GeneralHelper.isPercentageVeld(naam) )
			{
				// Use a dot as decimal separator for percentage input fields
				return waarde.replaceAll("\\,", "\\.");
			}
			else if ( GeneralHelper.isDatumVeld(naam) )
			{
				// Strip off dashes
				waarde = waarde.replaceAll("-", "");
				
				// Replace the first two digits by '1' unless the value starts with '1'
				String eerste = "";
				// Dashes are stripped, then the first two characters dropped and "1" prefixed
				// unless the value already starts with "1", e.g. "2023-05-01" becomes "1230501". A
				// stripped value shorter than two characters throws.
				if ( ! waarde.startsWith("1"))
				{
					eerste = "1";
				}
				
				return eerste + waarde.substring(2);
			}
			else if ( GeneralHelper.isStamcodeVeld(naam) )
			{
				// Rebuild the dimension code and value
				try {
					String stamcode = GeneralHelper.getStamcode(naam);
					
					return AlignDimensionsHelper.opmakenDimensie(stamcode, waarde);
				} catch (Exception e) {
					return waarde;
				}
			}
		}
	
		return kolomwaarde;
	}

}
