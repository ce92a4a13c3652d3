/*
 * Stand-in for the in-house persistence framework (not available here): a table's primary key as
 * the JDBC DatabaseMetaData describes it.
 */
package nl.quarara.jsql.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PrimaryKeyDefinition {
    public String name;
    /** The key's columns in key order. */
    public List<String> columnNames = new ArrayList<>();

    /** The table's primary key, or null when it has none. */
    public static PrimaryKeyDefinition getPrimaryKeyDefinition(String schema, String table, DatabaseMetaData meta) {
        TreeMap<Short, String> columns = new TreeMap<>();
        PrimaryKeyDefinition key = new PrimaryKeyDefinition();
        try (ResultSet rs = meta.getPrimaryKeys(null, schema, table)) {
            while (rs.next()) {
                key.name = rs.getString("PK_NAME");
                columns.put(rs.getShort("KEY_SEQ"), rs.getString("COLUMN_NAME"));
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Primary key of " + schema + "." + table + ": " + e.getMessage(), e);
        }
        key.columnNames.addAll(columns.values());
        return columns.isEmpty() ? null : key;
    }
}
