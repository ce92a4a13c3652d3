package nl.braravel.billing.util.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;

import nl.braravel.billing.BillingDBData;
import nl.braravel.billing.SignedOnSession;
import nl.braravel.billing.servlet.SmtpReceiver;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurTemplateConnector;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.db.CompanyDataManagerFactory;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.IngisSettingsDataBean;
import nl.braravel.billing.db.IngisSettingsManagerFactory;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.PersistenceMetaDataSet;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.dbdata.FAKDBData;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.mail.Attachment;
import nl.quarara.mail.MailHelper;
import nl.quarara.vegas.suite.Suite;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 8: a booked invoice rendered to PDF with the shipped default invoice template as the invoice
 * run does it, mailed with its PDF to a local SMTP receiver, and uploaded with its XML to a local
 * HTTP receiver.
 */
public class InvoiceOutputTest {
    private static HistorieFactuurkop historie;
    private static byte[] pdf;

    @BeforeClass
    public static void bookedInvoiceAndItsPdf() throws Exception {
        SignedOnSession.freshHost();
        DBData billing = new BillingDBData("billing", FAKDBData.DRIVER, "jdbc:as400:" + SignedOnSession.SYSTEM
                + ";libraries=I68BILLING", "I68BILLING", "BILLING", "", true, true);
        DBPersistenceManager.setDefaultDataBase(billing);
        new DBManager() {
            public PersistenceMetaData[] getPersistenceMetaDataArray() {
                return PersistenceMetaDataSet.getArray();
            }

            protected boolean skipConversion(DBConnectionPool p) {
                return true;
            }

            protected String getNewDataBaseVersion() {
                return "";
            }
        }.init(DBConnectionPool.getInstance(billing));
        // the shipped default template, stored as the template screen lists it (index 0); usage
        // group VERKOOP prints with template 0
        FactuurTemplateDataBean template = new FactuurTemplateDataBean();
        template.setIndex(0);
        template.setNaam("FAK_standaardlayout1");
        template.setTemplate(new String(Files.readAllBytes(new File("src/main/webapp/templates/factuur/FAK_standaardlayout1/invoice-template.html").toPath()), StandardCharsets.UTF_8));
        FactuurTemplateConnector.getInstance().create(template);

        SignedOnSession.signOn("FAKUSER", "USER01");
        SignedOnSession.loginFAK();
        Factuur factuur = SignedOnSession.draft("000068101");
        SignedOnSession.line(factuur);
        ApiHelper.afsluitenEnUpdatenFactuur(factuur);
        historie = SignedOnSession.book(factuur);

        BillingConnection connection = BillingConnectionHelper.getAS400Connection();
        InvoiceProcessDataBean bean = new InvoiceProcessDataBean();
        bean.setObject(historie);
        bean.setTplIndex(-1);
        bean.setBpIndex(-1);
        bean.setDefinitieffactuurnummer(Long.parseLong(historie.getHstFNummer()));
        InvoiceProcess ip = SignedOnSession.process(bean);
        pdf = BillingPDFHelper.createPDFByteArrayFromXHTML(connection, ip, BillingPDFHelper.getXHTMLForInvoicePDF(connection, ip));
    }

    @AfterClass
    public static void unbind() {
        ESPSessionContext.setSession(null);
    }

    @Test
    public void pdfHoldsInvoiceNumberDebtorAndTotal() throws Exception {
        PdfReader reader = new PdfReader(pdf);
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text, text.contains("Factuur " + Long.parseLong(historie.getHstFNummer())));
        assertTrue(text, text.contains("Jansen Installatietechniek BV"));
        assertTrue(text, text.contains("Totaal: 45,38"));
    }

    @Test
    public void invoiceMailArrivesWithItsPdf() throws Exception {
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            Suite.getSettings().set("mail.smtpHost", "localhost");
            Suite.getSettings().set("mail.smtpPort", String.valueOf(smtp.getPort()));
            new MailHelper().sendMessage("facturatie@example.org", "administratie@jansen.example", null, null,
                    HistorischeFactuurHelper.getMailSubject(historie), BillingEmailHelper.getMailBodyText(historie, "Facturatie"),
                    new Attachment[] {new Attachment("factuur.pdf", "application/pdf", pdf)}, null, false);

            MimeMessage message = new MimeMessage(Session.getInstance(new Properties()),
                    new ByteArrayInputStream(smtp.messages.get(0).getBytes(StandardCharsets.ISO_8859_1)));
            assertTrue(message.getSubject(), message.getSubject().endsWith(" " + Long.parseLong(historie.getHstFNummer())));
            Multipart parts = (Multipart) message.getContent();
            Part attachment = parts.getBodyPart(parts.getCount() - 1);
            assertEquals("factuur.pdf", attachment.getFileName());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            attachment.getDataHandler().writeTo(bytes);
            assertEquals(1, new PdfReader(bytes.toByteArray()).getNumberOfPages());
            assertTrue(((String) parts.getBodyPart(0).getContent()).contains("factuur " + historie.getHstFNummer()));
        }
    }

    @Test
    public void xmlUploadIsPostedToTheIngisUrl() throws Exception {
        final ByteArrayOutputStream posted = new ByteArrayOutputStream();
        final String[] authorization = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/upload", exchange -> {
            authorization[0] = exchange.getRequestHeaders().getFirst("Authorization");
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(posted);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            IngisSettingsDataBean settings = new IngisSettingsDataBean();
            settings.setDataOmgeving("NRD");
            settings.setAdministratie(historie.getAdmAdministratieNummer());
            settings.setTestURL("http://localhost:" + server.getAddress().getPort() + "/upload");
            settings.setBank1("01");
            settings.setUserNameTest("ingis");
            settings.setPasswordTest("secret");
            IngisSettingsManagerFactory.getInstance().create(settings);
            CompanyDataDataBean company = new CompanyDataDataBean();
            company.setAdministratie(historie.getAdmAdministratieNummer());
            company.setCompanyName("Demo Facturatie BV");
            CompanyDataManagerFactory.getInstance().create(company);

            IngisHelper ingis = new IngisHelper(historie.getAdmAdministratieNummer());
            // the invoice header XML: the full document is checked against the Ingis schema, which is not in the tree
            byte[] xml = XMLHelper.getXMLAsString(IngisHelper.getXMLDocument(historie)).getBytes(StandardCharsets.UTF_8);
            assertTrue(ingis.upload(historie.getAdmAdministratieNummer(), historie.getHstFNummer(), pdf, xml, true));
        } finally {
            server.stop(0);
        }
        String body = new String(posted.toByteArray(), StandardCharsets.ISO_8859_1);
        assertEquals("Basic aW5naXM6c2VjcmV0", authorization[0]);
        assertTrue(body, body.contains("<invoice") && body.contains("number=\"" + Long.parseLong(historie.getHstFNummer()) + "\"") && body.contains("%PDF"));
    }
}
