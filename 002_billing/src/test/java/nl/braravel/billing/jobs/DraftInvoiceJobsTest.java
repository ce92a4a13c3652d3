package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static nl.braravel.billing.servlet.Program.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.braravel.billing.servlet.Program;
import nl.quarara.vegas.suite.Suite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The draft-invoice jobs of FAKUSER, from the draft-invoice screen it lands on: maintain drafts (J12),
 * a draft from a standard invoice and a credit of a historical one booked by a run (J12b), addresses and closing text (J13),
 * approve/reject (J14), block/unblock and clear status (J15), collect (J16), submit for processing (J17);
 * the invoice PDF (J20), an attachment uploaded (J21); the OnBase dossier row action, off as the licence check for
 * module DSB refuses, tried behind the check on a historical invoice booked by a run and on a draft: opening the viewer on
 * the dossier URL (logged: plain pages run no script) (J22).
 */
public class DraftInvoiceJobsTest {
	@BeforeClass
	public static void settings() throws Exception {
		Program.start();
		// Files.write with APPEND alone does not create the file, so suite-settings.properties
		// must already exist under billing.data. Program.start() runs first.
		Files.write(new File(System.getProperty("billing.data"), "suite-settings.properties").toPath(),
				("app.billing.reports-pdf-store-path=/home/Billing/reports\napp.billing.reports-show-booking-report-option=true\n"
						+ "app.billing.invoice-attachments-path=/home/Billing/attachments\napp.billing.invoice-attachments-enable-upload=true\n"
						+ "app.billing.invoice-attachments-enable-maintain=true\napp.sfm.folder=/home/Billing/archive\napp.sfm.onbasecoupling=true\n").getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
		// The appended lines are only read on reload. Without it the report, attachment, archive
		// and OnBase settings would not apply to these tests.
		Suite.reloadSettings();
		// the administrator opens the invoice templates once: the shipped default is listed into the table (the one VERKOOP prints with)
		Program.signOn("FAKADMIN", "ADMIN01").post("action", "mnu-factuurtemplates");
	}

	/** A draft of VERKOOP for debtor 1001 made on the draft-invoice screen, with one line of 1 x this amount (in cents), VAT H. */
	static void draft(String nr, String reference, long amount) throws Exception {
		draft(nr, "1001", reference, amount);
	}

	/** As draft, for this debtor; the header fields given (name, value) are typed before saving. */
	static void draft(String nr, String debtor, String reference, long amount, String... fields) throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		// Amount in cents becomes the typed price: 8000 -> "80,00", 3750 -> "37,50", 5 -> "0,05".
		// Meant for non-negative amounts.
		String p = line(b, create(b, nr, debtor, reference), reference, "1", amount / 100 + "," + String.format("%02d", amount % 100), "H");
		// Fields come as name, value pairs and are typed first. The update button goes last so it
		// saves them.
		List<String> form = new ArrayList<>(Arrays.asList(fields));
		form.addAll(Arrays.asList("action", button(p, "button-update")));
		Program.submit(b, p, form.toArray(new String[0]));
	}

	/**
	 * Submits these drafts to an invoice run as FAKUSER does on the draft screen: each approved, then all selected and
	 * "verwerken" (period 01, book year 2026). The administrator has opened the invoice templates (the run prints with
	 * the shipped default).
	 */
	static void submit(String... nrs) throws Exception {
		// Opened again on every call so the shipped default template is listed before the run
		// prints. The fresh FAKUSER sign-on then starts on the draft list.
		Program.signOn("FAKADMIN", "ADMIN01").post("action", "mnu-factuurtemplates");
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.page;
		for (String nr : nrs) {
			// Only approved drafts are processed. Each approval is checked by its message before
			// the rows are selected.
			p = b.post("action", b.rowButton(p, nr, "approve-invoice"));
			assertTrue(p, p.contains("msg-er-is-een-factuur-goedgekeurd"));
		}
		// Boxes are read from the page after the last approval, since each post returns a new
		// page.
		p = Program.submit(b, p, selected(p, nrs, "action", "verwerken"));
		// The user-ID field has a generated name. It is found by its label, and the match must
		// succeed before group(1) is used.
		Matcher m = Pattern.compile("<span>gebruikersID</span>\\s*</td><td><div class=\"input\"><input type=\"text\" name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		// The run dialog lists the drafts again, so they are selected again from this page. The
		// run's user is "RUN".
		p = Program.submit(b, p, selected(p, nrs, "fktPeriode", "01", "fktBoekjaar", "2026", m.group(1), "RUN", "action", button(p, "OK")));
		assertTrue(p, p.contains("<h1>Facturen in verwerking</h1>"));
	}

	/** The select boxes of the (first) rows showing these cells, then these names and values. */
	static String[] selected(String page, String[] cells, String... nameValues) {
		List<String> form = new ArrayList<>();
		// Each cell adds one name/value pair, in the order given. An absent cell fails through
		// sel.
		for (String cell : cells) form.addAll(Arrays.asList(sel(page, cell)));
		form.addAll(Arrays.asList(nameValues));
		return form.toArray(new String[0]);
	}

	/** Books these drafts through an invoice run (submit) and waits until the run has processed them; their invoice numbers. */
	static String[] book(String... nrs) throws Exception {
		submit(nrs);
		String[] numbers = new String[nrs.length];
		for (int i = 0; i < nrs.length; i++) {
			String query = "SELECT DEFINITIEFFACTUURNUMMER FROM INVOICEPROCESS WHERE CONCEPTFACTUURNUMMER = ? AND (STATUS = 100 OR ERROR)";
			// Polls every 200 ms for up to 30 s and stops at the first non-null number. The query
			// matches only finished (STATUS 100) or failed processes.
			for (long end = System.currentTimeMillis() + 30000; numbers[i] == null && System.currentTimeMillis() < end; Thread.sleep(200)) {
				numbers[i] = one("BILLING", query, Long.parseLong(nrs[i]));
			}
			// No number within 30 s fails the test with the draft's number.
			assertTrue(nrs[i], numbers[i] != null);
			// Padded to nine digits as the history list shows it: "3105" -> "000003105".
			numbers[i] = String.format("%09d", Long.parseLong(numbers[i]));
		}
		return numbers;
	}

	/** Creates a draft on the draft-invoice screen (the list showing) and opens it on its edit screen. */
	static String create(Program.Browser b, String nr, String debtor, String reference) throws Exception {
		String p = b.post("action", "button-add");
		p = Program.submit(b, p, "fktConceptNummer", nr, "fktDebiteurnummer", debtor, "fktReferentieOmschr", reference, "action", "button-create");
		// The list returned by create is searched for the new number. Its Selecteren opens the
		// edit screen the line methods expect.
		return b.post("action", b.rowButton(p, nr, "Selecteren"));
	}

	/** Adds a line on a draft's edit screen: text, quantity, price as typed, VAT code. */
	static String line(Program.Browser b, String p, String text, String quantity, String price, String vat) throws Exception {
		p = b.post("action", button(p, "toevoegen-factuurregel"));
		// Every line is booked on account 8000.
		return Program.submit(b, p, "fktROmschrijving1", text, "fktRAantal", quantity, "fktRPrijs", price, "fktRBTWToerekeningAtr", vat,
				"fktRRekening", "8000", "action", button(p, "button-create"));
	}

	/**
	 * Ordered by line number. Lines come renumbered in steps of two (00002, 00004), as J12
	 * asserts.
	 */
	static final String LINES = "SELECT FKTRNUMMER, FKTRBEREKENDBEDRAG, FKTRBTWBEDRAG FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER = ? ORDER BY 1";

	/**
	 * Returns the name and value of the first sel_ box in the first row whose cell text equals
	 * cell exactly. Rows without such a box are skipped; no match throws with the page.
	 */
	static String[] sel(String page, String cell) {
		Matcher rows = Pattern.compile("<tr[^>]*>(.*?)</tr>", Pattern.DOTALL).matcher(page);
		while (rows.find()) {
			if (!rows.group(1).contains(">" + cell + "<")) continue;
			Matcher m = Pattern.compile("name=\"(sel_[^\"]+)\" value=\"(\\d+)\"").matcher(rows.group(1));
			if (m.find()) return new String[] {m.group(1), m.group(2)};
		}
		throw new AssertionError("no row of " + cell + ": " + page);
	}

	static String selectName(String page, String option) {
		// The tempered dot keeps the match inside one select. The name is that of the select
		// offering this option value.
		Matcher m = Pattern.compile("<select name=\"([^\"]+)\">(?:(?!</select>).)*value=\"" + option + "\"", Pattern.DOTALL).matcher(page);
		if (!m.find()) throw new AssertionError(page);
		return m.group(1);
	}

	/** J12: two lines typed on a new draft give their amounts, VAT and the total; one changed, one deleted, the total follows. */
	@Test
	public void j12MaintainDraftInvoices() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = line(b, create(b, "000003101", "1001", "Tuinonderhoud T3"), "Installatie ketel", "3", "125,00", "H");
		assertTrue(p, p.contains("De factuurregels zijn hernummerd"));
		p = line(b, p, "Onderhoud", "2", "40,00", "L");
		p = Program.submit(b, p, "fktBetalingskortPerct", "1,15", "action", button(p, "button-update"));
		// 3 x 125,00 = 37500 with VAT H 7875 (21 %); 2 x 40,00 = 8000 with VAT L 720 (9 %).
		assertEquals("[[00002, 37500, 7875], [00004, 8000, 720]]", Program.rows("FAKTNRDB", LINES, "000003101").toString());
		// Typed with a decimal comma, "1,15", stored as 1.15.
		assertEquals("1.15", one("FAKTNRDB", "SELECT FKTBETALINGSKORTPERCT FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003101'"));
		// 37500 + 7875 + 8000 + 720 = 54095. The payment discount does not lower the stored total.
		assertEquals("54095", one("FAKTNRDB", "SELECT FKTTOTAALFAKTUURBEDRAG FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003101'"));
		p = b.post("action", b.rowButton(p, "000003101", "Selecteren"));
		p = b.post("action", b.rowButton(p, "Installatie ketel", "Selecteren"));
		assertTrue(p, p.contains("name=\"fktRBerekendBedrag\" value=\"375,00\""));
		p = Program.submit(b, p, "fktRAantal", "4", "action", button(p, "button-update"));
		String[] row = sel(p, "Onderhoud");
		// The row's box is posted with the delete action. The deletion only happens after
		// button-yes.
		p = b.post(row[0], row[1], "action", button(p, "verwijderen-factuurregel"));
		p = b.post("action", button(p, "button-yes"));
		p = Program.submit(b, p, "action", button(p, "button-update"));
		// 4 x 125,00 = 50000 with 21 % VAT 10500; total 60500 once the L line is gone.
		assertEquals("[[00002, 50000, 10500]]", Program.rows("FAKTNRDB", LINES, "000003101").toString());
		assertEquals("60500", one("FAKTNRDB", "SELECT FKTTOTAALFAKTUURBEDRAG FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003101'"));
	}

	/**
	 * J12b: a standard invoice made on its screen (4 x 25,00 H, 2 x 15,00 L) is copied into a new draft, which gets the
	 * lines' amounts, VAT and total, and a manual closing text; a historical invoice is copied into a credit with its reason.
	 */
	@Test
	public void j12bCreateDraftFromStandardInvoice() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", button(b.page, "Standaardfacturen"));
		p = b.post("action", button(p, "button-add"));
		p = Program.submit(b, p, "stdFNummer", "93102", "stdFDebiteurnummer", "1003", "stdFReferentieOmschr", "Huur T3", "stdFBetalingskortPct", "0", "action", button(p, "button-create"));
		p = b.post("action", b.rowButton(p, "000093102", "Selecteren"));
		p = b.post("action", InvoiceScreensJobsTest.barButton(p, "button-edit"));
		String[][] lines = {{"Huur kantoor T3", "4", "25,00", "H"}, {"Schoonmaak T3", "2", "15,00", "L"}};
		for (String[] l : lines) {
			p = b.post("action", InvoiceScreensJobsTest.barButton(p, "toevoegen-factuurregel"));
			p = Program.submit(b, p, "stdFrOmschrijving1", l[0], "stdFrAantal", l[1], "stdFrPrijs", l[2], "stdFrToerekeningBTW", l[3], "stdFrRekening", "8000",
					"action", button(p, "OK"));
		}
		p = Program.submit(b, p, "action", button(p, "button-update"));
		p = b.post("action", "mnu-conceptfacturen");
		p = b.post("action", "button-add");
		// "S" selects the standard-invoice source in the new-draft window; "H" below selects
		// historical invoices.
		p = b.post(selectName(p, "S"), "S", "action", button(p, "btn-select"));
		p = b.post("action", b.rowButton(p, "000093102", "Selecteren"));
		p = b.post("action", "OK");
		assertTrue(p, p.contains("value=\"Huur T3\"") && p.contains(">Huur kantoor T3<"));
		p = b.post("action", button(p, "btn-handmatige-sluittekst"));
		Matcher m = Pattern.compile("<textarea name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		p = b.post(m.group(1), "Levering onder voorbehoud T3", "action", button(p, "_ok_"));
		// The draft is only stored on button-create. The closing text typed before it is saved
		// with it.
		p = Program.submit(b, p, "fktConceptNummer", "000003102", "action", "button-create");
		// 4 x 25,00 = 10000 + 2100 VAT (H); 2 x 15,00 = 3000 + 270 VAT (L); total 15370.
		assertEquals("[[00002, 10000, 2100], [00004, 3000, 270]]", Program.rows("FAKTNRDB", LINES, "000003102").toString());
		assertEquals("15370", one("FAKTNRDB", "SELECT FKTTOTAALFAKTUURBEDRAG FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003102'"));
		assertEquals("Levering onder voorbehoud T3", one("FAKTNRDB", "SELECT SLUITTEKSTREGELTEKST FROM SLUITTEKSTREGEL WHERE FKTCONCEPTNUMMER='000003102'"));
		// a historical invoice booked by a run is copied as a credit: the reason opens with "ja", the line comes negated with its amounts
		draft("000003103", "1002", "Historie T3", 8000);
		String nr = book("000003103")[0];
		p = b.post("action", "mnu-conceptfacturen");
		p = b.post("action", "button-add");
		p = b.post(selectName(p, "H"), "H", "action", button(p, "btn-select"));
		// The source must be booked first. book waits until the run has given it an invoice
		// number.
		m = Pattern.compile("factuur-crediteren</span>\\s*</td><td><div class=\"input\"><label></label> <select name=\"([^\"]+)\"").matcher(p);
		// The reason field stays read-only until crediting is chosen ("J") and searched.
		assertTrue(p, m.find() && p.contains("name=\"fktRedeCrediteren\" value=\"\" maxlength=\"3\" readonly>"));
		p = b.post(m.group(1), "J", "action", button(p, "search"));
		assertTrue(p, p.contains("name=\"fktRedeCrediteren\" value=\"\" maxlength=\"3\">"));
		String[] row = sel(p, nr);
		// Reason "01" is stored on the credit as FKTREDECREDITEREN.
		p = b.post(row[0], row[1], "fktRedeCrediteren", "01", "action", button(p, "OK"));
		p = Program.submit(b, p, "fktConceptNummer", "000003104", "action", "button-create");
		// 1 x 80,00 negated: -8000 with -1680 VAT (21 %).
		assertEquals("[[-1, -8000, -1680]]", Program.rows("FAKTNRDB", "SELECT FKTRAANTAL, FKTRBEREKENDBEDRAG, FKTRBTWBEDRAG FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER = ?", "000003104").toString());
		// Total -8000 - 1680 = -9680. The credit keeps the source's debtor 1002.
		assertEquals("[[1002, 01, -9680]]", Program.rows("FAKTNRDB", "SELECT FKTDEBITEURNUMMER, FKTREDECREDITEREN, FKTTOTAALFAKTUURBEDRAG FROM FACTUUR WHERE FKTCONCEPTNUMMER = ?", "000003104").toString());
		// an empty search lists them, though their print code and send method are blank
		p = b.post("action", "mnu-conceptfacturen");
		p = b.post("action", button(p, "search"));
		assertTrue(p, p.contains(">000003102<") && p.contains(">000003104<"));
	}

	@Test
	public void j14ApproveAndRejectDrafts() throws Exception {
		draft("000003141", "Goedkeuren T3", 10000);
		draft("000003142", "Afkeuren T3", 20000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003142", "afkeuren"));
		assertTrue(p, p.contains("msg-er-is-een-factuur-afgekeurd"));
		// A marks a rejected draft.
		assertEquals("A", one("FAKTNRDB", "SELECT FKTSTATUSFACTUUR FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003142'"));
		p = b.post("action", b.rowButton(p, "000003141", "approve-invoice"));
		// G marks an approved draft.
		assertEquals("G", one("FAKTNRDB", "SELECT FKTSTATUSFACTUUR FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003141'"));
	}

	@Test
	public void j15BlockUnblockAndClearStatus() throws Exception {
		draft("000003151", "Blokkeren T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003151", "block-invoice"));
		assertTrue(p, p.contains("msg-er-is-een-factuur-geblokkeerd"));
		assertEquals("B", one("FAKTNRDB", "SELECT FKTGESELEKTEERDVRUN FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003151'"));
		p = b.post("action", b.rowButton(p, "000003151", "deblokkeren"));
		// Unblocking empties the field, not a status value.
		assertEquals("", one("FAKTNRDB", "SELECT FKTGESELEKTEERDVRUN FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003151'"));
		String[] row = sel(p, "000003151");
		// The row is selected and rejected by the plain action, so there is a status to clear.
		p = b.post(row[0], row[1], "action", "afkeuren");
		p = b.post("action", b.rowButton(p, "000003151", "clear-status"));
		assertEquals("", one("FAKTNRDB", "SELECT FKTSTATUSFACTUUR FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003151'"));
	}

	@Test
	public void j22OnBaseDossierBehindTheLicenceCheck() throws Exception {
		draft("000003221", "OnBase T3", 10000);
		String nr = book("000003221")[0];
		draft("000003222", "OnBase concept T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", "mnu-historische-facturen");
		// Unlicensed, the history list offers the PDF action but no OnBase one.
		assertTrue(p, p.contains(">" + nr + "<") && p.contains(">show-invoice-pdf<") && !p.contains("onbase-dossier"));
		final StringBuilder scripts = new StringBuilder();
		java.util.logging.Handler h = new java.util.logging.Handler() {
			public void publish(java.util.logging.LogRecord r) { scripts.append(r.getMessage()).append('\n'); }
			public void flush() { }
			public void close() { }
		};
		// The viewer URL only shows up in log records. The handler on the root logger collects
		// every message published while it is attached.
		java.util.logging.Logger.getLogger("").addHandler(h);
		// behind the licence check: the session uses OnBase as a licensed one would
		Program.inSession(b, () -> { nl.braravel.billing.connection.BillingConnectionHelper.getFAKSessionBean().setUseOnBase(true); return null; });
		try {
			p = b.post("action", "mnu-historische-facturen");
			b.post("action", b.rowButton(p, nr, "onbase-dossier-invoice"));
			// a draft has no invoice number yet: its debtor's dossier
			p = b.post("action", "mnu-conceptfacturen");
			b.post("action", b.rowButton(p, "000003222", "onbase-dossier-relation"));
		} finally {
			java.util.logging.Logger.getLogger("").removeHandler(h);
		}
		// Long.parseLong drops the padding ("000012345" -> 12345). The draft's URL carries
		// invoice=0 and kind Debiteur.
		assertTrue(scripts.toString(), scripts.toString().contains("invokeViewer('http://localhost:8080/dossier?application=FMS&administration=00001&relation=1001&invoice="
				+ Long.parseLong(nr) + "&kind=Debiteur+factuur'") && scripts.toString().contains("relation=1001&invoice=0&kind=Debiteur'"));
	}

	/** J16: drafts of two debtors are refused with the host's text and stay; then two drafts of one debtor are collected. */
	@Test
	public void j16CollectInvoices() throws Exception {
		draft("000003161", "Verzamel een T3", 10000);
		draft("000003162", "Verzamel twee T3", 20000);
		draft("000003163", "1002", "Verzamel ander T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String[] r1 = sel(b.page, "000003161"), r3 = sel(b.page, "000003163");
		// A 1001 draft and a 1002 draft are selected together, confirmed with Ja.
		String p = Program.submit(b, b.page, r1[0], r1[1], r3[0], r3[1], "action", "collect-invoices");
		p = Program.submit(b, p, "action", button(p, "Ja"));
		assertTrue(p, p.contains("Facturen van verschillende debiteuren kunnen niet worden verzameld") && p.contains(">000003161<") && p.contains(">000003163<"));
		String[] r2 = sel(p, "000003162");
		// Boxes are read again from the page the refusal returned.
		r1 = sel(p, "000003161");
		p = Program.submit(b, p, r1[0], r1[1], r2[0], r2[1], "action", "collect-invoices");
		p = Program.submit(b, p, "action", button(p, "Ja"));
		// The collected draft is found by the J flag and the reference of the first draft
		// selected.
		String nr = one("FAKTNRDB", "SELECT FKTCONCEPTNUMMER FROM FACTUUR WHERE FKTVERZAMELFAKTUURJN='J' AND FKTREFERENTIEOMSCHR='Verzamel een T3'");
		assertTrue(p, nr != null && p.contains(">" + nr + "<") && !p.contains(">000003162<") && p.contains(">000003163<"));
		// One line from each collected draft.
		assertEquals("2", one("FAKTNRDB", "SELECT COUNT(*) FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER=?", nr));
	}

	@Test
	public void j17SubmitForProcessing() throws Exception {
		draft("000003171", "Verwerken T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003171", "approve-invoice"));
		p = b.post("action", b.rowButton(p, "000003171", "verwerken"));
		Matcher m = Pattern.compile("<span>gebruikersID</span>\\s*</td><td><div class=\"input\"><input type=\"text\" name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		String[] row = sel(p, "Verwerken T3");
		// Period "3" is stored as "03", as the query below shows.
		p = b.post(row[0], row[1], "fktPeriode", "3", "fktBoekjaar", "2026", m.group(1), "T3", "action", button(p, "OK"));
		assertTrue(p, p.contains("<h1>Facturen in verwerking</h1>"));
		// CONCEPTFACTUURNUMMER is numeric here: 3171, not "000003171".
		assertEquals("FAKUSER 03 2026", one("BILLING", "SELECT USERID || ' ' || PERIODE || ' ' || BOEKJAAR FROM INVOICEPROCESS WHERE CONCEPTFACTUURNUMMER=3171"));
	}

	@Test
	public void j20ShowInvoicePdf() throws Exception {
		draft("000003201", "PDF T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String[] row = sel(b.page, "000003201");
		// VERKOOP has no writing paper, so no print choice is asked
		byte[] pdf = Program.download(b, row[0], row[1], "action", "show-invoice-pdf");
		String text = Program.pdfText(pdf);
		// 100,00 + 21 % VAT = 121,00.
		assertTrue(text, text.contains("Debiteur: 1001") && text.contains("Referentie: PDF T3") && text.contains("Totaal: 121,00"));
	}

	@Test
	public void j21UploadInvoiceAttachment() throws Exception {
		draft("000003211", "Bijlage T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003211", "attachments..."));
		Matcher m = Pattern.compile("name=\"upload-new-attachment\"></div>\\s*</td><td><button type=\"submit\" name=\"action\" value=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		p = Program.upload(b, "upload-new-attachment", "werkbon-t3.pdf", "werkbon 3211".getBytes(StandardCharsets.UTF_8), "action", m.group(1));
		assertTrue(p, p.contains(">werkbon-t3.pdf<"));
		// FILESIZE 12 is the byte length of "werkbon 3211" in UTF-8.
		assertEquals("werkbon-t3.pdf /home/Billing/attachments 12", one("BILLING", "SELECT NAME || ' ' || PATH || ' ' || FILESIZE FROM INVOICEATTACHMENTS WHERE CONCEPTFACTUURNUMMER=3211"));
		// The upload lands under ifs/ in billing.data, below the configured attachments path.
		assertEquals("werkbon 3211", new String(Files.readAllBytes(new File(System.getProperty("billing.data"), "ifs/home/Billing/attachments/werkbon-t3.pdf").toPath()), StandardCharsets.UTF_8));
		assertEquals("J", one("FAKTNRDB", "SELECT FKTINDICATIEBIJLAGE FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003211'"));
	}

	/** J13: closing text and both address windows of a draft; after OK or cancel in an address window the list still shows every draft. */
	@Test
	public void j13AddressesAndClosingText() throws Exception {
		draft("000003131", "Adres T3", 10000);
		draft("000003132", "Adres twee T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		// Split length is the number of row boxes plus one. It is only compared with the same
		// count later.
		int rows = b.page.split("type=\"checkbox\" name=\"sel_").length;
		String p = b.post("action", b.rowButton(b.page, "000003131", "edit-invoice-closingtext"));
		Matcher m = Pattern.compile("<legend>edit-invoice-closingtext</legend><div><div class=\"input\"><textarea name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		p = b.post(m.group(1), "Betaling binnen 14 dagen T3", "action", "OK");
		assertEquals("Betaling binnen 14 dagen T3", one("FAKTNRDB", "SELECT SLUITTEKSTREGELTEKST FROM SLUITTEKSTREGEL WHERE FKTCONCEPTNUMMER='000003131'"));
		p = b.post("action", b.rowButton(p, "000003131", "show-invoice-address-data"));
		m = Pattern.compile("<span>naam1</span>\\s*</td><td><div class=\"input\"><input type=\"text\" name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		p = Program.submit(b, p, m.group(1), "Jansen Filiaal T3", "action", button(p, "OK"));
		// Only name1 was typed; the place is kept from the existing address.
		assertEquals("Jansen Filiaal T3|UTRECHT", one("FAKTNRDB", "SELECT FAKTUURADRESNAAM1 || '|' || FAKTUURADRESWOONPLAATS FROM NAWEXTEND WHERE FKTCONCEPTNUMMER='000003131'"));
		assertTrue(p, p.split("type=\"checkbox\" name=\"sel_").length == rows && p.contains(">000003131<"));
		p = b.post("action", b.rowButton(p, "000003131", "show-company-address-data"));
		p = Program.submit(b, p, "nawRegel1", "Magazijn T3", "nawPostcode", "3511AB", "action", button(p, "OK"));
		assertEquals("G|Magazijn T3", one("FAKTNRDB", "SELECT NAWSOORTVG || '|' || NAWREGEL1 FROM NAW WHERE FKTCONCEPTNUMMER='000003131'"));
		p = b.post("action", b.rowButton(p, "000003132", "show-company-address-data"));
		p = Program.submit(b, p, "action", button(p, "cancel"));
		assertTrue(p, p.split("type=\"checkbox\" name=\"sel_").length == rows && p.contains(">000003132<"));
	}

	/** A new draft may not take an existing concept number; an unknown debtor is refused by the host. */
	@Test
	public void draftRulesAndErrorPaths() throws Exception {
		draft("000003902", "1002", "Regel twee T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", "button-add");
		// A duplicate concept number is refused and the existing draft keeps debtor 1002.
		p = Program.submit(b, p, "fktConceptNummer", "000003902", "fktDebiteurnummer", "1001", "action", "button-create");
		assertTrue(p, p.contains("msg-factuurnummer-bestaat-al"));
		assertEquals("1002", one("FAKTNRDB", "SELECT FKTDEBITEURNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003902'"));
		p = Program.submit(b, p, "fktConceptNummer", "000003903", "fktDebiteurnummer", "9999", "action", "button-create");
		assertTrue(p, p.contains(">Onbekende debiteur<"));
		// Nothing is stored for the unknown debtor.
		assertEquals(null, one("FAKTNRDB", "SELECT FKTCONCEPTNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003903'"));
	}
}
