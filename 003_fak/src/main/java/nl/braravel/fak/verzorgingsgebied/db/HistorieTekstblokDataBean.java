/*
 * Carries the five HistorieTekstblok values as plain fields for transfer, with direct accessors
 * and no logic.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for HistorieTekstblok.
 */
public class HistorieTekstblokDataBean implements Serializable
{
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstTTekstblokkode = "";
	/**
	 * Defaults to 0 while the String fields default to empty strings, so an unfilled bean returns
	 * no nulls. Setting only the text leaves the line number at 0.
	 */
	protected int hstTRegelnummer = 0;
	protected String hstTTekstRegel = "";

	public HistorieTekstblokDataBean()
	{
	}

	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	public String getHstTTekstblokkode() { return hstTTekstblokkode; }
	public void setHstTTekstblokkode(String _hstTTekstblokkode) { hstTTekstblokkode = _hstTTekstblokkode; }
	public int getHstTRegelnummer() { return hstTRegelnummer; }
	public void setHstTRegelnummer(int _hstTRegelnummer) { hstTRegelnummer = _hstTRegelnummer; }
	public String getHstTTekstRegel() { return hstTTekstRegel; }
	public void setHstTTekstRegel(String _hstTTekstRegel) { hstTTekstRegel = _hstTTekstRegel; }
}
