/*
 * Declares persistence operations for FISBTW records keyed by a FISBTWPK object holding four key
 * values; queries come back as an untyped Collection, and bulk update and delete take clause
 * strings.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of FISBTW, keyed by fISBedrijf, fISVestiging, fISBoekjaar, toerekening.
 */
public interface FISBTWManager extends FISBTWManagerFactory, Manager
{
	FISBTW create(FISBTWDataBean _value) throws Exception;
	FISBTW findByPrimaryKey(FISBTWPK _key) throws Exception;
	FISBTW findOrCreate(FISBTWPK _key) throws Exception;
	void removeByPrimaryKey(FISBTWPK _key) throws Exception;
	FISBTW getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
