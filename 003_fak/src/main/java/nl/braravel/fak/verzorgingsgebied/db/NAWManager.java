/*
 * Declares the persistence operations for NAW records, keyed by the two-part NAWPK, with the same
 * set of calls as NAWExtendManager. Static interface methods are not inherited, so the instance is
 * obtained as NAWManagerFactory.getInstance, not through NAWManager.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of NAW, keyed by fktConceptNummer, nawSoortVG.
 */
public interface NAWManager extends NAWManagerFactory, Manager
{
	NAW create(NAWDataBean _value) throws Exception;
	NAW findByPrimaryKey(NAWPK _key) throws Exception;
	NAW findOrCreate(NAWPK _key) throws Exception;
	void removeByPrimaryKey(NAWPK _key) throws Exception;
	NAW getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
