package nl.braravel.billing;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSession;

import com.ibm.as400.access.AS400JDBCDriver;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.connectors.FactuurregelConnector;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.renderer.BillingRenderer;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.quarara.esp.servlet.Configuration;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.vegas.suite.Suite;

/**
 * A signed-on session of the billing application for tests, set up as the dispatcher and the login
 * page do it, on a host database of its own; and a draft invoice with one line, booked definitively.
 */
public class SignedOnSession {
    public static final String SYSTEM = "i68test";

    private static boolean fresh;

    /** A fresh host database (once per run) and the dispatcher's set-up: configuration, renderer. */
    public static synchronized void freshHost() {
        for (String suffix : new String[] {".mv.db", ".trace.db"}) {
            if (!fresh) {
                new File(new File(AS400JDBCDriver.dataFolder(), "host"), SYSTEM + suffix).delete();
            }
        }
        fresh = true;
        Configuration configuration = new Configuration(Collections.singletonMap("textCodesPath", "textcodes"));
        TranslationHelper.addBasePath(configuration.getTextCodesPath());
        new BillingRenderer(configuration, null);
        ((Map) Suite.getApplicationSettings("billing")).put("system", SYSTEM);
    }

    /** A new HTTP session bound to this thread, signed on as the login page does. */
    public static void signOn(String user, String password) throws Exception {
        final Map<String, Object> attributes = new HashMap<String, Object>();
        final String id = "i68-" + System.nanoTime();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(SignedOnSession.class.getClassLoader(),
                new Class[] {HttpSession.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                    case "getId": return id;
                    case "getAttribute": return attributes.get(args[0]);
                    case "setAttribute": return attributes.put((String) args[0], args[1]);
                    case "removeAttribute": return attributes.remove(args[0]);
                    default: return null;
                    }
                });
        ESPSessionContext.setSession(session);
        ESPTranslationContext.setLocale(new Locale("nl", "NL"));
        ESPSessionContext.setSessionAttribute("system", SYSTEM);
        ESPSessionContext.setSessionAttribute("as400", SYSTEM);
        ESPSessionContext.setSessionAttribute("user", user);
        ESPSessionContext.setSessionAttribute("password", password);
        BillingConnectionHelper.setConnectionData(null);
        BillingConnectionHelper.getOrCreateConnectionData();
        BillingConnectionHelper.getOrCreateFAKSessionBean();
    }

    /** Picks data environment NRD, usage group VERKOOP and book year 2026 and signs on to FAK. */
    public static FAKSessionBean loginFAK() throws Exception {
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        LoginHelper.setDataOmgeving("NRD");
        LoginHelper.setGebruiksgroep("VERKOOP");
        sessionBean.setGebruiksgroepBoekjaar("2026");
        ApiHelper.loginFAK(BillingConnectionHelper.getAS400Connection(), sessionBean, "*AANLOG");
        return sessionBean;
    }

    /** A draft invoice for debtor 1001, dated 15-01-2026, saved as the draft-invoice screen does it. */
    public static Factuur draft(String conceptnummer) throws Exception {
        FactuurDataBean kop = new FactuurDataBean();
        kop.setFktConceptNummer(conceptnummer);
        kop.setFktGebruiksgroepcode("VERKOOP");
        kop.setFktStamkode("D");
        kop.setFktDebiteurnummer("1001");
        kop.setFktBoekjaar("2026");
        kop.setFktDatum(1260115);
        String fout = ApiHelper.controleerFactuur(kop);
        if (fout.trim().length() > 0) {
            throw new IllegalStateException(fout);
        }
        return (Factuur) FactuurConnector.getInstance().create(kop);
    }

    /** A line of 3 x 12,50 at VAT code H, checked and computed on the line path and stored. */
    public static FactuurregelDataBean line(Factuur factuur) throws Exception {
        FactuurregelDataBean regel = new FactuurregelDataBean();
        regel.setFktConceptNummer(factuur.getFktConceptNummer());
        regel.setFktRNummer("001");
        regel.setFktRSoortRegel("FR");
        regel.setFktROmschrijving1("Onderhoud installatie");
        regel.setFktRAantal(3);
        regel.setFktRPrijs(1250);
        regel.setFktRPrijsPer(1);
        regel.setFktRBTWToerekeningAtr("H");
        ApiHelper.controleerFactuurregelenSetBerekendBedrag(regel);
        FactuurregelConnector.getInstance().create(factuur, regel);
        return regel;
    }

    /** Books a draft invoice definitively as the invoice run does it (usage-group data area, FAKC695BIL). */
    public static HistorieFactuurkop book(Factuur factuur) throws Exception {
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        BillingConnection connection = BillingConnectionHelper.getAS400Connection();
        InvoiceProcessDataBean bean = new InvoiceProcessDataBean();
        bean.setConceptfactuurnummer(Long.parseLong(factuur.getFktConceptNummer()));
        bean.setDataBibliotheek(sessionBean.getBillingDataLibrary());
        bean.setDataOmgeving(sessionBean.getDataOmgeving());
        bean.setAdministratie(sessionBean.getAdministratieCode());
        bean.setGebruiksgroep(sessionBean.getGebruiksgroepCode());
        bean.setGebruiksgroepBoekjaar(sessionBean.getGebruiksgroepBoekjaar());
        bean.setFAKVersie(sessionBean.getFAKVersion());
        bean.setFactuurDatum("1260115");
        bean.setBoekjaar("2026");
        bean.setPeriode("01");
        bean.setGebrID("");
        bean.setVolgnr("");
        bean.setTransnr("");
        InvoiceProcess ip = process(bean);
        PackageSpecficHelper.setVerwerkingDataArea(connection, ip);
        ApiHelper.startVerwerkingVoorEenFactuur(connection, ip, true);
        HistorieFactuurkopPK key = new HistorieFactuurkopPK();
        key.setAdmAdministratieNummer(ip.getAdministratie());
        key.setHstFNummer(String.format("%09d", ip.getDefinitieffactuurnummer()));
        return HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(key);
    }

    /** The invoice process of the run, over its data bean (no billing database needed). */
    public static InvoiceProcess process(final InvoiceProcessDataBean bean) {
        return (InvoiceProcess) Proxy.newProxyInstance(SignedOnSession.class.getClassLoader(),
                new Class[] {InvoiceProcess.class}, (proxy, m, args) -> {
                    Method target = bean.getClass().getMethod(m.getName(), m.getParameterTypes());
                    return target.invoke(bean, args);
                });
    }
}
