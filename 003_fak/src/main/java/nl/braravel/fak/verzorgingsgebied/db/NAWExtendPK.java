/*
 * Carries the three-part key of a NAWExtend record for NAWExtendManager's find, findOrCreate and
 * remove calls; it offers only a no-argument constructor, so each part is filled through its
 * setter.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of NAWExtend: fktConceptNummer, gebruiksgroepcode, nawSoortVG.
 */
public class NAWExtendPK implements Serializable
{
	/**
	 * Unlike the data bean, the key fields have no initial value and stay null until set; equals
	 * and hashCode are Object's, so two keys with equal parts are still different objects.
	 */
	private String fktConceptNummer;
	private String gebruiksgroepcode;
	private String nawSoortVG;

	public NAWExtendPK()
	{
	}

	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getNawSoortVG() { return nawSoortVG; }
	public void setNawSoortVG(String _nawSoortVG) { nawSoortVG = _nawSoortVG; }
}
