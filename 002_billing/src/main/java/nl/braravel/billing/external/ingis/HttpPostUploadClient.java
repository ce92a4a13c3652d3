package nl.braravel.billing.external.ingis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.oxml.Base64;

/**
 * Upload client implementation which uses the HTTP POST request
 * to endpoint of Ingis client portal.
 * Use {@link #upload(String, InputStream, InputStream)} to perform an actual upload.
 * The username and password passed to the constructor are used to authenticate with Ingis.
 *
 */
public class HttpPostUploadClient {

	private URL url = null;
	private String username = null;
	private String password = null;
	private StringBuffer log = new StringBuffer();
	private static final String TEST_USER = "";
	private static final String TEST_PASSWORD = "";
	
	public HttpPostUploadClient(URL url, String username, String password)
	{
		this.url  = url;
		this.username = username;
		this.password = password;
	}
	
	
	/**
	 * Main upload operation.
	 * @param factuurnummer is the GUID of the file reference in the Ingis API.
	 * @param xmlStream An InputStream containing the XML which will be sent to Ingis.
	 * @param pdfStream An optional InputStream containing the PDF of the invoice, may be null
	 * @return true if the response code (HTTP) from the Ingis API equals 200.
	 * @throws UploadClientException
	 */
	public boolean upload(String factuurnummer, InputStream xmlStream, InputStream pdfStream) throws UploadClientException
	{
		if(factuurnummer == null) 
			throw new IllegalArgumentException("Argument guid is null");
		
		if(xmlStream == null)
			throw new IllegalArgumentException("Argument xmlStream is null");
		
		
		// This holds the connection and feeds the one and only 
		// outputstream of the connection
		HttpURLConnection urlConn = null;
		
		// This is a workstream-wrapper over the connections output stream
		MultiPartFormOutputStream out = null;
		
		
		try
		{
			// Get an URL connection stream
			urlConn = (HttpURLConnection) MultiPartFormOutputStream.createConnection(url);
			int uploads = 0; // # of files being uploaded
			
			
			/*  
			 * All setup needs to take place _before_ we access the streams
			 */
			
			// Build the authentication string (HTTP basic authentication)
			String encoding = new String(Base64.encode(new String(username + ":" + password).getBytes()));
			
			// Create the boundary for the MultiPartOutputStream
			String boundary = MultiPartFormOutputStream.createBoundary();
			
			// Set the authentication header
			urlConn.setRequestProperty("Authorization", "Basic "+encoding);
			urlConn.setRequestProperty("Accept", "*//*");
			urlConn.setRequestProperty("Content-Type", MultiPartFormOutputStream.getContentType(boundary));
			urlConn.setRequestProperty("Connection", "Keep-Alive");
			urlConn.setRequestProperty("Cache-Control", "no-cache");
		
			// Use a post method to write the file.
			out = new MultiPartFormOutputStream(urlConn.getOutputStream(), boundary);
			
		
			// Write the file to the multipart form-data stream.
			out.writeField("displayNames["+uploads+"]", this.translateFirstToUpper("invoice") + " " + factuurnummer + ".xml");
			out.writeFile("uploads[" + uploads + "]", "text/xml", this.translateFirstToUpper("invoice") + " "  + factuurnummer, xmlStream);
			if(pdfStream != null)
			{
				uploads ++;
				out.writeField("displayNames["+uploads+"]", this.translateFirstToUpper("invoice") + " " + factuurnummer + ".pdf");
				out.writeFile("uploads[" + uploads + "]", "application/pdf", this.translateFirstToUpper("invoice")  + " "  + factuurnummer, pdfStream );
			}
	
			
		}
		catch(IOException e)
		{
			Log.error("I/O error while uploading files");
			throw new UploadClientException(e);
		}
		finally
		{
			
			if(out != null) {
				try {
			       out.flush();
		           out.close();
				} catch(IOException e) {
					Log.error("I/O error while closing output stream");
					throw new UploadClientException(e);
				}
			}
	
			
			// Read the response...
			if(urlConn != null) {
				try {
							
					Log.error("Response code: " + urlConn.getResponseCode());
					Log.error("Response message: " + urlConn.getResponseMessage());
					return urlConn.getResponseCode() == 200;
				} catch(IOException e) {
					Log.error("I/O error while closing connection");
					throw new UploadClientException(e);
				}
			}
		}
		
		return false;
	}

	private static String translateFirstToUpper(String text) {
		TranslationHelper translator = ESPTranslationContext.getTranslationHelper();
		
		return translator.translateFirstToUpper(text);
	}
	
	public static void main(String[] args) throws FileNotFoundException, UploadClientException, MalformedURLException {
	
		
		URL url = new URL("https://upload-stage.example/ingis-iu/secure/upload/httppost.do");
		HttpPostUploadClient client = new HttpPostUploadClient(url, TEST_USER, TEST_PASSWORD);
		String guid = "1";
		File xmlFile = new File(BillingPathHelper.getResourcesFolderPath() + File.separator + "Ingis" +
				File.separator + "iif_sample_1.2_2.xml");
		File pdfFile = new File(BillingPathHelper.getResourcesFolderPath() + File.separator + "Ingis" +
				File.separator + "Aansluithandleiding Ingis v1 1.doc");
		
		
		boolean result = client.upload(guid,new FileInputStream(xmlFile), (pdfFile != null ? new FileInputStream(pdfFile) : null));
		
		System.out.println("Uploaded: " + result);

		
	}
	
	/**
	 * Returns a StringBuffer containing logging info for reaching the upload endpoint of Ingis.
	 * @return
	 */
	public StringBuffer getLog() {
		return log;
	}
	
}
