/*
 * Declares persistence operations for attachment records keyed by a single int index rather than a
 * key class. Records are created from an index or a bean, found by index, and read with a Query as
 * one object, a Collection or DOM output.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface StickyAttachmentManager extends Manager {

  StickyAttachment create(int index
                   ) throws Exception;

  StickyAttachment create(StickyAttachmentDataBean dataBean) throws Exception;

  /**
   * Takes the bare int index where other managers take a key object.
   */
  StickyAttachment findOrCreate(int index) throws Exception;

  int generalUpdate(String sets, String where) throws Exception;

  int generalDelete(String where) throws Exception;

  void add(StickyAttachmentDataBean dataBean) throws Exception;

  /**
   * An Integer overload next to the int one, for callers holding a boxed key.
   */
  StickyAttachment findByPrimaryKey(Integer primaryKey) throws Exception;

  StickyAttachment findByPrimaryKey(int primaryKey) throws Exception;

  void removeByPrimaryKey(int primaryKey) throws Exception;

  StickyAttachment getFirstObject(Query query) throws Exception;

  Collection getCollection(Query query) throws Exception;

  Document getDocument(Query query) throws Exception;

  DocumentFragment getDocumentFragment(Query query) throws Exception;

  ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
