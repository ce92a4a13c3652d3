package nl.braravel.billing.dbhelpers;

import com.ibm.as400.access.IFSFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import nl.braravel.billing.adapters.InvoiceProcessAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.HistorischeFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.InvoiceAttachmentsConnector;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.braravel.billing.db.InvoiceAttachmentsManagerFactory;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.mail.Attachment;

/**
 * The invoice attachments helper.
 */
public class InvoiceAttachmentsHelper extends Filehelper {
	/**
	 * Gets the suggested attachments for an invoice.
	 * 
	 * @param factuur the invoice
	 * @return An {@link ArrayList} containing {@link InvoiceAttachmentsDataBean} instances.
	 * @throws Exception thrown to indicate that something went wrong.
	 */
	public static ArrayList getSuggestedAttachments(Factuur factuur) throws Exception {
		// Option values read from configuration are compared as strings: "0" starts-with, "1"
		// contains, "2" ends-with. Any other configured value matches no file, so the result is an
		// empty list, not null.
		String OPERATOR_STARTS_WITH = "0";
		String OPERATOR_CONTAINS = "1";
		String OPERATOR_ENDS_WITH = "2";
		
		// Stays null when the directory yields no files, so callers can tell "nothing to scan"
		// from "scanned, no match".
		ArrayList list = null;
		
		//
		// Get the invoice attachments path.
		String invoiceAttachmentsPath = ApplicationConfiguration.getInstance().getInvoiceAttachmentsPath();
		
		//
		// Get the filter operator.
		String filterOperator = ApplicationConfiguration.getInstance().getInvoiceAttachmentsFilterOperatorOptionValue();
		// A blank or missing operator setting falls back to "contains".
		if (filterOperator == null || filterOperator.trim().length() == 0) {
			filterOperator = OPERATOR_CONTAINS;
		}
		
		//
		// Get the filter-by-setting.
		String filterByString = ApplicationConfiguration.getInstance().getInvoiceAttachmentsFilterByOptionValue();
		// A blank setting falls back to the getter name fktDebiteurnummer, which is then invoked
		// reflectively on the invoice.
		if (filterByString == null || filterByString.trim().length() == 0) {
			filterByString = "fktDebiteurnummer";
		}

		//
		// Get the actual value from the invoice.
		filterByString = (String) MethodInvoker.invokeGetter(factuur, filterByString);
		// The getter result must be a non-null String; a null value throws here and a non-String
		// fails the cast above.
		filterByString = filterByString.trim();
		// Leading zeroes are stripped so that, for example, "000123" matches a file named
		// "123_contract.pdf".
		filterByString = Formathelper.trimLeadingZeroes(filterByString);
		
		Map fileMap = getIFSFilesInDirectory(BillingConnectionHelper.getAS400Connection(), invoiceAttachmentsPath, true);
		
		if (fileMap != null && fileMap.size() > 0) {
			list = new ArrayList(fileMap.size());
			// Sorting the files through a TreeSet gives the suggestions a stable order. This needs
			// IFSFile values that are mutually comparable.
			TreeSet files = new TreeSet(fileMap.values());
			Iterator iterator = files.iterator();
			IFSFile fileInMap;
			boolean matchFound;
			String fileName;
			while (iterator.hasNext()) {
				fileInMap = (IFSFile) iterator.next();
				fileName = fileInMap.getName();
				matchFound = false;
				// An empty filter value matches every file under all three operators.
				if (OPERATOR_STARTS_WITH.equals(filterOperator)) {
					if (fileName.startsWith(filterByString)) {
						matchFound = true;
					}
				} else if (OPERATOR_CONTAINS.equals(filterOperator)) {
					if (fileName.indexOf(filterByString) > -1) {
						matchFound = true;
					}
				} else if (OPERATOR_ENDS_WITH.equals(filterOperator)) {
					//
					// First, get the filename without file extension.
					int extensionStart = fileName.lastIndexOf(".");
					// Only the last extension is removed, so "a.b.pdf" is compared as "a.b". A
					// name without a dot is compared whole.
					if (extensionStart > -1) {
						fileName = fileName.substring(0, extensionStart);
					}
					if (fileName.endsWith(filterByString)) {
						matchFound = true;
					}
				}
				if (matchFound) {
					// The file is looked up again by path, so the map must be keyed by full path.
					IFSFile file = (IFSFile) fileMap.get(fileInMap.getPath());
					byte[] bytes = getBytesFromIFSFile(file);
					InvoiceAttachmentsDataBean invoiceAttachment = new InvoiceAttachmentsDataBean();
					// parseInt fails on a non-numeric concept number and rejects values above
					// Integer.MAX_VALUE.
					invoiceAttachment.setConceptfactuurnummer(Integer.parseInt(factuur.getFktConceptNummer()));
					invoiceAttachment.setAttachment(bytes);
					invoiceAttachment.setName(file.getName());
					// The directory is the path up to the first occurrence of the name. If the
					// name also appears earlier in the path, this prefix is cut short.
					invoiceAttachment.setPath(file.getPath().substring(0, file.getPath().indexOf(file.getName())));
					// File size is taken from the bytes actually read, not from the file metadata.
					invoiceAttachment.setFilesize(bytes.length);
					list.add(invoiceAttachment);
				}        	
			}
		}
		return list;
	}
	
	/**
	 * Checks whether an invoice has suggested invoice attachments.
	 * 
	 * @param factuur the invoice
	 * @return a boolean indicating whether an invoice has suggested invoice attachments.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static boolean hasSuggestedInvoiceAttachments(Factuur factuur) throws Exception {
		ArrayList list = getSuggestedAttachments(factuur);
		// A null result (no files in the directory) counts as no suggestions.
		return list != null ? (list.size() > 0) : false;
	}
	
	/**
	 * Gets the attached invoice attachments table for given invoice number.
	 * 
	 * @param factuurConceptnummer the invoice number
	 * @return the attached invoice attachments table.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static BillingCollectionTable getAttachedInvoiceAttachmentsTable(long factuurConceptnummer)
	throws Exception {
		Collection attachments = getInvoiceAttachments(factuurConceptnummer);
		BillingCollectionTable attachmentsTable = new BillingCollectionTable(
			InvoiceAttachments.class, attachments, 10
		);
		// The three sizes line up in order with the three column names on the next line; keep both
		// arrays the same length.
		attachmentsTable.setColumnSizes(new short[] {300, 300, 100});
		attachmentsTable.setColumnNames(new String[] {"name", "path", "filesize"});
		attachmentsTable.setMultipleSelect(true);
		attachmentsTable.setTextCodeSingleObject("file");
		attachmentsTable.setTextCodeMultipleObjects("files");
		// Clicking a row stores the clicked record under "invoiceAttachment" for the download
		// method of ConceptFacturenAdapter. Returning false is part of the Action contract.
		attachmentsTable.setRowAction(new Action("", ConceptFacturenAdapter.class, "downloadInvoiceAttachment") {
			public boolean execute(DataObject object) throws Exception {
				InvoiceAttachments attachment = (InvoiceAttachments) CommonTable.getClickedTableRowObject(object);
				putObject("invoiceAttachment", attachment);
				return false;
			}
		});
		attachmentsTable.reload();
		return attachmentsTable;
	}
	
	/**
	 * Gets the attachments table containing a list of attachments that come from the invoice archive. 
	 * @param factuurObject the invoice object to get the attachments for.
	 * @return a {@link BillingCollectionTable} containing {@link Attachment} instances.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static BillingCollectionTable getAttachmentsTable(Object factuurObject) throws Exception {
		String factuurNummer = null;
		Class adapterClass = null;
		// Only these two types set a number and an adapter class. Any other object leaves both
		// null, so the archive lookup runs with a null number.
		if (factuurObject instanceof HistorieFactuurkop) {
			// For example, a getHstFNummer of "000456" becomes "456", matching how the archive
			// names the invoice PDF.
			factuurNummer = String.valueOf(Long.valueOf(((HistorieFactuurkop) factuurObject).getHstFNummer()));
			adapterClass = HistorischeFacturenAdapter.class;
		} else if (factuurObject instanceof InvoiceProcess) {
			factuurNummer = String.valueOf(((InvoiceProcess) factuurObject).getDefinitieffactuurnummer());
			adapterClass = InvoiceProcessAdapter.class;
		}
		
		// The final copy lets the anonymous table subclass below read the invoice number.
		final String factuurNummerSuffix = factuurNummer;
		
		Collection attachments = HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(factuurNummer, false, false);
		BillingCollectionTable attachmentsTable = new BillingCollectionTable(
			Attachment.class, attachments == null ? new ArrayList() : attachments, 10
		) {

			/**
			 * @see nl.quarara.esp.uiobjects.CommonTable#createTableRow(java.lang.Object)
			 */
			protected TableRow createTableRow(Object object) throws Exception {
				TableRow row = super.createTableRow(object);
				Attachment attachment = (Attachment) object;
				//
				// Hide the invoice document itself.
				if (attachment.getName().endsWith(factuurNummerSuffix + ".pdf")) {
					row.setHidden(true);
				}
				return row;
			}
			
		};
		attachmentsTable.setColumnSizes(new short[] {300});
		attachmentsTable.setColumnNames(new String[] {"name"});
		attachmentsTable.setMultipleSelect(true);
		attachmentsTable.setTextCodeSingleObject("file");
		attachmentsTable.setTextCodeMultipleObjects("files");
		attachmentsTable.setRowAction(
			new Action("", adapterClass, "downloadAttachment") {
				public boolean execute(DataObject object) throws Exception {
					Attachment attachment = (Attachment) CommonTable.getClickedTableRowObject(object);
					putObject("attachment", attachment);
					return false;
				}
			}.setIsDownloadAction(true)
		);
		attachmentsTable.setWidth(600);
		attachmentsTable.setHeight(300);
		attachmentsTable.setHideStatusBar(true);
		attachmentsTable.reload();
		return attachmentsTable;
	}
	
	/**
	 * Gets the invoice attachments for given conceptnummer value.
	 * 
	 * @param factuurConceptnummer the invoice number
	 * @return An {@link ArrayList} containing {@link InvoiceAttachments} instances.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static ArrayList getInvoiceAttachments(long factuurConceptnummer) throws Exception {
		// The query is built by string concatenation, and the result is cast to ArrayList, so the
		// manager must return one.
		ArrayList attachments = (ArrayList) InvoiceAttachmentsManagerFactory.getInstance().getCollection(
			QueryFactory.create("conceptfactuurnummer='" + factuurConceptnummer + "'")
		);
		return attachments;
	}
	
	/**
	 * Gets the invoice attachments for given invoice object.
	 * 
	 * @param factuur the invoice
	 * @return An {@link ArrayList} containing {@link InvoiceAttachments} instances.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static ArrayList getInvoiceAttachments(Factuur factuur) throws Exception {
		Collection attachments = InvoiceAttachmentsManagerFactory.getInstance().getCollection(
			QueryFactory.create("conceptfactuurnummer='" + 
				Formathelper.trimLeadingZeroes(factuur.getFktConceptNummer()) + "'")
		);
		return (ArrayList) attachments;
	}
	
	/**
	 * Gets the suggested invoice attachments table for given invoice.
	 * 
	 * @param factuur the invoice
	 * @return a table containing suggested invoice attachments.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static BillingCollectionTable getSuggestedAttachmentsTable(Factuur factuur) throws Exception {
		ArrayList attachments = getSuggestedAttachments(factuur);
		// Null means the attachments directory is empty; callers get no table at all, not an empty
		// one.
		if (attachments == null) {
			return null;
		}
		
		BillingCollectionTable attachmentsTable = new BillingCollectionTable(
			InvoiceAttachmentsDataBean.class, attachments, 10
		);
		attachmentsTable.setColumnSizes(new short[] {300, 300, 100});
		attachmentsTable.setColumnNames(new String[] {"name", "path", "filesize"});
		attachmentsTable.setMultipleSelect(true);
		attachmentsTable.setTextCodeSingleObject("file");
		attachmentsTable.setTextCodeMultipleObjects("files");
		attachmentsTable.reload();
		return attachmentsTable;		
	}
	
	/**
	 * Gets whether an invoice attachment is attached to an invoice.
	 * 
	 * @param factuur the invoice
	 * @param attachment the invoice attachment
	 * @return a boolean indicating whether an invoice attachment is attached to the given invoice. 
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static boolean isAttachedToInvoice(Factuur factuur, InvoiceAttachmentsDataBean attachment) throws Exception {
		Collection attachments = getInvoiceAttachments(factuur);
		Iterator iterator = attachments.iterator();
		InvoiceAttachments invoiceAttachment;
		while (iterator.hasNext()) {
			invoiceAttachment = (InvoiceAttachments) iterator.next();
			// Matching is by file name only, so two different files with the same name count as
			// already attached.
			if (invoiceAttachment.getName().equals(attachment.getName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Adds an invoice attachment to an invoice.
	 * 
	 * @param factuur the invoice
	 * @param attachment the invoice attachment
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void addInvoiceAttachmentToInvoice(Factuur factuur, InvoiceAttachmentsDataBean attachment) throws Exception {
		// Long.valueOf throws NumberFormatException on a non-numeric concept number, before
		// anything is stored.
		attachment.setConceptfactuurnummer(Long.valueOf(factuur.getFktConceptNummer()));
		
		InvoiceAttachmentsManagerFactory.getInstance().create(attachment);
		
		// The attachment indicator is set on the invoice object only; nothing here persists that
		// change.
		factuur.setFktIndicatieBijlage("J");
	}
	
	/**
	 * Add an invoice attachment to an invoice process instance.
	 * 
	 * @param invoiceProcess the invoice process instance
	 * @param attachment the invoice attachment
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void addInvoiceAttachmentToInvoice(
		InvoiceProcess invoiceProcess, InvoiceAttachmentsDataBean attachment
	) throws Exception {
		attachment.setConceptfactuurnummer(invoiceProcess.getConceptfactuurnummer());
		InvoiceAttachmentsManagerFactory.getInstance().create(attachment);
		
		try {
			// The process must carry its historical invoice via setObject. A failure to get or
			// cast it is only logged, and the attachment record created above stays in place.
			HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) invoiceProcess.getObject();
			historischeFactuur.setHstFIndicatieBijlage("J");
		} catch (Exception e) {
			Log.error("msg-factuur-niet-gevonden");
		}
	}

	/**
	 * Adds an invoice attachment to a processed invoice.
	 * 
	 * @param factuurConceptNummer the conceptfactuurnummer of the invoice to add the invoice attachment to.
	 * @param attachment the invoice attachment
	 */
	public static void addInvoiceAttachmentToProcessedInvoice(
		long factuurConceptNummer, InvoiceAttachmentsDataBean attachment
	) throws Exception {
		attachment.setConceptfactuurnummer(factuurConceptNummer);
		InvoiceAttachmentsManagerFactory.getInstance().create(attachment);
	}

	/**
	 * Checks whether an invoice has invoice attachments.
	 * 
	 * @param conceptnummer the invoice number to check for invoice attachments.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static boolean hasInvoiceAttachments(long conceptnummer) throws Exception {
		Collection attachments = getInvoiceAttachments(conceptnummer);
		return (attachments != null && attachments.size() > 0);
	}
	
	/**
	 * Removes an invoice attachment for given invoice number.
	 * If the given invoice number has no more invoice attachments then change the 
	 * indicator for attachments on the corresponding invoicehead.
	 * 
	 * @param conceptnummer the conceptfactuurnummer of the invoice
	 * @param invoiceAttachment the invoice attachment
	 * @throws NumberFormatException thrown to indicate that something has gone wrong.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void removeInvoiceAttachment(long conceptnummer, InvoiceAttachments invoiceAttachment) throws NumberFormatException, Exception {
		//
		// If no InvoiceAttachments remain after deleting, set the indicatiebijlage value back to "N".
		invoiceAttachment.setConceptfactuurnummer(conceptnummer);
		
		// The attachment is deleted first, so the following count reflects the remaining
		// attachments.
		InvoiceAttachmentsConnector.getInstance().delete(invoiceAttachment);
		
		try {
			Factuur conceptfactuur = FactuurManagerFactory.getInstance().findByPrimaryKey(
				Formathelper.getFormattedNumber("000000000", conceptnummer)
			);
			if (hasInvoiceAttachments(Long.valueOf(conceptfactuur.getFktConceptNummer()))) {
				conceptfactuur.setFktIndicatieBijlage("J");
			} else {
				conceptfactuur.setFktIndicatieBijlage("N");
			}
		} catch (FinderException e) {
			//
			// Invoice not found. No problem.			

		}
	}
	
	/**
	 * Removes all invoice attachments for given invoice number.
	 * 
	 * @param conceptnummer the conceptfactuurnummer of the invoice
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void removeInvoiceAttachments(long conceptnummer) throws Exception {
		Collection invoiceAttachments = getInvoiceAttachments(conceptnummer);
		Iterator iterator = invoiceAttachments.iterator();
		InvoiceAttachments invoiceAttachment;
		while (iterator.hasNext()) {
			invoiceAttachment = (InvoiceAttachments) iterator.next();
			// Each removal re-evaluates the indicator, so after the last one it ends up as "N".
			removeInvoiceAttachment(conceptnummer, invoiceAttachment);
		}
	}
	
	/**
	 * Gets the invoice attachments path.
	 * 
	 * @return the invoice attachments path.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static String getInvoiceAttachmentsPath() throws Exception {
		String path = ApplicationConfiguration.getInstance().getInvoiceAttachmentsPath();
		// A blank configured path is reported as null, unlike getSuggestedAttachments, which uses
		// the raw value.
		return path != null && path.trim().length() > 0 ? path: null;
	}
	
	/**
	 * Gets whether uploading invoice attachments is allowed or not.
	 * 
	 * @return a boolean indicating whether uploading invoice attachments is allowed or not.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static boolean isAllowedToUploadInvoiceAttachments() throws Exception {
		return ApplicationConfiguration.getInstance().isInvoiceAttachmentsUploadingAllowed();
	}

	/**
	 * Gets whether showing invoice attachments when approving invoices is allowed or not.
	 * 
	 * @return a boolean indicating whether showing invoice attachments when approving invoices is allowed or not.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static boolean getShowInvoiceAttachmentsAtGoedkeuren() throws Exception {
		return ApplicationConfiguration.getInstance().getShowInvoiceAttachmentsAtApproving();
	}
	
	/**
	 * Sets the invoice attachments for given invoice, using the selected suggested attachments.
	 * 
	 * @param factuur the invoice to add the invoice attachments to.
	 * @param collectedInvoiceAttachments
	 * 	the collected invoice attachments, which were chosen from the suggested attachments.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void setInvoiceAttachments(Factuur factuur, ArrayList collectedInvoiceAttachments) throws Exception {
		Iterator iterator = collectedInvoiceAttachments.iterator();
		InvoiceAttachments invoiceAttachment;
		while (iterator.hasNext()) {
			invoiceAttachment = (InvoiceAttachments) iterator.next();
			addInvoiceAttachmentToInvoice(factuur, invoiceAttachment.getInvoiceAttachmentsDataBean());
		}
	}
	
	/**
	 * Sets the invoice attachments for given invoice, using the selected suggested attachments.
	 * 
	 * @param factuurNummer the invoice number of the invoice to set the invoice attachments for.
	 * @param collectedInvoiceAttachments
	 * 	the collected invoice attachments, which were chosen from the suggested attachments.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void setInvoiceAttachments(
		String factuurNummer, ArrayList collectedInvoiceAttachments
	) throws Exception {
		//
		// Get the corresponding Factuur.
		Factuur factuur = FactuurManagerFactory.getInstance().findByPrimaryKey(factuurNummer);
		
		setInvoiceAttachments(factuur, collectedInvoiceAttachments);
	}
	
	/**
	 * Re-creates the invoice attachments for given invoice number (the array list of attachments
	 * will be persisted here).
	 * 
	 * @param factuurNummer the number of the invoice to persist the attachments for.
	 * @param attachments the array list containing the invoice attachments.
	 * @throws Exception thrown to indicate that something has gone wrong.	
	 */
	public static void reCreateInvoiceAttachmentsFromAttachments(
		String factuurNummer, ArrayList attachments
	) throws Exception {
		if (attachments != null) {
			Iterator iterator = attachments.iterator();
			Attachment attachment;
			InvoiceAttachmentsDataBean invoiceAttachmentDataBean;
			while (iterator.hasNext()) {
				attachment = (Attachment) iterator.next();
				invoiceAttachmentDataBean = new InvoiceAttachmentsDataBean();
				// Each Attachment is copied into a new record; no path is set, and a null content
				// throws on the length read.
				invoiceAttachmentDataBean.setConceptfactuurnummer(Long.valueOf(factuurNummer));
				invoiceAttachmentDataBean.setAttachment(attachment.getContent());
				invoiceAttachmentDataBean.setName(attachment.getName());
				invoiceAttachmentDataBean.setFilesize(attachment.getContent().length);
				InvoiceAttachmentsManagerFactory.getInstance().create(invoiceAttachmentDataBean);
			}
		}
	}
}
