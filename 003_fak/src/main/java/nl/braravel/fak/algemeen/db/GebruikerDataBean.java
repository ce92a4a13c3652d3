/*
 * Carries the four Gebruiker attributes between layers without any database access. Every field
 * starts as "", so a new bean returns empty strings, not null. The setters store what they are
 * given, null included; Gebruiker_Impl's setters turn null into "" when the bean is copied in.
 */
package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * Transfer bean for Gebruiker.
 */
public class GebruikerDataBean implements Serializable
{
	protected String gebruikersCode = "";
	protected String gebrAutCode = "";
	protected String gebrSecurityKontrole = "";
	protected String gebruikersNaam = "";

	public GebruikerDataBean()
	{
	}

	public String getGebruikersCode() { return gebruikersCode; }
	public void setGebruikersCode(String _gebruikersCode) { gebruikersCode = _gebruikersCode; }
	public String getGebrAutCode() { return gebrAutCode; }
	public void setGebrAutCode(String _gebrAutCode) { gebrAutCode = _gebrAutCode; }
	public String getGebrSecurityKontrole() { return gebrSecurityKontrole; }
	public void setGebrSecurityKontrole(String _gebrSecurityKontrole) { gebrSecurityKontrole = _gebrSecurityKontrole; }
	public String getGebruikersNaam() { return gebruikersNaam; }
	public void setGebruikersNaam(String _gebruikersNaam) { gebruikersNaam = _gebruikersNaam; }
}
