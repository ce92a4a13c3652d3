/*
 * Shows invoices (Factuur) in a database-backed table with search, predefined filters, row context
 * menus and bulk PDF, approve and reject actions, plus a read-only details view that pairs one
 * invoice with its invoice lines. main clears the screen and fills the raw key sets via
 * fillKeyMaps, then getFacturenPanel runs initFactuurData to turn them into locale-ordered arrays
 * before building the table, editor and maintenance panel. Opening details stores the invoice in
 * activeInvoice before building the lines panel, which loads its rows from that field.
 * factuurPanel is shared: the lines panel's screen handler swaps its content between the invoice
 * panel and the lines panel, and updateFactuurScreen reloads the lines table from activeInvoice.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.connectors.FactuurregelConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.SluittekstregelHelper;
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
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.util.transformers.ComboBoxTransFormer;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.util.transformers.FactuurStatusTransFormer;
import nl.braravel.billing.util.transformers.ImageTransFormer;
import nl.braravel.billing.validations.FactuurValidationManager;
import nl.braravel.billing.validations.FactuurregelValidationManager;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.JavaScriptInstructionSet;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TaskBar;
import nl.quarara.esp.uiobjects.TaskBarAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.Editor;
import nl.quarara.esp.util.Transformer;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.persistence.Manager;

/**
 * Most fields below are rebuilt each time a panel is built, from the key sets filled in main, and
 * are then handed to the tables and editors.
 */
public class DoorgestuurdeFacturenAdapter extends BillingAdapter implements GebruikersNiveau {


    private static final long serialVersionUID = 1L;

    // Default instellingen voor de facturen en factuurregel tabellen

    private static final String defaultFactuurTableSettings = "selectColumn=22|fktBTWSoort=10|cMSPRSHoofdproject=140|cMSPRSMedewerker=80|cMSPRSSubproject=140|cMSPRSWerksoort=80|fktBankkode=40|fktBedragGRekening=150|fktBedragInclBTWJN=10|fktBetalingskortPerct=50|fktBlokkeerAanmaning=10|fktBlokkeerAutoBet=10|fktBoekjaar=40|fktBurgerservicenr=90|fktKombinatiekode=90|fktKorrektiekodeDC=10|fktDebiteurnummer=90|fktTotaalFaktuurBedrag=137|fktFactuurcode=50|fktDatum=98|fktConceptNummer=118|fktIndicatieBijlage=20|fktRedeCrediteren=30|fktGeselekteerdVRun=20|fktHistorieBewarenJN=10|fktKoersdatum=70|fktKostendrager=90|fktKostenplaats=90|fktKrediettermijn=30|fktReferentieOmschr=296|fktPercentageGRekening=50|fktPeriode=20|periodegroepCode=60|standaardSluittxtCode=60|fktStamkode=20|fktAktiviteit=90|fktPrestatie=90|fktStatistiekkode3=90|fktStatusFactuur=20|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|fktToerBetalingskort=60|fktToerekeningFaktKort=60|fktValuta=60|fktVervalDatum=70|fktVerzamelenJN=10|fktVerzamelfaktuurJN=20|fktMethodeVerstuurd=10|fktVerzendomschrijving=240|tableWidth=980|tableHeight=339|columnsToDisplay=fktStatusFactuur;fktGeselekteerdVRun;fktConceptNummer;fktStamkode;fktDebiteurnummer;fktDatum;fktReferentieOmschr;fktValuta;fktTotaalFaktuurBedrag;fktVerzamelfaktuurJN;fktIndicatieBijlage|sortedColumn=fktConceptNummer|desc=true";

    /**
     * Same layout format for the invoice line table. It has no sortedColumn entry because
     * getFactuurregelsPanel orders by fktRNummer in code.
     */
    private static final String defaultFactuurregelTableSettings = "selectColumn=22|fktRBTWToerekeningAtr=60|fktRBerekendBedrag=150|fktRKorrektiekodeDC=10|fktRNummer=60|fktRSoortRegel=67|fktRAantal=150|fktRAantalDecAantal=20|fktRAfwAdministratie=50|fktRAfwBoekjaar=40|fktRAfwPeriode=20|fktRArtikelnummer=150|fktRBedrag=150|fktRBoekjaarTot=40|bouwsteencode=60|fktRKombinatiekode=90|fktConceptNummer=90|fktRDatum=70|fktRDossiernummer=90|fktREenheid=60|fktRFoutcode=120|fktRGRekeningJN=10|fktRIndividueel1=10|fktRIndividueel2=30|fktRIndividueel3=50|fktRIndividueel4=70|fktRIndividueel5=90|fktRKostendrager=90|fktRKostenplaats=90|fktRMutatieIndiv3=100|fktRMutatieIndiv4=100|fktRMutatieIndiv5=100|fktRMutatieIndiv6=100|fktRMutatieIndiv7=100|fktRMutatieIndiv8=100|fktROmschrijving1=318|fktROmschrijving2=286|fktRPeriodeTot=20|fktRPeriodeverdeling=60|fktRPrijs=150|fktRPrijsPer=50|fktRRekening=90|fktRStatus=20|fktRAktiviteit=90|fktRPrestatie=90|fktRStatistiekkode3=90|fktRSubnummer=50|fktRTekstregelJN=10|fktRToerekeningKorting=60|tableWidth=980|tableHeight=115|columnsToDisplay=fktRStatus;fktRNummer;fktRSoortRegel;fktROmschrijving1;fktROmschrijving2;fktRBerekendBedrag";

    /**
     * Same key=value layout for a table of 780 by 101 that shows five columns.
     */
    private static String defaultKopieerFactuurregelsTable = "fktRReserveStatus2=10|fktRKostenplaats=90|fktRsluittekst.setSubnummer=50|fktRStatusTermijnregel=10|fktROmschrijving2=286|fktREenheid=60|fktROmschrijving1=318|fktRBtwBedrag=150|fktRStatusGecumuleerd=10|cMSPRSMedewerker=80|fktRAktiviteit=90|fktRPeriodeverdeling=60|fktRAfwBoekjaar=40|fktRMutatieIndiv5=100|fktRKombinatiekode=90|fktRAantal=150|fktRMutatieIndiv3=100|fktRTekstregelJN=10|fktRPeriodeTot=20|fktRIndividueel2=30|fktRFaktAfgedruktJN=10|fktRSoortRegel=67|fktRPrestatie=90|fktRPrijs=150|fktRBedrag=150|fktRMutatieIndiv6=100|cMSPRSSubproject=140|fktRStatistiekkode3=90|fktRDatum=70|fktRIndividueel1=10|fktRBerekendBedrag=150|fktRBTWToerekeningAtr=60|termijnkode=60|cMSPRSWerksoort=80|fktRRekening=90|fktRKortingspercentage=50|fktRArtikelnummer=150|fktRToerekeningKorting=60|fktRGRekeningJN=10|fktRBoekjaarTot=40|bouwsteencode=60|fktRIndividueel5=90|fktRAfwAdministratie=50|fktRHernummeringsHulp=50|fktRIndividueel4=70|fktRMutatieIndiv8=100|fktRPrijsPer=50|fktRNummer=60|fktRGewijzigdJN=10|fktRAantalDecAantal=20|fktRIndividueel3=50|fktConceptNummer=181|fktRMutatieIndiv7=100|fktRKostendrager=90|fktRAfwPeriode=20|fktRDossiernummer=90|fktRKorrektiekodeDC=10|fktRStatus=10|fktRMutatieIndiv4=100|fktROmschrijvingKoppel=10|cMSPRSHoofdproject=140|tableWidth=780|tableHeight=101|columnsToDisplay=fktRNummer;fktRSoortRegel;fktROmschrijving1;fktRBedrag;fktConceptNummer";


    /**
     * Replaced in fillKeyMaps by the set from FactuurHelper. The empty initial set only holds
     * until main has run.
     */
    private Set factuurFieldKeySet = new HashSet();
    /**
     * Both arrays are filled from the same key set in fillKeyMaps, in that set's iteration order.
     * initFactuurData reorders them per locale.
     */
    private String[] factuurColumnNames;
    private String[] factuurSearchNames;

    /**
     * Passed to getColumnsSortable as the invoice columns that may not be sorted.
     */
    private Set nonSortableFactuurColumnNames = new HashSet();
    /**
     * Locale-ordered form of factuurFieldKeySet, handed to the invoice BillingEditor as its field
     * keys.
     */
    private Set factuurOrderedFieldKeyMap;

    /**
     * Search input components keyed by search name. They are rebuilt per locale in initFactuurData
     * and set on the invoice table.
     */
    private HashMap factuurOrderedSearchInputComponents = new HashMap();

    /**
     * The ordered arrays below are derived from factuurOrderedColumnNames by the inherited set*
     * helpers. They are set on the table next to it, so they must be rebuilt whenever the column
     * order changes.
     */
    private String[] factuurOrderedColumnNames;
    private String[] factuurOrderedSearchNames;
    private String[] factuurOrderedFieldTypes;
    private String[] factuurOrderedColumnLabels;
    private String[] factuurOrderedToolTips;

    /**
     * Sortable flag per ordered invoice column.
     */
    private boolean[] factuurColumnsSortable;

    /**
     * Built in several setTransformer calls, each of which receives the array returned by the
     * previous call, so that earlier assignments carry over.
     */
    private Transformer[] factuurDisplayTransFormers;

    /**
     * Invoice-line counterparts of the invoice fields above, filled by fillKeyMaps and
     * initFactuurregelData.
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
    /**
     * Key transformers for the invoice line table, set only for fktRNummer and fktRBedrag.
     */
    private Transformer[] factuurregelKeyTransFormers;

    /**
     * Container on screen whose content the lines panel's updateHTMLScreenState replaces, showing
     * either the invoice maintenance panel or the invoice line panel.
     */
    private Panel factuurPanel;
    private BillingODBTable factuurODBTable;
    private BillingMaintenancePanel factuurMaintenancePanel;
    private BillingOrderableMaintenancePanel factuurregelsMaintenancePanel;
    /**
     * Rebuilt on every getFactuurregelsPanel call. updateFactuurScreen refills it only when it is
     * not null.
     */
    private BillingCollectionTable factuurregelCollectionTable;
    private BillingEditor factuurEditor;
    private BillingEditor factuurregelEditor;
    /**
     * Set by the invoice editor's getDetailsScreen to the standard details screen of the invoice
     * that was opened.
     */
    private VariableScreen detailsFactuurScreen;
    private HashMap tekstBlokMap;
    /**
     * These three collections are loaded in getDetailsScreen for the invoice being shown.
     */
    private Collection nawGegevens;
    private Collection nawExtendGegevens;
    private Collection sluittekstCollection;
    /**
     * These two bars are captured from the maintenance panel's getCreateBar and getEditBar
     * overrides each time the panel requests them.
     */
    private FloatBar factuurCreateBar;
    private FloatBar factuurEditBar;
    /**
     * The panel that main adds to the DataObject.
     */
    private Panel activePanel;
    private static final String BIJLAGEN = "bijlagen";
    /**
     * Label codes for the text block window, one for editing and one for read-only display.
     */
    private static final String BEWERKEN_TEKSTBLOK = "bewerken-tekstblok";
    private static final String AFBEELDEN_TEKSTBLOK = "afbeelden-tekstblok";
    private static final String TOEVOEGEN_TEKSTBLOK = "toevoegen-tekstblok";
    private static final String TOEVOEGEN_BLOK = "toevoegen-blok";
    /**
     * Added with empty labels to the invoice editor's key-label map, so that the details layout
     * can hold these non-attribute items.
     */
    private static final String BTN_HANDMATIGE_SLUITTEKST = "btn-handmatige-sluittekst";
    private static final String BOX_KOPIEREN_VANUIT = "box-kopieren-vanuit";
    private static final String CREATE_PANEL = "createPanel";
    /**
     * Invoice whose details are open. It is set in getDetailsScreen and cleared when the invoice
     * panel returns to its main screen. The lines panel, the text block actions and
     * updateFactuurScreen all read it.
     */
    private Factuur activeInvoice;


    /**
     * All setup happens in main, not in the constructor.
     */
    public DoorgestuurdeFacturenAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    /**
     * Call order matters here: fillKeyMaps must run before getFacturenPanel, because
     * initFactuurData orders the key sets that fillKeyMaps loads.
     */
    @Override
    public DataObject main(DataObject dataObject) throws Exception {

        this.clearScreen(true, false);

		/* Vul de veld-keymaps */

        fillKeyMaps();

        // The panel is added before super.main, so the inherited handling sees it in the
        // DataObject.
        activePanel = getFacturenPanel();
        dataObject.addUIObject(activePanel);

        return super.main(dataObject);
    }

    /**
     * Builds the invoice table, its BillingEditor and a BillingMaintenancePanel around both, then
     * registers the bulk actions and wraps everything in factuurPanel. It uses the inherited
     * dataObject field, not a parameter, for locale lookups.
     */
    private Panel getFacturenPanel() throws Exception {

        // Must run first, because every table setter and the editor below read the ordered arrays
        // that this call fills.
        initFactuurData(dataObject);

        factuurPanel = new Panel();

        // Replaces the fktGeselekteerdVRun value with an icon. Blocked is checked first, so an
        // invoice that is both blocked and being processed shows the lock. In every other case,
        // including other keys, the reader's default value is used.
        CommonObjectDataReader factuurReader = new CommonObjectDataReader(Factuur.class) {

            @Override
            public Object getValue(Object object, String key) throws Exception {

                Factuur factuur = (Factuur) object;

                if ("fktGeselekteerdVRun".equals(key)) {
                    if (FactuurHelper.isGeblokkeerd(factuur)) {
                        return getGeblokkeerdeFactuurImage();
                    }
                    if (FactuurHelper.isInVerwerking(factuur)) {
                        Image img = new Image("in verwerking", "cog_go.png");
                        img.setCSSClass("img16pxrow");
                        return img;
                    }
                }

                return super.getValue(object, key);
            }

            @Override
            public Class getType(String key) throws Exception {
                return super.getType(key);
            }

        };

        Manager factuurManager = FactuurManagerFactory.getInstance();

        // Each created row passes through postprocesCreatedRow, which attaches that invoice's
        // context menu while the row is built.
        factuurODBTable = new BillingODBTable(factuurManager, factuurReader) {

            protected void postprocesCreatedRow(TableRow row) throws Exception {
                appendTableRowContextActions(this, row);
            }
        };

        factuurODBTable.setName("facturen");

        factuurODBTable.setColumnNames(factuurOrderedColumnNames);
        factuurODBTable.setDefaultSettings(defaultFactuurTableSettings);
        factuurODBTable.setColumnTypes(factuurOrderedFieldTypes);
        factuurODBTable.setColumnLabels(factuurOrderedColumnLabels);
        factuurODBTable.setColumnTooltipCodes(factuurOrderedToolTips);
        factuurODBTable.setColumnSortable(factuurColumnsSortable);

        // Matches sortedColumn in the default settings. The desc=true in those settings makes the
        // newest concept numbers come first.
        factuurODBTable.orderByColumn("fktConceptNummer");

        factuurODBTable.setDisplayTransformers(factuurDisplayTransFormers);
        factuurODBTable.setSortable(true);
        factuurODBTable.setMultipleSelectable();

        // Maps each filter name to a condition on a single-letter code: fktGeselekteerdVRun for
        // the blocked filter and fktStatusFactuur for the other two.
        HashMap predefinedFilters = new HashMap();
        predefinedFilters.put("geblokkeerde-facturen", "fktGeselekteerdVRun='B'");
        predefinedFilters.put("goedgekeurde-facturen", "fktStatusFactuur='G'");
        predefinedFilters.put("afgekeurde-facturen", "fktStatusFactuur='A'");
        factuurODBTable.setPredefinedFilters(predefinedFilters);

        factuurODBTable.setInputComponents(factuurOrderedSearchInputComponents);

        factuurODBTable.addDownloadCSVContextAction("facturen");
        factuurODBTable.addDownloadPDFContextAction("facturen");

        // The editor receives factuurOrderedFieldKeyMap, which initFactuurData has just built. Its
        // overrides add image fields and a read-only concept number field that plain attributes do
        // not provide.
        factuurEditor = new BillingEditor("facturen", FactuurManagerFactory.getInstance(), ScreenHelper.getFactuurDetailScreenLayout(), FactuurConnector.getInstance(), FactuurValidationManager.getInstance(), factuurOrderedFieldKeyMap) {
            private static final long serialVersionUID = -1120794582377633844L;

            private Map keyMap;

            // Built once and cached: the super pairs are copied and three extra keys are added
            // with empty labels. Later calls return the same map without asking super again.
            @Override
            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                    keyMap.put("admStartconceptnummer", "");
                    keyMap.put(BOX_KOPIEREN_VANUIT, "");
                    keyMap.put(BTN_HANDMATIGE_SLUITTEKST, "");
                }
                return keyMap;
            }

            @Override
            public void updateUIObject(Object obj, UIObject screen) throws Exception {

                super.updateUIObject(obj, screen);

                this.updateImages(obj, screen);

            }

            // Each of the three images is replaced only if the screen holds it. The attachment
            // icon also requires the object to be a Factuur, because bevatBijlagen needs that
            // type.
            private void updateImages(Object factuur, UIObject screen) throws Exception {

                Image statusFactuurImage = (Image) screen.getUIOBjectByName(Image.class, "fktStatusFactuur", true);

                if (statusFactuurImage != null) {
                    screen.replaceUIObject(statusFactuurImage, FactuurHelper.getFactuurStatusImage(factuur));
                }

                Image geselecteerdVoorRunImage = (Image) screen.getUIOBjectByName(Image.class, "fktGeselekteerdVRun", true);
                if (geselecteerdVoorRunImage != null) {
                    if (FactuurHelper.isGeblokkeerd(factuur)) {
                        screen.replaceUIObject(geselecteerdVoorRunImage, getGeblokkeerdeFactuurImage());
                    } else {
                        screen.replaceUIObject(geselecteerdVoorRunImage, FactuurHelper.getBlankImage("fktGeselekteerdVRun"));
                    }
                }

                Image bijlagenImage = (Image) screen.getUIOBjectByName(Image.class, "fktIndicatieBijlage", true);
                if (bijlagenImage != null && factuur instanceof Factuur) {
                    if (FactuurHelper.bevatBijlagen((Factuur) factuur)) {
                        screen.replaceUIObject(bijlagenImage, FactuurHelper.getFactuurBijlageImage());
                    } else {
                        screen.replaceUIObject(bijlagenImage, FactuurHelper.getBlankImage("fktIndicatieBijlage"));
                    }
                }

            }

            // Attribute keys for status, attachment and blocked become images based on the
            // maintenance panel's active invoice, which can be null. The attachment and blocked
            // branches then fall back to blank images. Other attribute keys use the default. Of
            // the non-attribute keys only admStartconceptnummer yields a component; any other
            // non-attribute key returns null.
            @Override
            public UIObject getUIObject(String key) throws Exception {

                UIObject uiObject = null;

                Factuur factuur = (Factuur) factuurMaintenancePanel.getActiveObject();

                if (getMeta().getAttribute(key) != null) {

                    if ("fktStatusFactuur".equals(key)) {
                        uiObject = FactuurHelper.getFactuurStatusImage(factuur);
                    } else if ("fktIndicatieBijlage".equals(key)) {
                        if (factuur != null && FactuurHelper.bevatBijlagen(factuur)) {
                            uiObject = FactuurHelper.getFactuurBijlageImage();
                        } else {
                            uiObject = FactuurHelper.getBlankImage("fktIndicatieBijlage");
                        }

                    } else if ("fktGeselekteerdVRun".equals(key)) {
                        if (factuur != null && FactuurHelper.isGeblokkeerd(factuur)) {
                            uiObject = getGeblokkeerdeFactuurImage();
                        } else {
                            uiObject = FactuurHelper.getBlankImage("fktGeselekteerdVRun");
                        }
                    } else {
                        uiObject = super.getUIObject(key);
                    }

                } else {
                    if ("admStartconceptnummer".equals(key)) {

                        // Read-only field showing the last concept invoice number issued, taken
                        // from FactuurHelper and shown as a string.
                        InputComponent ic = new Field((FieldMeta) AdministratieManagerFactory.getInstance().getAttribute("admStartconceptnummer"));
                        ic.setValueAsString(String.valueOf(FactuurHelper.getLaatstUitgegevenConceptFactuurnummer()));
                        ic.setReadonly(true);

                        return ic;
                    }

                }

                return uiObject;
            }

            // activeInvoice must be set before getFactuurregelsPanel is called, because that
            // method loads its rows from activeInvoice when no collection is passed. The lines are
            // built with factuurregelsZijnWijzigbaar false. The NAW and closing-text collections
            // are then loaded for the same invoice.
            @Override
            public UIObject getDetailsScreen(Object object) throws Exception {

                activeInvoice = (Factuur) object;

                Panel detailsFactuurPanel = new Panel();

                detailsFactuurScreen = (VariableScreen) super.getDetailsScreen(activeInvoice);
                detailsFactuurPanel.addUIObject(detailsFactuurScreen);
                detailsFactuurPanel.addUIObject(getFactuurregelsPanel(FactuurHelper.isWijzigbaar(activeInvoice), false));

                nawGegevens = FactuurHelper.getNAWgegevens(activeInvoice);
                nawExtendGegevens = FactuurHelper.getNAWExtendgegevens(activeInvoice);
                sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(activeInvoice);

                return detailsFactuurPanel;
            }
        };

        // Facturen maintenance panel

        factuurEditor.setEditable(Boolean.TRUE);
        factuurEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

        // Search panel with filters over the ordered search names. BillingKeyedTransformer
        // converts the entered values by default.
        CommonTable.SearchPanel searchPanel = factuurODBTable.createSearchWithFilterPanel(factuurOrderedSearchNames, true);
        searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());

        factuurMaintenancePanel = new BillingMaintenancePanel(Factuur.class, "factuur", "facturen", factuurODBTable, searchPanel, factuurEditor, this.getCloseAction()) {

            private static final long serialVersionUID = 546930770667800407L;

            @Override
            protected void displayMainScreen() throws Exception {
                super.displayMainScreen();
                replaceScreenHeader("onderhouden-facturen");
            }

            // Sets the screen header for details and confirm. Returning to main clears
            // activeInvoice, so a later lines panel or text block action does not use the invoice
            // that was shown before.
            @Override
            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);
                if ("details".equals(newScreen)) {
                    replaceScreenHeader("afbeelden-factuur");
                } else if ("confirm".equals(newScreen)) {
                    replaceScreenHeader("verwijderen-facturen");
                } else if ("main".equals(newScreen)) {
                    activeInvoice = null;
                }
            }

            // Keeps a reference to the bar the panel creates, in factuurCreateBar. getEditBar
            // below does the same for factuurEditBar.
            @Override
            protected FloatBar getCreateBar() {
                FloatBar createBar = super.getCreateBar();
                factuurCreateBar = createBar;
                return factuurCreateBar;
            }

            @Override
            protected FloatBar getEditBar() throws Exception {
                FloatBar editBar = super.getEditBar();
                factuurEditBar = editBar;
                return factuurEditBar;
            }
        };

        // Genereer de factuur PDF's

        factuurMaintenancePanel.addActionForMainButtonBar(
                new Action("show-invoice-pdf", this, "downloadInvoices") {
                    @Override
                    public boolean executeNow(DataObject object) throws Exception {
                        return executeShowInvoicePDFAction(this, object, (BillingODBTable) factuurMaintenancePanel.getTable());
                    }
                }.setIcon("page_white_acrobat.png").setIsDownloadAction(true));

        // Approve and reject both delegate to inherited helpers that act on the table's selected
        // invoices.
        factuurMaintenancePanel.addActionForMainButtonBar(new Action("approve-invoice") {
            @Override
            public boolean executeNow(DataObject object) throws Exception {
                return executeGoedkeurenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable());
            }
        }.setIcon("thumb_up.png"));

        factuurMaintenancePanel.addActionForMainButtonBar(new Action("afkeuren") {
            @Override
            public boolean executeNow(DataObject object) throws Exception {
                return executeAfkeurenAction(object, (BillingODBTable) factuurMaintenancePanel.getTable());
            }
        }.setIcon("thumb_down.png"));

        // The work is named by the class and method name passed to the constructor. This
        // executeNow does nothing itself and returns false.
        factuurMaintenancePanel.addActionForMainButtonBar(new Action("refresh", DoorgestuurdeFacturenAdapter.class, "reload") {
            @Override
            public boolean executeNow(DataObject object) throws Exception {
                return false;
            }
        }.setIcon("arrow_refresh.png"));

        // Only details may be opened. Copy, edit, delete and create are switched off, so invoices
        // change only through the actions registered above.
        factuurMaintenancePanel.setDetailsEnabled(true);
        factuurMaintenancePanel.setCopyEnabled(false);
        factuurMaintenancePanel.setEditEnabled(false);
        factuurMaintenancePanel.setDeleteEnabled(false);
        factuurMaintenancePanel.setCreateEnabled(false);

        // Het conceptnummer identificeert de factuur in meldingen
        factuurMaintenancePanel.setColumnNameForMsg("fktConceptNummer");

        // Stop panel in factuurPanel
        factuurPanel.addUIObject(factuurMaintenancePanel);

        return factuurPanel;
    }

    /**
     * Passing null makes the three-argument form load the lines of activeInvoice.
     */
    private Panel getFactuurregelsPanel(boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar) throws Exception {
        return this.getFactuurregelsPanel(factuurIsWijzigbaar, factuurregelsZijnWijzigbaar, null);
    }

    /**
     * Builds a fresh lines table, editor and orderable maintenance panel on every call. The
     * resulting table and panel replace the fields that updateFactuurScreen and the screen handler
     * use.
     */
    private Panel getFactuurregelsPanel(boolean factuurIsWijzigbaar, boolean factuurregelsZijnWijzigbaar, Collection factuurregelDataBeanCollection) throws Exception {

        // Runs on every build, so the ordered line arrays follow the current locale.
        initFactuurregelData(dataObject);
        Panel factuurregelsPanel = new Panel();

        // With no collection given, the rows come from activeInvoice, so callers must set that
        // field first.
        if (factuurregelDataBeanCollection == null) {
            factuurregelDataBeanCollection = FactuurHelper.getFactuurregelsAsBeans(activeInvoice);
        }

        // For fktRStatus on a line that has errors and a non-null fktRFoutcode, shows an
        // exclamation icon built from that code. A line with errors but a null code falls through
        // to the plain value.
        CommonObjectDataReader factuurregelReader = new CommonObjectDataReader(FactuurregelDataBean.class) {

            @Override
            public Object getValue(Object object, String key) throws Exception {

                FactuurregelDataBean factuurregel = (FactuurregelDataBean) object;

                if ("fktRStatus".equals(key) && FactuurregelHelper.bevatEenOfMeerFouten(factuurregel)) {
                    String error = factuurregel.getFktRFoutcode();
                    if (error != null) {
                        Image img = new Image(error, "exclamation.png");
                        img.setCSSClass("img16pxrow");
                        return img;
                    }
                }

                return super.getValue(object, key);
            }

            @Override
            public Class getType(String key) throws Exception {
                return super.getType(key);
            }
        };

        factuurregelCollectionTable = new BillingCollectionTable(factuurregelReader, factuurregelDataBeanCollection, 50);

        factuurregelCollectionTable.setName("factuurregels");

        factuurregelCollectionTable.setColumnNames(factuurregelOrderedColumnNames);
        // The method name says the default table dimensions replace any stored ones, so this table
        // always opens at its default width and height.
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

        // Loads the rows only after every column setting above has been applied.
        factuurregelCollectionTable.reload();

        factuurregelEditor = new BillingEditor("factuurregels", FactuurregelManagerFactory.getInstance(), ScreenHelper.getFactuurregelDetailScreenLayout(), FactuurregelConnector.getInstance(), FactuurregelValidationManager.getInstance(), factuurregelOrderedFieldKeyMap);

        factuurregelEditor.setEditable(Boolean.TRUE);
        factuurregelEditor.setAllowedToAddOrEditScreen(Boolean.TRUE);

        // No search panel and no close action. The overrides open text block lines in a window and
        // swap factuurPanel's content when this panel changes screen.
        factuurregelsMaintenancePanel = new BillingOrderableMaintenancePanel(FactuurregelDataBean.class, "factuurregel", "factuurregels", factuurregelCollectionTable, null, factuurregelEditor, null) {

            private static final long serialVersionUID = -8934179431953386773L;
            private boolean factuurEditBarInitialised;
            private boolean factuurCreateBarInitialised;
            private boolean reorderInvoiceLinesNeeded;

            // For action codes 5 and 6, a text block line opens the text block window. Every other
            // line, and every other code, uses the standard handling.
            @Override
            public void handleAction(DataObject object, int action) throws Exception {

                FactuurregelDataBean factuurregel = (FactuurregelDataBean) getActiveObject();

                if (activeInvoice == null) {
                    activeInvoice = getActiveInvoice();
                }

                // Tekstblokregels worden in een apart venster getoond
                if (action == 5 || action == 6) {

                    if (FactuurregelHelper.isTekstblokRegel(factuurregel)) {
                        tonenTekstblokFactuurregel(object, activeInvoice, factuurregel);
                    } else {
                        super.handleAction(object, action);
                    }

                } else {
                    super.handleAction(object, action);
                }

            }

            // Loads the text block lines for the invoice and line number. The window is editable
            // only when FactuurHelper.isMuteerBaar holds for the invoice, and the label code
            // follows that choice. The window is added to the DataObject, not to a panel.
            private void tonenTekstblokFactuurregel(DataObject object, Factuur factuur, FactuurregelDataBean factuurregel) throws Exception {

                ArrayList tekstBlok = (ArrayList)TekstblokConnector.getInstance().getTekstblokRegels(activeInvoice, factuurregel.getFktRNummer());

                boolean readonly = !FactuurHelper.isMuteerBaar(factuur);

                object.addUIObject(getTekstBlokWindow(activeInvoice, factuurregel, tekstBlok, readonly ? AFBEELDEN_TEKSTBLOK : BEWERKEN_TEKSTBLOK, false, readonly));
            }

            // factuurPanel is emptied on every screen change and then refilled. Main restores the
            // invoice panel, after renumbering if the reorder flag is set, syncing it to its
            // current screen and reloading the lines when an invoice is active. Any other screen
            // shows this lines panel.
            @Override
            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);

                factuurPanel.removeAllUIObjects();

                if ("main".equals(newScreen)) {

                    // The override cannot throw checked exceptions, so a renumbering failure is
                    // rethrown unchecked with only its message.
                    try {
                        if (factuurregelsMaintenancePanel.isReorderNeeded()) {
                            updateFactuurScreen(dataObject, true);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e.getMessage());
                    }

                    factuurMaintenancePanel.updateHTMLScreenState(dataObject, factuurMaintenancePanel.getCurrentScreen());

                    if (activeInvoice != null) {
                        // A failed reload is printed, and the invoice panel is still put back.
                        try {
                            factuurregelCollectionTable.reload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    factuurPanel.addUIObject(factuurMaintenancePanel);
                    // Marks the restored invoice panel as modified.
                    factuurMaintenancePanel.setModified();

                } else {
                    if ("details".equals(newScreen)) {
                        replaceScreenHeader("afbeelden-factuurregel");
                    }
                    factuurPanel.addUIObject(factuurregelsPanel);
                }

            }

            // This flag is separate from the reorder flag that isReorderNeeded reads. Nothing in
            // this file sets or reads it.
            public void setReorderInvoiceLinesNeeded(boolean reorderInvoiceLinesNeeded) {
                this.reorderInvoiceLinesNeeded = reorderInvoiceLinesNeeded;
            }

            public boolean isReorderInvoiceLinesNeeded() {
                return this.reorderInvoiceLinesNeeded;
            }

        };

        factuurregelsMaintenancePanel.setEditEnabled(true);
        factuurregelsMaintenancePanel.setDetailsEnabled(true);

        // Rows in the lines table get no context menu.
        factuurregelCollectionTable.setContextMenu(null);

        // Alleen details zichtbaar
        factuurregelsMaintenancePanel.setDetailsEnabled(true);
        factuurregelsMaintenancePanel.setCopyEnabled(false);
        factuurregelsMaintenancePanel.setEditEnabled(false);
        factuurregelsMaintenancePanel.setDeleteEnabled(false);
        factuurregelsMaintenancePanel.setCreateEnabled(false);

        // Headers are hidden because the invoice details screen already sits above this panel.
        factuurregelsMaintenancePanel.setShowHeaders(false);

        factuurregelsPanel.addUIObject(factuurregelsMaintenancePanel);

        return factuurregelsPanel;

    }

    /**
     * Adds a reorder flag to the maintenance panel. The lines panel's screen handler reads it to
     * decide whether to renumber, and updateFactuurScreen clears it after renumbering.
     */
    class BillingOrderableMaintenancePanel extends BillingMaintenancePanel {

        protected boolean reorder;

        public BillingOrderableMaintenancePanel(Class clss, String textCodeSingleObject, String textCodeMultipleObjects, CommonTable table, UIObject mainTopPanel, Editor editor, Action close) throws Exception {
            super(clss, textCodeSingleObject, textCodeMultipleObjects, table, mainTopPanel, editor, close);
        }

        public boolean isReorderNeeded() {
            return this.reorder;
        }

        public void setReorderNeeded(boolean reorder) {
            this.reorder = reorder;
        }

    }

    @Override
    protected String getAdapterName() {
        return "adapter-invoices";
    }

    /**
     * Relabels the first TaskBarAction in the task bar and assumes one is present.
     */
    private void setAdapterLabel(DataObject dataObject, String label) {
        TaskBar taskBar = getTaskBar(dataObject);
        TaskBarAction action = (TaskBarAction) taskBar.getFirstUIObject(TaskBarAction.class, null, false);
        action.setLabel(label);
    }

    /**
     * Returns the field as it is, which is null when no details are open.
     */
    private Factuur getActiveInvoice() throws Exception {
        return activeInvoice;
    }

    /**
     * Window with an HTML editor, prefilled only when tekstBlok has rows. When editable, OK saves
     * the text, closes the window and refreshes with renumbering. Otherwise only a close button is
     * offered. With create, a new line is made under activeInvoice and its assigned number keys
     * the text block. Without create, the existing line's number is used.
     */
    private UIObject getTekstBlokWindow(Factuur factuur, FactuurregelDataBean factuurregelDataBean, ArrayList tekstBlok, String label, boolean create, boolean readonly) throws Exception {

        final BillingWindow window = new BillingWindow();
        window.setLabel(label);

        Panel panel = new Panel();
        final HTMLEditor tekstblokArea = getNewEmailHTMLEditor();
        tekstblokArea.setReadOnly(readonly);
        if (tekstBlok != null && tekstBlok.size() > 0) {
            tekstblokArea.setValueAsString(FactuurHelper.getTekstblokAsString(tekstBlok));
        }

        FloatBar bar = new FloatBar();

        if (!readonly) {
            bar.addAction(new Action("OK") {
                @Override
                public boolean executeNow(DataObject object) throws Exception {
                    // The description is set before saving, so the line created or kept carries
                    // the fixed text "Tekstblok" whatever was there before.
                    factuurregelDataBean.setFktROmschrijving1("Tekstblok");

                    // Converts the editor's current text into text block rows for the invoice and
                    // line number. For a new line that number may not be final, so setTekstblok
                    // below uses the number of the created line instead.
                    Collection tekstblokregelCollection = FactuurHelper.getTekstblokAsCollection(factuur, factuurregelDataBean.getFktRNummer(), tekstblokArea.getValue());
                    if (create) {
                        Factuurregel factuurregel = (Factuurregel) FactuurregelConnector.getInstance().create(activeInvoice, factuurregelDataBean);
                        TekstblokConnector.getInstance().setTekstblok(factuur, factuurregel.getFktRNummer(), tekstblokregelCollection);
                    } else {
                        TekstblokConnector.getInstance().updateTekstblokRegels(factuur, factuurregelDataBean.getFktRNummer(), tekstblokregelCollection);
                    }
                    window.closeWindow(object);
                    // Renumbers and reloads the lines so that a newly created text block line
                    // appears in order.
                    updateFactuurScreen(object, true);
                    return true;
                }
            }.setIcon("disk.png"));
        }

        // A read-only window gets only an empty OK that closes it; an editable one gets cancel
        // next to the save action.
        bar.addAction(readonly ? getEmptyOKActionForWindow(window) : getCancelActionForWindow(window));

        panel.addUIObject(tekstblokArea);
        panel.addUIObject(bar);

        window.add(panel);

        tekstblokArea.requestFocus(true);

        return window;
    }

    /**
     * Built per row as the table creates it, from the invoice's state. Take an invoice with no
     * errors, a filled total and saved lines that is already approved: it gets the show action and
     * the attachments action but no reject action. Blocked or rejected invoices never get reject,
     * and invoices with errors get neither show nor reject.
     */
    @Override
    protected void appendTableRowContextActions(BillingODBTable table, TableRow row) throws Exception {

        // Context-menu
        ContextMenu menu = row.getContextMenu();
        // Keeps any menu the row already has, so the actions are added to it instead of replacing
        // it.
        if (menu == null) {
            menu = new ContextMenu();
            row.setContextMenu(menu);
        }

        Factuur factuur = (Factuur) row.getObject();

        if (!FactuurHelper.bevatEenOfMeerFouten(factuur)) {

            if (FactuurConnector.getInstance().isTotaalBedragGevuld(factuur)) {
                setContextAction(menu, getTonenFactuurContextAction(table));
            }

            // geblokkeerde en al afgekeurde facturen kan je niet afkeuren
            if (!FactuurHelper.isGeblokkeerd(factuur) && !FactuurHelper.isAfgekeurd(factuur)) {

                // Reject needs at least one saved invoice line, and it is not offered for an
                // approved invoice.
                if (FactuurConnector.getInstance().hasSavedFactuurregels(factuur)) {
                    if (!FactuurHelper.isGoedgekeurd(factuur)) {
                        setContextAction(menu, getAfkeurenContextAction(table));
                    }
                }
            }

        }

        menu.addContextMenuItem(new Separator());

        // Attachments are offered for every invoice, whatever its state.
        setContextAction(menu, getBijlagenContextAction(table));

        menu.addContextMenuItem(new Separator());

        // The approval, route table and approval info actions appear only when the invoice passes
        // FactuurHelper.isMuteerBaar. Approval also requires it to be in route, not blocked, not
        // rejected and to have saved lines.
        if (FactuurHelper.isMuteerBaar(factuur)) {

            menu.addContextMenuItem(new Separator());

            // een geblokkeerde / afgekeurde factuur niet accorderen
            if (!FactuurHelper.isGeblokkeerd(factuur) && FactuurHelper.isInRoute(factuur) && FactuurConnector.getInstance().hasSavedFactuurregels(factuur) && !FactuurHelper.isAfgekeurd(factuur)) {
                setContextAction(menu, getAccordeerFactuurContextAction(this, table));
            }

            setContextAction(menu, getTonenRouteTabelFactuurContextAction(this, table));

            setContextAction(menu, getTonenAccorderingsInfoContextAction(this, table));

            menu.addContextMenuItem(new Separator());
        }

        // Only when the session flag isUseOnBase is set does the row get an action that sends a
        // script instruction for the row's invoice with the role text "Debiteur".
        if (BillingConnectionHelper.getFAKSessionBean().isUseOnBase()) {

            ContextAction contextAction = new RowContextAction("folder_image.png", "onbase-dossier-relation", this, getDefaultAction()) {

                @Override
                public boolean execute(DataObject object) throws Exception {
                    CommonRow row = (CommonRow) getContextedUIObject();
                    JavaScriptInstructionSet.addInstruction(getShowInvoiceScriptOnBase((Factuur) row.getObject(), "Debiteur"));
                    return true;
                }
            };

            contextAction.setContextTarget(1);

            setContextAction(menu, contextAction);
        }
    }

    /**
     * Reorders the raw key arrays for the locale and derives the column types, labels, tooltips
     * and display transformers from that order. Icon columns get empty labels. fktDebiteurnummer
     * is typed decimal only when the session's right-alignment setting for dimension "D" is on.
     */
    protected void initFactuurData(DataObject object) throws Exception {

        // Every later step reads these ordered arrays, so these lines must come first.
        factuurOrderedFieldKeyMap = getOrderedSet(factuurFieldKeySet, object.getLocale());

        factuurOrderedColumnNames = getOrderedArray(factuurColumnNames, object.getLocale());

        factuurOrderedSearchNames = getOrderedArray(factuurSearchNames, object.getLocale());

        factuurOrderedSearchInputComponents = getInputComponentsForSearchPanel(Factuur.class, factuurOrderedSearchNames, object.getLocale());

        factuurColumnsSortable = getColumnsSortable(factuurOrderedColumnNames, nonSortableFactuurColumnNames, false);

        factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[]{"fktConceptNummer", "fktTotaalFaktuurBedrag"}, "decimal");

        if (BillingConnectionHelper.getFAKSessionBean().getRechtsUitlijnenDimensie("D")) {
            factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[]{"fktDebiteurnummer"}, "decimal");
        }

        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"fktStatusFactuur", "fktGeselekteerdVRun", "fktStamkode", "fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning", "fktIndicatieBijlage"}, "");

        // Each call passes the array returned by the previous one, so the tooltip codes build up
        // column by column.
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"fktGeselekteerdVRun"}, "geblokkeerd");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"fktStatusFactuur"}, "status");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"fktStamkode"}, "fktStamkode");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"fktVerzamelfaktuurJN"}, "fktVerzamelfaktuurJN");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"fktIndicatieBijlage"}, "fktIndicatieBijlage");

        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktTotaalFaktuurBedrag", "fktBedrag", "fktBedragGRekening", "fktFinMutBedrag", "fktGoederenBedrag"}, new AmountTransFormer());

        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktDatum", "fktKoersdatum", "fktVervalDatum"}, new DateAndTimeTransformer());

        // fktVerzamelfaktuurJN is in this tick group, but it is assigned again further down with
        // its own icon, and that later call sets it last.
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktVerzamelenJN", "fktVerzamelfaktuurJN", "fktTermijnfaktuurJN", "fktHistorieBewarenJN", "fktBedragInclBTWJN", "fktBlokkeerAanmaning"}, new ImageTransFormer("tick.png"));

        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktBlokkeerAutoBet"}, new ComboBoxTransFormer(BlokkeerAutoBetalen.optionValuePair));
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktBTWSoort"}, new ComboBoxTransFormer(BTWSoort.optionValuePair));
        // Each set* call passes the array from the previous call, so the order of these calls
        // decides what a column that appears twice ends up with.
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktStatusFactuur"}, new FactuurStatusTransFormer());
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktVerzamelfaktuurJN"}, new ImageTransFormer("fktVerzamelfaktuurJN", "table_multiple.png"));
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"fktIndicatieBijlage"}, new ImageTransFormer("fktIndicatieBijlage", "attach.png"));

    }

    /**
     * Same derivation for invoice lines. fktRNummer is typed decimal and gets a number key
     * transformer, and fktRBedrag gets an amount key transformer.
     */
    protected void initFactuurregelData(DataObject object) {

        factuurregelOrderedFieldKeyMap = getOrderedSet(factuurregelFieldKeySet, object.getLocale());

        factuurregelOrderedColumnNames = getOrderedArray(factuurregelColumnNames, object.getLocale());

        factuurregelColumnsSortable = getColumnsSortable(factuurregelOrderedColumnNames, nonSortableFactuurregelColumnNames, false);

        factuurregelOrderedFieldTypes = setFieldTypes(factuurregelOrderedColumnNames, factuurregelOrderedFieldTypes, new String[]{"fktRNummer"}, "decimal");

        factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[]{"fktRStatus"}, "");
        // The computed amount column is shown under the label code "bedrag".
        factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[]{"fktRBerekendBedrag"}, "bedrag");

        factuurregelOrderedToolTips = setToolTips(factuurregelOrderedColumnNames, factuurregelOrderedToolTips, new String[]{"fktRStatus"}, "status");

        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[]{"fktRBedrag", "fktRBerekendBedrag", "fktRBtwBedrag"}, new AmountTransFormer());

        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[]{"fktRDatum"}, new DateAndTimeTransformer());

        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[]{"fktRNummer"}, new StringToNumberKeyTransformer());
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[]{"fktRBedrag"}, new AmountKeyTransformer());

    }

    /**
     * Invoice columns and search names are the same keys, copied twice from one set in its
     * iteration order. Ordering for display happens later, in initFactuurData.
     */
    private void fillKeyMaps() throws Exception {

        factuurFieldKeySet = FactuurHelper.getFactuurFieldKeySet();
        factuurSearchNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
        factuurColumnNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);

        factuurregelFieldKeySet = FactuurregelHelper.getFactuurregelFieldKeySet();
        factuurregelColumnNames = (String[]) factuurregelFieldKeySet.toArray(new String[factuurregelFieldKeySet.size()]);

    }

    /**
     * Does nothing until a lines table has been built. With renumbering, the invoice lines are
     * renumbered first, then the table gets a fresh collection, a confirmation is added and the
     * reorder flag is cleared. Without renumbering, only the collection is reloaded. An optional
     * extra message is added, and the invoice panel is marked as modified.
     */
    private void updateFactuurScreen(DataObject object, boolean hernummerFactuurregels, String message) throws Exception {

        if (factuurregelCollectionTable != null) {

            if (hernummerFactuurregels) {

                FactuurHelper.hernummerFactuurregels(activeInvoice);

                // The collection is rebuilt after renumbering so the table shows the new line
                // numbers.
                factuurregelCollectionTable.setNewCollection(FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(activeInvoice), 50);

                object.addUIObject(new Message("msg-factuurregels-zijn-hernummerd", "confirm"));
                factuurregelsMaintenancePanel.setReorderNeeded(false);

            } else {

                factuurregelCollectionTable.setNewCollection(FactuurregelDataBean.class, FactuurHelper.getFactuurregelsAsBeans(activeInvoice), 50);
            }


            if (message != null) {
                object.addUIObject(new Message(message, "confirm"));
            }

            factuurMaintenancePanel.setModified();
        }

    }

    /**
     * Same refresh with no extra message.
     */
    private void updateFactuurScreen(DataObject object, boolean hernummerFactuurregels) throws Exception {
        updateFactuurScreen(object, hernummerFactuurregels, null);
    }

    @Override
    public void close() throws Exception {
    }

    /**
     * Lock icon named after the fktGeselekteerdVRun column, with a translated tooltip. The table
     * reader, updateImages and the editor's getUIObject all use it for blocked invoices.
     */
    private Image getGeblokkeerdeFactuurImage() {
        Image img = new Image("fktGeselekteerdVRun", "lock.png");
        img.setTooltip(translate("msg-deze-factuur-is-geblokkeerd"));
        img.setCSSClass("img16pxrow");
        return img;
    }

}
