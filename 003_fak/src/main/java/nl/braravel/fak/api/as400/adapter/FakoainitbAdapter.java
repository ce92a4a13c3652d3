/*
 * Sets four String inputs for one FAKOAINITB call, Verzorgingsgebied, Member, Boekjaar and Optie,
 * through setValue in PcmlAdapter, and reads the result back only through getReturnCode as a
 * String.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAKOAINITB (Aanloggen FAK-omgeving), from pcml/fakoainitb.pcml.
 */
public class FakoainitbAdapter extends PcmlAdapter{
	public FakoainitbAdapter(AS400 as400) throws PcmlException {
		// Passes the AS400 connection plus the lowercase and the uppercase program name to the
		// base.
		super(as400, "fakoainitb", "FAKOAINITB");
	}

	public void setVerzorgingsgebied(String Verzorgingsgebied) throws PcmlException {
		setValue("Verzorgingsgebied", Verzorgingsgebied);
	}

	public void setMember(String Member) throws PcmlException {
		setValue("Member", Member);
	}

	public void setBoekjaar(String Boekjaar) throws PcmlException {
		setValue("Boekjaar", Boekjaar);
	}

	public void setOptie(String Optie) throws PcmlException {
		setValue("Optie", Optie);
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
