/*
 * Drives each entity object's row through its manager using flags and two key snapshots. preSet
 * takes the key as stored before the first change of a stored object and marks it dirty.
 * autoUpdate then saves at once, leaves the save to an AtomicDBTransaction when deferral is on, or
 * waits while holdUpdate is set. save picks insert or update, both with SQL built from the
 * manager's columns and cached per connection under the entity name. The first write inside an
 * AtomicDBTransaction registers the object as its listener, so commit and rollback refresh or
 * restore the snapshot.
 */
package nl.braravel.fak.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;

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
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * What every entity implementation of this database shares: save (insert when new, update when
 * changed), delete, refresh, and taking part in a transaction (commit keeps, rollback restores the
 * key and the stored/deleted state). Each change is saved at once unless updates are held.
 */
public abstract class AbstractBusinessObject_Impl implements BusinessObject_Impl, DBTransactionListener
{
	/**
	 * Both are read from DBConfig once, when the class loads. cacheRelations gates
	 * addCachedRelationObject and deferUpdates gates deferUpdate.
	 */
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

	/**
	 * dirty means unsaved changes, stored means a row exists, updateDefered means the transaction
	 * will save later, holdUpdate stops autoUpdate from saving, and underConstruction makes preSet
	 * and autoUpdate do nothing.
	 */
	protected boolean updateDefered, holdUpdate, dirty, stored, deleted, underConstruction, participatingInTransaction;
	protected int hashCode;
	protected transient HashMap relationalCache;
	// the key as stored in the database, and as it was when the current transaction started
	protected Object[] dbImage;
	/**
	 * Snapshot of the key and the stored and deleted flags, taken at the object's first write in a
	 * transaction; rollback restores from it and commit replaces it.
	 */
	private Object[] transactionImage;
	private boolean transactionImaged, transactionStored, transactionDeleted;
	protected DBData dbd;

	/** The attribute values in column order. */
	protected abstract Object[] values();

	protected abstract Object[] keyValues();

	protected abstract void setKeyValues(Object[] values);

	/** The manager of this entity for this object's database. */
	protected abstract AbstractManager_Impl manager();

	public abstract void loadData(ResultSet rs) throws Exception;

	public abstract PersistenceMetaData getPersistenceMetaData();

	protected static String trim(String in)
	{
		return in == null ? in : in.trim();
	}

	protected ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	public int hashCode()
	{
		// computed once from the database id and the key, then kept
		if (hashCode == 0) hashCode = (getClass().getName() + dbd.getDBId() + Arrays.toString(AbstractManager_Impl.trim(keyValues()))).hashCode();
		return hashCode;
	}

	/** Equal: same class, same database and the same (trimmed) key. */
	public boolean equals(Object object)
	{
		// Requires an exact class match, so a subclass instance never equals its parent; String
		// keys compare after trimming, so 'A  ' equals 'A'.
		if (object == null || object.getClass() != getClass()) return false;
		AbstractBusinessObject_Impl bo = (AbstractBusinessObject_Impl) object;
		return bo.getDBId() == getDBId() && Arrays.equals(AbstractManager_Impl.trim(bo.keyValues()), AbstractManager_Impl.trim(keyValues()));
	}

	protected void autoUpdate() throws Exception
	{
		if (underConstruction) return;
		if (deleted) throw new InvalidStateException(manager().name + " is deleted!");
		dirty = true;
		// Inside a transaction with deferral on, the save is left to the transaction and nothing
		// is written here.
		if (deferUpdate()) return;
		if (!holdUpdate) save();
	}

	/** Stores the object now when it is neither stored nor deferred, ignoring a held update. */
	public void assureStorage() throws Exception
	{
		if (!stored && !updateDefered)
		{
			boolean pre = holdUpdate;
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
		}
	}

	public void delete() throws Exception
	{
		if (deleted) return;
		// An object never stored is only flagged as deleted, and no SQL runs.
		if (stored)
		{
			updateTransactionImage(false);
			join(getConnectionProvider());
			updateDefered = false;
			// Deletes by the key as last stored, so a key changed in memory still hits the
			// original row; without a dbImage the current key is used.
			manager().remove(dbImage == null ? keyValues() : dbImage);
		}
		deleted = true;
	}

	public void refreshData() throws Exception
	{
		// pending changes are written first, then the row is read again
		save();
		relationalCache = null;
		ResultSet rs = null;
		try
		{
			// Re-reads the row by the current key values; a missing row becomes DeletedException.
			rs = manager().getResultSet(keyValues());
			loadData(rs);
		}
		catch (FinderException e)
		{
			throw new DeletedException("Deleted by other user");
		}
		finally
		{
			if (rs != null) rs.close();
		}
	}

	public void save() throws Exception
	{
		if (deleted) throw new InvalidStateException(-1, manager().name + " is deleted!");
		if (!stored) insert();
		else if (dirty) update();
		updateDefered = false;
	}

	private DBConnection connectionForUpdate(ConnectionProvider provider) throws Exception
	{
		return provider instanceof AtomicDBTransaction ? ((AtomicDBTransaction) provider).getConnectionForUpdate(this) : provider.getConnection();
	}

	/** Registers with the open transaction, once. */
	private void join(ConnectionProvider provider) throws Exception
	{
		if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
		{
			((AtomicDBTransaction) provider).addListener(this);
			participatingInTransaction = true;
		}
	}

	private void update() throws Exception
	{
		AbstractManager_Impl m = manager();
		ConnectionProvider provider = getConnectionProvider();
		DBConnection dbc = connectionForUpdate(provider);
		try
		{
			PreparedStatement prep = dbc.getPreparedStatement(m.name + ".save");
			if (prep == null) prep = dbc.getPreparedStatement(m.name + ".save", "UPDATE " + m.table(provider) + " SET "
				+ m.columns(provider, false, ", ", " = ?") + " WHERE " + m.columns(provider, true, " AND ", " = ?"));
			// the WHERE clause uses the key as stored, so a changed key still finds its row
			int i = m.bind(prep, 1, values(), provider.getDBMapping(), false);
			m.bind(prep, i, dbImage, provider.getDBMapping(), true);
			// No row matched the stored key, so the key fields and flags go back to the
			// transaction snapshot, if there is one, before the error is thrown.
			if (prep.executeUpdate() == 0)
			{
				rollback(true);
				throw new UpdateException(m.name + " modified by other user!", this);
			}
			updateDBImage();
			dirty = false;
			stored = true;
			join(provider);
		}
		catch (Exception e)
		{
			if (!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}

	private void insert() throws Exception
	{
		AbstractManager_Impl m = manager();
		ConnectionProvider provider = getConnectionProvider();
		// The snapshot is taken before stored is set (if none exists yet in this transaction), so
		// a rollback finds stored false and drops the object from the cache.
		updateTransactionImage(false);
		stored = true; // reset when the insert fails
		DBConnection dbc = connectionForUpdate(provider);
		try
		{
			PreparedStatement prep = dbc.getPreparedStatement(m.name + ".insert");
			// The placeholders are made from the column list: each run of non-comma text becomes
			// ?, so 'A, B, C' turns into '?,?,?'.
			if (prep == null) prep = dbc.getPreparedStatement(m.name + ".insert", "INSERT INTO " + m.table(provider) + " ("
				+ m.columns(provider, false, ", ", "") + ") VALUES (" + m.columns(provider, false, ", ", "").replaceAll("[^,]+", "?") + ")");
			m.bind(prep, 1, values(), provider.getDBMapping(), false);
			prep.executeUpdate();
			updateDBImage();
			dirty = false;
			// Cached only after the row exists, so a failing insert never reaches the cache.
			DBPersistenceManager.cache(this);
			join(provider);
		}
		catch (Exception e)
		{
			stored = false;
			if (!(e instanceof CreateException)) Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}

	public void preSet() throws Exception
	{
		if (underConstruction) return;
		ConnectionProvider provider = getConnectionProvider();
		if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction) provider).isActive())
			throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
		// the image is taken once, before the first change of a stored object
		if (dbImage == null && stored) updateDBImage();
		dirty = true;
	}

	protected void updateDBImage() throws Exception
	{
		dbImage = keyValues();
		updateTransactionImage(false);
	}

	protected void updateTransactionImage(boolean force) throws Exception
	{
		// the first image in a transaction is kept; commit forces a new one
		if ((!transactionImaged || force) && getConnectionProvider() instanceof AtomicDBTransaction)
		{
			transactionImaged = true;
			transactionImage = (dbImage == null ? keyValues() : dbImage).clone();
			transactionStored = stored;
			transactionDeleted = deleted;
		}
	}

	public void rollback(boolean includeBOFields) throws Exception
	{
		if (relationalCache != null) relationalCache.clear();
		updateDefered = false;
		participatingInTransaction = false;
		// Without a snapshot there is nothing to restore, and only the cache and flags above are
		// reset.
		if (!transactionImaged) return;
		dbImage = transactionImage == null ? null : transactionImage.clone();
		// When includeBOFields is true, the key is also put back into the object's fields, as
		// update does on a lost row; when it is false, only dbImage and the flags are restored.
		if (includeBOFields && transactionImage != null) setKeyValues(transactionImage);
		stored = transactionStored;
		deleted = transactionDeleted;
		if (!stored) DBPersistenceManager.removeFromCache(this);
	}

	public void commit() throws Exception
	{
		// A committed delete leaves the cache; otherwise a forced new snapshot makes the committed
		// state the point a later rollback returns to.
		if (deleted) DBPersistenceManager.removeFromCache(this);
		else updateTransactionImage(true);
		participatingInTransaction = false;
		updateDefered = false;
	}

	protected boolean deferUpdate() throws Exception
	{
		// With deferral off, or outside an AtomicDBTransaction, this returns false and autoUpdate
		// saves at once.
		if (!deferUpdates) return false;
		if (!updateDefered)
		{
			ConnectionProvider provider = getConnectionProvider();
			if (provider instanceof AtomicDBTransaction)
			{
				((AtomicDBTransaction) provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public int getDBId()
	{
		return dbd.getDBId();
	}

	public DBData getDBData()
	{
		return dbd;
	}

	public Object addCachedRelationObject(String relation, Object object)
	{
		// With relation caching off, the object is handed back uncached, so callers can always use
		// the return value.
		if (!cacheRelations) return object;
		if (relationalCache == null) relationalCache = new HashMap();
		if (object instanceof ArrayListImpl) ((ArrayListImpl) object).fixate();
		relationalCache.put(relation, object);
		return object;
	}

	public void clearCachedRelation(String relation)
	{
		// Removing a relation that is absent, or removing one before any cache exists, changes
		// nothing.
		if (relationalCache != null) relationalCache.remove(relation);
	}
}
