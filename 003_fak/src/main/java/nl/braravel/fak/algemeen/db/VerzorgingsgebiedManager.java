/*
 * Lists the operations on Verzorgingsgebied rows keyed by the verzorgingsgebiedNaam string:
 * creation from a bean, finders by key or Query, and bulk update and delete that take text
 * fragments.
 */
package nl.braravel.fak.algemeen.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Verzorgingsgebied, keyed by verzorgingsgebiedNaam.
 */
public interface VerzorgingsgebiedManager extends VerzorgingsgebiedManagerFactory, Manager
{
	Verzorgingsgebied create(VerzorgingsgebiedDataBean _value) throws Exception;
	Verzorgingsgebied findByPrimaryKey(String _key) throws Exception;
	Verzorgingsgebied findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Verzorgingsgebied getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
