/*
 * Lists the operations on AutorisatieVerzorgingsgebied rows. Keys are Object arrays with
 * gebruikersCode first and verzorgingsgebiedNaam second, which is the order
 * AutorisatieVerzorgingsgebiedManager_Impl reads them in.
 */
package nl.braravel.fak.algemeen.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of AutorisatieVerzorgingsgebied, keyed by gebruikersCode, verzorgingsgebiedNaam.
 */
public interface AutorisatieVerzorgingsgebiedManager extends AutorisatieVerzorgingsgebiedManagerFactory, Manager
{
	AutorisatieVerzorgingsgebied create(AutorisatieVerzorgingsgebiedDataBean _value) throws Exception;
	AutorisatieVerzorgingsgebied findByPrimaryKey(Object[] _key) throws Exception;
	/**
	 * Returns the stored row, or, on a FinderException, saves a new one that holds only the key.
	 */
	AutorisatieVerzorgingsgebied findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	AutorisatieVerzorgingsgebied getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
