/*
 * Declares the persistence operations for Reden records, obtained through RedenManagerFactory. It
 * covers creation from the three identifying values or from a bean, lookup and removal by RedenPK,
 * text-based bulk update and delete, and query results as objects or DOM XML.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface RedenManager extends Manager
{
	Reden create (String _dataOmgeving, int _soortReden, String _codeReden) throws Exception;
	Reden create (RedenDataBean _value) throws Exception;
	Reden findOrCreate(RedenPK primaryKey) throws Exception;

	/**
	 * Both methods take plain text fragments rather than a Query object.
	 */
	int  generalUpdate(String setPart, String wherePart) throws Exception;
	int  generalDelete(String wherePart) throws Exception;

	void add(RedenDataBean _value) throws Exception;

	Reden findByPrimaryKey(RedenPK key) throws Exception;
	void removeByPrimaryKey(RedenPK key)  throws Exception;
	Reden getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	Document getDocument(Query _query) throws Exception;
	DocumentFragment getDocumentFragment(Query _query) throws Exception;
	ArrayList getDocumentFragmentArrayList(Query _query) throws Exception;
}
