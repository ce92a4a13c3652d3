/*
 * Shows an AS400 job log through the inherited job-log adapter, which gets its AS400 connection
 * from BillingConnectionHelper instead of opening one itself.
 */
package nl.braravel.billing.adapters;

import com.ibm.as400.access.AS400;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.adapter.AS400JobLogAdapter;
import nl.quarara.esp.dataobject.DataObject;

public class JobLogAdapter extends AS400JobLogAdapter{

    private static final long serialVersionUID = -1532488909447983258L;
    
    public JobLogAdapter(DataObject _dataObject) throws Exception
    {
        super(_dataObject);
    }

    @Override
    protected AS400 getAS400Connection() throws Exception
    {
        return BillingConnectionHelper.getAS400Connection();
    }
}
