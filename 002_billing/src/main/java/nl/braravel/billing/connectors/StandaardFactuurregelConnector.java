/*
 * Thin connector for standard invoice lines: create passes the data bean to the line manager, and
 * update and delete act on the given line object. StandaardFactuurConnector uses it to delete and
 * re-create an invoice's lines one by one. It also keeps its own static set of field keys,
 * separate from the set in StandaardFactuurConnector.
 */
package nl.braravel.billing.connectors;

import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelManagerFactory;

public class StandaardFactuurregelConnector
    implements Connector
{

    public Object create(Object bean)
        throws Exception
    {
        return StandaardFactuurregelManagerFactory.getInstance().create((StandaardFactuurregelDataBean)bean);
    }

    public void update(Object factuurregel, Object dataBean)
        throws Exception
    {
        ((StandaardFactuurregel)factuurregel).update((StandaardFactuurregelDataBean)dataBean);
    }

    public void delete(Object factuurregel)
        throws Exception
    {
        ((StandaardFactuurregel)factuurregel).delete();
    }

    public static StandaardFactuurregelConnector getInstance()
    {
        if(instance == null)
            instance = new StandaardFactuurregelConnector();
        return instance;
    }

    public static HashSet getUsedFieldKeys()
    {
        return usedFieldKeys;
    }

    public static void setUsedFieldKeys(Set factuurFieldKeySet)
    {
        // Stores the caller's set itself, and a Set other than a HashSet fails the cast.
        usedFieldKeys = (HashSet)factuurFieldKeySet;
    }

    private static final long serialVersionUID = 1L;
    private static StandaardFactuurregelConnector instance;
    private static HashSet usedFieldKeys;
}
