/*
 * Stand-in for the in-house persistence framework (not available here): a thread's transaction.
 * It holds one JDBC connection per database it touches, flushes deferred objects on commit and
 * tells the registered objects of commit or rollback.
 */
package nl.quarara.jsql;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBMapping;

class Transaction implements DBTransaction {
    private boolean active;
    private final Map<Integer, DBConnection> connections = new LinkedHashMap<>();
    private final List<DBTransactionListener> listeners = new ArrayList<>();
    private final List<BusinessObject_Impl> deferred = new ArrayList<>();

    public void begin() throws Exception {
        if (active) {
            throw new IllegalStateException("Transaction already active");
        }
        active = true;
    }

    public void commit() throws Exception {
        try {
            for (BusinessObject_Impl bo : new ArrayList<>(deferred)) {
                bo.save();
            }
            for (DBConnection c : connections.values()) {
                c.getConnection().commit();
            }
        } catch (Exception e) {
            rollback();
            throw e;
        }
        List<DBTransactionListener> done = end();
        for (DBTransactionListener l : done) {
            l.commit();
        }
    }

    public void rollback() throws Exception {
        Exception failure = null;
        for (DBConnection c : connections.values()) {
            try {
                c.getConnection().rollback();
            } catch (Exception e) {
                failure = e;
            }
        }
        List<DBTransactionListener> done = end();
        for (DBTransactionListener l : done) {
            l.rollback(true);
        }
        if (failure != null) {
            throw failure;
        }
    }

    public void forceClose() {
        try {
            rollback();
        } catch (Exception e) {
            end();
        }
    }

    public boolean isActive() {
        return active;
    }

    private List<DBTransactionListener> end() {
        for (Map.Entry<Integer, DBConnection> e : connections.entrySet()) {
            DBConnectionPool pool = DBConnectionPool.getPool(e.getKey());
            try {
                e.getValue().getConnection().setAutoCommit(true);
                pool.returnConnection(e.getValue());
            } catch (Exception ex) {
                pool.discard(e.getValue());
            }
        }
        connections.clear();
        deferred.clear();
        List<DBTransactionListener> done = new ArrayList<>(listeners);
        listeners.clear();
        active = false;
        return done;
    }

    AtomicDBTransaction providerFor(DBData dbData) {
        return new View(DBConnectionPool.getInstance(dbData));
    }

    /** The transaction as the connection provider of one database. */
    private class View implements AtomicDBTransaction {
        private final DBConnectionPool pool;

        View(DBConnectionPool pool) {
            this.pool = pool;
        }

        public DBConnection getConnection() throws Exception {
            DBConnection c = connections.get(pool.getId());
            if (c == null) {
                c = pool.getConnection();
                c.getConnection().setAutoCommit(false);
                connections.put(pool.getId(), c);
            }
            return c;
        }

        /** The connection stays with the transaction until it ends. */
        public void returnConnection(DBConnection connection) {
        }

        public DBMapping getDBMapping() {
            return pool.getDBMapping();
        }

        public String getPrefix() {
            return pool.getPrefix();
        }

        public void addListener(DBTransactionListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public DBConnection getConnectionForUpdate(BusinessObject_Impl bo) throws Exception {
            return getConnection();
        }

        public void setDeferedForUpdate(BusinessObject_Impl bo) {
            deferred.add(bo);
        }

        public void begin() throws Exception {
            Transaction.this.begin();
        }

        public void commit() throws Exception {
            Transaction.this.commit();
        }

        public void rollback() throws Exception {
            Transaction.this.rollback();
        }

        public void forceClose() {
            Transaction.this.forceClose();
        }

        public boolean isActive() {
            return active;
        }
    }
}
