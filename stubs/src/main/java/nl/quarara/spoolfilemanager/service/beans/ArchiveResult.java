/*
 * Stand-in for the in-house document archive (not available here): the outcome of an archive
 * call; a message means it failed.
 */
package nl.quarara.spoolfilemanager.service.beans;

import java.io.Serializable;

public class ArchiveResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String message;

	public ArchiveResult(String message) {
		this.message = message == null ? "" : message;
	}

	public boolean isOk() {
		return message.trim().length() == 0;
	}

	public String getMessage() {
		return message;
	}
}
