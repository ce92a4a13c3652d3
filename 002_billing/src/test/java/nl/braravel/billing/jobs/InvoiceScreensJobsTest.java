package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400JDBCDriver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.braravel.billing.adapters.GebruikerAccorderenAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.MailAgentSettingsAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RouteProcess;
import nl.braravel.billing.adapters.gebruiker.AccorderenFacturenAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.servlet.Program;
import nl.braravel.billing.servlet.SmtpReceiver;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.vegas.suite.Suite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs on the user's invoice screens, each from sign-on through the menu (or, for the approval
 * jobs behind the licence check, from their adapter opened directly): standard invoices and
 * closing texts, historic invoices, report files, approval.
 */
public class InvoiceScreensJobsTest {

	@BeforeClass
	public static void start() throws Exception {
		Program.start();
	}

	/**
	 * J35: without a report folder there are no report files; a report folder opens with "Selecteren"; a file put
	 * there downloads as put and is deleted after confirming.
	 */
	@Test
	public void j35ReportFiles() throws Exception {
		Map settings = (Map) Suite.getApplicationSettings("billing");
		// The application settings map is shared by every test in this JVM. The old value is kept
		// so finally can put it back, or remove the key if there was none.
		Object old = settings.remove("reports-pdf-store-path");
		try {
			Program.Browser b = Program.signOn("FAKUSER", "USER01");
			String page = b.post("action", button(b.page, "Rapporten"));
			// With no folder setting, the page shows the message and has no "reportfiles" heading.
			assertTrue(page, page.contains("Er is geen map voor rapporten ingesteld") && !page.contains("<h1>reportfiles</h1>"));
			settings.put("reports-pdf-store-path", "/home/Billing/reports/t4");
			// The folder that the setting names is found under the driver's data folder, in its
			// "ifs" directory.
			File dir = new File(AS400JDBCDriver.dataFolder(), "ifs/home/Billing/reports/t4");
			dir.mkdirs();
			byte[] content = "nummer;bedrag\n1;12,50\n".getBytes(StandardCharsets.UTF_8);
			File report = new File(dir, "t4-verslag.csv");
			Files.write(report.toPath(), content);
			// This subfolder gives the list a "maart" row to select.
			new File(dir, "maart").mkdirs();
			// the report folder is the session's from its sign-on
			b = Program.signOn("FAKUSER", "USER01");
			page = b.post("action", button(b.page, "Rapporten"));
			assertTrue(page, page.contains("<h2>/home/Billing/reports/t4</h2>") && page.contains(">t4-verslag.csv<"));
			page = b.post("action", b.rowButton(page, "maart", "Selecteren"));
			assertTrue(page, page.contains("<h2>/home/Billing/reports/t4/maart</h2>"));
			// "button-up" goes back to the parent folder, where the file's row is listed.
			page = b.post("action", button(page, "button-up"));
			// The downloaded bytes must equal exactly the bytes written above.
			assertArrayEquals(content, Program.download(b, "action", b.rowButton(page, "t4-verslag.csv", "button-download")));
			page = b.post("action", b.rowButton(page, "t4-verslag.csv", "button-delete"));
			// After "button-delete" the file is still listed and still on disk; only the
			// confirmation at "button-ok" removes it.
			assertTrue(page, page.contains(">t4-verslag.csv<") && report.exists());
			page = b.post("action", button(page, "button-ok"));
			assertFalse(page, page.contains("t4-verslag.csv") || report.exists());
		} finally {
			if (old == null) settings.remove("reports-pdf-store-path"); else settings.put("reports-pdf-store-path", old);
		}
	}

	private static boolean route;

	/**
	 * The approval set-up as the administrator makes it (the ACC screens opened behind the licence
	 * check): approving users FAKUSER and FAKADMIN, route T4R of VERKOOP with locations FAKUSER (10)
	 * and FAKADMIN (20).
	 */
	private static synchronized void approvalRoute() throws Exception {
		// The administrator set-up is made once per JVM and shared by every approval test,
		// whatever order they run in. A second pass would try to create the same users and route
		// again. The method is synchronized so two callers cannot both pass this check.
		if (route) return;
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		// Registering a RedirectAction and posting its value opens the adapter directly, without a
		// menu item.
		String page = b.post("action", b.state().register(new RedirectAction(GebruikerAccorderenAdapter.class.getName(), "main")));
		for (String user : new String[] {"FAKUSER", "FAKADMIN"}) {
			page = b.post("action", button(page, "button-add"));
			// Each e-mail address is the lower-cased user code, e.g. "fakuser@localhost", which
			// J25 expects to find.
			page = b.post("gebruiker", user, "eMailadres", user.toLowerCase() + "@localhost", "action", button(page, "button-create"));
		}
		page = b.post("action", b.state().register(new RedirectAction(RouteProcess.getStartPage(), "main")));
		page = b.post("action", button(page, "button-add"));
		page = b.post("routeCode", "T4R", "gebruiksgroep", "VERKOOP", "routeOmschrijving", "Route t4", "action", button(page, "button-create"));
		page = b.post("action", b.rowButton(page, "T4R", "route-locaties"));
		for (String[] step : new String[][] {{"10", "FAKUSER"}, {"20", "FAKADMIN"}}) {
			page = b.post("action", button(page, "button-add"));
			// Sequence numbers 10 and 20 set the route order, FAKUSER first and FAKADMIN second.
			page = b.post("volgnummerRoute", step[0], "locatie", step[1], "action", button(page, "button-create"));
		}
		assertTrue(page, page.contains("<td>10</td><td>FAKUSER</td>") && page.contains("<td>20</td><td>FAKADMIN</td>"));
		route = true;
	}

	/**
	 * FAKUSER's draft with route T4R and one line, made and approved on the draft screen, which (in a
	 * session behind the ACC licence check) puts it in route at its first location; the approval
	 * screen is then opened.
	 */
	private static String inRoute(Program.Browser b, String nr, String reference) throws Exception {
		approvalRoute();
		// The licence flag is set on the session bean inside this browser's session. Without it,
		// approving on the draft screen would not put the draft in route.
		Program.inSession(b, () -> { BillingConnectionHelper.getFAKSessionBean().setLicensedForModule("ACC", true); return null; });
		String p = b.post("action", "mnu-conceptfacturen");
		p = Program.submit(b, b.post("action", "button-add"), "fktConceptNummer", nr, "fktDebiteurnummer", "1001", "fktReferentieOmschr", reference,
				"fktAccRouteCode", "T4R", "action", "button-create");
		p = DraftInvoiceJobsTest.line(b, b.post("action", b.rowButton(p, nr, "Selecteren")), reference, "1", "100,00", "H");
		p = b.post("action", b.rowButton(Program.submit(b, p, "action", button(p, "button-update")), nr, "approve-invoice"));
		// "R" together with the location FAKUSER (sequence 10) shows the draft is in route at its
		// first location.
		assertEquals(Arrays.asList(Arrays.asList("R", "FAKUSER")), Program.rows("FAKTNRDB", "SELECT FKTSTATUSFACTUUR, FKTHUIDIGELOCATIE FROM FACTUUR WHERE FKTCONCEPTNUMMER = ?", nr));
		// The approval screen is opened directly, in the session where the licence flag was set.
		return b.post("action", b.state().register(new RedirectAction(AccorderenFacturenAdapter.class.getName(), "main")));
	}

	/**
	 * J23 (approval, behind the licence check): a draft in route at the user is approved; it moves on to the next location
	 * of its route. A user without approval authorisation cannot approve.
	 */
	@Test
	public void j23ApproveInvoicesInRoute() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = inRoute(b, "000940101", "In route t4");
		assertTrue(page, page.contains(">In route t4<"));
		page = b.post(DraftInvoiceJobsTest.selected(page, new String[] {"In route t4"}, "action", button(page, "approve-invoice")));
		page = b.post("action", button(page, "goedkeuren-factuur"));
		assertFalse(page, page.contains(">In route t4<"));
		assertEquals(Arrays.asList(Arrays.asList("R", "FAKADMIN")),
				Program.rows("FAKTNRDB", "SELECT FKTSTATUSFACTUUR, FKTHUIDIGELOCATIE FROM FACTUUR WHERE FKTCONCEPTNUMMER = '000940101'"));
		assertEquals(Arrays.asList(Arrays.asList("FAKUSER", 2), Arrays.asList("FAKADMIN", 1)),
				Program.rows("BILLING", "SELECT LOCATIE, INDICATIELOCATIE FROM ROUTETABELFACTUUR WHERE CONCEPTNUMMER = 940101 ORDER BY VOLGNUMMERROUTE"));
		assertEquals(Arrays.asList(Arrays.asList("0", "FAKUSER", ""), Arrays.asList("3", "FAKUSER", "FAKADMIN")),
				Program.rows("BILLING", "SELECT SOORTINFO, GEBRUIKERVAN, GEBRUIKERNAAR FROM ACCORDERINGINFO WHERE CONCEPTNUMMER = 940101 ORDER BY SOORTINFO"));
		// This draft is put in route while FAKUSER still has an authorisation code, so only the
		// approval screen's refusal is tested.
		inRoute(b, "000940103", "Geweigerd t4");
		Program.sql("FAKTPRDB", "UPDATE GEBRUIKER SET GEBRAUTCODE = '' WHERE GEBRUIKERSCODE = 'FAKUSER'");
		try {
			b = Program.signOn("FAKUSER", "USER01");
			page = b.post("action", b.state().register(new RedirectAction(AccorderenFacturenAdapter.class.getName(), "main")));
			page = b.post(DraftInvoiceJobsTest.selected(page, new String[] {"Geweigerd t4"}, "action", button(page, "approve-invoice")));
			assertTrue(page, page.contains("U bent niet geautoriseerd voor accorderen"));
			assertEquals(Arrays.asList(Arrays.asList("R", "FAKUSER")),
					Program.rows("FAKTNRDB", "SELECT FKTSTATUSFACTUUR, FKTHUIDIGELOCATIE FROM FACTUUR WHERE FKTCONCEPTNUMMER = '000940103'"));
		} finally {
			// The code is restored in finally so the later tests that sign on as FAKUSER can still
			// approve, even when an assertion fails.
			Program.sql("FAKTPRDB", "UPDATE GEBRUIKER SET GEBRAUTCODE = 'B' WHERE GEBRUIKERSCODE = 'FAKUSER'");
		}
	}

	/**
	 * J24 (approval, behind the licence check): FAKUSER forwards a draft in route to FAKADMIN for advice
	 * (the mail agent of NRD mails with the shipped forward template); FAKADMIN finds it on the
	 * forwarded tab and returns it with agreement to FAKUSER.
	 */
	@Test
	public void j24HandleInvoicesForwardedForAdvice() throws Exception {
		Program.Browser admin = Program.signOn("FAKADMIN", "ADMIN01");
		admin.post("action", "mnu-mailtemplates");
		// the shipped forward template, listed into the table as the screen opens
		String template = "" + Program.rows("BILLING", "SELECT \"INDEX\" FROM MAILTEMPLATE WHERE NAAM = 'Doorgestuurde facturen'").get(0).get(0);
		String page = admin.post("action", admin.state().register(new RedirectAction(MailAgentSettingsAdapter.class.getName(), "main")));
		admin.post("mailadresVerzender", "accorderen@localhost", "mailTemplateDoorgestuurd", template, "action", button(page, "save"));
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		page = inRoute(b, "000940102", "Advies t4");
		page = b.post(DraftInvoiceJobsTest.selected(page, new String[] {"Advies t4"}, "action", button(page, "doorsturen-factuur")));
		// The receiver is opened before the forward is posted so that its mail is caught. Closing
		// it afterwards ends the capture.
		try (SmtpReceiver smtp = new SmtpReceiver()) {
			page = b.post("locatie", "FAKADMIN", "action", button(page, "doorsturen-factuur"));
			// The subject carries the number without its leading zeros: 000940102 becomes 940102.
			assertTrue(page + smtp.messages, smtp.messages.size() == 1 && smtp.messages.get(0).contains("Doorgestuurd: Factuur 940102"));
		}
		page = admin.post("action", admin.state().register(new RedirectAction(AccorderenFacturenAdapter.class.getName(), "main")));
		page = admin.post("action", button(page, "doorgestuurde-facturen"));
		assertTrue(page, page.contains(">Advies t4<"));
		// its details and a line's details open, and lead back to the list
		page = admin.post("action", admin.rowButton(admin.post("action", admin.rowButton(page, "Advies t4", "Selecteren")), "00002", "Selecteren"));
		assertTrue(page, page.contains("<h1>afbeelden-factuurregel</h1>") && page.contains("value=\"Advies t4\""));
		// Two presses of the last bar's back button lead from the line to the invoice, and from
		// the invoice to the list.
		page = admin.post("action", barButton(admin.post("action", barButton(page, "button-back")), "button-back"));
		page = admin.post(DraftInvoiceJobsTest.selected(page, new String[] {"Advies t4"}, "action", button(page, "afhandelen-doorgestuurde-factuur")));
		page = admin.post("action", button(page, "terugsturen-factuur-accoord"));
		assertFalse(page, page.contains(">Advies t4<"));
		assertEquals(Arrays.asList(Arrays.asList("1", "FAKUSER")),
				Program.rows("FAKTNRDB", "SELECT FKTSTATUSACCORDEREN, FKTHUIDIGELOCATIE FROM FACTUUR WHERE FKTCONCEPTNUMMER = '000940102'"));
		assertEquals(Arrays.asList(Arrays.asList(3, 1)),
				Program.rows("BILLING", "SELECT DOORGESTUURD, INDICATIELOCATIE FROM ROUTETABELFACTUUR WHERE CONCEPTNUMMER = 940102 AND LOCATIE = 'FAKUSER'"));
		// The SOORTINFO '8' row from FAKADMIN to FAKUSER records the return with agreement.
		assertEquals(Arrays.asList(Arrays.asList("8", "FAKADMIN", "FAKUSER")),
				Program.rows("BILLING", "SELECT SOORTINFO, GEBRUIKERVAN, GEBRUIKERNAAR FROM ACCORDERINGINFO WHERE CONCEPTNUMMER = 940102 AND SOORTINFO = '8'"));
	}

	/**
	 * J45 (approval, behind the licence check): the administrator gives the approvers their mail days and starts
	 * the mail agent with the shipped reminder template; its run mails FAKUSER a reminder listing the drafts waiting at
	 * his location, and FAKADMIN, whose mail days leave out today, none.
	 */
	@Test
	public void j45ApprovalReminderMail() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		inRoute(b, "000940451", "Herinnering t4 a");
		inRoute(b, "000940452", "Herinnering t4 b");
		String page = inRoute(b, "000940453", "Herinnering t4 c");
		// approved at FAKUSER, it waits at FAKADMIN
		b.post("action", button(b.post(DraftInvoiceJobsTest.selected(page, new String[] {"Herinnering t4 c"}, "action", button(page, "approve-invoice"))), "goedkeuren-factuur"));
		Program.Browser admin = Program.signOn("FAKADMIN", "ADMIN01");
		page = admin.post("action", admin.state().register(new RedirectAction(GebruikerAccorderenAdapter.class.getName(), "main")));
		String[] days = {"Zondag", "Maandag", "Dinsdag", "Woensdag", "Donderdag", "Vrijdag", "Zaterdag"};
		// Calendar counts DAY_OF_WEEK from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an
		// index into days, which starts at "Zondag". For example, a Monday gives 2 - 1 = 1, which
		// is "Maandag".
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		for (String user : new String[] {"FAKUSER", "FAKADMIN"}) {
			List<String> values = new ArrayList<>(Arrays.asList("eMailadres", user.equals("FAKUSER") ? "herinnering.t4@localhost" : "vandaag.niet.t4@localhost"));
			// FAKUSER gets "J" on all seven days. FAKADMIN gets "N" only on today's index, so this
			// run should mail FAKUSER and leave FAKADMIN out.
			for (int d = 0; d < 7; d++) values.addAll(Arrays.asList("mailVerst" + days[d], user.equals("FAKUSER") || d != today ? "J" : "N"));
			page = admin.post("action", admin.rowButton(page, user, "Selecteren"));
			// The update button is taken from the page of the user just selected, not from the
			// list.
			values.addAll(Arrays.asList("action", button(page, "button-update")));
			page = admin.post(values.toArray(new String[0]));
		}
		admin.post("action", "mnu-mailtemplates");
		String template = "" + Program.rows("BILLING", "SELECT \"INDEX\" FROM MAILTEMPLATE WHERE NAAM = 'Te accorderen facturen'").get(0).get(0);
		page = admin.post("action", admin.state().register(new RedirectAction(MailAgentSettingsAdapter.class.getName(), "main")));
		try (SmtpReceiver smtp = new SmtpReceiver()) {
			page = admin.post("mailadresVerzender", "accorderen@localhost", "mailTemplateNogTeAccorderen", template, "verzendenBijNogTeAccorderen", "on",
					"runSchedule", "0/1 * * * * ?", "action", button(page, "start"));
			// This waits at most 50 × 200 ms = 10 s for the first mail and stops as soon as one
			// has arrived.
			for (int i = 0; i < 50 && smtp.messages.isEmpty(); i++) Thread.sleep(200);
			// a further run of the schedule too
			Thread.sleep(1500);
			admin.post("action", button(page, "stop"));
			String mail = smtp.messages.toString();
			assertTrue(mail, mail.contains("To: herinnering.t4@localhost") && mail.contains("Subject: Te accorderen facturen")
					&& mail.contains("<li>940451 T4R</li>") && mail.contains("<li>940452 T4R</li>"));
			// FAKADMIN still has draft "c" waiting. Only the "N" for today keeps a mail from being
			// sent to this address, even after the further run.
			assertFalse(mail, mail.contains("vandaag.niet.t4@localhost"));
		}
	}

	/** J25 (approval, behind the licence check): the user edits the own approval settings the administrator made. */
	@Test
	public void j25OwnApprovalSettings() throws Exception {
		approvalRoute();
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = b.post("action", b.state().register(new RedirectAction(GebruikerAccorderenAdapter.class.getName(), "main")));
		assertTrue(page, page.contains("name=\"eMailadres\" value=\"fakuser@localhost\"") && page.contains(">button-update</button>"));
		page = b.post("action", button(page, "button-update"), "eMailadres", "accorderen.t4@localhost", "periodeAfwezigVanaf", "01-08-2026",
				"periodeAfwezigTm", "15-08-2026");
		assertTrue(page, page.contains("name=\"eMailadres\" value=\"accorderen.t4@localhost\""));
		// The dates are entered as dd-MM-yyyy and read back as SQL dates, so "01-08-2026" becomes
		// 2026-08-01.
		assertEquals(Arrays.asList(Arrays.asList("accorderen.t4@localhost", java.sql.Date.valueOf("2026-08-01"), java.sql.Date.valueOf("2026-08-15"))),
				Program.rows("BILLING", "SELECT EMAILADRES, PERIODEAFWEZIGVANAF, PERIODEAFWEZIGTM FROM GEBRUIKERACCORDEREN WHERE GEBRUIKER = 'FAKUSER'"));
	}

	/**
	 * J26: a standard invoice is created with two lines added on its new-invoice screen; a line is
	 * changed and one deleted through its row action; back from its details (with its back button or
	 * the menu item) another invoice shows its own lines; deleted, a new invoice with its number starts empty.
	 */
	@Test
	public void j26MaintainStandardInvoices() throws Exception {
		try {
			Program.Browser b = Program.signOn("FAKUSER", "USER01");
			String page = b.post("action", button(b.page, "Standaardfacturen"));
			page = b.post("action", button(page, "button-add"));
			// an empty payment discount is refused
			page = Program.submit(b, page, "stdFNummer", "94001", "stdFDebiteurnummer", "1001", "action", button(page, "button-create"));
			// The number entered as 94001 is stored padded to nine digits as '000094001'. The
			// empty lookup shows the refused invoice was never stored.
			assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld") && Program.rows("FAKTNRDB", "SELECT 1 FROM STANDAARDFACTUUR WHERE STDFNUMMER = '000094001'").isEmpty());
			page = Program.submit(b, page, "stdFNummer", "94001", "stdFDebiteurnummer", "1001", "stdFReferentieOmschr", "Standaard t14",
					"stdFBetalingskortPct", "0", "action", barButton(page, "toevoegen-factuurregel"));
			assertTrue(page, page.contains("name=\"stdFNummer\" value=\"94001\""));
			page = b.post("action", button(page, "OK"), "stdFrOmschrijving1", "Huur t14", "stdFrBedrag", "750,00");
			page = b.post("action", barButton(page, "toevoegen-factuurregel"));
			page = b.post("action", button(page, "OK"), "stdFrOmschrijving1", "Service t14", "stdFrBedrag", "25,00");
			page = Program.submit(b, page, "action", button(page, "button-create"));
			String lines = "SELECT STDFRNUMMER, STDFROMSCHRIJVING1, STDFRBEDRAG FROM STANDAARDFACTUURREGEL WHERE STDFNUMMER = ? ORDER BY 1";
			// Amounts are stored in cents, so "750,00" becomes 75000. Lines are numbered in steps
			// of two, as 00002 and 00004.
			assertEquals(Arrays.asList(Arrays.asList("00002", "Huur t14", 75000L), Arrays.asList("00004", "Service t14", 2500L)), Program.rows("FAKTNRDB", lines, "000094001"));
			page = b.post("action", button(page, "button-add"));
			// The second invoice is created without lines, so any line shown for it must have
			// leaked from the first.
			page = b.post("action", button(page, "button-create"), "stdFNummer", "94002", "stdFDebiteurnummer", "1002", "stdFBetalingskortPct", "0");
			// details of one invoice, back, then the other: it shows (and on save keeps) none of the first one's lines
			page = b.post("action", b.rowButton(page, "000094001", "Selecteren"));
			page = b.post("action", barButton(page, "button-back"));
			page = b.post("action", barButton(b.post("action", b.rowButton(page, "000094002", "Selecteren")), "button-edit"));
			assertFalse(page, page.contains("Huur t14"));
			page = Program.submit(b, page, "action", button(page, "button-update"));
			assertTrue(Program.rows("FAKTNRDB", lines, "000094002").isEmpty());
			// back through the menu item while an invoice's details are open: the next invoice shows its own lines
			page = b.post("action", b.rowButton(page, "000094001", "Selecteren"));
			page = b.post("action", b.rowButton(b.post("action", button(page, "Standaardfacturen")), "000094002", "Selecteren"));
			assertTrue(page, page.contains("<h1>afbeelden-standaardfactuur</h1>") && !page.contains("Huur t14"));
			page = b.post("action", b.rowButton(b.post("action", button(page, "Standaardfacturen")), "000094001", "Selecteren"));
			assertTrue(page, page.contains(">Huur t14<") && page.contains(">Service t14<"));
			page = b.post("action", barButton(page, "button-edit"));
			page = b.post("action", b.rowButton(page, "Huur t14", "wijzigen-factuurregel"));
			page = b.post("action", button(page, "OK"), "stdFrBedrag", "800,00");
			page = b.post("action", b.rowButton(page, "Service t14", "verwijderen-factuurregel"));
			page = b.post("action", button(page, "button-yes"));
			assertFalse(page, page.contains("Service t14"));
			page = Program.submit(b, page, "action", button(page, "button-update"));
			// The changed amount "800,00" is stored as 80000, and the deleted line is gone.
			assertEquals(Arrays.asList(Arrays.asList("00002", "Huur t14", 80000L)), Program.rows("FAKTNRDB", lines, "000094001"));
			page = b.post(DraftInvoiceJobsTest.selected(page, new String[] {"000094001"}, "action", button(page, "button-delete")));
			page = b.post("action", button(page, "button-yes"));
			assertTrue(Program.rows("FAKTNRDB", lines, "000094001").isEmpty());
			page = b.post("action", button(page, "button-add"));
			// The number of the deleted invoice is used again; the new invoice must not show the
			// old invoice's lines.
			page = b.post("action", button(page, "button-create"), "stdFNummer", "94001", "stdFDebiteurnummer", "1001", "stdFBetalingskortPct", "0");
			page = b.post("action", b.rowButton(page, "000094001", "Selecteren"));
			assertTrue(page, page.contains("<h1>afbeelden-standaardfactuur</h1>") && !page.contains("Huur t14"));
		} finally {
			// Cleanup runs even after a failed assertion, so that 94001 and 94002 are free for the
			// next run. Lines are removed first, then the invoices.
			Program.sql("FAKTNRDB", "DELETE FROM STANDAARDFACTUURREGEL WHERE STDFNUMMER IN ('000094001', '000094002')");
			Program.sql("FAKTNRDB", "DELETE FROM STANDAARDFACTUUR WHERE STDFNUMMER IN ('000094001', '000094002')");
		}
	}

	/**
	 * J27: a closing text of 101 lines is refused; the shortened retry is stored as separate lines,
	 * kept separate when only its description is changed; then deleted with its lines.
	 */
	@Test
	public void j27MaintainStandardClosingTexts() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = b.post("action", button(b.page, "Standaardsluitteksten"));
		page = b.post("action", button(page, "button-add"));
		String text = "Betaling per bank\nonder vermelding van t4\n";
		page = b.post("action", button(page, "button-create"), "standaardSluittxtCode", "T4", "standaardSluittxtOmsch", "Sluittekst t4",
				"standaardSluittekst", text.repeat(50) + "Dank u");
		assertTrue(page, page.contains("De sluittekst is te groot (maximaal 100 regels)"));
		page = b.post("action", button(page, "button-create"), "standaardSluittxtCode", "T4", "standaardSluittxtOmsch", "Sluittekst t4",
				"standaardSluittekst", text);
		assertTrue(page, page.contains(">T4<") && page.contains(">Sluittekst t4<"));
		assertEquals(Arrays.asList(Arrays.asList(1, "Betaling per bank"), Arrays.asList(2, "onder vermelding van t4")), closingTextLines("T4"));
		page = b.post("action", b.rowButton(page, "T4", "Selecteren"));
		// Only the description changes here, so the stored lines must keep their numbers 1 and 2.
		page = Program.submit(b, page, "action", button(page, "button-update"), "standaardSluittxtOmsch", "Sluittekst t4b");
		assertTrue(page, page.contains(">Sluittekst t4b<"));
		assertEquals(Arrays.asList(Arrays.asList(1, "Betaling per bank"), Arrays.asList(2, "onder vermelding van t4")), closingTextLines("T4"));
		page = b.post(DraftInvoiceJobsTest.selected(page, new String[] {"T4"}, "action", button(page, "button-delete")));
		page = b.post("action", button(page, "button-yes"));
		assertFalse(page, page.contains(">T4<"));
		assertTrue(Program.rows("FAKTNRDB", "SELECT * FROM STANDAARDSLUITTEKST WHERE STANDAARDSLUITTXTCODE = ?", "T4").isEmpty());
		assertTrue(closingTextLines("T4").isEmpty());
	}

	/**
	 * J28: invoices booked by two runs (the second's with an attachment uploaded on its draft) are found by the plain
	 * search and by the filters on the last run, on attachments and on not yet mailed; back from one invoice's details
	 * another shows its own line; an invoice mailed from its details shows its mail information and history.
	 */
	@Test
	public void j28BrowseHistoricInvoices() throws Exception {
		Map settings = (Map) Suite.getApplicationSettings("billing");
		settings.put("invoice-attachments-path", "/home/Billing/attachments");
		settings.put("invoice-attachments-enable-upload", "true");
		settings.put("mailsender-default", "facturatie@example.org");
		// Opening the mail-template screen lists the shipped templates into their table before any
		// invoice is mailed.
		Program.signOn("FAKADMIN", "ADMIN01").post("action", "mnu-mailtemplates");
		DraftInvoiceJobsTest.draft("000004281", "Historie t4 eerste run", 10000);
		// The first element returned by book is matched against the invoice numbers shown in the
		// historic list.
		String first = DraftInvoiceJobsTest.book("000004281")[0];
		DraftInvoiceJobsTest.draft("000004282", "Historie t4 bijlage", 20000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = b.post("action", b.rowButton(b.page, "000004282", "attachments..."));
		// This captures the value of the submit button next to the upload field; group 1 is posted
		// as the upload's action.
		Matcher m = Pattern.compile("name=\"upload-new-attachment\"></div>\\s*</td><td><button type=\"submit\" name=\"action\" value=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		page = Program.upload(b, "upload-new-attachment", "werkbon-t4.pdf", "werkbon 4282".getBytes(StandardCharsets.UTF_8), "action", m.group(1));
		b.post("action", button(page, "close"));
		String second = DraftInvoiceJobsTest.book("000004282")[0];
		page = b.post("action", button(b.post("action", "mnu-conceptfacturen"), "Historische facturen"));
		page = Program.submit(b, page, "action", button(page, "search"));
		assertTrue(page, page.contains(">" + first + "<") && page.contains(">" + second + "<"));
		// Both filters leave only the second invoice: it was booked by the last run, and it alone
		// has an attachment.
		for (String filter : new String[] {"filter-laatst-run-nr", "filter-factuur-bevat-bijlagen"}) {
			page = Program.submit(b, page, "filter", filter, "action", button(page, "search"));
			assertTrue(filter + page, page.contains(">" + second + "<") && !page.contains(">" + first + "<"));
		}
		// An empty filter goes back to the plain search, which lists both invoices.
		page = Program.submit(b, page, "filter", "", "action", button(page, "search"));
		page = b.post("action", barButton(b.post("action", b.rowButton(page, second, "Selecteren")), "button-back"));
		page = b.post("action", b.rowButton(page, first, "Selecteren"));
		assertTrue(page, page.contains("<td>Historie t4 eerste run</td>") && !page.contains("Historie t4 bijlage"));
		page = b.post("action", barButton(page, "send-invoice-email"));
		try (SmtpReceiver smtp = new SmtpReceiver()) {
			page = b.post("to", "boekhouding@jansen.example", "action", button(page, "send"));
			assertEquals(1, smtp.messages.size());
		}
		page = b.post("action", b.rowButton(b.post("action", "mnu-historische-facturen"), first, "Selecteren"));
		// the mail information and the mail history
		assertTrue(page, page.contains("<span>mail-sent-to boekhouding@jansen.example on ") && page.contains("<td>boekhouding@jansen.example</td><td>"));
		page = b.post("action", "mnu-historische-facturen");
		// Once the first invoice has been mailed, only the second is left as not yet sent.
		page = Program.submit(b, page, "filter", "filter-nog-niet-verzonden", "action", button(page, "search"));
		assertTrue(page, page.contains(">" + second + "<") && !page.contains(">" + first + "<"));
	}

	/** Closing texts: one without a description is refused; nothing is stored. */
	@Test
	public void closingTextRefused() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = b.post("action", button(b.page, "Standaardsluitteksten"));
		page = b.post("action", button(page, "button-add"));
		page = b.post("action", button(page, "button-create"), "standaardSluittxtCode", "T4M", "standaardSluittxtOmsch", "", "standaardSluittekst", "regel 1");
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld"));
		assertTrue(closingTextLines("T4M").isEmpty());
		assertTrue(Program.rows("FAKTNRDB", "SELECT * FROM STANDAARDSLUITTEKST WHERE STANDAARDSLUITTXTCODE = 'T4M'").isEmpty());
	}

	/** Own approval settings: an absence period without its end, or a wrong e-mail address, is refused. */
	@Test
	public void ownApprovalSettingsRefused() throws Exception {
		approvalRoute();
		String stored = "SELECT EMAILADRES, PERIODEAFWEZIGVANAF, PERIODEAFWEZIGTM FROM GEBRUIKERACCORDEREN WHERE GEBRUIKER = 'FAKUSER'";
		// The stored row is read first because J25 may already have changed it. The check only
		// needs both refused updates to leave it as it was.
		List<List<Object>> before = Program.rows("BILLING", stored);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String page = b.post("action", b.state().register(new RedirectAction(GebruikerAccorderenAdapter.class.getName(), "main")));
		page = b.post("action", button(page, "button-update"), "periodeAfwezigVanaf", "01-08-2026", "periodeAfwezigTm", "");
		assertTrue(page, page.contains("Vul bij een periode van afwezigheid zowel vanaf als t/m in"));
		// The absence start is cleared so that only the e-mail error can cause the refusal.
		page = b.post("action", button(page, "button-update"), "periodeAfwezigVanaf", "", "eMailadres", "geen-adres");
		assertTrue(page, page.contains("Het e-mailadres is ongeldig"));
		assertEquals(before, Program.rows("BILLING", stored));
	}

	/**
	 * The lines are ordered by their line number, so the lists compared in the tests are in text
	 * order.
	 */
	private static List<List<Object>> closingTextLines(String code) throws Exception {
		return Program.rows("FAKTNRDB", "SELECT STANDAARDSLUITTXTRGLNR, STANDAARDSLUITTXTTEKST FROM STANDAARDSLUITTEKSTREGEL WHERE STANDAARDSLUITTXTCODE = ? ORDER BY 1", code);
	}

	/** The value of the button with this label on the page's last button bar. */
	static String barButton(String page, String label) {
		// The page must contain a "buttons" div. If it does not, lastIndexOf gives -1 and
		// substring throws StringIndexOutOfBoundsException.
		return button(page.substring(page.lastIndexOf("<div class=\"buttons\">")), label);
	}
}
