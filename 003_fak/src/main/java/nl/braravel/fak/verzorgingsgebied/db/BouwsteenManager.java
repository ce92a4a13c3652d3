package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Bouwsteen, keyed by bouwsteencode.
 */
public interface BouwsteenManager extends BouwsteenManagerFactory, Manager
{
	Bouwsteen create(BouwsteenDataBean _value) throws Exception;
	/**
	 * This single-column key is typed as String, so the compiler checks it, unlike the Object[]
	 * keys.
	 */
	Bouwsteen findByPrimaryKey(String _key) throws Exception;
	Bouwsteen findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	Bouwsteen getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	/**
	 * The set and where parts are plain text and are not checked at compile time.
	 */
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
