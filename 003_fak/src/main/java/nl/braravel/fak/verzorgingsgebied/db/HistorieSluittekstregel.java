/*
 * Declares a business object for one HISTORIESLUITTEKSTREGEL line, holding a String number, an int
 * line number and the line text. Each value can be read or written singly, or all together through
 * the data bean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * HistorieSluittekstregel (verzorgingsgebied, table HISTORIESLUITTEKSTREGEL).
 */
public interface HistorieSluittekstregel extends BusinessObject
{
	String getHstFNummer() throws Exception;
	void setHstFNummer(String _hstFNummer) throws Exception;
	/**
	 * The line number is an int, so lines can be compared and ordered numerically.
	 */
	int getHstSSluittxtRglnr() throws Exception;
	void setHstSSluittxtRglnr(int _hstSSluittxtRglnr) throws Exception;
	String getHstSSluittxtRglTekst() throws Exception;
	void setHstSSluittxtRglTekst(String _hstSSluittxtRglTekst) throws Exception;
	Object getPrimaryKey() throws Exception;
	HistorieSluittekstregelDataBean getDataBean() throws Exception;
	HistorieSluittekstregelDataBean getHistorieSluittekstregelDataBean() throws Exception;
	void update(HistorieSluittekstregelDataBean _value) throws Exception;
}
