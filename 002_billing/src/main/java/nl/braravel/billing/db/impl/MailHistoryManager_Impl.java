/*
 * Manages rows of the MailHistory table, whose key has five parts: dataOmgeving, administratie and
 * gebruiksgroep as Strings, factuurnummer bound with the type for long, and mailTimeStamp as a
 * Timestamp. Each operation borrows a DBConnection from the provider for dbd and returns it in a
 * finally block. Key lookups go through getResultSet, which binds the five parts in order and
 * copies the matching row into a CachedRowSet. findByPrimaryKey and findOrCreate turn that row
 * into a MailHistory_Impl. Query-based reads all go through select, and the XML output methods
 * build on getCollection and toElement.
 */
package nl.braravel.billing.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import nl.braravel.billing.db.MailHistory;
import nl.braravel.billing.db.MailHistoryDataBean;
import nl.braravel.billing.db.MailHistoryManager;
import nl.braravel.billing.db.MailHistoryPK;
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
 * Manager implementation for db entity billing.MailHistory. One manager per DBData; all statements go
 * through the connection provider of that database, so a running transaction is joined.
 */
public class MailHistoryManager_Impl implements MailHistoryManager
{
    //Application name
    private final static String APPLICATION = "billing";

    //table meta data
    private final static PersistenceMetaData pmd = PersistenceMetaDataMailHistory.getInstance();

    //db data
    protected DBData dbd;

    /**
     * Protected, so code outside the package and subclasses gets managers through getInstance; dbd
     * chooses the database for every statement and is passed to each MailHistory_Impl made here.
     */
    protected MailHistoryManager_Impl(DBData _dbd)
    {
        dbd = _dbd;
    }

    /**
     * Returns the manager for the default database of the application.
     *
     * @return manager
     */
    public static MailHistoryManager getInstance()
    {
        // Resolves the default DBData registered under the application name "billing".
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns the manager for the given database.
     *
     * @param _dbd DB source
     * @return manager
     */
    public static MailHistoryManager getInstance(DBData _dbd)
    {
        // A new manager on every call; dbd is its only per-instance state, so nothing needs
        // sharing.
        return new MailHistoryManager_Impl(_dbd);
    }

    /**
     * Returns the connection provider to use
     *
     * @return connection provider
     * @throws Exception On DB error
     */
    protected ConnectionProvider getConnectionProvider() throws Exception
    {
        // Fetched anew on every operation instead of being held in a field.
        return DBPersistenceManager.getConnectionProvider(dbd);
    }
    public MailHistory create(String _datumTijd, String _verzorgingsgebied, String _naam, long _conceptnummer, Timestamp _datumTijdAanpassing) throws Exception
    {
        // The five arguments go to the constructor in this order, and the object is saved before
        // it is returned.
        MailHistory_Impl bo = new MailHistory_Impl(dbd, _datumTijd, _verzorgingsgebied, _naam, _conceptnummer, _datumTijdAanpassing);
        bo.save();
        return bo;
    }
    public MailHistory create(MailHistoryDataBean _value) throws Exception
    {
        // Builds the object from the bean's values and saves it before returning.
        MailHistory_Impl bo = new MailHistory_Impl(dbd, _value);
        bo.save();
        return bo;
    }
    public MailHistory findOrCreate(MailHistoryPK primaryKey) throws Exception
    {
        try
        {
            // Only a FinderException, raised by getResultSet when no row matches, leads to
            // insertion; any other exception propagates.
            return findByPrimaryKey(primaryKey);
        }
        catch (FinderException e)
        {
            // The key parts are unpacked in the same positional order that create(...) passes its
            // five arguments, so the constructor gets them in the same slots.
            MailHistory_Impl bo = new MailHistory_Impl(dbd, primaryKey.getDataOmgeving(), primaryKey.getAdministratie(), primaryKey.getGebruiksgroep(), primaryKey.getFactuurnummer(), primaryKey.getMailTimeStamp());
            bo.save();
            return bo;
        }
    }
    public MailHistory findByPrimaryKey(MailHistoryPK key) throws Exception
    {
        // The row set arrives already positioned on the matching row; it is closed in the finally
        // even when construction throws.
        ResultSet rs = getResultSet(key);
        try
        {
            // The constructor reads the current row of the disconnected row set.
            return new MailHistory_Impl(dbd, rs);
        }
        finally
        {
            rs.close();
        }
    }
    public void removeByPrimaryKey(MailHistoryPK key) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try
        {
            // Looks for a statement kept on this connection under this name; if none exists yet,
            // the DELETE below is prepared and registered under the same name for later calls.
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailHistory.remove");
            if (prep == null)
            {
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailHistory.remove", "DELETE FROM " + provider.getPrefix()
                    + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? AND " + pmd.getFieldName("Administratie", provider) + " = ? AND " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? AND " + pmd.getFieldName("Factuurnummer", provider) + " = ? AND " + pmd.getFieldName("MailTimeStamp", provider) + " = ?");
            }
            // Parameters are bound in the order of the placeholders: the three String parts, then
            // factuurnummer with the type for long, then mailTimeStamp with the type for
            // Timestamp. Swapping lines here would put values in the wrong columns.
            int parmIndex = 1;
            prep.setObject(parmIndex++, key.getDataOmgeving(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, key.getAdministratie(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, key.getGebruiksgroep(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, key.getFactuurnummer(), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, key.getMailTimeStamp(), mapping.getJDBCTypeFor("Timestamp"));
            // The update count is not checked, so removing a key with no row changes nothing and
            // throws nothing.
            prep.executeUpdate();
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }
    public void add(MailHistoryDataBean dataBean) throws Exception
    {
        // Delegates to create(dataBean) and discards the returned object.
        create(dataBean);
    }

    /**
     * Reads the row with this key into a disconnected result set, positioned on the row.
     *
     * @param pk primary key
     * @return result set on the row
     * @throws Exception FinderException when there is no such row
     */
    public ResultSet getResultSet(MailHistoryPK pk) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try
        {
            // Same lookup-or-prepare step as in removeByPrimaryKey, under its own statement name.
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailHistory.find");
            if (prep == null)
            {
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailHistory.find", "SELECT * FROM " + provider.getPrefix()
                    + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? AND " + pmd.getFieldName("Administratie", provider) + " = ? AND " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? AND " + pmd.getFieldName("Factuurnummer", provider) + " = ? AND " + pmd.getFieldName("MailTimeStamp", provider) + " = ?");
            }
            // Binding order must match the five placeholders in the SELECT above, exactly as in
            // removeByPrimaryKey.
            int parmIndex = 1;
            prep.setObject(parmIndex++, pk.getDataOmgeving(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getAdministratie(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getGebruiksgroep(), mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, pk.getFactuurnummer(), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, pk.getMailTimeStamp(), mapping.getJDBCTypeFor("Timestamp"));
            // The CachedRowSet holds a copy of the rows, so the result stays usable after the
            // connection goes back to the provider in the outer finally.
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            ResultSet rs = prep.executeQuery();
            try
            {
                crs.populate(rs);
            }
            finally
            {
                rs.close();
            }
            // When no row matches, the row set is closed and FinderException is thrown;
            // findOrCreate depends on exactly this exception type.
            if (!crs.next())
            {
                crs.close();
                throw new FinderException("MailHistory not found");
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
        // The set clause uses attribute names that the table metadata translates into column
        // names; the result is UPDATE prefix+table SET translated-set, with WHERE translated-where
        // when a clause is given. Returns the changed row count.
        return execute("UPDATE ", " SET " + pmd.translate(setClause, null), whereClause);
    }

    public int generalDelete(String whereClause) throws Exception
    {
        // With a null or blank where clause this deletes every row in the table.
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
        // A clause such as "  " trims to length 0, so no WHERE is appended and the statement
        // covers the whole table.
        if (whereClause != null && whereClause.trim().length() > 0)
        {
            sql += " WHERE " + pmd.translate(whereClause, null);
        }
        DBConnection dbc = provider.getConnection();
        try
        {
            // Executes the assembled string as a plain statement and returns the number of rows
            // changed.
            return dbc.executeUpdate(sql);
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    public MailHistory getFirstObject(Query query) throws Exception
    {
        // Asks select for at most one row; an empty result gives null rather than an exception.
        ArrayList list = select(query, 1);
        return list.isEmpty() ? null : (MailHistory) list.get(0);
    }

    public Collection getCollection(Query query) throws Exception
    {
        // Passing 0 to setMaxRows means no limit, so every matching row is loaded into memory at
        // once.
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
            // With this substitution, getCollection(null) and the XML methods with a null query
            // read the whole table.
            query = QueryFactory.create();
        }
        ArrayListImpl list = new ArrayListImpl();
        ConnectionProvider provider = getConnectionProvider();
        DBConnection dbc = provider.getConnection();
        try
        {
            // The query must be a QueryImplementation, otherwise this cast throws
            // ClassCastException; it builds the statement from this table's metadata and the
            // provider.
            PreparedStatement prep = ((QueryImplementation) query).prepare(dbc, pmd, provider);
            try
            {
                prep.setMaxRows(maxRows);
                ResultSet rs = prep.executeQuery();
                while (rs.next())
                {
                    // Each object is constructed from the current row before next() advances.
                    list.add(new MailHistory_Impl(dbd, rs));
                }
                rs.close();
            }
            finally
            {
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
        // Each object becomes a child of the root data element; an empty result leaves just an
        // empty data element.
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        for (Object object : getCollection(query))
        {
            document.getDocumentElement().appendChild(toElement(document, (MailHistory) object));
        }
        return document;
    }

    public DocumentFragment getDocumentFragment(Query query) throws Exception
    {
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        // The owner document only supplies nodes; the fragment is never attached to its data root.
        DocumentFragment fragment = document.createDocumentFragment();
        for (Object object : getCollection(query))
        {
            fragment.appendChild(toElement(document, (MailHistory) object));
        }
        return fragment;
    }

    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
    {
        // One shared owner document, with a separate fragment per object, each holding one
        // element.
        Document document = DBConfig.getDOMImplementation().createDocument(null, "data", null);
        ArrayList list = new ArrayList();
        for (Object object : getCollection(query))
        {
            DocumentFragment fragment = document.createDocumentFragment();
            fragment.appendChild(toElement(document, (MailHistory) object));
            list.add(fragment);
        }
        return list;
    }

    /**
     * An element for the object, with a child element per attribute that is no byte array.
     */
    private Element toElement(Document document, MailHistory bo) throws Exception
    {
        // Child elements follow a fixed order, one per attribute, and include the five key parts
        // first.
        Element element = document.createElement("MailHistory");
        addValue(document, element, "dataOmgeving", bo.getDataOmgeving());
        addValue(document, element, "administratie", bo.getAdministratie());
        addValue(document, element, "gebruiksgroep", bo.getGebruiksgroep());
        addValue(document, element, "factuurnummer", bo.getFactuurnummer());
        addValue(document, element, "mailTimeStamp", bo.getMailTimeStamp());
        addValue(document, element, "fromAddress", bo.getFromAddress());
        addValue(document, element, "toAddress", bo.getToAddress());
        addValue(document, element, "cCAddress", bo.getCCAddress());
        addValue(document, element, "bCCAddress", bo.getBCCAddress());
        addValue(document, element, "subject", bo.getSubject());
        addValue(document, element, "importance", bo.getImportance());
        addValue(document, element, "mailBody", bo.getMailBody());
        return element;
    }

    private void addValue(Document document, Element element, String name, Object value)
    {
        Element child = document.createElement(name);
        // Null turns into an empty text node, so null and an empty string look the same; other
        // values are written through String.valueOf.
        child.appendChild(document.createTextNode(value == null ? "" : String.valueOf(value)));
        element.appendChild(child);
    }

    public AttributeMeta getAttribute(String name)
    {
        // Reads from pmd, the table metadata that all managers of this class share through the
        // static field.
        return pmd.getAttribute(name);
    }

    public AttributeMeta[] getAttributes()
    {
        return pmd.getAttributes();
    }
}
