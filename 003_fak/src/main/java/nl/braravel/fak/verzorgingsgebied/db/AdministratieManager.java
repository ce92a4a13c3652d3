/*
 * Declares typed access to Administratie records by a single string key: creation from a bean,
 * find, find-or-create, removal, first or all matches of a query, and bulk update and delete from
 * SQL fragments.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Administratie, keyed by admAdministratieNummer.
 */
public interface AdministratieManager extends AdministratieManagerFactory, Manager
{
	Administratie create(AdministratieDataBean _value) throws Exception;
	Administratie findByPrimaryKey(String _key) throws Exception;
	Administratie findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Administratie getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
