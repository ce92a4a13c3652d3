/*
 * Holds one invoice attachment row in memory and writes it back through the persistence layer: a
 * concept invoice number, serialized attachment bytes, a name, a path and a file size, keyed by
 * objId. Each setter first calls preSet, which checks that any current transaction is active and
 * snapshots the stored key. It then assigns the field and calls autoUpdate, which marks the object
 * dirty and saves at once unless updates are held or deferred. save inserts a new object, and
 * otherwise runs an UPDATE that finds the row by the snapshotted key. With an AtomicDBTransaction
 * provider the object registers as a listener, so commit or rollback can refresh or restore a
 * transaction image of its key and its stored and deleted flags.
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

import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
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
import nl.quarara.jsql.sql.DBObjectIDGenerator;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

public class InvoiceAttachments_Impl implements InvoiceAttachments, BusinessObject_Impl, DBTransactionListener {
	/**
	 * Application name that the no-argument constructor passes to DBData.getDefaultDBData.
	 */
	private final static String APPLICATION = "billing";

	/*
	 * Persistence/debug/related...
	 */
	private final static PersistenceMetaData pmd;
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();

	static {
		// Every SQL statement and result-set read below takes its table and column names from this
		// metadata, resolved per connection provider.
		pmd = PersistenceMetaDataInvoiceAttachments.getInstance();
	}

	protected static final boolean verbose = Log.debug();
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	/**
	 * Always true, so autoUpdate saves immediately unless holdUpdate or a deferred update stops
	 * it.
	 */
	protected static final boolean autoUpdate \u003d true;

	/**
	 * When false, addCachedRelationObject returns its argument without storing it, and the
	 * relation cache stays null.
	 */
	protected static final boolean cacheRelations \u003d DBConfig.getCacheObjectRelations();
	/**
	 * Read by deferUpdate, and only acted on when the provider is an AtomicDBTransaction.
	 */
	protected static final boolean deferUpdates \u003d DBConfig.getDeferUpdates();
	/**
	 * Set once the object is registered with the transaction for a deferred save; save, commit,
	 * rollback and delete clear it.
	 */
	protected boolean updateDefered;
	
	/**
	 * set(bean) sets this so its five setter calls do not each trigger a save; assureStorage lifts
	 * it for a moment.
	 */
	protected boolean holdUpdate;
	/**
	 * preSet and autoUpdate set this; save runs an UPDATE for a stored object only when it is
	 * true, and a successful insert or update resets it.
	 */
	protected boolean dirty;
	/**
	 * True once the row exists in the database, after a successful insert or when the object is
	 * built from a ResultSet.
	 */
	protected boolean stored;
	protected boolean deleted;
	/**
	 * While true, preSet and autoUpdate return at once, so constructors can fill fields without
	 * saving or checking transactions.
	 */
	protected boolean underConstruction;
	/**
	 * Keeps the object from being added as a transaction listener more than once; commit and
	 * rollback clear it.
	 */
	protected boolean participatingInTransaction;
	protected int hashCode;
	/**
	 * Maps relation names to cached related objects or lists; refreshData and rollback drop its
	 * contents.
	 */
	protected transient HashMap relationalCache ;
	/**
	 * Snapshot taken when the object first joins an AtomicDBTransaction; rollback restores the key
	 * and flags from it.
	 */
	private TransactionImage transactionImage;
	/**
	 * Holds the objId the row has in the database, so an UPDATE still finds the row after the
	 * objId field has changed.
	 */
	private DBImage currentDBImage;

	
	/*
	 * State
	 */
	protected DBData dbd;
	protected long objId; 
	protected long conceptfactuurnummer; 
	/**
	 * Holds the Java-serialized form of the attachment, not the raw bytes; getAttachment and
	 * setAttachment convert between the two.
	 */
	protected byte[] attachment; 
	protected String name; 
	protected String path; 
	protected long filesize; 

	/*
	 * Instantiation
	 */
	protected InvoiceAttachments_Impl() throws Exception {
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected InvoiceAttachments_Impl(DBData _dbd) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
		try {
			underConstruction = true;
			// A new objId is drawn only when the runtime class is exactly this one, so a subclass
			// must assign its own key.
			if (getClass() \u003d\u003d InvoiceAttachments_Impl.class) {
				objId \u003d DBObjectIDGenerator.getNewID("nl.braravel.billing.db.InvoiceAttachments", getConnectionProvider());
			}
		} finally {
			underConstruction \u003d false;
		}
	}

	protected InvoiceAttachments_Impl(DBData _dbd, InvoiceAttachmentsDataBean bean) throws Exception {
		dbd \u003d _dbd;
		// The check compares the exact class name, so a subclass of the data bean is rejected too.
		if (!bean.getClass().getName().equals("nl.braravel.billing.db.InvoiceAttachmentsDataBean")) {
			throw new IllegalArgumentException("JSQL: Tried to instantiate InvoiceAttachments with " + bean.getClass().getName() + "!! Use nl.braravel.billing.db.InvoiceAttachmentsDataBean instead !");
		}
		initializeTheImplementationClass();
		if (getClass() \u003d\u003d InvoiceAttachments_Impl.class) {
			objId \u003d DBObjectIDGenerator.getNewID("nl.braravel.billing.db.InvoiceAttachments", getConnectionProvider());
		}
		try {
			// With underConstruction set, the setters skip the transaction check and do not save;
			// a value equal to its default, such as a zero file size or an empty name, returns
			// early.
			underConstruction \u003d true;
			setConceptfactuurnummer(bean.getConceptfactuurnummer());
			setAttachment(bean.getAttachment());
			setName(bean.getName());
			setPath(bean.getPath());
			setFilesize(bean.getFilesize());
		} finally {
			underConstruction \u003d false;
		}
	}

	public InvoiceAttachments_Impl(DBData _dbd, ResultSet rs) throws Exception {
		dbd = _dbd;
		// loadData resets every field and then reads it from the current row, so the caller must
		// already have positioned rs on that row.
		loadData(rs);
		stored = true;
	}

	/*
	 * Accessor helper methods
	 */
	public void loadData(ResultSet rs) throws Exception {
		// Resets the scalar fields first; attachment is not reset here but is overwritten by the
		// column read below.
		initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();
		objId = rs.getLong(pmd.getFieldName("objId", provider)); 
		conceptfactuurnummer = rs.getLong(pmd.getFieldName("Conceptfactuurnummer", provider)); 
		attachment \u003d rs.getBytes(pmd.getFieldName("Attachment", provider)); 
		name \u003d rs.getString(pmd.getFieldName("Name", provider)); 
		path \u003d rs.getString(pmd.getFieldName("Path", provider)); 
		filesize = rs.getLong(pmd.getFieldName("Filesize", provider)); 
		// The image is cleared, or reset to the key just loaded while a transaction image exists.
		if (transactionImage !\u003d null) {
			updateDBImage();
		} else {
			currentDBImage \u003d null;
		}
	}

	private String trim(String in) {
		// Null passes through unchanged, so getName and getPath return null instead of failing
		// when a column was null.
		return (in \u003d\u003d null) ? in : in.trim();
	}
	
	protected ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/*
	 * Basic methods
	 */

	public Object getPrimaryKey() throws Exception {
		// Goes through getObjId, so asking for the key of an unsaved object may insert it first.
		return (new Long(getObjId()));
	}

	/*
	 * Getters and setters
	 */
    public long getObjId() throws Exception {
		// Forces an insert of an unsaved object, unless a deferred save is pending, so the
		// returned key refers to a stored row.
		assureStorage();
		return objId;
	} 
    public long getConceptfactuurnummer() throws Exception {
		return conceptfactuurnummer;
	} 
    public byte[] getAttachment() throws Exception {
		// Returns null for a null or empty stored value; otherwise it reads one serialized object
		// back from the bytes and casts it to byte[].
		Object obj \u003d null;
		if ((attachment !\u003d null) && (attachment.length \u003e 0)) {
			ByteArrayInputStream bis \u003d new ByteArrayInputStream(attachment);
			ObjectInputStream in \u003d new ObjectInputStream(bis);
			obj \u003d in.readObject();
			in.close();
		} return (byte[])obj;
	} 
    public String getName() throws Exception {
		// Surrounding whitespace is removed only on read; setName stores the value exactly as
		// given.
		return trim(name);
	} 
    public String getPath() throws Exception {
		return trim(path);
	} 
    public long getFilesize() throws Exception {
		return filesize;
	} 
    public void setConceptfactuurnummer(long _conceptfactuurnummer) throws Exception {
		if (_conceptfactuurnummer \u003d\u003d getConceptfactuurnummer()) return;
		preSet();
		conceptfactuurnummer \u003d _conceptfactuurnummer;
		autoUpdate();
	}
    public void setAttachment(byte[] _attachment) throws Exception {
		// A null argument returns early only if the current attachment also reads back as null.
		if ((_attachment \u003d\u003d null) ? getAttachment() \u003d\u003d null : _attachment.equals(getAttachment())) return;
		preSet();
		if (_attachment \u003d\u003d null) {
			attachment \u003d null;
		} else {
			// The array is wrapped in Java object serialization, so the column holds a
			// serialization stream, not the raw file bytes.
			ByteArrayOutputStream bos \u003d new ByteArrayOutputStream();
			ObjectOutputStream out \u003d new ObjectOutputStream(bos);
			out.writeObject(_attachment);
			out.flush();
			out.close();
			attachment \u003d bos.toByteArray();
		} autoUpdate();
	}
    public void setName(String _name) throws Exception {
		// Null is stored as an empty string, and the comparison uses the trimmed current value:
		// with "abc " stored, setName("abc") returns early, but setName("abc ") is saved.
		if ((_name \u003d\u003d null)) _name \u003d "";
		if (_name.equals(getName())) return;
		preSet();
		name \u003d _name;
		autoUpdate();
	}
    public void setPath(String _path) throws Exception {
		// Normalised like setName: null becomes "" and equality is checked against the trimmed
		// current path.
		if ((_path \u003d\u003d null)) _path \u003d "";
		if (_path.equals(getPath())) return;
		preSet();
		path \u003d _path;
		autoUpdate();
	}
    public void setFilesize(long _filesize) throws Exception {
		if (_filesize \u003d\u003d getFilesize()) return;
		preSet();
		filesize \u003d _filesize;
		autoUpdate();
	}

	/*
	 * Lifecycle methods
	 */
	private void initializeTheImplementationClass() throws Exception {
		// Gives every scalar field its default, so a setter given 0 or "" during construction
		// returns early.
		objId \u003d 0;
		conceptfactuurnummer \u003d 0;
		name \u003d "";
		path \u003d "";
		filesize \u003d 0;
	}

	protected void updateDBImage() throws Exception {
		// Created lazily; after that only objId is copied into it, and it is the key the next
		// UPDATE or delete uses in its WHERE clause.
		if (currentDBImage \u003d\u003d null) {
			currentDBImage \u003d new DBImage();
		}
		currentDBImage.objId \u003d objId; 
		// Takes a transaction snapshot only the first time, so the image keeps the state from the
		// start of the transaction.
		updateTransactionImage();
	}

	private void autoUpdate() throws Exception {
		if (underConstruction) return;
		if (deleted) {
			throw new InvalidStateException("InvoiceAttachments is deleted!");
		} dirty \u003d true;
		// deferUpdate is evaluated first and may register the object for a deferred save as a side
		// effect, even when holdUpdate would block an immediate save.
		if (!deferUpdate() && !holdUpdate && autoUpdate) {
			save();
		}
	}

	public void assureStorage() throws Exception {
		// Acts only on an unsaved object that has no deferred save pending.
		if (!stored && !updateDefered) {
			// holdUpdate is lifted so the save happens even inside set(bean), then put back.
			boolean pre \u003d holdUpdate;
			holdUpdate \u003d false;
			autoUpdate();
			holdUpdate \u003d pre;
		}
	}

	public void delete() throws Exception {
		if (deleted) return;
		if (stored) {
			ConnectionProvider provider \u003d getConnectionProvider();
			// Snapshots the key if no image exists yet, so the removal below targets the row as
			// stored.
			if (currentDBImage \u003d\u003d null) {
				updateDBImage();
			} else {
				updateTransactionImage();
			}
			// Registers once with the transaction so that commit or rollback can later settle the
			// deleted state; any pending deferred save is cancelled.
			if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction \u003d true;
				updateDefered \u003d false;
			}
			((InvoiceAttachmentsManager_Impl)InvoiceAttachmentsManager_Impl.getInstance(dbd)).removeByPrimaryKey(currentDBImage.objId);
		}
		// An object that was never stored is only flagged; any later setter or save then throws
		// InvalidStateException.
		deleted \u003d true;
	}

	public void refreshData() throws Exception {
		// Pending changes are written first, so refreshing a deleted object throws
		// InvalidStateException.
		save();
		relationalCache \u003d null;
		ResultSet rs \u003d null;
		try {
			rs \u003d ((InvoiceAttachmentsManager_Impl)InvoiceAttachmentsManager_Impl.getInstance(dbd)).getResultSet((Long)getPrimaryKey());
			loadData(rs);
		} catch (FinderException e) {
			// A row that can no longer be found is reported as deleted by another user.
			throw new DeletedException("Deleted by other user");
		} finally {
			if (rs !\u003d null) {
				try {
					rs.close();
				} catch (Exception e) {
					Log.error(e.getMessage());
				}
			}
		}
	}

	public int hashCode() {
		// Computed once from the database id and objId and then cached. For dbId 3 and objId 45
		// the hashed string ends in "_345", the same as for dbId 34 and objId 5.
		if (hashCode \u003d\u003d 0) {
			try {
				hashCode \u003d (new String("696877819_" + dbd.getDBId() + objId)).hashCode();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		} 
		return hashCode;
	}

	/*
	 * Misc
	 */
    public InvoiceAttachmentsDataBean getDataBean() throws Exception {
		// Builds a fresh data bean from the getters, so name and path come out trimmed and the
		// attachment deserialized.
		return getDataBean(null);
	}

	public InvoiceAttachmentsDataBean getInvoiceAttachmentsDataBean() throws Exception {
		return getDataBean(null);
	}

    private InvoiceAttachmentsDataBean getDataBean(InvoiceAttachmentsDataBean bean) throws Exception {
		if (bean \u003d\u003d null) bean \u003d new InvoiceAttachmentsDataBean();
		bean.setConceptfactuurnummer(getConceptfactuurnummer()); 
		bean.setAttachment(getAttachment()); 
		bean.setName(getName()); 
		bean.setPath(getPath()); 
		bean.setFilesize(getFilesize()); 
		return bean;
	}

	public boolean equals(Object object) {
		try {
			// Compares objId first, then the exact runtime class, then the database id; getObjId
			// may insert an unsaved object on either side.
			if ((object \u003d\u003d null) || !(object instanceof InvoiceAttachments_Impl)) return false;
			InvoiceAttachments_Impl bo \u003d (InvoiceAttachments_Impl)object;
			if (bo.getObjId() !\u003d getObjId()) return false;
			if (bo.getClass() !\u003d this.getClass()) return false; 
			if ((bo.getDBId() \u003d\u003d getDBId())) return true;
			return false;
		} catch (Exception e) {
			// Checked exceptions from getObjId are rethrown unchecked, because equals cannot
			// declare them.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void update(InvoiceAttachmentsDataBean bean) throws Exception {
		set(bean);
	}

    public void set(InvoiceAttachmentsDataBean bean) throws Exception {
		// The transaction check and key snapshot run once here, even when no field turns out to
		// have changed.
		preSet();
		boolean pre \u003d holdUpdate;
		try {
			// Holding updates lets all five setters change their fields while the single
			// autoUpdate at the end does one save.
			holdUpdate \u003d true;
			setConceptfactuurnummer(bean.getConceptfactuurnummer());
			setAttachment(bean.getAttachment());
			setName(bean.getName());
			setPath(bean.getPath());
			setFilesize(bean.getFilesize());
		} catch (Exception e) {
			throw e;
		} finally {
			// Restores the caller's holdUpdate, so an outer hold is not released.
			holdUpdate \u003d pre;
		}
		// Runs even when no field changed, so the object is still marked dirty and saved.
		autoUpdate();
	}

	public void save() throws Exception {
		// A deleted object cannot be saved; only rollback can clear the flag.
		if (deleted) {
			throw new InvalidStateException (-1, "InvoiceAttachments is deleted!");
		} if (!stored) {
			insert();
		} else if (dirty) {
			update();
		} updateDefered \u003d false;
	}

	private void update() throws Exception {

		ConnectionProvider provider \u003d getConnectionProvider();
		DBMapping mapping \u003d provider.getDBMapping();
		DBConnection dbc;

		if (provider instanceof AtomicDBTransaction) {
			// Inside a transaction the connection comes from the transaction, so the UPDATE
			// belongs to it.
			dbc \u003d ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc \u003d provider.getConnection();
		} DBImage image \u003d currentDBImage;
		// The prepared statement is cached on the connection under this key, and the SQL is built
		// only on a cache miss.
		StringBuffer key \u003d new StringBuffer("nl.braravel.billing.db.InvoiceAttachments.save");

		try {

			PreparedStatement prep \u003d dbc.getPreparedStatement(key.toString());

			if (prep \u003d\u003d null) {

				// The SET list writes every column including objId, while the WHERE clause binds
				// the key from the DB image, so a changed objId still finds the row by its old
				// key.
				prep \u003d dbc.getPreparedStatement(
					key.toString(),
					" UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("objId", provider) + " \u003d ? " + ", " + pmd.getFieldName("Conceptfactuurnummer", provider) + " \u003d ? " + ", " + pmd.getFieldName("Attachment", provider) + " \u003d ? " + ", " + pmd.getFieldName("Name", provider) + " \u003d ? " + ", " + pmd.getFieldName("Path", provider) + " \u003d ? " + ", " + pmd.getFieldName("Filesize", provider) + " \u003d ? " + " WHERE " + pmd.getFieldName("objId", provider) + " \u003d ? "
				);
			} int parmIndex \u003d 1;
			// Parameters must follow the SET order above: six column values, then the old key as
			// parameter 7.
			prep.setObject(parmIndex++, new Long(objId), mapping.getJDBCTypeFor("long")); 
			prep.setObject(parmIndex++, new Long(conceptfactuurnummer), mapping.getJDBCTypeFor("long")); 

			if (attachment \u003d\u003d null) {
				prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]")); 
			} else {
				prep.setObject(parmIndex++, attachment, mapping.getJDBCTypeFor("byte[]")); 
			} prep.setObject(parmIndex++, name, mapping.getJDBCTypeFor("String")); 
			prep.setObject(parmIndex++, path, mapping.getJDBCTypeFor("String")); 
			prep.setObject(parmIndex++, new Long(filesize), mapping.getJDBCTypeFor("long")); 
			// image is currentDBImage, which preSet, delete or an earlier save must already have
			// filled.
			prep.setObject(parmIndex++, new Long(image.objId), mapping.getJDBCTypeFor("long")); 

			int n \u003d prep.executeUpdate();
			// Zero rows means no row with the old key exists, so the in-memory state, objId
			// included, is rolled back from the transaction image before the exception.
			if (n \u003d\u003d 0) {
				rollback(true);
				throw new UpdateException("InvoiceAttachments modified by other user!", this);
			} updateDBImage();
			dirty \u003d false;
			stored \u003d true;

			// Registers once as a listener so that the transaction's commit or rollback reaches
			// this object.
			if (provider instanceof AtomicDBTransaction) {
				if (!participatingInTransaction) {
					((AtomicDBTransaction)provider).addListener(this);
					participatingInTransaction \u003d true;
				}
			}
		} catch (Exception e) {
			// JSQL exceptions are rethrown without logging; any other failure is logged first.
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			} throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	private void insert() throws Exception {

		ConnectionProvider provider \u003d getConnectionProvider();
		DBMapping mapping \u003d provider.getDBMapping();
 
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			dbc \u003d ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc \u003d provider.getConnection();
		}
		// stored is set before the INSERT runs. Every failure path resets it.
		stored \u003d true;

		try {
			PreparedStatement prep \u003d dbc.getPreparedStatement("nl.braravel.billing.db.InvoiceAttachments.insert");
			if (prep \u003d\u003d null) {

				prep \u003d dbc.getPreparedStatement(
				"nl.braravel.billing.db.InvoiceAttachments.insert",
					"INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("objId", provider) + ", " + pmd.getFieldName("Conceptfactuurnummer", provider) + ", " + pmd.getFieldName("Attachment", provider) + ", " + pmd.getFieldName("Name", provider) + ", " + pmd.getFieldName("Path", provider) + ", " + pmd.getFieldName("Filesize", provider) + ") VALUES (?,?,?,?,?,?)"
				);
			} prep.setObject(1, new Long(objId), mapping.getJDBCTypeFor("long")); 
			// Positions 1 to 6 match the order of the INSERT column list.
			prep.setObject(2, new Long(conceptfactuurnummer), mapping.getJDBCTypeFor("long")); 

			if (attachment \u003d\u003d null) {
				prep.setNull(3, mapping.getJDBCTypeFor("byte[]")); 
			} else {
				prep.setObject(3, attachment, mapping.getJDBCTypeFor("byte[]")); 
			} prep.setObject(4, name, mapping.getJDBCTypeFor("String")); 
			prep.setObject(5, path, mapping.getJDBCTypeFor("String")); 
			prep.setObject(6, new Long(filesize), mapping.getJDBCTypeFor("long")); 

			prep.executeUpdate();

			// The transaction image records the object as new.
			stored \u003d false;
			// updateTransactionImage writes only a first snapshot, so a rollback of this
			// transaction sees stored false and removes the object from the cache.
			updateDBImage();
			stored \u003d true;
			dirty \u003d false;

			// The object enters the persistence cache only after the INSERT succeeded.
			DBPersistenceManager.cache(this);

			if (provider instanceof AtomicDBTransaction) {
				if (!participatingInTransaction) {
					((AtomicDBTransaction)provider).addListener(this);
					participatingInTransaction \u003d true;
				}
			}
		} catch (CreateException e) {
			// CreateException is rethrown without logging; other exceptions are logged. Both reset
			// stored, so the next save tries the INSERT again.
			stored \u003d false;
			throw e;
		} catch (Exception e) {
			stored \u003d false;
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	/*
	 * Transaction handling methods
	 */
	public void preSet() throws Exception {
		if (underConstruction) return;

		// Throws before any field changes if a transaction is set but not active.
		validateProvider();
		// The image is taken only for a stored object that has none, so repeated setters keep the
		// key from before the first change.
		if (currentDBImage \u003d\u003d null) {
			if (stored) {
				updateDBImage();
			}
		}
		dirty \u003d true;
	}

	private void validateProvider() throws Exception {
		ConnectionProvider  provider \u003d getConnectionProvider();
		// Only AtomicDBTransaction providers are checked; any other provider passes.
		if (provider instanceof AtomicDBTransaction) {
			if (!((AtomicDBTransaction)provider).isActive()) {
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
		}
	}

	protected void updateTransactionImage() throws Exception {
		updateTransactionImage(false);
	}

	protected void updateTransactionImage(boolean force) throws Exception {
		ConnectionProvider provider \u003d getConnectionProvider();
		// commit passes force to overwrite an existing snapshot with the committed state.
		if (transactionImage \u003d\u003d null || (force)) {
			if (provider instanceof AtomicDBTransaction) {
				if (transactionImage \u003d\u003d null ) transactionImage \u003d new TransactionImage();
				if (transactionImage.dbImage \u003d\u003d null ) transactionImage.dbImage \u003d new DBImage();
				// Reads currentDBImage, so a caller must create it first, as updateDBImage and
				// delete do.
				transactionImage.dbImage.objId \u003d currentDBImage.objId; 
				transactionImage.stored \u003d stored;
				transactionImage.deleted \u003d deleted;
			}
		}
	}

	public void rollback(boolean includeBOFields) throws Exception {

		// Cached relations may reflect rolled-back changes, so they are dropped even when there is
		// no image to restore.
		if (relationalCache !\u003d null) relationalCache.clear();
		updateDefered \u003d false;
		
		// Without a snapshot the object never joined a transaction, and its field values are left
		// as they are.
		if (transactionImage \u003d\u003d null) return;
		currentDBImage.objId \u003d transactionImage.dbImage.objId; 
		// Within this class only update passes true; otherwise the objId field keeps its in-memory
		// value and only the database key is restored.
		if (includeBOFields) {
			objId \u003d transactionImage.dbImage.objId; 
		} stored \u003d transactionImage.stored;
		deleted \u003d transactionImage.deleted;
		participatingInTransaction \u003d false;
		// An object that was new at the snapshot leaves the persistence cache, because its
		// inserted row was rolled back.
		if (!stored) {
			DBPersistenceManager.removeFromCache(this);
		}
	}

	public void commit() throws Exception {
		// A deleted object leaves the cache; any other object refreshes its snapshot, so a later
		// rollback restores this committed state.
		if (deleted) {
			DBPersistenceManager.removeFromCache(this);
		} else {
			updateTransactionImage(true);
		} participatingInTransaction \u003d false;
		// Both flags are cleared so that the next transaction registers the object again.
		updateDefered \u003d false;
	}

	/*
	 * Internal interface methods
	 */
	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public int getDBId() {
		return dbd.getDBId();
	}

	// Internal
	public DBData getDBData() {
		return dbd;
	}

	protected boolean deferUpdate() throws Exception {
		// Returns false when deferral is off in configuration, so the caller saves at once.
		if (!deferUpdates) return false;
		if (!updateDefered) {
			ConnectionProvider provider \u003d getConnectionProvider();
			// Only an AtomicDBTransaction can hold a deferred save; with any other provider the
			// flag stays false and the caller saves immediately.
			if (provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
				updateDefered \u003d true;
			}
		}
		return updateDefered;
	}
	


	protected boolean isCachedRelation(String relation) {
		// containsKey reports a relation as cached even when null was stored for it.
		return ((relationalCache \u003d\u003d null) ? false : relationalCache.containsKey(relation));
	}

	public Object addCachedRelationObject(String relation, Object object) {
		if (!cacheRelations) return object;
		if (relationalCache \u003d\u003d null) {
			relationalCache \u003d new HashMap();
		} if (object instanceof ArrayListImpl) {
			((ArrayListImpl)object).fixate();
		} relationalCache.put(relation, object);
		// Returns the object it was given; an ArrayListImpl has been fixated before it is stored.
		return object;
	}

	protected Object getCachedRelationObject(String relation) {
		if ( relationalCache \u003d\u003d null) return null;
		Object o \u003d relationalCache.get(relation);
		// A cached single object is hidden once it has been deleted.
		if ( o instanceof BusinessObject_Impl) {
			return (((BusinessObject_Impl)o).isDeleted()) ? null : o;
		} if ( o instanceof ArrayListImpl) {
			// Lists are filtered on a base copy, so the cached list is left intact and a plain
			// ArrayList is returned.
			ArrayList list \u003d ((ArrayListImpl)o).getBaseCopy();
			for ( int x \u003d 0; x \u003c list.size(); x++ ) {
				if ( ((BusinessObject_Impl)list.get(x)).isDeleted()) {
					// x is decremented after each removal so the element that moves into its place
					// is still checked: in [a, deleted b, c], b is removed at index 1 and c is
					// examined next at index 1.
					list.remove(x--);
				}
			} return list;
		} return o;
	}

	public void clearCachedRelation( String relation ) {
		if (relationalCache !\u003d null) {
			relationalCache.remove(relation);
		}
	}

	/*
	 * Inner classes
	 */
	private static final class DBImage implements Serializable{
		/**
		 * Key of the row as it currently exists in the database.
		 */
		private long objId;
	}

	/**
	 * Key, stored flag and deleted flag as they were when the object joined the transaction, or at
	 * the last commit.
	 */
	private static final class TransactionImage implements Serializable {
		private DBImage dbImage;
		boolean stored;
		boolean deleted;
	}

}
