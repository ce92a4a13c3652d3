/*
 * Builds a read-only maintenance screen for administrations. main first clears the screen and
 * calls fillKeyMaps, which loads the field keys from AdministratieHelper. It then calls
 * getAdministratiePanel, which orders those keys for the user's locale and uses them to configure
 * a filtered table and a detail editor. fillKeyMaps must run first: initAdministratieData reads
 * the set and arrays it fills. Create, edit and delete are switched off on both the editor and the
 * maintenance panel, so the screen only lists and shows records whose admSoortAdm equals 'B'.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.AdministratieConnector;
import nl.braravel.billing.dbhelpers.AdministratieHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.validations.AdministratieValidationManager;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.Transformer;

public class AdministratieAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau 
{	
	/* default values used to display administratie table */
	private static final String defaultAdministratieTableSettings = "selectColumn=22|admAantalPosKlantKat=20|admAdministratieNummer=188|admAutomNumConcept=10|admAutomNumDefVerw=10|admGebrGrpOmsInBoek=10|admHistorieVerwijderen=10|admKlantKatVanaf=20|admLaatsteFaktRunNr=50|admPeriodeVerwijdHist=30|admPlaatsKlantKateg=10|admStartfaktuurnummer=90|admVolgnumFaktuurlijst=50|admStartconceptnummer=90|tableWidth=980|tableHeight=413|columnsToDisplay=admAdministratieNummer";

    /**
     * Unordered field keys from AdministratieHelper, and the single source for the search names,
     * the column names and the ordered key set handed to the editor.
     */
    private HashSet administratieFieldKeySet;

	/**
	 * Until initAdministratieData orders them, this and the column names array hold the same keys
	 * in the set's iteration order.
	 */
	private String[] administratieSearchNames;
	private String[] administratieColumnNames;
	private HashMap administratieOrderedSearchInputComponents = new HashMap();
	private String[] administratieOrderedColumnNames;
	private String[] administratieOrderedSearchNames;	
	private String[] administratieOrderedFieldTypes;
	private String[] administratieOrderedColumnLabels;
	private String[] administratieOrderedToolTips;
	private boolean[] administratieColumnsSortable;
	private Transformer[] administratieDisplayTransFormers;
	/**
	 * Locale-ordered copy of administratieFieldKeySet, given to the BillingEditor as its set of
	 * field keys.
	 */
	private Set administratieOrderedFieldKeyMap;
    /**
     * Contains the fieldnames that are not allowed to be sortable.
     */	
    private Set nonSortableAdministratieColumnNames = new HashSet();    	
	
	
    public AdministratieAdapter( DataObject dataObject ) throws Exception {
        super( dataObject );
    }

    @Override
    public DataObject main( DataObject dataObject ) throws Exception {
    	
    	// Rebuilds the whole screen on every call, so the key arrays and the panel are recreated
    	// each time main runs.
    	clearScreen( true, false );

    	// Fills administratieFieldKeySet and the two name arrays; getAdministratiePanel reads them
    	// through initAdministratieData and would get null without this call.
    	fillKeyMaps();	    	    	
    	
    	// activePanel is not declared here, so the panel is stored in the inherited field before
    	// it is added to the data object.
    	activePanel = getAdministratiePanel();
    	
    	dataObject.addUIObject( activePanel );

        return dataObject;
    }

    @Override
    public void close() throws Exception {
    }
    
    private Panel getAdministratiePanel() throws Exception {
		// Must run before the table is configured, because every setter below takes one of the
		// ordered arrays computed here.
		initAdministratieData( dataObject );
		
		Panel mainLayoutPanel = new Panel();
	
		BillingODBTable table = new BillingODBTable( AdministratieManagerFactory.getInstance() );
		table.setName( "administraties" );
		// Limits rows to administrations of kind 'B', the same value getCreatedOrCopiedObject
		// writes on new beans, so a created record would fall inside this filter.
		table.setFilter("admSoortAdm==\'B\'", null);// Alleen Administraties en geen Rekeningen
		table.setColumnNames(administratieOrderedColumnNames);		
		table.setTextCodeSingleObject("administratie");
		table.setTextCodeMultipleObjects("administraties");
		table.setDefaultSettings( defaultAdministratieTableSettings );
        table.setColumnTypes(administratieOrderedFieldTypes);
        table.setColumnLabels(administratieOrderedColumnLabels);
        table.setColumnTooltipCodes(administratieOrderedToolTips);
        table.setColumnSortable( administratieColumnsSortable );
        // Default sort on the administration number, which is also the only column in
        // columnsToDisplay of the default settings.
        table.orderByColumn( "admAdministratieNummer" );
        table.setDisplayTransformers(administratieDisplayTransFormers);	
		table.setSortable( true );
		table.setMultipleSelectable();
				
		BillingEditor editor = new BillingEditor( "administraties", AdministratieManagerFactory.getInstance(), ScreenHelper.getAdministratieDetailScreenLayout(), AdministratieConnector.getInstance(), AdministratieValidationManager.getInstance(), administratieOrderedFieldKeyMap )
		{		
			// Cache for getKeyLabelPairs, built on the first call and returned unchanged
			// afterwards.
			private Map keyMap;
			@Override
			public Map getKeyLabelPairs() {
				// Built once per editor: it copies the parent's pairs and then adds
				// admStartconceptnummer with an empty label. Later changes to the parent's pairs
				// are not picked up.
				if( keyMap == null ) {
					keyMap = new HashMap();
					keyMap.putAll( super.getKeyLabelPairs());
					
					keyMap.put( "admStartconceptnummer", "" );				
				}				
				return keyMap;
			}
			
			@Override
			public UIObject getUIObject( String key ) throws Exception {
				UIObject uiObject = null;
				uiObject = super.getUIObject( key );
				return uiObject;
			}

            @Override
            public Object getCreatedOrCopiedObject( UIObject createScreen, Object bean ) throws Exception {
            	// Takes the bean from the validation manager instance, not from the bean argument.
            	// It marks that bean as kind 'B' and passes it on to the parent in place of the
            	// argument.
            	AdministratieDataBean administratie = (AdministratieDataBean) AdministratieValidationManager.getInstance().getBean();
				
                administratie.setAdmSoortAdm("B"); // Alleen Administraties en geen Rekeningen
                return super.getCreatedOrCopiedObject( createScreen, administratie );
            }	            
		};

		editor.setEditable( false );// Niet wijzigen administraties
		editor.setAllowedToAddOrEditScreen(false);// Niet aanmaken van administraties

		// Both the editor flags above and the panel flags below are set, so create, edit and
		// delete are off at both the editor and the panel level.
		BillingMaintenancePanel p = new BillingMaintenancePanel( Administratie.class, "administratie", "administraties", table, editor, getCloseAction() );
		p.setDeleteEnabled( false );// Niet verwijderen administraties
		p.setCreateEnabled( false );// Niet aanmaken van administraties
		mainLayoutPanel.addUIObject( p );
		
		return mainLayoutPanel;
    }
    
    /**
     * Both arrays are copied from the same set with toArray, so they hold identical keys in
     * identical order.
     */
    private void fillKeyMaps() throws Exception {
    	
    	// Create Administratie key maps
    	administratieFieldKeySet = AdministratieHelper.getAdministratieFieldKeySet();

		administratieSearchNames 
		= (String[])administratieFieldKeySet.toArray(new String[administratieFieldKeySet.size()]);

		administratieColumnNames 
		= (String[]) administratieFieldKeySet.toArray(new String[administratieFieldKeySet.size()]);
    }
    
    /**
     * Every array below except the search names and search components is derived from
     * administratieOrderedColumnNames. This keeps the sortable flags, labels, tooltips and
     * transformers aligned index by index with the table columns.
     */
    private void initAdministratieData( DataObject dataObject ) throws Exception {
    
    	administratieOrderedFieldKeyMap 
    	= getOrderedSet(administratieFieldKeySet, dataObject.getLocale());

    	administratieOrderedColumnNames 
    	= getOrderedArray(administratieColumnNames, dataObject.getLocale());  
    	
    	administratieOrderedSearchNames 
    	= getOrderedArray( administratieSearchNames, dataObject.getLocale() );    	    	

    	administratieOrderedSearchInputComponents 
    	= getInputComponentsForSearchPanel( Administratie.class, administratieOrderedSearchNames, dataObject.getLocale() );

    	administratieColumnsSortable 
    	= getColumnsSortable( administratieOrderedColumnNames, nonSortableAdministratieColumnNames, false );

    	// The current field value is passed in and replaced by the result, so on the first call it
    	// is null.
    	administratieOrderedColumnLabels 
    	= setLabels( administratieOrderedColumnNames, administratieOrderedColumnLabels, new String[]{}, "" );
    	
		administratieOrderedToolTips 
		= setToolTips( administratieOrderedColumnNames, administratieOrderedToolTips, new String[]{}, "" );
		
		administratieDisplayTransFormers 
		= setTransformer( administratieOrderedColumnNames, administratieDisplayTransFormers, new String[]{}, null );    	
    }

    @Override
    protected String getAdapterName() {
        return "adapter-administraties";
    }
}
