/*
 * Stand-in for the in-house web framework's report-file browser (not available here): one file or
 * folder in a report folder on the IFS, as a row of the report file table (directory, shortName,
 * date, time, size). The IFS is the local folder ReportFileHelper.localFile gives.
 */
package nl.quarara.esp.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ibm.as400.access.IFSFile;

public class ReportFile {

	private final IFSFile ifsFile;
	private final File file;

	public ReportFile(IFSFile ifsFile) {
		this.ifsFile = ifsFile;
		this.file = ReportFileHelper.localFile(ifsFile.getPath());
	}

	public IFSFile getIFSFile() {
		return ifsFile;
	}

	public boolean getDirectory() {
		return file.isDirectory();
	}

	/** The file's name in its folder. */
	public String getName() {
		return file.getName();
	}

	/** The name shown and offered when saving: the file's name without its folder. */
	public String getShortName() {
		return file.getName();
	}

	public Date getDate() {
		return new Date(file.lastModified());
	}

	public String getTime() {
		return new SimpleDateFormat("HH:mm:ss").format(getDate());
	}

	/** Size in bytes; 0 for a folder. */
	public long getSize() {
		return file.isDirectory() ? 0 : file.length();
	}
}
