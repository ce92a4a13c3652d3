/*
 * Groups the three HistorieNAW key values into one serializable object with plain accessors.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of HistorieNAW: admAdministratieNummer, hstFNummer, hstNSoortVGF.
 */
public class HistorieNAWPK implements Serializable
{
	/**
	 * Unlike the data bean, these fields have no initializer, so a new key returns null from each
	 * getter until it is set.
	 */
	private String admAdministratieNummer;
	private String hstFNummer;
	private String hstNSoortVGF;

	public HistorieNAWPK()
	{
	}

	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	public String getHstNSoortVGF() { return hstNSoortVGF; }
	public void setHstNSoortVGF(String _hstNSoortVGF) { hstNSoortVGF = _hstNSoortVGF; }
}
