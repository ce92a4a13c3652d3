/*
 * Maps one invoice process row, keyed by DataOmgeving, Administratie, Gebruiksgroep and
 * Conceptfactuurnummer, to an object whose setters write changes back to the database. Each setter
 * normalises its argument and returns early when the value is unchanged. Otherwise it calls
 * preSet() to check the transaction and snapshot the stored key, assigns the field, and calls
 * autoUpdate(), which saves at once unless the update is deferred to the transaction or held by
 * set(). save() chooses insert() or update(), and update() finds the row by the key in
 * currentDBImage, so a changed key rewrites the existing row. Under an AtomicDBTransaction the
 * object registers as a listener and keeps a TransactionImage as its rollback point; commit()
 * moves that point forward and rollback() restores from it.
 */
package nl.braravel.billing.db.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessPK;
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
import nl.quarara.util.Scrambler;

import org.w3c.dom.DOMImplementation;

public class InvoiceProcess_Impl implements InvoiceProcess,BusinessObject_Impl,DBTransactionListener {

  /**
   * Application name whose default DBData the no-argument constructor uses.
   */
  private static final String APPLICATION = "billing";
  /**
   * Maps the logical attribute names used throughout, such as "DataOmgeving", to the table and
   * column names of a given ConnectionProvider; every SQL string and ResultSet lookup in this
   * class goes through it.
   */
  private static final PersistenceMetaData pmd = PersistenceMetaDataInvoiceProcess.getInstance();
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();

  protected static final boolean verbose = Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  /**
   * Constant true, so in autoUpdate() whether a change is written at once is decided only by
   * deferUpdate() and holdUpdate.
   */
  protected static final boolean autoUpdate = true;
  /**
   * Read once from DBConfig at class load; when false, addCachedRelationObject() stores nothing,
   * so getCachedRelationObject() returns null and isCachedRelation() returns false.
   */
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * Read once at class load; when true and the provider is an AtomicDBTransaction, changes are
   * queued on the transaction instead of being saved by each setter, see deferUpdate().
   */
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  /**
   * Set once the object has been handed to the transaction through setDeferedForUpdate. While it
   * is set, assureStorage() treats the object as if stored. save(), commit() and rollback() clear
   * it, and so does delete() when it joins the transaction.
   */
  protected boolean updateDefered;
  /**
   * While true, autoUpdate() marks the object dirty without saving. set() raises it so a whole
   * bean is written in one save, and assureStorage() lowers it briefly so that a first insert
   * still happens.
   */
  protected boolean holdUpdate;
  /**
   * True when field values differ from the row; save() runs update() only for a stored object that
   * is dirty.
   */
  protected boolean dirty;
  /**
   * True once a row exists. insert() sets it, the ResultSet constructor sets it after loading, and
   * rollback() can reset it from the transaction image.
   */
  protected boolean stored;
  /**
   * Once true, autoUpdate() and save() throw InvalidStateException and delete() returns
   * immediately.
   */
  protected boolean deleted;
  /**
   * True only while a constructor copies initial values; preSet() and autoUpdate() then return
   * early, so no transaction check, key snapshot or save happens.
   */
  protected boolean underConstruction;
  /**
   * True while registered as a listener of the current AtomicDBTransaction; update(), insert() and
   * delete() check it so they do not add the listener twice, and commit() and rollback() clear it.
   */
  protected boolean participatingInTransaction;
  /**
   * Cache for hashCode(); zero means not yet computed.
   */
  protected int hashCode;
  /**
   * Relation name to cached related object or list. It is transient, so serialization skips it,
   * and refreshData() and rollback() drop its contents.
   */
  protected transient HashMap relationalCache;

  /**
   * Key and stored/deleted flags as captured at the rollback point of the current transaction;
   * rollback() restores from it. Null until the object first touches an AtomicDBTransaction.
   */
  private TransactionImage transactionImage;
  /**
   * Key values as they are in the database row. update() and delete() use it for the WHERE clause,
   * so it keeps the old key while the in-memory key is being changed. Null until first needed.
   */
  private DBImage currentDBImage;
  
  // attribute section
  protected DBData dbd;

  /**
   * One field per column, and the first four form the primary key. String fields hold the value
   * untrimmed, object and jobLog hold serialized bytes, and password holds the scrambled form.
   */
  protected String dataOmgeving;
  protected String administratie;
  protected String gebruiksgroep;
  protected long conceptfactuurnummer;
  protected long definitieffactuurnummer;
  protected long runnummer;
  /**
   * Java-serialized form of the value given to setObject(); getObject() deserializes it again on
   * each call.
   */
  protected byte[] object;
  protected String omschrijving;
  protected int status;
  protected boolean error;
  protected boolean addWritingPaper;
  protected boolean addWritingPaperAtSending;
  protected String factuurDatum;
  protected String periode;
  protected String boekjaar;
  protected String gebrID;
  protected String volgnr;
  protected String transnr;
  protected String userID;
  protected String systeem;
  /**
   * Scrambled form; getPassword() unscrambles it, and setPassword() scrambles the new value before
   * storing it.
   */
  protected String password;
  protected String dataBibliotheek;
  protected String gebruiksgroepBoekjaar;
  protected String fAKVersie;
  protected boolean pDFCreated;
  protected boolean sent;
  protected boolean printed;
  protected String methodeVersturen;
  protected boolean attachments;
  protected String factuurAfdrukken;
  protected String gegevensSoort;
  protected String soortXML;
  protected long submitSequence;
  protected int tplIndex;
  protected int bpIndex;
  /**
   * Java-serialized String, written by setJobLog() and decoded by getJobLog().
   */
  protected byte[] jobLog;
  /**
   * The three timestamps may be null; update() and insert() then bind SQL NULL with the mapped
   * Timestamp type.
   */
  protected Timestamp submitTimeStamp;
  protected Timestamp startTimeStamp;
  protected Timestamp endTimeStamp;
  protected long sessionNumber;
  

  // Constructors section

  /**
   * Make instance with default DBData (for belonging application).
   */
  protected InvoiceProcess_Impl() throws Exception {
    // Delegates, so field defaults are set the same way as with an explicit DBData.
    this(DBData.getDefaultDBData(APPLICATION));
  }

  /**
   * Make instance with provided dbid. Database ID (DBData) determines which database is used.
   */
  protected InvoiceProcess_Impl(DBData _dbd) throws Exception {
    dbd = _dbd;
    // Only fills default values; no row is read or written here.
    initializeTheImplementationClass();
  }

  /**
   * Make instance with provided dbid and attribute values for the primary key fields.
   */
  protected InvoiceProcess_Impl(DBData _dbd, String _dataOmgeving, String _administratie, String _gebruiksgroep, long _conceptfactuurnummer) throws Exception {
    dbd = _dbd;
    // Defaults are set first, so each key setter compares against the default; for example a key
    // number of 0 is seen as unchanged and is not assigned.
    initializeTheImplementationClass();
    try {
      // Keeps the key setters from checking the transaction, snapshotting or saving. The object is
      // saved later, at the first autoUpdate() after construction, for example when a key getter
      // calls assureStorage().
      underConstruction = true;
      setDataOmgeving(_dataOmgeving);
      setAdministratie(_administratie);
      setGebruiksgroep(_gebruiksgroep);
      setConceptfactuurnummer(_conceptfactuurnummer);
    } finally {
      // Reset in finally, so a failing setter does not leave the object in a state where it never
      // saves.
      underConstruction = false;
    }
  }

  /**
   * Make instance with provided dbid and databean.
   */
  protected InvoiceProcess_Impl(DBData _dbd, InvoiceProcessDataBean bean) throws Exception {
    dbd = _dbd;
    // Compares the exact class name, so a subclass of the bean is rejected as well as any other
    // type.
    if ( !bean.getClass().getName().equals("nl.braravel.billing.db.InvoiceProcessDataBean") ) {
      throw new IllegalArgumentException("JSQL: Tried to instantiate InvoiceProcess with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.InvoiceProcessDataBean instead !");
    }
    initializeTheImplementationClass();
    try {
      // Each setter skips values equal to the defaults. Null strings become empty strings, and a
      // null password becomes the literal that setPassword() substitutes.
      underConstruction = true;
      setDataOmgeving(bean.getDataOmgeving());
      setAdministratie(bean.getAdministratie());
      setGebruiksgroep(bean.getGebruiksgroep());
      setConceptfactuurnummer(bean.getConceptfactuurnummer());
      setDefinitieffactuurnummer(bean.getDefinitieffactuurnummer());
      setRunnummer(bean.getRunnummer());
      setObject(bean.getObject());
      setOmschrijving(bean.getOmschrijving());
      setStatus(bean.getStatus());
      setError(bean.getError());
      setAddWritingPaper(bean.getAddWritingPaper());
      setAddWritingPaperAtSending(bean.getAddWritingPaperAtSending());
      setFactuurDatum(bean.getFactuurDatum());
      setPeriode(bean.getPeriode());
      setBoekjaar(bean.getBoekjaar());
      setGebrID(bean.getGebrID());
      setVolgnr(bean.getVolgnr());
      setTransnr(bean.getTransnr());
      setUserID(bean.getUserID());
      setSysteem(bean.getSysteem());
      setPassword(bean.getPassword());
      setDataBibliotheek(bean.getDataBibliotheek());
      setGebruiksgroepBoekjaar(bean.getGebruiksgroepBoekjaar());
      setFAKVersie(bean.getFAKVersie());
      setPDFCreated(bean.getPDFCreated());
      setSent(bean.getSent());
      setPrinted(bean.getPrinted());
      setMethodeVersturen(bean.getMethodeVersturen());
      setAttachments(bean.getAttachments());
      setFactuurAfdrukken(bean.getFactuurAfdrukken());
      setGegevensSoort(bean.getGegevensSoort());
      setSoortXML(bean.getSoortXML());
      setSubmitSequence(bean.getSubmitSequence());
      setTplIndex(bean.getTplIndex());
      setBpIndex(bean.getBpIndex());
      setJobLog(bean.getJobLog());
      setSubmitTimeStamp(bean.getSubmitTimeStamp());
      setStartTimeStamp(bean.getStartTimeStamp());
      setEndTimeStamp(bean.getEndTimeStamp());
      setSessionNumber(bean.getSessionNumber());
    } finally {
      underConstruction = false;
    }
  }

  /**
   * Make instance with ResultSet and DBData (containing the DBId).
   */
  public InvoiceProcess_Impl(DBData _dbd, ResultSet rs) throws Exception {
    dbd = _dbd;
    // loadData() assigns the fields directly, so no setter runs and nothing is marked dirty;
    // stored is set afterwards because the row already exists.
    loadData(rs);
    stored = true;
  }

  /**
   * Resets every field to its default, then reads each column by the name pmd gives for the
   * current provider. Inside a transaction (transactionImage set), the loaded key becomes the new
   * database image. Otherwise currentDBImage is dropped and is rebuilt when preSet(), delete() or
   * commit() next needs it.
   */
  public void loadData(ResultSet rs) throws Exception {
    // The defaults leave out object, jobLog and the timestamps; the reads below overwrite those
    // anyway.
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    // Column names are looked up per provider, so the same code reads tables whose column names
    // differ per database.
    dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving", provider));
    administratie = rs.getString(pmd.getFieldName("Administratie", provider));
    gebruiksgroep = rs.getString(pmd.getFieldName("Gebruiksgroep", provider));
    // Numeric and boolean reads return 0 or false for SQL NULL, as JDBC specifies.
    conceptfactuurnummer = rs.getLong(pmd.getFieldName("Conceptfactuurnummer", provider));
    definitieffactuurnummer = rs.getLong(pmd.getFieldName("Definitieffactuurnummer", provider));
    runnummer = rs.getLong(pmd.getFieldName("Runnummer", provider));
    // getBytes returns null for SQL NULL, which getObject() turns into a null result.
    object = rs.getBytes(pmd.getFieldName("Object", provider));
    omschrijving = rs.getString(pmd.getFieldName("Omschrijving", provider));
    status = rs.getInt(pmd.getFieldName("Status", provider));
    error = rs.getBoolean(pmd.getFieldName("Error", provider));
    addWritingPaper = rs.getBoolean(pmd.getFieldName("addWritingPaper", provider));
    addWritingPaperAtSending = rs.getBoolean(pmd.getFieldName("addWritingPaperAtSending", provider));
    factuurDatum = rs.getString(pmd.getFieldName("FactuurDatum", provider));
    periode = rs.getString(pmd.getFieldName("Periode", provider));
    boekjaar = rs.getString(pmd.getFieldName("Boekjaar", provider));
    gebrID = rs.getString(pmd.getFieldName("GebrID", provider));
    volgnr = rs.getString(pmd.getFieldName("Volgnr", provider));
    transnr = rs.getString(pmd.getFieldName("Transnr", provider));
    userID = rs.getString(pmd.getFieldName("UserID", provider));
    systeem = rs.getString(pmd.getFieldName("Systeem", provider));
    // The column holds the scrambled form, which is kept as read.
    password = rs.getString(pmd.getFieldName("Password", provider));
    dataBibliotheek = rs.getString(pmd.getFieldName("DataBibliotheek", provider));
    gebruiksgroepBoekjaar = rs.getString(pmd.getFieldName("GebruiksgroepBoekjaar", provider));
    fAKVersie = rs.getString(pmd.getFieldName("FAKVersie", provider));
    pDFCreated = rs.getBoolean(pmd.getFieldName("PDFCreated", provider));
    sent = rs.getBoolean(pmd.getFieldName("Sent", provider));
    printed = rs.getBoolean(pmd.getFieldName("Printed", provider));
    methodeVersturen = rs.getString(pmd.getFieldName("MethodeVersturen", provider));
    attachments = rs.getBoolean(pmd.getFieldName("Attachments", provider));
    factuurAfdrukken = rs.getString(pmd.getFieldName("FactuurAfdrukken", provider));
    gegevensSoort = rs.getString(pmd.getFieldName("gegevensSoort", provider));
    soortXML = rs.getString(pmd.getFieldName("SoortXML", provider));
    submitSequence = rs.getLong(pmd.getFieldName("SubmitSequence", provider));
    tplIndex = rs.getInt(pmd.getFieldName("tplIndex", provider));
    bpIndex = rs.getInt(pmd.getFieldName("bpIndex", provider));
    jobLog = rs.getBytes(pmd.getFieldName("JobLog", provider));
    submitTimeStamp = rs.getTimestamp(pmd.getFieldName("SubmitTimeStamp", provider));
    startTimeStamp = rs.getTimestamp(pmd.getFieldName("StartTimeStamp", provider));
    endTimeStamp = rs.getTimestamp(pmd.getFieldName("EndTimeStamp", provider));
    sessionNumber = rs.getLong(pmd.getFieldName("SessionNumber", provider));
    if (transactionImage != null) {
      updateDBImage();
    } else {
      currentDBImage = null;
    }
  }

  /**
   * Null-safe trim used by the String attribute getters except getJobLog, and by delete(). A value
   * such as "AB  " from a padded column comes back as "AB".
   */
  private String trim(String in){
    return in == null ? in : in.trim();
  }

  /**
   * Looked up on every call rather than kept, so each operation uses the provider that
   * DBPersistenceManager returns for dbd at that moment.
   */
  protected ConnectionProvider getConnectionProvider() throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  /**
   * Returns primary key of instance that encapsulates value of primary fields.
   */
  public Object getPrimaryKey() throws Exception {
    // Built through the getters, so the key values are trimmed and an unsaved object is first
    // stored through assureStorage().
    InvoiceProcessPK key = new InvoiceProcessPK();
    key.setDataOmgeving(getDataOmgeving());
    key.setAdministratie(getAdministratie());
    key.setGebruiksgroep(getGebruiksgroep());
    key.setConceptfactuurnummer(getConceptfactuurnummer());
    return key;
  }

  /**
   * Get value of object field DataOmgeving. Stores a new instance first if necessary.
   */
  public String getDataOmgeving() throws Exception {
    // On a new object that is neither stored nor deferred, this runs insert() through autoUpdate()
    // before the key is returned.
    assureStorage();
    return trim(dataOmgeving);
  }

  /**
   * Get value of object field Administratie. Stores a new instance first if necessary.
   */
  public String getAdministratie() throws Exception {
    assureStorage();
    return trim(administratie);
  }

  /**
   * Get value of object field Gebruiksgroep. Stores a new instance first if necessary.
   */
  public String getGebruiksgroep() throws Exception {
    assureStorage();
    return trim(gebruiksgroep);
  }

  /**
   * Get value of object field Conceptfactuurnummer. Stores a new instance first if necessary.
   */
  public long getConceptfactuurnummer() throws Exception {
    // Same storage check as the String key getters; the non-key getters below skip it.
    assureStorage();
    return conceptfactuurnummer;
  }

  /**
   * Get value of object field Definitieffactuurnummer.
   */
  public long getDefinitieffactuurnummer() throws Exception {
    return definitieffactuurnummer;
  }

  /**
   * Get value of object field Runnummer.
   */
  public long getRunnummer() throws Exception {
    return runnummer;
  }

  /**
   * Get value of object field Object.
   */
  public Object getObject() throws Exception {
    // Deserializes a fresh object on each call; null or zero-length bytes give null.
    // Class-not-found and stream errors propagate to the caller.
    Object obj = null;
    if (object != null && object.length > 0) {
      ByteArrayInputStream bis = new ByteArrayInputStream(object);
      ObjectInputStream in = new ObjectInputStream(bis);
      obj = in.readObject();
      in.close();
    }
    return obj;
  }

  /**
   * Get value of object field Omschrijving.
   */
  public String getOmschrijving() throws Exception {
    return trim(omschrijving);
  }

  /**
   * Get value of object field Status.
   */
  public int getStatus() throws Exception {
    return status;
  }

  /**
   * Get value of object field Error.
   */
  public boolean getError() throws Exception {
    return error;
  }

  /**
   * Get value of object field AddWritingPaper.
   */
  public boolean getAddWritingPaper() throws Exception {
    return addWritingPaper;
  }

  /**
   * Get value of object field AddWritingPaperAtSending.
   */
  public boolean getAddWritingPaperAtSending() throws Exception {
    return addWritingPaperAtSending;
  }

  /**
   * Get value of object field FactuurDatum.
   */
  public String getFactuurDatum() throws Exception {
    return trim(factuurDatum);
  }

  /**
   * Get value of object field Periode.
   */
  public String getPeriode() throws Exception {
    return trim(periode);
  }

  /**
   * Get value of object field Boekjaar.
   */
  public String getBoekjaar() throws Exception {
    return trim(boekjaar);
  }

  /**
   * Get value of object field GebrID.
   */
  public String getGebrID() throws Exception {
    return trim(gebrID);
  }

  /**
   * Get value of object field Volgnr.
   */
  public String getVolgnr() throws Exception {
    return trim(volgnr);
  }

  /**
   * Get value of object field Transnr.
   */
  public String getTransnr() throws Exception {
    return trim(transnr);
  }

  /**
   * Get value of object field UserID.
   */
  public String getUserID() throws Exception {
    return trim(userID);
  }

  /**
   * Get value of object field Systeem.
   */
  public String getSysteem() throws Exception {
    return trim(systeem);
  }

  /**
   * Get value of object field Password.
   */
  public String getPassword() throws Exception {
    // The field holds the scrambled text; only the unscrambled result is trimmed.
    String obj = password == null ? null : Scrambler.unscramble(password);
    return trim(obj);
  }

  /**
   * Get value of object field DataBibliotheek.
   */
  public String getDataBibliotheek() throws Exception {
    return trim(dataBibliotheek);
  }

  /**
   * Get value of object field GebruiksgroepBoekjaar.
   */
  public String getGebruiksgroepBoekjaar() throws Exception {
    return trim(gebruiksgroepBoekjaar);
  }

  /**
   * Get value of object field FAKVersie.
   */
  public String getFAKVersie() throws Exception {
    return trim(fAKVersie);
  }

  /**
   * Get value of object field PDFCreated.
   */
  public boolean getPDFCreated() throws Exception {
    return pDFCreated;
  }

  /**
   * Get value of object field Sent.
   */
  public boolean getSent() throws Exception {
    return sent;
  }

  /**
   * Get value of object field Printed.
   */
  public boolean getPrinted() throws Exception {
    return printed;
  }

  /**
   * Get value of object field MethodeVersturen.
   */
  public String getMethodeVersturen() throws Exception {
    return trim(methodeVersturen);
  }

  /**
   * Get value of object field Attachments.
   */
  public boolean getAttachments() throws Exception {
    return attachments;
  }

  /**
   * Get value of object field FactuurAfdrukken.
   */
  public String getFactuurAfdrukken() throws Exception {
    return trim(factuurAfdrukken);
  }

  /**
   * Get value of object field GegevensSoort.
   */
  public String getGegevensSoort() throws Exception {
    return trim(gegevensSoort);
  }

  /**
   * Get value of object field SoortXML.
   */
  public String getSoortXML() throws Exception {
    return trim(soortXML);
  }

  /**
   * Get value of object field SubmitSequence.
   */
  public long getSubmitSequence() throws Exception {
    return submitSequence;
  }

  /**
   * Get value of object field TplIndex.
   */
  public int getTplIndex() throws Exception {
    return tplIndex;
  }

  /**
   * Get value of object field BpIndex.
   */
  public int getBpIndex() throws Exception {
    return bpIndex;
  }

  /**
   * Get value of object field JobLog.
   */
  public String getJobLog() throws Exception {
    // Same decoding as getObject() but cast to String, so bytes holding another type throw
    // ClassCastException.
    String obj = null;
    if (jobLog != null && jobLog.length > 0) {
      ByteArrayInputStream bis = new ByteArrayInputStream(jobLog);
      ObjectInputStream in = new ObjectInputStream(bis);
      obj = (String)in.readObject();
      in.close();
    }
    return obj;
  }

  /**
   * Get value of object field SubmitTimeStamp.
   */
  public Timestamp getSubmitTimeStamp() throws Exception {
    return submitTimeStamp;
  }

  /**
   * Get value of object field StartTimeStamp.
   */
  public Timestamp getStartTimeStamp() throws Exception {
    return startTimeStamp;
  }

  /**
   * Get value of object field EndTimeStamp.
   */
  public Timestamp getEndTimeStamp() throws Exception {
    return endTimeStamp;
  }

  /**
   * Get value of object field SessionNumber.
   */
  public long getSessionNumber() throws Exception {
    return sessionNumber;
  }

  /**
   * Set new value for DataOmgeving.
   */
  public void setDataOmgeving(String _dataOmgeving) throws Exception {
    // Null is stored as the empty string. The comparison uses the trimmed getter value, so passing
    // "X" when the field holds "X " from the database is a no-op, while passing "X " when it holds
    // "X" counts as a change.
    if (_dataOmgeving == null) _dataOmgeving = "";
    // Calling the key getter runs assureStorage(), so on an unsaved object the row may be inserted
    // with the old key before this change. update() then moves that row to the new key through
    // currentDBImage.
    if (_dataOmgeving.equals(getDataOmgeving())) return;
    // preSet() must come before the assignment: it snapshots the stored key into currentDBImage so
    // the UPDATE's WHERE clause still finds the old row.
    preSet();
    dataOmgeving = _dataOmgeving;
    // Saves immediately unless held by set(), deferred to the transaction, or still under
    // construction.
    autoUpdate();
  }

  /**
   * Set new value for Administratie.
   */
  public void setAdministratie(String _administratie) throws Exception {
    if (_administratie == null) _administratie = "";
    if (_administratie.equals(getAdministratie())) return;
    preSet();
    administratie = _administratie;
    autoUpdate();
  }

  /**
   * Set new value for Gebruiksgroep.
   */
  public void setGebruiksgroep(String _gebruiksgroep) throws Exception {
    if (_gebruiksgroep == null) _gebruiksgroep = "";
    if (_gebruiksgroep.equals(getGebruiksgroep())) return;
    preSet();
    gebruiksgroep = _gebruiksgroep;
    autoUpdate();
  }

  /**
   * Set new value for Conceptfactuurnummer.
   */
  public void setConceptfactuurnummer(long _conceptfactuurnummer) throws Exception {
    // Long keys are compared by value; 0 equals the default, so setting 0 on a new object changes
    // nothing.
    if (_conceptfactuurnummer == getConceptfactuurnummer()) return;
    preSet();
    conceptfactuurnummer = _conceptfactuurnummer;
    autoUpdate();
  }

  /**
   * Set new value for Definitieffactuurnummer.
   */
  public void setDefinitieffactuurnummer(long _definitieffactuurnummer) throws Exception {
    // The non-key getters do not call assureStorage(), so this comparison does not trigger an
    // insert.
    if (_definitieffactuurnummer == getDefinitieffactuurnummer()) return;
    preSet();
    definitieffactuurnummer = _definitieffactuurnummer;
    autoUpdate();
  }

  /**
   * Set new value for Runnummer.
   */
  public void setRunnummer(long _runnummer) throws Exception {
    if (_runnummer == getRunnummer()) return;
    preSet();
    runnummer = _runnummer;
    autoUpdate();
  }

  /**
   * Set new value for Object.
   */
  public void setObject(Object _object) throws Exception {
    // Compares against a freshly deserialized copy using equals(). For a type that keeps Object's
    // identity-based equals, the copy generally differs, so such a call is treated as a change and
    // saved.
    if (_object == null ? getObject() == null : _object.equals(getObject())) return;
    preSet();
    if (_object == null) {
      object = null;
    } else {
      // Uses standard Java serialization. A value that is not Serializable makes writeObject throw
      // after preSet() has already marked the object dirty.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(_object);
      out.flush();
      out.close();
      object = bos.toByteArray();
    }
    autoUpdate();
  }

  /**
   * Set new value for Omschrijving.
   */
  public void setOmschrijving(String _omschrijving) throws Exception {
    if (_omschrijving == null) _omschrijving = "";
    if (_omschrijving.equals(getOmschrijving())) return;
    preSet();
    omschrijving = _omschrijving;
    autoUpdate();
  }

  /**
   * Set new value for Status.
   */
  public void setStatus(int _status) throws Exception {
    if (_status == getStatus()) return;
    preSet();
    status = _status;
    autoUpdate();
  }

  /**
   * Set new value for Error.
   */
  public void setError(boolean _error) throws Exception {
    if (_error == getError()) return;
    preSet();
    error = _error;
    autoUpdate();
  }

  /**
   * Set new value for AddWritingPaper.
   */
  public void setAddWritingPaper(boolean _addWritingPaper) throws Exception {
    if (_addWritingPaper == getAddWritingPaper()) return;
    preSet();
    addWritingPaper = _addWritingPaper;
    autoUpdate();
  }

  /**
   * Set new value for AddWritingPaperAtSending.
   */
  public void setAddWritingPaperAtSending(boolean _addWritingPaperAtSending) throws Exception {
    if (_addWritingPaperAtSending == getAddWritingPaperAtSending()) return;
    preSet();
    addWritingPaperAtSending = _addWritingPaperAtSending;
    autoUpdate();
  }

  /**
   * Set new value for FactuurDatum.
   */
  public void setFactuurDatum(String _factuurDatum) throws Exception {
    if (_factuurDatum == null) _factuurDatum = "";
    if (_factuurDatum.equals(getFactuurDatum())) return;
    preSet();
    factuurDatum = _factuurDatum;
    autoUpdate();
  }

  /**
   * Set new value for Periode.
   */
  public void setPeriode(String _periode) throws Exception {
    if (_periode == null) _periode = "";
    if (_periode.equals(getPeriode())) return;
    preSet();
    periode = _periode;
    autoUpdate();
  }

  /**
   * Set new value for Boekjaar.
   */
  public void setBoekjaar(String _boekjaar) throws Exception {
    if (_boekjaar == null) _boekjaar = "";
    if (_boekjaar.equals(getBoekjaar())) return;
    preSet();
    boekjaar = _boekjaar;
    autoUpdate();
  }

  /**
   * Set new value for GebrID.
   */
  public void setGebrID(String _gebrID) throws Exception {
    if (_gebrID == null) _gebrID = "";
    if (_gebrID.equals(getGebrID())) return;
    preSet();
    gebrID = _gebrID;
    autoUpdate();
  }

  /**
   * Set new value for Volgnr.
   */
  public void setVolgnr(String _volgnr) throws Exception {
    if (_volgnr == null) _volgnr = "";
    if (_volgnr.equals(getVolgnr())) return;
    preSet();
    volgnr = _volgnr;
    autoUpdate();
  }

  /**
   * Set new value for Transnr.
   */
  public void setTransnr(String _transnr) throws Exception {
    if (_transnr == null) _transnr = "";
    if (_transnr.equals(getTransnr())) return;
    preSet();
    transnr = _transnr;
    autoUpdate();
  }

  /**
   * Set new value for UserID.
   */
  public void setUserID(String _userID) throws Exception {
    if (_userID == null) _userID = "";
    if (_userID.equals(getUserID())) return;
    preSet();
    userID = _userID;
    autoUpdate();
  }

  /**
   * Set new value for Systeem.
   */
  public void setSysteem(String _systeem) throws Exception {
    if (_systeem == null) _systeem = "";
    if (_systeem.equals(getSysteem())) return;
    preSet();
    systeem = _systeem;
    autoUpdate();
  }

  /**
   * Set new value for Password.
   */
  public void setPassword(String _password) throws Exception {
    // A null password is replaced by this literal, and the comparison is against the unscrambled
    // current value.
    if (_password == null) _password = "45";
    if (_password.equals(getPassword())) return;
    preSet();
    // Stores the scrambled form, which update() and insert() then write as held.
    password = _password == null ? null : Scrambler.scramble(_password);
    autoUpdate();
  }

  /**
   * Set new value for DataBibliotheek.
   */
  public void setDataBibliotheek(String _dataBibliotheek) throws Exception {
    if (_dataBibliotheek == null) _dataBibliotheek = "";
    if (_dataBibliotheek.equals(getDataBibliotheek())) return;
    preSet();
    dataBibliotheek = _dataBibliotheek;
    autoUpdate();
  }

  /**
   * Set new value for GebruiksgroepBoekjaar.
   */
  public void setGebruiksgroepBoekjaar(String _gebruiksgroepBoekjaar) throws Exception {
    if (_gebruiksgroepBoekjaar == null) _gebruiksgroepBoekjaar = "";
    if (_gebruiksgroepBoekjaar.equals(getGebruiksgroepBoekjaar())) return;
    preSet();
    gebruiksgroepBoekjaar = _gebruiksgroepBoekjaar;
    autoUpdate();
  }

  /**
   * Set new value for FAKVersie.
   */
  public void setFAKVersie(String _fAKVersie) throws Exception {
    if (_fAKVersie == null) _fAKVersie = "";
    if (_fAKVersie.equals(getFAKVersie())) return;
    preSet();
    fAKVersie = _fAKVersie;
    autoUpdate();
  }

  /**
   * Set new value for PDFCreated.
   */
  public void setPDFCreated(boolean _pDFCreated) throws Exception {
    if (_pDFCreated == getPDFCreated()) return;
    preSet();
    pDFCreated = _pDFCreated;
    autoUpdate();
  }

  /**
   * Set new value for Sent.
   */
  public void setSent(boolean _sent) throws Exception {
    if (_sent == getSent()) return;
    preSet();
    sent = _sent;
    autoUpdate();
  }

  /**
   * Set new value for Printed.
   */
  public void setPrinted(boolean _printed) throws Exception {
    if (_printed == getPrinted()) return;
    preSet();
    printed = _printed;
    autoUpdate();
  }

  /**
   * Set new value for MethodeVersturen.
   */
  public void setMethodeVersturen(String _methodeVersturen) throws Exception {
    if (_methodeVersturen == null) _methodeVersturen = "";
    if (_methodeVersturen.equals(getMethodeVersturen())) return;
    preSet();
    methodeVersturen = _methodeVersturen;
    autoUpdate();
  }

  /**
   * Set new value for Attachments.
   */
  public void setAttachments(boolean _attachments) throws Exception {
    if (_attachments == getAttachments()) return;
    preSet();
    attachments = _attachments;
    autoUpdate();
  }

  /**
   * Set new value for FactuurAfdrukken.
   */
  public void setFactuurAfdrukken(String _factuurAfdrukken) throws Exception {
    if (_factuurAfdrukken == null) _factuurAfdrukken = "";
    if (_factuurAfdrukken.equals(getFactuurAfdrukken())) return;
    preSet();
    factuurAfdrukken = _factuurAfdrukken;
    autoUpdate();
  }

  /**
   * Set new value for GegevensSoort.
   */
  public void setGegevensSoort(String _gegevensSoort) throws Exception {
    if (_gegevensSoort == null) _gegevensSoort = "";
    if (_gegevensSoort.equals(getGegevensSoort())) return;
    preSet();
    gegevensSoort = _gegevensSoort;
    autoUpdate();
  }

  /**
   * Set new value for SoortXML.
   */
  public void setSoortXML(String _soortXML) throws Exception {
    if (_soortXML == null) _soortXML = "";
    if (_soortXML.equals(getSoortXML())) return;
    preSet();
    soortXML = _soortXML;
    autoUpdate();
  }

  /**
   * Set new value for SubmitSequence.
   */
  public void setSubmitSequence(long _submitSequence) throws Exception {
    if (_submitSequence == getSubmitSequence()) return;
    preSet();
    submitSequence = _submitSequence;
    autoUpdate();
  }

  /**
   * Set new value for TplIndex.
   */
  public void setTplIndex(int _tplIndex) throws Exception {
    if (_tplIndex == getTplIndex()) return;
    preSet();
    tplIndex = _tplIndex;
    autoUpdate();
  }

  /**
   * Set new value for BpIndex.
   */
  public void setBpIndex(int _bpIndex) throws Exception {
    if (_bpIndex == getBpIndex()) return;
    preSet();
    bpIndex = _bpIndex;
    autoUpdate();
  }

  /**
   * Set new value for JobLog.
   */
  public void setJobLog(String _jobLog) throws Exception {
    // Compared as decoded Strings, so equal text is a no-op and the stored bytes are rebuilt only
    // on a change.
    if (_jobLog == null ? getJobLog() == null : _jobLog.equals(getJobLog())) return;
    preSet();
    if (_jobLog == null) {
      jobLog = null;
    } else {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(_jobLog);
      out.flush();
      out.close();
      jobLog = bos.toByteArray();
    }
    autoUpdate();
  }

  /**
   * Set new value for SubmitTimeStamp.
   */
  public void setSubmitTimeStamp(Timestamp _submitTimeStamp) throws Exception {
    // Timestamp.equals also compares nanoseconds, so values that differ only below the millisecond
    // count as a change.
    if (_submitTimeStamp == null ? getSubmitTimeStamp() == null : _submitTimeStamp.equals(getSubmitTimeStamp())) return;
    preSet();
    submitTimeStamp = _submitTimeStamp;
    autoUpdate();
  }

  /**
   * Set new value for StartTimeStamp.
   */
  public void setStartTimeStamp(Timestamp _startTimeStamp) throws Exception {
    if (_startTimeStamp == null ? getStartTimeStamp() == null : _startTimeStamp.equals(getStartTimeStamp())) return;
    preSet();
    startTimeStamp = _startTimeStamp;
    autoUpdate();
  }

  /**
   * Set new value for EndTimeStamp.
   */
  public void setEndTimeStamp(Timestamp _endTimeStamp) throws Exception {
    if (_endTimeStamp == null ? getEndTimeStamp() == null : _endTimeStamp.equals(getEndTimeStamp())) return;
    preSet();
    endTimeStamp = _endTimeStamp;
    autoUpdate();
  }

  /**
   * Set new value for SessionNumber.
   */
  public void setSessionNumber(long _sessionNumber) throws Exception {
    if (_sessionNumber == getSessionNumber()) return;
    preSet();
    sessionNumber = _sessionNumber;
    autoUpdate();
  }
  

  // part of Internals Section
  
  private void initializeTheImplementationClass() throws Exception {
    // default values of the attributes
    dataOmgeving = "";
    administratie = "";
    gebruiksgroep = "";
    conceptfactuurnummer = 0;
    definitieffactuurnummer = 0;
    runnummer = 0;
    omschrijving = "";
    status = 0;
    error = false;
    addWritingPaper = false;
    addWritingPaperAtSending = false;
    factuurDatum = "";
    periode = "";
    boekjaar = "";
    gebrID = "";
    volgnr = "";
    transnr = "";
    userID = "";
    systeem = "";
    password = "10";
    dataBibliotheek = "";
    gebruiksgroepBoekjaar = "";
    fAKVersie = "";
    pDFCreated = false;
    sent = false;
    printed = false;
    methodeVersturen = "";
    attachments = false;
    factuurAfdrukken = "";
    gegevensSoort = "";
    soortXML = "";
    submitSequence = 0;
    tplIndex = 0;
    bpIndex = 0;
    // object, jobLog and the timestamps are left as they are; on a new instance they are null.
    sessionNumber = 0;
  }

  /**
   * Copies the in-memory key into currentDBImage, making it the key of the row as now stored. It
   * then lets updateTransactionImage() capture it if the transaction has no snapshot yet. Callers
   * run this after a successful write or load, or before the first change so that the old key is
   * kept.
   */
  protected void updateDBImage() throws Exception {
    if (currentDBImage == null) {
      currentDBImage = new DBImage();
    }

    // all primary and foreign keys
    currentDBImage.dataOmgeving = dataOmgeving;
    currentDBImage.administratie = administratie;
    currentDBImage.gebruiksgroep = gebruiksgroep;
    currentDBImage.conceptfactuurnummer = conceptfactuurnummer;

    // Without force, this records only the first image of a transaction.
    updateTransactionImage();
  }

  /**
   * Shared tail of every setter and of set(): marks the object dirty, then saves unless the change
   * is held or deferred.
   */
  private void autoUpdate() throws Exception {
    // Returns before the deleted check, so constructors do not reach InvalidStateException here.
    if (underConstruction) return;
    if (deleted) {
      throw new InvalidStateException("InvoiceProcess is deleted!");
    }

    dirty = true;
    // deferUpdate() is evaluated before holdUpdate is tested, so even a held change registers the
    // object with the transaction when deferral is configured.
    if (autoUpdate && !deferUpdate() && !holdUpdate) {
      save();
    }
  }

  // business interface implementations

  public void assureStorage() throws Exception {
    // A stored object, or one already queued on the transaction, needs nothing more.
    if (stored || updateDefered) {
      return;
    } else {
      // holdUpdate is lowered so that the first insert happens now even inside set(), and the
      // previous value is put back afterwards.
      boolean pre = holdUpdate;
      holdUpdate = false; 
      // Inserts only if autoUpdate() decides to save; with deferred updates it registers the
      // object on the transaction instead.
      autoUpdate();
      holdUpdate = pre;
    }
  }

  /**
   * Calling it twice is harmless. An unsaved instance is only flagged as deleted. A stored one
   * first joins the current transaction, so that rollback can restore stored and deleted, and then
   * removes its row through the manager by the key held in currentDBImage.
   */
  public void delete() throws Exception {
    if (deleted) return;
    if (stored){
      ConnectionProvider provider = getConnectionProvider();
      if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
        // Clears the deferred flag on joining; delete() does not save pending changes first.
        updateDefered = false;
      }
      // Takes the key snapshot if none exists yet; otherwise only makes sure the transaction image
      // holds the pre-delete state.
      if (currentDBImage == null) {
        updateDBImage();
      } else {
        updateTransactionImage();
      }
      
      // The key comes from the database image, so an unsaved change to the in-memory key does not
      // send the delete to another row.
      InvoiceProcessPK key = new InvoiceProcessPK();
      key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
      key.setAdministratie(trim(currentDBImage.administratie));
      key.setGebruiksgroep(trim(currentDBImage.gebruiksgroep));
      key.setConceptfactuurnummer(currentDBImage.conceptfactuurnummer);
      ((InvoiceProcessManager_Impl)InvoiceProcessManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
    }
    // Set even for an unsaved object, so a later save() or setter throws instead of inserting.
    deleted = true;
  }

  /**
   * Writes pending changes first so the reload does not lose them, then clears the relation cache
   * and reloads every field by the current primary key.
   */
  public void refreshData() throws Exception {
    // flush any data that is to be transfered to the database before refreshing cache.
    save();
    relationalCache = null;

    ResultSet rs = null;
    try {
      // getPrimaryKey() reads the key through the getters, so the row fetched carries the key that
      // save() has just written.
      rs = ((InvoiceProcessManager_Impl)InvoiceProcessManager_Impl.getInstance(dbd)).getResultSet((InvoiceProcessPK)getPrimaryKey());
      loadData(rs);
    } catch (FinderException e) {
      // deleted by other user or currentTransaction
      throw new DeletedException("Deleted by other user");
    } finally {
      // Close failures are logged and swallowed, so they do not hide the outcome of the load.
      if (rs != null) {
        try {
          rs.close(); 
        } catch (Exception e) {
          Log.error(e.getMessage());
        }
      }
    }
  }

  /**
   * Computes hashcode with an initial sequence of 1604334394 and the key
   * field values of this object. Value is cached.
   *
   * @return computed hashcode
   */
  public int hashCode() {
    // Only a non-zero result is kept, so later key changes do not alter it; a string hash that
    // happens to be 0 is recomputed on every call.
    if (hashCode == 0) {
      try {
        // Reads the raw fields, not the getters, so hashing does not trigger storage. The text is
        // the literal prefix followed by the database id and the four key values; for example db
        // id 3 with keys "A", "B", "C" and 7 gives text ending in "_3ABC7".
        hashCode = new String("1604334394_" + dbd.getDBId() + dataOmgeving + administratie + gebruiksgroep + conceptfactuurnummer).hashCode();
      } catch (Exception e) {
        // Wrapped because hashCode() cannot declare checked exceptions.
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }

  /**
   * Returns a new bean filled through the getters; the key getters may store an unsaved object
   * first.
   */
  public InvoiceProcessDataBean getDataBean() throws Exception {
    return getDataBean(null);
  }

  /**
   * Same result as getDataBean().
   */
  public InvoiceProcessDataBean getInvoiceProcessDataBean() throws Exception {
    return getDataBean(null);
  }

  /**
   * Values pass through the getters, so strings arrive trimmed, Password arrives unscrambled, and
   * Object and JobLog arrive deserialized.
   */
  private InvoiceProcessDataBean getDataBean(InvoiceProcessDataBean bean) throws Exception {
    if (bean == null) bean = new InvoiceProcessDataBean();
    bean.setDataOmgeving(getDataOmgeving());
    bean.setAdministratie(getAdministratie());
    bean.setGebruiksgroep(getGebruiksgroep());
    bean.setConceptfactuurnummer(getConceptfactuurnummer());
    bean.setDefinitieffactuurnummer(getDefinitieffactuurnummer());
    bean.setRunnummer(getRunnummer());
    bean.setObject(getObject());
    bean.setOmschrijving(getOmschrijving());
    bean.setStatus(getStatus());
    bean.setError(getError());
    bean.setAddWritingPaper(getAddWritingPaper());
    bean.setAddWritingPaperAtSending(getAddWritingPaperAtSending());
    bean.setFactuurDatum(getFactuurDatum());
    bean.setPeriode(getPeriode());
    bean.setBoekjaar(getBoekjaar());
    bean.setGebrID(getGebrID());
    bean.setVolgnr(getVolgnr());
    bean.setTransnr(getTransnr());
    bean.setUserID(getUserID());
    bean.setSysteem(getSysteem());
    bean.setPassword(getPassword());
    bean.setDataBibliotheek(getDataBibliotheek());
    bean.setGebruiksgroepBoekjaar(getGebruiksgroepBoekjaar());
    bean.setFAKVersie(getFAKVersie());
    bean.setPDFCreated(getPDFCreated());
    bean.setSent(getSent());
    bean.setPrinted(getPrinted());
    bean.setMethodeVersturen(getMethodeVersturen());
    bean.setAttachments(getAttachments());
    bean.setFactuurAfdrukken(getFactuurAfdrukken());
    bean.setGegevensSoort(getGegevensSoort());
    bean.setSoortXML(getSoortXML());
    bean.setSubmitSequence(getSubmitSequence());
    bean.setTplIndex(getTplIndex());
    bean.setBpIndex(getBpIndex());
    bean.setJobLog(getJobLog());
    bean.setSubmitTimeStamp(getSubmitTimeStamp());
    bean.setStartTimeStamp(getStartTimeStamp());
    bean.setEndTimeStamp(getEndTimeStamp());
    bean.setSessionNumber(getSessionNumber());
    return bean;
  }

  /**
   * Compares trimmed keys through the getters, then the exact class and the database id. Calling
   * it can store an unsaved object, since the key getters call assureStorage(); checked exceptions
   * become RuntimeException.
   */
  public boolean equals(Object object) {
    try {
      if (object == null || !(object instanceof InvoiceProcess_Impl)) return false;
      InvoiceProcess_Impl bo = (InvoiceProcess_Impl)object;
      if (bo.getDataOmgeving() == null) {
        if (getDataOmgeving() != null) return false;
      } else if (!bo.getDataOmgeving().equals(getDataOmgeving())) return false;
      if (bo.getAdministratie() == null) {
        if (getAdministratie() != null) return false;
      } else if (!bo.getAdministratie().equals(getAdministratie())) return false;
      if (bo.getGebruiksgroep() == null) {
        if (getGebruiksgroep() != null) return false;
      } else if (!bo.getGebruiksgroep().equals(getGebruiksgroep())) return false;
      if (bo.getConceptfactuurnummer() != getConceptfactuurnummer()) return false;
      // Exact class check, so a subclass instance with the same key is not equal.
      if (bo.getClass() != this.getClass()) return false;
      // Two objects with the same key from different databases are not equal.
      if (bo.getDBId() == this.getDBId()) return true;
      return false;
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Update persistent field values using databean.
   */
  public void update(InvoiceProcessDataBean bean) throws Exception {
    set(bean);
  }

  /**
   * Applies a whole bean as one change. The setters run with holdUpdate raised, so each only marks
   * the object dirty, and one autoUpdate() then writes them all; for example a bean that differs
   * in 3 fields causes one UPDATE instead of 3. A key getter may still insert an unsaved object
   * first.
   */
  public void set(InvoiceProcessDataBean bean) throws Exception {
    // Checks the transaction once up front and sets dirty, so the final autoUpdate() writes the
    // row even when no field changed.
    preSet();
    // The previous value is kept and restored in finally, so nested or failing calls leave
    // holdUpdate as they found it.
    boolean pre = holdUpdate;
    try {
      holdUpdate = true;
      setDataOmgeving(bean.getDataOmgeving());
      setAdministratie(bean.getAdministratie());
      setGebruiksgroep(bean.getGebruiksgroep());
      setConceptfactuurnummer(bean.getConceptfactuurnummer());
      setDefinitieffactuurnummer(bean.getDefinitieffactuurnummer());
      setRunnummer(bean.getRunnummer());
      setObject(bean.getObject());
      setOmschrijving(bean.getOmschrijving());
      setStatus(bean.getStatus());
      setError(bean.getError());
      setAddWritingPaper(bean.getAddWritingPaper());
      setAddWritingPaperAtSending(bean.getAddWritingPaperAtSending());
      setFactuurDatum(bean.getFactuurDatum());
      setPeriode(bean.getPeriode());
      setBoekjaar(bean.getBoekjaar());
      setGebrID(bean.getGebrID());
      setVolgnr(bean.getVolgnr());
      setTransnr(bean.getTransnr());
      setUserID(bean.getUserID());
      setSysteem(bean.getSysteem());
      setPassword(bean.getPassword());
      setDataBibliotheek(bean.getDataBibliotheek());
      setGebruiksgroepBoekjaar(bean.getGebruiksgroepBoekjaar());
      setFAKVersie(bean.getFAKVersie());
      setPDFCreated(bean.getPDFCreated());
      setSent(bean.getSent());
      setPrinted(bean.getPrinted());
      setMethodeVersturen(bean.getMethodeVersturen());
      setAttachments(bean.getAttachments());
      setFactuurAfdrukken(bean.getFactuurAfdrukken());
      setGegevensSoort(bean.getGegevensSoort());
      setSoortXML(bean.getSoortXML());
      setSubmitSequence(bean.getSubmitSequence());
      setTplIndex(bean.getTplIndex());
      setBpIndex(bean.getBpIndex());
      setJobLog(bean.getJobLog());
      setSubmitTimeStamp(bean.getSubmitTimeStamp());
      setStartTimeStamp(bean.getStartTimeStamp());
      setEndTimeStamp(bean.getEndTimeStamp());
      setSessionNumber(bean.getSessionNumber());
    } catch (Exception e) {
      throw e;
    } finally {
      holdUpdate = pre;
    }
    // Outside the try, so if a setter throws, the changes made so far stay unsaved but marked
    // dirty.
    autoUpdate();
  }

  /**
   * Single entry for writing. An unstored object is inserted with all fields, a stored dirty one
   * is updated, and a clean stored one causes no SQL.
   */
  public void save() throws Exception {
    if (deleted) {
      throw new InvalidStateException(-1,"InvoiceProcess is deleted!");
    }
    if (!stored) {
      insert();
    } else if (dirty) {
      update();
    }
    // Reached only after success, so a failing insert or update leaves a deferred flag set.
    updateDefered = false;
  }

  /**
   * Writes every column, the key included, to the row found by the key in currentDBImage.
   */
  private void update() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    if (provider instanceof AtomicDBTransaction) {
      // Inside an AtomicDBTransaction the transaction supplies the connection, so the write
      // becomes part of that transaction.
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    } else {
      dbc = provider.getConnection();
    }
    // preSet() filled this with the old key before any key change, so it still names the row as it
    // is in the database.
    DBImage image = currentDBImage;
    // Statement cache key on the connection; the SQL is built only when that connection has no
    // statement under this key yet.
    StringBuffer key = new StringBuffer("nl.braravel.billing.db.InvoiceProcess.save");

    try {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
      if (prep == null) {
        prep = dbc.getPreparedStatement(key.toString(), new StringBuilder()
          .append(" UPDATE ").append(provider.getPrefix()).append(pmd.getTableName(provider)).append(" SET ")
          .append(pmd.getFieldName("DataOmgeving", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Administratie", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Gebruiksgroep", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Conceptfactuurnummer", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Definitieffactuurnummer", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Runnummer", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Object", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Omschrijving", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Status", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Error", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("addWritingPaper", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("addWritingPaperAtSending", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("FactuurDatum", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Periode", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Boekjaar", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("GebrID", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Volgnr", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Transnr", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("UserID", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Systeem", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Password", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("DataBibliotheek", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("GebruiksgroepBoekjaar", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("FAKVersie", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("PDFCreated", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Sent", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Printed", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("MethodeVersturen", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("Attachments", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("FactuurAfdrukken", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("gegevensSoort", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("SoortXML", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("SubmitSequence", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("tplIndex", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("bpIndex", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("JobLog", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("SubmitTimeStamp", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("StartTimeStamp", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("EndTimeStamp", provider)).append(" = ? ").append(", ")
          .append(pmd.getFieldName("SessionNumber", provider)).append(" = ? ").append(" WHERE ")
          .append(pmd.getFieldName("DataOmgeving", provider)).append(" = ? ").append(" AND ").append(" ")
          .append(pmd.getFieldName("Administratie", provider)).append(" = ? ").append(" AND ").append(" ")
          .append(pmd.getFieldName("Gebruiksgroep", provider)).append(" = ? ").append(" AND ").append(" ")
          .append(pmd.getFieldName("Conceptfactuurnummer", provider)).append(" = ? ").toString());
      }
      // Binding order must follow the SET list: 40 attribute values at positions 1 to 40, then the
      // 4 old key values at 41 to 44 for the WHERE clause.
      int parmIndex = 1;
      {
        // The current in-memory key values go into SET, so a key change is written to the row
        // here.
        prep.setObject(parmIndex++, dataOmgeving, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, administratie, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, gebruiksgroep, mapping.getJDBCTypeFor("String"));
        // Primitives are boxed so setObject can bind them with the mapped JDBC type.
        prep.setObject(parmIndex++, new Long(conceptfactuurnummer),mapping.getJDBCTypeFor("long"));
        prep.setObject(parmIndex++, new Long(definitieffactuurnummer),mapping.getJDBCTypeFor("long"));
        prep.setObject(parmIndex++, new Long(runnummer),mapping.getJDBCTypeFor("long"));
        // Null byte arrays are bound with setNull and the mapped type, as are the null timestamps
        // below.
        if (object == null) {
          prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
        } else {
          prep.setObject(parmIndex++, object, mapping.getJDBCTypeFor("byte[]"));
        }
        prep.setObject(parmIndex++, omschrijving, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, new Integer(status),mapping.getJDBCTypeFor("int"));
        prep.setObject(parmIndex++, new Boolean(error),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, new Boolean(addWritingPaper),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, new Boolean(addWritingPaperAtSending),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, factuurDatum, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, periode, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, boekjaar, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, gebrID, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, volgnr, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, transnr, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, userID, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, systeem, mapping.getJDBCTypeFor("String"));
        // The scrambled form is written as held.
        prep.setObject(parmIndex++, password, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, dataBibliotheek, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, gebruiksgroepBoekjaar, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, fAKVersie, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, new Boolean(pDFCreated),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, new Boolean(sent),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, new Boolean(printed),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, methodeVersturen, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, new Boolean(attachments),mapping.getJDBCTypeFor("boolean"));
        prep.setObject(parmIndex++, factuurAfdrukken, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, gegevensSoort, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, soortXML, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, new Long(submitSequence),mapping.getJDBCTypeFor("long"));
        prep.setObject(parmIndex++, new Integer(tplIndex),mapping.getJDBCTypeFor("int"));
        prep.setObject(parmIndex++, new Integer(bpIndex),mapping.getJDBCTypeFor("int"));
        if (jobLog == null) {
          prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
        } else {
          prep.setObject(parmIndex++, jobLog, mapping.getJDBCTypeFor("byte[]"));
        }
        if (submitTimeStamp == null) {
          prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
        } else {
          prep.setObject(parmIndex++, submitTimeStamp, mapping.getJDBCTypeFor("Timestamp"));
        }
        if (startTimeStamp == null) {
          prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
        } else {
          prep.setObject(parmIndex++, startTimeStamp, mapping.getJDBCTypeFor("Timestamp"));
        }
        if (endTimeStamp == null) {
          prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
        } else {
          prep.setObject(parmIndex++, endTimeStamp, mapping.getJDBCTypeFor("Timestamp"));
        }
        prep.setObject(parmIndex++, new Long(sessionNumber),mapping.getJDBCTypeFor("long"));
        // The WHERE values come from the database image, not from the fields just bound, so a
        // changed key still matches the old row.
        prep.setObject(parmIndex++, image.dataOmgeving, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, image.administratie, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, image.gebruiksgroep, mapping.getJDBCTypeFor("String"));
        prep.setObject(parmIndex++, new Long(image.conceptfactuurnummer),mapping.getJDBCTypeFor("long"));
      }
      int n = prep.executeUpdate();
      // No row matched the old key. rollback(true) restores the key fields and the database image
      // from the transaction image before the UpdateException is thrown.
      if (n == 0) {
        rollback(true);
        throw new UpdateException("InvoiceProcess modified by other user!", this);
      }
      // The new key becomes the database image for the next update.
      updateDBImage();
      dirty = false;
      stored = true;
      // Registers for commit and rollback callbacks after the first successful write in this
      // transaction.
      if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction){
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
      }
    } catch (Exception e) {
      // JSQL exceptions pass through unlogged; others are logged, then rethrown.
      if (!(e instanceof JSQLException)) {
        Log.error(e.getMessage());
      }
      throw e;
    } finally {
      // The connection goes back to the provider on every path.
      provider.returnConnection(dbc);
    }
  }

  /**
   * Writes all 40 columns as a new row, then registers the object with the persistence cache and
   * with any transaction.
   */
  private void insert() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc;
    if (provider instanceof AtomicDBTransaction) {
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    } else {
      dbc = provider.getConnection();
    }
    // Raised before the write, and reset in both catch blocks if the write fails.
    stored = true;
    try {
      // Statement cached on the connection under this key and built on first use; the 40
      // placeholders match the 40 column names in order.
      PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceProcess.insert");
      if (prep == null) {
        prep = dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceProcess.insert", 
          "INSERT INTO "+provider.getPrefix()+pmd.getTableName(provider)+" ( "+ 
            pmd.getFieldName("DataOmgeving",provider)+", "+pmd.getFieldName("Administratie",provider)+", "+pmd.getFieldName("Gebruiksgroep",provider)+", "+
            pmd.getFieldName("Conceptfactuurnummer",provider)+", "+pmd.getFieldName("Definitieffactuurnummer",provider)+", "+
            pmd.getFieldName("Runnummer",provider)+", "+pmd.getFieldName("Object",provider)+", "+pmd.getFieldName("Omschrijving",provider)+", "+
            pmd.getFieldName("Status",provider)+", "+pmd.getFieldName("Error",provider)+", "+pmd.getFieldName("addWritingPaper",provider)+", "+
            pmd.getFieldName("addWritingPaperAtSending",provider)+", "+pmd.getFieldName("FactuurDatum",provider)+", "+pmd.getFieldName("Periode",provider)+", "+
            pmd.getFieldName("Boekjaar",provider)+", "+pmd.getFieldName("GebrID",provider)+", "+pmd.getFieldName("Volgnr",provider)+", "+
            pmd.getFieldName("Transnr",provider)+", "+pmd.getFieldName("UserID",provider)+", "+pmd.getFieldName("Systeem",provider)+", "+
            pmd.getFieldName("Password",provider)+", "+pmd.getFieldName("DataBibliotheek",provider)+", "+
            pmd.getFieldName("GebruiksgroepBoekjaar",provider)+", "+pmd.getFieldName("FAKVersie",provider)+", "+pmd.getFieldName("PDFCreated",provider)+", "+
            pmd.getFieldName("Sent",provider)+", "+pmd.getFieldName("Printed",provider)+", "+pmd.getFieldName("MethodeVersturen",provider)+", "+
            pmd.getFieldName("Attachments",provider)+", "+pmd.getFieldName("FactuurAfdrukken",provider)+", "+pmd.getFieldName("gegevensSoort",provider)+", "+
            pmd.getFieldName("SoortXML",provider)+", "+pmd.getFieldName("SubmitSequence",provider)+", "+pmd.getFieldName("tplIndex",provider)+", "+
            pmd.getFieldName("bpIndex",provider)+", "+pmd.getFieldName("JobLog",provider)+", "+pmd.getFieldName("SubmitTimeStamp",provider)+", "+
            pmd.getFieldName("StartTimeStamp",provider)+", "+pmd.getFieldName("EndTimeStamp",provider)+", "+pmd.getFieldName("SessionNumber",provider)+
            ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      }
      
      // Positions 1 to 40 follow the column list above; the first four are the key.
      prep.setObject(1, dataOmgeving, mapping.getJDBCTypeFor("String"));
      prep.setObject(2, administratie, mapping.getJDBCTypeFor("String"));
      prep.setObject(3, gebruiksgroep, mapping.getJDBCTypeFor("String"));
      prep.setObject(4, new Long(conceptfactuurnummer),mapping.getJDBCTypeFor("long"));
      prep.setObject(5, new Long(definitieffactuurnummer),mapping.getJDBCTypeFor("long"));
      prep.setObject(6, new Long(runnummer),mapping.getJDBCTypeFor("long"));
      if (object == null) {
        prep.setNull(7, mapping.getJDBCTypeFor("byte[]"));
      } else {
        prep.setObject(7, object, mapping.getJDBCTypeFor("byte[]"));
      }
      prep.setObject(8, omschrijving, mapping.getJDBCTypeFor("String"));
      prep.setObject(9, new Integer(status),mapping.getJDBCTypeFor("int"));
      prep.setObject(10, new Boolean(error),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(11, new Boolean(addWritingPaper),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(12, new Boolean(addWritingPaperAtSending),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(13, factuurDatum, mapping.getJDBCTypeFor("String"));
      prep.setObject(14, periode, mapping.getJDBCTypeFor("String"));
      prep.setObject(15, boekjaar, mapping.getJDBCTypeFor("String"));
      prep.setObject(16, gebrID, mapping.getJDBCTypeFor("String"));
      prep.setObject(17, volgnr, mapping.getJDBCTypeFor("String"));
      prep.setObject(18, transnr, mapping.getJDBCTypeFor("String"));
      prep.setObject(19, userID, mapping.getJDBCTypeFor("String"));
      prep.setObject(20, systeem, mapping.getJDBCTypeFor("String"));
      prep.setObject(21, password, mapping.getJDBCTypeFor("String"));
      prep.setObject(22, dataBibliotheek, mapping.getJDBCTypeFor("String"));
      prep.setObject(23, gebruiksgroepBoekjaar, mapping.getJDBCTypeFor("String"));
      prep.setObject(24, fAKVersie, mapping.getJDBCTypeFor("String"));
      prep.setObject(25, new Boolean(pDFCreated),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(26, new Boolean(sent),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(27, new Boolean(printed),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(28, methodeVersturen, mapping.getJDBCTypeFor("String"));
      prep.setObject(29, new Boolean(attachments),mapping.getJDBCTypeFor("boolean"));
      prep.setObject(30, factuurAfdrukken, mapping.getJDBCTypeFor("String"));
      prep.setObject(31, gegevensSoort, mapping.getJDBCTypeFor("String"));
      prep.setObject(32, soortXML, mapping.getJDBCTypeFor("String"));
      prep.setObject(33, new Long(submitSequence),mapping.getJDBCTypeFor("long"));
      prep.setObject(34, new Integer(tplIndex),mapping.getJDBCTypeFor("int"));
      prep.setObject(35, new Integer(bpIndex),mapping.getJDBCTypeFor("int"));
      if (jobLog == null) {
        prep.setNull(36, mapping.getJDBCTypeFor("byte[]"));
      } else {
	prep.setObject(36, jobLog, mapping.getJDBCTypeFor("byte[]"));
      }
      if (submitTimeStamp == null) {
        prep.setNull(37, mapping.getJDBCTypeFor("Timestamp"));
      } else {
	prep.setObject(37, submitTimeStamp, mapping.getJDBCTypeFor("Timestamp"));
      }
      if (startTimeStamp == null) {
        prep.setNull(38, mapping.getJDBCTypeFor("Timestamp"));
      } else {
	prep.setObject(38, startTimeStamp, mapping.getJDBCTypeFor("Timestamp"));
      }
      if (endTimeStamp == null) {
        prep.setNull(39, mapping.getJDBCTypeFor("Timestamp"));
      } else {
	prep.setObject(39, endTimeStamp, mapping.getJDBCTypeFor("Timestamp"));
      }
      prep.setObject(40, new Long(sessionNumber),mapping.getJDBCTypeFor("long"));
      
      // The update count is not checked here; a failed insert surfaces as an exception.
      prep.executeUpdate();
      // The transaction image records the object as new.
      stored = false;
      // With stored false during updateDBImage(), a first transaction snapshot records the object
      // as unstored, so a later rollback() resets stored and removes the object from the cache.
      updateDBImage();
      stored = true;
      dirty = false;
      // Cached only after a successful insert; rollback() removes it again when the snapshot says
      // unstored.
      DBPersistenceManager.cache(this);
      if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction){
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
      }
    } catch (CreateException e) {
      // Creation errors are rethrown without logging; other errors are logged first.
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

  /**
   * Called by every setter before it assigns, and once at the start of set().
   */
  public void preSet() throws Exception {
    if (underConstruction) return;
    // Throws when the current transaction exists but is not active, so fields cannot change
    // outside a running transaction.
    validateProvider();
    // Only the first change after a load takes the snapshot, so the image keeps the key the row
    // has in the database.
    if (currentDBImage == null && stored) {
      updateDBImage();
    }
    // dirty is set even if the caller's assignment later fails.
    dirty = true;
  }

  /**
   * Non-transactional providers pass without a check.
   */
  private void validateProvider() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    if ((provider instanceof AtomicDBTransaction) && !((AtomicDBTransaction)provider).isActive()) {
      throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
    }
  }

  /**
   * Unforced form, used after loads, writes and deletes.
   */
  protected void updateTransactionImage() throws Exception {
    updateTransactionImage(false);
  }

  /**
   * Without force, the image is captured only once per transaction, so it keeps the state from
   * before the first change. commit() forces it to take the committed state. Outside an
   * AtomicDBTransaction, it does nothing.
   */
  protected void updateTransactionImage(boolean force) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    if ((transactionImage == null || force) && provider instanceof AtomicDBTransaction) {
      if (transactionImage == null) {
        transactionImage = new TransactionImage();
      }
      if (transactionImage.dbImage == null) {
        transactionImage.dbImage = new DBImage();
      }
      // Copies from currentDBImage, which every caller fills beforehand.
      transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
      transactionImage.dbImage.administratie = currentDBImage.administratie;
      transactionImage.dbImage.gebruiksgroep = currentDBImage.gebruiksgroep;
      transactionImage.dbImage.conceptfactuurnummer = currentDBImage.conceptfactuurnummer;
      // stored and deleted are captured together with the key, so rollback() also restores the
      // object's life-cycle state.
      transactionImage.stored = stored;
      transactionImage.deleted = deleted;
    }
  }

  /**
   * Rollback any uncommited changes and regain last or originally loaded values.
   */
  public void rollback(boolean includeBOFields) throws Exception {
    // first reset the cached relations
    if (relationalCache != null) relationalCache.clear();
    // Deferred work is dropped together with the transaction.
    updateDefered = false;
    // Nothing to restore for an object that never touched a transaction.
    if (transactionImage == null) return;

    // Puts the database image back to the key recorded at the rollback point.
    currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
    currentDBImage.administratie = transactionImage.dbImage.administratie;
    currentDBImage.gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
    currentDBImage.conceptfactuurnummer = transactionImage.dbImage.conceptfactuurnummer;

    // Only the key fields are restored; other attributes keep their in-memory values.
    if (includeBOFields) {
      dataOmgeving = transactionImage.dbImage.dataOmgeving;
      administratie = transactionImage.dbImage.administratie;
      gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
      conceptfactuurnummer = transactionImage.dbImage.conceptfactuurnummer;
    }
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    // The transaction no longer holds the object, so its next write registers it again.
    participatingInTransaction = false;
    // An object whose row did not exist at the rollback point leaves the persistence cache, which
    // undoes the caching done by insert().
    if (!stored) {
      DBPersistenceManager.removeFromCache(this);
    }
  }

  /**
   * Called when the transaction commits. A deleted object leaves the cache; otherwise the forced
   * image update makes the committed key and flags the new rollback point.
   */
  public void commit() throws Exception {
    if (deleted) {
      DBPersistenceManager.removeFromCache(this);  
    } else {
      if (currentDBImage == null) {
        updateDBImage();
      }
      updateTransactionImage(true);
    }
    // Clears membership so the next write in a new transaction registers again.
    participatingInTransaction = false;
    updateDefered = false;
  }

  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public int getDBId(){
    return dbd.getDBId();
  }

  public DBData getDBData(){
    return dbd;
  }

  /**
   * Returns true when the change should wait for the transaction. Deferral must be configured and
   * the provider must be an AtomicDBTransaction; the object is registered once and stays deferred
   * until the flag is cleared.
   */
  protected boolean deferUpdate() throws Exception {
    // Without the configuration, autoUpdate() saves each change at once unless it is held.
    if (!deferUpdates) return false;

    if (!updateDefered) {
      ConnectionProvider provider = getConnectionProvider();
      if ((provider instanceof AtomicDBTransaction)) {
        ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
        updateDefered = true;
      }
    }
    return updateDefered;
  }

  /**
   * Checks if this relation for this object is already in cache.
   */
  protected boolean isCachedRelation(String relation) {
    // False before any relation is cached, which includes the case where caching is disabled.
    return relationalCache == null ? false : relationalCache.containsKey(relation);
  }

  /**
   * Method adds relation and relational object(s) to cache, when particular configuration is set. Furthermore this method returns object for use in when
   * this method calls itself.<pre>
   * <code>public void addX(X _x) throws Exception {
   *   ...
   *   addCachedRelationObject("rolename", _x);
   *   ...
   * }
   *
   * public List getX() throws Exception {
   *   ...
   *   return (List)getCachedRelationObject("rolename");
   *   ...
   * }</code>
   * </pre>
   */
  public Object addCachedRelationObject(String relation, Object object) {
    // With caching off nothing is stored, so isCachedRelation() stays false and callers keep
    // loading the relation themselves.
    if (!cacheRelations) {
      return object;
    }
    if (relationalCache == null) {
      relationalCache = new HashMap();  
    }
    if (object instanceof ArrayListImpl) {
      ((ArrayListImpl)object).fixate(); 
    }
    // A second add for the same relation replaces the first.
    relationalCache.put(relation, object);
    return object;
  }

  /**
   * Method returns relationobject from cache. When object is cached as a single businessobject and this object is isDeleted() true, null is returned.
   */
  protected Object getCachedRelationObject(String relation) {
    if (relationalCache == null) {
      return null;
    }
    Object o = relationalCache.get(relation);
    // A cached single object that has since been deleted reads as null.
    if (o instanceof BusinessObject_Impl) {
      return ((BusinessObject_Impl)o).isDeleted() ? null : o;
    }
    if (o instanceof ArrayListImpl) {
      // Deleted elements are filtered out of the list from getBaseCopy(). The x-- keeps the index
      // on the element that moved into the gap; for [A, B(deleted), C], removing at 1 sets x to 0,
      // the loop raises it to 1, and C is checked next.
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      for (int x = 0; x < list.size(); x++) {
        // Each element is cast to BusinessObject_Impl, so any other element type throws
        // ClassCastException.
        if (((BusinessObject_Impl)list.get(x)).isDeleted()) {
          list.remove(x--);  
        }
      }
      return list;
    }
    // Any other cached value is returned as is, and an unknown relation gives null.
    return o;
  }

  /**
   * Method clears cache of relation when previously cached.
   * @param relation
   */
  public void clearCachedRelation(String relation) {
    // No-op when nothing was cached.
    if (relationalCache != null) {
      relationalCache.remove(relation);  
    }
  }


  // Internal classes

  private static final class DBImage implements Serializable {
    /**
     * Key values as last written to or read from the row.
     */
    private String dataOmgeving;
    private String administratie;
    private String gebruiksgroep;
    private long conceptfactuurnummer;
  }

  /**
   * Rollback point: the database image plus the stored and deleted flags at that moment.
   */
  private static final class TransactionImage implements Serializable {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
  }


}
