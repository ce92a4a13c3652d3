/* Stand-in for the in-house persistence framework (not available here): where statements get their connection. */
package nl.quarara.jsql.sql;

public interface ConnectionProvider {
    DBConnection getConnection() throws Exception;

    void returnConnection(DBConnection connection) throws Exception;

    DBMapping getDBMapping();

    /** What goes before a table name: the schema and a dot. */
    String getPrefix();
}
