package nl.braravel.dbdata;

import nl.quarara.jsql.DBPersistenceManager;

/**
 * The FAK "qgpl" database: one library on the IBM i, reached through its JDBC driver. A new
 * instance becomes the default database of "qgpl".
 */
public class QgplDBData extends FAKDBData {
    private static final long serialVersionUID = 1L;

    public QgplDBData(String system, String library, String user, String password) {
        super("qgpl", system, library, user, password);
        // Creating an instance is enough to change the default; super has set the connection data
        // first.
        DBPersistenceManager.setDefaultDataBase(this);
    }
}
