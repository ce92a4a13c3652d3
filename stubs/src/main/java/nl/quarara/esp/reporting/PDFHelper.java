/*
 * Stand-in for the in-house reporting framework (not available here): makes PDFs from XHTML with
 * Flying Saucer and combines PDFs with iText 2.
 */
package nl.quarara.esp.reporting;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.pdf.ITextRenderer;

public class PDFHelper {

	/** CSS for the page number and count left in the XHTML as ${#page#} and ${#pages#}. */
	private static final String PAGE_STYLE = "<style type=\"text/css\">span.esp-page:before{content:counter(page)}"
			+ " span.esp-pages:before{content:counter(pages)}</style>";

	public static byte[] createPDFByteArrayfromXHTML(String xhtml) throws Exception {
		return createPDFByteArrayfromXHTML(xhtml, null);
	}

	/** Renders the XHTML document to PDF; the factory, when given, replaces the renderer's own. */
	public static byte[] createPDFByteArrayfromXHTML(String xhtml, ReplacedElementFactory replacedElementFactory) throws Exception {
		if (xhtml.contains("${#page#}") || xhtml.contains("${#pages#}")) {
			xhtml = xhtml.replace("${#page#}", "<span class=\"esp-page\"></span>").replace("${#pages#}", "<span class=\"esp-pages\"></span>");
			int head = xhtml.indexOf("</head>");
			if (head >= 0) xhtml = xhtml.substring(0, head) + PAGE_STYLE + xhtml.substring(head);
		}
		ITextRenderer renderer = new ITextRenderer();
		if (replacedElementFactory != null) {
			renderer.getSharedContext().setReplacedElementFactory(replacedElementFactory);
		}
		renderer.setDocumentFromString(xhtml);
		renderer.layout();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		renderer.createPDF(out);
		return out.toByteArray();
	}

	/** Stamps the image (a copy or draft mark) over every page, scaled to fit and centred. */
	public static byte[] addOverlayImageToPDF(byte[] pdf, byte[] image) throws Exception {
		PdfReader reader = new PdfReader(pdf);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper(reader, out);
		Image img = Image.getInstance(image);
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			Rectangle size = reader.getPageSize(page);
			float scale = Math.min(1f, Math.min(size.getWidth() / img.getWidth(), size.getHeight() / img.getHeight()));
			float w = img.getWidth() * scale, h = img.getHeight() * scale;
			img.scaleAbsolute(w, h);
			img.setAbsolutePosition(size.getLeft() + (size.getWidth() - w) / 2, size.getBottom() + (size.getHeight() - h) / 2);
			stamper.getOverContent(page).addImage(img);
		}
		stamper.close();
		return out.toByteArray();
	}

	/**
	 * Puts a page of the underlay PDF (writing paper) under every page: page n of the underlay
	 * under page n, its last page under the pages beyond; scaled to the page size.
	 */
	public static byte[] addUnderlayToPDF(byte[] pdf, byte[] underlayPdf) throws Exception {
		PdfReader reader = new PdfReader(pdf);
		PdfReader underlay = new PdfReader(underlayPdf);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper(reader, out);
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			int from = Math.min(page, underlay.getNumberOfPages());
			PdfImportedPage imported = stamper.getImportedPage(underlay, from);
			Rectangle size = reader.getPageSize(page), paper = underlay.getPageSize(from);
			PdfContentByte under = stamper.getUnderContent(page);
			under.addTemplate(imported, size.getWidth() / paper.getWidth(), 0, 0, size.getHeight() / paper.getHeight(), size.getLeft(), size.getBottom());
		}
		stamper.close();
		return out.toByteArray();
	}

	/** A PdfCopyFields that appends whole PDFs, one after the other, to the stream. */
	public static PdfCopyFields getNewPDFCopyFields(OutputStream out) throws Exception {
		return new PdfCopyFields(out);
	}
}
