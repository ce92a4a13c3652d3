/*
 * Declares the persistence operations for routing-table invoice records, keyed by environment,
 * user group, concept number and route sequence number. Records are built from those four values
 * or from a RoutetabelFactuurDataBean, looked up by RoutetabelFactuurPK, and read with a Query as
 * one object, a Collection or DOM output.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface RoutetabelFactuurManager extends Manager {

  /**
   * The four arguments are the same values RoutetabelFactuurPK holds, though in a different order
   * from the bean's fields.
   */
  RoutetabelFactuur create(String dataOmgeving, 
                   String gebruiksgroep, 
                   long conceptnummer, 
                   int volgnummerRoute) throws Exception;

  RoutetabelFactuur create(RoutetabelFactuurDataBean dataBean) throws Exception;

  RoutetabelFactuur findOrCreate(RoutetabelFactuurPK primaryKey) throws Exception;

  /**
   * Takes the sets and where parts as raw strings and returns an int count.
   */
  int generalUpdate(String sets, String where) throws Exception;

  int generalDelete(String where) throws Exception;

  void add(RoutetabelFactuurDataBean dataBean) throws Exception;

  RoutetabelFactuur findByPrimaryKey(RoutetabelFactuurPK primaryKey) throws Exception;

  void removeByPrimaryKey(RoutetabelFactuurPK primaryKey) throws Exception;

  RoutetabelFactuur getFirstObject(Query query) throws Exception;

  Collection getCollection(Query query) throws Exception;

  Document getDocument(Query query) throws Exception;

  DocumentFragment getDocumentFragment(Query query) throws Exception;

  ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
