/*
 * Describes one Tekstblok record: gebruiksgroepcode, fktDebiteurnummer, fktConceptNummer,
 * tekstblokkode, an int regelnummer and tekstRegel. It also provides key access, a data-bean
 * snapshot and a whole-bean update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Tekstblok (verzorgingsgebied, table TEKSTBLOK).
 */
public interface Tekstblok extends BusinessObject
{
	String getGebruiksgroepcode() throws Exception;
	void setGebruiksgroepcode(String _gebruiksgroepcode) throws Exception;
	String getFktDebiteurnummer() throws Exception;
	void setFktDebiteurnummer(String _fktDebiteurnummer) throws Exception;
	String getFktConceptNummer() throws Exception;
	void setFktConceptNummer(String _fktConceptNummer) throws Exception;
	String getTekstblokkode() throws Exception;
	void setTekstblokkode(String _tekstblokkode) throws Exception;
	/**
	 * This is the only numeric attribute and the last of the five key parts listed by
	 * TekstblokManager; tekstRegel is the one attribute outside the key.
	 */
	int getRegelnummer() throws Exception;
	void setRegelnummer(int _regelnummer) throws Exception;
	String getTekstRegel() throws Exception;
	void setTekstRegel(String _tekstRegel) throws Exception;
	Object getPrimaryKey() throws Exception;
	TekstblokDataBean getDataBean() throws Exception;
	TekstblokDataBean getTekstblokDataBean() throws Exception;
	void update(TekstblokDataBean _value) throws Exception;
}
