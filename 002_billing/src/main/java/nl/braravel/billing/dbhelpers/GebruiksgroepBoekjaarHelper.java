/*
 * Reads GebruiksgroepBoekjaar records through its manager factory. The gebruiksgroep code is
 * either passed in or taken from the FAK session bean of BillingConnectionHelper. Every value
 * placed in a query string first goes through quoteLiteral. getGebruiksgroepBoekjaarFieldKeySet
 * collects the attribute names that are plain fields and are not in the KeySetExcludeHelper
 * exclude set.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruiksgroepBoekjaarHelper {
    /**
     * Same as the one-argument variant, with the gebruiksgroep code taken from the session bean
     * that getOrCreateFAKSessionBean returns.
     */
    public static ArrayList getGebruiksgroepBoekjaren()
                                               throws Exception {
        return getGebruiksgroepBoekjaren(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
    }

    public static ArrayList getGebruiksgroepBoekjaren(final String gebruiksgroepCode)
                                               throws Exception {
        final ArrayList                result =
            new ArrayList();
        // The cast requires the factory to return an ArrayList; any other Collection type throws
        // ClassCastException here. An apostrophe in the code is doubled, so O'B is sent as 'O''B'.
        final Collection gebruiksgroepBoekjaren = (ArrayList)GebruiksgroepBoekjaarManagerFactory
                .getInstance().getCollection(QueryFactory.create("gebruiksgroepcode = '" + quoteLiteral(gebruiksgroepCode) + "'"));

        for (final Iterator iter = gebruiksgroepBoekjaren.iterator();
                iter.hasNext();) {
            final GebruiksgroepBoekjaar gebruiksgroepBoekjaar = (GebruiksgroepBoekjaar) iter.next();
            // The result holds data beans, not the entity objects, in the order of the query
            // result.
            result.add(gebruiksgroepBoekjaar.getGebruiksgroepBoekjaarDataBean());
        }
        return result;
    }

    public static boolean bestaatBoekjaar(final String boekjaar) throws Exception {
        final GebruiksgroepBoekjaarManagerFactory gbmf     = GebruiksgroepBoekjaarManagerFactory.getInstance();

        // The row must match both the session's gebruiksgroep code and the given year in column
        // gbrGBoekjaar. The method returns true as soon as getFirstObject finds any such row.
        final GebruiksgroepBoekjaar gbj = gbmf.getFirstObject (QueryFactory
                .create("gebruiksgroepcode='" + quoteLiteral(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode()) + "' AND "
                        + "gbrGBoekjaar" + "='" + quoteLiteral(boekjaar) + "'"));
        return gbj != null;
    }

    private static String quoteLiteral(final String value) {
        // Doubles each single quote so the value stays one SQL string literal. A null value passes
        // through, and string concatenation then puts the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public static HashSet getGebruiksgroepBoekjaarFieldKeySet() {
        final HashSet   keys = new HashSet();
        final AttributeMeta[] meta = GebruiksgroepBoekjaarManagerFactory.getInstance().getAttributes();

        // Only FieldMeta attributes qualify; other AttributeMeta kinds are skipped. The exclude
        // set is fetched again for each attribute.
        for (int i = 0; i < meta.length; i++) {
            if (((meta[i] instanceof FieldMeta)) &&
                    (!KeySetExcludeHelper.getGebruiksgroepBoekjaarExcludeKeySet().contains(meta[i].getName()))) {
                keys.add(meta[i].getName());
            }
        }

        return keys;
    }
}
