/*
 * Declares persistence operations for Bloktekst records; the compound key travels as an Object
 * array whose element order and types this interface does not fix, queries return an untyped
 * Collection, and bulk changes take clause text.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Bloktekst, keyed by blokcode, bouwsteencode.
 */
public interface BloktekstManager extends BloktekstManagerFactory, Manager
{
	Bloktekst create(BloktekstDataBean _value) throws Exception;
	Bloktekst findByPrimaryKey(Object[] _key) throws Exception;
	Bloktekst findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	Bloktekst getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
