/*
 * Stand-in for the in-house persistence framework (not available here). Keeps the default DBData
 * per application name, per thread (inherited by child threads) with a global fallback, hands out
 * the connection pool of a DBData, or the current thread's transaction when one is active.
 */
package nl.quarara.jsql;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnectionPool;

public class DBPersistenceManager {
    private static final Map<String, DBData> GLOBAL_DEFAULTS = new ConcurrentHashMap<>();
    private static final InheritableThreadLocal<Map<String, DBData>> THREAD_DEFAULTS =
            new InheritableThreadLocal<Map<String, DBData>>() {
                @Override
                protected Map<String, DBData> initialValue() {
                    return new HashMap<>();
                }

                @Override
                protected Map<String, DBData> childValue(Map<String, DBData> parent) {
                    return new HashMap<>(parent);
                }
            };
    private static final ThreadLocal<Transaction> TRANSACTIONS = ThreadLocal.withInitial(Transaction::new);
    private static final List<ConnectionLifeCycleListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void setDefaultDataBase(DBData dbData) {
        THREAD_DEFAULTS.get().put(dbData.getApplication(), dbData);
        GLOBAL_DEFAULTS.put(dbData.getApplication(), dbData);
    }

    static DBData getDefault(String application) {
        DBData dbData = THREAD_DEFAULTS.get().get(application);
        return dbData != null ? dbData : GLOBAL_DEFAULTS.get(application);
    }

    public static ConnectionProvider getConnectionProvider(DBData dbData) throws Exception {
        Transaction tx = TRANSACTIONS.get();
        if (tx.isActive()) {
            return tx.providerFor(dbData);
        }
        return DBConnectionPool.getInstance(dbData);
    }

    public static ConnectionProvider getConnectionProvider(String application) throws Exception {
        DBData dbData = getDefault(application);
        if (dbData == null) {
            throw new IllegalStateException("No database set for application " + application);
        }
        return getConnectionProvider(dbData);
    }

    public static DBTransaction getCurrentTransaction() {
        return TRANSACTIONS.get();
    }

    /** Objects are not cached: every find reads the database. */
    public static void cache(BusinessObject_Impl bo) {
    }

    public static void removeFromCache(BusinessObject_Impl bo) {
    }

    public static void add(ConnectionLifeCycleListener listener) {
        LISTENERS.add(listener);
    }

    /** The listeners the connection pools tell of new and closing connections. */
    public static List<ConnectionLifeCycleListener> getConnectionLifeCycleListeners() {
        return LISTENERS;
    }
}
