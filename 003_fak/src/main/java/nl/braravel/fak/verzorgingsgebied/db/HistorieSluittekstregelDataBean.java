/*
 * Carries the three HistorieSluittekstregel values as plain fields for transfer, with direct
 * accessors and no logic.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for HistorieSluittekstregel.
 */
public class HistorieSluittekstregelDataBean implements Serializable
{
	protected String hstFNummer = "";
	/**
	 * Starts at 0, while the two String fields start as empty strings, so an unfilled bean never
	 * yields null.
	 */
	protected int hstSSluittxtRglnr = 0;
	protected String hstSSluittxtRglTekst = "";

	public HistorieSluittekstregelDataBean()
	{
	}

	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	public int getHstSSluittxtRglnr() { return hstSSluittxtRglnr; }
	public void setHstSSluittxtRglnr(int _hstSSluittxtRglnr) { hstSSluittxtRglnr = _hstSSluittxtRglnr; }
	public String getHstSSluittxtRglTekst() { return hstSSluittxtRglTekst; }
	public void setHstSSluittxtRglTekst(String _hstSSluittxtRglTekst) { hstSSluittxtRglTekst = _hstSSluittxtRglTekst; }
}
