/*
 * Builds the invoice approval screen for the logged-in user, with two overviews: invoices whose
 * current location is that user, and invoices whose accordering status was set to forwarded. Both
 * tables fetch rows through one query that switches the session to each authorized usage group in
 * turn and merges the results. Opening an invoice's details shows its invoice lines below it, and
 * text block lines open in a window. Row actions forward an invoice, either internally to another
 * approving user by templated mail or externally by mail with a PDF attachment, or undo a forward;
 * each updates the current route record and logs an accordering info record. The shared state,
 * such as the active invoice fields, the tabs and the per-tab column arrays, is set in `main`: it
 * first fills the key sets and then builds both panels.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.connectors.FactuurregelConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.db.AccorderingInfoDataBean;
import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.MailAgentSettings;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.RouteLocatieManagerFactory;
import nl.braravel.billing.db.RoutetabelFactuur;
import nl.braravel.billing.dbhelpers.AccorderingInfoHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.GebruikerAccorderenHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.MailAgentSettingsHelper;
import nl.braravel.billing.dbhelpers.MailTemplateHelper;
import nl.braravel.billing.dbhelpers.RoutetabelFactuurHelper;
import nl.braravel.billing.dbhelpers.SluittekstregelHelper;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.keytransformers.AmountKeyTransformer;
import nl.braravel.billing.keytransformers.BillingKeyedTransformer;
import nl.braravel.billing.keytransformers.StringToNumberKeyTransformer;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.uiobjects.combobox.factuur.BTWSoort;
import nl.braravel.billing.uiobjects.combobox.factuur.BlokkeerAutoBetalen;
import nl.braravel.billing.uiobjects.combobox.factuur.Stamcode;
import nl.braravel.billing.uiobjects.queryreference.GebruikerAccorderenReferenceField;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.util.transformers.ComboBoxTransFormer;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.util.transformers.FactuurStatusAccorderenTransFormer;
import nl.braravel.billing.util.transformers.FactuurStatusTransFormer;
import nl.braravel.billing.util.transformers.ImageTransFormer;
import nl.braravel.billing.validations.FactuurValidationManager;
import nl.braravel.billing.validations.FactuurregelValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.renderer.JavaScriptInstructionSet;
import nl.quarara.esp.reporting.ObjectDataSource;
import nl.quarara.esp.reporting.XHTMLMerger;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.EmailAddressField;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBQuery;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Paragraph;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TaskBar;
import nl.quarara.esp.uiobjects.TaskBarAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.Editor;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.Attachment;
import nl.quarara.mail.MailHelper;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Holds two parallel groups of fields and builders, one for the to-approve tab and one with the
 * prefix doorgestuurde for the forwarded tab. Each group has its own column arrays, table,
 * editors, active invoice and invoice-line panel, so a change made to one tab usually has to be
 * mirrored in the other.
 */
public class AccorderenFacturenAdapter extends BillingAdapter implements GebruikersNiveau {

	private static final long serialVersionUID = 1L;

	/**
	 * Default table layout as pipe-separated key=value pairs: a width per column key, then
	 * tableWidth and tableHeight, a semicolon-separated columnsToDisplay list, the initially
	 * sorted column and its direction (here fktConceptNummer, descending).
	 */
	private static final String defaultFactuurTableSettings 			= "selectColumn=22|fktGebruiksgroepcode=120|fktHuidigeLocatie=120|fktStatusAccorderen=20|fktBTWSoort=10|cMSPRSHoofdproject=140|cMSPRSMedewerker=80|cMSPRSSubproject=140|cMSPRSWerksoort=80|fktAccRouteCode=120|fktAktiviteit=90|fktBankVolgnrIncasso=120|fktBankkode=40|fktBedragGRekening=150|fktBedragInclBTWJN=10|fktBetalingskortPerct=50|fktBlokkeerAanmaning=10|fktBlokkeerAutoBet=10|fktBoekjaar=40|fktBurgerservicenr=90|fktCodeAfdrukken=120|fktKombinatiekode=90|fktKorrektiekodeDC=10|fktDebiteurnummer=90|fktExternFactuurnummer=120|fktTotaalFaktuurBedrag=137|fktIndicatieBijlage=20|fktFactuurcode=50|fktDatum=98|fktConceptNummer=118|fktGeselekteerdVRun=20|fktHistorieBewarenJN=10|fktKoersdatum=70|fktKostendrager=90|fktKostenplaats=90|fktKrediettermijn=30|fktMandaatID=120|fktReferentieOmschr=296|fktPercentageGRekening=50|fktPeriode=20|periodegroepCode=60|fktPrestatie=90|fktRedeCrediteren=30|standaardSluittxtCode=60|fktStamkode=20|fktStatusFactuur=20|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|fktToerBetalingskort=60|fktToerekeningFaktKort=60|fktValuta=60|fktVervalDatum=70|fktVerzamelenJN=10|fktVerzamelfaktuurJN=20|fktMethodeVerstuurd=10|fktVerzendomschrijving=240|tableWidth=980|tableHeight=313|columnsToDisplay=fktStatusAccorderen;fktConceptNummer;fktStamkode;fktDebiteurnummer;fktDatum;fktReferentieOmschr;fktValuta;fktTotaalFaktuurBedrag;fktVerzamelfaktuurJN;fktIndicatieBijlage|sortedColumn=fktConceptNummer|desc=true";
	/**
	 * Default layout for the forwarded-invoices table, in the same key=value format as the
	 * to-approve table's default, so each table can be laid out on its own.
	 */
	private static final String defaultDoorgestuurdeFactuurTableSettings = "selectColumn=22|fktGebruiksgroepcode=120|fktHuidigeLocatie=120|fktStatusAccorderen=20|fktBTWSoort=10|cMSPRSHoofdproject=140|cMSPRSMedewerker=80|cMSPRSSubproject=140|cMSPRSWerksoort=80|fktAccRouteCode=120|fktAktiviteit=90|fktBankVolgnrIncasso=120|fktBankkode=40|fktBedragGRekening=150|fktBedragInclBTWJN=10|fktBetalingskortPerct=50|fktBlokkeerAanmaning=10|fktBlokkeerAutoBet=10|fktBoekjaar=40|fktBurgerservicenr=90|fktCodeAfdrukken=120|fktKombinatiekode=90|fktKorrektiekodeDC=10|fktDebiteurnummer=90|fktExternFactuurnummer=120|fktTotaalFaktuurBedrag=137|fktIndicatieBijlage=20|fktFactuurcode=50|fktDatum=98|fktConceptNummer=118|fktGeselekteerdVRun=20|fktHistorieBewarenJN=10|fktKoersdatum=70|fktKostendrager=90|fktKostenplaats=90|fktKrediettermijn=30|fktMandaatID=120|fktReferentieOmschr=296|fktPercentageGRekening=50|fktPeriode=20|periodegroepCode=60|fktPrestatie=90|fktRedeCrediteren=30|standaardSluittxtCode=60|fktStamkode=20|fktStatusFactuur=20|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|fktToerBetalingskort=60|fktToerekeningFaktKort=60|fktValuta=60|fktVervalDatum=70|fktVerzamelenJN=10|fktVerzamelfaktuurJN=20|fktMethodeVerstuurd=10|fktVerzendomschrijving=240|tableWidth=980|tableHeight=313|columnsToDisplay=fktStatusAccorderen;fktConceptNummer;fktStamkode;fktDebiteurnummer;fktDatum;fktReferentieOmschr;fktValuta;fktTotaalFaktuurBedrag;fktVerzamelfaktuurJN;fktIndicatieBijlage|sortedColumn=fktConceptNummer|desc=true";
	/**
	 * Layout for both invoice-line tables, in the same format. Its tableHeight of 115 is smaller
	 * than the invoice tables' 313 because the line table sits under the invoice details. It is
	 * applied through the method that also replaces the table dimensions with these defaults.
	 */
	private static final String defaultFactuurregelTableSettings = "selectColumn=22|fktRBTWToerekeningAtr=60|fktRBerekendBedrag=150|fktRKorrektiekodeDC=10|fktRNummer=60|fktRSoortRegel=67|fktRAantal=150|fktRAantalDecAantal=20|fktRAfwAdministratie=50|fktRAfwBoekjaar=40|fktRAfwPeriode=20|fktRArtikelnummer=150|fktRBedrag=150|fktRBoekjaarTot=40|bouwsteencode=60|fktRKombinatiekode=90|fktConceptNummer=90|fktRDatum=70|fktRDossiernummer=90|fktREenheid=60|fktRFoutcode=120|fktRGRekeningJN=10|fktRIndividueel1=10|fktRIndividueel2=30|fktRIndividueel3=50|fktRIndividueel4=70|fktRIndividueel5=90|fktRKostendrager=90|fktRKostenplaats=90|fktRMutatieIndiv3=100|fktRMutatieIndiv4=100|fktRMutatieIndiv5=100|fktRMutatieIndiv6=100|fktRMutatieIndiv7=100|fktRMutatieIndiv8=100|fktROmschrijving1=318|fktROmschrijving2=286|fktRPeriodeTot=20|fktRPeriodeverdeling=60|fktRPrijs=150|fktRPrijsPer=50|fktRRekening=90|fktRStatus=20|fktRAktiviteit=90|fktRPrestatie=90|fktRStatistiekkode3=90|fktRSubnummer=50|fktRTekstregelJN=10|fktRToerekeningKorting=60|tableWidth=980|tableHeight=115|columnsToDisplay=fktRStatus;fktRNummer;fktRSoortRegel;fktROmschrijving1;fktROmschrijving2;fktRBerekendBedrag";
	
	// Factuur-specifieke velden
	private Set factuurFieldKeySet = new HashSet();
	/**
	 * Unordered column keys, copied from the key set in `fillKeyMaps`; `initFactuurData` turns
	 * them into the locale-ordered `factuurOrderedColumnNames` that the table actually uses.
	 */
	private String[] factuurColumnNames;
	/**
	 * Search keys, filled from the same key set as the column names, so every invoice field is
	 * also offered in the search panel after ordering.
	 */
	private String[] factuurSearchNames;
	/**
	 * Columns excluded from sorting. Nothing in this class adds to it, so `getColumnsSortable`
	 * receives an empty set here.
	 */
	private Set nonSortableFactuurColumnNames = new HashSet();
	/**
	 * Despite its name this is a Set. It is the locale-ordered field key set handed to the invoice
	 * editor, which uses it to decide which fields appear on the details screen.
	 */
	private Set factuurOrderedFieldKeyMap;
	@SuppressWarnings("unchecked")
	private HashMap factuurOrderedSearchInputComponents = new HashMap();
	private String[] factuurOrderedColumnNames;
	private String[] factuurOrderedSearchNames;
	private String[] factuurOrderedFieldTypes;
	private String[] factuurOrderedColumnLabels;
	private String[] factuurOrderedToolTips;
	/**
	 * One flag per entry of `factuurOrderedColumnNames`, in the same order, telling the table
	 * which columns may be sorted.
	 */
	private boolean[] factuurColumnsSortable;
	/**
	 * Per-column display formatters, indexed like `factuurOrderedColumnNames`. They are built up
	 * by the successive `setTransformer` calls in `initFactuurData`, each of which passes in the
	 * current array and stores the one it returns.
	 */
	private Transformer[] factuurDisplayTransFormers;
	
	// Factuurregel-specifieke velden
	private Set factuurregelFieldKeySet = new HashSet();
	private String[] factuurregelColumnNames;
	private Set nonSortableFactuurregelColumnNames = new HashSet();
	private Set factuurregelOrderedFieldKeyMap;
	private String[] factuurregelOrderedColumnNames;
	private String[] factuurregelOrderedSearchNames;
	private String[] factuurregelOrderedFieldTypes;
	private String[] factuurregelOrderedToolTips;
	private String[] factuurregelOrderedColumnLabels;
	private boolean[] factuurregelColumnsSortable;
	private Transformer[] factuurregelDisplayTransFormers;
	/**
	 * Key transformers for the invoice-line table: fktRNummer gets a string-to-number key
	 * transformer and fktRBedrag an amount key transformer, so those columns are keyed by value
	 * rather than by their displayed text.
	 */
	private Transformer[] factuurregelKeyTransFormers;
	
	// UI Objects voor Facturen
	private Panel teAccorderenFacturenPanel;
	/**
	 * The to-approve invoice table. `appendTableRowContextActions` compares the calling table
	 * against this field with `equals` to decide which row actions apply, so the field must hold
	 * the same instance that creates the rows.
	 */
	private BillingODBTable teAccorderenFacturenODBTable;
	private BillingMaintenancePanel teAccorderenFacturenMaintenancePanel;
	/**
	 * Rebuilt each time a to-approve invoice's details screen is built. `updateFactuurScreen`
	 * clears its reorder flag after renumbering the lines.
	 */
	private BillingOrderableMaintenancePanel factuurregelsMaintenancePanel;
	/**
	 * The invoice-line table currently shown for `activeInvoice`. It is null until a details
	 * screen has been built once, and `updateFactuurScreen` does nothing while it is null.
	 */
	private BillingCollectionTable factuurregelCollectionTable;
	private BillingEditor teAccorderenFacturenEditor;
	private BillingEditor factuurregelEditor;
	/**
	 * The editor's details screen for the active invoice. It is kept in a field so the surrounding
	 * panel can hold it together with the invoice-line panel.
	 */
	private VariableScreen detailsFactuurScreen;
	@SuppressWarnings("unchecked")
	private HashMap tekstBlokMap;
	/**
	 * Name and address data of the active invoice. It is loaded in `getDetailsScreen` after the
	 * details panel has been built, together with the extended data and the closing text lines.
	 */
	private Collection nawGegevens;
	private Collection nawExtendGegevens;
	private Collection sluittekstCollection;
	/**
	 * The invoice whose details screen is open in the to-approve tab. `getDetailsScreen` sets it
	 * before building the line panel, which reads it; the panel clears it when returning to the
	 * main screen. The line panel, the text block window and `updateFactuurScreen` all work on
	 * this invoice.
	 */
	private Factuur activeInvoice;
	
	// Velden voor doorgestuurde facturen
	private Set doorgestuurdeFactuurFieldKeySet = new HashSet();
	private String[] doorgestuurdeFactuurColumnNames;
	private String[] doorgestuurdeFactuurSearchNames;
	private Set doorgestuurdeNonSortableFactuurColumnNames = new HashSet();
	private Set doorgestuurdeFactuurOrderedFieldKeyMap;
	@SuppressWarnings("unchecked")
	private HashMap doorgestuurdeFactuurOrderedSearchInputComponents = new HashMap();
	private String[] doorgestuurdeFactuurOrderedColumnNames;
	private String[] doorgestuurdeFactuurOrderedSearchNames;
	private String[] doorgestuurdeFactuurOrderedFieldTypes;
	private String[] doorgestuurdeFactuurOrderedColumnLabels;
	private String[] doorgestuurdeFactuurOrderedToolTips;
	private boolean[] doorgestuurdeFactuurColumnsSortable;
	private Transformer[] doorgestuurdeFactuurDisplayTransFormers;
	
	// Velden voor factuurregels van doorgestuurde facturen
	private Set doorgestuurdeFactuurregelFieldKeySet = new HashSet();
	private String[] doorgestuurdeFactuurregelColumnNames;
	private Set doorgestuurdeNonSortableDoorgestuurdeFactuurregelColumnNames = new HashSet();
	private Set doorgestuurdeFactuurregelOrderedFieldKeyMap;
	private String[] doorgestuurdeFactuurregelOrderedColumnNames;
	private String[] doorgestuurdeFactuurregelOrderedSearchNames;
	private String[] doorgestuurdeFactuurregelOrderedFieldTypes;
	private String[] doorgestuurdeFactuurregelOrderedToolTips;
	private String[] doorgestuurdeFactuurregelOrderedColumnLabels;
	private boolean[] doorgestuurdeFactuurregelColumnsSortable;
	private Transformer[] doorgestuurdeFactuurregelDisplayTransFormers;
	private Transformer[] doorgestuurdeFactuurregelKeyTransFormers;
	
	// UI Objects voor doorgestuurde facturen
	private Panel doorgestuurdeFactuurPanel;
	private BillingODBTable doorgestuurdeFactuurODBTable;
	private BillingMaintenancePanel doorgestuurdeFactuurMaintenancePanel;
	private BillingOrderableMaintenancePanel doorgestuurdeFactuurregelsMaintenancePanel;
	private BillingCollectionTable doorgestuurdeFactuurregelCollectionTable;
	private BillingEditor doorgestuurdeFactuurEditor;
	private BillingEditor doorgestuurdeFactuurregelEditor;
	private VariableScreen detailsDoorgestuurdeFactuurScreen;
	@SuppressWarnings("unchecked")
	private HashMap doorgestuurdeTekstBlokMap;
	private Collection doorgestuurdeNawGegevens;
	private Collection doorgestuurdeNawExtendGegevens;
	private Collection doorgestuurdeSluittekstCollection;
	private FloatBar doorgestuurdeFactuurCreateBar;
	private FloatBar doorgestuurdeFactuurEditBar;
	private Panel activePanel;
	private Panel teAccorderenPanel;
	private Panel doorgestuurdeFacturenPanel;
	/**
	 * The forwarded tab's counterpart of `activeInvoice`. It is set in that editor's
	 * `getDetailsScreen` and cleared when its panel returns to the main screen.
	 */
	private Factuur doorgestuurdeActiveInvoice;
	
	/**
	 * Panel names used for lookups: the forwarding window names its two target panels with the
	 * intern and extern constants, and the combo box listener later finds those panels by the same
	 * names, so the name given and the name looked up must stay equal.
	 */
	private static final String BIJLAGEN = "bijlagen";
	/**
	 * Window label for the read-only text block window that opens when a text block invoice line
	 * is shown.
	 */
	private static final String AFBEELDEN_TEKSTBLOK = "afbeelden-tekstblok";
	private static final String DOORSTUREN_EXTERN_EMAIL = "e-mailadres";
	private static final String DOORSTUREN_INTERN_GEBRUIKER = "gebruiker";

	/**
	 * Tabs created in `bepaalPanel`. The invoice-line panels' `updateHTMLScreenState` swaps tab
	 * content directly into these tabs, so they require the tabbed layout to have been built.
	 */
	Tab teAccorderenTab;
	Tab doorgestuurdTab;
	public TabbedPanel tabbedPanel;
	/**
	 * Set to true by `bepaalPanel` when both tabs were built; `main` then adds the tabbed panel
	 * instead of `activePanel`.
	 */
	boolean tabbedPanelisCreated = false;
	
	/**
	 * Only hands the data object to the base adapter; the screen itself is assembled later in
	 * `main`.
	 */
	public AccorderenFacturenAdapter(DataObject dataobject) throws Exception {
		super(dataobject);
	}

	/**
	 * Bouwt het scherm op met de te accorderen en de doorgestuurde facturen.
	 */
	@Override
	public DataObject main(DataObject dataobject) throws Exception {
		clearScreen(true, false, true);
		
		// The key sets and unordered name arrays must be filled before `bepaalPanel`, because the
		// init methods it reaches order exactly these arrays for the table columns and the search
		// fields.
		fillKeyMaps();
		fillDoorgestuurdeKeyMaps();
		
		// Builds both maintenance panels and decides between the tabbed layout and a single panel,
		// recording the choice in `tabbedPanelisCreated`, which the next line reads.
		bepaalPanel();
		if (tabbedPanelisCreated) {
			dataobject.addUIObject(tabbedPanel);
			} else { dataobject.addUIObject(activePanel); }
		return dataobject;
	}
	
	/**
	 * Vul alvast een aantal globale variabelen dat gelden voor het afbeelden van de te accorderen facturen
	 * en retourneer het maintenancepanel van de facturen.
	 * @return
	 * @throws Exception
	 */
	private BillingMaintenancePanel getFacturenPanel() throws Exception {
		// Must run first: every table setter below reads the ordered column, type, label, tooltip
		// and transformer arrays that this call computes for the current locale.
		initFactuurData(dataObject);
		teAccorderenFacturenPanel = new Panel();
		
		// Row reader for the invoice table. It overrides one column and otherwise reads invoice
		// attributes through the default reader.
		CommonObjectDataReader factuurReader = new CommonObjectDataReader(Factuur.class) {
			
			// Toon voor de accorderingsstatus de doorgestuurd-status van de huidige routelocatie
			@Override
			public Object getValue(Object obj, String key) throws Exception {
				// For fktStatusAccorderen the value shown comes from the route record of the
				// invoice's current location, not from the invoice field. For example, a route
				// record with doorgestuurd 2 yields "2", which the
				// FactuurStatusAccorderenTransFormer then renders. Without a route record the
				// invoice's own value is used.
				if ("fktStatusAccorderen".equals(key)) {
					RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurHelper.getHuidigeLocatie((Factuur) obj);
					if (routeTabelFactuur != null) {
						return String.valueOf(routeTabelFactuur.getDoorgestuurd());
					} 
				}
				return super.getValue(obj, key);
			}

			@Override
			public Class<?> getType(String key) throws Exception {
				return super.getType(key);
			}

		};
		
		// Selects invoices with fktStatusFactuur 'R' whose current location equals the logged-in
		// user's code. The user code is placed directly between the quotes of the filter string.
		String filter = "fktStatusFactuur='R' AND fktHuidigeLocatie='" + BillingConnectionHelper.getFAKSessionBean().getGebruikersCode() + "'";
		// fktConceptNummer is the row key. The overridden row hook lets the adapter attach a
		// per-row context menu whose actions depend on that row's invoice.
		teAccorderenFacturenODBTable = new BillingODBTable(factuurReader, getODBQuery(filter), new String[] {"fktConceptNummer"} )
		{
			protected void postprocesCreatedRow(TableRow row) throws Exception {
				AccorderenFacturenAdapter.this.appendTableRowContextActions(this, row);
			}
			
		};
		teAccorderenFacturenODBTable.setName("facturen-te-accorderen");
		teAccorderenFacturenODBTable.setColumnNames(factuurOrderedColumnNames);
		teAccorderenFacturenODBTable.setDefaultSettings(defaultFactuurTableSettings);
		teAccorderenFacturenODBTable.setColumnTypes( factuurOrderedFieldTypes );
		teAccorderenFacturenODBTable.setColumnLabels( factuurOrderedColumnLabels );
		teAccorderenFacturenODBTable.setColumnTooltipCodes( factuurOrderedToolTips );
		teAccorderenFacturenODBTable.setColumnSortable( factuurColumnsSortable );
		teAccorderenFacturenODBTable.orderByColumn("fktConceptNummer");
		teAccorderenFacturenODBTable.setDisplayTransformers(factuurDisplayTransFormers);
		teAccorderenFacturenODBTable.setSortable(true);
		// Multiple selection matters: the approve, reject and forward actions walk through the
		// selected rows one at a time.
		teAccorderenFacturenODBTable.setMultipleSelectable();

		// Voeg snelkeuzes (predefined filters) toe
		@SuppressWarnings("unchecked")
		HashMap predefinedFilters = new HashMap();
		teAccorderenFacturenODBTable.setPredefinedFilters(predefinedFilters);

		// Enkele inputcomponenten, voor de search popup
		teAccorderenFacturenODBTable.setInputComponents(factuurOrderedSearchInputComponents);
	
		teAccorderenFacturenODBTable.addDownloadCSVContextAction("facturen");
		teAccorderenFacturenODBTable.addDownloadPDFContextAction("facturen");
		
		// Details editor on the invoice-in-circulation layout. The overrides below add a read-only
		// start concept number field, swap status and attachment values for images, and append the
		// invoice lines under the details screen.
		teAccorderenFacturenEditor = new BillingEditor("teAccorderenFacturen", FactuurManagerFactory.getInstance(), ScreenHelper.getFactuurInOmloopDetailScreenLayout(), FactuurConnector.getInstance(), FactuurValidationManager.getInstance(), factuurOrderedFieldKeyMap){

			private static final long serialVersionUID = -1120794582377633844L;
			
			// Lazily built once per editor: the parent's key/label pairs plus
			// admStartconceptnummer with an empty label, so the layout can hold that key even
			// though it is not an invoice attribute.
			private Map keyMap;
			
			@Override
			public Map getKeyLabelPairs() {
				if(keyMap == null) {
					keyMap = new HashMap();
					keyMap.putAll(super.getKeyLabelPairs());
					keyMap.put("admStartconceptnummer", "");
				}
				return keyMap;
			}
			
			@Override
			public void updateUIObject(Object object, UIObject uiobject)
					throws Exception {
				// Images are replaced after the parent has filled the screen, so they overwrite
				// whatever the parent put in those image slots.
				super.updateUIObject(object, uiobject);
				updateImages(object, uiobject);
			}
			
			private void updateImages(Object objectFactuur, UIObject uiobject) throws Exception {
				Image statusFactuurImage = (Image) uiobject.getUIOBjectByName(Image.class, "fktStatusFactuur", true);
				if (statusFactuurImage != null) {
					uiobject.replaceUIObject(statusFactuurImage, FactuurHelper.getFactuurStatusImage(objectFactuur));
				}

				
				// The fktGeselekteerdVRun slot shows a lock image when the invoice is blocked and
				// a blank image otherwise, so an earlier lock does not stay after the invoice
				// changes.
				Image geselecteerdVoorRunImage = (Image) uiobject.getUIOBjectByName(Image.class, "fktGeselekteerdVRun", true);
				if (geselecteerdVoorRunImage != null) {
					if (FactuurHelper.isGeblokkeerd(objectFactuur)) {
						uiobject.replaceUIObject(geselecteerdVoorRunImage, getGeblokkeerdeFactuurImage());
					} else {
						uiobject.replaceUIObject(geselecteerdVoorRunImage, FactuurHelper.getBlankImage("fktGeselekteerdVRun"));
					}
				}

				Image bijlagenImage = (Image) uiobject.getUIOBjectByName(Image.class, "fktIndicatieBijlage", true);
				// The `instanceof` check guards the cast, because `bevatBijlagen` takes a Factuur
				// while the other two helpers accept the plain object.
				if (bijlagenImage != null && objectFactuur instanceof Factuur) {
					if (FactuurHelper.bevatBijlagen( (Factuur) objectFactuur) ) {
						uiobject.replaceUIObject(bijlagenImage, FactuurHelper.getFactuurBijlageImage());
					} else {
						uiobject.replaceUIObject(bijlagenImage, FactuurHelper.getBlankImage("fktIndicatieBijlage"));
					}
				}
			}
			
			@Override
			public UIObject getUIObject(String key) throws Exception {
				// Reads the invoice from the maintenance panel, which can be null. The attachment
				// branch checks for null, while fktStatusAccorderen passes the value straight to
				// the helper.
				UIObject uiObject = null;
				Factuur factuur = (Factuur) teAccorderenFacturenMaintenancePanel.getActiveObject();
				if (getMeta().getAttribute(key) != null) {
					if ("fktStatusAccorderen".equals(key)) {
						uiObject = FactuurHelper.getFactuurAccorderenStatusImage(factuur);
					} else if ("fktIndicatieBijlage".equals(key)) {
						if (factuur != null && FactuurHelper.bevatBijlagen(factuur)) {
							uiObject = FactuurHelper.getFactuurBijlageImage();
						} else {
							uiObject = FactuurHelper.getBlankImage("fktIndicatieBijlage");
						}
					} else {
						uiObject = super.getUIObject(key);
					}
				} else if ("admStartconceptnummer".equals(key)) {
					InputComponent ic = new Field((FieldMeta) AdministratieManagerFactory.getInstance().getAttribute("admStartconceptnummer"));
					ic.setValueAsString(String.valueOf(FactuurHelper.getLaatstUitgegevenConceptFactuurnummer()));
					ic.setReadonly(true);
	    			return ic;
				}

				return uiObject;
			}
			
			// Detailscherm van de factuur, met daaronder de factuurregels
			@Override
			public UIObject getDetailsScreen(Object obj) throws Exception {

				// The order matters here: `activeInvoice` is set before `getFactuurregelsPanel`,
				// because that method loads the lines of `activeInvoice` when it is not given a
				// collection.
				activeInvoice = (Factuur) obj;
				Panel detailsFactuurPanel = new Panel();
				detailsFactuurScreen = (VariableScreen) super.getDetailsScreen(activeInvoice);
				detailsFactuurPanel.addUIObject(detailsFactuurScreen);
				// The lines editability flag is passed as false. The panel built here is also the
				// one that later swaps itself into the tab.
				detailsFactuurPanel.addUIObject(getFactuurregelsPanel( FactuurHelper.isWijzigbaar(activeInvoice) , false));
				// Haal onderliggende gegevens op voor dit scherm
				nawGegevens = FactuurHelper.getNAWgegevens(activeInvoice);
				nawExtendGegevens = FactuurHelper.getNAWExtendgegevens(activeInvoice);
				sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(activeInvoice);
				return detailsFactuurPanel;
				
			}
			
		};
		// Editing is allowed at the editor level, but the maintenance panel below disables create
		// and edit, so in practice only the details screen opens.
		teAccorderenFacturenEditor.setEditable(Boolean.TRUE);
		teAccorderenFacturenEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

		// Maak een SearchPanel met een resetknop
		CommonTable.SearchPanel searchPanel = teAccorderenFacturenODBTable.createSearchWithFilterPanel(factuurOrderedSearchNames, true);
		// The keyed transformer converts typed search input before it is used as a filter value.
		searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());
		
		// The maintenance panel joins the table, search panel and editor. The screen header is
		// replaced after each parent display call so this tab shows its own title codes.
		teAccorderenFacturenMaintenancePanel = new BillingMaintenancePanel(Factuur.class, "factuur", "facturen", teAccorderenFacturenODBTable, searchPanel, teAccorderenFacturenEditor, getCloseAction()){

			private static final long serialVersionUID = 546930770667800407L;

		    @Override
			protected void displayMainScreen() throws Exception {
		    	super.displayMainScreen();
		    	replaceScreenHeader("te-accorderen-facturen");
		    }
		    
			@Override
			protected void displayEditOrDetailsScreen(boolean details)
					throws Exception {
		    	super.displayEditOrDetailsScreen(details);
		    	replaceScreenHeader("afbeelden-te-accorderen-factuur");
		    }
		    
			@Override
			public void updateHTMLScreenState(DataObject dataobject, String current) {
				super.updateHTMLScreenState(dataobject, current);
				// Returning to the main screen clears `activeInvoice`; the invoice-line panel
				// checks it before reloading its table, so no stale invoice's lines are reloaded.
				if ("details".equals(current)) {
					replaceScreenHeader("afbeelden-te-accorderen-factuur");
				} else if ("main".equals(current)) {
					activeInvoice = null;
				}
			}

		};
		
		// Acties voor een factuur
		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("approve-invoice") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeAccordeerFactuurAction(dataobject, (BillingODBTable) teAccorderenFacturenMaintenancePanel.getTable() );
			}
		}.setIcon("thumb_up.png"));

		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("afkeuren") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeAfkeurenAction(dataobject, (BillingODBTable) teAccorderenFacturenMaintenancePanel.getTable() );
			}
		}.setIcon("thumb_down.png"));

		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("doorsturen-factuur") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeDoorsturenFactuurAction(dataobject, (BillingODBTable) teAccorderenFacturenMaintenancePanel.getTable() );
			}
		}.setIcon("arrow_right.png"));
		
		// Marked as a download action and bound to the adapter's downloadInvoices method, so the
		// PDF is returned to the browser instead of as a screen update.
		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("show-invoice-pdf", this, "downloadInvoices") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeShowInvoicePDFAction(this, dataobject, (BillingODBTable) teAccorderenFacturenMaintenancePanel.getTable() );
			}
		}.setIcon("page_white_acrobat.png").setIsDownloadAction(true));
		
		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("toon-accorderingsinfo") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeToonAccorderingsInfoAction(dataobject, (BillingODBTable) teAccorderenFacturenMaintenancePanel.getTable() );
			}
		}.setIcon("information.png"));
		
		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("toon-routetabel-factuur") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeToonRouteFactuurAction(dataobject, (BillingODBTable) teAccorderenFacturenMaintenancePanel.getTable() );
			}
		}.setIcon("arrow_out.png"));
		
		teAccorderenFacturenMaintenancePanel.addActionForMainButtonBar(new Action("refresh", AccorderenFacturenAdapter.class, "reload") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				// Niks; het herladen gebeurt via de opgegeven methode
				return false;
			}
		}.setIcon("arrow_refresh.png"));
		
		// Only details is left enabled. Approving, rejecting and forwarding go through the
		// button-bar and row actions, not through the editor.
		teAccorderenFacturenMaintenancePanel.setCreateEnabled(false);
		teAccorderenFacturenMaintenancePanel.setEditEnabled(false);
		teAccorderenFacturenMaintenancePanel.setDetailsEnabled(true);
		teAccorderenFacturenMaintenancePanel.setCopyEnabled(false);
		teAccorderenFacturenMaintenancePanel.setDeleteEnabled(false);

		teAccorderenFacturenMaintenancePanel.setColumnNameForMsg("fktConceptNummer"); // wordt gebruikt voor meldingen bij een deletion

		teAccorderenFacturenMaintenancePanel.setHeaderForMainScreen(new Header("te-accorderen-facturen", "screen_name"));

		return teAccorderenFacturenMaintenancePanel;
	}
	
	/**
	 * Speciale default query voor het ophalen van facturen
	 * Doelstelling: Bij meerdere autorisaties op verschillende gebruiksgroepen, ALLE facturen ophalen.
	 * @param odbFilter
	 * @return
	 */
	private ODBQuery getODBQuery(String odbFilter) {
		// The fixed filter is captured when the query is created. `fetchData` runs that filter
		// once for every usage group the user is authorized for and concatenates the results, so
		// one table can show invoices across groups.
		ODBQuery odbquery = new ODBQuery() {

			long startTime;
			{
				startTime = System.currentTimeMillis();
			}
			
			public Collection fetchData(String filter, String orderby,
					Map parameters, int maxobjects) throws Exception {
				ArrayList facturen = new ArrayList();
				// Sla tijdelijk gebruiksgroepsgegevens op en lees deze in
				String opgeslagenGebruiksgroepCode = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode();
				String opgeslagenGebruiksgroepBoekjaar = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar();
				ArrayList geautoriseerdeGebruiksgroepen = GebruiksgroepHelper.getGeautoriseerdeGebruiksgroepen(); 
				Iterator iterator = geautoriseerdeGebruiksgroepen.iterator();
				while (iterator.hasNext()) {
					AutorisatieGebruiksgroepDataBean gebruiksgroep = (AutorisatieGebruiksgroepDataBean) iterator.next(); 
					// Takes the first booking year from the group's collection. A group with no
					// booking years makes `iterator().next()` throw NoSuchElementException, so
					// every authorized group needs at least one.
					Collection boekjaren = GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaren(gebruiksgroep.getGebruiksgroepcode());
					GebruiksgroepBoekjaarDataBean boekjaar = (GebruiksgroepBoekjaarDataBean) boekjaren.iterator().next();
					FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
					sessionBean.setGebruiksgroepCode(gebruiksgroep.getGebruiksgroepcode());
					sessionBean.setGebruiksgroepBoekjaar(boekjaar.getGbrGBoekjaar());
					// After the session bean is switched, `setOverrides` is called so the fetch
					// that follows runs in the context of this group and year.
					LoginHelper.setOverrides(sessionBean);
					
					// Haal nu de facturen op, en voeg toe aan een lijst
					Collection collection = FactuurManagerFactory.getInstance().getCollection(QueryFactory.create(odbFilter));
					facturen.addAll(collection);
				}
				// The saved group and year are only restored when more than one group was visited.
				// With exactly one group, the session stays on that group's code and its first
				// booking year.
				if (geautoriseerdeGebruiksgroepen.size() > 1) {
					FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
					sessionBean.setGebruiksgroepCode(opgeslagenGebruiksgroepCode);
					sessionBean.setGebruiksgroepBoekjaar(opgeslagenGebruiksgroepBoekjaar);
					LoginHelper.setOverrides(sessionBean);
				}
				long endTime = System.currentTimeMillis();
				Log.debug("Er zijn " + facturen.size() + " facturen opgehaald in " + (endTime-startTime) + " ms.");
				return facturen;
			}

		};
		return odbquery;
	}

	/**
	 * Maak een Panel aan ter informatie van de factuurregels behorende tot de actieve factuur.
	 * @return
	 */
	private Panel getFactuurregelsPanel(boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar) throws Exception {
		// Passing null makes the three-argument version load the lines of `activeInvoice` itself.
		return getFactuurregelsPanel(factuurIsWijzigbaar, factuurregelsZijnWijzigbaar, null);
	}

	/**
	 * Maak een Panel aan ter informatie van de factuurregels behorende tot de actieve factuur.
	 * @param factuurregelDataBeanCollection de te tonen factuurregels; bij null worden die van de actieve factuur opgehaald
	 * @return
	 */
	private Panel getFactuurregelsPanel(boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar, Collection factuurregelDataBeanCollection)
			throws Exception {
		// Recomputes the line column arrays for the current locale before the table reads them.
		initFactuurregelData(dataObject);
		
		Panel factuurregelsPanel = new Panel();
		Collection collection;
		// With null, the lines are fetched as beans for `activeInvoice`, which therefore must
		// already be set. A supplied collection is shown as given.
		if (factuurregelDataBeanCollection==null) {
			collection = FactuurHelper.getFactuurregelsAsBeans(activeInvoice);
		} else {
			collection = factuurregelDataBeanCollection;
		}
		CommonObjectDataReader factuurregelReader = new CommonObjectDataReader(FactuurregelDataBean.class) {
			
			// Toon bij een foute factuurregel een uitroepteken in de statuskolom
			@Override
			public Object getValue(Object obj, String key) throws Exception {
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) obj;
				// For fktRStatus, an invoice line with errors and a non-null error code shows an
				// exclamation image named after that code. A line with errors but no code, or
				// without errors, shows its stored value.
				if ("fktRStatus".equals(key)) {
					if (FactuurregelHelper.bevatEenOfMeerFouten(factuurregel)) {
						String error = factuurregel.getFktRFoutcode();
						if (error != null) {
							Image img = new Image(error, "exclamation.png");
							img.setCSSClass("img16pxrow");
							return img;
						} else {
							return super.getValue(obj, key);
						}
					}
				}
				return super.getValue(obj, key);
			}

			@Override
			public Class<?> getType(String key) throws Exception {
				return super.getType(key);
			}

		};
		// 50 is passed here and again to `setNewCollection` in `updateFactuurScreen`, so a table
		// rebuilt after renumbering keeps the same setting.
		factuurregelCollectionTable = new BillingCollectionTable(factuurregelReader, collection, 50);
		factuurregelCollectionTable.setName("factuurregels-facturen-in-omloop");
		factuurregelCollectionTable.setColumnNames(factuurregelOrderedColumnNames);
		factuurregelCollectionTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultFactuurregelTableSettings);
		factuurregelCollectionTable.setColumnTypes( factuurregelOrderedFieldTypes );
		factuurregelCollectionTable.setColumnSortable( factuurregelColumnsSortable );
		factuurregelCollectionTable.setColumnTooltipCodes( factuurregelOrderedToolTips );
		factuurregelCollectionTable.setColumnLabels( factuurregelOrderedColumnLabels );
		factuurregelCollectionTable.setDisplayTransformers(factuurregelDisplayTransFormers);
		factuurregelCollectionTable.setKeyTransformers(factuurregelKeyTransFormers);
		factuurregelCollectionTable.orderByColumn("fktRNummer");
		factuurregelCollectionTable.setSortable(true);
		factuurregelCollectionTable.setMultipleSelectable();
		
		factuurregelCollectionTable.addDownloadCSVContextAction("factuurregels");
		factuurregelCollectionTable.addDownloadPDFContextAction("factuurregels");
		// Reloading here fills the rows before the panel is first shown.
		factuurregelCollectionTable.reload();
		// Line editor on the invoice-line detail layout, using the ordered line key set computed
		// by `initFactuurregelData` above.
		factuurregelEditor = new BillingEditor("factuurregels", FactuurregelManagerFactory.getInstance(), ScreenHelper.getFactuurregelDetailScreenLayout(), FactuurregelConnector.getInstance(), FactuurregelValidationManager.getInstance(), factuurregelOrderedFieldKeyMap);
		factuurregelEditor.setEditable(Boolean.TRUE);
		factuurregelEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

		// Built without a search panel or close action. It is rebuilt on every details screen,
		// replacing the previous table, editor and panel fields.
		factuurregelsMaintenancePanel = new BillingOrderableMaintenancePanel(FactuurregelDataBean.class, "factuurregel", "factuurregels", factuurregelCollectionTable, null, factuurregelEditor, null){

			private static final long serialVersionUID = -8934179431953386773L;
			private boolean factuurEditBarInitialised;
			private boolean factuurCreateBarInitialised;
			private boolean reorderInvoiceLinesNeeded;
			
			@Override
			public void handleAction(DataObject dataobject, int action)
					throws Exception {
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) this.getActiveObject();
				
				if (activeInvoice==null) {
					activeInvoice = getActiveInvoice();
				}
				// Acties 5 en 6 tonen voor een tekstblokregel het tekstblok
				if (action != 5 && action != 6) {
					super.handleAction(dataobject, action);
				} else if (FactuurregelHelper.isTekstblokRegel(factuurregel)) {
					tonenTekstblokFactuurregel(dataobject, activeInvoice, factuurregel);
				} else {
					super.handleAction(dataobject, action);
				}
			}

			private void tonenTekstblokFactuurregel(DataObject dataobject, Factuur factuur, FactuurregelDataBean factuurregel)
					throws Exception {
				// The text block lines belong to `activeInvoice` and are looked up by the line's
				// number.
				ArrayList tekstBlok = (ArrayList) TekstblokConnector.getInstance().getTekstblokRegels(activeInvoice, factuurregel.getFktRNummer());
				// Opened with create false and readonly true, so the window only offers a plain OK
				// that closes it.
				dataobject.addUIObject(getTekstBlokWindow(activeInvoice, factuurregel, tekstBlok, AFBEELDEN_TEKSTBLOK, false, true));
			}
			
			@Override
			protected FloatBar getMainBar() {
				// All controls are removed from the parent's main bar, leaving the line table
				// without its own button bar.
				FloatBar mainBar = super.getMainBar();
				mainBar.removeAllUIObjects();
				return mainBar;
			}

			// Keeps the to-approve tab in sync with the line panel's state. On main, the invoice
			// maintenance panel is put back and its state refreshed; on any other state, the line
			// panel replaces it with a matching header. In every case the tab's old panels are
			// removed and `teAccorderenFacturenPanel` is added again.
			@Override
			public void updateHTMLScreenState(DataObject dataobject, String current) {

				super.updateHTMLScreenState(dataobject, current);
				teAccorderenFacturenPanel.removeAllChildUIObjects();
				if ("main".equals(current)) {

					// The invoice panel is re-rendered in whatever screen it was on, so returning
					// from a line keeps the invoice's details visible.
					teAccorderenFacturenMaintenancePanel.updateHTMLScreenState(dataobject, teAccorderenFacturenMaintenancePanel.getCurrentScreen());
					if (activeInvoice!=null) {
						try {
							factuurregelCollectionTable.reload();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					teAccorderenFacturenPanel.addUIObject(teAccorderenFacturenMaintenancePanel);
					teAccorderenFacturenMaintenancePanel.setModified();
				} else {
					if ("create".equals(current)) {
						replaceScreenHeader("toevoegen-factuurregel");
					} else if ("update".equals(current)) {
						// For an update, the header depends on the invoice: with no active
						// invoice, or an editable one, it is wijzigen-factuurregel; otherwise
						// afbeelden-factuurregel. If the editability check throws, `finally` still
						// replaces the header, using the empty string.
						String headerString = "";
						try {
							Factuur activeObject = (Factuur) teAccorderenFacturenMaintenancePanel.getActiveObject();
							if (activeObject == null) {
								headerString = "wijzigen-factuurregel";
							} else if ( FactuurHelper.isWijzigbaar(activeObject) ) {
								headerString = "wijzigen-factuurregel";
							} else {
								headerString = "afbeelden-factuurregel";
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						} finally {
							replaceScreenHeader(headerString);
						}
					} else if ("details".equals(current)) {
						replaceScreenHeader("afbeelden-factuurregel");
					} else if ("confirm".equals(current)) {
						replaceScreenHeader("verwijderen-factuurregels");
					}
					teAccorderenFacturenPanel.addUIObject(factuurregelsPanel);
				}
				// The tab's content is cleared by class before the rebuilt panel is added, so the
				// tab holds exactly one panel after each state change.
				teAccorderenTab.removeUIObjects(MaintenancePanel.class, false);
				teAccorderenTab.removeUIObjects(Panel.class, false);
				teAccorderenTab.add(teAccorderenFacturenPanel);
			}

		};
		// Edit is enabled here and disabled again a few lines down; after the last call only
		// details remains enabled for invoice lines.
		factuurregelsMaintenancePanel.setEditEnabled(true);
		factuurregelsMaintenancePanel.setDetailsEnabled(true);
		// Invoice-line rows get no context menu.
		factuurregelCollectionTable.setContextMenu(null);
		factuurregelsMaintenancePanel.setDetailsEnabled(true);
		factuurregelsMaintenancePanel.setCopyEnabled(false);
		factuurregelsMaintenancePanel.setEditEnabled(false);
		factuurregelsMaintenancePanel.setDeleteEnabled(false);
		factuurregelsMaintenancePanel.setCreateEnabled(false);
		factuurregelsMaintenancePanel.setShowHeaders(false);
		factuurregelsPanel.addUIObject(factuurregelsMaintenancePanel);

		return factuurregelsPanel;
	}
	
	/**
	 * A maintenance panel with a reorder flag. `updateFactuurScreen` clears the flag after the
	 * lines have been renumbered.
	 */
	class BillingOrderableMaintenancePanel extends BillingMaintenancePanel {
		protected boolean reorder;
		
		public BillingOrderableMaintenancePanel(Class clss, String textCodeSingleObject, String textCodeMultipleObjects, CommonTable table, UIObject mainTopPanel, Editor editor, Action close) throws Exception {
			super(clss, textCodeSingleObject, textCodeMultipleObjects, table, mainTopPanel, editor, close);
		}
		
		public boolean isReorderNeeded() {
			return reorder;
		}
		
		public void setReorderNeeded(boolean herordenen) {
			this.reorder = herordenen;
		}
	}
	
	/**
	 * Sets the label of the first TaskBarAction found directly in the data object's task bar. The
	 * search is not recursive and the result is not checked for null.
	 */
	private void setAdapterLabel(DataObject dataObject, String label )
	{
		TaskBar taskBar = getTaskBar(dataObject);
		TaskBarAction action = (TaskBarAction) taskBar.getFirstUIObject(TaskBarAction.class, null, false);
		action.setLabel(label);
	}
	
	private HeaderPanel getFactuurHeaderPanel(Factuur factuur) throws Exception {
		// 130 is the label-column width, the same value the forwarding window uses as its label
		// width, so the header lines up with the fields below it.
		return getFactuurHeaderPanel(factuur, 130);
	} 
	
	/**
	 * Retourneer een HeaderPanel met het conceptnummer en de relatie (stamkode en relatienummer) van de factuur.
	 * @param factuur
	 * @param kolombreedte breedte van de labelkolom
	 * @return
	 * @throws Exception
	 */
	private HeaderPanel getFactuurHeaderPanel(Factuur factuur, int kolombreedte) throws Exception {
		HeaderPanel header = new HeaderPanel();
		ESPGridLayout headerGrid = new ESPGridLayout();
		// One column width is set, for the label column; the other columns take their default
		// width.
		headerGrid.setColumnWidths( new short[] {(short) kolombreedte} );
		// Factuur :
		Label factuurNummerLabel = new Label("fktConceptNummer");
		Field factuurNummer = new Field((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktConceptNummer"));
		factuurNummer.setValueAsString(factuur.getFktConceptNummer());
		factuurNummer.setReadonly(true);
		factuurNummer.setDiscardLabel(true);
		Label relatieNummerLabel = new Label("relatie" );
		Stamcode stamcode = new Stamcode(null);
		stamcode.setValueAsString(factuur.getFktStamkode());
		stamcode.setReadonly(true);
		InputComponent relatieNummer = null;
		// Stamkode "D" gives a debtor reference field and "C" a creditor field; any other code
		// also gets the debtor field.
		if ("D".equals(factuur.getFktStamkode())) {
			relatieNummer = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
		} else if ("C".equals(factuur.getFktStamkode())) {
			relatieNummer = ReferenceFieldHelper.getCreditorReferenceField("relatienummer");
		} else {
			relatieNummer = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
		}
		// Both branches use fktDebiteurnummer, formatted together with the stamkode by the
		// dimension helper.
		relatieNummer.setValueAsString( AlignDimensionsHelper.opmakenDimensie( factuur.getFktStamkode(), factuur.getFktDebiteurnummer() ) );
		relatieNummer.setReadonly(true);
		relatieNummer.setDiscardLabel(true);
		// Grid positions: the concept number label and value at (0,0) and (0,1), then the relation
		// label, stamcode and relation number at (1,0), (1,1) and (1,2).
		headerGrid.add(factuurNummerLabel, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		headerGrid.add(factuurNummer, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		headerGrid.add(relatieNummerLabel, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		headerGrid.add(stamcode, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		headerGrid.add(relatieNummer, 1, 2, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		header.addUIObject(headerGrid);
		return header;
	}
	
	/**
	 * Returns the field `handleAction` falls back to when `activeInvoice` is null.
	 */
	private Factuur getActiveInvoice() throws Exception {
		return activeInvoice;
	}
	
	/**
	 * Text block window for an invoice line. In read-only mode it only shows the text with an OK
	 * that closes the window. Otherwise OK saves the text, either creating the line first or
	 * updating its existing text block, then closes the window and renumbers the lines.
	 */
	private UIObject getTekstBlokWindow(Factuur factuur, final FactuurregelDataBean factuurregelDataBean, final ArrayList tekstBlok, String label, final boolean create, final boolean readonly) throws Exception {
		BillingWindow window = new BillingWindow();
		window.setLabel(label);

		Panel panel = new Panel();
		final HTMLEditor tekstblokArea = getNewEmailHTMLEditor();
		tekstblokArea.setReadOnly(readonly);
		// A null or empty text block leaves the editor empty.
		if (tekstBlok!=null && tekstBlok.size() > 0) {
			tekstblokArea.setValueAsString( FactuurHelper.getTekstblokAsString(tekstBlok) );
		}
		
		FloatBar bar = new FloatBar(); 
		if (!readonly) {
			bar.addAction(new Action("OK") {
				@Override
				public boolean executeNow(DataObject dataobject) throws Exception {
					// The line's first description is set to "Tekstblok" before saving, and the
					// editor text is split into text block rows under the line's current number.
					factuurregelDataBean.setFktROmschrijving1("Tekstblok");
					Collection tekstblokregelCollection = FactuurHelper.getTekstblokAsCollection(factuur, factuurregelDataBean.getFktRNummer(), tekstblokArea.getValue());
					if (create) {
						// When creating, the line is stored first so that its assigned number can
						// be used for the text block rows.
						Factuurregel factuurregel = (Factuurregel) FactuurregelConnector.getInstance().create(activeInvoice, factuurregelDataBean);
						TekstblokConnector.getInstance().setTekstblok(factuur, factuurregel.getFktRNummer(), tekstblokregelCollection);
					} else {
						TekstblokConnector.getInstance().updateTekstblokRegels(factuur, factuurregelDataBean.getFktRNummer(), tekstblokregelCollection);
					}
					window.closeWindow(dataobject);
					// Refreshes the line table with renumbering, so the lines are renumbered after
					// every saved text block.
					updateFactuurScreen(dataobject, true);
					return true;
				}
			}.setIcon("disk.png"));
		}
		// Read-only windows get a plain OK; editable windows get a cancel next to the save action.
		bar.addAction((readonly) ? getEmptyOKActionForWindow(window) : getCancelActionForWindow(window));
		panel.addUIObject(tekstblokArea);
		panel.addUIObject(bar);
		
		window.add(panel);
		tekstblokArea.requestFocus(true);
		return window;
	}
	
	@Override
	protected void appendTableRowContextActions(BillingODBTable table, TableRow row) throws Exception {
		ContextMenu menu = row.getContextMenu();
		// Rows without a context menu get a new one, so the actions below always have a menu to go
		// into.
		if (menu == null) {
			menu = new ContextMenu();
			row.setContextMenu(menu);
		}
		Factuur factuur = (Factuur) row.getObject();
		// In the to-approve table, rejected invoices get no approval actions. An invoice that is
		// not forwarded gets approve, reject and forward; a forwarded one gets only undo-forward.
		// Rows of the forwarded table get the handle action instead.
		if (table.equals(teAccorderenFacturenODBTable)) {
			if (!FactuurHelper.isAfgekeurd(factuur)) {
				if (!FactuurHelper.isDoorgestuurd(factuur)) {
					setContextAction(menu, getAccordeerFactuurContextAction(this, table));
					setContextAction(menu, getAfkeurenContextAction(table));
					setContextAction(menu, getDoorsturenFactuurContextAction(table));
				} else {
					setContextAction(menu, getDoorsturenOpheffenFactuurContextAction(table));
				}
			}
		} else if (table.equals(doorgestuurdeFactuurODBTable)) {
			setContextAction(menu, getAfhandelenDoorgestuurdeFactuurContextAction(this, table));
		}
		// Actions shared by both tables follow, in separated groups: showing the invoice and its
		// attachments, then the route table and accordering info.
		menu.addContextMenuItem(new Separator());
		setContextAction(menu, getTonenFactuurContextAction(table));
		setContextAction(menu, getBijlagenContextAction(table));
		menu.addContextMenuItem(new Separator());
		setContextAction(menu, getTonenRouteTabelFactuurContextAction(this, table));
		setContextAction(menu, getTonenAccorderingsInfoContextAction(this, table));
		menu.addContextMenuItem(new Separator());
		// The extra action that opens the relation's OnBase dossier is added only when the session
		// has OnBase use switched on.
		if (BillingConnectionHelper.getFAKSessionBean().isUseOnBase()) {
			ContextAction contextAction = new RowContextAction("folder_image.png", "onbase-dossier-relation", this, getDefaultAction()) {
				@Override
				public boolean execute(DataObject dataobject) throws Exception {
					CommonRow contextRow = (CommonRow) getContextedUIObject();
					// Queues a client-side script built for the row's invoice with "Debiteur" as
					// the relation type.
					JavaScriptInstructionSet.addInstruction(getShowInvoiceScriptOnBase((Factuur) contextRow.getObject(), "Debiteur"));
					return true;
				}
			};
			contextAction.setContextTarget(1);
			setContextAction(menu, contextAction);
		}
	}

	private ContextAction getDoorsturenFactuurContextAction(final BillingODBTable table) throws Exception {
		// Row action that forwards the invoice through the same path as the button-bar forward
		// action.
		ContextAction action = new RowContextAction("arrow_right.png", "doorsturen-factuur", this, getDefaultAction()) {
			private static final long serialVersionUID = 8243723440433188624L;

			@Override
			public boolean execute(DataObject dataobject) throws Exception {
				return executeDoorsturenFactuurAction(dataobject, table);
			}
		};
		action.setContextTarget(1);
		return action;
	}

	/**
	 * Toon het doorstuurvenster voor de eerste geselecteerde factuur.
	 * @param dataobject
	 * @param table
	 * @return
	 * @throws Exception
	 */
	protected boolean executeDoorsturenFactuurAction(DataObject dataobject, BillingODBTable table) throws Exception {
		// Only the first row of the selection, including the active row, is handled. A forwarded
		// invoice gets a message; otherwise the forwarding window opens. The other selected rows
		// are reached through the window's next and forward actions. An empty selection returns
		// false.
		ArrayList selectedRows = getSelectedTableRowsIncludingActive(table);
		int i=0;
		if (i < selectedRows.size()) {
			TableRow row = (TableRow) selectedRows.get(i);
			Factuur factuur = (Factuur) row.getObject();
			if ( FactuurHelper.isDoorgestuurd(factuur) ) {
				dataobject.addUIObject(new Message("msg-factuur-is-al-doorgestuurd", factuur.getFktConceptNummer(), true));
			} else {
				dataobject.addUIObject(getDoorsturenFactuurWindow(table, row));
			} 
			return true;
		}
		return false;
	}

	/**
	 * Forwarding window: an invoice header, a choice between an internal user and an external
	 * e-mail address, a remark editor, and the actions. Forwarding changes the route record, logs
	 * accordering info, sends a mail, and then moves on to the next selected row.
	 */
	public BillingWindow getDoorsturenFactuurWindow(final BillingODBTable table, final TableRow row) throws Exception {
		final BillingWindow window = new BillingWindow("doorsturen-factuur");
		final int labelWidth = 130;
		
		Panel panel = new Panel();
		final Factuur factuur = (Factuur) row.getObject();
		
		// Toon de factuur zelf in het informatiescherm
		panel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));
		
		// Keuze voor interne naar gebruiker, of extern naar e-mail
		Panel versturenPanel = new Panel().setForceBorder(true);
		ESPGridLayout versturenNaarGrid = new ESPGridLayout();
		// The first option is added as selected, so the window starts in internal mode; the
		// external panel below starts hidden to match.
		final ComboBox internExtern = new ComboBox();
		internExtern.setLabel("versturen-naar");
		internExtern.setLabelWidth(labelWidth);
		internExtern.addOption(new Option("gebruiker", "factuur-doorsturen-intern"), true);
		internExtern.addOption(new Option("e-mailadres", "factuur-doorsturen-extern"), false);
		// Shows one target panel and hides the other. It also switches the mandatory flag on the
		// first Field of the internal panel, so the validated forward action only requires a user
		// while internal mode is chosen.
		internExtern.addOnChangeListener(new EventListener() {
			public void event(UIObject uiobject,
					String type) throws Exception {
				Panel intern 	= (Panel) panel.getFirstUIObject(Panel.class, DOORSTUREN_INTERN_GEBRUIKER, true);
				Panel extern	= (Panel) panel.getFirstUIObject(Panel.class, DOORSTUREN_EXTERN_EMAIL, true);
				String value = ((ComboBox)uiobject).getValue();
				if (value.equals("factuur-doorsturen-intern")) {
					intern.setHidden(false);
					Field field = (Field) intern.getUIObjects(Field.class, true).get(0);
					field.setMandatory(true);
					extern.setHidden(true);
				} else {
					intern.setHidden(true);
					Field field = (Field) intern.getUIObjects(Field.class, true).get(0);
					field.setMandatory(false);
					
					extern.setHidden(false);
				}
				panel.setModified();
			}
		});
		Panel gridIntern = new Panel();
		// Lees de mailinstellingen van de data-omgeving
		final MailAgentSettings mailAgentSettings = MailAgentSettingsHelper.getMailAgentSettings(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());

		final GebruikerAccorderenReferenceField gebruikerNaarField = new GebruikerAccorderenReferenceField((FieldMeta) RouteLocatieManagerFactory.getInstance().getAttribute("locatie"));
		// The filter excludes the logged-in user, so an invoice cannot be forwarded internally to
		// its own user.
		gebruikerNaarField.setFilter("gebruiker!='" + BillingConnectionHelper.getFAKSessionBean().getGebruikersCode() + "'");
		gebruikerNaarField.setSelectableOnly(true);
		gebruikerNaarField.setLabelWidth(labelWidth);
		gebruikerNaarField.setMandatory(true);
		gridIntern.addUIObject(gebruikerNaarField);
		gridIntern.setName(DOORSTUREN_INTERN_GEBRUIKER);
		Panel gridExtern = new Panel();
		final EmailAddressField emailAddressField = new EmailAddressField("E-mailadres", "e-mailadres", "", 80);
		emailAddressField.setLabelWidth(labelWidth);
		gridExtern.addUIObject(emailAddressField);
		gridExtern.setName(DOORSTUREN_EXTERN_EMAIL);
		gridExtern.setHidden(true);
		versturenNaarGrid.add(internExtern, 0,0,1,1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		versturenNaarGrid.add(gridIntern, 1,0,1,1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		versturenNaarGrid.add(gridExtern, 2,0,1,1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		versturenPanel.addUIObject(versturenNaarGrid);
		panel.addUIObject(versturenPanel);

		final HTMLEditor htmlEditor = getNewEmailHTMLEditor();
		FloatBar bar = new FloatBar();
		// The editor starts empty. Its text becomes the external mail body, is passed to the
		// template merger for internal mails, and is stored as the info text in both cases.
		htmlEditor.setValueAsString("");
		
		// With more than one selected row, next skips the current invoice: it deselects the row,
		// closes the window, reloads the page and opens the window for the next selected row. For
		// example, with three selected rows it moves to the second one.
		if (getSelectedTableRows(table).size() > 1) {
			bar.addAction(new Action("next") {
				@Override
				public boolean execute(DataObject dataobject) throws Exception {
					row.setSelected(false);
					window.closeWindow(dataobject);
					reloadPage(table);
					return executeDoorsturenFactuurAction(dataobject, table);
				}
			}.setIcon("building_go.png"));
		}
		
		
		bar.addAction(new Action("doorsturen-factuur") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				BillingConnectionHelper.getFAKSessionBean().getGebruikersCode();
				// Internal mode is derived from the combo box value rather than from which panel
				// is visible.
				boolean internVersturen = internExtern.getValue().equals("factuur-doorsturen-intern");
				AccorderingInfoDataBean accorderingsInfoBean = null;
				String sendTo = null;
				
				// The route record of the invoice's current location; both branches set its
				// forward fields.
				RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurHelper.getHuidigeLocatie(factuur);
				MailHelper mailHelper = new MailHelper();
				String fromAddress = Formathelper.getEmailAddress(mailAgentSettings.getMailadresVerzender(), mailAgentSettings.getMailadresVerzenderWeergave());
				// The concept number is parsed as a long for the mail subject and attachment name,
				// so a non-numeric number throws NumberFormatException before any mail is sent.
				long factuurnummer = Long.valueOf(factuur.getFktConceptNummer()).longValue();
				// Internal: the forward template is merged with the invoice, its DC data, the
				// settings, the editor and the route record, then mailed to the chosen user's
				// address. The route record gets doorgestuurd 1 and that user, and the accordering
				// info record uses code "1" with the target user.
				if (internVersturen) {
					// Intern doorsturen: mail op basis van het doorstuur-template
					MailTemplate mailTemplate = MailTemplateHelper.getMailTemplate(mailAgentSettings.getDataOmgeving(), mailAgentSettings.getMailTemplateDoorgestuurd());
					String gebruikerNaar = sendTo = gebruikerNaarField.getValue();
					GebruikerAccorderen gebruikerAccorderenNaar = GebruikerAccorderenHelper.getGebruikerAccorderen(gebruikerNaar);
					DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(factuur);
					XHTMLMerger xhtmlMerger = getAccorderenXHTMLMerger(factuur, dcGegevens, mailAgentSettings, htmlEditor);
					ObjectDataSource dataSource = new ObjectDataSource(routeTabelFactuur);
					String body = xhtmlMerger.process(dataSource, mailTemplate.getTemplate());
					mailHelper.sendMessage(fromAddress, gebruikerAccorderenNaar.getEMailadres(), null, null, "Doorgestuurd: Factuur " + (factuurnummer), body, null, null);
					routeTabelFactuur.setDoorgestuurd(1);
					routeTabelFactuur.setGebruikerDoorgestuurd(gebruikerNaar);
					accorderingsInfoBean = AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, "1");
					accorderingsInfoBean.setGebruikernaar(gebruikerNaar);
				} else {
					// Extern doorsturen: mail met de factuur als pdf-bijlage
					String toAddress = sendTo = emailAddressField.getValue();
					byte[] pdf = FactuurHelper.constructPDF(factuur, false, false);
					Attachment pdfAttachment = new Attachment("Factuur " + factuurnummer + ".pdf", "application/pdf", pdf);
					Attachment[] attachments = {pdfAttachment};
					mailHelper.sendMessage(fromAddress, toAddress, null, null, "Doorgestuurd: Factuur " + (factuurnummer), htmlEditor.getValue(), attachments, null);
					routeTabelFactuur.setDoorgestuurd(2);
					accorderingsInfoBean = AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, "6");
					accorderingsInfoBean.setEmailadres(toAddress);
				}
				// Shared by both modes: the forward timestamp is set, and fktStatusAccorderen
				// becomes "2", the value the forwarded tab's filter selects.
				routeTabelFactuur.setTmestampDoorgestuurd(new Timestamp(System.currentTimeMillis()));
				factuur.setFktStatusAccorderen(String.valueOf(2));
				
				// Accorderingsinformatie opslaan, samen met de aanvullende opmerking
				accorderingsInfoBean.setInfotekst(htmlEditor.getValue());
				AccorderingInfoHelper.createAccorderingsInfoBean(accorderingsInfoBean);
				// The row is deselected before the reload and the selection check below. This is
				// how the loop advances: with two selected rows, the first is forwarded and
				// deselected, one remains, and the window opens for it.
				row.setSelected(false);
				reloadPage(table);
				window.closeWindow(dataobject);
				dataobject.addUIObject(new Message("tpl-factuur-is-doorgestuurd", "alert", new Object[] {factuur.getFktConceptNummer(), sendTo}, true));
				if (getSelectedTableRows(table).size() > 0) {
					return executeDoorsturenFactuurAction(dataobject, table);
				} else { return true; }
			}
		}.setIcon("arrow_right.png").setValidationEnabled(true));
		bar.addAction(new BillingCloseWindowAction(window));
		// When the window is opened through `executeDoorsturenFactuurAction`, the invoice is not
		// yet forwarded, so the remark editor is shown; otherwise a notice takes its place.
		if (!FactuurHelper.isDoorgestuurd(factuur) ) {
			panel.addUIObject(htmlEditor);
		} else {
			panel.addUIObject(new Paragraph("Factuur is al doorgestuurd."));
		}
		panel.addUIObject(bar);
		window.add(panel);
		
		return window;
	}
	
	private ContextAction getDoorsturenOpheffenFactuurContextAction(final BillingODBTable table) throws Exception {
		// Row action for undoing a forward, offered only on forwarded invoices in the to-approve
		// table.
		ContextAction action = new RowContextAction("arrow_undo.png", "doorsturen-opheffen-factuur", this, getDefaultAction()) {
			private static final long serialVersionUID = 8243723440433188624L;

			@Override
			public boolean execute(DataObject dataobject) throws Exception {
				
				return executeDoorsturenOpheffenFactuurAction(dataobject, table);
			}
		};
		action.setContextTarget(1);
		return action;
	}

	private boolean executeDoorsturenOpheffenFactuurAction(DataObject dataobject, BillingODBTable table) throws Exception {
		// Mirrors the forward path: only the first selected row is handled, an invoice that is not
		// forwarded gets a message, and the window's actions walk through the other selected rows.
		ArrayList selectedRows = getSelectedTableRowsIncludingActive(table);
		int i=0;
		if (i < selectedRows.size()) {
			TableRow row = (TableRow) selectedRows.get(i);
			Factuur factuur = (Factuur) row.getObject();
			if (!FactuurHelper.isDoorgestuurd(factuur) ) {
				dataobject.addUIObject(new Message("msg-factuur-is-niet-doorgestuurd", factuur.getFktConceptNummer(), true));
			} else {
				dataobject.addUIObject(getDoorsturenOpheffenFactuurWindow(table, row));
			}
			return true;
		}
		return false;
	}

	/**
	 * Confirmation window that takes the invoice back to the logged-in user's own location. It
	 * offers next when several rows are selected, and OK to undo the forward.
	 */
	public BillingWindow getDoorsturenOpheffenFactuurWindow(final BillingODBTable table, final TableRow row) throws Exception {
		final BillingWindow window = new BillingWindow("doorsturen-opheffen-factuur");
		Panel panel = new Panel();
		panel.setForceBorder(true);
		
		// Toon de factuur zelf in het informatiescherm
		Factuur factuur = (Factuur) row.getObject();
		panel.addUIObject(getFactuurHeaderPanel(factuur));
		Paragraph p = new Paragraph("Factuur " + factuur.getFktConceptNummer() + " wordt teruggezet naar uw eigen locatie.\nWeet u het zeker?");
		panel.addUIObject(p);
		
		FloatBar bar = new FloatBar();
		
		if (getSelectedTableRows(table).size() > 1) {
			bar.addAction(new Action("next") {
				@Override
				public boolean execute(DataObject dataobject) throws Exception {
					row.setSelected(false);
					window.closeWindow(dataobject);
					reloadPage(table);
					return executeDoorsturenOpheffenFactuurAction(dataobject, table);
				}
			}.setIcon("building_go.png"));
		}
		
		bar.addAction(new Action("OK") {
			@Override
			public boolean execute(DataObject dataobject) throws Exception {
				String gebruikerNaar = BillingConnectionHelper.getFAKSessionBean().getGebruikersCode();
				RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurHelper.getHuidigeLocatie(factuur);
				
				// Opheffen
				routeTabelFactuur.setGebruikerDoorgestuurd(null);
				routeTabelFactuur.setDoorgestuurd(0);
				routeTabelFactuur.setTmestampDoorgestuurd(null);
				AccorderingInfoDataBean accorderingsInfo = AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, "9");
				// The previous location is read before fktHuidigeLocatie is overwritten below, so
				// the info record (code "9") logs the move from the old location to the current
				// user.
				accorderingsInfo.setGebruikervan(factuur.getFktHuidigeLocatie());
				accorderingsInfo.setGebruikernaar(gebruikerNaar);
				AccorderingInfoHelper.createAccorderingsInfoBean(accorderingsInfo);
	
				// fktStatusAccorderen goes back to "1", so the invoice no longer matches the
				// forwarded tab's '2' filter.
				factuur.setFktStatusAccorderen(String.valueOf(1));
				factuur.setFktHuidigeLocatie(gebruikerNaar);
				row.setSelected(false);
				reloadPage(table);
				window.closeWindow(dataobject);

				dataobject.addUIObject(new Message("tpl-factuur-doorsturen-opgeheven", "confirm", new Object[] {factuur.getFktConceptNummer()}, true));
				
				// Like forwarding, continues with the next selected row if any remain after this
				// one was deselected.
				if (getSelectedTableRows(table).size() > 0) {
					return executeDoorsturenOpheffenFactuurAction(dataobject, table);
				}
				return true;
			}
			
		});
		bar.addAction(new BillingCloseWindowAction(window));
		
		panel.addUIObject(bar);
		window.add(panel);
		
		return window;
	}
	
	//
	// Factuur-specifieke methodes
	//
	protected void initFactuurData(DataObject dataobject) throws Exception {
		// Orders the keys for the locale, then overlays column types, labels, tooltips and display
		// transformers. Each setX call takes the current array and returns the updated one, so the
		// calls build on one another and must keep feeding their result back in.
		factuurOrderedFieldKeyMap = getOrderedSet(factuurFieldKeySet, dataobject.getLocale() );
		factuurOrderedColumnNames = getOrderedArray(factuurColumnNames, dataobject.getLocale() );
		factuurOrderedSearchNames = getOrderedArray(factuurSearchNames, dataobject.getLocale() );
		factuurOrderedSearchInputComponents = (HashMap) getInputComponentsForSearchPanel(Factuur.class, factuurOrderedSearchNames, dataobject.getLocale() );
		factuurColumnsSortable = getColumnsSortable(factuurOrderedColumnNames, nonSortableFactuurColumnNames, false);
		// The concept number and total amount columns are typed decimal. The debtor number joins
		// them only when the session right-aligns the "D" dimension.
		factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[] {"fktConceptNummer", "fktTotaalFaktuurBedrag"}, "decimal" );
		if ( BillingConnectionHelper.getFAKSessionBean().getRechtsUitlijnenDimensie("D") ) {
			factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[] {"fktDebiteurnummer"}, "decimal" );
		}
		// Icon columns get an empty header label; their meaning is carried by the tooltips set
		// next.
		factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[] {"fktStatusAccorderen", "fktGeselekteerdVRun", "fktStamkode", "fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning", "fktIndicatieBijlage"}, "" );
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] {"fktGeselekteerdVRun"}, "geblokkeerd" ); 
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] {"fktStatusAccorderen"}, "status" );
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] {"fktStamkode"}, "fktStamkode" );
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] {"fktVerzamelfaktuurJN"}, "fktVerzamelfaktuurJN" );
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] {"fktIndicatieBijlage"}, "fktIndicatieBijlage" );
		
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktTotaalFaktuurBedrag", "fktBedrag", "fktBedragGRekening", "fktFinMutBedrag", "fktGoederenBedrag"}, new AmountTransFormer() ); 
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktDatum", "fktKoersdatum", "fktVervalDatum"}, new DateAndTimeTransformer() ); 
		// The JN flag columns show a tick image. fktVerzamelfaktuurJN and fktIndicatieBijlage get
		// their own image transformers in later calls.
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning"}, new ImageTransFormer("tick.png") ); 
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktBlokkeerAutoBet"}, new ComboBoxTransFormer(BlokkeerAutoBetalen.optionValuePair) );
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktBTWSoort"}, new ComboBoxTransFormer(BTWSoort.optionValuePair) );
		// The accordering status column uses its own transformer, which renders the value the row
		// reader takes from the route record.
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktStatusAccorderen"}, new FactuurStatusAccorderenTransFormer() );
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktVerzamelfaktuurJN"}, new ImageTransFormer("fktVerzamelfaktuurJN", "table_multiple.png") );
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"fktIndicatieBijlage"}, new ImageTransFormer("fktIndicatieBijlage", "attach.png") );
	}
	
	// Specifiek voor factuurregels
	protected void initFactuurregelData(DataObject dataobject) {
		// Same pattern as `initFactuurData` for invoice lines, but without search names and search
		// inputs, since the line table has no search panel.
		factuurregelOrderedFieldKeyMap = getOrderedSet(factuurregelFieldKeySet, dataobject.getLocale() );
		factuurregelOrderedColumnNames = getOrderedArray(factuurregelColumnNames, dataobject.getLocale() );
		factuurregelColumnsSortable = getColumnsSortable(factuurregelOrderedColumnNames, nonSortableFactuurregelColumnNames, false);
		factuurregelOrderedFieldTypes = setFieldTypes(factuurregelOrderedColumnNames, factuurregelOrderedFieldTypes, new String[] {"fktRNummer"}, "decimal" );
		factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[] {"fktRStatus"}, "" );
		factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[] {"fktRBerekendBedrag"}, "bedrag" );
		
		factuurregelOrderedToolTips = setToolTips(factuurregelOrderedColumnNames, factuurregelOrderedToolTips, new String[] {"fktRStatus"}, "status" );

		factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] {"fktRBedrag", "fktRBerekendBedrag", "fktRBtwBedrag"}, new AmountTransFormer() ); 
		factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] {"fktRDatum"}, new DateAndTimeTransformer() ); 
	
		// fktRNummer gets a numeric key transformer, which matches its decimal column type above.
		factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] {"fktRNummer"}, new StringToNumberKeyTransformer() ); 
		factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] {"fktRBedrag"}, new AmountKeyTransformer() ); 
	}

	@SuppressWarnings("unchecked")
	private void fillKeyMaps() throws Exception {
		// Search and column names are both copied from one key set in that set's iteration order;
		// the init methods then reorder them for the locale.
		factuurFieldKeySet = FactuurHelper.getFactuurFieldKeySet();
		factuurSearchNames	= (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
		factuurColumnNames	= (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
		
		factuurregelFieldKeySet = FactuurregelHelper.getFactuurregelFieldKeySet();
		factuurregelColumnNames	= (String[]) factuurregelFieldKeySet.toArray(new String[factuurregelFieldKeySet.size()]);
	}

	/**
	 * Does nothing until a line table exists. With renumbering, the active invoice's lines are
	 * renumbered and reloaded, a confirmation is shown and the reorder flag is cleared; without
	 * it, the lines are only reloaded. An optional extra message follows, and the invoice panel is
	 * marked modified so it re-renders.
	 */
	private void updateFactuurScreen(DataObject dataobject, boolean hernummer, String messageCode ) throws Exception {
		if (factuurregelCollectionTable!=null) {
			if (hernummer) {
				FactuurHelper.hernummerFactuurregels(activeInvoice);
				factuurregelCollectionTable.setNewCollection( FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(activeInvoice), 50);
				dataobject.addUIObject( new Message("msg-factuurregels-zijn-hernummerd", "confirm") );
				factuurregelsMaintenancePanel.setReorderNeeded(false);
			} else {
				factuurregelCollectionTable.setNewCollection( FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(activeInvoice), 50);
			}
			if (messageCode!=null) {
				dataobject.addUIObject(new Message(messageCode, "confirm"));
			}
			teAccorderenFacturenMaintenancePanel.setModified();
		}
	}
	
	private void updateFactuurScreen(DataObject dataobject, boolean hernummer ) throws Exception {
		updateFactuurScreen(dataobject, hernummer, null);
	}
	
	private Image getGeblokkeerdeFactuurImage() {
		// Lock image with a translated tooltip. It is used in the to-approve editor's images and
		// in several places of the forwarded tab.
		Image img = new Image("fktGeselekteerdVRun", "lock.png");
		img.setTooltip(translate("msg-deze-factuur-is-geblokkeerd"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	@Override
	public void close() throws Exception {
	}
	
	/**
	 * Vul alvast een aantal globale variabelen dat gelden voor het afbeelden van de doorgestuurde facturen
	 * en retourneer het maintenancepanel van deze facturen.
	 * @return
	 * @throws Exception
	 */
	private BillingMaintenancePanel getDoorgestuurdeFacturenPanel() throws Exception {
		// The forwarded tab's counterpart of `getFacturenPanel`. It has its own reader, filter,
		// quick filters, editor on the general invoice layout, and set of actions, and no close
		// action.
		initDoorgestuurdeFactuurData(dataObject);
		doorgestuurdeFacturenPanel = new Panel();
		CommonObjectDataReader factuurReader = new CommonObjectDataReader(Factuur.class) {
			
			// Toon in de kolom fktGeselekteerdVRun een afbeelding voor geblokkeerde of in verwerking zijnde facturen
			@Override
			public Object getValue(Object obj, String key) throws Exception {
				// For fktGeselekteerdVRun a blocked invoice shows the lock image; otherwise an
				// invoice in processing shows a cog image. Blocked is checked first, so it wins
				// when both apply.
				Factuur factuur = (Factuur) obj;
				if ("fktGeselekteerdVRun".equals(key)) {
					
					if (FactuurHelper.isGeblokkeerd(factuur)) {
						return getGeblokkeerdeFactuurImage();
					} else if (FactuurHelper.isInVerwerking(factuur)) {
						Image img = new Image("in verwerking", "cog_go.png");
						img.setCSSClass("img16pxrow");
						return img;
					}
				}
				return super.getValue(obj, key);
			}

			@Override
			public Class<?> getType(String key) throws Exception {
				return super.getType(key);
			}

		};
		// Unlike the to-approve filter, this one does not restrict the current location: it
		// selects every invoice with status 'R' and fktStatusAccorderen '2' in each authorized
		// usage group.
		String filter = "fktStatusFactuur='R' AND fktStatusAccorderen='2'";
		doorgestuurdeFactuurODBTable = new BillingODBTable(factuurReader, getODBQuery(filter), new String[] {"fktConceptNummer"} )
		{
			protected void postprocesCreatedRow(TableRow row) throws Exception {
				AccorderenFacturenAdapter.this.appendTableRowContextActions(this, row);
			}
			
		};
		doorgestuurdeFactuurODBTable.setName("doorgestuurde-facturen");
		doorgestuurdeFactuurODBTable.setColumnNames(doorgestuurdeFactuurOrderedColumnNames);
		doorgestuurdeFactuurODBTable.setDefaultSettings(defaultDoorgestuurdeFactuurTableSettings);
		doorgestuurdeFactuurODBTable.setColumnTypes( doorgestuurdeFactuurOrderedFieldTypes );
		doorgestuurdeFactuurODBTable.setColumnLabels( doorgestuurdeFactuurOrderedColumnLabels );
		doorgestuurdeFactuurODBTable.setColumnTooltipCodes( doorgestuurdeFactuurOrderedToolTips );
		doorgestuurdeFactuurODBTable.setColumnSortable( doorgestuurdeFactuurColumnsSortable );
		doorgestuurdeFactuurODBTable.orderByColumn("fktConceptNummer");
		doorgestuurdeFactuurODBTable.setDisplayTransformers(doorgestuurdeFactuurDisplayTransFormers);
		doorgestuurdeFactuurODBTable.setSortable(true);
		doorgestuurdeFactuurODBTable.setMultipleSelectable();

		// Voeg snelkeuzes (predefined filters) toe
		@SuppressWarnings("unchecked")
		HashMap predefinedFilters = new HashMap();
		// Quick filters by fktStatusFactuur, labelled afgekeurde-facturen for 'A' and
		// in-route-facturen for 'R'.
		predefinedFilters.put("afgekeurde-facturen", "fktStatusFactuur='A'");
		predefinedFilters.put("in-route-facturen", "fktStatusFactuur='R'");
		doorgestuurdeFactuurODBTable.setPredefinedFilters(predefinedFilters);

		// Enkele inputcomponenten, voor de search popup
		doorgestuurdeFactuurODBTable.setInputComponents(doorgestuurdeFactuurOrderedSearchInputComponents);
	
		doorgestuurdeFactuurODBTable.addDownloadCSVContextAction("facturen");
		doorgestuurdeFactuurODBTable.addDownloadPDFContextAction("facturen");

		// Editor on the general invoice detail layout. It adds debtor and creditor reference
		// fields and status, attachment and blocked images, and appends the forwarded invoice's
		// lines.
		doorgestuurdeFactuurEditor = new BillingEditor("facturen", FactuurManagerFactory.getInstance(), ScreenHelper.getFactuurDetailScreenLayout(), FactuurConnector.getInstance(), FactuurValidationManager.getInstance(), doorgestuurdeFactuurOrderedFieldKeyMap){

			private static final long serialVersionUID = -1120794582377633844L;
			
			private Map keyMap;
			private StandaardFactuur standaardFactuur;
			private HistorieFactuurkop historischeFactuur;
			private Factuur nieuweFactuur;
			
			private ReferenceField relatieReferenceField = null;
			private String stamcode = "D";
			private boolean redeCrediterenAanwezigOpScherm = false;
			
			// Created once per editor and returned by `getInputComponent`, so every screen of this
			// editor reuses the same two components.
			InputComponent debtor = ReferenceFieldHelper.getDebtorReferenceField("fktDebiteurnummer");
			InputComponent creditor = ReferenceFieldHelper.getCreditorReferenceField("fktCrediteurnummer");
			
			@Override
			public Map getKeyLabelPairs() {
				if(keyMap == null) {
					keyMap = new HashMap();
					keyMap.putAll(super.getKeyLabelPairs());
					keyMap.put("admStartconceptnummer", "");
				}
				return keyMap;
			}
			
			@Override
			public void updateUIObject(Object object, UIObject uiobject)
					throws Exception {
				super.updateUIObject(object, uiobject);
				updateImages(object, uiobject);
			}
			
			// Swaps the status, blocked and attachment images after the parent has updated the
			// screen; `getUIObject` below makes similar choices when building it.
			private void updateImages(Object objectFactuur, UIObject uiobject) throws Exception {
				Image statusFactuurImage = (Image) uiobject.getUIOBjectByName(Image.class, "fktStatusFactuur", true);
				if (statusFactuurImage != null) {
					if ( FactuurHelper.isGoedgekeurd(objectFactuur) ) {
						uiobject.replaceUIObject(statusFactuurImage, FactuurHelper.getGoedgekeurdeFactuurImage());
					}
					if ( FactuurHelper.isAfgekeurd(objectFactuur) ) {
						uiobject.replaceUIObject(statusFactuurImage, FactuurHelper.getAfgekeurdeFactuurImage());
					}
					if (FactuurHelper.isInRoute(objectFactuur)) {
						uiobject.replaceUIObject(statusFactuurImage, FactuurHelper.getInRouteFactuurImage());
					} else {
						if (FactuurHelper.bevatEenOfMeerFouten(objectFactuur)) {
							uiobject.replaceUIObject(statusFactuurImage, FactuurHelper.getFouteFactuurImage());
						} else {
							uiobject.replaceUIObject(statusFactuurImage, getBlankImage("fktStatusFactuur"));
						}
					}
				}
				
				Image geselecteerdVoorRunImage = (Image) uiobject.getUIOBjectByName(Image.class, "fktGeselekteerdVRun", true);
				if (geselecteerdVoorRunImage != null) {
					if (FactuurHelper.isGeblokkeerd(objectFactuur)) {
						uiobject.replaceUIObject(geselecteerdVoorRunImage, getGeblokkeerdeFactuurImage());
					} else {
						uiobject.replaceUIObject(geselecteerdVoorRunImage, getBlankImage("fktGeselekteerdVRun"));
					}
				}

				Image bijlagenImage = (Image) uiobject.getUIOBjectByName(Image.class, "fktIndicatieBijlage", true);
				if (bijlagenImage != null && objectFactuur instanceof Factuur) {
					if (FactuurHelper.bevatBijlagen( (Factuur) objectFactuur) ) {
						uiobject.replaceUIObject(bijlagenImage, FactuurHelper.getFactuurBijlageImage());
					} else {
						uiobject.replaceUIObject(bijlagenImage, getBlankImage("fktIndicatieBijlage"));
					}
				}
			}
			
			@Override
			public InputComponent getInputComponent(String key) throws Exception {
				if ("fktDebiteurnummer".equals(key)) {
					return debtor;
				} else if ("fktCrediteurnummer".equals(key)) {
					return creditor;
				} else {
					return super.getInputComponent(key);
				}
			}
			
			@Override
			public UIObject getUIObject(String key) throws Exception {
				UIObject uiObject = null;
				Factuur factuur = (Factuur) doorgestuurdeFactuurMaintenancePanel.getActiveObject();
				// Status image precedence: approved, then rejected, then in route, then containing
				// errors, else blank. Each check also requires a non-null active invoice.
				if (getMeta().getAttribute(key) != null) { 
					if ("fktStatusFactuur".equals(key)) {
						if (factuur != null && FactuurHelper.isGoedgekeurd(factuur)) {
							uiObject = FactuurHelper.getGoedgekeurdeFactuurImage();
						} else if (factuur != null && FactuurHelper.isAfgekeurd(factuur)) {
							uiObject = FactuurHelper.getAfgekeurdeFactuurImage();
						} else if (factuur != null && FactuurHelper.isInRoute(factuur)) {
							uiObject = FactuurHelper.getInRouteFactuurImage();
						} else if (factuur != null && FactuurHelper.bevatEenOfMeerFouten(factuur)) {
							uiObject = FactuurHelper.getFouteFactuurImage();
						} else {
							uiObject = getBlankImage("fktStatusFactuur");
						}
					} else if ("fktIndicatieBijlage".equals(key)) {
						if (factuur != null && FactuurHelper.bevatBijlagen(factuur)) {
							uiObject = FactuurHelper.getFactuurBijlageImage();
						} else {
							uiObject = getBlankImage("fktIndicatieBijlage");
						}
					} else if ("fktGeselekteerdVRun".equals(key)) {
						if (factuur != null && FactuurHelper.isGeblokkeerd(factuur)) {
							uiObject = getGeblokkeerdeFactuurImage();
						} else {
							uiObject = getBlankImage("fktGeselekteerdVRun");
						}
					} else {
						uiObject = super.getUIObject(key);
					}
				} else if ("admStartconceptnummer".equals(key)) {
					InputComponent ic = new Field((FieldMeta) AdministratieManagerFactory.getInstance().getAttribute("admStartconceptnummer"));
					ic.setValueAsString(String.valueOf(FactuurHelper.getLaatstUitgegevenConceptFactuurnummer()));
					ic.setReadonly(true);
	    			return ic;
				}

				return uiObject;
			}
			
			// Local blank image using nix.gif without a CSS class, used by this editor in place of
			// the helper's blank image.
			private UIObject getBlankImage(String name) {
				Image img = new Image(name, "nix.gif");
				return img;
			}
			@Override
			public UIObject getDetailsScreen(Object obj) throws Exception {

				// As in the to-approve editor, the forwarded active invoice is set before the line
				// panel is built, because that panel loads its lines.
				doorgestuurdeActiveInvoice = (Factuur) obj;
				Panel detailsFactuurPanel = new Panel();
				detailsDoorgestuurdeFactuurScreen = (VariableScreen) super.getDetailsScreen(doorgestuurdeActiveInvoice);
				detailsFactuurPanel.addUIObject(detailsDoorgestuurdeFactuurScreen);
				detailsFactuurPanel.addUIObject(getDoorgestuurdeFactuurregelsPanel( FactuurHelper.isWijzigbaar(doorgestuurdeActiveInvoice) , false));
				// Haal onderliggende gegevens op voor dit scherm
				doorgestuurdeNawGegevens = FactuurHelper.getNAWgegevens(doorgestuurdeActiveInvoice); 
				doorgestuurdeNawExtendGegevens = FactuurHelper.getNAWExtendgegevens(doorgestuurdeActiveInvoice);
				doorgestuurdeSluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(doorgestuurdeActiveInvoice);
				return detailsFactuurPanel;
				
			}
			
		};
		doorgestuurdeFactuurEditor.setEditable(Boolean.TRUE);
		doorgestuurdeFactuurEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

		// Maak een SearchPanel met een resetknop
		CommonTable.SearchPanel searchPanel = doorgestuurdeFactuurODBTable.createSearchWithFilterPanel(doorgestuurdeFactuurOrderedSearchNames, true);
		searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());
		
		// The main-screen header code is the same as the to-approve tab's; the details header is
		// afbeelden-factuur.
		doorgestuurdeFactuurMaintenancePanel = new BillingMaintenancePanel(Factuur.class, "factuur", "facturen", doorgestuurdeFactuurODBTable, searchPanel, doorgestuurdeFactuurEditor, null){

			private static final long serialVersionUID = 546930770667800407L;
	
		    @Override
			protected void displayMainScreen() throws Exception {
		    	super.displayMainScreen();
		    	replaceScreenHeader("te-accorderen-facturen");
		    }
		    
			@Override
			protected void displayEditOrDetailsScreen(boolean details)
					throws Exception {
		    	super.displayEditOrDetailsScreen(details);
		    	replaceScreenHeader("afbeelden-factuur");
		    }
		    
			@Override
			public void updateHTMLScreenState(DataObject dataobject, String current) {
				super.updateHTMLScreenState(dataobject, current);
				if ("details".equals(current)) {
					replaceScreenHeader("afbeelden-factuur");
				} else if ("main".equals(current)) {
					// Clears the forwarded tab's active invoice on return to its main screen.
					doorgestuurdeActiveInvoice = null;
				}
			}

		};
		
		// Acties voor een doorgestuurde factuur
		doorgestuurdeFactuurMaintenancePanel.addActionForMainButtonBar(new Action("afhandelen-doorgestuurde-factuur") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeAfhandelenDoorgestuurdeFactuurAction(dataobject, (BillingODBTable) doorgestuurdeFactuurMaintenancePanel.getTable() );
			}
		}.setIcon("cog_go.png"));

		doorgestuurdeFactuurMaintenancePanel.addActionForMainButtonBar(new Action("show-invoice-pdf", this, "downloadInvoices") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeShowInvoicePDFAction(this, dataobject, (BillingODBTable) doorgestuurdeFactuurMaintenancePanel.getTable() );
			}
		}.setIcon("page_white_acrobat.png").setIsDownloadAction(true));
		
		doorgestuurdeFactuurMaintenancePanel.addActionForMainButtonBar(new Action("toon-accorderingsinfo") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeToonAccorderingsInfoAction(dataobject, (BillingODBTable) doorgestuurdeFactuurMaintenancePanel.getTable() );
			}
		}.setIcon("information.png"));
		
		doorgestuurdeFactuurMaintenancePanel.addActionForMainButtonBar(new Action("toon-routetabel-factuur") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				return executeToonRouteFactuurAction(dataobject, (BillingODBTable) doorgestuurdeFactuurMaintenancePanel.getTable() );
			}
		}.setIcon("arrow_out.png"));
		
		doorgestuurdeFactuurMaintenancePanel.addActionForMainButtonBar(new Action("refresh", AccorderenFacturenAdapter.class, "reload") {
			@Override
			public boolean executeNow(DataObject dataobject) throws Exception {
				// Niks; het herladen gebeurt via de opgegeven methode
				return false;
			}
		}.setIcon("arrow_refresh.png"));
		
		doorgestuurdeFactuurMaintenancePanel.setCreateEnabled(false);
		doorgestuurdeFactuurMaintenancePanel.setEditEnabled(false);
		doorgestuurdeFactuurMaintenancePanel.setDetailsEnabled(true);
		doorgestuurdeFactuurMaintenancePanel.setCopyEnabled(false);
		doorgestuurdeFactuurMaintenancePanel.setDeleteEnabled(false);

		doorgestuurdeFactuurMaintenancePanel.setColumnNameForMsg("fktConceptNummer"); // wordt gebruikt voor meldingen bij een deletion

		return doorgestuurdeFactuurMaintenancePanel;
	}

	private Panel getDoorgestuurdeFactuurregelsPanel(boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar)
		throws Exception {
	// Null makes the three-argument version load the lines of `doorgestuurdeActiveInvoice`.
	return getDoorgestuurdeFactuurregelsPanel(factuurIsWijzigbaar, factuurregelsZijnWijzigbaar, null);
	}
	
	/**
	 * Maak een Panel aan ter informatie van de factuurregels behorende tot de actieve doorgestuurde factuur.
	 * @param factuurregelDataBeanCollection de te tonen factuurregels; bij null worden die van de actieve doorgestuurde factuur opgehaald
	 * @return
	 */
	private Panel getDoorgestuurdeFactuurregelsPanel(boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar, Collection factuurregelDataBeanCollection)
			throws Exception {
		// Mirrors `getFactuurregelsPanel`, but uses the forwarded tab's arrays, table, editor and
		// active invoice, and swaps content into `doorgestuurdTab`.
		initDoorgestuurdeFactuurregelData(dataObject);
		
		Panel factuurregelsPanel = new Panel();
		Collection collection;
		if (factuurregelDataBeanCollection==null) {
			collection = FactuurHelper.getFactuurregelsAsBeans(doorgestuurdeActiveInvoice);
		} else {
			collection = factuurregelDataBeanCollection;
		}
		CommonObjectDataReader factuurregelReader = new CommonObjectDataReader(FactuurregelDataBean.class) {
			
			// Toon bij een foute factuurregel een uitroepteken in de statuskolom
			@Override
			public Object getValue(Object obj, String key) throws Exception {
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) obj;
				if ("fktRStatus".equals(key)) {
					if (FactuurregelHelper.bevatEenOfMeerFouten(factuurregel)) {
						String error = factuurregel.getFktRFoutcode();
						if (error != null) {
							Image img = new Image(error, "exclamation.png");
							img.setCSSClass("img16pxrow");
							return img;
						} else {
							return super.getValue(obj, key);
						}
					}
				}
				return super.getValue(obj, key);
			}

			@Override
			public Class<?> getType(String key) throws Exception {
				return super.getType(key);
			}

		};
		// Has its own table name but the same default line layout as the to-approve tab.
		doorgestuurdeFactuurregelCollectionTable = new BillingCollectionTable(factuurregelReader, collection, 50);
		doorgestuurdeFactuurregelCollectionTable.setName("factuurregels-doorgestuurde-facturen");
		doorgestuurdeFactuurregelCollectionTable.setColumnNames(doorgestuurdeFactuurregelOrderedColumnNames);
		doorgestuurdeFactuurregelCollectionTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultFactuurregelTableSettings);
		doorgestuurdeFactuurregelCollectionTable.setColumnTypes( doorgestuurdeFactuurregelOrderedFieldTypes );
		doorgestuurdeFactuurregelCollectionTable.setColumnSortable( doorgestuurdeFactuurregelColumnsSortable );
		doorgestuurdeFactuurregelCollectionTable.setColumnTooltipCodes( doorgestuurdeFactuurregelOrderedToolTips );
		doorgestuurdeFactuurregelCollectionTable.setColumnLabels( doorgestuurdeFactuurregelOrderedColumnLabels );
		doorgestuurdeFactuurregelCollectionTable.setDisplayTransformers(doorgestuurdeFactuurregelDisplayTransFormers);
		doorgestuurdeFactuurregelCollectionTable.setKeyTransformers(doorgestuurdeFactuurregelKeyTransFormers);
		doorgestuurdeFactuurregelCollectionTable.orderByColumn("fktRNummer");
		doorgestuurdeFactuurregelCollectionTable.setSortable(true);
		doorgestuurdeFactuurregelCollectionTable.setMultipleSelectable();
		
		doorgestuurdeFactuurregelCollectionTable.addDownloadCSVContextAction("factuurregels");
		doorgestuurdeFactuurregelCollectionTable.addDownloadPDFContextAction("factuurregels");
		doorgestuurdeFactuurregelCollectionTable.reload();
		doorgestuurdeFactuurregelEditor = new BillingEditor("factuurregels", FactuurregelManagerFactory.getInstance(), ScreenHelper.getFactuurregelDetailScreenLayout(), FactuurregelConnector.getInstance(), FactuurregelValidationManager.getInstance(), doorgestuurdeFactuurregelOrderedFieldKeyMap);
		doorgestuurdeFactuurregelEditor.setEditable(Boolean.TRUE);
		doorgestuurdeFactuurregelEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

		doorgestuurdeFactuurregelsMaintenancePanel = new BillingOrderableMaintenancePanel(FactuurregelDataBean.class, "factuurregel", "factuurregels", doorgestuurdeFactuurregelCollectionTable, null, doorgestuurdeFactuurregelEditor, null){

			private static final long serialVersionUID = -8934179431953386773L;
			private boolean factuurEditBarInitialised;
			private boolean factuurCreateBarInitialised;
			private boolean reorderInvoiceLinesNeeded;
			
			@Override
			public void handleAction(DataObject dataobject, int action)
					throws Exception {
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) this.getActiveObject();
				
				// Falls back to the field returned by `getDoorgestuurdeActiveInvoice` when no
				// active invoice is set.
				if (doorgestuurdeActiveInvoice==null) {
					doorgestuurdeActiveInvoice = getDoorgestuurdeActiveInvoice();
				}
				// Acties 5 en 6 tonen voor een tekstblokregel het tekstblok
				if (action != 5 && action != 6) {
					super.handleAction(dataobject, action);
				} else if (FactuurregelHelper.isTekstblokRegel(factuurregel)) {
					tonenTekstblokFactuurregel(dataobject, doorgestuurdeActiveInvoice, factuurregel);
				} else {
					super.handleAction(dataobject, action);
				}
			}

			private void tonenTekstblokFactuurregel(DataObject dataobject, Factuur factuur, FactuurregelDataBean factuurregel)
					throws Exception {
				ArrayList tekstBlok = (ArrayList) TekstblokConnector.getInstance().getTekstblokRegels(doorgestuurdeActiveInvoice, factuurregel.getFktRNummer());
				dataobject.addUIObject(getDoorgestuurdeTekstBlokWindow(doorgestuurdeActiveInvoice, factuurregel, tekstBlok, AFBEELDEN_TEKSTBLOK, false, true));
			}
			
			@Override
			public void updateHTMLScreenState(DataObject dataobject, String current) {

				super.updateHTMLScreenState(dataobject, current);
				// doorgestuurdeFacturenPanel is assigned in getDoorgestuurdeFacturenPanel.
				doorgestuurdeFacturenPanel.removeAllChildUIObjects();
				// On main, the forwarded maintenance panel is put back into
				// `doorgestuurdeFacturenPanel`; other states show the line panel with a header
				// chosen as in the to-approve tab.
				if ("main".equals(current)) {

					doorgestuurdeFactuurMaintenancePanel.updateHTMLScreenState(dataobject, doorgestuurdeFactuurMaintenancePanel.getCurrentScreen());
					if (activeInvoice!=null) {
						try {
							factuurregelCollectionTable.reload();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					doorgestuurdeFacturenPanel.addUIObject(doorgestuurdeFactuurMaintenancePanel);
					doorgestuurdeFactuurMaintenancePanel.setModified();
				} else {
					if ("create".equals(current)) {
						replaceScreenHeader("toevoegen-factuurregel");
					} else if ("update".equals(current)) {
						String headerString = "";
						try {
							Factuur activeObject = (Factuur) doorgestuurdeFactuurMaintenancePanel.getActiveObject();
							if (activeObject == null) {
								headerString = "wijzigen-factuurregel";
							} else if ( FactuurHelper.isWijzigbaar(activeObject) ) {
								headerString = "wijzigen-factuurregel";
							} else {
								headerString = "afbeelden-factuurregel";
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						} finally {
							replaceScreenHeader(headerString);
						}
					} else if ("details".equals(current)) {
						replaceScreenHeader("afbeelden-factuurregel");
					} else if ("confirm".equals(current)) {
						replaceScreenHeader("verwijderen-factuurregels");
					}
					doorgestuurdeFacturenPanel.addUIObject(factuurregelsPanel);
				}
				// Requires `doorgestuurdTab`, so this panel only works in the tabbed layout built
				// by `bepaalPanel`.
				doorgestuurdTab.removeUIObjects(MaintenancePanel.class, false);
				doorgestuurdTab.removeUIObjects(Panel.class, false);
				doorgestuurdTab.add(doorgestuurdeFacturenPanel);
			}

		};
		doorgestuurdeFactuurregelsMaintenancePanel.setEditEnabled(true);
		doorgestuurdeFactuurregelsMaintenancePanel.setDetailsEnabled(true);
		doorgestuurdeFactuurregelCollectionTable.setContextMenu(null);
	
		doorgestuurdeFactuurregelsMaintenancePanel.setDetailsEnabled(true);
		doorgestuurdeFactuurregelsMaintenancePanel.setCopyEnabled(false);
		doorgestuurdeFactuurregelsMaintenancePanel.setEditEnabled(false);
		doorgestuurdeFactuurregelsMaintenancePanel.setDeleteEnabled(false);
		doorgestuurdeFactuurregelsMaintenancePanel.setCreateEnabled(false);
		doorgestuurdeFactuurregelsMaintenancePanel.setShowHeaders(false);
		factuurregelsPanel.addUIObject(doorgestuurdeFactuurregelsMaintenancePanel);
		
		return factuurregelsPanel;
	}

	private Factuur getDoorgestuurdeActiveInvoice() throws Exception {
		return doorgestuurdeActiveInvoice;
	}
	
	/**
	 * Text block window for the forwarded tab. Saving creates or updates the line's text block on
	 * `doorgestuurdeActiveInvoice` and refreshes the forwarded line table with renumbering.
	 */
	private UIObject getDoorgestuurdeTekstBlokWindow(Factuur factuur, final FactuurregelDataBean factuurregelDataBean, final ArrayList tekstBlok, String label, final boolean create, final boolean readonly) throws Exception {
		BillingWindow window = new BillingWindow();
		window.setLabel(label);

		Panel panel = new Panel();
		final HTMLEditor tekstblokArea = getNewEmailHTMLEditor();
		tekstblokArea.setReadOnly(readonly);
		if (tekstBlok!=null && tekstBlok.size() > 0) {
			tekstblokArea.setValueAsString( FactuurHelper.getTekstblokAsString(tekstBlok) );
		}
		
		FloatBar bar = new FloatBar(); 
		if (!readonly) {
			bar.addAction(new Action("OK") {
				@Override
				public boolean executeNow(DataObject dataobject) throws Exception {
					factuurregelDataBean.setFktROmschrijving1("Tekstblok");
					Collection tekstblokregelCollection = FactuurHelper.getTekstblokAsCollection(factuur, factuurregelDataBean.getFktRNummer(), tekstblokArea.getValue());
					if (create) {
						Factuurregel factuurregel = (Factuurregel) FactuurregelConnector.getInstance().create(doorgestuurdeActiveInvoice, factuurregelDataBean);
						TekstblokConnector.getInstance().setTekstblok(factuur, factuurregel.getFktRNummer(), tekstblokregelCollection);
					} else {
						TekstblokConnector.getInstance().updateTekstblokRegels(factuur, factuurregelDataBean.getFktRNummer(), tekstblokregelCollection);
					}
					window.closeWindow(dataobject);
					updateDoorgestuurdeFactuurScreen(dataobject, true);
					return true;
				}
			}.setIcon("disk.png"));
		}
		bar.addAction((readonly) ? getEmptyOKActionForWindow(window) : getCancelActionForWindow(window));
		panel.addUIObject(tekstblokArea);
		panel.addUIObject(bar);
		
		window.add(panel);
		tekstblokArea.requestFocus(true);
		return window;
	}
	
	//
	// Methodes voor doorgestuurde facturen
	//
	protected void initDoorgestuurdeFactuurData(DataObject dataobject) throws Exception {
		// Mirrors `initFactuurData` for the forwarded tab, with two differences: no tooltips for
		// fktGeselekteerdVRun and fktStatusAccorderen, and a FactuurStatusTransFormer on
		// fktStatusFactuur instead of the accordering status transformer.
		doorgestuurdeFactuurOrderedFieldKeyMap = getOrderedSet(doorgestuurdeFactuurFieldKeySet, dataobject.getLocale() );
		doorgestuurdeFactuurOrderedColumnNames = getOrderedArray(doorgestuurdeFactuurColumnNames, dataobject.getLocale() );
		doorgestuurdeFactuurOrderedSearchNames = getOrderedArray(doorgestuurdeFactuurSearchNames, dataobject.getLocale() );
		doorgestuurdeFactuurOrderedSearchInputComponents = (HashMap) getInputComponentsForSearchPanel(Factuur.class, doorgestuurdeFactuurOrderedSearchNames, dataobject.getLocale() );
		doorgestuurdeFactuurColumnsSortable = getColumnsSortable(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeNonSortableFactuurColumnNames, false);
		doorgestuurdeFactuurOrderedFieldTypes = setFieldTypes(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurOrderedFieldTypes, new String[] {"fktConceptNummer", "fktTotaalFaktuurBedrag"}, "decimal" );
		if ( BillingConnectionHelper.getFAKSessionBean().getRechtsUitlijnenDimensie("D") ) {
			doorgestuurdeFactuurOrderedFieldTypes = setFieldTypes(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurOrderedFieldTypes, new String[] {"fktDebiteurnummer"}, "decimal" );
		}
		doorgestuurdeFactuurOrderedColumnLabels = setLabels(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurOrderedColumnLabels, new String[] {"fktStatusAccorderen", "fktGeselekteerdVRun", "fktStamkode", "fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning", "fktIndicatieBijlage"}, "" );
		doorgestuurdeFactuurOrderedToolTips = setToolTips(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurOrderedToolTips, new String[] {"fktStamkode"}, "fktStamkode" );
		doorgestuurdeFactuurOrderedToolTips = setToolTips(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurOrderedToolTips, new String[] {"fktVerzamelfaktuurJN"}, "fktVerzamelfaktuurJN" );
		doorgestuurdeFactuurOrderedToolTips = setToolTips(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurOrderedToolTips, new String[] {"fktIndicatieBijlage"}, "fktIndicatieBijlage" );
		
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktTotaalFaktuurBedrag", "fktBedrag", "fktBedragGRekening", "fktFinMutBedrag", "fktGoederenBedrag"}, new AmountTransFormer() ); 
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktDatum", "fktKoersdatum", "fktVervalDatum"}, new DateAndTimeTransformer() ); 
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning"}, new ImageTransFormer("tick.png") ); 
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktBlokkeerAutoBet"}, new ComboBoxTransFormer(BlokkeerAutoBetalen.optionValuePair) );
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktBTWSoort"}, new ComboBoxTransFormer(BTWSoort.optionValuePair) );
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktStatusFactuur"}, new FactuurStatusTransFormer() );
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktVerzamelfaktuurJN"}, new ImageTransFormer("fktVerzamelfaktuurJN", "table_multiple.png") );
		doorgestuurdeFactuurDisplayTransFormers = setTransformer(doorgestuurdeFactuurOrderedColumnNames, doorgestuurdeFactuurDisplayTransFormers, new String[] {"fktIndicatieBijlage"}, new ImageTransFormer("fktIndicatieBijlage", "attach.png") );
	}
	
	// Specifiek voor factuurregels van doorgestuurde facturen
	protected void initDoorgestuurdeFactuurregelData(DataObject dataobject) {
		// Line arrays for the forwarded tab, built exactly as in `initFactuurregelData`, but
		// stored in separate fields so the two tabs do not overwrite each other.
		doorgestuurdeFactuurregelOrderedFieldKeyMap = getOrderedSet(doorgestuurdeFactuurregelFieldKeySet, dataobject.getLocale() );
		doorgestuurdeFactuurregelOrderedColumnNames = getOrderedArray(doorgestuurdeFactuurregelColumnNames, dataobject.getLocale() );
		doorgestuurdeFactuurregelColumnsSortable = getColumnsSortable(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeNonSortableDoorgestuurdeFactuurregelColumnNames, false);
		doorgestuurdeFactuurregelOrderedFieldTypes = setFieldTypes(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelOrderedFieldTypes, new String[] {"fktRNummer"}, "decimal" );
		doorgestuurdeFactuurregelOrderedColumnLabels = setLabels(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelOrderedColumnLabels, new String[] {"fktRStatus"}, "" );
		doorgestuurdeFactuurregelOrderedColumnLabels = setLabels(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelOrderedColumnLabels, new String[] {"fktRBerekendBedrag"}, "bedrag" );
		
		doorgestuurdeFactuurregelOrderedToolTips = setToolTips(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelOrderedToolTips, new String[] {"fktRStatus"}, "status" );

		doorgestuurdeFactuurregelDisplayTransFormers = setTransformer(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelDisplayTransFormers, new String[] {"fktRBedrag", "fktRBerekendBedrag", "fktRBtwBedrag"}, new AmountTransFormer() ); 
		doorgestuurdeFactuurregelDisplayTransFormers = setTransformer(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelDisplayTransFormers, new String[] {"fktRDatum"}, new DateAndTimeTransformer() ); 
	
		doorgestuurdeFactuurregelKeyTransFormers = setTransformer(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelKeyTransFormers, new String[] {"fktRNummer"}, new StringToNumberKeyTransformer() ); 
		doorgestuurdeFactuurregelKeyTransFormers = setTransformer(doorgestuurdeFactuurregelOrderedColumnNames, doorgestuurdeFactuurregelKeyTransFormers, new String[] {"fktRBedrag"}, new AmountKeyTransformer() ); 
	}

	@SuppressWarnings("unchecked")
	private void fillDoorgestuurdeKeyMaps() throws Exception {
		// Fetches its own key sets from the same helpers rather than sharing the to-approve sets.
		doorgestuurdeFactuurFieldKeySet = FactuurHelper.getFactuurFieldKeySet();
		doorgestuurdeFactuurSearchNames	= (String[]) doorgestuurdeFactuurFieldKeySet.toArray(new String[doorgestuurdeFactuurFieldKeySet.size()]);
		doorgestuurdeFactuurColumnNames	= (String[]) doorgestuurdeFactuurFieldKeySet.toArray(new String[doorgestuurdeFactuurFieldKeySet.size()]);
		
		doorgestuurdeFactuurregelFieldKeySet = FactuurregelHelper.getFactuurregelFieldKeySet();
		doorgestuurdeFactuurregelColumnNames	= (String[]) doorgestuurdeFactuurregelFieldKeySet.toArray(new String[doorgestuurdeFactuurregelFieldKeySet.size()]);
	}

	/**
	 * Same renumber-and-reload logic as `updateFactuurScreen`, applied to the forwarded invoice
	 * and its line table. It does nothing before that table exists.
	 */
	private void updateDoorgestuurdeFactuurScreen(DataObject dataobject, boolean hernummer, String messageCode ) throws Exception {
		if (doorgestuurdeFactuurregelCollectionTable!=null) {
			if (hernummer) {
				FactuurHelper.hernummerFactuurregels(doorgestuurdeActiveInvoice);
				doorgestuurdeFactuurregelCollectionTable.setNewCollection( FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(doorgestuurdeActiveInvoice), 50);
				dataobject.addUIObject( new Message("msg-factuurregels-zijn-hernummerd", "confirm") );
				doorgestuurdeFactuurregelsMaintenancePanel.setReorderNeeded(false);
			} else {
				doorgestuurdeFactuurregelCollectionTable.setNewCollection( FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(doorgestuurdeActiveInvoice), 50);
			}
			if (messageCode!=null) {
				dataobject.addUIObject(new Message(messageCode, "confirm"));
			}
			doorgestuurdeFactuurMaintenancePanel.setModified();
		}
	}
	
	private void updateDoorgestuurdeFactuurScreen(DataObject dataobject, boolean hernummer ) throws Exception {
		updateDoorgestuurdeFactuurScreen(dataobject, hernummer, null);
	}
	
	// Zet beide overzichten in tabbladen, of toon een enkel panel
	private void bepaalPanel() throws Exception {
		// Both builders run unconditionally, and each assigns its table field, so both tables
		// exist once these calls return.
		BillingMaintenancePanel taMaintenancePanel = getFacturenPanel();
		BillingMaintenancePanel doMaintenancePanel = getDoorgestuurdeFacturenPanel();
		// With both tables present, each maintenance panel goes into its own translated tab, and
		// the flag tells `main` to add the tabbed panel.
		if (teAccorderenFacturenODBTable != null && doorgestuurdeFactuurODBTable != null) {
			tabbedPanel = new TabbedPanel();
			teAccorderenTab = new Tab(translate("invoices-to-approve"));
			teAccorderenTab.add(taMaintenancePanel);
			tabbedPanel.add(teAccorderenTab);
			doorgestuurdTab = new Tab(translate("doorgestuurde-facturen"));
			doorgestuurdTab.add(doMaintenancePanel);
			tabbedPanel.add(doorgestuurdTab);
			tabbedPanelisCreated = true;
		} else {
			teAccorderenFacturenPanel = new Panel();
			if (doorgestuurdeFactuurODBTable != null && doorgestuurdeFactuurODBTable.hasElements()) {
				activePanel.addUIObject(taMaintenancePanel);
			} else {
				activePanel.addUIObject(doMaintenancePanel);
			}
		}
	}

	@Override
	protected String getAdapterName() {
		// Fixed adapter name code returned to the base adapter.
		return "adapter-te-accorderen-facturen";
	}
}
