package nl.braravel.billing;

import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;

public class BillingDBPersistenceManager extends DBPersistenceManager {

    /**
     * Registers the database under its application name in the session before the default is set,
     * so session lookups by application name find this DBData.
     */
    public static void setDefaultDataBase(DBData dbdata) {
        // store DBData in ESPSessioncontext by using the applicationname as the key.
        ESPSessionContext.setSessionAttribute(dbdata.getApplication(), dbdata);
        // Call the super method.
        DBPersistenceManager.setDefaultDataBase(dbdata);
    }
}
