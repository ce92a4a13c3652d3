/*
 * Static entry points that return an InvoiceAttachmentsManager by delegating to
 * InvoiceAttachmentsManager_Impl.getInstance, with or without a DBData argument.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.InvoiceAttachmentsManager_Impl;
import nl.quarara.jsql.DBData;

public class InvoiceAttachmentsManagerFactory {
	public static InvoiceAttachmentsManager getInstance() {
		return InvoiceAttachmentsManager_Impl.getInstance();
	}
	public static InvoiceAttachmentsManager getInstance(DBData dbd) {
		return InvoiceAttachmentsManager_Impl.getInstance(dbd);
	}
}
