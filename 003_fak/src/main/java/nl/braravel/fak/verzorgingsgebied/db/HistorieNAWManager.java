/*
 * Declares the persistence operations for HistorieNAW records, using a typed HistorieNAWPK key for
 * lookup and removal instead of an untyped array.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of HistorieNAW, keyed by admAdministratieNummer, hstFNummer, hstNSoortVGF.
 */
public interface HistorieNAWManager extends HistorieNAWManagerFactory, Manager
{
	HistorieNAW create(HistorieNAWDataBean _value) throws Exception;
	HistorieNAW findByPrimaryKey(HistorieNAWPK _key) throws Exception;
	/**
	 * Takes the same typed key as findByPrimaryKey, so one HistorieNAWPK instance can serve both
	 * calls.
	 */
	HistorieNAW findOrCreate(HistorieNAWPK _key) throws Exception;
	void removeByPrimaryKey(HistorieNAWPK _key) throws Exception;
	HistorieNAW getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
