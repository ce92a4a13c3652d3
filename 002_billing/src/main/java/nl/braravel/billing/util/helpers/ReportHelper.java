/*
 * Turns a collection of bookings into a PDF report and stores it as a file. A report data source
 * wraps the bookings, XHTMLMerger fills an HTML template with it, the merged markup gets
 * alternating row classes, and BillingPDFHelper renders it to PDF bytes. The two public methods
 * differ only in data source and template, then write the bytes through Filehelper under a
 * generated file name.
 */
package nl.braravel.billing.util.helpers;

import java.io.File;
import java.util.Collection;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.util.datasources.BoekingDataSource;
import nl.braravel.billing.util.datasources.VerslagVerwerkteFacturenDataSource;
import nl.quarara.esp.reporting.XHTMLMerger;
import nl.quarara.jeelog.Log;

public class ReportHelper {

    public static void createAndWriteBookingReport(BillingConnection billingConnection, Collection boekingen, String path, String factuurNummerOfRunnummer, String gebruiksgroep) throws Exception {
        byte[] pdfReport = getBookingReport(billingConnection, boekingen);
        // A leading "#" is dropped from the group code so that "#ABC" appears in the file name as
        // "ABC".
        if (gebruiksgroep.startsWith("#")) {
            gebruiksgroep = gebruiksgroep.substring(1);
        }
        // Both report kinds use the same name pattern, so two reports for the same day, group and
        // number map to one path.
        String pdfFileName = "Factuurregister " + Formathelper.getToday() + " " + gebruiksgroep + " " + factuurNummerOfRunnummer + ".pdf";
        Filehelper.writeIFSFile(billingConnection, path + "/" + pdfFileName, pdfReport);
    }

    public static void createAndWriteProcessedInvoicesReport(BillingConnection billingConnection, Collection boekingen, long runnr, String path, String factuurNummerOfRunnummer, String gebruiksgroep) throws Exception {
        byte[] pdfReport = getProcessedInvoicesReport(billingConnection, boekingen, runnr);
        if (gebruiksgroep.startsWith("#")) {
            gebruiksgroep = gebruiksgroep.substring(1);
        }
        String pdfFileName = "Factuurregister " + Formathelper.getToday() + " " + gebruiksgroep + " " + factuurNummerOfRunnummer + ".pdf";
        Filehelper.writeIFSFile(billingConnection, path + "/" + pdfFileName, pdfReport);
    }

    private static byte[] getBookingReport(BillingConnection conn, Collection boekingen) throws Exception {
        BoekingDataSource ds = new BoekingDataSource(boekingen);
        ds.setConnection(conn);
        StringBuffer template = Filehelper.getFileContentsAsStringBuffer(BillingPathHelper.getReportTemplatesPath() + File.separator + "verslagboeking-template.html");
        XHTMLMerger xhtmlMerger = new XHTMLMerger();
        String output = xhtmlMerger.process(ds, template.toString());

        // Striping runs on the merged markup, after the template is filled, because the rows exist
        // only then.
        StringBuffer buffer = createZebraOutputBuffer(output);

        byte[] pdfReport = BillingPDFHelper.createPDFByteArrayfromXHTML(buffer.toString(), BillingPDFHelper.getReplacedElementFactory());
        if (Log.debug()) {
            Log.debug(buffer.toString());
        }
        return pdfReport;
    }

    private static byte[] getProcessedInvoicesReport(BillingConnection conn, Collection boekingen, long runnr) throws Exception {
        VerslagVerwerkteFacturenDataSource ds = new VerslagVerwerkteFacturenDataSource(conn, boekingen, runnr);
        ds.setConnection(conn);
        StringBuffer template = Filehelper.getFileContentsAsStringBuffer(BillingPathHelper.getReportTemplatesPath() + File.separator + "verslagverwerktefacturen-template.html");
        XHTMLMerger xhtmlMerger = new XHTMLMerger();
        String output = xhtmlMerger.process(ds, template.toString());

        StringBuffer buffer = createZebraOutputBuffer(output);

        byte[] pdfReport = BillingPDFHelper.createPDFByteArrayfromXHTML(buffer.toString(), BillingPDFHelper.getReplacedElementFactory());
        if (Log.debug()) {
            Log.debug(buffer.toString());
        }
        return pdfReport;
    }

    /**
     * Appends "-even" to every second "tablerow" after the "page" marker.
     */
    private static StringBuffer createZebraOutputBuffer(String output) {
        StringBuffer buffer = new StringBuffer(output);
        int x = 0;
        int y = 0;
        int z = 0;

        // Only rows found after the "page" marker are counted; if the marker is absent, y is -1
        // and indexOf searches from the start.
        y = buffer.indexOf("\"page\"", 0);

        while (x > -1) {
            x = buffer.indexOf("tablerow", y);
            // A row is counted only when found past the last position; when no row is left, x is
            // -1 and the loop ends.
            if (x > y) {
                z++;
                if (z%2 == 0) {
                    // The text is inserted right after the 8-character word, so with three rows
                    // only the second becomes "tablerow-even".
                    buffer.insert(x + 8, "-even");
                }
                // The next search starts after this word, which also skips any inserted "-even".
                y = x + 8;
            }
        }
        return buffer;
    }
}
