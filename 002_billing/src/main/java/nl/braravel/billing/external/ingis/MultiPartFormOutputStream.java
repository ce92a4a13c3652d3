/*
 * Writes a multipart/form-data body part by part onto a wrapped stream: each field or file opens
 * with the boundary delimiter line, then its headers, a blank line, the content and a CRLF. The
 * caller must send the same boundary in the request's Content-Type, as getContentType builds it,
 * and must call close last.
 */
package nl.braravel.billing.external.ingis;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Writes fields and files as a multipart/form-data request body (RFC 7578). close() writes the
 * closing boundary.
 */
public class MultiPartFormOutputStream {

	private static final String NEWLINE = "\r\n";
	private static final String PREFIX = "--";

	private final DataOutputStream out;
	private final String boundary;

	public MultiPartFormOutputStream(OutputStream os, String boundary) {
		this.out = new DataOutputStream(os);
		this.boundary = boundary;
	}

	/** A connection that posts its output and reads the answer, without caching. */
	public static URLConnection createConnection(URL url) throws IOException {
		URLConnection urlConn = url.openConnection();
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);
		urlConn.setDefaultUseCaches(false);
		return urlConn;
	}

	public static String createBoundary() {
		// Twenty dashes plus the current time in hex; at 1000 ms this gives 20 dashes and 3e8, and
		// the written delimiter adds two more dashes in front.
		return "--------------------" + Long.toString(System.currentTimeMillis(), 16);
	}

	public static String getContentType(String boundary) {
		return "multipart/form-data; boundary=" + boundary;
	}

	public void writeField(String name, String value) throws IOException {
		out.writeBytes(PREFIX + boundary + NEWLINE);
		// writeBytes keeps only the low byte of each char, so the name must be ASCII; the value is
		// written as UTF-8 bytes.
		out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + NEWLINE + NEWLINE);
		out.write(value.getBytes("UTF-8"));
		out.writeBytes(NEWLINE);
	}

	public void writeFile(String name, String mimeType, String fileName, InputStream is) throws IOException {
		out.writeBytes(PREFIX + boundary + NEWLINE);
		out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"");
		// The file name goes out as UTF-8 bytes, unlike the ASCII-only header text around it.
		out.write(fileName.getBytes("UTF-8"));
		out.writeBytes("\"" + NEWLINE);
		out.writeBytes("Content-Type: " + mimeType + NEWLINE + NEWLINE);
		byte[] buffer = new byte[8192];
		int n;
		// Copies in 8192-byte chunks until end of stream; the input stream is left open.
		while ((n = is.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		out.writeBytes(NEWLINE);
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		// The closing delimiter has two dashes after the boundary; closing the DataOutputStream
		// also closes the wrapped stream.
		out.writeBytes(PREFIX + boundary + PREFIX + NEWLINE);
		out.flush();
		out.close();
	}
}
