/*
 * Persists one row of a billing route table, keyed by four fields (dataOmgeving, gebruiksgroep,
 * conceptnummer, volgnummerRoute), and holds seventeen column values in memory that it writes
 * through cached JDBC prepared statements. Setters go through preSet and autoUpdate, which mark
 * the object dirty and call save unless construction, holdUpdate or deferred updates stop them;
 * save then picks insert or update from the stored flag. currentDBImage keeps the key as last
 * written or read, so an update's WHERE clause still finds the row after key fields change. When
 * the provider is an AtomicDBTransaction, transactionImage also keeps that key plus the stored and
 * deleted flags, so rollback can restore them and commit can refresh them.
 */
package nl.braravel.billing.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.RoutetabelFactuur;
import nl.braravel.billing.db.RoutetabelFactuurDataBean;
import nl.braravel.billing.db.RoutetabelFactuurPK;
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
 * The object registers itself through addListener with an AtomicDBTransaction provider the first
 * time it writes or deletes; commit and rollback below then reset participatingInTransaction and
 * the deferred flag.
 */
public class RoutetabelFactuur_Impl implements RoutetabelFactuur, BusinessObject_Impl, DBTransactionListener {

  // The application name used to look up the default DBData
  private static final String APPLICATION = "billing";
  // The persistence metadata, containing database mapping information
  private static final PersistenceMetaData pmd = PersistenceMetaDataRoutetabelFactuur.getInstance();
  // Shared attribute accessor
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();

  // Verbose ( debugging ) boolean
  protected static final boolean verbose = Log.debug();
  // Performance management
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  /**
   * Constant true, so within autoUpdate only deferUpdate and holdUpdate can stop a save.
   */
  protected static final boolean autoUpdate = true;
  /**
   * When false, addCachedRelationObject returns its argument without storing it, so
   * relationalCache stays null unless filled some other way.
   */
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * Read once at class load; when true, deferUpdate asks an active AtomicDBTransaction to postpone
   * the write instead of saving at once.
   */
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  // Flag for defered update or delete operation
  protected boolean updateDefered;
  // Flag for holding automatic database update when setting then value of attributes 
  protected boolean holdUpdate;
  // Flag indicating dirty data
  protected boolean dirty;
  // Flag indicating that the data has been made persistent
  protected boolean stored;
  // Flag indicating that this instance has been deleted
  protected boolean deleted;
  // Flag indicating that this BusinessObject is under construction
  protected boolean underConstruction;
  // Flag indicating that this BusinessObject is participating in a Transaction
  protected boolean participatingInTransaction;

  // Perfomance related fields
  protected int hashCode;
  /**
   * Maps a relation name to a related object or list; refreshData drops it and rollback clears it.
   * It is transient, so it is not serialized with the object.
   */
  protected transient HashMap relationalCache;

  // Variable indicating the DB image during an active transaction
  private TransactionImage transactionImage;
  // Variable indicating the current DB image 
  private DBImage currentDBImage;

  // Reference to the DBData object of this object
  protected DBData dbd;

  /**
   * Column values: dataOmgeving, gebruiksgroep, conceptnummer and volgnummerRoute form the primary
   * key, and the rest are plain columns. Setters turn a null String into "", and getters return
   * Strings trimmed while the fields keep any padding read from the database.
   */
  protected String dataOmgeving;
  protected long conceptnummer;
  protected String routeCode;
  protected String gebruiksgroep;
  protected int volgnummerRoute;
  protected String locatie;
  protected int indicatieLocatie;
  /**
   * The three Timestamp fields are the only columns left null by initializeTheImplementationClass;
   * insert and update bind SQL NULL for them when null.
   */
  protected Timestamp timestampOntvangen;
  protected Timestamp timestampAfgehandeld;
  protected int doorgestuurd;
  protected String gebruikerDoorgestuurd;
  protected Timestamp tmestampDoorgestuurd;
  protected int afgekeurd;
  protected String redenAfkeuren;
  protected int wachtOp;
  protected String redenWachtOp;
  protected String gebruikerGeaccordeerd;

  // Constructors
  protected RoutetabelFactuur_Impl() throws Exception {
    // Uses the default DBData registered for the "billing" application.
    this(DBData.getDefaultDBData(APPLICATION));
  }

  protected RoutetabelFactuur_Impl(DBData _dbd) throws Exception {
    dbd = _dbd;
    // Resets Strings to "" and numbers to 0; the object is unsaved (stored false) and writes
    // nothing until saved or until a key field is read.
    initializeTheImplementationClass();
  }

  protected RoutetabelFactuur_Impl(DBData _dbd,
      String _dataOmgeving,
      String _gebruiksgroep,
      long _conceptnummer,
      int _volgnummerRoute) throws Exception {
    dbd = _dbd;
    initializeTheImplementationClass();
    try {
      // With underConstruction set, preSet and autoUpdate return at once, so these setters neither
      // check the transaction nor write to the database, and the object stays unsaved.
      underConstruction = true;
      setDataOmgeving(_dataOmgeving);
      setGebruiksgroep(_gebruiksgroep);
      setConceptnummer(_conceptnummer);
      setVolgnummerRoute(_volgnummerRoute);
    }
    finally {
      // Reset in finally so that a setter that throws cannot leave the instance ignoring every
      // later change.
      underConstruction = false;
    }
  }

  protected RoutetabelFactuur_Impl(DBData _dbd, RoutetabelFactuurDataBean bean) throws Exception {
    dbd = _dbd;
    // Compares the exact class name, so a subclass of the data bean is rejected as well as
    // unrelated types.
    if (!bean.getClass().getName().equals("nl.braravel.billing.db.RoutetabelFactuurDataBean"))
      throw new IllegalArgumentException("JSQL: Tried to instantiate RoutetabelFactuur with " + bean.getClass().getName() + "!! Use nl.braravel.billing.db.RoutetabelFactuurDataBean instead !");
    initializeTheImplementationClass();
    try {
      underConstruction = true;
      setDataOmgeving(bean.getDataOmgeving());
      setConceptnummer(bean.getConceptnummer());
      setRouteCode(bean.getRouteCode());
      setGebruiksgroep(bean.getGebruiksgroep());
      setVolgnummerRoute(bean.getVolgnummerRoute());
      setLocatie(bean.getLocatie());
      setIndicatieLocatie(bean.getIndicatieLocatie());
      setTimestampOntvangen(bean.getTimestampOntvangen());
      setTimestampAfgehandeld(bean.getTimestampAfgehandeld());
      setDoorgestuurd(bean.getDoorgestuurd());
      setGebruikerDoorgestuurd(bean.getGebruikerDoorgestuurd());
      setTmestampDoorgestuurd(bean.getTmestampDoorgestuurd());
      setAfgekeurd(bean.getAfgekeurd());
      setRedenAfkeuren(bean.getRedenAfkeuren());
      setWachtOp(bean.getWachtOp());
      setRedenWachtOp(bean.getRedenWachtOp());
      setGebruikerGeaccordeerd(bean.getGebruikerGeaccordeerd());
    }
    finally {
      underConstruction = false;
    }
  }

  /**
   * Builds an instance from an existing row: the data is loaded first and the object is then
   * marked stored, but not dirty.
   */
  public RoutetabelFactuur_Impl(DBData _dbd, ResultSet rs) throws Exception {
    dbd = _dbd;
    // loadData runs while stored is still false; the stored flag is set only afterwards.
    loadData(rs);
    stored = true;
  }


  /**
   * Reads every column by the name that pmd maps for the current provider, after resetting the
   * defaults.
   */
  public void loadData(ResultSet rs) throws Exception {
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving", provider));
    conceptnummer = rs.getLong(pmd.getFieldName("Conceptnummer", provider));
    routeCode = rs.getString(pmd.getFieldName("RouteCode", provider));
    gebruiksgroep = rs.getString(pmd.getFieldName("Gebruiksgroep", provider));
    volgnummerRoute = rs.getInt(pmd.getFieldName("VolgnummerRoute", provider));
    locatie = rs.getString(pmd.getFieldName("Locatie", provider));
    indicatieLocatie = rs.getInt(pmd.getFieldName("IndicatieLocatie", provider));
    timestampOntvangen = rs.getTimestamp(pmd.getFieldName("TimestampOntvangen ", provider));
    timestampAfgehandeld = rs.getTimestamp(pmd.getFieldName("TimestampAfgehandeld", provider));
    doorgestuurd = rs.getInt(pmd.getFieldName("Doorgestuurd", provider));
    gebruikerDoorgestuurd = rs.getString(pmd.getFieldName("GebruikerDoorgestuurd", provider));
    tmestampDoorgestuurd = rs.getTimestamp(pmd.getFieldName("TmestampDoorgestuurd", provider));
    afgekeurd = rs.getInt(pmd.getFieldName("Afgekeurd", provider));
    redenAfkeuren = rs.getString(pmd.getFieldName("RedenAfkeuren", provider));
    wachtOp = rs.getInt(pmd.getFieldName("WachtOp", provider));
    redenWachtOp = rs.getString(pmd.getFieldName("RedenWachtOp", provider));
    gebruikerGeaccordeerd = rs.getString(pmd.getFieldName("GebruikerGeaccordeerd", provider));
    // An object already tied to a transaction gets its DB image refreshed to the loaded key.
    // Otherwise the image is dropped, and preSet or delete rebuild it lazily from the fields.
    if (transactionImage != null)
      updateDBImage();
    else
      currentDBImage = null;
  }


  private String trim(String in) {
    // Lets null pass through unchanged; setters never store null Strings, but loadData can.
    return in == null ? in : in.trim();
  }


  protected ConnectionProvider getConnectionProvider() throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }


  public Object getPrimaryKey() throws Exception {
    // Built through the key getters, so asking an unsaved object for its key may insert it first
    // through assureStorage.
    RoutetabelFactuurPK key = new RoutetabelFactuurPK();
    key.setDataOmgeving(getDataOmgeving());
    key.setGebruiksgroep(getGebruiksgroep());
    key.setConceptnummer(getConceptnummer());
    key.setVolgnummerRoute(getVolgnummerRoute());
    return key;
  }

  public String getDataOmgeving() throws Exception {
    // Reading any of the four key getters on an unsaved object stores it first, unless the write
    // is deferred.
    assureStorage();
    return trim(dataOmgeving);
  }

  public long getConceptnummer() throws Exception {
    assureStorage();
    return conceptnummer;
  }

  public String getRouteCode() throws Exception {
    // Getters for non-key columns do not touch storage and only trim Strings.
    return trim(routeCode);
  }

  public String getGebruiksgroep() throws Exception {
    assureStorage();
    return trim(gebruiksgroep);
  }

  public int getVolgnummerRoute() throws Exception {
    assureStorage();
    return volgnummerRoute;
  }

  public String getLocatie() throws Exception {
    return trim(locatie);
  }

  public int getIndicatieLocatie() throws Exception {
    return indicatieLocatie;
  }

  public Timestamp getTimestampOntvangen() throws Exception {
    return timestampOntvangen;
  }

  public Timestamp getTimestampAfgehandeld() throws Exception {
    return timestampAfgehandeld;
  }

  public int getDoorgestuurd() throws Exception {
    return doorgestuurd;
  }

  public String getGebruikerDoorgestuurd() throws Exception {
    return trim(gebruikerDoorgestuurd);
  }

  public Timestamp getTmestampDoorgestuurd() throws Exception {
    return tmestampDoorgestuurd;
  }

  public int getAfgekeurd() throws Exception {
    return afgekeurd;
  }

  public String getRedenAfkeuren() throws Exception {
    return trim(redenAfkeuren);
  }

  public int getWachtOp() throws Exception {
    return wachtOp;
  }

  public String getRedenWachtOp() throws Exception {
    return trim(redenWachtOp);
  }

  public String getGebruikerGeaccordeerd() throws Exception {
    return trim(gebruikerGeaccordeerd);
  }

  public void setDataOmgeving(String _dataOmgeving) throws Exception {
    // Null is stored as "". The new value is compared with the trimmed current value: if the field
    // holds "X  " from the database, setting "X" counts as no change and writes nothing.
    if (_dataOmgeving == null)
      _dataOmgeving = "";
    if (_dataOmgeving.equals(getDataOmgeving()))
      return;
    // preSet runs before the assignment, so a stored object's DB image captures the old key and a
    // later UPDATE can still find the row.
    preSet();
    dataOmgeving = _dataOmgeving;
    autoUpdate();
  }

  public void setConceptnummer(long _conceptnummer) throws Exception {
    // The comparison goes through the key getter, so on an unsaved object it may insert the row
    // with the old value before the new one is assigned.
    if (_conceptnummer == getConceptnummer())
      return;
    preSet();
    conceptnummer = _conceptnummer;
    autoUpdate();
  }

  public void setRouteCode(String _routeCode) throws Exception {
    if (_routeCode == null)
      _routeCode = "";
    // Non-key setters compare against the plain getter, so the comparison itself never triggers
    // storage.
    if (_routeCode.equals(getRouteCode()))
      return;
    preSet();
    routeCode = _routeCode;
    autoUpdate();
  }

  public void setGebruiksgroep(String _gebruiksgroep) throws Exception {
    if (_gebruiksgroep == null)
      _gebruiksgroep = "";
    if (_gebruiksgroep.equals(getGebruiksgroep()))
      return;
    preSet();
    gebruiksgroep = _gebruiksgroep;
    autoUpdate();
  }

  public void setVolgnummerRoute(int _volgnummerRoute) throws Exception {
    if (_volgnummerRoute == getVolgnummerRoute())
      return;
    preSet();
    volgnummerRoute = _volgnummerRoute;
    autoUpdate();
  }

  public void setLocatie(String _locatie) throws Exception {
    if (_locatie == null)
      _locatie = "";
    if (_locatie.equals(getLocatie()))
      return;
    preSet();
    locatie = _locatie;
    autoUpdate();
  }

  public void setIndicatieLocatie(int _indicatieLocatie) throws Exception {
    if (_indicatieLocatie == getIndicatieLocatie())
      return;
    preSet();
    indicatieLocatie = _indicatieLocatie;
    autoUpdate();
  }

  public void setTimestampOntvangen(Timestamp _timestampOntvangen) throws Exception {
    // Null-aware equality: two nulls count as equal, and a null against a non-null value is a
    // change.
    if (_timestampOntvangen == null ? getTimestampOntvangen() == null : _timestampOntvangen.equals(getTimestampOntvangen()))
      return;
    preSet();
    timestampOntvangen = _timestampOntvangen;
    autoUpdate();
  }

  public void setTimestampAfgehandeld(Timestamp _timestampAfgehandeld) throws Exception {
    if (_timestampAfgehandeld == null ? getTimestampAfgehandeld() == null : _timestampAfgehandeld.equals(getTimestampAfgehandeld()))
      return;
    preSet();
    timestampAfgehandeld = _timestampAfgehandeld;
    autoUpdate();
  }

  public void setDoorgestuurd(int _doorgestuurd) throws Exception {
    if (_doorgestuurd == getDoorgestuurd())
      return;
    preSet();
    doorgestuurd = _doorgestuurd;
    autoUpdate();
  }

  public void setGebruikerDoorgestuurd(String _gebruikerDoorgestuurd) throws Exception {
    if (_gebruikerDoorgestuurd == null)
      _gebruikerDoorgestuurd = "";
    if (_gebruikerDoorgestuurd.equals(getGebruikerDoorgestuurd()))
      return;
    preSet();
    gebruikerDoorgestuurd = _gebruikerDoorgestuurd;
    autoUpdate();
  }

  public void setTmestampDoorgestuurd(Timestamp _tmestampDoorgestuurd) throws Exception {
    if (_tmestampDoorgestuurd == null ? getTmestampDoorgestuurd() == null : _tmestampDoorgestuurd.equals(getTmestampDoorgestuurd()))
      return;
    preSet();
    tmestampDoorgestuurd = _tmestampDoorgestuurd;
    autoUpdate();
  }

  public void setAfgekeurd(int _afgekeurd) throws Exception {
    if (_afgekeurd == getAfgekeurd())
      return;
    preSet();
    afgekeurd = _afgekeurd;
    autoUpdate();
  }

  public void setRedenAfkeuren(String _redenAfkeuren) throws Exception {
    if (_redenAfkeuren == null)
      _redenAfkeuren = "";
    if (_redenAfkeuren.equals(getRedenAfkeuren()))
      return;
    preSet();
    redenAfkeuren = _redenAfkeuren;
    autoUpdate();
  }

  public void setWachtOp(int _wachtOp) throws Exception {
    if (_wachtOp == getWachtOp())
      return;
    preSet();
    wachtOp = _wachtOp;
    autoUpdate();
  }

  public void setRedenWachtOp(String _redenWachtOp) throws Exception {
    if (_redenWachtOp == null)
      _redenWachtOp = "";
    if (_redenWachtOp.equals(getRedenWachtOp()))
      return;
    preSet();
    redenWachtOp = _redenWachtOp;
    autoUpdate();
  }

  public void setGebruikerGeaccordeerd(String _gebruikerGeaccordeerd) throws Exception {
    if (_gebruikerGeaccordeerd == null)
      _gebruikerGeaccordeerd = "";
    if (_gebruikerGeaccordeerd.equals(getGebruikerGeaccordeerd()))
      return;
    preSet();
    gebruikerGeaccordeerd = _gebruikerGeaccordeerd;
    autoUpdate();
  }

  /**
   * Timestamps are not reset here; they stay null on a new instance and are overwritten by
   * loadData.
   */
  private void initializeTheImplementationClass() throws Exception {
    dataOmgeving = "";
    conceptnummer = 0;
    routeCode = "";
    gebruiksgroep = "";
    volgnummerRoute = 0;
    locatie = "";
    indicatieLocatie = 0;
    doorgestuurd = 0;
    gebruikerDoorgestuurd = "";
    afgekeurd = 0;
    redenAfkeuren = "";
    wachtOp = 0;
    redenWachtOp = "";
    gebruikerGeaccordeerd = "";
  }

  /**
   * Copies only the four key fields, since only they are needed for WHERE clauses and rollback. A
   * non-forced updateTransactionImage then creates the transaction image only if none exists yet.
   */
  protected void updateDBImage() throws Exception {
    if (currentDBImage == null)
      currentDBImage = new DBImage();
    currentDBImage.dataOmgeving = dataOmgeving;
    currentDBImage.conceptnummer = conceptnummer;
    currentDBImage.gebruiksgroep = gebruiksgroep;
    currentDBImage.volgnummerRoute = volgnummerRoute;
    updateTransactionImage();
  }


  /**
   * Order matters: during construction nothing happens, a deleted object throws, and any other
   * change marks the object dirty before a save is considered.
   */
  private void autoUpdate() throws Exception {
    if (underConstruction) return;
    if (deleted)
      throw new InvalidStateException("RoutetabelFactuur is deleted!");
    dirty = true;
    // deferUpdate is evaluated before holdUpdate, so even a held change registers the object for a
    // deferred update when deferral is on.
    if (!autoUpdate || deferUpdate() || holdUpdate) return;
    save();
  }

  public void assureStorage() throws Exception {
    // Nothing to do for a stored object or for one whose write is already postponed to the
    // transaction.
    if (stored || updateDefered)                    // Done already
      return;
    // Not stored yet: save the data now
    boolean pre = holdUpdate;
    // holdUpdate is cleared for one call so that a key read inside set(bean) still stores an
    // unsaved object, and it is restored afterwards.
    holdUpdate = false;
    autoUpdate();
    holdUpdate = pre;
  }


  /**
   * Deletes the RoutetabelFactuur
   * 
   * @throws Exception
   */
  public void delete() throws Exception {
    // A second delete is a no-op.
    if (deleted)                                  // already deleted
      return;
    // Only a stored row is removed from the database; an unsaved object is just flagged as
    // deleted.
    if (stored) {
      ConnectionProvider provider = getConnectionProvider();
      // Makes sure the DB image exists, so the DELETE uses the key as last written rather than key
      // fields that were edited since.
      if (currentDBImage == null)
        updateDBImage();
      else
        updateTransactionImage();
      // Registers once with the transaction and clears updateDefered, so assureStorage stops
      // treating the object as a postponed write.
      if (!participatingInTransaction)
        if (provider instanceof AtomicDBTransaction) {
          ((AtomicDBTransaction) provider).addListener(this);
          participatingInTransaction = true;
          updateDefered = false;            // overrule postponing method
        }
      // The key is built from the trimmed DB image values.
      RoutetabelFactuurPK key = new RoutetabelFactuurPK();
      key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
      key.setGebruiksgroep(trim(currentDBImage.gebruiksgroep));
      key.setConceptnummer(currentDBImage.conceptnummer);
      key.setVolgnummerRoute(currentDBImage.volgnummerRoute);
      ((RoutetabelFactuurManager_Impl) RoutetabelFactuurManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
    }
    // From here on, autoUpdate and save throw InvalidStateException for this object.
    deleted = true;
  }

  /**
   * Refresh data with the database
   * 
   * @throws Exception
   */
  public void refreshData() throws Exception {
    // Writes pending changes first (and throws if the object is deleted), so the reload below
    // looks up the key now held in the database.
    save();
    relationalCache = null;       // clear the cache
    ResultSet rs = null;
    try {
      // Re-reads the row by the current primary key through the manager; loadData then overwrites
      // every field.
      rs = ((RoutetabelFactuurManager_Impl) RoutetabelFactuurManager_Impl.getInstance(dbd)).getResultSet((RoutetabelFactuurPK) getPrimaryKey());
      loadData(rs);
    }
    catch (FinderException e) {
      // A failed lookup means the row no longer exists, so it is reported as a delete.
      throw new DeletedException("Deleted by other user");
    }
    finally {
      if (rs != null)
        try {
          // The result set is closed even when loading fails; a close error is only logged, so it
          // cannot hide the original exception.
          rs.close();
        }
        catch (Exception e) {
          Log.error(e.getMessage());
        }
    }
  }

  /**
   * Calculate hashcode for this RoutetabelFactuur
   * 
   * @return hashcode
   */
  public int hashCode() {
    // Zero means not yet computed. The value is kept afterwards and is not recomputed if key
    // fields change later.
    if (hashCode == 0) {
      try {
        // Hashes a fixed prefix followed by the database id and the raw key fields. Example: dbId
        // 1, "A", "G", 5, 2 gives the string "-1205860773_1AG52".
        hashCode = new String("-1205860773_" + dbd.getDBId() +
            dataOmgeving +
            gebruiksgroep +
            conceptnummer +
            volgnummerRoute).hashCode();
      }
      catch (Exception e) {
        // Wraps the checked exception, because hashCode cannot declare one.
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }

  /**
   * Create an RoutetabelFactuurDataBean
   * 
   * @return The created data bean
   * @throws Exception
   */
  public RoutetabelFactuurDataBean getDataBean() throws Exception {
    // Both public forms pass null, so each call returns a freshly filled bean.
    return getDataBean(null);
  }

  public RoutetabelFactuurDataBean getRoutetabelFactuurDataBean() throws Exception {
    return getDataBean(null);
  }

  /**
   * Fills a RoutetabelFactuurDataBean with the data of this object.
   */
  private RoutetabelFactuurDataBean getDataBean(RoutetabelFactuurDataBean bean) throws Exception {
    // Filled through the getters, so Strings arrive trimmed and key reads may store an unsaved
    // object.
    if (bean == null)
      bean = new RoutetabelFactuurDataBean();
    bean.setDataOmgeving(getDataOmgeving());
    bean.setConceptnummer(getConceptnummer());
    bean.setRouteCode(getRouteCode());
    bean.setGebruiksgroep(getGebruiksgroep());
    bean.setVolgnummerRoute(getVolgnummerRoute());
    bean.setLocatie(getLocatie());
    bean.setIndicatieLocatie(getIndicatieLocatie());
    bean.setTimestampOntvangen(getTimestampOntvangen());
    bean.setTimestampAfgehandeld(getTimestampAfgehandeld());
    bean.setDoorgestuurd(getDoorgestuurd());
    bean.setGebruikerDoorgestuurd(getGebruikerDoorgestuurd());
    bean.setTmestampDoorgestuurd(getTmestampDoorgestuurd());
    bean.setAfgekeurd(getAfgekeurd());
    bean.setRedenAfkeuren(getRedenAfkeuren());
    bean.setWachtOp(getWachtOp());
    bean.setRedenWachtOp(getRedenWachtOp());
    bean.setGebruikerGeaccordeerd(getGebruikerGeaccordeerd());
    return bean;
  }


  /**
   * Determine equality with other objects
   */
  public boolean equals(Object object) {
    try {
      // Equality covers only the trimmed key fields, the exact class and the database id; unsaved
      // changes to non-key columns are ignored. The key getters may insert an unsaved operand.
      if (object == null || !(object instanceof RoutetabelFactuur_Impl))
        return false;
      RoutetabelFactuur_Impl bo = (RoutetabelFactuur_Impl) object;
      // The null branches only matter for fields loaded as null, because setters never store null.
      if (bo.getDataOmgeving() == null) {
        if (this.getDataOmgeving() != null)
          return false;
      }
      else if (!bo.getDataOmgeving().equals(this.getDataOmgeving()))
        return false;
      if (bo.getGebruiksgroep() == null) {
        if (this.getGebruiksgroep() != null)
          return false;
      }
      else if (!bo.getGebruiksgroep().equals(this.getGebruiksgroep()))
        return false;
      if (bo.getConceptnummer() != this.getConceptnummer())
        return false;
      if (bo.getVolgnummerRoute() != this.getVolgnummerRoute())
        return false;
      // Exact class comparison, so a subclass instance is never equal even with the same key.
      if (bo.getClass() != this.getClass())
        return false;
      // The same key in different databases counts as different objects.
      if (bo.getDBId() == getDBId())
        return true;
      return false;
    }
    catch (Exception e) {
      // Wrapped because equals cannot throw checked exceptions.
      throw new RuntimeException(e.getMessage());
    }
  }


  public void update(RoutetabelFactuurDataBean bean) throws Exception {
    set(bean);
  }

  /**
   * Store data in the DataBean in the RoutetabelFactuur.
   *
   * @param bean The data to be copied to this object
   * @throws Exception
   */
  public void set(RoutetabelFactuurDataBean bean) throws Exception {
    // One preSet up front checks the transaction and snapshots the old key before any field
    // changes.
    preSet();
    boolean pre = holdUpdate;
    try {
      // Holding updates turns each setter into a dirty mark only, so the whole bean is written by
      // one statement instead of up to seventeen. Key setters can still insert an unsaved object
      // through assureStorage.
      holdUpdate = true;
      setDataOmgeving(bean.getDataOmgeving());
      setConceptnummer(bean.getConceptnummer());
      setRouteCode(bean.getRouteCode());
      setGebruiksgroep(bean.getGebruiksgroep());
      setVolgnummerRoute(bean.getVolgnummerRoute());
      setLocatie(bean.getLocatie());
      setIndicatieLocatie(bean.getIndicatieLocatie());
      setTimestampOntvangen(bean.getTimestampOntvangen());
      setTimestampAfgehandeld(bean.getTimestampAfgehandeld());
      setDoorgestuurd(bean.getDoorgestuurd());
      setGebruikerDoorgestuurd(bean.getGebruikerDoorgestuurd());
      setTmestampDoorgestuurd(bean.getTmestampDoorgestuurd());
      setAfgekeurd(bean.getAfgekeurd());
      setRedenAfkeuren(bean.getRedenAfkeuren());
      setWachtOp(bean.getWachtOp());
      setRedenWachtOp(bean.getRedenWachtOp());
      setGebruikerGeaccordeerd(bean.getGebruikerGeaccordeerd());
    }
    catch (Exception e) {
      // Rethrows unchanged; the finally block below restores holdUpdate either way.
      throw e;
    }
    finally {
      // Restores the caller's holdUpdate, so nested holds keep working.
      holdUpdate = pre;
    }
    // preSet already marked the object dirty, so a stored object gets an UPDATE here even when the
    // bean matched the current values, unless the write is deferred.
    autoUpdate();
  }


  /**
   * Save the RoutetabelFactuur ( store into the database )
   * 
   * @throws Exception
   */
  public void save() throws Exception {
    // Deleted objects cannot be saved; an unsaved object is inserted and a stored dirty one is
    // updated, while a stored clean one is left alone.
    if (deleted)
      throw new InvalidStateException(-1, "RoutetabelFactuur is deleted!");
    if (!stored)
      insert();
    else if (dirty)
      update();
    // Any successful save ends a pending deferred write.
    updateDefered = false;
  }


  /**
   * Update an existing RoutetabelFactuur (persist) or add it to the current transaction of this object
   * 
   * @throws Exception
   */
  private void update() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    // Inside an AtomicDBTransaction the connection comes from the transaction for this object;
    // otherwise a plain pooled connection is used.
    if (provider instanceof AtomicDBTransaction)
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
    else
      dbc = provider.getConnection();
    // The WHERE clause uses this snapshot of the last written key while SET uses the current
    // fields, so changing a key renames the row. Example: volgnummerRoute 1 to 2 gives SET ... = 2
    // WHERE ... = 1.
    DBImage image = currentDBImage;    // take snapshot of the current DBImage
    StringBuffer key = new StringBuffer("nl.braravel.billing.db.RoutetabelFactuur.save");
    try {
      // Statements are cached on the connection under a fixed name, so the SQL is built only the
      // first time each connection sees this name.
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
      if (prep == null) {
        prep = dbc.getPreparedStatement(key.toString(),
            " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " +
            pmd.getFieldName("DataOmgeving", provider) + " = ? " + ", " +
            pmd.getFieldName("Conceptnummer", provider) + " = ? " + ", " +
            pmd.getFieldName("RouteCode", provider) + " = ? " + ", " +
            pmd.getFieldName("Gebruiksgroep", provider) + " = ? " + ", " +
            pmd.getFieldName("VolgnummerRoute", provider) + " = ? " + ", " +
            pmd.getFieldName("Locatie", provider) + " = ? " + ", " +
            pmd.getFieldName("IndicatieLocatie", provider) + " = ? " + ", " +
            pmd.getFieldName("TimestampOntvangen ", provider) + " = ? " + ", " +
            pmd.getFieldName("TimestampAfgehandeld", provider) + " = ? " + ", " +
            pmd.getFieldName("Doorgestuurd", provider) + " = ? " + ", " +
            pmd.getFieldName("GebruikerDoorgestuurd", provider) + " = ? " + ", " +
            pmd.getFieldName("TmestampDoorgestuurd", provider) + " = ? " + ", " +
            pmd.getFieldName("Afgekeurd", provider) + " = ? " + ", " +
            pmd.getFieldName("RedenAfkeuren", provider) + " = ? " + ", " +
            pmd.getFieldName("WachtOp", provider) + " = ? " + ", " +
            pmd.getFieldName("RedenWachtOp", provider) + " = ? " + ", " +
            pmd.getFieldName("GebruikerGeaccordeerd", provider) + " = ? " + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? " + " AND  " + pmd.getFieldName("Conceptnummer", provider) + " = ? " + " AND  " + pmd.getFieldName("Gebruiksgroep", provider) + " = ? " + " AND  " + pmd.getFieldName("VolgnummerRoute", provider) + " = ? ");
      }
      // The binding order must match the SQL: seventeen SET values (parameters 1–17), then four
      // WHERE key values (18–21).
      int parmIndex = 1;
      prep.setObject(parmIndex++, dataOmgeving, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, new Long(conceptnummer), mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++, routeCode, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, gebruiksgroep, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, new Integer(volgnummerRoute), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, locatie, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, new Integer(indicatieLocatie), mapping.getJDBCTypeFor("int"));
      if (timestampOntvangen == null) {
        // A null timestamp is bound with setNull using the mapped JDBC type.
        prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
      }
      else {
        prep.setObject(parmIndex++, timestampOntvangen, mapping.getJDBCTypeFor("Timestamp"));
      }
      if (timestampAfgehandeld == null) {
        prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
      }
      else {
        prep.setObject(parmIndex++, timestampAfgehandeld, mapping.getJDBCTypeFor("Timestamp"));
      }
      prep.setObject(parmIndex++, new Integer(doorgestuurd), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, gebruikerDoorgestuurd, mapping.getJDBCTypeFor("String"));
      if (tmestampDoorgestuurd == null) {
        prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
      }
      else {
        prep.setObject(parmIndex++, tmestampDoorgestuurd, mapping.getJDBCTypeFor("Timestamp"));
      }
      prep.setObject(parmIndex++, new Integer(afgekeurd), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, redenAfkeuren, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, new Integer(wachtOp), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, redenWachtOp, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, gebruikerGeaccordeerd, mapping.getJDBCTypeFor("String"));
      // where fields:
      prep.setObject(parmIndex++, image.dataOmgeving, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, new Long(image.conceptnummer), mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++, image.gebruiksgroep, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, new Integer(image.volgnummerRoute), mapping.getJDBCTypeFor("int"));
      int n = prep.executeUpdate();
      // Zero rows means the old key no longer exists, because the row was changed or removed
      // elsewhere.
      if (n == 0) {
        // No row matched the original key: modified or deleted elsewhere
        rollback(true);                // Rollback current changes
        // Before throwing, rollback(true) restores the key fields and image from the transaction
        // image, when there is one.
        throw new UpdateException("RoutetabelFactuur modified by other user!", this);
      }
      // The image now holds the new key, so the next UPDATE matches the row just written.
      updateDBImage();
      dirty = false;
      stored = true;
      // if modifying an object when it is participating in a transaction register it as a TransactionListener
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
        ((AtomicDBTransaction) provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch (Exception e) {
      // JSQL exceptions are passed on without logging; all other errors are logged, and all are
      // rethrown.
      if (!(e instanceof JSQLException))      // Log only non-JSQL exceptions
        Log.error(e.getMessage());
      throw e;
    }
    finally {
      // The connection is returned on success and on failure alike.
      provider.returnConnection(dbc);
    }
  }


  /**
   * Insert a new RoutetabelFactuur ( persist )
   *
   * @throws Exception
   */
  private void insert() throws Exception {
    ConnectionProvider provider = getConnectionProvider();        // get connection provider
    DBMapping mapping = provider.getDBMapping();        // get database mapping
    DBConnection dbc;
    if (provider instanceof AtomicDBTransaction)
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
    else
      dbc = provider.getConnection();
    // Set before the statement runs and reset to false in both catch blocks, so a failed insert
    // leaves the object unsaved.
    stored = true;
    try {
      PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.RoutetabelFactuur.insert");
      if (prep == null) {
        prep = dbc.getPreparedStatement("nl.braravel.billing.db.RoutetabelFactuur.insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " +
            pmd.getFieldName("DataOmgeving", provider) + ", " +
            pmd.getFieldName("Conceptnummer", provider) + ", " +
            pmd.getFieldName("RouteCode", provider) + ", " +
            pmd.getFieldName("Gebruiksgroep", provider) + ", " +
            pmd.getFieldName("VolgnummerRoute", provider) + ", " +
            pmd.getFieldName("Locatie", provider) + ", " +
            pmd.getFieldName("IndicatieLocatie", provider) + ", " +
            pmd.getFieldName("TimestampOntvangen ", provider) + ", " +
            pmd.getFieldName("TimestampAfgehandeld", provider) + ", " +
            pmd.getFieldName("Doorgestuurd", provider) + ", " +
            pmd.getFieldName("GebruikerDoorgestuurd", provider) + ", " +
            pmd.getFieldName("TmestampDoorgestuurd", provider) + ", " +
            pmd.getFieldName("Afgekeurd", provider) + ", " +
            pmd.getFieldName("RedenAfkeuren", provider) + ", " +
            pmd.getFieldName("WachtOp", provider) + ", " +
            pmd.getFieldName("RedenWachtOp", provider) + ", " +
            pmd.getFieldName("GebruikerGeaccordeerd", provider) +
            ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      }
      // Fixed positions 1–17 follow the column order of the INSERT list.
      prep.setObject(1, dataOmgeving, mapping.getJDBCTypeFor("String"));
      prep.setObject(2, new Long(conceptnummer), mapping.getJDBCTypeFor("long"));
      prep.setObject(3, routeCode, mapping.getJDBCTypeFor("String"));
      prep.setObject(4, gebruiksgroep, mapping.getJDBCTypeFor("String"));
      prep.setObject(5, new Integer(volgnummerRoute), mapping.getJDBCTypeFor("int"));
      prep.setObject(6, locatie, mapping.getJDBCTypeFor("String"));
      prep.setObject(7, new Integer(indicatieLocatie), mapping.getJDBCTypeFor("int"));
      if (timestampOntvangen == null) {
        prep.setNull(8, mapping.getJDBCTypeFor("Timestamp"));
      }
      else {
        prep.setObject(8, timestampOntvangen, mapping.getJDBCTypeFor("Timestamp"));
      }
      if (timestampAfgehandeld == null) {
        prep.setNull(9, mapping.getJDBCTypeFor("Timestamp"));
      }
      else {
        prep.setObject(9, timestampAfgehandeld, mapping.getJDBCTypeFor("Timestamp"));
      }
      prep.setObject(10, new Integer(doorgestuurd), mapping.getJDBCTypeFor("int"));
      prep.setObject(11, gebruikerDoorgestuurd, mapping.getJDBCTypeFor("String"));
      if (tmestampDoorgestuurd == null) {
        prep.setNull(12, mapping.getJDBCTypeFor("Timestamp"));
      }
      else {
        prep.setObject(12, tmestampDoorgestuurd, mapping.getJDBCTypeFor("Timestamp"));
      }
      prep.setObject(13, new Integer(afgekeurd), mapping.getJDBCTypeFor("int"));
      prep.setObject(14, redenAfkeuren, mapping.getJDBCTypeFor("String"));
      prep.setObject(15, new Integer(wachtOp), mapping.getJDBCTypeFor("int"));
      prep.setObject(16, redenWachtOp, mapping.getJDBCTypeFor("String"));
      prep.setObject(17, gebruikerGeaccordeerd, mapping.getJDBCTypeFor("String"));
      prep.executeUpdate();
      // The transaction image records the object as new.
      stored = false;
      updateDBImage();
      stored = true;
      dirty = false;
      // Only a successfully inserted object is put in the persistence manager's cache.
      DBPersistenceManager.cache(this);
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
        ((AtomicDBTransaction) provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch (CreateException e) {
      stored = false;
      throw e;
    }
    catch (Exception e) {
      stored = false;
      Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }


  /**
   * Update the internal dirty information, traffics all transaction policies
   */
  public void preSet() throws Exception {
    // During construction, changes need neither a transaction check nor a snapshot.
    if (underConstruction) return;
    // Throws if an AtomicDBTransaction provider is set but not started.
    validateProvider();
    // The first change to a stored object snapshots the key before any field changes, which update
    // and delete rely on to find the row.
    if (currentDBImage == null && stored)
      updateDBImage();
    dirty = true;
  }


  private void validateProvider() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    if (provider instanceof AtomicDBTransaction) {
      // A provider that is not an AtomicDBTransaction always passes; only an inactive transaction
      // is refused.
      if (!((AtomicDBTransaction) provider).isActive())
        throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
    }
  }


  protected void updateTransactionImage() throws Exception {
    // The non-forced form creates the image only once, so it keeps the state from when the object
    // first joined the transaction.
    updateTransactionImage(false);
  }


  protected void updateTransactionImage(boolean force) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    // Only transactional providers keep a rollback image. A forced call, as in commit, overwrites
    // an existing image with the current state; the copy requires currentDBImage to be present.
    if ((transactionImage == null || force) && provider instanceof AtomicDBTransaction) {
      if (transactionImage == null)
        transactionImage = new TransactionImage();
      if (transactionImage.dbImage == null)
        transactionImage.dbImage = new DBImage();
      transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
      transactionImage.dbImage.conceptnummer = currentDBImage.conceptnummer;
      transactionImage.dbImage.gebruiksgroep = currentDBImage.gebruiksgroep;
      transactionImage.dbImage.volgnummerRoute = currentDBImage.volgnummerRoute;
      transactionImage.stored = stored;
      transactionImage.deleted = deleted;
    }
  }


  public void rollback(boolean includeBOFields) throws Exception { // rollback instance
    // The relational cache is cleared even when there is no transaction image to restore.
    if (relationalCache != null)
      relationalCache.clear();
    updateDefered = false;
    // Without a transaction image there is nothing to restore beyond the cache and the deferred
    // flag.
    if (transactionImage == null) return;
    // Rollback the primary key in any case...
    currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
    currentDBImage.conceptnummer = transactionImage.dbImage.conceptnummer;
    currentDBImage.gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
    currentDBImage.volgnummerRoute = transactionImage.dbImage.volgnummerRoute;
    // With includeBOFields the in-memory key fields are reset as well; non-key columns are never
    // restored here.
    if (includeBOFields) {   // Also restore the key fields of this object
      dataOmgeving = transactionImage.dbImage.dataOmgeving;
      conceptnummer = transactionImage.dbImage.conceptnummer;
      gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
      volgnummerRoute = transactionImage.dbImage.volgnummerRoute;
    }
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction = false;
    // An object that was unsaved when its image was taken is dropped from the cache again, for
    // example one inserted inside the rolled-back transaction.
    if (!stored)
      DBPersistenceManager.removeFromCache(this);
  }


  public void commit() throws Exception { // commit instance
    // A deleted object leaves the cache; any other object forces its transaction image to the
    // committed state, which becomes the target of a later rollback.
    if (deleted)
      DBPersistenceManager.removeFromCache(this);
    else
      updateTransactionImage(true);
    participatingInTransaction = false;
    updateDefered = false; // Overrule DeferredUpdate flag
  }


  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }


  public boolean isDeleted() {
    return deleted;
  }

  public int getDBId() {
    // The database id used by equals and hashCode to tell apart rows with the same key in
    // different databases.
    return dbd.getDBId();
  }

  public DBData getDBData() {
    return dbd;
  }

  protected boolean deferUpdate() throws Exception {
    // When deferral is off, writes always happen at once.
    if (!deferUpdates)  // Deferred Updates are disabled
      return false;
    // The first call registers the object with the transaction through setDeferedForUpdate. Later
    // calls return true without registering again, until save, commit, rollback or delete clears
    // the flag.
    if (!updateDefered) { // is not set yet
      ConnectionProvider provider = getConnectionProvider();
      // Without an AtomicDBTransaction the flag stays false, so the change is saved immediately.
      if (provider instanceof AtomicDBTransaction) {
        ((AtomicDBTransaction) provider).setDeferedForUpdate(this);
        updateDefered = true;
      }
    }
    return updateDefered;
  }


  protected boolean isCachedRelation(String relation) {
    // Separates a relation cached as null from one that was never cached.
    return relationalCache == null ? false : relationalCache.containsKey(relation);
  }

  public Object addCachedRelationObject(String relation, Object object) {
    if (!cacheRelations) return object;
    if (relationalCache == null)
      relationalCache = new HashMap();
    // The list is fixated before caching, and reads below work on a base copy.
    if (object instanceof ArrayListImpl)
      ((ArrayListImpl) object).fixate();
    relationalCache.put(relation, object);
    return object;
  }

  protected Object getCachedRelationObject(String relation) {
    if (relationalCache == null)
      return null;
    Object o = relationalCache.get(relation);
    // A cached object that was deleted since is reported as null, so callers do not reach stale
    // rows.
    if (o instanceof BusinessObject_Impl)
      return ((BusinessObject_Impl) o).isDeleted() ? null : o;
    else if (o instanceof ArrayListImpl) {
      ArrayList list = ((ArrayListImpl) o).getBaseCopy();
      BusinessObject_Impl bo;
      // Removes deleted entries from the copy; x-- makes the next pass check the element that
      // shifted into the freed slot. Example: for [a, b(deleted), c], b is removed at x=1, and c,
      // now at index 1, is checked next.
      for (int x = 0; x < list.size(); x++) {
        bo = (BusinessObject_Impl) list.get(x);
        if (bo.isDeleted()) {
          list.remove(x--);
        }
      }
      return list;
    }
    // Values of other types, including a cached null, are returned unchanged.
    return o;
  }

  public void clearCachedRelation(String relation) {
    if (relationalCache != null)
      relationalCache.remove(relation);
  }


  /**
   * The key as last written to or read from the database, used in UPDATE and DELETE WHERE clauses.
   */
  private static final class DBImage implements Serializable {
    private String dataOmgeving;
    private long conceptnummer;
    private String gebruiksgroep;
    private int volgnummerRoute;
  }


  /**
   * A copy of the key and of the stored and deleted flags, taken when the object joined a
   * transaction or at the last commit; rollback restores from it.
   */
  private final static class TransactionImage implements Serializable {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
  }

}
