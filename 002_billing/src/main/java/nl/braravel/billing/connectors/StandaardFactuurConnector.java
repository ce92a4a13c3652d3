/*
 * Manages standard invoices together with their lines and text-block lines. create and update
 * write the invoice header through the StandaardFactuur manager. When a line list is given,
 * setFactuurregels then deletes the saved lines and text blocks of that invoice, writes the given
 * ones afresh and records the last line number on the invoice. delete removes the lines before the
 * invoice. Lines are found by invoice number with a query string. One lazily built instance and
 * one static set of field keys are shared by all callers.
 */
package nl.braravel.billing.connectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nl.braravel.billing.dbhelpers.StandaardFactuurregelHelper;
import nl.braravel.billing.validations.TekstblokValidationManager;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelManager;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.QueryFactory;

public class StandaardFactuurConnector
    implements Connector
{

    public Object create(Object bean)
        throws Exception
    {
        Object factuur = null;
        try
        {
            factuur = StandaardFactuurManagerFactory.getInstance().create((StandaardFactuurDataBean)bean);
        }
        catch(Exception e)
        {
            // Any failure of the manager's create is reported with the already-exists message key,
            // not only a duplicate; the original exception is not passed on.
            throw new UserMessageException("msg-stnd-factuur-bestaat-reeds");
        }
        return factuur;
    }

    public Object create(Object bean, ArrayList factuurregels, Collection tekstblokRegels)
        throws Exception
    {
        StandaardFactuur factuur = (StandaardFactuur)create(bean);
        // Lines are written only for a non-empty list; a null or empty list leaves the new invoice
        // without lines, and tekstblokRegels is then not read.
        if(factuurregels != null && factuurregels.size() > 0)
            setFactuurregels(factuur, factuurregels, tekstblokRegels);
        return factuur;
    }

    /**
     * With a null line list only the header is updated and the saved lines stay as they are.
     */
    public void update(StandaardFactuur factuur, StandaardFactuurDataBean factuurDataBean, ArrayList factuurregels, ArrayList tekstblokRegels)
        throws Exception
    {
        update(factuur, factuurDataBean);
        // Header fields are updated first; then the given list replaces the lines (an empty list clears them).
        if(factuurregels != null)
            setFactuurregels(factuur, factuurregels, tekstblokRegels);
    }

    public void update(Object factuur, Object dataBean)
        throws Exception
    {
        ((StandaardFactuur)factuur).update((StandaardFactuurDataBean)dataBean);
    }

    public void delete(Object factuur)
        throws Exception
    {
        // Lines and their text blocks are removed before the invoice itself, so no saved line
        // keeps this invoice's number.
        removeFactuurregels((StandaardFactuur)factuur);
        ((StandaardFactuur)factuur).delete();
    }

    public Collection getStandaardFactuurregels(String factuurNummer)
        throws Exception
    {
        StandaardFactuurregelManager instance = StandaardFactuurregelManagerFactory.getInstance();
        new QueryFactory();
        // Single quotes are doubled so the number stays inside one SQL string literal; for O'B the
        // filter becomes stdFNummer='O''B'. A null number becomes the text null.
        Collection factuurregels = instance.getCollection(QueryFactory.create("stdFNummer='" + String.valueOf(factuurNummer).replace("'", "''") + "'"));
        return factuurregels;
    }

    public Collection getSavedFactuurregels(StandaardFactuur factuur)
        throws Exception
    {
        StandaardFactuurregelManager instance = StandaardFactuurregelManagerFactory.getInstance();
        new QueryFactory();
        // Same filter as getStandaardFactuurregels, with the number taken from the invoice, so it
        // returns the lines currently saved for it.
        Collection factuurregels = instance.getCollection(QueryFactory.create("stdFNummer='" + String.valueOf(factuur.getStdFNummer()).replace("'", "''") + "'"));
        return factuurregels;
    }

    public void removeFactuurregels(StandaardFactuur factuur)
        throws Exception
    {
        Collection factuurregels = getSavedFactuurregels(factuur);
        if(factuurregels != null && factuurregels.size() > 0)
        {
            StandaardFactuurregel factuurregel;
            // The delete sits in the for-update clause, so it runs after each assignment and every
            // fetched line is deleted through StandaardFactuurregelConnector.
            for(Iterator iterator = factuurregels.iterator(); iterator.hasNext(); StandaardFactuurregelConnector.getInstance().delete(factuurregel))
                factuurregel = (StandaardFactuurregel)iterator.next();

            // Text blocks of the invoice are deleted at this point only when it had at least one
            // saved line.
            TekstblokConnector.getInstance().deleteTekstblokRegels(factuur);
        }
    }

    public void setFactuurregels(StandaardFactuur factuur, Collection factuurregels, Collection tekstblokRegels)
        throws Exception
    {
        removeFactuurregels(factuur);
        removeTekstblokregels(factuur);
        int laatstInGebruikRegelNummer = 0;
        long factuurBedrag = 0L;
        TekstblokConnector tekstblokConnector = TekstblokConnector.getInstance();
        tekstblokConnector.deleteTekstblokRegels(factuur);
        for(Iterator iterator = factuurregels.iterator(); iterator.hasNext();)
        {
            StandaardFactuurregelDataBean factuurregelDataBean = (StandaardFactuurregelDataBean)iterator.next();
            // Text-block lines are matched on line number equal to text-block code. Every entry of
            // tekstblokRegels with that code is validated and created before the line itself, so
            // tekstblokRegels is read once for each such line.
            if(StandaardFactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
            {
                for(Iterator iterator2 = tekstblokRegels.iterator(); iterator2.hasNext();)
                {
                    TekstblokDataBean tekstblokDataBean = (TekstblokDataBean)iterator2.next();
                    if(factuurregelDataBean.getStdFrNummer().equals(tekstblokDataBean.getTekstblokkode()))
                    {
                        TekstblokValidationManager.getInstance().validateForCreate(tekstblokDataBean);
                        tekstblokConnector.create(tekstblokDataBean);
                    }
                }

            }
            // Each line is tied to this invoice's number, whatever number the caller put on it.
            factuurregelDataBean.setStdFNummer(factuur.getStdFNummer());
            StandaardFactuurregelConnector.getInstance().create(factuurregelDataBean);
            factuurBedrag += factuurregelDataBean.getStdFrBedrag();
            // The number is trimmed and then parsed, so " 3" gives 3. A non-numeric number throws
            // NumberFormatException after that line is already created. The variable ends as the
            // last line in list order, not the largest.
            laatstInGebruikRegelNummer = Integer.parseInt(factuurregelDataBean.getStdFrNummer().trim());
        }

        factuur.setStdFHoogsteFaktuurRgl(laatstInGebruikRegelNummer);
    }

    public void removeTekstblokregels(StandaardFactuur factuur)
        throws Exception
    {
        TekstblokConnector.getInstance().deleteTekstblokRegels(factuur);
    }

    public static StandaardFactuurConnector getInstance()
    {
        if(instance == null)
            instance = new StandaardFactuurConnector();
        return instance;
    }

    /**
     * Returns the shared set itself, so a change made by one caller is seen by all; it is null
     * until setUsedFieldKeys has been called.
     */
    public static HashSet getUsedFieldKeys()
    {
        return usedFieldKeys;
    }

    public static void setUsedFieldKeys(Set factuurFieldKeySet)
    {
        // The set is cast, not copied: a Set that is not a HashSet throws ClassCastException, and
        // later changes to the passed set show through getUsedFieldKeys.
        usedFieldKeys = (HashSet)factuurFieldKeySet;
    }

    private static final long serialVersionUID = 1L;
    private static StandaardFactuurConnector instance;
    private static HashSet usedFieldKeys;
}
