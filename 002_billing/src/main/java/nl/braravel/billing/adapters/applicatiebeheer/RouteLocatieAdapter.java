/*
 * Maintains the locations of one route table. main rebuilds the key arrays and reads the route and
 * a back action from session attributes. It then builds a maintenance panel with a read-only
 * header, a location table filtered on data environment and route code, and an editor that locks
 * the route keys. fillKeyMaps has to run before getRouteLocatiePanel, because initRouteLocatieData
 * orders the arrays it fills. The editor's inner methods read routeTabel, so the route in the
 * session decides which route is edited.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.adapters.BillingProcessAwareAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.RouteLocatieConnector;
import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.RouteLocatieManagerFactory;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.dbhelpers.RouteLocatieHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.ScreenHelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.validations.RouteLocatieValidationManager;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.util.Transformer;

public class RouteLocatieAdapter extends BillingProcessAwareAdapter implements ApplicatiebeheerdersNiveau {
  /**
   * Pipe-separated key=value settings: column widths, table size 980 by 363, three visible columns
   * separated by semicolons, and routeCode as the initial sort, ascending.
   */
  private static final String defaultRouteLocatieTableSettings = "selectColumn=22|" +
          "bedragVanaf=200|" +
          "gebruiksgroep=150|" +
          "locatie=200|" +
          "routeCode=100|" +
          "volgnummerRoute=50|" +
          "tableWidth=980|" +
          "tableHeight=363|" +
          "columnsToDisplay=volgnummerRoute;locatie;bedragVanaf|" +
          "sortedColumn=routeCode|" +
          "desc=false";
  /**
   * Page name is the class's fully qualified name.
   */
  public final static String PAGE = RouteLocatieAdapter.class.getName();
  private Panel activePanel;
  private HashSet routeLocatieFieldKeySet;
  /**
   * Search names and column names are both built from the same field key set, so they hold the
   * same keys.
   */
  private String[] routeLocatieSearchNames;
  private String[] routeLocatieColumnNames;
  /**
   * Replaced in initRouteLocatieData by the components for the ordered search names.
   */
  private HashMap routeLocatieOrderedSearchInputComponents = new HashMap();
  private String[] routeLocatieOrderedColumnNames;
  private String[] routeLocatieOrderedSearchNames;
  private String[] routeLocatieOrderedFieldTypes;
  private String[] routeLocatieOrderedColumnLabels;
  private String[] routeLocatieOrderedToolTips;
  private boolean[] routeLocatieColumnsSortable;
  private Transformer[] routeLocatieDisplayTransFormers;
  private Set routeLocatieOrderedFieldKeyMap;
  /**
   * Never filled, so getColumnsSortable gets no columns to exclude.
   */
  private Set nonSortableRouteLocatieColumnNames = new HashSet();
  /**
   * Action taken from the session and added to the main button bar.
   */
  private Action backButton;
  /**
   * Route whose locations are shown; read again from the session on every main call.
   */
  private Routetabel routeTabel;

  public RouteLocatieAdapter(ESPProcess process, DataObject dataObject) throws Exception {
    super(process, dataObject);
  }

  public DataObject main(DataObject dataObject) throws Exception {
    clearScreen(true, false);

    fillKeyMaps();

    // Both are read from the session on every call, so the screen follows whatever route was
    // stored last.
    routeTabel = (Routetabel)dataObject.getSessionAttribute("SessionAttr_Route");
    backButton = (Action)dataObject.getSessionAttribute("SessionAttr_BackButton");

    activePanel = getRouteLocatiePanel();

    dataObject.addUIObject(activePanel);

    return dataObject;
  }

  private UIObject createHeaderPanel(DataObject dataObject) throws Exception {
    HeaderPanel headerPanel = new HeaderPanel();
    // The header only displays the route: the code field is read-only and the group field
    // disabled.
    ReferenceField routeLocationfield = new ReferenceField("route-code");
    routeLocationfield.setLength(10);
    routeLocationfield.setDescriptionLength(30);
    routeLocationfield.setReadonly(true);
    Field routeGroupCodefield = new Field("gebruiksgroep");
    routeGroupCodefield.setLength(10);
    routeGroupCodefield.setDisabled(true);

    // Without a route in the session the header shows empty values.
    if (routeTabel == null) {
      routeLocationfield.setValue("");
      routeLocationfield.setDescription("");
      routeGroupCodefield.setValue("");
    } else {
      routeLocationfield.setValue(routeTabel.getRouteCode());
      routeLocationfield.setDescription(routeTabel.getRouteOmschrijving());
      routeGroupCodefield.setValue(routeTabel.getGebruiksgroep());
    }

    headerPanel.addUIObject(routeLocationfield);
    headerPanel.addUIObject(routeGroupCodefield);

    return headerPanel;
  }

  private Panel getRouteLocatiePanel() throws Exception {
    // The ordered columns, labels, tooltips, sortable flags and transformers used below are filled
    // here.
    initRouteLocatieData(dataObject);

    Panel panel = new Panel();

    BillingODBTable routeLocatieODBTable = new BillingODBTable(RouteLocatieManagerFactory.getInstance());
    // The filter restricts rows to the current data environment and the session route. Data
    // environment X and route R1 give dataOmgeving='X' AND routeCode='R1'.
    routeLocatieODBTable.setFilter("dataOmgeving='" + BillingConnectionHelper.getFAKSessionBean().getDataOmgeving() +
            "' AND " + "routeCode" + "='" +
            routeTabel.getRouteCode() + "'", null);
    routeLocatieODBTable.setName("routelocaties");
    routeLocatieODBTable.setColumnNames(routeLocatieOrderedColumnNames);
    routeLocatieODBTable.setDefaultSettings(defaultRouteLocatieTableSettings);
    routeLocatieODBTable.setColumnTypes(routeLocatieOrderedFieldTypes);
    routeLocatieODBTable.setColumnLabels(routeLocatieOrderedColumnLabels);
    routeLocatieODBTable.setColumnTooltipCodes(routeLocatieOrderedToolTips);
    routeLocatieODBTable.setColumnSortable(routeLocatieColumnsSortable);
    // Rows are ordered by sequence within the route.
    routeLocatieODBTable.orderByColumn("volgnummerRoute");
    routeLocatieODBTable.setDisplayTransformers(routeLocatieDisplayTransFormers);
    routeLocatieODBTable.setSortable(true);
    routeLocatieODBTable.setMultipleSelectable();
    routeLocatieODBTable.reload();

    BillingEditor routeLocatieEditor =
            new BillingEditor("routelocatie", RouteLocatieManagerFactory.getInstance(),
                    ScreenHelper.getRouteLocatieDetailScreen(), RouteLocatieConnector.getInstance(),
                    RouteLocatieValidationManager.getInstance(), routeLocatieOrderedFieldKeyMap) {
      // Both create and update screens get the route keys filled in by setKeyValues.
      public UIObject getCreateScreen() throws Exception {
        VariableScreen variableScreen = (VariableScreen)super.getCreateScreen();

        setKeyValues(variableScreen, true);

        return variableScreen;
      }

      public UIObject getUpdateScreen(Object object) throws Exception {
        VariableScreen variableScreen = (VariableScreen)super.getUpdateScreen(object);

        setKeyValues(variableScreen, false);

        return variableScreen;
      }

      // Route code and group are copied from the session route and disabled, so a location cannot
      // be moved to another route here, and a location is required. Only on create is the sequence
      // number prefilled from RouteLocatieHelper.getLaatsteVolgnummer for this route; on update
      // the stored number stays.
      private void setKeyValues(VariableScreen variableScreen, boolean isCreate) throws Exception {
        Field routeCode = (Field)variableScreen.getUIOBjectByName(UIObject.class, "routeCode", true);
        routeCode.setValueAsString(routeTabel.getRouteCode());
        routeCode.setDisabled(true);

        Field routeGroupCode = (Field)variableScreen.getUIOBjectByName(UIObject.class, "gebruiksgroep", true);
        routeGroupCode.setValueAsString(routeTabel.getGebruiksgroep());
        routeGroupCode.setDisabled(true);

        Field routeLocatie = (Field)variableScreen.getUIOBjectByName(UIObject.class, "locatie", true);
        routeLocatie.setMandatory(true);

        Field routeVolgnummer = (Field)variableScreen.getUIOBjectByName(UIObject.class, "volgnummerRoute", true);
        if (isCreate) {
          routeVolgnummer.setValue(RouteLocatieHelper.getLaatsteVolgnummer(routeTabel));
        }
      }
    };

    // The maintenance panel connects the table and the editor; finish is handed on from the
    // superclass.
    BillingMaintenancePanel routeLocatieMaintenancePanel =
            new BillingMaintenancePanel(RouteLocatie.class, "routelocatie", "routelocaties", routeLocatieODBTable, routeLocatieEditor, finish);

    routeLocatieMaintenancePanel.setMainTopPanel(createHeaderPanel(dataObject));
    routeLocatieMaintenancePanel.addActionForMainButtonBar(backButton);

    // After a create, the panel is set to show the table's last page.
    routeLocatieMaintenancePanel.setShowLastPageAfterCreate(true);

    panel.addUIObject(routeLocatieMaintenancePanel);

    return panel;
  }

  /**
   * Nothing to release; no login or session state is set by this adapter.
   */
  public void close() throws Exception {
  }

  public DataObject reload() throws Exception {
    return dataObject;
  }

  /**
   * The field key set comes from RouteLocatieHelper; its iteration order fixes the order of both
   * arrays until initRouteLocatieData orders them.
   */
  private void fillKeyMaps() throws Exception {
    routeLocatieFieldKeySet = RouteLocatieHelper.getRouteLocatieFieldKeySet();
    routeLocatieSearchNames = (String[])routeLocatieFieldKeySet.toArray(new String[routeLocatieFieldKeySet.size()]);
    routeLocatieColumnNames = (String[])routeLocatieFieldKeySet.toArray(new String[routeLocatieFieldKeySet.size()]);
  }

  private void initRouteLocatieData(DataObject dataObject) throws Exception {

    // Keys, column names and search names are all ordered for the user's locale.
    routeLocatieOrderedFieldKeyMap = getOrderedSet(routeLocatieFieldKeySet, dataObject.getLocale());
    routeLocatieOrderedColumnNames = getOrderedArray(routeLocatieColumnNames, dataObject.getLocale());
    routeLocatieOrderedSearchNames = getOrderedArray(routeLocatieSearchNames, dataObject.getLocale());
    // Verkrijg de InputComponents
    routeLocatieOrderedSearchInputComponents = getInputComponentsForSearchPanel(RouteLocatie.class,
            routeLocatieOrderedSearchNames, dataObject.getLocale());
    // Geef de niet sorteerbare kolom namen mee
    routeLocatieColumnsSortable = getColumnsSortable(routeLocatieOrderedColumnNames, nonSortableRouteLocatieColumnNames, false);
    // Standaard labels en tooltips voor de tabel
    routeLocatieOrderedColumnLabels = setLabels(routeLocatieOrderedColumnNames, routeLocatieOrderedColumnLabels, new String[0], "");
    // Labels and tooltips are filled for the ordered column names, with an empty override list.
    routeLocatieOrderedToolTips = setToolTips(routeLocatieOrderedColumnNames, routeLocatieOrderedToolTips, new String[0], "");


    //----------------------------------------------------------------------------------------------
    // Velden overschrijven die als displaytransformer een andere weergave nodig hebben in de tabel
    //----------------------------------------------------------------------------------------------
    String[] displayTransFormerNames = new String[]{
      "bedragVanaf"
    };
    // Verkrijg de DisplayTransFormers, zet de juiste behorende bij column name
    routeLocatieDisplayTransFormers =
            setTransformer(routeLocatieOrderedColumnNames, routeLocatieDisplayTransFormers, displayTransFormerNames, new AmountTransFormer());

    //----------------------------------------------------------------------------------------------
    // Einde Velden overschrijven die als displaytransformer een andere weergave nodig hebben in de tabel
    //----------------------------------------------------------------------------------------------
  }
}
