/*
 * Declares the persistence operations for Blok records, addressed by a single String key;
 * single-row lookups return Blok, query results come back as an untyped Collection, and bulk
 * update and delete take their clause text as strings.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Blok, keyed by blokcode.
 */
public interface BlokManager extends BlokManagerFactory, Manager
{
	Blok create(BlokDataBean _value) throws Exception;
	Blok findByPrimaryKey(String _key) throws Exception;
	Blok findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Blok getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
