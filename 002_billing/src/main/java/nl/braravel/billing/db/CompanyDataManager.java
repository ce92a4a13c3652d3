package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Company Data
 */
public interface CompanyDataManager extends Manager {
    /**
     * Creates a new CompanyData containing administratie only<br>
     * @param _administratie The value for administratie<br>
     * @return the new CompanyData<br>
     */
    public CompanyData create(String _administratie)
            throws Exception;

    /**
     * Convenience method.<br>
     * Creates a new CompanyData for the data in the given CompanyDataDataBean<br>
     * @param _dataBean The bean containing the values for the new CompanyData<br>
     * @return the new CompanyData<br>
     */
    public CompanyData create(CompanyDataDataBean _dataBean)
            throws Exception;

    /**
     * Convenience method.<br>
     * Returns CompanyData with the given id. If not existing, object will be created.<br>
     * @param _administratie The value for administratie.<br>
     * @return the (new) CompanyData<br>
     */
    public CompanyData findOrCreate(String _administratie)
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
     * Adds the given CompanyDataDataBean to the collection<br>
     * @param _dataBean The object that will be added<br>
     */
    public void add(CompanyDataDataBean _dataBean)
            throws Exception;

    /**
     * Finds CompanyData by it's PrimaryKey: _administratie<br>
     * @param _administratie The value for administratie<br>
     * @return The CompanyData with the given id<br>
     */
    public CompanyData findByPrimaryKey(String _administratie)
            throws Exception;

    /**
     * Deletes the CompanyData with the given PrimaryKey<br>
     * @param _administratie The value for administratie<br>
     */
    public void removeByPrimaryKey(String _administratie)
            throws Exception;

    /**
     * Returns the first CompanyData found. Returns null if none are found.<br>
     * @param _query The rule for the query<br>
     * @return The CompanyData. Null if not found<br>
     */
    public CompanyData getFirstObject(Query _query)
            throws Exception;

    /**
     * Returns the CompanyData found for the given rule<br>
     * @param _query The rule for the query<br>
     * @return The CompanyData that fulfills the rule<br>
     */
    public Collection getCollection(Query _query)
            throws Exception;

    /**
     * Returns the CompanyData found for the given rule
     * in a document<br>
     * @param _query The rule for the query<br>
     * @return A DOM Document with a root element and a
     *  CompanyData element for each CompanyData that fulfills
     *  the rule given.<br>
     */
    public Document getDocument(Query _query)
            throws Exception;

    /**
     * Returns the CompanyData found for the given rule
     * in a DOM DocumentFragment<br>
     * @param _query The rule for the query<br>
     * @return A DOM DocumentFragment with a CompanyData 
     *  element for each CompanyData that fulfills the rule given.<br>
     */
    public DocumentFragment getDocumentFragment(Query _query)
            throws Exception;

    /**
     * Returns the CompanyData found for the given rule in an ArrayList with
     * DOM DocumentFragments<br>
     * @param _query The rule for the query<br>
     * @return A list with DOM DocumentFragments, each element
     *  represents a CompanyData that fulfills the rule given.<br>
     */
    public ArrayList getDocumentFragmentArrayList(Query _query)
            throws Exception;

}
