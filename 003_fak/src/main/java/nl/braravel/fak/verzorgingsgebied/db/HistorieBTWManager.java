/*
 * Declares the persistence operations on HistorieBTW records, whose composite key is passed as an
 * Object[]. The interface does not fix the element order of that array, unlike
 * HistorieFactuurkopManager, which takes a key class. getInstance comes from
 * HistorieBTWManagerFactory.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of HistorieBTW, keyed by admAdministratieNummer, hstFNummer, hstBBTWToerekening.
 */
public interface HistorieBTWManager extends HistorieBTWManagerFactory, Manager
{
	HistorieBTW create(HistorieBTWDataBean _value) throws Exception;
	HistorieBTW findByPrimaryKey(Object[] _key) throws Exception;
	HistorieBTW findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	HistorieBTW getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
