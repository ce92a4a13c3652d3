/*
 * Hands out the BriefpapierManager from BriefpapierManager_Impl, either the default one or one for
 * a given DBData.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.BriefpapierManager_Impl;
import nl.quarara.jsql.DBData;

public class BriefpapierManagerFactory
{
    public static BriefpapierManager getInstance()
    {
        return BriefpapierManager_Impl.getInstance();
    }

    public static BriefpapierManager getInstance(DBData dbd)
    {
        return BriefpapierManager_Impl.getInstance(dbd);
    }

}
