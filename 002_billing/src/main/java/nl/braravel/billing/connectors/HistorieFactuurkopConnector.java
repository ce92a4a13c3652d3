/*
 * Manages historical invoice headers and queries their lines and text blocks. Creation runs inside
 * a DBTransActionAdapter service, while deletion removes the invoice's attachments, then its
 * process record, then the invoice itself through the API helper. The query methods build filter
 * strings by concatenating field names and values, doubling single quotes in string values through
 * quoteLiteral. The administration number comes from the session bean for line queries and from
 * the invoice header for text-block queries.
 */
package nl.braravel.billing.connectors;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.InvoiceProcessHelper;
import nl.braravel.billing.util.DBTransActionAdapter;
import nl.braravel.billing.util.Service;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManager;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokManager;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class HistorieFactuurkopConnector implements Connector
{
  private static final long serialVersionUID = 1L;
  private static HistorieFactuurkopConnector instance;
  private static HashSet usedFieldKeys;

  public static HistorieFactuurkopConnector getInstance()
  {
    if (instance == null)
    {
      instance = new HistorieFactuurkopConnector();
    }
    return instance;
  }

  public Object create(Object bean) throws Exception
  {
    // The insert is wrapped in a Service whose process result, the new header, is returned by
    // execute; the anonymous class reads bean, so that parameter must stay effectively final.
    return new DBTransActionAdapter().execute(new Service() {
      public Object process() throws Exception {
        HistorieFactuurkop factuur = HistorieFactuurkopManagerFactory.getInstance().create((HistorieFactuurkopDataBean)bean);
        return factuur;
      }
    });
  }


  public void update(Object factuur, Object dataBean) throws Exception
  {
    ((HistorieFactuurkop)factuur).update((HistorieFactuurkopDataBean) dataBean);
  }

  public void delete(Object factuur) throws Exception
  {
    HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) factuur;

    // Attachments are keyed by the original concept number converted to Long, not by the invoice
    // number; the order is attachments, process record, then the historical invoice via ApiHelper.
    InvoiceAttachmentsHelper.removeInvoiceAttachments(Long.valueOf(historischeFactuur.getHstFOorsprConceptnr()));
    InvoiceProcessHelper.removeInvoiceProcess(historischeFactuur);
    ApiHelper.verwijderHistorischeFactuur(historischeFactuur.getHstFNummer());
  }

  public Collection getHistorischeFactuurregels(String factuurNummer) throws Exception
  {
    HistorieFactuurregelManager instance = HistorieFactuurregelManagerFactory.getInstance();
    new QueryFactory();
    // Filters by the session's administration code and the given invoice number, with both values
    // quoted. Example: the number 12'3 appears in the query as '12''3'.
    Collection factuurregels = instance.getCollection(QueryFactory.create("admAdministratieNummer='" + quoteLiteral(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode()) + "' AND " +
                                 "hstFNummer" + "='" + quoteLiteral(factuurNummer) + "'"));
    return factuurregels;
  }

  private static String quoteLiteral(Object value)
  {
    // Doubles each single quote so a value stays inside its quoted literal; a null value becomes
    // the text null through String.valueOf.
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * Returns whatever set was last stored by setUsedFieldKeys, or null before any call.
   */
  public static HashSet getUsedFieldKeys()
  {
    return usedFieldKeys;
  }

  public static void setUsedFieldKeys(Set factuurFieldKeySet)
  {
    // The given set must be a HashSet, since another Set implementation throws ClassCastException;
    // the reference itself is stored and shared across the class.
    usedFieldKeys = (HashSet) factuurFieldKeySet;
  }

  public Collection getHistorieTekstblokRegels(HistorieFactuurkop factuur) throws Exception
  {
    HistorieTekstblokManager instance = HistorieTekstblokManagerFactory.getInstance();
    new QueryFactory();
    return instance.getCollection(QueryFactory.create("admAdministratieNummer='" + quoteLiteral(factuur.getAdmAdministratieNummer()) + "' AND " +
                                 "hstFNummer" + "='" + quoteLiteral(factuur.getHstFNummer()) + "'"));
  }

  public Collection getHistorieTekstblokRegels(HistorieFactuurkop factuur, HistorieFactuurregelDataBean historieFactuurregelDataBean) throws NumberFormatException, Exception
  {
    HistorieTekstblokManager instance = HistorieTekstblokManagerFactory.getInstance();
    new QueryFactory();
    // Narrows the text blocks to the one whose code matches the line number. The line number
    // string is parsed as an int, so a non-numeric value throws NumberFormatException, and the
    // parsed number is formatted with the pattern 00000 before it goes into the filter.
    return instance.getCollection(QueryFactory.create("admAdministratieNummer='" + quoteLiteral(factuur.getAdmAdministratieNummer()) + "' AND " +
                                 "hstFNummer" + "='" + quoteLiteral(factuur.getHstFNummer()) + "' AND " +
                                  "hstTTekstblokkode" + "='" + Formathelper.getFormattedNumber("00000", Integer.parseInt(historieFactuurregelDataBean.getHstRRglNummer())) + "'"));
  }
}
