/*
 * Stand-in for the in-house persistence framework (not available here): one pool of JDBC
 * connections per database (DBData id). New physical connections are announced to the
 * ConnectionLifeCycleListeners, closing ones too.
 */
package nl.quarara.jsql.sql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.quarara.jsql.ConnectionLifeCycleListener;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jeelog.Log;

public class DBConnectionPool implements ConnectionProvider {
    private static final Map<Integer, DBConnectionPool> POOLS = new ConcurrentHashMap<>();

    private final DBData dbData;
    private final Deque<DBConnection> free = new ArrayDeque<>();

    private DBConnectionPool(DBData dbData) {
        this.dbData = dbData;
    }

    public static DBConnectionPool getInstance(DBData dbData) {
        return POOLS.computeIfAbsent(dbData.getDBId(), id -> new DBConnectionPool(dbData));
    }

    public static DBConnectionPool getInstance(String application) {
        DBData dbData = DBData.getDefaultDBData(application);
        if (dbData == null) {
            throw new IllegalStateException("No database set for application " + application);
        }
        return getInstance(dbData);
    }

    public static DBConnectionPool getPool(int id) {
        return POOLS.get(id);
    }

    public static void disconnectAllPools() {
        for (DBConnectionPool pool : POOLS.values()) {
            pool.disconnect();
        }
    }

    public DBData getDBData() {
        return dbData;
    }

    public int getId() {
        return dbData.getDBId();
    }

    public DBConnection getConnection() throws Exception {
        synchronized (free) {
            while (!free.isEmpty()) {
                DBConnection c = free.pop();
                if (!c.getConnection().isClosed()) {
                    return c;
                }
            }
        }
        if (dbData.getDriver() != null && dbData.getDriver().length() > 0) {
            Class.forName(dbData.getDriver());
        }
        Connection connection = DriverManager.getConnection(dbData.getURL(), dbData.getUser(), dbData.getPassword());
        for (ConnectionLifeCycleListener l : DBPersistenceManager.getConnectionLifeCycleListeners()) {
            l.postConnect(connection);
        }
        return new DBConnection(connection);
    }

    public void returnConnection(DBConnection connection) {
        synchronized (free) {
            free.push(connection);
        }
    }

    /** Closes a connection that can't be used again. */
    public void discard(DBConnection connection) {
        close(connection);
    }

    public DBMapping getDBMapping() {
        return DBMapping.INSTANCE;
    }

    public String getPrefix() {
        String schema = dbData.getSchema();
        return schema == null || schema.trim().length() == 0 ? "" : schema.trim() + ".";
    }

    public DatabaseMetaData getDatabaseMetaData() throws Exception {
        DBConnection c = getConnection();
        try {
            return c.getConnection().getMetaData();
        } finally {
            returnConnection(c);
        }
    }

    private void disconnect() {
        synchronized (free) {
            while (!free.isEmpty()) {
                close(free.pop());
            }
        }
    }

    private static void close(DBConnection c) {
        try {
            for (ConnectionLifeCycleListener l : DBPersistenceManager.getConnectionLifeCycleListeners()) {
                l.preDisconnect(c.getConnection());
            }
            c.getConnection().close();
        } catch (Exception e) {
            Log.error(e.getMessage());
        }
    }
}
