/*
 * Describes one StandaardSluittekst record as get/set pairs for its code, description, reference
 * and four tim attributes, together with key access, a data-bean snapshot and a whole-bean update.
 * Every accessor is declared to throw Exception, so callers must handle failures even on reads.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * StandaardSluittekst (verzorgingsgebied, table STANDAARDSLUITTEKST).
 */
public interface StandaardSluittekst extends BusinessObject
{
	String getStandaardSluittxtCode() throws Exception;
	void setStandaardSluittxtCode(String _standaardSluittxtCode) throws Exception;
	String getStandaardSluittxtOmsch() throws Exception;
	void setStandaardSluittxtOmsch(String _standaardSluittxtOmsch) throws Exception;
	String getStandaardSluittxtReftel() throws Exception;
	void setStandaardSluittxtReftel(String _standaardSluittxtReftel) throws Exception;
	int getTimDatum() throws Exception;
	void setTimDatum(int _timDatum) throws Exception;
	String getTimGebruiker() throws Exception;
	void setTimGebruiker(String _timGebruiker) throws Exception;
	String getTimTijd() throws Exception;
	void setTimTijd(String _timTijd) throws Exception;
	String getTimWerkstation() throws Exception;
	void setTimWerkstation(String _timWerkstation) throws Exception;
	/**
	 * Returns Object so all business objects share one signature; here it is the code alone,
	 * matching the String key of StandaardSluittekstManager.
	 */
	Object getPrimaryKey() throws Exception;
	StandaardSluittekstDataBean getDataBean() throws Exception;
	StandaardSluittekstDataBean getStandaardSluittekstDataBean() throws Exception;
	void update(StandaardSluittekstDataBean _value) throws Exception;
}
