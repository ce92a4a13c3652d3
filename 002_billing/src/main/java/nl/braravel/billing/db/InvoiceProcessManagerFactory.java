/*
 * Static entry point that returns an InvoiceProcessManager by delegating to
 * InvoiceProcessManager_Impl.getInstance, either with no arguments or for a given DBData.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.InvoiceProcessManager_Impl;
import nl.quarara.jsql.DBData;

public class InvoiceProcessManagerFactory
{
    public static InvoiceProcessManager getInstance() 
    {
        return InvoiceProcessManager_Impl.getInstance();
    }
    
    public static InvoiceProcessManager getInstance( DBData dbd )
    {
        return ( InvoiceProcessManager_Impl.getInstance( dbd ));
    }
}
