/*
 * Serializable holder for one Sluittekstregel, passed to SluittekstregelManager.create and
 * Sluittekstregel.update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Sluittekstregel.
 */
public class SluittekstregelDataBean implements Serializable
{
	protected String fktConceptNummer = "";
	/**
	 * Forms the key together with fktConceptNummer and defaults to 0, so a bean whose number is
	 * never set carries 0 rather than a missing value.
	 */
	protected int sluittekstRegelnummer = 0;
	protected String sluittekstRegeltekst = "";

	public SluittekstregelDataBean()
	{
	}

	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public int getSluittekstRegelnummer() { return sluittekstRegelnummer; }
	public void setSluittekstRegelnummer(int _sluittekstRegelnummer) { sluittekstRegelnummer = _sluittekstRegelnummer; }
	public String getSluittekstRegeltekst() { return sluittekstRegeltekst; }
	/**
	 * Stores the text as given, with no null or length check.
	 */
	public void setSluittekstRegeltekst(String _sluittekstRegeltekst) { sluittekstRegeltekst = _sluittekstRegeltekst; }
}
