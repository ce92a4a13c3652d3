/*
 * Persists one row made of an int key, a byte array stored in Java-serialized form and a name
 * string, and keeps that row in step with the database through a connection provider. Each setter
 * first calls preSet, which checks that any atomic transaction is active and snapshots the key as
 * it stands in the database into a DBImage. It then calls autoUpdate, which saves at once unless
 * the object is being constructed, the write is held, or it is deferred to the transaction. save
 * chooses between an INSERT and an UPDATE whose WHERE clause uses the snapshotted key. Inside an
 * atomic transaction the object registers as a listener, and a TransactionImage kept at first
 * change and refreshed on commit lets rollback restore the key and the stored and deleted flags.
 */
package nl.braravel.billing.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.db.StickyAttachmentDataBean;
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

public class StickyAttachment_Impl implements StickyAttachment,BusinessObject_Impl,DBTransactionListener
{
	private static final String APPLICATION = "billing";
	/**
	 * Supplies the table and column names per provider, so the SQL text adapts to each provider's
	 * naming.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataStickyAttachment.getInstance();
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();
	protected static final boolean verbose = Log.debug();
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();	
	protected static final boolean autoUpdate = true;
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
	/**
	 * Set once the transaction has taken this object for a deferred write; while set,
	 * assureStorage does not insert and autoUpdate does not save; save, commit and rollback clear
	 * it.
	 */
	protected boolean updateDefered;
	/**
	 * Suppresses the save in autoUpdate so that set(bean) can write all three fields with one
	 * statement.
	 */
	protected boolean holdUpdate;
	protected boolean dirty;
	protected boolean stored;
	protected boolean deleted;
	/**
	 * Makes preSet and autoUpdate return early, so constructors can fill fields without touching
	 * the database.
	 */
	protected boolean underConstruction;
	protected boolean participatingInTransaction;
	/**
	 * Zero means not yet computed; the first call to hashCode fills it.
	 */
	protected int hashCode;
	protected transient HashMap relationalCache;
	private TransactionImage transactionImage;
	/**
	 * Key of the row as last read from or written to the database; update and delete address the
	 * row by this value, not by the index field.
	 */
	private DBImage currentDBImage;
	
	protected DBData dbd;
	protected int index;
	/**
	 * Holds the serialized form of the array passed to setFile, not the raw bytes; getFile
	 * reverses this.
	 */
	protected byte[] file;
	protected String naam;

	protected StickyAttachment_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}
	
	protected StickyAttachment_Impl(DBData _dbd)  throws Exception
	{
		this.dbd = _dbd;
		initializeTheImplementationClass();
		
	}
	
	protected StickyAttachment_Impl(DBData _dbd, int _index) throws Exception
	{
		this.dbd = _dbd;
		initializeTheImplementationClass();
		try
		{
			underConstruction = true;
			// setIndex compares against getIndex, which reaches autoUpdate through assureStorage;
			// underConstruction makes that a no-op, so no insert happens here.
			setIndex(_index);
		}
		finally
		{
			underConstruction = false;
		}
	}
	
	protected StickyAttachment_Impl(DBData _dbd, StickyAttachmentDataBean bean) throws Exception
	{
		this.dbd = _dbd;
		// Compares the exact class name, so subclasses of the bean are rejected as well.
		if (!bean.getClass().getName().equals("nl.braravel.billing.db.StickyAttachmentDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate StickyAttachment with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.StickyAttachmentDataBean instead !");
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
			this.underConstruction = false;
		}
	}
	
	public StickyAttachment_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		this.dbd = _dbd;
		loadData(rs);
		// Marked stored after loading, so later reads through getIndex do not try to insert the
		// row again.
		this.stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();
		// Columns are looked up by the names pmd gives for this provider.
		index = rs.getInt(pmd.getFieldName("Index",provider));
		
		file = rs.getBytes(pmd.getFieldName("File",provider));
		naam = rs.getString(pmd.getFieldName("Naam",provider));
		// The image is cleared, or reset to the freshly loaded key while a transaction image exists.
		if (transactionImage != null)
			updateDBImage();
		else
			currentDBImage = null;
	}
	
	private String trim(String in)
	{
		return (in == null ? in : in.trim());
	}
	
	protected ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	public Object getPrimaryKey() throws Exception
	{
		// Boxes the value from getIndex, so asking for the key of an unsaved object can insert it.
		return new Integer(this.getIndex());
	}

	public int getIndex() throws Exception
	{
		// An object that is neither stored nor deferred is inserted here before its key is
		// returned.
		assureStorage();
		return index;
	}

	public byte[] getFile() throws Exception
	{
		byte[] obj = null;
		// A null or empty stored value yields null; otherwise each call deserializes and returns a
		// new array.
		if (file != null && file.length > 0)
		{
			java.io.ByteArrayInputStream bis = new java.io.ByteArrayInputStream(file);
			java.io.ObjectInputStream in = new java.io.ObjectInputStream(bis);
			obj = (byte[])in.readObject();
			in.close();
		}
		return obj;
	}

	public String getNaam() throws Exception
	{
		return trim(naam);
	}

	public void setIndex(int _index) throws Exception 
	{ 
		// An unchanged value returns before preSet, so it neither marks the object dirty nor
		// saves.
		if (_index == getIndex()) return; 
		preSet();
		this.index = _index; 
		autoUpdate();
	}

	public void setFile(byte[] _file) throws Exception 
	{ 
		if (_file == null ? getFile() == null : _file.equals(getFile())) return; 
		preSet();
		if (_file == null)
			this.file = null;
		else
		{
			// The array is written through object serialization, so the column holds that stream
			// rather than the bytes themselves.
			java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bos);
			out.writeObject(_file);
			out.flush();
			out.close();
			this.file = bos.toByteArray();
		}
		autoUpdate();
	}

	public void setNaam(String _naam) throws Exception 
	{
		//Null-string conversion
		if (_naam == null) _naam = ""; 
		// After null becomes "", clearing a name that is already empty is a no-op.
		if (_naam.equals(getNaam())) return;
		preSet();
		this.naam = _naam; 
		autoUpdate();
	}

	private void initializeTheImplementationClass() throws Exception
	{	
		// Gives index 0 and naam "" before a constructor or loadData fills the fields.
		index = 0;		
		naam = "";
		
	}
	
	/**
	 * Records the current key as the database key, then creates the transaction image if there is
	 * none yet.
	 */
	protected void updateDBImage() throws Exception
	{
		if (currentDBImage == null)
			currentDBImage = new DBImage();
		currentDBImage.index = index;
		updateTransactionImage();
	}

	private void autoUpdate() throws Exception
	{
		// The checks run in this order: construction skips everything, a deleted object throws,
		// otherwise the object is marked dirty and saved only if not deferred and not held.
		if (underConstruction) return;
		if (deleted)
			throw new InvalidStateException("StickyAttachment is deleted!");
		dirty = true;
		if (!deferUpdate() && !holdUpdate) save();
	}

	public void assureStorage() throws Exception 
	{
		if(!stored && !updateDefered)
		{
			// holdUpdate is cleared for the call, so even inside set(bean) an unstored object gets
			// inserted; the previous value is put back afterwards.
			boolean pre = holdUpdate;
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
		}
	}

	public void delete() throws Exception 
	{
		if (deleted) return;
		
		// An object that was never stored is only flagged deleted; no statement runs.
		if (stored)
		{
			ConnectionProvider provider = getConnectionProvider();
			// Snapshots the database key, or refreshes the transaction image when a snapshot
			// already exists, before the row is removed.
			if (currentDBImage == null)
				updateDBImage();
			else
				updateTransactionImage();
			if (!participatingInTransaction && (provider instanceof AtomicDBTransaction))
			{
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
				// A pending deferred write is dropped, since the row is being removed.
				updateDefered = false;
			}
			((StickyAttachmentManager_Impl)StickyAttachmentManager_Impl.getInstance(this.dbd)).removeByPrimaryKey(this.currentDBImage.index);
		}
		deleted = true;
	}

	public void refreshData() throws Exception 
	{
		// Pending changes are saved first, so the reload does not discard them; the relation cache
		// is dropped because it may no longer match.
		save();
		relationalCache = null;
		
		ResultSet rs = null;
		try
		{
			rs = ((StickyAttachmentManager_Impl)StickyAttachmentManager_Impl.getInstance(dbd)).getResultSet((Integer)getPrimaryKey());
			loadData(rs);
		}
		catch (FinderException e)
		{
			// A missing row means another user removed it, so the not-found error is reported as a
			// deletion.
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
					Log.error(e.getMessage());
				}
			}
		}
	}

	public int hashCode() 
	{
		if (hashCode == 0)
		{
			try
			{
				// Built from a fixed prefix, the database id and the index, e.g. id 3 and index 12
				// give "-2106014044_312"; it is cached, so later changes to the index do not
				// change it.
				hashCode = new String("-2106014044"+"_"+this.dbd.getDBId()+this.index).hashCode();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode; 
	}

	public StickyAttachmentDataBean getDataBean()  throws Exception
	{
		return getDataBean(null);
	}

	public StickyAttachmentDataBean getStickyAttachmentDataBean() throws Exception 
	{
		return getDataBean(null);
	}

	private StickyAttachmentDataBean getDataBean(StickyAttachmentDataBean bean)  throws Exception
	{
		// Values come through the getters, so getIndex may insert an unsaved object and getFile
		// deserializes the array.
		if (bean == null) bean =new StickyAttachmentDataBean();
		bean.setIndex(getIndex());
		bean.setFile(getFile());
		bean.setNaam(getNaam());
		return bean;
	}
	
	public boolean equals(Object object)
	{
		try
		{
			// Objects are equal when they have the same index, exactly the same class and the same
			// database id; getIndex may trigger an insert, and any exception is rethrown
			// unchecked.
			if (object == null || !(object instanceof StickyAttachment_Impl))
				return false;
			StickyAttachment_Impl bo = (StickyAttachment_Impl) object;
			if (bo.getIndex() != this.getIndex())
				return false;
			if (bo.getClass() != this.getClass())
				return false;
			if (bo.getDBId() == this.getDBId())
				return true;
			return false;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	public void update(StickyAttachmentDataBean bean) throws Exception
	{
		set(bean);
	}
	
	public void set(StickyAttachmentDataBean bean) throws Exception 
	{
		// preSet runs once here; holding updates keeps the three setters from each saving, and the
		// one autoUpdate at the end writes them together.
		preSet();

		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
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
			// The previous hold state is restored even when a setter throws, so nested holds keep
			// working.
			holdUpdate = pre;
		}
		autoUpdate();
	}

	public void save() throws Exception 
	{
		if (deleted)
			throw new InvalidStateException(-1,"StickyAttachment is deleted!");
		// An unstored object is inserted whatever its dirty flag; a stored one is updated only
		// when dirty.
		if (!stored)
			insert();
		else if (dirty)
			update();
		updateDefered = false;
	}

	/**
	 * This method handles the updating of the attributes of this class.
	 */
	private void update() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		
		// Inside an atomic transaction the connection is requested for this object, so its
		// statements run on the transaction's connection.
		if (provider instanceof AtomicDBTransaction)
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		else
			dbc = provider.getConnection();
		// The WHERE parameter comes from this snapshot, so changing the index rewrites the key of
		// the existing row instead of missing it.
		DBImage image = currentDBImage;

		StringBuffer key = new StringBuffer("nl.braravel.billing.db.StickyAttachment.save");
		try
		{
			// Prepared statements are cached per connection under this key; the SQL text is built
			// only the first time.
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null)
				prep = dbc.getPreparedStatement(key.toString(),
				" UPDATE "+provider.getPrefix()+pmd.getTableName(provider)+" SET "+pmd.getFieldName("Index",provider)+" = ? "			
				+", "+pmd.getFieldName("File",provider)+" = ? "
				+", "+pmd.getFieldName("Naam",provider)+" = ? " 
				+" WHERE "+pmd.getFieldName("Index",provider)+" = ? ");
			int parmIndex = 1;
			// Parameters must follow the SET list, index, file and naam, and then the old key for
			// the WHERE clause.
			prep.setObject(parmIndex++,new Integer(index),mapping.getJDBCTypeFor("int"));
			if (file == null)
				prep.setNull(parmIndex++,mapping.getJDBCTypeFor("byte[]"));
			else
				prep.setObject(parmIndex++,file,mapping.getJDBCTypeFor("byte[]"));
			prep.setObject(parmIndex++,naam,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,new Integer(image.index),mapping.getJDBCTypeFor("int"));
			int n = prep.executeUpdate();
			// No matching row means the row was removed or its key changed elsewhere; the
			// in-memory state is rolled back, index included, before the error is raised.
			if (n == 0)
			{
				rollback(true);
				throw new UpdateException("StickyAttachment modified by other user!",this);
			}
			
			// After a successful write the snapshot moves to the new key, so a following update
			// matches the changed row.
			updateDBImage();
			dirty = false;
			stored = true;
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
			{
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		}
		catch (Exception e)
		{
			// Framework exceptions are rethrown without logging; any other exception is logged
			// first and then rethrown.
			if (!(e instanceof JSQLException))
				Log.error(e.getMessage());
			throw e;
		}
		finally
		{	
			// The connection is returned on every path.
			provider.returnConnection(dbc);	
		}
	}

	/**
	 * This method handles the insertion of the attributes of this class.
	 */
	private void insert() throws Exception 
	{
		
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
			
		DBConnection dbc;
	
		if (provider instanceof AtomicDBTransaction)
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		else
			dbc = provider.getConnection();
		// The object is marked stored before the statement runs; both catch blocks set it back, so
		// a failed insert leaves it unstored.
		stored = true;	
		try
		{		
			PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.StickyAttachment.insert");
			if (prep==null) 
			{
				prep = dbc.getPreparedStatement("nl.braravel.billing.db.StickyAttachment.insert",
				"INSERT INTO " +provider.getPrefix()
				+ pmd.getTableName(provider)
				+ " ( "
				+ pmd.getFieldName("Index",provider) + ", " 
				+pmd.getFieldName("File",provider) + ", " 
				+pmd.getFieldName("Naam",provider) 
				 + ") VALUES (?,?,?)");
			}
			prep.setObject(1,new Integer(index),mapping.getJDBCTypeFor("int"));
			if (file == null)
				prep.setNull(2,mapping.getJDBCTypeFor("byte[]"));
			else
				prep.setObject(2,file,mapping.getJDBCTypeFor("byte[]"));
			prep.setObject(3,naam,mapping.getJDBCTypeFor("String"));

		
			prep.executeUpdate();
		
			// The transaction image records the object as new.
			stored = false;
			// Because stored is false here, rollback restores stored as false and removes the
			// object from the cache.
			updateDBImage(); 
			stored = true;
			dirty = false;
			// The object enters the persistence cache only after the insert succeeded.
			DBPersistenceManager.cache(this);
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
			{
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		}
		catch (CreateException e)
		{
			stored = false;
			throw e;
		}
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

	public void preSet() throws Exception 
	{
		// During construction nothing is validated or snapshotted.
		if (underConstruction) return;
		validateProvider();
		// The database key is captured before the first in-memory change, so update can still find
		// the row if the index is then changed.
		if (currentDBImage == null && stored)
			updateDBImage();
		dirty = true;
	}

	private void validateProvider() throws Exception 
	{
		ConnectionProvider provider = getConnectionProvider();
		// A transaction that exists but is not active refuses every modification.
		if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction)provider).isActive())
			throw new Exception ("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
	}

	protected void updateTransactionImage() throws Exception
	{
		updateTransactionImage(false);
	}
	
	protected void updateTransactionImage(boolean force) throws Exception 
	{
		ConnectionProvider provider = getConnectionProvider();
		// Create transaction image when in atomic transaction
		if (( transactionImage== null  || force) && (provider instanceof AtomicDBTransaction))
		{
			if (transactionImage == null)
				transactionImage = new TransactionImage();
			
			if (transactionImage.dbImage == null)
				transactionImage.dbImage = new DBImage();
			// Assumes currentDBImage has already been set by updateDBImage or delete.
			transactionImage.dbImage.index = currentDBImage.index;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}

	public void rollback(boolean includeBOFields) throws Exception 
	{
		if (relationalCache != null)
			relationalCache.clear();
		updateDefered = false;
		// Without a transaction image only the relation cache and the defer flag are reset.
		if (transactionImage == null)return;
		currentDBImage.index = transactionImage.dbImage.index;
		// Only the index field can be restored; file and naam keep their in-memory values.
		if (includeBOFields)
			index = transactionImage.dbImage.index;
		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		participatingInTransaction = false;
		// An object that was new in this transaction leaves the persistence cache.
		if (!stored) 
			DBPersistenceManager.removeFromCache(this);
	}

	public void commit() throws Exception 
	{
		if (deleted)
			DBPersistenceManager.removeFromCache(this);
		else
			updateTransactionImage(true);
		participatingInTransaction = false;
		updateDefered = false;
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public boolean isDeleted() 
	{
		return this.deleted; 
	}

	public int getDBId() 
	{
		return this.dbd.getDBId(); 
	}

	public DBData getDBData() 
	{
		return this.dbd;
	}
	
	protected boolean deferUpdate() throws Exception
	{	
		// Deferring happens only when enabled in the configuration and the provider is an atomic
		// transaction; the object registers with the transaction once, and later calls reuse
		// updateDefered.
		if (!deferUpdates)
			return false;
		if (!updateDefered)
		{
			ConnectionProvider provider = getConnectionProvider();
			if (provider instanceof AtomicDBTransaction)
			{
				((AtomicDBTransaction)provider).setDeferedForUpdate((BusinessObject_Impl)this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}

	protected boolean isCachedRelation(String relation)
	{
		return (relationalCache == null ? false : relationalCache.containsKey(relation));
	}
	
	public Object addCachedRelationObject(String relation,Object object)
	{
		// With relation caching off, the object is returned without being stored.
		if (!cacheRelations)
			return object;
		if (relationalCache == null)
			relationalCache = new HashMap();
		if (object instanceof ArrayListImpl)
			((ArrayListImpl)object).fixate();
		relationalCache.put(relation,object);
		return object;
	}
	
	protected Object getCachedRelationObject(String relation)
	{
		if (relationalCache == null)
			return null;
		Object o;
		if (!((o = relationalCache.get(relation)) instanceof BusinessObject_Impl))
		{
			if (o instanceof ArrayListImpl)
			{
				// A copy of the cached list is returned with deleted entries removed; x-- rechecks
				// the shifted slot, e.g. for [A, B deleted, C], B is removed at 1 and C is then
				// checked at 1.
				ArrayList list =   ((ArrayListImpl)o).getBaseCopy();
				for (int x = 0;x < list.size();x++)
				{
					if (((BusinessObject_Impl)list.get(x)).isDeleted())
						list.remove(x--);
				}
				return list;
			}
			return o;
		}
		// A single cached object that has since been deleted is reported as absent.
		return  ((BusinessObject_Impl)o).isDeleted() ? null : o;
	}
	
	public void clearCachedRelation(String relation)
	{
		if (relationalCache!=null)
			relationalCache.remove(relation);
	}

	/**
	 * Snapshot of the key as it stands in the database.
	 */
	private static final class DBImage implements Serializable
	{
		private int index;
	}

	/**
	 * Key and flags kept for the current transaction, which rollback restores.
	 */
	private static final class TransactionImage implements Serializable
	{
		private DBImage dbImage;
		boolean stored,deleted;
	}
}
