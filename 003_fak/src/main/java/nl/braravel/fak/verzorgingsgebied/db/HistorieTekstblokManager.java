/*
 * Declares the persistence operations for HistorieTekstblok records: create from a bean, find,
 * find-or-create or remove by key, query, and bulk update or delete.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of HistorieTekstblok, keyed by admAdministratieNummer, hstFNummer, hstTTekstblokkode, hstTRegelnummer.
 */
public interface HistorieTekstblokManager extends HistorieTekstblokManagerFactory, Manager
{
	HistorieTekstblok create(HistorieTekstblokDataBean _value) throws Exception;
	/**
	 * The Object array key carries no type information, so the compiler does not check the count
	 * or order of its parts.
	 */
	HistorieTekstblok findByPrimaryKey(Object[] _key) throws Exception;
	HistorieTekstblok findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	HistorieTekstblok getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
