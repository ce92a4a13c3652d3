/*
 * Builds the maintenance screen for GebruikerAccorderen records and adds it to the DataObject
 * passed to main. main reads the session bean, clears the screen and calls fillKeyMaps, which
 * copies the helper's field keys into arrays. getGebruikerAccorderenPanel then calls
 * initGebruikerAccorderenData to sort those keys by locale and derive labels, tooltips,
 * sortability and tick transformers, and wires them into a table, a context menu, an editor and a
 * maintenance panel. Sessions at level "G" get a single-record panel for their own record; all
 * other levels get the table with a search panel. fillKeyMaps must run before the panel is built,
 * and sessionBean must be set before getAdapterName is called.
 */
package nl.braravel.billing.adapters;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.GebruikerAccorderenConnector;
import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenManagerFactory;
import nl.braravel.billing.dbhelpers.GebruikerAccorderenHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.ScreenHelper;
import nl.braravel.billing.util.transformers.ImageTransFormer;
import nl.braravel.billing.validations.GebruikerAccorderenValidationManager;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.Transformer;

/**
 * Adapter whose state is rebuilt on each main call; the constructor only hands the DataObject to
 * BillingAdapter.
 */
public class GebruikerAccorderenAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau, GebruikersNiveau
{

    /**
     * Pipe-separated key=value pairs: column widths in pixels, table size, the visible columns as
     * a semicolon-separated list, and a default ascending sort on gebruiker. The seven day columns
     * are given widths of 30 or 50 because they show only a tick image.
     */
    private static final String defaultGebruikerAccorderenTableSettings = "selectColumn=22|afbeeldenFactuur=150|datumAfwezig01=80|datumAfwezig02=80|datumAfwezig03=80|datumAfwezig04=80|datumAfwezig05=80|datumAfwezig06=80|datumAfwezig07=80|datumAfwezig08=80|datumAfwezig09=80|datumAfwezig10=80|eMailadres=335|gebruiker=150|mailVerstDinsdag=30|mailVerstDonderdag=30|mailVerstMaandag=30|mailVerstVrijdag=30|mailVerstWoensdag=30|mailVerstZaterdag=50|mailVerstZondag=50|periodeAfwezigTm=80|periodeAfwezigVanaf=80|tijdstipLaatsteMail=160|vervanger=150|tableWidth=980|tableHeight=376|columnsToDisplay=gebruiker;eMailadres;vervanger;mailVerstMaandag;mailVerstDinsdag;mailVerstWoensdag;mailVerstDonderdag;mailVerstVrijdag;tijdstipLaatsteMail|sortedColumn=gebruiker|desc=false";

    /**
     * Raw field keys from GebruikerAccorderenHelper; fillKeyMaps copies them into both the search
     * and the column arrays below.
     */
    private HashSet gebruikerAccorderenFieldKeySet;
    /**
     * Holds the same keys as the column array, but is ordered on its own in
     * initGebruikerAccorderenData so search and columns can diverge.
     */
    private String[] gebruikerAccorderenSearchNames;
    private String[] gebruikerAccorderenColumnNames;

    /**
     * Starts empty so it is never null, and initGebruikerAccorderenData replaces it with the
     * search input components.
     */
    private HashMap gebruikerAccorderenOrderedSearchInputComponents = new HashMap();
    private String[] gebruikerAccorderenOrderedColumnNames;
    private String[] gebruikerAccorderenOrderedSearchNames;
    private String[] gebruikerAccorderenOrderedFieldTypes;
    private String[] gebruikerAccorderenOrderedColumnLabels;
    private String[] gebruikerAccorderenOrderedToolTips;
    /**
     * One flag per entry of gebruikerAccorderenOrderedColumnNames, in the same order.
     */
    private boolean[] gebruikerAccorderenColumnsSortable;
    private Transformer[] gebruikerAccorderenDisplayTransFormers;
    private Set gebruikerAccorderenOrderedFieldKeyMap;

    /**
     * Nothing in this class adds to this set, so no column is excluded from sorting by it.
     */
    private Set nonSortableGebruikerAccorderenColumnNames = new HashSet();

    private Panel activePanel;

    /**
     * Assigned only for level "G" sessions, where it is the single record that the maintenance
     * panel edits.
     */
    private GebruikerAccorderen gebruikerAccorderen;
    /**
     * Set at the start of main; getAdapterName dereferences it, so calling that method before main
     * throws a NullPointerException.
     */
    private FAKSessionBean sessionBean;

    private BillingMaintenancePanel gebruikerAccorderenMaintenancePanel;

    public GebruikerAccorderenAdapter(DataObject object) throws Exception{
        super(object);
    }

    public DataObject main(DataObject dataObject) throws Exception {

        this.sessionBean = BillingConnectionHelper.getFAKSessionBean();

        clearScreen(true, false);

        // initGebruikerAccorderenData reads the arrays filled here, so this call must come before
        // the panel is built.
        fillKeyMaps();

        activePanel = getGebruikerAccorderenPanel();
        dataObject.addUIObject(activePanel);

        return dataObject;
    }

    private Panel getGebruikerAccorderenPanel() throws Exception {
        // Reads the locale from the adapter's inherited dataObject field rather than from main's
        // argument.
        initGebruikerAccorderenData(dataObject);

        Panel panel = new Panel();

        // The table loads its rows through the GebruikerAccorderen manager factory and shows the
        // locale-ordered columns prepared in initGebruikerAccorderenData.
        BillingODBTable gebruikerAccorderenODBTable = new BillingODBTable(GebruikerAccorderenManagerFactory.getInstance());
        gebruikerAccorderenODBTable.setName("gebruikersAccorderen");
        gebruikerAccorderenODBTable.setColumnNames(gebruikerAccorderenOrderedColumnNames);
        gebruikerAccorderenODBTable.setDefaultSettings(defaultGebruikerAccorderenTableSettings);
        gebruikerAccorderenODBTable.setColumnTypes(gebruikerAccorderenOrderedFieldTypes);
        gebruikerAccorderenODBTable.setColumnLabels(gebruikerAccorderenOrderedColumnLabels);
        gebruikerAccorderenODBTable.setColumnTooltipCodes(gebruikerAccorderenOrderedToolTips);
        gebruikerAccorderenODBTable.setColumnSortable(gebruikerAccorderenColumnsSortable);
        // Matches sortedColumn=gebruiker in the default settings, so the initial order is the same
        // whether or not saved settings exist.
        gebruikerAccorderenODBTable.orderByColumn("gebruiker");
        gebruikerAccorderenODBTable.setDisplayTransformers(gebruikerAccorderenDisplayTransFormers);
        gebruikerAccorderenODBTable.setSortable(true);
        gebruikerAccorderenODBTable.setTextCodeSingleObject("gebruiker");
        gebruikerAccorderenODBTable.setTextCodeMultipleObjects("gebruikers");
        gebruikerAccorderenODBTable.setMultipleSelectable();

        ContextMenu menu = new ContextMenu();
        // The row action changes only the in-memory row object by setting its last mail time to
        // null; any further handling is left to super.execute and the default action.
        ContextAction contextAction = new RowContextAction("delete.png", "Verwijderen laatste mailtijdstip", this, getDefaultAction()) {
                public boolean execute(DataObject dataObject) throws Exception {
                    CommonRow row = (CommonRow) this.getContextedUIObject();
                    GebruikerAccorderen gebruikerAccorderen = (GebruikerAccorderen)row.getObject();
                    gebruikerAccorderen.setTijdstipLaatsteMail(null);

                    return super.execute(dataObject);
                }
            };

        contextAction.setContextTarget(1);
        menu.addContextMenuItem(contextAction);
        gebruikerAccorderenODBTable.setContextMenu(menu);

        // Editor for the detail screen, built from the manager, detail screen, connector,
        // validation manager and ordered field key set. The overrides below special-case
        // tijdstipLaatsteMail and gebruiker and pass every other key to the base editor.
        BillingEditor gebruikerAccorderenEditor = new BillingEditor(   "gebruikersAccorderen",
                                                                                GebruikerAccorderenManagerFactory.getInstance(),
                                                                                ScreenHelper.getGebruikerAccorderenDetailScreen(),
                                                                                GebruikerAccorderenConnector.getInstance(),
                                                                                GebruikerAccorderenValidationManager.getInstance(),
                                                                                gebruikerAccorderenOrderedFieldKeyMap)
            {
            @Override
            public void updateObject(Object obj, String key, InputComponent ic)
                    throws IllegalAccessException, InvocationTargetException, Exception {
                // the time of the last mail is never taken over from the screen
                if("tijdstipLaatsteMail".equals(key)){
                    return;
                }else{
                    // Every key except tijdstipLaatsteMail is copied from the screen as usual.
                    super.updateObject(obj, key, ic);
                }
            }

            @Override
            public void updateInputComponent(InputComponent ic, String key,
                    Object object) throws Exception {
                // The timestamp is shown as formatted text; a null value becomes an empty string,
                // so the formatter never receives null.
                if (key.equals("tijdstipLaatsteMail")){
                    GebruikerAccorderen ga = (GebruikerAccorderen)object;
                    if (ga.getTijdstipLaatsteMail()!=null){
                        ic.setValueAsString(Formathelper.getFormattedTimestamp(ga.getTijdstipLaatsteMail()));
                    }else{
                        ic.setValueAsString("");
                    }
                }else{
                    super.updateInputComponent(ic, key, object);
                }
            }

            @Override
            public InputComponent getInputComponent(String key) throws Exception {
                // Only the gebruiker field gets the change listener; the listener is attached to
                // the component from this first call, and the method returns the result of the
                // second call below.
                if (key.equals("gebruiker")){
                    InputComponent ic = super.getInputComponent(key);
                    ic.addOnChangeListener(new EventListener() {
                        public void event(UIObject object, String type) throws Exception {
                            // Looks the entered value up as a Gebruiker and copies that user's
                            // name into the gebruikerNaam field, or clears the field when no user
                            // is found. The null checks skip the update when the screen has no
                            // gebruikerNaam field.
                            String gebruikersNaam = ((InputComponent)object).getValue();
                            Gebruiker gebruiker = GebruikerHelper.getGebruiker(gebruikersNaam);
                            if (gebruiker!=null){
                                // This goes through the overridden getInputComponent, but because
                                // the key is not gebruiker it only reaches the base implementation
                                // and adds no second listener.
                                InputComponent gebruikersNaamIc = getInputComponent("gebruikerNaam");
                                if (gebruikersNaamIc!=null){
                                    gebruikersNaamIc.setValueAsString(gebruiker.getGebruikersNaam());
                                }
                            }else{
                                InputComponent gebruikersNaamIc = getInputComponent("gebruikerNaam");
                                if (gebruikersNaamIc!=null){
                                    gebruikersNaamIc.setValueAsString("");
                                }
                            }
                        }
                    });
                }
                return super.getInputComponent(key);
            }
        };

        // The search panel is always created but is only used in the non-"G" branch below.
        CommonTable.SearchPanel searchPanel =  gebruikerAccorderenODBTable.createSearch(gebruikerAccorderenOrderedSearchNames, true, false, true);

        // Writing the constant first means a null level does not throw; null and every value other
        // than "G" take the table branch.
        if ("G".equals(this.sessionBean.getNiveau())){
            // Loads the record for the logged-in user's code, so a "G" user edits only that one
            // record, with no table or search.
            this.gebruikerAccorderen = GebruikerAccorderenHelper.getGebruikerAccorderen(sessionBean.getGebruikersCode());
            gebruikerAccorderenMaintenancePanel = new BillingMaintenancePanel(  GebruikerAccorderen.class,
                                                                                "gebruiker accorderen",
                                                                                "gebruikers accorderen",
                                                                                gebruikerAccorderen,
                                                                                true,
                                                                                gebruikerAccorderenEditor,
                                                                                getCloseAction()){
                // Returns the standard edit-screen button bar from createButtonBarForEditScreen as
                // this panel's edit bar.
                @Override
                protected FloatBar getEditBar() throws Exception {
                    FloatBar editBar = super.createButtonBarForEditScreen();
                    return editBar;
                }
            };
        }else{
            // Every level other than "G" gets the searchable multi-row table together with the
            // shared editor.
            gebruikerAccorderenMaintenancePanel = new BillingMaintenancePanel(  GebruikerAccorderen.class,
                                                                                "gebruiker accorderen",
                                                                                "gebruikers accorderen",
                                                                                gebruikerAccorderenODBTable,
                                                                                searchPanel,
                                                                                gebruikerAccorderenEditor,
                                                                                getCloseAction());
        }

        panel.addUIObject(gebruikerAccorderenMaintenancePanel);

        return panel;
    }

    @Override
    protected String getAdapterName() {
        // Uses the same level test as the panel construction, so the adapter name always matches
        // the variant that was built.
        if ("G".equals(this.sessionBean.getNiveau())){
            return "adapter-gebruiker-accorderen";
        }else{
            return "adapter-gebruikers-accorderen";
        }
    }

    /**
     * Nothing is held that needs releasing; this method does no work.
     */
    public void close() throws Exception {
    }

    /**
     * Returns the current dataObject as it is, without rebuilding the panel or re-reading data.
     */
    public DataObject reload() throws Exception {
        return dataObject;
    }

    /**
     * Both arrays receive the same keys in the set's iteration order, which a HashSet does not
     * define; initGebruikerAccorderenData sorts them by locale afterwards.
     */
    private void fillKeyMaps() throws Exception {
        gebruikerAccorderenFieldKeySet =
            GebruikerAccorderenHelper.getGebruikerAccorderenFieldKeySet();
        gebruikerAccorderenSearchNames = (String[]) gebruikerAccorderenFieldKeySet.toArray(new String[gebruikerAccorderenFieldKeySet.size()]);
        gebruikerAccorderenColumnNames = (String[]) gebruikerAccorderenFieldKeySet.toArray(new String[gebruikerAccorderenFieldKeySet.size()]);
    }

    /**
     * Sorts keys and names by locale, then derives the per-column arrays; each of these arrays is
     * indexed in the order of gebruikerAccorderenOrderedColumnNames.
     */
    private void initGebruikerAccorderenData(DataObject object) throws Exception {
        gebruikerAccorderenOrderedFieldKeyMap =
            getOrderedSet(gebruikerAccorderenFieldKeySet, object.getLocale());

        gebruikerAccorderenOrderedColumnNames =
            getOrderedArray(gebruikerAccorderenColumnNames,
                            object.getLocale());

        gebruikerAccorderenOrderedSearchNames =
            getOrderedArray(gebruikerAccorderenSearchNames,
                            object.getLocale());

        // Builds search inputs from the GebruikerAccorderen class for the ordered search names.
        this.gebruikerAccorderenOrderedSearchInputComponents = getInputComponentsForSearchPanel(GebruikerAccorderen.class, gebruikerAccorderenOrderedSearchNames, object.getLocale());

        // Passes the empty exclusion set and false to getColumnsSortable, giving one flag per
        // ordered column.
        gebruikerAccorderenColumnsSortable =
                getColumnsSortable(gebruikerAccorderenOrderedColumnNames, nonSortableGebruikerAccorderenColumnNames, false);

        // Replaces the seven day column labels with two-letter day codes, Ma through Zo. Each call
        // takes the array returned by the previous call, so the seven edits build on one another
        // starting from the field's current value.
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstMaandag"}, "Ma");
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstDinsdag"}, "Di");
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstWoensdag"}, "Wo");
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstDonderdag"}, "Do");
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstVrijdag"}, "Vr");
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstZaterdag"}, "Za");
        gebruikerAccorderenOrderedColumnLabels = setLabels(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedColumnLabels, new String[] {"mailVerstZondag"}, "Zo");

        // Each day column uses its own field name as its tooltip code; as with the labels, each
        // call builds on the array returned by the previous one.
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstMaandag"}, "mailVerstMaandag");
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstDinsdag"}, "mailVerstDinsdag");
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstWoensdag"}, "mailVerstWoensdag");
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstDonderdag"}, "mailVerstDonderdag");
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstVrijdag"}, "mailVerstVrijdag");
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstZaterdag"}, "mailVerstZaterdag");
        gebruikerAccorderenOrderedToolTips = setToolTips(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenOrderedToolTips, new String[] {"mailVerstZondag"}, "mailVerstZondag");

        // All seven day columns share one ImageTransFormer with tick.png, so they are drawn as an
        // image rather than as raw values; the other columns are not named here.
        gebruikerAccorderenDisplayTransFormers = setTransformer(gebruikerAccorderenOrderedColumnNames, gebruikerAccorderenDisplayTransFormers, new String[] {"mailVerstMaandag",
                                                                        "mailVerstDinsdag",
                                                                        "mailVerstWoensdag",
                                                                        "mailVerstDonderdag",
                                                                        "mailVerstVrijdag",
                                                                        "mailVerstZaterdag",
                                                                        "mailVerstZondag"}, new ImageTransFormer("tick.png"));
    }
}
