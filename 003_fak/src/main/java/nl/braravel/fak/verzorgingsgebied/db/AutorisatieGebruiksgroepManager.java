/*
 * Declares typed access to AutorisatieGebruiksgroep records keyed by an Object[] of values:
 * creation, finding, find-or-create, removal, first match of a query, and bulk SQL update and
 * delete.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of AutorisatieGebruiksgroep, keyed by gebruikersCode, gebruiksgroepcode.
 */
public interface AutorisatieGebruiksgroepManager extends AutorisatieGebruiksgroepManagerFactory, Manager
{
	AutorisatieGebruiksgroep create(AutorisatieGebruiksgroepDataBean _value) throws Exception;
	AutorisatieGebruiksgroep findByPrimaryKey(Object[] _key) throws Exception;
	AutorisatieGebruiksgroep findOrCreate(Object[] _key) throws Exception;
	void removeByPrimaryKey(Object[] _key) throws Exception;
	/**
	 * getCollection is not declared here but in AutorisatieGebruiksgroepManagerFactory, which this
	 * interface extends.
	 */
	AutorisatieGebruiksgroep getFirstObject(Query _query) throws Exception;
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
