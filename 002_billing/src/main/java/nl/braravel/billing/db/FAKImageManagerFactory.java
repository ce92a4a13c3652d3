package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.FAKImageManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Static access to FAKImageManager. Both getInstance methods hand back the instance made by
 * FAKImageManager_Impl.
 */
public class FAKImageManagerFactory {
    public static FAKImageManager getInstance() {
        return FAKImageManager_Impl.getInstance();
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
     * @return an Instance of <code>FAKImageManager</code>.
     */
    public static FAKImageManager getInstance(DBData _dbData) {
        // _dbData supplies the connection settings instead of the default ones.
        return FAKImageManager_Impl.getInstance(_dbData);
    }

}
