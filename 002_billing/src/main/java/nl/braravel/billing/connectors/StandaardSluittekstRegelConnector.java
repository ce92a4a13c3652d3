/*
 * Connector for the rule lines of a standard closing text, plus static helpers that work on all
 * rules of one text. Saved rules are found with a query on the closing-text code, and
 * removeSluittekstregels deletes each of them. saveStandaardSluittekstRegelsCollection calls it
 * first and then creates one record per element, so the collection replaces what was saved.
 * StandaardSluittekstConnector.delete relies on removeSluittekstregels.
 */
package nl.braravel.billing.connectors;

import java.util.Collection;
import java.util.Iterator;

import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelManager;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class StandaardSluittekstRegelConnector
    implements Connector
{

    public Object create(Object bean)
        throws Exception
    {
        return StandaardSluittekstRegelManagerFactory.getInstance().create((StandaardSluittekstRegelDataBean)bean);
    }

    public void update(Object sluittekstregel, Object dataBean)
        throws Exception
    {
        ((StandaardSluittekstRegel)sluittekstregel).update((StandaardSluittekstRegelDataBean)dataBean);
    }

    public void delete(Object sluittekstregel)
        throws Exception
    {
        ((StandaardSluittekstRegel)sluittekstregel).delete();
    }

    /**
     * Elements may be data beans or rule objects; any other element type leaves the bean null, and
     * that null is passed to create.
     */
    public static void saveStandaardSluittekstRegelsCollection(StandaardSluittekst standaardSluittekst, Collection sluittekstCollection)
        throws Exception
    {
        // Deleting first makes the collection the whole set of rules; an empty collection leaves
        // the text with none.
        removeSluittekstregels(standaardSluittekst);
        Object object;
        for(Iterator iterator = sluittekstCollection.iterator(); iterator.hasNext();)
        {
            object = iterator.next();
            StandaardSluittekstRegelDataBean standaardSluittekstregelDataBean = null;
            if(object instanceof StandaardSluittekstRegelDataBean)
            {
                standaardSluittekstregelDataBean = (StandaardSluittekstRegelDataBean)object;
                // Data beans are tied to this text's code, overriding any code they carried.
                standaardSluittekstregelDataBean.setStandaardSluittxtCode(standaardSluittekst.getStandaardSluittxtCode());
            } else
            if(object instanceof StandaardSluittekstRegel)
            {
                StandaardSluittekstRegel sluittekstregel = (StandaardSluittekstRegel)object;
                // A rule object contributes its own data bean, and that bean's code is not reset
                // to this text.
                standaardSluittekstregelDataBean = sluittekstregel.getStandaardSluittekstRegelDataBean();
            }
            getInstance().create(standaardSluittekstregelDataBean);
        }

    }

    public static Collection getSavedStandaardSluittekstRegels(StandaardSluittekst standaardSluittekst)
        throws Exception
    {
        StandaardSluittekstRegelManager instance = StandaardSluittekstRegelManagerFactory.getInstance();
        new QueryFactory();
        // Quotes in the code are doubled to keep it inside the SQL literal, so A'B becomes
        // standaardSluittxtCode='A''B'.
        Collection sluittekstregels = instance.getCollection(QueryFactory.create("standaardSluittxtCode='" + String.valueOf(standaardSluittekst.getStandaardSluittxtCode()).replace("'", "''") + "'"));
        return sluittekstregels;
    }

    public static void removeSluittekstregels(StandaardSluittekst standaardSluittekst)
        throws Exception
    {
        Collection sluittekstregels = getSavedStandaardSluittekstRegels(standaardSluittekst);
        if(sluittekstregels != null && sluittekstregels.size() > 0)
        {
            StandaardSluittekstRegel standaardSluittekstregel;
            // The delete sits in the for-update clause and runs after each fetched rule is
            // assigned, so every saved rule is deleted; a null or empty result does nothing.
            for(Iterator iterator = sluittekstregels.iterator(); iterator.hasNext(); getInstance().delete(standaardSluittekstregel))
                standaardSluittekstregel = (StandaardSluittekstRegel)iterator.next();

        }
    }

    public static StandaardSluittekstRegelConnector getInstance()
    {
        if(instance == null)
            instance = new StandaardSluittekstRegelConnector();
        return instance;
    }

    private static final long serialVersionUID = 1L;
    private static StandaardSluittekstRegelConnector instance;
}
