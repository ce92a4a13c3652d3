/*
 * Stand-in for the IBM i host (not available here): how the stand-in host programs read and write the
 * host database. Table = entity name in upper case in the library's schema, column = attribute name in
 * upper case ("_" after an SQL reserved word); values are always passed as parameters and fitted to
 * the column's type; only columns the table has are written.
 */
package standin.ibmi;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.jsql.sql.PersistenceMetaData;

public final class Tables {
    private Tables() {
    }

    /** The column of an attribute. */
    public static String col(String attribute) {
        return PersistenceMetaData.columnName(attribute);
    }

    /** The columns of a table of the current schema and their SQL types (empty when it doesn't exist). */
    public static Map<String, Integer> columns(Connection c, String table) throws SQLException {
        Map<String, Integer> cols = new LinkedHashMap<>();
        try (ResultSet rs = c.getMetaData().getColumns(null, c.getSchema(), table, null)) {
            while (rs.next()) {
                cols.put(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"));
            }
        }
        return cols;
    }

    public static boolean exists(Connection c, String table) throws SQLException {
        return !columns(c, table).isEmpty();
    }

    /** The tables of the current schema that have all the given columns. */
    public static List<String> tablesWith(Connection c, String... columns) throws SQLException {
        List<String> tables = new ArrayList<>();
        try (ResultSet rs = c.getMetaData().getTables(null, c.getSchema(), null, new String[] { "TABLE" })) {
            while (rs.next()) {
                tables.add(rs.getString("TABLE_NAME"));
            }
        }
        List<String> result = new ArrayList<>();
        for (String t : tables) {
            if (columns(c, t).keySet().containsAll(java.util.Arrays.asList(columns))) {
                result.add(t);
            }
        }
        return result;
    }

    public static List<Map<String, Object>> select(Connection c, String sql, Object... params) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object v = rs.getObject(i);
                        row.put(md.getColumnLabel(i), v instanceof String ? ((String) v).replaceAll("\\s+$", "") : v);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    public static Map<String, Object> first(Connection c, String sql, Object... params) throws SQLException {
        List<Map<String, Object>> rows = select(c, sql, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int exec(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** Inserts a row; values are keyed by column, those the table lacks are left out. */
    public static int insert(Connection c, String table, Map<String, Object> row) throws SQLException {
        Map<String, Integer> cols = columns(c, table);
        StringBuilder names = new StringBuilder(), marks = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (cols.containsKey(e.getKey())) {
                names.append(names.length() == 0 ? "" : ", ").append('"').append(e.getKey()).append('"');
                marks.append(marks.length() == 0 ? "?" : ", ?");
                values.add(fit(e.getValue(), cols.get(e.getKey())));
            }
        }
        if (values.isEmpty()) {
            throw new SQLException("Table " + table + " not found in " + c.getSchema());
        }
        return exec(c, "INSERT INTO \"" + table + "\" (" + names + ") VALUES (" + marks + ")", values.toArray());
    }

    /** Updates the rows with the given key values; columns the table lacks are left out. */
    public static int update(Connection c, String table, Map<String, Object> set, Map<String, Object> key)
            throws SQLException {
        Map<String, Integer> cols = columns(c, table);
        StringBuilder sql = new StringBuilder("UPDATE \"" + table + "\" SET ");
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : set.entrySet()) {
            if (cols.containsKey(e.getKey()) && !key.containsKey(e.getKey())) {
                sql.append(values.isEmpty() ? "" : ", ").append('"').append(e.getKey()).append("\" = ?");
                values.add(fit(e.getValue(), cols.get(e.getKey())));
            }
        }
        if (values.isEmpty()) {
            return 0;
        }
        sql.append(" WHERE ").append(where(key, cols, values));
        return exec(c, sql.toString(), values.toArray());
    }

    public static int delete(Connection c, String table, Map<String, Object> key) throws SQLException {
        Map<String, Integer> cols = columns(c, table);
        List<Object> values = new ArrayList<>();
        return exec(c, "DELETE FROM \"" + table + "\" WHERE " + where(key, cols, values), values.toArray());
    }

    private static String where(Map<String, Object> key, Map<String, Integer> cols, List<Object> values) {
        StringBuilder w = new StringBuilder();
        for (Map.Entry<String, Object> e : key.entrySet()) {
            w.append(w.length() == 0 ? "" : " AND ").append('"').append(e.getKey()).append("\" = ?");
            values.add(fit(e.getValue(), cols.getOrDefault(e.getKey(), Types.VARCHAR)));
        }
        return w.toString();
    }

    /** A value fitted to a column type: numbers for numeric columns (blank = 0), text otherwise. */
    public static Object fit(Object v, int type) {
        switch (type) {
        case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BIGINT:
        case Types.DECIMAL: case Types.NUMERIC: case Types.DOUBLE: case Types.REAL: case Types.FLOAT:
            if (v == null || v.toString().trim().isEmpty()) {
                return BigDecimal.ZERO;
            }
            return v instanceof Number ? v : new BigDecimal(v.toString().trim());
        case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
            if (v == null) {
                return "";
            }
            return v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString().replaceAll("\\s+$", "");
        default:
            return v;
        }
    }

    /** A row value as a number (0 when absent or blank). */
    public static BigDecimal num(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        if (v == null || v.toString().trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString().trim());
    }

    /** A row value as text ("" when absent). */
    public static String text(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        return v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString().trim();
    }

    /** One key pair, for update/delete. */
    public static Map<String, Object> key(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
