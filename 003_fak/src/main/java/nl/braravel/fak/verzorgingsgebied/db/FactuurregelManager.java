/*
 * Declares the data access for Factuurregel records under the three-part FactuurregelPK: create
 * from a FactuurregelDataBean, look up, find or create, remove, fetch by Query and change many
 * rows through SET and WHERE text. Instances come from FactuurregelManagerFactory.getInstance.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of Factuurregel, keyed by fktConceptNummer, fktRNummer, fktRSubnummer.
 */
public interface FactuurregelManager extends FactuurregelManagerFactory, Manager
{
	Factuurregel create(FactuurregelDataBean _value) throws Exception;
	Factuurregel findByPrimaryKey(FactuurregelPK _key) throws Exception;
	Factuurregel findOrCreate(FactuurregelPK _key) throws Exception;
	void removeByPrimaryKey(FactuurregelPK _key) throws Exception;
	Factuurregel getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
