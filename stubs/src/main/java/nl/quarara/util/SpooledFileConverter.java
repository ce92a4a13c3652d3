/*
 * Stand-in for the in-house SpooledFileConverter (not available here): joins PDF documents into one,
 * in order (iText).
 */
package nl.quarara.util;

import java.io.ByteArrayOutputStream;

import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfReader;

public class SpooledFileConverter {
    public static byte[] concatenatePdfs(byte[][] pdfs) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfCopyFields copy = new PdfCopyFields(out);
        for (byte[] pdf : pdfs) {
            copy.addDocument(new PdfReader(pdf));
        }
        copy.close();
        return out.toByteArray();
    }
}
