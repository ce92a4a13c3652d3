/*
 * Carries the single KlantCategorie value for transfer; the field starts as an empty string, so
 * the getter returns "" until it is set.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for KlantCategorie.
 */
public class KlantCategorieDataBean implements Serializable
{
	protected String katVerzamelenJN = "";

	public KlantCategorieDataBean()
	{
	}

	public String getKatVerzamelenJN() { return katVerzamelenJN; }
	public void setKatVerzamelenJN(String _katVerzamelenJN) { katVerzamelenJN = _katVerzamelenJN; }
}
