/*
 * Carries the two-part key of a NAW record for NAWManager; unlike NAWExtendPK it has no
 * gebruiksgroepcode.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of NAW: fktConceptNummer, nawSoortVG.
 */
public class NAWPK implements Serializable
{
	/**
	 * Both parts start as null and there is no constructor taking them, so set both before passing
	 * the key on.
	 */
	private String fktConceptNummer;
	private String nawSoortVG;

	public NAWPK()
	{
	}

	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getNawSoortVG() { return nawSoortVG; }
	public void setNawSoortVG(String _nawSoortVG) { nawSoortVG = _nawSoortVG; }
}
