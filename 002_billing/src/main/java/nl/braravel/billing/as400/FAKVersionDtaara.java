/*
 * Wraps the Dtaara named FAK000 in the given library; getFAKVersion returns the field at range {1,
 * 9}.
 */
package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;

public class FAKVersionDtaara extends Dtaara {
	private static final int[] VERSION = {1, 9};

	public FAKVersionDtaara(AS400 system, String dataLib) throws Exception {
		super(system, dataLib, "FAK000");
	}
	
	public String getFAKVersion() throws Exception {
		return getString(data, VERSION);
	}

}
