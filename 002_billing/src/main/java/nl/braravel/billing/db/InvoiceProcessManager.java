package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Data access entry point for InvoiceProcess rows; get instances through
 * InvoiceProcessManagerFactory.
 */
public interface InvoiceProcessManager extends Manager {
    /**
     * Create object and add it to vegas.
     * 
     * @param dataOmgeving
     *            PK
     * @param administratie
     *            PK
     * @param gebruiksgroep
     *            PK
     * @param conceptfactuurnummer
     *            PK
     * @return Created InvoiceProcess
     * @throws Exception
     */
    public InvoiceProcess create(String dataOmgeving, String administratie, String gebruiksgroep, long conceptfactuurnummer) throws Exception;

    /**
     * Create object and add it to vegas.
     * 
     * @param dataBean
     *            The data bean whose data will become the data for the newly created InvoiceProcess.
     * @return Created InvoiceProcess
     * @throws Exception
     */
    public InvoiceProcess create(InvoiceProcessDataBean dataBean) throws Exception;

    /**
     * Create an object and add it to vegas if it doesn't yet exist.
     * 
     * @param pk
     *            the primary key with which should be looked for in vegas.
     * @return The found or created InvoiceProcess
     * @throws Exception
     */
    public InvoiceProcess findOrCreate(InvoiceProcessPK pk) throws Exception;

    /**
     * Update all InvoiceProcess business objects in one time.
     * 
     * @return the number of objects (InvoiceProcesses) that were updated.
     * @throws Exception
     */
    public int generalUpdate(String set, String where) throws Exception;

    /**
     * Delete all InvoiceProcess business objects in one time.
     * 
     * @return the number of objects (InvoiceProcesses) that were deleted.
     * @throws Exception
     */
    public int generalDelete(String where) throws Exception;

    /**
     * Add a new row to the database.
     */
    public void add(InvoiceProcessDataBean dataBean) throws Exception;

    /**
     * Gets an InvoiceProcess object from the database by its primary key.
     * 
     * @param pk
     *            table key(s)
     * @return An object implementing the InvoiceProcess interface.
     * @throws Exception
     */
    public InvoiceProcess findByPrimaryKey(InvoiceProcessPK pk) throws Exception;

    /**
     * Removes an InvoiceProcess object from the database by its primary key.
     * 
     * @param pk
     *            table key(s)
     * @throws Exception
     */
    public void removeByPrimaryKey(InvoiceProcessPK pk) throws Exception;

    /**
     * Get the first InvoiceProcess in the resultset of a query.
     * 
     * @return An InvoiceProcess business object.
     * @throws Exception
     */
    public InvoiceProcess getFirstObject(Query query) throws Exception;

    /**
     * Gets a collection of InvoiceProcess objects found in the database for a query.
     * 
     * @return A Java Collection of the found InvoiceProcess objects.
     * @throws Exception
     */
    public Collection getCollection(Query query) throws Exception;

    /**
     * Fills an XML Document and returns it.
     * 
     * @param query
     *            SELECT statement to get the data from.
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
