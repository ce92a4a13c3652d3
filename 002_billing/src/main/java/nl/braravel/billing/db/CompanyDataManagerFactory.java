package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.CompanyDataManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Company Data
 */
public class CompanyDataManagerFactory {
    /**
     * Returns the manager from CompanyDataManager_Impl.getInstance() and adds nothing of its own,
     * so all connection set-up is done there.
     */
    public static CompanyDataManager getInstance() {
        return CompanyDataManager_Impl.getInstance();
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
     * @return an Instance of <code>CompanyDataManager</code>.
     */
    public static CompanyDataManager getInstance(DBData _dbData) {
        // The database connection comes from _dbData and not from the default used by
        // getInstance().
        return CompanyDataManager_Impl.getInstance(_dbData);
    }

}
