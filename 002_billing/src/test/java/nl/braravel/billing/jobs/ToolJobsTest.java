package nl.braravel.billing.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400JDBCDriver;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.braravel.billing.dbmanager.BillingDBManager;
import nl.braravel.billing.reporting.DocumentTester;
import nl.braravel.billing.servlet.Program;
import nl.braravel.billing.servlet.XHTMLtoPDFServlet;
import nl.braravel.fak.APIGeneratorFAKFMS;

import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.Test;

/**
 * The servlet and command-line tools (J59-J65). Tools whose main ends with System.exit, or that
 * find their folders by walking up to WEB-INF, run in a JVM of their own: on this test run's class
 * path, with the project classes seen under a WEB-INF/classes folder, and a data folder of their
 * own for the stand-in host.
 */
public class ToolJobsTest {
	/**
	 * Every tool run shares this folder. Its data subfolder is passed to each child JVM as
	 * billing.data, so a test's booked invoices and the tool it starts meet in the same files.
	 */
	private static final File WORK = new File("target/tool-jobs").getAbsoluteFile();

	@Test
	public void j59XhtmlToPdfServlet() throws Exception {
		File dir = fresh("j59");
		// the servlet reads C:\pdfTest\<name>.html and C:\pdfTest\overlay-header.pdf: here relative file names in its folder
		Files.write(new File(dir, "C:\\pdfTest\\sample.html").toPath(),
				"<html><body><p>Sample invoice text</p></body></html>".getBytes(StandardCharsets.UTF_8));
		// A one-page PDF built in memory. The last assertion finds it again as an XObject on the
		// response's last page.
		ByteArrayOutputStream overlay = new ByteArrayOutputStream();
		Document d = new Document();
		PdfWriter.getInstance(d, overlay);
		d.open();
		d.add(new Paragraph("Overlay header"));
		d.close();
		Files.write(new File(dir, "C:\\pdfTest\\overlay-header.pdf").toPath(), overlay.toByteArray());
		// The file name parameter carries a path before the name. The assertions expect only
		// "sample" to be used, both for the HTML read and for the attachment name.
		String out = java(dir, webInfClasses(dir, "nl/braravel/billing/connection/BillingConnectionHelper.class"), ServletGet.class.getName(), "../sub/sample", "response.pdf");
		assertTrue(out, out.contains("attachment;filename=\"sample ") && out.contains("exit 0"));
		PdfReader pdf = new PdfReader(Files.readAllBytes(new File(dir, "response.pdf").toPath()));
		int last = pdf.getNumberOfPages();
		assertTrue(new PdfTextExtractor(pdf).getTextFromPage(1).contains("Sample invoice text"));
		// The overlay is looked for as an XObject in the last page's resources; its text is not
		// checked.
		assertNotNull("overlay stamped on the last page", pdf.getPageN(last).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT));
	}

	@Test
	public void j60GenerateApiLayerFromPcml() throws Exception {
		File dir = fresh("j60");
		File pcmls = new File(dir, "pcml");
		pcmls.mkdirs();
		Files.write(new File(pcmls, "fktstxfr.pcml").toPath(), ("<pcml version=\"4.0\">\n"
				+ "  <!-- created: FKTSTXFR, Test debiteur -->\n"
				+ "  <program name=\"FKTSTXFR\" path=\"/QSYS.LIB/%LIBL%.LIB/FKTSTXFR.PGM\">\n"
				+ "    <data name=\"P1AACD\" type=\"char\" length=\"5\" usage=\"input\"/>\n"
				+ "    <data name=\"P1DEBN\" type=\"char\" length=\"9\" usage=\"input\"/>\n"
				+ "    <data name=\"P0RTN\" type=\"char\" length=\"7\" usage=\"output\"/>\n"
				+ "  </program>\n</pcml>\n").getBytes(StandardCharsets.UTF_8));
		// the program's RPG source on the stand-in development host (its field dictionary is in the host's model library)
		File member = new File(WORK, "data/ifs/QSYS.LIB/FAKOW1401.LIB/QRPGLESRC.FILE/FKTSTXFR.MBR");
		member.getParentFile().mkdirs();
		// Fixed-column C specifications: an entry parameter list whose PARM takes P1DEBN, the PCML
		// field the adapter must name DebiteurNummer.
		Files.write(member.toPath(), Arrays.asList("     H* FKTSTXFR", rpg("*ENTRY", "PLIST", ""), rpg("P1DBNR", "PARM", "P1DEBN")));
		// as in the developer's project, the generated sources are on the class path (the PCML is serialised from there)
		File src = new File(dir, "src-FAKFMS");
		src.mkdirs();
		String out = java(dir, src.getPath(), LocalAPIGenerator.class.getName(), dir.getPath(), pcmls.getPath(), "t5dev");
		assertTrue(out, out.endsWith("exit 0"));
		String adapter = read(new File(src, "nl/braravel/fak/api/as400/adapter/FktstxfrAdapter.java"));
		assertTrue(adapter, adapter.contains("AdministratieNummer") && adapter.contains("DebiteurNummer") && adapter.contains("ReturnCode"));
		assertTrue(read(new File(src, "nl/braravel/fak/api/as400/adapter/pcml/fktstxfr.pcml")).contains("name=\"DebiteurNummer\""));
		// A non-empty .ser file shows that the PCML was serialised from the class path, not only
		// copied.
		assertTrue(new File(src, "nl/braravel/fak/api/as400/adapter/pcml/fktstxfr.pcml.ser").length() > 0);
	}

	@Test
	public void j61GeneratePersistenceClasses() throws Exception {
		File dir = fresh("j61");
		new File(dir, "src/language-support").mkdirs();
		Files.write(new File(dir, "src/language-support/Texts.properties").toPath(), "msg-ok=OK\n".getBytes(StandardCharsets.ISO_8859_1));
		// the billing tables on the generator's host (localhost), as the program's database set-up makes them
		String data = System.getProperty("billing.data");
		// Switched so that the database set-up writes its tables under WORK/data, the folder
		// java() passes to the generator's JVM; put back in the finally block.
		System.setProperty("billing.data", new File(WORK, "data").getPath());
		try {
			DBData billing = new DBData("billing", null, "com.ibm.as400.access.AS400JDBCDriver", "jdbc:as400:localhost;libraries=BILLING", "BILLING", "", "", true, true);
			DBPersistenceManager.setDefaultDataBase(billing);
			new BillingDBManager().init(DBConnectionPool.getInstance(billing));
			// closed, so the generator's JVM can open that host database
			DBConnectionPool.disconnectAllPools();
			try (Connection c = new AS400JDBCDriver().connect("jdbc:as400:localhost", new Properties()); Statement st = c.createStatement()) {
				// Closes the host database, so its files are free before the generator's JVM opens
				// them.
				st.execute("SHUTDOWN");
			}
		} finally {
			System.setProperty("billing.data", data);
		}
		String out = java(dir, webInfClasses(dir, "nl/braravel/CodeGenerator.class"), "nl.braravel.billing.CodeGeneratorBilling");
		// the model holds a business object per billing table, with its columns; the framework's class generator is not stood in for
		assertTrue(out, new File(dir, "model/billing.xml").exists());
		String model = read(new File(dir, "model/billing.xml"));
		// A split yields one part more than there are separators, so 18 parts means 17
		// BusinessObject elements.
		assertTrue(model, model.contains("package=\"nl.braravel.billing.db\"") && model.split("<BusinessObject ").length == 18
				&& model.matches("(?s).*<BusinessObject name=\"Routetabel\"[^>]*table=\"ROUTETABEL\".*column=\"ROUTEOMSCHRIJVING\".*"));
		// the model's text keys are added to the texts
		String texts = read(new File(dir, "src/language-support/Texts.properties"));
		// The key keeps the column name with its first letter lower-cased. The leading "\n" makes
		// sure the key starts a line in the texts.
		assertTrue(texts, model.contains("textkey_short=\"rOUTEOMSCHRIJVING-short\"") && texts.contains("\nrOUTEOMSCHRIJVING-short="));
	}

	@Test
	public void j62DumpIngisXml() throws Exception {
		File dir = fresh("j62");
		// Booked before the tool starts, because the tool's JVM opens the same H2 file under
		// data/host.
		bookInvoice("db.example", "FAKTBI1B", "ALBRR", "000005069");
		String out = java(dir, null, "nl.braravel.billing.util.helpers.IngisHelper");
		// The stored number "000005069" must come out as "5069", with the leading zeros dropped.
		assertTrue(out, out.contains("number=\"5069\"") && out.contains("date=\"2026-03-15\"") && out.contains("dueDate=\"2026-04-14\"") && out.contains("exit 0"));
	}

	@Test
	public void j63DumpBillingXml() throws Exception {
		File dir = fresh("j63");
		bookInvoice("dbhost.example", "FKFTRVHB", "005", "200000310");
		String out = java(dir, null, "nl.braravel.billing.util.helpers.BillingXMLHelper");
		assertTrue(out, out.contains("<factuurkop>") && out.contains("<hstFNummer>200000310</hstFNummer>")
				&& out.contains("<hstRRglNummer>001</hstRRglNummer>") && out.contains("exit 0"));
	}

	@Test
	public void j65RenderSampleLayoutDocument() throws Exception {
		File dir = fresh("j65");
		String out = java(dir, null, DocumentTester.class.getName());
		// the PDF is written to C:\Temp\<millis>.pdf (a relative file name here); opening it with rundll32 fails off Windows
		assertTrue(out, out.contains("<html") && out.contains("kindje") && out.contains("rundll32"));
		// Off Windows the backslashes are ordinary characters, so the whole path is one file name
		// directly in dir.
		File[] pdfs = dir.listFiles((f, n) -> n.startsWith("C:\\Temp\\") && n.endsWith(".pdf"));
		assertEquals(1, pdfs.length);
		PdfReader pdf = new PdfReader(Files.readAllBytes(pdfs[0].toPath()));
		assertTrue(new PdfTextExtractor(pdf).getTextFromPage(1).contains("footer"));
	}

	/** APIGeneratorFAKFMS with this machine's settings: the stand-in development host, a local PCML folder and output root. */
	public static class LocalAPIGenerator extends APIGeneratorFAKFMS {
		LocalAPIGenerator(File root, File pcmlFolder, String system) {
			projectRootPath = root.getPath();
			developmentSystemPcmlFolder = pcmlFolder.getPath() + "/";
			developmentSystem = system;
			developmentUserProfile = "FAKSYSBEH";
			developmentUserProfilePassword = "SYSBEH01";
		}

		/**
		 * Public and static, so a child JVM can start it by class name.
		 */
		public static void main(String[] args) throws Exception {
			new LocalAPIGenerator(new File(args[0]), new File(args[1]), args[2]).generate();
		}
	}

	/** Sends a GET with fileName=args[0] to the XHTML to PDF servlet, writes the body to args[1], prints the headers. */
	public static class ServletGet {
		public static void main(String[] args) throws Exception {
			// Bytes are written one at a time. An exception from service leaves main, so the JVM
			// ends with a non-zero exit code and the test's "exit 0" check fails.
			FileOutputStream body = new FileOutputStream(args[1]);
			// Only getMethod and getParameter("fileName") are answered. Any other call gets null,
			// which throws a NullPointerException for a method with a primitive return type.
			HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(ServletGet.class.getClassLoader(),
					new Class[] {HttpServletRequest.class}, (o, m, a) -> "getMethod".equals(m.getName()) ? "GET"
							: "getParameter".equals(m.getName()) && "fileName".equals(a[0]) ? args[0] : null);
			HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(ServletGet.class.getClassLoader(),
					new Class[] {HttpServletResponse.class}, (o, m, a) -> {
						if ("getOutputStream".equals(m.getName())) return new ServletOutputStream() {
							public void write(int b) throws IOException {
								body.write(b);
							}
						};
						// Each setter's arguments are printed as an array, e.g.
						// setHeader("Content-Disposition", "attachment;...") prints
						// "[Content-Disposition, attachment;...]", the text the test searches for.
						if (m.getName().startsWith("set")) System.out.println(Arrays.toString(a));
						return null;
					});
			new XHTMLtoPDFServlet().service(req, resp);
			body.close();
		}
	}

	/** A historic invoice with one line, booked in this library of the stand-in host (the tables of a FAK data library). */
	private static void bookInvoice(String system, String library, String administratie, String nummer) throws Exception {
		String script = new String(AS400JDBCDriver.class.getResourceAsStream("/host/verzorgingsgebied.sql").readAllBytes(), StandardCharsets.UTF_8);
		new File(WORK, "data/host").mkdirs();
		// The host name becomes the H2 file name, data/host/<system>, shared with the tool's JVM.
		try (Connection c = DriverManager.getConnection("jdbc:h2:file:" + new File(WORK, "data/host/" + system) + ";MODE=DB2", "sa", "");
				Statement s = c.createStatement()) {
			// Dropped and made again, so a rerun still holds exactly one invoice with one line.
			s.execute("DROP SCHEMA IF EXISTS " + library + " CASCADE");
			s.execute("CREATE SCHEMA " + library);
			s.execute("SET SCHEMA " + library);
			// Comment lines are removed first, so a CREATE TABLE after a comment still starts its
			// statement. Statements split at a ';' that ends a line, and only table creations run.
			for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\\s*\n"))
				if (statement.trim().startsWith("CREATE TABLE")) s.execute(statement);
			try (PreparedStatement ps = c.prepareStatement(
					"INSERT INTO HISTORIEFACTUURKOP (ADMADMINISTRATIENUMMER, HSTFNUMMER, HSTFDATUM, HSTFVERVALDATUM, HSTFVALUTA) VALUES (?, ?, 1260315, 1260414, 'EUR')")) {
				ps.setString(1, administratie);
				ps.setString(2, nummer);
				ps.executeUpdate();
			}
			try (PreparedStatement ps = c.prepareStatement(
					"INSERT INTO HISTORIEFACTUURREGEL (ADMADMINISTRATIENUMMER, HSTFNUMMER, HSTRRGLNUMMER, HSTRAANTAL, HSTRBEDRAG) VALUES (?, ?, '001', 2, 12500)")) {
				ps.setString(1, administratie);
				ps.setString(2, nummer);
				ps.executeUpdate();
			}
			// Closes the H2 file, so the tool's JVM can open it.
			s.execute("SHUTDOWN");
		}
	}

	/** A C specification of RPG source (fixed columns). */
	private static String rpg(String factor1, String operation, String result) {
		// Columns 1-5 blank, C in 6, 7-11 blank, factor 1 in 12-25, operation in 26-35, factor 2
		// in 36-49, result in 50-63. A value longer than its width is not cut off and shifts every
		// later column.
		return String.format("     C%5s%-14s%-10s%-14s%-14s", "", factor1, operation, "", result);
	}

	/**
	 * A folder WebRoot/WEB-INF/classes under dir holding a copy of the class that finds its folders from its own
	 * location (the project root above WEB-INF); put first on the class path, that class loads from there.
	 */
	private static String webInfClasses(File dir, String classFile) throws Exception {
		File classes = new File(dir, "WebRoot/WEB-INF/classes");
		new File(classes, classFile).getParentFile().mkdirs();
		// Files.copy refuses an existing target. fresh() empties dir, so each test copies once.
		Files.copy(XHTMLtoPDFServlet.class.getClassLoader().getResourceAsStream(classFile), new File(classes, classFile).toPath());
		return classes.getPath();
	}

	/** Runs a class's main in a JVM of its own in dir, with the stand-in host's data in target/tool-jobs/data; its output and exit code. */
	private static String java(File dir, String firstClassPath, String main, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dbilling.data=" + new File(WORK, "data"), "-cp",
				(firstClassPath == null ? "" : firstClassPath + File.pathSeparator) + classPath(), main));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		// All output is read before waiting, so the child cannot block on a full pipe. The read
		// ends when the child closes its output.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(out, p.waitFor(60, TimeUnit.SECONDS));
		// "exit N" is always the last line; the tests look for "exit 0" in it.
		return out + "\nexit " + p.exitValue();
	}

	/** This run's class path with absolute entries. */
	private static String classPath() {
		StringBuilder b = new StringBuilder();
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
			b.append(b.length() == 0 ? "" : File.pathSeparator).append(new File(e).getAbsolutePath());
		return b.toString();
	}

	private static File fresh(String name) {
		File dir = new File(WORK, name);
		Program.delete(dir);
		dir.mkdirs();
		return dir;
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
