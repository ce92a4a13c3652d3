/*
 * A DBManager with no persistence metadata and a no-op init. Its version is fixed at "1.0", so
 * conversion is skipped only when the current database version already equals "1.0".
 */
package nl.braravel.billing.dbmanager;

import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class DummyDBManager extends DBManager {

	private static final PersistenceMetaData[] persistenceMetaData = new PersistenceMetaData[0];
	private static final String version = "1.0";

	@Override
	public void init(DBConnectionPool persistenceConnectionPool) throws RuntimeException {

	}

	public PersistenceMetaData[] getPersistenceMetaDataArray() {
		return persistenceMetaData;
	}

	/**
	 * Returns null for any schema.
	 */
	protected String getDBVersion(String schema) throws Exception {
		return null;
	}

	protected boolean skipConversion(DBConnectionPool persistenceConnectionPool) throws Exception
	{
		// Calling equals on the constant means a null current version yields false instead of a
		// NullPointerException.
		return version.equals(getCurrentDataBaseVersion());
	}

	protected String getNewDataBaseVersion()
	{
		return version;
	}

}
