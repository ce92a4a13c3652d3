/*
 * Reads, writes and exports rows of the InvoiceProcess table for the database in dbd, keyed by
 * four parts: DataOmgeving, Administratie, Gebruiksgroep and Conceptfactuurnummer. Each operation
 * gets the connection provider for dbd, borrows a connection and hands it back in a finally block.
 * Keyed lookups go through getResultSet, which copies the single matching row into a disconnected
 * CachedRowSet. Query reads go through select, and the three XML exports build on getCollection,
 * mapping each object to an element through toElement and addValue. Table and column names come
 * from the static pmd metadata and the provider's prefix.
 */
package nl.braravel.billing.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import java.util.ArrayList;
import java.util.Collection;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManager;
import nl.braravel.billing.db.InvoiceProcessPK;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.vegas.meta.AttributeMeta;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Manager implementation for db entity billing.InvoiceProcess. One manager per DBData; all statements go
 * through the connection provider of that database, so a running transaction is joined.
 */
public class InvoiceProcessManager_Impl implements InvoiceProcessManager
{
    //Application name
    private final static String APPLICATION = "billing";

    //table meta data
    private final static PersistenceMetaData pmd = PersistenceMetaDataInvoiceProcess.getInstance();

    //db data
    protected DBData dbd;

    /**
     * The stored DBData selects the connection provider for every call and is passed on to each
     * InvoiceProcess_Impl this manager builds.
     */
    protected InvoiceProcessManager_Impl(DBData _dbd)
    {
        dbd = _dbd;
    }

    /**
     * Returns the manager for the default database of the application.
     *
     * @return manager
     */
    public static InvoiceProcessManager getInstance()
    {
        // Builds a manager on the default DBData registered for "billing".
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns the manager for the given database.
     *
     * @param _dbd DB source
     * @return manager
     */
    public static InvoiceProcessManager getInstance(DBData _dbd)
    {
        // A new manager is returned on every call; none is cached per DBData.
        return new InvoiceProcessManager_Impl(_dbd);
    }

    /**
     * Returns the connection provider to use
     *
     * @return connection provider
     * @throws Exception On DB error
     */
    protected ConnectionProvider getConnectionProvider() throws Exception
    {
        // The provider is fetched for each operation rather than held in a field.
        return DBPersistenceManager.getConnectionProvider(dbd);
    }
    public InvoiceProcess create(String dataOmgeving, String administratie, String gebruiksgroep, long conceptfactuurnummer) throws Exception
    {
        // The object holds only the four key parts and is saved before it is returned.
        InvoiceProcess_Impl bo = new InvoiceProcess_Impl(dbd, dataOmgeving, administratie, gebruiksgroep, conceptfactuurnummer);
        bo.save();
        return bo;
    }
    public InvoiceProcess create(InvoiceProcessDataBean dataBean) throws Exception
    {
        // The object takes its values from the data bean and is saved before it is returned.
        InvoiceProcess_Impl bo = new InvoiceProcess_Impl(dbd, dataBean);
        bo.save();
        return bo;
    }
    public InvoiceProcess findOrCreate(InvoiceProcessPK pk) throws Exception
    {
        try
        {
            // A FinderException from getResultSet is the no-such-row signal that triggers
            // creation; any other error propagates.
            return findByPrimaryKey(pk);
        }
        catch (FinderException e)
        {
            // Built from all four parts of pk, the same way the four-argument create builds it.
            InvoiceProcess_Impl bo = new InvoiceProcess_Impl(dbd, pk.getDataOmgeving(), pk.getAdministratie(), pk.getGebruiksgroep(), pk.getConceptfactuurnummer());
            bo.save();
            return bo;
        }
    }
    public InvoiceProcess findByPrimaryKey(InvoiceProcessPK pk) throws Exception
    {
        // The returned row set is already on the matching row, or getResultSet has thrown
        // FinderException.
        ResultSet rs = getResultSet(pk);
        try
        {
            return new InvoiceProcess_Impl(dbd, rs);
        }
        finally
        {
            // Closes only the in-memory copy, since the connection was given back inside
            // getResultSet.
            rs.close();
        }
    }
    public void removeByPrimaryKey(InvoiceProcessPK pk) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try
        {
            // The statement is found by a fixed key on this connection. A null result means it has
            // not been prepared there yet, and the two-argument call below gives the DELETE text
            // for that key.
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceProcess.remove");
            if (prep == null)
            {
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceProcess.remove", "DELETE FROM " + provider.getPrefix()
                    + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? AND " + pmd.getFieldName("Administratie", provider) + " = ? AND " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? AND " + pmd.getFieldName("Conceptfactuurnummer", provider) + " = ?");
            }
            // Values are bound in the order of the WHERE placeholders. The three strings
            // DataOmgeving, Administratie and Gebruiksgroep go to indexes 1 to 3, and
            // Conceptfactuurnummer goes to index 4 with the JDBC type mapped for "long". Any
            // reordering would bind values to the wrong columns.
            int parmIndex = 1;
            prep.setObject(parmIndex++, pk.getDataOmgeving(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getAdministratie(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getGebruiksgroep(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getConceptfactuurnummer(), mapping.getJDBCTypeFor("long"));
            // The update count is ignored, so a key with no row is removed without error.
            prep.executeUpdate();
        }
        finally
        {
            // The connection goes back in finally, even when the DELETE fails.
            provider.returnConnection(dbc);
        }
    }
    public void add(InvoiceProcessDataBean dataBean) throws Exception
    {
        // Delegates to create(dataBean) and drops the returned object.
        create(dataBean);
    }

    /**
     * Reads the row with this key into a disconnected result set, positioned on the row.
     *
     * @param pk primary key
     * @return result set on the row
     * @throws Exception FinderException when there is no such row
     */
    public ResultSet getResultSet(InvoiceProcessPK pk) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try
        {
            // If the keyed lookup gives null, the SELECT is prepared below under the same key.
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceProcess.find");
            if (prep == null)
            {
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceProcess.find", "SELECT * FROM " + provider.getPrefix()
                    + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? AND " + pmd.getFieldName("Administratie", provider) + " = ? AND " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? AND " + pmd.getFieldName("Conceptfactuurnummer", provider) + " = ?");
            }
            // Binding follows the same order as in removeByPrimaryKey, because both WHERE clauses
            // list the key columns in the same order.
            int parmIndex = 1;
            prep.setObject(parmIndex++, pk.getDataOmgeving(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getAdministratie(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getGebruiksgroep(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getConceptfactuurnummer(), mapping.getJDBCTypeFor("long"));
            // A CachedRowSet holds the row in memory, so it stays readable after rs is closed and
            // the connection is returned.
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            ResultSet rs = prep.executeQuery();
            try
            {
                // populate copies every row of rs; with all four key columns in the WHERE clause,
                // that is at most one.
                crs.populate(rs);
            }
            finally
            {
                rs.close();
            }
            // next moves onto the first row. False means the key matched nothing, so the row set
            // is closed before the FinderException.
            if (!crs.next())
            {
                crs.close();
                throw new FinderException("InvoiceProcess not found");
            }
            return crs;
        }
        finally
        {
            // Returning the connection here does not affect the row set, which is already
            // disconnected.
            provider.returnConnection(dbc);
        }
    }

    public int generalUpdate(String setClause, String whereClause) throws Exception
    {
        // pmd.translate turns attribute names in the set clause into column names; the where
        // clause is translated in execute.
        return execute("UPDATE ", " SET " + pmd.translate(setClause, null), whereClause);
    }

    public int generalDelete(String whereClause) throws Exception
    {
        // The empty set part leaves DELETE FROM with the prefixed table name, and the where clause
        // is added in execute.
        return execute("DELETE FROM ", "", whereClause);
    }

    /**
     * Executes an update or delete on the table, restricted by the where clause in attribute
     * names.
     */
    private int execute(String verb, String setPart, String whereClause) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        String sql = verb + provider.getPrefix() + pmd.getTableName(provider) + setPart;
        // A null or blank where clause adds no WHERE, so every row is affected; for example,
        // generalDelete("  ") trims to an empty string and deletes all InvoiceProcess rows.
        if (whereClause != null && whereClause.trim().length() > 0)
        {
            sql += " WHERE " + pmd.translate(whereClause, null);
        }
        DBConnection dbc = provider.getConnection();
        try
        {
            // The count of affected rows from the plain statement becomes the return value of
            // generalUpdate or generalDelete.
            return dbc.executeUpdate(sql);
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    public InvoiceProcess getFirstObject(Query query) throws Exception
    {
        // Limits the driver to one row. An empty result gives null here, not a FinderException.
        ArrayList list = select(query, 1);
        return list.isEmpty() ? null : (InvoiceProcess) list.get(0);
    }

    public Collection getCollection(Query query) throws Exception
    {
        // A maxRows of 0 means no JDBC row limit, so every matching row is loaded.
        return select(query, 0);
    }

    /**
     * Runs the query and builds an object per row.
     *
     * @param query query, null for all rows
     * @param maxRows at most this many rows, 0 for all
     * @return list of objects
     */
    private ArrayListImpl select(Query query, int maxRows) throws Exception
    {
        if (query == null)
        {
            query = QueryFactory.create();
        }
        ArrayListImpl list = new ArrayListImpl();
        ConnectionProvider provider = getConnectionProvider();
        DBConnection dbc = provider.getConnection();
        try
        {
            // The query must be a QueryImplementation, which prepares its own SQL on this
            // connection from pmd and the provider.
            PreparedStatement prep = ((QueryImplementation) query).prepare(dbc, pmd, provider);
            try
            {
                prep.setMaxRows(maxRows);
                ResultSet rs = prep.executeQuery();
                while (rs.next())
                {
                    // Each row is read into an object while the connection is still held, because
                    // this result set is not cached.
                    list.add(new InvoiceProcess_Impl(dbd, rs));
                }
                rs.close();
            }
            finally
            {
                // This statement is prepared per query and closed here, unlike the keyed find and
                // remove statements.
                prep.close();
            }
        }
        finally
        {
            provider.returnConnection(dbc);
        }
        return list;
    }

    public Document getDocument(Query query) throws Exception
    {
        // A new document from the DBConfig DOM implementation, with a root named data and no
        // namespace or doctype.
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        for (Object object : getCollection(query))
        {
            document.getDocumentElement().appendChild(toElement(document, (InvoiceProcess) object));
        }
        return document;
    }

    public DocumentFragment getDocumentFragment(Query query) throws Exception
    {
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        // The fragment is owned by the document but never attached to it, so all InvoiceProcess
        // elements go into this one fragment.
        DocumentFragment fragment = document.createDocumentFragment();
        for (Object object : getCollection(query))
        {
            fragment.appendChild(toElement(document, (InvoiceProcess) object));
        }
        return fragment;
    }

    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
    {
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        ArrayList list = new ArrayList();
        for (Object object : getCollection(query))
        {
            // Each object gets its own fragment, all from one Document, so every list entry wraps
            // exactly one element.
            DocumentFragment fragment = document.createDocumentFragment();
            fragment.appendChild(toElement(document, (InvoiceProcess) object));
            list.add(fragment);
        }
        return list;
    }

    /**
     * An element for the object, with a child element per attribute that is no byte array.
     */
    private Element toElement(Document document, InvoiceProcess bo) throws Exception
    {
        // Writes 39 child elements in a fixed order, key parts first. The names are written here,
        // not read from pmd, so a new attribute needs its own line.
        Element element = document.createElement("InvoiceProcess");
        addValue(document, element, "dataOmgeving", bo.getDataOmgeving());
        addValue(document, element, "administratie", bo.getAdministratie());
        addValue(document, element, "gebruiksgroep", bo.getGebruiksgroep());
        addValue(document, element, "conceptfactuurnummer", bo.getConceptfactuurnummer());
        addValue(document, element, "definitieffactuurnummer", bo.getDefinitieffactuurnummer());
        addValue(document, element, "runnummer", bo.getRunnummer());
        addValue(document, element, "omschrijving", bo.getOmschrijving());
        addValue(document, element, "status", bo.getStatus());
        addValue(document, element, "error", bo.getError());
        addValue(document, element, "addWritingPaper", bo.getAddWritingPaper());
        addValue(document, element, "addWritingPaperAtSending", bo.getAddWritingPaperAtSending());
        addValue(document, element, "factuurDatum", bo.getFactuurDatum());
        addValue(document, element, "periode", bo.getPeriode());
        addValue(document, element, "boekjaar", bo.getBoekjaar());
        addValue(document, element, "gebrID", bo.getGebrID());
        addValue(document, element, "volgnr", bo.getVolgnr());
        addValue(document, element, "transnr", bo.getTransnr());
        addValue(document, element, "userID", bo.getUserID());
        addValue(document, element, "systeem", bo.getSysteem());
        addValue(document, element, "password", bo.getPassword());
        addValue(document, element, "dataBibliotheek", bo.getDataBibliotheek());
        addValue(document, element, "gebruiksgroepBoekjaar", bo.getGebruiksgroepBoekjaar());
        addValue(document, element, "fAKVersie", bo.getFAKVersie());
        addValue(document, element, "pDFCreated", bo.getPDFCreated());
        addValue(document, element, "sent", bo.getSent());
        addValue(document, element, "printed", bo.getPrinted());
        addValue(document, element, "methodeVersturen", bo.getMethodeVersturen());
        addValue(document, element, "attachments", bo.getAttachments());
        addValue(document, element, "factuurAfdrukken", bo.getFactuurAfdrukken());
        addValue(document, element, "gegevensSoort", bo.getGegevensSoort());
        addValue(document, element, "soortXML", bo.getSoortXML());
        addValue(document, element, "submitSequence", bo.getSubmitSequence());
        addValue(document, element, "tplIndex", bo.getTplIndex());
        addValue(document, element, "bpIndex", bo.getBpIndex());
        addValue(document, element, "jobLog", bo.getJobLog());
        addValue(document, element, "submitTimeStamp", bo.getSubmitTimeStamp());
        addValue(document, element, "startTimeStamp", bo.getStartTimeStamp());
        addValue(document, element, "endTimeStamp", bo.getEndTimeStamp());
        addValue(document, element, "sessionNumber", bo.getSessionNumber());
        return element;
    }

    private void addValue(Document document, Element element, String name, Object value)
    {
        Element child = document.createElement(name);
        // Null becomes an empty text node, so a missing value and an empty string cannot be told
        // apart in the XML. Other values are written through String.valueOf; for example, a Long 7
        // becomes "7".
        child.appendChild(document.createTextNode(value == null ? "" : String.valueOf(value)));
        element.appendChild(child);
    }

    public AttributeMeta getAttribute(String name)
    {
        // Delegates to the static metadata shared by every InvoiceProcess manager, whatever its
        // DBData.
        return pmd.getAttribute(name);
    }

    public AttributeMeta[] getAttributes()
    {
        return pmd.getAttributes();
    }
}
