/*
 * Builds a sample document tree, renders it to XHTML with XHTMLRenderer, prints the markup, then
 * converts it to a PDF file and opens it. getFirstDocument creates a root with page margins, a
 * running header holding ten bordered children, and a running footer, and places them in margin
 * boxes.
 */
package nl.braravel.billing.reporting;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import nl.quarara.esp.reporting.PDFHelper;

public class DocumentTester {

	public static void main(String[] args) throws Exception {
		
		DocumentObject doc = getFirstDocument();
		XHTMLRenderer xhtmlRenderer = new XHTMLRenderer();
		StringBuffer xhtml = xhtmlRenderer.render(doc);
		System.out.print(xhtml);
		createAndOpenNewPDF(xhtml.toString());
		
	}
	
	
	private static DocumentObject getFirstDocument()
	{
		//add some properties
		DocumentObject doc = new DocumentObject("root");
		doc.setMargin(new int[]{50,10,50,35});
		
		//make a child
		DocumentObject header = new DocumentObject("header");

		header.setRunning(true);
		header.setHeight(30);
		header.setMargin(new int[]{0, 2, 0, 2});
		header.setBorderColor("yellow");
		header.setBorderStyle("solid");
		header.setBackgroundColor("purple");
		header.setColor("white");
		header.setInlineContent("header");
		
		
		for (int i = 0; i < 10; i++) {
			DocumentObject headerChild = new DocumentObject("headerChild");
			headerChild.setBackgroundColor("white");
			headerChild.setColor("black");
			headerChild.setInlineContent("kindje");
			headerChild.setBorderWidth(1);
			headerChild.setBorderColor("green");
			headerChild.setBorderStyle("solid");
			// The order is top, right, bottom, left, so this gives padding-top 1mm and
			// padding-right 4mm.
			headerChild.setPadding(new int[]{
				1,4,2,2
			});
			header.addDocumentObject(headerChild);
		}
		
		//make a child 2
		DocumentObject footer = new DocumentObject("footer");
		footer.setRunning(true);
		footer.setHeight(20);
		footer.setMargin(new int[]{0, 2, 0, 2});
		footer.setBorderColor("black");
		footer.setBorderWidth(1);
		footer.setBorderStyle("dotted");
		footer.setBackgroundColor("red");
		footer.setColor("#00ff00");
		footer.setInlineContent("footer");
		
		
		doc.addDocumentObjectAtPosition(DocumentObject.TOP_CENTER, header);
		// The header goes in twice: the child list keeps one copy because of the contains check,
		// while both positions map to its id.
		doc.addDocumentObjectAtPosition(DocumentObject.LEFT_MIDDLE, header);
		doc.addDocumentObjectAtPosition(DocumentObject.BOTTOM_CENTER, footer);
		
		
		return doc;
	}
	

	public static void createAndOpenNewPDF(String xhtml) throws Exception
	{
		byte[] bytes = PDFHelper.createPDFByteArrayfromXHTML(xhtml);
		
		// The millisecond timestamp gives each run a distinct file name.
		String fileName = "C:\\Temp\\" + Calendar.getInstance().getTimeInMillis() + ".pdf";
		
		File outputFile = new File(fileName);
		
		FileOutputStream fos = new FileOutputStream(fileName);
		
		fos.write(bytes);
		
		fos.close();

		// Hands the file to the Windows shell, which opens it with the default PDF handler.
		Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + outputFile);
	}

	
}
