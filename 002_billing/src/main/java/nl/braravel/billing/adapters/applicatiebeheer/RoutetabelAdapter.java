/*
 * Builds the maintenance screen for route table records. `main` clears the screen and loads the
 * field keys through `fillKeyMaps`. It then builds a panel whose table, search panel and editor
 * sit inside a `BillingMaintenancePanel`, with the table limited to the session's data
 * environment. The route-locations action is offered both in the row context menu and on the main
 * button bar. It takes the selected record, stores it and the back action as session attributes,
 * and redirects to `RouteLocatieAdapter`. `fillKeyMaps` must run before the panel is built,
 * because `initRoutetabelData` reads the key set and name arrays it fills.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.adapters.BillingProcessAwareAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.RoutetabelConnector;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelManagerFactory;
import nl.braravel.billing.dbhelpers.RoutetabelHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.billing.util.helpers.ScreenHelper;
import nl.braravel.billing.validations.RoutetabelValidationManager;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.util.Transformer;

public class RoutetabelAdapter extends BillingProcessAwareAdapter implements ApplicatiebeheerdersNiveau {

    /**
     * Pipe-separated key=value settings: a width for each column, the table size, the visible
     * column order, and a default ascending sort on `routeCode`.
     */
    private static final String      defaultRoutetabelTableSettings       = "selectColumn=22"                                            //$NON-NLS-1$
        + "|gebruiksgroep=125" + "|routeCode=127" + "|routeOmschrijving=240" + "|tableWidth=980" + "|tableHeight=376"
        + "|columnsToDisplay=routeCode;gebruiksgroep;routeOmschrijving" + "|sortedColumn=routeCode" + "|desc=false";

    /**
     * Filled by `fillKeyMaps`. It is the source of the search names, the column names and the
     * ordered key set handed to the editor.
     */
    private HashSet           routetabelFieldKeySet;

    private String[]                 routetabelSearchNames;

    private String[]                 routetabelColumnNames;

    /**
     * Reassigned each time `initRoutetabelData` runs, so the initial empty map only stands until
     * the first panel build.
     */
    private HashMap             routetabelOrderedSearchInputComponents = new HashMap();

    private String[]                 routetabelOrderedColumnNames;

    private String[]                 routetabelOrderedSearchNames;

    private String[]                 routetabelOrderedFieldTypes;

    private String[]                 routetabelOrderedColumnLabels;

    private String[]                 routetabelOrderedToolTips;

    private boolean[]                routetabelColumnsSortable;

    private Transformer[]            routetabelDisplayTransFormers;

    private Set                routetabelOrderedFieldKeyMap;

    /**
     * Nothing in this class adds to this set, so it stays empty when passed to
     * `getColumnsSortable`.
     */
    private Set            nonSortableRoutetabelColumnNames       = new HashSet();

    /**
     * Set while building the panel in `main`; `routeLocations` reads its table, so that action
     * depends on `main` having run first.
     */
    private BillingMaintenancePanel  routetabelMaintenancePanel;

    public final static String       PAGE                             = RoutetabelAdapter.class.getName();

    /**
     * Dispatches to the `routeLocations` method of this adapter's page. One instance is shared by
     * the context menu and the main button bar.
     */
    private Action routeLocations                    = new Action("route-locaties") //$NON-NLS-1$
            .setAdapter(getProcessAdapterPageName(PAGE)).setMethod("routeLocations").setIcon("database_table.png"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Session key under which `routeLocations` stores the back action for the screen it redirects
     * to.
     */
    public static final String SESSIONATTR_BACKBUTTON = "SessionAttr_BackButton"; //$NON-NLS-1$

    private Panel                    activePanel;
    protected Routetabel             routeTabel;

    public RoutetabelAdapter(ESPProcess process, DataObject dataObject) throws Exception {
        super(process, dataObject);
    }

    @Override
    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        // Must precede `getRoutetabelPanel`, which derives its ordered arrays from the key set and
        // name arrays loaded here.
        fillKeyMaps();

        activePanel = getRoutetabelPanel();

        dataObject.addUIObject(activePanel);
        return dataObject;
    }

    private Panel getRoutetabelPanel() throws Exception {
        // The ordered names, labels, tooltips and transformers must exist before the table setters
        // below read them.
        initRoutetabelData(dataObject);
        Panel panel = new Panel();
        BillingODBTable routetabelODBTable = new BillingODBTable(RoutetabelManagerFactory.getInstance());
        // Only rows whose `dataOmgeving` equals the current session bean's data environment are
        // listed; the value is placed between quotes in the filter text.
        routetabelODBTable.setFilter("dataOmgeving='"+BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()+"'",null);
        routetabelODBTable.setName("routetabellen"); //$NON-NLS-1$
        routetabelODBTable.setColumnNames(routetabelOrderedColumnNames);
        routetabelODBTable.setDefaultSettings(defaultRoutetabelTableSettings);
        routetabelODBTable.setColumnTypes(routetabelOrderedFieldTypes);
        routetabelODBTable.setColumnLabels(routetabelOrderedColumnLabels);
        routetabelODBTable.setColumnTooltipCodes(routetabelOrderedToolTips);
        routetabelODBTable.setColumnSortable(routetabelColumnsSortable);
        // The initial ordering matches the `sortedColumn=routeCode` entry in the default settings.
        routetabelODBTable.orderByColumn("routeCode"); //$NON-NLS-1$
        routetabelODBTable.setDisplayTransformers(routetabelDisplayTransFormers);
        routetabelODBTable.setSortable(true);
        routetabelODBTable.setMultipleSelectable();

        ContextMenu menu = new ContextMenu();
        menu.addContextMenuItem(TableHelper.createContextAction(routeLocations,1));
        routetabelODBTable.setContextMenu(menu);

        // Overrides component lookup so the detail screen makes `gebruiksgroep` optional and gives
        // `routeCode` the "upper" field type. The cast assumes the `routeCode` component is a
        // `Field`; any other type would throw `ClassCastException`.
        BillingEditor routetabelEditor = new BillingEditor("routetabel", RoutetabelManagerFactory.getInstance(), ScreenHelper.getRouteTabelDetailScreen(), RoutetabelConnector.getInstance(), RoutetabelValidationManager.getInstance(),
                routetabelOrderedFieldKeyMap) {
            @Override
            public InputComponent getInputComponent(String aKey) throws Exception {
                InputComponent ic = super.getInputComponent(aKey);
                if ("gebruiksgroep".equals(aKey)) { //$NON-NLS-1$
                    ic.setMandatory(false);
                }
                if ("routeCode".equals(aKey)) { //$NON-NLS-1$
                    Field f = (Field) ic;
                    f.setType("upper"); //$NON-NLS-1$
                    return f;
                }
                return ic;
            }

        };
        routetabelEditor.setEditable(true); 
        routetabelEditor.setAllowedToAddOrEditScreen(true); 

        // The search panel uses the same ordered search names that `initRoutetabelData` computed
        // for this locale.
        CommonTable.SearchPanel searchPanel = routetabelODBTable.createSearch(routetabelOrderedSearchNames, true, false, true);
        routetabelMaintenancePanel = new BillingMaintenancePanel(Routetabel.class, "routetabel", "routetabellen", //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
                routetabelODBTable, searchPanel, routetabelEditor, finish);
        routetabelMaintenancePanel.addActionForMainButtonBar(routeLocations);
        routetabelMaintenancePanel.setShowLastPageAfterCreate(true); 

        panel.addUIObject(routetabelMaintenancePanel);

        return panel;
    }

    /**
     * Nothing to release, so closing is a no-op.
     */
    public void close() throws Exception {
    }

    /**
     * Returns the current data object unchanged; the screen is only rebuilt through `main`.
     */
    public DataObject reload() throws Exception {
        return dataObject;
    }

    private void fillKeyMaps() throws Exception {
        routetabelFieldKeySet = RoutetabelHelper.getRoutetabelFieldKeySet();
        // Both arrays are copies of the same key set, so search fields and columns start with
        // identical names, in the set's iteration order. The per-locale ordering is applied later
        // in `initRoutetabelData`.
        routetabelSearchNames = (String[]) routetabelFieldKeySet.toArray(new String[routetabelFieldKeySet.size()]);
        routetabelColumnNames = (String[]) routetabelFieldKeySet.toArray(new String[routetabelFieldKeySet.size()]);
    }

    private void initRoutetabelData(DataObject aDataObject) throws Exception {
        // Each derived list is computed with the request locale. Labels, tooltips and transformers
        // are then built from `routetabelOrderedColumnNames`, so that array must be assigned
        // first.
        routetabelOrderedFieldKeyMap = getOrderedSet(routetabelFieldKeySet, aDataObject.getLocale());
        routetabelOrderedColumnNames = getOrderedArray(routetabelColumnNames, aDataObject.getLocale());
        routetabelOrderedSearchNames = getOrderedArray(routetabelSearchNames, aDataObject.getLocale());
        routetabelOrderedSearchInputComponents = getInputComponentsForSearchPanel(Routetabel.class,
                routetabelOrderedSearchNames, aDataObject.getLocale());
        routetabelColumnsSortable = getColumnsSortable(routetabelOrderedColumnNames, nonSortableRoutetabelColumnNames,
                false);
        routetabelOrderedColumnLabels = setLabels(routetabelOrderedColumnNames, routetabelOrderedColumnLabels,
                new String[] {}, "");//$NON-NLS-1$
        routetabelOrderedToolTips = setToolTips(routetabelOrderedColumnNames, routetabelOrderedToolTips,
                new String[] {}, "");//$NON-NLS-1$
        routetabelDisplayTransFormers = setTransformer(routetabelOrderedColumnNames, routetabelDisplayTransFormers,
                new String[] {}, null);
    }

    public DataObject routeLocations(DataObject aDataObject) throws Exception {
        // The selection is cleared right after reading, so the table is not still selected when
        // the user comes back to it.
        Routetabel routeTabel = (Routetabel)GeneralHelper.getSelectedItem(
            routetabelMaintenancePanel.getTable(), aDataObject);
        routetabelMaintenancePanel.getTable().unSelect();
        // The chosen record and the back action travel to the route-locations screen as session
        // attributes.
        aDataObject.setSessionAttribute("SessionAttr_Route",routeTabel); //$NON-NLS-1$
        aDataObject.setSessionAttribute(SESSIONATTR_BACKBUTTON, back);
        // Redirects to `RouteLocatieAdapter`'s `main` within the same process id.
        aDataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(RouteLocatieAdapter.PAGE), "main", //$NON-NLS-1$
                getProcess().getProcessId()));
        return aDataObject;
    }

}
