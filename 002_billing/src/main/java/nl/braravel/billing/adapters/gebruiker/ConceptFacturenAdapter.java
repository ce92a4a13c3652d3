/*
 * Builds and runs the maintenance screen for concept invoices. It shows a sortable, filterable
 * invoice table with a maintenance panel and editor, plus a nested panel for the active invoice's
 * lines. It also opens windows for inserting blocks and text blocks, copying or moving lines, and
 * editing addresses and closing text, and it carries bulk approve, reject, block, collect and
 * process actions. main calls fillKeyMaps before getFacturenPanel, because initFactuurData orders
 * the name arrays that fillKeyMaps fills; getFactuurregelsPanel likewise runs initFactuurregelData
 * first. The panels share state through fields such as activeInvoice, the create, update and copy
 * screens, the captured float bars, dcGegevensBean and insertBeforeFactuurregelNummer.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.BouwsteenConnector;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.connectors.FactuurregelConnector;
import nl.braravel.billing.connectors.NAWConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.db.InvoiceProcessPK;
import nl.braravel.billing.dbhelpers.AdministratieHelper;
import nl.braravel.billing.dbhelpers.BlokHelper;
import nl.braravel.billing.dbhelpers.BouwsteenHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.InvoiceProcessHelper;
import nl.braravel.billing.dbhelpers.SluittekstregelHelper;
import nl.braravel.billing.dbhelpers.StandaardSluittekstHelper;
import nl.braravel.billing.dbhelpers.TekstblokHelper;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.keytransformers.AmountKeyTransformer;
import nl.braravel.billing.keytransformers.BillingKeyedTransformer;
import nl.braravel.billing.keytransformers.StringToNumberKeyTransformer;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.uiobjects.combobox.factuur.BTWSoort;
import nl.braravel.billing.uiobjects.combobox.factuur.BlokkeerAutoBetalen;
import nl.braravel.billing.uiobjects.combobox.factuur.KopierenVanuit;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.DataBeanHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.ReportHelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.util.transformers.ComboBoxTransFormer;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.util.transformers.FactuurStatusTransFormer;
import nl.braravel.billing.util.transformers.ImageTransFormer;
import nl.braravel.billing.validations.FactuurValidationManager;
import nl.braravel.billing.validations.FactuurregelValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.Blok;
import nl.braravel.fak.verzorgingsgebied.db.BlokManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelPK;
import nl.braravel.fak.verzorgingsgebied.db.NAW;
import nl.braravel.fak.verzorgingsgebied.db.NAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.NAWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoekingManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.renderer.JavaScriptInstructionSet;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ConfirmationWindow;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.RadioButton;
import nl.quarara.esp.uiobjects.RadioGroup;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.TableHeader;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TaskBar;
import nl.quarara.esp.uiobjects.TaskBarAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.Editor;
import nl.quarara.esp.util.Transformer;
import nl.quarara.esp.validators.Validator;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.persistence.Manager;

/**
 * Most windows and actions below are anonymous classes that read and write this instance's fields,
 * so what they do depends on which invoice and which screen were last active.
 */
public class ConceptFacturenAdapter extends BillingAdapter implements GebruikersNiveau
{
	private static final long serialVersionUID = 1L;

	/**
	 * Field keys of an invoice as returned by FactuurHelper, replaced in fillKeyMaps and ordered
	 * per locale into factuurOrderedFieldKeyMap, which is the set the invoice editor receives.
	 */
	private Set factuurFieldKeySet = new HashSet();

	/**
	 * Column names and search names are filled from the same key set in fillKeyMaps;
	 * initFactuurData turns both into locale-ordered arrays.
	 */
	private String[] factuurColumnNames;

	private String[] factuurSearchNames;

	private Set nonSortableFactuurColumnNames = new HashSet();

	private Set factuurOrderedFieldKeyMap;

	private HashMap factuurOrderedSearchInputComponents = new HashMap();

	/**
	 * factuurOrderedFieldTypes, factuurOrderedColumnLabels, factuurOrderedToolTips,
	 * factuurColumnsSortable and factuurDisplayTransFormers are all derived from this array in
	 * initFactuurData, so they line up with it index by index.
	 */
	private String[] factuurOrderedColumnNames;

	private String[] factuurOrderedSearchNames;

	private String[] factuurOrderedFieldTypes;

	private String[] factuurOrderedColumnLabels;

	private String[] factuurOrderedToolTips;

	private boolean[] factuurColumnsSortable;

	private Transformer[] factuurDisplayTransFormers;

	private Set factuurregelFieldKeySet = new HashSet();

	private String[] factuurregelColumnNames;

	private Set nonSortableFactuurregelColumnNames = new HashSet();

	private Set factuurregelOrderedFieldKeyMap;

	/**
	 * The ordered line arrays below are all derived from this array in initFactuurData's
	 * counterpart for lines, so they line up with it index by index and are shared by the lines
	 * table and the temporary copy table.
	 */
	private String[] factuurregelOrderedColumnNames;

	private String[] factuurregelOrderedSearchNames;

	private String[] factuurregelOrderedFieldTypes;

	private String[] factuurregelOrderedToolTips;

	private String[] factuurregelOrderedColumnLabels;

	private boolean[] factuurregelColumnsSortable;

	private Transformer[] factuurregelDisplayTransFormers;

	/**
	 * Set only for fktRNummer and fktRBedrag, with a string-to-number and an amount key
	 * transformer; the lines table and the temporary copy/move table both use this array.
	 */
	private Transformer[] factuurregelKeyTransFormers;

	private Panel factuurPanel;

	private BillingODBTable factuurTable;

	/**
	 * Rebuilt on every getFacturenPanel call; the lines panel puts it back into factuurPanel when
	 * it returns to its main screen.
	 */
	BillingMaintenancePanel factuurMaintenancePanel;

	/**
	 * Rebuilt on every getFactuurregelsPanel call; its updateHTMLScreenState swaps the content of
	 * factuurPanel between the invoice panel and the lines panel.
	 */
	BillingOrderableMaintenancePanel factuurregelsMaintenancePanel;

	BillingCollectionTable factuurregelCollectionTable;

	BillingEditor factuurEditor;

	BillingEditor factuurregelEditor;

	/**
	 * getActiveInvoice picks its source by which of these screens is non-null; the invoice panel
	 * clears the create, update and copy screens when it returns to main.
	 */
	VariableScreen createFactuurScreen;

	VariableScreen updateFactuurScreen;

	VariableScreen detailsFactuurScreen;

	VariableScreen copyFactuurScreen;

	HashMap tekstBlokMap;

	Collection nawGegevens;

	Collection nawExtendGegevens;

	/**
	 * Closing text lines kept between openings of the closing text window; on the edit screen a
	 * standard text code of * reuses them when they are present.
	 */
	Collection sluittekstCollection;

	/**
	 * Captured from the invoice panel's getCreateBar and getEditBar so that the lines panel can
	 * move its own buttons into these bars.
	 */
	private FloatBar factuurCreateBar;

	private FloatBar factuurEditBar;

	private Panel activePanel;

	/**
	 * Line number before which a new line goes, set by the insert context action; 0 means append
	 * at the end. getNieuwFactuurregelnummer reads it, and the lines panel resets it to 0 when it
	 * returns to main.
	 */
	public int insertBeforeFactuurregelNummer = 0;

	/**
	 * One shared group for the delete confirmation; its buttons are replaced every time the
	 * confirmation panel is built, so it never holds more than the two current choices.
	 */
	RadioGroup soortVerwijdering = new RadioGroup("Soort verwijdering");

	/**
	 * Pipe-separated key=value pairs: each column name maps to its width, followed by tableWidth,
	 * tableHeight, the semicolon-separated columnsToDisplay, the initially sorted column and the
	 * descending flag.
	 */
	private static final String defaultFactuurTableSettings = "selectColumn=22|fktBTWSoort=10|cMSPRSHoofdproject=140|cMSPRSMedewerker=80|cMSPRSSubproject=140|cMSPRSWerksoort=80|fktBankkode=40|fktBedragGRekening=150|fktBedragInclBTWJN=10|fktBetalingskortPerct=50|"
			+ "fktBlokkeerAanmaning=10|fktBlokkeerAutoBet=10|fktBoekjaar=40|fktBurgerservicenr=90|fktKombinatiekode=90|fktKorrektiekodeDC=10|fktDebiteurnummer=90|fktTotaalFaktuurBedrag=137|fktFactuurcode=50|fktDatum=98|fktConceptNummer=118|"
			+ "fktIndicatieBijlage=20|fktRedeCrediteren=30|fktGeselekteerdVRun=20|fktHistorieBewarenJN=10|fktKoersdatum=70|fktKostendrager=90|fktKostenplaats=90|fktKrediettermijn=30|fktReferentieOmschr=296|fktPercentageGRekening=50|fktPeriode=20|periodegroepCode=60|"
			+ "standaardSluittxtCode=60|fktStamkode=20|fktAktiviteit=90|fktPrestatie=90|fktStatistiekkode3=90|fktStatusFactuur=20|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|fktToerBetalingskort=60|"
			+ "fktToerekeningFaktKort=60|fktValuta=60|fktVervalDatum=70|fktVerzamelenJN=10|fktVerzamelfaktuurJN=20|fktMethodeVerstuurd=10|fktVerzendomschrijving=240|tableWidth=980|tableHeight=339|columnsToDisplay=fktStatusFactuur;fktGeselekteerdVRun;fktConceptNummer;fktStamkode;fktDebiteurnummer;fktDatum;fktReferentieOmschr;fktValuta;fktTotaalFaktuurBedrag;fktVerzamelfaktuurJN;fktIndicatieBijlage|sortedColumn=fktConceptNummer|desc=true";

	/**
	 * Same format for the lines table, without a sort entry; getFactuurregelsPanel applies it with
	 * the table dimensions replaced by the default dimensions.
	 */
	private static final String defaultFactuurregelTableSettings = "selectColumn=22|fktRBTWToerekeningAtr=60|fktRBerekendBedrag=150|fktRKorrektiekodeDC=10|fktRNummer=60|fktRSoortRegel=67|fktRAantal=150|"
			+ "fktRAantalDecAantal=20|fktRAfwAdministratie=50|fktRAfwBoekjaar=40|fktRAfwPeriode=20|fktRArtikelnummer=150|fktRBedrag=150|fktRBoekjaarTot=40|bouwsteencode=60|fktRKombinatiekode=90|fktConceptNummer=90|fktRDatum=70|fktRDossiernummer=90|fktREenheid=60|"
			+ "fktRFoutcode=120|fktRGRekeningJN=10|fktRIndividueel1=10|fktRIndividueel2=30|fktRIndividueel3=50|fktRIndividueel4=70|fktRIndividueel5=90|fktRKostendrager=90|fktRKostenplaats=90|fktRMutatieIndiv3=100|fktRMutatieIndiv4=100|fktRMutatieIndiv5=100|fktRMutatieIndiv6=100|fktRMutatieIndiv7=100|fktRMutatieIndiv8=100|"
			+ "fktROmschrijving1=318|fktROmschrijving2=286|fktRPeriodeTot=20|fktRPeriodeverdeling=60|fktRPrijs=150|fktRPrijsPer=50|fktRRekening=90|fktRStatus=20|fktRAktiviteit=90|fktRPrestatie=90|fktRStatistiekkode3=90|"
			+ "fktRSubnummer=50|fktRTekstregelJN=10|fktRToerekeningKorting=60|tableWidth=980|tableHeight=115|columnsToDisplay=fktRStatus;fktRNummer;fktRSoortRegel;fktROmschrijving1;fktROmschrijving2;fktRBerekendBedrag";

	/**
	 * Settings for the temporary copy/move table; its visible columns include fktConceptNummer,
	 * the column whose cell getTemporaryTable replaces with an input for the target line number.
	 */
	private static String defaultKopieerFactuurregelsTable = "fktRReserveStatus2=10|fktRKostenplaats=90|fktRSubnummer=50|fktRStatusTermijnregel=10|fktROmschrijving2=286|fktREenheid=60|fktROmschrijving1=318|fktRBtwBedrag=150|fktRStatusGecumuleerd=10|"
			+ "cMSPRSMedewerker=80|fktRAktiviteit=90|fktRPeriodeverdeling=60|fktRAfwBoekjaar=40|fktRMutatieIndiv5=100|fktRKombinatiekode=90|fktRAantal=150|fktRMutatieIndiv3=100|fktRTekstregelJN=10|fktRPeriodeTot=20|fktRIndividueel2=30|fktRFaktAfgedruktJN=10|"
			+ "fktRSoortRegel=67|fktRPrestatie=90|fktRPrijs=150|fktRBedrag=150|fktRMutatieIndiv6=100|cMSPRSSubproject=140|fktRStatistiekkode3=90|fktRDatum=70|fktRIndividueel1=10|fktRBerekendBedrag=150|fktRBTWToerekeningAtr=60|"
			+ "termijnkode=60|cMSPRSWerksoort=80|fktRRekening=90|fktRKortingspercentage=50|fktRArtikelnummer=150|fktRToerekeningKorting=60|fktRGRekeningJN=10|fktRBoekjaarTot=40|bouwsteencode=60|fktRIndividueel5=90|fktRAfwAdministratie=50|"
			+ "fktRHernummeringsHulp=50|fktRIndividueel4=70|fktRMutatieIndiv8=100|fktRPrijsPer=50|fktRNummer=60|fktRGewijzigdJN=10|fktRAantalDecAantal=20|fktRIndividueel3=50|fktConceptNummer=181|fktRMutatieIndiv7=100|fktRKostendrager=90|fktRAfwPeriode=20|"
			+ "fktRDossiernummer=90|fktRKorrektiekodeDC=10|fktRStatus=10|fktRMutatieIndiv4=100|fktROmschrijvingKoppel=10|cMSPRSHoofdproject=140|tableWidth=780|tableHeight=101|columnsToDisplay=fktRNummer;fktRSoortRegel;fktROmschrijving1;fktRBedrag;fktConceptNummer";

	public ConceptFacturenAdapter( DataObject dataObject ) throws Exception
	{
		super(dataObject);
	}

	@Override
	public DataObject main( DataObject dataObject ) throws Exception
	{
		// Clears the screen first so the invoice panel built below replaces any earlier content.
		this.clearScreen(true, false);

		// Must run before getFacturenPanel, because initFactuurData orders the name arrays filled
		// here and would otherwise work on stale or null arrays.
		fillKeyMaps();

		activePanel = getFacturenPanel();
		dataObject.addUIObject(activePanel);

		// Only the first queued message is carried to the next screen of the new maintenance
		// panel; the whole queue is then emptied, so any further queued messages are not shown.
		if (messages.size() > 0)
		{
			factuurMaintenancePanel.setMessageForNextScreen((Message) messages.get(0));
			messages.clear();
		}

		return dataObject;
	}

	private Panel getFacturenPanel() throws Exception
	{
		// Reorders the column, search and field arrays for the current locale before the table
		// below receives them.
		initFactuurData(dataObject);

		factuurPanel = new Panel();

		// In the fktGeselekteerdVRun column, blocked invoices show a lock image and invoices in
		// processing show a cog image. Blocked is checked first, so a blocked invoice that is also
		// in processing shows the lock. Every other key or state falls back to the plain property
		// value.
		CommonObjectDataReader factuurReader = new CommonObjectDataReader(Factuur.class)
		{
			public Object getValue( Object object, String key ) throws Exception
			{
				Factuur factuur = (Factuur) object;
				if ("fktGeselekteerdVRun".equals(key))
				{
					if (FactuurHelper.isGeblokkeerd(factuur))
						return getGeblokkeerdeFactuurImage();
					else if (FactuurHelper.isInVerwerking(factuur))
					{
						Image img = new Image("in verwerking", "cog_go.png");
						img.setCSSClass("img16pxrow");
						return img;
					}
				}
				return super.getValue(object, key);
			}

			public Class getType( String key ) throws Exception
			{
				return super.getType(key);
			}
		};

		Manager factuurManager = FactuurManagerFactory.getInstance();

		factuurTable = new BillingODBTable(factuurManager, factuurReader)
		{
			// Invoices that FactuurHelper.isWijzigbaar rejects get the greytext class on their
			// row.
			protected TableRow createTableRow( Object object ) throws Exception
			{
				TableRow row = super.createTableRow(object);
				if (!FactuurHelper.isWijzigbaar((Factuur) object))
				{
					row.setCSSClass("greytext");
				}
				return row;
			};

			// Each row gets its context menu from appendTableRowContextActions when it is created,
			// so the menu reflects the invoice state at that moment; postUpdateObject resets the
			// menus after an edit.
			protected void postprocesCreatedRow( TableRow row ) throws Exception
			{
				appendTableRowContextActions(this, row);
			};
		};
		factuurTable.setName("facturen");
		factuurTable.setColumnNames(factuurOrderedColumnNames);
		factuurTable.setDefaultSettings(defaultFactuurTableSettings);
		factuurTable.setColumnTypes(factuurOrderedFieldTypes);
		factuurTable.setColumnLabels(factuurOrderedColumnLabels);
		factuurTable.setColumnTooltipCodes(factuurOrderedToolTips);
		factuurTable.setColumnSortable(factuurColumnsSortable);
		factuurTable.orderByColumn("fktConceptNummer");
		factuurTable.setDisplayTransformers(factuurDisplayTransFormers);
		factuurTable.setSortable(true);

		factuurTable.setMultipleSelectable();

		// Three named filters map to query conditions: B in fktGeselekteerdVRun for
		// geblokkeerde-facturen, and G or A in fktStatusFactuur for goedgekeurde-facturen and
		// afgekeurde-facturen.
		HashMap predefinedFilters = new HashMap();
		predefinedFilters.put("geblokkeerde-facturen", "fktGeselekteerdVRun='B'");
		predefinedFilters.put("goedgekeurde-facturen", "fktStatusFactuur='G'");
		predefinedFilters.put("afgekeurde-facturen", "fktStatusFactuur='A'");

		factuurTable.setPredefinedFilters(predefinedFilters);

		factuurTable.setInputComponents(factuurOrderedSearchInputComponents);

		factuurTable.addDownloadCSVContextAction("facturen");
		factuurTable.addDownloadPDFContextAction("facturen");

		// The getTekstblok override returns a new empty list, so this editor is never given text
		// block lines for the invoice.
		factuurEditor = new ConceptFacturenEditor(this, "facturen", FactuurManagerFactory.getInstance(), ScreenHelper.getFactuurDetailScreenLayout(),
				FactuurConnector.getInstance(), FactuurValidationManager.getInstance(), factuurOrderedFieldKeyMap)
		{
			protected Collection getTekstblok() throws Exception
			{
				return new ArrayList(); // return empty collection
			};
		};
		factuurEditor.setEditable(Boolean.TRUE);
		factuurEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

		CommonTable.SearchPanel searchPanel = factuurTable.createSearchWithFilterPanel(factuurOrderedSearchNames, true);

		searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());

		factuurMaintenancePanel = new BillingMaintenancePanel(Factuur.class, "factuur", "facturen", factuurTable, searchPanel, factuurEditor, null)
		{
			private static final long serialVersionUID = 546930770667800407L;

			// Only invoices whose fktHerkomst equals PRS get the confirmation window; any other
			// origin, including null, returns false.
			public boolean showConfirmDeleteWindow( Object object ) throws Exception
			{
				boolean verwijderFoutieveFactuur = false;

				Factuur factuur = (Factuur) object;

				if ("PRS".equals(factuur.getFktHerkomst()))
				{
					verwijderFoutieveFactuur = true;
				}
				else
				{
					verwijderFoutieveFactuur = false;
				}

				return verwijderFoutieveFactuur;
			}

			public String getConfirmDeleteWindowTitle( Object object ) throws Exception
			{
				Factuur factuur = (Factuur) object;
				// The concept number passes through Long.valueOf, so the title shows it as a plain
				// number rather than as the stored text.
				return new StringBuilder().append("Factuur ").append(Long.valueOf(factuur.getFktConceptNummer())).append(" tijdelijk of definitief verwijderen?")
						.toString();
			}

			@Override
			public Panel getConfirmDeleteWindowPanel( Object object ) throws Exception
			{
				// Extends the inherited confirmation panel with the temporary/definitive choice,
				// with Tijdelijk (value T) checked by default each time the panel is built.
				Panel panel = super.getConfirmDeleteWindowPanel(object);
				panel.setWidth(400);
				panel.setForceBorder(true);

				ESPGridLayout grid = new ESPGridLayout();

				RadioButton radioButton1 = new RadioButton("Tijdelijk", "T");
				RadioButton radioButton2 = new RadioButton("Definitief", "D");
				radioButton1.setChecked(true);

				soortVerwijdering.removeAllChildUIObjects();
				soortVerwijdering.add(radioButton1);
				soortVerwijdering.add(radioButton2);

				grid.add(soortVerwijdering, 0, 0);
				panel.addUIObject(grid);
				return panel;
			}

			// Reset de context menu's van de tabelregels
			@Override
			protected void postUpdateObject( Object updatedObject ) throws Exception
			{
				// The super call runs first so that the rebuilt menus see the updated invoice and
				// its new status.
				super.postUpdateObject(updatedObject);
				resetContextMenusForTableRows((BillingODBTable) getTable());
			}

			protected void displayMainScreen() throws Exception
			{
				super.displayMainScreen();
				replaceScreenHeader("onderhouden-facturen");
			}

			protected void displayCreateScreen() throws Exception
			{
				super.displayCreateScreen();
				replaceScreenHeader("toevoegen-factuur");
			}

			protected void displayEditOrDetailsScreen( boolean edit ) throws Exception
			{
				// The header depends on whether the active invoice can still be changed:
				// wijzigen-factuur when FactuurHelper.isWijzigbaar accepts it, afbeelden-factuur
				// otherwise.
				super.displayEditOrDetailsScreen(edit);
				Factuur factuur = (Factuur) getActiveObject();
				if (FactuurHelper.isWijzigbaar(factuur))
				{
					replaceScreenHeader("wijzigen-factuur");
				}
				else
				{
					replaceScreenHeader("afbeelden-factuur");
				}
			}

			protected void displayCopyScreen() throws Exception
			{
				super.displayCopyScreen();
				replaceScreenHeader("kopieren-factuur");
			}

			public void updateHTMLScreenState( DataObject dataObject, String newScreen )
			{
				super.updateHTMLScreenState(dataObject, newScreen);

				if ("create".equals(newScreen))
				{
					replaceScreenHeader("toevoegen-factuur");
				}
				else if ("update".equals(newScreen))
				{
					// If reading the active invoice fails, the exception is printed and the
					// finally block still replaces the header, using the empty code.
					String headerString = "";
					try
					{
						Factuur factuur = (Factuur) factuurMaintenancePanel.getActiveObject();
						if (FactuurHelper.isWijzigbaar(factuur))
						{
							headerString = "wijzigen-factuur";
						}
						else
						{
							headerString = "afbeelden-factuur";
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						replaceScreenHeader(headerString);
					}
				}
				else if ("details".equals(newScreen))
				{
					replaceScreenHeader("afbeelden-factuur");
				}
				else if ("confirm".equals(newScreen))
				{
					replaceScreenHeader("verwijderen-facturen");
				}
				else if ("main".equals(newScreen))
				{
					// Returning to main drops the active invoice and the create, update and copy
					// screens, so getActiveInvoice starts fresh for the next invoice;
					// detailsFactuurScreen is left as it is.
					activeInvoice = null;
					createFactuurScreen = null;
					updateFactuurScreen = null;
					copyFactuurScreen = null;
				}

			};

			@Override
			protected FloatBar getCreateBar()
			{
				FloatBar createBar = super.getCreateBar();
				// Keeps the bar so that getMainBar of the lines panel can move the line buttons
				// into it.
				factuurCreateBar = createBar;

				return createBar;
			}

			@Override
			protected FloatBar getEditBar() throws Exception
			{
				FloatBar editBar = super.getEditBar();
				factuurEditBar = editBar;

				return editBar;
			}
		};

		// Downloads PDFs of the table's selected invoices through executeShowInvoicePDFAction and
		// is flagged as a download action.
		factuurMaintenancePanel.addActionForMainButtonBar(new Action("show-invoice-pdf", this, "downloadInvoices")
		{
			public boolean executeNow( DataObject object ) throws Exception
			{
				return executeShowInvoicePDFAction(this, object, (BillingODBTable) factuurMaintenancePanel.getTable());
			}
		}.setIcon("page_white_acrobat.png").setIsDownloadAction(true));

		// Approve, reject and block all work on the table's selection through the shared execute
		// methods; block passes a null row, so executeBlokkerenAction works from the selection
		// alone.
		factuurMaintenancePanel.addActionForMainButtonBar(new Action("approve-invoice")
		{
			@Override
			public boolean executeNow( DataObject object ) throws Exception
			{
				return executeGoedkeurenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable());
			}
		}.setIcon("thumb_up.png"));

		factuurMaintenancePanel.addActionForMainButtonBar(new Action("afkeuren")
		{
			@Override
			public boolean executeNow( DataObject object ) throws Exception
			{
				return executeAfkeurenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable());
			}
		}.setIcon("thumb_down.png"));

		factuurMaintenancePanel.addActionForMainButtonBar(new Action("block-invoice")
		{
			public boolean executeNow( DataObject object ) throws Exception
			{
				return executeBlokkerenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable(), null);
			}

		}.setIcon("lock.png"));

		factuurMaintenancePanel.addActionForMainButtonBar(new Action("refresh", ConceptFacturenAdapter.class, "reload")
		{
			public boolean executeNow( DataObject object ) throws Exception
			{
				return false;
			}
		}.setIcon("arrow_refresh.png"));

		factuurMaintenancePanel.addActionForMainButtonBar(new Action("collect-invoices")
		{
			public boolean executeNow( DataObject object ) throws Exception
			{
				// Collecting goes through a confirmation window built by executeVerzamelenAction,
				// so nothing changes until the user answers ja.
				return executeVerzamelenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable());
			}

		}.setIcon("table_multiple.png"));

		// Built separately from the other buttons so it can be marked important before it is added
		// after the panel settings below.
		Action verwerkenAction = new Action("verwerken")
		{
			@Override
			public boolean executeNow( DataObject object ) throws Exception
			{
				return executeVerwerkenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable());
			}
		}.setIcon("cog_go.png");
		verwerkenAction.setImportant(true);

		// Enables the delete confirmation together with the details and copy screens; message
		// texts identify invoices by the fktConceptNummer column.
		factuurMaintenancePanel.showConfirmDeleteWindow(true);
		factuurMaintenancePanel.setDetailsEnabled(true);
		factuurMaintenancePanel.setCopyEnabled(true);
		factuurMaintenancePanel.addActionForMainButtonBar(verwerkenAction);
		factuurMaintenancePanel.setColumnNameForMsg("fktConceptNummer");

		factuurPanel.addUIObject(factuurMaintenancePanel);

		return factuurPanel;
	}

	final ESPGridLayout getCrediterenGrid( ComboBox crediteren, Field redeCrediteren ) throws Exception
	{
		// Three cells in row 0: the factuur-crediteren label, the credit combo box, and the reason
		// field when one is given; a null reason field leaves column 2 empty. Only the first two
		// columns get fixed widths, 90 and 60.
		ESPGridLayout grid = new ESPGridLayout();
		grid.setColumnWidths(new short[] { 90, 60 });

		grid.add(new Label("factuur-crediteren"), 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		grid.add(crediteren, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

		if (redeCrediteren != null)
		{
			grid.add(redeCrediteren, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		}

		return grid;
	}

	final Panel getFactuurregelsPanel( boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar ) throws Exception
	{
		return getFactuurregelsPanel(factuurIsWijzigbaar, factuurregelsZijnWijzigbaar, null);
	}

	/**
	 * Builds the lines panel: a collection table over line beans, a line editor and an orderable
	 * maintenance panel whose buttons end up in the invoice panel's bars. factuurIsWijzigbaar
	 * drives the editor, the headers and the bar buttons; factuurregelsZijnWijzigbaar drives the
	 * context menu and which line screens are enabled.
	 */
	final Panel getFactuurregelsPanel( boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar, Collection factuurregelDataBeanCollection ) throws Exception
	{
		initFactuurregelData(dataObject);

		Panel factuurregelsPanel = new Panel();

		// Without a given collection, the lines of activeInvoice are loaded, so activeInvoice must
		// be set before this call in that case.
		if (factuurregelDataBeanCollection == null)
		{
			factuurregelDataBeanCollection = FactuurHelper.getFactuurregelsAsBeans(activeInvoice);
		}

		CommonObjectDataReader factuurregelReader = new CommonObjectDataReader(FactuurregelDataBean.class)
		{
			public Object getValue( Object object, String key ) throws Exception
			{
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) object;
				// A line with errors shows an exclamation image in fktRStatus, with the error code
				// as its text; a line with errors but a null error code falls back to the plain
				// status value.
				if ("fktRStatus".equals(key) && FactuurregelHelper.bevatEenOfMeerFouten(factuurregel))
				{
					String error = factuurregel.getFktRFoutcode();
					if (error != null)
					{
						Image img = new Image(error, "exclamation.png");
						img.setCSSClass("img16pxrow");
						return img;
					}
				}
				return super.getValue(object, key);
			}

			public Class getType( String key ) throws Exception
			{
				return super.getType(key);
			}
		};

		// Pages of 50 rows, the same page size that updateFactuurScreen uses when it replaces the
		// collection.
		factuurregelCollectionTable = new BillingCollectionTable(factuurregelReader, factuurregelDataBeanCollection, 50);
		factuurregelCollectionTable.setName("factuurregels");
		factuurregelCollectionTable.setColumnNames(factuurregelOrderedColumnNames);
		factuurregelCollectionTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultFactuurregelTableSettings);
		factuurregelCollectionTable.setColumnTypes(factuurregelOrderedFieldTypes);
		factuurregelCollectionTable.setColumnSortable(factuurregelColumnsSortable);
		factuurregelCollectionTable.setColumnTooltipCodes(factuurregelOrderedToolTips);
		factuurregelCollectionTable.setColumnLabels(factuurregelOrderedColumnLabels);
		factuurregelCollectionTable.setDisplayTransformers(factuurregelDisplayTransFormers);
		factuurregelCollectionTable.setKeyTransformers(factuurregelKeyTransFormers);
		factuurregelCollectionTable.orderByColumn("fktRNummer");
		factuurregelCollectionTable.setSortable(true);

		factuurregelCollectionTable.setMultipleSelectable();

		factuurregelCollectionTable.addDownloadCSVContextAction("factuurregels");
		factuurregelCollectionTable.addDownloadPDFContextAction("factuurregels");

		// Fills the table now, before the editor and panel are attached to it.
		factuurregelCollectionTable.reload();

		factuurregelEditor = new FactuurregelBillingEditor(this, "factuurregels", FactuurregelManagerFactory.getInstance(), ScreenHelper.getFactuurregelDetailScreenLayout(),
				FactuurregelConnector.getInstance(), FactuurregelValidationManager.getInstance(), factuurregelOrderedFieldKeyMap, factuurIsWijzigbaar)
		{
			// When a new line is created from an existing bean, the new line is seeded with that
			// bean's amount, VAT amount, link description and deviating administration, year and
			// period. Both setFktRBedrag and setFktRBerekendBedrag get fktRBedrag. Only the map
			// values are returned, in HashMap iteration order, and a null object returns null.
			protected Collection getCreateInitializerObjects( Object object ) throws Exception
			{
				if (object != null)
				{
					FactuurregelDataBean dataBeanWithData = (FactuurregelDataBean) object;

					HashMap initObjects = new HashMap();
					initObjects.put("setFktRBedrag", dataBeanWithData.getFktRBedrag());
					initObjects.put("setFktRBTWBedrag", dataBeanWithData.getFktRBtwBedrag());
					initObjects.put("setFktROmschrijvingKoppel", dataBeanWithData.getFktROmschrijvingKoppel());
					initObjects.put("setFktRBerekendBedrag", dataBeanWithData.getFktRBedrag());
					initObjects.put("setFktRAfwAdministratie", dataBeanWithData.getFktRAfwAdministratie());
					initObjects.put("setFktRAfwBoekjaar", dataBeanWithData.getFktRAfwBoekjaar());
					initObjects.put("setFktRAfwPeriode", dataBeanWithData.getFktRAfwPeriode());

					return initObjects.values();
				}
				return null;
			}

			// Bouwsteentabel vullen met basis bouwsteenbedrag en berekend bedrag uit de factuurregel
			protected void postUpdateObject( Object object ) throws Exception
			{
				// After saving a FR line with an empty calculation code, its building block, found
				// by bouwsteencode and article number, gets the line price as base amount and the
				// line amount as calculated amount. Each value is set only when it is null or
				// compares equal to zero (so 0.00 counts too), and each set value triggers its own
				// update.
				super.postUpdateObject(object);
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) object;
				if ("FR".equals(factuurregel.getFktRSoortRegel()) && factuurregel.getFktRBerekeningskode().length() == 0)
				{
					Bouwsteen bouwsteen = BouwsteenHelper.getBouwsteen(factuurregel.getBouwsteencode(), factuurregel.getFktRArtikelnummer());
					if (bouwsteen != null) // bouwsteen onbekend
					{
						if (bouwsteen.getBedrag() == null || 0 == bouwsteen.getBedrag().compareTo(BigDecimal.ZERO))
						{
							bouwsteen.setBedrag(factuurregel.getFktRPrijs());
							BouwsteenConnector.getInstance().update(bouwsteen);
						}
						if (bouwsteen.getBerekendBedrag() == null || 0 == bouwsteen.getBerekendBedrag().compareTo(BigDecimal.ZERO))
						{
							bouwsteen.setBerekendBedrag(factuurregel.getFktRBedrag());
							BouwsteenConnector.getInstance().update(bouwsteen);
						}
					}
				}
			};
		};
		factuurregelEditor.setEditable(Boolean.TRUE);
		factuurregelEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

		factuurregelsMaintenancePanel = new BillingOrderableMaintenancePanel(FactuurregelDataBean.class, "factuurregel", "factuurregels", factuurregelCollectionTable, null,
				factuurregelEditor, null)
		{
			private static final long serialVersionUID = -8934179431953386773L;

			private boolean factuurEditBarInitialised;

			private boolean factuurCreateBarInitialised;

			private boolean reorderInvoiceLinesNeeded;

			@Override
			public void handleAction( DataObject object, int action ) throws Exception
			{
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) getActiveObject();

				// Fills activeInvoice when it is missing, because tonenTekstblokFactuurregel and
				// the other line actions read it.
				if (activeInvoice == null)
				{
					activeInvoice = getActiveInvoice();
				}

				// Actions other than 5 and 6 get normal handling, except action 3 while an insert
				// position is pending, which goes through skipHandleAction instead. For 5 and 6,
				// text block lines branch off below and all other lines get normal handling.
				if (action != 5 && action != 6)
				{
					if (action == 3 && insertBeforeFactuurregelNummer > 0)
					{
						super.skipHandleAction(object, action);
					}
					else
					{
						super.handleAction(object, action);
					}
				}
				// Tekstblokregels worden in een apart venster getoond
				else if (FactuurregelHelper.isTekstblokRegel(factuurregel))
				{
					tonenTekstblokFactuurregel(object, activeInvoice, factuurregel);
				}
				else
				{
					super.handleAction(object, action);
				}
			}

			private void tonenTekstblokFactuurregel( DataObject object, Factuur factuur, FactuurregelDataBean factuurregel ) throws Exception
			{
				// The text block lines are read from activeInvoice by line number, while read-only
				// is decided from the invoice passed in; a non-mutable invoice also selects the
				// afbeelden-tekstblok label.
				ArrayList tekstBlok = (ArrayList) TekstblokConnector.getInstance().getTekstblokRegels(activeInvoice, factuurregel.getFktRNummer());
				boolean readonly = !FactuurHelper.isMuteerBaar(factuur);
				object.addUIObject(getTekstBlokWindow(activeInvoice, factuurregel, tekstBlok, readonly ? "afbeelden-tekstblok" : "bewerken-tekstblok", false, readonly));
			}

			@Override
			protected FloatBar getMainBar()
			{
				// Every path returns null, so the lines panel shows no bar of its own; its add,
				// edit and delete buttons are moved into the invoice create or edit bar instead.
				// For a non-editable invoice only a back action is added to the edit bar, once,
				// and that action rebuilds the invoices panel.
				FloatBar factuurregelsMainBar = super.getMainBar();
				if (!factuurIsWijzigbaar && factuurEditBar != null)
				{
					if (factuurEditBar != null && factuurEditBar.getAction("back") == null)
						factuurEditBar.addAction(new Action("back", ConceptFacturenAdapter.class, "main")
						{
							public boolean execute( DataObject object ) throws Exception
							{
								activePanel = getFacturenPanel();
								return false;
							}
						}.setIcon("arrow_left.png"));

					return null;
				}

				// Each invoice bar is set up once per lines panel instance, tracked by the two
				// flags. For an editable invoice, a back action left from a read-only view is
				// removed, and the block, text block and (edit bar only) attachment buttons are
				// added.
				if ((factuurEditBar != null) & !factuurEditBarInitialised)
				{
					if (factuurIsWijzigbaar)
					{
						if (factuurEditBar != null && factuurEditBar.getAction("back") != null)
							factuurEditBar.removeAction("back");
						addToevoegenBlokAction(factuurEditBar);
						addToevoegenTekstblokAction(factuurEditBar);
						addBijlagenAction(factuurEditBar);
					}

					replaceActionsForFactuurregels(factuurregelsMainBar, factuurEditBar);

					factuurEditBarInitialised = true;
				}
				if ((factuurCreateBar != null) & !factuurCreateBarInitialised)
				{
					if (factuurIsWijzigbaar)
					{
						if (factuurEditBar != null && factuurEditBar.getAction("back") != null)
							factuurEditBar.removeAction("back");
						addToevoegenBlokAction(factuurCreateBar);
						addToevoegenTekstblokAction(factuurCreateBar);
					}
					replaceActionsForFactuurregels(factuurregelsMainBar, factuurCreateBar);

					factuurCreateBarInitialised = true;
				}

				return null;
			}

			private void addToevoegenBlokAction( FloatBar floatBar )
			{
				// The getAction check keeps repeated setup from adding the button twice; the text
				// block and attachment helpers below use the same guard.
				if (floatBar != null && floatBar.getAction(TOEVOEGEN_BLOK) == null)
				{
					floatBar.addAction(new Action(TOEVOEGEN_BLOK)
					{
						public boolean execute( DataObject object ) throws Exception
						{
							// Passing a null line means the chosen block is appended after the
							// last line.
							return executeToevoegenBlokAction(object, null);
						}
					}.setIcon("bricks.png"));
				}
			}

			private void addToevoegenTekstblokAction( FloatBar floatBar )
			{
				if (floatBar != null && floatBar.getAction(TOEVOEGEN_TEKSTBLOK) == null)
				{
					floatBar.addAction(new Action(TOEVOEGEN_TEKSTBLOK)
					{
						public boolean execute( DataObject object ) throws Exception
						{
							return executeTekstblokAction(object, null);
						}
					}.setIcon("note_edit.png"));
				}
			}

			private void addBijlagenAction( FloatBar floatBar )
			{
				if (floatBar != null && floatBar.getAction(BIJLAGEN) == null)
				{
					floatBar.addAction(new Action(BIJLAGEN)
					{
						public boolean execute( DataObject object ) throws Exception
						{
							return executeOnderhoudenBijlagenAction(object, null, getActiveInvoice());
						}
					}.setIcon("attach.png"));
				}
			}

			// The invoice bar's own add, edit and delete buttons are always removed. For an
			// editable invoice, the lines panel's buttons with the same names take their place,
			// relabelled as line actions. A read-only invoice is left without any of the three.
			private void replaceActionsForFactuurregels( FloatBar fromFloatBar, FloatBar toFloatBar )
			{
				toFloatBar.removeAction("button-add");
				toFloatBar.removeAction("button-edit");
				toFloatBar.removeAction("button-delete");
				if (factuurIsWijzigbaar)
				{
					Action action = fromFloatBar.getAction("button-add");
					if (action != null)
					{
						action.setLabel("toevoegen-factuurregel");
						toFloatBar.addAction(action);
					}
					action = fromFloatBar.getAction("button-edit");
					if (action != null)
					{
						action.setLabel("wijzigen-factuurregel");
						toFloatBar.addAction(action);
					}
					action = fromFloatBar.getAction("button-delete");
					if (action != null)
					{
						action.setLabel("verwijderen-factuurregel");
						toFloatBar.addAction(action);
					}
				}
				toFloatBar.setModified();
			}

			@Override
			protected FloatBar getEditBar() throws Exception
			{
				// A read-only invoice's line edit bar keeps only the cancel action, relabelled
				// back with an arrow icon.
				FloatBar editBar = super.getEditBar();
				if (!factuurIsWijzigbaar)
				{
					editBar.removeAllUIObjects();
					editBar.addAction((Action) getCancelAction().setIcon("arrow_left.png").setLabel("back"));
				}

				return editBar;
			}

			// The invoice and line screens share factuurPanel, which is emptied here and refilled.
			// Returning to main puts the invoice maintenance panel back; any other screen shows
			// the lines panel with a matching header.
			public void updateHTMLScreenState( DataObject dataObject, String newScreen )
			{
				super.updateHTMLScreenState(dataObject, newScreen);
				factuurPanel.removeAllUIObjects();

				if ("main".equals(newScreen))
				{
					try
					{
						// A pending reorder renumbers the lines before the panel goes back. This
						// method declares no checked exceptions, so a failure is rethrown as a
						// RuntimeException carrying only the message.
						if (factuurregelsMaintenancePanel.isReorderNeeded())
							updateFactuurScreen(dataObject, true);
					}
					catch (Exception e)
					{
						throw new RuntimeException(e.getMessage());
					}

					// Re-renders the invoice panel in its own current screen and clears the insert
					// position so the next add appends. It then reloads the lines so changes made
					// on the line screens appear; a reload failure is printed and ignored.
					factuurMaintenancePanel.updateHTMLScreenState(dataObject, factuurMaintenancePanel.getCurrentScreen());
					insertBeforeFactuurregelNummer = 0;

					if (activeInvoice != null)
					{
						try
						{
							factuurregelCollectionTable.reload();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

					factuurPanel.addUIObject(factuurMaintenancePanel);

					factuurMaintenancePanel.setModified();
				}
				else
				{
					if ("create".equals(newScreen))
					{
						replaceScreenHeader("toevoegen-factuurregel");
					}
					else if ("update".equals(newScreen))
					{
						String headerString = "";
						try
						{
							Factuur factuur = (Factuur) factuurMaintenancePanel.getActiveObject();
							// With no active invoice the header defaults to wijzigen-factuurregel;
							// a failure while reading it leaves the empty code, which the finally
							// block still applies.
							if (factuur == null)
							{
								headerString = "wijzigen-factuurregel";
							}
							else if (FactuurHelper.isWijzigbaar(factuur))
							{
								headerString = "wijzigen-factuurregel";
							}
							else
							{
								headerString = "afbeelden-factuurregel";
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							replaceScreenHeader(headerString);
						}
					}
					else if ("details".equals(newScreen))
					{
						replaceScreenHeader("afbeelden-factuurregel");
					}
					else if ("confirm".equals(newScreen))
					{
						replaceScreenHeader("verwijderen-factuurregels");
					}
					factuurPanel.addUIObject(factuurregelsPanel);
				}
			}

			// Separate from the inherited reorder flag that isReorderNeeded reads and
			// updateFactuurScreen clears.
			public void setReorderInvoiceLinesNeeded( boolean reorderInvoiceLinesNeeded )
			{
				this.reorderInvoiceLinesNeeded = reorderInvoiceLinesNeeded;
			}

			public boolean isReorderInvoiceLinesNeeded()
			{
				return reorderInvoiceLinesNeeded;
			}
		};

		factuurregelsMaintenancePanel.setEditEnabled(true);
		factuurregelsMaintenancePanel.setDetailsEnabled(true);

		if (factuurregelsZijnWijzigbaar)
		{
			// Editable lines get the row context menu plus an insert entry; otherwise all line
			// screens except details are switched off below.
			factuurregelCollectionTable.setContextMenu(getFactuurregelsContextMenu());

			ContextAction insertContextAction = new RowContextAction("table_row_insert.png", "invoegen", this, getDefaultAction())
			{
				private static final long serialVersionUID = -1588563369969357471L;

				public boolean execute( DataObject object ) throws Exception
				{
					CommonRow row = (CommonRow) getContextedUIObject();
					FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) row.getObject();

					// Stores the clicked row's number as the insert position, e.g. 00010 becomes
					// 10, then runs the normal add action. While this is above 0, handleAction
					// routes action 3 through skipHandleAction and getNieuwFactuurregelnummer
					// yields 00009.
					insertBeforeFactuurregelNummer = Integer.parseInt(factuurregelDataBean.getFktRNummer());
					return factuurregelsMaintenancePanel.getAddContextAction().execute(object);
				}
			};

			factuurregelsMaintenancePanel.addContextMenuItem(insertContextAction);

		}
		else
		{
			factuurregelCollectionTable.setContextMenu(null);
			factuurregelsMaintenancePanel.setDetailsEnabled(true);
			factuurregelsMaintenancePanel.setCopyEnabled(false);
			factuurregelsMaintenancePanel.setEditEnabled(false);
			factuurregelsMaintenancePanel.setDeleteEnabled(false);
			factuurregelsMaintenancePanel.setCreateEnabled(false);
		}

		factuurregelsMaintenancePanel.setShowHeaders(false);
		factuurregelsPanel.addUIObject(factuurregelsMaintenancePanel);
		return factuurregelsPanel;
	}

	/**
	 * Maintenance panel with a reorder flag: the lines panel checks it on return to main to
	 * renumber first, and updateFactuurScreen clears it after renumbering.
	 */
	class BillingOrderableMaintenancePanel extends BillingMaintenancePanel
	{
		protected boolean reorder;

		public BillingOrderableMaintenancePanel( Class clss, String textCodeSingleObject, String textCodeMultipleObjects, CommonTable table, UIObject mainTopPanel, Editor editor,
				Action close ) throws Exception
		{
			super(clss, textCodeSingleObject, textCodeMultipleObjects, table, mainTopPanel, editor, close);
		}

		public boolean isReorderNeeded()
		{
			return this.reorder;
		}

		public void setReorderNeeded( boolean reorder )
		{
			this.reorder = reorder;
		}
	}

	private ContextMenu getFactuurregelsContextMenu() throws Exception
	{
		// Row menu for invoice lines with move, copy, insert text block and insert block. It is
		// returned empty when an active invoice exists that is not mutable. Move and copy use the
		// table selection when there is one and the right-clicked line otherwise.
		ContextMenu menu = new ContextMenu();

		if (activeInvoice != null && !(FactuurHelper.isMuteerBaar(activeInvoice)))
			return menu;

		ContextAction contextAction = new RowContextAction("arrow_switch.png", "move", this, getDefaultAction())
		{
			private static final long serialVersionUID = -1588563369969357471L;

			public boolean execute( DataObject object ) throws Exception
			{
				CommonRow row = (CommonRow) getContextedUIObject();
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) row.getObject();
				return executeVerplaatsFactuurregelsAction(object, factuurregel);
			}
		};
		menu.addContextMenuItem(contextAction);

		contextAction = new RowContextAction("page_white_copy.png", "copy", this, getDefaultAction())
		{
			private static final long serialVersionUID = -1588563369969357471L;

			public boolean execute( DataObject object ) throws Exception
			{
				CommonRow row = (CommonRow) getContextedUIObject();
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) row.getObject();
				return executeKopierenFactuurregelsAction(object, factuurregel);
			}
		};
		menu.addContextMenuItem(contextAction);

		contextAction = new RowContextAction("note_edit.png", "invoegen-tekstblok", this, getDefaultAction())
		{
			private static final long serialVersionUID = -1588563369969357471L;

			public boolean execute( DataObject object ) throws Exception
			{
				CommonRow row = (CommonRow) getContextedUIObject();
				FactuurregelDataBean factuurregel = (FactuurregelDataBean) row.getObject();
				return executeTekstblokAction(object, factuurregel);
			}
		};
		menu.addContextMenuItem(contextAction);

		contextAction = new RowContextAction("bricks.png", "invoegen-blok", this, getDefaultAction())
		{
			private static final long serialVersionUID = -1588563369969357471L;

			public boolean execute( DataObject object ) throws Exception
			{
				CommonRow row = (CommonRow) getContextedUIObject();
				FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) row.getObject();
				return executeToevoegenBlokAction(object, factuurregelDataBean);
			}

		};
		menu.addContextMenuItem(contextAction);

		return menu;
	}

	private UIObject getToevoegenBlokWindow( Factuur factuur, FactuurregelDataBean invoegenVoorFactuurregel ) throws Exception
	{
		// Lists every block; clicking a row inserts that block's lines into the invoice, either
		// appended or before the given line. It then writes the full new line list and text block
		// map, validates the invoice, refreshes the screen and closes the window.
		BillingWindow window = new BillingWindow();
		Panel panel = new Panel().setForceBorder(true);
		window.setLabel("selecteer-blok");

		// QueryFactory.create() with no condition loads every block; the table shows 12 rows per
		// page.
		Collection blokCollection = BlokManagerFactory.getInstance().getCollection(QueryFactory.create());
		CollectionTable table = new CollectionTable(Blok.class, blokCollection, 12);
		table.setColumnNames(new String[] { "blokcode", "blokOmschrijving", "blokAantalRegels" });
		table.setColumnLabels(new String[] { "blokcode", "blokOmschrijving-short", "blokAantalRegels" });
		table.setColumnSizes(new short[] { 120, 250, 100 });

		table.setRowAction(new Action()
		{
			@Override
			public boolean execute( DataObject object ) throws Exception
			{
				Collection factuurregels = FactuurHelper.getFactuurregelsAsBeans(factuur);
				ArrayList nieuweFactuurregels = new ArrayList();
				String blokcode = ((Blok) CommonTable.getClickedTableRowObject(object)).getBlokcode();

				Collection blokFactuurregels = null;
				HashMap tekstblokregels = new HashMap();

				if (invoegenVoorFactuurregel == null)
				{
					// Appending: block lines come from BlokHelper for this invoice and go after
					// all existing lines. For each text block line among them, the text block
					// lines of its building block become new beans for the invoice, keyed by that
					// line's number.
					blokFactuurregels = BlokHelper.getBlokFactuurregels(factuur, blokcode);

					Iterator iterator = blokFactuurregels.iterator();
					while (iterator.hasNext())
					{
						FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) iterator.next();
						if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
						{
							ArrayList bloktekstblokregels = new ArrayList(BouwsteenHelper.getTekstblokregels(factuurregelDataBean.getBouwsteencode()));
							bloktekstblokregels = TekstblokHelper.getNewTekstblokDataBeansForInvoice(factuur, bloktekstblokregels);
							tekstblokregels.put(factuurregelDataBean.getFktRNummer(), bloktekstblokregels);
						}
					}

					nieuweFactuurregels.addAll(factuurregels);
					nieuweFactuurregels.addAll(blokFactuurregels);
				}
				else
				{
					String vanafFactuurregelnummer = invoegenVoorFactuurregel.getFktRNummer();

					// Inserting: block lines start at the chosen line number. Existing text blocks
					// are renumbered by the block's line count, then the block's own text blocks
					// are added to the same map under their line numbers.
					blokFactuurregels = BlokHelper.getBlokFactuurregels(factuur, blokcode, vanafFactuurregelnummer);
					// Bestaande tekstblokregels verschuiven met het aantal regels van het blok
					tekstblokregels = FactuurHelper.hernummerTekstblokregelDataBeans(FactuurHelper.getTekstblokMap(factuur), blokFactuurregels.size());
					Iterator iterator = blokFactuurregels.iterator();
					while (iterator.hasNext())
					{
						FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) iterator.next();
						if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
						{
							ArrayList bloktekstblokregels = new ArrayList(BouwsteenHelper.getTekstblokregels(factuurregelDataBean.getBouwsteencode()));
							tekstblokregels.put(factuurregelDataBean.getFktRNummer(), TekstblokHelper.getNewTekstblokDataBeansForInvoice(factuur, bloktekstblokregels));
						}
					}

					if (factuurregels != null)
					{
						// The tail is renumbered from the insertion number plus twice the block
						// size; for example, 3 block lines before 00010 give 10 + 3 * 2 = 16 as
						// the tail's first number.
						int vanafnummerEinddeel = Integer.parseInt(vanafFactuurregelnummer) + (blokFactuurregels.size() * 2);
						ArrayList einddeelFactuurregels = new ArrayList(factuurregels);

						Iterator it = factuurregels.iterator();
						while (it.hasNext())
						{
							FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) it.next();
							// Lines before the insertion line go to the head and are removed from
							// the tail copy. The loop stops at the first line whose number equals
							// the insertion number, so that line and everything after it stay in
							// the tail.
							if (factuurregelDataBean.getFktRNummer().equals(vanafFactuurregelnummer))
								break;
							nieuweFactuurregels.add(factuurregelDataBean);
							einddeelFactuurregels.remove(factuurregelDataBean);
						}
						nieuweFactuurregels.addAll(blokFactuurregels);

						einddeelFactuurregels = FactuurHelper.hernummerFactuurregelDataBeans(einddeelFactuurregels, vanafnummerEinddeel);
						nieuweFactuurregels.addAll(einddeelFactuurregels);
					}
				}
				// The complete line list and the text block map are written in one call.
				FactuurConnector.getInstance().setFactuurregels(factuur, nieuweFactuurregels, tekstblokregels);

				String msg = null;
				try
				{
					// A validation error does not stop the insert; its message is shown as
					// confirmation text after the lines are renumbered.
					ApiHelper.controleerFactuur(factuur.getFactuurDataBean());
				}
				catch (Exception e)
				{
					msg = e.getMessage();
				}

				updateFactuurScreen(object, true, msg);

				return window.closeWindow(object);
			}
		});
		table.reload();

		FloatBar bar = new FloatBar();

		bar.addAction(getCancelActionForWindow(window));

		panel.addUIObject(table);
		window.add(panel);
		window.add(bar);
		return window;
	}

	private Window getKopieerOfVerplaatsFactuurregelWindow( final String factuurConceptnummer, final BillingCollectionTable table, final int modus )
	{
		// One window serves both moving (modus 1) and copying (modus 2). The table comes from
		// getTemporaryTable, whose fktConceptNummer cells hold the target line numbers.
		BillingWindow window = new BillingWindow();
		if (modus == 1)
		{
			window.setLabel("verplaatsen-factuurregels");
		}
		else if (modus == 2)
		{
			window.setLabel("kopieren-factuurregels");
		}

		Panel panel = new Panel();
		panel.setForceBorder(true);

		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute( DataObject object ) throws Exception
			{

				Collection tableCollection = table.getCollection();

				Iterator iterator = tableCollection.iterator();
				while (iterator.hasNext())
				{
					// For each listed line, the target number is read back from the bean's
					// fktConceptNummer, where the number field's validator stored it, and
					// formatted with 00000. The bean is then copied into a fresh one that gets
					// this line number and the invoice's concept number.
					FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) iterator.next();
					String nieuwnummer = Formathelper.getFormattedNumber("00000", Integer.parseInt(factuurregelDataBean.getFktConceptNummer()));
					FactuurregelDataBean nieuweFactuurregel = new FactuurregelDataBean();
					DataBeanHelper.copy(factuurregelDataBean, nieuweFactuurregel);
					nieuweFactuurregel.setFktRNummer(nieuwnummer);

					if (modus == 1)
					{
						// Move mode first looks up the original line by concept number, line
						// number and subnumber and deletes it.
						FactuurregelPK key = new FactuurregelPK();
						key.setFktConceptNummer(factuurConceptnummer);
						key.setFktRNummer(factuurregelDataBean.getFktRNummer());
						key.setFktRSubnummer(factuurregelDataBean.getFktRSubnummer());
						Factuurregel factuurregel = (Factuurregel) FactuurregelManagerFactory.getInstance().findOrCreate(key);
						FactuurregelConnector.getInstance().delete(factuurregel);
					}
					nieuweFactuurregel.setFktRNummer(nieuwnummer);
					nieuweFactuurregel.setFktConceptNummer(factuurConceptnummer);
					Factuurregel factuurregel = (Factuurregel) FactuurregelConnector.getInstance().create(activeInvoice, nieuweFactuurregel);

					// For a text block line, the text block lines stored under the old line number
					// are copied to the new line number.
					if (FactuurregelHelper.isTekstblokRegel(factuurregel))
					{
						String key = factuurregelDataBean.getFktRNummer();
						Collection tekstblokCollection = TekstblokConnector.getInstance().getTekstblokRegels(activeInvoice, key);
						TekstblokConnector.getInstance().setTekstblok(activeInvoice, factuurregel.getFktRNummer(), tekstblokCollection);
					}
				}

				// Clears the selection and then renumbers all lines of the invoice before closing.
				factuurregelCollectionTable.undoSelections();

				updateFactuurScreen(object, true);

				return window.closeWindow(object);
			}
		}.setIcon("disk.png").setDefault(true).setValidationEnabled(true));
		bar.addAction(getCancelActionForWindow(window));

		panel.addUIObject(table);
		panel.addUIObject(bar);
		window.add(panel);

		return window;
	}

	protected String getAdapterName()
	{
		return "adapter-invoices";
	}

	/**
	 * Action names; the add helpers in the lines panel look these up on a bar so that each button
	 * is added only once.
	 */
	private static final String BIJLAGEN = "bijlagen";

	private static final String BEWERKEN_TEKSTBLOK = "bewerken-tekstblok";

	private static final String AFBEELDEN_TEKSTBLOK = "afbeelden-tekstblok";

	private static final String TOEVOEGEN_TEKSTBLOK = "toevoegen-tekstblok";

	private static final String TOEVOEGEN_BLOK = "toevoegen-blok";

	private void setAdapterLabel( DataObject dataObject, String label )
	{
		// Relabels the first TaskBarAction found on the task bar.
		TaskBar taskBar = getTaskBar(dataObject);
		TaskBarAction action = (TaskBarAction) taskBar.getFirstUIObject(TaskBarAction.class, null, false);
		action.setLabel(label);
	}

	private boolean executeNAWAction( DataObject object, BillingODBTable table, CommonRow row ) throws Exception
	{
		// Opens one address window per row returned by getSelectedTableRowsIncludingActive, so
		// selecting several invoices opens several windows.
		ArrayList rows = getSelectedTableRowsIncludingActive(table);

		for (int i = 0; i < rows.size(); i++)
		{
			TableRow tableRow = (TableRow) rows.get(i);
			Factuur factuur = (Factuur) tableRow.getObject();
			object.addUIObject(getNAWWindow(factuur));
		}

		return true;
	}

	private boolean executeFactuuradresAction( DataObject object, BillingODBTable table, CommonRow row ) throws Exception
	{
		// Opens one invoice address window per returned row; each call also replaces
		// dcGegevensBean.
		ArrayList rows = getSelectedTableRowsIncludingActive(table);

		for (int i = 0; i < rows.size(); i++)
		{
			TableRow tableRow = (TableRow) rows.get(i);
			Factuur factuur = (Factuur) tableRow.getObject();
			object.addUIObject(getFactuuradresWindow(factuur));
		}

		return true;
	}

	private UIObject getNAWWindow( final Factuur factuur ) throws Exception
	{
		// Edits the goods (G) and shipping (V) address of one invoice. Each is read as the first
		// NAW row with the invoice's concept number and that nawSoortVG, and a missing row leaves
		// its fields empty. Each tab appears only when its address type is in use for the usage
		// group.
		final int labelWidth = 130;

		final BillingWindow window = new BillingWindow("naw-gegevens");
		Panel panel = new Panel();

		panel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));

		NAW nawG = NAWManagerFactory.getInstance().getFirstObject(
				QueryFactory.create(new StringBuilder().append("fktConceptNummer='").append(factuur.getFktConceptNummer()).append("' AND ").append("nawSoortVG")
						.append("='G'").toString()));
		NAW nawV = NAWManagerFactory.getInstance().getFirstObject(
				QueryFactory.create(new StringBuilder().append("fktConceptNummer='").append(factuur.getFktConceptNummer()).append("' AND ").append("nawSoortVG")
						.append("='V'").toString()));

		// Postcodes take at most 6 characters and use the upper field type; the five address lines
		// take up to 35 characters each.
		final Field postCodeG = (Field) new Field("nawPostcode").setValue(nawG == null ? "" : nawG.getNawPostcode()).setLength(6).setMaxLength(6).setLabelWidth(100);
		postCodeG.setType("upper");
		final Field nawRegel1G = (Field) new Field("nawRegel1").setValue(nawG == null ? "" : nawG.getNawRegel1()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel2G = (Field) new Field("nawRegel2").setValue(nawG == null ? "" : nawG.getNawRegel2()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel3G = (Field) new Field("nawRegel3").setValue(nawG == null ? "" : nawG.getNawRegel3()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel4G = (Field) new Field("nawRegel4").setValue(nawG == null ? "" : nawG.getNawRegel4()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel5G = (Field) new Field("nawRegel5").setValue(nawG == null ? "" : nawG.getNawRegel5()).setLength(35).setMaxLength(35);
		final Field postCodeV = (Field) new Field("nawPostcode").setValue(nawV == null ? "" : nawV.getNawPostcode()).setLength(6).setMaxLength(6).setLabelWidth(100);
		postCodeV.setType("upper");
		final Field nawRegel1V = (Field) new Field("nawRegel1").setValue(nawV == null ? "" : nawV.getNawRegel1()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel2V = (Field) new Field("nawRegel2").setValue(nawV == null ? "" : nawV.getNawRegel2()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel3V = (Field) new Field("nawRegel3").setValue(nawV == null ? "" : nawV.getNawRegel3()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel4V = (Field) new Field("nawRegel4").setValue(nawV == null ? "" : nawV.getNawRegel4()).setLength(35).setMaxLength(35).setLabelWidth(100);
		final Field nawRegel5V = (Field) new Field("nawRegel5").setValue(nawV == null ? "" : nawV.getNawRegel5()).setLength(35).setMaxLength(35);

		TabbedPanel tabbedPanel = new TabbedPanel();

		if (GebruiksgroepHelper.getGoederenAdresTypeInGebruik())
		{
			Tab nawGoederenAdresTab = new Tab("goederenadres");
			FieldGroup group = new FieldGroup();
			group.setLabelWidth(labelWidth);
			postCodeG.setValue(nawG == null ? "" : nawG.getNawPostcode());
			nawRegel1G.setValue(nawG == null ? "" : nawG.getNawRegel1());
			nawRegel2G.setValue(nawG == null ? "" : nawG.getNawRegel2());
			nawRegel3G.setValue(nawG == null ? "" : nawG.getNawRegel3());
			nawRegel4G.setValue(nawG == null ? "" : nawG.getNawRegel4());
			nawRegel5G.setValue(nawG == null ? "" : nawG.getNawRegel5());
			group.add(postCodeG);
			group.add(nawRegel1G);
			group.add(nawRegel2G);
			group.add(nawRegel3G);
			group.add(nawRegel4G);
			group.add(nawRegel5G);
			nawGoederenAdresTab.addUIObject(group);
			tabbedPanel.add(nawGoederenAdresTab);
		}

		if (GebruiksgroepHelper.getVerzendAdresTypeInGebruik())
		{
			Tab nawVerzendAdresTab = new Tab("verzendadres");
			FieldGroup group = new FieldGroup();
			group.setLabelWidth(labelWidth);
			postCodeV.setValue(nawV == null ? "" : nawV.getNawPostcode());
			nawRegel1V.setValue(nawV == null ? "" : nawV.getNawRegel1());
			nawRegel2V.setValue(nawV == null ? "" : nawV.getNawRegel2());
			nawRegel3V.setValue(nawV == null ? "" : nawV.getNawRegel3());
			nawRegel4V.setValue(nawV == null ? "" : nawV.getNawRegel4());
			nawRegel5V.setValue(nawV == null ? "" : nawV.getNawRegel5());
			group.add(postCodeV);
			group.add(nawRegel1V);
			group.add(nawRegel2V);
			group.add(nawRegel3V);
			group.add(nawRegel4V);
			group.add(nawRegel5V);
			nawVerzendAdresTab.addUIObject(group);
			tabbedPanel.add(nawVerzendAdresTab);
		}

		final NAW nawGF = nawG;
		final NAW nawVF = nawV;

		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute( DataObject object ) throws Exception
			{
				// For each address type in use, the old row is deleted and a new one created from
				// the form. The create sits in finally, so it runs even if the delete throws. One
				// bean is filled and created for G, then refilled and created for V.
				NAWDataBean nawBean = new NAWDataBean();
				nawBean.setFktConceptNummer(factuur.getFktConceptNummer());

				if (GebruiksgroepHelper.getGoederenAdresTypeInGebruik())
				{
					nawBean.setNawSoortVG("G");
					nawBean.setNawPostcode(postCodeG.getValue());
					nawBean.setNawRegel1(nawRegel1G.getValue());
					nawBean.setNawRegel2(nawRegel2G.getValue());
					nawBean.setNawRegel3(nawRegel3G.getValue());
					nawBean.setNawRegel4(nawRegel4G.getValue());
					nawBean.setNawRegel5(nawRegel5G.getValue());

					try
					{
						NAWConnector.getInstance().delete(nawGF);
					}
					catch (Exception e)
					{
						// onschuldig
					}
					finally
					{
						NAWConnector.getInstance().create(nawBean);
					}
				}
				if (GebruiksgroepHelper.getVerzendAdresTypeInGebruik())
				{
					nawBean.setNawSoortVG("V");
					nawBean.setNawPostcode(postCodeV.getValue());
					nawBean.setNawRegel1(nawRegel1V.getValue());
					nawBean.setNawRegel2(nawRegel2V.getValue());
					nawBean.setNawRegel3(nawRegel3V.getValue());
					nawBean.setNawRegel4(nawRegel4V.getValue());
					nawBean.setNawRegel5(nawRegel5V.getValue());

					try
					{
						NAWConnector.getInstance().delete(nawVF);
					}
					catch (Exception e)
					{
						Log.info(e.getMessage());
					}
					finally
					{
						NAWConnector.getInstance().create(nawBean);
					}
				}
				window.closeWindow(object);
				return true;
			}
		}.setDefault(true).setIcon("disk.png"));

		bar.addAction(new Action("delete")
		{
			public boolean execute( DataObject object ) throws Exception
			{
				// Deletes both address rows. If the goods delete throws, the shipping delete is
				// not attempted; the error is logged and the window still closes.
				try
				{
					NAWConnector.getInstance().delete(nawGF);
					NAWConnector.getInstance().delete(nawVF);
				}
				catch (Exception e)
				{
					Log.error("msg-naw-not-found-for-invoice");
				}
				window.closeWindow(object);
				return true;
			}
		}.setIcon("delete.png"));

		bar.addAction(getCancelActionForWindow(window));
		panel.addUIObject(tabbedPanel);
		panel.addUIObject(bar);
		window.add(panel);

		return window;
	}

	/**
	 * Data from ApiHelper.getDCGegevens. The invoice address window replaces it, and
	 * getActiveInvoice keeps it in step with the active invoice's debtor number.
	 */
	DCGegevensBean dcGegevensBean;

	private UIObject getFactuuradresWindow( final Factuur factuur ) throws Exception
	{
		// An invoice address row with nawSoortVG F overrides the ApiHelper data for every field;
		// without one, all fields start from dcGegevensBean. OK copies the fields back into
		// dcGegevensBean and saves them through FactuurHelper.setFactuurAdres.
		dcGegevensBean = ApiHelper.getDCGegevens(factuur);
		Panel panel = new Panel();
		panel.setForceBorder(true);
		int labelWidth = 130;

		panel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));

		BillingWindow window = new BillingWindow("factuur-adres");
		NAWExtend nawF = NAWExtendManagerFactory.getInstance().getFirstObject(
				QueryFactory.create(new StringBuilder().append("fktConceptNummer='").append(factuur.getFktConceptNummer()).append("' AND ").append("nawSoortVG")
						.append("='F'").toString()));

		Label naam1Label = new Label("naam1");
		Label naam2Label = new Label("naam2");
		Label naam3Label = new Label("naam3");
		Label straatLabel = new Label("straat");
		Label huisnrLabel = new Label("huisnr");
		Label huisnrtoevoegingLabel = new Label("toevoeging");
		Label postCodeLabel = new Label("postcode");
		Label woonplaatsLabel = new Label("woonplaats");
		Label landLabel = new Label("land");

		final Field naam1 = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getNaam1() : nawF.getFaktuurAdresNaam1()).setLength(35).setMaxLength(35);
		final Field naam2 = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getNaam2() : nawF.getFaktuurAdresNaam2()).setLength(35).setMaxLength(35);
		final Field naam3 = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getNaam3() : nawF.getFaktuurAdresNaam3()).setLength(35).setMaxLength(35);
		final Field straat = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getStraat() : nawF.getFaktuurAdresStraat()).setLength(35).setMaxLength(35);
		final Field huisnr = (Field) new Field().setLength(5).setMaxLength(5);
		String huisnrValue = null;
		// A stored house number of 0 is shown as empty and any other as its digits, e.g. 12 as 12;
		// without an F row the text from dcGegevensBean is used.
		if (nawF != null)
			huisnrValue = String.valueOf(nawF.getFaktuurAdresHuisnr() == 0 ? "" : nawF.getFaktuurAdresHuisnr());
		else
			huisnrValue = dcGegevensBean.getHuisnummer();
		huisnr.setValue(huisnrValue);

		final Field huisnrtoevoeging = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getHuisnummerToevoeging() : nawF.getFaktuurAdresHuisnrToev()).setLength(7)
				.setMaxLength(7);
		final Field postCode = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getPostcode() : nawF.getFaktuurAdresPostkode()).setLength(9).setMaxLength(9);
		final Field woonplaats = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getWoonplaats() : nawF.getFaktuurAdresWoonplaats()).setLength(25)
				.setMaxLength(25);
		final Field land = (Field) new Field().setValue(nawF == null ? dcGegevensBean.getLand() : nawF.getFaktuurAdresLand()).setLength(30).setMaxLength(30);

		// Six grid rows: three name lines, street with number and suffix, postcode with city, and
		// country. The first column has the label width of 130.
		ESPGridLayout grid = new ESPGridLayout();
		grid.setColumnWidths(new short[] { (short) labelWidth });
		grid.add(naam1Label, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(naam1, 0, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);

		grid.add(naam2Label, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(naam2, 1, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);

		grid.add(naam3Label, 2, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(naam3, 2, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);

		grid.add(straatLabel, 3, 0, 1, 2, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(straat, 3, 2, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(huisnrLabel, 3, 3, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(huisnr, 3, 4, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(huisnrtoevoeging, 3, 5, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);

		grid.add(postCodeLabel, 4, 0, 1, 2, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(postCode, 4, 2, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(woonplaatsLabel, 4, 3, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(woonplaats, 4, 4, 1, 2, ESPGridLayoutConstraints.GRID_FILL_NONE);

		grid.add(landLabel, 5, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(land, 5, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);

		panel.addUIObject(grid);

		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute( DataObject object ) throws Exception
			{
				dcGegevensBean.setNaam1(naam1.getValue());
				dcGegevensBean.setNaam2(naam2.getValue());
				dcGegevensBean.setNaam3(naam3.getValue());
				dcGegevensBean.setStraat(straat.getValue());
				dcGegevensBean.setHuisnummer(huisnr.getValue());
				dcGegevensBean.setHuisnummerToevoeging(huisnrtoevoeging.getValue());
				dcGegevensBean.setPostcode(postCode.getValue());
				dcGegevensBean.setWoonplaats(woonplaats.getValue());
				dcGegevensBean.setLand(land.getValue());
				FactuurHelper.setFactuurAdres(factuur, dcGegevensBean);
				window.closeWindow(object);
				return true;
			}
		}.setDefault(true).setIcon("disk.png"));

		bar.addAction(new Action("delete")
		{
			public boolean execute( DataObject object ) throws Exception
			{
				// Removes the invoice's own address through FactuurHelper and closes the window.
				FactuurHelper.verwijderFactuurAdres(factuur);
				window.closeWindow(object);
				return true;
			}
		}.setDefault(true).setIcon("delete.png"));

		bar.addAction(getCancelActionForWindow(window));
		panel.addUIObject(bar);

		window.add(panel);

		return window;
	}

	private boolean executeWissenStatusAction( DataObject object, BillingODBTable table, CommonRow row ) throws Exception
	{

		// Clears the status of each selected invoice, redraws its row and removes its process
		// record. The record key is the session's data environment, administration, usage group
		// and the concept number; a FinderException means there is no record and is ignored. The
		// page reloads once after the loop.
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();

		ArrayList rows = getSelectedTableRowsIncludingActive(table);

		for (int i = 0; i < rows.size(); i++)
		{
			TableRow tableRow = (TableRow) rows.get(i);
			Factuur factuur = (Factuur) tableRow.getObject();

			FactuurConnector.getInstance().wissenStatus(factuur);

			table.resetTableRow(tableRow);

			InvoiceProcessPK key = new InvoiceProcessPK();
			key.setDataOmgeving(sessionBean.getDataOmgeving());
			key.setAdministratie(sessionBean.getAdministratieCode());
			key.setGebruiksgroep(sessionBean.getGebruiksgroepCode());
			key.setConceptfactuurnummer(Long.valueOf(factuur.getFktConceptNummer()));

			try
			{
				InvoiceProcess ip = InvoiceProcessManagerFactory.getInstance().findByPrimaryKey(key);
				InvoiceProcessHelper.removeInvoiceProcess(ip);
			}
			catch (FinderException e)
			{
				// do nothing
			}

		}

		reloadPage(table);

		return true;
	}

	private boolean executeVerwerkenAction( DataObject object, BillingODBTable table ) throws Exception
	{
		// Each invoice is refreshed before it is classified. Invoices already in processing go to
		// a separate list; invoices with errors, blocked invoices and approved invoices are
		// offered for processing; any other invoice is left out.
		ArrayList selectedRows = getSelectedTableRowsIncludingActive(table, true);
		ArrayList selectedFacturenVoorVerwerking = new ArrayList();
		ArrayList selectedFacturenReedsInVerwerking = new ArrayList();

		for (int i = 0; i < selectedRows.size(); i++)
		{
			TableRow tableRow = (TableRow) selectedRows.get(i);
			Factuur factuur = (Factuur) tableRow.getObject();

			factuur.refreshData();

			if (FactuurHelper.isInVerwerking(factuur))
			{
				selectedFacturenReedsInVerwerking.add(factuur);
			}
			else if (FactuurHelper.bevatEenOfMeerFouten(factuur) || FactuurHelper.isGeblokkeerd(factuur))
			{
				selectedFacturenVoorVerwerking.add(factuur);
			}
			else if (FactuurHelper.isGoedgekeurd(factuur))
			{
				selectedFacturenVoorVerwerking.add(factuur);
			}
		}

		// Without any offerable invoice, a user message is thrown before the page reloads or the
		// start window opens.
		if (selectedFacturenVoorVerwerking.size() == 0)
		{
			throw new UserMessageException("msg-geen-facturen-geselecteerd-die-voor-verwerking-in-aanmerking-komen");
		}

		reloadPage(table);
		object.addUIObject(FactuurHelper.getStartVerwerkingWindow(this, table, selectedFacturenVoorVerwerking, selectedFacturenReedsInVerwerking));

		return true;
	}

	private boolean executeSluittekstAction( DataObject object, BillingODBTable table, CommonRow row ) throws Exception
	{
		// The row variant also reloads the table page after opening the window; the overload
		// taking an invoice only opens it.
		Factuur factuur = (Factuur) row.getObject();

		object.addUIObject(getBewerkenSluittekstWindow(factuur));

		reloadPage(table);

		return true;
	}

	final boolean executeSluittekstAction( DataObject object, Factuur factuur ) throws Exception
	{
		object.addUIObject(getBewerkenSluittekstWindow(factuur));

		return true;
	}

	private boolean executeVerzamelenAction( DataObject object, BillingODBTable table ) throws Exception
	{
		// Ook de actieve factuur verzamelen als er geen selectie is
		final ArrayList facturen = getSelectedObjectsIncludingActive(table, true);

		// After confirmation, each invoice is marked V and its attachments are gathered before
		// ApiHelper.verzamelFacturen runs. A non-blank returned number is looked up as an invoice,
		// which then gets all gathered attachments and the indicator J.
		object.addUIObject(new ConfirmationWindow("msg-these-invoices-will-be-collected", new Action("ja")
		{
			public boolean execute( DataObject object ) throws Exception
			{
				ArrayList collectedInvoiceAttachments = new ArrayList();

				for (int i = 0; i < facturen.size(); i++)
				{
					Factuur factuur = (Factuur) facturen.get(i);
					factuur.setFktGeselekteerdVRun("V");

					ArrayList invoiceAttachments = InvoiceAttachmentsHelper.getInvoiceAttachments(factuur);
					collectedInvoiceAttachments.addAll(invoiceAttachments);
				}

				String factuurNummer;
				try
				{
					factuurNummer = ApiHelper.verzamelFacturen(BillingConnectionHelper.getAS400Connection());
				}
				catch (Exception e)
				{
					// A refused collect leaves none of these invoices marked "V" for the next one.
					for (int i = 0; i < facturen.size(); i++)
						((Factuur) facturen.get(i)).setFktGeselekteerdVRun("");
					throw e;
				}

				if (factuurNummer != null && factuurNummer.trim().length() > 0)
				{
					if (collectedInvoiceAttachments != null && collectedInvoiceAttachments.size() > 0)
					{
						Factuur factuur = (Factuur) FactuurManagerFactory.getInstance().findByPrimaryKey(factuurNummer);
						InvoiceAttachmentsHelper.setInvoiceAttachments(factuur, collectedInvoiceAttachments);
						factuur.setFktIndicatieBijlage("J");
					}
				}

				reloadPage(table);
				return false;
			}
		}));

		return true;
	}

	private boolean executeBlokkerenAction( DataObject object, BillingODBTable table, CommonRow row ) throws Exception
	{
		// Toggles each selected invoice: blocked ones are unblocked, all others blocked, and each
		// row is redrawn.
		ArrayList rows = getSelectedTableRowsIncludingActive(table);

		int geblokkeerd = 0;
		int gedeblokkeerd = 0;

		for (int i = 0; i < rows.size(); i++)
		{
			TableRow tableRow = (TableRow) rows.get(i);
			Factuur factuur = (Factuur) tableRow.getObject();

			if (FactuurHelper.isGeblokkeerd(factuur))
			{
				FactuurConnector.getInstance().deblokkeren(factuur);
				gedeblokkeerd++;
			}
			else
			{
				FactuurConnector.getInstance().blokkeren(factuur);
				geblokkeerd++;
			}

			table.resetTableRow(tableRow);
		}

		if (geblokkeerd > 0 || gedeblokkeerd > 0)
		{
			Message message = null;

			// One message per direction follows, singular for a count of 1 and carrying the count
			// otherwise. For example, 3 blocked and 1 unblocked gives the plural blocked message
			// with 3 and the singular unblocked message.
			if (geblokkeerd > 0)
			{
				if (geblokkeerd == 1)
				{
					message = new Message("msg-er-is-een-factuur-geblokkeerd");
				}
				else if (geblokkeerd > 1)
				{
					message = new Message("msg-er-zijn-facturen-geblokkeerd", "alert", Integer.valueOf(geblokkeerd), true);
				}
				object.addUIObject(message);
			}

			if (gedeblokkeerd > 0)
			{
				if (gedeblokkeerd == 1)
				{
					message = new Message("msg-er-is-een-factuur-gedeblokkeerd");
				}
				else if (gedeblokkeerd > 1)
				{
					message = new Message("msg-er-zijn-facturen-gedeblokkeerd", "alert", Integer.valueOf(gedeblokkeerd), true);
				}
				object.addUIObject(message);
			}
		}

		reloadPage(table);

		return true;
	}

	private boolean executeToevoegenBlokAction( DataObject object, FactuurregelDataBean factuurregel ) throws Exception
	{
		// A null line appends the chosen block; a given line inserts it before that line.
		object.addUIObject(getToevoegenBlokWindow(getActiveInvoice(), factuurregel));

		return true;
	}

	/**
	 * The invoice the lines panel works on; cleared when the invoice panel returns to main and
	 * refilled by getActiveInvoice or handleAction.
	 */
	Factuur activeInvoice;

	final Factuur getActiveInvoice() throws Exception
	{
		// With no invoice and a create or copy screen, builds it from that screen; with an update
		// screen, reloads it from there; with a details screen, returns it at once. Otherwise,
		// with a create or copy screen, writes the screen values into the existing invoice.
		// dcGegevensBean is then refetched when null or when its trimmed relation number differs
		// from the debtor number.
		if (activeInvoice == null && (createFactuurScreen != null || copyFactuurScreen != null))
		{
			activeInvoice = (Factuur) factuurEditor.getCreatedOrCopiedObject(createFactuurScreen != null ? createFactuurScreen : copyFactuurScreen, FactuurValidationManager
					.getInstance().getBean());
		}
		else if (activeInvoice != null && updateFactuurScreen != null)
		{
			activeInvoice = (Factuur) factuurEditor.getUpdatedObject(updateFactuurScreen);
		}
		else if (activeInvoice != null && detailsFactuurScreen != null)
		{
			return activeInvoice;
		}
		else if (activeInvoice != null && (createFactuurScreen != null || copyFactuurScreen != null))
		{
			factuurEditor.updateObject((activeInvoice), createFactuurScreen != null ? createFactuurScreen : copyFactuurScreen);
		}

		if (dcGegevensBean == null)
		{
			dcGegevensBean = ApiHelper.getDCGegevens(activeInvoice);
		}
		else
		{
			if (!dcGegevensBean.getRelatienummer().trim().equals(activeInvoice.getFktDebiteurnummer().trim()))
			{
				dcGegevensBean = ApiHelper.getDCGegevens(activeInvoice);
			}
		}

		return activeInvoice;
	}

	private boolean executeVerplaatsFactuurregelsAction( DataObject object, FactuurregelDataBean factuurregel ) throws Exception
	{
		Factuur factuur = getActiveInvoice();

		// Uses the table selection, or the right-clicked line when nothing is selected; with
		// neither, it returns without opening a window. The window is opened in mode 1, which
		// moves lines.
		ArrayList selectedFactuurregels = factuurregelCollectionTable.getSelectedObjects();

		if (selectedFactuurregels.size() == 0 && factuurregel != null)
		{
			selectedFactuurregels.add(factuurregel);
		}
		else if (selectedFactuurregels.size() == 0)
		{
			return true;
		}

		BillingCollectionTable table = getTemporaryTable(selectedFactuurregels, 1);

		object.addUIObject(getKopieerOfVerplaatsFactuurregelWindow(factuur.getFktConceptNummer(), table, 1));

		return true;
	}

	private boolean executeKopierenFactuurregelsAction( DataObject object, FactuurregelDataBean factuurregel ) throws Exception
	{
		Factuur factuur = getActiveInvoice();

		// Same selection rule as moving, but the window opens in mode 2, which copies lines
		// without deleting the originals.
		ArrayList selectedFactuurregels = factuurregelCollectionTable.getSelectedObjects();

		ArrayList factuurregelPK = new ArrayList();

		if (selectedFactuurregels.size() == 0 && factuurregel != null)
		{
			selectedFactuurregels.add(factuurregel);
		}
		else if (selectedFactuurregels.size() == 0)
		{
			return true;
		}
		BillingCollectionTable table = getTemporaryTable(selectedFactuurregels, 2);
		object.addUIObject(getKopieerOfVerplaatsFactuurregelWindow(factuur.getFktConceptNummer(), table, 2));
		return true;
	}

	private boolean executeTekstblokAction( DataObject object, FactuurregelDataBean factuurregel ) throws Exception
	{
		Factuur factuur = getActiveInvoice();

		// Prepares a new text block line of type # and opens an empty text block window in create
		// mode. Before a given line it takes that number minus one, e.g. 00010 gives 00009;
		// otherwise it takes the last used number plus two, e.g. 20 gives 00022.
		String nieuwNummer = null;
		if (factuurregel != null)
		{
			nieuwNummer = Formathelper.getFormattedNumber("00000", Integer.parseInt(factuurregel.getFktRNummer()) - 1);
		}
		else
		{
			nieuwNummer = Formathelper.getFormattedNumber("00000", FactuurHelper.getLaatstGebruiktFactuurregelNummer(factuur) + 2);
		}

		FactuurregelDataBean factuurregelDataBean = new FactuurregelDataBean();
		factuurregelDataBean.setFktConceptNummer(factuur.getFktConceptNummer());
		factuurregelDataBean.setFktRNummer(nieuwNummer);
		factuurregelDataBean.setFktRSoortRegel("#");

		object.addUIObject(getTekstBlokWindow(factuur, factuurregelDataBean, new ArrayList(), TOEVOEGEN_TEKSTBLOK, true));

		return true;
	}

	private BillingCollectionTable getTemporaryTable( ArrayList factuurregels, final int modus ) throws Exception
	{
		CommonObjectDataReader reader = new CommonObjectDataReader(FactuurregelDataBean.class)
		{

			private static final long serialVersionUID = -6837789052977285893L;

			public Object getValue( Object object, String key ) throws Exception
			{
				final FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) object;
				// The fktConceptNummer cell becomes a five-digit decimal input for the target line
				// number. Its validator formats the entry and, if activeInvoice has no line with
				// that number, stores it in the bean's fktConceptNummer; an existing number raises
				// msg-factuurregel-bestaat-al. An empty entry skips the check.
				if ("fktConceptNummer".equals(key))
				{
					final Field nieuwRegelNummerField = new Field("", "decimal", "nieuwRegelNummer", "", 5);
					nieuwRegelNummerField.setLength(5);
					nieuwRegelNummerField.setMaxLength(5);
					nieuwRegelNummerField.addValidator(new Validator()
					{
						public void validate( String value, String label ) throws Exception
						{
							if (value != null && value.length() > 0)
							{
								String nieuwNummer = Formathelper.getFormattedNumber("00000", Integer.parseInt(nieuwRegelNummerField.getValue()));

								if (!FactuurregelHelper.bestaatFactuurregel(activeInvoice, nieuwNummer))
								{
									factuurregelDataBean.setFktConceptNummer(nieuwNummer);
								}
								else
								{
									throw new UserMessageException("msg-factuurregel-bestaat-al");
								}
							}

						}
					});
					return nieuwRegelNummerField;
				}
				else
					return super.getValue(object, key);
			}
		};

		int pageSize = factuurregels.size();
		// The page size equals the number of lines but is at least 2, so a single line still gets
		// a page of 2.
		if (pageSize < 2)
			pageSize = 2;

		BillingCollectionTable table = new BillingCollectionTable(reader, factuurregels, pageSize)
		{
			private static final long serialVersionUID = -1780286155486276124L;

			// copy en move krijgen een eigen kop op de kolom met het nieuwe regelnummer
			protected TableHeader createTableHeader() throws Exception
			{
				// Only the fktConceptNummer column gets a new label, chosen by modus: move for 1,
				// copy otherwise.
				TableHeader header = super.createTableHeader();

				ArrayList columns = header.getUIObjects();
				for (int i = 0; i < columns.size(); i++)
				{
					UIObject column = (UIObject) columns.get(i);
					if (column.getName().equals("fktConceptNummer"))
						column.setLabel(modus == 1 ? "verplaatsen-naar-regelnummer" : "kopieren-naar-regelnummer");
				}
				return header;
			}
		};

		table.setName("kopieerFactuurregelsTable");
		table.setColumnNames(factuurregelOrderedColumnNames);
		table.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultKopieerFactuurregelsTable);
		table.setDisplayTransformers(factuurregelDisplayTransFormers);
		table.setKeyTransformers(factuurregelKeyTransFormers);
		table.orderByColumn("fktRNummer");
		table.setDisplayTransformers(factuurregelDisplayTransFormers);
		table.setSortable(false);

		table.setSelectable(false); // geen checkbox

		table.reload();

		return table;
	}

	private UIObject getBewerkenSluittekstWindow( final Factuur factuur ) throws Exception
	{
		BillingWindow window = new BillingWindow("edit-invoice-closingtext");
		Panel panel = new Panel();

		final HTMLEditor sluittekstregelsArea = getNewEmailHTMLEditor();

		FloatBar bar = new FloatBar();

		// On the main screen the lines always come from the stored invoice. On an edit screen they
		// follow the form's standaardSluittxtCode: * keeps lines already in sluittekstCollection
		// and otherwise loads the invoice's own, any other non-blank code loads that standard
		// text, and a blank code leaves the collection unchanged.
		if ("main".equals(factuurMaintenancePanel.getCurrentScreen()))
		{
			sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(factuur);
		}
		else
		{
			InputComponent ic = factuurEditor.getInputComponent("standaardSluittxtCode");
			if (ic != null)
			{
				String standaardSluittekstCode = ic.getValue();
				if (standaardSluittekstCode != null && standaardSluittekstCode.trim().length() > 0)
				{
					if ("*".equals(standaardSluittekstCode) && factuur != null)
					{
						if (sluittekstCollection == null || sluittekstCollection.size() == 0) // kan null of leeg zijn
							sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(factuur);
					}
					else
					{
						sluittekstCollection = StandaardSluittekstHelper.getSluittekstregelsAsCollection(standaardSluittekstCode);
					}
				}
			}
		}

		sluittekstregelsArea.setValueAsString(FactuurHelper.getSluittekstregelsAsString((ArrayList) sluittekstCollection));

		bar.addAction(new Action("OK")
		{
			public boolean executeNow( DataObject object ) throws Exception
			{
				// The edited text is split back into lines. On the main screen the code becomes *
				// when lines remain and empty otherwise, and the lines are saved at once. On other
				// screens only the form field is set to *, and only when lines remain; the lines
				// stay in sluittekstCollection.
				sluittekstCollection = FactuurHelper.getSluittekstAsCollection(sluittekstregelsArea.getValue());

				if ("main".equals(factuurMaintenancePanel.getCurrentScreen()))
				{
					if ((sluittekstCollection != null) & (sluittekstCollection.size() > 0))
					{
						factuur.setStandaardSluittxtCode("*");
					}
					else
					{
						factuur.setStandaardSluittxtCode("");
					}

					FactuurConnector.getInstance();
					FactuurConnector.setSluittekst(factuur, sluittekstCollection);
				}
				else
				{
					InputComponent ic = (InputComponent) factuurMaintenancePanel.getUIOBjectByName(InputComponent.class, "standaardSluittxtCode", true);
					if (sluittekstCollection.size() > 0)
					{
						ic.setValueAsString("*");
					}
				}

				window.closeWindow(object);
				return true;
			}
		}.setIcon("disk.png"));

		bar.addAction(getCancelActionForWindow(window));

		panel.addUIObject(sluittekstregelsArea);
		panel.addUIObject(bar);
		window.add(panel);

		return window;
	}

	private UIObject getTekstBlokWindow( final Factuur factuur, final FactuurregelDataBean factuurregelDataBean, ArrayList tekstBlok, final String label, final boolean create )
			throws Exception
	{
		return getTekstBlokWindow(factuur, factuurregelDataBean, tekstBlok, label, create, false);
	}

	private UIObject getTekstBlokWindow( final Factuur factuur, final FactuurregelDataBean factuurregelDataBean, ArrayList tekstBlok, final String label, final boolean create,
			boolean readonly ) throws Exception
	{
		// Read-only windows get only a button that closes them; editable ones get OK and cancel.
		// OK names the line Tekstblok and turns the text into text block lines for that line
		// number. In create mode it creates the line and stores the text block; otherwise it
		// replaces the stored lines. Finally it renumbers the invoice lines.
		final BillingWindow window = new BillingWindow();
		window.setLabel(label);

		Panel panel = new Panel();

		final HTMLEditor tekstblokArea = getNewEmailHTMLEditor();
		tekstblokArea.setReadOnly(readonly);

		// An empty or null text block leaves the editor empty.
		if (tekstBlok != null && tekstBlok.size() > 0)
			tekstblokArea.setValueAsString(FactuurHelper.getTekstblokAsString(tekstBlok));

		FloatBar bar = new FloatBar();

		if (!readonly)
		{
			bar.addAction(new Action("OK")
			{
				public boolean executeNow( DataObject object ) throws Exception
				{
					factuurregelDataBean.setFktROmschrijving1("Tekstblok");

					Collection tekstblokregelCollection = FactuurHelper.getTekstblokAsCollection(factuur, factuurregelDataBean.getFktRNummer(), tekstblokArea.getValue());

					if (create)
					{
						Factuurregel factuurregel = (Factuurregel) FactuurregelConnector.getInstance().create(activeInvoice, factuurregelDataBean);
						TekstblokConnector.getInstance().setTekstblok(factuur, factuurregel.getFktRNummer(), tekstblokregelCollection);
					}
					else
					{
						TekstblokConnector.getInstance().updateTekstblokRegels(factuur, factuurregelDataBean.getFktRNummer(), tekstblokregelCollection);
					}
					window.closeWindow(object);
					updateFactuurScreen(object, true);
					return true;
				}
			}.setIcon("disk.png"));
		}
		bar.addAction(readonly ? getEmptyOKActionForWindow(window) : getCancelActionForWindow(window));

		panel.addUIObject(tekstblokArea);
		panel.addUIObject(bar);
		window.add(panel);
		tekstblokArea.requestFocus(true);

		return window;
	}

	final String getNieuwFactuurregelnummer( Factuur factuur ) throws Exception
	{
		// Number for a new line: one below the pending insert position, e.g. 10 gives 00009, or
		// two above the highest used number when no insert is pending, e.g. 20 gives 00022.
		int nummer = 0;

		if (insertBeforeFactuurregelNummer > 0)
		{
			nummer = insertBeforeFactuurregelNummer - 1;
		}
		else
		{
			nummer = FactuurHelper.getLaatstGebruiktFactuurregelNummer(factuur) + 2;
		}

		return Formathelper.getFormattedNumber("00000", nummer);
	}

	protected void appendTableRowContextActions( BillingODBTable table, TableRow row ) throws Exception
	{
		// Reuses the row's existing menu or attaches a new one.
		ContextMenu menu = (ContextMenu) row.getContextMenu();

		if (menu == null)
		{
			menu = new ContextMenu();
			row.setContextMenu(menu);
		}

		Factuur factuur = (Factuur) row.getObject();

		// Invoices with errors skip this whole block and get only the attachments, address,
		// closing text and session-dependent entries further down. The show and booking report
		// entries need a filled total, and the report also needs the configuration option.
		if (!FactuurHelper.bevatEenOfMeerFouten(factuur))
		{
			FactuurConnector connector = FactuurConnector.getInstance();

			setContextAction(menu, getBlokkerenContextAction(table, factuur));

			if (connector.isTotaalBedragGevuld(factuur))
			{
				setContextAction(menu, getTonenFactuurContextAction(table));

				if (ApplicationConfiguration.getInstance().getReportShowBookingReportOption())
				{
					menu.addContextMenuItem(new Separator());
					setContextAction(menu, getVerslagBoekingenContextAction(table, factuur));
					menu.addContextMenuItem(new Separator());
				}
			}

			if (!FactuurHelper.isInVerwerking(factuur))
			{
				// Reject is offered only for an invoice that is not blocked, not approved, not
				// rejected and has a filled total; approve also needs it to be outside a route.
				if (!FactuurHelper.isGeblokkeerd(factuur) && !FactuurHelper.isGoedgekeurd(factuur) && connector.isTotaalBedragGevuld(factuur)
						&& !FactuurHelper.isAfgekeurd(factuur))
				{
					// Goedkeuren alleen als de factuur niet in een route zit
					if (!FactuurHelper.isInRoute(factuur))
					{
						setContextAction(menu, getGoedkeurenContextAction(table));
					}
					setContextAction(menu, getAfkeurenContextAction(table));
				}

				menu.addContextMenuItem(new Separator());

				// Route information entries appear only with a licence for the ACC module and a
				// route code on the invoice.
				if (ApiHelper.isLicensedForACCModule() && FactuurHelper.heeftRouteCode(factuur))
				{
					setContextAction(menu, getTonenAccorderingsInfoContextAction(this, table));
					setContextAction(menu, getTonenRouteTabelFactuurContextAction(this, table));
				}
			}

			// Clearing the status is offered only for approved or rejected invoices, and
			// getWissenStatusContextAction picks its icon from which of the two applies.
			if (FactuurHelper.isGoedgekeurd(factuur) || FactuurHelper.isAfgekeurd(factuur))
			{
				setContextAction(menu, getWissenStatusContextAction(table, factuur));
			}

			// Processing from the row needs an approved, unblocked invoice that has saved lines.
			if (!FactuurHelper.isGeblokkeerd(factuur) && FactuurHelper.isGoedgekeurd(factuur) && connector.hasSavedFactuurregels(factuur))
			{
				setContextAction(menu, getVerwerkenContextAction(table));
			}
		}

		menu.addContextMenuItem(new Separator());

		setContextAction(menu, getBijlagenContextAction(table));
		
		menu.addContextMenuItem(new Separator());

		// Address and closing text entries are offered only for mutable invoices; the
		// goods/shipping address entry also needs at least one of those address types in use.
		if (FactuurHelper.isMuteerBaar(factuur))
		{
			if (GebruiksgroepHelper.getGoederenAdresTypeInGebruik() || GebruiksgroepHelper.getVerzendAdresTypeInGebruik())
			{
				setContextAction(menu, getNAWgegevensContextAction(table));
			}

			setContextAction(menu, getFactuuradresContextAction(table));
			setContextAction(menu, getBewerkenSluittekstContextAction(table));
			menu.addContextMenuItem(new Separator());
		}

		if (BillingConnectionHelper.getFAKSessionBean().isUseOnBase())
		{
			// Queues the browser script from getShowInvoiceScriptOnBase for the row's invoice,
			// with the argument Debiteur.
			ContextAction contextAction = new RowContextAction("folder_image.png", "onbase-dossier-relation", this, getDefaultAction())
			{
				public boolean execute( DataObject object ) throws Exception
				{
					CommonRow row = (CommonRow) getContextedUIObject();
					Factuur factuur = (Factuur) row.getObject();
					JavaScriptInstructionSet.addInstruction(getShowInvoiceScriptOnBase(factuur, "Debiteur"));
					return true;
				}
			};
			contextAction.setContextTarget(1);
			setContextAction(menu, contextAction);
		}

	}

	private ContextAction getVerslagBoekingenContextAction( final BillingODBTable table, Factuur factuur ) throws Exception
	{
		// For the selected invoices, asks ApiHelper to build booking report data and loads the
		// current user's booking rows. It stores them with a title under collection and
		// factuurnummer for printVerslagBoekingen, the method named in the action. The title is
		// conceptfactuur plus the number for one invoice and conceptfacturen for more; with no
		// rows nothing is stored.
		ContextAction contextAction = new RowContextAction("page_white_horizontal.png", "reports-show-booking-report", this, "printVerslagBoekingen")
		{
			private static final long serialVersionUID = 8243723440433188624L;

			public boolean execute( DataObject object ) throws Exception
			{
				ArrayList rows = getSelectedTableRowsIncludingActive(table);

				ArrayList facturen = new ArrayList();

				for (int i = 0; i < rows.size(); i++)
				{
					TableRow tableRow = (TableRow) rows.get(i);
					Factuur factuur = (Factuur) tableRow.getObject();

					facturen.add(factuur);
				}

				if (facturen.size() > 0)
				{
					ApiHelper.maakVerslagBoekingen(facturen);

					Collection boekingen = VerslagBoekingManagerFactory.getInstance().getCollection(
							QueryFactory.create(new StringBuilder().append("gebruikersCode='").append(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode()).append("'")
									.toString()));

					putObject("collection", boekingen);

					String factuurnummer = null;
					if (facturen.size() == 1)
					{
						Factuur factuur = (Factuur) facturen.get(0);
						factuurnummer = new StringBuilder().append("conceptfactuur ").append(Long.valueOf(factuur.getFktConceptNummer()).toString()).toString();
					}
					else if (facturen.size() > 1)
					{
						factuurnummer = "conceptfacturen";
					}

					putObject("factuurnummer", factuurnummer);
				}
				return false;

			}
		};
		contextAction.setContextTarget(1);
		contextAction.setIsDownloadAction(true);
		return contextAction;
	}

	public DataObject printVerslagBoekingen( DataObject object ) throws Exception
	{
		// Reads the two objects stored by the booking report action, writes the report into the
		// user's reports path and confirms with that path.
		ArrayList boekingen = (ArrayList) object.getExecutedActionObject().getObject("collection");
		String factuurnummer = (String) object.getExecutedActionObject().getObject("factuurnummer");
		String path = BillingPathHelper.getReportsPath(BillingConnectionHelper.getAS400Connection().getUserId());
		ReportHelper.createAndWriteBookingReport(BillingConnectionHelper.getAS400Connection(), boekingen, path, factuurnummer, BillingConnectionHelper.getFAKSessionBean()
				.getGebruiksgroepCode());

		object.addUIObject(new Message("tmp-report-created", "confirm", path, false));

		return object;
	}

	private ContextAction getBlokkerenContextAction( final BillingODBTable table, Factuur factuur ) throws Exception
	{
		boolean geblokkeerd = FactuurHelper.isGeblokkeerd(factuur);

		// The label is chosen when the menu is built: deblokkeren for a blocked invoice,
		// block-invoice otherwise. Running the action toggles every selected row, not only this
		// one.
		final ContextAction contextAction = new RowContextAction("lock.png", geblokkeerd ? "deblokkeren" : "block-invoice", this, getDefaultAction())
		{
			private static final long serialVersionUID = 8243723440433188624L;

			public boolean execute( DataObject object ) throws Exception
			{
				return executeBlokkerenAction(object, table, this.getTableRow());
			}
		};

		contextAction.setContextTarget(1);

		return contextAction;
	}

	private ContextAction getWissenStatusContextAction( final BillingODBTable table, Factuur factuur ) throws Exception
	{
		boolean isGoedgekeurd = FactuurHelper.isGoedgekeurd(factuur);

		ContextAction contextAction = new RowContextAction(isGoedgekeurd ? "thumb_up.png" : "thumb_down.png", "clear-status", this, getDefaultAction())
		{
			private static final long serialVersionUID = 8243723440433188624L;

			public boolean execute( DataObject object ) throws Exception
			{
				return executeWissenStatusAction(object, table, this.getTableRow());
			}
		};

		contextAction.setContextTarget(1);

		return contextAction;
	}

	private ContextAction getNAWgegevensContextAction( final BillingODBTable table ) throws Exception
	{
		final ContextAction contextAction = new RowContextAction("house.png", "show-company-address-data", this, getDefaultAction())
		{private static final long serialVersionUID = -1588563369969357471L;
			public boolean execute( DataObject object ) throws Exception
			{
				return executeNAWAction(object, table, this.getTableRow());
			}
		};

		contextAction.setContextTarget(1);

		return contextAction;
	}

	private ContextAction getFactuuradresContextAction( final BillingODBTable table ) throws Exception
	{
		final ContextAction contextAction = new RowContextAction("house.png", "show-invoice-address-data", this, getDefaultAction())
		{private static final long serialVersionUID = -1588563369969357471L;
			public boolean execute( DataObject object ) throws Exception
			{
				return executeFactuuradresAction(object, table, this.getTableRow());
			}
		};

		contextAction.setContextTarget(1);

		return contextAction;
	}

	private ContextAction getBewerkenSluittekstContextAction( final BillingODBTable table ) throws Exception
	{
		ContextAction contextAction = new RowContextAction("page_white_put.png", "edit-invoice-closingtext", this, getDefaultAction())
		{
			private static final long serialVersionUID = 8243723440433188624L;

			public boolean execute( DataObject object ) throws Exception
			{
				return executeSluittekstAction(object, table, this.getTableRow());
			}
		};

		contextAction.setContextTarget(1);

		return contextAction;
	}

	private ContextAction getVerwerkenContextAction( final BillingODBTable table ) throws Exception
	{
		ContextAction contextAction = new RowContextAction("cog_go.png", "verwerken", this, getDefaultAction())
		{
			private static final long serialVersionUID = 8243723440433188624L;

			public boolean execute( DataObject object ) throws Exception
			{
				return executeVerwerkenAction(object, table);
			}
		};

		contextAction.setContextTarget(1);

		return contextAction;
	}

	protected void initFactuurData( DataObject object ) throws Exception
	{
		// Orders field keys, column names and search names for the locale. It then derives types,
		// labels, tooltips and transformers from the ordered column names; each setter returns the
		// updated array for the listed columns, and the next call builds on it.
		factuurOrderedFieldKeyMap = getOrderedSet(factuurFieldKeySet, object.getLocale());
		factuurOrderedColumnNames = getOrderedArray(factuurColumnNames, object.getLocale());
		factuurOrderedSearchNames = getOrderedArray(factuurSearchNames, object.getLocale());
		factuurOrderedSearchInputComponents = getInputComponentsForSearchPanel(Factuur.class, factuurOrderedSearchNames, object.getLocale());
		factuurColumnsSortable = getColumnsSortable(factuurOrderedColumnNames, nonSortableFactuurColumnNames, false);

		// Setting Types
		factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[] { "fktConceptNummer", "fktTotaalFaktuurBedrag" }, "decimal");

		// Debtor numbers are typed decimal only when getRechtsUitlijnenDimensie returns true for
		// D.
		if (BillingConnectionHelper.getFAKSessionBean().getRechtsUitlijnenDimensie("D"))
		{
			factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[] { "fktDebiteurnummer" }, "decimal");
		}

		// Labels
		factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[] { "fktStatusFactuur", "fktGeselekteerdVRun", "fktStamkode",
				"fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning", "fktIndicatieBijlage" }, "");

		// Tooltips
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] { "fktGeselekteerdVRun" }, "geblokkeerd");
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] { "fktStatusFactuur" }, "status");
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] { "fktStamkode" }, "fktStamkode");
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] { "fktVerzamelfaktuurJN" }, "fktVerzamelfaktuurJN");
		factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] { "fktIndicatieBijlage" }, "fktIndicatieBijlage");

		// Display Transformers
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers,
				new String[] { "fktTotaalFaktuurBedrag", "fktBedrag", "fktBedragGRekening", "fktFinMutBedrag", "fktGoederenBedrag" }, new AmountTransFormer());

		// The three date columns use DateAndTimeTransformer.
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktDatum", "fktKoersdatum", "fktVervalDatum" },
				new DateAndTimeTransformer());

		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktVerzamelenJN", "fktVerzamelfaktuurJN",
				"fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning" }, new ImageTransFormer("tick.png"));

		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktBlokkeerAutoBet" }, new ComboBoxTransFormer(
				BlokkeerAutoBetalen.optionValuePair));

		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktBTWSoort" }, new ComboBoxTransFormer(
				BTWSoort.optionValuePair));

		// The status column gets its own transformer. fktVerzamelfaktuurJN and fktIndicatieBijlage
		// then get specific image transformers after the earlier tick-image call, which also
		// listed fktVerzamelfaktuurJN.
		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktStatusFactuur" }, new FactuurStatusTransFormer());

		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktVerzamelfaktuurJN" }, new ImageTransFormer(
				"fktVerzamelfaktuurJN", "table_multiple.png"));

		factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "fktIndicatieBijlage" }, new ImageTransFormer(
				"fktIndicatieBijlage", "attach.png"));
	}

	protected void initFactuurregelData( DataObject object )
	{
		// Same steps as initFactuurData, for the line columns; no search names are ordered because
		// the lines table has no search panel.
		factuurregelOrderedFieldKeyMap = getOrderedSet(factuurregelFieldKeySet, object.getLocale());
		factuurregelOrderedColumnNames = getOrderedArray(factuurregelColumnNames, object.getLocale());
		factuurregelColumnsSortable = getColumnsSortable(factuurregelOrderedColumnNames, nonSortableFactuurregelColumnNames, false);

		// Setting Types
		factuurregelOrderedFieldTypes = setFieldTypes(factuurregelOrderedColumnNames, factuurregelOrderedFieldTypes, new String[] { "fktRNummer" }, "decimal");

		// Labels
		factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[] { "fktRStatus" }, "");

		// The calculated amount column is labelled bedrag; the status column gets an empty label.
		factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[] { "fktRBerekendBedrag" }, "bedrag");

		// Tooltips
		factuurregelOrderedToolTips = setToolTips(factuurregelOrderedColumnNames, factuurregelOrderedToolTips, new String[] { "fktRStatus" }, "status");

		// Display Transformers
		factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] { "fktRBedrag", "fktRBerekendBedrag",
				"fktRBtwBedrag" }, new AmountTransFormer());

		factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] { "fktRDatum" }, new DateAndTimeTransformer());

		// fktRNummer gets a string-to-number key transformer and fktRBedrag an amount key
		// transformer.
		factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] { "fktRNummer" }, new StringToNumberKeyTransformer());
		factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] { "fktRBedrag" }, new AmountKeyTransformer());
	}

	private void fillKeyMaps() throws Exception
	{
		// Search and column names are two separate arrays taken from the same key set, so both
		// hold the same names in the set's iteration order until initFactuurData orders them.
		factuurFieldKeySet = FactuurHelper.getFactuurFieldKeySet();
		factuurSearchNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
		factuurColumnNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);

		factuurregelFieldKeySet = FactuurregelHelper.getFactuurregelFieldKeySet();
		factuurregelColumnNames = (String[]) factuurregelFieldKeySet.toArray(new String[factuurregelFieldKeySet.size()]);
	}

	private void updateFactuurScreen( DataObject object, boolean hernummerFactuurregels, String message ) throws Exception
	{
		// Does nothing until the lines table exists. Otherwise it optionally renumbers the active
		// invoice's lines and clears the reorder flag, then loads the lines with 50 rows per page,
		// shows the renumber message and any extra message, and marks the invoice panel as
		// changed.
		if (factuurregelCollectionTable != null)
		{
			if (hernummerFactuurregels)
			{
				FactuurHelper.hernummerFactuurregels(activeInvoice);
				factuurregelCollectionTable.setNewCollection(FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(activeInvoice), 50);
				object.addUIObject(new Message("msg-factuurregels-zijn-hernummerd", "confirm"));

				factuurregelsMaintenancePanel.setReorderNeeded(false);
			}
			else
			{
				factuurregelCollectionTable.setNewCollection(FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(activeInvoice), 50);
			}

			if (message != null)
				object.addUIObject(new Message(message, "confirm"));

			factuurMaintenancePanel.setModified();
		}
	}

	final void updateFactuurScreen( DataObject object, boolean hernummerFactuurregels ) throws Exception
	{
		updateFactuurScreen(object, hernummerFactuurregels, null);
	}

	final Image getGeblokkeerdeFactuurImage()
	{
		// The tooltip text is translated when the image is made.
		Image img = new Image("fktGeselekteerdVRun", "lock.png");
		img.setTooltip(translate("msg-deze-factuur-is-geblokkeerd"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	final boolean isConceptNummerVerplichtVeld() throws Exception
	{
		// The concept number is required when the usage group setting is N and not when it is J.
		// For A it follows the inverse of the administration's auto-numbering setting; any other
		// value, including null, gives not required.
		String automatischNummeren = GebruiksgroepHelper.getAutomatischNummerenConceptFacturenVolgensGebruiksgroep();

		boolean verplicht = false;
		if ("N".equals(automatischNummeren))
			verplicht = true;
		else if ("J".equals(automatischNummeren))
			verplicht = false;
		else
		{
			if ("A".equals(automatischNummeren))
				verplicht = !AdministratieHelper.getAutomatischNummerenConceptFacturen();
		}
		return verplicht;
	}

	/**
	 * Copy sources taken from KopierenVanuit.
	 */
	static final String CONCEPT_FACTUUR = KopierenVanuit.CONCEPTFACTUUR;

	static final String STANDAARD_FACTUUR = KopierenVanuit.STANDAARDFACTUUR;

	static final String HISTORISCHE_FACTUUR = KopierenVanuit.HISTORISCHE_FACTUUR;

	Image creditorWarningIcon;

	BillingCollectionTable sluittekstregelCollectionTable;

	private static final String BOX_KOPIEREN_VANUIT = "box-kopieren-vanuit";

	private static final String CREATE_PANEL = "createPanel";

	private static final String BTN_HANDMATIGE_SLUITTEKST = "btn-handmatige-sluittekst";

	@Override
	public void close() throws Exception
	{

	}
}
