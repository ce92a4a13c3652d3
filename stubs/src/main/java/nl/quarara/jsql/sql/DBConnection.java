/* Stand-in for the in-house persistence framework (not available here): a pooled JDBC connection with its prepared statements. */
package nl.quarara.jsql.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class DBConnection {
    private final Connection connection;
    private final Map<String, PreparedStatement> statements = new HashMap<>();

    DBConnection(Connection connection) {
        this.connection = connection;
    }

    /** The statement prepared earlier under this key, or null. */
    public PreparedStatement getPreparedStatement(String key) {
        return statements.get(key);
    }

    public PreparedStatement getPreparedStatement(String key, String sql) throws Exception {
        PreparedStatement statement = connection.prepareStatement(sql);
        statements.put(key, statement);
        return statement;
    }

    public int executeUpdate(String sql) throws Exception {
        try (Statement statement = connection.createStatement()) {
            return statement.executeUpdate(sql);
        }
    }

    public Connection getConnection() {
        return connection;
    }
}
