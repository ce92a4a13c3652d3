package nl.braravel.billing.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.braravel.billing.adapters.applicatiebeheer.FactuurTemplatesAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.IngisSettingsAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.StickyAttachmentAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurTemplateConnector;
import nl.braravel.billing.connectors.MailTemplateConnector;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.GebruikerAccorderenDataBean;
import nl.braravel.billing.db.GebruikerAccorderenManagerFactory;
import nl.braravel.billing.db.MailAgentSettingsDataBean;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.braravel.billing.db.RoutetabelFactuurDataBean;
import nl.braravel.billing.db.RoutetabelFactuurManagerFactory;
import nl.braravel.billing.servlet.Program;
import nl.braravel.billing.servlet.SmtpReceiver;
import nl.braravel.billing.util.quartz.mailagent.MailAgentScheduleHelper;
import nl.quarara.suite.beans.Settings;
import nl.quarara.vegas.suite.Suite;
import nl.quarara.esp.uiobjects.Action;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Issue 10, templates and e-invoicing data: each job signed on as FAKADMIN through its menu item (or, for an
 * adapter without one, an action to its class), read back from the screen and the billing tables.
 */
public class TemplatesAndDataJobsTest {

	private static Program.Browser admin() throws Exception {
		return Program.signOn("FAKADMIN", "ADMIN01");
	}

	@Test
	public void j45ApprovalReminderMail() throws Exception {
		deployed("j45ApprovalReminderMail");
	}

	@Test
	public void j46MaintainCompanyData() throws Exception {
		Program.Browser b = admin();
		String page = b.post("action", "mnu-companydata");
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		assertTrue(page, page.contains("maintain-companydata") && page.contains("name=\"companyName\""));
		page = b.post("action", "save", "companyName", "", "name1", "T2B Bedrijf");
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: companyName"));
		assertEquals("", Program.query("BILLING", "SELECT COMPANYNAME FROM COMPANYDATA WHERE ADMINISTRATIE = ?", "00001").get(0).get(0));
		page = b.post("action", "save", "companyName", "T2B bv", "name1", "T2B Bedrijf", "street", "Kade", "postalCode", "1234 AB", "city", "Delft");
		assertEquals(Arrays.asList("T2B bv", "Delft"), Program.query("BILLING", "SELECT COMPANYNAME, CITY FROM COMPANYDATA WHERE ADMINISTRATIE = ?", "00001").get(0));
		page = b.post("action", "mnu-companydata");
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		assertTrue(page, page.contains("name=\"companyName\" value=\"T2B bv\"") && page.contains("name=\"city\" value=\"Delft\""));
	}

	@Test
	public void j47MaintainIngisSettings() throws Exception {
		Program.Browser b = admin();
		// the menu item sits behind the XML licence, which refuses: opened as the menu action to the adapter class
		b.state().register(new Action("t2b-ingis", IngisSettingsAdapter.class));
		String page = b.post("action", "t2b-ingis");
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		assertTrue(page, page.contains("maintain-ingis-settings") && page.contains("name=\"administratie\" value=\"00001\""));
		page = b.post("prodURL", "http://localhost:8089/t2b", "userNameProd", "T2BUSER", "action", button(page, "Ontvanger"));
		// two address fields mapped to naam1: refused, nothing stored
		page = b.post(form(page, "naam1Ref", "naam1", "straatRef", "straat", "naam2Ref", "naam1", "action", "save"));
		assertTrue(page, page.contains("<p class=\"message error\">tmp-input-error: naam1</p>") && page.contains("class=\"input invalid\"><label>naam2</label>"));
		String sql = "SELECT PRODURL, USERNAMEPROD, NAAM2REF FROM INGISSETTINGS WHERE ADMINISTRATIE = ?";
		assertTrue(Program.query("BILLING", sql, "00001").stream().noneMatch(r -> "T2BUSER".equals(r.get(1))));
		page = b.post(form(page, "naam2Ref", "naam3", "action", "save"));
		assertTrue(page, page.contains("hdr-selecteer-administratie"));
		assertEquals(Arrays.asList("http://localhost:8089/t2b", "T2BUSER", "naam3"), Program.query("BILLING", sql, "00001").get(0));
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		assertTrue(page, page.contains("name=\"prodURL\" value=\"http://localhost:8089/t2b\""));
	}

	/** The page's text inputs and selects with the values they show (as a browser posts the form), then these. */
	private static String[] form(String page, String... nameValues) {
		Map<String, String> values = new LinkedHashMap<>();
		Matcher m = Pattern.compile("<input type=\"text\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
		while (m.find()) values.put(m.group(1), m.group(2));
		m = Pattern.compile("<select name=\"([^\"]+)\">(.*?)</select>").matcher(page);
		while (m.find()) {
			Matcher o = Pattern.compile("<option value=\"([^\"]*)\" selected>").matcher(m.group(2));
			values.put(m.group(1), o.find() ? o.group(1) : "");
		}
		for (int i = 0; i < nameValues.length; i += 2) values.put(nameValues[i], nameValues[i + 1]);
		List<String> list = new ArrayList<>();
		values.forEach((k, v) -> { list.add(k); list.add(v); });
		return list.toArray(new String[0]);
	}

	/** The value of the button with this label. */
	private static String button(String page, String label) {
		Matcher m = Pattern.compile("value=\"([^\"]+)\"[^>]*>" + label + "</button>").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	@Test
	public void j48MaintainRelationEInvoicingData() throws Exception {
		String sql = "SELECT METHODEVERSTUREN, CODEVERZENDEN, EMAIL FROM FMSRELATIE WHERE STAMKODE = 'D' AND RELATIENUMMER = '1003'";
		Program.Browser b = admin();
		String page = b.post("action", "mnu-relatiegegevens-efacturatie");
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		// entering the debtor number reads its data (EKGGXFR *RTV) and shows it
		page = b.post("relatienummer", "1003", "action", "none");
		assertTrue(page, page.contains("P. de Vries") && page.contains("value=\"pdevries@mail.example\""));
		List<Object> before = Program.query("FAKTNRDB", sql).get(0);
		try {
			page = b.post("Verwerkingswijze", "E", "Verzendformaat", "P1", "E-mailadres", "geen adres", "action", "save");
			assertTrue(page, page.contains("geen adres") && page.contains("class=\"message error\""));
			assertEquals(before, Program.query("FAKTNRDB", sql).get(0));
			page = b.post("Verwerkingswijze", "E", "Verzendformaat", "P1", "E-mailadres", "t2b@example.nl", "action", "save");
			// saved (EKGGXFR *CHG): the relation number is cleared and the details are hidden
			assertTrue(page, page.contains("name=\"relatienummer\" value=\"\"") && !page.contains("name=\"Verzendformaat\""));
			// the host keeps the API code of the send format: C for P1 (PDF and standard XML)
			assertEquals(Arrays.asList("E", "C", "t2b@example.nl"), Program.query("FAKTNRDB", sql).get(0));
			page = b.post("relatienummer", "1003", "action", "none");
			assertTrue(page, page.contains("value=\"t2b@example.nl\"") && page.contains("<option value=\"P1\" selected>"));
		} finally {
			Program.sql("FAKTNRDB", "UPDATE FMSRELATIE SET METHODEVERSTUREN = ?, CODEVERZENDEN = ?, EMAIL = ? WHERE STAMKODE = 'D' AND RELATIENUMMER = '1003'",
					before.toArray());
		}
	}

	/**
	 * Through the screen's upload panel: an upload without a name is refused; one with a name is stored under a
	 * free index and listed; its row's edit-name renames it (same index), its delete removes it.
	 */
	private static void uploadRenameDelete(Program.Browser b, String fileField, String table, String name, byte[] content) throws Exception {
		String sql = "SELECT NAAM, " + '"' + "INDEX" + '"' + " FROM " + table + " WHERE NAAM LIKE 'T2B%'";
		String page = Program.postFile(b, fileField, "t2b.bin", content, "name", "", "action", "OK");
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: name"));
		assertTrue(Program.query("BILLING", sql).isEmpty());
		page = Program.postFile(b, fileField, "t2b.bin", content, "name", name, "action", "OK");
		assertTrue(page, page.contains("<td>" + name + "</td>"));
		List<List<Object>> rows = Program.query("BILLING", sql);
		assertEquals(1, rows.size());
		assertEquals(name, rows.get(0).get(0));
		page = b.post("action", b.rowButton(page, name, "edit-name"));
		page = b.post("action", "OK", inputNamed(page, name), name + " 2");
		assertTrue(page, page.contains("<td>" + name + " 2</td>"));
		assertEquals(Arrays.asList(name + " 2", rows.get(0).get(1)), Program.query("BILLING", sql).get(0));
		page = b.post("action", b.rowButton(page, name + " 2", "delete"));
		assertFalse(page, page.contains(name));
		assertTrue(Program.query("BILLING", sql).isEmpty());
	}

	/** The request name of the text input showing this value (the last one on the page). */
	private static String inputNamed(String page, String value) {
		Matcher m = Pattern.compile("<input type=\"text\" name=\"([^\"]+)\" value=\"" + value + "\"").matcher(page);
		String n = null;
		while (m.find()) n = m.group(1);
		assertTrue(page, n != null);
		return n;
	}

	@Test
	public void j49MaintainInvoiceTemplates() throws Exception {
		deployed("j49MaintainInvoiceTemplates");
	}

	@Test
	public void j50TestAllInvoiceTemplates() throws Exception {
		deployed("j50TestAllInvoiceTemplates");
	}

	@Test
	public void j51MaintainMailTemplates() throws Exception {
		deployed("j51MaintainMailTemplates");
	}

	@Test
	public void j52MaintainWritingPaper() throws Exception {
		Program.Browser b = admin();
		b.post("action", "mnu-writingpaper");
		uploadRenameDelete(b, "add-writing-paper", "BRIEFPAPIER", "T2B papier", "%PDF-1.4 t2b".getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void j53MaintainImages() throws Exception {
		deployed("j53MaintainImages");
	}

	@Test
	public void j54MaintainStickyAttachments() throws Exception {
		Program.Browser b = admin();
		// no menu item: opened as the dispatcher opens an action to the adapter class
		b.state().register(new Action("t2b-sticky", StickyAttachmentAdapter.class));
		b.post("action", "t2b-sticky");
		uploadRenameDelete(b, "add-writing-paper", "STICKYATTACHMENT", "T2B bijlage", "%PDF-1.4 sticky".getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Runs a job of Deployed in a JVM of its own in which the program sits as deployed: the class from which it
	 * finds its folders (BillingConnectionHelper) under WebRoot/WEB-INF/classes, the resources folder beside WebRoot
	 * (default images and templates: none), and a data folder of its own.
	 */
	private static void deployed(String job) throws Exception {
		File root = new File("target/t2b-deployed").getAbsoluteFile();
		String classFile = BillingConnectionHelper.class.getName().replace('.', '/') + ".class";
		File classes = new File(root, "WebRoot/WEB-INF/classes");
		File copy = new File(classes, classFile);
		copy.getParentFile().mkdirs();
		try (InputStream in = BillingConnectionHelper.class.getClassLoader().getResourceAsStream(classFile)) {
			Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		for (String folder : new String[] {"fakimage", "templates/mail", "templates/factuur"}) new File(root, "resources/" + folder).mkdirs();
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dbilling.data=" + new File(root, "data"), "-cp",
				classes + File.pathSeparator + System.getProperty("java.class.path"), Deployed.class.getName(), job)
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
	}

	/** The jobs that need the program's deployed folders; run by deployed(job). */
	public static class Deployed {
		public static void main(String[] args) {
			Result r = new JUnitCore().run(Request.method(Deployed.class, args[0]));
			for (Failure f : r.getFailures()) System.out.println(f.getTrace());
			System.exit(r.wasSuccessful() && r.getRunCount() == 1 ? 0 : 1);
		}

		@Test
		public void j45ApprovalReminderMail() throws Exception {
			Program.start();
			try (SmtpReceiver smtp = new SmtpReceiver()) {
				// the suite's SMTP settings point at the receiver
				Files.write(Settings.file().toPath(), ("mail.smtpHost=localhost\nmail.smtpPort=" + smtp.getPort() + "\n")
						.getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
				Suite.reloadSettings();
				// an approver (mailed every day), two invoices waiting at his location, the reminder template, the agent's settings
				GebruikerAccorderenDataBean approver = new GebruikerAccorderenDataBean();
				approver.setGebruiker("T2BACC");
				approver.setGebruikerNaam("T2B Accordeerder");
				approver.setEMailadres("t2b.acc@example.nl");
				approver.setMailVerstMaandag(true);
				approver.setMailVerstDinsdag(true);
				approver.setMailVerstWoensdag(true);
				approver.setMailVerstDonderdag(true);
				approver.setMailVerstVrijdag(true);
				approver.setMailVerstZaterdag(true);
				approver.setMailVerstZondag(true);
				GebruikerAccorderenManagerFactory.getInstance().create(approver);
				for (long nr : new long[] {9101, 9102}) {
					RoutetabelFactuurDataBean waiting = new RoutetabelFactuurDataBean();
					waiting.setDataOmgeving("T2B");
					waiting.setConceptnummer(nr);
					waiting.setRouteCode("T2B");
					waiting.setGebruiksgroep("VERKOOP");
					waiting.setVolgnummerRoute(1);
					waiting.setLocatie("T2BACC");
					waiting.setIndicatieLocatie(1);
					RoutetabelFactuurManagerFactory.getInstance().create(waiting);
				}
				MailTemplateDataBean template = new MailTemplateDataBean();
				template.setIndex(7);
				template.setVerzorgingsgebied("T2B");
				template.setNaam("Nog te accorderen");
				template.setTemplate("<html><body><p>Beste ${ontvanger_naam}, er wachten ${aantal_te_accorderen} facturen. ${verzender_naam}</p></body></html>");
				MailTemplateConnector.getInstance().create(template);
				MailAgentSettingsDataBean settings = new MailAgentSettingsDataBean();
				settings.setDataOmgeving("T2B");
				settings.setRunSchedule("0 0 7 * * ?");
				settings.setMailadresVerzender("billing@example.nl");
				settings.setMailadresVerzenderWeergave("Facturatie");
				settings.setMailTemplateNogTeAccorderen(7);
				settings.setVerzendenBijNogTeAccorderen(true);
				MailAgentScheduleHelper.createMailAgentSettings(settings);

				MailAgentScheduleHelper.executeJob("T2B");

				assertEquals(1, smtp.messages.size());
				String mail = smtp.messages.get(0);
				assertTrue(mail, mail.contains("To: t2b.acc@example.nl") && mail.contains("Subject: Nog te accorderen")
						&& mail.contains("billing@example.nl"));
				assertTrue(mail, mail.contains("Beste T2B Accordeerder, er wachten 2 facturen. Facturatie"));
				assertTrue(Program.query("BILLING", "SELECT TIJDSTIPLAATSTEMAIL FROM GEBRUIKERACCORDEREN WHERE GEBRUIKER = ?", "T2BACC").get(0).get(0) != null);
				assertTrue(Program.query("BILLING", "SELECT LASTRUNTIME FROM MAILAGENTSETTINGS WHERE DATAOMGEVING = ?", "T2B").get(0).get(0) != null);
			}
		}

		@Test
		public void j49MaintainInvoiceTemplates() throws Exception {
			Program.Browser b = admin();
			String page = b.post("action", "mnu-factuurtemplates");
			byte[] xhtml = "<html><body><div id=\"page\"><p>Factuur ${fktNummer}</p></div></body></html>".getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < 2; i++) {
				b.post("action", "importeren");
				page = Program.postFile(b, "file", "t2b.xhtml", xhtml, "action", "button-ok");
				String name = page.replaceAll("(?s).*<fieldset class=\"window\"><legend>importeren</legend>.*?<input type=\"text\" name=\"([^\"]+)\".*", "$1");
				page = b.post(name, "T2B factuur", "action", "OK");
			}
			// the second import under the same name asks before overwriting; no
			assertTrue(page, page.contains("msg-existing-template-will-be-overwritten"));
			page = b.post("action", "nee");
			String sql = "SELECT VERZORGINGSGEBIED, WIJZIGBAAR, WISBAAR, CAST(TEMPLATE AS VARCHAR(1000)) FROM FACTUURTEMPLATE WHERE NAAM = ?";
			List<List<Object>> rows = Program.query("BILLING", sql, "T2B factuur");
			assertEquals(1, rows.size());
			assertEquals(Arrays.asList("NRD", true, true), rows.get(0).subList(0, 3));
			assertTrue(String.valueOf(rows.get(0).get(3)).contains("Factuur ${fktNummer}"));
			assertTrue(page, page.contains("<td>T2B factuur</td>"));
			page = b.post("action", b.rowButton(page, "T2B factuur", "niet-wijzigbaar"));
			assertEquals(false, Program.query("BILLING", sql, "T2B factuur").get(0).get(1));
			page = b.post(page.replaceAll("(?s).*<input type=\"checkbox\" name=\"(sel_u[0-9]+)\" value=\"0\"></td><td>T2B factuur<.*", "$1"), "0",
					"action", "button-delete");
			page = b.post("action", "button-yes");
			assertFalse(page, page.contains("<td>T2B factuur</td>"));
			assertTrue(Program.query("BILLING", sql, "T2B factuur").isEmpty());
		}

		@Test
		public void j50TestAllInvoiceTemplates() throws Exception {
			Program.start();
			// the test run's usage group and book year (this JVM's own database)
			Program.sql("FAKTNRDB", "INSERT INTO GEBRUIKSGROEP (GEBRUIKSGROEPCODE, GBRGRPOMSCHRIJVING, ADMADMINISTRATIENUMMER, RESERVESTATUS1, GBRGRPCONCEPTVAN, "
					+ "GBRGRPCONCEPTTM, GBRGRPLAATSTUITGCONC, GBRGRPINDEXBRIEFPAP, GBRGRPINDEXFACTTEMP, GBRGRPINDEXMAILTEMP, GEBRGRPAANTINVSESSIE, "
					+ "GEBRGRPAANTVERWERK, KOPPELINGCMSPRSJN, GEBRGRPNAARBANKKODE, STANDGOEDERENADRESTYPE, STANDVERZENDADRESTYPE) "
					+ "VALUES (?, ?, ?, ?, 0, 0, 0, 1, 1, 1, 1, 1, ?, ?, ?, ?)", "#BIL", "Testrun", "00001", "A", "N", "01", "F", "F");
			Program.sql("FAKTNRDB", "INSERT INTO GEBRUIKSGROEPBOEKJAAR (GEBRUIKSGROEPCODE, GBRGBOEKJAAR, GBRGDAGBOEK, GBRGREKENING, GBRGFORMULIERCODE, "
					+ "GBRGCREDITBLANCOACC) VALUES (?, ?, ?, ?, ?, ?)", "#BIL", "2002", "VK", "8000", "FACT", "N");
			// a draft invoice with one line
			Program.sql("FAKTNRDB", "INSERT INTO FACTUUR (FKTCONCEPTNUMMER, FKTSTAMKODE, FKTDEBITEURNUMMER) VALUES (?, ?, ?)", "T2B01", "D", "1001");
			Program.sql("FAKTNRDB", "INSERT INTO FACTUURREGEL (FKTCONCEPTNUMMER, FKTRNUMMER) VALUES (?, ?)", "T2B01", "001");
			FactuurTemplateDataBean template = new FactuurTemplateDataBean();
			template.setIndex(5);
			template.setVerzorgingsgebied("NRD");
			template.setNaam("T2B factuur");
			template.setTemplate("<html><body><div id=\"page\"><p>Factuur ${fktConceptNummer}</p></div></body></html>");
			FactuurTemplateConnector.getInstance().create(template);
			Program.Browser b = admin();
			// the menu item shows only on a test system ("fred..." with debug logging): its action, as the menu holds it
			b.state().register(new Action("t2b-testrun", FactuurTemplatesAdapter.class, "testAllTemplates"));
			b.post("action", "t2b-testrun");
			// one folder "testrun <ms>" in the IFS test folder: a PDF per template and invoice, and the log
			File[] runs = new File(System.getProperty("billing.data"), "ifs/home/Billing/test").listFiles();
			assertEquals(1, runs.length);
			assertTrue(runs[0].getName(), runs[0].getName().startsWith("testrun "));
			assertEquals("Factuur T2B01 succesvol aangemaakt met template T2B factuur.\n",
					new String(Files.readAllBytes(new File(runs[0], "facturen naar pdf verslag.log").toPath()), StandardCharsets.ISO_8859_1));
			File[] pdfs = runs[0].listFiles((d, n) -> n.endsWith(".pdf"));
			assertEquals(1, pdfs.length);
			assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		}

		@Test
		public void j51MaintainMailTemplates() throws Exception {
			Program.Browser b = admin();
			b.post("action", "mnu-mailtemplates");
			b.post("action", "importeren");
			String page = Program.postFile(b, "file", "t2b.html",
					"<html><body><div id=\"page\"><p>Beste ${ontvanger_naam}</p></div></body></html>".getBytes(StandardCharsets.UTF_8), "action", "button-ok");
			String name = page.replaceAll("(?s).*<fieldset class=\"window\"><legend>importeren</legend>.*?<input type=\"text\" name=\"([^\"]+)\".*", "$1");
			page = b.post(name, "", "action", "OK");
			assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: name"));
			page = b.post(name, "T2B mail", "action", "OK");
			assertTrue(page, page.contains("<td>T2B mail</td><td>true</td><td>true</td>"));
			String sql = "SELECT VERZORGINGSGEBIED, WIJZIGBAAR, WISBAAR, CAST(TEMPLATE AS VARCHAR(1000)) FROM MAILTEMPLATE WHERE NAAM = ?";
			List<Object> row = Program.query("BILLING", sql, "T2B mail").get(0);
			assertEquals(Arrays.asList("NRD", true, true), row.subList(0, 3));
			assertTrue(String.valueOf(row.get(3)).contains("Beste ${ontvanger_naam}"));
			page = b.post("action", b.rowButton(page, "T2B mail", "niet-wisbaar"));
			assertTrue(page, page.contains("<td>T2B mail</td><td>true</td><td>false</td>"));
			assertEquals(false, Program.query("BILLING", sql, "T2B mail").get(0).get(2));
			page = b.post("action", b.rowButton(page, "T2B mail", "wisbaar"));
			page = b.post(page.replaceAll("(?s).*<input type=\"checkbox\" name=\"(sel_u[0-9]+)\" value=\"0\"></td><td>T2B mail<.*", "$1"), "0",
					"action", "button-delete");
			assertTrue(page, page.contains("msg-confirm-delete: mailtemplate"));
			page = b.post("action", "button-yes");
			assertFalse(page, page.contains("T2B mail"));
			assertTrue(Program.query("BILLING", sql, "T2B mail").isEmpty());
		}

		@Test
		public void j53MaintainImages() throws Exception {
			Program.Browser b = admin();
			b.post("action", "mnu-images");
			uploadRenameDelete(b, "add-image", "FAKIMAGE", "T2B logo", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		}
	}
}
