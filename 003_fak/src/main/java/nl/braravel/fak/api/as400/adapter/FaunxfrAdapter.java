/*
 * Sets the two String inputs WP0001 and WP0003 for one FAUNXFR call through PcmlAdapter and reads
 * back only ReturnCode.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAUNXFR (Verslag boekingen), from pcml/faunxfr.pcml.
 */
public class FaunxfrAdapter extends PcmlAdapter{
	public FaunxfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "faunxfr", "FAUNXFR");
	}

	/**
	 * Field names are used exactly as written; this adapter has no WP0002 field.
	 */
	public void setWP0001(String WP0001) throws PcmlException {
		setValue("WP0001", WP0001);
	}

	public void setWP0003(String WP0003) throws PcmlException {
		setValue("WP0003", WP0003);
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
