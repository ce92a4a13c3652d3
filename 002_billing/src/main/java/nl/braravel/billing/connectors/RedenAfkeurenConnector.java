/*
 * Connector for Reden records. Before create or update it sets two values on the data bean: the
 * data environment of the current FAK session, and a reason kind of 1. delete removes the given
 * Reden unchanged. getInstance builds one instance on its first call and returns that same object
 * afterwards.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenDataBean;
import nl.braravel.billing.db.RedenManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class RedenAfkeurenConnector
    implements Connector
{

    public static RedenAfkeurenConnector getInstance()
    {
        if(instance == null)
            instance = new RedenAfkeurenConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        RedenDataBean redenenDataBean = (RedenDataBean)bean;
        // The session's environment replaces any environment the caller put on the bean, so the
        // new record is stored under the current session.
        redenenDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        redenenDataBean.setSoortReden(1);
        return RedenManagerFactory.getInstance().create(redenenDataBean);
    }

    public void update(Object reden, Object dataBean)
        throws Exception
    {
        RedenDataBean redenenDataBean = (RedenDataBean)dataBean;
        redenenDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        // Applies the same two values as create, so the bean passed to update carries the
        // session's environment and kind 1 whatever the caller set.
        redenenDataBean.setSoortReden(1);
        ((Reden)reden).update(redenenDataBean);
    }

    public void delete(Object reden)
        throws Exception
    {
        ((Reden)reden).delete();
    }

    private static final long serialVersionUID = 1L;
    private static RedenAfkeurenConnector instance;
}
