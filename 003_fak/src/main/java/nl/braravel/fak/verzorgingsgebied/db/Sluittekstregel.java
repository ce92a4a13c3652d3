/*
 * Declares the Sluittekstregel object, which holds an fktConceptNummer, an int line number and a
 * line text. It reads the whole record as a SluittekstregelDataBean and updates from one.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Sluittekstregel (verzorgingsgebied, table SLUITTEKSTREGEL).
 */
public interface Sluittekstregel extends BusinessObject
{
	String getFktConceptNummer() throws Exception;
	void setFktConceptNummer(String _fktConceptNummer) throws Exception;
	/**
	 * The line number is an int and is the only non-String part of this record's key.
	 */
	int getSluittekstRegelnummer() throws Exception;
	void setSluittekstRegelnummer(int _sluittekstRegelnummer) throws Exception;
	String getSluittekstRegeltekst() throws Exception;
	void setSluittekstRegeltekst(String _sluittekstRegeltekst) throws Exception;
	Object getPrimaryKey() throws Exception;
	SluittekstregelDataBean getDataBean() throws Exception;
	SluittekstregelDataBean getSluittekstregelDataBean() throws Exception;
	void update(SluittekstregelDataBean _value) throws Exception;
}
