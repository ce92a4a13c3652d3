package nl.braravel.billing.dbhelpers;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.InvoiceProcessConnector;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.db.InvoiceProcessPK;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * The invoice process helper.
 */
public class InvoiceProcessHelper {

	/**
	 * Gets the invoice process field key set.
	 * 
	 * @return a set containing the names of the invoice process fields.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static HashSet getInvoiceProcessFieldKeySet() throws Exception {
		// Only plain fields are collected, minus the names in the exclusion set; other attribute
		// kinds are skipped.
		HashSet keys = new HashSet();
		AttributeMeta[] meta = InvoiceProcessManagerFactory.getInstance().getAttributes();
		for (int i = 0; i < meta.length; i++) {
			if (meta[i] instanceof FieldMeta) {
				if (!KeySetExcludeHelper.getInvoiceProcessExcludeKeySet().contains(meta[i].getName())) {
					keys.add(meta[i].getName());
				}
			}
		}
		return keys;
	}
	
	/**
	 * Removes an invoice process database record for given {@link HistorieFactuurkop} instance.
	 * 
	 * @param historischeFactuur the historische factuur instance to delete the invoice process for.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void removeInvoiceProcess(HistorieFactuurkop historischeFactuur) throws Exception {
		// A missing process yields null, which the overload below only logs.
		removeInvoiceProcess(getInvoiceProcess(historischeFactuur));
	}
	
	/**
	 * Removes the given invoice process instance from the database.
	 * 
	 * @param invoiceProcess the invoice process instance to remove.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void removeInvoiceProcess(InvoiceProcess invoiceProcess) throws Exception {
		if (invoiceProcess != null) {
			InvoiceProcessConnector.getInstance().delete(invoiceProcess);
		} else {
			Log.error("msg-invoiceprocess-not-found");
		}
	}

	/**
	 * Removes all invoice processes represented by the given array.
	 * 
	 * @param invoiceProcesses an array containing one or more invoice process instances.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void removeInvoiceProcesses(Object[] invoiceProcesses) throws Exception {
		// A null or empty array is a no-op. Every element must be an InvoiceProcess or the cast
		// fails.
		if (invoiceProcesses != null && invoiceProcesses.length > 0) {
			InvoiceProcess invoiceProcess;
			for (int i = 0; i < invoiceProcesses.length; i++) {
				invoiceProcess = (InvoiceProcess) invoiceProcesses[i];
				removeInvoiceProcess(invoiceProcess);
			}
		}
	}

	/**
	 * Clears all non processed {@link InvoiceProcess} records from the database.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void clearAllNonProcessedInvoiceProcesses() throws Exception {
		Collection invoiceProcesses = getAllInvoiceProcesses();
		InvoiceProcess invoiceProcess;
		Iterator iterator = invoiceProcesses.iterator();
		while (iterator.hasNext()) {
			invoiceProcess = (InvoiceProcess) iterator.next();
			// Status 100 marks a processed record; every other status is deleted. Records are
			// removed one at a time, so a failure leaves earlier deletions in place.
			if (invoiceProcess.getStatus() != 100) {
				InvoiceProcessConnector.getInstance().delete(invoiceProcess);
			}
		}
	}

	/**
	 * Clears all non processed {@link InvoiceProcess} records from the database.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void clearAllNonProcessedInvoiceProcesses(String dataOmgeving) throws Exception {
		Collection invoiceProcesses = getAllInvoiceProcesses();
		InvoiceProcess invoiceProcess;
		Iterator iterator = invoiceProcesses.iterator();
		while (iterator.hasNext()) {
			invoiceProcess = (InvoiceProcess) iterator.next();
			// The status is checked first, then the data environment. A process with a null data
			// environment throws here.
			if (invoiceProcess.getStatus() != 100 && invoiceProcess.getDataOmgeving().equals(dataOmgeving)) {
				InvoiceProcessConnector.getInstance().delete(invoiceProcess);
			}
		}
	}
	
	/**
	 * Clears all {@link InvoiceProcess} records from the database.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static void clearAllInvoiceProcesses() throws Exception {
		Collection invoiceProcesses = getAllInvoiceProcesses();
		InvoiceProcess invoiceProcess;
		Iterator iterator = invoiceProcesses.iterator();
		while (iterator.hasNext()) {
			invoiceProcess = (InvoiceProcess) iterator.next();
			InvoiceProcessConnector.getInstance().delete(invoiceProcess);
		}
	}
	
	/**
	 * Gets a collection containing all {@link InvoiceProcess} instances.
	 * @return a collection containing all {@link InvoiceProcess} instances.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static Collection getAllInvoiceProcesses() throws Exception {
		Collection collection = InvoiceProcessManagerFactory.getInstance().getCollection(
			QueryFactory.create()
		);
		return collection;
	}
	
	/**
	 * Gets the invoice process record for an invoice.
	 * 
	 * @param historischeFactuur the invoice 
	 * @return the invoice process for given invoice
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static InvoiceProcess getInvoiceProcess(HistorieFactuurkop historischeFactuur)
	throws Exception {
		InvoiceProcess invoiceProcess = null;
		try {
			InvoiceProcessPK key = new InvoiceProcessPK();
			FAKSessionBean bean =
				BillingConnectionHelper.getFAKSessionBean();
			// The key takes the data environment from the current session, so lookups only find
			// processes of the active environment.
			key.setDataOmgeving(bean.getDataOmgeving());
			key.setAdministratie(historischeFactuur.getAdmAdministratieNummer());
			key.setGebruiksgroep(historischeFactuur.getHstFGebruiksgroepAtr());
			// The original concept number links the historical invoice back to its process. A
			// non-numeric value throws NumberFormatException, which is not caught.
			key.setConceptfactuurnummer(Long.valueOf(historischeFactuur.getHstFOorsprConceptnr()));
			invoiceProcess = InvoiceProcessManagerFactory.getInstance().findByPrimaryKey(key);
		} catch (FinderException e) {
			// Not found is returned as null, so callers must check it.
			return null;
		}
		// The historical invoice is kept on the process, which addInvoiceAttachmentToInvoice
		// relies on to set the attachment indicator.
		invoiceProcess.setObject(historischeFactuur);
		return invoiceProcess;
	}
	
	/**
	 * Gets all invoice processes in error, for all supported organizations and user groups.
	 * 
	 * @return all invoice processes in error, for all supported organizations and user groups.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static Collection getInvoiceProcessesInError() throws Exception {
		Collection collection = InvoiceProcessManagerFactory.getInstance().getCollection(
			QueryFactory.create("error='true'")
		);
		return collection;	
	}

	/**
	 * Gets all invoice processes in error, for all supported user groups for given organization.
	 * @param dataOmgeving the organization to get all invoice processes in error for.
	 * @return all invoice processes in error, for all supported user groups for given organization.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static Collection getInvoiceProcessesInError(String dataOmgeving) throws Exception {
		Collection collection = InvoiceProcessManagerFactory.getInstance().getCollection(
				QueryFactory.create("error='true' AND dataOmgeving='" + dataOmgeving + "'")
		);
		return collection;
		
	}
	
	/**
	 * Gets all invoice processes in error, for given organization and user group.
	 * @param dataOmgeving the organization to get all invoice processes in error for.
	 * @param gebruiksgroepCode the user group to get all invoice processes in error for.
	 * @return all invoice processes in error, for given organization and user group.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static Collection getInvoiceProcessesInError(String dataOmgeving,
			String gebruiksgroepCode) throws Exception {
		
		Collection collection = InvoiceProcessManagerFactory.getInstance().getCollection(
			QueryFactory.create("error='true' AND dataOmgeving='" + dataOmgeving + "' AND " +
			    "gebruiksgroep" + "='" + gebruiksgroepCode + "'")
		);
		return collection;
	}
	
}
