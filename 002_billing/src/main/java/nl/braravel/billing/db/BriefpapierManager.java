package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface BriefpapierManager extends Manager
{
    /**
     * Create a new persistent object<br>
     * @return The created object
     */
    public Briefpapier create(int index) throws Exception;

    /**
     * Create a new persistent object<br>
     * @return The created object
     */
    public Briefpapier create(BriefpapierDataBean dataBean) throws Exception;

    /**
     * Create a new persistent object, if not already existent<br>
     * @return Existing or created object
     */
    public Briefpapier findOrCreate(int index) throws Exception;

    /**
     * Generaly update persistent objects<br>
     * @return Number of updated objects
     */
    public int generalUpdate(String setClause, String whereClause) throws Exception;

    /**
     * Generaly delete persistent objects<br>
     * @return Number of deleted objects
     */
    public int generalDelete(String whereClause) throws Exception;

    /**
     * Add <tt>dataBean</tt> to persistence<br>
     */
    public void add(BriefpapierDataBean dataBean) throws Exception;

    /**
     * Find object by primary key<br>
     * @return Object with primary key. <tt>null</tt> if no such object
     */
    public Briefpapier findByPrimaryKey(Integer pk) throws Exception;

    /**
     * Find object by primary key<br>
     * @return Object with primary key. <tt>null</tt> if no such object
     */
    public Briefpapier findByPrimaryKey(int pk) throws Exception;

    /**
     * Delete persistent object<br>
     */
    public void removeByPrimaryKey(int pk) throws Exception;

    /**
     * Get the first object from collection by Query<br>
     * @return <tt>null</tt> if no such object
     */
    public Briefpapier getFirstObject(Query query) throws Exception;

    /**
     * Get collection by Query<br>
     * @return empty collection if no such objects
     */
    public Collection getCollection(Query query) throws Exception;

    /**
     * Get XML Document by Query<br>
     * @return <tt>null</tt> if no such objects
     */
    public Document getDocument(Query query) throws Exception;

    /**
     * Get XML DocumentFragment by Query<br>
     */
    public DocumentFragment getDocumentFragment(Query query) throws Exception;

    /**
     * Get XML DocumentFragment ArrayList by Query<br>
     */
    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception;

}
