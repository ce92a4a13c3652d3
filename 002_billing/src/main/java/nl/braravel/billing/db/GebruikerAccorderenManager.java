/*
 * Declares the persistence operations for GebruikerAccorderen objects keyed by one String: create
 * from a key or a bean, find-or-create, lookup and removal by key, bulk update and delete from
 * text clauses, and query results as one object, a raw Collection or DOM output. Implementations
 * come from GebruikerAccorderenManagerFactory.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface GebruikerAccorderenManager
	extends Manager {

	public GebruikerAccorderen create(String gebruiker) throws Exception;

	public GebruikerAccorderen create(GebruikerAccorderenDataBean db) throws Exception;

	public GebruikerAccorderen findOrCreate(String gebruiker) throws Exception;

	public int generalUpdate(String set, String where) throws Exception;
	public int generalDelete(String where) throws Exception;

	/**
	 * Unlike create, add returns nothing, so a caller that needs the resulting object must use
	 * create or a later lookup.
	 */
	public void add(GebruikerAccorderenDataBean db) throws Exception;

	public GebruikerAccorderen findByPrimaryKey(String gebruiker)
		throws Exception;

	public void removeByPrimaryKey(String gebruiker)		throws Exception;

	public GebruikerAccorderen getFirstObject(Query query)
		throws Exception;

	public Collection getCollection(Query query) throws Exception;

	public Document getDocument(Query query) throws Exception;

	public DocumentFragment getDocumentFragment(Query query) throws Exception;

	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
