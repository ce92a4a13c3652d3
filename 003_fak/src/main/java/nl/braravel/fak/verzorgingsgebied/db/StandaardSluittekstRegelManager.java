/*
 * Declares data access for StandaardSluittekstRegel. Its key of code and line number is passed as
 * one Object[] to the key-based methods, and the interface also covers bean-based creation, Query
 * reads and bulk changes from string parts. Call getInstance on
 * StandaardSluittekstRegelManagerFactory, because static interface methods are not inherited.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of StandaardSluittekstRegel, keyed by standaardSluittxtCode, standaardSluittxtRglnr.
 */
public interface StandaardSluittekstRegelManager extends StandaardSluittekstRegelManagerFactory, Manager
{
	StandaardSluittekstRegel create(StandaardSluittekstRegelDataBean _value) throws Exception;
	StandaardSluittekstRegel findByPrimaryKey(Object[] _key) throws Exception;
	StandaardSluittekstRegel findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	StandaardSluittekstRegel getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
