/*
 * Declares persistence operations for InvoiceAttachments keyed by a numeric objId. These cover
 * creation with no key or from a bean, add, bulk update and delete from text clauses, lookup and
 * removal by id, and query results as one object, a raw Collection or DOM output.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface InvoiceAttachmentsManager
	extends Manager {

	public InvoiceAttachments create() throws Exception;

	public InvoiceAttachments create(InvoiceAttachmentsDataBean db) throws Exception;

	public int generalUpdate(String set, String where) throws Exception;
	public int generalDelete(String where) throws Exception;

	public void add(InvoiceAttachmentsDataBean db) throws Exception;

	/**
	 * With both overloads present, passing a long or int picks findByPrimaryKey(long), because
	 * Java prefers widening to boxing. The Long form is chosen only for a Long argument.
	 */
	public InvoiceAttachments findByPrimaryKey(Long objId)
		throws Exception;

	public InvoiceAttachments findByPrimaryKey(long objId)
		throws Exception;

	public void removeByPrimaryKey(long objId)		throws Exception;

	public InvoiceAttachments getFirstObject(Query query)
		throws Exception;

	public Collection getCollection(Query query) throws Exception;

	public Document getDocument(Query query) throws Exception;

	public DocumentFragment getDocumentFragment(Query query) throws Exception;

	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
