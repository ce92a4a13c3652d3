package nl.braravel.billing.db.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.AccorderingInfo;
import nl.braravel.billing.db.AccorderingInfoDataBean;
import nl.braravel.billing.db.AccorderingInfoPK;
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
 * Package: nl.braravel.billing.db.impl Filename: AccorderingInfo_Impl.java 
 */

public class AccorderingInfo_Impl implements AccorderingInfo, BusinessObject_Impl, DBTransactionListener{

  /** attributes associated with table columns */
  protected String dataOmgeving;
  protected String gebruiksgroep;
  protected long conceptnummer;
  protected String soortinfo;
  protected java.sql.Timestamp timestampAccinfo;
  protected String gebruikervan;
  protected String gebruikernaar;
  protected String emailadres;
  protected byte[] infotekst;
  
  /**
   * The implementation class initialized with a default DBData
   */
  protected AccorderingInfo_Impl()throws Exception{
    this(DBData.getDefaultDBData(APPLICATION));
  }

  /**
   * The implementation class initialized with a persistence instance
   * belonging to the DBData identified by _dbData.
   * @param _dbData The DBData where this object persists
   */
  protected AccorderingInfo_Impl(DBData _dbData) throws Exception{
    this.dbd = _dbData;
    initializeTheImplementationClass();
  }

  /**
   * The implementation class initialized with a persistence instance
   * belonging to the DBData identified by _dbData.<br />
   * The AccorderingInfo_Impl is initialized with the provided parameter
   * values. They will not be forced into the data storage until the save()
   * method is called.
   * @param _dbData The DBData containing the AccorderingInfo to be instantiated
   */
  protected AccorderingInfo_Impl(DBData _dbData,
	  String _dataOmgeving, 
	  long _conceptnummer, 
	  String _gebruiksgroep, 
	  String _soortinfo, 
	  java.sql.Timestamp _timestampAccinfo
	) throws Exception{
    this.dbd = _dbData;
    initializeTheImplementationClass();
    try {
      underConstruction = true;
      setDataOmgeving(_dataOmgeving);
      setConceptnummer(_conceptnummer);
      setGebruiksgroep(_gebruiksgroep);
      setSoortinfo(_soortinfo);
      setTimestampAccinfo(_timestampAccinfo);
    } finally {
      underConstruction = false;
    }
  }

  /**
   * The implementation class initialized with a persistence instance
   * and provided with a TO containing values to be set for the
   * BusinessObject. The DBData containing the instance is identified
   * by _dbData.<br />
   * The AccorderingInfo_Impl is initialized with the provided transfer object values.
   * They will not be forced into the data storage until the save()
   * method is called.
   * @param _dbData The DBData containing the AccorderingInfo to be instantiated
   * @param transferObject The transfer object to get the values from
   */
  protected AccorderingInfo_Impl(DBData _dbData, AccorderingInfoDataBean transferObject) throws Exception{
    this.dbd = _dbData;
    // Only the exact bean class is accepted; a subclass of AccorderingInfoDataBean is rejected as
    // well.
    if(!transferObject.getClass().getName().equals("nl.braravel.billing.db.AccorderingInfoDataBean")) {
			throw new IllegalArgumentException("JSQL: Tried to instantiate AccorderingInfo with "
					+ transferObject.getClass().getName()
					+ "!! Use nl.braravel.billing.db.AccorderingInfoDataBean instead !");
		}
    initializeTheImplementationClass();
    try {
      underConstruction = true;
      setDataOmgeving(transferObject.getDataOmgeving());
      setGebruiksgroep(transferObject.getGebruiksgroep());
      setConceptnummer(transferObject.getConceptnummer());
      setSoortinfo(transferObject.getSoortinfo());
      setTimestampAccinfo(transferObject.getTimestampAccinfo());
      setGebruikervan(transferObject.getGebruikervan());
      setGebruikernaar(transferObject.getGebruikernaar());
      setEmailadres(transferObject.getEmailadres());
      setInfotekst(transferObject.getInfotekst());
    } finally {
      underConstruction = false;
    }
  }

  /**
   * The implementation class instantiated from resultset.
   * <br /><em>Note:</em> The caller is responsible for closing the resultset!
   * @param _dbData The DBData where this object persists
   * @param rs The resultset to instantiate from
   */
  public AccorderingInfo_Impl(DBData _dbData, ResultSet rs) throws Exception{
    this.dbd = _dbData;
    loadData(rs);
    stored = true;
  }

  /**
   * Initializes the values of the instance from result set.
   * @param rs ResultSet to get values from
   */
  public void loadData(ResultSet rs) throws Exception {
    initializeTheImplementationClass();
    ConnectionProvider p=getConnectionProvider();
    // Column names come from the persistence metadata for the current provider, so they can differ
    // per database.
    dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving", p));
    gebruiksgroep = rs.getString(pmd.getFieldName("Gebruiksgroep", p));
    conceptnummer = rs.getLong(pmd.getFieldName("Conceptnummer", p));
    soortinfo = rs.getString(pmd.getFieldName("Soortinfo", p));
    timestampAccinfo = rs.getTimestamp(pmd.getFieldName("TimestampAccinfo", p));
    gebruikervan = rs.getString(pmd.getFieldName("Gebruikervan", p));
    gebruikernaar = rs.getString(pmd.getFieldName("Gebruikernaar", p));
    emailadres = rs.getString(pmd.getFieldName("emailadres", p));
    infotekst = rs.getBytes(pmd.getFieldName("Infotekst", p));
    // Cleared after a load, or reset to the values just read while a transaction image exists.
    if (transactionImage != null) updateDBImage(); else currentDBImage = null;
  }

  /**
   * String with leading and trailing whitespace trimmed, or null
   */
  private String trim(String in){
    return in==null ? in: in.trim();
  }
  
  /**
   * Get the ConnectionProvider for the AccorderingInfo defined by dbd
   * @return The AccorderingInfo DBData provider
   */
  protected ConnectionProvider getConnectionProvider() throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  /** Returns the primary key object uniquely representing this
    * object (row in table).
    */
  public Object getPrimaryKey() throws Exception {
    AccorderingInfoPK key = new AccorderingInfoPK();
    key.setDataOmgeving(getDataOmgeving());
    key.setConceptnummer(getConceptnummer());
    key.setGebruiksgroep(getGebruiksgroep());
    key.setSoortinfo(getSoortinfo());
    key.setTimestampAccinfo(getTimestampAccinfo());
    return key;
  }

  /**
   * getter for DataOmgeving
   * @return DataOmgeving
   */
  public String getDataOmgeving() throws Exception {
  	assureStorage();
    return trim(dataOmgeving);
  }

  /**
   * getter for Gebruiksgroep
   * @return Gebruiksgroep
   */
  public String getGebruiksgroep() throws Exception {
  	assureStorage();
    return trim(gebruiksgroep);
  }

  /**
   * getter for Conceptnummer
   * @return Conceptnummer
   */
  public long getConceptnummer() throws Exception {
  	assureStorage();
    return conceptnummer;
  }

  /**
   * getter for Soortinfo
   * @return Soortinfo
   */
  public String getSoortinfo() throws Exception {
  	assureStorage();
    return trim(soortinfo);
  }

  /**
   * getter for TimestampAccinfo
   * @return TimestampAccinfo
   */
  public java.sql.Timestamp getTimestampAccinfo() throws Exception {
  	assureStorage();
    return timestampAccinfo;
  }

  /**
   * getter for Gebruikervan
   * @return Gebruikervan
   */
  public String getGebruikervan() throws Exception {
    // Non-key getters do not call assureStorage and never force a new object to be inserted.
    return trim(gebruikervan);
  }

  /**
   * getter for Gebruikernaar
   * @return Gebruikernaar
   */
  public String getGebruikernaar() throws Exception {
    return trim(gebruikernaar);
  }

  /**
   * getter for emailadres
   * @return emailadres
   */
  public String getEmailadres() throws Exception {
    return trim(emailadres);
  }


  /**
   * getter for Infotekst
   * @return Infotekst
   */
	public String getInfotekst() throws Exception {
		Object obj = null;
		// Infotekst is stored as a Java-serialized String. A null or zero-length column reads as
		// null rather than failing deserialization.
		if (infotekst != null && infotekst.length > 0) {
			ByteArrayInputStream bis = new ByteArrayInputStream(infotekst);
			ObjectInputStream in = new ObjectInputStream(bis);
			obj = in.readObject();
			in.close();
		}
		return (String) obj;
	}

  /**
   * setter for DataOmgeving
   * @param _dataOmgeving The value to set
   */
  public void setDataOmgeving(String _dataOmgeving) throws Exception {
    // A null argument is stored as "". The comparison uses the trimmed getter, so a value that
    // differs from the stored one only by trailing or leading spaces counts as unchanged and is
    // not written.
    if (_dataOmgeving == null) _dataOmgeving = "";
    if (_dataOmgeving.equals(getDataOmgeving())) return;
    preSet();
    dataOmgeving = _dataOmgeving;
    autoUpdate();
  }

  /**
   * setter for Gebruiksgroep
   * @param _gebruiksgroep The value to set
   */
  public void setGebruiksgroep(String _gebruiksgroep) throws Exception {
    if (_gebruiksgroep == null) _gebruiksgroep = "";
    if (_gebruiksgroep.equals(getGebruiksgroep())) return;
    preSet();
    gebruiksgroep = _gebruiksgroep;
    autoUpdate();
  }

  /**
   * setter for Conceptnummer
   * @param _conceptnummer The value to set
   */
  public void setConceptnummer(long _conceptnummer) throws Exception {
    // An unchanged value returns early, so no preSet, no dirty flag and no save.
    if(_conceptnummer == getConceptnummer()) return;
    preSet();
    conceptnummer = _conceptnummer;
    autoUpdate();
  }

  /**
   * setter for Soortinfo
   * @param _soortinfo The value to set
   */
  public void setSoortinfo(String _soortinfo) throws Exception {
    if (_soortinfo == null) _soortinfo = "";
    if (_soortinfo.equals(getSoortinfo())) return;
    preSet();
    soortinfo = _soortinfo;
    autoUpdate();
  }

  /**
   * setter for TimestampAccinfo
   * @param _timestampAccinfo The value to set
   */
  public void setTimestampAccinfo(java.sql.Timestamp _timestampAccinfo) throws Exception {
    // Null is a valid timestamp value here; two nulls count as equal, so no update is triggered.
    if (_timestampAccinfo==null ? getTimestampAccinfo()==null : _timestampAccinfo.equals(getTimestampAccinfo())) return;
    preSet();
    timestampAccinfo = _timestampAccinfo;
    autoUpdate();
  }

  /**
   * setter for Gebruikervan
   * @param _gebruikervan The value to set
   */
  public void setGebruikervan(String _gebruikervan) throws Exception {
    if (_gebruikervan == null) _gebruikervan = "";
    if (_gebruikervan.equals(getGebruikervan())) return;
    preSet();
    gebruikervan = _gebruikervan;
    autoUpdate();
  }

  /**
   * setter for Gebruikernaar
   * @param _gebruikernaar The value to set
   */
  public void setGebruikernaar(String _gebruikernaar) throws Exception {
    if (_gebruikernaar == null) _gebruikernaar = "";
    if (_gebruikernaar.equals(getGebruikernaar())) return;
    preSet();
    gebruikernaar = _gebruikernaar;
    autoUpdate();
  }

  /**
   * setter for emailadres
   * @param _emailadres The value to set
   */
  public void setEmailadres(String _emailadres) throws Exception {
    if (_emailadres == null) _emailadres = "";
    if (_emailadres.equals(getEmailadres())) return;
    preSet();
    emailadres = _emailadres;
    autoUpdate();
  }


  /**
   * setter for Infotekst
   * @param _infotekst The value to set
   */
	public void setInfotekst(String _infotekst) throws Exception {
		// Equality is checked on the deserialized text, so an equal string causes no write even
		// though its serialized bytes are rebuilt.
		if (_infotekst == null ? getInfotekst() == null : _infotekst.equals(getInfotekst())) {
			return;
		}
		preSet();
		// A null text is stored as a SQL NULL, not as a serialized null object.
		if (_infotekst == null) {
			infotekst = null;
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject((Object) _infotekst);
			out.flush();
			out.close();
			infotekst = bos.toByteArray();
		}
		autoUpdate();
	}


  /**
   * Initialize the implementation class with default values
   */
  private void initializeTheImplementationClass() throws Exception {
    // Timestamp and Infotekst are not reset here and keep their Java defaults (null) for new
    // objects.
    dataOmgeving = "";
    gebruiksgroep = "";
    conceptnummer = 0;
    soortinfo = "";
    gebruikervan = "";
    gebruikernaar = "";
    emailadres = "";
  }


  /**
   * Copy the current key values into the image of the database state
   */
  protected void updateDBImage() throws Exception {
    if(currentDBImage == null) currentDBImage = new DBImage();
    currentDBImage.dataOmgeving = dataOmgeving;
    currentDBImage.gebruiksgroep = gebruiksgroep;
    currentDBImage.conceptnummer = conceptnummer;
    currentDBImage.soortinfo = soortinfo;
    currentDBImage.timestampAccinfo = timestampAccinfo;
    updateTransactionImage();
  }

  /**
   * Method used after set operations correction is done
   * Assures that system wide settings called and updates databased on
   * that values are done properly.
   */
  private void autoUpdate() throws Exception {
    // During construction setters only fill fields; nothing is saved until the constructor has
    // finished.
    if (underConstruction) return;
    if(deleted) throw new InvalidStateException("AccorderingInfo is deleted!");
    dirty = true;
    // When updates are deferred or held, the object stays dirty and is saved later by the
    // transaction or by set().
    if(deferUpdate() || holdUpdate) return;
    save();
  }

  public void assureStorage() throws Exception {
    // A new object is written as soon as a key getter is called, unless its update is already
    // deferred to the transaction. holdUpdate is cleared for this single call so a pending set()
    // cannot block the insert, then restored.
    if(stored || updateDefered) return;
    // Store the object if it is not stored yet
    boolean pre=holdUpdate;
    holdUpdate=false;
    autoUpdate();
    holdUpdate=pre;
  }

  /**
   * Deletes the AccorderingInfo from the database
   */
  public void delete() throws Exception {
    if(deleted) return;
    // An object that was never stored is only flagged as deleted; no database call is made.
    if(stored) {
      ConnectionProvider p=getConnectionProvider();
      if (currentDBImage == null) updateDBImage(); else updateTransactionImage();
      // The object joins the active transaction before the row is removed, so commit or rollback
      // can finish or undo the deletion.
      if(!participatingInTransaction && p instanceof AtomicDBTransaction){
        ((AtomicDBTransaction)p).addListener(this);
        participatingInTransaction=true;
        updateDefered=false;
      }
      AccorderingInfoPK key = new AccorderingInfoPK();
      key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
      key.setConceptnummer(currentDBImage.conceptnummer);
      key.setGebruiksgroep(trim(currentDBImage.gebruiksgroep));
      key.setSoortinfo(trim(currentDBImage.soortinfo));
      key.setTimestampAccinfo(currentDBImage.timestampAccinfo);
      AccorderingInfoManager_Impl mgr =
        (AccorderingInfoManager_Impl)AccorderingInfoManager_Impl
          .getInstance(dbd);
      mgr.removeByPrimaryKey(key);
    }
    deleted = true;
  }

  /**
   * Refreshes the AccorderingInfo data from datasource
   */
  public void refreshData() throws Exception {
    // Pending changes are saved first so the reload does not discard them.
    save();
    relationalCache = null;
    ResultSet rs=null;
    try {
      AccorderingInfoManager_Impl mgr = (AccorderingInfoManager_Impl)AccorderingInfoManager_Impl.getInstance(dbd);
      rs=mgr.getResultSet((AccorderingInfoPK)getPrimaryKey());
      loadData(rs);
    } catch (FinderException e) {
      throw new DeletedException("Deleted by other user");
    } finally {
      if(rs!=null)
        try{rs.close();}catch(Exception e){Log.error(e.getMessage());};
    }
  }

  /**
   * Overrides the standard hashCode method for usage
   * in hashed collections
   */
  public int hashCode(){
    // The hash is computed once and kept, with 0 meaning "not yet computed". Key changes after
    // first use do not change it. It is the hash of the string "2078543339_" followed by DBId and
    // key values, e.g. "2078543339_1" + "T" + 42 + ... for DBId 1.
    if(hashCode==0)
      try {
        // First time use, make hashCode
        hashCode=(new String(
          "2078543339_" +
          dbd.getDBId()+
          dataOmgeving+
          conceptnummer+
          gebruiksgroep+
          soortinfo+
          timestampAccinfo
        )).hashCode();
      } catch (Exception e) {
	      throw new RuntimeException(e.getMessage());
	    }
    return hashCode;
  }

  /**
   * Get a AccorderingInfoDataBean containing all relevant field values
   * of this instance
   */
  public AccorderingInfoDataBean getDataBean() throws Exception{
    return getDataBean(null);
  }

  /**
   * Get a AccorderingInfoDataBean containing all relevant field values
   * of this instance
   */
  public AccorderingInfoDataBean getAccorderingInfoDataBean() throws Exception{
    return getDataBean(null);
  }

  /**
   * @param data Optional AccorderingInfoDataBean instance to be used
   */
  private AccorderingInfoDataBean getDataBean(AccorderingInfoDataBean data) throws Exception{
    if(data==null) data = new AccorderingInfoDataBean();
    data.setDataOmgeving(getDataOmgeving());
    data.setGebruiksgroep(getGebruiksgroep());
    data.setConceptnummer(getConceptnummer());
    data.setSoortinfo(getSoortinfo());
    data.setTimestampAccinfo(getTimestampAccinfo());
    data.setGebruikervan(getGebruikervan());
    data.setGebruikernaar(getGebruikernaar());
    data.setEmailadres(getEmailadres());
    data.setInfotekst(getInfotekst());
    return data;
  }

  /**
   * Two instances are equal when their key fields, class and DBId match
   */
  public boolean equals(Object object){
    try{
      if(object==null||!(object instanceof AccorderingInfo_Impl)) return false;
      AccorderingInfo_Impl bo = (AccorderingInfo_Impl)object;
      if(bo.getDataOmgeving()==null) {if(getDataOmgeving()!=null) return false;}
      else {if(!bo.getDataOmgeving().equals(getDataOmgeving())) return false;}
      if(bo.getConceptnummer()!=getConceptnummer()) return false;
      if(bo.getGebruiksgroep()==null) {if(getGebruiksgroep()!=null) return false;}
      else {if(!bo.getGebruiksgroep().equals(getGebruiksgroep())) return false;}
      if(bo.getSoortinfo()==null) {if(getSoortinfo()!=null) return false;}
      else {if(!bo.getSoortinfo().equals(getSoortinfo())) return false;}
      if(bo.getTimestampAccinfo()==null) {if(getTimestampAccinfo()!=null) return false;}
      else {if(!bo.getTimestampAccinfo().equals(getTimestampAccinfo())) return false;}
      if(bo.getClass()!=getClass()) return false;
      // Instances with equal keys from different DBData environments are not equal.
      if(bo.getDBId()==getDBId()) return true;
      return false;
    }
    catch(Exception e){
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Update all relevant field values of the instance with values
   * from provided AccorderingInfoDataBean
   * @param data The value object containing the new values
   */
  public void update(AccorderingInfoDataBean data) throws Exception{
    set(data);
  }

  /**
   * Set all relevant field values of the instance with values
   * from provided AccorderingInfoDataBean. Overwrites current
   * values.
   * @param data The value object containing the new values
   */
  public void set(AccorderingInfoDataBean data) throws Exception{
    // holdUpdate stays true while all fields are copied, so the bean causes at most one save at
    // the end instead of one per changed field. The finally block restores the caller's previous
    // hold state even on failure.
    preSet();
    boolean pre=holdUpdate;
      try {
        holdUpdate=true;
        setDataOmgeving(data.getDataOmgeving());
        setGebruiksgroep(data.getGebruiksgroep());
        setConceptnummer(data.getConceptnummer());
        setSoortinfo(data.getSoortinfo());
        setTimestampAccinfo(data.getTimestampAccinfo());
        setGebruikervan(data.getGebruikervan());
        setGebruikernaar(data.getGebruikernaar());
        setEmailadres(data.getEmailadres());
        setInfotekst(data.getInfotekst());
      } catch (Exception e) {
        throw e;
      } finally{
       holdUpdate = pre;
      }
    autoUpdate();
  }

  /**
   * <em>implementation only method!</em><br /><br />
   * Save the instance to database
   */
  public void save() throws Exception {
    if(deleted) throw new InvalidStateException(-1,"AccorderingInfo is deleted!");
    // A new object is inserted; a stored one is updated only when dirty, so saving clean objects
    // does nothing.
    if(!stored) insert();
    else if(dirty) update();
    updateDefered=false;
  }


  /**
   * The update method
   */
  private void update() throws Exception {

    ConnectionProvider p=getConnectionProvider();
    DBMapping mapping=p.getDBMapping();
    DBConnection c;
    if(p instanceof AtomicDBTransaction){
      c=((AtomicDBTransaction)p).getConnectionForUpdate(this);
    }else c=p.getConnection();
    DBImage image = currentDBImage;
    StringBuffer key = new StringBuffer("nl.braravel.billing.db.AccorderingInfo.save");
    
    // The UPDATE text differs with the old timestamp ("IS NULL" versus "= ?"), so each variant is
    // cached under its own statement key: suffix "1" when the image holds a timestamp, "0" when it
    // is null.
    key.append((image.timestampAccinfo == null ? "0" : "1"));
    
    try{
      PreparedStatement prep = c.getPreparedStatement(key.toString());
      if (prep == null) {
        // The WHERE clause uses the key values from currentDBImage, not the current fields, so a
        // changed primary key still finds the row it was read from.
        prep = c.getPreparedStatement(key.toString(),
          " UPDATE " + p.getPrefix() + pmd.getTableName(p) + " SET " +
				pmd.getFieldName("DataOmgeving", p) + " = ? " +
						", " + pmd.getFieldName("Gebruiksgroep", p) + " = ? " + 
						", " + pmd.getFieldName("Conceptnummer", p) + " = ? " +
						", " + pmd.getFieldName("Soortinfo", p) + " = ? " +
						", " + pmd.getFieldName("TimestampAccinfo", p) + " = ? " +
						", " + pmd.getFieldName("Gebruikervan", p) + " = ? " +
						", " + pmd.getFieldName("Gebruikernaar", p) + " = ? " +
						", " + pmd.getFieldName("emailadres", p) + " = ? " +
						", " + pmd.getFieldName("Infotekst", p) + " = ? " + 
						" WHERE "  + pmd.getFieldName("DataOmgeving", p) + " = ? " + 
          " AND  " + pmd.getFieldName("Gebruiksgroep", p) + " = ? " + 
          " AND  " + pmd.getFieldName("Conceptnummer", p) + " = ? " + 
          " AND  " + pmd.getFieldName("Soortinfo", p) + " = ? " + 
          " AND  " + pmd.getFieldName("TimestampAccinfo", p) + (image.timestampAccinfo == null ? " IS NULL" : " = ?")
        );
	  }
      int parmIndex = 1;
    prep.setObject(parmIndex++, dataOmgeving, mapping.getJDBCTypeFor("String"));
    prep.setObject(parmIndex++, gebruiksgroep, mapping.getJDBCTypeFor("String"));
    prep.setObject(parmIndex++, new Long(conceptnummer), mapping.getJDBCTypeFor("long"));
    prep.setObject(parmIndex++, soortinfo, mapping.getJDBCTypeFor("String"));
    if(timestampAccinfo == null)prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
    else prep.setObject(parmIndex++, timestampAccinfo, mapping.getJDBCTypeFor("Timestamp"));
    prep.setObject(parmIndex++, gebruikervan, mapping.getJDBCTypeFor("String"));
    prep.setObject(parmIndex++, gebruikernaar, mapping.getJDBCTypeFor("String"));
    prep.setObject(parmIndex++, emailadres, mapping.getJDBCTypeFor("String"));
    if(infotekst == null)prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
    else prep.setObject(parmIndex++, infotekst, mapping.getJDBCTypeFor("byte[]"));
    prep.setObject(parmIndex++, image.dataOmgeving, mapping.getJDBCTypeFor("String"));
    prep.setObject(parmIndex++, image.gebruiksgroep, mapping.getJDBCTypeFor("String"));
    prep.setObject(parmIndex++, new Long(image.conceptnummer), mapping.getJDBCTypeFor("long"));
    prep.setObject(parmIndex++, image.soortinfo, mapping.getJDBCTypeFor("String"));
    // The last WHERE placeholder exists only when the image timestamp is non-null, so it is bound
    // only then; with a null image the statement has 14 parameters instead of 15.
    if(image.timestampAccinfo != null)prep.setObject(parmIndex++, image.timestampAccinfo, mapping.getJDBCTypeFor("Timestamp"));

      int n = prep.executeUpdate();
      // Zero updated rows means no row matched the last known key values. Fields are rolled back
      // to the transaction image before reporting the conflict.
      if(n==0){
        rollback(true);
        throw new UpdateException("AccorderingInfo modified by other user!",this);
      }
      updateDBImage();
      dirty = false;
      stored = true;
      if(p instanceof AtomicDBTransaction && !participatingInTransaction){
        ((AtomicDBTransaction)p).addListener(this);
        participatingInTransaction=true;
      }
    } catch(Exception e){
      if(!(e instanceof JSQLException))Log.error(e.getMessage());
      throw e;
    } finally {
      p.returnConnection(c);
    }
  }

  /**
   * The insert method
   */
  private void insert() throws Exception {
    ConnectionProvider p=getConnectionProvider();
    DBMapping mapping=p.getDBMapping();
    DBConnection c;
    if(p instanceof AtomicDBTransaction){
      c=((AtomicDBTransaction)p).getConnectionForUpdate(this);
    }else c=p.getConnection();
    // The object is marked stored before the INSERT runs. Getters call assureStorage, and caching
    // the object uses equals and hashCode, which call those getters; with stored still false they
    // would start another insert. Every failure path resets it to false.
    stored = true;
    try{
	  PreparedStatement prep = c.getPreparedStatement("nl.braravel.billing.db.AccorderingInfo.insert");
      if (prep == null) {
        prep = c.getPreparedStatement("nl.braravel.billing.db.AccorderingInfo.insert",
        "INSERT INTO " + p.getPrefix() + pmd.getTableName(p) + " ( " +
			pmd.getFieldName("DataOmgeving", p) + ", " +
			pmd.getFieldName("Gebruiksgroep", p) + ", " +
			pmd.getFieldName("Conceptnummer", p) + ", " +
			pmd.getFieldName("Soortinfo", p) + ", " +
			pmd.getFieldName("TimestampAccinfo", p) + ", " +
			pmd.getFieldName("Gebruikervan", p) + ", " +
			pmd.getFieldName("Gebruikernaar", p) + ", " +
			pmd.getFieldName("emailadres", p) + ", " +
			pmd.getFieldName("Infotekst", p) +
			") VALUES " +
      "(?,?,?,?,?,?,?,?,?)");
      }
    prep.setObject(1, dataOmgeving, mapping.getJDBCTypeFor("String"));
    prep.setObject(2, gebruiksgroep, mapping.getJDBCTypeFor("String"));
    prep.setObject(3, new Long(conceptnummer), mapping.getJDBCTypeFor("long"));
    prep.setObject(4, soortinfo, mapping.getJDBCTypeFor("String"));
    if(timestampAccinfo == null)prep.setNull(5, mapping.getJDBCTypeFor("Timestamp"));
    else prep.setObject(5, timestampAccinfo, mapping.getJDBCTypeFor("Timestamp"));
    prep.setObject(6, gebruikervan, mapping.getJDBCTypeFor("String"));
    prep.setObject(7, gebruikernaar, mapping.getJDBCTypeFor("String"));
    prep.setObject(8, emailadres, mapping.getJDBCTypeFor("String"));
    if(infotekst == null)prep.setNull(9, mapping.getJDBCTypeFor("byte[]"));
    else prep.setObject(9, infotekst, mapping.getJDBCTypeFor("byte[]"));
      prep.executeUpdate();
      // The transaction image records the object as new.
      stored = false;
      updateDBImage();
      stored = true;
      dirty = false;
      // Caching happens only after a successful insert and image update, so a failed insert never
      // leaves the object in the cache.
      DBPersistenceManager.cache(this);
      if(p instanceof AtomicDBTransaction && !participatingInTransaction){
        ((AtomicDBTransaction)p).addListener(this);
        participatingInTransaction=true;
      }
    }catch (CreateException e) {
      stored = false;
      throw e;
    } catch (Exception e) {
      stored = false;
		  Log.error(e.getMessage());
      throw e;
    } finally {
      p.returnConnection(c);
    }
  }

  /**
   * Method to be called before executing set-methods.
   * <br /><em>implementation only method!</em>
   */
  public void preSet() throws Exception {
    if (underConstruction) return;
    validateProvider();
    // The database image is captured once, before the first change to a stored object. Later
    // updates then use the original key in their WHERE clause even if key fields are set again.
    if (currentDBImage == null && stored){
      updateDBImage();
    }
    dirty = true;
  }

  private void validateProvider() throws Exception {
    ConnectionProvider p=getConnectionProvider();
    // A transaction provider must be active before objects may be modified
    if (p instanceof AtomicDBTransaction){
      if(!((AtomicDBTransaction)p).isActive())
        throw new Exception(
          "Current transaction set but not active! "+
          "Start transaction before modifying BusinessObjects!"
        );
    }
  }

  protected void updateTransactionImage() throws Exception{
    updateTransactionImage(false);
  }

  protected void updateTransactionImage(boolean force)throws Exception{
    ConnectionProvider p = getConnectionProvider();
    // The transaction image is taken only the first time within a transaction, keeping the state
    // from its start. commit forces a refresh so the next transaction starts from the committed
    // state.
    if ((transactionImage == null || force) && p instanceof AtomicDBTransaction){
    if(transactionImage==null)transactionImage = new TransactionImage();
    if(transactionImage.dbImage == null) transactionImage.dbImage =new DBImage();
    transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
    transactionImage.dbImage.gebruiksgroep = currentDBImage.gebruiksgroep;
    transactionImage.dbImage.conceptnummer = currentDBImage.conceptnummer;
    transactionImage.dbImage.soortinfo = currentDBImage.soortinfo;
    transactionImage.dbImage.timestampAccinfo = currentDBImage.timestampAccinfo;
    transactionImage.stored = stored;
    transactionImage.deleted = deleted;
    }
  }

  /**
   * <em>implementation only method!</em>
   * Called by transaction manager to reset object to the last valid
   * ACIDI state.
   */
  public void rollback(boolean includeBOFields) throws Exception {
    if(relationalCache!=null)relationalCache.clear();
    updateDefered=false;
    // Without a transaction image there is no earlier state to restore, so only the caches and
    // deferral flag are reset.
    if(transactionImage == null) return;
    currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
    currentDBImage.gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
    currentDBImage.conceptnummer = transactionImage.dbImage.conceptnummer;
    currentDBImage.soortinfo = transactionImage.dbImage.soortinfo;
    currentDBImage.timestampAccinfo = transactionImage.dbImage.timestampAccinfo;

    // When includeBOFields is set, the key fields are reset too; otherwise only the image used for
    // WHERE clauses is restored.
    if(includeBOFields){
      dataOmgeving = transactionImage.dbImage.dataOmgeving;
      gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
      conceptnummer = transactionImage.dbImage.conceptnummer;
      soortinfo = transactionImage.dbImage.soortinfo;
      timestampAccinfo = transactionImage.dbImage.timestampAccinfo;
    }
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction=false;
    // An object that was not stored at the transaction start is dropped from the cache, because
    // its insert was undone.
    if(!stored)DBPersistenceManager.removeFromCache(this);
  }

  /**
   * <em>implementation only method!</em>
   * Called by transaction manager to commit the object
   */
  public void commit() throws Exception {
    // Deleted objects leave the cache on commit; all others take the committed state as their new
    // transaction image.
    if(deleted) DBPersistenceManager.removeFromCache(this);
    else updateTransactionImage(true);
    participatingInTransaction=false;
    updateDefered=false;
  }

  /**
   * Get the PersistenceMetaData for the object
   */
  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }

  /**
   * Returns <tt>true</tt> if this object is deleted.
   * The instance will, in this case, be unusable.
   * @return <tt>true</tt> if this object is deleted.
   */
  public boolean isDeleted(){
    return deleted;
  }

  /**
   * implementation method!<br /><br />
   * Get the "Data Base ID" (not to be messed with databasetables) which is
   * defined for the business object.
   * @return the DBId
   */
  public int getDBId(){
    return dbd.getDBId();
  }

  /**
   * Get the DBData where this instance persists. The DBData is the
   * placeholder for the persistence environment.
   * @return the DBData the object belongs to
   */
  public DBData getDBData(){
    return dbd;
  }

  protected boolean deferUpdate() throws Exception {
    if(!deferUpdates) return false;
    // Registration with the transaction happens only once per deferral. Outside an
    // AtomicDBTransaction nothing is deferred and the object saves at once.
    if(!updateDefered){
      ConnectionProvider p=getConnectionProvider();
      if(p instanceof AtomicDBTransaction){
        ((AtomicDBTransaction)p).setDeferedForUpdate(this);
        updateDefered=true;
      }
    }
    return updateDefered;
  }

  protected boolean isCachedRelation(String relation) {
    return relationalCache==null ? false : relationalCache.containsKey(relation);
  }

  /**
   * Caches a related object (or list) when relation caching is enabled
   */
  public Object addCachedRelationObject(String relation, Object object) {
    // With relation caching disabled the object is returned unchanged and not kept.
    if(!cacheRelations) return object;
    if(relationalCache==null) relationalCache = new HashMap();
    // A cached list is fixated before storage, so later changes to the returned list do not alter
    // the cached contents.
    if(object instanceof ArrayListImpl) ((ArrayListImpl)object).fixate();
    relationalCache.put(relation, object);
    return object;
  }

  /**
   * Returns the cached related object, leaving out deleted business objects
   */
  protected Object getCachedRelationObject(String relation) {
    if(relationalCache==null) return null;
    Object o = relationalCache.get(relation);
    if(o instanceof BusinessObject_Impl)
      return ((BusinessObject_Impl)o).isDeleted() ? null : o;
    if(o instanceof ArrayListImpl){
      // Deleted objects are filtered out of a copy, so the cached list itself stays unchanged.
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      for(int x = 0; x < list.size(); x++){
        // After a removal the index is stepped back so the element that moved into this slot is
        // also checked.
        if(((BusinessObject_Impl)list.get(x)).isDeleted()) list.remove(x--);
      }
      return list;
    }
    return o;
  }

  public void clearCachedRelation(String relation) {
    if(relationalCache!=null) relationalCache.remove(relation);
  }

  /**
   * DataObjekt containing fields needed to restore the BusinessObject to a persistend
   * ACIDI state.<br />
   * Is initialized (if needed) whenever a save is called that actually persists
   * values to the DBStorage
   */
  private static final class DBImage implements java.io.Serializable {
    private String dataOmgeving;
    private String gebruiksgroep;
    private long conceptnummer;
    private String soortinfo;
    private java.sql.Timestamp timestampAccinfo;

  }

  /**
   * DataObject containing fields needed to restore the BusinessObject to the previous
   * ACIDI state.<br />
   * Is initialized whenever the object is selected, updated or inserted within
   * a transaction.
   */
  private static final class TransactionImage implements java.io.Serializable {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
  }

  /** stores the attributes associated with  the most recent database values */
  private DBImage currentDBImage;

  /** stores the attributes associated with  the most recent active transaction values */
  private TransactionImage transactionImage;


  // the instances DBData
  protected DBData dbd;

  // The Applicationname used in the DBData
  private static final String APPLICATION="billing";

  // Instance generic accessor to utility methods
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();

  // generated persistency metadata
  private static final PersistenceMetaData pmd = 
    PersistenceMetaDataAccorderingInfo.getInstance();

  // instance cache constants
  protected static final boolean verbose = Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  protected static final boolean autoUpdate = true;
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  // instance cache attributes
  protected boolean updateDefered;
  protected boolean holdUpdate;
  protected boolean dirty;
  protected boolean stored;
  protected boolean deleted;
  protected boolean underConstruction;
  protected boolean participatingInTransaction;
  protected int hashCode;
  protected transient HashMap relationalCache;


}
