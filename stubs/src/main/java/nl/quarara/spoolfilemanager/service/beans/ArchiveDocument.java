/*
 * Stand-in for the in-house document archive (not available here): a document with the fields it
 * is filed and found by (invoiceId, refId, companyId, ...).
 */
package nl.quarara.spoolfilemanager.service.beans;

import java.io.Serializable;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class ArchiveDocument implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Properties fields = new Properties();
	private byte[] content;

	private void set(String name, String value) {
		if (value == null) fields.remove(name);
		else fields.setProperty(name, value);
	}

	public void setDocumentDate(Date date) {
		set("documentDate", date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date));
	}

	public void setDocumentTime(Time time) {
		set("documentTime", time == null ? null : time.toString());
	}

	public void setCompanyId(String companyId) {
		set("companyId", companyId);
	}

	public void setLedgerType(String ledgerType) {
		set("ledgerType", ledgerType);
	}

	public void setLedgerPartnerId(String ledgerPartnerId) {
		set("ledgerPartnerId", ledgerPartnerId);
	}

	public void setLedgerPartnerName(String ledgerPartnerName) {
		set("ledgerPartnerName", ledgerPartnerName);
	}

	public void setLanguage(String language) {
		set("language", language);
	}

	public void setMailFrom(String mailFrom) {
		set("mailFrom", mailFrom);
	}

	public void setMailTo(String mailTo) {
		set("mailTo", mailTo);
	}

	public void setInvoiceId(String invoiceId) {
		set("invoiceId", invoiceId);
	}

	public String getInvoiceId() {
		return fields.getProperty("invoiceId");
	}

	public void setRefId(String refId) {
		set("refId", refId);
	}

	/** "FACT" (a PDF) or "FACTAT" (a zip of the PDF and its attachments). */
	public void setType(String type) {
		set("type", type);
	}

	public String getType() {
		return fields.getProperty("type");
	}

	/** The file name in the archive, possibly below folders: [prefix/]name. */
	public void setDocName(String docName) {
		set("docName", docName);
	}

	public String getDocName() {
		return fields.getProperty("docName");
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public byte[] getContent() {
		return content;
	}

	/** All descriptive fields by name, as the archive files them. */
	public Properties getFields() {
		return fields;
	}
}
