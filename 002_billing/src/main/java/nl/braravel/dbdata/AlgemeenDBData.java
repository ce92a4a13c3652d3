package nl.braravel.dbdata;

import nl.quarara.jsql.DBPersistenceManager;

/**
 * The FAK "algemeen" database: one library on the IBM i, reached through its JDBC driver. A new
 * instance becomes the default database of "algemeen".
 */
public class AlgemeenDBData extends FAKDBData {
    private static final long serialVersionUID = 1L;

    public AlgemeenDBData(String system, String library, String user, String password) {
        super("algemeen", system, library, user, password);
        // Just constructing an instance changes the default database. The call follows super, so
        // the connection data is already set.
        DBPersistenceManager.setDefaultDataBase(this);
    }
}
