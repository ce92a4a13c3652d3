package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.FactuurTemplateManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Static access to FactuurTemplateManager, taken from FactuurTemplateManager_Impl.
 */
public class FactuurTemplateManagerFactory {
    public static FactuurTemplateManager getInstance() {
        return FactuurTemplateManager_Impl.getInstance();
    }

    /**
     * <b>Usage J2EE:</b><br>
     * The DBData must contain either a reference to an DataSource or the 
     * parameters username, password and databaseURL.<br>
     * <br>
     * <b>Usage Clients:</b><br>
     * The DBData must contain the parameters username, password,
     * databaseURL and driverClassName. The option queryTimeout of a DBData
     * is not supported.
     * @param _dbData DBData containing parameters for a database connection.
     * @return an Instance of <code>FactuurTemplateManager</code>.
     */
    public static FactuurTemplateManager getInstance(DBData _dbData) {
        // _dbData supplies the connection settings instead of the default ones.
        return FactuurTemplateManager_Impl.getInstance(_dbData);
    }

}
