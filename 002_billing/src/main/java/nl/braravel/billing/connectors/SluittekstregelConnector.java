/*
 * Adapts Sluittekstregel records to the generic Connector contract. create passes the data bean to
 * the Sluittekstregel manager, and update and delete cast the object and call its own method.
 * getInstance builds one instance on its first call and returns that same object afterwards.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class SluittekstregelConnector
    implements Connector
{

    public static SluittekstregelConnector getInstance()
    {
        if(instance == null)
            instance = new SluittekstregelConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        // A bean of another type fails the cast with ClassCastException before the manager is
        // called.
        return SluittekstregelManagerFactory.getInstance().create((SluittekstregelDataBean)bean);
    }

    public void update(Object sluittekstregel, Object dataBean)
        throws Exception
    {
        ((Sluittekstregel)sluittekstregel).update((SluittekstregelDataBean)dataBean);
    }

    public void delete(Object sluittekstregel)
        throws Exception
    {
        ((Sluittekstregel)sluittekstregel).delete();
    }

    private static final long serialVersionUID = 1L;
    private static SluittekstregelConnector instance;
}
