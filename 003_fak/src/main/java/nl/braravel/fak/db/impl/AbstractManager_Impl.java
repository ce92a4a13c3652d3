package nl.braravel.fak.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.vegas.meta.AttributeMeta;

/**
 * What every manager implementation of this database shares: find by key, queries, general
 * update and delete, all through the connection provider of its DBData, so a running transaction
 * is joined.
 */
public abstract class AbstractManager_Impl
{
	/**
	 * The database whose connection provider every call uses, so work joins a transaction that is
	 * running on it.
	 */
	protected final DBData dbd;
	protected final PersistenceMetaData pmd;
	// name of the entity, also the prefix of the cached statements' keys
	protected final String name;

	/**
	 * name prefixes the statement keys on the connection, so two managers that share a name share
	 * their cached SQL.
	 */
	protected AbstractManager_Impl(DBData _dbd, PersistenceMetaData _pmd, String _name)
	{
		dbd = _dbd;
		pmd = _pmd;
		name = _name;
	}

	/** An object for the current row. */
	protected abstract Object newObject(ResultSet rs) throws Exception;

	protected ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/**
	 * The provider's prefix goes in front of the table name the meta data gives for that provider.
	 */
	String table(ConnectionProvider provider)
	{
		return provider.getPrefix() + pmd.getTableName(provider);
	}

	/** The columns (all, or the key only) joined by sep, each followed by suffix. */
	String columns(ConnectionProvider provider, boolean keys, String sep, String suffix)
	{
		// Only the first column goes in without sep. For example, key columns A and B with " AND "
		// and " = ?" give "A = ? AND B = ?".
		StringBuilder sb = new StringBuilder();
		for (PersistenceMetaData.Column c : pmd.getColumns())
			if (!keys || c.isKey()) sb.append(sb.length() == 0 ? "" : sep).append(pmd.getFieldName(c.getName(), provider)).append(suffix);
		return sb.toString();
	}

	/** Binds the values (of all columns, or of the key only) from parameter index i on; returns the next index. */
	int bind(PreparedStatement prep, int i, Object[] values, DBMapping mapping, boolean keys) throws Exception
	{
		// v walks the values and i the parameter index. values must hold one entry per bound
		// column, in the order of pmd.getColumns(); a shorter array throws
		// ArrayIndexOutOfBoundsException.
		int v = 0;
		for (PersistenceMetaData.Column c : pmd.getColumns())
		{
			if (keys && !c.isKey()) continue;
			Object o = values[v++];
			// a date goes in as an SQL date, a time (of day) as a timestamp
			if (o instanceof java.util.Date) o = "Date".equals(c.getJavaType()) ? new java.sql.Date(((java.util.Date) o).getTime()) : new java.sql.Timestamp(((java.util.Date) o).getTime());
			// A null is bound with setNull and the column's JDBC type, so the driver still knows
			// the type.
			int type = mapping.getJDBCTypeFor(c.getJavaType());
			if (o == null) prep.setNull(i++, type);
			else prep.setObject(i++, o, type);
		}
		return i;
	}

	static Object[] trim(Object[] values)
	{
		// Works on a copy, so the caller's array keeps its untrimmed strings.
		Object[] out = values.clone();
		for (int i = 0; i < out.length; i++) if (out[i] instanceof String) out[i] = ((String) out[i]).trim();
		return out;
	}

	/** Reads the row with this key into a disconnected result set positioned on the row; FinderException when there is none. */
	public ResultSet getResultSet(Object[] key) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBConnection dbc = provider.getConnection();
		try
		{
			// The statement is built once per connection and then reused under this key.
			PreparedStatement prep = dbc.getPreparedStatement(name + ".find");
			if (prep == null) prep = dbc.getPreparedStatement(name + ".find", "SELECT * FROM " + table(provider) + " WHERE " + columns(provider, true, " AND ", " = ?"));
			bind(prep, 1, key, provider.getDBMapping(), true);
			// A disconnected copy, so the row can still be read after the connection is returned
			// in finally.
			CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
			try (ResultSet rs = prep.executeQuery())
			{
				crs.populate(rs);
			}
			if (!crs.next())
			{
				// Closed before throwing, because the caller never receives it.
				crs.close();
				throw new FinderException(name + " not found");
			}
			// Positioned on the first matching row; the caller must close it, as find does.
			return crs;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}

	/** The object with this key; FinderException when there is none. */
	protected Object find(Object[] key) throws Exception
	{
		ResultSet rs = getResultSet(key);
		try
		{
			return newObject(rs);
		}
		finally
		{
			rs.close();
		}
	}

	protected void remove(Object[] key) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBConnection dbc = provider.getConnection();
		try
		{
			PreparedStatement prep = dbc.getPreparedStatement(name + ".remove");
			if (prep == null) prep = dbc.getPreparedStatement(name + ".remove", "DELETE FROM " + table(provider) + " WHERE " + columns(provider, true, " AND ", " = ?"));
			bind(prep, 1, key, provider.getDBMapping(), true);
			prep.executeUpdate();
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}

	/** Set and where clauses in attribute names; returns the number of rows changed. */
	public int generalUpdate(String setClause, String whereClause) throws Exception
	{
		return execute("UPDATE ", " SET " + pmd.translate(setClause, null), whereClause);
	}

	public int generalDelete(String whereClause) throws Exception
	{
		return execute("DELETE FROM ", "", whereClause);
	}

	private int execute(String verb, String setPart, String whereClause) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		String sql = verb + table(provider) + setPart;
		// With a null or blank where clause there is no WHERE, so every row of the table is
		// updated or deleted.
		if (whereClause != null && whereClause.trim().length() > 0) sql += " WHERE " + pmd.translate(whereClause, null);
		DBConnection dbc = provider.getConnection();
		try
		{
			return dbc.executeUpdate(sql);
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}

	protected Object first(Query query) throws Exception
	{
		// maxRows 1 stops after one row; null when nothing matches.
		ArrayList list = select(query, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	public Collection getCollection(Query query) throws Exception
	{
		return select(query, 0);
	}

	/** Runs the query (null: all rows), at most maxRows rows (0: all), an object per row. */
	private ArrayListImpl select(Query query, int maxRows) throws Exception
	{
		if (query == null) query = QueryFactory.create();
		ArrayListImpl list = new ArrayListImpl();
		ConnectionProvider provider = getConnectionProvider();
		DBConnection dbc = provider.getConnection();
		// The query must be a QueryImplementation, else ClassCastException.
		try (PreparedStatement prep = ((QueryImplementation) query).prepare(dbc, pmd, provider))
		{
			// In JDBC, 0 means no limit.
			prep.setMaxRows(maxRows);
			try (ResultSet rs = prep.executeQuery())
			{
				while (rs.next()) list.add(newObject(rs));
			}
		}
		finally
		{
			provider.returnConnection(dbc);
		}
		// Every object was built while the result set was open, before the connection was
		// returned.
		return list;
	}

	public AttributeMeta getAttribute(String attribute)
	{
		return pmd.getAttribute(attribute);
	}

	public AttributeMeta[] getAttributes()
	{
		return pmd.getAttributes();
	}
}
