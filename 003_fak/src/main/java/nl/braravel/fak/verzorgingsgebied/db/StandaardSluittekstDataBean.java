/*
 * Carries StandaardSluittekst values as a plain Serializable holder with no database link, so a
 * whole record can be moved at once. Fields start as "" or 0 rather than null, so a fresh bean
 * reads without null checks, but the setters store whatever they are given, null included.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for StandaardSluittekst.
 */
public class StandaardSluittekstDataBean implements Serializable
{
	protected String standaardSluittxtCode = "";
	protected String standaardSluittxtOmsch = "";
	protected String standaardSluittxtReftel = "";
	/**
	 * timDatum is an int while timTijd is a String; the bean does no conversion or validation
	 * between them, so any values pass through unchanged.
	 */
	protected int timDatum = 0;
	protected String timGebruiker = "";
	protected String timTijd = "";
	protected String timWerkstation = "";

	public StandaardSluittekstDataBean()
	{
	}

	public String getStandaardSluittxtCode() { return standaardSluittxtCode; }
	public void setStandaardSluittxtCode(String _standaardSluittxtCode) { standaardSluittxtCode = _standaardSluittxtCode; }
	public String getStandaardSluittxtOmsch() { return standaardSluittxtOmsch; }
	public void setStandaardSluittxtOmsch(String _standaardSluittxtOmsch) { standaardSluittxtOmsch = _standaardSluittxtOmsch; }
	public String getStandaardSluittxtReftel() { return standaardSluittxtReftel; }
	public void setStandaardSluittxtReftel(String _standaardSluittxtReftel) { standaardSluittxtReftel = _standaardSluittxtReftel; }
	public int getTimDatum() { return timDatum; }
	public void setTimDatum(int _timDatum) { timDatum = _timDatum; }
	public String getTimGebruiker() { return timGebruiker; }
	public void setTimGebruiker(String _timGebruiker) { timGebruiker = _timGebruiker; }
	public String getTimTijd() { return timTijd; }
	public void setTimTijd(String _timTijd) { timTijd = _timTijd; }
	public String getTimWerkstation() { return timWerkstation; }
	public void setTimWerkstation(String _timWerkstation) { timWerkstation = _timWerkstation; }
}
