/*
 * Stand-in for the in-house persistence framework (not available here): brings an application's
 * database up to date when the application starts. init creates the schema, every table of the
 * application's PersistenceMetaData that is missing (when the DBData allows it) and the columns a
 * table lacks, records the database version, then calls finalize.
 */
package nl.quarara.jsql.sql;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;

import nl.quarara.jsql.DBData;

public abstract class DBManager {
    private static final String VERSION_TABLE = "DBVERSION";
    private DBConnectionPool pool;

    public void init(DBConnectionPool persistenceConnectionPool) throws RuntimeException {
        pool = persistenceConnectionPool;
        try {
            DBData dbd = pool.getDBData();
            DBConnection dbc = pool.getConnection();
            try {
                String schema = dbd.getSchema() == null ? "" : dbd.getSchema().trim().toUpperCase();
                if (schema.length() > 0) {
                    dbc.executeUpdate("CREATE SCHEMA IF NOT EXISTS " + schema);
                }
                DatabaseMetaData md = dbc.getConnection().getMetaData();
                for (PersistenceMetaData pmd : getPersistenceMetaDataArray()) {
                    String table = pmd.getTableName(pool);
                    Set<String> existing = new HashSet<>();
                    try (ResultSet rs = md.getColumns(null, schema.length() > 0 ? schema : null, table, null)) {
                        while (rs.next()) {
                            existing.add(rs.getString("COLUMN_NAME"));
                        }
                    }
                    if (existing.isEmpty()) {
                        if (dbd.isAutoCreateTables()) {
                            dbc.executeUpdate(createTable(pmd));
                        }
                    } else if (dbd.isAutoAddColumns()) {
                        for (PersistenceMetaData.Column c : pmd.getColumns()) {
                            if (!existing.contains(c.getColumnName())) {
                                dbc.executeUpdate("ALTER TABLE " + pool.getPrefix() + table + " ADD COLUMN "
                                        + c.getColumnName() + " " + c.getSQLType());
                            }
                        }
                    }
                }
                dbc.executeUpdate("CREATE TABLE IF NOT EXISTS " + pool.getPrefix() + VERSION_TABLE
                        + " (APPLICATION VARCHAR PRIMARY KEY, VERSION VARCHAR)");
            } finally {
                pool.returnConnection(dbc);
            }
            if (!skipConversion(pool)) {
                setDBVersion(getNewDataBaseVersion());
            }
            finalize(pool);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String createTable(PersistenceMetaData pmd) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(pool.getPrefix())
                .append(pmd.getTableName(pool)).append(" (");
        StringBuilder key = new StringBuilder();
        for (PersistenceMetaData.Column c : pmd.getColumns()) {
            sql.append(c.getColumnName()).append(' ').append(c.getSQLType()).append(", ");
            if (c.isKey()) {
                key.append(key.length() == 0 ? "" : ", ").append(c.getColumnName());
            }
        }
        if (key.length() > 0) {
            sql.append("PRIMARY KEY (").append(key).append(')');
        } else {
            sql.setLength(sql.length() - 2);
        }
        return sql.append(')').toString();
    }

    public abstract PersistenceMetaData[] getPersistenceMetaDataArray();

    /** True when the database already has the version this code needs. */
    protected abstract boolean skipConversion(DBConnectionPool persistenceConnectionPool) throws Exception;

    protected abstract String getNewDataBaseVersion();

    protected String getCurrentDataBaseVersion() throws Exception {
        return getDBVersion(pool.getDBData().getSchema());
    }

    /** The version recorded for this application, "" when none is. */
    protected String getDBVersion(String schema) throws Exception {
        DBConnection dbc = pool.getConnection();
        try (PreparedStatement ps = dbc.getConnection().prepareStatement(
                "SELECT VERSION FROM " + pool.getPrefix() + VERSION_TABLE + " WHERE APPLICATION = ?")) {
            ps.setString(1, pool.getDBData().getApplication());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : "";
            }
        } finally {
            pool.returnConnection(dbc);
        }
    }

    private void setDBVersion(String version) throws Exception {
        DBConnection dbc = pool.getConnection();
        try (PreparedStatement ps = dbc.getConnection().prepareStatement(
                "MERGE INTO " + pool.getPrefix() + VERSION_TABLE + " (APPLICATION, VERSION) KEY (APPLICATION) VALUES (?, ?)")) {
            ps.setString(1, pool.getDBData().getApplication());
            ps.setString(2, version);
            ps.executeUpdate();
        } finally {
            pool.returnConnection(dbc);
        }
    }

    /** Runs after the tables are up to date. */
    protected void finalize(DBConnectionPool persistenceConnectionPool) throws Exception {
    }
}
