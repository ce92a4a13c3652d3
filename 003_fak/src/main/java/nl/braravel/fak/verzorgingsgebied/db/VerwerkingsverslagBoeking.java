/*
 * Describes one VerwerkingsverslagBoeking record: two long amounts, a gebruikersCode and two
 * nawRegel strings, with key access, a data-bean snapshot and a whole-bean update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * VerwerkingsverslagBoeking (verzorgingsgebied, table VERWERKINGSVERSLAGBOEKING).
 */
public interface VerwerkingsverslagBoeking extends BusinessObject
{
	/**
	 * The amounts are long, not a decimal type; the interface does not state which unit these
	 * numbers use.
	 */
	long getFaktuurBedragNietOpg() throws Exception;
	void setFaktuurBedragNietOpg(long _faktuurBedragNietOpg) throws Exception;
	String getGebruikersCode() throws Exception;
	void setGebruikersCode(String _gebruikersCode) throws Exception;
	long getGoedBedragExclBTWNo() throws Exception;
	void setGoedBedragExclBTWNo(long _goedBedragExclBTWNo) throws Exception;
	String getNawRegel1() throws Exception;
	void setNawRegel1(String _nawRegel1) throws Exception;
	String getNawRegel5() throws Exception;
	void setNawRegel5(String _nawRegel5) throws Exception;
	Object getPrimaryKey() throws Exception;
	VerwerkingsverslagBoekingDataBean getDataBean() throws Exception;
	VerwerkingsverslagBoekingDataBean getVerwerkingsverslagBoekingDataBean() throws Exception;
	void update(VerwerkingsverslagBoekingDataBean _value) throws Exception;
}
