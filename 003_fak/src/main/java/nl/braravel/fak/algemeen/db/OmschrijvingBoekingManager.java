/*
 * Lists the operations on OmschrijvingBoeking rows keyed by the volgnummerOmschrijving string:
 * creation from a bean, key lookups, reads by Query, and bulk update and delete.
 */
package nl.braravel.fak.algemeen.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of OmschrijvingBoeking, keyed by volgnummerOmschrijving.
 */
public interface OmschrijvingBoekingManager extends OmschrijvingBoekingManagerFactory, Manager
{
	OmschrijvingBoeking create(OmschrijvingBoekingDataBean _value) throws Exception;
	OmschrijvingBoeking findByPrimaryKey(String _key) throws Exception;
	/**
	 * The key is a single String, unlike the Object array used by the composite-key manager.
	 */
	OmschrijvingBoeking findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	OmschrijvingBoeking getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
