/*
 * Stand-in for the in-house persistence framework (not available here): a table's index as the
 * JDBC DatabaseMetaData describes it.
 */
package nl.quarara.jsql.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class IndexDefinition {
    public String name;
    public boolean unique;
    /** The index's columns in index order. */
    public List<String> columnNames = new ArrayList<>();

    /** The table's indexes by name. */
    public static HashMap getIndexDefinitions(String schema, String table, DatabaseMetaData meta) {
        HashMap<String, IndexDefinition> map = new LinkedHashMap<>();
        try (ResultSet rs = meta.getIndexInfo(null, schema, table, false, false)) {
            while (rs.next()) {
                String name = rs.getString("INDEX_NAME");
                if (name == null || rs.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic) {
                    continue;
                }
                IndexDefinition index = map.get(name);
                if (index == null) {
                    index = new IndexDefinition();
                    index.name = name;
                    index.unique = !rs.getBoolean("NON_UNIQUE");
                    map.put(name, index);
                }
                index.columnNames.add(rs.getString("COLUMN_NAME"));
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Indexes of " + schema + "." + table + ": " + e.getMessage(), e);
        }
        return map;
    }
}
