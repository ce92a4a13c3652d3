/*
 * Stand-in for the in-house persistence framework (not available here): a table's column as the
 * JDBC DatabaseMetaData describes it.
 */
package nl.quarara.jsql.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ColumnDefinition {
    public String columnName;
    public String remarks;
    public int sqlType;
    public int columnSize;
    public int decimalDigits;

    /** The table's columns by name, in their order in the table. */
    public static HashMap getColumnDefinitions(String schema, String table, DatabaseMetaData meta) {
        HashMap<String, ColumnDefinition> map = new LinkedHashMap<>();
        try (ResultSet rs = meta.getColumns(null, schema, table, null)) {
            while (rs.next()) {
                ColumnDefinition c = new ColumnDefinition();
                c.columnName = rs.getString("COLUMN_NAME");
                c.remarks = rs.getString("REMARKS");
                c.sqlType = rs.getInt("DATA_TYPE");
                c.columnSize = rs.getInt("COLUMN_SIZE");
                c.decimalDigits = rs.getInt("DECIMAL_DIGITS");
                map.put(c.columnName, c);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Columns of " + schema + "." + table + ": " + e.getMessage(), e);
        }
        return map;
    }
}
