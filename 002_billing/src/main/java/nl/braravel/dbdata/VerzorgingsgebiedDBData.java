package nl.braravel.dbdata;

import nl.quarara.jsql.DBPersistenceManager;

/**
 * The FAK "verzorgingsgebied" database: one library on the IBM i, reached through its JDBC driver. A new
 * instance becomes the default database of "verzorgingsgebied".
 */
public class VerzorgingsgebiedDBData extends FAKDBData {
    private static final long serialVersionUID = 1L;

    public VerzorgingsgebiedDBData(String system, String library, String user, String password) {
        super("verzorgingsgebied", system, library, user, password);
        // Creating an instance is enough to change the default database; super has already set the
        // connection data.
        DBPersistenceManager.setDefaultDataBase(this);
    }
}
