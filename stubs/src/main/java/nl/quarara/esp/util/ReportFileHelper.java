/*
 * Stand-in for the in-house web framework's report-file browser (not available here): lists,
 * reads and deletes the files of a report folder on the IFS. The IFS is the local folder
 * "ifs" in the data folder (AS400JDBCDriver.dataFolder()), an IFS path a path below it.
 */
package nl.quarara.esp.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.IFSFile;

public class ReportFileHelper {

	/** The files and folders in the folder, by name; none when it is no folder. */
	public static Collection<ReportFile> getIFSFiles(AS400 as400, String path) throws IOException {
		ArrayList<ReportFile> files = new ArrayList<ReportFile>();
		String[] names = localFile(path).list();
		if (names != null) {
			Arrays.sort(names);
			for (String name : names) files.add(new ReportFile(new IFSFile(as400, join(path, name))));
		}
		return files;
	}

	public static byte[] getIFSBytes(AS400 as400, String path, String name) throws IOException {
		return Files.readAllBytes(localFile(join(path, name)).toPath());
	}

	public static boolean deleteIFSFile(AS400 as400, String path, String name) {
		return localFile(join(path, name)).delete();
	}

	/** The local file for an IFS path; a path that leads out of the IFS folder is refused. */
	static File localFile(String ifsPath) {
		File root = new File(AS400JDBCDriver.dataFolder(), "ifs");
		File file = new File(root, ifsPath);
		try {
			if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) throw new IllegalArgumentException("Not an IFS path: " + ifsPath);
		} catch (IOException e) {
			throw new IllegalArgumentException("Not an IFS path: " + ifsPath, e);
		}
		return file;
	}

	private static String join(String path, String name) {
		return path.endsWith("/") ? path + name : path + "/" + name;
	}
}
