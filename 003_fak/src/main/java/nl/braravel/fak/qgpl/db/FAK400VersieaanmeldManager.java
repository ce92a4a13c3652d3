/*
 * Declares typed access to FAK400Versieaanmeld records by a single user-code string: creation from
 * a bean, finding, find-or-create, removal, first match of a query, and bulk SQL update and
 * delete.
 */
package nl.braravel.fak.qgpl.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager of FAK400Versieaanmeld, keyed by gebruikersCode.
 */
public interface FAK400VersieaanmeldManager extends FAK400VersieaanmeldManagerFactory, Manager
{
	FAK400Versieaanmeld create(FAK400VersieaanmeldDataBean _value) throws Exception;
	FAK400Versieaanmeld findByPrimaryKey(String _key) throws Exception;
	/**
	 * Returns the stored record for the key, or creates and saves a new one that carries only that
	 * key.
	 */
	FAK400Versieaanmeld findOrCreate(String _key) throws Exception;
	void removeByPrimaryKey(String _key) throws Exception;
	FAK400Versieaanmeld getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	/**
	 * Takes raw SQL fragments for the SET and WHERE parts and returns an int count.
	 */
	int generalUpdate(String _setPart, String _wherePart) throws Exception;
	int generalDelete(String _wherePart) throws Exception;
}
