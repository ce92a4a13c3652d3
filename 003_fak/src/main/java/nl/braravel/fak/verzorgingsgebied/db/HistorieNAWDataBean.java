/*
 * Carries the fourteen HISTORIENAW values as plain fields with getters and setters, so they can be
 * filled, passed around and serialized apart from a live business object. It holds no logic: every
 * accessor reads or writes its field directly.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for HistorieNAW.
 */
public class HistorieNAWDataBean implements Serializable
{
	/**
	 * Every String field starts as an empty string, so a new bean returns "" rather than null from
	 * any getter until a setter stores null; for example, new
	 * HistorieNAWDataBean().getHstNPostcode() gives "". The first three fields hold the values
	 * that HistorieNAWPK groups as the key.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstNSoortVGF = "";
	protected String hstNHuisnummer = "";
	protected String hstNHuisnummerToev = "";
	protected String hstNLand = "";
	protected String hstNPostcode = "";
	protected String hstNRegel1 = "";
	protected String hstNRegel2 = "";
	protected String hstNRegel3 = "";
	protected String hstNRegel4 = "";
	protected String hstNRegel5 = "";
	protected String hstNStraat = "";
	protected String hstNWoonplaats = "";

	/**
	 * Leaves every field at its default, so the bean can be built empty and then filled through
	 * setters.
	 */
	public HistorieNAWDataBean()
	{
	}

	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	/**
	 * Setters store the argument as given, with no trimming, length check or null check, so any
	 * validation must happen before the call.
	 */
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	public String getHstNSoortVGF() { return hstNSoortVGF; }
	public void setHstNSoortVGF(String _hstNSoortVGF) { hstNSoortVGF = _hstNSoortVGF; }
	public String getHstNHuisnummer() { return hstNHuisnummer; }
	public void setHstNHuisnummer(String _hstNHuisnummer) { hstNHuisnummer = _hstNHuisnummer; }
	public String getHstNHuisnummerToev() { return hstNHuisnummerToev; }
	public void setHstNHuisnummerToev(String _hstNHuisnummerToev) { hstNHuisnummerToev = _hstNHuisnummerToev; }
	public String getHstNLand() { return hstNLand; }
	public void setHstNLand(String _hstNLand) { hstNLand = _hstNLand; }
	public String getHstNPostcode() { return hstNPostcode; }
	public void setHstNPostcode(String _hstNPostcode) { hstNPostcode = _hstNPostcode; }
	public String getHstNRegel1() { return hstNRegel1; }
	public void setHstNRegel1(String _hstNRegel1) { hstNRegel1 = _hstNRegel1; }
	public String getHstNRegel2() { return hstNRegel2; }
	public void setHstNRegel2(String _hstNRegel2) { hstNRegel2 = _hstNRegel2; }
	public String getHstNRegel3() { return hstNRegel3; }
	public void setHstNRegel3(String _hstNRegel3) { hstNRegel3 = _hstNRegel3; }
	public String getHstNRegel4() { return hstNRegel4; }
	public void setHstNRegel4(String _hstNRegel4) { hstNRegel4 = _hstNRegel4; }
	public String getHstNRegel5() { return hstNRegel5; }
	public void setHstNRegel5(String _hstNRegel5) { hstNRegel5 = _hstNRegel5; }
	public String getHstNStraat() { return hstNStraat; }
	public void setHstNStraat(String _hstNStraat) { hstNStraat = _hstNStraat; }
	public String getHstNWoonplaats() { return hstNWoonplaats; }
	public void setHstNWoonplaats(String _hstNWoonplaats) { hstNWoonplaats = _hstNWoonplaats; }
}
