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

import nl.braravel.billing.db.MailAgentSettings;
import nl.braravel.billing.db.MailAgentSettingsDataBean;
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
 * MailAgentSettings is the IBS JSQL implementation class of the IBS JSQL Business Object  
 */
public class MailAgentSettings_Impl implements MailAgentSettings, BusinessObject_Impl, DBTransactionListener {

	/**
	 * Name of the application MailAgentSettings belongs to.
	 */
	private static final String APPLICATION = "billing";

	/**
	 *  The unique PersistenceMetaData manager for MailAgentSettings
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataMailAgentSettings.getInstance();

	/**
	 *  The DBMappingAttributeAccessor used by this class
	 */
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();

	/**
	 * Indicates if debug logging is enabled
	 */
	protected final static boolean verbose = Log.debug();

	/**
	 * The DOMImplementation to use for this BusinessObject (is null if XML is disabled)
	 */
	protected final static DOMImplementation domImplementation = DBConfig.getDOMImplementation();

	/**
	 * Indication if BO will update DB immediately on preSet() and set() 
	 */
	protected final static boolean autoUpdate = true;

	/**
	 * If this is true, updates are not flushed to the DB immediately but
	 * registered with the transaction of the current connection provider
	 * and flushed when that transaction is committed or rolled back.
	 */
	protected final static boolean deferUpdates = DBConfig.getDeferUpdates();

	/**
	 * Indicates if relation objects are cached in this BusinessObject.
	 */
	protected final static boolean cacheRelations = DBConfig.getCacheObjectRelations();

	/**
	 * Indicates if an update is defered
	 */
	protected boolean updateDefered;

	/**
	 * hold update is to prevent multiple updates at once. implementations should
	 * set to true to calulate a multitude of changes and update once to prevent
	 * multiple updates in the database
	 */
	protected boolean holdUpdate;

	/**
	 * BusinessObject status flags
	 */
	protected boolean dirty, stored, deleted, underConstruction, participatingInTransaction;
	
	/**
	 * Cached HashCode
	 */
	protected int hashCode;

	/**
	 * A cache for relation objects. Any updates are NOT reflected in these objects
	 */
	protected transient HashMap relationalCache;

	/**
	 * version of BO for rollback mechanism
	 */
	private TransactionImage transactionImage;

	/**
	 * Image of the key fields as stored in the database
	 */
	private DBImage currentDBImage;

	/**
	 *  The DBData used by our DBProvider
	 */
	protected DBData dbd;

	/**
	 *  BusinessObject's BO fields...
	 */
	protected String dataOmgeving;
	protected byte[] parameters;
	protected byte[] runSchedule;
	protected boolean active;
	protected Timestamp lastStatusChange;
	protected Timestamp lastRunTime;
	protected String userId;
	protected String mailadresVerzender;
	protected String mailadresVerzenderWeergave;
	protected String mailadresAfgekeurd;
	protected int mailTemplateNogTeAccorderen;
	protected int mailTemplateAfgekeurd;
	protected int mailTemplateDoorgestuurd;
	protected boolean verzendenBijNogTeAccorderen;
	protected boolean verzendenBijAfgekeurd;

	protected MailAgentSettings_Impl() throws Exception {
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected MailAgentSettings_Impl(DBData _dbd) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
	}

	protected MailAgentSettings_Impl(DBData _dbd, String _dataOmgeving) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
		try {
			underConstruction = true;
			setDataOmgeving(_dataOmgeving);
		} finally {
			underConstruction = false;
		}
	}

	protected MailAgentSettings_Impl(DBData _dbd, MailAgentSettingsDataBean bean) throws Exception {
		dbd = _dbd;
		// Only the exact bean class is accepted; subclasses are refused by name comparison.
		if (!bean.getClass().getName().equals("nl.braravel.billing.db.MailAgentSettingsDataBean")) {
			throw new IllegalArgumentException("JSQL: Tried to instantiate MailAgentSettings with " + bean.getClass().getName() + "!! Use nl.braravel.billing.db.MailAgentSettingsDataBean instead !");
		}
		initializeTheImplementationClass();
		try {
			underConstruction = true;
			setDataOmgeving(bean.getDataOmgeving());
			setParameters(bean.getParameters());
			setRunSchedule(bean.getRunSchedule());
			setActive(bean.getActive());
			setLastStatusChange(bean.getLastStatusChange());
			setLastRunTime(bean.getLastRunTime());
			setUserId(bean.getUserId());
			setMailadresVerzender(bean.getMailadresVerzender());
			setMailadresVerzenderWeergave(bean.getMailadresVerzenderWeergave());
			setMailadresAfgekeurd(bean.getMailadresAfgekeurd());
			setMailTemplateNogTeAccorderen(bean.getMailTemplateNogTeAccorderen());
			setMailTemplateAfgekeurd(bean.getMailTemplateAfgekeurd());
			setMailTemplateDoorgestuurd(bean.getMailTemplateDoorgestuurd());
			setVerzendenBijNogTeAccorderen(bean.getVerzendenBijNogTeAccorderen());
			setVerzendenBijAfgekeurd(bean.getVerzendenBijAfgekeurd());
		} finally {
			underConstruction = false;
		}
	}

	/**
	 * Rows from a result set are marked stored, so the first change leads to an UPDATE rather than
	 * an INSERT.
	 */
	public MailAgentSettings_Impl(DBData _dbd, ResultSet rs) throws Exception {
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	/**
	 * Load data wil load and unpackage all data in ResultSet. ONLY to be used with a ResultSet
	 * used for creation of business object
	 */
	public void loadData(ResultSet rs) throws Exception {
		initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();

		dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving", provider));
		parameters = rs.getBytes(pmd.getFieldName("Parameters", provider));
		runSchedule = rs.getBytes(pmd.getFieldName("RunSchedule", provider));
		active = rs.getBoolean(pmd.getFieldName("Active", provider));
		lastStatusChange = rs.getTimestamp(pmd.getFieldName("LastStatusChange", provider));
		lastRunTime = rs.getTimestamp(pmd.getFieldName("LastRunTime", provider));
		userId = rs.getString(pmd.getFieldName("UserId", provider));
		mailadresVerzender = rs.getString(pmd.getFieldName("Mailadres verzender", provider));
		mailadresVerzenderWeergave = rs.getString(pmd.getFieldName("Mailadres verzender weergave", provider));
		mailadresAfgekeurd = rs.getString(pmd.getFieldName("Mailadres afgekeurd", provider));
		mailTemplateNogTeAccorderen = rs.getInt(pmd.getFieldName("MailTemplate nog te accorderen", provider));
		mailTemplateAfgekeurd = rs.getInt(pmd.getFieldName("MailTemplate afgekeurd", provider));
		mailTemplateDoorgestuurd = rs.getInt(pmd.getFieldName("MailTemplate doorgestuurd", provider));
		verzendenBijNogTeAccorderen = rs.getBoolean(pmd.getFieldName("Verzenden bij nog te accorderen", provider));
		verzendenBijAfgekeurd = rs.getBoolean(pmd.getFieldName("Verzenden bij afgekeurd", provider));
		// Clearing the image lets the next preSet capture the freshly loaded key as the key stored
		// in the database.
		currentDBImage = null;
	}

	/**
	 * Getters return trimmed strings, so a value with trailing blanks reads back without them and
	 * compares equal to the trimmed form.
	 */
	private String trim(String in) {
		return (in == null) ? in : in.trim();
	}

	/**
	 * returns the connection provider
	 */
	protected ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/**
	 * Get the unique primary key
	 */
	public Object getPrimaryKey() throws Exception {
		return (getDataOmgeving());
	}

	/**
	 * Get value from business object field DataOmgeving
	 */
	public String getDataOmgeving() throws Exception {
		// The key getter triggers assureStorage, so equals(), getPrimaryKey() and the setters'
		// equality checks can write a new object to the database.
		assureStorage();
		return trim(dataOmgeving);
	}

	/**
	 * Get value from business object field Parameters
	 */
	public String getParameters() throws Exception {
		String obj = null;
		// An absent or empty blob reads as null; otherwise the blob holds a serialized String, and
		// the cast fails if it holds anything else.
		if (parameters != null && parameters.length > 0) {
			ByteArrayInputStream bis = new ByteArrayInputStream(parameters);
			ObjectInputStream in = new ObjectInputStream(bis);
			obj = (String) in.readObject();
			in.close();
		}
		return obj;
	}

	/**
	 * Get value from business object field RunSchedule
	 */
	public String getRunSchedule() throws Exception {
		String obj = null;
		if (runSchedule != null && runSchedule.length > 0) {
			ByteArrayInputStream bis = new ByteArrayInputStream(runSchedule);
			ObjectInputStream in = new ObjectInputStream(bis);
			obj = (String) in.readObject();
			in.close();
		}
		return obj;
	}

	/**
	 * Get value from business object field Active
	 */
	public boolean getActive() throws Exception {
		return active;
	}

	/**
	 * Get value from business object field LastStatusChange
	 */
	public Timestamp getLastStatusChange() throws Exception {
		return lastStatusChange;
	}

	/**
	 * Get value from business object field LastRunTime
	 */
	public Timestamp getLastRunTime() throws Exception {
		return lastRunTime;
	}

	/**
	 * Get value from business object field UserId
	 */
	public String getUserId() throws Exception {
		return trim(userId);
	}

	/**
	 * Get value from business object field MailadresVerzender
	 */
	public String getMailadresVerzender() throws Exception {
		return trim(mailadresVerzender);
	}

	/**
	 * Get value from business object field MailadresVerzenderWeergave
	 */
	public String getMailadresVerzenderWeergave() throws Exception {
		return trim(mailadresVerzenderWeergave);
	}

	/**
	 * Get value from business object field MailadresAfgekeurd
	 */
	public String getMailadresAfgekeurd() throws Exception {
		return trim(mailadresAfgekeurd);
	}

	/**
	 * Get value from business object field MailTemplateNogTeAccorderen
	 */
	public int getMailTemplateNogTeAccorderen() throws Exception {
		return mailTemplateNogTeAccorderen;
	}

	/**
	 * Get value from business object field MailTemplateAfgekeurd
	 */
	public int getMailTemplateAfgekeurd() throws Exception {
		return mailTemplateAfgekeurd;
	}

	/**
	 * Get value from business object field MailTemplateDoorgestuurd
	 */
	public int getMailTemplateDoorgestuurd() throws Exception {
		return mailTemplateDoorgestuurd;
	}

	/**
	 * Get value from business object field VerzendenBijNogTeAccorderen
	 */
	public boolean getVerzendenBijNogTeAccorderen() throws Exception {
		return verzendenBijNogTeAccorderen;
	}

	/**
	 * Get value from business object field VerzendenBijAfgekeurd
	 */
	public boolean getVerzendenBijAfgekeurd() throws Exception {
		return verzendenBijAfgekeurd;
	}

	/**
	 * Set value in business object field DataOmgeving
	 */
	public void setDataOmgeving(String _dataOmgeving) throws Exception {
		// Null is stored as an empty string, so a key never reads back as null.
		if (_dataOmgeving == null) {
			_dataOmgeving = "";
		}
		// Comparing with the getter can insert a new object under its old key before the key
		// changes; the next save then updates that row by its image key.
		if (_dataOmgeving.equals(getDataOmgeving())) {
			return;
		}
		preSet();
		dataOmgeving = _dataOmgeving;
		autoUpdate();
	}

	/**
	 * Set value in business object field Parameters
	 */
	public void setParameters(String _parameters) throws Exception {
		// Null and stored null compare equal, so setting null twice writes nothing.
		if (_parameters == null ? getParameters() == null : (_parameters.equals(getParameters()))) {
			return;
		}
		preSet();
		if (_parameters == null) {
			parameters = null;
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(_parameters);
			out.flush();
			out.close();
			// The value is stored as Java object serialization of the String, not as its
			// characters.
			parameters = bos.toByteArray();
		}
		autoUpdate();
	}

	/**
	 * Set value in business object field RunSchedule
	 */
	public void setRunSchedule(String _runSchedule) throws Exception {
		if (_runSchedule == null ? getRunSchedule() == null : (_runSchedule.equals(getRunSchedule()))) {
			return;
		}
		preSet();
		if (_runSchedule == null) {
			runSchedule = null;
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(_runSchedule);
			out.flush();
			out.close();
			runSchedule = bos.toByteArray();
		}
		autoUpdate();
	}

	/**
	 * Set value in business object field Active
	 */
	public void setActive(boolean _active) throws Exception {
		if (_active == getActive()) {
			return;
		}
		preSet();
		active = _active;
		autoUpdate();
	}

	/**
	 * Set value in business object field LastStatusChange
	 */
	public void setLastStatusChange(Timestamp _lastStatusChange) throws Exception {
		if (_lastStatusChange == null ? getLastStatusChange() == null : (_lastStatusChange.equals(getLastStatusChange()))) {
			return;
		}
		preSet();
		lastStatusChange = _lastStatusChange;
		autoUpdate();
	}

	/**
	 * Set value in business object field LastRunTime
	 */
	public void setLastRunTime(Timestamp _lastRunTime) throws Exception {
		if (_lastRunTime == null ? getLastRunTime() == null : (_lastRunTime.equals(getLastRunTime()))) {
			return;
		}
		preSet();
		lastRunTime = _lastRunTime;
		autoUpdate();
	}

	/**
	 * Set value in business object field UserId
	 */
	public void setUserId(String _userId) throws Exception {
		if (_userId == null) {
			_userId = "";
		}
		if (_userId.equals(getUserId())) {
			return;
		}
		preSet();
		userId = _userId;
		autoUpdate();
	}

	/**
	 * Set value in business object field MailadresVerzender
	 */
	public void setMailadresVerzender(String _mailadresVerzender) throws Exception {
		if (_mailadresVerzender == null) {
			_mailadresVerzender = "";
		}
		if (_mailadresVerzender.equals(getMailadresVerzender())) {
			return;
		}
		preSet();
		mailadresVerzender = _mailadresVerzender;
		autoUpdate();
	}

	/**
	 * Set value in business object field MailadresVerzenderWeergave
	 */
	public void setMailadresVerzenderWeergave(String _mailadresVerzenderWeergave) throws Exception {
		if (_mailadresVerzenderWeergave == null) {
			_mailadresVerzenderWeergave = "";
		}
		if (_mailadresVerzenderWeergave.equals(getMailadresVerzenderWeergave())) {
			return;
		}
		preSet();
		mailadresVerzenderWeergave = _mailadresVerzenderWeergave;
		autoUpdate();
	}

	/**
	 * Set value in business object field MailadresAfgekeurd
	 */
	public void setMailadresAfgekeurd(String _mailadresAfgekeurd) throws Exception {
		if (_mailadresAfgekeurd == null) {
			_mailadresAfgekeurd = "";
		}
		if (_mailadresAfgekeurd.equals(getMailadresAfgekeurd())) {
			return;
		}
		preSet();
		mailadresAfgekeurd = _mailadresAfgekeurd;
		autoUpdate();
	}

	/**
	 * Set value in business object field MailTemplateNogTeAccorderen
	 */
	public void setMailTemplateNogTeAccorderen(int _mailTemplateNogTeAccorderen) throws Exception {
		if (_mailTemplateNogTeAccorderen == getMailTemplateNogTeAccorderen()) {
			return;
		}
		preSet();
		mailTemplateNogTeAccorderen = _mailTemplateNogTeAccorderen;
		autoUpdate();
	}

	/**
	 * Set value in business object field MailTemplateAfgekeurd
	 */
	public void setMailTemplateAfgekeurd(int _mailTemplateAfgekeurd) throws Exception {
		if (_mailTemplateAfgekeurd == getMailTemplateAfgekeurd()) {
			return;
		}
		preSet();
		mailTemplateAfgekeurd = _mailTemplateAfgekeurd;
		autoUpdate();
	}

	/**
	 * Set value in business object field MailTemplateDoorgestuurd
	 */
	public void setMailTemplateDoorgestuurd(int _mailTemplateDoorgestuurd) throws Exception {
		if (_mailTemplateDoorgestuurd == getMailTemplateDoorgestuurd()) {
			return;
		}
		preSet();
		mailTemplateDoorgestuurd = _mailTemplateDoorgestuurd;
		autoUpdate();
	}

	/**
	 * Set value in business object field VerzendenBijNogTeAccorderen
	 */
	public void setVerzendenBijNogTeAccorderen(boolean _verzendenBijNogTeAccorderen) throws Exception {
		if (_verzendenBijNogTeAccorderen == getVerzendenBijNogTeAccorderen()) {
			return;
		}
		preSet();
		verzendenBijNogTeAccorderen = _verzendenBijNogTeAccorderen;
		autoUpdate();
	}

	/**
	 * Set value in business object field VerzendenBijAfgekeurd
	 */
	public void setVerzendenBijAfgekeurd(boolean _verzendenBijAfgekeurd) throws Exception {
		if (_verzendenBijAfgekeurd == getVerzendenBijAfgekeurd()) {
			return;
		}
		preSet();
		verzendenBijAfgekeurd = _verzendenBijAfgekeurd;
		autoUpdate();
	}

	private void initializeTheImplementationClass() throws Exception {
		dataOmgeving = "";
		active = false;
		userId = "";
		mailadresVerzender = "";
		mailadresVerzenderWeergave = "";
		mailadresAfgekeurd = "";
		mailTemplateNogTeAccorderen = 0;
		mailTemplateAfgekeurd = 0;
		mailTemplateDoorgestuurd = 0;
		verzendenBijNogTeAccorderen = false;
		verzendenBijAfgekeurd = false;
	}

	/**
	 * Update DB image with current Business Object Fields
	 */
	protected void updateDBImage() throws Exception {
		if (currentDBImage == null) {
			currentDBImage = new DBImage();
		}
		// Only the key is kept in the image, since only the WHERE clause of the update needs the
		// old value.
		currentDBImage.dataOmgeving = dataOmgeving;

		updateTransactionImage(); 
	}

	/**
	* autoUpdate is called AFTER setting the field; it marks the object
	* dirty and saves it unless the update is deferred or held.
	*/
	private void autoUpdate() throws Exception {
		// During construction setters only fill fields; nothing is written until the object is
		// saved or its key is read.
		if (underConstruction) {
			return;
		}
		if (deleted) {
			throw new InvalidStateException("MailAgentSettings is deleted!");
		}

		dirty = true;
		if (!deferUpdate()) {
			// A deferred update waits till the transaction commits or rolls back
			if (!holdUpdate) {
				save();
			}
		}
	}

	public void assureStorage() throws Exception {
		// Reading the key of an object that was never saved forces an insert, even inside set()
		// where holdUpdate is true; a pending deferred update skips this because the transaction
		// will save it.
		if (!stored && !updateDefered) {
			boolean pre = holdUpdate;
			// holdUpdate is cleared just for this call and then restored, so a held sequence still
			// forces the first insert.
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
		}
	}

	/**
	 * Deletes record from database
	 */
	public void delete() throws Exception {
		if (deleted) {
			return;
		}
		// An object never stored is only flagged deleted; a stored one is removed through the
		// manager by its stored key (currentDBImage).
		if (stored) {
			ConnectionProvider provider = getConnectionProvider();
			if (currentDBImage == null) {
				updateDBImage();
			} else {
				updateTransactionImage();
			}
			// Joining the transaction here lets commit drop the deleted object from the cache and
			// rollback restore it.
			if (!participatingInTransaction && (provider instanceof AtomicDBTransaction)) {
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true;
				updateDefered = false;
			}
			((MailAgentSettingsManager_Impl) MailAgentSettingsManager_Impl.getInstance(dbd)).removeByPrimaryKey(trim(currentDBImage.dataOmgeving));
		}
		deleted = true;
	}

	/**
	 * Refreshes data from resultset.
	 */
	public void refreshData() throws Exception {
		// Pending changes are written first so the reload does not drop them; a missing row then
		// surfaces as DeletedException.
		save();
		relationalCache = null;
		ResultSet rs = null;
		try {
			// getResultSet is given the current key; with an unsaved key change that key already
			// matches the saved row after save().
			rs = ((MailAgentSettingsManager_Impl) MailAgentSettingsManager_Impl.getInstance(dbd)).getResultSet((String) getPrimaryKey());
			loadData(rs);
		} catch (FinderException e) {
			//original not found throw exception
			throw new DeletedException("Deleted by other user");
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					Log.error(e.getMessage());
				}
			}
		}
	}

	public int hashCode() {
		if (hashCode == 0) {
			try {
				// The hash depends on the database id and key and is cached on first use; a key
				// change afterwards does not change it. A hash that happens to be 0 is recomputed
				// on every call.
				hashCode = new String("1986781721_" + dbd.getDBId() + dataOmgeving).hashCode();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode;
	}

	/**
	 * Get MailAgentSettingsDataBean filed with the values retrieved from MailAgentSettings
	 *
	 * @see nl.braravel.billing.db.MailAgentSettings
	 * @return MailAgentSettingsDataBean
	 */
	public MailAgentSettingsDataBean getDataBean() throws Exception {
		return getDataBean(null);
	}

	/**
	 * Get MailAgentSettingsDataBean filed with the values retrieved from MailAgentSettings
	 * @see nl.braravel.billing.db.MailAgentSettings
	 * @return MailAgentSettingsDataBean
	 */
	public MailAgentSettingsDataBean getMailAgentSettingsDataBean() throws Exception {
		return getDataBean(null);
	}

	private MailAgentSettingsDataBean getDataBean(MailAgentSettingsDataBean bean) throws Exception {
		if (bean == null) {
			bean = new MailAgentSettingsDataBean();
		}
		bean.setDataOmgeving(getDataOmgeving());
		bean.setParameters(getParameters());
		bean.setRunSchedule(getRunSchedule());
		bean.setActive(getActive());
		bean.setLastStatusChange(getLastStatusChange());
		bean.setLastRunTime(getLastRunTime());
		bean.setUserId(getUserId());
		bean.setMailadresVerzender(getMailadresVerzender());
		bean.setMailadresVerzenderWeergave(getMailadresVerzenderWeergave());
		bean.setMailadresAfgekeurd(getMailadresAfgekeurd());
		bean.setMailTemplateNogTeAccorderen(getMailTemplateNogTeAccorderen());
		bean.setMailTemplateAfgekeurd(getMailTemplateAfgekeurd());
		bean.setMailTemplateDoorgestuurd(getMailTemplateDoorgestuurd());
		bean.setVerzendenBijNogTeAccorderen(getVerzendenBijNogTeAccorderen());
		bean.setVerzendenBijAfgekeurd(getVerzendenBijAfgekeurd());
		return bean;
	}

	public boolean equals(Object object) {
		try {
			if (object == null || !(object instanceof MailAgentSettings_Impl)) {
				return false;
			}
			MailAgentSettings_Impl bo = (MailAgentSettings_Impl) object;
			if (bo.getDataOmgeving() == null) {
				if (getDataOmgeving() != null) {
					return false;
				}
			} else if (!bo.getDataOmgeving().equals(getDataOmgeving())) {
				return false;
			}
			// Objects are equal only with the same key, the exact same class and the same database
			// id.
			if (bo.getClass() != this.getClass()) {
				return false;
			}
			if (bo.getDBId() == getDBId()) {
				return true;
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		return false;
	}

	/**
	 * Update MailAgentSettings BO with fields in MailAgentSettingsDataBean
	 */
	public void update(MailAgentSettingsDataBean bean) throws Exception {
		set(bean);
	}

	/**
	 * Set BO fields with fields in MailAgentSettingsDataBean
	 */
	public void set(MailAgentSettingsDataBean bean) throws Exception {
		// preSet runs first so the DB image holds the old key before any field changes.
		preSet();
		boolean pre = holdUpdate;
		try {
			// All setters run with holdUpdate so the bean is written with one statement after the
			// loop instead of one per changed field.
			holdUpdate = true;
			setDataOmgeving(bean.getDataOmgeving());
			setParameters(bean.getParameters());
			setRunSchedule(bean.getRunSchedule());
			setActive(bean.getActive());
			setLastStatusChange(bean.getLastStatusChange());
			setLastRunTime(bean.getLastRunTime());
			setUserId(bean.getUserId());
			setMailadresVerzender(bean.getMailadresVerzender());
			setMailadresVerzenderWeergave(bean.getMailadresVerzenderWeergave());
			setMailadresAfgekeurd(bean.getMailadresAfgekeurd());
			setMailTemplateNogTeAccorderen(bean.getMailTemplateNogTeAccorderen());
			setMailTemplateAfgekeurd(bean.getMailTemplateAfgekeurd());
			setMailTemplateDoorgestuurd(bean.getMailTemplateDoorgestuurd());
			setVerzendenBijNogTeAccorderen(bean.getVerzendenBijNogTeAccorderen());
			setVerzendenBijAfgekeurd(bean.getVerzendenBijAfgekeurd());
		} catch (Exception e) {
			throw e;
		} finally {
			// The previous hold state is restored even when a setter fails, so nested held updates
			// keep their own state.
			holdUpdate = pre;
		}
		// Runs after holdUpdate is restored, so it saves only when the caller holds no update of
		// its own.
		autoUpdate();
	}

	/**
	* Synchronizes MailAgentSettings to the DB
	* All changes to the Object will be reflected to the DB
	* Do NOT use an MailAgentSettings after is has been deleted
	*/
	public void save() throws Exception {
		if (deleted) {
			throw new InvalidStateException(-1, "MailAgentSettings is deleted!");
		}
		if (!stored) {
			insert();
		} else if (dirty) {
			update();
		}
		updateDefered = false;
	}

	private void update() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		DBImage image = currentDBImage;
		int n, parmIndex;
		StringBuffer key = new StringBuffer("nl.braravel.billing.db.MailAgentSettings.save");
		try {
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null) {
				prep = dbc.getPreparedStatement(key.toString(),
				" UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("DataOmgeving", provider) + " = ? " + ", " + pmd.getFieldName("Parameters", provider) + " = ? " + ", " + pmd.getFieldName("RunSchedule", provider) + " = ? " + ", " + pmd.getFieldName("Active", provider) + " = ? " + ", " + pmd.getFieldName("LastStatusChange", provider) + " = ? " + ", " + pmd.getFieldName("LastRunTime", provider) + " = ? " + ", " + pmd.getFieldName("UserId", provider) + " = ? " + ", " + pmd.getFieldName("Mailadres verzender", provider) + " = ? " + ", " + pmd.getFieldName("Mailadres verzender weergave", provider) + " = ? " + ", " + pmd.getFieldName("Mailadres afgekeurd", provider) + " = ? " + ", " + pmd.getFieldName("MailTemplate nog te accorderen", provider) + " = ? " + ", " + pmd.getFieldName("MailTemplate afgekeurd", provider) + " = ? " + ", " + pmd.getFieldName("MailTemplate doorgestuurd", provider) + " = ? " + ", " + pmd.getFieldName("Verzenden bij nog te accorderen", provider) + " = ? " + ", " + pmd.getFieldName("Verzenden bij afgekeurd", provider) + " = ? " + " WHERE " + pmd.getFieldName("DataOmgeving", provider) + " = ? ");
			}
			parmIndex = 1;
			prep.setObject(parmIndex++, dataOmgeving, mapping.getJDBCTypeFor("String"));
			if (parameters == null) {
				prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
			} else {
				prep.setObject(parmIndex++, parameters, mapping.getJDBCTypeFor("byte[]"));
			}
			if (runSchedule == null) {
				prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
			} else {
				prep.setObject(parmIndex++, runSchedule, mapping.getJDBCTypeFor("byte[]"));
			}
			prep.setObject(parmIndex++, new Boolean(active), mapping.getJDBCTypeFor("boolean"));
			if (lastStatusChange == null) {
				prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
			} else {
				prep.setObject(parmIndex++, lastStatusChange, mapping.getJDBCTypeFor("Timestamp"));
			}
			if (lastRunTime == null) {
				prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
			} else {
				prep.setObject(parmIndex++, lastRunTime, mapping.getJDBCTypeFor("Timestamp"));
			}
			prep.setObject(parmIndex++, userId, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, mailadresVerzender, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, mailadresVerzenderWeergave, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, mailadresAfgekeurd, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Integer(mailTemplateNogTeAccorderen), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Integer(mailTemplateAfgekeurd), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Integer(mailTemplateDoorgestuurd), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(verzendenBijNogTeAccorderen), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(verzendenBijAfgekeurd), mapping.getJDBCTypeFor("boolean"));
			// The WHERE clause matches the key as last written (the DB image), not the current
			// field, so a changed DataOmgeving updates the old row to the new key.
			prep.setObject(parmIndex++, image.dataOmgeving, mapping.getJDBCTypeFor("String"));
			n = prep.executeUpdate();
			// Zero rows updated means the row under the old key is gone or its key was changed
			// elsewhere; the in-memory state is rolled back to the transaction image, including
			// the key field, before failing.
			if (n == 0) {
				rollback(true);
				throw new UpdateException("MailAgentSettings modified by other user!", this);
			}
			updateDBImage();
			dirty = false;
			stored = true;
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true;
			}
		} catch (Exception e) {
			// Framework exceptions pass on unlogged; all others are logged once before being
			// rethrown.
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			// The connection is returned on both success and failure.
			provider.returnConnection(dbc);
		}
	}

	private void insert() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();

		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		// Marked as stored before inserting; reset when the insert fails
		stored = true;
		try {
			PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailAgentSettings.insert");
			if (prep == null) {
				prep = dbc.getPreparedStatement("nl.braravel.billing.db.MailAgentSettings.insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("DataOmgeving", provider) + ", " + pmd.getFieldName("Parameters", provider) + ", " + pmd.getFieldName("RunSchedule", provider) + ", " + pmd.getFieldName("Active", provider) + ", " + pmd.getFieldName("LastStatusChange", provider) + ", " + pmd.getFieldName("LastRunTime", provider) + ", " + pmd.getFieldName("UserId", provider) + ", " + pmd.getFieldName("Mailadres verzender", provider) + ", " + pmd.getFieldName("Mailadres verzender weergave", provider) + ", " + pmd.getFieldName("Mailadres afgekeurd", provider) + ", " + pmd.getFieldName("MailTemplate nog te accorderen", provider) + ", " + pmd.getFieldName("MailTemplate afgekeurd", provider) + ", " + pmd.getFieldName("MailTemplate doorgestuurd", provider) + ", " + pmd.getFieldName("Verzenden bij nog te accorderen", provider) + ", " + pmd.getFieldName("Verzenden bij afgekeurd", provider) + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			}
			prep.setObject(1, dataOmgeving, mapping.getJDBCTypeFor("String"));
			if (parameters == null) {
				prep.setNull(2, mapping.getJDBCTypeFor("byte[]"));
			} else {
				prep.setObject(2, parameters, mapping.getJDBCTypeFor("byte[]"));
			}
			if (runSchedule == null) {
				prep.setNull(3, mapping.getJDBCTypeFor("byte[]"));
			} else {
				prep.setObject(3, runSchedule, mapping.getJDBCTypeFor("byte[]"));
			}
			prep.setObject(4, new Boolean(active), mapping.getJDBCTypeFor("boolean"));
			if (lastStatusChange == null) {
				prep.setNull(5, mapping.getJDBCTypeFor("Timestamp"));
			} else {
				prep.setObject(5, lastStatusChange, mapping.getJDBCTypeFor("Timestamp"));
			}
			if (lastRunTime == null) {
				prep.setNull(6, mapping.getJDBCTypeFor("Timestamp"));
			} else {
				prep.setObject(6, lastRunTime, mapping.getJDBCTypeFor("Timestamp"));
			}
			prep.setObject(7, userId, mapping.getJDBCTypeFor("String"));
			prep.setObject(8, mailadresVerzender, mapping.getJDBCTypeFor("String"));
			prep.setObject(9, mailadresVerzenderWeergave, mapping.getJDBCTypeFor("String"));
			prep.setObject(10, mailadresAfgekeurd, mapping.getJDBCTypeFor("String"));
			prep.setObject(11, new Integer(mailTemplateNogTeAccorderen), mapping.getJDBCTypeFor("int"));
			prep.setObject(12, new Integer(mailTemplateAfgekeurd), mapping.getJDBCTypeFor("int"));
			prep.setObject(13, new Integer(mailTemplateDoorgestuurd), mapping.getJDBCTypeFor("int"));
			prep.setObject(14, new Boolean(verzendenBijNogTeAccorderen), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(15, new Boolean(verzendenBijAfgekeurd), mapping.getJDBCTypeFor("boolean"));
			prep.executeUpdate();
			// The transaction image records the object as new.
			stored = false;
			updateDBImage();
			stored = true;
			dirty = false;
			// Only a successful insert registers the object in the persistence cache; rollback
			// removes it again when the restored state is not stored.
			DBPersistenceManager.cache(this);
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);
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

	/**
	* default implementation for stating update is about to happen
	*/
	public void preSet() throws Exception {
		if (underConstruction) {
			return;
		}

		validateProvider();

		// Generate DB image for current BO fields
		if (currentDBImage == null && stored) {
			updateDBImage();
		}
		dirty = true;
	}

	/**
	 * validate if currently used transaction (if any) has started and can be used
	 */
	private void validateProvider() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		if (provider instanceof AtomicDBTransaction) {
			// Changes are refused while the current transaction has not started, before the object
			// is marked dirty.
			if (!((AtomicDBTransaction) provider).isActive()) {
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
		}
	}

	protected void updateTransactionImage() throws Exception {
		updateTransactionImage(false);
	}

	protected void updateTransactionImage(boolean force) throws Exception {
		// Check for transactionImage or start of new transaction
		ConnectionProvider provider = getConnectionProvider();
		// A transaction image exists only under an AtomicDBTransaction; it is taken at the first
		// write and then refreshed only on commit, so rollback returns to the state at the start
		// of the transaction.
		if ((transactionImage == null || force) && provider instanceof AtomicDBTransaction) {
			if (transactionImage == null) {
				transactionImage = new TransactionImage();
			}
			if (transactionImage.dbImage == null) {
				transactionImage.dbImage = new DBImage();
			}
			// The image is copied field by field rather than by reference, so later changes to
			// currentDBImage do not change the rollback state.
			transactionImage.dbImage.dataOmgeving = (currentDBImage == null) ? dataOmgeving : currentDBImage.dataOmgeving;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}

	/**
	* Restores the state held in the transaction image.
	* @param includeBOFields Indicates if the BO fields must also be restored from the transaction image
	*/
	public void rollback(boolean includeBOFields) throws Exception {
		// clear relational cache, dont roll it back
		if (relationalCache != null) {
			relationalCache.clear();
		}
		updateDefered = false;
		if (transactionImage == null) {
			// No transactionImage held so no rollback necessary
			return;
		}

		// Rollback resets the image key so the next update targets the row as it was before the
		// transaction.
		if (currentDBImage == null) {
			currentDBImage = new DBImage();
		}
		currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
		if (includeBOFields) {
			dataOmgeving = transactionImage.dbImage.dataOmgeving;
		}
		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		participatingInTransaction = false;
		// An object whose insert is rolled back no longer exists in the database, so it leaves the
		// cache.
		if (!stored) {
			DBPersistenceManager.removeFromCache(this);
		}
	}

	/**
	 * Commits current state of Object to transaction image buffer 
	 */
	public void commit() throws Exception {
		if (deleted) {
			DBPersistenceManager.removeFromCache(this);
		} else {
			// Forcing the refresh makes the committed state the new baseline for a later rollback.
			updateTransactionImage(true);
		}
		participatingInTransaction = false;
		updateDefered = false;
	}

	/**
	 *  Getter for PersistenceMetaData manager for MailAgentSettings
	 */
	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}

	/**
	* Indicates wether this object is deleted
	* A deleted object should not be used
	*/
	public boolean isDeleted() {
		return deleted;
	}

	public int getDBId() {
		return dbd.getDBId();
	}

	/**
	 *  Returns the dbd
	 */
	public DBData getDBData() {
		return dbd;
	}

	/*******************************************************************************
	 * 							DEFERRED UPDATE SUPPORT
	 ******************************************************************************/

	protected boolean deferUpdate() throws Exception {
		// Deferral applies only when configured and only under an AtomicDBTransaction; with any
		// other provider this returns false and autoUpdate saves at once.
		if (deferUpdates == false) {
			return false;
		}
		if (!updateDefered) {
			ConnectionProvider provider = getConnectionProvider();
			if (provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction) provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}

	/*******************************************************************************
	 * 							CACHED RELATION SUPPORT
	 ******************************************************************************/

	/**
	 * Checks if an object is cached for the given relation
	 */
	protected boolean isCachedRelation(String relation) {
		return relationalCache == null ? false : relationalCache.containsKey(relation);
	}

	/**
	 * @see nl.quarara.jsql.BusinessObject_Impl#addCachedRelationObject(java.lang.String, java.lang.Object)
	 */
	public Object addCachedRelationObject(String relation, Object object) {
		if (!cacheRelations) {
			return object;
		}
		if (relationalCache == null) {
			relationalCache = new HashMap();
		}
		// Cached lists are fixated when stored; callers receive a copy with deleted objects
		// filtered out.
		if (object instanceof ArrayListImpl) {
			(((ArrayListImpl) object)).fixate();
		}
		relationalCache.put(relation, object);
		return object;
	}

	/**
	 * @see nl.quarara.jsql.BusinessObject_Impl#getCachedRelationObject(java.lang.String)
	 */
	protected Object getCachedRelationObject(String relation) {
		if (relationalCache == null) {
			return null;
		}
		Object o = relationalCache.get(relation);
		if (o instanceof BusinessObject_Impl) {
			// A cached single object that has since been deleted reads as not cached.
			return ((BusinessObject_Impl) o).isDeleted() ? null : o;
		} else if (o instanceof ArrayListImpl) {
			ArrayList list = ((ArrayListImpl) o).getBaseCopy();
			for (int x = 0; x < list.size(); x++) {
				if (((BusinessObject_Impl) list.get(x)).isDeleted()) {
					// The index steps back after a removal so the element shifted into this
					// position is still checked.
					list.remove(x--);
				}
			}
			return list;
		} else {
			return o;
		}
	}

	/**
	 * @see nl.quarara.jsql.BusinessObject_Impl#clearCachedRelation(java.lang.String)
	 */
	public void clearCachedRelation(String relation) {
		if (relationalCache != null) {
			relationalCache.remove(relation);
		}
	}

	/*******************************************************************************
	 * 							INNER CLASS DBIMAGE
	 ******************************************************************************/

	/**
	* Holds the primary key values as last written to the database
	*/
	private static final class DBImage implements Serializable {
		private String dataOmgeving;
	}

	/**
	 * Holdes an image of the BusinessObject in the condition it was in the 
	 * transaction which updated the BusinessObject for the last time. Only 
	 * latest state important
	 */
	private static final class TransactionImage implements Serializable {
		private DBImage dbImage;
		boolean stored;
		boolean deleted;
	}

}
