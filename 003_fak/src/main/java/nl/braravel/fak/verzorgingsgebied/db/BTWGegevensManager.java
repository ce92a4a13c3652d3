/*
 * Declares typed access to BTWGegevens records by an Object[] key: creation from a bean, find,
 * find-or-create, removal, first or all matches of a query, and bulk update and delete from SQL
 * fragments.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of BTWGegevens, keyed by fktConceptNummer, bTWToerekening.
 */
public interface BTWGegevensManager extends BTWGegevensManagerFactory, Manager
{
	BTWGegevens create(BTWGegevensDataBean _value) throws Exception;
	BTWGegevens findByPrimaryKey(Object[] _key) throws Exception;
	BTWGegevens findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	BTWGegevens getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
