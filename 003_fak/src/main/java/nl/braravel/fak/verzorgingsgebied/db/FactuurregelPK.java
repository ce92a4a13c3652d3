/*
 * Carries the three key values of a Factuurregel for the FactuurregelManager lookup,
 * find-or-create and remove calls. Unlike FactuurregelDataBean, the String parts start as null and
 * the subnumber as 0, so a fresh key holds nulls until its setters are called.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of Factuurregel: fktConceptNummer, fktRNummer, fktRSubnummer.
 */
public class FactuurregelPK implements Serializable
{
	private String fktConceptNummer;
	private String fktRNummer;
	private int fktRSubnummer;

	public FactuurregelPK()
	{
	}

	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getFktRNummer() { return fktRNummer; }
	public void setFktRNummer(String _fktRNummer) { fktRNummer = _fktRNummer; }
	public int getFktRSubnummer() { return fktRSubnummer; }
	public void setFktRSubnummer(int _fktRSubnummer) { fktRSubnummer = _fktRSubnummer; }
}
