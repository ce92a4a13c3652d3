/*
 * Serializable holder for the two VerslagBoeking strings, both starting as "" and set without
 * checks. Here bedragNietOpgemaakt is a String, while VerwerkingsverslagBoeking keeps its amounts
 * as long.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for VerslagBoeking.
 */
public class VerslagBoekingDataBean implements Serializable
{
	protected String bedragNietOpgemaakt = "";
	protected String gebruikersCode = "";

	public VerslagBoekingDataBean()
	{
	}

	public String getBedragNietOpgemaakt() { return bedragNietOpgemaakt; }
	public void setBedragNietOpgemaakt(String _bedragNietOpgemaakt) { bedragNietOpgemaakt = _bedragNietOpgemaakt; }
	public String getGebruikersCode() { return gebruikersCode; }
	public void setGebruikersCode(String _gebruikersCode) { gebruikersCode = _gebruikersCode; }
}
