/*
 * Lists the operations on Gebruiker rows, keyed by a single gebruikersCode string. getCollection
 * comes from GebruikerManagerFactory, which this interface extends.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Gebruiker, keyed by gebruikersCode.
 */
public interface GebruikerManager extends GebruikerManagerFactory, Manager
{
	Gebruiker create(GebruikerDataBean _value) throws Exception;
	/**
	 * GebruikerManager_Impl wraps this key in a one-element array before the lookup.
	 */
	Gebruiker findByPrimaryKey(String _key) throws Exception;
	Gebruiker findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Gebruiker getFirstObject(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
