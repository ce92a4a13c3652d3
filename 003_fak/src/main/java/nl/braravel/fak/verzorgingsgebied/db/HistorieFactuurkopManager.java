/*
 * Declares the persistence operations on HistorieFactuurkop records. Single-record lookups take a
 * HistorieFactuurkopPK that carries the two key values. Query-based reads return the first match
 * or a Collection, and the general update and delete methods act on whatever the given WHERE
 * string selects and return an int.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of HistorieFactuurkop, keyed by admAdministratieNummer, hstFNummer.
 */
public interface HistorieFactuurkopManager extends HistorieFactuurkopManagerFactory, Manager
{
	HistorieFactuurkop create(HistorieFactuurkopDataBean _value) throws Exception;
	HistorieFactuurkop findByPrimaryKey(HistorieFactuurkopPK _key) throws Exception;
	HistorieFactuurkop findOrCreate(HistorieFactuurkopPK _key) throws Exception;
	void removeByPrimaryKey(HistorieFactuurkopPK _key) throws Exception;
	HistorieFactuurkop getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
