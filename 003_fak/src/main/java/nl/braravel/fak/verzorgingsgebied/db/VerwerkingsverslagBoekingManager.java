/*
 * Declares data access for VerwerkingsverslagBoeking, whose key spans all five attributes,
 * including the two long amounts. The key-based methods therefore take all five values in one
 * Object[]. Bean-based creation, Query reads and bulk changes complete it; getInstance must be
 * called on VerwerkingsverslagBoekingManagerFactory.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of VerwerkingsverslagBoeking, keyed by faktuurBedragNietOpg, gebruikersCode, goedBedragExclBTWNo, nawRegel1, nawRegel5.
 */
public interface VerwerkingsverslagBoekingManager extends VerwerkingsverslagBoekingManagerFactory, Manager
{
	VerwerkingsverslagBoeking create(VerwerkingsverslagBoekingDataBean _value) throws Exception;
	VerwerkingsverslagBoeking findByPrimaryKey(Object[] _key) throws Exception;
	VerwerkingsverslagBoeking findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	VerwerkingsverslagBoeking getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
