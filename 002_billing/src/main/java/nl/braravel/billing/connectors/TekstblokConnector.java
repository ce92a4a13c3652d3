/*
 * Reads, deletes, rewrites and stores text-block rows for an invoice, keyed on the session's
 * usage-group code, a debtor number and a concept number, and optionally a tekstblokkode. Every
 * filter is built as an SQL-style string from these keys, each value passed through escapeLiteral,
 * and handed to the manager from TekstblokManagerFactory. The usage-group code is read from the
 * FAK session bean on each call, so results depend on the current session. Factuur overloads take
 * the concept number from getFktConceptNummer, while StandaardFactuur overloads put getStdFNummer
 * in that same column. Replacing rows is a delete followed by setTekstblok, which validates each
 * bean and creates it through the shared instance.
 */
package nl.braravel.billing.connectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.DataBeanHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.validations.TekstblokValidationManager;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class TekstblokConnector implements Connector
{
    private static final long serialVersionUID = 1L;
    /**
     * Shared instance created on first getInstance call; setTekstblok creates rows through it
     * rather than through this.
     */
    private static TekstblokConnector instance = null;

    public TekstblokConnector()
    {
    }

    /**
     * Returns the shared instance, creating it the first time; the public constructor still allows
     * separate instances.
     */
    public static TekstblokConnector getInstance()
    {
        if (instance == null)
        {
            instance = new TekstblokConnector();
        }
        return instance;
    }

    /**
     * Doubles each single quote so a value stays inside its quoted literal, e.g. a'b becomes a''b.
     * A null value becomes the text "null" through String.valueOf, so the filter then compares
     * against that word.
     */
    private static String escapeLiteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Inserts a new row from the bean and returns what the manager's create returns; any other
     * argument type fails with ClassCastException.
     */
    @Override
    public Object create(Object dataBean) throws Exception
    {
        return TekstblokManagerFactory.getInstance().create((TekstblokDataBean)dataBean);
    }

    /**
     * Writes the bean's values onto the given business object; both arguments are cast, so wrong
     * types throw ClassCastException.
     */
    @Override
    public void update(Object businessObject, Object dataBean) throws Exception
    {
        ((Tekstblok)businessObject).update((TekstblokDataBean)dataBean);
    }

    /**
     * Removes the given business object's row; it must be a Tekstblok.
     */
    @Override
    public void delete(Object businessObject) throws Exception
    {
        ((Tekstblok)businessObject).delete();
    }
    
    /**
     * Verwijder alle tekstblokregels (conditie, verklaring en afsluiting) van een factuur
     * @param factuur
     * @throws Exception
     */
    public void deleteTekstblokRegels(Factuur factuur) throws Exception
    {
        // No tekstblokkode condition, so rows for every code under this debtor and concept number
        // are removed. The debtor number passes through Formathelper.getRightAlignedValue with
        // argument 9 before it is compared.
        TekstblokManagerFactory.getInstance().generalDelete("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                   "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getFktDebiteurnummer(),9))+"' AND "+
                                                                   "fktConceptNummer='"+escapeLiteral(factuur.getFktConceptNummer())+"'");
    }

    
    /**
     * Verwijder de tekstblokregels (conditie, verklaring en afsluiting) van een factuur met een bepaalde tekstblokkode
     * @param factuur
     * @throws Exception
     */
    public void deleteTekstblokRegels(Factuur factuur,String factuurregelnummer) throws Exception
    {
        // Same filter as the invoice-wide delete plus an exact tekstblokkode match, so only that
        // one code's rows go.
        TekstblokManagerFactory.getInstance().generalDelete("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                   "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getFktDebiteurnummer(),9))+"' AND "+
                                                                   "fktConceptNummer='"+escapeLiteral(factuur.getFktConceptNummer())+"'"+
                                                                   " AND "+"tekstblokkode='"+escapeLiteral(factuurregelnummer)+"'");
    }

    /**
     * Returns every text-block row for the invoice across all tekstblokkodes, as the manager's
     * collection of business objects.
     */
    public Collection getTekstblokRegels(Factuur factuur) throws Exception
    {
        return TekstblokManagerFactory.getInstance().getCollection(QueryFactory.create("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                                                    "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getFktDebiteurnummer(),9))+"' AND "+
                                                                                                    "fktConceptNummer='"+escapeLiteral(factuur.getFktConceptNummer())+"'"));
    }

    /**
     * Variant for callers without a Factuur; relatienummer is compared against the debtor column
     * and conceptnummer against the concept column.
     */
    public Collection getTekstblokRegels(String conceptnummer, String relatienummer) throws Exception
    {
        return TekstblokManagerFactory.getInstance().getCollection(QueryFactory.create("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                                                    "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(relatienummer,9))+"' AND "+
                                                                                                    "fktConceptNummer='"+escapeLiteral(conceptnummer)+"'"));
    }

    

    /**
     * Haal alle tekstblokregels op (conditie, verklaring en afsluiting) die gevonden kunnen worden voor een factuur en een tekstblokkode
     * @param factuur
     * @param tekstblokkode (bijvoorbeeld het factuurregelnummer)
     * @return
     * @throws Exception
     */
    public Collection getTekstblokRegels(Factuur factuur, String tekstblokkode) throws Exception
    {
        // Narrows the invoice query to one tekstblokkode; the code is compared exactly as given,
        // with no formatting applied.
        return TekstblokManagerFactory.getInstance().getCollection(QueryFactory.create("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                   "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getFktDebiteurnummer(),9))+"' AND "+
                                                                   "fktConceptNummer='"+escapeLiteral(factuur.getFktConceptNummer())+"' AND " +
                                                                   "tekstblokkode='"+escapeLiteral(tekstblokkode)+"'"));
    }
    
    /**
     * Converts the rows for one code into their data beans; an empty query result gives an empty
     * list.
     */
    public ArrayList getTekstblokDataBeanRegels(Factuur factuur, String tekstblokkode) throws Exception
    {
        Collection allTekstblokken = getTekstblokRegels(factuur, tekstblokkode);
        ArrayList reslist = new ArrayList();
        
        for( Iterator iter = allTekstblokken.iterator(); iter.hasNext(); )
        {
            // Each element is cast to Tekstblok, relying on the manager returning business
            // objects.
            Tekstblok tekstblok =(Tekstblok) iter.next();
            reslist.add(tekstblok.getTekstblokDataBean());
        }
        
        return reslist;
    }

    
    
    /**
     * Vervang de tekstblokregels van een factuur voor een bepaalde tekstblokkode
     * @param factuur
     * @throws Exception
     */
    public void updateTekstblokRegels(Factuur factuur, String factuurregelnummer, Collection tekstblokregels) throws Exception
    {
        // Delete must come first so the new rows replace the old rather than add to them. If
        // setTekstblok throws part way, the rows already deleted are not restored here.
        deleteTekstblokRegels(factuur, factuurregelnummer);
        setTekstblok(factuur, factuurregelnummer,tekstblokregels);
    }    

    /**
     * Verwijder alle tekstblokregels (conditie, verklaring en afsluiting) van een factuur
     * @param factuur
     * @throws Exception
     */
    public void deleteTekstblokRegels(StandaardFactuur factuur) throws Exception
    {
        // StandaardFactuur variant: the standard invoice number fills the concept-number column
        // and StdFDebiteurnummer the debtor column.
        TekstblokManagerFactory.getInstance().generalDelete("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                   "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(),9))+"' AND "+
                                                                   "fktConceptNummer='"+escapeLiteral(factuur.getStdFNummer())+"'");
    }

    
    /**
     * Returns all rows for the standard invoice across every tekstblokkode.
     */
    public Collection getTekstblokRegels(StandaardFactuur factuur) throws Exception
    {
        return TekstblokManagerFactory.getInstance().getCollection(QueryFactory.create("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                                                    "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(),9))+"' AND "+
                                                                                                    "fktConceptNummer='"+escapeLiteral(factuur.getStdFNummer())+"'"));
    }

 
    /**
     * Haal alle tekstblokregels op (conditie, verklaring en afsluiting) die gevonden kunnen worden voor een factuur en een tekstblokkode
     * @param factuur
     * @param factuurregelDataBean (het factuurregelnummer is de tekstblokkode)
     * @return
     * @throws Exception
     */
    public Collection getTekstblokRegels(StandaardFactuur factuur, StandaardFactuurregelDataBean factuurregelDataBean) throws Exception
    {
        // The line number is parsed with Integer.parseInt and formatted with pattern "00000" to
        // form the tekstblokkode; an empty or non-numeric StdFrNummer throws NumberFormatException
        // before any query runs.
        return TekstblokManagerFactory.getInstance().getCollection(QueryFactory.create("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                   "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(),9))+"' AND "+
                                                                   "fktConceptNummer='"+escapeLiteral(factuur.getStdFNummer())+"' AND " +
                                                                   "tekstblokkode='"+escapeLiteral(Formathelper.getFormattedNumber("00000",Integer.parseInt(factuurregelDataBean.getStdFrNummer())))+"'"));
    }
    
    /**
     * Zet de tekstblokregels van een standaardfactuurregel over naar een nieuwe tekstblokkode
     */
    public void updateTekstblokRegels(StandaardFactuur factuur, StandaardFactuurregelDataBean factuurregelDataBean, int tekstblokkode) throws Exception
    {
        // The first string is the set clause, the second the where clause. The where clause
        // selects rows whose code is the bean's current line number. The set clause rewrites the
        // code to the new tekstblokkode, formatted with "00000", and writes the same usage-group,
        // debtor and concept values back. Both clauses take the concept number from
        // factuurregelDataBean.getStdFNummer, not from factuur.
        TekstblokManagerFactory.getInstance().generalUpdate("gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"',"+
                                                               "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(),9))+"'," +
                                                               "fktConceptNummer='"+escapeLiteral(factuurregelDataBean.getStdFNummer())+"',"+
                                                               "tekstblokkode='"+escapeLiteral(Formathelper.getFormattedNumber("00000",tekstblokkode))+"'",
                                                               
                                                               "gebruiksgroepcode='"+escapeLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())+"' AND "+
                                                                                                    "fktDebiteurnummer='"+escapeLiteral(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(),9))+"' AND "+
                                                                                                    "fktConceptNummer='"+escapeLiteral(factuurregelDataBean.getStdFNummer())+"' AND " +
                                                                                                    "tekstblokkode='"+escapeLiteral(Formathelper.getFormattedNumber("00000",Integer.parseInt(factuurregelDataBean.getStdFrNummer())))+"'"
                                                                                                    )
        ;
    }

    /**
     * Stores each element as a new row under factuurregelnummer as its tekstblokkode. A null or
     * empty collection stores nothing. Elements may be TekstblokDataBean or Tekstblok and may be
     * mixed.
     */
    public void setTekstblok(Factuur factuur, String factuurregelnummer, Collection tekstblokCollection) throws Exception
    {
        //als de factuur een conditie/ verklaring/ afsluittekst bevat stel deze dan in
        if ((tekstblokCollection != null) && (tekstblokCollection.size() > 0))
        {
            for (Iterator it = tekstblokCollection.iterator(); it.hasNext();)
            {
                Object object = it.next();
                TekstblokDataBean tekstblokDataBean = null;
                
                if (object instanceof TekstblokDataBean)
                {
                    // The caller's bean is changed in place. Its usage group, code, concept number
                    // and debtor number are all overwritten from the session and the invoice,
                    // whatever they held before.
                    tekstblokDataBean = (TekstblokDataBean)object;
                    tekstblokDataBean.setGebruiksgroepcode(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
                    tekstblokDataBean.setTekstblokkode(factuurregelnummer);
                    tekstblokDataBean.setFktConceptNummer(factuur.getFktConceptNummer());
                    tekstblokDataBean.setFktDebiteurnummer(AlignDimensionsHelper.opmakenDimensie("D",factuur.getFktDebiteurnummer()));
                }
                else if (object instanceof Tekstblok)
                {
                    // A Tekstblok is copied into a fresh bean and only the tekstblokkode is
                    // replaced. Usage group, debtor and concept number keep the values copied from
                    // the source object.
                    Tekstblok tekstblok = (Tekstblok)object;
                    tekstblokDataBean = new TekstblokDataBean();
                    DataBeanHelper.copy(tekstblok,tekstblokDataBean);
                    tekstblokDataBean.setTekstblokkode(factuurregelnummer);
                }
                
                
                //manage de conditie
                TekstblokValidationManager.getInstance().validateForCreate(tekstblokDataBean);
                // Validation runs first, so a bean that fails validation throws before it is
                // inserted; rows created earlier in the loop stay.
                TekstblokConnector.getInstance().create(tekstblokDataBean);
            }
        }
    }

}
