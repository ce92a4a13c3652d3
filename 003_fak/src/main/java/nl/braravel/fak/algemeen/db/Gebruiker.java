/*
 * Declares one GEBRUIKER row as a business object with four string attributes, keyed by
 * gebruikersCode; Gebruiker_Impl implements it.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Gebruiker (algemeen, table GEBRUIKER).
 */
public interface Gebruiker extends BusinessObject
{
	String getGebruikersCode() throws Exception;
	void setGebruikersCode(String _gebruikersCode) throws Exception;
	String getGebrAutCode() throws Exception;
	void setGebrAutCode(String _gebrAutCode) throws Exception;
	String getGebrSecurityKontrole() throws Exception;
	void setGebrSecurityKontrole(String _gebrSecurityKontrole) throws Exception;
	String getGebruikersNaam() throws Exception;
	void setGebruikersNaam(String _gebruikersNaam) throws Exception;
	/**
	 * In Gebruiker_Impl this is the trimmed gebruikersCode string itself, not an array.
	 */
	Object getPrimaryKey() throws Exception;
	GebruikerDataBean getDataBean() throws Exception;
	GebruikerDataBean getGebruikerDataBean() throws Exception;
	void update(GebruikerDataBean _value) throws Exception;
}
