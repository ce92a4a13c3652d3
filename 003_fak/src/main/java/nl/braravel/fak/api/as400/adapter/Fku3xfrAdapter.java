/*
 * Sets two text inputs, WRKVerzamelTekstovern and Herkomst, then reads two String outputs:
 * fktConceptNummer and ReturnCode.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FKU3XFR (Verzamelen facturen), from pcml/fku3xfr.pcml.
 */
public class Fku3xfrAdapter extends PcmlAdapter{
	public Fku3xfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "fku3xfr", "FKU3XFR");
	}

	public void setWRKVerzamelTekstovern(String WRKVerzamelTekstovern) throws PcmlException {
		setValue("WRKVerzamelTekstovern", WRKVerzamelTekstovern);
	}

	public void setHerkomst(String Herkomst) throws PcmlException {
		setValue("Herkomst", Herkomst);
	}

	/**
	 * The concept number comes back as a String, matching the setFktConceptNummer parameter of
	 * FautxfrAdapter and FkifxfrAdapter, so it can be passed on as is.
	 */
	public String getFktConceptNummer() throws PcmlException {
		return getString("fktConceptNummer");
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
