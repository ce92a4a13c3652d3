/*
 * Stand-in for the in-house persistence framework (not available here): the table of one entity,
 * its columns and key. Clauses written in attribute names (where, order by, set) are translated to
 * column names here.
 */
package nl.quarara.jsql.sql;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.ModelHelper;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public abstract class PersistenceMetaData {
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("ALL", "AND", "ANY", "ARRAY", "AS",
            "BETWEEN", "BOTH", "CASE", "CAST", "CHECK", "CONSTRAINT", "CROSS", "DAY", "DEFAULT", "DISTINCT", "ELSE",
            "END", "EXCEPT", "EXISTS", "FALSE", "FETCH", "FOR", "FOREIGN", "FROM", "FULL", "GROUP", "HAVING", "HOUR",
            "IF", "IN", "INNER", "INTERSECT", "INTERVAL", "IS", "JOIN", "KEY", "LEADING", "LEFT", "LIKE", "LIMIT",
            "MINUS", "MINUTE", "MONTH", "NATURAL", "NOT", "NULL", "OFFSET", "ON", "OR", "ORDER", "PRIMARY", "RIGHT",
            "ROW", "ROWNUM", "ROWS", "SECOND", "SELECT", "SET", "SOME", "TABLE", "TO", "TOP", "TRUE", "UNION",
            "UNIQUE", "USER", "USING", "VALUE", "VALUES", "WHEN", "WHERE", "WITH", "YEAR"));
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("AND", "OR", "NOT", "IN", "LIKE", "IS",
            "NULL", "BETWEEN", "TRUE", "FALSE", "ASC", "DESC", "UPPER", "LOWER", "TRIM"));

    /** The column of a Java attribute name: upper case, "_" appended to an SQL reserved word. */
    public static String columnName(String javaName) {
        String upper = javaName.toUpperCase();
        return RESERVED.contains(upper) ? upper + "_" : upper;
    }

    private final String tableName;
    private final Column[] columns;
    private final Map<String, Column> byModelName = new HashMap<>();
    private final Map<String, Column> byJavaName = new HashMap<>();
    private final Map<String, Column> byLowerJavaName = new HashMap<>();

    protected PersistenceMetaData(String tableName, Column... columns) {
        this.tableName = tableName;
        this.columns = columns;
        for (Column c : columns) {
            byModelName.put(c.modelName, c);
            byJavaName.put(c.javaName, c);
            byLowerJavaName.put(c.javaName.toLowerCase(), c);
        }
    }

    /** A key column. */
    protected static Column key(String modelName, String javaType, int length) {
        return new Column(modelName, javaType, length, 0, true);
    }

    protected static Column field(String modelName, String javaType, int length) {
        return new Column(modelName, javaType, length, 0, false);
    }

    protected static Column field(String modelName, String javaType, int length, int scale) {
        return new Column(modelName, javaType, length, scale, false);
    }

    public String getTableName(ConnectionProvider provider) {
        return tableName;
    }

    public String getFieldName(String modelName, ConnectionProvider provider) {
        Column c = byModelName.get(modelName);
        if (c == null) {
            throw new IllegalArgumentException("No attribute " + modelName + " in " + tableName);
        }
        return c.columnName;
    }

    /** True when the object is stored in this table. */
    public abstract boolean isPersistable(Object object);

    public Column[] getColumns() {
        return columns.clone();
    }

    /** The attribute with this Java name (exact, else ignoring case), or null. */
    public Column getAttribute(String javaName) {
        Column c = byJavaName.get(javaName);
        return c != null ? c : byLowerJavaName.get(javaName.toLowerCase());
    }

    public AttributeMeta[] getAttributes() {
        return getColumns();
    }

    /**
     * Translates a clause in attribute names to one in column names: attribute names become
     * columns, quoted literals are kept ('true' and 'false' compared with a boolean attribute
     * become the boolean literals), "==" becomes "=" and "!=" becomes "<>". A parameter
     * "?name" becomes "?" and its name is added to parameterNames.
     */
    public String translate(String clause, List<String> parameterNames) {
        StringBuilder out = new StringBuilder();
        Column last = null;
        int i = 0;
        int n = clause.length();
        while (i < n) {
            char ch = clause.charAt(i);
            if (ch == '\'') {
                int j = i + 1;
                while (j < n) {
                    if (clause.charAt(j) == '\'') {
                        if (j + 1 < n && clause.charAt(j + 1) == '\'') {
                            j += 2;
                            continue;
                        }
                        break;
                    }
                    j++;
                }
                j = Math.min(j + 1, n);
                String literal = clause.substring(i, j);
                boolean bool = last != null && "boolean".equals(last.javaType) && literal.matches("(?i)'(true|false)'");
                out.append(bool ? literal.substring(1, literal.length() - 1).toUpperCase() : literal);
                i = j;
            } else if (ch == '?') {
                int j = i + 1;
                while (j < n && Character.isJavaIdentifierPart(clause.charAt(j))) {
                    j++;
                }
                if (parameterNames == null || j == i + 1) {
                    throw new IllegalArgumentException("Unexpected parameter in " + clause);
                }
                parameterNames.add(clause.substring(i + 1, j));
                out.append('?');
                i = j;
            } else if (Character.isJavaIdentifierStart(ch)) {
                int j = i + 1;
                while (j < n && Character.isJavaIdentifierPart(clause.charAt(j))) {
                    j++;
                }
                String word = clause.substring(i, j);
                Column c = KEYWORDS.contains(word.toUpperCase()) ? null : getAttribute(word);
                out.append(c == null ? word : c.columnName);
                if (c != null) last = c;
                i = j;
            } else if (Character.isDigit(ch)) {
                int j = i + 1;
                while (j < n && (Character.isLetterOrDigit(clause.charAt(j)) || clause.charAt(j) == '.')) {
                    j++;
                }
                out.append(clause, i, j);
                i = j;
            } else if ((ch == '=' || ch == '!') && i + 1 < n && clause.charAt(i + 1) == '=') {
                out.append(ch == '=' ? "=" : "<>");
                i += 2;
            } else {
                out.append(ch);
                i++;
            }
        }
        return out.toString();
    }

    /** One persisted attribute: its model name, Java name, column and type. */
    public static final class Column implements FieldMeta {
        private final String modelName;
        private final String javaName;
        private final String columnName;
        private final String javaType;
        private final int length;
        private final int scale;
        private final boolean key;

        Column(String modelName, String javaType, int length, int scale, boolean key) {
            this.modelName = modelName;
            this.javaName = ModelHelper.convertToJavaFieldName(modelName);
            String upper = javaName.toUpperCase();
            this.columnName = RESERVED.contains(upper) ? upper + "_" : upper;
            this.javaType = javaType;
            this.length = length;
            this.scale = scale;
            this.key = key;
        }

        public String getName() {
            return javaName;
        }

        public String getTextKey() {
            return javaName;
        }

        public int getFieldLength() {
            return length;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getJavaType() {
            return javaType;
        }

        public boolean isKey() {
            return key;
        }

        String getSQLType() {
            return DBMapping.INSTANCE.getSQLTypeFor(javaType, length, scale);
        }
    }
}
