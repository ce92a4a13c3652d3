/*
 * Describes one StandaardSluittekstRegel record: a code named like the StandaardSluittekst key, an
 * int line number and its text, with key access, a data-bean snapshot and a whole-bean update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * StandaardSluittekstRegel (verzorgingsgebied, table STANDAARDSLUITTEKSTREGEL).
 */
public interface StandaardSluittekstRegel extends BusinessObject
{
	String getStandaardSluittxtCode() throws Exception;
	void setStandaardSluittxtCode(String _standaardSluittxtCode) throws Exception;
	/**
	 * Together with the code, this forms the two-part key used by StandaardSluittekstRegelManager.
	 */
	int getStandaardSluittxtRglnr() throws Exception;
	void setStandaardSluittxtRglnr(int _standaardSluittxtRglnr) throws Exception;
	String getStandaardSluittxtTekst() throws Exception;
	void setStandaardSluittxtTekst(String _standaardSluittxtTekst) throws Exception;
	Object getPrimaryKey() throws Exception;
	StandaardSluittekstRegelDataBean getDataBean() throws Exception;
	StandaardSluittekstRegelDataBean getStandaardSluittekstRegelDataBean() throws Exception;
	void update(StandaardSluittekstRegelDataBean _value) throws Exception;
}
