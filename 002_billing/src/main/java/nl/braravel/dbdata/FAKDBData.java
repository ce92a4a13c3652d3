package nl.braravel.dbdata;

import nl.quarara.jsql.DBData;

/**
 * A database of an application in one library on the IBM i, reached through its JDBC driver with
 * system naming.
 */
public class FAKDBData extends DBData {
    private static final long serialVersionUID = 1L;
    public static final String DRIVER = "com.ibm.as400.access.AS400JDBCDriver";

    public FAKDBData(String application, String system, String library, String user, String password) {
        // System "host" and library "LIB" give "jdbc:as400:host;libraries=LIB;naming=system".
        // System naming writes library/file.
        super(application, library, DRIVER, "jdbc:as400:" + system + ";libraries=" + library + ";naming=system",
                library, user, password);
    }
}
