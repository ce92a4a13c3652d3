/*
 * Drives the billing web program through signed-on browser sessions and checks each result twice:
 * in the returned HTML and directly in the database tables or the data folder. The class setup
 * starts the program, appends two billing settings to the settings file and reloads them, so the
 * report folder and booking-report option apply to every test here. The draft-based tests create
 * and book their drafts through the DraftInvoiceJobsTest helpers, then press buttons whose posted
 * values are read from the page. The usage-group test puts the VERKOOP row back in a finally block
 * so later sign-ons see its demo values.
 */
package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import nl.braravel.billing.servlet.Program;
import nl.quarara.vegas.suite.Suite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The booking report of a draft invoice (J19, FAKUSER), and two administration screens of FAKADMIN:
 * usage groups (J37, edit only) and the historical invoices of an administration (J39, list and delete).
 */
public class RemainingJobsTest {
	@BeforeClass
	public static void settings() throws Exception {
		Program.start();
		// APPEND keeps the settings already in the file, and ISO 8859-1 is the encoding
		// java.util.Properties uses when loading from a stream.
		Files.write(new File(System.getProperty("billing.data"), "suite-settings.properties").toPath(),
				"app.billing.reports-pdf-store-path=/home/Billing/reports\napp.billing.reports-show-booking-report-option=true\n"
						.getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
		// Without this reload the running program would not see the appended lines.
		Suite.reloadSettings();
	}

	@Test
	public void j19BookingReportOfDraftInvoice() throws Exception {
		DraftInvoiceJobsTest.draft("000007191", "Boeking T7", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000007191", "reports-show-booking-report"));
		assertTrue(p, p.contains("class=\"message confirm\">Het verslag is weggeschreven naar: /home/Billing/reports<"));
		// The IFS path /home/Billing/reports lives under the data folder's ifs subfolder, and the
		// name filter keeps only draft-invoice reports.
		File[] reports = new File(System.getProperty("billing.data"), "ifs/home/Billing/reports").listFiles((d, n) -> n.contains("conceptfactuur"));
		assertEquals(1, reports.length);
		// The name carries a dd-mm-yyyy date, the usage group and the draft number without leading
		// zeros: draft 000007191 gives 7191.
		assertTrue(reports[0].getName(), reports[0].getName().matches("Factuurregister \\d\\d-\\d\\d-\\d{4} VERKOOP conceptfactuur 7191\\.pdf"));
		String text = Program.pdfText(Files.readAllBytes(reports[0].toPath()));
		// The draft was made with 10000 cents, so the report shows 100,00- on one booking line and
		// 121,00 on the other.
		assertTrue(text, text.contains("Verslag boekingen") && text.contains("Gebruiksgroep: VERKOOP") && text.contains("Boekjaar: 2026")
				&& text.contains("FAKUSER 121,00") && text.contains("FAKUSER 100,00-"));
	}

	@Test
	public void j37MaintainUsageGroups() throws Exception {
		String sql = "SELECT GEBRUIKSGROEPCODE, GEBRGRPFORMSNOFAKTUUR, GBRGRPCONCEPTVAN, GBRGRPCONCEPTTM FROM GEBRUIKSGROEP WHERE GEBRUIKSGROEPCODE LIKE '%VERKOOP'";
		try {
			Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
			String p = b.post("action", button(b.page, "Gebruiksgroepen"));
			// The list offers no add or delete buttons, so usage groups can only be edited.
			assertTrue(p, p.contains("<td>VERKOOP</td><td>Verkoop Noord</td><td>00001</td>") && !p.contains(">button-add<") && !p.contains(">button-delete<"));
			// the demo group, saved as its edit screen shows it, passes and keeps its form number and template indexes
			String kept = "SELECT GEBRGRPFORMSNOFAKTUUR, GBRGRPINDEXBRIEFPAP, GBRGRPINDEXFACTTEMP, GBRGRPINDEXMAILTEMP FROM GEBRUIKSGROEP WHERE GEBRUIKSGROEPCODE = 'VERKOOP'";
			// Snapshot of the kept columns, compared after a save that changes nothing.
			List<List<Object>> before = Program.rows("FAKTNRDB", kept);
			p = b.post("action", b.rowButton(p, "VERKOOP", "Selecteren"));
			p = Program.submit(b, p, "action", button(p, "button-update"));
			assertTrue(p, p.contains("<td>VERKOOP</td><td>Verkoop Noord</td>") && before.equals(Program.rows("FAKTNRDB", kept)));
			p = b.post("action", b.rowButton(p, "VERKOOP", "Selecteren"));
			// An empty form number is refused, and the message names the missing field.
			p = Program.submit(b, p, "gebrGrpFormsnoFaktuur", "", "gbrGrpConceptVan", "7000", "action", button(p, "button-update"));
			assertTrue(p, p.contains("Niet alle verplichte gegevens zijn ingevuld: gebrGrpFormsnoFaktuur"));
			// the code (the row's key) is read-only: another group's code typed over it is not taken
			p = Program.submit(b, p, "gebruiksgroepcode", "#BIL", "gebrGrpFormsnoFaktuur", "FACTVK", "gbrGrpConceptVan", "7000", "gbrGrpConceptTM", "7999", "action", button(p, "button-update"));
			assertTrue(p, p.contains("<td>VERKOOP</td><td>Verkoop Noord</td><td>00001</td><td>7999</td>"));
			// the edit keeps the stored code, so the group's users still sign on into it
			assertEquals("[[VERKOOP, FACTVK, 7000, 7999]]", Program.rows("FAKTNRDB", sql).toString());
			assertTrue(Program.signOn("FAKUSER", "USER01").page.contains("<h2>Facturen</h2>"));
		} finally {
			// Restores the demo values even when an assertion fails, since other tests sign on
			// into this group.
			Program.sql("FAKTNRDB", "UPDATE GEBRUIKSGROEP SET GEBRGRPFORMSNOFAKTUUR = 'FACT', GBRGRPCONCEPTVAN = 0, GBRGRPCONCEPTTM = 0 WHERE GEBRUIKSGROEPCODE = 'VERKOOP'");
		}
	}

	@Test
	public void j39HistoricalInvoicesOfAdministration() throws Exception {
		DraftInvoiceJobsTest.draft("000007391", "1002", "Historie T7", 10000);
		// The first element returned by book is the historic invoice number, used below to find
		// its row.
		String nr = DraftInvoiceJobsTest.book("000007391")[0];
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String p = b.post("action", button(b.page, "Historische facturen"));
		p = b.post("action", b.rowButton(p, "00001", "Selecteren"));
		assertTrue(p, p.contains("<td>" + nr + "</td><td>D</td><td>1002</td><td>Gemeente Voorbeeld</td><td>Historie T7</td><td>121,00</td>") && !p.contains("class=\"message error\""));
		// sel gives the field name and value that tick this invoice's row, posted together with
		// the delete button.
		String[] row = DraftInvoiceJobsTest.sel(p, nr);
		p = b.post(row[0], row[1], "action", button(p, "button-delete"));
		assertTrue(p, p.contains("msg-confirm-delete: historische-factuur"));
		p = b.post("action", button(p, "button-yes"));
		assertFalse(p, p.contains(">" + nr + "<"));
		// After the confirmation the header row is gone from the table, not just hidden from the
		// list.
		assertTrue(Program.rows("FAKTNRDB", "SELECT * FROM HISTORIEFACTUURKOP WHERE HSTFNUMMER = ?", nr).isEmpty());
	}
}
