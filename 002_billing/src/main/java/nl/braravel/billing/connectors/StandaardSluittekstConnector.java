/*
 * Connector for standard closing texts. create turns a SQLException from the manager into a user
 * message that the object already exists, and other exceptions pass through unchanged. delete
 * first removes all saved rules of the text through StandaardSluittekstRegelConnector and then the
 * text itself.
 */
package nl.braravel.billing.connectors;

import java.sql.SQLException;

import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstManagerFactory;
import nl.quarara.esp.uiobjects.UserMessageException;

public class StandaardSluittekstConnector
    implements Connector
{

    public Object create(Object bean)
        throws Exception
    {
        try
        {
            return StandaardSluittekstManagerFactory.getInstance().create((StandaardSluittekstDataBean)bean);
        }
        catch(SQLException e)
        {
            // Only SQLException is mapped here, and every SQL failure gets this same message key,
            // not only a duplicate.
            throw new UserMessageException("msg-object-bestaat-reeds");
        }
    }

    public void update(Object object, Object dataBean)
        throws Exception
    {
        ((StandaardSluittekst)object).update((StandaardSluittekstDataBean)dataBean);
    }

    public void delete(Object object)
        throws Exception
    {
        // Rules are deleted before their parent text, so none is left with its code.
        StandaardSluittekstRegelConnector.removeSluittekstregels((StandaardSluittekst)object);
        ((StandaardSluittekst)object).delete();
    }

    public static StandaardSluittekstConnector getInstance()
    {
        if(instance == null)
            instance = new StandaardSluittekstConnector();
        return instance;
    }

    private static final long serialVersionUID = 1L;
    private static StandaardSluittekstConnector instance;
}
