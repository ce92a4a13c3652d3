/*
 * Declares the persistence operations for KlantCategorie records.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of KlantCategorie, keyed by katVerzamelenJN.
 */
public interface KlantCategorieManager extends KlantCategorieManagerFactory, Manager
{
	KlantCategorie create(KlantCategorieDataBean _value) throws Exception;
	/**
	 * The key is a single String, matching the one value the record exposes, so callers pass that
	 * value directly.
	 */
	KlantCategorie findByPrimaryKey(String _key) throws Exception;
	KlantCategorie findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	KlantCategorie getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
