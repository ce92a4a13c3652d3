/*
 * Maintains Reden records of kind 1 through a maintenance panel that combines a searchable,
 * sortable, multi-select table with an editor that supports copying. main first fills the
 * unordered key set and name arrays, and then getRedenPanel runs initRedenData, which orders them
 * by locale and derives the labels, tool tips, sortability and transformers. The table setters
 * read those arrays, so this order of calls matters. The table filter and the editor both use kind
 * 1, so new or copied records show up in this list.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.RedenAfkeurenConnector;
import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenDataBean;
import nl.braravel.billing.db.RedenManagerFactory;
import nl.braravel.billing.dbhelpers.RedenHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.ScreenHelper;
import nl.braravel.billing.validations.RedenValidationManager;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.Transformer;

/**
 * Adapter class for managing the View/Change functionalities for the Billing module.
 */

public class RedenAfkeurenAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {

    // Reden
    private HashSet redenenFieldKeySet;
    /**
     * Search names and column names are both copied from the same field key set.
     */
    private String[] redenenSearchNames;
    private String[] redenenColumnNames;

    /*the following arrays will be ordered translated fields*/
    private HashMap redenenOrderedSearchInputComponents = new HashMap();    //search - translated and ordered description
    private String[] redenenOrderedColumnNames;                                //column names
    private String[] redenenOrderedSearchNames;                                //search names
    private String[] redenenOrderedFieldTypes;                                //field types

    private String[] redenenOrderedColumnLabels;
    private String[] redenenOrderedToolTips;
    private boolean[] redenenColumnsSortable;
    private Transformer[] redenenDisplayTransFormers;
    private Set redenenOrderedFieldKeyMap;
    /**
     * Pipe-separated name=value pairs: column widths, table size, the two columns shown by
     * default, and an ascending sort on codeReden.
     */
    private static final String defaultRedenTableSettings = "selectColumn=22|codeReden=150|omschrijving=300|soortReden=100|tableWidth=980|tableHeight=376|columnsToDisplay=codeReden;omschrijving|sortedColumn=codeReden|desc=false";

    private Panel activePanel;

    /**
     * Stays empty, so no column is listed as non-sortable.
     */
    private Set nonSortableRedenColumnNames = new HashSet();

    /**
     * Constructor
     *
     * @param dataObject Hierarchie bean
     * @throws Exception Java Exception
     */
    public RedenAfkeurenAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    public DataObject main(DataObject dataObject) throws Exception {
        // Everything is rebuilt on each call. fillKeyMaps must come before getRedenPanel, because
        // initRedenData orders the sets it fills.
        clearScreen(true, false);
        fillKeyMaps();
        activePanel = getRedenPanel();
        dataObject.addUIObject(activePanel);

        return dataObject;
    }

    /**
     * Panel for the 'Reden' forms.
     */
    private Panel getRedenPanel() throws Exception {
        // The locale comes from the adapter's dataObject field, not from main's argument.
        initRedenData(dataObject);
        Panel panel = new Panel();
        BillingODBTable redenODBTable = new BillingODBTable(RedenManagerFactory.getInstance());
        redenODBTable.setName("redenenAfkeuren");
        redenODBTable.setColumnNames(redenenOrderedColumnNames);
        redenODBTable.setDefaultSettings(defaultRedenTableSettings);
        redenODBTable.setColumnTypes(redenenOrderedFieldTypes);
        redenODBTable.setColumnLabels(redenenOrderedColumnLabels);
        redenODBTable.setColumnTooltipCodes(redenenOrderedToolTips);
        redenODBTable.setColumnSortable(redenenColumnsSortable);
        redenODBTable.orderByColumn("codeReden");
        redenODBTable.setDisplayTransformers(redenenDisplayTransFormers);
        redenODBTable.setSortable(true);
        redenODBTable.setMultipleSelectable();
        // The table lists only kind 1. This pairs with the setSoortReden(1) in the editor below.
        redenODBTable.setFilter("soortReden=1", null);

        BillingEditor redenenEditor = new BillingEditor("redenenAfkeuren",     //name
                RedenManagerFactory.getInstance(),                     //db object manager
                ScreenHelper.getRedenDetailScreenLayout(),            //default layout
                RedenAfkeurenConnector.getInstance(),                    //business object connector
                RedenValidationManager.getInstance(),                 //validation manager
                redenenOrderedFieldKeyMap) {                        //ordered field key set
            public InputComponent getInputComponent(String key) throws Exception {                //override getInputComponent
                InputComponent ic = super.getInputComponent(key);
                // The reason code field is typed "upper".
                if ("codeReden".equals(key)) {
                    Field codeReden = (Field) ic;
                    codeReden.setType("upper");
                    return codeReden;
                }
                return ic;
            }
            public Object getCreatedOrCopiedObject(UIObject screen, Object bean) throws Exception {
                // The key's data environment and kind (set again by the connector) are filled before the duplicate check.
                RedenDataBean reden = bean != null ? (RedenDataBean) bean : new RedenDataBean();
                // A null bean means a fresh create and gets a new bean. A copy keeps the bean it
                // was given, with its other fields.
                reden.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
                reden.setSoortReden(1);
                return super.getCreatedOrCopiedObject(screen, reden);
            }
        };

        // The search panel offers the locale-ordered search names.
        CommonTable.SearchPanel searchPanel = redenODBTable.createSearch(redenenOrderedSearchNames, true, false, true);
        BillingMaintenancePanel redenenMaintenancePanel = new BillingMaintenancePanel(Reden.class,
                "reden", "redenen", redenODBTable, searchPanel, redenenEditor, getCloseAction());
        // After a create, the panel shows the last page. Copying is enabled, so it goes through
        // getCreatedOrCopiedObject above.
        redenenMaintenancePanel.setShowLastPageAfterCreate(true);
        redenenMaintenancePanel.setCopyEnabled(true);

        panel.addUIObject(redenenMaintenancePanel);

        return panel;
    }

    public void close() throws Exception {
    }

    @Override
    protected String getAdapterName() {
        return "adapter-redenen-afkeuren";
    }

    /**
     * Returns the current data object.
     */
    public DataObject reload() throws Exception {
        // Returns the current data object without rebuilding the panel.
        return dataObject;
    }

    /**
     * Fills redenenFieldKeySet and derives the arrays redenenSearchNames and redenenColumnNames from it.
     */
    private void fillKeyMaps() throws Exception {
        // Both arrays follow the set's iteration order. Locale ordering happens later, in
        // initRedenData.
        redenenFieldKeySet = RedenHelper.getRedenFieldKeySet();
        redenenSearchNames = (String[]) redenenFieldKeySet.toArray(new String[redenenFieldKeySet.size()]);
        redenenColumnNames = (String[]) redenenFieldKeySet.toArray(new String[redenenFieldKeySet.size()]);
    }

    /**
     * Orders all mappings.
     *
     * @param object Data object
     * @throws Exception Java Exception
     */
    private void initRedenData(DataObject object) throws Exception {
        // The key set and both name arrays are ordered by the data object's locale. The later
        // arrays are derived from these ordered names.
        redenenOrderedFieldKeyMap = getOrderedSet(redenenFieldKeySet, object.getLocale());
        redenenOrderedColumnNames = getOrderedArray(redenenColumnNames, object.getLocale());
        redenenOrderedSearchNames = getOrderedArray(redenenSearchNames, object.getLocale());
        redenenOrderedSearchInputComponents = getInputComponentsForSearchPanel(Reden.class, redenenOrderedSearchNames, object.getLocale());
        redenenColumnsSortable = getColumnsSortable(redenenOrderedColumnNames, nonSortableRedenColumnNames, false);

        // Labels, tool tips and display transformers are derived per ordered column name, with no
        // overriding names given.
        redenenOrderedColumnLabels = setLabels(redenenOrderedColumnNames, redenenOrderedColumnLabels, new String[0], "");
        redenenOrderedToolTips = setToolTips(redenenOrderedColumnNames, redenenOrderedToolTips, new String[0], "");
        redenenDisplayTransFormers = setTransformer(redenenOrderedColumnNames, redenenDisplayTransFormers, new String[0], null);
    }
}
