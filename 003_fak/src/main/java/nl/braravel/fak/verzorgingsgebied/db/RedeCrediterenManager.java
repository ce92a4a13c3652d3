/*
 * Declares the persistence operations for RedeCrediteren records, which are found and removed by a
 * RedeCrediterenPK of gebruiksgroepcode and rcCodeTekst.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of RedeCrediteren, keyed by gebruiksgroepcode, rcCodeTekst.
 */
public interface RedeCrediterenManager extends RedeCrediterenManagerFactory, Manager
{
	RedeCrediteren create(RedeCrediterenDataBean _value) throws Exception;
	RedeCrediteren findByPrimaryKey(RedeCrediterenPK _key) throws Exception;
	RedeCrediteren findOrCreate(RedeCrediterenPK _key) throws Exception;
	void removeByPrimaryKey(RedeCrediterenPK _key) throws Exception;
	/**
	 * Returns a single RedeCrediteren for a Query, while getCollection returns a raw Collection
	 * for the same kind of Query.
	 */
	RedeCrediteren getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
