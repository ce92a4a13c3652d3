/*
 * Reads billing settings from the suite's application settings map stored under "billing", and for
 * a few keys from the "sfm" map or the suite email settings, on every getter call with no caching.
 * The raw strings are turned into booleans, ints or formatted addresses, with fallbacks when a
 * value is missing. Writes go the other way through Settings.load, a change to the map and
 * Settings.save. Callers share one instance obtained from getInstance, and the instance keeps no
 * settings of its own.
 */
package nl.braravel.billing.configuration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import nl.braravel.billing.uiobjects.combobox.MailFormats;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.suite.beans.EmailSettings;
import nl.quarara.suite.beans.Settings;
import nl.quarara.vegas.suite.Suite;

public class ApplicationConfiguration implements Serializable {

	/**
	 * Created lazily on the first getInstance call; because every value is read fresh from the
	 * suite, this object carries no configuration state.
	 */
	private static ApplicationConfiguration	instance					= null;
	public static final String				APPLICATION_URL				= "application-url";
	public static final String				DEFAULT_TABLE_ROWS			= "default-table-rows";
	public static final String				COLLECT_INVOICES_AT_PROCESSING	= "collect-invoices-at-processing";
	public static final String				EMAIL_MAILSENDER_DEFAULT	= "mailsender-default";
	public static final String				EMAIL_MAILSENDER_DISPLAY_AS	= "mailsender-display-as";
	public static final String				EMAIL_MAIL_CC_DEFAULT		= "mail-cc-default";
	public static final String				EMAIL_MAIL_CC_DISPLAY_AS	= "mail-cc-display-as";
	public static final String				ENTRY_INVOICEDATE_DEFAULT	= "invoicedate-default";
	public static final String				FAK_PROGRAM_LIBRARY			= "programLibrary";
	public static final String				FAK_GENERAL_DATA_LIBRARY	= "generalDataLibrary";
	public static final String				INCLUDE_WRITINGPAPER_AT_PROCESSING				= "include-writingpaper-at-processing";
	public static final String				INCLUDE_WRITINGPAPER_AT_PRINTING_INVOICE		= "include-writingpaper-at-printing-invoice";
	public static final String				INCLUDE_WRITINGPAPER_AT_MAILSENDING				= "include-writingpaper-at-mailsending";
	public static final String				INVOICE_ATTACHMENTS_PATH					= "invoice-attachments-path";
	public static final String				INVOICE_ATTACHMENTS_SHOW_AT_APPROVING		= "invoice-attachments-show-at-approving"; 
	public static final String				INVOICE_ATTACHMENTS_ENABLE_MAINTAIN		= "invoice-attachments-enable-maintain";
	public static final String				INVOICE_ATTACHMENTS_ENABLE_UPLOAD			= "invoice-attachments-enable-upload";
	public static final String				INVOICE_ATTACHMENTS_FILTER_BY				= "invoice-attachments-filter-by";
	public static final String				INVOICE_ATTACHMENTS_FILTER_OPTION_FILENAME 	= "invoice-attachments-filter-filename";
	public static final String				INVOICE_ATTACHMENTS_FILTER_OPERATOR			= "invoice-attachments-filter-operator";
	public static final String				INVOICE_PDF_COPYINVOICEIMAGE				= "invoice-pdf-overlay-image-copyinvoice";
	public static final String				INVOICE_PDF_WRITINGPAPER				= "invoice-pdf-underlay-writingpaper";
	public static final String				INVOICE_PDF_STORE_PREFIX					= "invoice-pdf-store-prefix";
	public static final String				INVOICE_PDF_FILENAME_PREFIX					= "invoice-pdf-filename-prefix";
	public static final String				LANGUAGE					= "language";
	public static final String				LINKEDTO					= "linked-to";
	public static final String				MAIL_ATTACHMENT_FORMATS		= "mail-attachment-formats";
	public static final String				MERGE_PDF_FILES_AT_PROCESSING = "merge-pdf-files-at-processing";	
	public static final String				PROCESS_INTERVAL = "process-interval";
	public static final String				REASON_CREDIT_REQUIRED				= "reason-credit-required";
	public static final String				REPORTS						= "reports";	
	public static final String				REPORTS_PDF_STORE_BASEPATH	= "reports-pdf-store-path";
	public static final String				REPORTS_PDF_STORE_PREFIX	= "reports-pdf-store-prefix";
	public static final String				REPORTS_SHOW_BOOKING_REPORT_OPTION	= "reports-show-booking-report-option";
	public static final String				SEND_MAIL_AT_PROCESSING		= "send-mail-at-processing";	
	public static final String				SFM_ARCHIVE_REFID_FILLED	= "sfm-archive-refid-filled";
	public static final String				SYSTEM						= "system";


	public static ApplicationConfiguration getInstance() throws Exception {
		if (instance == null) {
			instance = new ApplicationConfiguration();
		}
		return instance;
	}

	public boolean systemProvided() {
		return hasValue(SYSTEM);
	}

	public String getSystem() {
		return getValue(SYSTEM);
	}

	public String getLanguage() {
		return getValue(LANGUAGE);
	}
	public String getInvoiceDateDefault() {
		return getValue(ENTRY_INVOICEDATE_DEFAULT);
	}
	/**
	 * Joins the default sender address with its display name through Formathelper; either part may
	 * be null when the key is not configured.
	 */
	public String getMailSenderEmailAddress() {
		String emailAddress = getValue(EMAIL_MAILSENDER_DEFAULT);
		String displayAs = getValue(EMAIL_MAILSENDER_DISPLAY_AS);
		return Formathelper.getEmailAddress(emailAddress, displayAs);
	}

	public String getMailSenderName() {
		return getValue(EMAIL_MAILSENDER_DISPLAY_AS);
	}

	public String getMailCCEmailAddress() {
		String emailAddress = getValue(EMAIL_MAIL_CC_DEFAULT);
		String displayAs = getValue(EMAIL_MAIL_CC_DISPLAY_AS);
		return Formathelper.getEmailAddress(emailAddress, displayAs);
	}

	public String getMailCCName() {
		return getValue(EMAIL_MAIL_CC_DISPLAY_AS);
	}

	public String getPdfOverlayCopyInvoiceImage() {
		return getValue(INVOICE_PDF_COPYINVOICEIMAGE);
	}

	public String getPdfStorePrefix() {
		return getValue(INVOICE_PDF_STORE_PREFIX);
	}

	/**
	 * A null or blank prefix, such as "  ", falls back to the translation of "invoice" with its
	 * first letter upper-cased plus a trailing space, so generated file names still start with a
	 * word.
	 */
	public String getPdfFilenamePrefix() {
		String prefix = getValue(INVOICE_PDF_FILENAME_PREFIX);
		if(prefix == null || prefix.trim().length() == 0) {
			prefix = ESPTranslationContext.getTranslationHelper().translateFirstToUpper("invoice") + " ";
		}
		return prefix;
	}

	public boolean getIncludeWritingPaperAtPrinting() {
		return getValueAsBoolean(INCLUDE_WRITINGPAPER_AT_PRINTING_INVOICE);
	}

	public boolean getIncludeWritingPaperAtProcessing() {
		return getValueAsBoolean(INCLUDE_WRITINGPAPER_AT_PROCESSING);
	}

	public boolean getSendMailAtProcessingInvoices() {
		return getValueAsBoolean(SEND_MAIL_AT_PROCESSING);
	}

	public boolean getIncludeWritingPaperAtMailSending() {
		return getValueAsBoolean(INCLUDE_WRITINGPAPER_AT_MAILSENDING);
	}

	public boolean getCollectInvoicesAtProcessing() {
		return getValueAsBoolean(COLLECT_INVOICES_AT_PROCESSING);
	}

	/**
	 * Fetches the whole "billing" map on each call; returns null both when no map exists and when
	 * the key is absent, so callers cannot tell those cases apart.
	 */
	private String getValue(String key) {
		Map keyValues = (Map)Suite.getApplicationSettings("billing");
		return keyValues == null ? null : (String)keyValues.get(key);
	}

	/**
	 * Same lookup against another application's map; used here only for "sfm" keys such as
	 * "folder" and "onbasecoupling".
	 */
	private String getValue(String application, String key) {
		Map keyValues = (Map)Suite.getApplicationSettings(application);
		return keyValues == null ? null : (String)keyValues.get(key);
	}

	/**
	 * Counts a key as present only when its value is non-null and not blank after trimming, e.g. "
	 * " gives false.
	 */
	private boolean hasValue(String key) {
		Map keyValues = (Map)Suite.getApplicationSettings("billing");
		if (keyValues == null) {
			return false;
		}
		String value = (String)keyValues.get(key);
		return (value != null && value.trim().length() != 0);
	}

	/**
	 * Loads the full settings, creates and registers an empty "billing" map if none exists, stores
	 * the pair and saves everything back; the caller sees any load or save failure as an
	 * exception.
	 */
	private void setValue(String key, String value) throws Exception {
		Settings settings = Settings.load();
		Map keyValues = (Map)settings.getApplicationSettings("billing");
		if (keyValues == null) {
			keyValues = new HashMap();
			settings.setApplicationSettings("billing", keyValues);
		}
		keyValues.put(key, value);
		Settings.save(settings);
	}

	public void setSystem(String value) throws Exception {
		setValue(SYSTEM, value);
	}

	/**
	 * The parameter is a settings key. Boolean.valueOf gives true only for "true" in any letter
	 * case, so null, "yes" or "1" all read as false.
	 */
	private boolean getValueAsBoolean(String value) {
		return Boolean.valueOf(getValue(value)).booleanValue();

	}
	
	/**
	 * Only null falls back to MailFormats.DEFAULT_OPTIONVALUE; an empty or non-numeric value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public int getMailFormat() {
		String value = getValue(MAIL_ATTACHMENT_FORMATS);
		if(value==null) value=MailFormats.DEFAULT_OPTIONVALUE; 
		return Integer.parseInt(value);
	}
	
	/**
	 * Null or blank defaults to 5; any other value must parse as an int, otherwise
	 * NumberFormatException is thrown.
	 */
	public int getProcessInterval() {
		String value = getValue(PROCESS_INTERVAL);
		if(value==null ||value.trim().length()==0 ) value="5"; 
		return Integer.parseInt(value);
	}
	
	/**
	 * Taken from the "folder" key of the "sfm" settings, not from the billing map.
	 */
	public String getPdfStorePath() {
		return getValue("sfm","folder");
	}

	/**
	 * Comes from the suite-wide email settings rather than the billing map.
	 */
	public String getSMTPServer() {
		EmailSettings emailSettings = Suite.getEmailSettings();
		return emailSettings.getSmtpHost();
	}

	public String getSMTPPort() {
		EmailSettings emailSettings = Suite.getEmailSettings();
		return emailSettings.getSmtpPort();
	}

	public String getInvoiceAttachmentsPath() {
		return getValue(INVOICE_ATTACHMENTS_PATH);

	}

	public boolean isInvoiceAttachmentsMaintainingEnabled() {
		return getValueAsBoolean(INVOICE_ATTACHMENTS_ENABLE_MAINTAIN);
	}

	public String getReportPDFStoreBasePath() throws Exception {
		String path = getValue(REPORTS_PDF_STORE_BASEPATH);
		return path;
	}

	public boolean getReasonCreditingRequired() throws Exception {
		return getValueAsBoolean(REASON_CREDIT_REQUIRED);
	}

	public String getReportPDFStorePrefix() {
		return getValue(REPORTS_PDF_STORE_PREFIX);
	}
	
	/**
	 * The flag only counts when a report store base path is configured; with an empty path this
	 * returns false whatever the flag says.
	 */
	public boolean getReportShowBookingReportOption() {
		String path = getValue(REPORTS_PDF_STORE_BASEPATH);
		if(path!=null && path.trim().length()>0) {
			return getValueAsBoolean(REPORTS_SHOW_BOOKING_REPORT_OPTION);
		}
		return false;
	}

	public boolean isInvoiceAttachmentsUploadingAllowed() {
		return getValueAsBoolean(INVOICE_ATTACHMENTS_ENABLE_UPLOAD);
	}	
	
	public boolean getShowInvoiceAttachmentsAtApproving() {
		return getValueAsBoolean(INVOICE_ATTACHMENTS_SHOW_AT_APPROVING);
	}
	
	public String getInvoiceAttachmentsFilterByOptionValue() {
		return getValue(INVOICE_ATTACHMENTS_FILTER_BY);
	}

	public String getInvoiceAttachmentsFilterOperatorOptionValue() {
		return getValue(INVOICE_ATTACHMENTS_FILTER_OPERATOR);
	}

	public boolean getSFMRefIdFilled() {
		return getValueAsBoolean(SFM_ARCHIVE_REFID_FILLED);
	}
	
	/**
	 * Stores the literal "true" or "false" so getValueAsBoolean reads it back unchanged.
	 */
	public void setSFMRefIdFilled(boolean value) throws Exception {
		setValue(SFM_ARCHIVE_REFID_FILLED, value ? "true" : "false");
	}
	/**
	 * Exact, case-sensitive match on "true", so "TRUE" gives false here, unlike getValueAsBoolean.
	 */
	public boolean getUseOnBase() {
		return "true".equals(getValue("sfm","onbasecoupling"));
	}
	
	/**
	 * The key is a literal that is not among the constants above.
	 */
	public boolean getUsePurchaseOrdernumberPrefix() {
		return "true".equals(getValue("purchaseOrdernumberPrefix"));
	}
	
	public boolean getMergePDFFilesAtProcessing() {
		return "true".equals(getValue(MERGE_PDF_FILES_AT_PROCESSING));
	}
	
	public String getApplicationURL() {
		return getValue(APPLICATION_URL);	
	}
	
	/**
	 * A missing value gives 50 rows. Otherwise the value is read a second time and parsed, and
	 * non-numeric text throws NumberFormatException.
	 */
	public int getDefaultNumberOfTableRowsPerPage() {
		if(getValue(DEFAULT_TABLE_ROWS)==null) {
			return 50;
		}
		return Integer.parseInt(getValue(DEFAULT_TABLE_ROWS));
	}
}
