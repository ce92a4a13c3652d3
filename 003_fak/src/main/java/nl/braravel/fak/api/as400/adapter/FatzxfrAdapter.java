/*
 * Sends a concept number, the only input, to one FATZXFR call. It reads three amounts back as
 * BigDecimal through getDecimal, and ReturnCode as a String.
 */
package nl.braravel.fak.api.as400.adapter;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FATZXFR (Afsluiten factuur, totalen), from pcml/fatzxfr.pcml.
 */
public class FatzxfrAdapter extends PcmlAdapter{
	public FatzxfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "fatzxfr", "FATZXFR");
	}

	public void setFktConceptNummer(String fktConceptNummer) throws PcmlException {
		setValue("fktConceptNummer", fktConceptNummer);
	}

	/**
	 * Read with getDecimal rather than getString, so callers receive a BigDecimal directly.
	 */
	public BigDecimal getFktTotaalFaktuurBedrag() throws PcmlException {
		return getDecimal("fktTotaalFaktuurBedrag");
	}

	public BigDecimal getFktGoederenBedrag() throws PcmlException {
		return getDecimal("fktGoederenBedrag");
	}

	public BigDecimal getFktFinMutBedrag() throws PcmlException {
		return getDecimal("fktFinMutBedrag");
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
