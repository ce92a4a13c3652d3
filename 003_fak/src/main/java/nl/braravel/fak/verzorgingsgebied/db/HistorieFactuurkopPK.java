/*
 * Carries the two-part key of HistorieFactuurkop to the key-based methods of
 * HistorieFactuurkopManager. Both parts start as null until their setters are called, unlike the
 * empty strings the data bean uses.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of HistorieFactuurkop: admAdministratieNummer, hstFNummer.
 */
public class HistorieFactuurkopPK implements Serializable
{
	private String admAdministratieNummer;
	private String hstFNummer;

	public HistorieFactuurkopPK()
	{
	}

	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
}
