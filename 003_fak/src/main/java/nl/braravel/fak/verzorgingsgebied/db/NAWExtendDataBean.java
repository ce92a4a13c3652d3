/*
 * Holds one NAWExtend record as plain fields with getter/setter pairs, so it can be passed to
 * NAWExtendManager.create or carried between layers, and being Serializable it can be written out
 * as a byte stream. The first three fields repeat, field for field, the parts of NAWExtendPK, and
 * the rest hold the faktuurAdres fields. Every String starts as the empty string and the single
 * int as 0, so a new bean returns no null until a setter stores one.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for NAWExtend.
 */
public class NAWExtendDataBean implements Serializable
{
	/**
	 * fktConceptNummer, gebruiksgroepcode and nawSoortVG match NAWExtendPK field for field; copy
	 * all three into a key before calling findByPrimaryKey or removeByPrimaryKey.
	 */
	protected String fktConceptNummer = "";
	protected String gebruiksgroepcode = "";
	protected String nawSoortVG = "";
	/**
	 * The house number is the only numeric field and starts at 0, so an unset bean cannot be told
	 * apart from one explicitly set to 0.
	 */
	protected int faktuurAdresHuisnr = 0;
	protected String faktuurAdresHuisnrToev = "";
	protected String faktuurAdresLand = "";
	protected String faktuurAdresNaam1 = "";
	protected String faktuurAdresNaam2 = "";
	protected String faktuurAdresNaam3 = "";
	protected String faktuurAdresPostkode = "";
	protected String faktuurAdresStraat = "";
	protected String faktuurAdresWoonplaats = "";

	/**
	 * Leaves every field at its declared default; callers fill the bean through the setters.
	 */
	public NAWExtendDataBean()
	{
	}

	public String getFktConceptNummer() { return fktConceptNummer; }
	/**
	 * Each setter stores its argument as given, with no trimming, length or null check, so passing
	 * null replaces the empty-string default.
	 */
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getNawSoortVG() { return nawSoortVG; }
	public void setNawSoortVG(String _nawSoortVG) { nawSoortVG = _nawSoortVG; }
	public int getFaktuurAdresHuisnr() { return faktuurAdresHuisnr; }
	public void setFaktuurAdresHuisnr(int _faktuurAdresHuisnr) { faktuurAdresHuisnr = _faktuurAdresHuisnr; }
	public String getFaktuurAdresHuisnrToev() { return faktuurAdresHuisnrToev; }
	public void setFaktuurAdresHuisnrToev(String _faktuurAdresHuisnrToev) { faktuurAdresHuisnrToev = _faktuurAdresHuisnrToev; }
	public String getFaktuurAdresLand() { return faktuurAdresLand; }
	public void setFaktuurAdresLand(String _faktuurAdresLand) { faktuurAdresLand = _faktuurAdresLand; }
	public String getFaktuurAdresNaam1() { return faktuurAdresNaam1; }
	public void setFaktuurAdresNaam1(String _faktuurAdresNaam1) { faktuurAdresNaam1 = _faktuurAdresNaam1; }
	public String getFaktuurAdresNaam2() { return faktuurAdresNaam2; }
	public void setFaktuurAdresNaam2(String _faktuurAdresNaam2) { faktuurAdresNaam2 = _faktuurAdresNaam2; }
	public String getFaktuurAdresNaam3() { return faktuurAdresNaam3; }
	public void setFaktuurAdresNaam3(String _faktuurAdresNaam3) { faktuurAdresNaam3 = _faktuurAdresNaam3; }
	public String getFaktuurAdresPostkode() { return faktuurAdresPostkode; }
	public void setFaktuurAdresPostkode(String _faktuurAdresPostkode) { faktuurAdresPostkode = _faktuurAdresPostkode; }
	public String getFaktuurAdresStraat() { return faktuurAdresStraat; }
	public void setFaktuurAdresStraat(String _faktuurAdresStraat) { faktuurAdresStraat = _faktuurAdresStraat; }
	public String getFaktuurAdresWoonplaats() { return faktuurAdresWoonplaats; }
	public void setFaktuurAdresWoonplaats(String _faktuurAdresWoonplaats) { faktuurAdresWoonplaats = _faktuurAdresWoonplaats; }
}
