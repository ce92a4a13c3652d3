/*
 * Declares the data access for Factuur records under one String key: create from a
 * FactuurDataBean, look up, find or create, remove, fetch by Query and change many rows at once.
 * An implementation comes from FactuurManagerFactory.getInstance, because static interface methods
 * are not inherited by subinterfaces.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Factuur, keyed by fktConceptNummer.
 */
public interface FactuurManager extends FactuurManagerFactory, Manager
{
	Factuur create(FactuurDataBean _value) throws Exception;
	Factuur findByPrimaryKey(String _key) throws Exception;
	Factuur findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Factuur getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
