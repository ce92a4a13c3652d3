/*
 * Keeps one mail-history row in memory and writes it back through the jsql framework: twelve
 * column values, five of which (dataOmgeving, administratie, gebruiksgroep, factuurnummer,
 * mailTimeStamp) form the key. Each setter returns early if the value is unchanged, calls preSet
 * to check the transaction and capture the key as last stored, assigns the value, then calls
 * autoUpdate, which marks the object dirty and saves it at once unless the save is deferred or on
 * hold. save chooses insert for new objects and update for stored ones. The UPDATE finds the row
 * by the captured key image, so key fields can themselves be changed. With an AtomicDBTransaction
 * provider the object registers as a listener, and commit and rollback move the key image and the
 * stored/deleted flags between the current and transaction snapshots.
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

import nl.braravel.billing.db.MailHistory;
import nl.braravel.billing.db.MailHistoryDataBean;
import nl.braravel.billing.db.MailHistoryPK;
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
 * Mirrors one table row per instance and takes part in transactions as a DBTransactionListener;
 * instances are built empty, from a data bean, from key values, or from the current row of a
 * ResultSet.
 */
public class MailHistory_Impl implements MailHistory,BusinessObject_Impl,DBTransactionListener

{
	

	/**
	 * Application name the no-argument constructor uses to look up its default DBData.
	 */
	private final static String APPLICATION = "billing";
	/**
	 * Shared by all instances; it maps logical attribute names such as "Subject" to the table and
	 * column names for a given provider.
	 */
	private final static PersistenceMetaData pmd = PersistenceMetaDataMailHistory.getInstance();
	private final static AttributeAccessor generalAccessor = new AttributeAccessor();

	protected final static boolean verbose     				= Log.debug();     				//verbose mode
	protected final static DOMImplementation domImplementation 	= DBConfig.getDOMImplementation();
	protected final static boolean autoUpdate  				= true;
	/**
	 * When false, addCachedRelationObject returns its argument without storing it, so the relation
	 * cache stays empty.
	 */
	protected final static boolean cacheRelations 			= DBConfig.getCacheObjectRelations();
	/**
	 * When false, deferUpdate returns false, so every completed change is saved at once.
	 */
	protected final static boolean deferUpdates 			= DBConfig.getDeferUpdates();


	/**
	 * True once the object is registered with the transaction for a later save; it stops
	 * assureStorage from inserting, and save, commit and rollback clear it.
	 */
	protected boolean updateDefered;
	/**
	 * While true, autoUpdate marks the object dirty but does not save; set uses it to turn a run
	 * of setters into one save.
	 */
	protected boolean holdUpdate;
	/**
	 * Marks unsaved changes; save only runs an UPDATE for a stored object when this is set.
	 */
	protected boolean dirty;
	/**
	 * Decides between INSERT and UPDATE in save; it is also set to true while an insert is running
	 * and back to false if that insert fails.
	 */
	protected boolean stored;
	/**
	 * Once set, autoUpdate and save throw InvalidStateException, so any setter that changes a
	 * value fails.
	 */
	protected boolean deleted;
	/**
	 * While true, preSet and autoUpdate return at once, so constructor values are assigned without
	 * a transaction check and without a database write.
	 */
	protected boolean underConstruction;
	/**
	 * Keeps the object from adding itself more than once as a listener to the same transaction.
	 */
	protected boolean participatingInTransaction;
	/**
	 * Cached hash value; zero means it has not been computed yet.
	 */
	protected int hashCode;

	/**
	 * Maps a relation name to a cached related object or list; it is transient and is dropped by
	 * refreshData and emptied by rollback.
	 */
	protected transient HashMap relationalCache;

	/**
	 * Snapshot of the key image and the stored/deleted flags, taken when the first key image of a
	 * transaction is captured; rollback restores from it. It is only filled when the provider is
	 * an AtomicDBTransaction.
	 */
	private TransactionImage transactionImage;
	/**
	 * Key values as they were last written to or read from the database; UPDATE and delete locate
	 * the row with these. Null means not captured yet, as after loadData.
	 */
	private DBImage currentDBImage;
	protected DBData dbd;
	
	
	//======================================================
	// Attributes (with package access)
	//======================================================

	protected String dataOmgeving; 
	protected String administratie; 
	protected String gebruiksgroep; 
	protected long factuurnummer; 
	/**
	 * Only key field that may be null; a null image value changes the UPDATE WHERE clause to IS
	 * NULL and changes the statement cache key.
	 */
	protected Timestamp mailTimeStamp; 
	protected String fromAddress; 
	protected String toAddress; 
	protected String cCAddress; 
	protected String bCCAddress; 
	protected String subject; 
	protected boolean importance; 
	/**
	 * Holds the Java-serialized form of the body String, not its text; getMailBody and setMailBody
	 * convert between the two.
	 */
	protected byte[] mailBody; 
	

	/**
	 * instantiate a new MailHistoryImpl on the default data source of the application
	 */
	protected MailHistory_Impl() throws Exception
	{
		// Delegates to the DBData constructor with the application's default data source.
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * instantiate a new MailHistoryImpl on the specified datasource
	 * @param _dbd The Application datasource
	 */
	protected MailHistory_Impl(DBData _dbd) throws Exception
	{
		this.dbd = _dbd;
		
		// Strings start as "", factuurnummer as 0 and importance as false, so the setters'
		// unchanged-value checks compare against these defaults; mailTimeStamp and mailBody stay
		// null.
		initializeTheImplementationClass();
	}

	/**
	 * instantiate a new MailHistoryImpl on the specified datasource
	 * @param _dbd The Application datasource
	 */
	protected MailHistory_Impl(DBData _dbd,
							   String _dataOmgeving, 
							   String _administratie, 
							   String _gebruiksgroep, 
							   long _factuurnummer, 
							   Timestamp _mailTimeStamp) throws Exception
	{
	    this.dbd = _dbd;
				
		initializeTheImplementationClass();
		try
		{
			// With this flag set, the setters only assign, so nothing is inserted until a later
			// save, a key getter (through assureStorage) or another setter stores the object.
			underConstruction = true;
			// A null String is stored as "", because the setter replaces null before comparing.
			setDataOmgeving(_dataOmgeving);
			setAdministratie(_administratie);
			setGebruiksgroep(_gebruiksgroep);
			setFactuurnummer(_factuurnummer);
			setMailTimeStamp(_mailTimeStamp);
		}
		finally
		{
			// Clearing the flag in finally keeps later setters writing even if one of the initial
			// setters throws.
			underConstruction = false;
		}
	}
	/**
	 * instantiate a new MailHistoryImpl on the specified datasource using a MailHistoryDataBean object.
	 */
 	protected MailHistory_Impl(DBData _dbd,MailHistoryDataBean bean) throws Exception
 	{
		this.dbd = _dbd;
 		
		// Compares the exact runtime class name, so a subclass of MailHistoryDataBean is rejected
		// with an IllegalArgumentException that names the class given.
		if (bean.getClass().getName().equals("nl.braravel.billing.db.MailHistoryDataBean"))
		{
			initializeTheImplementationClass();
			try
			{
				underConstruction = true;
				setDataOmgeving(bean.getDataOmgeving());
				setAdministratie(bean.getAdministratie());
				setGebruiksgroep(bean.getGebruiksgroep());
				setFactuurnummer(bean.getFactuurnummer());
				setMailTimeStamp(bean.getMailTimeStamp());
				setFromAddress(bean.getFromAddress());
				setToAddress(bean.getToAddress());
				setCCAddress(bean.getCCAddress());
				setBCCAddress(bean.getBCCAddress());
				setSubject(bean.getSubject());
				setImportance(bean.getImportance());
				// The body arrives as a String and is serialized again by setMailBody.
				setMailBody(bean.getMailBody());
			}
			finally
			{
				underConstruction = false;
			}
		}
		else throw new IllegalArgumentException("JSQL: Tried to instantiate MailHistory with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.MailHistoryDataBean instead !");
	}
	/**
	 * instantiate a existing persistent MailHistoryImpl using a result set. This constructor should exclusively be called by MailHistoryManagerImpl derivated classes!
     * This constructor call initializes all attributes from the current row of the ResultSet. The ResultSet is not closed by this object.
	 * @param _dbd The Application datasource 
	 * @param rs The database ResultSet
	 */
	public MailHistory_Impl(DBData _dbd,ResultSet rs) throws Exception
	{
		this.dbd = _dbd;
		
		// Reads the current row without moving the cursor; the caller keeps ownership of the
		// ResultSet and must close it.
		loadData(rs);
		// Marking the object stored keeps key getters from inserting it and makes later changes go
		// through UPDATE.
		stored = true;
	}
	public void loadData(ResultSet rs) throws Exception
	{
		// Resets the defaults first, so loadData also serves refreshData on an object that already
		// holds values.
		initializeTheImplementationClass();
    	ConnectionProvider provider = getConnectionProvider();
		// Column names come from the metadata for this provider, so the same code reads any mapped
		// table or column naming.
		dataOmgeving  =  rs.getString(pmd.getFieldName("DataOmgeving",provider)); 
		administratie  =  rs.getString(pmd.getFieldName("Administratie",provider)); 
		gebruiksgroep  =  rs.getString(pmd.getFieldName("Gebruiksgroep",provider)); 
		// Under JDBC a SQL NULL reads as 0 here, and as false for Importance below.
		factuurnummer  =  rs.getLong(pmd.getFieldName("Factuurnummer",provider)); 
		mailTimeStamp  =  rs.getTimestamp(pmd.getFieldName("MailTimeStamp",provider)); 
		fromAddress  =  rs.getString(pmd.getFieldName("FromAddress",provider)); 
		toAddress  =  rs.getString(pmd.getFieldName("ToAddress",provider)); 
		cCAddress  =  rs.getString(pmd.getFieldName("CCAddress",provider)); 
		bCCAddress  =  rs.getString(pmd.getFieldName("BCCAddress",provider)); 
		subject  =  rs.getString(pmd.getFieldName("Subject",provider)); 
		importance  =  rs.getBoolean(pmd.getFieldName("Importance",provider)); 
		// Raw serialized bytes are kept; decoding happens only in getMailBody.
		mailBody  =  rs.getBytes(pmd.getFieldName("MailBody",provider)); 
		
		// Dropping the key image makes the next preSet capture the key from these freshly loaded
		// values.
		currentDBImage=null;
	}
	
	//======================================================
	// String trim method (helper)
	//======================================================

	private String trim(String in)
	{
		// Trims while keeping null; getters return trimmed text while the fields keep what was
		// set, so setSubject(" x ") on a stored "x" compares " x " with "x", differs and marks the
		// object dirty.
		return in == null ? in : in.trim();
	}
	
	//======================================================
	// Getters / Setters
	//======================================================

	protected ConnectionProvider getConnectionProvider() throws Exception {

        return DBPersistenceManager.getConnectionProvider(dbd); //No recursion

	}

	/**
	 * Built through the getters, so the key values are trimmed and an unstored object is first
	 * stored through assureStorage.
	 */
	public Object getPrimaryKey() throws Exception
	{
		MailHistoryPK key = new MailHistoryPK();
		key.setDataOmgeving(getDataOmgeving());
		key.setAdministratie(getAdministratie());
		key.setGebruiksgroep(getGebruiksgroep());
		key.setFactuurnummer(getFactuurnummer());
		key.setMailTimeStamp(getMailTimeStamp());
		return key;
	}
	/**
	 * The following methods defines getters for the MailHistory attributes.
	 */

	 		
	public String getDataOmgeving() throws Exception {
		// Reading any key field of an unstored, non-deferred object stores it first, or defers it
		// when deferred updates are on; on a deleted, never-stored object this throws
		// InvalidStateException.
		assureStorage();
		return trim(dataOmgeving); 
	} //String
	 		
	public String getAdministratie() throws Exception {
		assureStorage();
		return trim(administratie); 
	} //String
	 		
	public String getGebruiksgroep() throws Exception {
		assureStorage();
		return trim(gebruiksgroep); 
	} //String
	 		
	public long getFactuurnummer() throws Exception {
		assureStorage();
		return factuurnummer; 
	} //Long
	 		
	public Timestamp getMailTimeStamp() throws Exception {
		assureStorage();
		return mailTimeStamp; 
	} //Timestamp
	 		
	/**
	 * Non-key getters skip assureStorage and return the field, trimmed, without touching the
	 * database.
	 */
	public String getFromAddress() throws Exception {
		
		return trim(fromAddress); 
	} //String
	 		
	public String getToAddress() throws Exception {
		
		return trim(toAddress); 
	} //String
	 		
	public String getCCAddress() throws Exception {
		
		return trim(cCAddress); 
	} //String
	 		
	public String getBCCAddress() throws Exception {
		
		return trim(bCCAddress); 
	} //String
	 		
	public String getSubject() throws Exception {
		
		return trim(subject); 
	} //String
	 		
	public boolean getImportance() throws Exception {
		
		return importance; 
	} //boolean
	 		
	/**
	 * Deserializes the stored bytes on every call; null or zero-length bytes yield null.
	 */
	public String getMailBody() throws Exception {
		String obj = null;
		if (mailBody != null && mailBody.length > 0)
		{
			ByteArrayInputStream bis = new ByteArrayInputStream(mailBody);
			ObjectInputStream in = new ObjectInputStream(bis);
		    // The cast throws ClassCastException if the bytes hold an object other than a String.
		    obj = (String) in.readObject();
		   in.close(); 
		}
		return obj;
	} //String
	 		

	/**
	 * The following methods defines setters for the MailHistory attributes.
	 */

	 		
	public void setDataOmgeving(String _dataOmgeving) throws Exception
	{
		// null becomes "", so this field cannot be set to null through the setter.
		if ( _dataOmgeving == null ) _dataOmgeving = "";
		// The getter call also runs assureStorage, so on an unstored object that is not under
		// construction the row is inserted with the old values first and this change then goes out
		// as an UPDATE.
		if ( _dataOmgeving.equals(getDataOmgeving()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		dataOmgeving = _dataOmgeving;
	
		// Marks dirty and saves unless deferred or on hold; the same sequence follows in every
		// setter.
		autoUpdate();
	} //setDataOmgeving
	 		
	public void setAdministratie(String _administratie) throws Exception
	{
		if ( _administratie == null ) _administratie = "";
		// Same null-to-"" and trimmed comparison as setDataOmgeving, including the insert that
		// assureStorage may trigger.
		if ( _administratie.equals(getAdministratie()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		administratie = _administratie;
	
		autoUpdate();
	} //setAdministratie
	 		
	public void setGebruiksgroep(String _gebruiksgroep) throws Exception
	{
		if ( _gebruiksgroep == null ) _gebruiksgroep = "";
		// Same rules as the other key String setters; preSet runs before the assignment so the key
		// image still holds the old value.
		if ( _gebruiksgroep.equals(getGebruiksgroep()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		gebruiksgroep = _gebruiksgroep;
	
		autoUpdate();
	} //setGebruiksgroep
	 		
	public void setFactuurnummer(long _factuurnummer) throws Exception
	{
		// Primitive comparison; the getter still runs assureStorage, which may insert an unstored
		// object.
		if ( _factuurnummer == getFactuurnummer() ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		factuurnummer = _factuurnummer;
	
		autoUpdate();
	} //setFactuurnummer
	 		
	public void setMailTimeStamp(Timestamp _mailTimeStamp) throws Exception
	{
		// Unlike the String setters, null is kept as null; the setter only returns early when old
		// and new are both null or equal.
		if ( _mailTimeStamp == null ) { if ( getMailTimeStamp() == null ) return; }
		else if ( _mailTimeStamp.equals(getMailTimeStamp()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		mailTimeStamp = _mailTimeStamp;
	
		autoUpdate();
	} //setMailTimeStamp
	 		
	public void setFromAddress(String _fromAddress) throws Exception
	{
		// Non-key setter: the getter does not call assureStorage, so no insert happens during the
		// comparison.
		if ( _fromAddress == null ) _fromAddress = "";
		if ( _fromAddress.equals(getFromAddress()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		fromAddress = _fromAddress;
	
		autoUpdate();
	} //setFromAddress
	 		
	public void setToAddress(String _toAddress) throws Exception
	{
		if ( _toAddress == null ) _toAddress = "";
		// Compared after trimming the current value, like the other String setters.
		if ( _toAddress.equals(getToAddress()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		toAddress = _toAddress;
	
		autoUpdate();
	} //setToAddress
	 		
	public void setCCAddress(String _cCAddress) throws Exception
	{
		if ( _cCAddress == null ) _cCAddress = "";
		// Same null-to-"" replacement as the other String setters.
		if ( _cCAddress.equals(getCCAddress()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		cCAddress = _cCAddress;
	
		autoUpdate();
	} //setCCAddress
	 		
	public void setBCCAddress(String _bCCAddress) throws Exception
	{
		if ( _bCCAddress == null ) _bCCAddress = "";
		// Same comparison and save sequence as setCCAddress.
		if ( _bCCAddress.equals(getBCCAddress()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		bCCAddress = _bCCAddress;
	
		autoUpdate();
	} //setBCCAddress
	 		
	public void setSubject(String _subject) throws Exception
	{
		if ( _subject == null ) _subject = "";
		// Same null-to-"" replacement and trimmed comparison as the other String setters.
		if ( _subject.equals(getSubject()) ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		subject = _subject;
	
		autoUpdate();
	} //setSubject
	 		
	public void setImportance(boolean _importance) throws Exception
	{
		// Primitive comparison; the getter has no storage side effect.
		if ( _importance == getImportance() ) return;
		
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
		importance = _importance;
	
		autoUpdate();
	} //setImportance
	 		
	public void setMailBody(String _mailBody) throws Exception
	{
		// Compares with the decoded current body, so the stored bytes are deserialized on every
		// call to this setter.
		if ( _mailBody == null ) { if ( getMailBody() == null ) return; }
			else if ( _mailBody.equals(getMailBody()) ) return;
	
		//----------------------------------------------
		//If not set, set transaction image now!
		//----------------------------------------------
	
		preSet();
		
		//----------------------------------------------
		//Set value
		//----------------------------------------------
	
        if ( _mailBody == null ) mailBody = null; 
        else
        {
			// Serializes the String with Java object serialization; getMailBody reverses this with
			// readObject.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(_mailBody);
			out.flush();
			out.close();
			mailBody = bos.toByteArray(); 
		}
	
		autoUpdate();
	} //setMailBody
	 		

	/**
	 * initializes this implementation class with default values.
	 * Numeric values are set to 0, booleans to false and String values are set to "".
	 */
	 private void initializeTheImplementationClass() throws Exception
	 {
		// mailTimeStamp and mailBody are not reset here; in loadData both are overwritten right
		// after.
		dataOmgeving = "";
		administratie = "";
		gebruiksgroep = "";
		factuurnummer = 0;
		fromAddress = "";
		toAddress = "";
		cCAddress = "";
		bCCAddress = "";
		subject = "";
		importance = false;
	 }
	
	/**
	 * Clears the relation cache and the deferral, then restores only the key image, the key fields
	 * when asked, and the stored/deleted flags; non-key fields keep their current values. Without
	 * a transaction snapshot only the first two steps happen.
	 */
	public void rollback(boolean includeBOFields) throws Exception
	{
		if (relationalCache != null) relationalCache.clear();

		updateDefered = false;

		if ( transactionImage == null ) return;

		// The key image is rebuilt from the snapshot, so the next UPDATE searches for the row
		// under the key it had when the transaction began.
		if ( currentDBImage == null ) currentDBImage = new DBImage();
		currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
		currentDBImage.administratie = transactionImage.dbImage.administratie;
		currentDBImage.gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
		currentDBImage.factuurnummer = transactionImage.dbImage.factuurnummer;
		currentDBImage.mailTimeStamp = transactionImage.dbImage.mailTimeStamp;

		if ( includeBOFields )
		{
			dataOmgeving = transactionImage.dbImage.dataOmgeving;
			administratie = transactionImage.dbImage.administratie;
			gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
			factuurnummer = transactionImage.dbImage.factuurnummer;
			mailTimeStamp = transactionImage.dbImage.mailTimeStamp;
		}

		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
       
		participatingInTransaction = false;
		// An object whose insert is undone is not stored any more, so it is taken out of the
		// persistence cache.
		if ( !stored ) DBPersistenceManager.removeFromCache(this);
	}
	/**
	 * Called by the transaction; a deleted object leaves the cache, any other object copies its
	 * key image into the snapshot so the next transaction starts from the committed state.
	 */
	public void commit() throws Exception
	{
		if ( deleted ) DBPersistenceManager.removeFromCache(this);
		else
		{
			// Captures the key image first if none exists, since updateTransactionImage reads
			// currentDBImage.
			if ( currentDBImage == null ) updateDBImage();
			updateTransactionImage(true);
		}

		participatingInTransaction = false;
		updateDefered = false;
	}
	/**
	 * Copies the current key fields into the image, then takes the transaction snapshot only if
	 * none exists yet, so the first image of a transaction stays its rollback point.
	 */
	protected void updateDBImage() throws Exception
	{
		if ( currentDBImage == null ) currentDBImage = new DBImage();

		currentDBImage.dataOmgeving = dataOmgeving;
		currentDBImage.administratie = administratie;
		currentDBImage.gebruiksgroep = gebruiksgroep;
		currentDBImage.factuurnummer = factuurnummer;
		currentDBImage.mailTimeStamp = mailTimeStamp;
		updateTransactionImage();
	}

	/**
	 * Returns the reference to the metadata.
	 */
	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}
	//======================================================
	// Save/Delete/Quality control
	//======================================================

	/**
	 * Marks this instance as dirty and saves it, unless the update is deferred or on hold.
	 *
	 */
	private void autoUpdate() throws Exception
	{
		// Suppressed during construction so constructor setters do not write.
		if (underConstruction) return;

		if ( deleted ) throw new InvalidStateException("MailHistory is deleted!");

		// Set before the save decision, so a held or deferred change is still seen as pending by
		// save.
		dirty = true;

		// deferUpdate runs first and may register the object with the transaction as a side
		// effect; only when it returns false does holdUpdate decide whether to save now.
		if ( !deferUpdate() ) if (!holdUpdate) save();
	}
	    public boolean isDeleted(){
		return deleted;
	}
	/**
	 * Returns the unique DB Identifier as defined at Datasource configuration.
	 */
	public int getDBId()
	{
		return dbd.getDBId(); 
	}
	
	public DBData getDBData()
	{
		return dbd;
	}
	/***
	 * Stores this instance when it is not stored yet and no update is deferred.
	 */
	public void assureStorage() throws Exception
	{
		// Only an unstored object without a deferred save is stored; stored or deferred objects
		// pass straight through.
		if ( !stored && !updateDefered )
		{
			// holdUpdate is cleared for the call so that the insert happens even inside set, then
			// restored.
			boolean pre=holdUpdate;
			holdUpdate = false; //resolve this status if it is in hold
			autoUpdate();
			holdUpdate = pre;  //restore this status
			return;
		}
	}
	

	
	//======================================================================
	/**
	 * Removes this persistent instance from the data source and marks it as deleted.
	 */
	public void delete() throws Exception
	{
		// A second delete does nothing; an unstored object is only flagged, without any database
		// call.
		if ( deleted ) return;
		//If the object is already stored in the database, delete the object
		//from the database as well. Otherwise, just remove it from memory.
		if ( stored )
		{
		
           ConnectionProvider provider = getConnectionProvider();
           // Ensures the key image exists and that the transaction has a snapshot, so the key sent
           // below is the last stored one and rollback can undo the flag.
           if ( currentDBImage == null ) updateDBImage(); else updateTransactionImage();
           // Registering lets commit remove the object from the cache; clearing the deferral keeps
           // the transaction from treating it as a pending save.
           if ( !participatingInTransaction && provider instanceof AtomicDBTransaction )    //Register for commit
           {
        	   ((AtomicDBTransaction)provider).addListener(this);
     	    	participatingInTransaction = true;
     	    	updateDefered = false;
           }
           
           
			// The key is built from the stored image, not from the current field values.
			MailHistoryPK key = new MailHistoryPK();
			// Trimmed like the getters' values.
			key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
			key.setAdministratie(trim(currentDBImage.administratie));
			key.setGebruiksgroep(trim(currentDBImage.gebruiksgroep));
			key.setFactuurnummer(currentDBImage.factuurnummer);
			key.setMailTimeStamp(currentDBImage.mailTimeStamp);
			//Always use a manager instance to access the application/module datasource
			((MailHistoryManager_Impl)MailHistoryManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
			
		}
		// Set even if the object was never stored, so any later setter that changes a value or
		// save throws.
		deleted = true;
	}
    protected boolean isCachedRelation(String relation)
    {
      // True only when the relation name is present, even if the cached value is null.
      return (relationalCache == null) ? false:relationalCache.containsKey(relation);
    }
    public Object addCachedRelationObject(String relation, Object object)
    {
		// With caching turned off the object is returned unchanged and nothing is stored.
		if (!cacheRelations) return object;

		if (relationalCache == null) relationalCache = new HashMap();
		if (object instanceof ArrayListImpl) ((ArrayListImpl)object).fixate();
      	relationalCache.put(relation,object);
      	return object;
    }
    protected Object getCachedRelationObject(String relation)
    {
      	// Deleted entries are filtered on every read instead of being evicted.
      	if (relationalCache == null) return null;
      	Object o=relationalCache.get(relation); //null safe
      	if (o instanceof BusinessObject_Impl)
      	{
        	// A cached object that has since been deleted reads as null.
        	return (((BusinessObject_Impl)o).isDeleted()) ? null:o;
      	}
      	else if (o instanceof ArrayListImpl)
      	{
        	// Works on a base copy, so removing deleted entries leaves the cached list unchanged.
        	ArrayList list=((ArrayListImpl)o).getBaseCopy();
        	for (int x=0;x<list.size();x++)
        	{
          		// Stepping x back after a removal keeps the next element from being skipped: for
          		// [a, b(deleted), c], b is removed at x=1, x returns to 0 and the loop goes on
          		// with c at index 1.
          		if (((BusinessObject_Impl)list.get(x)).isDeleted()) list.remove(x--);
        	}
        	return list;
      	}
      	return o;
    }
    public void clearCachedRelation(String relation)
    {
      // Missing names and an absent cache are both ignored.
      if (relationalCache != null) relationalCache.remove(relation);
    }

	//======================================================= INTERFACE
	

	/**
	 * refresh the data of this instance with the data of the current persistent instance if this is available (otherwise, a DeletedException is thrown)
	 */
	public void refreshData() throws Exception
	{
		// First save any changes
		save();

		// Remove relational cache (because objects may be deleted)
		relationalCache = null;
		ResultSet rs = null;

		try
		{
		    // The key comes from getPrimaryKey and is therefore trimmed; a FinderException here is
		    // turned into DeletedException.
		    rs = ((MailHistoryManager_Impl)MailHistoryManager_Impl.getInstance(dbd)).getResultSet((MailHistoryPK)getPrimaryKey());
			loadData(rs);
		}
		catch (FinderException e)
		{
			throw new DeletedException("Deleted by other user");
		}
		finally
		{
			// loadData does not close the ResultSet, so it is closed here, and a failure on close
			// is only logged.
			if (rs != null)
			{
				try
				{ rs.close(); }
				catch (Exception e) { Log.error(e.getMessage()); }
			}
		}
	}
	//======================================================
	// Overwrites of default methods
	//======================================================
	
	public int hashCode()
	{

			// Computed once from dbId and the five key fields read directly, untrimmed and without
			// assureStorage; later key changes do not alter the cached value, and a computed value
			// of 0 is recomputed on each call.
			if (hashCode == 0)
			{
				//==========================
            	//Generate specific hashcode
				//==========================
	            try
                {
	                hashCode = new String("786409765_"+ dbd.getDBId()+dataOmgeving+administratie+gebruiksgroep+factuurnummer+mailTimeStamp).hashCode();
    
                } catch (Exception e)
                {
                	// hashCode cannot throw checked exceptions, so a failure is rethrown unchecked
                	// with its message only.
                	throw new RuntimeException(e.getMessage()); 
                }
			}
			return hashCode;

	}

	/**
	 * Fills the given bean, or a new one when null, through the getters, so strings are trimmed,
	 * the body is decoded and an unstored object is first stored by the key getters.
	 */
	private MailHistoryDataBean getDataBean(MailHistoryDataBean bean) throws Exception
	{

		if ( bean == null )
		{
			bean = new MailHistoryDataBean();
		}

		bean.setDataOmgeving(getDataOmgeving());
		bean.setAdministratie(getAdministratie());
		bean.setGebruiksgroep(getGebruiksgroep());
		bean.setFactuurnummer(getFactuurnummer());
		bean.setMailTimeStamp(getMailTimeStamp());
		bean.setFromAddress(getFromAddress());
		bean.setToAddress(getToAddress());
		bean.setCCAddress(getCCAddress());
		bean.setBCCAddress(getBCCAddress());
		bean.setSubject(getSubject());
		bean.setImportance(getImportance());
		bean.setMailBody(getMailBody());
		return bean;
	}
	/**
	 * returns a MailHistoryDataBean object containing the persistent values for this instance
	 */
	public MailHistoryDataBean getDataBean() throws Exception
	{
	 	// Same result as getMailHistoryDataBean; both create a fresh bean.
	 	return getDataBean(null);
	}
	/**
	 * returns a MailHistoryDataBean object containing the persistent values for this instance
	 */
	public MailHistoryDataBean getMailHistoryDataBean() throws Exception
	{
	 	return getDataBean(null);
	}
	/**
	 * Compares the five key fields through the getters (trimmed, and possibly storing either
	 * object), then the exact class and the database id; non-key fields do not take part.
	 */
	public boolean equals(Object object)
	{
		try
	    {
			if (object == null) return false;
			if ( !(object instanceof MailHistory_Impl) ) return false;

			MailHistory_Impl bo = (MailHistory_Impl)object;


			if ( bo.getDataOmgeving() == null )
			{
				if ( getDataOmgeving() != null ) return false;
			}
			else if ( !bo.getDataOmgeving().equals(getDataOmgeving()) ) return false;

			if ( bo.getAdministratie() == null )
			{
				if ( getAdministratie() != null ) return false;
			}
			else if ( !bo.getAdministratie().equals(getAdministratie()) ) return false;

			if ( bo.getGebruiksgroep() == null )
			{
				if ( getGebruiksgroep() != null ) return false;
			}
			else if ( !bo.getGebruiksgroep().equals(getGebruiksgroep()) ) return false;

				if ( bo.getFactuurnummer() != getFactuurnummer() ) return false;

			if ( bo.getMailTimeStamp() == null )
			{
				if ( getMailTimeStamp() != null ) return false;
			}
			else if ( !bo.getMailTimeStamp().equals(getMailTimeStamp()) ) return false;

			// Checked after the key fields, so a subclass with the same key still compares
			// unequal.
			if ( bo.getClass() != this.getClass() ) return false;

			if ( bo.getDBId() != getDBId() ) return false;

			return true;
		}
	    catch (Exception e)
	    {
	      // equals cannot throw checked exceptions, so a getter failure is rethrown unchecked.
	      throw new RuntimeException(e.getMessage()); 
		}
	}

	/**
	@see #set
	*/
	public void update(MailHistoryDataBean bean) throws Exception
	{
		set(bean);
	}
	/**
	 * sets all properties for this instance, based on a MailHistoryDataBean object
	 */
	public void set(MailHistoryDataBean bean) throws Exception
	{
		// One transaction check and key capture up front; with holdUpdate set, each setter then
		// only marks the object dirty instead of saving.
		preSet();
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
			// Key getters inside these setters still call assureStorage, which lifts the hold, so
			// an unstored object is inserted on the first key setter.
			setDataOmgeving(bean.getDataOmgeving());
			setAdministratie(bean.getAdministratie());
			setGebruiksgroep(bean.getGebruiksgroep());
			setFactuurnummer(bean.getFactuurnummer());
			setMailTimeStamp(bean.getMailTimeStamp());
			setFromAddress(bean.getFromAddress());
			setToAddress(bean.getToAddress());
			setCCAddress(bean.getCCAddress());
			setBCCAddress(bean.getBCCAddress());
			setSubject(bean.getSubject());
			setImportance(bean.getImportance());
			setMailBody(bean.getMailBody());
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// The previous hold state is restored even when a setter fails, so a nested set leaves
			// an outer hold in place.
			holdUpdate = pre;
		}
		// A single save covering all changed fields, unless deferred or held by an outer caller;
		// it runs even when no field changed, and then throws if the object was deleted.
		autoUpdate();
	}
	/**
	 * Updates the persistent instance with the current instance of this object. If its state is considered as non persistent, a new persistent instance will be inserted.
	 */
	public void save() throws Exception
	{
		// Deleted objects cannot be saved; after delete every save throws.
		if ( deleted ) throw new InvalidStateException(-1,"MailHistory is deleted!");

		if ( !stored )
		{
			// A clean stored object triggers neither branch, so save without changes makes no
			// database call.
			insert();
		}
		else if ( dirty )
		{
			update();
		}
		
			
		
		// A completed save ends any deferral, so the next change can defer again.
		updateDefered = false;
	}
	//======================================================
	// Persistence methods (insert/update)
	//======================================================

	private void update() throws Exception
	{  	
		
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		
		if ( provider instanceof AtomicDBTransaction )
		{
			// In a transaction the connection is requested for this object, which ties the write
			// to that transaction.
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		}
		else
		{
			dbc = provider.getConnection();
		}

		DBImage image = currentDBImage;

	    // The cache key differs by whether the stored key timestamp is null, because the SQL
	    // differs: "…save0" ends in IS NULL and "…save1" ends in = ?.
	    StringBuffer key = new StringBuffer("nl.braravel.billing.db.MailHistory.save");

	    key.append((image.mailTimeStamp	   == null) ? "0":"1");

	    try
		{
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());

			if ( prep == null )
			{
				prep = dbc.getPreparedStatement(key.toString(),

				// Setup the update SQL string

				" UPDATE " +
				provider.getPrefix() +
				pmd.getTableName(provider) +
				" SET " +
				pmd.getFieldName("DataOmgeving",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("Administratie",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("Gebruiksgroep",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("Factuurnummer",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("MailTimeStamp",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("FromAddress",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("ToAddress",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("CCAddress",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("BCCAddress",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("Subject",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("Importance",provider) +
				" = ? " +
				", " + 
				pmd.getFieldName("MailBody",provider) +
				" = ? " +
				" WHERE " +
				pmd.getFieldName("DataOmgeving",provider) +
				" = ? " +
				" AND  " +
				pmd.getFieldName("Administratie",provider) +
				" = ? " +
				" AND  " +
				pmd.getFieldName("Gebruiksgroep",provider) +
				" = ? " +
				" AND  " +
				pmd.getFieldName("Factuurnummer",provider) +
				" = ? " +
				" AND  " +
				pmd.getFieldName("MailTimeStamp",provider) +
				(image.mailTimeStamp == null ? " IS NULL" : " = ?")


        );
			}

            // Twelve SET values come first, then four or five key values, so with a null stored
            // timestamp there are 16 parameters, otherwise 17.
            int parmIndex  = 1;

			// New values
			prep.setObject(parmIndex++,dataOmgeving,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,administratie,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,gebruiksgroep,mapping.getJDBCTypeFor("String"));
			// Primitives are boxed because setObject takes an Object.
			prep.setObject(parmIndex++,new Long(factuurnummer),mapping.getJDBCTypeFor("long"));
	
			// A null timestamp is sent as setNull with the mapped type.
			if (mailTimeStamp == null ) 
			{
				prep.setNull(parmIndex++,mapping.getJDBCTypeFor("Timestamp"));
			}
			else
			{
				prep.setObject(parmIndex++,mailTimeStamp,mapping.getJDBCTypeFor("Timestamp"));
			}
			prep.setObject(parmIndex++,fromAddress,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,toAddress,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,cCAddress,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,bCCAddress,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,subject,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,new Boolean(importance),mapping.getJDBCTypeFor("boolean"));
	
			if (mailBody == null ) 
			{
				prep.setNull(parmIndex++,mapping.getJDBCTypeFor("byte[]"));
			}
			else
			{
				prep.setObject(parmIndex++,mailBody,mapping.getJDBCTypeFor("byte[]"));
			}

			// Key values as last stored in the database

			prep.setObject(parmIndex++,image.dataOmgeving,mapping.getJDBCTypeFor("String"));	
			prep.setObject(parmIndex++,image.administratie,mapping.getJDBCTypeFor("String"));	
			prep.setObject(parmIndex++,image.gebruiksgroep,mapping.getJDBCTypeFor("String"));	
			prep.setObject(parmIndex++,new Long(image.factuurnummer),mapping.getJDBCTypeFor("long"));

			// Skipped when the stored timestamp is null, matching the IS NULL form of the WHERE
			// clause.
			if ( image.mailTimeStamp != null ) prep.setObject(parmIndex++,image.mailTimeStamp,mapping.getJDBCTypeFor("Timestamp"));

			int n = prep.executeUpdate();

			// Zero rows means no row has the stored key any more; rollback(true) puts the key
			// fields and image back to the transaction snapshot before the UpdateException is
			// thrown.
			if (n == 0) // No update
			{
				//----------------------------------------------
				//Restore the transaction image
				//----------------------------------------------

                rollback(true);
				// The exception carries this object so the caller can identify the failed row.
				throw new UpdateException("MailHistory modified by other user!",this);
			}

			//----------------------------------------------
			//Explicit set transaction image
			//----------------------------------------------

            updateDBImage();
			// Only reached after a successful write; the image already holds the new key so the
			// next UPDATE looks for it.
			dirty = false;
			stored = true;

			//===================================================
			//Register for commit and rollback actions as needed
			//===================================================

			if ( provider instanceof AtomicDBTransaction )
			{
				//----------------------------------------------
				//Register for commit and rollback actions
				//----------------------------------------------

	    		if ( !participatingInTransaction )
	    		{
	    	    	((AtomicDBTransaction)provider).addListener(this);
                    participatingInTransaction = true;
	    		}
			}
		}
		catch (Exception e)
		{
			// Framework exceptions are passed on without logging; all others are logged, and both
			// are rethrown.
			if ( !(e instanceof JSQLException) )
			{
				Log.error(e.getMessage());
			}

			throw e;
		}
		finally
		{
			//===================================================
			//Cleanup
			//===================================================

			provider.returnConnection(dbc);
		}
	}
	private void insert() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();

		// Set before the connection is requested and reset to false if that or the insert fails.
		stored = true;

		DBConnection dbc;

		try
		{
			if ( provider instanceof AtomicDBTransaction ) 
			{
				dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
			}
			else
			{
				dbc = provider.getConnection();
			}
		}
		catch (Exception e)
		{
			stored = false;
			throw e;
		}

		try

		{

			PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailHistory.insert");

			if ( prep == null )
			{
				// Insert SQL does not depend on any null value, so one cached statement serves
				// every insert.
				prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailHistory.insert",

				// Setup the insert SQL string

				"INSERT INTO " +
				provider.getPrefix() +
				pmd.getTableName(provider) +
				" ( " +
				pmd.getFieldName("DataOmgeving",provider) +
				", " +
				pmd.getFieldName("Administratie",provider) +
				", " +
				pmd.getFieldName("Gebruiksgroep",provider) +
				", " +
				pmd.getFieldName("Factuurnummer",provider) +
				", " +
				pmd.getFieldName("MailTimeStamp",provider) +
				", " +
				pmd.getFieldName("FromAddress",provider) +
				", " +
				pmd.getFieldName("ToAddress",provider) +
				", " +
				pmd.getFieldName("CCAddress",provider) +
				", " +
				pmd.getFieldName("BCCAddress",provider) +
				", " +
				pmd.getFieldName("Subject",provider) +
				", " +
				pmd.getFieldName("Importance",provider) +
				", " +
				pmd.getFieldName("MailBody",provider) +
				") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"); }

			// Parameters 1 to 12 follow the column order of the INSERT list above; changing one
			// requires changing the other.
			prep.setObject(1,dataOmgeving,mapping.getJDBCTypeFor("String"));
			prep.setObject(2,administratie,mapping.getJDBCTypeFor("String"));
			prep.setObject(3,gebruiksgroep,mapping.getJDBCTypeFor("String"));
			prep.setObject(4,new Long(factuurnummer),mapping.getJDBCTypeFor("long"));

			if (mailTimeStamp == null )
			{
				prep.setNull(5,mapping.getJDBCTypeFor("Timestamp"));
			}
			else
			{
				prep.setObject(5,mailTimeStamp,mapping.getJDBCTypeFor("Timestamp"));
			}
			prep.setObject(6,fromAddress,mapping.getJDBCTypeFor("String"));


			prep.setObject(7,toAddress,mapping.getJDBCTypeFor("String"));


			prep.setObject(8,cCAddress,mapping.getJDBCTypeFor("String"));


			prep.setObject(9,bCCAddress,mapping.getJDBCTypeFor("String"));


			prep.setObject(10,subject,mapping.getJDBCTypeFor("String"));


			prep.setObject(11,new Boolean(importance),mapping.getJDBCTypeFor("boolean"));

			if (mailBody == null )
			{
				prep.setNull(12,mapping.getJDBCTypeFor("byte[]"));
			}
			else
			{
				prep.setObject(12,mailBody,mapping.getJDBCTypeFor("byte[]"));
			}
			// The row count is not examined; a failed insert surfaces only as an exception.
			prep.executeUpdate();

			// The transaction image records the object as new.
			stored = false;
			// With stored false during this call, a first transaction snapshot records the object
			// as unstored, so a rollback later removes it from the cache.
			updateDBImage();
			stored = true;

            dirty = false; 

			//=======================
			//Cache SObject
			//=======================

	    	DBPersistenceManager.cache(this);

			//=======================
			//Register for commit
			//=======================

			if ( provider instanceof AtomicDBTransaction )
	    	{
	    		// Registration lets commit and rollback reach this object; the flag keeps it from
	    		// being added twice.
	    		if ( !participatingInTransaction )
	    		{
	    	    	((AtomicDBTransaction)provider).addListener(this);
     	    		participatingInTransaction = true;
	    		}
	    	}

		}	catch (CreateException e) {	stored = false;	throw e; }
	    	catch (Exception e)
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
	/**
	 * Notification method for preSet()
	 *
	 */
	// Method is also called internally!!!

	public void preSet() throws Exception
	{
		// Constructors skip both the transaction check and the key capture.
		if ( underConstruction ) return;

		//==============================
		// Check for valid transaction
		//==============================

		validateProvider();
		
		//==============================
		//Set transaction image if needed
		//==============================

		if ( currentDBImage == null && stored )
		{
			updateDBImage();
		}
		// Marks dirty before the value changes; callers that return early never reach this.
		dirty = true;

	}
	private void validateProvider() throws Exception
	{
		// Providers that are not AtomicDBTransaction are accepted without checks.
		ConnectionProvider provider = getConnectionProvider();

		if ( provider instanceof AtomicDBTransaction )
		{
			if ( !((AtomicDBTransaction)provider).isActive() )
			{
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
		}
	}

	protected void updateTransactionImage() throws Exception
	{
		updateTransactionImage(false);
	}
	/**
	 * Acts only for transactional providers; without the flag it fills the snapshot just once,
	 * with it the snapshot is overwritten. It reads currentDBImage, which each caller has made
	 * non-null.
	 */
	protected void updateTransactionImage(boolean update) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();

		if ( (transactionImage == null || update) && provider instanceof AtomicDBTransaction )
		{
			if ( transactionImage == null ) transactionImage = new MailHistory_Impl.TransactionImage();
			if ( transactionImage.dbImage == null ) transactionImage.dbImage = new MailHistory_Impl.DBImage();

			transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
			transactionImage.dbImage.administratie = currentDBImage.administratie;
			transactionImage.dbImage.gebruiksgroep = currentDBImage.gebruiksgroep;
			transactionImage.dbImage.factuurnummer = currentDBImage.factuurnummer;
			transactionImage.dbImage.mailTimeStamp = currentDBImage.mailTimeStamp;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}

	
    /**
     * Defers only when deferred updates are configured and the provider is an AtomicDBTransaction;
     * the object registers once and stays deferred until save, commit or rollback clears the flag.
     */
    protected boolean deferUpdate() throws Exception 
    { 
		if ( !deferUpdates ) return false;

    	if ( !updateDefered )
    	{
	    	ConnectionProvider provider = getConnectionProvider();

	    	if ( provider instanceof AtomicDBTransaction )
	    	{
	        	((AtomicDBTransaction)provider).setDeferedForUpdate(this);
            	updateDefered = true;
	    	}
    	}

    	return updateDefered; 
    }

	/**
	 * Holds only the five key fields, the values needed to find the row again.
	 */
	private final static class DBImage implements Serializable
	{
		//Primary keys
		private String dataOmgeving; 
		private String administratie; 
		private String gebruiksgroep; 
		private long factuurnummer; 
		private Timestamp mailTimeStamp; 

	}

	/**
	 * Rollback point for one transaction: the key image plus the stored and deleted flags at that
	 * time.
	 */
	private final static class TransactionImage implements Serializable
	{
		private MailHistory_Impl.DBImage dbImage;
		boolean stored;
		boolean deleted;
	}
}
