/*
 * Serializable holder for the two string codes of an AutorisatieGebruiksgroep record.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for AutorisatieGebruiksgroep.
 */
public class AutorisatieGebruiksgroepDataBean implements Serializable
{
	/**
	 * Both fields start as empty strings; the setters store their argument as given, null
	 * included.
	 */
	protected String gebruikersCode = "";
	protected String gebruiksgroepcode = "";

	public AutorisatieGebruiksgroepDataBean()
	{
	}

	public String getGebruikersCode() { return gebruikersCode; }
	public void setGebruikersCode(String _gebruikersCode) { gebruikersCode = _gebruikersCode; }
	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
}
