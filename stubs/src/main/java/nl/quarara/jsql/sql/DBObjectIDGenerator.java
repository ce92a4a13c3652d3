/*
 * Stand-in for the in-house persistence framework (not available here): hands out ascending ids
 * per class name, kept in a table of its own.
 */
package nl.quarara.jsql.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DBObjectIDGenerator extends PersistenceMetaData {
    private static final DBObjectIDGenerator INSTANCE = new DBObjectIDGenerator();

    private DBObjectIDGenerator() {
        super("DBOBJECTIDGENERATOR", key("ClassName", "String", 256), field("NextID", "long", 18));
    }

    public static PersistenceMetaData getInstance() {
        return INSTANCE;
    }

    public boolean isPersistable(Object object) {
        return false;
    }

    public static synchronized long getNewID(String className, ConnectionProvider provider) throws Exception {
        String table = provider.getPrefix() + INSTANCE.getTableName(provider);
        DBConnection dbc = provider.getConnection();
        try {
            long id = 1;
            boolean exists;
            try (PreparedStatement select = dbc.getConnection().prepareStatement(
                    "SELECT NEXTID FROM " + table + " WHERE CLASSNAME = ?")) {
                select.setString(1, className);
                try (ResultSet rs = select.executeQuery()) {
                    exists = rs.next();
                    if (exists) {
                        id = rs.getLong(1);
                    }
                }
            }
            try (PreparedStatement write = dbc.getConnection().prepareStatement(exists
                    ? "UPDATE " + table + " SET NEXTID = ? WHERE CLASSNAME = ?"
                    : "INSERT INTO " + table + " (NEXTID, CLASSNAME) VALUES (?, ?)")) {
                write.setLong(1, id + 1);
                write.setString(2, className);
                write.executeUpdate();
            }
            return id;
        } finally {
            provider.returnConnection(dbc);
        }
    }
}
