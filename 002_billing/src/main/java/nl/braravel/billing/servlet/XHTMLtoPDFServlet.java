package nl.braravel.billing.servlet;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;

import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xml.sax.SAXException;

/**
 * HttpServlet implementation that renders an XHTML file to PDF and returns it as a download.
 * 
 */
public class XHTMLtoPDFServlet extends HttpServlet {
	private static final long serialVersionUID = 3504694313254688613L;
	
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    handleRequest(request, response, "GET");
    }

    /**
     * Stamps page 1 of the overlay, scaled to fit and centered, onto the first page of the PDF.
     * Both inputs must have at least one page.
     */
    public static byte[] addOverlayToFirstPageOfPDF(byte[] pdf,byte[] pdfOverlay) throws Exception {
        
		PdfReader reader = new PdfReader(pdf);
		PdfReader readerUnderlay = new PdfReader(pdfOverlay);
		
		Rectangle mark_page_size = readerUnderlay.getPageSize(1);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();    
		PdfStamper stamp = new PdfStamper(reader,byteArrayOutputStream);
		stamp.setFullCompression();
		
		int pageNumber = 1;

		// Grab first page from the overlay pdf to apply to the document page
		PdfImportedPage mark_page = stamp.getImportedPage(readerUnderlay, 1);

		Rectangle doc_page_size = reader.getPageSize(pageNumber);

		// Determine the "scale to fit" constraint.

		float h_scale = doc_page_size.getWidth() / mark_page_size.getWidth();
		float v_scale = doc_page_size.getHeight() / mark_page_size.getHeight();
		// The smaller ratio is used so the overlay keeps its aspect ratio and fits on the page.
		// For example, a 595x842 page with a 595x421 mark gives scales of 1.0 and 2.0, so the
		// scale is 1.0.
		float mark_scale = (h_scale < v_scale) ? h_scale : v_scale;

		// Determine position of the mark to center it.

		float h_trans = (float) ((doc_page_size.getWidth() - mark_page_size.getWidth() * mark_scale) / 2.0);
		// Centers the scaled mark. In the same example, h_trans = (595-595)/2 = 0 and v_trans =
		// (842-421)/2 = 210.5.
		float v_trans = (float) ((doc_page_size.getHeight() - mark_page_size.getHeight() * mark_scale) / 2.0);

		// Over content draws on top of the existing page content.
		PdfContentByte contentByte = stamp.getOverContent(pageNumber);
		contentByte.addTemplate(mark_page, mark_scale, 0, 0, mark_scale, h_trans, v_trans);

		// Closing the stamper writes the result. The byte array is complete only after this call.
		stamp.close();

		return byteArrayOutputStream.toByteArray();
    }

    /**
     * Same as the first-page variant but applied to the last page, whose size can differ from page
     * 1.
     */
    public static byte[] addOverlayToLastPageOfPDF(byte[] pdf,byte[] pdfOverlay) throws Exception {
        
		PdfReader reader = new PdfReader(pdf);
		PdfReader readerUnderlay = new PdfReader(pdfOverlay);
		
		Rectangle mark_page_size = readerUnderlay.getPageSize(1);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();    
		PdfStamper stamp = new PdfStamper(reader,byteArrayOutputStream);
		stamp.setFullCompression();
		
		int pageNumber = reader.getNumberOfPages();

		// Grab first page from the overlay pdf to apply to the document page
		PdfImportedPage mark_page = stamp.getImportedPage(readerUnderlay, 1);

		Rectangle doc_page_size = reader.getPageSize(pageNumber);

		// Determine the "scale to fit" constraint.

		float h_scale = doc_page_size.getWidth() / mark_page_size.getWidth();
		float v_scale = doc_page_size.getHeight() / mark_page_size.getHeight();
		float mark_scale = (h_scale < v_scale) ? h_scale : v_scale;

		// Determine position of the mark to center it.

		float h_trans = (float) ((doc_page_size.getWidth() - mark_page_size.getWidth() * mark_scale) / 2.0);
		float v_trans = (float) ((doc_page_size.getHeight() - mark_page_size.getHeight() * mark_scale) / 2.0);

		PdfContentByte contentByte = stamp.getOverContent(pageNumber);
		contentByte.addTemplate(mark_page, mark_scale, 0, 0, mark_scale, h_trans, v_trans);

		stamp.close();

		return byteArrayOutputStream.toByteArray();
    }

	/**
	 * Renders the requested XHTML file to PDF, adds the overlay to the last page and
	 * writes the result to the response.
	 * 
	 * @param req The request to handle.
	 * @param response The response to process,
	 * @param method Wich method to process.
	 * 
	 * @throws ServletException When something goes wrong it is passed by this excption.
	 */
	private void handleRequest(HttpServletRequest req, HttpServletResponse response, String method) throws ServletException, IOException {
		try {
			String fileName = req.getParameter("fileName");
			// only the plain file name is used, so no other directory can be reached
			if (fileName != null) {
				// Keeps only the last path element. A null name becomes the literal "null" in the
				// file path.
				fileName = new File(fileName).getName();
			}
			File file = new File("C:\\pdfTest\\" + fileName + ".html");
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            ITextRenderer renderer = new ITextRenderer();
            renderer.setDocument(file);
            // '7' selects PDF version 1.7.
            renderer.setPDFVersion('7');
            // The fonts folder is registered before layout, so the fonts it holds are available
            // when text is laid out.
            renderer.getFontResolver().addFontDirectory(BillingPathHelper.getWebFolderPath() + File.separator + "fonts", true);
            renderer.layout();
            renderer.createPDF(os);

            // The renderer output is complete before the overlay step reads it.
            os.close();
            byte pdf[] = os.toByteArray();
    		byte pdfOverlay[] = Filehelper.getBytesFromFile("C:\\pdfTest\\overlay-header.pdf"); 
    	    pdf = addOverlayToLastPageOfPDF(pdf,pdfOverlay);
            response.setContentType("application/octet-stream");
            // The current milliseconds are added to the download name, so successive downloads get
            // different names.
            response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName + " " + System.currentTimeMillis() + ".pdf\"");
            OutputStream out = response.getOutputStream();
            out.write(pdf);
            out.flush();
            out.close();

		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	private static Document getNewDocument(final byte[] bytes) throws ParserConfigurationException, SAXException, IOException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// no external entities are resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		final DocumentBuilder builder = factory.newDocumentBuilder();
		final ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
		final Document doc = builder.parse(byteStream);
		return doc;
	}
}
