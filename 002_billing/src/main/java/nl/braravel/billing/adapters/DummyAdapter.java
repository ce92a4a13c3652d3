/*
 * Shows a maintenance panel for Administratie records, combining a sortable multi-select database
 * table with an editor that can add and edit rows. main first reads the field keys into name
 * arrays, then getAdministratiePanel orders them for the locale and derives the labels, tooltips,
 * sort flags and display transformers the table is set up with. The two steps share state through
 * the fields, so the key arrays must be filled before the ordered arrays are computed.
 */
package nl.braravel.billing.adapters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.connectors.AdministratieConnector;
import nl.braravel.billing.dbhelpers.AdministratieHelper;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.validations.AdministratieValidationManager;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.util.Transformer;

public class DummyAdapter extends BillingAdapter
{
   // Administratie keys
	private static final String defaultAdministratieTableSettings = "";
	
   /**
    * Field keys as read from the helper; the search and column name arrays start as copies of it
    * in its own iteration order.
    */
   private HashSet administratieFieldKeySet;
   private String[] administratieSearchNames;
   private String[] administratieColumnNames;
   private HashMap administratieOrderedSearchInputComponents = new HashMap();
   private String[]administratieOrderedColumnNames;
   private String[] administratieOrderedSearchNames;
   private String[] administratieOrderedFieldTypes;
   private String[] administratieOrderedColumnLabels;
   private String[]administratieOrderedToolTips;
   private boolean[] administratieColumnsSortable;
   private Transformer[] administratieDisplayTransFormers;
   private Set administratieOrderedFieldKeyMap;
   private Set nonSortableAdministratieColumnNames = new HashSet();
   
   private Panel activePanel;
   
   
   public DummyAdapter(DataObject dataObject) throws Exception
   {
      super(dataObject);
   }

	/**
	 * fillKeyMaps has to run before getAdministratiePanel, since the panel's ordered arrays are
	 * computed from the sets and arrays it fills.
	 */
	public DataObject main(DataObject dataObject) throws Exception
	{
		clearScreen(true, false);

		fillKeyMaps();
      
		activePanel = getAdministratiePanel();
		dataObject.addUIObject(activePanel);
		return dataObject;
	}

	private Panel getAdministratiePanel() throws Exception
	{
		// Reads the locale from the adapter's inherited dataObject field rather than from a
		// parameter of this method.
		initAdministratieData(dataObject);
		Panel panel = new Panel();
		BillingODBTable administratieODBTable = new BillingODBTable(AdministratieManagerFactory.getInstance());
			
		administratieODBTable.setName("administratieen");
		administratieODBTable.setColumnNames(administratieOrderedColumnNames);
		// The same default settings string is passed to both the table and the editor, so both are
		// set up with the same settings value.
		administratieODBTable.setDefaultSettings(defaultAdministratieTableSettings);
		administratieODBTable.setColumnTypes(administratieOrderedFieldTypes);
		administratieODBTable.setColumnLabels(administratieOrderedColumnLabels);
		administratieODBTable.setColumnTooltipCodes(administratieOrderedToolTips);
		administratieODBTable.setColumnSortable(administratieColumnsSortable);
		administratieODBTable.orderByColumn("admAdministratieNummer");
		administratieODBTable.setDisplayTransformers(administratieDisplayTransFormers);
		administratieODBTable.setSortable(true);
		administratieODBTable.setMultipleSelectable();
      
		BillingEditor administratieEditor = new BillingEditor("administratieen", AdministratieManagerFactory.getInstance(), defaultAdministratieTableSettings,
				 AdministratieConnector.getInstance(), AdministratieValidationManager.getInstance(),
				 administratieOrderedFieldKeyMap)
		{
		};
        administratieEditor.setEditable(true);
        administratieEditor.setAllowedToAddOrEditScreen(true);
		BillingMaintenancePanel administratieMaintenancePanel = new BillingMaintenancePanel(Administratie.class, "administratie", "administratieen",
				 administratieODBTable, administratieEditor, getCloseAction());
		panel.addUIObject(administratieMaintenancePanel);
		return panel;
	}

   public void close() throws Exception
   {
   }
   
   public DataObject reload() throws Exception
   {
      
      return dataObject;
   }

   private void fillKeyMaps() throws Exception
   {
      administratieFieldKeySet = AdministratieHelper.getAdministratieFieldKeySet();
      // Search names and column names are separate arrays copied from the same set, so ordering
      // one does not reorder the other.
      administratieSearchNames = (String[]) administratieFieldKeySet.toArray(new String[administratieFieldKeySet.size()]);
      administratieColumnNames = (String[]) administratieFieldKeySet.toArray(new String[administratieFieldKeySet.size()]);
   }

   private void initAdministratieData(DataObject dataObject) throws  Exception
   {
      // The column names are ordered first because the sort flags, labels, tooltips and
      // transformers below are all computed per ordered column name and must line up with it index
      // by index.
      administratieOrderedFieldKeyMap = getOrderedSet(administratieFieldKeySet, dataObject.getLocale());
      administratieOrderedColumnNames = getOrderedArray(administratieColumnNames, dataObject.getLocale());
      administratieOrderedSearchNames = getOrderedArray(administratieSearchNames, dataObject.getLocale());
      administratieOrderedSearchInputComponents = getInputComponentsForSearchPanel(Administratie.class, administratieOrderedSearchNames, dataObject.getLocale());
      // The nonSortable set is never filled in the code shown, so this call always receives an
      // empty set.
      administratieColumnsSortable = getColumnsSortable(administratieOrderedColumnNames, nonSortableAdministratieColumnNames, false);
      // Each setter receives the current array as well, so values kept from a previous run are
      // passed back in when the panel is rebuilt.
      administratieOrderedColumnLabels = setLabels(administratieOrderedColumnNames, administratieOrderedColumnLabels, new String[0], "");
      administratieOrderedToolTips = setToolTips(administratieOrderedColumnNames, administratieOrderedToolTips, new String[0], "");
      administratieDisplayTransFormers = setTransformer(administratieOrderedColumnNames, administratieDisplayTransFormers, new String[0], null);
   }



	
}
