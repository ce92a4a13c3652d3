/*
 * Carries the eight NAW values as plain fields for transfer, with direct accessors and no logic.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for NAW.
 */
public class NAWDataBean implements Serializable
{
	/**
	 * Every field starts as an empty string, so a new bean returns "" from any getter. Setters
	 * store what they get, null included, without checks.
	 */
	protected String fktConceptNummer = "";
	protected String nawSoortVG = "";
	protected String nawPostcode = "";
	protected String nawRegel1 = "";
	protected String nawRegel2 = "";
	protected String nawRegel3 = "";
	protected String nawRegel4 = "";
	protected String nawRegel5 = "";

	/**
	 * Builds an empty bean to be filled through setters, for example before it is passed to
	 * NAW.update.
	 */
	public NAWDataBean()
	{
	}

	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getNawSoortVG() { return nawSoortVG; }
	public void setNawSoortVG(String _nawSoortVG) { nawSoortVG = _nawSoortVG; }
	public String getNawPostcode() { return nawPostcode; }
	public void setNawPostcode(String _nawPostcode) { nawPostcode = _nawPostcode; }
	public String getNawRegel1() { return nawRegel1; }
	public void setNawRegel1(String _nawRegel1) { nawRegel1 = _nawRegel1; }
	public String getNawRegel2() { return nawRegel2; }
	public void setNawRegel2(String _nawRegel2) { nawRegel2 = _nawRegel2; }
	public String getNawRegel3() { return nawRegel3; }
	public void setNawRegel3(String _nawRegel3) { nawRegel3 = _nawRegel3; }
	public String getNawRegel4() { return nawRegel4; }
	public void setNawRegel4(String _nawRegel4) { nawRegel4 = _nawRegel4; }
	public String getNawRegel5() { return nawRegel5; }
	public void setNawRegel5(String _nawRegel5) { nawRegel5 = _nawRegel5; }
}
