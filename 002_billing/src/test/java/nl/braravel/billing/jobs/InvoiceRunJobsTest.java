package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static nl.braravel.billing.servlet.Program.pdfText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import com.sun.net.httpserver.HttpServer;

import nl.braravel.billing.adapters.applicatiebeheer.IngisSettingsAdapter;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.servlet.Program;
import nl.braravel.billing.servlet.SmtpReceiver;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.suite.Suite;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The invoice run and what follows it (J18, J29-J34): the background processing of submitted
 * invoices, the process screen with its mail, print and upload tabs, and a historic invoice's
 * mail and regenerate actions. FAKUSER's own concept numbers 686xx; mail to a local SMTP receiver.
 */
public class InvoiceRunJobsTest {
	private static Program.Browser user;
	private static HttpServer server;
	/**
	 * Collects the bodies of all uploads to the local receiver, appended in order.
	 */
	private static final ByteArrayOutputStream posted = new ByteArrayOutputStream();
	/**
	 * Array of one so the handler lambda can store the last Authorization header.
	 */
	private static final String[] authorization = new String[1];

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		// the administrator opens the template screens once: the shipped invoice and mail templates are listed into their tables
		Program.Browser admin = Program.signOn("FAKADMIN", "ADMIN01");
		admin.post("action", "mnu-factuurtemplates");
		admin.post("action", "mnu-mailtemplates");
		user = Program.signOn("FAKUSER", "USER01");
		((Map<String, String>) Suite.getApplicationSettings("billing")).put("mailsender-default", "facturatie@example.org");
		((Map<String, String>) Suite.getApplicationSettings("billing")).put("reports-pdf-store-path", "/home/Billing/reports");
		// a local Ingis receiver, and the administration's sending settings and company data as their screens store them
		// (a draft to be sent to Ingis is approved only when they exist)
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/upload", exchange -> {
			authorization[0] = exchange.getRequestHeaders().getFirst("Authorization");
			try (InputStream body = exchange.getRequestBody()) {
				body.transferTo(posted);
			}
			// 200 with length -1 answers without a body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		String page = admin.post("action", admin.rowButton(admin.post("action", "mnu-companydata"), "00001", "Selecteren"));
		admin.post("action", "save", "companyName", "Demo Facturatie BV", "name1", "Demo Facturatie BV", "street", "Kade 1", "postalCode", "1234 AB",
				"city", "Delft", "eMailAddress", "facturatie@example.org");
		// the Ingis menu item sits behind the XML licence, which refuses: opened as the menu action to the adapter class
		admin.state().register(new Action("ingis", IngisSettingsAdapter.class));
		page = admin.post("action", admin.rowButton(admin.post("action", "ingis"), "00001", "Selecteren"));
		page = Program.submit(admin, page, "prodURL", "http://localhost:" + server.getAddress().getPort() + "/upload", "userNameProd", "ingis",
				"passwordProd", "secret", "bank1", "01", "action", "save");
		assertTrue(page, page.contains("hdr-selecteer-administratie"));
		// one run for all tests (the poller looks every 5 seconds): drafts made on the draft screen with the debtor's send
		// method (print), by e-mail, to print, to Ingis, and two that are gone before the run books them
		String[] nrs = {"000068601", "000068629", "000068630", "000068631", "000068632", "000068633", "000068634", "000068635", "000068636", "000068637"};
		// Index-aligned with nrs: "" is the debtor's method, E mail, P print, A Ingis.
		String[] methods = {"", "", "", "", "E", "P", "A", "E", "", ""};
		for (int i = 0; i < nrs.length; i++) draft(nrs[i], methods[i]);
		// 68630 gets an attachment uploaded on its attachments window
		((Map<String, String>) Suite.getApplicationSettings("billing")).put("invoice-attachments-path", "/home/Billing/attachments");
		((Map<String, String>) Suite.getApplicationSettings("billing")).put("invoice-attachments-enable-upload", "true");
		Program.Browser b = Program.signOn("FAKUSER", "USER01");
		page = b.post("action", b.rowButton(b.page, "000068630", "attachments..."));
		Matcher m = Pattern.compile("name=\"upload-new-attachment\"></div>\\s*</td><td><button type=\"submit\" name=\"action\" value=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		Program.upload(b, "upload-new-attachment", "werkbon-68630.txt", "werkbon 68630".getBytes(StandardCharsets.UTF_8), "action", m.group(1));
		// Both drafts are deleted after submitting. The poller's 5 s interval leaves the run to
		// find them gone.
		DraftInvoiceJobsTest.submit(nrs);
		for (String gone : new String[] {"000068631", "000068636"}) {
			Program.sql("FAKTNRDB", "DELETE FROM FACTUURREGEL WHERE FKTCONCEPTNUMMER = ?", gone);
			Program.sql("FAKTNRDB", "DELETE FROM FACTUUR WHERE FKTCONCEPTNUMMER = ?", gone);
		}
		// Waits for every process, failed ones included, so each test starts from finished runs.
		for (String nr : nrs) awaitProcessed(nr);
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/** A draft of 1 x 37,50 (VAT H) for debtor 1001 made on the draft screen, with this send method on it ("" = the debtor's). */
	private static void draft(String conceptnummer, String methode) throws Exception {
		DraftInvoiceJobsTest.draft(conceptnummer, "1001", "Run " + conceptnummer, 3750, "fktMethodeVerstuurd", methode);
	}

	private static InvoiceProcess awaitProcessed(String conceptnummer) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			InvoiceProcess ip = process(conceptnummer);
			// Returns on status 100, error or timeout, not failing itself. After 30 s the result
			// may be null or unfinished, and callers assert.
			if (ip != null && (ip.getStatus() == 100 || ip.getError()) || System.currentTimeMillis() > end) return ip;
			Thread.sleep(200);
		}
	}

	private static InvoiceProcess process(String conceptnummer) throws Exception {
		// Leading zeros dropped: "000068601" -> conceptfactuurnummer=68601.
		return Program.inSession(user, () -> (InvoiceProcess) InvoiceProcessManagerFactory.getInstance()
				.getFirstObject(QueryFactory.create("conceptfactuurnummer=" + Long.parseLong(conceptnummer))));
	}

	/** The booked invoice of this process, as the history table holds it now. */
	private static HistorieFactuurkop booked(InvoiceProcess ip) throws Exception {
		return Program.inSession(user, () -> {
			HistorieFactuurkopPK key = new HistorieFactuurkopPK();
			key.setAdmAdministratieNummer(ip.getAdministratie());
			// The history key holds the invoice number padded to nine digits.
			key.setHstFNummer(String.format("%09d", ip.getDefinitieffactuurnummer()));
			return HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(key);
		});
	}

	@Test
	public void j18BackgroundInvoiceProcessing() throws Exception {
		InvoiceProcess ip = process("000068601");
		assertEquals(ip.getOmschrijving(), 100, ip.getStatus());
		assertTrue(ip.getPDFCreated());
		HistorieFactuurkop hf = booked(ip);
		assertEquals(String.format("%09d", ip.getDefinitieffactuurnummer()), hf.getHstFNummer());
		assertEquals("000068601", hf.getHstFOorsprConceptnr().trim());
		String text = pdfText(Program.inSession(user, () -> HistorischeFactuurHelper.getPDFFromArchive(hf)));
		// 37,50 + 7,875 VAT (21 %) = 45,375, shown as 45,38.
		assertTrue(text, text.contains("Factuur " + ip.getDefinitieffactuurnummer()) && text.contains("Totaal: 45,38"));
		// the run's processed-invoices report on the IFS reports path
		File[] reports = new File(System.getProperty("billing.data"), "ifs/home/Billing/reports").listFiles((d, n) -> n.matches("Factuurregister .* VERKOOP \\d+\\.pdf"));
		text = pdfText(Files.readAllBytes(reports[0].toPath()));
		assertTrue(text, text.contains("Verslag verwerkte facturen") && text.contains("Jansen Installatietechniek BV UTRECHT 37,50 45,38"));
		// a later run's report lists that run's one invoice
		draft("000068639", "");
		DraftInvoiceJobsTest.submit("000068639");
		// The run number picks this run's report file and no earlier one.
		String run = " VERKOOP " + awaitProcessed("000068639").getRunnummer() + ".pdf";
		reports = new File(System.getProperty("billing.data"), "ifs/home/Billing/reports").listFiles((d, n) -> n.endsWith(run));
		text = pdfText(Files.readAllBytes(reports[0].toPath()));
		assertTrue(text, text.contains("Totaal 37,50 45,38"));
	}

	@Test
	public void j31MonitorAndManageInvoiceProcessing() throws Exception {
		// the submitted drafts that were gone before the run booked them: stopped with the host's message
		assertTrue(process("000068631").getError() && process("000068636").getError());
		// the system administrator sees every stopped process in one table and deletes one
		Program.Browser sys = Program.signOn("FAKSYSBEH", "SYSBEH01");
		String page = sys.post("action", "mnu-process");
		assertTrue(page, page.contains("<td>68636</td>"));
		Matcher row = Pattern.compile("name=\"(sel_[^\"]+)\" value=\"(\\d+)\">((?!</tr>).)*<td>68636</td>", Pattern.DOTALL).matcher(page);
		assertTrue(page, row.find());
		page = sys.post(row.group(1), row.group(2), "action", button(page, "delete"));
		page = sys.post("action", button(page, "Ja"));
		assertTrue(process("000068636") == null && process("000068631") != null);
		page = sys.post("action", button(page, "refresh"));
		assertFalse(page, page.contains("<td>68636</td>"));
		// a draft booked while the archive can't be written stops at 50; the archive is back before the retry
		File archive = new File(System.getProperty("billing.data"), "archive"), away = new File(archive.getPath() + "-away");
		// A plain file in place of the archive directory makes archiving fail. It is put back
		// before the retry.
		assertTrue(archive.renameTo(away) && archive.createNewFile());
		draft("000068638", "");
		DraftInvoiceJobsTest.submit("000068638");
		// 50 is where a draft booked but not archived stops.
		assertEquals(50, awaitProcessed("000068638").getStatus());
		assertTrue(archive.delete() && away.renameTo(archive));
		// the user sees the stopped process of his usage group, brings the draft back and retries
		page = user.post("action", "mnu-process");
		assertTrue(page, Pattern.compile("\\[error\\]</span></td><td>68631</td>((?!</tr>).)*<td>FKS0140</td>", Pattern.DOTALL).matcher(page).find());
		// 68631 is made again, since its draft was deleted, so the retry can book it.
		draft("000068631", "");
		page = user.post("action", button(page, "retry"));
		InvoiceProcess ip = awaitProcessed("000068631");
		assertEquals(ip.getOmschrijving(), 100, ip.getStatus());
		ip = awaitProcessed("000068638");
		assertEquals(ip.getOmschrijving(), 100, ip.getStatus());
		HistorieFactuurkop hf = booked(ip);
		assertTrue(pdfText(Program.inSession(user, () -> HistorischeFactuurHelper.getPDFFromArchive(hf))).contains("Factuur " + ip.getDefinitieffactuurnummer()));
		ip = process("000068631");
		assertEquals("FAKUSER", ip.getUserID());
		page = user.post("action", button(page, "refresh"));
		assertFalse(page, page.contains(">68631<"));
		page = user.post("action", button(page, "Te printen facturen"));
		// 68631 uses the debtor's method, which lands it on the print tab.
		assertTrue(page, page.contains("<td>68631</td>"));
	}

	@Test
	public void j32EmailProcessedInvoices() throws Exception {
		InvoiceProcess ip = process("000068632");
		String page = user.post("action", "mnu-process");
		page = user.post("action", button(page, "Te mailen facturen"));
		page = user.post("action", user.rowButton(page, "68632", "Selecteren"));
		page = user.post("printwijze", "pdf-print-as-template", "action", button(page, "OK"));
		MimeMessage message = send(page);
		assertEquals("Invoice " + ip.getDefinitieffactuurnummer(), message.getSubject());
		assertEquals("administratie@jansen.example", message.getAllRecipients()[0].toString());
		Multipart parts = (Multipart) message.getContent();
		// The PDF is taken to be the last body part of the mail.
		assertTrue(pdfText(parts.getBodyPart(parts.getCount() - 1).getInputStream().readAllBytes()).contains("Factuur " + ip.getDefinitieffactuurnummer()));
		assertTrue(process("000068632").getSent());
		assertEquals("J", booked(ip).getEFEMailVerstJNA());
		// the address typed is kept on the invoice and in its mail history
		assertEquals("administratie@jansen.example", booked(ip).getEFEmailAdresA().trim());
		assertEquals("administratie@jansen.example", Program.query("BILLING", "SELECT TOADDRESS FROM MAILHISTORY WHERE FACTUURNUMMER = ?", ip.getDefinitieffactuurnummer()).get(0).get(0));
		page = user.post("action", button(user.post("action", "mnu-process"), "Te mailen facturen"));
		assertFalse(page, page.contains("<td>68632</td>"));
	}

	@Test
	public void j33PrintProcessedInvoices() throws Exception {
		InvoiceProcess ip = process("000068633");
		String page = user.post("action", "mnu-process");
		page = user.post("action", button(page, "Te printen facturen"));
		byte[] pdf = Program.download(user, "action", user.rowButton(page, "68633", "print"));
		assertTrue(pdfText(pdf).contains("Factuur " + ip.getDefinitieffactuurnummer()));
		assertTrue(process("000068633").getPrinted());
	}

	@Test
	public void j29EmailHistoricInvoice() throws Exception {
		InvoiceProcess ip = process("000068629");
		String nummer = String.format("%09d", ip.getDefinitieffactuurnummer());
		String page = user.post("action", "mnu-historische-facturen");
		page = user.post("action", user.rowButton(page, nummer, "send-invoice-email"));
		MimeMessage message = send(page);
		assertEquals("Invoice " + ip.getDefinitieffactuurnummer(), message.getSubject());
		HistorieFactuurkop hf = booked(ip);
		assertEquals("J", hf.getEFEMailVerstJNA());
		assertEquals("administratie@jansen.example", hf.getEFEmailAdresA().trim());
		page = user.post("action", "mnu-historische-facturen");
		user.rowButton(page, nummer, "resend-invoice");
	}

	@Test
	public void j30RegenerateHistoricInvoicePdf() throws Exception {
		InvoiceProcess ip = process("000068630");
		java.sql.Timestamp before = ip.getEndTimeStamp();
		String page = user.post("action", "mnu-historische-facturen");
		page = user.post("action", user.rowButton(page, String.format("%09d", ip.getDefinitieffactuurnummer()), "Selecteren"));
		page = user.post("action", button(page, "regenerate-invoice-pdf"));
		// to be sent by e-mail from now on
		user.post("fktMethodeVerstuurd", "E", "action", button(page, "OK"));
		ip = awaitProcessed("000068630");
		assertEquals(ip.getOmschrijving(), 100, ip.getStatus());
		// A later end time shows the process ran again.
		assertTrue(ip.getEndTimeStamp().after(before));
		assertEquals("E", ip.getMethodeVersturen());
		HistorieFactuurkop hf = booked(ip);
		assertTrue(pdfText(Program.inSession(user, () -> HistorischeFactuurHelper.getPDFFromArchive(hf))).contains("Factuur " + ip.getDefinitieffactuurnummer()));
		page = user.post("action", button(user.post("action", "mnu-process"), "Te mailen facturen"));
		assertTrue(page, page.contains("<td>68630</td>"));
		// its attachment is archived with it again, once
		assertEquals(2, Program.inSession(user, () -> HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(hf.getHstFNummer(), false, false)).size());
		// a mailed invoice regenerated stays mailed, to the address it went to
		InvoiceProcess mailed = process("000068637");
		String nummer = String.format("%09d", mailed.getDefinitieffactuurnummer());
		send(user.post("action", user.rowButton(user.post("action", "mnu-historische-facturen"), nummer, "send-invoice-email")));
		page = user.post("action", user.rowButton(user.post("action", "mnu-historische-facturen"), nummer, "Selecteren"));
		page = user.post("action", button(page, "regenerate-invoice-pdf"));
		user.post("action", button(page, "OK"));
		assertEquals(100, awaitProcessed("000068637").getStatus());
		assertEquals("J administratie@jansen.example", booked(mailed).getEFEMailVerstJNA() + " " + booked(mailed).getEFEmailAdresA().trim());
	}

	@Test
	public void j34UploadProcessedInvoicesToIngis() throws Exception {
		InvoiceProcess ip = process("000068634");
		String page = user.post("action", "mnu-process");
		page = user.post("action", button(page, "Te versturen naar Anachron"));
		page = user.post("action", user.rowButton(page, "68634", "send-invoice-anachron"));
		assertTrue(process("000068634").getSent());
		String sent = page;
		page = user.post("action", button(page, "refresh"));
		// The sent message may show on the send page or after refresh, so both are searched.
		assertTrue(sent + page, (sent + page).contains("tmp-invoice-sent-anachron: " + ip.getDefinitieffactuurnummer()) && !page.contains("<td>68634</td>"));
		String body = new String(posted.toByteArray(), StandardCharsets.ISO_8859_1);
		// Header the receiver recorded, from the user name and password saved on the Ingis screen.
		assertEquals("Basic aW5naXM6c2VjcmV0", authorization[0]);
		assertTrue(body, body.contains("<invoice") && body.contains("number=\"" + ip.getDefinitieffactuurnummer() + "\"")
				&& body.contains("<sender>") && body.contains("Demo Facturatie BV") && body.contains("%PDF"));
	}

	@Test
	public void anUnsentMailRowNeedsAnAddressAndIsDeletedOnlyAfterConfirming() throws Exception {
		String page = user.post("action", button(user.post("action", "mnu-process"), "Te mailen facturen"));
		page = user.post("action", user.rowButton(page, "68635", "send-invoice-email"));
		page = user.post("printwijze", "pdf-print-as-template", "action", button(page, "OK"));
		// An empty To is refused and the invoice stays unsent.
		page = user.post("to", "", "action", button(page, "send"));
		assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: to"));
		assertFalse(process("000068635").getSent());
		page = user.post("action", button(page, "close"));
		Matcher row = Pattern.compile("name=\"(sel_[^\"]+)\" value=\"(\\d+)\">((?!</tr>).)*<td>68635</td>", Pattern.DOTALL).matcher(page);
		assertTrue(page, row.find());
		page = user.post(row.group(1), row.group(2), "action", button(page, "delete"));
		// Deleting an unsent row first asks to confirm; the process is still there.
		assertTrue(page, page.contains("msg-confirm-delete-invoiceprocess-not-sent") && !page.contains(": false") && process("000068635") != null);
		page = user.post("action", button(page, "Ja"));
		assertTrue(process("000068635") == null);
		page = user.post("action", button(page, "refresh"));
		assertFalse(page, page.contains("<td>68635</td>"));
	}

	/** Sends the e-mail window on this page, To filled in, to a local SMTP receiver; the message it got. */
	private static MimeMessage send(String page) throws Exception {
		// The receiver is open before the send so it catches the mail, and it closes afterwards.
		try (SmtpReceiver smtp = new SmtpReceiver()) {
			user.post("to", "administratie@jansen.example", "action", button(page, "send"));
			// ISO_8859_1 turns each char of the received text back into one byte.
			return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(smtp.messages.get(0).getBytes(StandardCharsets.ISO_8859_1)));
		}
	}
}
