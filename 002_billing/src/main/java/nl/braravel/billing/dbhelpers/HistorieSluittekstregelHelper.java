/*
 * Fetches the HistorieSluittekstregel rows of one invoice by querying its manager factory on the
 * invoice's hstFNummer.
 */
package nl.braravel.billing.dbhelpers;

import java.util.Collection;

import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class HistorieSluittekstregelHelper {
    public static Collection getSluittekstregelsCollection (final HistorieFactuurkop factuur)
                                                     throws Exception {
        // The invoice number is concatenated into the query as a quoted literal.
        return  HistorieSluittekstregelManagerFactory.getInstance()
                                                     .getCollection (QueryFactory.create("hstFNummer='" + factuur.getHstFNummer() + "'"));

    }
}
