/*
 * Declares data access for Tekstblok, with the five-part key passed as one Object[] to the
 * key-based methods, alongside bean-based creation, Query reads and bulk changes from string
 * parts. getInstance lives on TekstblokManagerFactory and must be called there.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Tekstblok, keyed by gebruiksgroepcode, fktDebiteurnummer, fktConceptNummer, tekstblokkode, regelnummer.
 */
public interface TekstblokManager extends TekstblokManagerFactory, Manager
{
	Tekstblok create(TekstblokDataBean _value) throws Exception;
	Tekstblok findByPrimaryKey(Object[] _key) throws Exception;
	Tekstblok findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	Tekstblok getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
