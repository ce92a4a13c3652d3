/*
 * Declares the persistence operations for routing-table records, keyed by data environment, user
 * group and route code. Records are built from those three values or a RoutetabelDataBean, found
 * by RoutetabelPK, and read through a Query as a single object, a Collection or DOM output.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface RoutetabelManager extends Manager {

  /**
   * The three arguments are the key values, in the same order as the key description above.
   */
  Routetabel create(String dataOmgeving, 
                   String gebruiksgroep, 
                   String routeCode) throws Exception;

  Routetabel create(RoutetabelDataBean dataBean) throws Exception;

  Routetabel findOrCreate(RoutetabelPK primaryKey) throws Exception;

  int generalUpdate(String sets, String where) throws Exception;

  int generalDelete(String where) throws Exception;

  void add(RoutetabelDataBean dataBean) throws Exception;

  Routetabel findByPrimaryKey(RoutetabelPK primaryKey) throws Exception;

  void removeByPrimaryKey(RoutetabelPK primaryKey) throws Exception;

  Routetabel getFirstObject(Query query) throws Exception;

  Collection getCollection(Query query) throws Exception;

  Document getDocument(Query query) throws Exception;

  DocumentFragment getDocumentFragment(Query query) throws Exception;

  ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
