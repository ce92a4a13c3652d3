/*
 * Declares the persistence operations for IngisSettings, keyed by two strings. create takes
 * dataOmgeving and administratie directly, while find-or-create, lookup and removal take an
 * IngisSettingsPK holding the same pair. Query results come back as one object, a raw Collection
 * or DOM output. Implementations come from IngisSettingsManagerFactory.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface IngisSettingsManager
	extends Manager {

	public IngisSettings create(String dataOmgeving, String administratie) throws Exception;

	public IngisSettings create(IngisSettingsDataBean db) throws Exception;

	public IngisSettings findOrCreate(IngisSettingsPK pk) throws Exception;

	public int generalUpdate(String set, String where) throws Exception;
	public int generalDelete(String where) throws Exception;

	public void add(IngisSettingsDataBean db) throws Exception;

	public IngisSettings findByPrimaryKey(IngisSettingsPK pk)
		throws Exception;

	public void removeByPrimaryKey(IngisSettingsPK pk)		throws Exception;

	public IngisSettings getFirstObject(Query query)
		throws Exception;

	public Collection getCollection(Query query) throws Exception;

	public Document getDocument(Query query) throws Exception;

	public DocumentFragment getDocumentFragment(Query query) throws Exception;

	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
