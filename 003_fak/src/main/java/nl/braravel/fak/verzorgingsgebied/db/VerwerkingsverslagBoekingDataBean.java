/*
 * Serializable holder for VerwerkingsverslagBoeking values, with amounts as long starting at 0 and
 * strings starting as "". Setters store what they receive without checks, so negative amounts or
 * null strings pass through.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for VerwerkingsverslagBoeking.
 */
public class VerwerkingsverslagBoekingDataBean implements Serializable
{
	/**
	 * This is a primitive long, so unlike the String fields it can never be null.
	 */
	protected long faktuurBedragNietOpg = 0;
	protected String gebruikersCode = "";
	protected long goedBedragExclBTWNo = 0;
	protected String nawRegel1 = "";
	protected String nawRegel5 = "";

	public VerwerkingsverslagBoekingDataBean()
	{
	}

	public long getFaktuurBedragNietOpg() { return faktuurBedragNietOpg; }
	public void setFaktuurBedragNietOpg(long _faktuurBedragNietOpg) { faktuurBedragNietOpg = _faktuurBedragNietOpg; }
	public String getGebruikersCode() { return gebruikersCode; }
	public void setGebruikersCode(String _gebruikersCode) { gebruikersCode = _gebruikersCode; }
	public long getGoedBedragExclBTWNo() { return goedBedragExclBTWNo; }
	public void setGoedBedragExclBTWNo(long _goedBedragExclBTWNo) { goedBedragExclBTWNo = _goedBedragExclBTWNo; }
	public String getNawRegel1() { return nawRegel1; }
	public void setNawRegel1(String _nawRegel1) { nawRegel1 = _nawRegel1; }
	public String getNawRegel5() { return nawRegel5; }
	public void setNawRegel5(String _nawRegel5) { nawRegel5 = _nawRegel5; }
}
