/*
 * Hands out the AccorderingInfoManager from AccorderingInfoManager_Impl, either the default one or
 * one bound to a given DBData.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.AccorderingInfoManager_Impl;
import nl.quarara.jsql.DBData;

public class AccorderingInfoManagerFactory
{
    public static AccorderingInfoManager getInstance()
    {
        return AccorderingInfoManager_Impl.getInstance();
    }

    public static AccorderingInfoManager getInstance(DBData dbd)
    {
        return AccorderingInfoManager_Impl.getInstance(dbd);
    }

}
