/*
 * Persists one mail-template row: an integer index used as key, two strings, two booleans and a
 * template text kept as serialized bytes. Every setter runs preSet, which checks the transaction
 * and records the database key before the first change, and then autoUpdate, which marks the
 * object dirty and saves it at once unless the save is deferred to the transaction or held by
 * set(). save picks insert or update, and both use cached prepared statements built from the
 * metadata's table and column names. With a transactional provider the object registers as a
 * listener, and commit and rollback use the transaction image to keep or restore the stored key
 * and the stored and deleted flags.
 */
package nl.braravel.billing.db.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

public class MailTemplate_Impl implements MailTemplate, BusinessObject_Impl, DBTransactionListener {
    private static final String APPLICATION = "billing";
    /**
     * Maps the logical field names such as "Index" and "Naam" to the provider's actual column and
     * table names, which every query and every ResultSet read goes through.
     */
    private static final PersistenceMetaData pmd = PersistenceMetaDataMailTemplate.getInstance();
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;
    /**
     * Both settings are read from DBConfig once, when the class loads, so a later change to the
     * configuration does not reach existing or new instances.
     */
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
    /**
     * True once the object has been handed to the transaction for a deferred save. save, commit
     * and rollback clear it, and so does delete when it registers the object.
     */
    protected boolean updateDefered;
    /**
     * While true, autoUpdate marks the object dirty but does not save, so set() can apply all
     * fields and write them in one statement.
     */
    protected boolean holdUpdate;
    protected boolean dirty;
    protected boolean stored;
    protected boolean deleted;
    /**
     * Makes preSet and autoUpdate return early, so constructors can fill fields without touching
     * the transaction or the database.
     */
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    /**
     * Zero means not yet computed. hashCode fills it on its first call.
     */
    protected int hashCode;
    protected transient HashMap relationalCache;
    /**
     * The transaction image is the state to return to on rollback. currentDBImage holds the key as
     * last read from or written to the database, and update uses that key to find the row.
     */
    private TransactionImage transactionImage;
    private DBImage currentDBImage;
    protected DBData dbd;
    protected int index;
    protected String verzorgingsgebied;
    protected String naam;
    /**
     * Holds the Java serialization of the template String, not the raw text. getTemplate and
     * setTemplate convert in both directions.
     */
    protected byte[] template;
    protected boolean wijzigbaar;
    protected boolean wisbaar;

    protected MailTemplate_Impl()
            throws Exception {
        // Uses the default connection data registered for the "billing" application.
        this(DBData.getDefaultDBData(APPLICATION));
    }

    protected MailTemplate_Impl(DBData _dbd)
            throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    /**
     * setIndex runs under underConstruction, so the assignment writes nothing. The new object
     * stays unstored until something saves it.
     */
    protected MailTemplate_Impl(DBData _dbd, int _index) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setIndex(_index);
        } finally {
            underConstruction = false;
        }
    }

    protected MailTemplate_Impl(DBData _dbd, MailTemplateDataBean bean)
            throws Exception {
        dbd = _dbd;
        // The exact class name is compared, so a subclass of the data bean is rejected with
        // IllegalArgumentException, just like an unrelated type.
        if (bean.getClass().getName().equals("nl.braravel.billing.db.MailTemplateDataBean")) {
            initializeTheImplementationClass();
            try {
                underConstruction = true;
                setIndex(bean.getIndex());
                setVerzorgingsgebied(bean.getVerzorgingsgebied());
                setNaam(bean.getNaam());
                setTemplate(bean.getTemplate());
                setWijzigbaar(bean.getWijzigbaar());
                setWisbaar(bean.getWisbaar());
            } finally {
                underConstruction = false;
            }
        } else {
            throw new IllegalArgumentException("JSQL: Tried to instantiate MailTemplate with " + bean.getClass().getName() + "!! Use nl.braravel.billing.db.MailTemplateDataBean instead !");
        }
    }

    /**
     * The row is taken to exist already, so stored is set and dirty stays false. Reading fields
     * through getters then triggers no insert.
     */
    public MailTemplate_Impl(DBData _dbd, ResultSet rs) throws Exception {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    public void loadData(ResultSet rs)
            throws Exception {
        // Defaults are restored before the columns are read. template is not reset here, but the
        // Template column overwrites it in the next few lines.
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();
        index = rs.getInt(pmd.getFieldName("Index", provider));
        verzorgingsgebied = rs.getString(pmd.getFieldName("Verzorgingsgebied", provider));
        naam = rs.getString(pmd.getFieldName("Naam", provider));
        template = rs.getBytes(pmd.getFieldName("Template", provider));
        wijzigbaar = rs.getBoolean(pmd.getFieldName("Wijzigbaar", provider));
        wisbaar = rs.getBoolean(pmd.getFieldName("Wisbaar", provider));

        // Once a transaction image exists, the database image is kept in step with the reloaded
        // row so that commit and rollback can still use it.
        if (transactionImage != null) {
            currentDBImage = new DBImage();
            currentDBImage.index = index;
        } else {
            currentDBImage = null;
        }
    }

    private String trim(String in)
            throws Exception {
        return in==null?in:in.trim();
    }

    protected ConnectionProvider getConnectionProvider()
            throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Goes through getIndex, so asking a new, unstored object for its key can insert it.
     */
    public Object getPrimaryKey()
            throws Exception {
        return new Integer(getIndex());
    }

    public int getIndex()
            throws Exception {
        // For an object not yet stored this tries to save it first, unless a deferred save is
        // pending. Reading the key therefore makes sure the row exists, and it may run an INSERT.
        assureStorage();
        return index;
    }

    public String getVerzorgingsgebied()
            throws Exception {
        // Values come back trimmed, while the field keeps whatever was set. The setters compare
        // against the trimmed form.
        return trim(verzorgingsgebied);
    }

    public String getNaam()
            throws Exception {
        return trim(naam);
    }

    // The template is stored as a Java-serialized String.
    public String getTemplate()
            throws Exception {
        String obj = null;
        // A null or empty byte array gives null. Anything else must deserialize to a String, or
        // the cast throws ClassCastException.
        if (template != null && template.length > 0) {
            ByteArrayInputStream bis = new ByteArrayInputStream(template);
            ObjectInputStream in = new ObjectInputStream(bis);
            obj = (String) in.readObject();
            in.close();
        }
        return obj;
    }

    public boolean getWijzigbaar()
            throws Exception {
        return wijzigbaar;
    }

    public boolean getWisbaar()
            throws Exception {
        return wisbaar;
    }

    public void setIndex(int _index)
            throws Exception {
        // getIndex may insert an unstored object before the comparison. When a stored object's key
        // changes, preSet first keeps the old key in currentDBImage, so the UPDATE still finds the
        // old row.
        if (_index == getIndex())
            return;
        preSet();
        index = _index;
        autoUpdate();
    }

    public void setVerzorgingsgebied(String _verzorgingsgebied)
            throws Exception {
        // null is stored as "". The trimmed comparison means that with "abc" stored, setting "abc
        // " writes the new value, while with "abc  " stored, setting "abc" does nothing.
        if (_verzorgingsgebied == null)
            _verzorgingsgebied = "";
        if (_verzorgingsgebied.equals(getVerzorgingsgebied()))
            return;
        preSet();
        verzorgingsgebied = _verzorgingsgebied;
        autoUpdate();
    }

    public void setNaam(String _naam)
            throws Exception {
        if (_naam == null)
            _naam = "";
        if (_naam.equals(getNaam()))
            return;
        preSet();
        naam = _naam;
        autoUpdate();
    }

    public void setTemplate(String _template)
            throws Exception {
        // Compares the decoded text, not the bytes, so setting the same text never causes a write.
        // A null template is stored as a SQL NULL by insert and update.
        if (_template == null ? getTemplate() == null : _template.equals(getTemplate()))
            return;
        preSet();
        if (_template == null) {
            template = null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(_template);
            out.flush();
            out.close();
            template = bos.toByteArray();
        }
        autoUpdate();
    }

    public void setWijzigbaar(boolean _wijzigbaar)
            throws Exception {
        if (_wijzigbaar == getWijzigbaar())
            return;
        preSet();
        wijzigbaar = _wijzigbaar;
        autoUpdate();
    }

    public void setWisbaar(boolean _wisbaar)
            throws Exception {
        if (_wisbaar == getWisbaar())
            return;
        preSet();
        wisbaar = _wisbaar;
        autoUpdate();
    }

    /**
     * Only the plain fields get defaults. template stays as it was and reads as null until it is
     * set or loaded.
     */
    private void initializeTheImplementationClass()
            throws Exception {
        index = 0;
        verzorgingsgebied = "";
        naam = "";
        wijzigbaar = false;
        wisbaar = false;
    }

    /**
     * Records the current in-memory index as the database key. The transaction snapshot is taken
     * only on the first call, because the non-forced update leaves an existing image alone.
     */
    protected void updateDBImage()
            throws Exception {
        if (currentDBImage == null)
            currentDBImage = new DBImage();
        currentDBImage.index = index;
        updateTransactionImage();
    }

    private void autoUpdate()
            throws Exception {
        // Order matters: construction skips everything, and a deleted object refuses changes
        // before dirty is set. deferUpdate() runs before holdUpdate is checked, so the object is
        // registered for a deferred save even while updates are held.
        if (underConstruction)
            return;
        if (deleted)
            throw new InvalidStateException("MailTemplate is deleted!");
        dirty = true;
        if (!(deferUpdate() || holdUpdate))
            save();
    }

    public void assureStorage()
            throws Exception {
        if (stored || updateDefered)
            return;
        // holdUpdate is cleared only for this one write and then restored, so a save held by set()
        // does not stop a new object from being stored. A deferred save still counts as enough.
        boolean pre = holdUpdate;
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
    }

    /**
     * An object never stored is only flagged as deleted. For a stored one the key image and
     * transaction snapshot are set up first, so a rollback can bring it back.
     */
    public void delete()
            throws Exception {
        if (deleted)
            return;
        if (stored) {
            ConnectionProvider provider = getConnectionProvider();
            if (currentDBImage == null)
                updateDBImage();
            else
                updateTransactionImage();
            if (!participatingInTransaction && (provider instanceof AtomicDBTransaction)) {
                AtomicDBTransaction tp = (AtomicDBTransaction) provider;
                tp.addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            ((MailTemplateManager_Impl) MailTemplateManager_Impl.getInstance(dbd)).removeByPrimaryKey(currentDBImage.index);
        }
        deleted = true;
    }

    public void refreshData()
            throws Exception {
        // Pending changes are written before reloading, so the reload does not throw them away. A
        // row missing on reload is reported as DeletedException.
        save();
        relationalCache = null;
        ResultSet rs = null;
        try {
            rs = ((MailTemplateManager_Impl) MailTemplateManager_Impl.getInstance(dbd)).getResultSet((Integer) getPrimaryKey());
            loadData(rs);
        } catch (FinderException e) {
            throw new DeletedException("Deleted by other user");
        }
        finally {
            if (rs != null)
                try {
                    // A failure to close is logged rather than thrown, so it cannot hide the
                    // result or exception of the reload.
                    rs.close();
                } catch (Exception e) {
                    Log.error(e.getMessage());
                }
        }
    }

    public int hashCode() {
        if (hashCode == 0)
            try {
                // Built from the DB id and the index as they are on the first call, then cached.
                // For example, DB id 3 and index 12 hash the string "-1382835703_312". A later
                // change to index does not change the hash.
                hashCode = new String("-1382835703_" + dbd.getDBId() + index).hashCode();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        return hashCode;
    }

    public MailTemplateDataBean getDataBean()
            throws Exception {
        return getDataBean(null);
    }

    public MailTemplateDataBean getMailTemplateDataBean()
            throws Exception {
        return getDataBean(null);
    }

    /**
     * Creates a new bean when null is passed. Reading the index through getIndex may insert an
     * unstored object first.
     */
    private MailTemplateDataBean getDataBean(MailTemplateDataBean bean)
            throws Exception {
        if (bean == null)
            bean = new MailTemplateDataBean();
        bean.setIndex(getIndex());
        bean.setVerzorgingsgebied(getVerzorgingsgebied());
        bean.setNaam(getNaam());
        bean.setTemplate(getTemplate());
        bean.setWijzigbaar(getWijzigbaar());
        bean.setWisbaar(getWisbaar());
        return bean;
    }

    public boolean equals(Object object) {
        try {
            if (object == null)
                return false;
            if (!(object instanceof MailTemplate_Impl))
                return false;
            MailTemplate_Impl bo = (MailTemplate_Impl) object;
            // Comparing indexes calls getIndex on both objects, which may store either one. Any
            // exception is rethrown as a RuntimeException, because equals cannot declare checked
            // exceptions.
            if (bo.getIndex() != getIndex())
                return false;
            if (bo.getClass() != getClass())
                return false;
            if (bo.getDBId() != getDBId())
                return false;
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void update(MailTemplateDataBean bean)
            throws Exception {
        set(bean);
    }

    public void set(MailTemplateDataBean bean)
            throws Exception {
        // preSet runs once before any field, so the transaction check and the key snapshot happen
        // before the first change. The setters then only mark the object dirty.
        preSet();
        boolean pre = holdUpdate;
        try {
            holdUpdate = true;
            // For an unstored object, getIndex inside setIndex goes through assureStorage, which
            // lifts the hold, so the object is inserted here before the rest of the bean is
            // applied.
            setIndex(bean.getIndex());
            setVerzorgingsgebied(bean.getVerzorgingsgebied());
            setNaam(bean.getNaam());
            setTemplate(bean.getTemplate());
            setWijzigbaar(bean.getWijzigbaar());
            setWisbaar(bean.getWisbaar());
        } catch (Exception e) {
            throw e;
        }
        finally {
            // The caller's hold state is restored even on failure. The final autoUpdate therefore
            // still respects an outer hold, and otherwise writes once, even if no field changed.
            holdUpdate = pre;
        }
        autoUpdate();
    }

    public void save()
            throws Exception {
        if (deleted)
            throw new InvalidStateException(-1, "MailTemplate is deleted!");
        // A new object is inserted and a stored one is updated only when dirty. Either way, any
        // pending deferral is finished.
        if (!stored)
            insert();
        else if (dirty)
            update();
        updateDefered = false;
    }

    /**
     * With a transactional provider the connection comes from the transaction, so the UPDATE joins
     * it. The statement is prepared once per connection under a fixed key and reused after that.
     */
    private void update()
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction) {
            AtomicDBTransaction tp = (AtomicDBTransaction) provider;
            dbc = tp.getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }
        DBImage image = currentDBImage;
        StringBuffer key = new StringBuffer("nl.braravel.billing.db.MailTemplate.save");
        try {
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if (prep == null)
                prep = dbc.getPreparedStatement(key.toString(), " UPDATE "
                                  + provider.getPrefix()
                                  + pmd.getTableName(provider)
                                  + " SET " + pmd.getFieldName("Index", provider) + " = ? " + ", " + pmd.getFieldName("Verzorgingsgebied", provider) + " = ? " + ", " + pmd.getFieldName("Naam", provider) + " = ? " + ", " + pmd.getFieldName("Template", provider) + " = ? " + ", "
                                  + pmd.getFieldName("Wijzigbaar", provider) + " = ? " + ", " + pmd.getFieldName("Wisbaar", provider) + " = ? "
                                  + " WHERE " + pmd.getFieldName("Index", provider) + " = ? ");
            // Parameters follow the SET list in order, then the WHERE key. Adding a column means
            // changing the SQL and this sequence together.
            int parmIndex = 1;
            prep.setObject(parmIndex++, new Integer(index), mapping.getJDBCTypeFor("int"));
            prep.setObject(parmIndex++, verzorgingsgebied, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, naam, mapping.getJDBCTypeFor("String"));
            if (template == null)
                prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
            else
                prep.setObject(parmIndex++, template, mapping.getJDBCTypeFor("byte[]"));
            prep.setObject(parmIndex++, new Boolean(wijzigbaar), mapping.getJDBCTypeFor("boolean"));
            prep.setObject(parmIndex++, new Boolean(wisbaar), mapping.getJDBCTypeFor("boolean"));
            // The row is located by the index as last read from or written to the database.
            prep.setObject(parmIndex++, new Integer(image.index), mapping.getJDBCTypeFor("int"));
            int n = prep.executeUpdate();
            // No matching row means the remembered key no longer exists, for example because the
            // row was deleted or re-keyed elsewhere. The in-memory key is rolled back before the
            // failure is reported.
            if (n == 0) {
                rollback(true);
                throw new UpdateException("MailTemplate modified by other user!", this);
            }
            // The newly written index becomes the key for the next UPDATE. Without this, a changed
            // index would fail to match on the next save.
            updateDBImage();
            dirty = false;
            stored = true;
            if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction) {
                AtomicDBTransaction tp = (AtomicDBTransaction) provider;
                tp.addListener(this);
                participatingInTransaction = true;
            }
        } catch (Exception e) {
            if (!(e instanceof JSQLException))
                Log.error(e.getMessage());
            throw e;
        } finally {
            // The connection goes back to the provider whether the statement succeeded or failed.
            provider.returnConnection(dbc);
        }
    }

    private void insert()
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction) {
            AtomicDBTransaction tp = (AtomicDBTransaction) provider;
            dbc = tp.getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }
        // stored is set before the statement runs, and both catch blocks reset it, so a failed
        // insert leaves the object unstored.
        stored = true;
        try {
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailTemplate.insert");
            if (prep == null)
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailTemplate.insert","INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
                                  + pmd.getFieldName("Index", provider) + ", "
                                  + pmd.getFieldName("Verzorgingsgebied", provider) + ", "
                                  + pmd.getFieldName("Naam", provider) + ", "
                                  + pmd.getFieldName("Template", provider) + ", "
                                  + pmd.getFieldName("Wijzigbaar", provider) + ", "
                                  + pmd.getFieldName("Wisbaar", provider)
                                  + ") VALUES (?,?,?,?,?,?)");
            prep.setObject(1, new Integer(index), mapping.getJDBCTypeFor("int"));
            prep.setObject(2, verzorgingsgebied, mapping.getJDBCTypeFor("String"));
            prep.setObject(3, naam, mapping.getJDBCTypeFor("String"));
            if (template == null)
                prep.setNull(4, mapping.getJDBCTypeFor("byte[]"));
            else
                prep.setObject(4, template, mapping.getJDBCTypeFor("byte[]"));
            prep.setObject(5, new Boolean(wijzigbaar), mapping.getJDBCTypeFor("boolean"));
            prep.setObject(6, new Boolean(wisbaar), mapping.getJDBCTypeFor("boolean"));
            prep.executeUpdate();
            // The transaction image records the object as new.
            stored = false;
            updateDBImage();
            stored = true;
            dirty = false;
            // The object is placed in the persistence cache only after the row exists. rollback
            // removes it again if the restored state is unstored.
            DBPersistenceManager.cache((BusinessObject_Impl) this);
            if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction) {
                AtomicDBTransaction tp = (AtomicDBTransaction) provider;
                tp.addListener(this);
                participatingInTransaction = true;
            }
        } catch (CreateException e) {
            stored = false;
            throw e;
        } catch (Exception e) {
            stored = false;
            Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    public void preSet()
            throws Exception {
        if (underConstruction)
            return;
        validateProvider();
        // The database key is captured only for a stored object that has no image yet, that is,
        // before its first change since loading or saving.
        if (currentDBImage == null && stored)
            updateDBImage();
        dirty = true;
    }

    private void validateProvider()
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        // Changes are refused when the current provider is a transaction that has not been
        // started. Non-transactional providers pass.
        if ((provider instanceof AtomicDBTransaction) && !((AtomicDBTransaction) provider).isActive()) {
            throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
        }
    }

    protected void updateTransactionImage()
            throws Exception {
        updateTransactionImage(false);
    }

    /**
     * Only a transactional provider gets an image. Without force, an existing image is kept, so it
     * stays at the state from the start of participation; commit forces it forward. currentDBImage
     * must already exist.
     */
    protected void updateTransactionImage(boolean force)
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        if ((transactionImage == null || force) && (provider instanceof AtomicDBTransaction)) {
            if (transactionImage == null)
                transactionImage = new TransactionImage();
            if (transactionImage.dbImage == null)
                transactionImage.dbImage = new DBImage();
            transactionImage.dbImage.index = currentDBImage.index;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    public void rollback(boolean includeBOFields)
            throws Exception {
        // The relation cache and the deferral are cleared even when there is no image to restore.
        if (relationalCache != null) relationalCache.clear();
        updateDefered = false;
        if (transactionImage == null)
            return;
        currentDBImage.index = transactionImage.dbImage.index;
        // Only the key and the stored and deleted flags are restored. The string, template and
        // boolean fields keep their in-memory values.
        if (includeBOFields) {
            index = transactionImage.dbImage.index;
        }
        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        if (!stored)
            DBPersistenceManager.removeFromCache((BusinessObject_Impl) this);
    }

    public void commit()
            throws Exception {
        // A deleted object leaves the cache. Otherwise the snapshot is moved forward to the
        // committed state, so a later rollback returns here.
        if (deleted)
            DBPersistenceManager.removeFromCache((BusinessObject_Impl) this);
        else
            updateTransactionImage(true);
        participatingInTransaction = false;
        updateDefered = false;
    }

    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getDBId() {
        return dbd.getDBId();
    }

    public DBData getDBData() {
        return dbd;
    }

    protected boolean deferUpdate()
            throws Exception {
        // Deferral applies only when it is configured and the provider is a transaction. The
        // object registers once, and for other providers false is returned, so autoUpdate saves at
        // once.
        if (!deferUpdates)
            return false;
        if (!updateDefered) {
            ConnectionProvider provider = getConnectionProvider();
            if ((provider instanceof AtomicDBTransaction)) {
                AtomicDBTransaction tp = (AtomicDBTransaction) provider;
                tp.setDeferedForUpdate(this);
                updateDefered = true;
            }
        }
        return updateDefered;
    }

    protected boolean isCachedRelation(String relation) {
        return (relationalCache == null ? false : relationalCache.containsKey(relation));
    }

    /**
     * The object passed in is always returned. When relation caching is off nothing is stored, and
     * lists are fixated before being cached.
     */
    public Object addCachedRelationObject(String relation, Object object) {
        if (!cacheRelations)
            return object;
        if (relationalCache == null)
            relationalCache = new HashMap();
        if (object instanceof ArrayListImpl)
            ((ArrayListImpl) object).fixate();
        relationalCache.put(relation, object);
        return object;
    }

    protected Object getCachedRelationObject(String relation) {
        if (relationalCache == null)
            return null;
        Object o = relationalCache.get(relation);
        // Cached objects deleted since they were cached are treated as missing, and deleted
        // members are removed from lists.
        if (o instanceof BusinessObject_Impl) {
            return (((BusinessObject_Impl) o).isDeleted() ? null : o);
        } else if (o instanceof ArrayListImpl) {
            ArrayList list = (ArrayList) ((ArrayListImpl) o).getBaseCopy();
            for (int x = 0; x < list.size(); x++) {
                if (((BusinessObject_Impl) list.get(x)).isDeleted())
                    list.remove(x--);
            }
            return list;
        } else
            return o;
    }

    public void clearCachedRelation(String relation) {
        if (relationalCache != null)
            relationalCache.remove(relation);
    }

    /**
     * Only the key column is kept, since update and delete need no other remembered value.
     */
    private static final class DBImage implements Serializable {
        private int index;
    }


    /**
     * The state rollback returns to: the key image plus the stored and deleted flags when the
     * snapshot was taken.
     */
    private static final class TransactionImage implements Serializable {
        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

}
