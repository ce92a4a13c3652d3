/*
 * Maps one row of a settings table, keyed by dataOmgeving plus administratie within the database
 * named by a DBData, to a Java object that writes itself back through JDBC. Setters turn null into
 * an empty string, skip unchanged values, mark the object dirty and then save at once, unless
 * construction, a bulk set or a deferring transaction holds the write back. The first save inserts
 * the row and later saves update it with a WHERE on the key last written. A DBImage keeps that
 * last-written key, and a TransactionImage keeps the key and the stored and deleted flags from
 * when an AtomicDBTransaction first touched the object, so rollback and commit (the
 * DBTransactionListener callbacks) can restore or accept them. Rereads and deletes go through
 * IngisSettingsManager_Impl, and a per-object map caches related objects.
 */
package nl.braravel.billing.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import nl.braravel.billing.db.IngisSettings;
import nl.braravel.billing.db.IngisSettingsDataBean;
import nl.braravel.billing.db.IngisSettingsPK;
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
 * Implementation class for the persistent class <B>IngisSettings</B>.
 * DO NOT handle this implementation class directly!
 */

public class IngisSettings_Impl implements IngisSettings, BusinessObject_Impl, DBTransactionListener {

  /**
   * Application name given to DBData.getDefaultDBData by the no-argument constructor to pick the
   * default database.
   */
  private static final String APPLICATION = "billing";

  /**
   * Metadata shared by every instance; it turns logical property names such as "DataOmgeving" into
   * the table and column names of the provider in use, so SQL text is built per provider.
   */
  private static final PersistenceMetaData pmd = PersistenceMetaDataIngisSettings.getInstance();
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();

  protected static final boolean verbose = Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();

  protected static final boolean autoUpdate = true;
  /**
   * Read from DBConfig once when the class loads; when false, addCachedRelationObject stores
   * nothing, so the relational cache stays empty and lookups return null.
   */
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * Read once at class load; when false, deferUpdate returns false and every change outside a hold
   * is saved immediately, and when true, changes inside an AtomicDBTransaction are handed to the
   * transaction instead.
   */
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  //flags van variabele functie:
  protected boolean updateDefered;

  /**
   * Raised by set(bean) so the individual setters mark the object dirty without saving, and the
   * caller then saves once at the end; assureStorage lowers it for its own call only.
   */
  protected boolean holdUpdate;
  /**
   * True once a change has been recorded but not yet written; save runs an UPDATE for a stored
   * object only while this is true.
   */
  protected boolean dirty;
  /**
   * True when, as far as this object knows, its row exists, so the next save updates instead of
   * inserting; insert sets it before executing and resets it on failure.
   */
  protected boolean stored;
  /**
   * Once true, save and autoUpdate throw InvalidStateException and delete returns at once;
   * rollback can reset it from the transaction image.
   */
  protected boolean deleted;
  /**
   * Raised by the constructors around their setter calls so preSet and autoUpdate return early and
   * no SQL runs before the object is fully built.
   */
  protected boolean underConstruction;

  /**
   * True after this object registered itself as a listener with the current AtomicDBTransaction;
   * it prevents a second addListener call and is cleared by commit and rollback.
   */
  protected boolean participatingInTransaction;
  /**
   * Cached result of hashCode, where zero means not yet computed.
   */
  protected int hashCode;
  /**
   * Relation name to cached related object or list; being transient it is not carried through Java
   * serialization, and refreshData and rollback drop its contents.
   */
  protected transient java.util.HashMap relationalCache;
  /**
   * Null until the first change under an AtomicDBTransaction fills it; commit later overwrites it
   * with the committed state.
   */
  private TransactionImage transactionImage;

  /**
   * Key values as last written to or read from the database, used as the WHERE key in update and
   * delete so a changed key still finds the old row.
   */
  private DBImage currentDBImage;

  /**
   * Selects the connection provider on each call and supplies the database id used by hashCode and
   * equals.
   */
  protected DBData dbd;

  //Properties:
  protected String dataOmgeving;
  /**
   * Together with dataOmgeving this forms the primary key; only these two getters call
   * assureStorage, the other property getters just trim.
   */
  protected String administratie;
  protected String testURL;
  protected String prodURL;
  protected String bank1;
  protected String bank2;
  /**
   * Read with ResultSet.getBoolean, which yields false for an SQL NULL, so this flag is never
   * null.
   */
  protected boolean useInvoiceBankcode;
  protected String naam1Ref;

  protected String naam2Ref;

  protected String naam3Ref;

  protected String naam4Ref;

  protected String naam5Ref;

  protected String straatRef;

  protected String huisnummerRef;

  protected String afdelingRef;

  protected String landRef;
  protected String userNameTest;

  protected String passwordTest;

  protected String userNameProd;

  protected String passwordProd;

  protected String purchaseOrdernumberPrefix;


  /*Constructors*/
	protected IngisSettings_Impl() throws Exception {
    // Binds the object to the default database of the billing application for its whole life.
    this(DBData.getDefaultDBData(APPLICATION));
  }

	protected IngisSettings_Impl(DBData _dbd) throws Exception {
    dbd = _dbd;
    // All properties start as empty strings and false, and nothing is written until a setter, a
    // key getter or save triggers a save.
    initializeTheImplementationClass();
  }

	protected IngisSettings_Impl(DBData _dbd, String _dataOmgeving, String _administratie  ) throws Exception {

    dbd = _dbd;
    initializeTheImplementationClass();
    try {
      // While this flag is up, preSet and autoUpdate return without checking the transaction or
      // saving, so only the in-memory key is set and the row is inserted on the first save outside
      // construction.
      underConstruction = true;
      setDataOmgeving( _dataOmgeving );
      setAdministratie( _administratie );
    } finally {
      underConstruction = false;
    }
  }

	protected IngisSettings_Impl(DBData _dbd, IngisSettingsDataBean bean) throws Exception {

    dbd = _dbd;
    // Compares the exact runtime class name, so a subclass of IngisSettingsDataBean is rejected
    // with IllegalArgumentException even though it would type-check.
    if ( !bean.getClass().getName().equals( "nl.braravel.billing.db.IngisSettingsDataBean" ) ) {
      throw new IllegalArgumentException("JSQL: Tried to instantiate IngisSettings with "
                           + bean.getClass().getName() + "!!" + " Use nl.braravel.billing.db.IngisSettingsDataBean instead !");
    }

    initializeTheImplementationClass();
    try {
      underConstruction = true;
      // The setters still turn null into "", so every null in the bean becomes an empty string in
      // this object.
      this.setDataOmgeving( bean.getDataOmgeving() );
      this.setAdministratie( bean.getAdministratie() );
      this.setTestURL( bean.getTestURL() );
      this.setProdURL( bean.getProdURL() );
      this.setBank1( bean.getBank1() );
      this.setBank2( bean.getBank2() );
      this.setUseInvoiceBankcode( bean.getUseInvoiceBankcode() );
      this.setNaam1Ref( bean.getNaam1Ref() );
      this.setNaam2Ref( bean.getNaam2Ref() );
      this.setNaam3Ref( bean.getNaam3Ref() );
      this.setNaam4Ref( bean.getNaam4Ref() );
      this.setNaam5Ref( bean.getNaam5Ref() );
      this.setStraatRef( bean.getStraatRef() );
      this.setHuisnummerRef( bean.getHuisnummerRef() );
      this.setAfdelingRef( bean.getAfdelingRef() );
      this.setLandRef( bean.getLandRef() );
      this.setUserNameTest( bean.getUserNameTest() );
      this.setPasswordTest( bean.getPasswordTest() );
      this.setUserNameProd( bean.getUserNameProd() );
      this.setPasswordProd( bean.getPasswordProd() );
      this.setPurchaseOrdernumberPrefix( bean.getPurchaseOrdernumberPrefix() );
    } finally {
      underConstruction = false;
    }
  }

  public IngisSettings_Impl(DBData _dbd, java.sql.ResultSet rs) throws Exception {
    dbd = _dbd;
    loadData(rs);
    // A row read from the database needs no insert, so the object is marked stored while dirty
    // stays false.
    stored = true;
  }

  /**
   * Resets every property, then overwrites each from the current row using the provider's column
   * names; a string column may come back null, and the getters pass that null through because trim
   * keeps it.
   */
  public void loadData(ResultSet rs) throws Exception {
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    dataOmgeving = rs.getString( pmd.getFieldName( "DataOmgeving", provider ) );
    administratie = rs.getString( pmd.getFieldName( "Administratie", provider ) );
    testURL = rs.getString( pmd.getFieldName( "TestURL", provider ) );
    prodURL = rs.getString( pmd.getFieldName( "ProdURL", provider ) );
    bank1 = rs.getString( pmd.getFieldName( "Bank1", provider ) );
    bank2 = rs.getString( pmd.getFieldName( "Bank2", provider ) );
    useInvoiceBankcode = rs.getBoolean( pmd.getFieldName( "useInvoiceBankcode", provider ) );
    naam1Ref = rs.getString( pmd.getFieldName( "Naam1Ref", provider ) );
    naam2Ref = rs.getString( pmd.getFieldName( "Naam2Ref", provider ) );
    naam3Ref = rs.getString( pmd.getFieldName( "Naam3Ref", provider ) );
    naam4Ref = rs.getString( pmd.getFieldName( "Naam4Ref", provider ) );
    naam5Ref = rs.getString( pmd.getFieldName( "Naam5Ref", provider ) );
    straatRef = rs.getString( pmd.getFieldName( "StraatRef", provider ) );
    huisnummerRef = rs.getString( pmd.getFieldName( "HuisnummerRef", provider ) );
    afdelingRef = rs.getString( pmd.getFieldName( "AfdelingRef", provider ) );
    landRef = rs.getString( pmd.getFieldName( "LandRef", provider ) );
    userNameTest = rs.getString( pmd.getFieldName( "userNameTest", provider ) );
    passwordTest = rs.getString( pmd.getFieldName( "passwordTest", provider ) );
    userNameProd = rs.getString( pmd.getFieldName( "userNameProd", provider ) );
    passwordProd = rs.getString( pmd.getFieldName( "passwordProd", provider ) );
    purchaseOrdernumberPrefix = rs.getString( pmd.getFieldName( "purchaseOrdernumberPrefix", provider ) );
    // Inside a transaction that already has an image, the freshly read key becomes the
    // last-written key; otherwise the image is dropped and preSet or delete rebuilds it when
    // needed.
    if ( transactionImage != null ) {
      updateDBImage();
    } else {
      currentDBImage = null;
    }
  }

  /**
   * Null stays null and any other value loses leading and trailing whitespace, so getters return
   * trimmed text while the fields keep what was set or read.
   */
  private String trim( String in )  {
    return ( in == null ? in : in.trim() ) ;
  }


  /**
   * Resolved from dbd on every call, so the provider in effect at that moment, for example an
   * active AtomicDBTransaction, decides connection and transaction behaviour.
   */
  protected ConnectionProvider getConnectionProvider() throws Exception{
    return DBPersistenceManager.getConnectionProvider( dbd );
  }

	/**
	 * Builds a new key from the trimmed key getters, which may first save an unsaved object
	 * through assureStorage.
	 */
	public Object getPrimaryKey() throws Exception {
    IngisSettingsPK key = new IngisSettingsPK();
    key.setDataOmgeving( this.getDataOmgeving() );
    key.setAdministratie( this.getAdministratie() );
    return key;
  }

  public String getDataOmgeving() throws Exception {
    // On an object that is neither stored nor deferred and not under construction this runs
    // autoUpdate, which inserts the row unless the transaction defers the write, so reading the
    // key of a new object can create its row.
    assureStorage();
    return trim( dataOmgeving );
  }

  public String getAdministratie() throws Exception {
    assureStorage();
    return trim( administratie );
  }

  /**
   * Plain property getters skip assureStorage and only trim.
   */
  public String getTestURL() throws Exception {
    return trim( testURL );
  }

  public String getProdURL() throws Exception {
    return trim( prodURL );
  }

  public String getBank1() throws Exception {
    return trim( bank1 );
  }

  public String getBank2() throws Exception {
    return trim( bank2 );
  }

  public boolean getUseInvoiceBankcode() throws Exception {
    return useInvoiceBankcode;
  }

  public String getNaam1Ref() throws Exception {
    return trim( naam1Ref );
  }

  public String getNaam2Ref() throws Exception {
    return trim( naam2Ref );
  }

  public String getNaam3Ref() throws Exception {
    return trim( naam3Ref );
  }

  public String getNaam4Ref() throws Exception {
    return trim( naam4Ref );
  }

  public String getNaam5Ref() throws Exception {
    return trim( naam5Ref );
  }

  public String getStraatRef() throws Exception {
    return trim( straatRef );
  }

  public String getHuisnummerRef() throws Exception {
    return trim( huisnummerRef );
  }

  public String getAfdelingRef() throws Exception {
    return trim( afdelingRef );
  }

  public String getLandRef() throws Exception {
    return trim( landRef );
  }

  public String getUserNameTest() throws Exception {
    return trim( userNameTest );
  }

  public String getPasswordTest() throws Exception {
    return trim( passwordTest );
  }

  public String getUserNameProd() throws Exception {
    return trim( userNameProd );
  }

  public String getPasswordProd() throws Exception {
    return trim( passwordProd );
  }

  public String getPurchaseOrdernumberPrefix() throws Exception {
    return trim( purchaseOrdernumberPrefix );
  }

  /**
   * Null becomes "" and the test uses the trimmed current value: with "X1 " held, setting "X1"
   * returns here and the field keeps its trailing space, while setting "X2" runs preSet, assigns
   * and saves.
   */
  public void setDataOmgeving( String _dataOmgeving ) throws Exception {
    if ( _dataOmgeving == null ) {
      _dataOmgeving = "";
    }

    // For a new object outside construction, getDataOmgeving here can insert the row under the old
    // key first, after which the change is written as an update.
    if ( _dataOmgeving.equals( getDataOmgeving() ) ) {
      return;
    }
    // preSet must run before the assignment so the last-written key is copied into currentDBImage
    // while the field still holds it.
    preSet();
    this.dataOmgeving = _dataOmgeving;
    autoUpdate();
  }

  public void setAdministratie( String _administratie ) throws Exception {
    if ( _administratie == null ) {
      _administratie = "";
    }

    if ( _administratie.equals( getAdministratie() ) ) {
      return;
    }
    preSet();
    this.administratie = _administratie;
    autoUpdate();
  }

  public void setTestURL( String _testURL ) throws Exception {
    if ( _testURL == null ) {
      _testURL = "";
    }

    if ( _testURL.equals( getTestURL() ) ) {
      return;
    }
    preSet();
    this.testURL = _testURL;
    autoUpdate();
  }

  public void setProdURL( String _prodURL ) throws Exception {
    if ( _prodURL == null ) {
      _prodURL = "";
    }

    if ( _prodURL.equals( getProdURL() ) ) {
      return;
    }
    preSet();
    this.prodURL = _prodURL;
    autoUpdate();
  }

  public void setBank1( String _bank1 ) throws Exception {
    if ( _bank1 == null ) {
      _bank1 = "";
    }

    if ( _bank1.equals( getBank1() ) ) {
      return;
    }
    preSet();
    this.bank1 = _bank1;
    autoUpdate();
  }

  public void setBank2( String _bank2 ) throws Exception {
    if ( _bank2 == null ) {
      _bank2 = "";
    }

    if ( _bank2.equals( getBank2() ) ) {
      return;
    }
    preSet();
    this.bank2 = _bank2;
    autoUpdate();
  }

  /**
   * A boolean has no null case, so only equality with the current value is checked.
   */
  public void setUseInvoiceBankcode( boolean _useInvoiceBankcode ) throws Exception {
    if ( _useInvoiceBankcode == getUseInvoiceBankcode() ) {
      return;
    }
    preSet();
    this.useInvoiceBankcode = _useInvoiceBankcode;
    autoUpdate();
  }

  public void setNaam1Ref( String _naam1Ref ) throws Exception {
    if ( _naam1Ref == null ) {
      _naam1Ref = "";
    }

    if ( _naam1Ref.equals( getNaam1Ref() ) ) {
      return;
    }
    preSet();
    this.naam1Ref = _naam1Ref;
    autoUpdate();
  }

  public void setNaam2Ref( String _naam2Ref ) throws Exception {
    if ( _naam2Ref == null ) {
      _naam2Ref = "";
    }

    if ( _naam2Ref.equals( getNaam2Ref() ) ) {
      return;
    }
    preSet();
    this.naam2Ref = _naam2Ref;
    autoUpdate();
  }

  public void setNaam3Ref( String _naam3Ref ) throws Exception {
    if ( _naam3Ref == null ) {
      _naam3Ref = "";
    }

    if ( _naam3Ref.equals( getNaam3Ref() ) ) {
      return;
    }
    preSet();
    this.naam3Ref = _naam3Ref;
    autoUpdate();
  }

  public void setNaam4Ref( String _naam4Ref ) throws Exception {
    if ( _naam4Ref == null ) {
      _naam4Ref = "";
    }

    if ( _naam4Ref.equals( getNaam4Ref() ) ) {
      return;
    }
    preSet();
    this.naam4Ref = _naam4Ref;
    autoUpdate();
  }

  public void setNaam5Ref( String _naam5Ref ) throws Exception {
    if ( _naam5Ref == null ) {
      _naam5Ref = "";
    }

    if ( _naam5Ref.equals( getNaam5Ref() ) ) {
      return;
    }
    preSet();
    this.naam5Ref = _naam5Ref;
    autoUpdate();
  }

  public void setStraatRef( String _straatRef ) throws Exception {
    if ( _straatRef == null ) {
      _straatRef = "";
    }

    if ( _straatRef.equals( getStraatRef() ) ) {
      return;
    }
    preSet();
    this.straatRef = _straatRef;
    autoUpdate();
  }

  public void setHuisnummerRef( String _huisnummerRef ) throws Exception {
    if ( _huisnummerRef == null ) {
      _huisnummerRef = "";
    }

    if ( _huisnummerRef.equals( getHuisnummerRef() ) ) {
      return;
    }
    preSet();
    this.huisnummerRef = _huisnummerRef;
    autoUpdate();
  }

  public void setAfdelingRef( String _afdelingRef ) throws Exception {
    if ( _afdelingRef == null ) {
      _afdelingRef = "";
    }

    if ( _afdelingRef.equals( getAfdelingRef() ) ) {
      return;
    }
    preSet();
    this.afdelingRef = _afdelingRef;
    autoUpdate();
  }

  public void setLandRef( String _landRef ) throws Exception {
    if ( _landRef == null ) {
      _landRef = "";
    }

    if ( _landRef.equals( getLandRef() ) ) {
      return;
    }
    preSet();
    this.landRef = _landRef;
    autoUpdate();
  }

  public void setUserNameTest( String _userNameTest ) throws Exception {
    if ( _userNameTest == null ) {
      _userNameTest = "";
    }

    if ( _userNameTest.equals( getUserNameTest() ) ) {
      return;
    }
    preSet();
    this.userNameTest = _userNameTest;
    autoUpdate();
  }

  public void setPasswordTest( String _passwordTest ) throws Exception {
    if ( _passwordTest == null ) {
      _passwordTest = "";
    }

    if ( _passwordTest.equals( getPasswordTest() ) ) {
      return;
    }
    preSet();
    this.passwordTest = _passwordTest;
    autoUpdate();
  }

  public void setUserNameProd( String _userNameProd ) throws Exception {
    if ( _userNameProd == null ) {
      _userNameProd = "";
    }

    if ( _userNameProd.equals( getUserNameProd() ) ) {
      return;
    }
    preSet();
    this.userNameProd = _userNameProd;
    autoUpdate();
  }

  public void setPasswordProd( String _passwordProd ) throws Exception {
    if ( _passwordProd == null ) {
      _passwordProd = "";
    }

    if ( _passwordProd.equals( getPasswordProd() ) ) {
      return;
    }
    preSet();
    this.passwordProd = _passwordProd;
    autoUpdate();
  }

  public void setPurchaseOrdernumberPrefix( String _purchaseOrdernumberPrefix ) throws Exception {
    if ( _purchaseOrdernumberPrefix == null ) {
      _purchaseOrdernumberPrefix = "";
    }

    if ( _purchaseOrdernumberPrefix.equals( getPurchaseOrdernumberPrefix() ) ) {
      return;
    }
    preSet();
    this.purchaseOrdernumberPrefix = _purchaseOrdernumberPrefix;
    autoUpdate();
  }


  /**
   * Default state used by the constructors and by loadData: every string is "", not null, and the
   * flag is false.
   */
  private void initializeTheImplementationClass() throws Exception {
    dataOmgeving = "";
    administratie = "";
    testURL = "";
    prodURL = "";
    bank1 = "";
    bank2 = "";
    useInvoiceBankcode = false;
    naam1Ref = "";
    naam2Ref = "";
    naam3Ref = "";
    naam4Ref = "";
    naam5Ref = "";
    straatRef = "";
    huisnummerRef = "";
    afdelingRef = "";
    landRef = "";
    userNameTest = "";
    passwordTest = "";
    userNameProd = "";
    passwordProd = "";
    purchaseOrdernumberPrefix = "";
  } // End initializeTheImplementationClass()

  /**
   * Copies only the two key fields into currentDBImage, then lets updateTransactionImage capture
   * them if this is the first change under an AtomicDBTransaction.
   */
  protected void updateDBImage() throws Exception {
    if ( currentDBImage == null ){
      currentDBImage = new DBImage();
    }
    currentDBImage.dataOmgeving = this.dataOmgeving;
    currentDBImage.administratie = this.administratie;
    updateTransactionImage();
  }

  /**
   * Write trigger used by setters, set and assureStorage: it returns during construction, refuses
   * a deleted object, marks the object dirty and calls save unless the transaction deferred the
   * write or holdUpdate is raised.
   */
  private void autoUpdate() throws Exception{
    if ( underConstruction ) {
      return;
    }
    if ( deleted ) {
      throw new InvalidStateException( "IngisSettings is deleted!" );
    }

    dirty = true;

    // deferUpdate is evaluated first and may register the object with the transaction as a side
    // effect even when holdUpdate is set.
    if ( !deferUpdate() && !holdUpdate ) {
      save() ;
    }
  }

  /**
   * Saves a never-stored object that is not deferred, with holdUpdate lowered for that one call so
   * a running bulk set cannot suppress the insert; the earlier holdUpdate value is put back
   * afterwards.
   */
  public void assureStorage() throws Exception {
    if ( !stored && !updateDefered ) {
      boolean pre = holdUpdate;
      holdUpdate = false;
      autoUpdate();
      holdUpdate = pre;
    }
  }


  /**
   * Deleting an unsaved object only sets the flag; a stored one first snapshots its key and joins
   * the current transaction so rollback can restore it.
   */
  public void delete() throws Exception {

    if ( deleted ) {
      return;
    }

    if ( stored ) {

      ConnectionProvider provider = getConnectionProvider();

      if ( currentDBImage == null ) {
        updateDBImage();
      }
      // Makes sure a transaction image exists before removal; an image that already exists keeps
      // its earlier state.
      updateTransactionImage();

      if ( !participatingInTransaction
            && provider instanceof AtomicDBTransaction ) {
        ( (AtomicDBTransaction) provider ).addListener( this );
        this.participatingInTransaction = true;
        // Having joined as a listener, the object is removed now rather than deferred, so the
        // deferred flag is cleared.
        updateDefered = false;
      }
      // The key comes from currentDBImage, the values last written, so unsaved key edits do not
      // send the delete to a different row.
      IngisSettingsPK key = new IngisSettingsPK();
      key.setDataOmgeving( trim( currentDBImage.dataOmgeving ) );
      key.setAdministratie( trim( currentDBImage.administratie ) );
      ( (IngisSettingsManager_Impl) IngisSettingsManager_Impl.getInstance( dbd ) ).removeByPrimaryKey( key );
    }
    deleted = true;
  }


  /**
   * Writes pending changes first, which throws if the object is deleted, drops cached relations,
   * rereads the row by primary key and reloads every property from it.
   */
  public void refreshData() throws Exception{

    save() ;
    this.relationalCache = null;
    ResultSet rs = null;
    try {
      rs = ( (IngisSettingsManager_Impl) nl.braravel.billing.db.impl.IngisSettingsManager_Impl.getInstance( dbd ) ).getResultSet( (IngisSettingsPK) this.getPrimaryKey());
      loadData(rs);
    } catch ( FinderException e ) {
      throw new DeletedException( "Deleted by other user" );
    } finally {
      if ( rs != null ) {
        // A failure while closing the result set is only logged so it cannot hide the outcome of
        // the load.
        try{
          rs.close();
        }catch ( Exception e){
          Log.error( e.getMessage() );
        }
      }
    }
  }


  /**
   * Computed once from a fixed prefix, the database id and the untrimmed key fields, then cached:
   * for id 3 with keys "A" and "B" it hashes the prefix followed by "3AB". A later key change
   * leaves the cached value as it was, and a result of zero is recomputed on each call.
   */
  public int hashCode() {

    if ( this.hashCode == 0 ) {

      try {
        hashCode = (new String(
              "-1363323625_"
              + dbd.getDBId()
              + dataOmgeving
              + administratie
              )).hashCode();

      } catch ( Exception e ) {
        // Checked failures are wrapped in an unchecked exception because hashCode cannot declare
        // them.
        throw new RuntimeException( e.getMessage() );
      }
    }
    return hashCode;
  }


  /**
   * Returns a new bean holding trimmed copies of all properties; the key getters it uses may save
   * an unsaved object first.
   */
  public IngisSettingsDataBean getDataBean() throws Exception {
    return getDataBean( null );
  }


  public IngisSettingsDataBean getIngisSettingsDataBean() throws Exception {
    return getDataBean( null );
  }


  /**
   * A null argument gets a new bean; a non-null bean is filled in place and returned.
   */
  private IngisSettingsDataBean getDataBean( IngisSettingsDataBean bean ) throws Exception {
    if ( bean == null ) {
      bean = new IngisSettingsDataBean();
    }
    bean.setDataOmgeving( getDataOmgeving() );
    bean.setAdministratie( getAdministratie() );
    bean.setTestURL( getTestURL() );
    bean.setProdURL( getProdURL() );
    bean.setBank1( getBank1() );
    bean.setBank2( getBank2() );
    bean.setUseInvoiceBankcode( getUseInvoiceBankcode() );
    bean.setNaam1Ref( getNaam1Ref() );
    bean.setNaam2Ref( getNaam2Ref() );
    bean.setNaam3Ref( getNaam3Ref() );
    bean.setNaam4Ref( getNaam4Ref() );
    bean.setNaam5Ref( getNaam5Ref() );
    bean.setStraatRef( getStraatRef() );
    bean.setHuisnummerRef( getHuisnummerRef() );
    bean.setAfdelingRef( getAfdelingRef() );
    bean.setLandRef( getLandRef() );
    bean.setUserNameTest( getUserNameTest() );
    bean.setPasswordTest( getPasswordTest() );
    bean.setUserNameProd( getUserNameProd() );
    bean.setPasswordProd( getPasswordProd() );
    bean.setPurchaseOrdernumberPrefix( getPurchaseOrdernumberPrefix() );
    return bean;
  }


  /**
   * Equal when both trimmed keys match, the classes are identical and both use the same database
   * id; the key getters may save either object first, and checked failures become
   * RuntimeException.
   */
  public boolean equals(Object object) {
    try {

      if ( object == null
              || ! ( object instanceof IngisSettings_Impl ) ) {
        return false;
      }

      IngisSettings_Impl bo = (IngisSettings_Impl) object;

      if ( bo.getDataOmgeving()  == null ) {
        if ( this.getDataOmgeving() != null )return false;
      } else if ( ! bo.getDataOmgeving().equals(this.getDataOmgeving())) return false;

      if ( bo.getAdministratie()  == null ) {
        if ( this.getAdministratie() != null )return false;
      } else if ( ! bo.getAdministratie().equals(this.getAdministratie())) return false;


      // The instanceof test above admits subclasses, so this exact class check is what keeps a
      // subclass instance unequal.
      if ( bo.getClass() != this.getClass() ) return false;

      if ( bo.getDBId() == this.getDBId() ) return true;
      return false;

    } catch ( Exception e ) {
      throw new RuntimeException( e.getMessage() );
    }
  }


  public void update(final IngisSettingsDataBean bean) throws Exception {
    set( bean );
  }


  /**
   * Applies all bean values as one change: preSet checks the transaction once, holdUpdate stops
   * each setter from saving, the earlier holdUpdate comes back even on failure, and a single
   * autoUpdate then saves. Since preSet and autoUpdate mark the object dirty, a stored object is
   * updated even when no value differed.
   */
  public void set(IngisSettingsDataBean bean) throws Exception {
    preSet();
    boolean pre = holdUpdate;
    try {
      holdUpdate = true;
      this.setDataOmgeving( bean.getDataOmgeving() );
      this.setAdministratie( bean.getAdministratie() );
      this.setTestURL( bean.getTestURL() );
      this.setProdURL( bean.getProdURL() );
      this.setBank1( bean.getBank1() );
      this.setBank2( bean.getBank2() );
      this.setUseInvoiceBankcode( bean.getUseInvoiceBankcode() );
      this.setNaam1Ref( bean.getNaam1Ref() );
      this.setNaam2Ref( bean.getNaam2Ref() );
      this.setNaam3Ref( bean.getNaam3Ref() );
      this.setNaam4Ref( bean.getNaam4Ref() );
      this.setNaam5Ref( bean.getNaam5Ref() );
      this.setStraatRef( bean.getStraatRef() );
      this.setHuisnummerRef( bean.getHuisnummerRef() );
      this.setAfdelingRef( bean.getAfdelingRef() );
      this.setLandRef( bean.getLandRef() );
      this.setUserNameTest( bean.getUserNameTest() );
      this.setPasswordTest( bean.getPasswordTest() );
      this.setUserNameProd( bean.getUserNameProd() );
      this.setPasswordProd( bean.getPasswordProd() );
      this.setPurchaseOrdernumberPrefix( bean.getPurchaseOrdernumberPrefix() );
    } catch ( Exception e ) {
      throw e;
    } finally {
      holdUpdate = pre;
    }
    autoUpdate();
  }


  /**
   * The first save inserts and later saves update only while dirty; every successful save clears
   * the deferred flag so the next change can be deferred again.
   */
  public void save() throws Exception {
    if ( deleted ) {
      throw new InvalidStateException( -1, "IngisSettings is deleted!" );
    }
    if ( !stored ) {
      insert();
    } else if ( this.dirty ) {
      update();
    }
    updateDefered = false;
  }


  /**
   * Rewrites all 21 columns, the key columns included, for the row matched by the key in
   * currentDBImage; the statement is looked up under a fixed name on the connection and built only
   * when that lookup returns null.
   */
  private void update() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    if ( provider instanceof AtomicDBTransaction ) {
      // Inside an AtomicDBTransaction the connection comes from the transaction with this object
      // passed in, so the write joins that transaction.
      dbc = ( (AtomicDBTransaction) provider ).getConnectionForUpdate( this );
    } else {
      dbc = provider.getConnection();
    }
    // Supplies the WHERE values; preSet creates it for a stored object before its first change.
    DBImage image = currentDBImage;
    StringBuffer key = new StringBuffer("nl.braravel.billing.db.IngisSettings.save");

      try {
PreparedStatement prep = dbc.getPreparedStatement( key.toString() );
        if ( prep == null ) {
          prep = dbc.getPreparedStatement( key.toString() ,
              " UPDATE " + provider.getPrefix() + pmd.getTableName( provider )
              + " SET "
              + pmd.getFieldName( "DataOmgeving", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Administratie", provider ) + " = ? " + ", "
              + pmd.getFieldName( "TestURL", provider ) + " = ? " + ", "
              + pmd.getFieldName( "ProdURL", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Bank1", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Bank2", provider ) + " = ? " + ", "
              + pmd.getFieldName( "useInvoiceBankcode", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Naam1Ref", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Naam2Ref", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Naam3Ref", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Naam4Ref", provider ) + " = ? " + ", "
              + pmd.getFieldName( "Naam5Ref", provider ) + " = ? " + ", "
              + pmd.getFieldName( "StraatRef", provider ) + " = ? " + ", "
              + pmd.getFieldName( "HuisnummerRef", provider ) + " = ? " + ", "
              + pmd.getFieldName( "AfdelingRef", provider ) + " = ? " + ", "
              + pmd.getFieldName( "LandRef", provider ) + " = ? " + ", "
              + pmd.getFieldName( "userNameTest", provider ) + " = ? " + ", "
              + pmd.getFieldName( "passwordTest", provider ) + " = ? " + ", "
              + pmd.getFieldName( "userNameProd", provider ) + " = ? " + ", "
              + pmd.getFieldName( "passwordProd", provider ) + " = ? " + ", "
              + pmd.getFieldName( "purchaseOrdernumberPrefix", provider ) + " = ? "
              + " WHERE "
              + pmd.getFieldName( "DataOmgeving", provider ) + " = ? "
              + " AND  "
              + pmd.getFieldName( "Administratie", provider ) + " = ? "
);
        }

        // Parameters 1 to 21 follow the SET list in order and 22 and 23 hold the old key: moving
        // the key from ("A","B") to ("C","B") updates the row WHERE the key is ("A","B") to hold
        // ("C","B").
        int parmIndex = 1;
        prep.setObject( parmIndex++, this.dataOmgeving, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.administratie, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.testURL, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.prodURL, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.bank1, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.bank2, mapping.getJDBCTypeFor( "String" ) );
        // The flag is boxed and bound with the JDBC type the mapping gives for "boolean".
        prep.setObject( parmIndex++, new Boolean( this.useInvoiceBankcode ), mapping.getJDBCTypeFor( "boolean" ) );
        prep.setObject( parmIndex++, this.naam1Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.naam2Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.naam3Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.naam4Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.naam5Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.straatRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.huisnummerRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.afdelingRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.landRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.userNameTest, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.passwordTest, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.userNameProd, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.passwordProd, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, this.purchaseOrdernumberPrefix, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, image.dataOmgeving, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( parmIndex++, image.administratie, mapping.getJDBCTypeFor( "String" ) );

        int n = prep.executeUpdate();
        // No row matched the old key, so another user changed or removed it; the key fields return
        // to the transaction image before UpdateException is thrown.
        if (n == 0) {
          rollback(true);
          throw new UpdateException( "IngisSettings modified by other user!", this );
        }

        // After success the new key becomes the last-written key, so the next update or delete
        // finds the row under it.
        updateDBImage();
        dirty = false;
        stored = true;

        // Joining the transaction as a listener lets it call commit or rollback on this object
        // later.
        if ( provider instanceof AtomicDBTransaction && !participatingInTransaction) {
          ((AtomicDBTransaction) provider).addListener(this);
          participatingInTransaction = true;
        }

      } catch (Exception e){
        // Library exceptions pass through without logging and others are logged first; both are
        // rethrown, and the connection goes back to the provider in either case.
        if (!(e instanceof JSQLException)) Log.error( e.getMessage() );
        throw e;
      } finally {
        provider.returnConnection(dbc);
      }

    }

    /**
     * Writes all 21 properties as a new row through a named, reusable prepared statement, then
     * records the key, adds the object to the persistence cache and joins the transaction.
     */
    private void insert() throws Exception {

      ConnectionProvider provider = getConnectionProvider();
      DBMapping mapping = provider.getDBMapping();

        DBConnection dbc;
        if ( provider instanceof AtomicDBTransaction ) {
          dbc = ( (AtomicDBTransaction) provider ).getConnectionForUpdate( this );
        } else {
          dbc = provider.getConnection();
        }
        // Set before the statement runs; both catch blocks reset it, so a failed insert leaves the
        // object unsaved and the next save tries the insert again.
        stored = true;

      try {

        PreparedStatement prep = dbc.getPreparedStatement( "nl.braravel.billing.db.IngisSettings.insert" );
        if ( prep == null ) {

          prep = dbc.getPreparedStatement( "nl.braravel.billing.db.IngisSettings.insert",
              "INSERT INTO " + provider.getPrefix() + pmd.getTableName( provider ) + " ( "
              + pmd.getFieldName( "DataOmgeving", provider ) + ", "
              + pmd.getFieldName( "Administratie", provider ) + ", "
              + pmd.getFieldName( "TestURL", provider ) + ", "
              + pmd.getFieldName( "ProdURL", provider ) + ", "
              + pmd.getFieldName( "Bank1", provider ) + ", "
              + pmd.getFieldName( "Bank2", provider ) + ", "
              + pmd.getFieldName( "useInvoiceBankcode", provider ) + ", "
              + pmd.getFieldName( "Naam1Ref", provider ) + ", "
              + pmd.getFieldName( "Naam2Ref", provider ) + ", "
              + pmd.getFieldName( "Naam3Ref", provider ) + ", "
              + pmd.getFieldName( "Naam4Ref", provider ) + ", "
              + pmd.getFieldName( "Naam5Ref", provider ) + ", "
              + pmd.getFieldName( "StraatRef", provider ) + ", "
              + pmd.getFieldName( "HuisnummerRef", provider ) + ", "
              + pmd.getFieldName( "AfdelingRef", provider ) + ", "
              + pmd.getFieldName( "LandRef", provider ) + ", "
              + pmd.getFieldName( "userNameTest", provider ) + ", "
              + pmd.getFieldName( "passwordTest", provider ) + ", "
              + pmd.getFieldName( "userNameProd", provider ) + ", "
              + pmd.getFieldName( "passwordProd", provider ) + ", "
              + pmd.getFieldName( "purchaseOrdernumberPrefix", provider )
              + ")"
              + " VALUES ("
                 + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
                 + ")"
);
        }

        // The parameter order must match the column list in the INSERT text above, one placeholder
        // per column.
        prep.setObject( 1, this.dataOmgeving, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 2, this.administratie, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 3, this.testURL, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 4, this.prodURL, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 5, this.bank1, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 6, this.bank2, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 7, new Boolean( this.useInvoiceBankcode ), mapping.getJDBCTypeFor( "boolean" ) );
        prep.setObject( 8, this.naam1Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 9, this.naam2Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 10, this.naam3Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 11, this.naam4Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 12, this.naam5Ref, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 13, this.straatRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 14, this.huisnummerRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 15, this.afdelingRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 16, this.landRef, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 17, this.userNameTest, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 18, this.passwordTest, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 19, this.userNameProd, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 20, this.passwordProd, mapping.getJDBCTypeFor( "String" ) );
        prep.setObject( 21, this.purchaseOrdernumberPrefix, mapping.getJDBCTypeFor( "String" ) );

        prep.executeUpdate();
        // The transaction image records the object as new.
        stored = false;
        // A later rollback reads that flag back, resets stored to false and removes the object
        // from the persistence cache.
        updateDBImage();
        stored = true;
        dirty = false;

        // Registers the newly saved object with DBPersistenceManager's cache; rollback and commit
        // remove it again when it turns out unsaved or deleted.
        DBPersistenceManager.cache( this );

        if ( provider instanceof AtomicDBTransaction && !participatingInTransaction) {
          ( (AtomicDBTransaction) provider ).addListener( this );
          participatingInTransaction = true;
        }

      } catch ( CreateException e ) {
          // A CreateException is rethrown without logging while other failures are logged; both
          // reset stored.
          stored = false;
          throw e;

      } catch ( Exception e ) {
          stored = false;
          Log.error( e.getMessage() );
          throw e;
      } finally {
        provider.returnConnection(dbc);
      }
    }


  /**
   * Runs before each change outside construction: it fails if the current AtomicDBTransaction is
   * not active, snapshots the key of a stored object that has no image yet, and marks the object
   * dirty.
   */
  public void preSet() throws Exception {

    if ( underConstruction ) {
      return;
    }

    validateProvider();

    // An unstored object needs no image here, since insert uses no WHERE key.
    if ( currentDBImage == null  && stored ) {
      updateDBImage();
    }
    this.dirty = true;
  }


  /**
   * A provider that is not an AtomicDBTransaction always passes; an AtomicDBTransaction must be
   * active or a plain Exception is thrown before any field changes.
   */
  private void validateProvider() throws Exception {

    ConnectionProvider provider = getConnectionProvider();

    if ( provider instanceof AtomicDBTransaction
            && ! ( (AtomicDBTransaction) provider ).isActive() ) {
      throw new Exception( "Current transaction set but not active!"
                      + " Start transaction before modifying BusinessObjects!" );

    }
  }

  protected void updateTransactionImage() throws Exception {
    updateTransactionImage( false );
  }


  /**
   * Acts only for an AtomicDBTransaction: without force the image is filled once, at the first
   * change, and later changes leave it alone, while force, used by commit, overwrites it with the
   * current state; it reads currentDBImage, so callers set that first.
   */
  protected void updateTransactionImage( boolean force) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    if ( (transactionImage == null || force) && provider instanceof AtomicDBTransaction ) {
      if( transactionImage == null ){
        transactionImage = new TransactionImage();
      }
      if ( transactionImage.dbImage == null ){
        transactionImage.dbImage = new DBImage();
      }
      transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
      transactionImage.dbImage.administratie = currentDBImage.administratie;
      transactionImage.stored = this.stored;
      transactionImage.deleted = this.deleted;
    }
  }

  /**
   * Drops cached relations and the deferred flag, then, if a transaction image exists, restores
   * the last-written key, stored and deleted from it; only with includeBOFields are the object's
   * own key fields reset too, and other properties keep their in-memory values.
   */
  public void rollback( boolean includeBOFields ) throws Exception {

    if ( relationalCache != null ) {
      relationalCache.clear();
    }

    updateDefered = false;

    if ( transactionImage == null ) {
      return ;
    }

    if ( currentDBImage == null ) {
      currentDBImage = new DBImage();
    }
    currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
    currentDBImage.administratie = transactionImage.dbImage.administratie;
    if ( includeBOFields ){
      this.dataOmgeving = transactionImage.dbImage.dataOmgeving;
      this.administratie = transactionImage.dbImage.administratie;
    }
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;

    // Having left the transaction, the object registers as a listener again on its next write.
    participatingInTransaction = false;

    // An object that was new when the transaction started no longer exists in the database, so it
    // leaves the persistence cache.
    if ( !stored ) {
      DBPersistenceManager.removeFromCache( this );
    }
    return;
  }


  /**
   * A deleted object leaves the persistence cache; any other has its transaction image forced to
   * the committed key and flags, which become the state a later rollback returns to.
   */
  public void commit() throws Exception {

    if ( deleted ) {
      DBPersistenceManager.removeFromCache( this );
    } else {
      updateTransactionImage( true );
    }
    participatingInTransaction = false;
    updateDefered = false;
    return;
  }


  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }


  public boolean isDeleted() {
    return deleted;
  }


  /**
   * Delegates to dbd; equals compares this value and hashCode includes it.
   */
  public int getDBId() {
    return dbd.getDBId();
  }


  public DBData getDBData(){
    return dbd;
  }

  /**
   * Returns false when deferral is off in the configuration or the provider is not an
   * AtomicDBTransaction; otherwise the first call registers the object with the transaction for a
   * later write, and every further call returns true until save, commit, rollback or delete clears
   * the flag.
   */
  protected boolean deferUpdate() throws Exception {

    if ( !deferUpdates ) {
      return false;
    }

    if ( ! updateDefered ) {
      ConnectionProvider provider = getConnectionProvider();
      if ( provider instanceof AtomicDBTransaction ) {
        ( (AtomicDBTransaction) provider ).setDeferedForUpdate( this );
        updateDefered = true;
      }
    }
    return updateDefered;
  }


  /**
   * True only if an entry exists for the relation, even when the cached value is null.
   */
  protected boolean isCachedRelation( String relation ) {

    if ( relationalCache == null) {
      return false;
    }
    return relationalCache.containsKey( relation );
  }


  /**
   * Returns the given object in every case so a caller can wrap a lookup in it; it is stored only
   * when relation caching is on, and a list is fixated before it is stored.
   */
  public Object addCachedRelationObject( String relation, Object object ) {

    if ( !cacheRelations ) {
      return object;
    }

    if ( relationalCache == null ) {
      relationalCache = new HashMap();
    }

    if ( object instanceof ArrayListImpl ) {
      ( (ArrayListImpl) object).fixate();
    }
    relationalCache.put( relation, object );

    return object;
  }

  /**
   * Hides deleted objects: a deleted single object gives null, and a list is returned as its base
   * copy with deleted entries removed.
   */
  protected Object getCachedRelationObject( String relation ) {

    if ( relationalCache == null ) {
      return null;
    }

    Object o = relationalCache.get( relation );

    if ( o instanceof BusinessObject_Impl ) {
      return( (BusinessObject_Impl) o ).isDeleted() ? null : o;

    } else if ( o instanceof ArrayListImpl ) {

      java.util.ArrayList list = ( (ArrayListImpl) o ).getBaseCopy();

      for ( int x = 0; x < list.size();x++ ) {
        if ( ( (BusinessObject_Impl) list.get( x ) ).isDeleted() ) {
          // x-- makes the loop test the element shifted into this index: in [a, b, c] with b
          // deleted, b is removed at 1 and c, now at 1, is checked next.
          list.remove( x-- );
        }
      }

      return list;
    }
    return o;
  }


  public void clearCachedRelation( String relation ) {

    if ( relationalCache != null ) {
      relationalCache.remove( relation );
    }
  }



  /**
   * Key values last written to the database for this object, used as the WHERE key in update and
   * delete and restored by rollback.
   */
  private final static class DBImage implements java.io.Serializable {

    private String dataOmgeving;
    private String administratie;
  } //End DBImage




  /**
   * State at the first change within the current transaction or at the last commit: the key image
   * plus the stored and deleted flags that rollback restores.
   */
  private final static class TransactionImage
                                implements java.io.Serializable {

    private DBImage dbImage;
    boolean stored;
    boolean deleted;
  } //End TransactionImage

}
