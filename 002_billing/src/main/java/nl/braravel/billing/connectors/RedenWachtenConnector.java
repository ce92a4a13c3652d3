/*
 * Connector for Reden records that stamps each data bean with the current FAK session's data
 * environment and a reason kind of 2 before create or update. RedenAfkeurenConnector uses kind 1
 * for the same record type. delete removes the given Reden unchanged, and getInstance returns one
 * lazily built shared instance.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenDataBean;
import nl.braravel.billing.db.RedenManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class RedenWachtenConnector
    implements Connector
{

    public static RedenWachtenConnector getInstance()
    {
        if(instance == null)
            instance = new RedenWachtenConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        RedenDataBean redenenDataBean = (RedenDataBean)bean;
        // The session's environment overrides the caller's value, and kind 2 keeps these reasons
        // apart from the kind-1 reasons written by RedenAfkeurenConnector.
        redenenDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        redenenDataBean.setSoortReden(2);
        return RedenManagerFactory.getInstance().create(redenenDataBean);
    }

    public void update(Object reden, Object dataBean)
        throws Exception
    {
        RedenDataBean redenenDataBean = (RedenDataBean)dataBean;
        redenenDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        // Same two values as create, so an update through this connector always passes kind 2 and
        // the session's environment.
        redenenDataBean.setSoortReden(2);
        ((Reden)reden).update(redenenDataBean);
    }

    public void delete(Object reden)
        throws Exception
    {
        ((Reden)reden).delete();
    }

    private static final long serialVersionUID = 1L;
    private static RedenWachtenConnector instance;
}
