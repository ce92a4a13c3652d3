/* Stand-in for the in-house persistence framework (not available here): told of each new and closing physical connection. */
package nl.quarara.jsql;

import java.sql.Connection;

public interface ConnectionLifeCycleListener {
    void postConnect(Connection connection) throws Exception;

    void preDisconnect(Connection connection) throws Exception;
}
