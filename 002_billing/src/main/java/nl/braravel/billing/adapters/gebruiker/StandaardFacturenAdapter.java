/*
 * Builds the maintenance screen for StandaardFactuur records and, nested inside it, an editable
 * in-memory table of their StandaardFactuurregelDataBean lines plus the tekstblok text attached to
 * some of those lines. main first gathers the usable field keys from the attribute metadata, then
 * getFacturenPanel builds a database-backed table and editor for the factuur records; opening a
 * create, update or details screen calls getFactuurregelsPanel, which rebuilds the line table, its
 * editor and its own maintenance panel. The line table, tekstblokCollection and
 * insertBeforeFactuurregelNummer are instance state shared by all these nested classes, and line
 * and tekstblok edits stay in memory until the factuur editor passes them to
 * StandaardFactuurConnector on create or update. Context actions move, copy or insert lines or
 * open a tekstblok editor window, and the lines are renumbered through StandaardFactuurHelper
 * after such changes.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.StandaardFactuurConnector;
import nl.braravel.billing.connectors.StandaardFactuurregelConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.dbhelpers.StandaardFactuurHelper;
import nl.braravel.billing.dbhelpers.StandaardFactuurregelHelper;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.keytransformers.AmountKeyTransformer;
import nl.braravel.billing.keytransformers.BillingKeyedTransformer;
import nl.braravel.billing.keytransformers.StringToNumberKeyTransformer;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.DataBeanHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.validations.StandaardFactuurValidationManager;
import nl.braravel.billing.validations.StandaardFactuurregelValidationManager;
import nl.braravel.fak.helpers.KeySetExcludeSpecificHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.TableHeader;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Standaard-Facturen adapteerklasse
 *
 */
public class StandaardFacturenAdapter extends BillingAdapter implements GebruikersNiveau {

    private static final long serialVersionUID = 1L;

    /**
     * Default layout for the factuur table as pipe-separated key=value pairs: a width per column,
     * the table width and height, and under columnsToDisplay a semicolon-separated list of the
     * columns shown at first.
     */
    private static final String defaultFactuurTableSettings = "selectColumn=22|stdFBtwSoort=10|stdFBetalingskortPct=50|stdFBurgerservicenr=90|stdFKorrektiekodeDC=10|stdFHoofdproject=140|stdFMedewerker=80|stdFSubproject=140|stdFVervalDatum=70|stdFWerksoort=80|stdFTermijnfaktuurJN=230|stdFAfwGRekRelBGVN=20|stdFBankkode=40|stdFBankkodeGRekening=40|stdFBedragGRekening=150|stdFBedragInclBTWJn=10|stdFBlokkeerAanmaning=10|stdFBlokkeerAutoBet=10|stdFBlokkeringskode=40|stdFBoekjaar=40|stdFKombinatiekode=90|stdFDatum=70|stdFFactuurcode=50|stdFNummer=105|stdFFaktPerc2GRek=50|stdFFinMutBedrag=150|stdFGoederenBedrag=150|stdFHerkomst=30|stdFHistorieBewarenJN=10|stdFKoersdatum=70|stdFKostendrager=90|stdFKostenplaats=90|stdFKrediettermijn=30|stdFPctGRekening=50|stdFPeriode=20|periodegroepCode=60|stdFReferentieOmschr=240|stdFRekening=90|stdFDebiteurnummer=90|standaardSluittxtCode=60|stdFStamkode=20|stdFAktiviteit=90|stdFPrestatie=90|stdFStatistiek3=90|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|stdFToerBetalingskort=60|stdFToerekeningFakKrt=60|stdFTotaalFaktuurBdr=150|stdFValuta=40|stdFVerzamelenJN=10|stdFVerzendcode=60|stdFVerzendomschrijving=240|tableWidth=980|tableHeight=339|columnsToDisplay=stdFNummer;stdFStamkode;stdFDebiteurnummer;stdFReferentieOmschr;stdFFinMutBedrag;standaardSluittxtCode;stdFTermijnfaktuurJN";
    /**
     * Same format for the line table inside the factuur screens; getFactuurregelsPanel applies it
     * while also replacing the stored table dimensions with these defaults.
     */
    private static final String defaultFactuurregelTableSettings = "selectColumn=22|stdFrToerekeningBTW=60|stdFrKorrektiekodeDC=10|stdFrNummer=60|stdFrSoortRegel=67|stdFrAantal=150|stdFrAantalDecAantal=20|stdFrAfwAdministratie=50|stdFrAfwBoekjaar=40|stdFrAfwPeriode=20|stdFrArtikelnummer=150|stdFrBedrag=150|stdFrBoekjaarTot=40|bouwsteencode=60|stdFrKombinatiekode=90|stdFNummer=90|stdFrDatum=70|stdFrDossiernummer=90|stdFrEenheid=60|stdFrGRekeningJN=10|stdFrIndividueel1=10|stdFrIndividueel2=30|stdFrIndividueel3=50|stdFrIndividueel4=70|stdFrIndividueel5=90|stdFrKostendrager=90|stdFrKostenplaats=90|stdFrMutatieIndiv3=100|stdFrMutatieIndiv4=100|stdFrMutatieIndiv5=100|stdFrMutatieIndiv6=100|stdFrMutatieIndiv7=100|stdFrMutatieIndiv8=100|stdFrOmschrijving1=318|stdFrOmschrijving2=286|stdFrPeriodeTot=20|stdFrPeriodeverdeling=60|stdFrPrijs=150|stdFrPrijsPer=50|stdFrRekening=90|stdFrStatistiekkode1=90|stdFrStatistiekkode2=90|stdFrStatistiekkode3=90|stdFrToerekeningKort=60|tableWidth=980|tableHeight=115|columnsToDisplay=stdFrStatus;stdFrNummer;stdFrSoortRegel;stdFrOmschrijving1;stdFrOmschrijving2;stdFrBedrag";
    /**
     * Layout for the temporary table in the move and copy windows, whose stdFrNummer column
     * becomes an input for the target line number.
     */
    private static String defaultKopieerFactuurregelsTable = "stdFrKostenplaats=90|stdFrOmschrijving2=286|stdFrEenheid=60|stdFrOmschrijving1=318|stdFrMedewerker=80|stdFrAktiviteit=90|stdFrPeriodeverdeling=60|stdFrAfwBoekjaar=40|stdFrMutatieIndiv5=100|stdFrKombinatiekode=90|stdFrAantal=150|stdFrMutatieIndiv3=100|stdFrTekstregelJN=10|stdFrPeriodeTot=20|stdFrIndividueel2=30|stdFrSoortRegel=67|stdFrPrestatie=90|stdFrPrijs=150|stdFrBedrag=150|stdFrMutatieIndiv6=100|stdFrSubproject=140|stdFrStatistiek3=90|stdFrDatum=70|stdFrIndividueel1=10|stdFrToerekeningBTW=60|termijnkode=60|stdFrWerksoort=80|stdFrRekening=90|stdFrKortingspercentage=50|stdFrArtikelnummer=150|stdFrToerekeningKort=60|stdFrGRekeningJN=10|stdFrBoekjaarTot=40|bouwsteencode=60|stdFrIndividueel5=90|stdFrAfwAdministratie=50|stdFrIndividueel4=70|stdFrMutatieIndiv8=100|stdFrPrijsPer=50|stdFrNummer=60|stdFrAantalDecAantal=20|stdFrIndividueel3=50|stdFNummer=181|stdFrMutatieIndiv7=100|stdFrKostendrager=90|stdFrAfwPeriode=20|stdFrDossiernummer=90|stdFrKorrektiekodeDC=10|stdFrMutatieIndiv4=100|stdFrHoofdproject=140|tableWidth=780|tableHeight=101|columnsToDisplay=stdFrNummer;stdFrSoortRegel;stdFrOmschrijving1;stdFrBedrag;stdFNummer";

    /**
     * Names of StandaardFactuur FieldMeta attributes not in the exclude set from
     * KeySetExcludeSpecificHelper; filled by fillKeyMaps and also handed to
     * StandaardFactuurConnector.
     */
    private Set factuurFieldKeySet = new HashSet();
    private String[] factuurColumnNames;
    private String[] factuurSearchNames;
    /**
     * Columns listed here are marked not sortable by getColumnsSortable; no code in this class
     * adds to the set.
     */
    private Set nonSortableFactuurColumnNames = new HashSet();

    /**
     * Locale-ordered forms of the raw key data, recomputed by initFactuurData each time the
     * factuur panel is built; the type, label, tooltip, sortable and transformer arrays are
     * derived from factuurOrderedColumnNames.
     */
    private Set factuurOrderedFieldKeyMap;
    private String[] factuurOrderedColumnNames;
    private String[] factuurOrderedSearchNames;
    private String[] factuurOrderedFieldTypes;
    private String[] factuurOrderedColumnLabels;
    private String[] factuurOrderedToolTips;
    private boolean[] factuurColumnsSortable;
    private Transformer[] factuurDisplayTransFormers;

    /**
     * Line counterparts of the factuur key data, filled by fillKeyMaps from StandaardFactuurregel
     * metadata and ordered by initFactuurregelData.
     */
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
    private Transformer[] factuurregelKeyTransFormers;

    /**
     * Outer container whose content the line panel's updateHTMLScreenState swaps between the
     * factuur maintenance panel and the line panel.
     */
    private Panel factuurPanel;
    private BillingMaintenancePanel factuurMaintenancePanel;
    private BillingMaintenancePanel factuurregelsMaintenancePanel;
    private BillingODBTable factuurODBTable;
    private BillingEditor factuurEditor;
    private BillingEditor factuurregelEditor;
    /**
     * Line table of the factuur on screen; replaced by every getFactuurregelsPanel call and set to
     * null when the factuur panel returns to its main screen, and its collection is the set of
     * lines that create and update pass to the connector.
     */
    private BillingCollectionTable factuurregelsCollectionTable;
    /**
     * The factuur panel's create and edit bars, captured when that panel builds them so the line
     * panel can put its add, edit and delete actions on them.
     */
    private FloatBar factuurCreateBar;
    private FloatBar factuurEditBar;
    private FloatBar factuurregelCreateBar;

    /**
     * TekstblokDataBean entries for the current factuur, loaded by getFactuurregelsPanel and
     * changed by the tekstblok window and by deleting a tekstblok line; cleared together with the
     * line table on the main screen.
     */
    private Collection tekstblokCollection;

    /**
     * Maps each collected moved line to its original, which the OK button of the move window
     * removes from the main table.
     */
    private Map verplaatsteFactuurregels = new IdentityHashMap();

    /**
     * Line number picked through the insert context action, with 0 meaning no insert is pending.
     * While it is positive, new lines are numbered one below it and the add action (code 3) goes
     * through skipHandleAction; it is reset to 0 when the line panel returns to main.
     */
    public int insertBeforeFactuurregelNummer = 0;


    public StandaardFacturenAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    /**
     * fillKeyMaps has to run before getFacturenPanel, because initFactuurData orders the arrays
     * that fillKeyMaps fills; clearScreen is called before the new panel is added.
     */
    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        fillKeyMaps();
        dataObject.addUIObject(getFacturenPanel());
        return dataObject;
    }

    /**
     * Builds the factuur table, its editor and the maintenance panel with a refresh button, and
     * returns them inside factuurPanel, which later also hosts the line panel.
     */
    private Panel getFacturenPanel() throws Exception {
        initFactuurData(dataObject);
        factuurPanel = new Panel();
        // Reader serving the table's values; only the stdFTermijnfaktuurJN column is overridden,
        // which initFactuurData labels sluittekst-omschrijving, to show the description of the
        // StandaardSluittekst whose code the factuur holds.
        CommonObjectDataReader standaardFactuurReader = new CommonObjectDataReader(StandaardFactuur.class) {
            public Object getValue(Object object, String key) throws Exception {
                StandaardFactuur factuur = (StandaardFactuur) object;
                if ("stdFTermijnfaktuurJN".equals(key)) {
                    if (factuur.getStandaardSluittxtCode() != null && factuur.getStandaardSluittxtCode().trim().length() > 0) {
                        // The code is embedded in the query text with each single quote doubled,
                        // so a code O'B becomes 'O''B' in the condition.
                        StandaardSluittekst standaardSluittekst = (StandaardSluittekst) StandaardSluittekstManagerFactory.getInstance().getFirstObject(QueryFactory.create("standaardSluittxtCode = '" + factuur.getStandaardSluittxtCode().replace("'", "''") + "'"));
                        if (standaardSluittekst != null) {
                            return standaardSluittekst.getStandaardSluittxtOmsch();
                        }
                    } else {
                        // A null or blank code gives an empty cell; a code with no matching
                        // StandaardSluittekst falls through to the stored field value below.
                        return "";
                    }
                }
                return super.getValue(object, key);
            }

            public Class getType(String key) throws Exception {
                return super.getType(key);
            }
        };
        // Database-backed table, ordered by stdFNummer at first, multi-selectable and offering CSV
        // and PDF download.
        factuurODBTable = new BillingODBTable(StandaardFactuurManagerFactory.getInstance(), standaardFactuurReader);
        factuurODBTable.setName("standaardFacturen");
        factuurODBTable.setColumnNames(factuurOrderedColumnNames);
        factuurODBTable.setDefaultSettings(defaultFactuurTableSettings);
        factuurODBTable.setColumnTypes(factuurOrderedFieldTypes);
        factuurODBTable.setColumnLabels(factuurOrderedColumnLabels);
        factuurODBTable.setColumnTooltipCodes(factuurOrderedToolTips);
        factuurODBTable.setColumnSortable(factuurColumnsSortable);
        factuurODBTable.orderByColumn("stdFNummer");
        factuurODBTable.setDisplayTransformers(factuurDisplayTransFormers);
        factuurODBTable.setSortable(true);
        factuurODBTable.setMultipleSelectable();
        factuurODBTable.addDownloadCSVContextAction("standaardFacturen");
        factuurODBTable.addDownloadPDFContextAction("standaardFacturen");

        // Editor for single factuur records; its create, update and details screens each append a
        // line panel, so opening any of them rebuilds factuurregelsCollectionTable and
        // tekstblokCollection for that factuur.
        factuurEditor = new BillingEditor("standaardFacturen", StandaardFactuurManagerFactory.getInstance(), ScreenHelper.getStandaardFactuurDetailScreenLayout(), StandaardFactuurConnector.getInstance(), StandaardFactuurValidationManager.getInstance(), factuurOrderedFieldKeyMap) {

            private static final long serialVersionUID = -1120794582377633844L;

            private Map keyMap;
            private VariableScreen createFactuurScreen = null;

            // Labels are copied once into a private map; the line editor merges this map into its
            // own so that it can label factuur keys as well.
            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                }
                return keyMap;
            }

            public UIObject getUIObject(String key) throws Exception {
                return super.getUIObject(key);
            }

            // Fills a new bean from the create screen and, only when validateForCreate passes,
            // stores it along with the current lines and tekstblokken and records its number as
            // the last edited one; the bean is returned in either case.
            public Object getCreatedObject(UIObject createScreen) throws Exception {
                StandaardFactuurDataBean factuurDataBean = (StandaardFactuurDataBean) StandaardFactuurValidationManager.getInstance().getBean();
                super.setInputOnObject(factuurDataBean, createScreen);
                if (isValid(StandaardFactuurValidationManager.getInstance().validateForCreate(factuurDataBean))) {
                    // The number is read from the input component that getCreateScreen made
                    // decimal and stored with the nine-digit pattern; the same int becomes the
                    // last edited number.
                    int nummer = Integer.parseInt(getInputComponent("stdFNummer").getValue());
                    factuurDataBean.setStdFNummer(Formathelper.getFormattedNumber("000000000", nummer));
                    StandaardFactuurConnector.getInstance().create(factuurDataBean, (ArrayList) factuurregelsCollectionTable.getCollection(), tekstblokCollection);
                    StandaardFactuurHelper.setLaatstBewerktStandaardFactuurnummer(nummer);
                }
                return factuurDataBean;
            }

            // Joins the standard create screen with a line panel over an empty list, so a new
            // factuur starts without lines but can gain some before it is saved.
            public UIObject getCreateScreen() throws Exception {
                Panel createFactuurPanel = new Panel();
                createFactuurScreen = (VariableScreen) super.getCreateScreen();
                getInputComponent("stdFNummer").setType("decimal");
                createFactuurPanel.addUIObject(createFactuurScreen);
                createFactuurPanel.addUIObject(getFactuurregelsPanel(null, new ArrayList()));
                return createFactuurPanel;
            }

            // Copies the screen input into a validation bean and has the connector update the
            // record together with the lines and tekstblokken held in memory.
            public void updateObject(Object object, UIObject screen) throws Exception {
                StandaardFactuur factuur = (StandaardFactuur) object;
                StandaardFactuurDataBean factuurDataBean = (StandaardFactuurDataBean) StandaardFactuurValidationManager.getInstance().getBean(object);
                super.setInputOnObject(factuurDataBean, screen);
                StandaardFactuurConnector.getInstance().update(factuur, factuurDataBean, (ArrayList) factuurregelsCollectionTable.getCollection(), (ArrayList) tekstblokCollection);
            }

            // Records the edited number as the last edited one, except for the record whose
            // trimmed number is *STND, which Integer.parseInt could not parse.
            public Object getUpdatedObject(UIObject updateScreen) throws Exception {
                StandaardFactuur factuur = (StandaardFactuur) super.getUpdatedObject(updateScreen);
                if (!"*STND".equals(factuur.getStdFNummer().trim())) {
                    StandaardFactuurHelper.setLaatstBewerktStandaardFactuurnummer(Integer.parseInt(factuur.getStdFNummer()));
                }
                return factuur;
            }

            // Details and update screens both load the factuur's lines as beans through
            // StandaardFactuurHelper, given the current line table, and show them below the record
            // fields.
            public UIObject getDetailsScreen(Object object) throws Exception {
                StandaardFactuur factuur = (StandaardFactuur) object;
                Panel detailsFactuurPanel = new Panel();
                detailsFactuurPanel.addUIObject(super.getDetailsScreen(object));
                detailsFactuurPanel.addUIObject(getFactuurregelsPanel(factuur, StandaardFactuurHelper.getFactuurregelsAsBeans(factuurregelsCollectionTable, factuur)));
                return detailsFactuurPanel;
            }

            public UIObject getUpdateScreen(Object object) throws Exception {
                StandaardFactuur factuur = (StandaardFactuur) object;
                Panel updateFactuurPanel = new Panel();
                updateFactuurPanel.addUIObject(super.getUpdateScreen(object));
                updateFactuurPanel.addUIObject(getFactuurregelsPanel(factuur, StandaardFactuurHelper.getFactuurregelsAsBeans(factuurregelsCollectionTable, factuur)));
                return updateFactuurPanel;
            }
        };

        // Both flags are switched off for the factuur editor; the line editor below gets the same
        // settings.
        factuurEditor.setEditable(Boolean.FALSE);
        factuurEditor.setAllowedToAddOrEditScreen(Boolean.FALSE);

        // Search fields follow the locale-ordered search names, with BillingKeyedTransformer as
        // the default transformer for their input.
        CommonTable.SearchPanel searchPanel = factuurODBTable.createSearchWithFilterPanel(factuurOrderedSearchNames, true);
        searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());

        // Maintenance panel joining table, search panel and editor; its overrides set the screen
        // headers and keep references to the bars it builds.
        factuurMaintenancePanel = new BillingMaintenancePanel(StandaardFactuur.class, "standaardfactuur", "standaardfacturen", factuurODBTable, searchPanel, factuurEditor, getCloseAction()) {

            private static final long serialVersionUID = 546930770667800407L;

            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);
                // Back on the list, the in-memory lines and tekstblokken are dropped, so the next
                // factuur opened does not start from the previous one's data.
                if ("main".equals(newScreen)) {
                    factuurregelsCollectionTable = null;
                    tekstblokCollection = null;
                    replaceScreenHeader("onderhouden-standaardfacturen");
                } else if ("create".equals(newScreen)) {
                    replaceScreenHeader("toevoegen-standaardfactuur");
                } else if ("update".equals(newScreen)) {
                    replaceScreenHeader("wijzigen-standaardfactuur");
                } else if ("details".equals(newScreen)) {
                    replaceScreenHeader("afbeelden-standaardfactuur");
                } else if ("copy".equals(newScreen)) {
                    replaceScreenHeader("kopieren-standaardfactuur");
                } else if ("confirm".equals(newScreen)) {
                    replaceScreenHeader("verwijderen-standaardfactuur");
                }
            }

            // The create and edit bars are stored here; the line panel's getMainBar reads them to
            // install its actions.
            protected FloatBar getCreateBar() {
                FloatBar createBar = super.getCreateBar();
                factuurCreateBar = createBar;
                return createBar;
            }

            protected FloatBar getEditBar() throws Exception {
                FloatBar editBar = super.getEditBar();
                factuurEditBar = editBar;
                return editBar;
            }

        };

        // Refresh button that reloads the factuur table.
        factuurMaintenancePanel.addActionForMainButtonBar(new Action("vernieuwen") {
            public boolean executeNow(DataObject object) throws Exception {
                factuurODBTable.reload();
                return false;
            }
        }.setIcon("arrow_refresh.png"));

        factuurPanel.addUIObject(factuurMaintenancePanel);
        return factuurPanel;
    }

    /**
     * Builds the line panel for one factuur, or for null on the create screen: a paged table over
     * the given beans, the line editor, a nested maintenance panel and the context actions. Each
     * call replaces factuurregelsCollectionTable and factuurregelEditor, and the anonymous classes
     * keep factuur for numbering and tekstblok lookups.
     */
    private Panel getFactuurregelsPanel(final StandaardFactuur factuur, Collection factuurregelBeans) throws Exception {
        initFactuurregelData(dataObject);
        final Panel factuurregelsPanel = new Panel();
        // In-memory table over the given beans with 50 rows per page.
        factuurregelsCollectionTable = new BillingCollectionTable(StandaardFactuurregelDataBean.class, factuurregelBeans, 50);
        factuurregelsCollectionTable.setName("standaardfactuurregels");
        factuurregelsCollectionTable.setColumnNames(factuurregelOrderedColumnNames);
        factuurregelsCollectionTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultFactuurregelTableSettings);
        factuurregelsCollectionTable.setColumnSortable(factuurregelColumnsSortable);
        factuurregelsCollectionTable.setColumnTooltipCodes(factuurregelOrderedToolTips);
        factuurregelsCollectionTable.setColumnLabels(factuurregelOrderedColumnLabels);
        factuurregelsCollectionTable.setDisplayTransformers(factuurregelDisplayTransFormers);
        factuurregelsCollectionTable.setKeyTransformers(factuurregelKeyTransFormers);
        factuurregelsCollectionTable.orderByColumn("stdFrNummer");
        factuurregelsCollectionTable.setSortable(true);
        factuurregelsCollectionTable.setMultipleSelectable();
        // The row context menu with move, copy and tekstblok actions is built for this factuur.
        factuurregelsCollectionTable.setContextMenu(getFactuurregelsContextMenu(factuur));
        factuurregelsCollectionTable.addDownloadCSVContextAction("standaardfactuurregels");
        factuurregelsCollectionTable.addDownloadPDFContextAction("standaardfactuurregels");

        // Passes the current tekstblokCollection, which is null once the list screen has cleared
        // it.
        tekstblokCollection = StandaardFactuurHelper.getTekstblokRegelsAsBeans(tekstblokCollection, factuur);

        // Editor for single lines that works on the beans in the table rather than on stored
        // records.
        factuurregelEditor = new BillingEditor("standaardfactuurregels", StandaardFactuurregelManagerFactory.getInstance(), ScreenHelper.getStandaardFactuurregelDetailScreenLayout(), StandaardFactuurregelConnector.getInstance(), StandaardFactuurregelValidationManager.getInstance(), factuurregelOrderedFieldKeyMap) {

            private static final long serialVersionUID = -1861544583324635694L;

            private Map keyMap;

            // Merges the factuur editor's labels into the line labels once, so keys of both kinds
            // are labelled; factuurEditor already exists here, since line panels open only from
            // factuur screens.
            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                    keyMap.putAll(factuurEditor.getKeyLabelPairs());
                }
                return keyMap;
            }

            // Returns null for keys that are not attributes of the line metadata, so factuur keys
            // among the labels get no input component.
            public UIObject getUIObject(String key) throws Exception {
                UIObject ic = null;
                if (getMeta().getAttribute(key) != null) {
                    ic = super.getUIObject(key);
                }
                return ic;
            }

            public UIObject getCreateScreen() throws Exception {
                Panel createFactuurregelsPanel = new Panel();
                VariableScreen variableScreen = (VariableScreen) super.getCreateScreen();
                // The suggested number comes from getNieuwFactuurregelnummer: one below a pending
                // insert target, or two above the last used number.
                getInputComponent("stdFrNummer").setValueAsString(getNieuwFactuurregelnummer(factuur));
                getInputComponent("stdFNummer").setMandatory(false);
                // The factuur number field is made optional and filled from the outer panel's
                // active factuur, so the new line carries that number.
                getInputComponent("stdFNummer").setValueAsString(((StandaardFactuur) factuurMaintenancePanel.getActiveObject()).getStdFNummer());
                if (getInputComponent("stdFrBedrag") != null)
                    getInputComponent("stdFrBedrag").requestFocus(true);
                createFactuurregelsPanel.addUIObject(variableScreen);
                return createFactuurregelsPanel;
            }

            public UIObject getUpdateScreen(Object object) throws Exception {
                VariableScreen variableScreen = (VariableScreen) super.getUpdateScreen(object);
                if (getInputComponent("stdFrBedrag") != null)
                    getInputComponent("stdFrBedrag").requestFocus(true);
                return variableScreen;
            }

            // Only copies the input onto the bean already in the table; storing happens when the
            // factuur is saved.
            public void updateObject(Object object, UIObject screen) throws Exception {
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) object;
                super.setInputOnObject(factuurregelBean, screen);
            }

            // For a tekstblok line, removes every TekstblokDataBean that StandaardFactuurHelper
            // matches to this line's number in five-digit form; other lines need no extra step
            // here.
            public void deleteObject(Object object) throws Exception {
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) object;
                if (StandaardFactuurregelHelper.isTekstblokRegel(factuurregelBean)) {
                    for (Iterator iterator = tekstblokCollection.iterator(); iterator.hasNext();) {
                        TekstblokDataBean tekstblokDataBean = (TekstblokDataBean) iterator.next();
                        if (StandaardFactuurHelper.bestaatTekstblokRegel(factuur, Formathelper.getFormattedNumber("00000", Integer.parseInt(factuurregelBean.getStdFrNummer().trim())), tekstblokDataBean)) {
                            iterator.remove();
                        }
                    }
                }
            }

            // Fills a fresh bean from the screen without calling the validation manager.
            public Object getCreatedObject(UIObject createScreen) throws Exception {
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) StandaardFactuurregelValidationManager.getInstance().getBean();
                super.setInputOnObject(factuurregelBean, createScreen);
                return factuurregelBean;
            }
        };

        factuurregelEditor.setEditable(Boolean.FALSE);
        factuurregelEditor.setAllowedToAddOrEditScreen(Boolean.FALSE);

        // Nested maintenance panel for the lines, with no search panel and no close action; its
        // screen changes swap the content of factuurPanel.
        factuurregelsMaintenancePanel = new BillingMaintenancePanel(StandaardFactuurregelDataBean.class, "standaardfactuurregel", "standaardfactuurregels", factuurregelsCollectionTable, null, factuurregelEditor, null) {

            private static final long serialVersionUID = -8934179431953386773L;

            // Make sure each factuur bar is rearranged only once per line panel, however often
            // getMainBar is called.
            private boolean factuurEditBarInited;
            private boolean factuurCreateBarInited;

            public void handleAction(DataObject object, int action) throws Exception {
                // 5: wijzigen (tekstblokregels via het tekstblokvenster), 3: toevoegen
                if (action == 5) {
                    // The active row decides: a line that StandaardFactuurregelHelper marks as
                    // tekstblok gets the tekstblok window in edit mode, any other line the default
                    // edit handling.
                    StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) getActiveObject();
                    if (StandaardFactuurregelHelper.isTekstblokRegel(factuurregelBean)) {
                        object.addUIObject(getTekstBlokWindow(factuur, factuurregelBean, "edit"));
                    } else {
                        super.handleAction(object, action);
                    }
                } else if (action == 3 && (insertBeforeFactuurregelNummer > 0)) {
                    // With an insert pending, adding goes through skipHandleAction instead of the
                    // default handling.
                    super.skipHandleAction(object, action);
                } else {
                    super.handleAction(object, action);
                }
            }

            // Moves the line panel's add, edit and delete actions, relabelled for lines, onto the
            // factuur panel's edit and create bars in place of that panel's own actions of the
            // same names, and returns null instead of a main bar of its own.
            protected FloatBar getMainBar() {
                FloatBar factuurregelsMainBar = super.getMainBar();

                // Runs only once the factuur edit bar has been captured, and only the first time
                // for this panel.
                if ((factuurEditBar != null) & (!factuurEditBarInited)) {
                    factuurEditBar.removeAction("button-add");
                    factuurEditBar.removeAction("button-edit");
                    factuurEditBar.removeAction("button-delete");
                    Action action = (Action) factuurregelsMainBar.getAction("button-add");
                    if (action != null) {
                        action.setLabel("toevoegen-factuurregel");
                        factuurEditBar.addAction(action);
                    }
                    action = (Action) factuurregelsMainBar.getAction("button-edit");
                    if (action != null) {
                        action.setLabel("wijzigen-factuurregel");
                        factuurEditBar.addAction(action);
                    }
                    action = (Action) factuurregelsMainBar.getAction("button-delete");
                    if (action != null) {
                        action.setLabel("verwijderen-factuurregel");
                        factuurEditBar.addAction(action);
                    }
                    factuurEditBar.setModified();
                    factuurEditBarInited = true;
                }

                // Same steps for the factuur create bar, so a new factuur also offers the line
                // actions.
                if ((factuurCreateBar != null) & (!factuurCreateBarInited)) {
                    factuurCreateBar.removeAction("button-add");
                    factuurCreateBar.removeAction("button-edit");
                    factuurCreateBar.removeAction("button-delete");
                    Action action = (Action) factuurregelsMainBar.getAction("button-add");
                    if (action != null) {
                        action.setLabel("toevoegen-factuurregel");
                        factuurCreateBar.addAction(action);
                    }
                    action = (Action) factuurregelsMainBar.getAction("button-edit");
                    if (action != null) {
                        action.setLabel("wijzigen-factuurregel");
                        factuurCreateBar.addAction(action);
                    }
                    action = (Action) factuurregelsMainBar.getAction("button-delete");
                    if (action != null) {
                        action.setLabel("verwijderen-factuurregel");
                        factuurCreateBar.addAction(action);
                    }
                    factuurCreateBar.setModified();
                    factuurCreateBarInited = true;
                }

                return null;
            }

            // Relabels the confirm buttons of the line create and edit screens as OK.
            protected FloatBar getCreateBar() {
                FloatBar createBar = super.getCreateBar();
                Action action = createBar.getAction("button-create");
                if (action != null) {
                    action.setLabel("OK");
                }
                factuurregelCreateBar = createBar;
                return factuurregelCreateBar;
            }

            protected FloatBar getEditBar() throws Exception {
                FloatBar editBar = super.getEditBar();
                Action action = editBar.getAction("button-update");
                if (action != null) {
                    action.setLabel("OK");
                }
                return editBar;
            }


            // Each screen change first empties factuurPanel; on main the lines are renumbered and
            // the factuur panel comes back, on any other screen the line panel takes its place
            // under a matching header.
            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);
                factuurPanel.removeAllUIObjects();
                if ("main".equals(newScreen)) {
                    // Renumbering can throw a checked exception, which this method does not
                    // declare, so it is rethrown unchecked with only its message.
                    try {
                        StandaardFactuurHelper.hernummerFactuurregels(factuurregelsCollectionTable, factuur, tekstblokCollection);
                    } catch (Exception e) {
                        throw new RuntimeException(e.getMessage());
                    }
                    // Ends a pending insert, so the next plain add numbers from the end again.
                    insertBeforeFactuurregelNummer = 0;
                    factuurPanel.addUIObject(factuurMaintenancePanel);
                    factuurMaintenancePanel.setModified();
                } else {
                    if ("create".equals(newScreen)) {
                        replaceScreenHeader("toevoegen-standaardfactuurregel");
                    } else if ("update".equals(newScreen)) {
                        replaceScreenHeader("wijzigen-standaardfactuurregel");
                    } else if ("details".equals(newScreen)) {
                        replaceScreenHeader("afbeelden-standaardfactuurregel");
                    } else if ("confirm".equals(newScreen)) {
                        replaceScreenHeader("verwijderen-standaardfactuurregels");
                    }
                    factuurPanel.addUIObject(factuurregelsPanel);
                }
            }

        };

        // Insert context action: the new line gets a number just below the chosen row.
        ContextAction insertContextAction = new RowContextAction("table_row_insert.png", "invoegen", this, getDefaultAction()) {

            private static final long serialVersionUID = -1588563369969357471L;

            public boolean execute(DataObject object) throws Exception {
                // Uses the first of the selected rows, the active row included.
                CommonRow row = (CommonRow) factuurregelsCollectionTable.getSelectedRowsIncludingActiveRow().get(0);
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) row.getObject();
                // Example: on row 00020 this stores 20, so getNieuwFactuurregelnummer proposes 19
                // once the add context action runs.
                insertBeforeFactuurregelNummer = Integer.parseInt(factuurregelBean.getStdFrNummer());
                return factuurregelsMaintenancePanel.getAddContextAction().execute(object);
            }
        };

        // The context menu gains edit, delete and insert, and the headers of this nested panel are
        // hidden.
        factuurregelsMaintenancePanel.addContextMenuItem(factuurregelsMaintenancePanel.getEditContextAction());
        factuurregelsMaintenancePanel.addContextMenuItem(factuurregelsMaintenancePanel.getDeleteContextAction());
        factuurregelsMaintenancePanel.setEditEnabled(true);
        factuurregelsMaintenancePanel.addContextMenuItem(insertContextAction);
        factuurregelsMaintenancePanel.setShowHeaders(false);
        factuurregelsPanel.addUIObject(factuurregelsMaintenancePanel);
        return factuurregelsPanel;
    }

    /**
     * Builds the row context menu with move, copy and tekstblok insertion; each action reads the
     * bean of the row the menu was opened on.
     */
    private ContextMenu getFactuurregelsContextMenu(final StandaardFactuur factuur) throws Exception {
        ContextMenu menu = new ContextMenu();
        ContextAction contextAction = new RowContextAction("arrow_switch.png", "move", this, getDefaultAction()) {

            private static final long serialVersionUID = -1588563369969357471L;

            public boolean execute(DataObject object) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) row.getObject();
                return executeVerplaatsFactuurregelsAction(object, factuurregelBean);
            }
        };
        menu.addContextMenuItem(contextAction);

        contextAction = new RowContextAction("page_white_copy.png", "copy", this, getDefaultAction()) {

            private static final long serialVersionUID = -1588563369969357471L;

            public boolean execute(DataObject object) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) row.getObject();
                return executeKopierenFactuurregelsAction(object, factuurregelBean);
            }
        };
        menu.addContextMenuItem(contextAction);

        contextAction = new RowContextAction("note_edit.png", "invoegen-tekstblok", this, getDefaultAction()) {

            private static final long serialVersionUID = -1588563369969357471L;

            public boolean execute(DataObject object) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) row.getObject();
                return executeTekstblokAction(object, factuur, factuurregelBean);
            }
        };
        menu.addContextMenuItem(contextAction);
        return menu;
    }

    private Window getKopieerOfVerplaatsFactuurregelWindow(final BillingCollectionTable table, final ArrayList nieuweFactuurregels, final int modus) {
        final BillingWindow window = new BillingWindow();
        // modus 1 is the move window and 2 the copy window; only moving removes the originals on
        // OK.
        if (modus == 1) {
            window.setLabel("verplaatsen-factuurregels");
        } else if (modus == 2) {
            window.setLabel("kopieren-factuurregels");
        }
        Panel panel = new Panel();
        panel.setForceBorder(true);
        FloatBar bar = new FloatBar();
        bar.addAction(new Action("OK") {
            public boolean execute(DataObject object) throws Exception {
                // In move mode each collected copy is looked up in verplaatsteFactuurregels;
                // removing the entry returns its original, which is then taken out of the table,
                // and the entry itself is gone too.
                for (Iterator iterator = nieuweFactuurregels.iterator(); iterator.hasNext();) {
                    Object nieuweFactuurregel = iterator.next();
                    if (modus == 1) {
                        factuurregelsCollectionTable.removeObject(verplaatsteFactuurregels.remove(nieuweFactuurregel));
                    }
                }
                // The copies are added and the whole list is sorted by stdFrNummer as text.
                factuurregelsCollectionTable.addObjects(nieuweFactuurregels);
                ArrayList factuurregels = (ArrayList) factuurregelsCollectionTable.getCollection();
                Collections.sort(factuurregels, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        StandaardFactuurregelDataBean p1 = (StandaardFactuurregelDataBean) o1;
                        StandaardFactuurregelDataBean p2 = (StandaardFactuurregelDataBean) o2;
                        // Text order matches numeric order only for numbers of equal width: 00019
                        // sorts before 00020, while unpadded 9 would sort after 20.
                        return p1.getStdFrNummer().compareToIgnoreCase(p2.getStdFrNummer());
                    }
                });
                // The sorted list is set as a new collection with the same page size, and
                // selections are undone so the old rows are no longer marked.
                factuurregelsCollectionTable.setNewCollection(StandaardFactuurregelDataBean.class, factuurregels, factuurregelsCollectionTable.getPageSize());
                factuurregelsCollectionTable.undoSelections();
                return window.closeWindow(object);
            }
        }.setIcon("disk.png").setDefault(true));
        // Cancel leaves the collected copies unused, since only OK adds them to the table.
        bar.addAction(getCancelActionForWindow(window));

        panel.addUIObject(table);
        panel.addUIObject(bar);
        window.add(panel);
        return window;
    }

    protected String getAdapterName() {
        return "standaardfacturen";
    }

    /**
     * Moves the selected lines, or only the right-clicked row when nothing is selected; with
     * neither nothing happens. The chosen lines appear in a temporary table where a target number
     * is entered for each.
     */
    private boolean executeVerplaatsFactuurregelsAction(DataObject object, StandaardFactuurregelDataBean factuurregel) throws Exception {
        ArrayList selectedFactuurregels = factuurregelsCollectionTable.getSelectedObjects();
        ArrayList nieuweFactuurregels = new ArrayList();

        if (selectedFactuurregels.size() == 0 && factuurregel != null) {
            selectedFactuurregels.add(factuurregel);
        } else if (selectedFactuurregels.size() == 0) {
            return true;
        }
        BillingCollectionTable table = getTemporaryTable(selectedFactuurregels, nieuweFactuurregels, 1);
        object.addUIObject(getKopieerOfVerplaatsFactuurregelWindow(table, nieuweFactuurregels, 1));
        return true;
    }

    /**
     * Same flow as the move action with modus 2, so the originals stay in place.
     */
    private boolean executeKopierenFactuurregelsAction(DataObject object, StandaardFactuurregelDataBean factuurregel) throws Exception {
        ArrayList selectedFactuurregels = factuurregelsCollectionTable.getSelectedObjects();
        ArrayList nieuweFactuurregels = new ArrayList();

        if (selectedFactuurregels.size() == 0 && factuurregel != null) {
            selectedFactuurregels.add(factuurregel);
        } else if (selectedFactuurregels.size() == 0) {
            return true;
        }
        BillingCollectionTable table = getTemporaryTable(selectedFactuurregels, nieuweFactuurregels, 2);
        object.addUIObject(getKopieerOfVerplaatsFactuurregelWindow(table, nieuweFactuurregels, 2));
        return true;
    }

    /**
     * Inserts a tekstblok line right above the chosen row, using the number one below it: for row
     * 00020 that is 19 in five-digit form. If that number is already in use nothing is added.
     */
    private boolean executeTekstblokAction(DataObject object, StandaardFactuur factuur, StandaardFactuurregelDataBean factuurregelBean) throws Exception {
        String nieuwNummer = Formathelper.getFormattedNumber("00000", Integer.parseInt(factuurregelBean.getStdFrNummer()) - 1);
        if (!StandaardFactuurregelHelper.bestaatFactuurregel(nieuwNummer, (Collection) factuurregelsCollectionTable.getCollection())) {
            StandaardFactuurregelDataBean tekstblokStandaardFactuurregelDataBean = new StandaardFactuurregelDataBean();
            tekstblokStandaardFactuurregelDataBean.setStdFNummer(factuur.getStdFNummer());
            tekstblokStandaardFactuurregelDataBean.setStdFrNummer(nieuwNummer);
            // The new line gets type # and is added before the window opens, so that closing the
            // window in new mode can remove it again.
            tekstblokStandaardFactuurregelDataBean.setStdFrSoortRegel("#");
            factuurregelsCollectionTable.addObject(tekstblokStandaardFactuurregelDataBean);
            object.addUIObject(getTekstBlokWindow(factuur, tekstblokStandaardFactuurregelDataBean, "new"));
            factuurregelsCollectionTable.reload();
        }
        return true;
    }

    /**
     * Builds a table over the chosen lines in which the stdFrNummer cell is an input; each
     * accepted target number adds a copy of that line to nieuweFactuurregels, and in move mode
     * links the copy to its original.
     */
    private BillingCollectionTable getTemporaryTable(ArrayList selected, final ArrayList nieuweFactuurregels, final int modus) throws Exception {
        CommonObjectDataReader reader = new CommonObjectDataReader(StandaardFactuurregelDataBean.class) {

            private static final long serialVersionUID = -6837789052977285893L;

            public Object getValue(final Object object, String key) throws Exception {
                final StandaardFactuurregelDataBean factuurregelBean = (StandaardFactuurregelDataBean) object;
                if ("stdFrNummer".equals(key)) {
                    // Five-digit decimal input whose change listener does all the work; the
                    // listener keeps this row's bean.
                    final Field nieuwRegelNummerField = new Field("", "decimal", "nieuwRegelNummer", "", 5);
                    nieuwRegelNummerField.setLength(5);
                    nieuwRegelNummerField.setMaxLength(5);
                    nieuwRegelNummerField.addOnChangeListener(new EventListener() {

                        private static final long serialVersionUID = 2873390643969944440L;

                        public void event(UIObject uiObject, String type) throws Exception {
                            // Empty input is ignored; otherwise the number is compared as an int
                            // with every line in the main table.
                            if (nieuwRegelNummerField.getValue() != null && nieuwRegelNummerField.getValue().length() > 0) {
                                for (Iterator iterator = factuurregelsCollectionTable.getCollection().iterator(); iterator.hasNext();) {
                                    StandaardFactuurregelDataBean bestaandeFactuurregel = (StandaardFactuurregelDataBean) iterator.next();
                                    if (Integer.parseInt(bestaandeFactuurregel.getStdFrNummer()) == Integer.parseInt(nieuwRegelNummerField.getValue())) {
                                        nieuwRegelNummerField.setInvalidTag();
                                        throw new UserMessageException("msg-factuurregel-bestaat-al");
                                    } else {
                                        nieuwRegelNummerField.removeInvalidTag();
                                        dataObject.removeMessages();
                                    }
                                }
                                // Copies all properties of the source line into a fresh bean and
                                // gives it the entered number in five-digit form.
                                StandaardFactuurregelDataBean nieuweFactuurregel = new StandaardFactuurregelDataBean();
                                DataBeanHelper.copy(factuurregelBean, nieuweFactuurregel);
                                nieuweFactuurregel.setStdFrNummer(Formathelper.getFormattedNumber("00000", Integer.parseInt(nieuwRegelNummerField.getValue())));
                                nieuweFactuurregels.add(nieuweFactuurregel);
                                // Only move mode records the original, for the OK button to
                                // remove.
                                if (modus == 1) {
                                    verplaatsteFactuurregels.put(nieuweFactuurregel, factuurregelBean);
                                }
                            }
                        }
                    });
                    return nieuwRegelNummerField;
                }
                return super.getValue(object, key);
            }

            public Class getType(String key) throws Exception {
                return super.getType(key);
            }
        };
        // Page size equals the number of chosen lines, so they all fit on one page.
        BillingCollectionTable table = new BillingCollectionTable(reader, selected, selected.size()) {

            private static final long serialVersionUID = -1780286155486276124L;

            // Relabels the number column to show that it holds the target number for moving or
            // copying.
            protected TableHeader createTableHeader() throws Exception {
                TableHeader header = super.createTableHeader();
                ArrayList columns = header.getUIObjects();
                for (int i = 0; i < columns.size(); i++) {
                    UIObject column = (UIObject) columns.get(i);
                    if (column.getName().equals("stdFrNummer")) {
                        column.setLabel(modus == 1 ? "verplaatsen-naar-regelnummer" : "kopieren-naar-regelnummer");
                    }
                }
                return header;
            }
        };
        table.setName("kopieerStandaardfactuurregelsTable");
        table.setColumnNames(factuurregelOrderedColumnNames);
        table.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultKopieerFactuurregelsTable);
        table.setDisplayTransformers(factuurregelDisplayTransFormers);
        table.setKeyTransformers(factuurregelKeyTransFormers);
        table.orderByColumn("stdFrNummer");
        table.setDisplayTransformers(factuurregelDisplayTransFormers);
        // Neither sorting nor selection is offered, as the rows are just the chosen lines.
        table.setSortable(false);
        table.setSelectable(false);
        table.reload();
        return table;
    }

    /**
     * Window with an HTML editor for the text of one tekstblok line; modus new means the line was
     * just added and is dropped again on close.
     */
    private UIObject getTekstBlokWindow(final StandaardFactuur factuur, final StandaardFactuurregelDataBean factuurregelBean, final String modus) throws Exception {
        final BillingWindow window = new BillingWindow();
        window.setLabel("bewerken-tekstblok");
        final Panel panel = new Panel();
        final HTMLEditor tekstblokArea = new HTMLEditor("simple");
        tekstblokArea.setLength(72);
        tekstblokArea.setHeight(23);
        // The starting text is what TekstblokConnector returns for this factuur and line, joined
        // into one string by StandaardFactuurHelper.
        tekstblokArea.setValueAsString(StandaardFactuurHelper.getTekstblokregels(TekstblokConnector.getInstance().getTekstblokRegels(factuur, factuurregelBean)));
        final FloatBar bar = new FloatBar();
        bar.addAction(new Action("OK") {
            public boolean executeNow(DataObject object) throws Exception {
                // OK writes the edited text into tekstblokCollection under the line number in
                // five-digit form, closes the window and renumbers the lines in memory.
                StandaardFactuurHelper.createOrReplaceTekstblokregelDataBeans(tekstblokCollection, factuur, Formathelper.getFormattedNumber("00000", Integer.parseInt(factuurregelBean.getStdFrNummer().trim())), tekstblokArea.getValue());
                window.closeWindow(object);
                StandaardFactuurHelper.hernummerFactuurregels(factuurregelsCollectionTable, factuur, tekstblokCollection);
                return true;
            }
        });
        bar.addAction(new Action("close") {
            public boolean executeNow(DataObject object) throws Exception {
                // Closing a new tekstblok removes its placeholder line; in edit mode the existing
                // line stays.
                if ("new".equals(modus)) {
                    factuurregelsCollectionTable.removeObject(factuurregelBean);
                    factuurregelsCollectionTable.reload();
                }
                window.closeWindow(object);
                return true;
            }
        });
        panel.addUIObject(tekstblokArea);
        panel.addUIObject(bar);
        window.add(panel);
        tekstblokArea.requestFocus(true);
        return window;
    }

    /**
     * Recomputes the ordered factuur arrays for the request's locale; each set call receives the
     * array from the previous call and its result replaces it, so the calls take effect in order.
     */
    protected void initFactuurData(DataObject object) {
        factuurOrderedFieldKeyMap = getOrderedSet(factuurFieldKeySet, object.getLocale());
        factuurOrderedColumnNames = getOrderedArray(factuurColumnNames, object.getLocale());
        factuurOrderedSearchNames = getOrderedArray(factuurSearchNames, object.getLocale());
        factuurColumnsSortable = getColumnsSortable(factuurOrderedColumnNames, nonSortableFactuurColumnNames, false);
        // stdFNummer is given the decimal type.
        factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[] { "stdFNummer" }, "decimal");

        // stdFStamkode gets an empty label with its key as tooltip code, and stdFTermijnfaktuurJN
        // is labelled for the sluittekst description that the reader shows in it.
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[] { "stdFStamkode" }, "");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[] { "stdFTermijnfaktuurJN" }, "sluittekst-omschrijving");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[] { "stdFStamkode" }, "stdFStamkode");

        // Amount columns get AmountTransFormer and date columns DateAndTimeTransformer for
        // display.
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "stdFTotaalFaktuurBdr", "stdFBedragGRekening", "stdFFinMutBedrag", "stdFGoederenBedrag" }, new AmountTransFormer());
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] { "stdFDatum", "stdFKoersdatum", "stdFVervalDatum" }, new DateAndTimeTransformer());
    }

    /**
     * Line counterpart of initFactuurData, run on every getFactuurregelsPanel call.
     */
    protected void initFactuurregelData(DataObject object) {
        factuurregelOrderedFieldKeyMap = getOrderedSet(factuurregelFieldKeySet, object.getLocale());
        factuurregelOrderedColumnNames = getOrderedArray(factuurregelColumnNames, object.getLocale());
        factuurregelColumnsSortable = getColumnsSortable(factuurregelOrderedColumnNames, nonSortableFactuurregelColumnNames, false);

        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] { "stdFrBedrag" }, new AmountTransFormer());
        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] { "stdFrDatum" }, new DateAndTimeTransformer());

        // Key transformers go to stdFrNummer (StringToNumberKeyTransformer) and stdFrBedrag
        // (AmountKeyTransformer); the move and copy table uses the same arrays.
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] { "stdFrNummer" }, new StringToNumberKeyTransformer());
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] { "stdFrBedrag" }, new AmountKeyTransformer());
    }

    /**
     * Collects the FieldMeta attribute names of both record types minus their exclude sets, builds
     * the raw name arrays and passes the key sets to the connectors. The key sets are fields that
     * are never cleared, so a repeated main adds to them, and each name is kept once.
     */
    private void fillKeyMaps() throws Exception {
        AttributeMeta[] meta = StandaardFactuurManagerFactory.getInstance().getAttributes();
        for (int i = 0; i < meta.length; i++) {
            if (meta[i] instanceof FieldMeta) {
                if (!KeySetExcludeSpecificHelper.getStandaardFactuurExcludeKeySet().contains(meta[i].getName())) {
                    factuurFieldKeySet.add(meta[i].getName());
                }
            }
        }
        // Search and column names start as the same set; their order follows HashSet iteration and
        // is replaced later by the locale ordering.
        factuurSearchNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
        factuurColumnNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);

        meta = StandaardFactuurregelManagerFactory.getInstance().getAttributes();
        for (int i = 0; i < meta.length; i++) {
            if (meta[i] instanceof FieldMeta) {
                if (!KeySetExcludeSpecificHelper.getStandaardFactuurregelExcludeKeySet().contains(meta[i].getName())) {
                    factuurregelFieldKeySet.add(meta[i].getName());
                }
            }
        }
        factuurregelColumnNames = (String[]) factuurregelFieldKeySet.toArray(new String[factuurregelFieldKeySet.size()]);
        // The connectors are told which keys this screen uses.
        StandaardFactuurConnector.setUsedFieldKeys(factuurFieldKeySet);
        StandaardFactuurregelConnector.setUsedFieldKeys(factuurregelFieldKeySet);
    }

    private String getNieuwFactuurregelnummer(StandaardFactuur factuur) throws Exception {
        int nummer = 0;
        if (insertBeforeFactuurregelNummer > 0) {
            nummer = insertBeforeFactuurregelNummer - 1;
        } else {
            nummer = StandaardFactuurHelper.getLaatstGebruiktFactuurregelNummer(factuur, factuurregelsCollectionTable.getCollection()) + 2;
        }
        return Formathelper.getFormattedNumber("00000", nummer);
    }

    /**
     * Returns the current data object without reloading anything.
     */
    public DataObject reload() throws Exception {
        return dataObject;
    }

    /**
     * Nothing to release on close.
     */
    public void close() throws Exception {
    }
}
