/*
 * Reads and writes the AccorderingInfo rows of one DBData. Rows are keyed by data environment,
 * user group, concept number, info kind and timestamp. getResultSet copies a keyed row into a
 * cached row set before the connection goes back, and findByPrimaryKey and findOrCreate build
 * business objects from it. Query-based reads go through select, and the XML methods turn select's
 * objects into DOM elements. Bulk updates and deletes go through execute, with clauses in
 * attribute names that the static table meta data translates. Each borrowed connection is returned
 * in a finally block.
 */
package nl.braravel.billing.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import nl.braravel.billing.db.AccorderingInfo;
import nl.braravel.billing.db.AccorderingInfoDataBean;
import nl.braravel.billing.db.AccorderingInfoManager;
import nl.braravel.billing.db.AccorderingInfoPK;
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
 * Manager implementation for db entity billing.AccorderingInfo. One manager per DBData; all statements go
 * through the connection provider of that database, so a running transaction is joined.
 */
public class AccorderingInfoManager_Impl implements AccorderingInfoManager
{
    //Application name
    private final static String APPLICATION = "billing";

    //table meta data
    private final static PersistenceMetaData pmd = PersistenceMetaDataAccorderingInfo.getInstance();

    //db data
    protected DBData dbd;

    protected AccorderingInfoManager_Impl(DBData _dbd)
    {
        dbd = _dbd;
    }

    /**
     * Returns the manager for the default database of the application.
     *
     * @return manager
     */
    public static AccorderingInfoManager getInstance()
    {
        // Looks up the default database of the application named "billing" on each call.
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns the manager for the given database.
     *
     * @param _dbd DB source
     * @return manager
     */
    public static AccorderingInfoManager getInstance(DBData _dbd)
    {
        // Every call creates a new manager, and none is cached. Managers for the same DBData are
        // separate objects that hold only that reference.
        return new AccorderingInfoManager_Impl(_dbd);
    }

    /**
     * Returns the connection provider to use
     *
     * @return connection provider
     * @throws Exception On DB error
     */
    protected ConnectionProvider getConnectionProvider() throws Exception
    {
        // Requested anew for every operation instead of being kept in a field, so each statement
        // uses the provider that DBPersistenceManager gives for dbd at that moment.
        return DBPersistenceManager.getConnectionProvider(dbd);
    }
    public AccorderingInfo create(String dataOmgeving, long conceptnummer, String gebruiksgroep, String soortinfo, Timestamp timestampAccinfo) throws Exception
    {
        // The argument order here is dataOmgeving, conceptnummer, gebruiksgroep, soortinfo,
        // timestamp. The find and remove statements bind in a different order.
        AccorderingInfo_Impl bo = new AccorderingInfo_Impl(dbd, dataOmgeving, conceptnummer, gebruiksgroep, soortinfo, timestampAccinfo);
        // Called before returning, so the caller gets an object on which save has run. If save
        // throws, nothing is returned.
        bo.save();
        return bo;
    }
    public AccorderingInfo create(AccorderingInfoDataBean dataBean) throws Exception
    {
        AccorderingInfo_Impl bo = new AccorderingInfo_Impl(dbd, dataBean);
        bo.save();
        return bo;
    }
    public AccorderingInfo findOrCreate(AccorderingInfoPK pk) throws Exception
    {
        try
        {
            // Only a FinderException, thrown by getResultSet when no row matches, leads to
            // creation. Any other failure propagates.
            return findByPrimaryKey(pk);
        }
        catch (FinderException e)
        {
            // The new object takes its five key values from pk. Every other attribute is whatever
            // this constructor leaves it at, and the object is saved before it is returned.
            AccorderingInfo_Impl bo = new AccorderingInfo_Impl(dbd, pk.getDataOmgeving(), pk.getConceptnummer(), pk.getGebruiksgroep(), pk.getSoortinfo(), pk.getTimestampAccinfo());
            bo.save();
            return bo;
        }
    }
    public AccorderingInfo findByPrimaryKey(AccorderingInfoPK pk) throws Exception
    {
        ResultSet rs = getResultSet(pk);
        try
        {
            // Built from the row the cached set is positioned on. The set is closed right after,
            // so the constructor must take every value it needs while it runs.
            return new AccorderingInfo_Impl(dbd, rs);
        }
        finally
        {
            rs.close();
        }
    }
    /**
     * Deletes the row whose five key columns equal pk. The count from executeUpdate is dropped, so
     * a missing row is not reported.
     */
    public void removeByPrimaryKey(AccorderingInfoPK pk) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try
        {
            // Prepared statements are kept on the connection under a name. Null means this
            // connection has not prepared this one yet, so it is prepared once with the SQL text
            // and reused by later calls.
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.AccorderingInfo.remove");
            if (prep == null)
            {
                // Table and column names come from pmd for this provider. The prefix is placed
                // directly before the table name with nothing added between them.
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.AccorderingInfo.remove", "DELETE FROM " + provider.getPrefix()
                    + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? AND " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? AND " + pmd.getFieldName("Conceptnummer", provider) + " = ? AND " + pmd.getFieldName("Soortinfo", provider) + " = ? AND " + pmd.getFieldName("TimestampAccinfo", provider) + " = ?");
            }
            // Binding must follow the WHERE order, indexes 1 to 5: DataOmgeving, Gebruiksgroep,
            // Conceptnummer, Soortinfo, TimestampAccinfo. Swapping two lines binds a value to the
            // wrong column.
            int parmIndex = 1;
            prep.setObject(parmIndex++, pk.getDataOmgeving(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getGebruiksgroep(), mapping.getJDBCTypeFor("String"));
            // The JDBC type is picked by the Java type name through the provider's mapping.
            // conceptnummer is boxed to a Long here.
            prep.setObject(parmIndex++, pk.getConceptnummer(), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, pk.getSoortinfo(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getTimestampAccinfo(), mapping.getJDBCTypeFor("Timestamp"));
            prep.executeUpdate();
        }
        finally
        {
            // Runs even when binding or execution throws, so the provider gets its connection back
            // on every path.
            provider.returnConnection(dbc);
        }
    }
    public void add(AccorderingInfoDataBean dataBean) throws Exception
    {
        // The created object is dropped.
        create(dataBean);
    }

    /**
     * Reads the row with this key into a disconnected result set, positioned on the row.
     *
     * @param pk primary key
     * @return result set on the row
     * @throws Exception FinderException when there is no such row
     */
    public ResultSet getResultSet(AccorderingInfoPK pk) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try
        {
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.AccorderingInfo.find");
            if (prep == null)
            {
                // Same columns and the same order as the delete statement, so both methods bind pk
                // identically.
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.AccorderingInfo.find", "SELECT * FROM " + provider.getPrefix()
                    + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? AND " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? AND " + pmd.getFieldName("Conceptnummer", provider) + " = ? AND " + pmd.getFieldName("Soortinfo", provider) + " = ? AND " + pmd.getFieldName("TimestampAccinfo", provider) + " = ?");
            }
            int parmIndex = 1;
            prep.setObject(parmIndex++, pk.getDataOmgeving(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getGebruiksgroep(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getConceptnummer(), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, pk.getSoortinfo(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getTimestampAccinfo(), mapping.getJDBCTypeFor("Timestamp"));
            // A CachedRowSet keeps the rows in memory, so the connection can go back in the
            // finally below while the caller still reads the row.
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            ResultSet rs = prep.executeQuery();
            try
            {
                crs.populate(rs);
            }
            finally
            {
                // The live result set is closed as soon as its rows are copied, even if populate
                // throws.
                rs.close();
            }
            // next positions the cached set on its first row. An empty result closes the set and
            // throws FinderException, which findOrCreate relies on to decide to create.
            if (!crs.next())
            {
                crs.close();
                throw new FinderException("AccorderingInfo not found");
            }
            return crs;
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    public int generalUpdate(String setClause, String whereClause) throws Exception
    {
        // The set clause is translated from attribute names, like the where clause. The result is
        // the row count that executeUpdate reports.
        return execute("UPDATE ", " SET " + pmd.translate(setClause, null), whereClause);
    }

    public int generalDelete(String whereClause) throws Exception
    {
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
        // A null, empty or blank clause such as "  " adds no WHERE. For example, generalDelete("")
        // or generalUpdate(set, null) affects every row of the table.
        if (whereClause != null && whereClause.trim().length() > 0)
        {
            sql += " WHERE " + pmd.translate(whereClause, null);
        }
        DBConnection dbc = provider.getConnection();
        try
        {
            // Unlike find and remove, this runs the SQL text directly, without a named prepared
            // statement.
            return dbc.executeUpdate(sql);
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    public AccorderingInfo getFirstObject(Query query) throws Exception
    {
        // Asks for one row at most. No match gives null instead of a FinderException, unlike
        // findByPrimaryKey.
        ArrayList list = select(query, 1);
        return list.isEmpty() ? null : (AccorderingInfo) list.get(0);
    }

    public Collection getCollection(Query query) throws Exception
    {
        // Zero passes no row limit, following the JDBC meaning of setMaxRows(0).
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
            // A null query is replaced, so prepare below always has an object to call.
            query = QueryFactory.create();
        }
        ArrayListImpl list = new ArrayListImpl();
        ConnectionProvider provider = getConnectionProvider();
        DBConnection dbc = provider.getConnection();
        try
        {
            // The query builds its own statement from the table meta data and the provider. A
            // Query that is not a QueryImplementation fails here with ClassCastException.
            PreparedStatement prep = ((QueryImplementation) query).prepare(dbc, pmd, provider);
            try
            {
                // For example, maxRows 1 from getFirstObject limits the result to one row, and 0
                // from getCollection sets no limit.
                prep.setMaxRows(maxRows);
                ResultSet rs = prep.executeQuery();
                while (rs.next())
                {
                    // Each object is built while the cursor stands on its row, and the objects
                    // keep the query's order.
                    list.add(new AccorderingInfo_Impl(dbd, rs));
                }
                rs.close();
            }
            finally
            {
                // Closed on each call because the query prepares a new statement every time. The
                // named statements of find and remove stay with the connection.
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
        // The document's root element is data, and one AccorderingInfo element per object is
        // appended under it in query order.
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        for (Object object : getCollection(query))
        {
            document.getDocumentElement().appendChild(toElement(document, (AccorderingInfo) object));
        }
        return document;
    }

    public DocumentFragment getDocumentFragment(Query query) throws Exception
    {
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        // The fragment's owner is this document, whose data root stays empty, because the elements
        // go into the fragment and not under the root.
        DocumentFragment fragment = document.createDocumentFragment();
        for (Object object : getCollection(query))
        {
            fragment.appendChild(toElement(document, (AccorderingInfo) object));
        }
        return fragment;
    }

    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
    {
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        ArrayList list = new ArrayList();
        for (Object object : getCollection(query))
        {
            // Each list entry is its own fragment with one element, and all entries share one
            // owner document.
            DocumentFragment fragment = document.createDocumentFragment();
            fragment.appendChild(toElement(document, (AccorderingInfo) object));
            list.add(fragment);
        }
        return list;
    }

    /**
     * An element for the object, with a child element per attribute that is no byte array.
     */
    private Element toElement(Document document, AccorderingInfo bo) throws Exception
    {
        // Child elements come in the fixed order below, key attributes first, each named after its
        // attribute.
        Element element = document.createElement("AccorderingInfo");
        addValue(document, element, "dataOmgeving", bo.getDataOmgeving());
        addValue(document, element, "gebruiksgroep", bo.getGebruiksgroep());
        addValue(document, element, "conceptnummer", bo.getConceptnummer());
        addValue(document, element, "soortinfo", bo.getSoortinfo());
        addValue(document, element, "timestampAccinfo", bo.getTimestampAccinfo());
        addValue(document, element, "gebruikervan", bo.getGebruikervan());
        addValue(document, element, "gebruikernaar", bo.getGebruikernaar());
        addValue(document, element, "emailadres", bo.getEmailadres());
        addValue(document, element, "infotekst", bo.getInfotekst());
        return element;
    }

    private void addValue(Document document, Element element, String name, Object value)
    {
        Element child = document.createElement(name);
        // Null becomes an empty text node. Other values go through String.valueOf, so a
        // conceptnummer of 42 becomes "42" and a Timestamp becomes its toString text.
        child.appendChild(document.createTextNode(value == null ? "" : String.valueOf(value)));
        element.appendChild(child);
    }

    public AttributeMeta getAttribute(String name)
    {
        // Comes from the static table meta data, so it is the same for every manager, whatever its
        // DBData.
        return pmd.getAttribute(name);
    }

    public AttributeMeta[] getAttributes()
    {
        return pmd.getAttributes();
    }
}
