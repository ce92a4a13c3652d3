/*
 * Declares a business object for one HISTORIETEKSTBLOK line: three String values, an int line
 * number and the line text. Whole-record access goes through HistorieTekstblokDataBean, and every
 * method is declared to throw Exception.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * HistorieTekstblok (verzorgingsgebied, table HISTORIETEKSTBLOK).
 */
public interface HistorieTekstblok extends BusinessObject
{
	String getAdmAdministratieNummer() throws Exception;
	void setAdmAdministratieNummer(String _admAdministratieNummer) throws Exception;
	String getHstFNummer() throws Exception;
	void setHstFNummer(String _hstFNummer) throws Exception;
	String getHstTTekstblokkode() throws Exception;
	void setHstTTekstblokkode(String _hstTTekstblokkode) throws Exception;
	/**
	 * The int line number lets lines that share the other values be told apart and ordered
	 * numerically.
	 */
	int getHstTRegelnummer() throws Exception;
	void setHstTRegelnummer(int _hstTRegelnummer) throws Exception;
	String getHstTTekstRegel() throws Exception;
	void setHstTTekstRegel(String _hstTTekstRegel) throws Exception;
	Object getPrimaryKey() throws Exception;
	HistorieTekstblokDataBean getDataBean() throws Exception;
	HistorieTekstblokDataBean getHistorieTekstblokDataBean() throws Exception;
	void update(HistorieTekstblokDataBean _value) throws Exception;
}
