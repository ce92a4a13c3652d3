/*
 * Sends an administration number and an hstFNummer, both as Strings, to its host program and
 * exposes ReturnCode as the only result.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAVLXFR (Verwijderen historische factuur), from pcml/favlxfr.pcml.
 */
public class FavlxfrAdapter extends PcmlAdapter{
	/**
	 * Follows the same constructor pattern as the other adapters: a lowercase document name and an
	 * uppercase program name.
	 */
	public FavlxfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "favlxfr", "FAVLXFR");
	}

	public void setAdmAdministratieNummer(String admAdministratieNummer) throws PcmlException {
		setValue("admAdministratieNummer", admAdministratieNummer);
	}

	public void setHstFNummer(String hstFNummer) throws PcmlException {
		setValue("hstFNummer", hstFNummer);
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
