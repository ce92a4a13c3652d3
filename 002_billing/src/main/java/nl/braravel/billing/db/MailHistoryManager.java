/*
 * Declares the persistence operations for MailHistory records. It covers creating records from
 * column values or a data bean, finding and removing them by MailHistoryPK, bulk updates and
 * deletes from text fragments, and reading query results as objects or DOM XML. Callers get an
 * implementation through MailHistoryManagerFactory.
 */
package nl.braravel.billing.db;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface MailHistoryManager extends Manager
{
	MailHistory create (String _datumTijd, String _verzorgingsgebied, String _naam, long _conceptnummer, Timestamp _datumTijdAanpassing) throws Exception;
	MailHistory create (MailHistoryDataBean _value) throws Exception;
	MailHistory findOrCreate(MailHistoryPK primaryKey) throws Exception;

	/**
	 * Both methods take plain text fragments rather than a Query object, so the caller writes that
	 * text itself.
	 */
	int  generalUpdate(String setPart, String wherePart) throws Exception;
	int  generalDelete(String wherePart) throws Exception;

	void add(MailHistoryDataBean _value) throws Exception;

	MailHistory findByPrimaryKey(MailHistoryPK key) throws Exception;
	void removeByPrimaryKey(MailHistoryPK key)  throws Exception;
	MailHistory getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	Document getDocument(Query _query) throws Exception;
	DocumentFragment getDocumentFragment(Query _query) throws Exception;
	ArrayList getDocumentFragmentArrayList(Query _query) throws Exception;
}
