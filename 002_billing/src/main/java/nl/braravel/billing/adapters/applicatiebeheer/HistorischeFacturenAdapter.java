/*
 * Shows the invoice history of one chosen administration in the billing UI, read-only apart from
 * deleting invoices. main first shows an administration picker. Choosing a row logs in to that
 * administration and builds a filtered invoice table with a maintenance panel and a detail editor.
 * The detail screen adds the mail status, a mail history panel and a nested table of invoice
 * lines, and swaps itself in and out of the shared factuurPanel. Column names, labels, types and
 * transformers are built by fillKeyMaps and then initFactuurData or initFactuurregelData, so those
 * must run before the tables are configured.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.HistorieFactuurkopConnector;
import nl.braravel.billing.connectors.HistorieFactuurregelConnector;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurregelHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.keytransformers.AmountKeyTransformer;
import nl.braravel.billing.keytransformers.BillingKeyedTransformer;
import nl.braravel.billing.keytransformers.StringToNumberKeyTransformer;
import nl.braravel.billing.uiobjects.BillingCancelAction;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.LoginHelper;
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
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.mail.Attachment;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.persistence.Manager;

/**
 * Adapter voor het afbeelden van historische facturen uit een administratie.
 */

public class HistorischeFacturenAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {

    /**
     * Key that the detail layout uses for the mail history panel, resolved in the invoice editor's
     * getUIObject.
     */
    private static final String MAIL_HISTORY = "mail-history";
    private static final long serialVersionUID = 1L;

    /**
     * Built-in settings for the invoice table as pipe-separated key=value pairs: column name and
     * number pairs, tableWidth and tableHeight, a semicolon-separated columnsToDisplay list of the
     * nine columns shown at first, and sortedColumn with desc.
     */
    private static final String defaultFactuurTableSettings = "selectColumn=22|hstFAktiviteit=90|hstFPrestatie=90|hstFBtwSoort=10|hstFCMSPRSHoofdproj=140|hstFCMSPRSMedewerker=80|hstFCMSPRSSubproj=140|hstFCMSPRSWerksoort=80|hstFKorrektiekodeDC=10|hstFBankVolgnrIncas=20|hstFBankkode=40|hstFBedragInclBtwJn=10|hstFBetalingskortPct=50|hstFIndicatieBijlage=20|hstFBlokkeerAanmaning=10|hstFBlokkeerAutoBet=10|hstFBoekjaar=40|hstFBurgerservicenr=90|hstFOorsprConceptnr=90|hstFDatum=90|hstFDebiteurnaam=198|hstFDebiteurnummer=90|eFEMailVerstJNA=21|eFDatumEMailVerstA=80|eFEmailAdresA=240|hstFElectrVerstuurd=10|hstFFactuurcode=50|hstFFaktuurKortingOpg=170|hstFFaktuurkortingToer=60|hstFFaktuurkortPct=50|hstFNummer=82|eFFactuurTypeA=20|hstFFaktPerc2GRek=50|hstFGebruiksgroepAtr=99|hstFKoersdatum=70|hstFKostendrager=90|hstFKostenplaats=90|hstFKrediettermijn=30|hstFMandaatID=240|hstFMethodeVerstuurd=10|hstFReferentieOmschr=218|hstFPeriode=20|hstFPeriodekode=60|hstFPostcode=90|hstFRedeCrediteren=30|hstFRekening=90|hstFRunnummer=50|hstFStamkode=20|timDatum=84|timGebruiker=100|timTijd=60|timWerkstation=100|hstFToerBetalingskort=60|hstFTotaalFaktuurBedr=127|hstFValuta=61|hstFVervalDatum=70|hstFVerzamelfaktuurJN=10|hstFVerzendomschrijving=240|tableWidth=980|tableHeight=339|columnsToDisplay=hstFGebruiksgroepAtr;hstFNummer;hstFStamkode;hstFDebiteurnummer;timDatum;hstFDebiteurnaam;hstFReferentieOmschr;hstFTotaalFaktuurBedr;hstFIndicatieBijlage|sortedColumn=hstFTotaalFaktuurBedr|desc=false";
    /**
     * Same format for the invoice line table; its columnsToDisplay shows line number, line type,
     * both descriptions and the calculated amount.
     */
    private static final String defaultFactuurregelTableSettings = "hstRBTWBedrag=120|hstRBTWPercentageAtr=120|hstRBTWToerekening=120|hstRKorrektiekodeDC=120|hstRGRekeningJN=120|hstRAantal=120|hstRAantalDecAantal=120|admAdministratieNummer=120|hstRAfwAdministratie=120|hstRAfwBoekjaar=120|hstRAfwPeriode=120|hstRArtikelnummer=120|hstRBedrag=120|hstRBerekendBedrag=120|hstRBoekjaarTot=120|hstRDatum=120|hstRDossiernummer=120|hstREenheid=120|hstFNummer=120|hstRHoofdproject=120|hstRIndividueel1=120|hstRIndividueel2=120|hstRIndividueel3=120|hstRIndividueel4=120|hstRIndividueel5=120|hstRKortBerWijze=120|hstRKortingspercentage=120|hstRKostendrager=120|hstRKostenplaats=120|hstRMedewerker=120|hstRMutatieIndiv3=120|hstRMutatieIndiv4=120|hstRMutatieIndiv5=120|hstRMutatieIndiv6=120|hstRMutatieIndiv7=120|hstRMutatieIndiv8=120|hstROmschrijving1=332|hstROmschrijving2=333|hstROmschrijvingKopp=120|hstRPeriodeTot=120|hstRPeriodeverdeling=120|hstRPrijs=120|hstRPrijsPer=120|hstRRekening=120|hstRRglNummer=71|hstRSoortRegel=67|hstRAktiviteit=120|hstRPrestatie=120|hstRStatistiek3=120|hstRSubproject=120|hstRTekstregelJN=120|hstRTermijnkodeAtr=120|hstRToerekeningKorting=120|hstRWerksoort=120|tableWidth=977|tableHeight=115|columnsToDisplay=hstRRglNummer;hstRSoortRegel;hstROmschrijving1;hstROmschrijving2;hstRBerekendBedrag";

    /**
     * Verzameling van de fieldKeys van de historische factuurkop
     */
    private Set factuurFieldKeySet = new HashSet();
    /**
     * Search input components keyed by column, rebuilt by initFactuurData for the current locale
     * and handed to the invoice table.
     */
    private HashMap factuurOrderedSearchInputComponents = new HashMap();
    /**
     * Column and search names come from the unordered field key set in fillKeyMaps and are only
     * put in order per locale by initFactuurData.
     */
    private String[] factuurColumnNames;
    private String[] factuurSearchNames;
    /**
     * Stays empty here, so getColumnsSortable receives no names to exclude.
     */
    private Set nonSortableFactuurColumnNames = new HashSet();

    /**
     * Locale-ordered copy of factuurFieldKeySet, passed to the invoice editor as its field keys.
     */
    private Set factuurOrderedFieldKeyMap;
    private String[] factuurOrderedColumnNames;
    private String[] factuurOrderedSearchNames;
    private String[] factuurOrderedFieldTypes;
    private String[] factuurOrderedColumnLabels;
    private String[] factuurOrderedToolTips;
    /**
     * The factuurOrdered arrays are parallel and follow factuurOrderedColumnNames index by index,
     * so they must be rebuilt together whenever the column order changes.
     */
    private boolean[] factuurColumnsSortable;
    private Transformer[] factuurDisplayTransFormers;

    /**
     * Field keys of the invoice lines, filled by fillKeyMaps with the same exclusion rule as the
     * invoice header keys.
     */
    private Set factuurregelFieldKeySet = new HashSet();
    private String[] factuurregelColumnNames;
    private Set nonSortableFactuurregelColumnNames = new HashSet();

    /**
     * Locale-ordered line field keys for the line editor, together with arrays that follow
     * factuurregelOrderedColumnNames index by index.
     */
    private Set factuurregelOrderedFieldKeyMap;
    private String[] factuurregelOrderedColumnNames;
    private String[] factuurregelOrderedSearchNames;
    private String[] factuurregelOrderedFieldTypes;
    private String[] factuurregelOrderedToolTips;
    private String[] factuurregelOrderedColumnLabels;
    private boolean[] factuurregelColumnsSortable;
    private Transformer[] factuurregelDisplayTransFormers;
    /**
     * Key transformers for the line table, kept apart from the display transformers and set only
     * for line number and amount.
     */
    private Transformer[] factuurregelKeyTransFormers;

    /**
     * Container whose single child is switched between the invoice maintenance panel and the lines
     * panel of the invoice being shown.
     */
    private Panel factuurPanel;
    private BillingMaintenancePanel factuurMaintenancePanel;
    private BillingMaintenancePanel factuurregelsMaintenancePanel;
    private BillingODBTable factuurODBTable;
    private BillingEditor factuurEditor;
    private BillingEditor factuurregelEditor;
    /**
     * Line table of the invoice shown in details; reset to null when the main screen is shown
     * again and used by the line PDF and CSV exports.
     */
    private BillingCollectionTable factuurregelsCollectionTable;

    /**
     * Text blocks of the invoice shown in details, keyed by line number; set in the detail screen
     * and read when details of a text block line are asked for.
     */
    private HashMap tekstBlokMap;
    /**
     * Panel that main adds to the screen: the administration picker while it is null or after the
     * cancel action, otherwise the invoice panel.
     */
    protected Panel activePanel;
    protected Panel detailsFactuurPanel;
    protected BillingCollectionTable mailHistorytable;

    private static final String LBL_MAILINFO_DATE_TIME = "lbl-mailinfo-date-time";
    private static final String LBL_PUBLISHINFO_DATE_TIME = "lbl-publishinfo-date-time";
    private static final String LBL_DOWNLOADINFO_DATE_TIME = "lbl-downloadinfo-date-time";
    private static final String RECREATE_INVOICE_PDF_PANEL = "recreate-invoice-pdf-panel";
    private static final String UPLOAD_ATTACHMENT_PANEL = "upload-attachment-panel";
    /**
     * Number of the chosen administration; it also fills the table filter, so it must be set
     * before getFacturenPanel runs.
     */
    private String administratie = "";

    public HistorischeFacturenAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    public DataObject main(DataObject dataObject) throws Exception {
        // The screen is cleared first so only the current panel remains; on the first call the
        // administration picker is created and kept for later calls.
        clearScreen(true, false);

        if (activePanel == null) {
            activePanel = getAdministratiePanel();
        }
        dataObject.addUIObject(activePanel);
        return dataObject;
    }

    private Panel getAdministratiePanel() throws Exception {
        Action action = new Action() {
            public boolean execute(DataObject object) throws Exception {
                // Order matters: the number is read from the clicked row, the API login and
                // session bean are pointed at it, and only then is the invoice panel built,
                // because that panel's table filter embeds this number.
                administratie = ((Administratie) CommonTable.getClickedTableRowObject(object)).getAdmAdministratieNummer();
                //Inloggen op de gekozen administratie
                ApiHelper.loginAdministratie(administratie);
                //Zet de administratie in de sessionbean
                BillingConnectionHelper.getFAKSessionBean().setAdministratieCode(administratie);
                activePanel = getFacturenPanel();
                // Returning false leaves it to the surrounding framework to redraw; the next main
                // call shows the new activePanel.
                return false;
            }
        };

        Panel panel = getSelecteerAdministratiePanel(action);
        return panel;
    }

    /**
     * Builds a small named grid with an information icon and an empty label, with column widths 20
     * and 600; setMailInfo later finds it by name and fills the label.
     */
    private ESPGridLayout getInfoESPGridLayout(String name) throws Exception {
        ESPGridLayout layout = new ESPGridLayout();
        layout.setColumnWidths(new short[]{20, 600});

        layout.setName(name);
        Label label = new Label("");
        Image image = new Image("", "information.png");
        layout.add(image, 0, 0);
        layout.add(label, 0, 1);
        return layout;
    }

    private Panel getFacturenPanel() throws Exception {
        // Key sets must be filled before initFactuurData, which orders and decorates the column
        // names that fillKeyMaps derives from them.
        fillKeyMaps();
        initFactuurData(dataObject);
        factuurPanel = new Panel();
        Manager historieFactuurManager = HistorieFactuurkopManagerFactory.getInstance();
        // Each created row gets the extra invoice context actions through
        // appendFactuurTableRowContextActions.
        factuurODBTable = new BillingODBTable(historieFactuurManager) {
            protected void postprocesCreatedRow(TableRow row) throws Exception {
                HistorischeFacturenAdapter.this.appendFactuurTableRowContextActions(this, row);
            }
        };

        factuurODBTable.setName("historischefacturen");
        factuurODBTable.setColumnNames(factuurOrderedColumnNames);
        factuurODBTable.setDefaultSettings(defaultFactuurTableSettings);
        factuurODBTable.setColumnTypes(factuurOrderedFieldTypes);
        factuurODBTable.setColumnLabels(factuurOrderedColumnLabels);
        factuurODBTable.setColumnTooltipCodes(factuurOrderedToolTips);
        factuurODBTable.setColumnSortable(factuurColumnsSortable);
        // Rows are ordered by invoice number, highest first.
        factuurODBTable.orderByColumn("hstFNummer");
        factuurODBTable.setDescending(true);
        factuurODBTable.setDisplayTransformers(factuurDisplayTransFormers);
        factuurODBTable.setSortable(true);
        factuurODBTable.setMultipleSelectable();
        factuurODBTable.setInputComponents(factuurOrderedSearchInputComponents);
        factuurODBTable.addDownloadCSVContextAction("historische facturen");
        factuurODBTable.addDownloadPDFContextAction("historische facturen");
        // Limits the rows to the chosen administration, for example administratie "12" gives the
        // filter admAdministratieNummer='12'.
        factuurODBTable.setFilter("admAdministratieNummer='" + administratie + "'", null);

        // Not passed on anywhere in this method.
        HashMap disableddetailButtons = new HashMap();
        factuurEditor = new BillingEditor("historischefacturen", HistorieFactuurkopManagerFactory.getInstance(),
                ScreenHelper.getHistorischeFactuurDetailScreenLayout(),
                HistorieFactuurkopConnector.getInstance(),
                HistorieFactuurkopValidationManager.getInstance(), factuurOrderedFieldKeyMap) {
            private static final long serialVersionUID = -1120794582377633844L;
            // Cached on first use, so the super key labels and the three info keys are merged once
            // per editor.
            private Map keyMap;
            // Number of the invoice whose details are shown; set in getDetailsScreen and read by
            // getMailHistoryPanel, so details must be built before the mail history panel is asked
            // for.
            private String factuurNummer;

            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                    // The three info keys get empty labels so the detail layout can place them;
                    // their content comes from getUIObject and setMailInfo.
                    keyMap.put(LBL_MAILINFO_DATE_TIME, "");
                    keyMap.put(LBL_PUBLISHINFO_DATE_TIME, "");
                    keyMap.put(LBL_DOWNLOADINFO_DATE_TIME, "");
                }
                return keyMap;
            }


            // Layout keys that are not among the three info labels or the mail history fall
            // through to the standard editor lookup.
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
                }
                return super.getUIObject(key);
            }

            private UIObject getMailHistoryPanel() throws Exception {
                Panel panel = new Panel();
                panel.setName(MAIL_HISTORY);

                // Also stored in the adapter field mailHistorytable, so each new details view
                // replaces it.
                mailHistorytable = HistorischeFactuurHelper.getMailHistoryTable(factuurNummer);
                panel.addUIObject(mailHistorytable);
                return panel;
            }

            // Builds the detail screen of one invoice header and wraps it together with that
            // invoice's line panel in detailsFactuurPanel.
            public UIObject getDetailsScreen(Object object) throws Exception {
                HistorieFactuurkop factuur = (HistorieFactuurkop) object;
                // Must be set before super.getDetailsScreen, which may ask getUIObject for the
                // mail history panel that reads this number.
                factuurNummer = factuur.getHstFNummer();
                VariableScreen screen = (VariableScreen) super.getDetailsScreen(object);
                detailsFactuurPanel = new Panel();
                detailsFactuurPanel.addUIObject(screen);
                setMailInfo(screen, factuur);

                //ophalen van alle historische factuurregels tbv tabel visu en export
                detailsFactuurPanel.addUIObject(HistorischeFacturenAdapter.this.getFactuurregelsPanel(factuur,
                        HistorischeFactuurHelper.getHistorischeFactuurregelsAsBeans(factuurregelsCollectionTable, factuur)));

                // Text blocks are stored per line number for the line panel's details handling.
                tekstBlokMap = HistorischeFactuurHelper.getTekstblokMap(factuur);
                return detailsFactuurPanel;
            }

            private void setMailInfo(VariableScreen screen, HistorieFactuurkop factuur) throws Exception {
                // Searched by name through the whole detail screen; when the layout has no mail
                // info block, nothing happens.
                ESPGridLayout mailInfo = ((ESPGridLayout) screen.getUIOBjectByName(ESPGridLayout.class, LBL_MAILINFO_DATE_TIME, true));

                if (mailInfo != null) {

                    // The info grid holds exactly one Label, built in getInfoESPGridLayout, so
                    // index 0 is that label.
                    Label mailInfoLabel = (Label) mailInfo.getUIObjects(Label.class, true).get(0);
                    // "J" gives a translated sentence with address, date and time, in the form
                    // mail-sent-to address on date at time.; "N" gives the not-sent text, and any
                    // other value leaves the label empty.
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
        // With edit disabled on the maintenance panel below, the editor is reached only through
        // details.
        factuurEditor.setEditable(Boolean.TRUE);
        factuurEditor.setAllowedToAddOrEditScreen(true);

        // Search fields use the locale-ordered search names; the default BillingKeyedTransformer
        // converts what the user types.
        CommonTable.SearchPanel searchPanel = factuurODBTable.createSearchWithFilterPanel(factuurOrderedSearchNames, true);
        searchPanel.setDefaultInputTransformer(new BillingKeyedTransformer());

        factuurMaintenancePanel = new BillingMaintenancePanel(HistorieFactuurkop.class, "historische-factuur",
                "historische-facturen", factuurODBTable, searchPanel, factuurEditor, getCloseAction()) {
            private static final long serialVersionUID = 546930770667800407L;

            @Override
            protected void displayMainScreen() throws Exception {
                super.displayMainScreen();
                // Returning to the list drops the line table of the last viewed invoice, so the
                // next details view starts without it.
                factuurregelsCollectionTable = null;
                replaceScreenHeader("onderhouden-historische-facturen");
            }

            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);
                if ("details".equals(newScreen)) {
                    replaceScreenHeader("afbeelden-historische-factuur");
                }
            }

            // Rebuilds the details bar for the active invoice: email send and resend actions are
            // taken out, and a PDF download action for just this invoice is added.
            protected FloatBar getDetailsBar() throws Exception {

                final HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) getActiveObject();
                FloatBar bar = super.getDetailsBar();
                Action sendAction = (Action) bar.getUIOBjectByName(Action.class, "send-invoice-email");
                Action resendAction = (Action) bar.getUIOBjectByName(Action.class, "resend-invoice");

                if (sendAction != null) {
                    bar.removeAction("send-invoice-email");
                }
                if (resendAction != null) {
                    bar.removeAction("resend-invoice");
                }

                // Only added when absent, so rebuilding the bar several times does not give
                // duplicate buttons.
                if ((bar.getUIOBjectByName(Action.class, "show-invoice-pdf")) == null) {

                    bar.addAction(new Action("show-invoice-pdf", HistorischeFacturenAdapter.this, "downloadInvoices") {
                        public boolean executeNow(DataObject object) throws Exception {
                            // Stores the one invoice under table-rows before downloadInvoices, the
                            // same key the main bar and the row context action fill.
                            putObject("table-rows", new Object[]
                                    {historischeFactuur});
                            downloadInvoices(object);
                            return false;
                        }
                    }.setIcon("page_white_acrobat.png").setIsDownloadAction(true));
                }

                return bar;
            }
        };
        factuurMaintenancePanel.setDetailsEnabled(true);
        factuurMaintenancePanel.setCreateEnabled(false);
        factuurMaintenancePanel.setEditEnabled(false);
        // Delete is the only change allowed on history invoices; create and edit are off.
        factuurMaintenancePanel.setDeleteEnabled(true);

        factuurMaintenancePanel.addActionForMainButtonBar(new Action("show-invoice-pdf", this, "downloadInvoices") {
            public boolean executeNow(DataObject object) throws Exception {
                // Downloads the PDFs of all selected invoices, with the active one included, by
                // storing them under table-rows.
                ArrayList selectedObjects = getSelectedObjectsIncludingActive(factuurODBTable);
                putObject("table-rows", selectedObjects.toArray());
                downloadInvoices(object);
                return false;
            }
        }.setIcon("page_white_acrobat.png").setIsDownloadAction(true));

        factuurMaintenancePanel.addActionForMainButtonBar(new Action("refresh", HistorischeFacturenAdapter.class, "reload") {
            public boolean executeNow(DataObject object) throws Exception {
                return false;
            }
        }.setIcon("arrow_refresh.png"));

        factuurMaintenancePanel.addActionForMainButtonBar(new BillingCancelAction(this) {
            public boolean execute(DataObject object) throws Exception {
                // Dropping activePanel makes the next main call show the administration picker
                // again.
                activePanel = null;
                return false;
            }
        });

        factuurMaintenancePanel.setShowHeaders(false);
        factuurPanel.addUIObject(factuurMaintenancePanel);
        return factuurPanel;
    }

    /**
     * Opens a window listing the attachments of one invoice, with an add action for uploading
     * more; earlier windows on the screen are removed first so only one is open.
     */
    private boolean executeMaintainInvoiceAttachmentsAction(DataObject object, final HistorieFactuurkop historischeFactuur) throws Exception {
        object.getScreen().removeUIObjects(Window.class, true);
        BillingWindow window = new BillingWindow("maintain-archive");
        final Panel panel = new Panel();
        BillingCollectionTable table = InvoiceAttachmentsHelper.getAttachmentsTable(historischeFactuur.getHstFNummer());
        table.reload();
        panel.addUIObject(table);

        FloatBar bar = new FloatBar();
        bar.addAction(new Action("add") {
            public boolean execute(DataObject object) throws Exception {
                // Any earlier upload panel is found by name in the window and removed, so repeated
                // clicks on add show a single upload form.
                window.removeUIObject((Panel) window.getUIOBjectByName(Panel.class, UPLOAD_ATTACHMENT_PANEL, true), true);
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
     * Shows the closing text of a single invoice without row navigation; an invoice without
     * closing text lines raises a user message instead of an empty window.
     */
    private Window getAfbeeldenSluittekstWindow(final HistorieFactuurkop factuur) throws Exception {

        final Collection sluittekstCollection = HistorischeFactuurHelper.getHistorieSluittekstregelsCollection(factuur);
        if ((sluittekstCollection == null) || (sluittekstCollection.size() == 0)) {
            throw new UserMessageException("msg-geen-sluittekst-gevonden");
        }
        return getSluittekstWindow(sluittekstCollection, null, null);
    }

    /**
     * Same as the single-invoice variant, but takes the invoice from the table row and passes
     * table and row on so the window can step to the next selected row.
     */
    private Window getAfbeeldenSluittekstWindow(final BillingODBTable table, final TableRow tableRow) throws Exception {

        final HistorieFactuurkop factuur = (HistorieFactuurkop) tableRow.getObject();
        final Collection sluittekstCollection = HistorischeFactuurHelper.getHistorieSluittekstregelsCollection(factuur);
        if ((sluittekstCollection == null) || (sluittekstCollection.size() == 0)) {
            throw new UserMessageException("msg-geen-sluittekst-gevonden");
        }
        return getSluittekstWindow(sluittekstCollection, table, tableRow);
    }

    /**
     * Geeft de sluittekst van de historische factuur weer in een
     * apart window.
     * Als er meerdere rijen zijn geselecteerd, dan wordt er in het window
     * een Verder knop weergegeven, waardoor het doorgaan naar de overige sluitteksten
     * mogelijk wordt.
     *
     * @param sluittekstCollection De Collection met de historische sluittekstregels.
     * @param table                De gebruikte tabelreferentie
     * @param tableRow             De gebruikte tabelrijreferentie
     * @return De referentie naar het gegenereerde window
     * @throws Exception Indien er zich een fout voordoet.
     */
    private Window getSluittekstWindow(Collection sluittekstCollection, final BillingODBTable table, final TableRow tableRow) throws Exception {
        final BillingWindow window = new BillingWindow("show-invoice-closingtext");
        final Panel panel = new Panel();
        HTMLEditor sluittekstregelsArea = getNewEmailHTMLEditor();
        sluittekstregelsArea.setDisabled(true);

        FloatBar bar = new FloatBar();
        // The next button appears only while more than one row is selected; with rows A, B and C
        // selected, A and then B get next, and C, when it is the last selected row, gets only
        // close.
        if (table != null && tableRow != null && table.getSelectedRows().size() > 1) {
            bar.addAction(new Action("next") {
                public boolean execute(DataObject object) throws Exception {
                    window.closeWindow(object);
                    // Deselecting the current row before executeAfbeeldenSluittekstAction makes
                    // that call pick the following selected row instead of the same one again.
                    tableRow.setSelected(false);
                    return executeAfbeeldenSluittekstAction(object, table);
                }
            }.setIcon("building_go.png"));
        }

        sluittekstregelsArea.setValueAsString(HistorischeFactuurHelper.getHistorieSluittekstregelsAsString(sluittekstCollection));
        bar.addAction(new BillingCloseWindowAction(window, "close", "cancel.png"));
        panel.addUIObject(sluittekstregelsArea);
        panel.addUIObject(bar);
        window.add(panel);
        return window;
    }

    /**
     * Builds the upload form for a new attachment; its OK action merges the upload into the
     * invoice archive and reopens the attachments window.
     */
    private Panel getUploadAttachmentPanel(final HistorieFactuurkop historischeFactuur, final BillingCollectionTable table) {
        final Panel panel = new Panel().setForceBorder(true);
        panel.setName(UPLOAD_ATTACHMENT_PANEL);

        ESPGridLayout uploadGrid = new ESPGridLayout();
        final FileSelectionField uploadField = new FileSelectionField("upload-new-attachment");
        Action uploadAction = new Action("OK", this, null) {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject object) throws Exception {
                // Assumes the attachments table's collection is an ArrayList of Attachment
                // objects.
                ArrayList attachments = (ArrayList) table.getCollection();
                byte[] bytes = uploadField.getFileContent(object);
                String fileName = uploadField.getFileName();
                // Every upload is stored with the generic binary content type, whatever the file
                // is.
                Attachment attachment = new Attachment(fileName, "application/octet-stream", bytes);

                HashMap map = new HashMap();
                // Attachments are keyed by name, so an upload with an existing name replaces that
                // attachment: existing a.pdf and b.pdf plus an uploaded a.pdf gives two entries,
                // the new a.pdf and b.pdf.
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment existingAttachment = (Attachment) attachments.get(i);
                    map.put(existingAttachment.getName(), existingAttachment);
                }
                map.put(attachment.getName(), attachment);

                // The whole archive is replaced by the merged list, whose order follows the
                // HashMap values and not upload order.
                HistorischeFactuurHelper.replaceInvoiceArchive(historischeFactuur, new ArrayList(map.values()));
                // Reopening the window removes the old one and rebuilds the table, so the new
                // attachment shows up.
                return HistorischeFacturenAdapter.this.executeMaintainInvoiceAttachmentsAction(object, historischeFactuur);
            }
        }.setValidationEnabled(true).setDefault(true);
        uploadGrid.add(uploadField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        uploadGrid.add(uploadAction, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        panel.addUIObject(uploadGrid);
        return panel;
    }


    /**
     * Builds the line table and its read-only editor and maintenance panel for one invoice; the
     * line columns are rebuilt for the current locale first.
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
        // Reloads only after all columns, transformers and the order on line number have been set.
        factuurregelsCollectionTable.reload();

        factuurregelEditor = new BillingEditor("historischefactuurregels", HistorieFactuurregelManagerFactory.getInstance(),
                ScreenHelper.getHistorischeFactuurregelDetailScreenLayout(),
                HistorieFactuurregelConnector.getInstance(),
                HistorieFactuurregelValidationManager.getInstance(), factuurregelOrderedFieldKeyMap) {
            private static final long serialVersionUID = -1861544583324635694L;
            private Map keyMap;
            public boolean allowEdit(Object object) throws Exception {
                // Lines can be viewed but never edited in this editor.
                return false;
            }

            public Map getKeyLabelPairs() {
                if (keyMap == null) {
                    keyMap = new HashMap();
                    keyMap.putAll(super.getKeyLabelPairs());
                    // Also takes the invoice editor's labels, so header fields in the line layout
                    // get labels; this needs factuurEditor, which getFacturenPanel creates before
                    // any details view.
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

        //Onderstaande maintenance panel maakt geen gebruik van een search panel.

        factuurregelsMaintenancePanel = new BillingMaintenancePanel(HistorieFactuurregelDataBean.class, "historische-factuurregel",
                "historische-factuurregels", factuurregelsCollectionTable, null, factuurregelEditor, null) {
            private static final long serialVersionUID = -8934179431953386773L;

            public void handleAction(DataObject object, int action) throws Exception {
                // 6 = details tonen
                if (action == 6) {
                    HistorieFactuurregelDataBean factuurregelDataBean = (HistorieFactuurregelDataBean) getActiveObject();
                    if (HistorischeFactuurregelHelper.isTekstblokRegel(factuurregelDataBean)) {
                        // Text block lines show their block from tekstBlokMap in a window instead
                        // of the detail screen; a line number with no entry gives a null block,
                        // and the window then stays empty.
                        ArrayList tekstBlok = (ArrayList) tekstBlokMap.get(factuurregelDataBean.getHstRRglNummer());
                        object.addUIObject(getTekstBlokWindow(tekstBlok, "afbeelden-tekstblok"));
                    } else {
                        super.handleAction(object, action);
                    }
                } else {
                    super.handleAction(object, action);
                }

            }


            public void updateHTMLScreenState(DataObject dataObject, String newScreen) {
                super.updateHTMLScreenState(dataObject, newScreen);

                // The invoice container is emptied on every screen change and then gets either the
                // invoice list or this lines panel.
                factuurPanel.removeAllUIObjects();
                if ("main".equals(newScreen)) {
                    factuurPanel.addUIObject(factuurMaintenancePanel);
                    replaceScreenHeader("afbeelden-historische-factuur");
                    // Marks the invoice maintenance panel as changed after it is put back.
                    factuurMaintenancePanel.setModified();
                } else {
                    if ("details".equals(newScreen)) {
                        replaceScreenHeader("afbeelden-historische-factuurregel");
                    }
                    // Refers to the local lines panel of the invoice shown when this panel was
                    // built.
                    factuurPanel.addUIObject(factuurregelsPanel);

                }

            }
        };
        factuurregelsMaintenancePanel.setEditEnabled(false);
        factuurregelsMaintenancePanel.setCreateEnabled(false);
        factuurregelsMaintenancePanel.setDetailsEnabled(true);
        factuurregelsMaintenancePanel.setDeleteEnabled(false);
        factuurregelsMaintenancePanel.setShowHeaders(false);
        factuurregelsPanel.addUIObject(factuurregelsMaintenancePanel);
        return factuurregelsPanel;
    }


    /**
     * Methode returned de adaptername
     *
     * @see BillingAdapter#getAdapterName()
     */
    protected String getAdapterName() {
        return "adapter-historic-invoices";
    }

    private boolean executeAfbeeldenSluittekstAction(DataObject object, final BillingODBTable table) throws Exception{
        // Shows the closing text of the first row in the selection list, which is the next one
        // after the navigation in getSluittekstWindow deselects the current row.
        ArrayList rows = getSelectedTableRowsIncludingActive(table);
        object.addUIObject(getAfbeeldenSluittekstWindow(table, (TableRow) rows.get(0)));
        return true;
    }

    public DataObject pdfFacturen(DataObject dataObject) throws Exception {
        // File name is "facturen " followed by the timestamp from BillingPDFHelper; the CSV export
        // uses the same name.
        return returnPDF(dataObject, factuurODBTable, "facturen " + BillingPDFHelper.getTimeStampForPDFFile());
    }

    public DataObject csvFacturen(DataObject dataObject) throws Exception {
        return returnCSV(dataObject, factuurODBTable, "facturen " + BillingPDFHelper.getTimeStampForPDFFile());
    }

    public DataObject pdfFactuurregels(DataObject dataObject) throws Exception {
        // Exports the line table of the invoice last opened in details.
        return returnPDF(dataObject, factuurregelsCollectionTable, "factuurregels " + BillingPDFHelper.getTimeStampForPDFFile());
    }

    public DataObject csvFactuurregels(DataObject dataObject) throws Exception {
        return returnCSV(dataObject, factuurregelsCollectionTable, "factuurregels " + BillingPDFHelper.getTimeStampForPDFFile());
    }


    /**
     * Shows a text block read-only in its own window; a null or empty block leaves the editor
     * empty.
     */
    private UIObject getTekstBlokWindow(ArrayList tekstBlok, String label) throws Exception {
        BillingWindow window = new BillingWindow(label);
        Panel panel = new Panel();
        HTMLEditor tekstblokArea = getNewEmailHTMLEditor();
        tekstblokArea.setDisabled(true);
        if (tekstBlok != null && tekstBlok.size() > 0) {
            tekstblokArea.setValueAsString(HistorischeFactuurHelper.getHistorieTekstblokAsString(tekstBlok));
        }
        panel.addUIObject(tekstblokArea);
        window.add(panel);
        tekstblokArea.requestFocus(true);
        return window;
    }


    /**
     * Voegt historische factuur specifieke contextacties toe aan de tabelrij.
     *
     * @param table Historische facturentabel
     * @param row   Historische factuur
     * @throws Exception bij fouten
     */
    private void appendFactuurTableRowContextActions(final BillingODBTable table, TableRow row) throws Exception {
        // Not used further; the actions read the invoice from their row when they run.
        HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) row.getObject();
        ContextMenu menu = row.getContextMenu();
        // Rows without a context menu get a new one, so the separator and PDF action can always be
        // added.
        if (menu == null) {
            menu = new ContextMenu();
            row.setContextMenu(menu);
        }
        menu.addContextMenuItem(new Separator());
        menu.addContextMenuItem(getTonenFactuurContextAction(table));
    }

    protected ContextAction getTonenFactuurContextAction(final BillingODBTable table) throws Exception {
        // The clicked row's invoice alone is stored under table-rows and then passed to
        // downloadInvoices.
        ContextAction contextAction = (ContextAction) new RowContextAction("page_white_acrobat.png", "show-invoice-pdf", this, "downloadInvoices") {
            public boolean execute(DataObject object) throws Exception {
                putObject("table-rows", new Object[]{(HistorieFactuurkop) ((TableRow) getTableRow()).getObject()});
                downloadInvoices(object);
                return false;
            }
        }.setIsDownloadAction(true);
        contextAction.setContextTarget(1);
        return contextAction;
    }

    /**
     * Toon bijlagen die aan de factuur(en) gekoppeld zijn.
     *
     * @param table Tabel met gemarkeerde tabelrijen
     * @return ContextAction voor bijlagen
     */
    protected ContextAction getBijlagenContextAction(final BillingODBTable table) throws Exception {
        // Opens the attachments window for the clicked invoice; the rest of the table's selection
        // is handed along in executeToonBijlagenAction.
        ContextAction contextAction = new RowContextAction("attach.png", "attachments...", this, this.getDefaultAction()) {
            private static final long serialVersionUID = 8243723440433188624L;

            public boolean execute(DataObject object) throws Exception {
                return executeToonBijlagenAction(object, table, (HistorieFactuurkop) ((TableRow) getTableRow()).getObject());
            }
        };
        contextAction.setContextTarget(1);
        return contextAction;
    }


    /**
     * Toon het attachments scherm voor de gemarkeerde facturen.
     *
     * @param object  Databean waarmee afhankelijke resultaten kunnen worden meegegeven
     * @param table   Tabel met gemarkeerde tabelrijen
     * @param factuur Actieve factuur
     * @return Toestand of succesvol is uitgevoerd (true) of niet (false)
     * @throws Exception bij fouten
     */
    private boolean executeToonBijlagenAction(DataObject object, final BillingODBTable table, HistorieFactuurkop factuur) throws Exception {
        //opent scherm in scherm
        object.getScreen().removeUIObjects(Window.class, true);
        // Closing the window reloads the current table page so the rows reflect attachment
        // changes; an error there is printed and the window still closes.
        BillingWindow window = new BillingWindow("invoice-attachments-attached-to-invoice") {
            public boolean closeWindow(DataObject object) {
                try {
                    if (table != null) {
                        table.reloadPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.closeWindow(object);
            }
        };

        // The list holds the selected invoices from the table, when there is one, followed by the
        // clicked invoice.
        ArrayList selectedInvoices = new ArrayList();
        if (table != null) {
            selectedInvoices.addAll(getSelectedObjectsIncludingActive(table, false));
        }
        selectedInvoices.add(factuur);

        if (selectedInvoices.size() > 0) {
            Iterator iterator = selectedInvoices.iterator();
            // Header and attachments are built for the first invoice in the list only: a selected
            // invoice when the table returns any, otherwise the clicked one.
            HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) iterator.next();

            //panel voor de gekoppelde attachments
            Panel attachmentsPanel = new Panel().setForceBorder(true);
            BillingCollectionTable attachedAttachmentsTable = InvoiceAttachmentsHelper.getAttachmentsTable(historischeFactuur.getHstFNummer());
            attachedAttachmentsTable.reload();
            attachmentsPanel.addUIObject(attachedAttachmentsTable);

            FloatBar bar = new FloatBar();
            bar.addAction(new BillingCloseWindowAction(window, "close", null));

            window.add(getInvoiceAttachmentsHeaderPanel(historischeFactuur));
            window.add(attachmentsPanel);
            window.add(bar);

            object.addUIObject(window);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Haal de headerpanel op voor de historische factuur.
     *
     * @param historischeFactuur De historische factuur
     * @return Het headerpaneel
     * @throws Exception bij fouten
     */
    private Panel getInvoiceAttachmentsHeaderPanel(HistorieFactuurkop historischeFactuur) throws Exception {
        // Builds a bordered read-only header with the original concept number, the final invoice
        // number and the debtor reference.
        Panel panel = new Panel();
        panel.setForceBorder(true);

        // Labels and formats come from the invoice metadata, so the fields look like those in the
        // detail screen.
        Field oorspronkelijkFactuurNummerField = new Field((FieldMeta) HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFOorsprConceptnr"));
        oorspronkelijkFactuurNummerField.setValue(String.valueOf(historischeFactuur.getHstFOorsprConceptnr()));
        oorspronkelijkFactuurNummerField.setReadonly(true);

        Field definitiefFactuurNummerField = new Field((FieldMeta) HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFNummer"));
        definitiefFactuurNummerField.setValue(String.valueOf(historischeFactuur.getHstFNummer()));
        definitiefFactuurNummerField.setReadonly(true);

        panel.addUIObject(oorspronkelijkFactuurNummerField);
        panel.addUIObject(definitiefFactuurNummerField);

        InputComponent relatienummerField = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
        // The relation number is formatted by AlignDimensionsHelper from root code and debtor
        // number.
        relatienummerField.setValueAsString(AlignDimensionsHelper.opmakenDimensie(historischeFactuur.getHstFStamkode(), historischeFactuur.getHstFDebiteurnummer()));
        relatienummerField.setReadonly(true);
        panel.addUIObject(relatienummerField);

        return panel;
    }


    /**
     * Orders the invoice columns, search names and field keys for the locale and then decorates
     * the parallel arrays per column name; each setLabels, setToolTips or setTransformer call
     * changes only the named columns and keeps the earlier entries.
     */
    protected void initFactuurData(DataObject object) throws Exception {

        factuurOrderedFieldKeyMap = getOrderedSet(factuurFieldKeySet, object.getLocale());
        factuurOrderedColumnNames = getOrderedArray(factuurColumnNames, object.getLocale());
        factuurOrderedSearchNames = getOrderedArray(factuurSearchNames, object.getLocale());
        factuurOrderedSearchInputComponents =
                getInputComponentsForSearchPanel(HistorieFactuurkop.class, factuurOrderedSearchNames, object.getLocale());
        factuurColumnsSortable = getColumnsSortable(factuurOrderedColumnNames, nonSortableFactuurColumnNames, false);
        // Invoice number is typed as decimal.
        factuurOrderedFieldTypes = setFieldTypes(factuurOrderedColumnNames, factuurOrderedFieldTypes, new String[]{"hstFNummer"}, "decimal");
        // The root code, email flag and attachment indicator columns get empty headers; the last
        // two are shown as icons by the image transformers below.
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"hstFStamkode", "eFEMailVerstJNA", "hstFIndicatieBijlage"}, "");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"hstFGebruiksgroepAtr"}, "gebruiksgroep");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timGebruiker"}, "gebruiker");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timDatum"}, "datum");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timTijd"}, "tijd");
        factuurOrderedColumnLabels = setLabels(factuurOrderedColumnNames, factuurOrderedColumnLabels, new String[]{"timWerkstation"}, "werkstation");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"hstFStamkode"}, "hstFStamkode");
        factuurOrderedToolTips = setToolTips(factuurOrderedColumnNames, factuurOrderedToolTips, new String[]{"hstFIndicatieBijlage"}, "hstFIndicatieBijlage");

        // Amount columns get AmountTransFormer and date and time columns get
        // DateAndTimeTransformer; names absent from the ordered columns are skipped or have no
        // visible effect, depending on setTransformer.
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers,
                new String[]{"hstFTotaalFaktuurBedr", "hstFBedrag", "hstFBedragGRekening",
                        "hstFFinMutBedrag", "hstFGoederenBedrag"}, new AmountTransFormer());
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers,
                new String[]{"hstFDatum", "hstFKoersdatum", "hstFVervalDatum",
                        "eFTijdEMailVerstA", "timDatum", "timTijd"}, new DateAndTimeTransformer());
        // The email flag and attachment indicator are shown as email and paperclip icons.
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"eFEMailVerstJNA"}, new ImageTransFormer("mail-sent", "email.png"));
        factuurDisplayTransFormers = setTransformer(factuurOrderedColumnNames, factuurDisplayTransFormers, new String[]{"hstFIndicatieBijlage"}, new ImageTransFormer("hstFIndicatieBijlage", "attach.png"));


    }


    /**
     * Does for the invoice lines what initFactuurData does for the headers; getFactuurregelsPanel
     * calls it on every details view, so the line arrays always match the current locale.
     */
    protected void initFactuurregelData(DataObject object) {
        factuurregelOrderedFieldKeyMap = getOrderedSet(factuurregelFieldKeySet, object.getLocale());
        factuurregelOrderedColumnNames = getOrderedArray(factuurregelColumnNames, object.getLocale());
        factuurregelColumnsSortable = getColumnsSortable(factuurregelOrderedColumnNames, nonSortableFactuurregelColumnNames, false);
        factuurregelOrderedFieldTypes = setFieldTypes(factuurregelOrderedColumnNames, factuurregelOrderedFieldTypes, new String[]{"hstRRglNummer"}, "decimal");
        factuurregelOrderedColumnLabels = setLabels(factuurregelOrderedColumnNames, factuurregelOrderedColumnLabels, new String[]{"hstRRglNummer"}, "regel");
        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers,
                new String[]{"hstRBedrag", "hstRBerekendBedrag"}, new AmountTransFormer());
        factuurregelDisplayTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelDisplayTransFormers,
                new String[]{"hstRDatum"}, new DateAndTimeTransformer());
        // Line number and amount also get key transformers, which are set on the line table next
        // to the display transformers.
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers,
                new String[]{"hstRRglNummer"}, new StringToNumberKeyTransformer());
        factuurregelKeyTransFormers = setTransformer(factuurregelOrderedColumnNames, factuurregelKeyTransFormers,
                new String[]{"hstRBedrag"}, new AmountKeyTransformer());

    }

    /**
     * Gathers the field names of header and line metadata, leaving out the names in each exclude
     * set, and shares them with the connectors.
     */
    private void fillKeyMaps() throws Exception {
        AttributeMeta[] meta = HistorieFactuurkopManagerFactory.getInstance().getAttributes();
        for (int i = 0; i < meta.length; i++) {
            // Only FieldMeta attributes count; other attribute kinds are skipped.
            if (meta[i] instanceof FieldMeta) {
                if (!KeySetExcludeSpecificHelper.getHistorischeFactuurExcludeKeySet().contains(meta[i].getName())) {
                    factuurFieldKeySet.add(meta[i].getName());
                }
            }
        }

        // Search names and column names get the same content, in the set's iteration order;
        // initFactuurData puts them in order afterwards.
        factuurSearchNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);
        factuurColumnNames = (String[]) factuurFieldKeySet.toArray(new String[factuurFieldKeySet.size()]);

        // Both sets are fields and are never emptied here, so a repeated call adds no duplicates
        // but keeps names from earlier calls.
        meta = HistorieFactuurregelManagerFactory.getInstance().getAttributes();
        for (int i = 0; i < meta.length; i++) {
            if (meta[i] instanceof FieldMeta) {
                if (!KeySetExcludeSpecificHelper.getHistorischeFactuurregelExcludeKeySet().contains(meta[i].getName())) {
                    factuurregelFieldKeySet.add(meta[i].getName());
                }
            }
        }
        factuurregelColumnNames = (String[]) factuurregelFieldKeySet.toArray(new String[factuurregelFieldKeySet.size()]);
        // The connectors receive the same key sets the tables use.
        HistorieFactuurkopConnector.setUsedFieldKeys(factuurFieldKeySet);
        HistorieFactuurregelConnector.setUsedFieldKeys(factuurregelFieldKeySet);
    }


    /**
     * Releases the administration chosen in the picker through LoginHelper when the adapter is
     * closed.
     */
    public void close() throws Exception {
        //Check of er een administratie actief is welke gecleared moet worden
        if (administratie != null) {
            LoginHelper.clearAdministratie(dataObject);
        }
    }

}
