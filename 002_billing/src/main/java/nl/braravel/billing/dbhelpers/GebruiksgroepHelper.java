/*
 * Helpers for Gebruiksgroep records. Some select groups or authorisations whose Administratie has
 * soort "B". Others look up briefpapier, the mail template or the factuur template of a group.
 * That group is either the one on the FAK session bean or the one recorded on a
 * HistorieFactuurkop. A FinderException from a template or briefpapier lookup is turned into a
 * UserMessageException with a message key. The remaining methods read single settings of the
 * session's group, so the session bean must already hold a group.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.GebruiksgroepConnector;
import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.db.MailTemplateManagerFactory;
import nl.braravel.fak.helpers.KeySetExcludeSpecificHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruiksgroepHelper {
    /**
     * True only when the connector reports exactly "J"; null or any other value gives false.
     */
    public static boolean isGekoppeldMetCMSPRS()
                                                throws Exception {
        GebruiksgroepConnector gconn = GebruiksgroepConnector.getInstance();
        return  "J".equals(gconn.getCMSPRSGekoppeld());
    }

    /**
     * Geeft gebruiksgroepcodes terug waarvoor de gebruiker geautoriseerd is.
     *
     * @return lijst met AutorisatieGebruiksgroepDataBean
     */
    public static ArrayList getGeautoriseerdeGebruiksgroepen() throws Exception {
        // For each authorisation row of the session user, this method loads the Gebruiksgroep,
        // then that group's Administratie, by primary key. It keeps the row's data bean only when
        // the administration's soort is "B". Unlike getGebruiksgroepen, it does not catch
        // exceptions from these lookups, so one failed lookup aborts the whole call.
        final AutorisatieGebruiksgroepManagerFactory agmf = AutorisatieGebruiksgroepManagerFactory.
                                                                            getInstance();

        String gebruikersCode = BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruikersCode();
        // The session user's code is concatenated into the query as a quoted literal.
        final Collection autorisatieGebruiksgroepen =
            (ArrayList) agmf.getCollection(QueryFactory.create ("gebruikersCode = '" + gebruikersCode + "'"));
        ArrayList out = new ArrayList();
        for (final Iterator i = autorisatieGebruiksgroepen.iterator();
            i.hasNext();)
        {
            AutorisatieGebruiksgroep autorisatieGebruiksgroep = (AutorisatieGebruiksgroep)i.next();

                 Gebruiksgroep gebruiksGroep = GebruiksgroepManagerFactory.getInstance()
                                            .findByPrimaryKey(autorisatieGebruiksgroep.getGebruiksgroepcode());
                 Administratie administratie = null;
                 administratie = AdministratieManagerFactory.getInstance().findByPrimaryKey(gebruiksGroep.getAdmAdministratieNummer());

                 if ("B".equals(administratie.getAdmSoortAdm())) {
                     out.add(autorisatieGebruiksgroep.getAutorisatieGebruiksgroepDataBean());
                 }
        }

        return out;
    }

    public static Collection getGebruiksgroepen()
                                             throws Exception {
        // Loads the groups from the argumentless query and keeps those whose Administratie has
        // soort "B". A group whose administration lookup throws is left out, and the scan goes on
        // with the next group.
        final GebruiksgroepManagerFactory gebruiksgroepManagerFactory = GebruiksgroepManagerFactory.getInstance();
        final Collection alleGebruiksgroepen =
            gebruiksgroepManagerFactory.getCollection (QueryFactory.create());
        final ArrayList   gebruiksgroepen = new ArrayList (alleGebruiksgroepen.size());

        for (final Iterator iterator = alleGebruiksgroepen.iterator();
                iterator.hasNext();) {
            final Gebruiksgroep gbg = (Gebruiksgroep) iterator.next();

            try {
                final Administratie administratie =
                    AdministratieManagerFactory.getInstance()
                                               .findByPrimaryKey (gbg.getAdmAdministratieNummer());

                if ("B".equals (
                            administratie.getAdmSoortAdm())) {
                    gebruiksgroepen.add (gbg);
                }
            } catch (final Exception finderException) {
            }
        }

        return gebruiksgroepen;
    }


    /**
     * Same approach as the boekjaar key set, with field attributes only, but the exclude set comes
     * from KeySetExcludeSpecificHelper.
     */
    public static HashSet getGebruiksgroepFieldKeySet()
                                               throws Exception {
        final HashSet   keys = new HashSet();
        final AttributeMeta[] meta = GebruiksgroepManagerFactory.getInstance()
                                                                .getAttributes();

        for (int i = 0; i < meta.length; i++) {
            if (((meta[i] instanceof FieldMeta))
                    && (!KeySetExcludeSpecificHelper.getGebruiksgroepExcludeKeySet	()
                                                               .contains(meta[i]
                                .getName()))) {
                keys.add(meta[i].getName());
            }
        }

        return keys;
    }

    /**
     * Uses the briefpapier index of the session's group. Only a FinderException becomes the
     * "msg-writingpaper-not-found" message; other exceptions propagate unchanged.
     */
    public static byte[] getBriefpapier() throws Exception {
        Gebruiksgroep gebr = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep();
        try {
            return BriefpapierHelper.getBriefpapier(gebr.getGbrGrpIndexBriefpap());
        } catch (FinderException fe) {
            throw new UserMessageException("msg-writingpaper-not-found");
        }
    }

    public static byte[] getBriefpapier(HistorieFactuurkop factuur) throws Exception {
        // This group lookup is outside the try. A group missing for the invoice's group attribute
        // therefore surfaces as a raw FinderException, not as the user message.
        Gebruiksgroep gebr = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(factuur.getHstFGebruiksgroepAtr());
        try {
            return BriefpapierHelper.getBriefpapier(gebr.getGbrGrpIndexBriefpap());
        } catch (FinderException fe) {
            throw new UserMessageException("msg-writingpaper-not-found");
        }
    }

    public static String getMailTemplate() throws Exception {
        Gebruiksgroep gebr = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep();
        return getMailTemplate(gebr);
    }

    public static String getMailTemplate(HistorieFactuurkop factuur) throws Exception {
        // As with briefpapier, the group is looked up from the invoice's group attribute before
        // the shared overload runs, so a missing group is not turned into a message.
        Gebruiksgroep gebr = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(factuur.getHstFGebruiksgroepAtr());
        return getMailTemplate(gebr);
    }

    /**
     * Returns the template text of the MailTemplate whose key is the group's mail template index.
     * A missing template becomes the message about the template set on the gebruiksgroep.
     */
    public static String getMailTemplate(Gebruiksgroep gebr) throws Exception {
        // Haal de mailtemplate op
        try {
            nl.braravel.billing.db.MailTemplateManager mailTemplateManager = MailTemplateManagerFactory.getInstance();
            return mailTemplateManager.findByPrimaryKey(gebr.getGbrGrpIndexMailtemp()).getTemplate();
        } catch (FinderException fe) {
            throw new UserMessageException("msg-mailtemplate-ingesteld-bij-gebruiksgroep-niet-gevonden");
        }
    }

    public static FactuurTemplate getFactuurTemplateForGebruiksgroep() throws Exception {
        Gebruiksgroep gebr = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep();
        return getFactuurTemplateForGebruiksgroep(gebr);
    }
    /**
     * Looks the group up by code outside the try, so an unknown code throws FinderException before
     * any template lookup.
     */
    public static FactuurTemplate getFactuurTemplateForGebruiksgroep(String gebruiksgroepCode) throws Exception {
        Gebruiksgroep gebr = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(gebruiksgroepCode);
        return getFactuurTemplateForGebruiksgroep(gebr);
    }

    /**
     * A missing template for the group's factuur template index becomes the
     * "msg-invoicetemplate-not-found" message. The template object itself is returned, not its
     * text.
     */
    public static FactuurTemplate getFactuurTemplateForGebruiksgroep(Gebruiksgroep gebr) throws Exception {
        // Haal de factuurtemplate op
        try {
            nl.braravel.billing.db.FactuurTemplateManager factuurTemplateManager = FactuurTemplateManagerFactory.getInstance();
            FactuurTemplate factuurTemplate = factuurTemplateManager.findByPrimaryKey(gebr.getGbrGrpIndexFactTemp());
            return factuurTemplate;
        } catch (FinderException fe) {
            throw new UserMessageException("msg-invoicetemplate-not-found");
        }
    }

    public static boolean getVerzendAdresTypeInGebruik() throws Exception {
        String verzendAdresTypeInGebruik = BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroep().getStandVerzendadrestype();
        // True only for a non-blank value: null, "" and "   " all count as not in use.
        return ((verzendAdresTypeInGebruik != null) && (verzendAdresTypeInGebruik.trim().length() > 0));
    }

    public static boolean getGoederenAdresTypeInGebruik() throws Exception {
        String goederenAdresTypeInGebruik = BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroep().getStandGoederenadrestype();
        return ((goederenAdresTypeInGebruik != null) && (goederenAdresTypeInGebruik.trim().length() > 0));
    }

    public static boolean isBriefpapierIngesteld() throws Exception {
        // An index above zero counts as configured; zero or a negative index means no briefpapier.
        return BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep().getGbrGrpIndexBriefpap() > 0;
     }

    public static boolean isCopyImageSet(String gbrGroep) throws Exception {
        // True when the group's factuur template has a copy image id above zero. An unknown group
        // code or a missing template throws before the comparison.
        return getFactuurTemplateForGebruiksgroep(gbrGroep).getKopieFactuurImageId() > 0;
    }

    public static boolean isCopyImageSet() throws Exception {
        return getFactuurTemplateForGebruiksgroep().getKopieFactuurImageId() > 0;
    }

    public static Gebruiksgroep getGebruiksgroep(String gebruiksgroepCode) throws Exception {
        // Searches only getGebruiksgroepen, so a group whose administration is not soort "B" is
        // never found and yields null.
        ArrayList gebruiksgroepen = (ArrayList)GebruiksgroepHelper.getGebruiksgroepen();
        Gebruiksgroep gebruiksgroep = null;
        boolean found = false;
        // The found flag stops the loop at the first match. Without the final check, a failed
        // search would return the last group visited rather than null.
        for (Iterator i = gebruiksgroepen.iterator(); i.hasNext() && !found;) {
            gebruiksgroep = (Gebruiksgroep)i.next();
            if (gebruiksgroep.getGebruiksgroepcode().equals(gebruiksgroepCode)) {
                found = true;
            }
        }
        return found ? gebruiksgroep : null;
    }

    public static String getAutomatischNummerenConceptFacturenVolgensGebruiksgroep() throws Exception {
        Gebruiksgroep gebruiksgroep = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep();
        // Returns the raw reserveStatus1 value of the session's group, without the fallback
        // applied below.
        return gebruiksgroep.getReserveStatus1();
    }

    public static boolean getAutomatischNummerenConceptFacturen() throws Exception {
        Gebruiksgroep gebruiksgroep = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep();
        // "A" or a blank value defers to the administration-level setting in AdministratieHelper.
        // Otherwise only "J" gives true, so "N" or "X" yields false.
        if ("A".equals(gebruiksgroep.getReserveStatus1()) || "".equals(gebruiksgroep.getReserveStatus1().trim())) {
            return AdministratieHelper.getAutomatischNummerenConceptFacturen();
        }
        else {
            return "J".equals(gebruiksgroep.getReserveStatus1());
        }
    }
}
