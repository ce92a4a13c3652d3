/*
 * Declares one AUTORISATIEGEBRUIKSGROEP record that pairs a user code with a usage group code,
 * with reading and updating through a data bean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * AutorisatieGebruiksgroep (verzorgingsgebied, table AUTORISATIEGEBRUIKSGROEP).
 */
public interface AutorisatieGebruiksgroep extends BusinessObject
{
	String getGebruikersCode() throws Exception;
	void setGebruikersCode(String _gebruikersCode) throws Exception;
	String getGebruiksgroepcode() throws Exception;
	void setGebruiksgroepcode(String _gebruiksgroepcode) throws Exception;
	/**
	 * The manager finds these records by an Object[] key, not by a single string.
	 */
	Object getPrimaryKey() throws Exception;
	AutorisatieGebruiksgroepDataBean getDataBean() throws Exception;
	AutorisatieGebruiksgroepDataBean getAutorisatieGebruiksgroepDataBean() throws Exception;
	void update(AutorisatieGebruiksgroepDataBean _value) throws Exception;
}
