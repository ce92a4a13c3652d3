/*
 * Stand-in for the in-house mail package (not available here): a file attached to a mail.
 */
package nl.quarara.mail;

import java.io.Serializable;

public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String mimeType;
	private byte[] content;
	private final boolean fixed;

	public Attachment(String name, String mimeType, byte[] content) {
		this(name, mimeType, content, false);
	}

	/**
	 * @param fixed true for the attachments the program adds itself (the invoice PDF, sticky
	 *              attachments), which the mail window keeps
	 */
	public Attachment(String name, String mimeType, byte[] content, boolean fixed) {
		this.name = name;
		this.mimeType = mimeType;
		this.content = content;
		this.fixed = fixed;
	}

	public String getName() {
		return name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public boolean isFixed() {
		return fixed;
	}
}
