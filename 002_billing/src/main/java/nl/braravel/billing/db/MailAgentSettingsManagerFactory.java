package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.MailAgentSettingsManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Static access point for the MailAgentSettings manager implementation.
 */
public class MailAgentSettingsManagerFactory
{
    public static MailAgentSettingsManager getInstance() 
    {
        return MailAgentSettingsManager_Impl.getInstance();
    }
    
    /**
     * Binds the manager to the given DBData.
     */
    public static MailAgentSettingsManager getInstance( DBData dbd )
    {
        return ( MailAgentSettingsManager_Impl.getInstance( dbd ));
    }
}
