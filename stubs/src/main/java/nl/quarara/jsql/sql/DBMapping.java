/* Stand-in for the in-house persistence framework (not available here): Java attribute types to JDBC and SQL types. */
package nl.quarara.jsql.sql;

import java.sql.Types;

public class DBMapping {
    static final DBMapping INSTANCE = new DBMapping();

    public int getJDBCTypeFor(String javaType) {
        switch (javaType) {
            case "int":
                return Types.INTEGER;
            case "long":
                return Types.BIGINT;
            case "boolean":
                return Types.BOOLEAN;
            case "BigDecimal":
                return Types.DECIMAL;
            case "Date":
                return Types.DATE;
            case "Timestamp":
                return Types.TIMESTAMP;
            case "byte[]":
                return Types.VARBINARY;
            default:
                return Types.VARCHAR;
        }
    }

    /** The column type a table gets for an attribute of this Java type. */
    String getSQLTypeFor(String javaType, int length, int scale) {
        switch (javaType) {
            case "int":
                return "INTEGER";
            case "long":
                return "BIGINT";
            case "boolean":
                return "BOOLEAN";
            case "BigDecimal":
                return "DECIMAL(" + length + "," + scale + ")";
            case "Date":
                return "DATE";
            case "Timestamp":
                return "TIMESTAMP";
            case "byte[]":
                return "VARBINARY";
            default:
                return "VARCHAR";
        }
    }
}
