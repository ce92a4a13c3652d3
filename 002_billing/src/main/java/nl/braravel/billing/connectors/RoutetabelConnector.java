/*
 * Connector for Routetabel records. create and update set the current FAK session's data
 * environment on the data bean, then hand the bean to the manager's create or to the object's
 * update. delete removes the given object. getInstance builds one instance on its first call and
 * returns that same object afterwards.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelDataBean;
import nl.braravel.billing.db.RoutetabelManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class RoutetabelConnector
    implements Connector
{

    public static RoutetabelConnector getInstance()
    {
        if(instance == null)
            instance = new RoutetabelConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        RoutetabelDataBean routetabelDataBean = (RoutetabelDataBean)bean;
        // The caller's bean is changed in place; any environment it held is replaced by the
        // session's value.
        routetabelDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        return RoutetabelManagerFactory.getInstance().create(routetabelDataBean);
    }

    public void update(Object routetabel, Object dataBean)
        throws Exception
    {
        RoutetabelDataBean routetabelDataBean = (RoutetabelDataBean)dataBean;
        // Update stamps the same session environment as create before the object's update is
        // called.
        routetabelDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        ((Routetabel)routetabel).update(routetabelDataBean);
    }

    public void delete(Object routetabel)
        throws Exception
    {
        ((Routetabel)routetabel).delete();
    }

    private static final long serialVersionUID = 1L;
    private static RoutetabelConnector instance;
}
