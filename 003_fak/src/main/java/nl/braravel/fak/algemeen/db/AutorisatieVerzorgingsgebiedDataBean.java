/*
 * Carries the two AutorisatieVerzorgingsgebied attributes between layers without any database
 * access. Both fields start as "", so a fresh bean never yields null, while the setters store null
 * as given.
 */
package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * Transfer bean for AutorisatieVerzorgingsgebied.
 */
public class AutorisatieVerzorgingsgebiedDataBean implements Serializable
{
	protected String gebruikersCode = "";
	protected String verzorgingsgebiedNaam = "";

	public AutorisatieVerzorgingsgebiedDataBean()
	{
	}

	public String getGebruikersCode() { return gebruikersCode; }
	public void setGebruikersCode(String _gebruikersCode) { gebruikersCode = _gebruikersCode; }
	public String getVerzorgingsgebiedNaam() { return verzorgingsgebiedNaam; }
	public void setVerzorgingsgebiedNaam(String _verzorgingsgebiedNaam) { verzorgingsgebiedNaam = _verzorgingsgebiedNaam; }
}
