/*
 * Declares the persistence operations for Periodegroep, whose key is the plain String
 * periodegroepCode, so no separate key class is needed.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Periodegroep, keyed by periodegroepCode.
 */
public interface PeriodegroepManager extends PeriodegroepManagerFactory, Manager
{
	Periodegroep create(PeriodegroepDataBean _value) throws Exception;
	Periodegroep findByPrimaryKey(String _key) throws Exception;
	Periodegroep findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Periodegroep getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	/**
	 * generalUpdate and generalDelete take statement fragments as plain Strings instead of a Query
	 * or a key, so the compiler checks nothing about their content.
	 */
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
