package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager for MailAgentSettings; unlike InvoiceProcess its key is the single string dataOmgeving,
 * so it needs no PK class.
 */
public interface MailAgentSettingsManager extends Manager
{
  /**
   * Create object and add it to vegas.
   * 
   * @param dataOmgeving
   *                PK
   * @return Created MailAgentSettings
   * @throws Exception
   */
  public MailAgentSettings create(String dataOmgeving) throws Exception;

  /**
   * Create object and add it to vegas.
   * 
   * @param dataBean
   *                The data bean whose data will become the data for the newly
   *                created MailAgentSettings.
   * @return Created MailAgentSettings
   * @throws Exception
   */
  public MailAgentSettings create(MailAgentSettingsDataBean dataBean) throws Exception;

  /**
   * Create an object and add it to vegas if it doesn't yet exist.
   * 
   * @param dataOmgeving
   *                the primary key with which should be looked for in vegas.
   * @return The found or created MailAgentSettings
   * @throws Exception
   */
  public MailAgentSettings findOrCreate(String dataOmgeving) throws Exception;

  /**
   * Update all MailAgentSettings business objects in one time.
   * 
   * @return the number of objects (MailAgentSettings) that were updated.
   * @throws Exception
   */
  public int generalUpdate(String set, String where) throws Exception;

  /**
   * Delete all MailAgentSettings business objects in one time.
   * 
   * @return the number of objects (MailAgentSettings) that were deleted.
   * @throws Exception
   */
  public int generalDelete(String where) throws Exception;

  /**
   * Add a new row to the database.
   */
  public void add(MailAgentSettingsDataBean dataBean) throws Exception;

  /**
   * Gets a MailAgentSettings object from the database by its primary key.
   * 
   * @param dataOmgeving
   *                table key
   * @return An object implementing the MailAgentSettings interface.
   * @throws Exception
   */
  public MailAgentSettings findByPrimaryKey(String dataOmgeving) throws Exception;

  /**
   * Removes a MailAgentSettings object from the database by its primary key.
   * 
   * @param dataOmgeving
   *                table key
   * @throws Exception
   */
  public void removeByPrimaryKey(String dataOmgeving) throws Exception;

  /**
   * Get the first MailAgentSettings in the resultset of a query.
   * 
   * @return A MailAgentSettings business object.
   * @throws Exception
   */
  public MailAgentSettings getFirstObject(Query query) throws Exception;

  /**
   * Gets a collection of MailAgentSettings objects found in the database for a
   * query.
   * 
   * @return A Java Collection of the found MailAgentSettings objects.
   * @throws Exception
   */
  public Collection getCollection(Query query) throws Exception;

  /**
   * Fills an XML Document and returns it.
   * 
   * @param query
   *                SELECT statement to get the data from.
   * @return The Document gotten.
   * @throws Exception
   */
  public Document getDocument(Query query) throws Exception;

  /**
   * Gets a DocumentFragment for the given query
   * 
   * @throws Exception
   */
  public DocumentFragment getDocumentFragment(Query query) throws Exception;

  /**
   * Get an ArrayList of DocumentFragments.
   * 
   * @throws Exception
   */
  public ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
