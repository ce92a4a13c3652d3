/*
 * Wraps the framework Action so subclasses can run their own work around each run: execute and
 * executeNow each call a pre hook, then the inherited implementation, then a post hook, and return
 * the inherited result unchanged. The hooks are empty here, so a subclass that overrides none of
 * them behaves exactly like the base Action. The constants are the fixed label strings of common
 * billing actions, shared so that every caller uses the same spelling.
 */
package nl.braravel.billing.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;

@SuppressWarnings("serial")
public class BillingAction
		extends Action {

	/* Well known billing actions. Define these as constants to prevent spelling errors */
	public static final String APPROVE_INVOICE = "approve-invoice";
	public static final String BLOCK_INVOICE = "block-invoice";
	public static final String CLEAR_STATUS = "clear-status";
	public static final String COLLECT_INVOICES = "collect-invoices";
	public static final String DISAPPROVE_INVOICE = "afkeuren";
	public static final String EDIT_INVOICE_CLOSINGTEXT = "edit-invoice-closingtext";
	public static final String EDIT_INVOICE_ACC_INFO = "accorderen-info-tekst";
	public static final String EDIT_INVOICE_AFK_INFO = "afkeuren-info-tekst";
	public static final String GOEDKEUREN = "goedkeuren-factuur";
	public static final String MAINTAIN_ARCHIVE = "maintain-archive";
	public static final String PRINT = "print";
	public static final String PROCESS_INVOICE = "verwerken";
	public static final String REFRESH = "refresh";
	public static final String RETRY = "retry";
	public static final String RESEND_INVOICE = "resend-invoice";
	public static final String SEND_INVOICE_EMAIL = "send-invoice-email";
	public static final String SEND_INVOICE_ANACHRON = "send-invoice-anachron";
	public static final String SHOW_COMPANY_ADDRESS_DATA = "show-company-address-data";
	public static final String SHOW_INVOICE_ADDRESS_DATA = "show-invoice-address-data";
	public static final String SHOW_INVOICE_CLOSINGTEXT = "show-invoice-closingtext";
	public static final String SHOW_INVOICE_PDF = "show-invoice-pdf";
	public static final String SHOW_INVOICE_XML = "show-invoice-xml";
	public static final String SHOW_INVOICE_INGIS_XML = "show-invoice-ingis-xml";
	public static final String SHOW_INVOICE_BOOKINGS_REPORT = "reports-show-booking-report";
   public static final String UNBLOCK_INVOICE = "deblokkeren";
   public static final String INVOICE_ATTACHMENTS = "attachments...";
   public static final String EMAIL = "e-mail";
   public static final String UPLOAD = "upload";
   public static final String UPLOAD_TEST = "upload TEST";
   public static final String DELETE = "delete";
   public static final String ADD = "add";
   public static final String NEXT = "next";
   public static final String REGENERATE_INVOICE_PDF = "regenerate-invoice-pdf";
   public static final String TOON_ROUTE_INVOICE = "toon-routetabel-factuur";
   public static final String TOON_ACC_INFO = "toon-accorderingsinfo";
   public static final String TOON_ACC_INFO_DETAILS = "toon-accorderingsinfo-details";
   /**
    * This holds the same string as GOEDKEUREN, so the two constants compare equal and any code
    * that tests an action label cannot tell them apart.
    */
   public static final String ACCORDEER_FACTUUR = "goedkeuren-factuur";
   public static final String AFHANDELEN_DOORGESTUURDE_FACTUUR = "afhandelen-doorgestuurde-factuur";
   public static final String TERUGSTUREN_ACCOORD = "terugsturen-factuur-accoord";
   public static final String TERUGSTUREN_NIET_ACCOORD = "terugsturen-factuur-niet-accoord";
   public static final String DOORSTUREN_FACTUUR = "doorsturen-factuur";
   public static final String DOORSTUREN_OPHEFFEN_FACTUUR = "doorsturen-opheffen-factuur";
   public static final String START_MAILAGENT = "start-mailagent";
   public static final String STOP_MAILAGENT = "stop-mailagent";
	public static final String IMPORT = "importeren";

	/**
	 * preExecute runs before the inherited execute and postExecute only after it returns normally;
	 * if the inherited execute throws, postExecute is skipped and the exception reaches the
	 * caller.
	 */
	public boolean execute(DataObject dataObject)
			throws Exception {
		preExecute();

		boolean returnValue = super.execute(dataObject);

		postExecute();

		return returnValue;
	}

	public void preExecute() {
		// May be overridden in derived class.
	}

	public void postExecute() {
		// May be overridden in derived class.
	}

	/**
	 * Uses its own pair of hooks, so overriding preExecute or postExecute has no effect on this
	 * path; as with execute, postExecuteNow is skipped when the inherited call throws.
	 */
	public boolean executeNow(DataObject dataObject)
			throws Exception {
		preExecuteNow();

		boolean returnValue = super.executeNow(dataObject);

		postExecuteNow();

		return returnValue;
	}

	public void preExecuteNow() {
		// May be overridden in derived class.
	}

	public void postExecuteNow() {
		// May be overridden in derived class.
	}

}
