package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager for FactuurTemplate records, keyed by the int index.
 */
public interface FactuurTemplateManager extends Manager {
    /**
     * Creates a new FactuurTemplate containing index only<br>
     * @param _index The value for index<br>
     * @return the new FactuurTemplate<br>
     */
    public FactuurTemplate create(int _index)
            throws Exception;

    /**
     * Convenience method.<br>
     * Creates a new FactuurTemplate for the data in the given FactuurTemplateDataBean<br>
     * @param _dataBean The bean containing the values for the new FactuurTemplate<br>
     * @return the new FactuurTemplate<br>
     */
    public FactuurTemplate create(FactuurTemplateDataBean _dataBean)
            throws Exception;

    /**
     * Convenience method.<br>
     * Returns FactuurTemplate with the given id. If not existing, object will be created.<br>
     * @param _index The value for index.<br>
     * @return the (new) FactuurTemplate<br>
     */
    public FactuurTemplate findOrCreate(int _index)
            throws Exception;

    /**
     * General method for updating records<br>
     * @param _set The set clausule<br>
     * @param _where The where clausule<br>
     * @return The number of updated records<br>
     */
    public int generalUpdate(String _set, String _where)
            throws Exception;

    /**
     * General method for deleting records<br>
     * @param _where  The where clausule<br>
     * @return The number of deleted records<br>
     */
    public int generalDelete(String _where)
            throws Exception;

    /**
     * Convenience method.<br>
     * Adds the given FactuurTemplateDataBean to the collection<br>
     * @param _dataBean The object that will be added<br>
     */
    public void add(FactuurTemplateDataBean _dataBean)
            throws Exception;

    /**
     * Finds FactuurTemplate by it's PrimaryKey: _index<br>
     * @param _index The value for index<br>
     * @return The FactuurTemplate with the given id<br>
     */
    public FactuurTemplate findByPrimaryKey(Integer _index)
            throws Exception;

    /**
     * Finds FactuurTemplate by it's PrimaryKey: _index<br>
     * @param _index The value for index<br>
     * @return The FactuurTemplate with the given id<br>
     */
    public FactuurTemplate findByPrimaryKey(int _index)
            throws Exception;

    /**
     * Deletes the FactuurTemplate with the given PrimaryKey<br>
     * @param _index The value for index<br>
     */
    public void removeByPrimaryKey(int _index)
            throws Exception;

    /**
     * Returns the first FactuurTemplate found. Returns null if none are found.<br>
     * @param _query The rule for the query<br>
     * @return The FactuurTemplate. Null if not found<br>
     */
    public FactuurTemplate getFirstObject(Query _query)
            throws Exception;

    /**
     * Returns the FactuurTemplate found for the given rule<br>
     * @param _query The rule for the query<br>
     * @return The FactuurTemplate that fulfills the rule<br>
     */
    public Collection getCollection(Query _query)
            throws Exception;

    /**
     * Returns the FactuurTemplate found for the given rule
     * in a document<br>
     * @param _query The rule for the query<br>
     * @return A DOM Document with a root element and a
     *  FactuurTemplate element for each FactuurTemplate that fulfills
     *  the rule given.<br>
     */
    public Document getDocument(Query _query)
            throws Exception;

    /**
     * Returns the FactuurTemplate found for the given rule
     * in a DOM DocumentFragment<br>
     * @param _query The rule for the query<br>
     * @return A DOM DocumentFragment with a FactuurTemplate 
     *  element for each FactuurTemplate that fulfills the rule given.<br>
     */
    public DocumentFragment getDocumentFragment(Query _query)
            throws Exception;

    /**
     * Returns the FactuurTemplate found for the given rule in an ArrayList with
     * DOM DocumentFragments<br>
     * @param _query The rule for the query<br>
     * @return A list with DOM DocumentFragments, each element
     *  represents a FactuurTemplate that fulfills the rule given.<br>
     */
    public ArrayList getDocumentFragmentArrayList(Query _query)
            throws Exception;

}
