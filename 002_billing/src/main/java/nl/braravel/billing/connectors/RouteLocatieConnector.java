/*
 * Connector for RouteLocatie records. create and update first set the data environment of the
 * current FAK session on the data bean, then pass the bean to the manager's create or to the
 * object's update. delete removes the given object as is. getInstance builds one instance on its
 * first call and returns that same object afterwards.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.RouteLocatieDataBean;
import nl.braravel.billing.db.RouteLocatieManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class RouteLocatieConnector
    implements Connector
{

    public static RouteLocatieConnector getInstance()
    {
        if(instance == null)
            instance = new RouteLocatieConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        RouteLocatieDataBean routeLocatie = (RouteLocatieDataBean)bean;
        // The bean passed in is changed in place, so the caller's object also holds the session's
        // environment after this call.
        routeLocatie.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        return RouteLocatieManagerFactory.getInstance().create(routeLocatie);
    }

    public void update(Object routeLocatie, Object dataBean)
        throws Exception
    {
        RouteLocatieDataBean routeLocatieDataBean = (RouteLocatieDataBean)dataBean;
        // Update sets the environment just as create does, so a caller cannot supply a different
        // environment through this path.
        routeLocatieDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        ((RouteLocatie)routeLocatie).update(routeLocatieDataBean);
    }

    public void delete(Object routeLocatie)
        throws Exception
    {
        ((RouteLocatie)routeLocatie).delete();
    }

    private static final long serialVersionUID = 1L;
    private static RouteLocatieConnector instance;
}
