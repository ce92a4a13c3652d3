/*
 * Drives the billing program end to end through the simulated browser from Program. Most tests
 * sign on, press buttons or pick table rows by their label, then check the returned HTML and the
 * session bean stored under "billingSessionBean". Tests that add rows to the billing tables delete
 * them again in finally blocks, so later tests see the base data. The container-level tests stop
 * and restart the application, rerun the database set-up, end a session, and call a servlet found
 * through web.xml using proxied request and response objects.
 */
package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static nl.braravel.billing.servlet.Program.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbmanager.BillingDBManager;
import nl.braravel.billing.servlet.Program;
import nl.braravel.billing.util.InvoiceProcessController;
import nl.braravel.billing.util.quartz.JobScheduleHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.vegas.suite.Suite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The session jobs through the program as web.xml starts it: switching level, changing the working
 * context, logging off, the info menu, the job log, active users, user and application settings,
 * application update; and the container entries (start/stop, database set-up, per-request and
 * per-session housekeeping, version probe).
 */
public class SessionJobsTest {

	/**
	 * Runs once for the whole class, so every test shares one started program; this is why the
	 * stop test restarts the application itself before it returns.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Program.start();
	}

	@Test
	public void j03SwitchLevel() throws Exception {
		// FAKSYSBEH starts at system administration level, which is recognised by its
		// Systeembeheer and Instellingen buttons.
		Program.Browser b = Program.signOn("FAKSYSBEH", "SYSBEH01");
		assertTrue(b.page, b.page.contains(">Systeembeheer</button>") && b.page.contains(">Instellingen</button>"));
		// Going to application administration sets the bean's data library to FAKTNRDB.
		String page = press(b, "Naar applicatiebeheer");
		assertTrue(page, page.contains(">Naar systeembeheer</button>") && page.contains("Beheer: ") && page.contains(">Applicatiebeheer</button>"));
		assertEquals("FAKTNRDB", bean(b).getBillingDataLibrary());
		page = press(b, "Naar gebruikersmenu");
		// The user menu opens the draft-invoice adapter as the current process, with usage group
		// VERKOOP selected.
		assertTrue(page, b.state().processes.current() instanceof ConceptFacturenAdapter && page.contains("<h2>Facturen</h2>"));
		assertEquals("VERKOOP", bean(b).getGebruiksgroepCode());
		page = press(b, "Naar applicatiebeheer");
		assertTrue(page, page.contains("Beheer: ") && !page.contains(">Conceptfacturen</button>"));
		// Back in application administration the usage group is cleared; null and blank are both
		// accepted as cleared.
		assertTrue(bean(b).getGebruiksgroepCode() == null || bean(b).getGebruiksgroepCode().trim().isEmpty());
		page = press(b, "Naar systeembeheer");
		assertTrue(page, page.contains(">Instellingen</button>") && page.contains(">Naar applicatiebeheer</button>") && !page.contains("Beheer: "));
		// Returning to system administration leaves the level at "S".
		assertEquals("S", bean(b).getNiveau());
	}

	@Test
	public void j04ChangeContextOrGoBack() throws Exception {
		// Extra test data gives each change screen something more to offer: a second data
		// environment T1Z for FAKUSER, a second usage group T1GRP, and book year 2031 for VERKOOP.
		Program.sql("FAKTPRDB", "INSERT INTO VERZORGINGSGEBIED (VERZORGINGSGEBIEDNAAM, VERZGEBIEDTEKST) VALUES (?, ?)", "T1Z", "Verzorgingsgebied Zuid");
		Program.sql("FAKTPRDB", "INSERT INTO AUTORISATIEVERZORGINGSGEBIED (GEBRUIKERSCODE, VERZORGINGSGEBIEDNAAM) VALUES (?, ?)", "FAKUSER", "T1Z");
		Program.sql("FAKTNRDB", "INSERT INTO GEBRUIKSGROEP (GEBRUIKSGROEPCODE, GBRGRPOMSCHRIJVING, ADMADMINISTRATIENUMMER, RESERVESTATUS1, GBRGRPCONCEPTVAN, GBRGRPCONCEPTTM, GBRGRPLAATSTUITGCONC, GBRGRPINDEXBRIEFPAP, GBRGRPINDEXFACTTEMP, GBRGRPINDEXMAILTEMP, GEBRGRPAANTINVSESSIE, GEBRGRPAANTVERWERK, KOPPELINGCMSPRSJN, GEBRGRPNAARBANKKODE, STANDGOEDERENADRESTYPE, STANDVERZENDADRESTYPE) VALUES (?, ?, '00001', 'A', 0, 0, 0, 1, 1, 1, 1, 1, 'N', '01', 'F', 'F')", "T1GRP", "Groep T1");
		Program.sql("FAKTNRDB", "INSERT INTO AUTORISATIEGEBRUIKSGROEP (GEBRUIKERSCODE, GEBRUIKSGROEPCODE) VALUES (?, ?)", "FAKUSER", "T1GRP");
		Program.sql("FAKTNRDB", "INSERT INTO GEBRUIKSGROEPBOEKJAAR (GEBRUIKSGROEPCODE, GBRGBOEKJAAR, GBRGDAGBOEK, GBRGREKENING, GBRGFORMULIERCODE, GBRGCREDITBLANCOACC) VALUES (?, ?, ?, ?, ?, ?)",
				"VERKOOP", "2031", "VK", "8000", "FACT", "N");
		try {
			Program.Browser b = Program.signOn("FAKUSER", "USER01");
			// The sign-on chain picks the data environment, then the usage group, then the book
			// year; only after the last pick does the draft-invoice process open.
			pick(b, "NRD");
			pick(b, "VERKOOP");
			String page = pick(b, "2026");
			assertTrue(page, b.state().processes.current() instanceof ConceptFacturenAdapter);
			// another book year
			page = press(b, "Boekjaar wijzigen");
			assertTrue(page, page.contains("Selecteer boekjaar") && page.contains(">2031<"));
			page = pick(b, "2031");
			assertTrue(page, b.state().processes.current() instanceof ConceptFacturenAdapter);
			assertEquals("2031", bean(b).getGebruiksgroepBoekjaar());
			// start changing the usage group, then go back: all stays as it was
			page = press(b, "Gebruiksgroep wijzigen");
			assertTrue(page, page.contains(">T1GRP<") && page.contains(">Groep T1<"));
			// button-back cancels the group change, so both the group and the year keep their
			// values.
			page = press(b, "button-back");
			assertEquals("VERKOOP", bean(b).getGebruiksgroepCode());
			assertEquals("2031", bean(b).getGebruiksgroepBoekjaar());
			// another data environment: the choice starts again from there
			page = press(b, "Data-omgeving wijzigen");
			assertTrue(page, page.contains(">T1Z<") && page.contains(">Verzorgingsgebied Zuid<"));
			// Picking NRD again restarts the choice at usage group selection, which is why T1GRP
			// is listed on the next page.
			page = pick(b, "NRD");
			assertTrue(page, page.contains(">T1GRP<"));
			assertEquals("FAKTNRDB", bean(b).getBillingDataLibrary());
		} finally {
			// The cleanup runs even when an assertion fails, so the shared databases return to
			// their base data for the tests that follow.
			Program.sql("FAKTPRDB", "DELETE FROM AUTORISATIEVERZORGINGSGEBIED WHERE VERZORGINGSGEBIEDNAAM = ?", "T1Z");
			Program.sql("FAKTPRDB", "DELETE FROM VERZORGINGSGEBIED WHERE VERZORGINGSGEBIEDNAAM = ?", "T1Z");
			Program.sql("FAKTNRDB", "DELETE FROM AUTORISATIEGEBRUIKSGROEP WHERE GEBRUIKSGROEPCODE = ?", "T1GRP");
			Program.sql("FAKTNRDB", "DELETE FROM GEBRUIKSGROEP WHERE GEBRUIKSGROEPCODE = ?", "T1GRP");
			Program.sql("FAKTNRDB", "DELETE FROM GEBRUIKSGROEPBOEKJAAR WHERE GEBRUIKSGROEPCODE = ? AND GBRGBOEKJAAR = ?", "VERKOOP", "2031");
		}
	}

	@Test
	public void j05LogOff() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		// Logging off first asks for confirmation; only the Ja button ends the session.
		String page = press(b, "Afmelden");
		assertTrue(page, page.contains("Wilt u afmelden?"));
		page = press(b, "Ja");
		// After logging off, the sign-on form comes back (a password field and no menubar) and the
		// bean attribute is gone from the session.
		assertTrue(page, page.contains("name=\"password\"") && !page.contains("menubar"));
		assertFalse(b.attributes.containsKey("billingSessionBean"));
	}

	@Test
	public void j06Info() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = press(b, "Algemeen");
		// The Over page shows the sign-on libraries and the user code.
		assertTrue(page, page.contains("<h1>Over</h1>") && page.contains(">FAKTPRDP<") && page.contains(">FAKTPRDB<") && page.contains(">FAKUSER<"));
		// the version with the build date the war's manifest carries
		assertTrue(page, Pattern.compile(">2014\\.01\\.006d \\(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}\\)<").matcher(page).find());
	}

	@Test
	public void j07JobLog() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = press(b, "Joblog");
		assertTrue(page, page.contains("<h1>Joblog</h1>") && page.contains("/FAKUSER/QZRCSRVS started.") && page.contains("*CMD ADDLIBLE QGPL"));
	}

	@Test
	public void j08ActiveUsers() throws Exception {
		// This first session is not kept in a variable but stays signed on, so two users are
		// active when FAKADMIN opens the list.
		Program.signOn("FAKUSER", "USER01");
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = press(b, "Actieve gebruikers");
		assertTrue(page, page.contains("<h1>Actieve gebruikers</h1>") && page.contains(">Aangemeld sinds<"));
		assertTrue(page, page.contains("<td>FAKUSER</td>") && page.contains("<td>FAKADMIN</td>"));
	}

	@Test
	public void j09UserSettings() throws Exception {
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = press(b, "Gebruikersinstellingen");
		assertTrue(page, page.contains("<h1>Gebruikersinstellingen</h1>") && page.contains("Gebruikers: FAKADMIN, default") && page.contains("Context: algemeen"));
	}

	@Test
	public void j10ApplicationSettings() throws Exception {
		Program.Browser b = Program.signOn("FAKSYSBEH", "SYSBEH01");
		// The current sender name is remembered so the finally block can put it back.
		String before = ApplicationConfiguration.getInstance().getMailSenderName();
		// The settings file lives under the billing.data system property and is read as ISO-8859-1
		// to check what was actually written.
		File file = new File(System.getProperty("billing.data"), "suite-settings.properties");
		press(b, "Instellingen");
		// a bad sender address is refused, and nothing is stored
		String page = b.page = b.post("action", button(b.page, "save"), "mailsender-default", "geen-adres", "application-url", "http://localhost:8080/",
				"mailsender-display-as", "Facturen T1");
		assertTrue(page, page.contains("msg-invalid-email-address: geen-adres"));
		// Checking the file as well as the message proves that the refused save wrote nothing.
		assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("Facturen T1"));
		// The second save takes the save button's request name from the page returned by the
		// refused post, because that is the page now shown.
		page = b.page = b.post("action", button(page, "save"), "mailsender-default", "billing@localhost", "application-url", "http://localhost:8080/",
				"mailsender-display-as", "Facturen T1");
		try {
			assertFalse(page, page.contains("message"));
			assertEquals("Facturen T1", ApplicationConfiguration.getInstance().getMailSenderName());
			String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
			// what the window shows is saved, also the file name prefix nobody changed
			assertTrue(saved, saved.contains("Facturen T1") && saved.contains("app.billing.invoice-pdf-filename-prefix=Factuur "));
		} finally {
			press(b, "Instellingen");
			// The restore posts only the display-as field; a null earlier value is written back as
			// an empty string.
			b.post("action", button(b.page, "save"), "mailsender-display-as", before == null ? "" : before);
		}
	}

	@Test
	public void j55ApplicationStartStop() throws Exception {
		// Before the stop, the scheduler is running and the invoice-processing future is neither
		// done nor cancelled.
		assertTrue(JobScheduleHelper.isJobSchedulerStarted() && !InvoiceProcessController.getProcessingInvoices().isDone());
		assertTrue(Suite.getInstalledApplication("billing") != null);
		Program.Browser u = Program.signOn("FAKUSER", "USER01");
		// The connection is fetched inside the signed-on session, so the test holds the same
		// object the session uses.
		BillingConnection c = Program.inSession(u, BillingConnectionHelper::getAS400Connection);
		Program.stopApplication();
		try {
			// the signed-on session's IBM i connection is closed
			assertFalse(c.isConnected());
			assertFalse(JobScheduleHelper.isJobSchedulerStarted());
			assertTrue(InvoiceProcessController.getProcessingInvoices().isCancelled());
		} finally {
			// The restart is in finally, so the shared program is running again for the later
			// tests even when a stop assertion fails.
			Program.startApplication();
		}
		assertTrue(JobScheduleHelper.isJobSchedulerStarted() && !InvoiceProcessController.getProcessingInvoices().isDone());
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		// A fresh sign-on after the restart lands in the draft-invoice process again, which shows
		// that the restarted application works.
		assertTrue(b.page, b.state().processes.current() instanceof ConceptFacturenAdapter);
	}

	@Test
	public void j56DatabaseSetUp() throws Exception {
		// a sending-settings row of before the data environments: the set-up gives it the data environment
		Program.sql("BILLING", "INSERT INTO INGISSETTINGS (DATAOMGEVING, ADMINISTRATIE) VALUES (?, ?)", "", "T1ADM");
		try {
			// Runs the database set-up directly against the default billing connection pool, as it
			// would run at start-up.
			new BillingDBManager().init(DBConnectionPool.getInstance(DBData.getDefaultDBData("billing")));
			// The row with an empty DATAOMGEVING is given NRD by the set-up.
			assertEquals("NRD", one("BILLING", "SELECT DATAOMGEVING FROM INGISSETTINGS WHERE ADMINISTRATIE = ?", "T1ADM"));
			// The condition 1 = ? with 1 is true for every row, so this counts the whole
			// ROUTETABEL; the set-up leaves it empty.
			assertEquals("0", one("BILLING", "SELECT COUNT(*) FROM ROUTETABEL WHERE 1 = ?", 1));
		} finally {
			Program.sql("BILLING", "DELETE FROM INGISSETTINGS WHERE ADMINISTRATIE = ?", "T1ADM");
		}
	}

	@Test
	public void j57Housekeeping() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		// Makes the signed-on session the current one for getAS400Connection; it is reset to null
		// in finally so no later call sees it.
		ESPSessionContext.setSession(Program.session(b));
		BillingConnection c;
		try {
			c = BillingConnectionHelper.getAS400Connection();
		} finally {
			ESPSessionContext.setSession(null);
		}
		assertTrue(c.isConnected());
		// Ending the session must close the IBM i connection that the session opened.
		Program.endSession(b);
		assertFalse(c.isConnected());
	}

	@Test
	public void j58VersionProbe() throws Exception {
		// The get helper returns the content type, a space, and then the body.
		assertEquals("text/xml 201401006", get("/service"));
	}

	/** GETs a path from the servlet web.xml maps it to; the body. */
	static String get(String path) throws Exception {
		// The path is relative to the working directory, so the test must run from the module
		// folder.
		Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/webapp/WEB-INF/web.xml"));
		NodeList maps = webXml.getElementsByTagName("servlet-mapping");
		String name = null;
		for (int i = 0; i < maps.getLength(); i++) {
			Element m = (Element) maps.item(i);
			// The url-pattern is compared exactly after trimming, with no wildcard matching; if
			// several mappings match, the last one wins.
			if (path.equals(m.getElementsByTagName("url-pattern").item(0).getTextContent().trim())) name = m.getElementsByTagName("servlet-name").item(0).getTextContent().trim();
		}
		NodeList servlets = webXml.getElementsByTagName("servlet");
		HttpServlet servlet = null;
		for (int i = 0; i < servlets.getLength(); i++) {
			Element s = (Element) servlets.item(i);
			if (s.getElementsByTagName("servlet-name").item(0).getTextContent().trim().equals(name)) {
				// Created through its public no-argument constructor; init is never called, so
				// service runs without a ServletConfig.
				servlet = (HttpServlet) Class.forName(s.getElementsByTagName("servlet-class").item(0).getTextContent().trim()).getConstructor().newInstance();
			}
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A one-element array lets the response lambda record the content type.
		final String[] type = {null};
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(SessionJobsTest.class.getClassLoader(), new Class[] {HttpServletRequest.class},
				(o, m, a) -> "getMethod".equals(m.getName()) ? "GET" : "getRequestURI".equals(m.getName()) ? path : "getDateHeader".equals(m.getName()) ? -1L : null);
		// The response proxy records setContentType and hands out a stream that copies each byte
		// into out; all other calls return null.
		HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(SessionJobsTest.class.getClassLoader(), new Class[] {HttpServletResponse.class}, (o, m, a) -> {
			if ("setContentType".equals(m.getName())) type[0] = (String) a[0];
			if ("getOutputStream".equals(m.getName())) return new ServletOutputStream() {
				public void write(int c) { out.write(c); }
			};
			return null;
		});
		servlet.service(req, resp);
		// For example, a "text/xml" response with body 201401006 becomes "text/xml 201401006".
		return type[0] + " " + out.toString("UTF-8");
	}

	static FAKSessionBean bean(Program.Browser b) {
		// Returns null once the session has logged off, because the attribute is then removed.
		return (FAKSessionBean) b.attributes.get("billingSessionBean");
	}

	/** Presses the button with this label on the browser's page. */
	static String press(Program.Browser b, String label) throws Exception {
		// The returned page is stored back into b.page, so the next press or pick finds its
		// buttons on the page now shown.
		return b.page = b.post("action", button(b.page, label));
	}

	/** Picks the table row showing this value. */
	static String pick(Program.Browser b, String cell) throws Exception {
		// Posts the Selecteren button in the table row that contains this cell text.
		return b.page = b.post("action", b.rowButton(b.page, cell, "Selecteren"));
	}
}
