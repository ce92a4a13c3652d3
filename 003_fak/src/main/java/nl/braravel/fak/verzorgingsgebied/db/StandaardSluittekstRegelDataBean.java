/*
 * Holds StandaardSluittekstRegel values as a Serializable transfer object, with defaults of "" and
 * 0 and no checks in its setters.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for StandaardSluittekstRegel.
 */
public class StandaardSluittekstRegelDataBean implements Serializable
{
	protected String standaardSluittxtCode = "";
	/**
	 * Stays 0 unless set, so a bean passed on without a line number carries 0 as that key part.
	 */
	protected int standaardSluittxtRglnr = 0;
	protected String standaardSluittxtTekst = "";

	public StandaardSluittekstRegelDataBean()
	{
	}

	public String getStandaardSluittxtCode() { return standaardSluittxtCode; }
	public void setStandaardSluittxtCode(String _standaardSluittxtCode) { standaardSluittxtCode = _standaardSluittxtCode; }
	public int getStandaardSluittxtRglnr() { return standaardSluittxtRglnr; }
	public void setStandaardSluittxtRglnr(int _standaardSluittxtRglnr) { standaardSluittxtRglnr = _standaardSluittxtRglnr; }
	public String getStandaardSluittxtTekst() { return standaardSluittxtTekst; }
	public void setStandaardSluittxtTekst(String _standaardSluittxtTekst) { standaardSluittxtTekst = _standaardSluittxtTekst; }
}
