/*
 * Stand-in for the in-house persistence framework (not available here): a table's foreign key as
 * the JDBC DatabaseMetaData describes it (the key's columns and the table and columns they refer to).
 */
package nl.quarara.jsql.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ForeignKeyDefinition {
    public String name;
    public String referencedSchema;
    public String referencedTable;
    /** The key's columns and the columns they refer to, in key order. */
    public List<String> columnNames = new ArrayList<>();
    public List<String> referencedColumnNames = new ArrayList<>();

    /** The table's foreign keys by name. */
    public static HashMap getForeignKeyDefinitions(String schema, String table, DatabaseMetaData meta) {
        HashMap<String, ForeignKeyDefinition> map = new LinkedHashMap<>();
        try (ResultSet rs = meta.getImportedKeys(null, schema, table)) {
            while (rs.next()) {
                String name = rs.getString("FK_NAME");
                ForeignKeyDefinition key = map.get(name);
                if (key == null) {
                    key = new ForeignKeyDefinition();
                    key.name = name;
                    key.referencedSchema = rs.getString("PKTABLE_SCHEM");
                    key.referencedTable = rs.getString("PKTABLE_NAME");
                    map.put(name, key);
                }
                key.columnNames.add(rs.getString("FKCOLUMN_NAME"));
                key.referencedColumnNames.add(rs.getString("PKCOLUMN_NAME"));
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Foreign keys of " + schema + "." + table + ": " + e.getMessage(), e);
        }
        return map;
    }
}
