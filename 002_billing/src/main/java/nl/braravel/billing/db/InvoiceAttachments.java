/*
 * Declares an invoice attachment object with a long id, a long conceptfactuurnummer, raw byte
 * content, a name, a path and a long filesize. It converts to and from InvoiceAttachmentsDataBean.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

public interface InvoiceAttachments extends BusinessObject {

	public String OBJ_ID = "objId";
	public String CONCEPTFACTUURNUMMER = "conceptfactuurnummer";
	public String NAME = "name";
	public String PATH = "path";
	public String FILESIZE = "filesize";

	/**
	 * objId has a getter but no setter, and the data bean has no such field, so the id can only be
	 * read back. InvoiceAttachmentsManager finds and removes attachments by this id.
	 */
	public long getObjId() throws Exception;
	public long getConceptfactuurnummer() throws Exception;
	public byte[] getAttachment() throws Exception;
	public String getName() throws Exception;
	public String getPath() throws Exception;
	public long getFilesize() throws Exception;
	public void setConceptfactuurnummer(long conceptfactuurnummer) throws Exception;
	public void setAttachment(byte[] attachment) throws Exception;
	public void setName(String name) throws Exception;
	public void setPath(String path) throws Exception;
	public void setFilesize(long filesize) throws Exception;

	public InvoiceAttachmentsDataBean getDataBean() throws Exception;

	public InvoiceAttachmentsDataBean getInvoiceAttachmentsDataBean() throws Exception;

	public void delete() throws Exception;
	public void update(InvoiceAttachmentsDataBean db) throws Exception;

}
