/*
 * Stand-in for the in-house persistence framework (not available here): an active transaction seen
 * as the connection provider of one database; all its statements use one JDBC connection.
 */
package nl.quarara.jsql;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;

public interface AtomicDBTransaction extends ConnectionProvider, DBTransaction {
    void addListener(DBTransactionListener listener);

    DBConnection getConnectionForUpdate(BusinessObject_Impl bo) throws Exception;

    void setDeferedForUpdate(BusinessObject_Impl bo);
}
