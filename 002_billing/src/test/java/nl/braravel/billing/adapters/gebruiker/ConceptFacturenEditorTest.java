package nl.braravel.billing.adapters.gebruiker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelManagerFactory;
import nl.quarara.esp.servlet.ESPServlet;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.suite.Suite;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The draft-invoice screen of a signed-on FAKUSER, driven through the dispatcher servlet: a draft
 * invoice opened in it shows its lines, and a new draft starts from the standard invoice *STND and
 * is saved with its lines; a historical invoice opened in its screen shows the actions of its details bar.
 */
public class ConceptFacturenEditorTest {
    private static final String SYSTEM = "conceptedit";
    private static String oldData;
    private static ESPServlet servlet;
    private static final Map<String, Object> session = new HashMap<>();

    @BeforeClass
    public static void signOn() throws Exception {
        oldData = System.getProperty("billing.data");
        File data = new File(new File(oldData == null ? "target/test-data" : oldData), SYSTEM);
        delete(data);
        data.mkdirs();
        System.setProperty("billing.data", data.getPath());
        try (FileWriter w = new FileWriter(new File(data, "suite-settings.properties"))) {
            w.write("app.billing.system=" + SYSTEM + "\ndb.billing.system=" + SYSTEM + "\n");
        }
        if (Suite.getInstalledApplication("billing") == null) {
            Suite.addInstalledApplication(new nl.braravel.billing.Application() {
                public javax.servlet.ServletContextListener getServletContextListener() { return null; }
            });
        }
        new VerzorgingsgebiedDBData(SYSTEM, "FAKTNRDB", "FAKUSER", "USER01");
        FactuurDataBean kop = new FactuurDataBean();
        kop.setFktConceptNummer("000000501");
        kop.setFktGebruiksgroepcode("VERKOOP");
        kop.setFktDebiteurnummer("1001");
        kop.setFktBoekjaar("2026");
        kop.setFktDatum(20260115);
        kop.setFktStamkode("D");
        FactuurManagerFactory.getInstance().create(kop);
        FactuurregelDataBean regel = new FactuurregelDataBean();
        regel.setFktConceptNummer("000000501");
        regel.setFktRNummer("001");
        regel.setFktRSoortRegel("FR");
        regel.setFktROmschrijving1("Onderhoud tuin maart");
        regel.setFktRBedrag(12500);
        regel.setFktRBerekendBedrag(12500);
        regel.setFktRBTWToerekeningAtr("H");
        FactuurregelManagerFactory.getInstance().create(regel);
        StandaardFactuurDataBean std = new StandaardFactuurDataBean();
        std.setStdFNummer("*STND");
        std.setStdFDebiteurnummer("1001");
        std.setStdFStamkode("D");
        std.setStdFBoekjaar("2026");
        std.setStdFReferentieOmschr("Abonnement");
        std.setStdFBtwSoort("J");
        std.setPeriodegroepCode("MND");
        std.setStandaardSluittxtCode("STD");
        StandaardFactuurManagerFactory.getInstance().create(std);
        StandaardFactuurregelDataBean stdRegel = new StandaardFactuurregelDataBean();
        stdRegel.setStdFNummer("*STND");
        stdRegel.setStdFrNummer("001");
        stdRegel.setStdFrSoortRegel("FR");
        stdRegel.setStdFrOmschrijving1("Abonnement kwartaal");
        stdRegel.setStdFrBedrag(30000);
        stdRegel.setStdFrToerekeningBTW("H");
        StandaardFactuurregelManagerFactory.getInstance().create(stdRegel);

        HistorieFactuurkopDataBean hst = new HistorieFactuurkopDataBean();
        hst.setAdmAdministratieNummer("00001");
        hst.setHstFNummer("260000042");
        hst.setHstFGebruiksgroepAtr("VERKOOP");
        hst.setHstFDebiteurnummer("1001");
        hst.setHstFBoekjaar("2026");
        hst.setEFEMailVerstJNA("N");
        HistorieFactuurkopManagerFactory.getInstance().create(hst);

        servlet = new ESPServlet();
        final Map<String, String> init = new HashMap<>();
        init.put("applicationName", "billing");
        init.put("loginAdapter", "nl.braravel.billing.adapters.LoginAdapter");
        init.put("mainAdapter", "nl.braravel.billing.adapters.MainAdapter");
        init.put("menuBar", "nl.braravel.billing.uiobjects.BillingMenuBar");
        init.put("textCodesPath", "textcodes");
        init.put("renderer", "nl.braravel.billing.renderer.BillingRenderer");
        init.put("eventListenerFactory", "nl.braravel.billing.servlet.EventListenerFactory");
        servlet.init((ServletConfig) Proxy.newProxyInstance(ServletConfig.class.getClassLoader(), new Class[] {ServletConfig.class},
                (p, m, a) -> m.getName().equals("getInitParameter") ? init.get(a[0])
                        : m.getName().equals("getInitParameterNames") ? Collections.enumeration(init.keySet()) : null));
        post();
        post("user", "FAKUSER", "password", "USER01", "action", "login");
        String page = list();
        assertTrue(page, page.contains("000000501"));
    }

    @AfterClass
    public static void restore() {
        if (oldData == null) System.clearProperty("billing.data"); else System.setProperty("billing.data", oldData);
        Suite.reloadSettings();
    }

    @Test
    public void anOpenedDraftShowsItsLines() throws Exception {
        String page = post("action", pickButton(list(), "000000501"));
        assertTrue(page, page.contains("Onderhoud tuin maart"));
    }

    @Test
    public void aNewDraftStartsFromTheStandardInvoiceAndIsSavedWithItsLines() throws Exception {
        list();
        String page = post("action", "button-add");
        assertTrue(page, page.contains("Abonnement kwartaal"));
        page = post("fktConceptNummer", "000000777", "fktBetalingskortPerct", "0", "fktPercentageGRekening", "0",
                "periodegroepCode", "MND", "action", "button-create");
        Factuur factuur = (Factuur) FactuurManagerFactory.getInstance().getFirstObject(QueryFactory.create("fktConceptNummer='000000777'"));
        assertTrue(page, factuur != null);
        assertEquals("1001", factuur.getFktDebiteurnummer().trim());
        assertEquals(1, factuur.getFactuurregelCollection(QueryFactory.create("", "fktRNummer")).size());
    }

    @Test
    public void aHistoricalInvoiceShowsItsDetailsBar() throws Exception {
        post();
        String page = post("action", "mnu-historische-facturen");
        page = post("action", pickButton(page, "260000042"));
        for (String action : new String[] {"show-invoice-closingtext", "send-invoice-email", "show-invoice-pdf", "regenerate-invoice-pdf"}) {
            assertTrue(page, page.contains(">" + action + "<"));
        }
    }

    /** The draft-invoice screen, opened from the menu. */
    private static String list() throws Exception {
        post();
        return post("action", "mnu-conceptfacturen");
    }

    /** The id of the button with this text. */
    private static String button(String page, String text) {
        Matcher b = Pattern.compile("name=\"action\" value=\"([^\"]+)\"[^>]*>" + text + "<").matcher(page);
        assertTrue(page, b.find());
        return b.group(1);
    }

    /** The id of the select button of the table row that shows the text. */
    private static String pickButton(String page, String text) {
        Matcher m = Pattern.compile("<tr>((?:(?!</tr>).)*" + text + "(?:(?!</tr>).)*)</tr>", Pattern.DOTALL).matcher(page);
        assertTrue(page, m.find());
        Matcher b = Pattern.compile("name=\"action\" value=\"([^\"]+)\"").matcher(m.group(1));
        assertTrue(m.group(1), b.find());
        return b.group(1);
    }

    /** One POST to the dispatcher in this session; returns the page. */
    private static String post(String... nameValues) throws Exception {
        final Map<String, String[]> params = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], new String[] {nameValues[i + 1]});
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(), new Class[] {HttpSession.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getAttribute": return session.get(a[0]);
                        case "setAttribute": session.put((String) a[0], a[1]); return null;
                        case "removeAttribute": session.remove(a[0]); return null;
                        case "getId": return SYSTEM;
                        case "getAttributeNames": return Collections.enumeration(session.keySet());
                        default: return null;
                    }
                });
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(), new Class[] {HttpServletRequest.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getSession": return httpSession;
                        case "getParameterMap": return params;
                        case "getParameterValues": return params.get(a[0]);
                        case "getParameter": return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
                        case "getRequestURI": return "/";
                        case "getMethod": return "POST";
                        default: return null;
                    }
                });
        final StringWriter out = new StringWriter();
        HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(), new Class[] {HttpServletResponse.class},
                (p, m, a) -> {
                    if (m.getName().equals("getWriter")) return new PrintWriter(out);
                    if (m.getName().equals("sendError")) out.write("ERROR " + a[0] + " " + (a.length > 1 ? a[1] : ""));
                    return null;
                });
        servlet.service(req, resp);
        return out.toString();
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
