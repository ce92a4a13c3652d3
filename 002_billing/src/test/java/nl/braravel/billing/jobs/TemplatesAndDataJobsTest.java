package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.braravel.billing.adapters.applicatiebeheer.IngisSettingsAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.StickyAttachmentAdapter;
import nl.braravel.billing.servlet.Program;
import nl.quarara.suite.beans.Settings;
import nl.quarara.vegas.suite.Suite;
import nl.quarara.esp.uiobjects.Action;

import org.junit.Test;

/**
 * Templates and e-invoicing data (J46-J54): each job signed on as FAKADMIN through its menu item (or, for an
 * adapter without one, an action to its class), read back from the screen and the billing tables. The program
 * runs laid out as its war, with the folders it ships (default templates, images).
 */
public class TemplatesAndDataJobsTest {

	/**
	 * A fresh sign-on for every job.
	 */
	private static Program.Browser admin() throws Exception {
		return Program.signOn("FAKADMIN", "ADMIN01");
	}

	@Test
	public void j46MaintainCompanyData() throws Exception {
		Program.Browser b = admin();
		// The menu action is posted by its name, without looking for the button.
		String page = b.post("action", "mnu-companydata");
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		assertTrue(page, page.contains("maintain-companydata") && page.contains("name=\"companyName\""));
		// An empty company name is refused as mandatory.
		page = b.post("action", "save", "companyName", "", "name1", "T2B Bedrijf");
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: companyName"));
		// The stored name is still the empty one the row starts with.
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
		// Switching to the Ontvanger panel carries the posted URL and user along until the save.
		page = b.post("prodURL", "http://localhost:8089/t2b", "userNameProd", "T2BUSER", "action", button(page, "Ontvanger"));
		// two address fields mapped to naam1: refused, nothing stored
		page = Program.submit(b, page, "naam1Ref", "naam1", "straatRef", "straat", "naam2Ref", "naam1", "action", "save");
		// naam1Ref and naam2Ref both point to naam1: the error names naam1 and marks the naam2
		// field invalid.
		assertTrue(page, page.contains("<p class=\"message error\">tmp-input-error: naam1</p>") && page.contains("class=\"input invalid\"><label>naam2</label>"));
		String sql = "SELECT PRODURL, USERNAMEPROD, NAAM2REF FROM INGISSETTINGS WHERE ADMINISTRATIE = ?";
		// noneMatch also holds when the administration has no row yet.
		assertTrue(Program.query("BILLING", sql, "00001").stream().noneMatch(r -> "T2BUSER".equals(r.get(1))));
		page = Program.submit(b, page, "naam2Ref", "naam3", "action", "save");
		// A good save goes back to the administration choice.
		assertTrue(page, page.contains("hdr-selecteer-administratie"));
		assertEquals(Arrays.asList("http://localhost:8089/t2b", "T2BUSER", "naam3"), Program.query("BILLING", sql, "00001").get(0));
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		assertTrue(page, page.contains("name=\"prodURL\" value=\"http://localhost:8089/t2b\""));
	}

	@Test
	public void j48MaintainRelationEInvoicingData() throws Exception {
		String sql = "SELECT METHODEVERSTUREN, CODEVERZENDEN, EMAIL FROM FMSRELATIE WHERE STAMKODE = 'D' AND RELATIENUMMER = '1003'";
		Program.Browser b = admin();
		String page = b.post("action", "mnu-relatiegegevens-efacturatie");
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		// save before a debtor is entered saves nothing
		page = b.post("action", "save");
		assertFalse(page, page.contains("class=\"message error\""));
		// entering the debtor number reads its data (EKGGXFR *RTV) and shows it
		page = b.post("relatienummer", "1003", "action", "none");
		assertTrue(page, page.contains("P. de Vries") && page.contains("value=\"pdevries@mail.example\""));
		// Kept to restore the debtor in the finally.
		List<Object> before = Program.query("FAKTNRDB", sql).get(0);
		try {
			// An e-mail address that is not one is refused and the row stays as it was.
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
			// sending method P is kept by the host as a blank and shown again as P
			b.post("Verwerkingswijze", "P", "Verzendformaat", "P1", "E-mailadres", "t2b@example.nl", "action", "save");
			page = b.post("relatienummer", "1003", "action", "none");
			assertTrue(page, page.contains("<option value=\"P\" selected>"));
		} finally {
			// Restores the three columns, also after a failed assert.
			Program.sql("FAKTNRDB", "UPDATE FMSRELATIE SET METHODEVERSTUREN = ?, CODEVERZENDEN = ?, EMAIL = ? WHERE STAMKODE = 'D' AND RELATIENUMMER = '1003'",
					before.toArray());
		}
	}

	/**
	 * Through the screen's upload panel: an upload without a name is refused; one with a name is stored under a
	 * free index and listed; its row's edit-name renames it (same index), its delete removes it.
	 */
	private static void uploadRenameDelete(Program.Browser b, String fileField, String table, String name, byte[] content) throws Exception {
		// INDEX is quoted as it is an SQL keyword; the T2B prefix limits the query to rows this
		// helper makes.
		String sql = "SELECT NAAM, " + '"' + "INDEX" + '"' + " FROM " + table + " WHERE NAAM LIKE 'T2B%'";
		// An empty name is refused and nothing is stored.
		String page = Program.postFile(b, fileField, "t2b.bin", content, "name", "", "action", "OK");
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: name"));
		assertTrue(Program.query("BILLING", sql).isEmpty());
		page = Program.postFile(b, fileField, "t2b.bin", content, "name", name, "action", "OK");
		assertTrue(page, page.contains("<td>" + name + "</td>"));
		List<List<Object>> rows = Program.query("BILLING", sql);
		assertEquals(1, rows.size());
		assertEquals(name, rows.get(0).get(0));
		page = b.post("action", b.rowButton(page, name, "edit-name"));
		// The rename field is found by the value it shows, the current name.
		page = b.post("action", "OK", inputNamed(page, name), name + " 2");
		assertTrue(page, page.contains("<td>" + name + " 2</td>"));
		// The rename keeps the index the upload got.
		assertEquals(Arrays.asList(name + " 2", rows.get(0).get(1)), Program.query("BILLING", sql).get(0));
		page = b.post("action", b.rowButton(page, name + " 2", "delete"));
		assertFalse(page, page.contains(name));
		assertTrue(Program.query("BILLING", sql).isEmpty());
		// stored without a file (only the name is mandatory), it shows as an empty file, not a server error
		page = Program.postFile(b, fileField, "", new byte[0], "name", name, "action", "OK");
		assertEquals("", b.post("action", b.rowButton(page, name, "show")));
		// Removes the row left by the empty upload.
		b.post("action", b.rowButton(page, name, "delete"));
	}

	/** The request name of the text input showing this value (the last one on the page). */
	private static String inputNamed(String page, String value) {
		// The value goes into the pattern as is, so it may hold no regex characters; the T2B names
		// hold none.
		Matcher m = Pattern.compile("<input type=\"text\" name=\"([^\"]+)\" value=\"" + value + "\"").matcher(page);
		String n = null;
		while (m.find()) n = m.group(1);
		assertTrue(page, n != null);
		return n;
	}

	@Test
	public void j52MaintainWritingPaper() throws Exception {
		Program.Browser b = admin();
		b.post("action", "mnu-writingpaper");
		uploadRenameDelete(b, "add-writing-paper", "BRIEFPAPIER", "T2B papier", "%PDF-1.4 t2b".getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void j54MaintainStickyAttachments() throws Exception {
		Program.Browser b = admin();
		// no menu item: opened as the dispatcher opens an action to the adapter class
		b.state().register(new Action("t2b-sticky", StickyAttachmentAdapter.class));
		b.post("action", "t2b-sticky");
		uploadRenameDelete(b, "add-writing-paper", "STICKYATTACHMENT", "T2B bijlage", "%PDF-1.4 sticky".getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void j49MaintainInvoiceTemplates() throws Exception {
		String sql = "SELECT VERZORGINGSGEBIED, WIJZIGBAAR, WISBAAR, CAST(TEMPLATE AS VARCHAR(1000)) FROM FACTUURTEMPLATE WHERE NAAM = ?";
		Program.Browser b = admin();
		String page = b.post("action", "mnu-factuurtemplates");
		// A template with the code, header, footer and page divisions; the header is a running
		// element.
		byte[] xhtml = ("<html><head><style type=\"text/css\">#header { position: running(header); }</style></head><body><div id=\"code\"></div>"
				+ "<div id=\"header\"><p>T2B</p></div><div id=\"footer\"></div><div id=\"page\"><p>Factuur ${fktNummer}</p></div></body></html>").getBytes(StandardCharsets.UTF_8);
		// Imported twice under the same name; the second time asks before overwriting.
		for (int i = 0; i < 2; i++) {
			b.post("action", "importeren");
			page = Program.postFile(b, "file", "t2b.xhtml", xhtml, "action", "button-ok");
			// The name field is the first text input after the importeren legend.
			page = b.post(page.replaceAll("(?s).*<legend>importeren</legend>.*?<input type=\"text\" name=\"([^\"]+)\".*", "$1"), "T2B factuur", "action", "OK");
		}
		// the second import under the same name asks before overwriting; "nee" closes both windows
		assertTrue(page, page.contains("msg-existing-template-will-be-overwritten"));
		page = b.post("action", "nee");
		assertFalse(page, page.contains("<legend>importeren</legend>"));
		// An import belongs to data environment NRD and can be changed and deleted.
		assertEquals(Arrays.asList("NRD", true, true), Program.query("BILLING", sql, "T2B factuur").get(0).subList(0, 3));
		// copied
		page = b.post(page.replaceAll("(?s).*<input type=\"checkbox\" name=\"(sel_u[0-9]+)\" value=\"(\\d+)\"></td><td>T2B factuur<.*", "$1"),
				page.replaceAll("(?s).*<input type=\"checkbox\" name=\"(sel_u[0-9]+)\" value=\"(\\d+)\"></td><td>T2B factuur<.*", "$2"), "action", "button-copy");
		page = Program.submit(b, page, "naam", "T2B kopie", "action", "button-create");
		assertTrue(page, page.contains("<td>T2B kopie</td>"));
		assertTrue(String.valueOf(Program.query("BILLING", sql, "T2B kopie").get(0).get(3)).contains("Factuur ${fktNummer}"));
		// the shipped default is not deletable: confirmed, it stays listed
		page = b.post(DraftInvoiceJobsTest.selected(page, new String[] {"FAK_standaardlayout1"}, "action", "button-delete"));
		page = b.post("action", button(page, "button-yes"));
		assertTrue(page, page.contains("<td>FAK_standaardlayout1</td>"));
		// the shipped default template prints a draft and opens in the editor
		page = b.post("action", b.rowButton(page, "FAK_standaardlayout1", "voorbeeld"));
		// Draft 000000901 is the one printed with the template; the download is the PDF.
		byte[] pdf = Program.download(b, "action", b.rowButton(page, "000000901", "Selecteren"));
		String text = Program.pdfText(pdf);
		assertTrue(text, text.contains("Referentie: Proefafdruk sjablonen") && text.contains("Proefregel"));
		// Reloads the page after the download.
		page = b.get();
		page = b.post("action", b.rowButton(page, "FAK_standaardlayout1", "Selecteren"));
		// The editor shows the template text HTML-escaped.
		assertTrue(page, !page.contains("msg-error") && page.contains(">header</button>") && page.contains("&lt;p&gt;Factuur&lt;/p&gt;"));
	}

	@Test
	public void j50TestAllInvoiceTemplates() throws Exception {
		Program.start();
		// the menu item shows on a test system (its name starts with "fred") with debug logging on
		System.setProperty("billing.debug", "true");
		// Appended: the later line for the same key is the one read.
		Files.write(Settings.file().toPath(), "app.billing.system=fredtest\n".getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
		Suite.reloadSettings();
		try {
			Program.Browser b = admin();
			b.post("action", button(b.page, "Test factuurtemplates"));
			// one folder "testrun <ms>" in the IFS test folder: a PDF per template and draft of #BIL/2002, and the log
			File[] runs = new File(System.getProperty("billing.data"), "ifs/home/Billing/test").listFiles();
			// Exactly one run folder, so the test folder must be empty when the test starts.
			assertEquals(1, runs.length);
			String log = new String(Files.readAllBytes(new File(runs[0], "facturen naar pdf verslag.log").toPath()), StandardCharsets.ISO_8859_1);
			assertTrue(log, log.contains("Factuur 000000901 succesvol aangemaakt met template FAK_standaardlayout1.") && !log.contains("FOUT"));
			// One log line per PDF written: the counts must match.
			assertEquals(log.split("\n").length, runs[0].listFiles((d, n) -> n.endsWith(".pdf")).length);
		} finally {
			// Appended back in the finally, also after a failed assert.
			Files.write(Settings.file().toPath(), ("app.billing.system=" + Program.SYSTEM + "\n").getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
			Suite.reloadSettings();
			System.clearProperty("billing.debug");
		}
	}

	@Test
	public void j51MaintainMailTemplates() throws Exception {
		String sql = "SELECT VERZORGINGSGEBIED, WIJZIGBAAR, WISBAAR, CAST(TEMPLATE AS VARCHAR(1000)) FROM MAILTEMPLATE WHERE NAAM = ?";
		Program.Browser b = admin();
		b.post("action", "mnu-mailtemplates");
		b.post("action", "importeren");
		String page = Program.postFile(b, "file", "t2b.html",
				"<html><body><div id=\"page\"><p>Beste ${ontvanger_naam}</p></div></body></html>".getBytes(StandardCharsets.UTF_8), "action", "button-ok");
		String name = page.replaceAll("(?s).*<legend>importeren</legend>.*?<input type=\"text\" name=\"([^\"]+)\".*", "$1");
		// An empty name is refused as mandatory.
		page = b.post(name, "", "action", "OK");
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: name"));
		page = b.post(name, "T2B mail", "action", "OK");
		// Listed as changeable and deletable.
		assertTrue(page, page.contains("<td>T2B mail</td><td>true</td><td>true</td>"));
		assertEquals(Arrays.asList("NRD", true, true), Program.query("BILLING", sql, "T2B mail").get(0).subList(0, 3));
		// copied
		String[] row = {page.replaceAll("(?s).*<input type=\"checkbox\" name=\"(sel_u[0-9]+)\" value=\"(\\d+)\"></td><td>T2B mail<.*", "$1"),
				page.replaceAll("(?s).*<input type=\"checkbox\" name=\"(sel_u[0-9]+)\" value=\"(\\d+)\"></td><td>T2B mail<.*", "$2")};
		page = b.post(row[0], row[1], "action", "button-copy");
		page = Program.submit(b, page, "naam", "T2B mail kopie", "action", "button-create");
		assertTrue(String.valueOf(Program.query("BILLING", sql, "T2B mail kopie").get(0).get(3)).contains("Beste ${ontvanger_naam}"));
		// the system administrator goes to application administration and makes it a default (for every data environment)
		Program.Browser s = Program.signOn("FAKSYSBEH", "SYSBEH01");
		page = s.post("action", button(s.page, "Naar applicatiebeheer"));
		page = s.post("action", button(page, "Mailsjablonen"));
		page = s.post("action", s.rowButton(page, "T2B mail kopie", "set-as-default"));
		assertFalse(page, page.contains("msg-error"));
		// A default has an empty data environment, which makes it one for every data environment.
		assertEquals("", Program.query("BILLING", sql, "T2B mail kopie").get(0).get(0));
		// a template without the page division opens with its whole text as the body
		b.post("action", "importeren");
		page = Program.postFile(b, "file", "kaal.html", "<html><body><p>Hallo kaal</p></body></html>".getBytes(StandardCharsets.UTF_8), "action", "button-ok");
		page = b.post(page.replaceAll("(?s).*<legend>importeren</legend>.*?<input type=\"text\" name=\"([^\"]+)\".*", "$1"), "T2B kaal", "action", "OK");
		page = b.post("action", b.rowButton(page, "T2B kaal", "Selecteren"));
		assertTrue(page, page.contains("Hallo kaal") && !page.contains("class=\"message error\""));
	}

	@Test
	public void j53MaintainImages() throws Exception {
		Program.Browser b = admin();
		String page = b.post("action", "mnu-images");
		// the shipped copy image is listed, and shows
		assertTrue(page, page.contains("<td>Kopie factuur.png</td>"));
		assertTrue(new String(Program.download(b, "action", b.rowButton(page, "Kopie factuur.png", "show")), StandardCharsets.ISO_8859_1).startsWith("\u0089PNG"));
		// Four bytes, the start of a PNG header.
		uploadRenameDelete(b, "add-image", "FAKIMAGE", "T2B logo", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
	}
}
