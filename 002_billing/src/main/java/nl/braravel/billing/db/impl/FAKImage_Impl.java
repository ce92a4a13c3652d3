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

import nl.braravel.billing.db.FAKImage;
import nl.braravel.billing.db.FAKImageDataBean;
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
 * Implementation class for the persistent representation of FAKImage.
 */
public
class    FAKImage_Impl
implements    FAKImage
          ,BusinessObject_Impl 
          ,DBTransactionListener
{

  //The application to whom this class belongs
  private static final String APPLICATION = "billing";

  //The persistence meta data instance for this bo
  private static final PersistenceMetaData
    pmd = PersistenceMetaDataFAKImage.getInstance();

  private static final AttributeAccessor generalAccessor = new AttributeAccessor();

  //Whether to log verbose or not
  protected static final boolean verbose = Log.debug();

  //The DOMImplementation instance needed for conversion to and from xml
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();

  //Indicates whether to update the object as soon as attributes are modified
  protected static final boolean autoUpdate = true;

  //Indicates whether related objects are cached
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();

  //Indicates whether updates may be deferred within a transaction
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  //Indictes that an update of DBor BO Attributes is defered
  protected  boolean updateDefered;
  //indicates wheter an update should be hold for the current method
  //usefull when changing multiple vallues and a final update of the object is desired.
  protected  boolean holdUpdate;
  //Indicates the Attributes or relations of this object are dirty
  protected boolean dirty;
  //Indicate the object is insered into the database
  protected boolean stored;
  //Indicates the delete() ethod was called
  protected boolean deleted;
  //indicates whether the object is currently constructing
  protected boolean underConstruction;
  //indicated the object took part in an transaction by using the current db transaction
  protected boolean participatingInTransaction;

  //The hashcode for this persistent object
  protected int hashCode;

  //Cached relational obejcts if any
  protected transient HashMap relationalCache;

  //Internal storage of dbImage data when ran in an transaction context
  private TransactionImage transactionImage;
  //Internal storage of current dbImage data
  private DBImage currentDBImage;

  //The DBData specification for reaching the proper DBMS
  protected DBData dbd;
  //Storage of current index value
  protected int index;

  //Storage of current file value
  protected byte[] file;

  //Storage of current naam value
  protected String naam;

  /**
   * Constructs an empty FAKImage_Impl.
   * @postcondition A new, empty FAKImage_Impl is initialized.
   * @postcondition stored == false
   * @postcondition deleted == false
   */
  protected
  FAKImage_Impl
    (
    )
    throws Exception  
  {
    this(DBData.getDefaultDBData(APPLICATION)
    );
  }

  /**
   * Constructs an empty FAKImage_Impl with given DBData.
   * @param _dbd The dbData for the database to use
   * @postcondition A new, empty FAKImage_Impl is initialized.
   * @postcondition stored == false
   * @postcondition deleted == false
   */
  protected
  FAKImage_Impl
    (
      DBData _dbd
    )
    throws Exception  
  {
    dbd = _dbd;
    initializeTheImplementationClass();
  }

  /**
   * Constructs an empty FAKImage_Impl with given pk and dbData
   * @param _dbd The dbData for the database to use
   * @param _index The index element for the public key
   * @postcondition A new, empty FAKImage_Impl with given pk is initialized.
   * @postcondition stored == false
   * @postcondition deleted == false
   */
  protected
  FAKImage_Impl
    (
      DBData _dbd
      ,int _index
    )
    throws Exception  
  {
    dbd = _dbd;
    initializeTheImplementationClass();
    try {
      // Suppresses preSet and autoUpdate so setting the key during construction does not validate
      // the provider or write to the database.
      underConstruction = true;

      setIndex(_index);
    } finally {
      underConstruction = false;
    }
  }

  /**
   * Constructs an FAKImage_Impl from a dataBean.
   * @param _dbd The dbData for the database to use
   * @param bean the pojo dataBean with data to use
   * @postcondition A new, FAKImage_Impl with data from the given dataBean is initialized.
   * @postcondition stored == false
   * @postcondition deleted == false
   */
  protected
  FAKImage_Impl
    (
      DBData _dbd
      ,FAKImageDataBean bean
    )
    throws Exception  
  {
    dbd = _dbd;
    // Only the exact bean class is accepted; subclasses are rejected by name comparison.
    if ( ! bean.getClass().getName().equals("nl.braravel.billing.db.FAKImageDataBean"))
      throw new IllegalArgumentException("JSQL: Tried to instantiate FAKImage with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.FAKImageDataBean instead !");

    initializeTheImplementationClass();
    try {
      // Each setter compares against the current value; underConstruction keeps those reads from
      // triggering an insert.
      underConstruction = true;
      setIndex(bean.getIndex());
      setFile(bean.getFile());
      setNaam(bean.getNaam());
    } finally {
      underConstruction = false;
    }
  }

  /** Instantiate an persistent object from given resultSet */
  public FAKImage_Impl(DBData _dbd, ResultSet rs)
    throws Exception
   
  {
    dbd = _dbd;
    // loadData resets defaults and clears currentDBImage, so the original key is taken from the
    // loaded fields on the first later preSet.
    loadData(rs);
    stored = true;
  }

  /** Load data from given resultSet, used in normal load and in refreshData() */
  public void loadData(ResultSet rs) throws Exception  {
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    index = rs.getInt(pmd.getFieldName("Index", provider));
    file = rs.getBytes(pmd.getFieldName("File", provider));
    naam = rs.getString(pmd.getFieldName("Naam", provider));

    //set all other null or default
    if (transactionImage != null) {
      updateDBImage();
    } else {
      currentDBImage =  null;
    }
  }

  /**
   * Null passes through unchanged so callers can tell an absent value from an empty one.
   */
  private String trim(String in) {
    return in==null?in:in.trim();
  }

  /** Return a connectionProvider appropriate for this persistent object */
  protected ConnectionProvider getConnectionProvider() 
  
    throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  /**
   * @postcondition Objects identity is stored
   * @return Object primary key in the database.
   */
  public Object getPrimaryKey() 
  throws Exception   {
    return new Integer(getIndex());
  }

  /**
   * @return Int value from column index
   */
    public int getIndex() 
    throws Exception      {
      //if required assure storage into database
      assureStorage();
      return index;
    }
  /**
   * @return Byte array value from column file
   */
    public byte[] getFile() 
    throws Exception      {
      byte[] obj = null;
        if (file != null && file.length>0) {
          //Get byte array and convert it to the actual object
          ByteArrayInputStream bis = new ByteArrayInputStream(file);
          // The column holds a serialized byte[] object, so bytes written by anything other than
          // setFile will fail to deserialize here; a null or zero-length column yields null.
          ObjectInputStream in = new ObjectInputStream(bis);
          obj = (byte[]) in.readObject();
          in.close();
        }
      return obj;
    }
  /**
   * @return String value from column naam
   */
    public String getNaam() 
    throws Exception      {
       return trim(naam);
    }

  /**
   * @param _index The new value for index
   * @postcondition index == _index 
   * @postcondition if autoUpdate update the DB
   */
  public void setIndex(int _index) 
  throws Exception   {
    // getIndex may call assureStorage, so even a no-op comparison can insert a not yet stored
    // object when not under construction.
    if (_index == getIndex()) return; // Don't set or log
     
    preSet();
    index = _index;
     
    autoUpdate();
  }
  /**
   * @param _file The new value for file
   * @postcondition file == _file
   * @postcondition if autoUpdate update the DB
   */
  public void setFile(byte[] _file) 
  throws Exception   {
    // The stored bytes are the Java serialization of the array, not the raw bytes, and equals on
    // arrays compares identity, so an equal but distinct array never short-circuits and still
    // marks the object dirty.
    if (_file == null ? getFile() == null : _file.equals(getFile())) return; // Don't set or log
     
    preSet();
    //set byte array value to be the actual object as byte array
    if (_file == null) {
      file = null;
    } else {
      // Serializes the array as an object, so the column value is larger than the payload and must
      // be read back through getFile, never used directly as the content.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(_file);
      out.flush();
      out.close();
      file = bos.toByteArray();
    }
    autoUpdate();
  };
  /**
   * @param _naam The new value for naam
   * @postcondition naam == _naam 
   * @postcondition if autoUpdate update the DB
   */
  public void setNaam(String _naam) 
  throws Exception   {
    if (_naam == null) {
      _naam = "";
    }
    // Null is stored as an empty string, so setNaam(null) on a new object is a no-op; getNaam
    // trims, so a value differing only by surrounding whitespace is still written.
    if (_naam.equals(getNaam())) return; // Don't set or log
     
    preSet();
    naam = _naam;
     
    autoUpdate();
  };
  /**
   * Initialize this persistent object with default values
   */
  private void initializeTheImplementationClass() throws Exception  {
    //Initialize primitives and other implementations of objects
    index = 0;
    naam ="";

  }

  /** 
   * transfer all business object state to the internal dbImage 
   */
  protected void updateDBImage() throws Exception  {
    if (currentDBImage == null) {
      currentDBImage = new DBImage();
    }
    currentDBImage.index = index;
    updateTransactionImage();
  }

  /**
   * Called after modification of any attribute, if auto-update and
   * not under construction this update will be pushed to the dbms
   */
  private void autoUpdate() throws Exception  {
    //Exit directly if currently constructing this object
    if (underConstruction) return;

    //Detect suspect access to this object if deleted.
    if (deleted) {
      throw new InvalidStateException("FAKImage is deleted!");
    }

    //indicate a dirty state
    dirty = true;

    //update object to the dbms
    if (!deferUpdate() && !holdUpdate) {
      save();
    }
  }

  /**
   * Assure given persitent sate of this object.
   * @throws nl.quarara.jsql.exception.UpdateException if update fails. 
   */
  public void assureStorage() throws Exception  {
    //check if auto update is on
    if (autoUpdate) {
      //Insert object if not already present in database.
      if (!stored && !updateDefered) {
        // holdUpdate is cleared temporarily so the insert happens now even inside set(bean), then
        // restored for the caller.
        boolean pre = holdUpdate;
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
      }
    }
  }

  /**
   * Tag the object as "deleted" and, if it was stored, remove it
   * from the database.
   */

  public void delete() throws Exception  {

    //Exit if already deleted.
    if (deleted) return;

    //If the object was stored in the database in should also be deleted from db
    if (stored) {
      ConnectionProvider provider = getConnectionProvider();
      // Registers once with the transaction so commit or rollback can restore or drop this
      // object's state.
      if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
        //keep the state from before the delete so a rollback can restore it
        if (currentDBImage == null) {
          updateDBImage();
        } else {
          updateTransactionImage();
        }
        ((AtomicDBTransaction)provider).addListener(this);
        //indicate this object took part in an transaction
        participatingInTransaction = true;
        updateDefered = false;
      }
      //remove from database
      ((FAKImageManager_Impl)FAKImageManager_Impl.getInstance(dbd)).removeByPrimaryKey(currentDBImage == null ? getIndex() : currentDBImage.index);
    }

    //set deleted indicator
    deleted = true;
  }

  /**
   * Saves pending changes and reloads all attributes from the database.
   */
  public void refreshData()
  throws Exception   
  {
    //save object
    save();

    // Cached relations may be stale after the reload, so they are discarded and rebuilt on demand.
    relationalCache = null;

    ResultSet rs =null;
    try {
      //open the resultset for this pk
      rs = ((FAKImageManager_Impl)FAKImageManager_Impl.getInstance(dbd)).getResultSet((Integer)getPrimaryKey());
      //load the data
      loadData(rs);
    } catch (FinderException e) {
      //If not found it was apparently deleted by someone else
      throw new DeletedException("Deleted by other user");
    } finally {
      //close the reset
      if (rs != null)
        try {
          rs.close();
        } catch (Exception e) {
          Log.error(e.getMessage());
        };
    }
  }

  /**
   * Returns a hash code which will allow BusinessObjects of the same type
   * and with the same dbId and key attribute values to be stored in a set
   * efficiently.
   */
  @Override
  public int hashCode() {
    //Generate hashcode
    if (hashCode == 0) {
      try{
        // Cached on first use and never reset, so changing index afterwards leaves the old hash
        // while equals uses the new index. The dbId and index are concatenated without a
        // separator, so dbId 1 with index 23 and dbId 12 with index 3 give the same string and
        // hash.
        hashCode = new String("-1602796829_"+dbd.getDBId()+index).hashCode();
      } catch(Exception e) {
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }

  /**
   * Returns a DataBean object that can be used for copying the dataBean.
   * @return a FAKImageDataBean with the fields filled with the values of the corresponding BO fields.
   */
  public FAKImageDataBean getDataBean() throws Exception {
    return getDataBean(null);
  }

  /**
   * Returns a DataBean object that can be used for copying the dataBean.
   * @return a FAKImageDataBean with the fields filled with the values of the corresponding BO fields.
   */
  public FAKImageDataBean getFAKImageDataBean() throws Exception {
    return getDataBean(null);
  }

  /** Copy dataBean values to given argument */
  private FAKImageDataBean getDataBean(FAKImageDataBean bean) throws Exception {
    if (bean == null) {
      bean = new FAKImageDataBean();
    }
    bean.setIndex(getIndex());
    bean.setFile(getFile());
    bean.setNaam(getNaam());
    return bean;
  }

  @Override
  public boolean equals(Object object) {
    try {
      //Quick tests
      if (object == null) return false;
      if (!(object instanceof FAKImage_Impl)) return false;

      FAKImage_Impl bo = (FAKImage_Impl)object;
      //Test for unique members
      if (bo.getIndex()!=getIndex()) return false;

        //Test for the exact same class
        if (bo.getClass() != this.getClass()) return false;

      //If the dbId is equal it is within the same db and so are the objects
      if (bo.getDBId() == getDBId()) return true;
      return false;
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Update the values of this object with the valuee of the bean.
   * @param bean The DataBean to copy the values from.
   * @postcondition The values of fields or relations modified in the datastructure of the object
   * @see FAKImageDataBean
   * @throws nl.quarara.jsql.exception.UpdateException if update failed.
   */
  public void update(FAKImageDataBean bean) throws Exception  {
    set(bean);
  }

  /**
   * Update the values of this object with the valuee of the bean.
   * @param bean The DataBean to copy the values from.
   * @postcondition The values of fields or relations modified in the datastructure of the object
   * @see FAKImageDataBean
   * @throws nl.quarara.jsql.exception.UpdateException if update failed.
   */
  public void set(FAKImageDataBean bean) throws Exception  {
    //Test if modification is allowed
    preSet();

    //hold autoUpdate until complete bean applied
    boolean pre = holdUpdate;
    try {
      // Defers the database write until all three fields are applied, so one bean results in a
      // single insert or update rather than one per field; the previous hold state is restored
      // even on failure.
      holdUpdate = true;
      //Get all attribute and relational values from bean
      setIndex(bean.getIndex());
      setFile(bean.getFile());
      setNaam(bean.getNaam());
    } catch ( Exception e) {
      throw e;
    } finally {
      holdUpdate = pre;
    }
    // Runs once after the bean is applied, writing the combined change unless updates are deferred
    // or held by an outer caller.
    autoUpdate();
  }

  /**
   * Save this object to the DB. Meaning store or update.
   * @postcondition If required the object is updated or stored in the dbms
   * @throws nl.quarara.jsql.exception.UpdateException if update failed.
   */
  public void save() throws Exception  {
    //Test if the object was deleted
    if (deleted)
      throw new InvalidStateException(-1,"FAKImage is deleted!");

    //insert or update the object if required
    if (!stored) {
      // An unstored object is inserted regardless of the dirty flag; a stored one is written only
      // when dirty.
      insert();
    } else if (dirty) {
      update();
    }
    updateDefered = false;
  }

  /**
   * We can be sure the object needs to be updated.
   */
  private void update() throws Exception  {
    
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    
    if (provider instanceof AtomicDBTransaction) {
        //if running within transaction ask for the write connection
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    } else  {
      dbc = provider.getConnection();
    }
    DBImage image = currentDBImage;
    // The key names the cached prepared statement per connection, so the SQL is built only on the
    // first update through that connection.
    StringBuffer key = new StringBuffer("nl.braravel.billing.db.FAKImage.save");
    try {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
      //do we need to create the statement first
      if (prep == null) {
        prep = dbc.getPreparedStatement(
          key.toString()
          ,  " UPDATE "+provider.getPrefix()+pmd.getTableName(provider)
          +" SET "
          + pmd.getFieldName("Index",provider)+" = ? "
          +", " + pmd.getFieldName("File",provider)+" = ? "
          +", " + pmd.getFieldName("Naam",provider)+" = ? "
          + " WHERE "+pmd.getFieldName("Index",provider)+" = ? "
        );
      }

      //## Prepare the statement with data
      int parmIndex = 1;
      //integer field index
      prep.setObject(parmIndex++,new Integer(index),mapping.getJDBCTypeFor("int"));
      //byte[] field file
      if (file == null) {
        prep.setNull(parmIndex++,mapping.getJDBCTypeFor("byte[]"));
      } else {
        prep.setObject(parmIndex++,file,mapping.getJDBCTypeFor("byte[]"));
      }
      //text field naam
      prep.setObject(parmIndex++,naam,mapping.getJDBCTypeFor("String"));

      //primary key values and original values of changed attributes
      //integer field index
      prep.setObject(parmIndex++,new Integer(image.index),mapping.getJDBCTypeFor("int"));

      int n = prep.executeUpdate();
      // Zero rows means the row with the original key is gone; state is restored from the
      // transaction image before failing.
      if (n == 0) {
        //No row matched the original key: restore the state from the transaction image
        rollback(true);
        throw new UpdateException("FAKImage modified by other user!", this);
      }

      //transfer the state of this object to the internal dbImage for this db
      updateDBImage();

      //set dirty and stored flag
      dirty = false;
      stored = true;
      //register for commit/rollback if running in an transaction
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        //indicate this object took part in an transaction
        participatingInTransaction = true;
      }
    } catch (Exception e) {
      //Do Exception handling
      if (!(e instanceof JSQLException))
        Log.error(e.getMessage());
      throw e;
    } finally {
      //return connection
      provider.returnConnection(dbc);
    }
  }

  private void insert() throws Exception  {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    
    DBConnection dbc;
    
    if (provider instanceof AtomicDBTransaction) {
        //if running within transaction ask for the write connection
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    } else  {
      dbc = provider.getConnection();
    }
    // Set before executing so cache and transaction callbacks see the object as stored; every
    // failure path resets it to false.
    stored = true;
    try {
      //### insert the object into the DB
      PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.FAKImage.insert");
      //do we need to create the statement first
      if (prep == null) {
        prep = dbc.getPreparedStatement(
          "nl.braravel.billing.db.FAKImage.insert"
          , "INSERT INTO "+provider.getPrefix()+pmd.getTableName(provider)
          +  " ( "+ pmd.getFieldName("Index",provider)+", "+ pmd.getFieldName("File",provider)+", "+ pmd.getFieldName("Naam",provider)+")"
          +" VALUES (?,?,?)"
        );
      }

      //## Prepare the statement with data
      //integer field index
      prep.setObject(1,new Integer(index),mapping.getJDBCTypeFor("int"));
      //byte[] field file
      if (file == null) {
        prep.setNull(2,mapping.getJDBCTypeFor("byte[]"));
      } else {
        prep.setObject(2,file,mapping.getJDBCTypeFor("byte[]"));
      }
      //text field naam
      prep.setObject(3,naam,mapping.getJDBCTypeFor("String"));

      prep.executeUpdate();

      //the transaction image records the object as new
      stored = false;
      //transfer the state of this object to the internal dbImage for this db
      updateDBImage();
      stored = true;

      //set dirty flag
      dirty = false;
      //cache and merge into transaction context if available
      DBPersistenceManager.cache(this);
      //register for commit/rollback if running in an transaction
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        //indicate this object took part in an transaction
        participatingInTransaction = true;
      }
    } catch (CreateException e) {
      stored = false;
      throw e;
    } catch (Exception e) {
      stored = false;
      //DO Exception handling
            Log.error(e.getMessage());
      throw e;
    } finally {
      //return connection
      provider.returnConnection(dbc);
    }
  }

  /** 
   * Should be called before implicitly modifying ony of this object attributes
   */
  public void preSet() throws Exception  {
    //Exit directly if currently constructing this object
    if (underConstruction) return;

    //Test if the DBProvider is a transactionProvider and is active.
    validateProvider();

    //If the dbImage was not initialised yet and the object
    //is in the database, initialise it now froim the Object data
    if (currentDBImage == null  && stored) {
      updateDBImage();
    }

    //set assure update of BO to db
    dirty = true;
  }

  /** Validates if the conectionProvider is a activated transactionProvider */
  private void validateProvider() throws Exception  {
    ConnectionProvider provider = getConnectionProvider();
    // Modifying objects under an inactive transaction is refused before any field is changed.
    if (provider instanceof AtomicDBTransaction && !(((AtomicDBTransaction)provider).isActive())) {
      throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
    }
  }

  protected void updateTransactionImage() throws Exception  {
    updateTransactionImage(false);
  }

  protected void updateTransactionImage(boolean force) throws Exception  {
    ConnectionProvider provider = getConnectionProvider();
    // Without force, the transaction image is taken only once, preserving the state from before
    // the first change in the transaction; commit forces a refresh to the committed state.
    if ((transactionImage == null
      || force
      ) && provider instanceof AtomicDBTransaction) {
      if (transactionImage == null) {
        transactionImage = new TransactionImage();
      }
      if (transactionImage.dbImage == null) {
        transactionImage.dbImage = new DBImage();
      }
      //transfer immutable primary key attributes
      transactionImage.dbImage.index = currentDBImage.index;

      transactionImage.stored = stored;
      transactionImage.deleted = deleted;
    }
  }

  public void rollback(boolean includeBOFields) throws Exception  {
    //clear relational cache
    if (relationalCache != null) {
      relationalCache.clear();
    }

    //no update is pending anymore
    updateDefered = false;

    //if no dbImage restore, exit
    if (transactionImage == null) {
      // Outside a transaction no image exists, so rollback only clears caches and the deferred
      // flag.
      return;
    }
    //restore immutable primary key attributes in the dbimage
    currentDBImage.index = transactionImage.dbImage.index;
    //restore /rollback the object attributes
    if (includeBOFields ) {
      index = transactionImage.dbImage.index;
    }

    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction = false;

    //Remove from cache if the object wasn't stored in database
    if (!stored) {
      DBPersistenceManager.removeFromCache(this);
    }
  }

  /** Called when the transaction this object took part in is committed */
  public void commit() throws Exception  {
    //remove from cache if commited and deleted
    if (deleted) {
      DBPersistenceManager.removeFromCache(this);
    } else {
      updateTransactionImage(true);
    }
    participatingInTransaction = false;
    updateDefered = false;
  }

  //
  // Value holders for dbData internally only
  //
  /**
   * This class is an internal mutable equivalent to the the Object state
   * It is used to maintaining original values of the business object in
   * an transactionScript
   */
  private final static class DBImage implements Serializable {
    //Originele waarde voor attribute index
    private int index;
  }

  /**
   * An internal class used to
   * store the state of this bo
   * before the start of an transaction
   */
  private final static class TransactionImage implements Serializable {
    //the current dbImage with orininal values
    private DBImage dbImage;
    //Boolean indicating whther object was in db
    boolean stored;
    //Boolean indicating whther object was (marked as) deleted
    boolean deleted;
  }

  /**
   * Return the meta data for this object
   */
  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }

  public boolean isDeleted() {
    return deleted;
  }

  /** Return Id of associated data base specified by the dbData of this object */
  public int getDBId() {
    return dbd.getDBId();
  }

  /** Return the dbData for this persistent object */
  public DBData getDBData() {
    return dbd;
  }

  /** Helper method. Return true if update is defered */
  protected boolean deferUpdate() throws Exception  {
    // Deferral only happens inside a transaction provider; otherwise changes are written
    // immediately.
    if (!deferUpdates) {
      return false;
    }
    //indicates that an update is already at hand at an later moment in time
    //therefore no other updates are required in the current thread
    if (!updateDefered) {
      //ask the connectionprovider to call this objects update method when
      //it's ready
      ConnectionProvider provider = getConnectionProvider();
      if (provider instanceof AtomicDBTransaction) {
        ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
        // Registered once; later changes in the same transaction ride on the pending deferred
        // update.
        updateDefered = true;
      }
    }
    return updateDefered;
  }

  /** Return if a reltion is cached or not. Relations are only cached if both
 * caching is configured and the object was stored in the cache for that specific relation */
  protected boolean isCachedRelation(String relation) {
    return relationalCache == null?false:relationalCache.containsKey(relation);
  }

  /** Helper method. Add cached relation to this BO or implementation */
  public Object addCachedRelationObject(String relation, Object object)  {
    //Exit if relational cache is not configured
    if ( !cacheRelations) return object;

    if (relationalCache  == null) {
      relationalCache = new HashMap();
    }
    //if array list freeze the list first
    if (object instanceof ArrayListImpl) {
      ((ArrayListImpl)object).fixate();
    }

    relationalCache.put(relation,object);
    return object;
  }

  /** Helper method. Get a cached relation from this BO or implementation */
  protected Object getCachedRelationObject(String relation) {
    if (relationalCache == null) return null;

    //Get the object from the cache
    Object o = relationalCache.get(relation);

    //return null if deleted
    if (o instanceof BusinessObject_Impl) {
      return ((BusinessObject_Impl)o).isDeleted()?null:o;
    } else if (o instanceof ArrayListImpl) {
      //work on a copy of the cached list
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      for(int x = 0; x < list.size(); x++) {
        //Remove all deleted objects from the copied list
        if (((BusinessObject_Impl)list.get(x)).isDeleted()) {
          // The index is decremented after removal so the element shifted into this slot is
          // checked too.
          list.remove(x--);
        }
      }
      return list;
    }
    return o;
  }

  /** Helper method. Clear a cached relation from this BO or implementation, resulting in a reload from DBMS */
  public void clearCachedRelation(String relation) {
    if (relationalCache != null) {
      relationalCache.remove(relation);
    }
  }

}
