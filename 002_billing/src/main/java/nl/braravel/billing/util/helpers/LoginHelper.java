package nl.braravel.billing.util.helpers;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Vector;

import nl.braravel.billing.adapters.MainAdapter;
import nl.braravel.billing.as400.As400Helper;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedDataBean;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.sql.DBConnection;

/**
 * Helper class for all actions that have to do with logging in, setting
 * databases and clearing the billingSessionBean.
 * 
 */
public class LoginHelper implements Serializable {

    /**
     * Each name becomes its own OVRDBF command in overrideFiles, so adding a file here redirects
     * it to the data library and gebruiksgroep member for the whole job.
     */
    private static final String[] overrideFiles = { "FAKPBL", "FAKPBT",
            "FAKPBS", "FAKPBW", "FAKPFK", "FAKPFR", "FAKPDT", "FAKPDR",
            "FAKPKK", "FAKPNA", "FAKPPG", "FAKPSF", "FAKPSR", "FAKPST"
    };

    /**
     * A null bean is never logged in. Level "S" needs nothing more, "A" needs only a non-null data
     * omgeving, and "G" needs data omgeving, gebruiksgroep code and boekjaar all non-blank. Any
     * other level returns false.
     */
    public static boolean isCompleetAangelogd(FAKSessionBean sessionBean)
            throws Exception {

        if (sessionBean == null) {
            return false;
        }
        if ("S".equals(sessionBean.getNiveau())) {
            return true;
        } else if ("A".equals(sessionBean
                .getNiveau())) {
            // Unlike level "G", a blank but non-null data omgeving passes here because no trim
            // check is made.
            if (sessionBean
                    .getDataOmgeving() != null) {

                return true;

            }
        } else if ("G".equals(sessionBean
                .getNiveau())) {
            if (sessionBean
                    .getDataOmgeving() != null
                    && sessionBean.getDataOmgeving().trim().length() > 0
                    && sessionBean.getGebruiksgroepCode() != null
                    && sessionBean.getGebruiksgroepCode().trim().length() > 0
                    && sessionBean.getGebruiksgroepBoekjaar() != null
                    && sessionBean.getGebruiksgroepBoekjaar().trim().length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stel de data bibliotheek in.
     * 
     * @param geautoriseerdeDataOmgeving
     *            de data omgeving die ingesteld moet worden. Deze wordt gekozen
     *            uit de lijst met geautoriseerde data omgevingen en omgevormd
     *            tot de juiste data bibliotheek waarmee verder gewerkt kan
     *            worden.
     * @throws Exception
     */
    public static void setDataOmgeving(
            AutorisatieVerzorgingsgebiedDataBean geautoriseerdeDataOmgeving)
            throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper
                .getOrCreateFAKSessionBean();
        // The library name is "FAK" + soort omgeving + verzorgingsgebied + "B"; soort "T" with
        // gebied "NRD" gives "FAKTNRDB".
        String libraryName = "FAK"
                + sessionBean.getSoortOmgeving()
                + geautoriseerdeDataOmgeving.getVerzorgingsgebiedNaam() + "B";
        sessionBean.setBillingDataLibrary(libraryName);
    }

    /**
     * Stel de data bibliotheek in.
     * 
     * @param dataOmgeving
     *            de data omgeving die ingesteld moet worden. Deze wordt gekozen
     *            uit de lijst en omgevormd tot de juiste data bibliotheek
     *            waarmee verder gewerkt kan worden.
     * @throws Exception
     */
    public static void setDataOmgeving(String dataOmgeving) throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper
                .getOrCreateFAKSessionBean();
        // Same naming rule as the overload above, applied to a plain string, so "X" with soort "P"
        // gives "FAKPXB".
        String libraryName = "FAK" + sessionBean.getSoortOmgeving()
                + dataOmgeving + "B";
        sessionBean.setBillingDataLibrary(libraryName);
    }

    /**
     * Zet de gebruiksgroep en haal de bijbehorende administratie op.
     * 
     * @param geautoriseerdeGebruiksgroep
     * @return De bijbehorende gebruiksgroep
     * @throws Exception
     */
    public static Gebruiksgroep setGebruiksgroep(String geautoriseerdeGebruiksgroep)
            throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper
                .getOrCreateFAKSessionBean();
        // The lookup result is dereferenced at once, so an unknown code fails here before the
        // session bean is changed.
        Gebruiksgroep gebruiksgroep = GebruiksgroepManagerFactory.getInstance()
                .findByPrimaryKey(geautoriseerdeGebruiksgroep);
        sessionBean.setAdministratieCode(gebruiksgroep
                .getAdmAdministratieNummer());
        // The administratie is set before the gebruiksgroep code, so if the lookup fails both keep
        // their previous values.
        sessionBean.setGebruiksgroepCode(geautoriseerdeGebruiksgroep);
        return gebruiksgroep;
    }

    /**
     * Zet de gebruiksgroep en haal de bijbehorende administratie op.
     * 
     * @return De bijbehorende gebruiksgroep
     * @throws Exception
     */
    public static Gebruiksgroep setGebruiksgroep(AutorisatieGebruiksgroepDataBean geautoriseerdeGebruiksgroep)
            throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper
                .getOrCreateFAKSessionBean();
        Gebruiksgroep gebruiksgroep = GebruiksgroepManagerFactory.getInstance()
                .findByPrimaryKey(geautoriseerdeGebruiksgroep.getGebruiksgroepcode());
        sessionBean.setAdministratieCode(gebruiksgroep
                .getAdmAdministratieNummer());
        sessionBean.setGebruiksgroepCode(geautoriseerdeGebruiksgroep.getGebruiksgroepcode());
        return gebruiksgroep;
    }

    /**
     * Zet de gebruiksgroep boekjaar.
     * 
     * @param gebruiksgroepBoekjaar
     * @throws Exception
     */
    public static void setGebruiksgroepBoekjaar(GebruiksgroepBoekjaarDataBean gebruiksgroepBoekjaar)
            throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper
                .getOrCreateFAKSessionBean();
        sessionBean.setGebruiksgroepBoekjaar(gebruiksgroepBoekjaar.getGbrGBoekjaar());
    }

    /**
     * Login in FAK.
     * 
     * @param niveau
     * @throws Exception
     */
    public static void loginFAK(String niveau) throws Exception {
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();

        // A session that is already logged in is switched with *WIJZIG instead of opening a new
        // login with *AANLOG.
        String optie = sessionBean.isLoggedIn() ? "*WIJZIG" : "*AANLOG";
        // Only levels "A" and "G" call the host login, yet every level, "S" included, ends marked
        // as logged in.
        if ("A".equals(niveau)) {
            ApiHelper.loginFAK(BillingConnectionHelper.getAS400Connection(),
                    (sessionBean.getDataOmgeving()), "", "", optie);

        } else if ("G".equals(niveau)) {
            ApiHelper.loginFAK(BillingConnectionHelper.getAS400Connection(),
                    sessionBean, optie);
            // The file overrides are only set at gebruiksgroep level, because they need both the
            // data library and the gebruiksgroep member.
            setOverrides();
        }
        sessionBean.setLoggedIn(true);
    }

    /**
     * Logoff FAK.
     * 
     * @throws Exception
     */
    public static void logoutFAK() throws Exception {
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        // The session flag is cleared when a bean exists, but the host logout always runs.
        if (sessionBean != null) {
            sessionBean.setLoggedIn(false);
        }
        ApiHelper.logoutFAK();
    }

    private static void setOverrides() throws Exception {

        DBConnection connection = DBPersistenceManager
                .getConnectionProvider("verzorgingsgebied")
                .getConnection();

        // The pooled connection is only given back if setting the overrides succeeds; an exception
        // skips the return.
        setOverrides(connection.getConnection());

        DBPersistenceManager.getConnectionProvider("verzorgingsgebied")
                .returnConnection(connection);

    }

    public static void setOverrides(Connection connection) throws Exception {

        // When no billingSessionBean session attribute exists, this is a no-op instead of creating
        // a bean.
        if (hasBillingSessionBean()) {
            FAKSessionBean sessionBean = BillingConnectionHelper
                    .getOrCreateFAKSessionBean();
            // Overrides need both a library and a member; if either is missing, nothing is
            // overridden.
            if (sessionBean != null
                    && sessionBean.getBillingDataLibrary() != null
                    && sessionBean.getGebruiksgroepCode() != null) {
                overrideFiles(connection, sessionBean.getBillingDataLibrary(),
                        sessionBean.getGebruiksgroepCode());
            }
        }
    }

    /**
     * Set de overrides zodat alle files (nog) in de juiste data omgeving staan.
     * 
     * @param sessionBean
     * @throws Exception
     */
    public static void setOverrides(FAKSessionBean sessionBean)
            throws Exception {

        DBConnection connection = DBPersistenceManager
                .getConnectionProvider("verzorgingsgebied")
                .getConnection();

        overrideFiles(connection.getConnection(),
                sessionBean.getBillingDataLibrary(),
                sessionBean.getGebruiksgroepCode());

        DBPersistenceManager.getConnectionProvider("verzorgingsgebied")
                .returnConnection(connection);
    }

    /**
     * Set de overrides zodat alle files (nog) in de juiste data omgeving staan.
     * 
     * @param invoiceProcess
     * @throws Exception
     */
    public static void setOverrides(InvoiceProcess invoiceProcess)
            throws Exception {

        DBConnection connection = DBPersistenceManager
                .getConnectionProvider("verzorgingsgebied")
                .getConnection();

        // This connection is taken from the pool and returned after the overrides are set.
        overrideFiles(connection.getConnection(),
                invoiceProcess.getDataBibliotheek(),
                invoiceProcess.getGebruiksgroep());

        DBPersistenceManager.getConnectionProvider("verzorgingsgebied")
                .returnConnection(connection);
    }

    public static void overrideFiles(Connection connection, String dataLib,
            String gebruiksgroepCode) throws Exception {

        for (int i = 0; i < overrideFiles.length; i++) {
            // For example, library FAKTNRDB, file FAKPBL and member G01 give OVRDBF FILE(FAKPBL)
            // TOFILE(FAKTNRDB/FAKPBL) MBR(G01) OVRSCOPE(*JOB).
            String command = "OVRDBF FILE(" + overrideFiles[i] + ") TOFILE("
                    + dataLib + "/" + overrideFiles[i] + ") MBR("
                    + gebruiksgroepCode + ") OVRSCOPE(*JOB)";

            // Commands run in array order, and a failure stops the loop, which leaves the earlier
            // files overridden and the later ones not.
            As400Helper.executeCommand(connection, command);
        }

    }

    public static boolean hasBillingSessionBean() throws Exception {
        return ESPSessionContext
                .getSessionAttribute("billingSessionBean") != null;
    }

    /**
     * Clear de data omgeving. Hierdoor wordt gezorgd dat de methode
     * isCompleetAangelogd false oplevert en forceert een relogin.
     * 
     * @param dataObject
     * @throws Exception
     */
    public static void clearDataOmgeving(DataObject dataObject)
            throws Exception {

        // The clear methods cascade from data omgeving down to boekjaar, so clearing any level
        // also clears every level below it and then logs out.
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        sessionBean.setBillingDataLibrary(null);
        clearAdministratie(dataObject);
    }

    /**
     * Clear de administratie. Hierdoor wordt gezorgd dat de methode
     * isCompleetAangelogd false oplevert en forceert een relogin.
     * 
     * @param dataObject
     * @throws Exception
     */
    public static void clearAdministratie(DataObject dataObject) throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        sessionBean.setAdministratieCode(null);
        clearGebruiksGroep(dataObject);
    }

    /**
     * Clear de gebruiksgroep. Hierdoor wordt gezorgd dat de methode
     * isCompleetAangelogd false oplevert en forceert een relogin.
     * 
     * @param dataObject
     * @throws Exception
     */
    public static void clearGebruiksGroep(DataObject dataObject) throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        sessionBean.setGebruiksgroepCode(null);
        clearGebruiksGroepBoekjaar(dataObject);
    }

    /**
     * Clear de FAK-sessionbean. Verplicht alle formatters gereset te worden en
     * forceert een relogin op het gebruiksgroep niveau.
     * 
     * @param dataObject
     * @throws Exception
     */
    public static void clearGebruiksGroepBoekjaar(DataObject dataObject)
            throws Exception {

        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        sessionBean.setGebruiksgroepBoekjaar(null);
        // The formatters are reset together with the boekjaar because they depend on the chosen
        // environment.
        sessionBean.clearFormatters();
        LoginHelper.logoutFAK();
        reinitialiseMainAdapter(dataObject);
    }

    private static void reinitialiseMainAdapter(DataObject dataObject) {
        // The active processes are copied into a new Vector so the loop does not walk the live
        // collection.
        Vector adapters = new Vector(dataObject.getActiveProcesses()
                .elements());

        for (int i = 0; i < adapters.size(); i++) {
            Adapter adapter = (Adapter) adapters.get(i);
            if (adapter instanceof MainAdapter) {
                ((MainAdapter) adapter).setIsInitialised(false);
            }
        }

    }

    public static void saveBillingSessionBeanToSessionForBackAction()
            throws Exception {
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        // A clone is stored so that later changes to the live bean do not alter the backup used by
        // the back action.
        ESPSessionContext.setSessionAttribute("billingSessionBean-old", sessionBean.clone());
    }

    public static void restoreBillingSessionBeanFromSession(DataObject dataObject)
            throws Exception {
        FAKSessionBean oldSessionBean = BillingConnectionHelper.getFAKSessionBackupBean();
        BillingConnectionHelper.setFAKSessionBean(oldSessionBean);
    }

}
