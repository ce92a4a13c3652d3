/*
 * Holds the shared constants of the billing module: the application key, adapter and template
 * identifiers, short code values, table and screen sizes, and keys for settings, session and
 * result data. Several values are built from others when the class loads, so changing a base
 * constant such as ADAPTER or BILLING_SESSION_BEAN changes every value derived from it. The class
 * is abstract and has only static members, so it cannot be instantiated directly.
 */
package nl.braravel.billing;

public abstract class ApplicationConstants {

	public static final String ALGEMEEN = "algemeen";
	/**
	 * Application uses this key to look up the default DBData and to store its settings map, and
	 * returns it as both name and label. BillingDBData passes it as the application to DBData.
	 * Changing it means entries stored under the old value are no longer found by these lookups.
	 */
	public static final String APPLICATION = "billing";
	public static final String APPLICATION_NAME = "FAK";
	/**
	 * Application.getApplicationInfo reports this under Label.Version; VERSION_SUFFIX is not
	 * appended there.
	 */
	public static final String VERSION = "201401006";
	public static final String VERSION_SUFFIX = "d";
	public static final String MODULE_BIL = "BIL";
	public static final String MODULE_ACC = "ACC";
	public static final String MODULE_XML = "XML";
	public static final String ADAPTER = "adapter";
	/**
	 * Each adapter identifier is ADAPTER plus a hyphen and a suffix. For example,
	 * ADAPTER_CONCEPT_INVOICES is "adapter-invoices" and ADAPTER_HISTORIC_INVOICES is
	 * "adapter-historic-invoices".
	 */
	public static final String ADAPTER_ADMINISTRATIES = ADAPTER + "-administraties";
	public static final String ADAPTER_CONCEPT_INVOICES = ADAPTER + "-" + "invoices";
	public static final String ADAPTER_HISTORIC_INVOICES = ADAPTER + "-" + "historic-invoices";
	public static final String ADAPTER_FACTUUR_TEMPLATES = ADAPTER + "-" + "factuur-templates";
	public static final String ADAPTER_FAK_IMAGES = ADAPTER + "-" + "fak-images";
	public static final String ADAPTER_INGIS_SETTINGS = ADAPTER + "-" + "ingis-settings";
	public static final String ADAPTER_MAIL_TEMPLATES = ADAPTER + "-" + "mail-templates";
	public static final String ADAPTER_INVOICEPROCESSES = ADAPTER + "-" + "invoice-processes";
	public static final String ADAPTER_MAILAGENT_SETTINGS = ADAPTER + "-" + "mailagent-settings";
	public static final String ADAPTER_GEBRUIKER_ACCORDEREN = ADAPTER + "-" + "gebruiker-accorderen";
	public static final String ADAPTER_GEBRUIKERS_ACCORDEREN = ADAPTER + "-" + "gebruikers-accorderen";
	public static final String ADAPTER_REDENEN_AFKEUREN = ADAPTER + "-" + "redenen-afkeuren";
	public static final String ADAPTER_REDENEN_WACHTEN = ADAPTER + "-" + "redenen-wachten";
	public static final String ADAPTER_GEBRUIKSGROEP_BOEKJAAR = ADAPTER + "-" + "gebruiksgroep-boekjaar";
	public static final String ADAPTER_GEBRUIKSGROEPEN = ADAPTER + "-" + "gebruiksgroepen";
	public static final String ADAPTER_TE_ACCORDEREN_FACTUREN = ADAPTER + "-" + "te-accorderen-facturen";
	public static final String ADAPTER_RELATIONS = ADAPTER + "-" + "relations";
	public static final String ADMINISTRATIE = "administratie";
	public static final String APPSYSBEH = "APPSYSBEH";
	/**
	 * Short code values. Several sets reuse the same letters: APPLICATIEBEHEERDERSNIVEAU and
	 * PROCESSING_INVOICE_ANACHRON are both "A". Compare a value only against the constants of its
	 * own set.
	 */
	public static final String ACTIVITEIT = "AK";
	public static final String CREDITEUR = "C";
	public static final String DEBITEUR = "D";
	public static final String DAGBOEK = "DB";
	public static final String KOSTENDRAGER = "KD";
	public static final String KOSTENPLAATS = "KP";
	public static final String PRESTATIE = "PR";
	public static final String RELATIE = "R";
	public static final String REKENING = "RK";
	public static final String STAMCODE = "SC";
	public static final String DATE_FORMAT1 = "dd-mm-yyyy";
	public static final String DATE_FORMAT2 = "dd/mm/yyyy";
	public static final String DATE_FORMAT3 = "dd-mm-yy";
	public static final String DATE_FORMAT4 = "dd/mm/yy";

	// Defaults for table
	public static final String DEFAULT_EDIT_SCREEN_DIMENSIONS = "width:982;height:483;";
	public static final int DEFAULT_TABLE_WIDTH = 980;
	public static final int DEFAULT_TABLE_HEIGHT = 339;
	public static final int DEFAULT_TABLE_WIDTH_WITHOUT_FILTERPANEL = DEFAULT_TABLE_WIDTH;
	public static final int DEFAULT_TABLE_HEIGHT_WITHOUT_FILTERPANEL = 376;
	public static final int DEFAULT_TABLE_WIDTH_WITHOUT_SEARCH_AND_FILTERPANEL = DEFAULT_TABLE_WIDTH;
	public static final int DEFAULT_TABLE_HEIGHT_WITHOUT_SEARCH_AND_FILTERPANEL = 413;
	/**
	 * ApplicationSettingsPanel uses this as the default text "50" of the default-table-rows field.
	 */
	public static final int DEFAULT_TABLE_ROWS = 50;
	public static final int DEFAULT_TABLE_ROWS_IN_WINDOW = 10;

	/**
	 * These are two distinct yes/no pairs: the letters "J"/"N" and the words "ja"/"nee". They
	 * never compare equal as strings, so use the pair that the compared data uses.
	 */
	public static final String NO_VALUE = "N";
	public static final String YES_VALUE = "J";
	public static final String YES = "ja";
	public static final String NO = "nee";

	// Filter values
	public static final String VERZAMELEN = "V";

	public static final String ATTACHMENT = "attachment";
	public static final String ATTACHMENTS = "attachments";
	public static final String INVOICE_TEMPLATE_FILENAME = "invoice-template.html";
	public static final String INVOICES = "invoices";
	public static final String INVOICE = "invoice";
	public static final String REMINDER_TEMPLATE_FILENAME = "reminder-template.html";
	public static final String MAIL_TEMPLATE_FILENAME = "mail-template.html";
	public static final String PDF_CREATED = "pdf-created";
	public static final String PDF_PRINT_AS_TEMPLATE = "pdf-print-as-template";
	public static final String PDF_PRINT_PREFERENCE = "print-preference";
	public static final String PDF_PRINT_WITH_WRITINGPAPER = "pdf-print-with-writingpaper";
	public static final String PDF_PRINT_ASCOPY_PREFERENCE = "print-as-copy-preference";
	public static final String PDF_STORE_AS_TEMPLATE = "pdf-store-as-template";
	public static final String PDF_STORE_WITH_WRITINGPAPER = "pdf-store-with-writingpaper";
	/**
	 * This is kept as a String, so callers must parse it before using it as a number.
	 */
	public static final String PROCESS_INTERVAL_DEFAULT = "5";
	public static final String SPOOLFILEMANAGER = "spoolfilemanager";
	public static final String SFM = "sfm";
	public static final String QGPL = "qgpl";
	public static final String TEKSTBLOK = "Tekstblok";
	public static final String UNIT4 = "UNIT4Consist";
	public static final String VERZORGINGSGEBIED = "verzorgingsgebied";
	public static final String DUTCH = "dutch";
	public static final String ENGLISH = "english";
	public static final String CREDIT_INVOICE = "factuur-crediteren";
	public static final String SYSTEM = "system";
	public static final String TEMPLATE = "template";
	public static final String TEMPLATES = "templates";
	public static final String MAINTAIN = "maintain";
	public static final String EDIT_DETAIL = "edit-detail";
	public static final String VIEW_DETAIL = "view-detail";
	public static final String HELP = "help";
	public static final String BILLING_SESSION_BEAN = "billingSessionBean";
	/**
	 * Resolves to "billingSessionBean-old".
	 */
	public static final String BILLING_SESSION_BEAN_OLD = BILLING_SESSION_BEAN + "-old";
	public static final String NIVEAU = "niveau";
	public static final String SYSTEEMBEHEERDERSNIVEAU = "S";
	public static final String APPLICATIEBEHEERDERSNIVEAU = "A";
	public static final String GEBRUIKERSNIVEAU = "G";
	public static final String DATAOMGEVING = "dataomgeving";
	public static final String GEBRUIKSGROEP = "gebruiksgroep";
	public static final String ERROR = "fout";
	/**
	 * Written with HTML numeric character references, so the angle brackets show as text instead
	 * of being read as markup.
	 */
	public static final String NONE_SELECTED = "&#60geen&#62";

	/**
	 * Fixed lists of default names: three invoice layouts and four mail templates, in array order.
	 */
	public static final String[] DEFAULT_FACTUURTEMPLATENAMES = new String[]{
			"FAK_standaardlayout1",
			"FAK_standaardlayout2",
			"FAK_standaardlayout3"
	};

	public static final String[] DEFAULT_MAILTEMPLATENAMES = new String[]{
			"standaard",
			"Afgekeurde facturen",
			"Doorgestuurde facturen",
			"Te accorderen facturen"
	};

	public static final String MAIL_SENT = "mail-sent";
	public static final String CMSPRS_PROJECT = "cmsprs-project";
	public static final String CMSPRS_SUBPROJECT = "cmsprs-subproject";
	public static final String CMSPRS_WERKSOORT = "cmsprs-werksoort";
	public static final String CMSPRS_MEDEWERKER = "cmsprs-medewerker";

	public static final String DEFAULT_CONCEPT_IMAGE = "Conceptfactuur.png";
	public static final String DEFAULT_COPY_IMAGE = "Kopie factuur.png";

	public static final String INVOICEPROCESS = "invoice-process";
	public static final String INVOICEPROCESSES = "invoice-processes";

	public static final String HEADER_PANEL_CLASS = "headerPanel";

	public static final String TABLE = "table";

	/**
	 * Codes for how an invoice is processed. They are single letters compared as strings.
	 */
	public static final String PROCESSING_INVOICE_EMAIL = "E";
	public static final String PROCESSING_INVOICE_ANACHRON = "A";

	public static final String SENT = "sent";

	public static final String URL_DEBITEUR = "Debiteur";
	public static final String URL_DEBITEUR_FACTUUR = "Debiteur factuur";
	public static final String URL_DEBIITEUR_DOCUMENT = "Debiteur document";

	public static final String OBJECTS = "table-rows";
	public static final String MESSAGE = "billing-message";

}
