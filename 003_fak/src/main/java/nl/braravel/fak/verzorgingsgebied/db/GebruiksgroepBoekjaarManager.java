/*
 * Declares data access for GebruiksgroepBoekjaar records, whose two-part key is passed as an
 * Object[]. getFirstObject is not listed here but comes from GebruiksgroepBoekjaarManagerFactory,
 * which this interface extends, so every implementation must supply it too.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of GebruiksgroepBoekjaar, keyed by gebruiksgroepcode, gbrGBoekjaar.
 */
public interface GebruiksgroepBoekjaarManager extends GebruiksgroepBoekjaarManagerFactory, Manager
{
	GebruiksgroepBoekjaar create(GebruiksgroepBoekjaarDataBean _value) throws Exception;
	GebruiksgroepBoekjaar findByPrimaryKey(Object[] _key) throws Exception;
	GebruiksgroepBoekjaar findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
