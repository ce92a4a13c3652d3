/*
 * Stand-in for the in-house document archive (not available here): files documents under the
 * folder "archive" in the data folder (AS400JDBCDriver.dataFolder()): the content as
 * archive/<docName>, its fields beside it as archive/<docName>.properties. A document is found by
 * its id (refId, else docName) or by any field.
 */
package nl.quarara.spoolfilemanager.service.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.ibm.as400.access.AS400JDBCDriver;

import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;
import nl.quarara.spoolfilemanager.service.beans.ArchiveResult;

public class ServiceHandler {

	private static File folder() {
		return new File(AS400JDBCDriver.dataFolder(), "archive");
	}

	public static synchronized ArchiveResult addNewDocument(ArchiveDocument document) throws Exception {
		String name = document.getDocName();
		if (name == null || name.trim().length() == 0 || document.getContent() == null) {
			return new ArchiveResult("Document without name or content not archived");
		}
		File file = new File(folder(), name.trim());
		if (!file.getCanonicalPath().startsWith(folder().getCanonicalPath() + File.separator)) {
			return new ArchiveResult("Document name outside the archive: " + name);
		}
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), document.getContent());
		try (OutputStream out = new FileOutputStream(fields(file))) {
			document.getFields().store(out, null);
		}
		return new ArchiveResult(null);
	}

	/** The document with this id (its refId, else its docName), or null. */
	public static ArchiveDocument getDocument(String documentId) throws Exception {
		List<File> found = find("refId", documentId);
		if (found.isEmpty()) found = find("docName", documentId);
		return found.isEmpty() ? null : read(found.get(found.size() - 1));
	}

	/** The last filed document whose field has this value, or null. */
	public static ArchiveDocument getDocument(String field, String value) throws Exception {
		List<File> found = find(field, value);
		return found.isEmpty() ? null : read(found.get(found.size() - 1));
	}

	public static ArchiveResult removeDocument(String documentId) throws Exception {
		List<File> found = find("refId", documentId);
		if (found.isEmpty()) found = find("docName", documentId);
		return remove(found, documentId);
	}

	public static ArchiveResult removeDocument(String field, String value) throws Exception {
		return remove(find(field, value), field + "=" + value);
	}

	private static synchronized ArchiveResult remove(List<File> files, String what) {
		if (files.isEmpty()) return new ArchiveResult("Document not found in archive: " + what);
		for (File file : files) {
			if (!fields(file).delete() | !file.delete()) return new ArchiveResult("Document could not be removed: " + file.getName());
		}
		return new ArchiveResult(null);
	}

	/** The content files whose field has the value, oldest filed first. */
	private static synchronized List<File> find(String field, String value) throws IOException {
		List<File> result = new ArrayList<File>();
		if (value == null || !folder().isDirectory()) return result;
		List<File> all;
		try (Stream<java.nio.file.Path> paths = Files.walk(folder().toPath())) {
			all = paths.map(java.nio.file.Path::toFile).filter(f -> f.getName().endsWith(".properties")).collect(Collectors.toList());
		}
		for (File properties : all) {
			if (value.equals(load(properties).getProperty(field))) {
				String path = properties.getPath();
				result.add(new File(path.substring(0, path.length() - ".properties".length())));
			}
		}
		result.sort((a, b) -> Long.compare(fields(a).lastModified(), fields(b).lastModified()));
		return result;
	}

	private static ArchiveDocument read(File file) throws IOException {
		ArchiveDocument document = new ArchiveDocument();
		document.getFields().putAll(load(fields(file)));
		document.setContent(Files.readAllBytes(file.toPath()));
		return document;
	}

	private static Properties load(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		return properties;
	}

	private static File fields(File file) {
		return new File(file.getPath() + ".properties");
	}
}
