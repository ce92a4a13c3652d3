package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of StandaardFactuur, keyed by stdFNummer.
 */
public interface StandaardFactuurManager extends StandaardFactuurManagerFactory, Manager
{
	/**
	 * The key of a StandaardFactuur is the single String stdFNummer, so find, create and remove
	 * take a String here rather than the Object[] used by the multi-part managers.
	 */
	StandaardFactuur create(StandaardFactuurDataBean _value) throws Exception;
	StandaardFactuur findByPrimaryKey(String _key) throws Exception;
	StandaardFactuur findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	StandaardFactuur getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	/**
	 * The set part and the where part are passed as two separate strings, and the method returns
	 * an int.
	 */
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
