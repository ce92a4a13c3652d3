/*
 * Declares the persistence operations for MailTemplate records, keyed by the int index. It covers
 * creation from an index or a bean, lookups, text-based bulk update and delete, and query results
 * as objects or DOM XML.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface MailTemplateManager extends Manager
{
	MailTemplate create (int _index) throws Exception;
	MailTemplate create (MailTemplateDataBean _value) throws Exception;
	MailTemplate findOrCreate(int index) throws Exception;

	int  generalUpdate(String setPart, String wherePart) throws Exception;
	int  generalDelete(String wherePart) throws Exception;

	void add(MailTemplateDataBean _value) throws Exception;

	/**
	 * Both overloads take the index, one of them boxed; neither uses MailTemplatePK, whose fields
	 * are verzorgingsgebied and naam.
	 */
	MailTemplate findByPrimaryKey(Integer key) throws Exception;
	MailTemplate findByPrimaryKey(int key) throws Exception;
	void removeByPrimaryKey(int key)  throws Exception;
	MailTemplate getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	Document getDocument(Query _query) throws Exception;
	DocumentFragment getDocumentFragment(Query _query) throws Exception;
	ArrayList getDocumentFragmentArrayList(Query _query) throws Exception;
}
