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

import nl.braravel.billing.db.Briefpapier;
import nl.braravel.billing.db.BriefpapierDataBean;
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

/**
 * An implementation class for db entity billing.Briefpapier.
 */
public class Briefpapier_Impl
    implements nl.braravel.billing.db.Briefpapier, BusinessObject_Impl, DBTransactionListener
{
    //Application name
    private final static String APPLICATION = "billing";

    //table meta data
    private final static PersistenceMetaData pmd = nl.braravel.billing.db.impl.PersistenceMetaDataBriefpapier.getInstance();
    private final static AttributeAccessor generalAccessor = new AttributeAccessor();

    //Configuration
    protected final static boolean verbose = nl.quarara.jeelog.Log.debug();
    protected final static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected final static boolean autoUpdate = true;
    protected final static boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected final static boolean deferUpdates = DBConfig.getDeferUpdates();

    //instance data
    protected boolean updateDefered;
    protected boolean holdUpdate;
    protected boolean dirty;
    protected boolean stored;
    protected boolean deleted;
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    protected int hashCode;
    protected transient HashMap relationalCache;

    //transactional metrics
    private TransactionImage transactionImage;
    //field values
    private DBImage currentDBImage;
    //db data
    protected DBData dbd;

    //entity attributes
    protected int index;
    protected byte[] file;
    protected String naam;

    //DBImage class
    private static final class DBImage implements Serializable
    {
        private int index;
    }
    //TransactionImage class
    private static final class TransactionImage implements Serializable
    {
        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

    //constructors
    protected Briefpapier_Impl() throws Exception
    {
        this(DBData.getDefaultDBData(APPLICATION));
    }
    /**
     *
     * @param _dbd DB source to which this object implementation belongs
     * @throws Exception On DB error
     */
    protected Briefpapier_Impl(DBData _dbd) throws Exception
    {
        dbd = _dbd;
        initializeTheImplementationClass();
    }
    /**
     *
     * @param _dbd DB source to which this object implementation belongs
     * @param _index
     * @throws Exception On DB error
     */
    protected Briefpapier_Impl(DBData _dbd, int _index) throws Exception
    {
        dbd = _dbd;
        initializeTheImplementationClass();
        try
        {
            underConstruction = true;
            setIndex(_index);
        }
        finally
        {
            underConstruction = false;
        }
    }
    /**
     *
     * @param _dbd DB source to which this object implementation belongs
     * @param bean
     * @throws Exception On DB error
     */
    protected Briefpapier_Impl(DBData _dbd, nl.braravel.billing.db.BriefpapierDataBean bean) throws Exception
    {
        dbd = _dbd;
        if (!bean.getClass().getName().equals("nl.braravel.billing.db.BriefpapierDataBean"))
        {
            throw new IllegalArgumentException("JSQL: Tried to instantiate " +
                "Briefpapier with "
                + bean.getClass().getName() + "!! Use nl.braravel.billing.db.BriefpapierDataBean instead !");
        }
        initializeTheImplementationClass();
        try
        {
            underConstruction = true;
            setIndex(bean.getIndex());
            setFile(bean.getFile());
            setNaam(bean.getNaam());
        }
        finally
        {
            underConstruction = false;
        }
    }
    /**
     *
     * @param _dbd DB source to which this object implementation belongs
     * @param rs ResultSet
     * @throws Exception On DB error
     */
    public Briefpapier_Impl(DBData _dbd, ResultSet rs) throws Exception
    {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }
    /**
     *
     * @param rs ResultSet
     * @throws Exception On DB error
     */
    public void loadData(ResultSet rs) throws Exception
    {
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();

 
        index = rs.getInt(pmd.getFieldName("Index",provider));
 
        file = rs.getBytes(pmd.getFieldName("File",provider));
 
        naam = rs.getString(pmd.getFieldName("Naam",provider));
        //update db image
        currentDBImage = null;
    }

    /**
     * Trims a string, but will return null if the string is null
     *
     * @param in String to trim
     * @return Trimmed string
     */
    private String trim(String in)
    {
        return in == null ? in : in.trim();
    }

    /**
     * Returns the connection provider to use
     *
     * @return connection provider
     * @throws Exception On DB error
     */
    protected ConnectionProvider getConnectionProvider() throws Exception
    {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Returns the primary key of this object
     *
     * @return Primary key
     * @throws Exception On DB error
     */
    public Object getPrimaryKey() throws Exception
    {
        return new java.lang.Integer(getIndex());
    }

    //Getters/setters
    /**
     * Returns the Index field.
     *
     * @return Index
     * @throws Exception On DB error
     */
    public int getIndex() throws Exception
    {
        // Reading the key forces a pending new object to be inserted first, unless it is already
        // stored or its update is deferred.
        assureStorage();
        return index;
    }
    /**
     * Returns the File field.
     *
     * @return File
     * @throws Exception On DB error
     */
    public byte[] getFile() throws Exception
    {
        byte[] obj = null;
        if (file != null && file.length > 0)
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(file);
            ObjectInputStream in = new ObjectInputStream(bis);

            // The column holds a Java-serialized byte[], not the raw bytes; a null or zero-length
            // column reads as null here, so a value written as an empty array is still a
            // serialized object and comes back as an empty array.
            obj = (byte[]) in.readObject();
            in.close();
        }
        return obj;
    }
    /**
     * Returns the Naam field.
     *
     * @return Naam
     * @throws Exception On DB error
     */
    public String getNaam() throws Exception
    {
        return trim(naam);
    }

    /**
     * Sets the Index field.
     *
     * @param _index
     * @throws Exception On DB error
     */
    public void setIndex(int _index) throws Exception
    {
        // getIndex() may insert a new object before the comparison, so setting the index can write
        // to the database.
        if (_index == getIndex())
        {
            return;
        }
        preSet();
        //assign property
        index = _index;
        autoUpdate();
    }
    /**
     * Sets the File field.
     *
     * @param _file
     * @throws Exception On DB error
     */
    public void setFile(byte[] _file) throws Exception
    {
        // Arrays compare by identity, so a non-null argument never equals the freshly deserialized
        // copy from getFile(); every non-null set marks the object dirty and rewrites the column.
        if (_file == null ? getFile() == null : _file.equals(getFile()))
        {
            return;
        }
        preSet();
        //assign property
        if (_file == null)
        {
            file = null;
        }
        else
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);

            // Stores the array wrapped in Java serialization so getFile() can read it back with
            // readObject; changing this format makes existing rows unreadable by getFile().
            out.writeObject(_file);
            out.flush();
            out.close();
            file = bos.toByteArray();
        }
        autoUpdate();
    }
    /**
     * Sets the Naam field.
     *
     * @param _naam
     * @throws Exception On DB error
     */
    public void setNaam(String _naam) throws Exception
    {
        // Null is stored as an empty string, matching the default from
        // initializeTheImplementationClass.
        if (_naam == null)
        {
            _naam = "";
        }
        if (_naam.equals(getNaam()))
        {
            return;
        }
        preSet();
        //assign property
        naam = _naam;
        autoUpdate();
    }

    /**
     * Initializes the implementation class with field defaults.
     *
     * @throws Exception On DB error
     */
    private void initializeTheImplementationClass() throws Exception
    {
        //simple init
        index = 0;
       
        naam = "";
    }

    /**
     * Updates the DBImage by collecting all the field values.
     *
     * @throws Exception On DB error
     */
    protected void updateDBImage() throws Exception
    {
        if (currentDBImage == null)
        {
            currentDBImage = new DBImage();
        }

        currentDBImage.index = index;

        updateTransactionImage();
    }

    /**
     * Calls the save() method unless the update is deferred or held.
     *
     * @throws Exception On DB error
     */
    private void autoUpdate() throws Exception
    {
        // Setters called from constructors only assign fields; nothing is written until the object
        // is saved.
        if (underConstruction) {
            return;
        }
        if (deleted) {
            throw new InvalidStateException("Briefpapier is deleted!");
        }
        dirty = true;
        // With deferred updates inside an atomic transaction the write is postponed; the object
        // stays dirty until save() runs.
        if (deferUpdate()) {
            return;
        }
        if (holdUpdate) {
            return;
        }
        save();
    }

    /**
     * Forces the creation of the record of this object. Prevents saving the entire object by calling the save() method.
     *
     * @throws Exception
     */
    public void assureStorage() throws Exception
    {
        if (stored || updateDefered) {
            return;
        }
        //force auto update
        boolean pre = holdUpdate;
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
    }

    /**
     * Deletes the entity
     *
     * @throws Exception On DB error
     */
    public void delete() throws Exception
    {
        if (deleted)
        {
            return;
        }
        if (stored)
        {
            ConnectionProvider provider = getConnectionProvider();
            if (currentDBImage == null)
            {
                updateDBImage();
            }
            else
            {
                updateTransactionImage();
            }
            if (!participatingInTransaction && provider instanceof AtomicDBTransaction)
            {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                // A deleted object must not be flushed later as a deferred update.
                updateDefered = false; //no defer update when deleting
            }
            BriefpapierManager_Impl manager = (BriefpapierManager_Impl) BriefpapierManager_Impl.getInstance(dbd);
            manager.removeByPrimaryKey(currentDBImage.index);
        }
        deleted = true;
    }

    /**
     * Reloads the data in this object.
     *
     * @throws Exception On DB error
     */
    public void refreshData() throws Exception
    {
        // Pending changes are written first, so a refresh never silently drops them; this throws
        // if the object is deleted.
        save();//save current data
        relationalCache = null;
        ResultSet rs = null;
        try
        {
            //refresh must ALWAYS be done against the database
            BriefpapierManager_Impl manager = (BriefpapierManager_Impl) BriefpapierManager_Impl.getInstance(dbd);
            rs = manager.getResultSet((Integer) getPrimaryKey());
            loadData(rs);
        }
        catch (FinderException e)
        {
            // A missing row on refresh is reported as deletion by someone else.
            throw new DeletedException("Deleted by other user");
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception e)
                {
                    nl.quarara.jeelog.Log.error(e.getMessage());
                }
            }
        }
    }

    /**
     * Returns hash code for object
     *
     * @return hash code
     */
    public int hashCode()
    {
        // Computed once from the DB id and index and then cached; zero means not yet computed, so
        // a hash that is really zero is recomputed each call. Changing the index afterwards does
        // not change the cached value.
        if (hashCode == 0)
        {
            try
            {
                // The DB id and index are joined without a separator, so id 1 with index 23 and id
                // 12 with index 3 give the same string.
                hashCode = new String(1756467481 + "_"
                    + dbd.getDBId() + index).hashCode();
            }
            catch (Exception e)
            {
                throw new java.lang.RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    /**
     * Creates and returns a data bean instance for this object.
     *
     * @return Databean instance
     * @throws Exception On DB error
     */
    public nl.braravel.billing.db.BriefpapierDataBean getDataBean() throws Exception
    {
        return getDataBean(null);
    }
    /**
     * Creates and returns a data bean instance for this object.
     *
     * @return Databean instance
     * @throws Exception On DB error
     */
    public nl.braravel.billing.db.BriefpapierDataBean getBriefpapierDataBean() throws Exception
    {
        return getDataBean(null);
    }

    /**
     * Either fill in the specified dataBean or create a new dataBean instance for this object.
     *
     * @param dataBean
     * @return Databean instance
     * @throws Exception On DB error
     */
    private nl.braravel.billing.db.BriefpapierDataBean getDataBean(nl.braravel.billing.db.BriefpapierDataBean dataBean) throws Exception
    {
        if (dataBean == null)
        {
            dataBean = new nl.braravel.billing.db.BriefpapierDataBean();
        }

        
        //Index
        dataBean.setIndex(getIndex());
        
        //File
        dataBean.setFile(getFile());
        
        //Naam
        dataBean.setNaam(getNaam());
        

        return dataBean;
    }

    /**
     * Returns true if the argument is a Briefpapier_Impl of the same class with the same index and DB id.
     *
     * @param object
     * @return true if object matches this object
     */
    public boolean equals(Object object)
    {
        try
        {
            if (object == null) {
                return false;
            } else if (! (object instanceof Briefpapier_Impl)) {
                return false;
            }
            Briefpapier_Impl bo = (Briefpapier_Impl) object;

            // getIndex() can trigger an insert on either object; any failure is rethrown as a
            // RuntimeException.
            if (bo.getIndex() != getIndex()) {
                return false;
            }


            if (bo.getClass() != this.getClass()) {
                return false;
            }
            if (bo.getDBId() != getDBId())
            {
                return false;
            }
            return true;
        }
        catch (Exception e)
        {
            throw new java.lang.RuntimeException(e.getMessage());
        }
    }

    /**
     * Updates the current object in the DB with the fields from argument databean
     *
     * @param bean Data to update with
     * @throws Exception On DB error
     */
    public void update(BriefpapierDataBean bean) throws Exception
    {
        set(bean);
    }

    /**
     * Sets the object fields with the fields from argument databean<br>Actually, the same method as update<br>
     *
     * @param bean Data to update with
     * @throws Exception On DB error
     */
    public void set(BriefpapierDataBean bean) throws Exception
    {
        // Validates the transaction and snapshots the DB image once, before the individual setters
        // run with updates held.
        preSet();
        boolean pre = holdUpdate;
        try
        {
            // Holding updates makes the three setters only mark the object dirty; the single
            // autoUpdate at the end writes once.
            holdUpdate = true;

            
            //set property values, this will trigger update check with each call to 'set'
            setIndex(bean.getIndex());
            
            setFile(bean.getFile());
            
            setNaam(bean.getNaam());
            
        }
        catch (Exception e)
        {
            throw e;

        }
        finally
        {
            // Restored in finally so an exception from a setter does not leave updates permanently
            // held.
            holdUpdate = pre;
        }
        autoUpdate();
    }

    /**
     * Inserts or updates the object
     *
     * @throws Exception On DB error
     */
    public void save() throws Exception
    {
        if (deleted) {
            throw new InvalidStateException(-1, "Briefpapier is deleted!");
        }
        // A new object is inserted regardless of dirty; a stored one is updated only when
        // something changed.
        if (! stored)
        {
            insert();
        }
        else if (dirty)
        {
            update();
        }
        updateDefered = false;
    }

    /**
     * Calls a parameterized update statement with parameters from all fields, selecting the row by the index of the last DB image.
     *
     * @throws Exception
     */
    private void update() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();

        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction)
        {
           dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        }
        else
        {
            dbc = provider.getConnection();
        }
        //get last image
        DBImage image = currentDBImage;
        StringBuffer key = new StringBuffer("nl.braravel.billing.db.Briefpapier.save");
        try
        {
            PreparedStatement prep;
            prep = dbc.getPreparedStatement(key.toString());
            if (prep == null)
            {
                StringBuilder strUpdate = new StringBuilder();
                strUpdate.append(" UPDATE ").append(provider.getPrefix()).append(pmd.getTableName(provider)).append(" SET ");

                
                strUpdate.append(pmd.getFieldName("Index",provider)).append(" = ? ");
                
                strUpdate.append(", ").append(pmd.getFieldName("File",provider)).append(" = ? ");
                
                strUpdate.append(", ").append(pmd.getFieldName("Naam",provider)).append(" = ? ");
                

                strUpdate.append(" WHERE ").append(pmd.getFieldName("Index",provider)).append(" = ? ");

                prep = dbc.getPreparedStatement(key.toString(), strUpdate.toString());
            }
            int parmIndex = 1;
            prep.setObject(parmIndex++, new Integer(index), mapping.getJDBCTypeFor("int"));
            //file property
            if (file == null)
            {
                prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
            }
            else
            {
                prep.setObject(parmIndex++, file, mapping.getJDBCTypeFor("byte[]"));
            }
            prep.setObject(parmIndex++, naam, mapping.getJDBCTypeFor("String"));

            // The WHERE value is the index from the last DB image, not the current field, so a
            // changed primary key still finds the old row; zero rows means the row was removed or
            // rekeyed elsewhere.
            prep.setObject(parmIndex++, new Integer(image.index), mapping.getJDBCTypeFor("int"));

            int n = prep.executeUpdate();
            // Zero affected rows is treated as concurrent modification.
            if (n == 0)
            {
                // Restores the fields from the transaction image before reporting the conflict, so
                // the object is not left holding values that never reached the database.
                rollback(true);
                throw new nl.quarara.jsql.exception.UpdateException("Briefpapier modified by other user!",
                    this);
            }

            // After a successful update the image takes the current index, which becomes the WHERE
            // key of the next update.
            updateDBImage();

            dirty = false;
            stored = true;

            // Registers once with the transaction so commit or rollback reaches this object.
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
            {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        }

        catch (Exception e)
        {
        	if (!(e instanceof JSQLException)) {
	            nl.quarara.jeelog.Log.error(e.getMessage());
        	}
            throw e;
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Inserts a new Briefpapier record.
     *
     * @throws Exception On DB error
     */
    private void insert() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();

        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction)
        {
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        }
        else
        {
            dbc = provider.getConnection();
        }
        // Set before the INSERT so that calls made during it see the object as stored; both catch
        // blocks reset it so a failed insert can be retried.
        stored = true;
        try
        {
            PreparedStatement prep;
            prep = dbc.getPreparedStatement("nl.braravel.billing.db.Briefpapier.insert");
            if (prep == null)
            {
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.Briefpapier.insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) +
                    " ( " +
                    pmd.getFieldName("Index",provider)
                    
                    + ", "
                    + pmd.getFieldName("File",provider)
                    
                    + ", "
                    + pmd.getFieldName("Naam",provider)
                    
                    + ") VALUES (?,?,?)");
            }
            prep.setObject(1, new Integer(index), mapping.getJDBCTypeFor("int"));
            //file property
            if (file == null)
            {
                prep.setNull(2, mapping.getJDBCTypeFor("byte[]"));
            }
            else
            {
                prep.setObject(2, file, mapping.getJDBCTypeFor("byte[]"));
            }
            prep.setObject(3, naam, mapping.getJDBCTypeFor("String"));

            prep.executeUpdate();
            // The transaction image records the object as new.
            stored = false;
            updateDBImage();
            stored = true;

            dirty = false;
            // Only after a successful insert is the object placed in the persistence cache.
            DBPersistenceManager.cache(this);
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
            {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        }
        catch (nl.quarara.jsql.exception.CreateException e)
        {
            stored = false;
            throw e;
        }
        catch (Exception e)
        {
            stored = false;
            nl.quarara.jeelog.Log.error(e.getMessage());
            throw e;
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Prepares the object for modification: validates the provider and records the current DB image
     * if the object is stored and has no image yet. Call this before any modification.
     *
     * @throws Exception
     */
    public void preSet() throws Exception
    {
        if (underConstruction) {
            return;
        }
        validateProvider();
        if (currentDBImage == null && stored) {
            // Takes the snapshot of the stored values before the first change, so update() can
            // address the row by its old index after setIndex changes it.
            updateDBImage();
        }
        dirty = true;
    }

    /**
     * Validates that a transactional provider is active when an object is modified.
     *
     * @throws Exception
     */
    private void validateProvider() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        // Changes through a transactional provider require an active transaction; otherwise the
        // change is refused before any field is touched.
        if (provider instanceof AtomicDBTransaction && ! ((AtomicDBTransaction) provider).isActive())
        {
            throw new Exception(
                "Current transaction set but not active! Start transaction before modifying BusinessObjects!");
        }
    }

    /**
     * Updates the transaction image with the current values.
     *
     * @throws Exception
     */
    protected void updateTransactionImage() throws Exception
    {
        updateTransactionImage(false);
    }

    /**
     * Updates the transaction image with the current values.
     *
     * @param force Update even if a transaction image already exists
     * @throws Exception
     */
    protected void updateTransactionImage(boolean force) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        // Without force, the first snapshot in a transaction is kept, so rollback returns to the
        // state at its start; commit passes true to take a new baseline.
        if ( (transactionImage == null || force) && provider instanceof AtomicDBTransaction)
        {
            if (transactionImage == null)
            {
                transactionImage = new TransactionImage();
            }
            if (transactionImage.dbImage == null)
            {
                transactionImage.dbImage = new DBImage();
            }
            // Uses the field value when no DB image is held, as after loadData.
            transactionImage.dbImage.index = currentDBImage == null ? index : currentDBImage.index;

            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    /**
     * Rolls back the current field values to those when committed.
     *
     * @param includeBOFields Restore the fields in this object
     * @throws Exception
     */
    public void rollback(boolean includeBOFields) throws Exception
    {
        //clear relation cache
        if (relationalCache != null)
        {
            relationalCache.clear();
        }
        updateDefered = false;//cancel pending update
        // Without a transaction image there is nothing to restore; only the cache and deferred
        // flag are reset.
        if (transactionImage == null) {
            return;
        }
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }
        currentDBImage.index = transactionImage.dbImage.index;
        if (includeBOFields)
        {
            // Only the index is kept in the images, so rollback restores the key but not File or
            // Naam.
            index = transactionImage.dbImage.index;
        }

        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        // An object that was not stored at the transaction start is dropped from the cache, since
        // its insert is undone.
        if (!stored)
        {
            DBPersistenceManager.removeFromCache(this);
        }
    }

    /**
     * Finishes the transaction for this object: removes it from the cache when deleted,
     * otherwise refreshes the transaction image.
     *
     * @throws Exception  On DB error
     */
    public void commit() throws Exception
    {
        if (deleted)
        {
            // Deleted objects leave the cache only at commit, so a rolled-back delete keeps them
            // cached.
            DBPersistenceManager.removeFromCache(this);
        }
        else
        {
            updateTransactionImage(true);
        }
        participatingInTransaction = false;
        updateDefered = false;//cancel pending update
    }

    /**
     * Returns meta data for this object.
     *
     * @return Persistence metadata
     */
    public PersistenceMetaData getPersistenceMetaData()
    {
        return pmd;
    }

    /**
     *
     * Returns true if the entity is deleted
     *
     * @return true if the entity is deleted
     */
    public boolean isDeleted()
    {
        return deleted;
    }

    /**
     *
     * Returns the DB id for the DB of this object
     *
     * @return the DB id for the DB of this object
     */
    public int getDBId()
    {
        return dbd.getDBId();
    }

    /**
     * Returns the DB data for the DB of this object
     *
     * @return the DB data for the DB of this object
     */
    public DBData getDBData() {
        return dbd;
    }

    /**
     * Defer update persistence to minimize UPDATE statements executed.
     *
     * @return updateDefered
     * @throws Exception
     */
    protected boolean deferUpdate() throws Exception
    {
        if (!deferUpdates)
        {
            return false;
        }
        if (! updateDefered)
        {
            ConnectionProvider provider = getConnectionProvider();
            if (provider instanceof AtomicDBTransaction)
            {
                ((AtomicDBTransaction) provider).setDeferedForUpdate(this);
                updateDefered = true;
            }
        }
        return updateDefered;
    }

    /**
     * Checks if a relation is cached
     *
     * @param relation Check relation
     * @return true if relation is cached
     */
    protected boolean isCachedRelation(String relation)
    {
        return relationalCache == null ? false : relationalCache.containsKey(relation);
    }

    /**
     * Caches a relation to this object
     *
     * @param relation Relation name
     * @param object Relation object
     * @return argument 'object'
     */
    public Object addCachedRelationObject(String relation, Object object)
    {
        if (!cacheRelations)
        {
            return object;
        }
        if (relationalCache == null)
        {
            relationalCache = new HashMap();
        }
        // Lists are fixated before caching so later changes to them do not change the cached
        // relation.
        if (object instanceof ArrayListImpl)
        {
            ((ArrayListImpl) object).fixate();
        }
        relationalCache.put(relation, object);
        return object;
    }

    /**
     * Returns a cached relation, leaving out deleted business objects.
     *
     * @param relation Relation name
     * @return relation object
     */
    protected Object getCachedRelationObject(String relation)
    {
        if (relationalCache == null)
        {
            return null;
        }

        Object o = relationalCache.get(relation);
        if (o instanceof BusinessObject_Impl)
        {
            return ((BusinessObject_Impl) o).isDeleted() ? null : o;
        }
        if (o instanceof ArrayListImpl)
        {
            // Works on a copy, so removing deleted objects leaves the cached list intact.
            ArrayList list = ((ArrayListImpl) o).getBaseCopy();
            for (int x = 0; x < list.size(); x++)
            {
                if ( ( (BusinessObject_Impl) list.get(x)).isDeleted())
                {
                    // The counter steps back so the element shifted into this slot is checked too.
                    list.remove(x--);
                }
            }
            return list;
        }
        return o;
    }

    /**
     * remove a cached relation
     *
     * @param relation Relation name
     */
    public void clearCachedRelation(String relation)
    {
        if (relationalCache != null)
        {
            relationalCache.remove(relation);
        }
    }

}
