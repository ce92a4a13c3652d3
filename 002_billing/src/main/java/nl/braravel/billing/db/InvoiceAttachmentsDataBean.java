/*
 * Carries the settable attachment values passed to InvoiceAttachmentsManager's create and add; it
 * has no id field.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

public class InvoiceAttachmentsDataBean implements Serializable {

	protected long conceptfactuurnummer = 0;
	/**
	 * attachment starts as null while the other fields start as "" or 0, and its setter stores the
	 * caller's array rather than a copy. filesize is a separate value that nothing here ties to
	 * attachment.length.
	 */
	protected byte[] attachment;
	protected String name = "";
	protected String path = "";
	protected long filesize = 0;

	public InvoiceAttachmentsDataBean() {
	}
	public long getConceptfactuurnummer() {
		return conceptfactuurnummer;
	}
	public byte[] getAttachment() {
		return attachment;
	}
	public String getName() {
		return name;
	}
	public String getPath() {
		return path;
	}
	public long getFilesize() {
		return filesize;
	}
	public void setConceptfactuurnummer(long _conceptfactuurnummer) {
		conceptfactuurnummer = _conceptfactuurnummer;
	}
	public void setAttachment(byte[] _attachment) {
		attachment = _attachment;
	}
	public void setName(String _name) {
		name = _name;
	}
	public void setPath(String _path) {
		path = _path;
	}
	public void setFilesize(long _filesize) {
		filesize = _filesize;
	}
}
