/*
 * Declares data access for VerslagBoeking. Because both attributes form the key, a row is found or
 * removed by passing both strings as one Object[]. The other methods cover bean-based creation,
 * Query reads and bulk changes; call getInstance on VerslagBoekingManagerFactory.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of VerslagBoeking, keyed by bedragNietOpgemaakt, gebruikersCode.
 */
public interface VerslagBoekingManager extends VerslagBoekingManagerFactory, Manager
{
	VerslagBoeking create(VerslagBoekingDataBean _value) throws Exception;
	VerslagBoeking findByPrimaryKey(Object[] _key) throws Exception;
	VerslagBoeking findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	VerslagBoeking getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
