/*
 * Writes invoices (Factuur) together with their lines, text blocks, name-and-address rows,
 * extended address rows and closing-text lines. Creation first stores the header in one
 * DBTransActionAdapter run, then writes the dependent data in a second run. Updating goes through
 * ApiHelper and then replaces all dependent data. Dependent data is always rewritten by deleting
 * the stored rows for the concept number and creating the supplied ones again, each stamped with
 * that number. Status changes only set single-letter codes on the Factuur object, and deletion
 * clears route, approval and attachment data before ApiHelper removes the invoice.
 */
package nl.braravel.billing.connectors;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.AccorderingInfoHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.RoutetabelFactuurHelper;
import nl.braravel.billing.session.InvoerDefaultsBean;
import nl.braravel.billing.util.DBTransActionAdapter;
import nl.braravel.billing.util.Service;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.validations.FactuurregelValidationManager;
import nl.braravel.billing.validations.TekstblokValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManager;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.NAW;
import nl.braravel.fak.verzorgingsgebied.db.NAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelManager;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;

/**
 * Connector voor Factuur objecten
 *
 */
public class FactuurConnector implements Connector {

    private static final long serialVersionUID = 1L;
    private static FactuurConnector instance;
    private static HashSet usedFieldKeys;

    public static FactuurConnector getInstance() {
        if (instance == null) {
            instance = new FactuurConnector();
        }
        return instance;
    }

    /**
     * Runs inside a DBTransActionAdapter. The primary-key lookup acts as an existence test: if it
     * returns normally, the concept number is taken and a user message is raised. The save path
     * runs only when the lookup throws FinderException.
     */
    public Object create(final Object dataBean) throws Exception {

        return new DBTransActionAdapter().execute(new Service() {
            public Object process() throws Exception {
                FactuurDataBean bean = (FactuurDataBean) dataBean;
                try {
                    FactuurManagerFactory.getInstance().findByPrimaryKey(bean.getFktConceptNummer());
                    throw new UserMessageException("msg-factuurnummer-bestaat-al");
                } catch (FinderException fe) {
                    // ApiHelper stores the new invoice, and its concept number is recorded through
                    // FactuurHelper as the last one used.
                    Factuur factuur = ApiHelper.opslaanFactuur(bean);
                    FactuurHelper.setLaatstGebruiktConceptnummer(factuur.getFktConceptNummer());
                    return factuur;
                }
            }
        });
    }

    /**
     * Integer.parseInt does not trim, so a line number with padding such as " 3" throws
     * NumberFormatException here, unlike the trimmed parse in setFactuurregels.
     */
    public static void setLaatstFactuurregelnummer(Factuur f, String fktRNummer) throws Exception {
        f.setFktHoogsteFaktuurregel(Integer.parseInt(fktRNummer));
    }

    /**
     * Passes null lines and a null text-block map, so the full create skips setFactuurregels and
     * never reads the map.
     */
    public Object create(Object dataBean, Collection nawGegevens, Collection nawGegevensExtend,
            final Collection sluittekstCollection, DCGegevensBean dcGegevensBean) throws Exception {
        return create(dataBean, null, null, nawGegevens, nawGegevensExtend, sluittekstCollection, dcGegevensBean);
    }

    /**
     * Two steps in order. create(dataBean) stores the header in its own transaction and fails on a
     * duplicate concept number before anything else is written. A second transaction then adds the
     * lines, name-and-address data and closing text to that saved invoice, and records the concept
     * number as last used once more.
     */
    public Object create(Object dataBean, final Collection factuurregels, final HashMap tekstBlokMap, Collection nawGegevens,
            Collection nawGegevensExtend, final Collection sluittekstCollection, final DCGegevensBean dcGegevensBean) throws Exception {
        final Factuur factuur = (Factuur) create(dataBean);

        // Only fills session entry defaults that are still missing, taking period, book year, date
        // and standard closing-text code from the invoice just saved. Defaults set by an earlier
        // invoice in the same session are kept.
        if (BillingConnectionHelper.getOrCreateFAKSessionBean().getInvoerDefaults() == null) {
            BillingConnectionHelper.getOrCreateFAKSessionBean().setInvoerDefaults(
                    new InvoerDefaultsBean(factuur.getFktPeriode(), factuur.getFktBoekjaar(), factuur.getFktDatum(), factuur
                            .getStandaardSluittxtCode()));
        }

        return new DBTransActionAdapter().execute(new Service() {
            public Object process() throws Exception {
                // Without lines, the text-block map may be null, because it is only read inside
                // setFactuurregels.
                if (factuurregels != null) {
                    setFactuurregels(factuur, factuurregels, tekstBlokMap);
                }
                writeExtendedData(factuur, nawGegevens, nawGegevensExtend, sluittekstCollection, dcGegevensBean);
                FactuurHelper.setLaatstGebruiktConceptnummer(factuur.getFktConceptNummer());
                return factuur;
            }
        });
    }

    public void addFactuurregels(Factuur factuur, Collection factuurregels, HashMap tekstblokregels) throws Exception {
        setFactuurregels(factuur, factuurregels, tekstblokregels, false);
    }

    public void setFactuurregels(Factuur factuur, Collection factuurregels, HashMap tekstblokregels) throws Exception {
        setFactuurregels(factuur, factuurregels, tekstblokregels, true);
    }

    /**
     * With replace true, every stored line and its text blocks are deleted and numbering restarts
     * at 0. Otherwise numbering continues from the invoice's highest line number. Each bean is
     * stamped with the concept number, validated and stored. After the loop, the highest-line
     * field holds the number of the last bean processed. For example, appending lines "  3" and
     * "4" to an invoice whose highest line is 2 leaves 4. An empty collection leaves 0 when
     * replacing, or the old value when appending.
     */
    public void setFactuurregels(Factuur factuur, Collection factuurregels, HashMap tekstblokregels, boolean replace) throws Exception {

        int nr = 0;

        if (replace) {
            removeFactuurregels(factuur);
            nr = 0;
        } else {
            nr = factuur.getFktHoogsteFaktuurregel();
        }
        long bruto = 0;
        for (Iterator i = factuurregels.iterator(); i.hasNext();) {
            FactuurregelDataBean regel = (FactuurregelDataBean) i.next();
            // Text-block lines get their individual mutation fields filled before the concept
            // number is set and before validation.
            if (FactuurregelHelper.isTekstblokRegel(regel)) {
                FactuurregelHelper.vulMutatieIndividueelVeldenVoorTekstblokRegel(factuur, regel);
            }
            regel.setFktConceptNummer(factuur.getFktConceptNummer());
            // Checked as a line made on the screen is (FKIFXFR), so a copied line gets its amount and VAT.
            FactuurregelValidationManager.getInstance().validateForCreate(regel);
            FactuurregelConnector.getInstance().create(regel);
            bruto += regel.getFktRBerekendBedrag();
            if (FactuurregelHelper.isTekstblokRegel(regel)) {
                // Text blocks are looked up in the map by the line's own number. A missing or
                // empty entry stores no text blocks for that line.
                Collection tekstblokCollection = (Collection) tekstblokregels.get(regel.getFktRNummer());
                if (tekstblokCollection != null && tekstblokCollection.size() > 0) {
                    for (Iterator i2 = tekstblokCollection.iterator(); i2.hasNext();) {
                        TekstblokDataBean tekstblok = (TekstblokDataBean) i2.next();
                        tekstblok.setGebruiksgroepcode(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
                        tekstblok.setTekstblokkode(regel.getFktRNummer());
                        tekstblok.setFktConceptNummer(factuur.getFktConceptNummer());
                        // The debtor number is passed through Formathelper with a width of 9
                        // before the text block is validated.
                        tekstblok.setFktDebiteurnummer(Formathelper.getRightAlignedValue(factuur.getFktDebiteurnummer(), 9));
                        TekstblokValidationManager.getInstance().validateForCreate(tekstblok);
                        TekstblokConnector.getInstance().create(tekstblok);
                    }
                }
            }
            // The number is trimmed before parsing, so padded numbers such as " 12" are accepted.
            // A blank or non-numeric number throws NumberFormatException after the line has
            // already been stored.
            nr = Integer.parseInt(regel.getFktRNummer().trim());
        }
        factuur.setFktHoogsteFaktuurregel(nr);
    }

    /**
     * Deletes the stored name-and-address rows first, so a null or empty collection leaves the
     * invoice with none. Entries may be NAW records or NAWDataBeans, and both are re-created under
     * this invoice's concept number. Elements of any other type are skipped.
     */
    private static void setNAWgegevens(Factuur factuur, Collection naw) throws Exception {
        removeNAWgegevens(factuur);
        if (naw != null && naw.size() > 0) {
            for (Iterator i = naw.iterator(); i.hasNext();) {
                Object object = i.next();
                if (object instanceof NAW) {
                    NAWDataBean pk = ((NAW) object).getNAWDataBean();
                    pk.setFktConceptNummer(factuur.getFktConceptNummer());
                    NAWConnector.getInstance().create(pk);
                } else if (object instanceof NAWDataBean) {
                    NAWDataBean pk = (NAWDataBean) object;
                    pk.setFktConceptNummer(factuur.getFktConceptNummer());
                    NAWConnector.getInstance().create(pk);
                }
            }
        }
    }

    /**
     * Same replace pattern as setNAWgegevens, except that each row is also given the user-group
     * code of the session bean.
     */
    private static void setNAWgegevensExtend(Factuur factuur, Collection naw) throws Exception {
        removeNAWExtendgegevens(factuur);
        if (naw != null && naw.size() > 0) {
            for (Iterator i = naw.iterator(); i.hasNext();) {
                Object object = i.next();
                if (object instanceof NAWExtend) {
                    NAWExtendDataBean pk = ((NAWExtend) object).getNAWExtendDataBean();
                    pk.setGebruiksgroepcode(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
                    pk.setFktConceptNummer(factuur.getFktConceptNummer());
                    NAWExtendConnector.getInstance().create(pk);
                } else if (object instanceof NAWExtendDataBean) {
                    NAWExtendDataBean pk = (NAWExtendDataBean) object;
                    pk.setGebruiksgroepcode(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
                    pk.setFktConceptNummer(factuur.getFktConceptNummer());
                    NAWExtendConnector.getInstance().create(pk);
                }
            }
        }
    }

    /**
     * Stored closing-text lines are always deleted. New ones are written only when the invoice's
     * standard closing-text code is "*", meaning a free closing text. Any other code leaves the
     * invoice with no closing-text lines, whatever was passed in. Entries may be beans or
     * Sluittekstregel records.
     */
    public static void setSluittekst(Factuur factuur, Collection sluittekstregels) throws Exception {
        removeSluittekstregels(factuur);
        if ("*".equals(factuur.getStandaardSluittxtCode()) && sluittekstregels != null && sluittekstregels.size() > 0) {

            for (Iterator i = sluittekstregels.iterator(); i.hasNext();) {
                SluittekstregelDataBean regel = null;
                Object object = i.next();
                if (object instanceof SluittekstregelDataBean) {
                    regel = (SluittekstregelDataBean) object;
                } else if (object instanceof Sluittekstregel) {
                    Sluittekstregel r = (Sluittekstregel) object;
                    regel = r.getSluittekstregelDataBean();
                }
                regel.setFktConceptNummer(factuur.getFktConceptNummer());
                SluittekstregelConnector.getInstance().create(regel);
            }
        }
    }

    /**
     * Doet niets; gebruik de update met factuurregels en verwante gegevens.
     */
    public void update(Object obj, Object dataBean) throws Exception {

    }

    /**
     * Update van Factuur en verwante gegevens
     */
    public void update(Object factuur, Object factuurDataBean, Collection factuurregels, Collection nawGegevens,
            Collection nawExtendGegevens, HashMap tekstblokregels, Collection sluittekstregels, DCGegevensBean dcGegevens)
            throws Exception {
        // The header is updated through ApiHelper and re-read before the dependent data is
        // rewritten. The lines are always replaced, so factuurregels must not be null here, and a
        // text-block line needs a non-null tekstblokregels map.
        Factuur f = (Factuur) factuur;

        ApiHelper.updateFactuur(f, (FactuurDataBean) factuurDataBean);
        // Reloads the record so that the following steps work from the stored header values.
        f.refreshData();

        setFactuurregels(f, factuurregels, tekstblokregels, true);
        writeExtendedData(f, nawGegevens, nawExtendGegevens, sluittekstregels, dcGegevens);
    }

    /**
     * Rewrites, in this order, the name-and-address rows, the extended rows and the closing text,
     * then sets the invoice address from the DC data that ApiHelper derives from the invoice.
     */
    private void writeExtendedData(Factuur factuur, Collection nawGegevens, Collection nawExtendGegevens,
            Collection sluittekstregels, DCGegevensBean dcGegevens) throws Exception {
        setNAWgegevens(factuur, nawGegevens);
        setNAWgegevensExtend(factuur, nawExtendGegevens);
        setSluittekst(factuur, sluittekstregels);
        FactuurHelper.setFactuurAdres(factuur, ApiHelper.getDCGegevens(factuur));
    }

    /**
     * Route steps and approval info are removed only for invoices that have a route code, and
     * attachments only when the invoice has any. The invoice itself is removed last through
     * ApiHelper. The kind of deletion comes from the session's local data under
     * "soort-verwijdering".
     */
    public void delete(Object obj) throws Exception {
        Factuur fbo = (Factuur) obj;
        if (FactuurHelper.heeftRouteCode(fbo)) {
            RoutetabelFactuurHelper.verwijderRouteStappen(fbo);
            AccorderingInfoHelper.verwijderInfo(fbo);
        }

        if (FactuurHelper.bevatBijlagen(fbo)) {
            // Attachments are keyed by the concept number as a Long, so a non-numeric concept
            // number throws NumberFormatException here.
            InvoiceAttachmentsHelper.removeInvoiceAttachments(Long.valueOf(fbo.getFktConceptNummer()));
        }
        ApiHelper.verwijderFactuur(fbo.getFktConceptNummer(), (String) BillingConnectionHelper.getFAKSessionBean().getLocalData(
                "soort-verwijdering"));
    }

    /**
     * Status codes used in this class: "A" rejected, "G" approved, " " cleared. They are only set
     * on the object passed in.
     */
    public void afkeuren(Factuur factuur) throws Exception {
        factuur.setFktStatusFactuur("A");
    }

    public void goedkeuren(Factuur factuur) throws Exception {
        factuur.setFktStatusFactuur("G");
    }

    /**
     * Clearing the approval status also clears the processing-run selection.
     */
    public void wissenStatus(Factuur factuur) throws Exception {
        factuur.setFktStatusFactuur(" ");
        resetVerwerkStatus(factuur);
    }

    /**
     * Processing-run selection codes: "J" selected, "B" blocked, and an empty string for neither.
     * deblokkeren and resetVerwerkStatus set the same empty value.
     */
    public void verwerken(Factuur factuur) throws Exception {
        factuur.setFktGeselekteerdVRun("J");
    }

    public void blokkeren(Factuur factuur) throws Exception {
        factuur.setFktGeselekteerdVRun("B");
    }

    public void deblokkeren(Factuur factuur) throws Exception {
        factuur.setFktGeselekteerdVRun("");
    }

    public void resetVerwerkStatus(Factuur factuur) throws Exception {
        factuur.setFktGeselekteerdVRun("");
    }

    /**
     * Queries the stored lines by concept number, so lines passed in memory but not yet saved are
     * not included.
     */
    public Collection getSavedFactuurregels(Factuur factuur) throws Exception {
        FactuurregelManager fm = FactuurregelManagerFactory.getInstance();
        QueryFactory qf = new QueryFactory();
        Collection factuurregels = fm.getCollection(qf.create("fktConceptNummer='" + factuur.getFktConceptNummer() + "'"));
        return factuurregels;
    }

    /**
     * Deletes each stored line. For text-block lines, it also deletes their text blocks by line
     * number, so no orphaned text blocks stay behind.
     */
    public void removeFactuurregels(Factuur factuur) throws Exception {
        Collection factuurregels = getSavedFactuurregels(factuur);
        if (factuurregels != null && factuurregels.size() > 0) {
            for (Iterator i = factuurregels.iterator(); i.hasNext();) {
                Factuurregel fbo = (Factuurregel) i.next();
                FactuurregelConnector.getInstance().delete(fbo);
                if (FactuurregelHelper.isTekstblokRegel(fbo)) {
                    TekstblokConnector.getInstance().deleteTekstblokRegels(factuur, fbo.getFktRNummer());
                }
            }
        }
    }

    /**
     * Stored closing-text lines are fetched by concept number, in the same way as the invoice
     * lines.
     */
    public static Collection getSavedSluittekstregels(Factuur factuur) throws Exception {
        SluittekstregelManager sm = SluittekstregelManagerFactory.getInstance();
        QueryFactory qf = new QueryFactory();
        Collection sluittekstregels = sm.getCollection(qf.create("fktConceptNummer='" + factuur.getFktConceptNummer() + "'"));
        return sluittekstregels;
    }

    public static void removeSluittekstregels(Factuur factuur) throws Exception {
        Collection sluittekstregels = getSavedSluittekstregels(factuur);
        if (sluittekstregels != null && sluittekstregels.size() > 0) {
            for (Iterator i = sluittekstregels.iterator(); i.hasNext();) {
                Sluittekstregel fbo = (Sluittekstregel) i.next();
                SluittekstregelConnector.getInstance().delete(fbo);
            }
        }
    }

    /**
     * FactuurHelper supplies the stored rows, and each one is deleted through the NAW connector. A
     * null or empty result deletes nothing.
     */
    public static void removeNAWgegevens(Factuur factuur) throws Exception {
        Collection nawRegels = FactuurHelper.getNAWgegevens(factuur);
        if (nawRegels != null && nawRegels.size() > 0) {
            for (Iterator i = nawRegels.iterator(); i.hasNext();) {
                NAW fbo = (NAW) i.next();
                NAWConnector.getInstance().delete(fbo);
            }
        }
    }

    /**
     * The same deletion as removeNAWgegevens, applied to the extended name-and-address rows.
     */
    public static void removeNAWExtendgegevens(Factuur factuur) throws Exception {
        Collection nawRegels = FactuurHelper.getNAWExtendgegevens(factuur);
        if (nawRegels != null && nawRegels.size() > 0) {
            for (Iterator i = nawRegels.iterator(); i.hasNext();) {
                NAWExtend fbo = (NAWExtend) i.next();
                NAWExtendConnector.getInstance().delete(fbo);
            }
        }
    }

    /**
     * True for any non-zero total. For example, -12 and 5 give true, and 0 gives false.
     */
    public boolean isTotaalBedragGevuld(Factuur f) throws Exception {
        return f.getFktTotaalFaktuurBedrag() > 0 || f.getFktTotaalFaktuurBedrag() < 0;
    }

    /**
     * Asks the database, not the in-memory invoice, whether it has lines.
     */
    public boolean hasSavedFactuurregels(Factuur factuur) throws Exception {
        return getSavedFactuurregels(factuur).size() > 0;
    }

    /**
     * Loads the invoice by concept number and clears its processing-run selection. A lookup
     * failure reaches the caller.
     */
    public void resetVerwerkStatus(String conceptNummer) throws Exception {
        Factuur factuur = FactuurManagerFactory.getInstance().findByPrimaryKey(conceptNummer);
        resetVerwerkStatus(factuur);
    }
}
