/*
 * Declares the persistence operations for NAWExtend records. Records are created from a
 * NAWExtendDataBean and are looked up, fetched or made, and removed by the three-part NAWExtendPK.
 * They can also be selected through a Query object. Every operation throws Exception.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of NAWExtend, keyed by fktConceptNummer, gebruiksgroepcode, nawSoortVG.
 */
public interface NAWExtendManager extends NAWExtendManagerFactory, Manager
{
	NAWExtend create(NAWExtendDataBean _value) throws Exception;
	NAWExtend findByPrimaryKey(NAWExtendPK _key) throws Exception;
	NAWExtend findOrCreate(NAWExtendPK _key) throws Exception;
	void removeByPrimaryKey(NAWExtendPK _key) throws Exception;
	NAWExtend getFirstObject(Query _query) throws Exception;
	/**
	 * Returns a raw Collection, so its elements come back as Object and callers must cast them.
	 */
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
