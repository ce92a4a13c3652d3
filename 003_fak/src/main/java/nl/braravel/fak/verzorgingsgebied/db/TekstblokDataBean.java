/*
 * Carries Tekstblok values as a Serializable transfer object whose fields default to "" and 0.
 * Changing a bean by itself touches no stored row, and its setters accept any value, null
 * included.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Tekstblok.
 */
public class TekstblokDataBean implements Serializable
{
	protected String gebruiksgroepcode = "";
	protected String fktDebiteurnummer = "";
	protected String fktConceptNummer = "";
	protected String tekstblokkode = "";
	/**
	 * Defaults to 0, so a bean that was never given a line number carries 0 here while the four
	 * string key parts stay "".
	 */
	protected int regelnummer = 0;
	protected String tekstRegel = "";

	public TekstblokDataBean()
	{
	}

	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getFktDebiteurnummer() { return fktDebiteurnummer; }
	public void setFktDebiteurnummer(String _fktDebiteurnummer) { fktDebiteurnummer = _fktDebiteurnummer; }
	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getTekstblokkode() { return tekstblokkode; }
	public void setTekstblokkode(String _tekstblokkode) { tekstblokkode = _tekstblokkode; }
	public int getRegelnummer() { return regelnummer; }
	public void setRegelnummer(int _regelnummer) { regelnummer = _regelnummer; }
	public String getTekstRegel() { return tekstRegel; }
	public void setTekstRegel(String _tekstRegel) { tekstRegel = _tekstRegel; }
}
