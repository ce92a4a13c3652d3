/*
 * Declares the persistence operations on Gebruiksgroep records, looked up by a single String key
 * or selected by Query. The collection query and the static getInstance entry points come from
 * GebruiksgroepManagerFactory.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Gebruiksgroep, keyed by gebruiksgroepcode.
 */
public interface GebruiksgroepManager extends GebruiksgroepManagerFactory, Manager
{
	Gebruiksgroep create(GebruiksgroepDataBean _value) throws Exception;
	Gebruiksgroep findByPrimaryKey(String _key) throws Exception;
	Gebruiksgroep findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Gebruiksgroep getFirstObject(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
