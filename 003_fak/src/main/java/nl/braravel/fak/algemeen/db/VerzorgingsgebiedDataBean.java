/*
 * Carries the two Verzorgingsgebied attributes for transfer. Both start as "", so a fresh bean
 * returns no null, while the setters store null as given.
 */
package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * Transfer bean for Verzorgingsgebied.
 */
public class VerzorgingsgebiedDataBean implements Serializable
{
	protected String verzorgingsgebiedNaam = "";
	protected String verzGebiedTekst = "";

	public VerzorgingsgebiedDataBean()
	{
	}

	public String getVerzorgingsgebiedNaam() { return verzorgingsgebiedNaam; }
	public void setVerzorgingsgebiedNaam(String _verzorgingsgebiedNaam) { verzorgingsgebiedNaam = _verzorgingsgebiedNaam; }
	public String getVerzGebiedTekst() { return verzGebiedTekst; }
	public void setVerzGebiedTekst(String _verzGebiedTekst) { verzGebiedTekst = _verzGebiedTekst; }
}
