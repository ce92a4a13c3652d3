package nl.braravel.billing.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.braravel.billing.servlet.Program;
import nl.quarara.vegas.suite.Suite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The draft-invoice jobs of FAKUSER, from the draft-invoice screen it lands on: maintain drafts (J12),
 * a draft from a standard invoice and a credit of a historical one (J12b), addresses and closing text (J13),
 * approve/reject (J14), block/unblock and clear status (J15), collect (J16), submit for processing (J17);
 * the invoice PDF (J20), an attachment uploaded (J21); the OnBase dossier row action, off as the licence check for
 * module DSB refuses, tried behind the check: opening the viewer on the dossier URL (logged: plain pages run no script) (J22).
 */
public class DraftInvoiceJobsTest {
	@BeforeClass
	public static void settings() throws Exception {
		Program.start();
		Files.write(new File(System.getProperty("billing.data"), "suite-settings.properties").toPath(),
				("app.billing.reports-pdf-store-path=/home/Billing/reports\napp.billing.reports-show-booking-report-option=true\n"
						+ "app.billing.invoice-attachments-path=/home/Billing/attachments\napp.billing.invoice-attachments-enable-upload=true\n"
						+ "app.billing.invoice-attachments-enable-maintain=true\napp.sfm.folder=/home/Billing/archive\napp.sfm.onbasecoupling=true\n").getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
		Suite.reloadSettings();
		// the administrator opens the invoice templates once: the shipped default is listed into the table (the one VERKOOP prints with)
		Program.signOn("FAKADMIN", "ADMIN01").post("action", "mnu-factuurtemplates");
	}

	/** A draft of VERKOOP for debtor 1001 with one line of this amount (in cents) and that total. */
	static void draft(String nr, String reference, long amount) throws Exception {
		Program.sql("FAKTNRDB", "INSERT INTO FACTUUR (FKTCONCEPTNUMMER, FKTGEBRUIKSGROEPCODE, FKTDEBITEURNUMMER, FKTBOEKJAAR, FKTDATUM, FKTSTAMKODE,"
				+ " FKTREFERENTIEOMSCHR, FKTTOTAALFAKTUURBEDRAG, FKTBEDRAG, FKTBTWSOORT, FKTHERKOMST, STANDAARDSLUITTXTCODE, FKTVERZAMELENJN,"
				+ " FKTVALUTA, FKTMETHODEVERSTUURD, FKTCODEAFDRUKKEN) VALUES (?, 'VERKOOP', '1001', '2026', 20260310, 'D', ?, ?, ?, 'J', 'BIL', 'STD', 'J', 'EUR', 'P', 'J')",
				nr, reference, amount * 121 / 100, amount);
		Program.sql("FAKTNRDB", "INSERT INTO FACTUURREGEL (FKTCONCEPTNUMMER, FKTRNUMMER, FKTRSOORTREGEL, FKTROMSCHRIJVING1, FKTRBEDRAG, FKTRBEREKENDBEDRAG,"
				+ " FKTRBTWTOEREKENINGATR, FKTRAANTAL, FKTRPRIJS) VALUES (?, '001', 'FR', ?, ?, ?, 'H', 1, ?)", nr, reference, amount, amount, amount);
	}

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
		Matcher m = Pattern.compile("<select name=\"([^\"]+)\">(?:(?!</select>).)*value=\"" + option + "\"", Pattern.DOTALL).matcher(page);
		if (!m.find()) throw new AssertionError(page);
		return m.group(1);
	}

	static String button(String page, String label) {
		Matcher m = Pattern.compile("name=\"action\" value=\"([^\"]+)\"[^>]*>" + label + "</button>").matcher(page);
		if (!m.find()) throw new AssertionError("no button " + label + ": " + page);
		return m.group(1);
	}

	static String one(String library, String sql, Object... values) throws Exception {
		try (java.sql.Connection c = new com.ibm.as400.access.AS400JDBCDriver().connect("jdbc:as400:" + Program.SYSTEM + ";libraries=" + library, new java.util.Properties());
				java.sql.PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			java.sql.ResultSet rs = ps.executeQuery();
			return rs.next() ? String.valueOf(rs.getObject(1)).trim() : null;
		}
	}

	@Test
	public void j12MaintainDraftInvoices() throws Exception {
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", "button-add");
		p = Program.submit(b, p, "fktConceptNummer", "000003101", "fktDebiteurnummer", "1001", "fktReferentieOmschr", "Tuinonderhoud T3",
				"fktBetalingskortPerct", "0", "fktPercentageGRekening", "0", "periodegroepCode", "MND", "standaardSluittxtCode", "STD", "action", "button-create");
		assertEquals("Tuinonderhoud T3", one("FAKTNRDB", "SELECT FKTREFERENTIEOMSCHR FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003101'"));
		p = Program.submit(b, p, "fktReferentieOmschr", "Tuinonderhoud T3", "action", "search");
		assertTrue(p, p.contains(">000003101<") && p.contains(" 1 / 1 (1) "));
		String[] row = sel(p, "000003101");
		p = b.post(row[0], row[1], "action", "button-copy");
		assertTrue(p, p.contains("<h1>kopieren-factuur</h1>"));
		p = Program.submit(b, p, "fktConceptNummer", "000003103", "fktReferentieOmschr", "Kopie T3", "fktBetalingskortPerct", "0",
				"fktPercentageGRekening", "0", "action", "button-create");
		assertEquals("1001", one("FAKTNRDB", "SELECT FKTDEBITEURNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003103'"));
		p = Program.submit(b, p, "fktReferentieOmschr", "Kopie T3", "action", "search");
		row = sel(p, "000003103");
		p = b.post(row[0], row[1], "action", "button-details");
		assertTrue(p, p.contains("value=\"Kopie T3\""));
		p = b.post("action", "mnu-conceptfacturen");
		row = sel(p, "000003103");
		p = b.post(row[0], row[1], "action", "button-delete");
		p = b.post("action", "button-yes");
		assertEquals(null, one("FAKTNRDB", "SELECT FKTCONCEPTNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003103'"));
		assertTrue(p, !p.contains(">000003103<"));
	}

	@Test
	public void j12bCreateDraftFromStandardAndCreditHistorical() throws Exception {
		Program.sql("FAKTNRDB", "INSERT INTO STANDAARDFACTUUR (STDFNUMMER, STDFDEBITEURNUMMER, STDFSTAMKODE, STDFBOEKJAAR, STDFREFERENTIEOMSCHR, STDFBTWSOORT, PERIODEGROEPCODE, STANDAARDSLUITTXTCODE) VALUES ('T3STD', '1002', 'D', '2026', 'Huur T3', 'J', 'MND', 'STD')");
		Program.sql("FAKTNRDB", "INSERT INTO STANDAARDFACTUURREGEL (STDFNUMMER, STDFRNUMMER, STDFRSOORTREGEL, STDFROMSCHRIJVING1, STDFRBEDRAG, STDFRTOEREKENINGBTW) VALUES ('T3STD', '001', 'FR', 'Huur kantoor T3', 50000, 'H')");
		Program.sql("FAKTNRDB", "INSERT INTO HISTORIEFACTUURKOP (ADMADMINISTRATIENUMMER, HSTFNUMMER, HSTFGEBRUIKSGROEPATR, HSTFDEBITEURNUMMER, HSTFBOEKJAAR, HSTFSTAMKODE, HSTFREFERENTIEOMSCHR, HSTFTOTAALFAKTUURBEDR, HSTFDATUM, HSTFBTWSOORT) VALUES ('00001', '260003100', 'VERKOOP', '1003', '2026', 'D', 'Levering T3', 24200, 20260201, 'J')");
		Program.sql("FAKTNRDB", "INSERT INTO HISTORIEFACTUURREGEL (ADMADMINISTRATIENUMMER, HSTFNUMMER, HSTRRGLNUMMER, HSTRSOORTREGEL, HSTROMSCHRIJVING1, HSTRBEDRAG, HSTRBEREKENDBEDRAG, HSTRBTWTOEREKENING) VALUES ('00001', '260003100', '001', 'FR', 'Levering stenen T3', 20000, 20000, 'H')");
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", "button-add");
		assertTrue(p, p.contains(">btn-handmatige-sluittekst<"));
		p = b.post(selectName(p, "S"), "S", "action", button(p, "btn-select"));
		p = b.post("action", b.rowButton(p, "T3STD", "Selecteren"));
		p = b.post("action", "OK");
		assertTrue(p, p.contains("value=\"Huur T3\"") && p.contains(">Huur kantoor T3<"));
		p = Program.submit(b, p, "fktConceptNummer", "000003102", "fktBetalingskortPerct", "0", "fktPercentageGRekening", "0",
				"periodegroepCode", "MND", "action", "button-create");
		assertEquals("1002", one("FAKTNRDB", "SELECT FKTDEBITEURNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003102'"));
		assertEquals("Huur kantoor T3", one("FAKTNRDB", "SELECT FKTROMSCHRIJVING1 FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER='000003102'"));
		p = b.post("action", "button-add");
		p = Program.submit(b, p, selectName(p, "H"), "H", "action", button(p, "btn-select"));
		p = b.post("action", b.rowButton(p, "260003100", "Selecteren"));
		p = Program.submit(b, p, selectName(p, "J"), "J", "action", "OK");
		p = Program.submit(b, p, "fktConceptNummer", "000003104", "fktBetalingskortPerct", "0", "fktPercentageGRekening", "0",
				"periodegroepCode", "MND", "action", "button-create");
		assertEquals("1003", one("FAKTNRDB", "SELECT FKTDEBITEURNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003104'"));
		assertEquals("-20000", one("FAKTNRDB", "SELECT FKTRBEDRAG FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER='000003104'"));
	}

	@Test
	public void j14ApproveAndRejectDrafts() throws Exception {
		draft("000003141", "Goedkeuren T3", 10000);
		draft("000003142", "Afkeuren T3", 20000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003142", "afkeuren"));
		assertTrue(p, p.contains("msg-er-is-een-factuur-afgekeurd"));
		assertEquals("A", one("FAKTNRDB", "SELECT FKTSTATUSFACTUUR FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003142'"));
		p = b.post("action", b.rowButton(p, "000003141", "approve-invoice"));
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
		assertEquals("", one("FAKTNRDB", "SELECT FKTGESELEKTEERDVRUN FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003151'"));
		String[] row = sel(p, "000003151");
		p = b.post(row[0], row[1], "action", "afkeuren");
		p = b.post("action", b.rowButton(p, "000003151", "clear-status"));
		assertEquals("", one("FAKTNRDB", "SELECT FKTSTATUSFACTUUR FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003151'"));
	}

	@Test
	public void j22OnBaseDossierBehindTheLicenceCheck() throws Exception {
		draft("000003221", "OnBase T3", 10000);
		Program.sql("FAKTNRDB", "UPDATE FACTUUR SET FKTFAKTUURNUMMER='260003221' WHERE FKTCONCEPTNUMMER='000003221'");
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		assertTrue(b.page, b.page.contains(">000003221<") && b.page.contains(">edit-invoice-closingtext<") && !b.page.contains("onbase-dossier"));
		final StringBuilder scripts = new StringBuilder();
		java.util.logging.Handler h = new java.util.logging.Handler() {
			public void publish(java.util.logging.LogRecord r) { scripts.append(r.getMessage()).append('\n'); }
			public void flush() { }
			public void close() { }
		};
		java.util.logging.Logger.getLogger("").addHandler(h);
		// behind the licence check: the session uses OnBase as a licensed one would
		Program.inSession(b, () -> { nl.braravel.billing.connection.BillingConnectionHelper.getFAKSessionBean().setUseOnBase(true); return null; });
		try {
			String p = b.post("action", "mnu-conceptfacturen");
			b.post("action", b.rowButton(p, "000003221", "onbase-dossier-relation"));
		} finally {
			java.util.logging.Logger.getLogger("").removeHandler(h);
		}
		assertTrue(scripts.toString(), scripts.toString().contains("invokeViewer('http://localhost:8080/dossier?application=FMS&administration=00001&relation=1001&invoice=260003221&kind=Debiteur'"));
	}

	@Test
	public void j16CollectInvoices() throws Exception {
		draft("000003161", "Verzamel een T3", 10000);
		draft("000003162", "Verzamel twee T3", 20000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String[] r1 = sel(b.page, "000003161"), r2 = sel(b.page, "000003162");
		String p = Program.submit(b, b.page, r1[0], r1[1], r2[0], r2[1], "action", "collect-invoices");
		p = Program.submit(b, p, "action", button(p, "Ja"));
		String nr = one("FAKTNRDB", "SELECT FKTCONCEPTNUMMER FROM FACTUUR WHERE FKTVERZAMELFAKTUURJN='J' AND FKTREFERENTIEOMSCHR='Verzamel een T3'");
		assertTrue(p, nr != null && p.contains(">" + nr + "<") && !p.contains(">000003162<"));
		assertEquals("2", one("FAKTNRDB", "SELECT COUNT(*) FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER=?", nr));
	}

	@Test
	public void j17SubmitForProcessing() throws Exception {
		draft("000003171", "Verwerken T3", 10000);
		Program.sql("FAKTNRDB", "UPDATE FACTUUR SET FKTSTATUSFACTUUR='G' WHERE FKTCONCEPTNUMMER='000003171'");
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003171", "verwerken"));
		Matcher m = Pattern.compile("<span>gebruikersID</span>\\s*</td><td><div class=\"input\"><input type=\"text\" name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		String[] row = sel(p, "Verwerken T3");
		p = b.post(row[0], row[1], "fktPeriode", "3", "fktBoekjaar", "2026", m.group(1), "T3", "action", button(p, "OK"));
		assertTrue(p, p.contains("<h1>Facturen in verwerking</h1>"));
		assertEquals("FAKUSER 03 2026", one("BILLING", "SELECT USERID || ' ' || PERIODE || ' ' || BOEKJAAR FROM INVOICEPROCESS WHERE CONCEPTFACTUURNUMMER=3171"));
	}

	@Test
	public void j20ShowInvoicePdf() throws Exception {
		draft("000003201", "PDF T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String[] row = sel(b.page, "000003201");
		String p = b.post(row[0], row[1], "action", "show-invoice-pdf");
		byte[] pdf = Program.download(b, "printwijze", "pdf-print-as-template", "action", button(p, "OK"));
		String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(pdf)).getTextFromPage(1);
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
		assertEquals("werkbon-t3.pdf /home/Billing/attachments 12", one("BILLING", "SELECT NAME || ' ' || PATH || ' ' || FILESIZE FROM INVOICEATTACHMENTS WHERE CONCEPTFACTUURNUMMER=3211"));
		assertEquals("werkbon 3211", new String(Files.readAllBytes(new File(System.getProperty("billing.data"), "ifs/home/Billing/attachments/werkbon-t3.pdf").toPath()), StandardCharsets.UTF_8));
		assertEquals("J", one("FAKTNRDB", "SELECT FKTINDICATIEBIJLAGE FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003211'"));
	}

	@Test
	public void j13AddressesAndClosingText() throws Exception {
		draft("000003131", "Adres T3", 10000);
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String p = b.post("action", b.rowButton(b.page, "000003131", "edit-invoice-closingtext"));
		Matcher m = Pattern.compile("<legend>edit-invoice-closingtext</legend><div><div class=\"input\"><textarea name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		p = b.post(m.group(1), "Betaling binnen 14 dagen T3", "action", "OK");
		assertEquals("Betaling binnen 14 dagen T3", one("FAKTNRDB", "SELECT SLUITTEKSTREGELTEKST FROM SLUITTEKSTREGEL WHERE FKTCONCEPTNUMMER='000003131'"));
		p = b.post("action", b.rowButton(p, "000003131", "show-invoice-address-data"));
		m = Pattern.compile("<span>naam1</span>\\s*</td><td><div class=\"input\"><input type=\"text\" name=\"([^\"]+)\"").matcher(p);
		assertTrue(p, m.find());
		p = Program.submit(b, p, m.group(1), "Jansen Filiaal T3", "action", button(p, "OK"));
		assertEquals("Jansen Filiaal T3|UTRECHT", one("FAKTNRDB", "SELECT FAKTUURADRESNAAM1 || '|' || FAKTUURADRESWOONPLAATS FROM NAWEXTEND WHERE FKTCONCEPTNUMMER='000003131'"));
		p = b.post("action", b.rowButton(p, "000003131", "show-company-address-data"));
		p = Program.submit(b, p, "nawRegel1", "Magazijn T3", "nawPostcode", "3511AB", "action", button(p, "OK"));
		assertEquals("G|Magazijn T3", one("FAKTNRDB", "SELECT NAWSOORTVG || '|' || NAWREGEL1 FROM NAW WHERE FKTCONCEPTNUMMER='000003131'"));
	}

	/** Collecting drafts of two debtors is refused by the host; a new draft may not take an existing concept number. */
	@Test
	public void draftRulesAndErrorPaths() throws Exception {
		draft("000003901", "Regel een T3", 10000);
		draft("000003902", "Regel twee T3", 10000);
		Program.sql("FAKTNRDB", "UPDATE FACTUUR SET FKTDEBITEURNUMMER='1002' WHERE FKTCONCEPTNUMMER='000003902'");
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		String[] r1 = sel(b.page, "000003901"), r2 = sel(b.page, "000003902");
		String p = Program.submit(b, b.page, r1[0], r1[1], r2[0], r2[1], "action", "collect-invoices");
		p = Program.submit(b, p, "action", button(p, "Ja"));
		assertTrue(p, p.contains("FKS0131") && p.contains(">000003901<") && p.contains(">000003902<"));
		// the refused drafts keep the collect flag "V" the screen set before the call: cleared so no later collect takes them
		Program.sql("FAKTNRDB", "UPDATE FACTUUR SET FKTGESELEKTEERDVRUN='' WHERE FKTCONCEPTNUMMER IN ('000003901', '000003902')");
		p = b.post("action", "button-add");
		p = Program.submit(b, p, "fktConceptNummer", "000003902", "fktDebiteurnummer", "1001", "fktBetalingskortPerct", "0", "fktPercentageGRekening", "0",
				"periodegroepCode", "MND", "standaardSluittxtCode", "STD", "action", "button-create");
		assertTrue(p, p.contains("msg-factuurnummer-bestaat-al"));
		assertEquals("1002", one("FAKTNRDB", "SELECT FKTDEBITEURNUMMER FROM FACTUUR WHERE FKTCONCEPTNUMMER='000003902'"));
	}
}
