/*
 * Declares one OMSCHRIJVINGBOEKING row as a business object. volgnummerOmschrijving is the key,
 * held as a string, beside five description attributes, with conversion to and from
 * OmschrijvingBoekingDataBean and a bulk update.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

/**
 * OmschrijvingBoeking (algemeen, table OMSCHRIJVINGBOEKING).
 */
public interface OmschrijvingBoeking extends BusinessObject
{
	String getVolgnummerOmschrijving() throws Exception;
	void setVolgnummerOmschrijving(String _volgnummerOmschrijving) throws Exception;
	String getOmschrijving() throws Exception;
	void setOmschrijving(String _omschrijving) throws Exception;
	String getOmschrijvingBTW() throws Exception;
	void setOmschrijvingBTW(String _omschrijvingBTW) throws Exception;
	String getOmschrijvingDebiteur() throws Exception;
	void setOmschrijvingDebiteur(String _omschrijvingDebiteur) throws Exception;
	String getOmschrijvingKorting() throws Exception;
	void setOmschrijvingKorting(String _omschrijvingKorting) throws Exception;
	String getOmschrijvingRegel() throws Exception;
	void setOmschrijvingRegel(String _omschrijvingRegel) throws Exception;
	/**
	 * Declared as Object, so callers cast; OmschrijvingBoekingManager keys rows by the
	 * volgnummerOmschrijving string.
	 */
	Object getPrimaryKey() throws Exception;
	OmschrijvingBoekingDataBean getDataBean() throws Exception;
	OmschrijvingBoekingDataBean getOmschrijvingBoekingDataBean() throws Exception;
	void update(OmschrijvingBoekingDataBean _value) throws Exception;
}
