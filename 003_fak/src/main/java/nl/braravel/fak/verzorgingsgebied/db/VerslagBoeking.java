/*
 * Describes one VerslagBoeking record with just two String attributes, bedragNietOpgemaakt and
 * gebruikersCode. Per VerslagBoekingManager these two also make up its whole key; the interface
 * adds a data-bean snapshot and a whole-bean update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * VerslagBoeking (verzorgingsgebied, table VERSLAGBOEKING).
 */
public interface VerslagBoeking extends BusinessObject
{
	String getBedragNietOpgemaakt() throws Exception;
	void setBedragNietOpgemaakt(String _bedragNietOpgemaakt) throws Exception;
	String getGebruikersCode() throws Exception;
	void setGebruikersCode(String _gebruikersCode) throws Exception;
	Object getPrimaryKey() throws Exception;
	VerslagBoekingDataBean getDataBean() throws Exception;
	VerslagBoekingDataBean getVerslagBoekingDataBean() throws Exception;
	void update(VerslagBoekingDataBean _value) throws Exception;
}
