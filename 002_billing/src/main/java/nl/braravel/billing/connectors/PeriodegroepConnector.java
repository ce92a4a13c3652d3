/*
 * Adapts Periodegroep records to the generic Connector contract. create hands the data bean to the
 * Periodegroep manager's create, while update and delete cast the given object and call that
 * object's own update or delete. getInstance builds one instance on its first call and returns
 * that same object afterwards.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.Periodegroep;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class PeriodegroepConnector
    implements Connector
{

    public static PeriodegroepConnector getInstance()
    {
        if(instance == null)
            instance = new PeriodegroepConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        // The cast throws ClassCastException if the bean is not a PeriodegroepDataBean, before the
        // manager is reached.
        return PeriodegroepManagerFactory.getInstance().create((PeriodegroepDataBean)bean);
    }

    public void update(Object periodegroep, Object dataBean)
        throws Exception
    {
        ((Periodegroep)periodegroep).update((PeriodegroepDataBean)dataBean);
    }

    public void delete(Object periodegroep)
        throws Exception
    {
        ((Periodegroep)periodegroep).delete();
    }

    private static final long serialVersionUID = 1L;
    private static PeriodegroepConnector instance;
}
