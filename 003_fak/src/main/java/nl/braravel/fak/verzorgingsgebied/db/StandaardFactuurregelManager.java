/*
 * Declares the operations on StandaardFactuurregel rows: bean-based creation, lookup and removal
 * by a composite key passed as one Object[], Query-based reads, and bulk changes from string
 * parts. Its getInstance methods must be called on StandaardFactuurregelManagerFactory, because
 * Java does not inherit static interface methods.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of StandaardFactuurregel, keyed by stdFNummer, stdFrNummer.
 */
public interface StandaardFactuurregelManager extends StandaardFactuurregelManagerFactory, Manager
{
	StandaardFactuurregel create(StandaardFactuurregelDataBean _value) throws Exception;
	StandaardFactuurregel findByPrimaryKey(Object[] _key) throws Exception;
	StandaardFactuurregel findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	StandaardFactuurregel getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
