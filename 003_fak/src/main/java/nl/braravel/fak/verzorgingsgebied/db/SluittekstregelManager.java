/*
 * Declares the persistence operations for Sluittekstregel records; unlike the other managers here
 * it has no key class and takes the key as an Object array.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Sluittekstregel, keyed by fktConceptNummer, sluittekstRegelnummer.
 */
public interface SluittekstregelManager extends SluittekstregelManagerFactory, Manager
{
	Sluittekstregel create(SluittekstregelDataBean _value) throws Exception;
	/**
	 * The compiler does not check an Object[] key, so the number, order and types of its elements
	 * must match what the implementation behind getInstance expects.
	 */
	Sluittekstregel findByPrimaryKey(Object[] _key) throws Exception;
	Sluittekstregel findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	Sluittekstregel getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
