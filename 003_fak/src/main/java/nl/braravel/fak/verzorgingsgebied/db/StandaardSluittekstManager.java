/*
 * Declares data access for StandaardSluittekst with a single String key, covering bean-based
 * creation, key lookups, Query reads and bulk changes from string parts. Obtain it through
 * StandaardSluittekstManagerFactory.getInstance, since static interface methods are not inherited
 * here.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of StandaardSluittekst, keyed by standaardSluittxtCode.
 */
public interface StandaardSluittekstManager extends StandaardSluittekstManagerFactory, Manager
{
	StandaardSluittekst create(StandaardSluittekstDataBean _value) throws Exception;
	StandaardSluittekst findByPrimaryKey(String _key) throws Exception;
	StandaardSluittekst findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	StandaardSluittekst getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
