package nl.braravel.billing.util.helpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.mail.Attachment;

/**
 * Reading and writing files: local files (templates, images) and files on the IFS of the IBM i,
 * and the zip archive of an invoice with its attachments.
 */
public class Filehelper {

	// ---- local files ----

	public static byte[] getBytesFromFile(File file) throws Exception {
		// The whole file is read into memory at once.
		return Files.readAllBytes(file.toPath());
	}

	public static byte[] getBytesFromFile(String path) throws Exception {
		return getBytesFromFile(new File(path));
	}

	public static String getFileContentsAsString(File file) throws Exception {
		// Decoded as UTF-8 whatever the platform default is.
		return new String(getBytesFromFile(file), StandardCharsets.UTF_8);
	}

	public static StringBuffer getFileContentsAsStringBuffer(String path) throws Exception {
		return new StringBuffer(getFileContentsAsString(new File(path)));
	}

	// ---- IFS ----

	public static byte[] getBytesFromIFSFile(IFSFile file) throws Exception {
		// The stream is closed even when reading fails.
		try (InputStream in = new IFSFileInputStream(file)) {
			return in.readAllBytes();
		}
	}

	public static byte[] getBytesFromIFSFile(AS400 as400, String path) throws Exception {
		return getBytesFromIFSFile(new IFSFile(as400, path));
	}

	/** A file on the IFS, read through the session's connection. */
	public static byte[] getBytesFromIFSFile(String path) throws Exception {
		return getBytesFromIFSFile(BillingConnectionHelper.getAS400Connection(), path);
	}

	public static void writeIFSFile(AS400 as400, IFSFile file, byte[] bytes) throws Exception {
		// The stream is closed even when the write fails.
		try (IFSFileOutputStream out = new IFSFileOutputStream(file)) {
			out.write(bytes);
		}
	}

	public static void writeIFSFile(AS400 as400, String path, byte[] bytes) throws Exception {
		writeIFSFile(as400, new IFSFile(as400, path), bytes);
	}

	/**
	 * The entries of an IFS folder by full path, files only when filesOnly is set; an absent folder
	 * gives an empty map.
	 */
	public static Map getIFSFilesInDirectory(AS400 as400, String path, boolean filesOnly) throws Exception {
		Map files = new LinkedHashMap();
		IFSFile directory = new IFSFile(as400, path);
		// A path that is absent or is a file gives the empty map, and listFiles is never called.
		if (directory.isDirectory()) {
			IFSFile[] entries = directory.listFiles();
			for (int i = 0; i < entries.length; i++) {
				if (!filesOnly || entries[i].isFile()) {
					// Keys are full paths, and the LinkedHashMap keeps the order listFiles gave.
					files.put(entries[i].getPath(), entries[i]);
				}
			}
		}
		return files;
	}

	// ---- invoice archive (zip) ----

	/** Every entry of a zip as an Attachment. */
	public static ArrayList extractZipFile(byte[] zip) throws Exception {
		ArrayList attachments = new ArrayList();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				// Folder entries are skipped. A file entry keeps its full path inside the zip as
				// its name.
				if (!entry.isDirectory()) {
					String name = entry.getName();
					// Only a name ending in ".pdf", in any case, gets the PDF type.
					String mime = name.toLowerCase().endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
					// readAllBytes stops at the end of the current entry, not the end of the
					// archive.
					attachments.add(new Attachment(name, mime, in.readAllBytes()));
				}
			}
		}
		return attachments;
	}

	/** The invoice PDF in an archive zip: the entry whose name ends with the invoice number and ".pdf". */
	public static byte[] extractInvoiceFromZipFile(byte[] zip, String invoiceId) throws Exception {
		Iterator iterator = extractZipFile(zip).iterator();
		while (iterator.hasNext()) {
			Attachment attachment = (Attachment) iterator.next();
			// The match is a suffix and is case-sensitive. For invoice "123", both "F123.pdf" and
			// "F0123.pdf" match, and the first in zip order wins. "F123.PDF" does not match.
			if (attachment.getName().endsWith(invoiceId + ".pdf")) {
				return attachment.getContent();
			}
		}
		return null;
	}

	/**
	 * A zip of the invoice PDF, named after the archive document with ".pdf", and its attachments
	 * (InvoiceAttachments rows, read from the IFS when the row holds no bytes, or mail Attachments).
	 */
	public static byte[] zipInvoiceArchive(BillingConnection connection, String docName, HistorieFactuurkop historischeFactuur,
			byte[] pdf, ArrayList attachments) throws Exception {
		// Only the part after the last '/' is kept. With no '/', lastIndexOf is -1 and the whole
		// name stays: "arch/F123.zip" gives "F123.zip".
		String base = docName.substring(docName.lastIndexOf('/') + 1);
		// A ".zip" ending in any case is dropped first: "F123.ZIP" gives "F123.pdf", and "F123"
		// gives "F123.pdf".
		String pdfName = (base.toLowerCase().endsWith(".zip") ? base.substring(0, base.length() - 4) : base) + ".pdf";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The zip must be closed, which writes its central directory, before toByteArray below.
		// Reading the bytes inside this block gives a broken archive.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// The invoice PDF is always the first entry.
			add(zip, pdfName, pdf);
			Iterator iterator = attachments.iterator();
			while (iterator.hasNext()) {
				Object attachment = iterator.next();
				if (attachment instanceof InvoiceAttachments) {
					InvoiceAttachments invoiceAttachment = (InvoiceAttachments) attachment;
					byte[] content = invoiceAttachment.getAttachment();
					// A row with null or empty bytes is read from the IFS at its path, then "/",
					// then its name.
					if (content == null || content.length == 0) {
						content = getBytesFromIFSFile(connection, invoiceAttachment.getPath() + "/" + invoiceAttachment.getName());
					}
					add(zip, invoiceAttachment.getName(), content);
				} else {
					add(zip, ((Attachment) attachment).getName(), ((Attachment) attachment).getContent());
				}
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * Entry names must be unique in one zip. ZipOutputStream throws ZipException on a duplicate
	 * name, such as an attachment named like the invoice PDF.
	 */
	private static void add(ZipOutputStream zip, String name, byte[] content) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content);
		zip.closeEntry();
	}
}
