/*
 * Declares the persistence operations for HistorieSluittekstregel records, using an untyped Object
 * array as the key for lookup, find-or-create and removal.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of HistorieSluittekstregel, keyed by hstFNummer, hstSSluittxtRglnr.
 */
public interface HistorieSluittekstregelManager extends HistorieSluittekstregelManagerFactory, Manager
{
	HistorieSluittekstregel create(HistorieSluittekstregelDataBean _value) throws Exception;
	HistorieSluittekstregel findByPrimaryKey(Object[] _key) throws Exception;
	HistorieSluittekstregel findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	HistorieSluittekstregel getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	/**
	 * Both bulk methods take raw string fragments rather than a Query, and each returns an int
	 * result.
	 */
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
