/*
 * Builds the read-only screen that lists the usage group's historical invoice headers. A details
 * view for one invoice embeds its invoice lines, and popup windows handle mailing, closing text,
 * addresses, attachments and PDF regeneration. main calls showMainScreen, which fills the field
 * key sets from attribute metadata via fillKeyMaps before getFacturenPanel builds the table,
 * search panel and editor; initFactuurData must run before the table is configured because it
 * produces the ordered arrays the table reads. The editor's getDetailsScreen builds the line table
 * and stores tekstBlokMap, which the line panel's details action reads later. Windows opened for a
 * selected row offer a next button when several rows are selected.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.adapters.InvoiceProcessAdapter;
import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.HistorieFactuurkopConnector;
import nl.braravel.billing.connectors.HistorieFactuurregelConnector;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.dbhelpers.AdministratieHelper;
import nl.braravel.billing.dbhelpers.BriefpapierHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurregelHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.InvoiceProcessHelper;
import nl.braravel.billing.dbhelpers.MailHistoryHelper;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.keytransformers.AmountKeyTransformer;
import nl.braravel.billing.keytransformers.BillingKeyedTransformer;
import nl.braravel.billing.keytransformers.StringToNumberKeyTransformer;
import nl.braravel.billing.uiobjects.BillingCheckBox;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.uiobjects.combobox.factuur.CodeAfdrukken;
import nl.braravel.billing.uiobjects.combobox.factuur.MethodeVersturen;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.BriefpapierComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.FactuurTemplateComboBox;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.InvoiceProcessController;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingXMLHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.util.transformers.ImageTransFormer;
import nl.braravel.billing.validations.HistorieFactuurkopValidationManager;
import nl.braravel.billing.validations.HistorieFactuurregelValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.helpers.KeySetExcludeSpecificHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWManagerFactory;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.renderer.JavaScriptInstructionSet;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.EmailWindow;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.RadioGroup;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.Attachment;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.persistence.Manager;

/**
 * Overzicht van de historische facturen (gebruikersniveau).
 */
public class HistorischeFacturenAdapter extends BillingAdapter implements GebruikersNiveau {
    /**
     * Serves both as a key added to the editor's key-label pairs and as the name of the panel
     * getMailHistoryPanel returns, so a layout that references this key receives the mail history
     * table.
     */
    private static final String MAIL_HISTORY = "mail-history";
    private static final long serialVersionUID = 1L;

    /**
     * Handed to setDefaultSettings of the header table. It holds pipe-separated name=value pairs:
     * a width per column key, tableWidth and tableHeight, a semicolon list of the visible columns,
     * and the default sort column hstFNummer in descending order. Column keys here are field names
     * of the header metadata as collected by fillKeyMaps, plus selectColumn for the selection
     * checkbox.
     */
    private static final String defaultFactuurTableSettings = "selectColumn=22|hstFBtwSoort=10|hstFCMSPRSHoofdproj=140|hstFCMSPRSMedewerker=80|hstFCMSPRSSubproj=140|hstFCMSPRSWerksoort=80|hstFKorrektiekodeDC=10|hstFAktiviteit=90|hstFBankVolgnrIncas=20|hstFBankkode=40|hstFBedragInclBtwJn=10|hstFBetalingskortPct=50|hstFIndicatieBijlage=20|hstFBlokkeerAanmaning=10|hstFBlokkeerAutoBet=10|hstFBoekjaar=40|hstFBurgerservicenr=90|hstFOorsprConceptnr=90|hstFDatum=90|hstFDebiteurnaam=200|hstFDebiteurnummer=98|eFEMailVerstJNA=21|eFDatumEMailVerstA=80|eFEmailAdresA=240|hstFElectrVerstuurd=10|hstFFactuurcode=50|hstFFaktuurKortingOpg=170|hstFFaktuurkortingToer=60|hstFFaktuurkortPct=50|hstFNummer=92|eFFactuurTypeA=20|hstFFaktPerc2GRek=50|hstFGebruiksgroepAtr=137|hstFKoersdatum=70|hstFKostendrager=90|hstFKostenplaats=90|hstFKrediettermijn=30|hstFMandaatID=240|hstFMethodeVerstuurd=10|hstFReferentieOmschr=220|hstFPeriode=20|hstFPeriodekode=60|hstFPostcode=90|hstFPrestatie=90|hstFRedeCrediteren=30|hstFRekening=90|hstFRunnummer=50|hstFStamkode=20|timDatum=86|timGebruiker=100|timTijd=60|timWerkstation=100|hstFToerBetalingskort=60|hstFTotaalFaktuurBedr=129|hstFValuta=49|hstFVervalDatum=70|hstFVerzamelfaktuurJN=10|hstFVerzendomschrijving=240|tableWidth=980|tableHeight=339|columnsToDisplay=eFEMailVerstJNA;hstFNummer;hstFStamkode;hstFDebiteurnummer;timDatum;hstFDebiteurnaam;hstFReferentieOmschr;hstFValuta;hstFTotaalFaktuurBedr;hstFIndicatieBijlage|sortedColumn=hstFNummer|desc=true"; //$NON-NLS-1$

    /**
     * Default layout for the invoice-line table, in the same pipe-separated name=value form. It is
     * passed to a setter whose name says the stored table dimensions are replaced by the
     * tableWidth and tableHeight given here. Only the line number, line kind, both descriptions
     * and the calculated amount are listed as visible columns.
     */
    private static final String defaultFactuurregelTableSettings = "hstRBTWBedrag=120|hstRBTWPercentageAtr=120|hstRBTWToerekening=120|hstRKorrektiekodeDC=120|hstRGRekeningJN=120|hstRAantal=120|hstRAantalDecAantal=120|admAdministratieNummer=120|hstRAfwAdministratie=120|hstRAfwBoekjaar=120|hstRAfwPeriode=120|hstRArtikelnummer=120|hstRBedrag=120|hstRBerekendBedrag=120|hstRBoekjaarTot=120|hstRDatum=120|hstRDossiernummer=120|hstREenheid=120|hstFNummer=120|hstRHoofdproject=120|hstRIndividueel1=120|hstRIndividueel2=120|hstRIndividueel3=120|hstRIndividueel4=120|hstRIndividueel5=120|hstRKortBerWijze=120|hstRKortingspercentage=120|hstRKostendrager=120|hstRKostenplaats=120|hstRMedewerker=120|hstRMutatieIndiv3=120|hstRMutatieIndiv4=120|hstRMutatieIndiv5=120|hstRMutatieIndiv6=120|hstRMutatieIndiv7=120|hstRMutatieIndiv8=120|hstROmschrijving1=332|hstROmschrijving2=333|hstROmschrijvingKopp=120|hstRPeriodeTot=120|hstRPeriodeverdeling=120|hstRPrijs=120|hstRPrijsPer=120|hstRRekening=120|hstRRglNummer=71|hstRSoortRegel=67|hstRAktiviteit=120|hstRPrestatie=120|hstRStatistiek3=120|hstRSubproject=120|hstRTekstregelJN=120|hstRTermijnkodeAtr=120|hstRToerekeningKorting=120|hstRWerksoort=120|tableWidth=977|tableHeight=115|columnsToDisplay=hstRRglNummer;hstRSoortRegel;hstROmschrijving1;hstROmschrijving2;hstRBerekendBedrag"; //$NON-NLS-1$

    /**
     * Names of the header FieldMeta attributes not in the exclude set, added by fillKeyMaps.
     * Because it is a set, rerunning fillKeyMaps on each showMainScreen adds no duplicates. The
     * same set is registered with the header connector.
     */
    private Set factuurFieldKeySet = new HashSet();
    /**
     * Replaced in initFactuurData by the input components built for the ordered search names. The
     * table and its search panel read this map.
     */
    private HashMap factuurOrderedSearchInputComponents = new HashMap();

    /**
     * Unordered copies of factuurFieldKeySet made by fillKeyMaps. Their order follows the HashSet,
     * so initFactuurData reorders them for the current locale before any table uses them.
     */
    private String[] factuurColumnNames;
    private String[] factuurSearchNames;
    /**
     * No entries are added in this class. It is passed to getColumnsSortable as the set of header
     * columns that may not be sorted.
     */
    private Set nonSortableFactuurColumnNames = new HashSet();
    /**
     * Locale-ordered form of factuurFieldKeySet, handed to the header editor's constructor as its
     * field keys.
     */
    private Set factuurOrderedFieldKeyMap;
    private String[] factuurOrderedColumnNames;
    private String[] factuurOrderedSearchNames;
    private String[] factuurOrderedFieldTypes;
    private String[] factuurOrderedColumnLabels;
    private String[] factuurOrderedToolTips;
    /**
     * One entry per column of factuurOrderedColumnNames, index for index, as produced by
     * getColumnsSortable.
     */
    private boolean[] factuurColumnsSortable;
    /**
     * Display transformers aligned by index with factuurOrderedColumnNames. setTransformer fills
     * in an entry only for the named columns and passes the earlier array back in, so successive
     * calls add to the same array.
     */
    private Transformer[] factuurDisplayTransFormers;

    /**
     * Counterparts for the invoice-line table, filled by fillKeyMaps and initFactuurregelData in
     * the same way as the header fields above.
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
     * Key transformers aligned with factuurregelOrderedColumnNames and passed to
     * setKeyTransformers of the line table. The line number gets a string-to-number transformer
     * and the line amount gets an amount transformer.
     */
    private Transformer[] factuurregelKeyTransFormers;

    /**
     * Outer container returned by getFacturenPanel. The line maintenance panel's
     * updateHTMLScreenState empties it and then adds either the header maintenance panel or the
     * lines panel, so the two screens replace each other in this one panel.
     */
    private Panel factuurPanel;
    private BillingMaintenancePanel factuurMaintenancePanel;
    private BillingMaintenancePanel factuurregelsMaintenancePanel;
    private BillingODBTable factuurODBTable;
    private BillingEditor factuurEditor;
    private BillingEditor factuurregelEditor;
    /**
     * Package-private so the anonymous maintenance panel can set it to null in displayMainScreen.
     * It is assigned in getFactuurregelsPanel and read by the line exports and by
     * getDetailsScreen, which passes the current value before building a new table.
     */
    BillingCollectionTable factuurregelsCollectionTable;
    /**
     * Text blocks of the invoice whose details were built last, obtained from
     * HistorischeFactuurHelper.getTekstblokMap. handleAction looks up entries in it by line number
     * when a text-block line is opened.
     */
    private HashMap tekstBlokMap;

    /**
     * The panel main added to the screen, kept so subclasses can reach it.
     */
    protected Panel activePanel;
    /**
     * Rebuilt on each getDetailsScreen call. It holds the editor's detail screen followed by the
     * invoice-lines panel.
     */
    protected Panel detailsFactuurPanel;
    /**
     * Set each time the editor asks for the MAIL_HISTORY component, so it refers to the history
     * table of the invoice shown last.
     */
    protected BillingCollectionTable mailHistorytable;
    /**
     * These keys are added to the editor's key-label pairs and are also used as the names of the
     * info layouts. setMailInfo can therefore find the mail layout by name inside the built detail
     * screen.
     */
    private static final String LBL_MAILINFO_DATE_TIME = "lbl-mailinfo-date-time";
    private static final String LBL_PUBLISHINFO_DATE_TIME = "lbl-publishinfo-date-time";
    private static final String LBL_DOWNLOADINFO_DATE_TIME = "lbl-downloadinfo-date-time";
    /**
     * Name given to the panel inside the PDF regeneration window.
     */
    private static final String RECREATE_INVOICE_PDF_PANEL = "recreate-invoice-pdf-panel";
    /**
     * Name of the upload panel. The add action searches the window for it and removes an earlier
     * one before adding a fresh panel, so at most one upload panel is shown.
     */
    private static final String UPLOAD_ATTACHMENT_PANEL = "upload-attachment-panel";

    /**
     * Passes the data object to BillingAdapter. No screen is built until main is called.
     */
    public HistorischeFacturenAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    /**
     * Entry point: clears the screen, builds the invoice overview and adds it to the returned data
     * object.
     */
    @Override
    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        activePanel = showMainScreen();
        dataObject.addUIObject(activePanel);
        return dataObject;
    }

    /**
     * fillKeyMaps must run before getFacturenPanel because initFactuurData orders the name arrays
     * that fillKeyMaps creates. Called the other way round, those arrays would still be null when
     * they are ordered.
     */
    private Panel showMainScreen() throws Exception {
        clearScreen(true, false);
        fillKeyMaps(dataObject);
        return getFacturenPanel();
    }

    /**
     * Returnt een info-paneel om onder de details van de factuur weer te geven wanneer emails e.d. verstuurd zijn.
     */
    private ESPGridLayout getInfoESPGridLayout(String name) throws Exception {
        // Two columns, 20 and 600 wide: an information image in column 0 and an empty label in
        // column 1. setMailInfo later fills that label for the mail layout. The publish and
        // download layouts keep the empty label in this class.
        ESPGridLayout layout = new ESPGridLayout();
        layout.setColumnWidths(new short[] {20, 600});
        layout.setName(name);
        Label label = new Label("");
        Image image = new Image("", "information.png");
        layout.add(image, 0, 0);
        layout.add(label, 0, 1);
        return layout;
    }

    /**
     * initFactuurData runs first, because every column array given to the table below is produced
     * by it.
     */
    private Panel getFacturenPanel() throws Exception {
        initFactuurData(dataObject);
        factuurPanel = new Panel();
        Manager historieFactuurManager = HistorieFactuurkopManagerFactory.getInstance();
        // The override runs for each row the table creates and attaches that row's context menu,
        // so the menu reflects the invoice in that row.
        factuurODBTable = new BillingODBTable(historieFactuurManager) {

            protected void postprocesCreatedRow(TableRow row) throws Exception {
                appendFactuurTableRowContextActions(this, row);
            }
        };
        factuurODBTable.setName("historischefacturen"); //$NON-NLS-1$
        factuurODBTable.setColumnNames(factuurOrderedColumnNames);
        factuurODBTable.setDefaultSettings(defaultFactuurTableSettings);

        factuurODBTable.setColumnTypes(factuurOrderedFieldTypes);
        factuurODBTable.setColumnLabels(factuurOrderedColumnLabels);
        factuurODBTable.setColumnTooltipCodes(factuurOrderedToolTips);
        factuurODBTable.setColumnSortable(factuurColumnsSortable);
        factuurODBTable.orderByColumn("hstFNummer");
        factuurODBTable.setDescending(true);
        factuurODBTable.setDisplayTransformers(factuurDisplayTransFormers);
        factuurODBTable.setSortable(true);
        // Multiple selection is what lets the address and closing-text windows show a next button
        // to step through the selected rows.
        factuurODBTable.setMultipleSelectable();
        factuurODBTable.setInputComponents(factuurOrderedSearchInputComponents);

        factuurODBTable.addDownloadCSVContextAction("historische facturen");
        factuurODBTable.addDownloadPDFContextAction("historische facturen");

        // Voorgedefinieerde filters.
        HashMap predefinedFilters = new HashMap();
        // 1. Filter op het laatst gebruikte factuurrunnummer.
        predefinedFilters.put("filter-laatst-run-nr", "hstFRunnummer=" + AdministratieHelper.getLaatstGebruiktFactuurRunNr());
        // 2. Filter op het nog niet verstuurd zijn van de factuur per email.
        predefinedFilters.put("filter-nog-niet-verzonden", "eFEMailVerstJNA!='J'");
        // 3. Filter op facturen met bijlagen.
        predefinedFilters.put("filter-factuur-bevat-bijlagen", "hstFIndicatieBijlage='J'");
        factuurODBTable.setPredefinedFilters(predefinedFilters);

        // alleen facturen van de huidige gebruiksgroep
        factuurODBTable.setFilter("hstFGebruiksgroepAtr=='" + BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode() + "'", null);

        new HashMap();
        // Editor for the details view of one header, built from the header manager, a layout from
        // ScreenHelper, the connector, the validation manager and the ordered field keys. Its
        // overrides add the mail-info and mail-history components and append the invoice lines to
        // the details screen.
        factuurEditor = new BillingEditor("historischefacturen", HistorieFactuurkopManagerFactory.getInstance(), ScreenHelper.getHistorischeFactuurDetailScreenLayout(), HistorieFactuurkopConnector.getInstance(), HistorieFactuurkopValidationManager.getInstance(), factuurOrderedFieldKeyMap) {
            private static final long serialVersionUID = -1120794582377633844L;
            // Built lazily on the first getKeyLabelPairs call and then reused for the life of this
            // editor.
            private Map keyMap;
            // Assigned at the start of getDetailsScreen, before the superclass builds the screen.
            // A getUIObject(MAIL_HISTORY) made while that screen is built therefore sees this
            // invoice's number.
            private String factuurNummer;

            // Adds the four extra keys with empty labels to the superclass pairs, so a detail
            // layout may name them. getUIObject then supplies their components.
            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                    keyMap.put(LBL_MAILINFO_DATE_TIME, ""); //$NON-NLS-1$
                    keyMap.put(LBL_PUBLISHINFO_DATE_TIME, ""); //$NON-NLS-1$
                    keyMap.put(LBL_DOWNLOADINFO_DATE_TIME, ""); //$NON-NLS-1$
                    keyMap.put(MAIL_HISTORY, ""); //$NON-NLS-1$
                }
                return keyMap;
            }

            @Override
            public UIObject getUIObject(String key) throws Exception {
                UIObject uiObject = null;
                if (LBL_MAILINFO_DATE_TIME.equals(key)) {
                    return getInfoESPGridLayout(LBL_MAILINFO_DATE_TIME);
                } else if (LBL_PUBLISHINFO_DATE_TIME.equals(key)) {
                    return getInfoESPGridLayout(LBL_PUBLISHINFO_DATE_TIME);
                } else if (LBL_DOWNLOADINFO_DATE_TIME.equals(key)) {
                    return getInfoESPGridLayout(LBL_DOWNLOADINFO_DATE_TIME);
                } else if (MAIL_HISTORY.equals(key)) {
                    return getMailHistoryPanel();
                } else {
                    return super.getUIObject(key);
                }
            }

            // Loads the mail history of factuurNummer through the helper and keeps the table in
            // mailHistorytable before wrapping it in a panel named MAIL_HISTORY.
            private UIObject getMailHistoryPanel() throws Exception {
                Panel panel = new Panel();
                panel.setName(MAIL_HISTORY);
                mailHistorytable = HistorischeFactuurHelper.getMailHistoryTable(factuurNummer);
                panel.addUIObject(mailHistorytable);
                return panel;
            }

            @Override
            public UIObject getDetailsScreen(Object object) throws Exception {
                HistorieFactuurkop factuur = (HistorieFactuurkop)object;
                factuurNummer = factuur.getHstFNummer();
                VariableScreen screen = (VariableScreen)super.getDetailsScreen(object);
                detailsFactuurPanel = new Panel();
                detailsFactuurPanel.addUIObject(screen);
                // vullen mail-info
                setMailInfo(screen, factuur);
                // The helper receives the line table that exists before this call: the previous
                // invoice's table, or null after displayMainScreen cleared it.
                // getFactuurregelsPanel then builds a new table from the returned beans.
                detailsFactuurPanel.addUIObject(getFactuurregelsPanel(factuur, HistorischeFactuurHelper.getHistorischeFactuurregelsAsBeans(factuurregelsCollectionTable, factuur)));
                tekstBlokMap = HistorischeFactuurHelper.getTekstblokMap(factuur);
                return detailsFactuurPanel;
            }

            // Searches the screen recursively for the mail layout by name and takes its first
            // Label. With 'J' the label reads like "mail sent to address on date at time." from
            // translated words and formatted values. With 'N' it shows the not-sent message. Any
            // other value, or a screen without the layout, leaves the label as it was.
            private void setMailInfo(VariableScreen screen, HistorieFactuurkop factuur) throws Exception {
                ESPGridLayout mailInfo = (ESPGridLayout)screen.getUIOBjectByName(ESPGridLayout.class, HistorischeFacturenAdapter.LBL_MAILINFO_DATE_TIME, true);
                if (mailInfo != null) {
                    Label mailInfoLabel = (Label)mailInfo.getUIObjects(Label.class, true).get(0);
                    if ("J".equals(factuur.getEFEMailVerstJNA())) {
                        mailInfoLabel.setLabel(ESPTranslationContext.getTranslationHelper().translate("mail-sent-to") + " " + factuur.getEFEmailAdresA() + " "
                        + ESPTranslationContext.getTranslationHelper().translate("on") + " " + Formathelper.getFormattedDate(factuur.getEFDatumEMailVerstA()) + " "
                        + ESPTranslationContext.getTranslationHelper().translate("at") + " " + Formathelper.getFormattedTime(factuur.getEFTijdEMailVerstA()) + ".");
                    } else if ("N".equals(factuur.getEFEMailVerstJNA())) {
                        mailInfoLabel.setLabel(ESPTranslationContext.getTranslationHelper().translate("mail-not-sent-yet"));
                    }
                }
            }
            };

        // Both the editor and the maintenance panel must allow the editor; creating and editing
        // are switched off on the maintenance panel further down.
        factuurEditor.setEditable(Boolean.TRUE);
        factuurEditor.setAllowedToAddOrEditScreen(true);
        // The search panel uses the locale-ordered search names and the filter panel. Its input is
        // converted by a BillingKeyedTransformer unless a column sets its own.
        CommonTable.SearchPanel searchPanel = factuurODBTable.createSearchWithFilterPanel(factuurOrderedSearchNames, true);
        searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());
        factuurMaintenancePanel = new BillingMaintenancePanel(HistorieFactuurkop.class, "historische-factuur", "historische-facturen", factuurODBTable, searchPanel, factuurEditor, getCloseAction()) //$NON-NLS-1$
        {
        private static final long serialVersionUID = 546930770667800407L;
        // Kept so the overrides below can reach the adapter's fields and methods without
        // qualifying each use.
        final HistorischeFacturenAdapter adapter = HistorischeFacturenAdapter.this;
    
        // Clearing factuurregelsCollectionTable makes the next getDetailsScreen pass null to the
        // line helper instead of the table of an invoice shown earlier.
        protected void displayMainScreen()
        throws Exception
        {
            super.displayMainScreen();
            adapter.factuurregelsCollectionTable = null;
            adapter.replaceScreenHeader("afbeelden-historische-facturen" );
        }

        protected void displayEditOrDetailsScreen( boolean createOrCopy )
        throws Exception
        {
            super.displayEditOrDetailsScreen( createOrCopy );
            adapter.replaceScreenHeader( "afbeelden-historische-factuur" );
        }

        // Keeps the screen header in step when only the details area is redrawn.
        public void updateHTMLScreenState(DataObject dataObject, String updateScreenArea )
        {
            super.updateHTMLScreenState( dataObject, updateScreenArea );
            if ( "details".equals( updateScreenArea ) )
               adapter.replaceScreenHeader( "afbeelden-historische-factuur" );
        }  

        // Rebuilds the details bar for the active invoice. Both mail actions are removed and then
        // one is recreated, so its label and the invoice it captures match the current invoice.
        // The other actions are added only when the bar lacks them, so a repeated call does not
        // duplicate them.
        protected FloatBar getDetailsBar()
        throws Exception
        {
            final HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) getActiveObject();
        
            FloatBar fb = super.getDetailsBar();

            Action sendInvoiceEmailAction = (Action)fb.getUIOBjectByName(Action.class, "send-invoice-email" );
            Action resendInvoiceAction = (Action)fb.getUIOBjectByName(Action.class, "resend-invoice" );
            // only one of these may be present; remove both, the right one is added below
            if ( sendInvoiceEmailAction != null )
            	fb.removeAction( "send-invoice-email" );
            if ( resendInvoiceAction != null )
            	fb.removeAction( "resend-invoice" );
        
            Action action = (Action)fb.getUIOBjectByName(Action.class, "show-invoice-closingtext" );
            if ( action == null )
            {
    	        // Reads the maintenance panel's active object when it runs, rather than a captured
    	        // invoice. getAfbeeldenSluittekstWindow raises a user message when that invoice
    	        // has no closing text.
    	        action = new Action( "show-invoice-closingtext" )
    	        {
    	            public boolean execute(DataObject dataObject)
    	            throws Exception
    	            {
    	            	dataObject.addUIObject( adapter.getAfbeeldenSluittekstWindow( (HistorieFactuurkop)factuurMaintenancePanel.getActiveObject() ) );
    	                return true;
    	            }
                }.setIcon( "page_white_put.png" );
                fb.addAction( action );
            }
        
            // An invoice already mailed gets the resend label and any other invoice gets the send
            // label. Both run executeMailAction with the captured invoice.
            String sendEmailAction = HistorischeFactuurHelper.isMailVerstuurd( historischeFactuur )
            		? "resend-invoice"
            		: "send-invoice-email";

            action = (Action)fb.getUIOBjectByName(Action.class, sendEmailAction );
            if ( action == null )
            {
                action = new Action( sendEmailAction )
                {
                    public boolean execute( DataObject dataObject )
                    throws Exception
                    {
                        return adapter.executeMailAction( this, dataObject, historischeFactuur );
                    }
                }.setIcon( "email.png" );
                fb.addAction( action );
            }
            action = (Action)fb.getUIOBjectByName(Action.class, "show-invoice-pdf" );
            if ( action == null )
            {
                // Marked as a download action. executeNow passes a one-element array holding this
                // bar's invoice, so only that invoice is downloaded.
                action = new Action( "show-invoice-pdf", adapter, "downloadInvoices" )
                {
                    public boolean executeNow( DataObject dataObject )
                    throws Exception
                    {
                        return adapter.executeShowInvoicePDFAction( this, dataObject, new Object[]{historischeFactuur} );
                    }
                }.setIcon( "page_white_acrobat.png" ).setIsDownloadAction( true );
                fb.addAction( action );
            }
            action = (Action)fb.getUIOBjectByName(Action.class, "regenerate-invoice-pdf" );
            if ( action == null )
            {
                // Opens the regeneration window for the invoice captured when this action was
                // created.
                action = new Action( "regenerate-invoice-pdf" )
                {
                    public boolean executeNow( DataObject dataObject )
                    throws Exception
                    {
                        return adapter.executeRegenerateInvoicePDFAction( dataObject, historischeFactuur );
                    }
                }.setIcon( "page_white_acrobat_add.png" );
                fb.addAction( action );
            }
            return fb;
        }
        };
        // The screen is read-only: only the details view is enabled.
        factuurMaintenancePanel.setDetailsEnabled(true); 
        factuurMaintenancePanel.setCreateEnabled(false); 
        factuurMaintenancePanel.setEditEnabled(false);
        factuurMaintenancePanel.setDeleteEnabled(false);

        // Unlike the details bar, this action passes the whole table, so the current selection
        // decides which invoices are downloaded.
        factuurMaintenancePanel.addActionForMainButtonBar(new Action("show-invoice-pdf", this, "downloadInvoices") {
            @Override
            public boolean executeNow(DataObject object) throws Exception {
                return HistorischeFacturenAdapter.this.executeShowInvoicePDFAction(this, object, factuurODBTable);
            }
        }.setIcon("page_white_acrobat.png").setIsDownloadAction(true));

        // Uses the first selected row only. When nothing is selected the argument is null and
        // executeMailAction raises the nothing-selected message.
        factuurMaintenancePanel.addActionForMainButtonBar(new Action("send-invoice-email") {
            @Override
            public boolean execute(DataObject object) throws Exception {
                return executeMailAction(this, object, (HistorieFactuurkop)factuurODBTable.getFirstSelectedObject());
            }
        }.setIcon("email.png"));

        // The reload is named through the class and method given to the constructor, and
        // executeNow itself only returns false.
        factuurMaintenancePanel.addActionForMainButtonBar(new Action("refresh", HistorischeFacturenAdapter.class,"reload") {
            @Override
            public boolean executeNow(DataObject object) throws Exception {
                return false;
            }
        }.setIcon("arrow_refresh.png"));

        factuurMaintenancePanel.setShowHeaders(false);
        factuurPanel.addUIObject(factuurMaintenancePanel);
        return factuurPanel;
    }

    /**
     * Offers a window to rebuild the invoice's archive PDF with a chosen template, stationery,
     * send method and print code. OK closes the window and hands the four chosen values to
     * InvoiceProcessController.reCreateInvoiceArchive. The method itself returns true after the
     * window has been added.
     */
    final boolean executeRegenerateInvoicePDFAction(DataObject object, final HistorieFactuurkop historischeFactuur) throws Exception {
        // Any open Window is removed first, so this popup never sits on top of another one.
        object.getScreen().removeUIObjects(Window.class, true);
        final BillingWindow window = new BillingWindow("regenerate-invoice-pdf");
        Panel panel = new Panel().setForceBorder(true);
        panel.setName(RECREATE_INVOICE_PDF_PANEL);
        // Selecteer het factuur template.
        final InvoiceProcess invoiceProcess = InvoiceProcessHelper.getInvoiceProcess(historischeFactuur);
        final ComboBox factuurTemplateComboBox = new FactuurTemplateComboBox("gbrGrpIndexFactTemp");
        // The template combo starts at the template index configured for the current usage group,
        // as a string.
        int factuurTemplateIndex = GebruiksgroepHelper.getFactuurTemplateForGebruiksgroep().getIndex();
        factuurTemplateComboBox.setValueAsString(String.valueOf(factuurTemplateIndex));
        panel.addUIObject(factuurTemplateComboBox);
        final ComboBox briefpapierComboBox = new BriefpapierComboBox("gbrGrpIndexBriefpap"); //$NON-NLS-1$
        panel.addUIObject(briefpapierComboBox);
        final MethodeVersturen methodeVersturen = new MethodeVersturen("fktMethodeVerstuurd");
        final CodeAfdrukken codeAfdrukken = new CodeAfdrukken("fktCodeAfdrukken");
        // The stored invoice process of this invoice supplies the preset send method and print
        // code. Without one, the values come from the DC data fetched through ApiHelper.
        if (invoiceProcess != null) {
        methodeVersturen.setValueAsString(invoiceProcess.getMethodeVersturen());
            codeAfdrukken.setValueAsString(invoiceProcess.getFactuurAfdrukken());
        } else {
            final DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(historischeFactuur);
        methodeVersturen.setValueAsString(dcGegevens.getMethodeVersturen());
            codeAfdrukken.setValueAsString(dcGegevens.getFactuurAfdrukken());
        }
        panel.addUIObject(methodeVersturen);
        panel.addUIObject(codeAfdrukken);
        final FloatBar bar = new FloatBar();
        bar.addAction(new Action("OK", InvoiceProcessAdapter.class, "main"){
        
            @Override
            public boolean execute(DataObject object) throws Exception {
                window.closeWindow(object);
                InvoiceProcessController.reCreateInvoiceArchive(historischeFactuur, factuurTemplateComboBox.getValue(), briefpapierComboBox.getValue(), methodeVersturen.getValue(), codeAfdrukken.getValue());
                return false;
            }
        });
        bar.addAction(new BillingCloseWindowAction(window));
        panel.addUIObject(bar);
        window.add(panel);
        object.addUIObject(window);
        return true;
    }


    /**
     * Shows the attachments table of the invoice, reloaded from the helper, with an add button
     * that opens the upload panel below it. The upload action calls this method again after
     * saving, so the window is rebuilt with the new list.
     */
    private boolean executeMaintainInvoiceAttachmentsAction(DataObject object, final HistorieFactuurkop historischeFactuur) throws Exception {
        object.getScreen().removeUIObjects(Window.class, true);
        
        final BillingWindow window = new BillingWindow("maintain-archive");
        final Panel panel = new Panel();
        
        final BillingCollectionTable table = InvoiceAttachmentsHelper.getAttachmentsTable(historischeFactuur.getHstFNummer());
        table.reload();
        panel.addUIObject(table);
        final FloatBar bar = new FloatBar();
        bar.addAction(new Action("add") {
        
            @Override
            public boolean execute(DataObject object) throws Exception {
                // Searches the whole window for an earlier upload panel and removes it before
                // adding a new one to the table panel.
                window.removeUIObject((Panel)window.getUIOBjectByName(Panel.class, UPLOAD_ATTACHMENT_PANEL, true), true); // evt. oude verwijderen..
                panel.addUIObject(getUploadAttachmentPanel(historischeFactuur, table));
                return true;
            }
        });
        bar.addAction(new BillingCloseWindowAction(window, "close", "cancel.png"));
        panel.addUIObject(bar);
        window.add(panel);
        object.addUIObject(window);
        return true;
    }

    /**
     * A null or empty closing-text collection raises the user message instead of opening an empty
     * window. The null table and row mean no next button is offered.
     */
    final Window getAfbeeldenSluittekstWindow(HistorieFactuurkop factuur) throws Exception {
        Collection sluittekstCollection = HistorischeFactuurHelper.getHistorieSluittekstregelsCollection(factuur);
        if(sluittekstCollection != null && sluittekstCollection.size() != 0) {
            return getSluittekstWindow(sluittekstCollection, null, null);
        }
        throw new UserMessageException("msg-geen-sluittekst-gevonden");
        
    }
    
    /**
     * Row-based variant used from the table. It passes the table and row on so the window can step
     * to the next selected row.
     */
    private Window getAfbeeldenSluittekstWindow(final BillingODBTable table, final TableRow tableRow) throws Exception {
        HistorieFactuurkop factuur = (HistorieFactuurkop)tableRow.getObject();
        Collection sluittekstCollection = HistorischeFactuurHelper.getHistorieSluittekstregelsCollection(factuur);
        if(sluittekstCollection != null && sluittekstCollection.size() != 0) {
            return getSluittekstWindow(sluittekstCollection, table, tableRow);
        } 
        throw new UserMessageException("msg-geen-sluittekst-gevonden");
    }

    /**
     * A next button appears only when a table and row were given and more than one row is
     * selected. It closes the window, deselects this row and opens the window for the first
     * remaining selected row. With three rows selected, next is shown twice and disappears on the
     * last row.
     */
    private Window getSluittekstWindow(Collection sluittekstCollection, final BillingODBTable table, final TableRow tableRow) throws Exception {
        final BillingWindow window = new BillingWindow("show-invoice-closingtext");
        Panel panel = new Panel();
        HTMLEditor sluittekstregelsArea = getNewEmailHTMLEditor();
        sluittekstregelsArea.setDisabled(true);
        FloatBar bar = new FloatBar();
        if(table != null && tableRow != null && table.getSelectedRows().size() > 1) {
            bar.addAction(new Action("next"){
                @Override
                public boolean execute(DataObject object) throws Exception {
                    window.closeWindow(object);
                    tableRow.setSelected(false);
                    return executeAfbeeldenSluittekstAction(object, table);
                }
            }.setIcon("building_go.png"));
        }
        // The closing-text lines are joined into one string by the helper and shown in a disabled
        // HTML editor, so they can only be read.
        sluittekstregelsArea.setValueAsString(HistorischeFactuurHelper.getHistorieSluittekstregelsAsString(sluittekstCollection));
        bar.addAction(new BillingCloseWindowAction(window, "close", "cancel.png"));
        panel.addUIObject(sluittekstregelsArea);
        panel.addUIObject(bar);
        window.add(panel);
        return window;
    }

    /**
     * Builds the panel with a file field and an OK button that adds the chosen file to the
     * invoice's archive.
     */
    private Panel getUploadAttachmentPanel(final HistorieFactuurkop historischeFactuur, final BillingCollectionTable table) {
        Panel panel = new Panel().setForceBorder(true);
        panel.setName(UPLOAD_ATTACHMENT_PANEL);
        ESPGridLayout uploadGrid = new ESPGridLayout();
        final FileSelectionField uploadField = new FileSelectionField("upload-new-attachment");


        final Action uploadAction = new Action("OK", this, null) { //$NON-NLS-1$

            private static final long serialVersionUID = 1L;

            @SuppressWarnings("unchecked")
            @Override
            public boolean execute(DataObject object) throws Exception {
                // Existing attachments are keyed by name and the upload is put last, so a file
                // with an existing name replaces it. For example, a.pdf and b.pdf plus an uploaded
                // b.pdf leave a.pdf and the new b.pdf. HashMap values have no fixed order, so the
                // list handed to replaceInvoiceArchive may be in any order.
                ArrayList attachments = (ArrayList)table.getCollection();
                byte[] bytes = uploadField.getFileContent(object);
                String fileName = uploadField.getFileName();
                Attachment attachment = new Attachment(fileName, "application/octet-stream", bytes);
                HashMap map = new HashMap();
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment existingAttachment = (Attachment)attachments.get(i);
                    map.put(existingAttachment.getName(), existingAttachment);
                }
                
                // Als er al een attachment met dezelfde naam aanwezig. Wordt vervangen.
                map.put(attachment.getName(), attachment);
                
                HistorischeFactuurHelper.replaceInvoiceArchive(historischeFactuur, new ArrayList(map.values()));
                return executeMaintainInvoiceAttachmentsAction(object, historischeFactuur);
            }
        }.setValidationEnabled(true).setDefault(true);
        uploadGrid.add(uploadField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        uploadGrid.add(uploadAction, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        panel.addUIObject(uploadGrid);
        return panel;

    }

    
    /**
     * Builds the table of invoice lines for one invoice from the beans given, with its own editor
     * and maintenance panel. The lines are ordered by line number and downloadable as CSV or PDF.
     * The table is kept in factuurregelsCollectionTable for the exports and the next details call.
     */
    private Panel getFactuurregelsPanel(final HistorieFactuurkop factuur, Collection factuurregelBeans) throws Exception {
        initFactuurregelData(dataObject);
        Panel factuurregelsPanel = new Panel();
        factuurregelsCollectionTable = new BillingCollectionTable(HistorieFactuurregelDataBean.class, factuurregelBeans, 50);
        factuurregelsCollectionTable.setName("historischefactuurregels");
        factuurregelsCollectionTable.setColumnNames(factuurregelOrderedColumnNames);
        factuurregelsCollectionTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultFactuurregelTableSettings);
        factuurregelsCollectionTable.setColumnTypes(factuurregelOrderedFieldTypes);
        factuurregelsCollectionTable.setColumnSortable(factuurregelColumnsSortable);
        factuurregelsCollectionTable.setColumnTooltipCodes(factuurregelOrderedToolTips);
        factuurregelsCollectionTable.setColumnLabels(factuurregelOrderedColumnLabels);
        factuurregelsCollectionTable.setDisplayTransformers(factuurregelDisplayTransFormers);
        factuurregelsCollectionTable.setKeyTransformers(factuurregelKeyTransFormers);
        factuurregelsCollectionTable.orderByColumn("hstRRglNummer");
        factuurregelsCollectionTable.setSortable(true);
        factuurregelsCollectionTable.addDownloadCSVContextAction("historische factuurregels");
        factuurregelsCollectionTable.addDownloadPDFContextAction("historische factuurregels");
        factuurregelsCollectionTable.reload();

        // Editor for the details of one invoice line. allowEdit is always false, so lines are only
        // shown.
        factuurregelEditor = new BillingEditor("historischefactuurregels", HistorieFactuurregelManagerFactory.getInstance(), ScreenHelper.getHistorischeFactuurregelDetailScreenLayout(), HistorieFactuurregelConnector.getInstance(), HistorieFactuurregelValidationManager.getInstance(), factuurregelOrderedFieldKeyMap) {
            private static final long serialVersionUID = -1861544583324635694L;
            private Map keyMap;
            public boolean allowEdit(Object object) throws Exception {
                return false;
            }

            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                    // The header editor's pairs are added after the line editor's own, so the
                    // header's label wins where a key occurs in both. The line layout may also use
                    // the header's extra info keys.
                    keyMap.putAll(factuurEditor.getKeyLabelPairs());
                }
                return keyMap;
            }

            public UIObject getUIObject(String key) throws Exception {
                return super.getUIObject(key);
            }
        };
        factuurregelEditor.setEditable(Boolean.TRUE);
        factuurregelEditor.setAllowedToAddOrEditScreen(true);

        // No search panel and no close action are given, so the lines table has neither.
        factuurregelsMaintenancePanel = new BillingMaintenancePanel(HistorieFactuurregelDataBean.class, "historische-factuurregel", "historische-factuurregels", factuurregelsCollectionTable, null, factuurregelEditor, null) {
            private static final long serialVersionUID = -8934179431953386773L;

            public void handleAction(DataObject object, int action) throws Exception {
                // 6: details tonen; tekstblokregels krijgen een apart venster
                if (action == 6) {
                    HistorieFactuurregelDataBean factuurregelDataBean = (HistorieFactuurregelDataBean)getActiveObject();
                    if (HistorischeFactuurregelHelper.isTekstblokRegel(factuurregelDataBean)) {
                        // Text-block lines are looked up in tekstBlokMap by line number. A missing
                        // entry gives null, which getTekstBlokWindow shows as an empty editor.
                        ArrayList tekstBlok = (ArrayList)tekstBlokMap.get(factuurregelDataBean.getHstRRglNummer());
                        object.addUIObject(getTekstBlokWindow(tekstBlok, "afbeelden-tekstblok"));
                    } else {
                        super.handleAction(object, action);
                    }
                } else {
                    super.handleAction(object, action);
                }
            }

            @Override
            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);
                factuurPanel.removeAllUIObjects();
                if ("main".equals(newScreen)) { //$NON-NLS-1$
                    factuurPanel.addUIObject(factuurMaintenancePanel);
                    replaceScreenHeader("afbeelden-historische-factuur");
                    factuurMaintenancePanel.setModified();
                } else {
                    if ("details".equals(newScreen)) {
                        replaceScreenHeader("afbeelden-historische-factuurregel");
                    }
                    factuurPanel.addUIObject(factuurregelsPanel);
                }
            };
            };

        factuurregelsMaintenancePanel.setEditEnabled(false);
        factuurregelsMaintenancePanel.setCreateEnabled(false);
        factuurregelsMaintenancePanel.setDetailsEnabled(true);
        factuurregelsMaintenancePanel.setDeleteEnabled(false);

        factuurregelsMaintenancePanel.setShowHeaders(false);
        factuurregelsPanel.addUIObject(factuurregelsMaintenancePanel);
        return factuurregelsPanel;
    }

    @Override
    protected String getAdapterName() {
        return "adapter-historic-invoices"; //$NON-NLS-1$
    }

    /**
     * Takes the first row from the selection, with the active row included. At least one row must
     * come back, or get(0) throws IndexOutOfBoundsException.
     */
    private boolean executeAfbeeldenSluittekstAction(DataObject object, BillingODBTable table) throws Exception {
        ArrayList rows = getSelectedTableRowsIncludingActive(table);
        object.addUIObject(getAfbeeldenSluittekstWindow(table, (TableRow)rows.get(0)));
        return true;
     }

    /**
     * The export file name is "facturen " followed by the timestamp from BillingPDFHelper.
     */
    public DataObject pdfFacturen(DataObject dataObject) throws Exception {
        return returnPDF(dataObject, factuurODBTable, "facturen " + BillingPDFHelper.getTimeStampForPDFFile());
    }

    public DataObject csvFacturen(DataObject dataObject) throws Exception {
        return returnCSV(dataObject, factuurODBTable, "facturen " + BillingPDFHelper.getTimeStampForPDFFile());
    }
    
    /**
     * Uses the line table built last. After displayMainScreen has set it to null, this export has
     * no line table to use.
     */
    public DataObject pdfFactuurregels(DataObject dataObject) throws Exception {
        return returnPDF(dataObject, factuurregelsCollectionTable, "factuurregels " + BillingPDFHelper.getTimeStampForPDFFile());
    }

    public DataObject csvFactuurregels(DataObject dataObject) throws Exception {
        return returnCSV(dataObject, factuurregelsCollectionTable, "factuurregels " + BillingPDFHelper.getTimeStampForPDFFile());
    }
    
    /**
     * Shows a text block read-only. A null or empty block leaves the editor empty, and focus is
     * requested so the window opens on the text.
     */
    private UIObject getTekstBlokWindow(ArrayList tekstBlok, String label) throws Exception {
        BillingWindow window = new BillingWindow(label);
        Panel panel = new Panel();
        HTMLEditor tekstblokArea = getNewEmailHTMLEditor();
        tekstblokArea.setDisabled(true);
        if(tekstBlok != null && tekstBlok.size() > 0) {
            tekstblokArea.setValueAsString(HistorischeFactuurHelper.getHistorieTekstblokAsString(tekstBlok));
        }
        panel.addUIObject(tekstblokArea);
        window.add(panel);
        tekstblokArea.requestFocus(true);
        return window;
    }
    
    /**
     * Like the closing-text action, this opens the window for the first selected row; the window's
     * next button calls this method again.
     */
    private boolean executeNAWAction(DataObject object, BillingODBTable table) throws Exception {
        ArrayList rows = getSelectedTableRowsIncludingActive(table);
        object.addUIObject(getNAWWindow(table, (TableRow)rows.get(0)));
        return true;
    }

    private boolean executeFactuuradresAction(DataObject object, BillingODBTable table) throws Exception {
        ArrayList rows = getSelectedTableRowsIncludingActive(table);
        object.addUIObject(getFactuuradresWindow(table, (TableRow)rows.get(0)));
        return true;
    }

    /**
     * Invoices without a selection raise the nothing-selected message. When stationery or a copy
     * image is configured, a print-options window comes first, opened with the copy option
     * unchecked. Otherwise the email window opens at once with both options false.
     */
    final boolean executeMailAction(Action action, DataObject object, HistorieFactuurkop historischeFactuur) throws Exception {
        if (historischeFactuur != null) {
            if (GebruiksgroepHelper.isBriefpapierIngesteld() || GebruiksgroepHelper.isCopyImageSet()) {
                BillingWindow printWindow = getMailWindow(historischeFactuur, this, false);
                object.addUIObject(printWindow);
                return true;
            } else {
                object.addUIObject(getSendInvoiceWindow(historischeFactuur, false, false));
                return true;
            }
        }
        throw new UserMessageException("msg-er-is-niets-geselecteerd");
    }

    /**
     * Shows the goods address (kind G) and shipping address (kind V) of the invoice in tabs, below
     * the invoice header panel. Each tab is added only when its address type is in use for the
     * usage group, so with neither in use the tabbed panel is empty. The context menu only offers
     * this window when at least one type is in use.
     */
    private UIObject getNAWWindow(final BillingODBTable table, final TableRow tableRow) throws Exception {
        final int labelWidth = 130;
        final BillingWindow window = new BillingWindow("naw-gegevens");
        Panel panel = new Panel();

        HistorieFactuurkop factuur = (HistorieFactuurkop)tableRow.getObject();
        panel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));

        // Each query takes the first NAW record whose invoice number equals this invoice's number
        // and whose kind is G, or V on the next line. A missing record gives null, and every field
        // below then shows an empty string.
        HistorieNAW nawG = HistorieNAWManagerFactory.getInstance().getFirstObject(QueryFactory.create("hstFNummer" + "='" + factuur.getHstFNummer() + "' AND " + "hstNSoortVGF" + "='G'")); //$NON-NLS-1$ //$NON-NLS-2$
        HistorieNAW nawV = HistorieNAWManagerFactory.getInstance().getFirstObject(QueryFactory.create("hstFNummer" + "='" + factuur.getHstFNummer() + "' AND " + "hstNSoortVGF" + "='V'")); //$NON-NLS-1$ //$NON-NLS-2$

        // Postcodes are limited to 6 characters and shown in upper case. Name lines allow 35
        // characters. Both tabs use the same field names, so the tabs show fields with matching
        // names.
        Field postCodeG = new Field("nawPostcode").setValue(nawG == null ? "" : nawG.getHstNPostcode()).setLength(6).setMaxLength(6).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        postCodeG.setType("upper");
        Field nawRegel1G = new Field("nawRegel1").setValue(nawG == null ? "" : nawG.getHstNRegel1()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel2G = new Field("nawRegel2").setValue(nawG == null ? "" : nawG.getHstNRegel2()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel3G = new Field("nawRegel3").setValue(nawG == null ? "" : nawG.getHstNRegel3()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel4G = new Field("nawRegel4").setValue(nawG == null ? "" : nawG.getHstNRegel4()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel5G = new Field("nawRegel5").setValue(nawG == null ? "" : nawG.getHstNRegel5()).setLength(35).setMaxLength(35); //$NON-NLS-1$ 
        
        Field postCodeV = new Field("nawPostcode").setValue(nawV == null ? "" : nawV.getHstNPostcode()).setLength(6).setMaxLength(6).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        postCodeV.setType("upper");
        Field nawRegel1V = new Field("nawRegel1").setValue(nawV == null ? "" : nawV.getHstNRegel1()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel2V = new Field("nawRegel2").setValue(nawV == null ? "" : nawV.getHstNRegel2()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel3V = new Field("nawRegel3").setValue(nawV == null ? "" : nawV.getHstNRegel3()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel4V = new Field("nawRegel4").setValue(nawV == null ? "" : nawV.getHstNRegel4()).setLength(35).setMaxLength(35).setLabelWidth(100); //$NON-NLS-1$ //$NON-NLS-2$
        Field nawRegel5V = new Field("nawRegel5").setValue(nawV == null ? "" : nawV.getHstNRegel5()).setLength(35).setMaxLength(35); //$NON-NLS-1$ 

        final TabbedPanel tabbedPanel = new TabbedPanel();
        if(GebruiksgroepHelper.getGoederenAdresTypeInGebruik()) {
            Tab nawGoederenAdresTab = new Tab("goederenadres"); //$NON-NLS-1$
            FieldGroup group = new FieldGroup();
            group.setLabelWidth(labelWidth);
            postCodeG.setValue(nawG == null ? "" : nawG.getHstNPostcode());
            nawRegel1G.setValue(nawG == null ? "" : nawG.getHstNRegel1());
            nawRegel2G.setValue(nawG == null ? "" : nawG.getHstNRegel2());
            nawRegel3G.setValue(nawG == null ? "" : nawG.getHstNRegel3());
            nawRegel4G.setValue(nawG == null ? "" : nawG.getHstNRegel4());
            nawRegel5G.setValue(nawG == null ? "" : nawG.getHstNRegel5());
            
            group.add(postCodeG);
            group.add(nawRegel1G);
            group.add(nawRegel2G);
            group.add(nawRegel3G);
            group.add(nawRegel4G);
            group.add(nawRegel5G);
            nawGoederenAdresTab.addUIObject(group);
            tabbedPanel.add(nawGoederenAdresTab);
        }
        if(GebruiksgroepHelper.getVerzendAdresTypeInGebruik()) {
            Tab nawVerzendAdresTab = new Tab("verzendadres"); //$NON-NLS-1$
            FieldGroup group = new FieldGroup();
            group.setLabelWidth(labelWidth);
            postCodeV.setValue(nawV == null ? "" : nawV.getHstNPostcode());
            nawRegel1V.setValue(nawV == null ? "" : nawV.getHstNRegel1());
            nawRegel2V.setValue(nawV == null ? "" : nawV.getHstNRegel2());
            nawRegel3V.setValue(nawV == null ? "" : nawV.getHstNRegel3());
            nawRegel4V.setValue(nawV == null ? "" : nawV.getHstNRegel4());
            nawRegel5V.setValue(nawV == null ? "" : nawV.getHstNRegel5());
            
            group.add(postCodeV);
            group.add(nawRegel1V);
            group.add(nawRegel2V);
            group.add(nawRegel3V);
            group.add(nawRegel4V);
            group.add(nawRegel5V);
            nawVerzendAdresTab.addUIObject(group);
            tabbedPanel.add(nawVerzendAdresTab);
        }
        FloatBar bar = new FloatBar();
        // The next button follows the same stepping rule as the closing-text window: close,
        // deselect this row, reopen for the first selected row that remains.
        if(table.getSelectedRows().size() > 1) {
            bar.addAction(new Action("next") {
                @Override
                public boolean execute(DataObject object) throws Exception {
                    window.closeWindow(object);
                    tableRow.setSelected(false);
                    return executeNAWAction(object, table);
                }
            }.setIcon("building_go.png"));
        }
        bar.addAction(new BillingCloseWindowAction(window, "close", "cancel.png"));

        panel.addUIObject(tabbedPanel);
        panel.addUIObject(bar);
        window.add(panel);
        return window;
    }

    /**
     * Shows the invoice address, the NAW record of kind F, in disabled fields below the invoice
     * header panel. A missing record leaves every field empty. Field lengths are 35 for the names
     * and street, 9 for the postcode, 25 for the town and 30 for the country.
     */
    private UIObject getFactuuradresWindow(final BillingODBTable table, final TableRow tableRow) throws Exception {
        Panel panel = new Panel();
        panel.setForceBorder(true);
        int labelWidth = 130;
        HistorieFactuurkop factuur = (HistorieFactuurkop)tableRow.getObject();
        panel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));
        
        final BillingWindow window = new BillingWindow("factuur-adres");
        HistorieNAW nawF = HistorieNAWManagerFactory.getInstance().getFirstObject
        (QueryFactory.create("hstFNummer" + "='" + factuur.getHstFNummer() + "' AND " + "hstNSoortVGF" + "='F'")); //$NON-NLS-1$ //$NON-NLS-2$

        Label naam1Label = new Label("naam1");
        Label naam2Label = new Label("naam2");
        Label naam3Label = new Label("naam3");
        Label straatLabel = new Label("straat");
        Label postCodeLabel = new Label("postcode");
        Label woonplaatsLabel = new Label("woonplaats");
        Label landLabel = new Label("land");

        Field naam1 = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNRegel1()).setLength(35).setMaxLength(35).setDisabled(true);
        Field naam2 = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNRegel2()).setLength(35).setMaxLength(35).setDisabled(true);
        Field naam3 = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNRegel3()).setLength(35).setMaxLength(35).setDisabled(true);
        Field straat = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNStraat()).setLength(35).setMaxLength(35).setDisabled(true);
        Field postCode = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNPostcode()).setLength(9).setMaxLength(9).setDisabled(true);
        Field woonplaats = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNWoonplaats()).setLength(25).setMaxLength(25).setDisabled(true);
        Field land = (Field)new Field().setValue(nawF == null ? "" : nawF.getHstNLand()).setLength(30).setMaxLength(30).setDisabled(true);
        final ESPGridLayout grid = new ESPGridLayout();
        
        // Each row pairs a label in column 0 with its field from column 1. Row 4 places postcode
        // and town side by side, with the town label in column 3 and its field in column 4.
        grid.add(naam1Label, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(naam1, 0, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);
        
        grid.add(naam2Label, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(naam2, 1, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);
        
        grid.add(naam3Label, 2, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(naam3, 2, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);
        
        grid.add(straatLabel, 3, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(straat, 3, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);
        
        grid.add(postCodeLabel, 4, 0, 1, 2, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(postCode, 4, 2, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        
        grid.add(woonplaatsLabel, 4, 3, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(woonplaats, 4, 4, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        
        grid.add(landLabel, 5, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
        grid.add(land, 5, 1, 1, 3, ESPGridLayoutConstraints.GRID_FILL_NONE);
        panel.addUIObject(grid);
        
        FloatBar bar = new FloatBar();
        if(table.getSelectedRows().size() > 1) {
            bar.addAction(new Action("next") {
                @Override
                public boolean execute(DataObject object) throws Exception {
                    window.closeWindow(object);
                    tableRow.setSelected(false);
                    return executeFactuuradresAction(object, table);
                }
            }.setIcon("building_go.png"));
        }
        bar.addAction(new BillingCloseWindowAction(window,"close", "cancel.png"));
        panel.addUIObject(bar);
        window.add(panel);
        return window;
    }

    /**
     * Builds a row's menu in a fixed order: the mail item, approval info when the module is
     * licensed and the invoice has a route code, the invoice and attachments, the address items
     * and closing text, and then two document actions when the session flag allows them. An
     * existing menu on the row is reused, and separators divide the groups.
     */
    private void appendFactuurTableRowContextActions(BillingODBTable table, TableRow row) throws Exception {
        final HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)row.getObject();
        ContextMenu menu = row.getContextMenu();
        if (menu == null) {
            menu = new ContextMenu();
            row.setContextMenu(menu);
        }
        if (HistorischeFactuurHelper.isMailVerstuurd(historischeFactuur)) {
            menu.addContextMenuItem(getMailFactuurContextAction(historischeFactuur, true));
        } else {
            menu.addContextMenuItem(getMailFactuurContextAction(historischeFactuur, false));
        }
        if(ApiHelper.isLicensedForACCModule() && HistorischeFactuurHelper.heeftRouteCode(historischeFactuur)) {
            menu.addContextMenuItem(new Separator());
            setContextAction(menu, getTonenAccorderingsInfoContextAction(this, table));
        }
        menu.addContextMenuItem(new Separator());
        menu.addContextMenuItem(getTonenFactuurContextAction(table));
        menu.addContextMenuItem(getBijlagenContextAction(table));
        menu.addContextMenuItem(new Separator());
        // The address item is added only when goods or shipping addresses are in use, matching the
        // tabs getNAWWindow can show.
        if (GebruiksgroepHelper.getGoederenAdresTypeInGebruik() || GebruiksgroepHelper.getVerzendAdresTypeInGebruik()) {
            menu.addContextMenuItem(getNAWgegevensContextAction(table));
        }
        menu.addContextMenuItem(getFactuuradresContextAction(table));
        menu.addContextMenuItem(getAfbeeldenSluittekstContextAction(table));
        menu.addContextMenuItem(new Separator());
        if (BillingConnectionHelper.getFAKSessionBean().isUseOnBase()) {
            // The two document actions differ only in the string passed to the script builder:
            // "Debiteur factuur" for this item and "Debiteur" for the next. The resulting
            // JavaScript instruction is queued for the client.
            ContextAction contextAction = new RowContextAction("folder_image.png", "onbase-dossier-invoice", this, getDefaultAction()) {
                public boolean execute(DataObject object) throws Exception {
                    CommonRow row = (CommonRow)getContextedUIObject();
                    JavaScriptInstructionSet.addInstruction(getShowInvoiceScriptOnBase((HistorieFactuurkop)row.getObject(), "Debiteur factuur"));
                    return true;
                }
            };
            contextAction.setContextTarget(1);
            menu.addContextMenuItem(contextAction);
            
            contextAction = new RowContextAction("folder_image.png", "onbase-dossier-relation", this, getDefaultAction()) {
                public boolean execute(DataObject object) throws Exception {
                    CommonRow row = (CommonRow)getContextedUIObject();
                    JavaScriptInstructionSet.addInstruction(getShowInvoiceScriptOnBase((HistorieFactuurkop)row.getObject(), "Debiteur"));
                    return true;
                }
            };
            contextAction.setContextTarget(1);
            menu.addContextMenuItem(contextAction);
        }
    }

    /**
     * The mailed flag only chooses the item's label. execute takes the invoice from the row the
     * menu was opened on, not from the captured parameter.
     */
    private ContextAction getMailFactuurContextAction(final HistorieFactuurkop historischeFactuur, final boolean mailed) throws Exception {
        ContextAction contextAction = new RowContextAction("email.png", mailed ? "resend-invoice" : "send-invoice-email") {
            @Override
            public boolean execute(DataObject object) throws Exception {
                CommonRow row = (CommonRow)getContextedUIObject();
                return executeMailAction(this, object, (HistorieFactuurkop)row.getObject());
            }
        };
        contextAction.setContextTarget(1);
        return contextAction;
    }

    /**
     * Builds a bordered panel of read-only fields with the original concept number, the final
     * invoice number and a relation number. The relation number is built by
     * AlignDimensionsHelper.opmakenDimensie from the stamkode and the debtor number.
     */
    private Panel getInvoiceAttachmentsHeaderPanel(HistorieFactuurkop historischeFactuur) throws Exception {
        Panel panel = new Panel();
        panel.setForceBorder(true);
        Field oorspronkelijkFactuurNummerField = new Field((FieldMeta)HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFOorsprConceptnr")); 
        oorspronkelijkFactuurNummerField.setValue(String.valueOf(historischeFactuur.getHstFOorsprConceptnr()));
        oorspronkelijkFactuurNummerField.setReadonly(true);

        Field definitiefFactuurNummerField = new Field((FieldMeta)HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFNummer")); 
        definitiefFactuurNummerField.setValue(String.valueOf(historischeFactuur.getHstFNummer()));
        definitiefFactuurNummerField.setReadonly(true);
        panel.addUIObject(oorspronkelijkFactuurNummerField);
        panel.addUIObject(definitiefFactuurNummerField);
        
        InputComponent relatienummerField = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
        relatienummerField.setValueAsString(AlignDimensionsHelper.opmakenDimensie(historischeFactuur.getHstFStamkode(), historischeFactuur.getHstFDebiteurnummer()));
        relatienummerField.setReadonly(true);
        panel.addUIObject(relatienummerField);
        return panel;
    }

    /**
     * The menu item opens the goods and shipping address window for the first selected row.
     */
    private ContextAction getNAWgegevensContextAction(final BillingODBTable table) throws Exception {
        ContextAction contextAction = new RowContextAction("house.png", "show-company-address-data", this, getDefaultAction()) {
            private static final long serialVersionUID = -1588563369969357471L;

            @Override
            public boolean execute(DataObject object) throws Exception {
                return executeNAWAction(object, table);
            }
        };
        contextAction.setContextTarget(1);
        return contextAction;
    }

    /**
     * The menu item opens the invoice address window for the first selected row.
     */
    private ContextAction getFactuuradresContextAction(final BillingODBTable table) throws Exception {
        ContextAction contextAction = new RowContextAction("house.png", "show-invoice-address-data", this, getDefaultAction()) {
            private static final long serialVersionUID = -1588563369969357471L;

            @Override
            public boolean execute(DataObject object) throws Exception {
                return executeFactuuradresAction(object, table);
            }
        };
        contextAction.setContextTarget(1);
        return contextAction;
    }

    /**
     * The menu item opens the closing-text window for the first selected row.
     */
    private ContextAction getAfbeeldenSluittekstContextAction(final BillingODBTable table) throws Exception {
        ContextAction contextAction = new RowContextAction("page_white_put.png", "show-invoice-closingtext", this, getDefaultAction()) {
            private static final long serialVersionUID = 8243723440433188624L;

            @Override
            public boolean execute(DataObject object) throws Exception {
                return executeAfbeeldenSluittekstAction(object, table);
            }
        };
        contextAction.setContextTarget(1);
        return contextAction;
    }


    /**
     * Nothing is released when the adapter closes.
     */
    @Override
    public void close() throws Exception {
    }

    /**
     * Asks how the invoice is to be printed before mailing: with or without stationery through a
     * radio group, and optionally as a copy. The window title depends on whether the invoice was
     * mailed before.
     */
    protected BillingWindow getMailWindow(final HistorieFactuurkop factuur, Adapter adapter, boolean useCopyImage) throws Exception {
        boolean mailed = HistorischeFactuurHelper.isMailVerstuurd(factuur);
        BillingWindow printWindow = new BillingWindow(mailed ? "resend-invoice" : "send-invoice-email");

        final RadioGroup briefpapierRadioGroup = new RadioGroup("printwijze");
        BillingCheckBox printAsCopy = new BillingCheckBox("pdf-use-copyimage");
        printAsCopy.setValue(useCopyImage);
        printWindow.add(getPrintOrMailPanel(briefpapierRadioGroup, printAsCopy, adapter));
        FloatBar bar = new FloatBar();
        Action okAction = new Action("OK") {
            @Override
            public boolean execute(DataObject object) throws Exception {
                // Stationery is used only when the radio group returns exactly this value. The
                // stationery of the session's usage group is then checked through
                // BriefpapierHelper before the email window opens.
                boolean includeWritingPaper = "pdf-print-with-writingpaper".equals(briefpapierRadioGroup.getSelectedValue());
                if(includeWritingPaper) {
                    BriefpapierHelper.checkAndPromptIfNotExists(GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()));
                }
                printWindow.closeWindow(object);
                object.addUIObject(getSendInvoiceWindow(factuur, includeWritingPaper, printAsCopy.getValueAsBoolean()));
                return true;
            }
        }.setIcon("tick.png");
        bar.addAction(okAction);
        bar.addAction(new BillingCloseWindowAction(printWindow));
        printWindow.add(bar);
        return printWindow;
    }

    /**
     * Opens an email window filled from the invoice: the sender address from the helper,
     * recipients, subject, the group's mail template as body, and the archived invoice files as
     * attachments. Cc and bcc are switched on only when the address is not blank, so an address of
     * spaces counts as absent.
     */
    protected Window getSendInvoiceWindow(final HistorieFactuurkop historischeFactuur, boolean includeWritingPaper, boolean printAsCopy) throws Exception {
        String fromAddress = HistorischeFactuurHelper.getEmailFromAddress(historischeFactuur);
        String toAddress = historischeFactuur.getEFEmailAdresA();
        String ccAddress = historischeFactuur.getEFEmailAdresCcA();
        String bccAddress = historischeFactuur.getEFEmailAdresBccA();
        boolean cc = (ccAddress != null && ccAddress.trim().length() > 0);
        boolean bcc = (bccAddress != null && bccAddress.trim().length() > 0);
        String subject = HistorischeFactuurHelper.getMailSubject(historischeFactuur);
        String body = GebruiksgroepHelper.getMailTemplate();
        ArrayList<Attachment> attachmentsList = HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(historischeFactuur.getHstFNummer(), printAsCopy, includeWritingPaper);
        
        DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(historischeFactuur);
        // Only for send codes X1 and P1, an XML attachment is built from the administration and
        // invoice numbers. The list is created when the archive returned none, so the XML is still
        // attached.
        if ("X1".equals(dcGegevens.getCodeVerzenden()) || "P1".equals(dcGegevens.getCodeVerzenden())) {
            BillingXMLHelper xmlHelper = new BillingXMLHelper();
            byte[] xml = xmlHelper.getXMLAsByteArray(historischeFactuur.getAdmAdministratieNummer(), historischeFactuur.getHstFNummer());
            if (attachmentsList == null) {
                attachmentsList = new ArrayList<>(1);
            }
            attachmentsList.add(new Attachment(HistorischeFactuurHelper.getFactuurArchiefNaam(historischeFactuur.getHstFNummer(), ".xml"), "text/xml", xml));
        }

        // A null attachment list becomes an empty array, because the window expects an array.
        EmailWindow emailWindow = new EmailWindow(fromAddress, toAddress, cc, ccAddress, bcc, bccAddress, subject, attachmentsList == null ? new Attachment[0] : (Attachment[])attachmentsList.toArray(new Attachment[attachmentsList.size()]), body) {
            private static final long serialVersionUID = -98628659269638027L;
            // After sending, the invoice records the address actually used, which the user may
            // have changed, along with flag J and the send time and date. A mail history entry is
            // created, and the table page is reloaded so the mail icon column shows the new state.
            // The time comes from one clock reading and the date from a separate Calendar reading.
            public void postSendEmail() throws Exception {
                super.postSendEmail();
                long timestamp = System.currentTimeMillis();
                historischeFactuur.setEFEmailAdresA(getToAddressField().getValue());
                historischeFactuur.setEFEMailVerstJNA("J");
                historischeFactuur.setEFTijdEMailVerstA(new Time(timestamp));
                Calendar cal = Calendar.getInstance();
                historischeFactuur.setEFDatumEMailVerstA(cal.getTime());
                MailHistoryHelper.createMailHistoryEntry(historischeFactuur, fromAddress, subject, getUrgentCheckBox().getValueAsBoolean(), timestamp, getMailBodyUIObject().getValue());
                factuurODBTable.reloadPage();
            }
        };
        return emailWindow;
    }

    /**
     * Orders the header names for the locale and then derives every index-aligned array the table
     * needs. hstFNummer is typed decimal. Three icon columns get an empty label, and several
     * columns get plain label keys. Amounts, dates and times, and the two J/N flags get matching
     * display transformers. Each setLabels, setToolTips and setTransformer call passes the earlier
     * array back in, so the changes add up.
     */
    protected void initFactuurData(DataObject object) throws Exception {
        factuurOrderedFieldKeyMap = getOrderedSet(factuurFieldKeySet, object.getLocale());
        factuurOrderedColumnNames = getOrderedArray(factuurColumnNames, object.getLocale());
        factuurOrderedSearchNames = getOrderedArray(factuurSearchNames, object.getLocale());
        factuurOrderedSearchInputComponents = getInputComponentsForSearchPanel(HistorieFactuurkop.class, factuurOrderedSearchNames, object.getLocale());
        factuurColumnsSortable = getColumnsSortable(factuurOrderedColumnNames, nonSortableFactuurColumnNames, false);
        factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[]{"hstFNummer"}, "decimal");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"hstFStamkode", "eFEMailVerstJNA", "hstFIndicatieBijlage"}, ""); //$NON-NLS-1$
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"hstFGebruiksgroepAtr"}, "gebruiksgroep"); //$NON-NLS-1$
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timGebruiker"}, "gebruiker"); //$NON-NLS-1$
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timDatum"}, "datum"); //$NON-NLS-1$
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timTijd"}, "tijd"); //$NON-NLS-1$
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timWerkstation"}, "werkstation"); //$NON-NLS-1$
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, 
                new String[]{"hstFStamkode"}, "hstFStamkode"); //$NON-NLS-1$
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, 
                new String[]{"hstFIndicatieBijlage"}, "hstFIndicatieBijlage"); //$NON-NLS-1$
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"hstFTotaalFaktuurBedr", "hstFBedrag", "hstFBedragGRekening", "hstFFinMutBedrag", "hstFGoederenBedrag"},  new  AmountTransFormer());
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"hstFDatum", "hstFKoersdatum", "hstFVervalDatum", "eFTijdEMailVerstA", "timDatum", "timTijd"},  new  DateAndTimeTransformer());
        // The mail-sent and attachment flags are shown as an image transformer's output, the email
        // and attach icons, instead of text.
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"eFEMailVerstJNA"}, new ImageTransFormer("mail-sent", "email.png"));
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[] {"hstFIndicatieBijlage"}, new ImageTransFormer("hstFIndicatieBijlage", "attach.png"));
    }

    /**
     * The same preparation for the line table. It has no search names, and its only tooltips are
     * what setToolTips would add, which is nothing here. The line number is typed decimal and
     * labelled "regel".
     */
    protected void initFactuurregelData(DataObject object) {
        factuurregelOrderedFieldKeyMap = getOrderedSet(factuurregelFieldKeySet, object.getLocale());
        factuurregelOrderedColumnNames = getOrderedArray(factuurregelColumnNames, object.getLocale());
        factuurregelColumnsSortable = getColumnsSortable(factuurregelOrderedColumnNames, nonSortableFactuurregelColumnNames, false);
        factuurregelOrderedFieldTypes = setFieldTypes(factuurregelOrderedColumnNames, factuurregelOrderedFieldTypes, new String[]{"hstRRglNummer"}, "decimal");
        factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[]{"hstRRglNummer"}, "regel"); //$NON-NLS-1$

        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] {"hstRBedrag", "hstRBerekendBedrag"},  new  AmountTransFormer());
        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers, new String[] {"hstRDatum"},  new  DateAndTimeTransformer());
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] {"hstRRglNummer"},  new  StringToNumberKeyTransformer());
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers, new String[] {"hstRBedrag"},  new  AmountKeyTransformer());
    }

    /**
     * Collects from each manager's attribute metadata the FieldMeta names that are not in the
     * matching exclude set. The header set is copied into both the search and the column arrays.
     * Both sets are also registered with their connectors. Set iteration order is arbitrary, which
     * is why the init methods reorder the arrays before use.
     */
    private void fillKeyMaps(DataObject object) throws Exception {
        AttributeMeta[] meta = HistorieFactuurkopManagerFactory.getInstance().getAttributes();
        for (int i = 0; i < meta.length; i++) {
            if (meta[i] instanceof FieldMeta && !KeySetExcludeSpecificHelper.getHistorischeFactuurExcludeKeySet().contains(meta[i].getName())) {
                factuurFieldKeySet.add(meta[i].getName());
            }
        }
        factuurSearchNames = (String[])factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
        factuurColumnNames = (String[])factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);

        meta = HistorieFactuurregelManagerFactory.getInstance().getAttributes();
        for (int i = 0; i < meta.length; i++) {
            if (meta[i] instanceof FieldMeta && !KeySetExcludeSpecificHelper.getHistorischeFactuurregelExcludeKeySet().contains(meta[i].getName())) {
                factuurregelFieldKeySet.add(meta[i].getName());
            }
        }
        factuurregelColumnNames = (String[])factuurregelFieldKeySet.toArray(new String[factuurregelFieldKeySet.size()]);
        HistorieFactuurkopConnector.setUsedFieldKeys(factuurFieldKeySet);
        HistorieFactuurregelConnector.setUsedFieldKeys(factuurregelFieldKeySet);
    }
}
