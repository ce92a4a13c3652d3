/*
 * Connector for invoice (Factuur) rows: create builds a new row from a FactuurDataBean through
 * FactuurManagerFactory. update and delete pass straight to the given Factuur business object, so
 * every argument is cast and a wrong type throws ClassCastException.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;

public class basisConnector implements Connector
{
    private static final long serialVersionUID = 1L;
    private static basisConnector instance = null;

    public basisConnector()
    {
    }

    /**
     * Lazily creates one shared instance on first call; the public constructor still permits
     * others.
     */
    public static basisConnector getInstance()
    {
        if (instance == null)
        {
            instance = new basisConnector();
        }
        return instance;
    }

    @Override
    public Object create(Object dataBean) throws Exception
    {
        return FactuurManagerFactory.getInstance().create((FactuurDataBean)dataBean);
    }

    @Override
    public void update(Object businessObject, Object dataBean) throws Exception
    {
        ((Factuur)businessObject).update((FactuurDataBean)dataBean);
    }

    @Override
    public void delete(Object businessObject) throws Exception
    {
        ((Factuur)businessObject).delete();
    }

}
