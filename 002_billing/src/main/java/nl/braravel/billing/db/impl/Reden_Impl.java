/*
 * Maps one Reden row, keyed by DataOmgeving, SoortReden and CodeReden and carrying Omschrijving,
 * to a business object that writes itself back to the database. Each setter checks whether the
 * value changed, calls preSet to mark the object dirty, then calls autoUpdate. autoUpdate saves at
 * once, hands the save to an active AtomicDBTransaction, or does nothing while holdUpdate or
 * underConstruction is set. save inserts the first time; afterwards it issues an UPDATE whose
 * WHERE clause uses currentDBImage, the key as last written, so the key columns can themselves be
 * changed. Inside an AtomicDBTransaction the object registers as a listener and keeps a
 * TransactionImage from which rollback restores the key and flags and which commit refreshes.
 */
package nl.braravel.billing.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenDataBean;
import nl.braravel.billing.db.RedenPK;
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
 * Default implementation for Reden.
 */

public class Reden_Impl implements Reden,BusinessObject_Impl,DBTransactionListener
{

  /**
   * Application name used to look up the default DBData in the no-argument constructor.
   */
  private static final String APPLICATION = "billing";
  /**
   * Shared metadata that maps attribute names such as "DataOmgeving" to table and column names for
   * a provider; every SQL statement here is built from it.
   */
  private static final PersistenceMetaData pmd = PersistenceMetaDataReden.getInstance();
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();
  protected static final boolean verbose =   Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  /**
   * Always true, so each setter ends in autoUpdate; set() relies on holdUpdate instead to turn
   * several changes into one save.
   */
  protected static final boolean autoUpdate = true ;
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * When true, autoUpdate hands the object to an active AtomicDBTransaction through deferUpdate
   * instead of saving at once.
   */
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  /**
   * dirty means fields differ from the database, stored means a row exists, updateDefered means a
   * transaction will call save later, holdUpdate stops autoUpdate from saving, and
   * underConstruction makes preSet and autoUpdate return at once.
   */
  protected boolean  updateDefered,holdUpdate,dirty,stored,deleted,underConstruction,participatingInTransaction;
  /**
   * Zero means not yet computed; see hashCode.
   */
  protected int hashCode;
  /**
   * Relation name to cached related object or list; refreshData drops it and rollback clears it.
   */
  protected transient HashMap relationalCache;
  /**
   * Snapshot taken the first time an image is recorded under an AtomicDBTransaction; rollback
   * restores from it and commit refreshes it.
   */
  private TransactionImage transactionImage;
  /**
   * Key columns as they are in the database, used in the UPDATE's WHERE clause and in delete so
   * that edits to key fields still find the old row; null until first needed.
   */
  private DBImage currentDBImage;
  protected DBData dbd;
  protected String dataOmgeving;
  protected int soortReden;
  protected String codeReden;
  protected String omschrijving;

  /**
   * State to restore on rollback: the database key image plus the stored and deleted flags at
   * snapshot time.
   */
  private final static class TransactionImage implements Serializable
  {

    private DBImage dbImage;
    boolean stored,deleted;
    
  }
  
  /**
   * Holds only the three key columns, so rollback never restores Omschrijving.
   */
  private final static class DBImage implements Serializable
  {
    private String
        dataOmgeving;
    private int
        soortReden;
    private String
        codeReden;
  }

  /**
   * Uses the default DBData for the "billing" application.
   */
  protected Reden_Impl () throws Exception
  {
    this(DBData.getDefaultDBData(APPLICATION)) ;
  }
  
  protected Reden_Impl (DBData _dbd) throws Exception
  {
    dbd = _dbd;                      //databank conectie Id
    initializeTheImplementationClass();
  }
  
  protected Reden_Impl (DBData _dbd,String _dataOmgeving,int _soortReden,String _codeReden) throws Exception
  {
    dbd = _dbd;                      //databank conectie Id
    // Defaults are set first, so the setters' equality checks compare against "" and 0.
    initializeTheImplementationClass();
    try
    {
      // With this flag set, preSet and autoUpdate return early, so the setters only assign fields
      // and nothing is written here; the finally block clears it even when a setter throws.
      underConstruction = true;
      setDataOmgeving(_dataOmgeving) ;
      setSoortReden(_soortReden) ;
      setCodeReden(_codeReden) ;
 
    }
    finally
    {
      underConstruction = false;
    }
  }
  
  protected Reden_Impl (DBData _dbd,RedenDataBean bean) throws Exception
  {
    dbd = _dbd;                      //databank conectie Id
    // The exact class name is checked, so subclasses of RedenDataBean are rejected as well.
    if(!bean.getClass().getName().equals("nl.braravel.billing.db.RedenDataBean"))
      throw new IllegalArgumentException("JSQL: Tried to instantiate Reden with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.RedenDataBean instead !");
    initializeTheImplementationClass();
    try
    {
      underConstruction = true;
      setDataOmgeving(bean.getDataOmgeving()) ;
      setSoortReden(bean.getSoortReden()) ;
      setCodeReden(bean.getCodeReden()) ;
      // Unlike the key-only constructor, this also copies Omschrijving.
      setOmschrijving(bean.getOmschrijving()) ;
 
    }
    finally
    {
      underConstruction = false;
    }
  }
  
  /**
   * Builds an object for a row already read; the ResultSet must be positioned on that row.
   */
  public Reden_Impl (DBData _dbd,ResultSet rs) throws Exception
  {
    dbd = _dbd;                      //databank conectie Id
    loadData(rs);
    // Set after loadData, so a later save issues an UPDATE rather than an INSERT.
    stored = true; //loaded from the database, so already stored
    
  }

  public void loadData(ResultSet rs) throws Exception
  {
     initializeTheImplementationClass(); //clear all data
     ConnectionProvider provider = getConnectionProvider();
     dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving",provider));
     soortReden = rs.getInt(pmd.getFieldName("SoortReden",provider));
     codeReden = rs.getString(pmd.getFieldName("CodeReden",provider));
     omschrijving = rs.getString(pmd.getFieldName("Omschrijving",provider));
     // The image is dropped, or reset to the key as just loaded while a transaction image exists.
     if(transactionImage != null) updateDBImage(); else currentDBImage = null;
  }
  
  /**
   * Null stays null; otherwise surrounding whitespace is removed, so "AB  " comes back as "AB".
   */
  private String trim(String in)
  {
    return in == null ? in : in.trim();
  }
  
  /**
   * Resolved on each call from this object's DBData; when it is an AtomicDBTransaction, the
   * transactional paths below are taken.
   */
  protected ConnectionProvider getConnectionProvider() throws Exception
  {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }
 
  /* Get the value identified by primary key
   * @return a RedenPK object containing the values for the primary key.
   * @exception Exception
   */
 public Object getPrimaryKey() throws Exception
  {
    // Built through the getters, so on an unsaved object this can trigger an insert via
    // assureStorage.
    RedenPK key = new RedenPK();
    key.setDataOmgeving(getDataOmgeving());
    key.setSoortReden(getSoortReden());
    key.setCodeReden(getCodeReden());
    return key;
  }

  /*
   * Get the value of attribute DataOmgeving.
   * @return the value of attribute DataOmgeving.
   */
  public String getDataOmgeving() throws Exception
  {
    // Reading a key field of a new object writes the object first, unless its update is deferred.
    assureStorage();
    return trim(dataOmgeving);
  }
  
  /*
   * Get the value of attribute SoortReden.
   * @return the value of attribute SoortReden.
   */
  public int getSoortReden() throws Exception
  {
    assureStorage();
    return soortReden;
  }
  
  /*
   * Get the value of attribute CodeReden.
   * @return the value of attribute CodeReden.
   */
  public String getCodeReden() throws Exception
  {
    assureStorage();
    return trim(codeReden);
  }
  
  /*
   * Get the value of attribute Omschrijving.
   * @return the value of attribute Omschrijving.
   */
  public String getOmschrijving() throws Exception
  {
    // Returns the trimmed value without calling assureStorage.
    return trim(omschrijving);
  }
  
  /* 
   * Set the value of attribute DataOmgeving.
   * @param _dataOmgeving value to set.
   */
  public void setDataOmgeving(String _dataOmgeving) throws Exception
  {
    // Null is stored as "", so passing null to a fresh object is a no-op.
    if(_dataOmgeving == null) _dataOmgeving = "";
    // Compared against the trimmed getter value, so "X " on an object holding "X" returns without
    // change; the getter may also trigger assureStorage.
    if(_dataOmgeving.equals(getDataOmgeving())) return;
    preSet();
    dataOmgeving = _dataOmgeving;
    if (autoUpdate) autoUpdate();
  }
  
  /* 
   * Set the value of attribute SoortReden.
   * @param _soortReden value to set.
   */
  public void setSoortReden(int _soortReden) throws Exception
  {
    // An unchanged value returns early, so the object is neither marked dirty nor saved.
    if(_soortReden == getSoortReden()) return;
    preSet();
    soortReden = _soortReden;
    if (autoUpdate) autoUpdate();
  }
  
  /* 
   * Set the value of attribute CodeReden.
   * @param _codeReden value to set.
   */
  public void setCodeReden(String _codeReden) throws Exception
  {
    if(_codeReden == null) _codeReden = "";
    if(_codeReden.equals(getCodeReden())) return;
    // preSet runs before the field changes so that, for a stored object, currentDBImage still
    // captures the old key for the UPDATE's WHERE clause.
    preSet();
    codeReden = _codeReden;
    if (autoUpdate) autoUpdate();
  }
  
  /* 
   * Set the value of attribute Omschrijving.
   * @param _omschrijving value to set.
   */
  public void setOmschrijving(String _omschrijving) throws Exception
  {
    // Omschrijving is not a key column, so its change appears only in the SET part of the UPDATE.
    if(_omschrijving == null) _omschrijving = "";
    if(_omschrijving.equals(getOmschrijving())) return;
    preSet();
    omschrijving = _omschrijving;
    if (autoUpdate) autoUpdate();
  }
  
  /* initialize default values.
   * @exception Exception
   */
  private void initializeTheImplementationClass() throws Exception
  {
    dataOmgeving = "" ;

    soortReden = 0 ;

    codeReden = "" ;

    omschrijving = "" ;

  }

  /**
   * Copies the current key fields into currentDBImage, creating it if needed, then takes a
   * transaction snapshot if none exists yet.
   */
  protected void updateDBImage() throws Exception
  {
    if(currentDBImage == null) currentDBImage = new DBImage();
    currentDBImage.dataOmgeving = dataOmgeving;
    currentDBImage.soortReden = soortReden;
    currentDBImage.codeReden = codeReden;
 
    updateTransactionImage();
  }

  /* Update the object if allowed.
   * @exception Exception.
   */
  private void autoUpdate() throws Exception
  {
    // A deleted object refuses any further change with InvalidStateException.
    if (underConstruction) return;
    if(deleted) throw new InvalidStateException("Reden is deleted!");
    dirty = true;
    // A deferred object stays dirty and is saved later, when the transaction calls save.
    if (deferUpdate()) return;
    if(!holdUpdate) save();
  }

  /**
  *  Affirm that the current object is stored to database.
  *  If the object is neither stored nor deferred for update, it is updated
  *  now, ignoring any update that is on hold.
  *  Otherwise this method has no effect.
  *  @throws Exception JSQLException if thrown, the current BO state could not be saved succesfully.
  */
  public void assureStorage() throws Exception
  {
      // Example: with deferUpdates off, a new object is inserted on the first key getter call,
      // even inside set(), because holdUpdate is cleared for that call and restored afterwards.
      if(!stored && !updateDefered )
      {
        boolean pre = holdUpdate;
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
      }
  }
    
  
  /* Flag the Reden to be deleted
   * @exception exception
   */
  public void delete() throws Exception
  {
    // Repeated calls are no-ops.
    if(deleted) return  ;                      // already deleted
    if(stored)                      //Reden exists !
    {
      ConnectionProvider provider = getConnectionProvider();
      // Ensures an image exists, so the row removed is the one with the database key, not one
      // matching unsaved edits to the key fields.
      if(currentDBImage == null) updateDBImage(); else updateTransactionImage();
      // Joining the transaction lets rollback restore the stored flag; updateDefered is cleared
      // because a pending save no longer applies.
      if(!participatingInTransaction && provider instanceof AtomicDBTransaction)
      {      
          ( (AtomicDBTransaction) provider).addListener(this);
        participatingInTransaction=true;
        updateDefered =false;
      }
     
    // Key built from the database image and trimmed like the getters.
    RedenPK key = new RedenPK();
    key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
    key.setSoortReden(currentDBImage.soortReden);
    key.setCodeReden(trim(currentDBImage.codeReden));
    ((RedenManager_Impl)RedenManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
    }
    // Set even for an object never stored, so later saves and setters throw InvalidStateException.
    deleted = true;
  }

  /**
   * Refresh evereything cached about the current object.
   * @throws Exception
   */
  public void refreshData() throws Exception
  {
    // Pending changes are written first, so the reload does not discard them.
    save();
    relationalCache = null;
    
    ResultSet rs = null;
    
    try
    {
      // A FinderException from this lookup is taken to mean the row is gone.
      rs =((RedenManager_Impl)RedenManager_Impl.getInstance(dbd)).getResultSet((RedenPK) getPrimaryKey());
      loadData(rs);
    }
    catch(FinderException e)
    {
      throw new DeletedException("Deleted by other user");
    }
    finally
    {
      // Close failures are only logged, so they do not replace the load's own outcome.
      try{if(rs != null) rs.close();}catch(Exception e){Log.error(e.getMessage());}
    }
  }
  
  public int hashCode()
  {
    // Computed once from DBId and the key fields and then kept, so later key changes do not alter
    // it; a result of exactly zero is recomputed on every call.
    if(hashCode == 0)
    {
      try
      {
        // Uses the raw fields, not the trimmed getters, after a fixed text prefix.
        hashCode = (new String("-1980303038_"+dbd.getDBId()+dataOmgeving+soortReden+codeReden)).hashCode();
      }
      catch(Exception e)
      {
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }
  
  public RedenDataBean getDataBean() throws Exception
  {
    // Returns a fresh bean filled through the getters.
    return getDataBean(null);
  }

  public RedenDataBean getRedenDataBean() throws Exception
{
    return getDataBean(null);
}

  
  private RedenDataBean getDataBean(RedenDataBean bean) throws Exception
  {
    // A bean passed in is reused; both public callers pass null.
    if(bean == null) bean = new RedenDataBean();
    bean.setDataOmgeving(getDataOmgeving());
    bean.setSoortReden(getSoortReden());
    bean.setCodeReden(getCodeReden());
    bean.setOmschrijving(getOmschrijving());
    return bean;
  }
  
  public boolean equals(Object object)
  {
    try
    {
      // Equality needs matching key fields, class and DBId; Omschrijving is not compared, and
      // getter exceptions become RuntimeException.
      if ( object == null || ! (object instanceof Reden_Impl) ) return false;
      Reden_Impl bo = (Reden_Impl)object;
      if(bo.getDataOmgeving() == null) 
      {
        if(getDataOmgeving() != null) return false;
      }
      else if(!bo.getDataOmgeving().equals(getDataOmgeving())) return false;
      if(bo.getSoortReden() != getSoortReden()) return false;
      if(bo.getCodeReden() == null) 
      {
        if(getCodeReden() != null) return false;
      }
      else if(!bo.getCodeReden().equals(getCodeReden())) return false;
      // Checked after the fields, so an object of another class with the same key is unequal.
      if(bo.getClass() != getClass()) return false;
      return bo.getDBId() == getDBId() ? true : false ;
    }
    catch ( Exception e )
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void update(RedenDataBean bean) throws Exception
  {
    set(bean);
  }
  
  /* Set attribute values
   * @param bean the object containing the new values to be set
   * @exception Exception
   */
  public void set(RedenDataBean bean) throws Exception
  {
    
    // Called once, before any field changes, so the old key image is taken first.
    preSet();
    boolean pre = holdUpdate;
    try
    {
      // holdUpdate stops each setter's autoUpdate from saving, so the four changes lead to at most
      // one save below; the previous value is restored in finally, so nested holds stay in place.
      holdUpdate = true;
      setDataOmgeving(bean.getDataOmgeving());
      setSoortReden(bean.getSoortReden());
      setCodeReden(bean.getCodeReden());
      setOmschrijving(bean.getOmschrijving());
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      holdUpdate = pre;
    }
    // Runs even when no field changed, so the object is marked dirty and may be saved.
    autoUpdate();
  }
  
  /* inserts or updates the object into the database table if necessary
   * @exception any exception thrown by JDBC.
   */
  public void save() throws Exception
  {
    if(deleted) throw new InvalidStateException(-1, "Reden is deleted!");
    // Example: a new object inserts; a stored, clean object runs no SQL; either way updateDefered
    // is cleared, since a deferred save from the transaction lands here.
    if(!stored)
    {
      insert();
    }
    else if(dirty)
    {
      update();
    }
    updateDefered = false;
  }
  
  private void update() throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    
    if(provider instanceof AtomicDBTransaction)
    {
      // Inside a transaction, the connection is taken for this object so the statement runs within
      // that transaction.
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
    }
    else
    {
      dbc = provider.getConnection();
    }
    // Old key for the WHERE clause, filled by preSet before the first change to a stored object.
    DBImage image = currentDBImage;
    // Cache key for the prepared statement; the connection returns null for it on first use, and
    // the statement is then built.
    StringBuffer key = new StringBuffer("nl.braravel.billing.db.Reden.save");
    try
    {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
      // SET lists all four columns and WHERE the three key columns, giving seven parameters, bound
      // in that order below.
      if(prep == null) prep = dbc.getPreparedStatement(key.toString()," UPDATE "+provider.getPrefix()+pmd.getTableName(provider)+" SET "+
              pmd.getFieldName("DataOmgeving",provider) + " = ? "+", "+ 
              pmd.getFieldName("SoortReden",provider) + " = ? "+", "+ 
              pmd.getFieldName("CodeReden",provider) + " = ? "+", "+ 
              pmd.getFieldName("Omschrijving",provider) + " = ? "+" WHERE "+
              pmd.getFieldName("DataOmgeving",provider)+" = ? "+" AND  "+
              pmd.getFieldName("SoortReden",provider)+" = ? "+" AND  "+
              pmd.getFieldName("CodeReden",provider)+" = ? "
              );
      int parmIndex = 1;
      prep.setObject(parmIndex++, dataOmgeving,mapping.getJDBCTypeFor("String")) ;
      prep.setObject(parmIndex++, new Integer(soortReden),mapping.getJDBCTypeFor("int")) ;
      prep.setObject(parmIndex++, codeReden,mapping.getJDBCTypeFor("String")) ;
      prep.setObject(parmIndex++, omschrijving,mapping.getJDBCTypeFor("String")) ;
      // Parameters five to seven come from the image, so changing CodeReden from "A" to "B"
      // updates the row that still holds "A".
      prep.setObject(parmIndex++, image.dataOmgeving,mapping.getJDBCTypeFor("String")) ;
      prep.setObject(parmIndex++, new Integer(image.soortReden),mapping.getJDBCTypeFor("int")) ;
      prep.setObject(parmIndex++, image.codeReden,mapping.getJDBCTypeFor("String")) ;

      int n = prep.executeUpdate();
       // Zero rows means the imaged key no longer exists; rollback(true) restores key fields and
       // flags from the transaction image before the exception is thrown.
       if(n == 0) //no row matched the stored key
       {
         rollback(true);
         throw new UpdateException("Reden modified by other user!", this);
       }
       // After success the image follows the new key, so the next update matches the row just
       // written.
       updateDBImage();
       dirty = false;
       stored = true;
       if(provider instanceof AtomicDBTransaction && !participatingInTransaction)
       {
          ( (AtomicDBTransaction) provider).addListener(this);
         participatingInTransaction = true;
       }
    }
    catch(Exception e)
    {
      // JSQLExceptions are rethrown without logging.
      if(!(e instanceof JSQLException)) Log.error(e.getMessage());
      throw e;
    }
    finally
    {
      // The connection is returned whether or not the update succeeded.
      provider.returnConnection(dbc);
    }
  }
  
  private void insert() throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    if(provider instanceof AtomicDBTransaction)
    {
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
    }
    else
    {
      dbc = provider.getConnection();
    }
    // Set before the SQL runs; each catch path resets it.
    stored = true; //reset to false if the insert fails
    try
    {
      PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.Reden.insert");
      if(prep == null) prep = dbc.getPreparedStatement("nl.braravel.billing.db.Reden.insert",
                                                       "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "+
                                                       pmd.getFieldName("DataOmgeving",provider) + ", " +
                                                       pmd.getFieldName("SoortReden",provider) + ", " +
                                                       pmd.getFieldName("CodeReden",provider) + ", " +
                                                       pmd.getFieldName("Omschrijving",provider) + ") VALUES (?,?,?,?)");
      prep.setObject(1, dataOmgeving,mapping.getJDBCTypeFor("String")) ;
      prep.setObject(2, new Integer(soortReden),mapping.getJDBCTypeFor("int")) ;
      prep.setObject(3, codeReden,mapping.getJDBCTypeFor("String")) ;
      prep.setObject(4, omschrijving,mapping.getJDBCTypeFor("String")) ;

      prep.executeUpdate();

      // The transaction image records the object as new.
      stored = false;
      // A later rollback then sets stored back to false and drops the object from the persistence
      // cache.
      updateDBImage();
      stored = true;
      dirty = false;
      // Added to the persistence manager's cache only after a successful insert.
      DBPersistenceManager.cache(this);
     
      if(provider instanceof AtomicDBTransaction && !participatingInTransaction) //'Register ourself' as participating with the current open transaction
      {
        ( (AtomicDBTransaction) provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch(CreateException e)
    {
      stored = false;
      throw e;
    }
    catch(Exception e)
    {
      stored = false;
      Log.error(e.getMessage());
      throw e;
    }
    finally
    {
      provider.returnConnection(dbc);
    }
  }
  
  public void preSet() throws Exception
  {
    // During construction nothing is checked or recorded.
    if(underConstruction)return;
    //The image cannot be created until the record has been stored in the dB because
    //the primary key might not be known yet.
    validateProvider();
    if (currentDBImage == null && stored) updateDBImage(); 
    // Set before the field changes, so a setter that fails afterwards still leaves the object
    // dirty.
    dirty=true;
  }
  
  private void validateProvider() throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    // A change under an inactive transaction is refused before anything is modified.
    if(provider instanceof AtomicDBTransaction && ! ( (AtomicDBTransaction) provider).isActive())
    {
      throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
    }
  }
  
  protected void updateTransactionImage() throws Exception {
    updateTransactionImage(false);
  }

  /**
   * Without force the snapshot is taken once per transaction, and commit forces a refresh; outside
   * an AtomicDBTransaction nothing is recorded. currentDBImage must be set before this runs.
   */
  protected void updateTransactionImage(boolean force) throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    if((transactionImage == null || force) && provider instanceof AtomicDBTransaction)
    {
      if(transactionImage == null) transactionImage = new TransactionImage();
      if(transactionImage.dbImage == null) transactionImage.dbImage  = new DBImage();
      transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
      transactionImage.dbImage.soortReden = currentDBImage.soortReden;
      transactionImage.dbImage.codeReden = currentDBImage.codeReden;
      transactionImage.stored = stored;
      transactionImage.deleted = deleted;
    }
  }
  
  public void rollback(boolean includeBOFields) throws Exception
  {
    // The relation cache is cleared even when no snapshot exists.
    if(relationalCache != null) relationalCache.clear();
    updateDefered = false;
    // With no snapshot, only the relation cache and the deferred flag are reset.
    if(transactionImage == null) return;
    if(currentDBImage == null) currentDBImage = new DBImage();
    currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
    currentDBImage.soortReden = transactionImage.dbImage.soortReden;
    currentDBImage.codeReden = transactionImage.dbImage.codeReden;
    // With false, only the database image and flags revert, leaving edited fields to be saved
    // again.
    if(includeBOFields)
    {
      dataOmgeving = transactionImage.dbImage.dataOmgeving;
      soortReden = transactionImage.dbImage.soortReden;
      codeReden = transactionImage.dbImage.codeReden;
    }
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction = false;
    // An object that was new at snapshot time leaves the persistence cache.
    if(!stored)DBPersistenceManager.removeFromCache(this);
  }
  
  public void commit() throws Exception
  {
    // Deleted objects leave the cache; for others, the current image and flags become the new
    // rollback point.
    if(deleted) DBPersistenceManager.removeFromCache(this);
    else updateTransactionImage(true); //Updating for stored objects and non-existing not deleted objects
    participatingInTransaction = false;
    updateDefered = false;
  }
  
  public PersistenceMetaData getPersistenceMetaData()
  {
    return pmd;
  }
  
  /**
   * @return True if this BusinessObject is deleted.
   */
  public boolean isDeleted()
  {
    return deleted;
  }

  public int getDBId()
  {
    return dbd.getDBId();
  }
  
  public DBData getDBData() {
    return dbd;
  }
  
   /**
    * Returns true once the object is registered for a deferred update; the flag stays set until
    * save, delete, commit or rollback clears it. Without an AtomicDBTransaction it returns false
    * and autoUpdate saves at once.
    */
   protected boolean deferUpdate() throws Exception
  {
    if(!deferUpdates) return false;
    if(!updateDefered)
    {
      ConnectionProvider provider = getConnectionProvider();
      if(provider instanceof AtomicDBTransaction)
      {
        ((AtomicDBTransaction) provider).setDeferedForUpdate(this);
         updateDefered = true;
      }
    }
    return updateDefered;
  }

  protected boolean isCachedRelation(String relation)
  {
    return relationalCache == null ? false : relationalCache.containsKey(relation);
  }

  /**
   * With relation caching off, the object is returned but not stored; lists are fixated before
   * caching.
   */
  public Object addCachedRelationObject(String relation,Object object)
  {
    if(!cacheRelations) return object;
    if(relationalCache == null) relationalCache = new HashMap();
    if(object instanceof ArrayListImpl) ((ArrayListImpl)object).fixate();
    relationalCache.put(relation,object);
    return object;
  }

  protected Object getCachedRelationObject(String relation)
  {
    if(relationalCache == null) return null;
    Object o = relationalCache.get(relation);
    // A cached object that has been deleted is returned as null.
    if(o instanceof BusinessObject_Impl) return ((BusinessObject_Impl)o).isDeleted() ? null : o;//sanity check    
    if(o instanceof ArrayListImpl)
    {
      // The filtered list is a copy, so removing deleted entries leaves the cached list as it was;
      // x-- keeps the index on the element that shifted into place.
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      for(int x=0;x<list.size();x++) if( ((BusinessObject_Impl)list.get(x)).isDeleted()){list.remove(x--);}//sanity check
      return list;
    }
    return o;
  }

  public void clearCachedRelation(String relation)
  {
    if(relationalCache != null) relationalCache.remove(relation);
  }
}
