package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager for FAKImage records, keyed by the int index.
 */
public interface FAKImageManager extends Manager {
    /**
     * Creates a new FAKImage containing index only<br>
     * @param _index The value for index<br>
     * @return the new FAKImage<br>
     */
    public FAKImage create(int _index)
            throws Exception;

    /**
     * Convenience method.<br>
     * Creates a new FAKImage for the data in the given FAKImageDataBean<br>
     * @param _dataBean The bean containing the values for the new FAKImage<br>
     * @return the new FAKImage<br>
     */
    public FAKImage create(FAKImageDataBean _dataBean)
            throws Exception;

    /**
     * Convenience method.<br>
     * Returns FAKImage with the given id. If not existing, object will be created.<br>
     * @param _index The value for index.<br>
     * @return the (new) FAKImage<br>
     */
    public FAKImage findOrCreate(int _index)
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
     * Adds the given FAKImageDataBean to the collection<br>
     * @param _dataBean The object that will be added<br>
     */
    public void add(FAKImageDataBean _dataBean)
            throws Exception;

    /**
     * Finds FAKImage by it's PrimaryKey: _index<br>
     * @param _index The value for index<br>
     * @return The FAKImage with the given id<br>
     */
    public FAKImage findByPrimaryKey(Integer _index)
            throws Exception;

    /**
     * Finds FAKImage by it's PrimaryKey: _index<br>
     * @param _index The value for index<br>
     * @return The FAKImage with the given id<br>
     */
    public FAKImage findByPrimaryKey(int _index)
            throws Exception;

    /**
     * Deletes the FAKImage with the given PrimaryKey<br>
     * @param _index The value for index<br>
     */
    public void removeByPrimaryKey(int _index)
            throws Exception;

    /**
     * Returns the first FAKImage found. Returns null if none are found.<br>
     * @param _query The rule for the query<br>
     * @return The FAKImage. Null if not found<br>
     */
    public FAKImage getFirstObject(Query _query)
            throws Exception;

    /**
     * Returns the FAKImage found for the given rule<br>
     * @param _query The rule for the query<br>
     * @return The FAKImage that fulfills the rule<br>
     */
    public Collection getCollection(Query _query)
            throws Exception;

    /**
     * Returns the FAKImage found for the given rule
     * in a document<br>
     * @param _query The rule for the query<br>
     * @return A DOM Document with a root element and a
     *  FAKImage element for each FAKImage that fulfills
     *  the rule given.<br>
     */
    public Document getDocument(Query _query)
            throws Exception;

    /**
     * Returns the FAKImage found for the given rule
     * in a DOM DocumentFragment<br>
     * @param _query The rule for the query<br>
     * @return A DOM DocumentFragment with a FAKImage 
     *  element for each FAKImage that fulfills the rule given.<br>
     */
    public DocumentFragment getDocumentFragment(Query _query)
            throws Exception;

    /**
     * Returns the FAKImage found for the given rule in an ArrayList with
     * DOM DocumentFragments<br>
     * @param _query The rule for the query<br>
     * @return A list with DOM DocumentFragments, each element
     *  represents a FAKImage that fulfills the rule given.<br>
     */
    public ArrayList getDocumentFragmentArrayList(Query _query)
            throws Exception;

}
