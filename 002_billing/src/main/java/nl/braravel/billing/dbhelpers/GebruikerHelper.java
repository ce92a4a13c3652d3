/*
 * Static helpers for Gebruiker records that centre on the authorisation code: "A" or "B" allows
 * approving, and only "A" passes the narrower check. getGebruikers loads users through
 * GebruikerManagerFactory and keeps those with code A or B. getGebruiker searches that filtered
 * list. getGebruikersDieMogenAccorderen applies the same A/B test to the users that
 * AutorisatieVerzorgingsgebiedHelper returns for a data environment.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.fak.ApplicationConstants;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class GebruikerHelper {
    /**
     * True only when the code is exactly "A" or "B". A null code, any other code or a lowercase
     * "a" gives false, because equals is called on the literal.
     */
    public static boolean isGeautoriseerdVoorAccorderen (Gebruiker user) throws Exception {
        if (!"A".equals (user.getGebrAutCode())
         && !"B".equals (user.getGebrAutCode())) {
            return false;
        }

        return true;
    }

    /**
     * Plain membership test of the given id in ApplicationConstants.systemadministrators; the id
     * is not trimmed or case-folded first.
     */
    public static boolean isFAKSYSBEH (final String userId) {
        return ApplicationConstants.systemadministrators.contains (userId);
    }

    /**
     * Fetches users with the argumentless QueryFactory.create() query and keeps those with code A
     * or B, in the order the factory returns them. If reading a user's code throws, that user is
     * left out and the loop goes on.
     */
    public static Collection getGebruikers() throws Exception {
        final GebruikerManagerFactory bmf       = GebruikerManagerFactory.getInstance();
        final Collection              gebruikers = bmf.getCollection (QueryFactory.create());

        // Capacity is the full count, so the list never has to grow even when every user passes
        // the filter.
        final ArrayList alleGebruikers = new ArrayList (gebruikers.size());

        for (final Iterator iter = gebruikers.iterator(); iter.hasNext();) {
            final Gebruiker gebr = (Gebruiker) iter.next();

            try {
                if ("A".equals (gebr.getGebrAutCode())
                 || "B".equals (gebr.getGebrAutCode())) {
                    alleGebruikers.add (gebr);
                }
            }
            catch (final Exception finderException) {
                ;
            }
        }

        return alleGebruikers;
    }

    public static Gebruiker getGebruiker (final String gebruikersNaam)
                                   throws Exception {
        // Only A/B users can be found, so a user with any other code yields null even if one is
        // stored. The match is exact and case-sensitive, and the first match wins.
        final Collection gebruikers = getGebruikers();

        for (final Iterator iter = gebruikers.iterator(); iter.hasNext();) {
            final Gebruiker gebruiker = (Gebruiker) iter.next();

            if (gebruiker.getGebruikersCode().equals (gebruikersNaam)) {
                return gebruiker;
            }
        }

        return null;
    }

    /**
     * Narrower than isGeautoriseerdVoorAccorderen: a user with code "B" passes that method but
     * gets false here.
     */
    public static boolean isAlleenGeautoriseerdVoorAccorderen (final Gebruiker gebruiker)
                                                        throws Exception {
        if ("A".equals (gebruiker.getGebrAutCode())) {
            return true;
        }

        return false;
    }

    /**
     * Geeft de voor de dataomgeving geautoriseerde gebruikers terug die mogen accorderen.
     *
     * @param dataomgeving
     * @return lijst met gebruikers
     */
    public static ArrayList getGebruikersDieMogenAccorderen (String dataomgeving)
                                                      throws Exception {
        final Collection gebruikers =
            AutorisatieVerzorgingsgebiedHelper.getGeautoriseerdeGebruikers (dataomgeving);

        final ArrayList accorderendeGebruikers = new ArrayList();

        // The filter keeps the order of the environment's authorised users.
        for (final Iterator iter = gebruikers.iterator(); iter.hasNext();) {
            final Gebruiker gebruiker = (Gebruiker) iter.next();

            if (isGeautoriseerdVoorAccorderen (gebruiker)) {
                accorderendeGebruikers.add (gebruiker);
            }
        }

        return accorderendeGebruikers;
    }
}
