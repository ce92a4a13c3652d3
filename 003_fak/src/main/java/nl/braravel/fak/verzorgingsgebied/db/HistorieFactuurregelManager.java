/*
 * Declares the persistence contract for HistorieFactuurregel records. It covers creating a record
 * from a data bean, finding, finding-or-creating or removing one by key, reading through a Query,
 * and bulk update or delete from string fragments.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of HistorieFactuurregel, keyed by admAdministratieNummer, hstFNummer, hstRRglNummer.
 */
public interface HistorieFactuurregelManager extends HistorieFactuurregelManagerFactory, Manager
{
	HistorieFactuurregel create(HistorieFactuurregelDataBean _value) throws Exception;
	/**
	 * The key is an untyped Object array, so the compiler does not check the count or the types of
	 * its parts.
	 */
	HistorieFactuurregel findByPrimaryKey(Object[] _key) throws Exception;
	HistorieFactuurregel findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	HistorieFactuurregel getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
