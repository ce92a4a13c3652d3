/*
 * Sends a concept number and a SoortVerwijdering value, both Strings, to one FAUQXFR call through
 * PcmlAdapter, and reads back only ReturnCode.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAUQXFR (Verwijderen conceptfactuur), from pcml/fauqxfr.pcml.
 */
public class FauqxfrAdapter extends PcmlAdapter{
	public FauqxfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "fauqxfr", "FAUQXFR");
	}

	public void setFktConceptNummer(String fktConceptNummer) throws PcmlException {
		setValue("fktConceptNummer", fktConceptNummer);
	}

	/**
	 * The field name starts with a capital S, unlike fktConceptNummer, and must be kept exactly as
	 * written.
	 */
	public void setSoortVerwijdering(String SoortVerwijdering) throws PcmlException {
		setValue("SoortVerwijdering", SoortVerwijdering);
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
