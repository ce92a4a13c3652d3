/*
 * Builds a two-step administration screen. A table of Gebruiksgroep rows comes first. Clicking a
 * row logs into that group's administration, stores it in the session and replaces the active
 * panel with a maintenance panel of the group's GebruiksgroepBoekjaar records, whose back action
 * returns to the group table. The activePanel field carries the current step between calls of
 * main. fillKeyMaps must run before either init method, because those read the key sets and name
 * arrays it fills. The record editor packs three combo box choices into fixed positions of the
 * gbrGRekening string when saving, and unpacks them when an existing record is shown.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.GebruiksgroepBoekjaarConnector;
import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.AantalBoeken;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.Betalingskenmerk;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.Formuliercode;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.KlantnummerOvernemen;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.validations.GebruiksgroepBoekjaarValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.util.Transformer;

public class GebruiksgroepBoekjaarAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {
	
	/**
	 * Names of the four extra combo boxes the editor adds to its screen; only the first three take
	 * part in packing and unpacking the gbrGRekening string.
	 */
	private static final String GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN = "gebruiksgroepboekjaar-klantnummer-overnemen";
	private static final String GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN = "gebruiksgroepboekjaar-aantal-boeken";
	private static final String GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK = "gebruiksgroepboekjaar-betalingskenmerk";
	private static final String GEBRUIKSGROEPBOEKJAAR_FORMULIERCODE = "gebruiksgroepboekjaar-formuliercode";

	/**
	 * Default layout for the boekjaar table as '|'-separated name=value pairs: per-column widths,
	 * the table size, and columnsToDisplay, which here shows only the gbrGBoekjaar column.
	 */
	private static final String defaultGebruiksgroepBoekjaarTableSettings = "selectColumn=22|gebruiksgroepcode=178|gbrGBoekjaar=300|" + 
    	"gbrGAcceptgiroSRetour=10|gbrGCreditBlancoAcc=10|gbrGDagboek=90|gbrGFormuliercode=20|gbrGIncasBetaaltStor=10|gbrGRekening=90|" + 
    	"tableWidth=980|tableHeight=337|columnsToDisplay=gbrGBoekjaar";
    
	/**
	 * Default layout for the group table in the same format; columnsToDisplay is ';'-separated and
	 * shows five columns, starting with gebruiksgroepcode.
	 */
	private static final String defaultGebruiksgroepTableSettings = "selectColumn=22|gebruiksgroepcode=136|koppelingCMSPRSJN=10|reserveStatus1=10|reserveStatus2=10|standGoederenadrestype=20|standVerzendadrestype=20|" + 
	 	"admAdministratieNummer=71|gbrGrpConceptTM=134|gbrGrpConceptVan=90|gbrGrpFaktuurTM=140|gbrGrpFaktuurVan=90|gbrGrpIndiv1InGebr=10|gbrGrpIndiv1Omschr=100|" + 
	 	"gbrGrpIndiv2InGebr=10|gbrGrpIndiv2Omschr=100|gbrGrpIndiv3InGebr=10|gbrGrpIndiv3Omschr=100|gbrGrpIndiv4InGebr=10|gbrGrpIndiv4Omschr=100|" + 
	 	"gbrGrpIndiv5InGebr=10|gbrGrpIndiv5Omschr=100|gbrGrpOmschrijving=322|gebrGrpAantInvSessie=30|gebrGrpAantVerwerk=10|" + 
	 	"gebrGrpExternGeauth=10|gebrGrpFaktuurkode=50|gebrGrpFmDefVerwFkt=10|gebrGrpFormsnoFaktuur=100|gebrGrpHistOvzNJM=10|" + 
	 	"gebrGrpNaarBankkode=40|gebrGrpStatusVerwerk=10|gebrGrpVolgordeAfdruk=10|gbrGrpLaatstUitgConc=90|gbrGrpLaatstUitgFakt=90|" + 
	 	"timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|" + 
	 	"tableWidth=980|tableHeight=376|columnsToDisplay=gebruiksgroepcode;gbrGrpOmschrijving;admAdministratieNummer;gbrGrpConceptTM;gbrGrpFaktuurTM";
    
	/**
	 * Raw field key set for Gebruiksgroep, set by fillKeyMaps; the Ordered arrays below are
	 * derived from it per locale by initGebruiksgroepData.
	 */
	private HashSet gebruiksgroepFieldKeySet;
	private String[] gebruiksgroepSearchNames;
	private String[] gebruiksgroepColumnNames;
	private HashMap gebruiksgroepOrderedSearchInputComponents = new HashMap();
	private String[] gebruiksgroepOrderedColumnNames;
	private String[] gebruiksgroepOrderedSearchNames;
	private String[] gebruiksgroepOrderedFieldTypes;
	private String[] gebruiksgroepOrderedColumnLabels;
	private String[] gebruiksgroepOrderedToolTips;
	private boolean[] gebruiksgroepColumnsSortable;
	private Transformer[] gebruiksgroepDisplayTransFormers;
    private Set gebruiksgroepOrderedFieldKeyMap;

    /**
     * Stays empty in this class, so getColumnsSortable receives no column exclusions from here for
     * the group table.
     */
    private Set nonSortableGebruiksgroepColumnNames = new HashSet();

    /**
     * Boekjaar counterparts of the group fields above, filled by fillKeyMaps and
     * initGebruiksgroepBoekjaarData in the same way.
     */
    private HashSet gebruiksgroepBoekjaarFieldKeySet;
	private String[] gebruiksgroepBoekjaarSearchNames;
	private String[] gebruiksgroepBoekjaarColumnNames;
	private HashMap gebruiksgroepBoekjaarOrderedSearchInputComponents = new HashMap();
	private String[] gebruiksgroepBoekjaarOrderedColumnNames;
	private String[] gebruiksgroepBoekjaarOrderedSearchNames;
	private String[] gebruiksgroepBoekjaarOrderedFieldTypes;
	private String[] gebruiksgroepBoekjaarOrderedColumnLabels;
	private String[] gebruiksgroepBoekjaarOrderedToolTips;
	private boolean[] gebruiksgroepBoekjaarColumnsSortable;
	private Transformer[] gebruiksgroepBoekjaarDisplayTransFormers;
    private Set gebruiksgroepBoekjaarOrderedFieldKeyMap;
    
    private Set nonSortableGebruiksgroepBoekjaarColumnNames = new HashSet();

    /**
     * Panel that main adds to the screen; null until the first main call, then swapped by the row
     * action (to the boekjaar panel) and the back action (to a fresh group panel).
     */
    private Panel activePanel;
	/**
	 * Reassigned with a new back action each time the maintenance panel builds its main bar.
	 */
	private Action cancelAction;
    
	public GebruiksgroepBoekjaarAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}

	/**
	 * Clears the screen and rebuilds the key maps on every call, then adds whatever panel
	 * activePanel holds; only the very first call builds the group selection panel itself, and
	 * later calls show the panel that a row or back action stored.
	 */
	public DataObject main(DataObject dataObject) throws Exception {
    	clearScreen(true, false);
    	fillKeyMaps();
    	
    	if (activePanel == null) {
        	activePanel = getSelecteerGebruiksgroepPanel();
    	}          
    	
    	dataObject.addUIObject(activePanel);
    	
    	return dataObject;
	}
	
	/**
	 * Needs fillKeyMaps to have run first, because initGebruiksgroepData orders the field key set
	 * and column names it filled; the locale comes from the adapter's dataObject field, not from a
	 * parameter.
	 */
	private Panel getSelecteerGebruiksgroepPanel() throws Exception {
    	initGebruiksgroepData(dataObject);

		Panel panel = new Panel();
		panel.addUIObject(new Header("selecteer-gebruiksgroep", "screen_name"));
		
		// The table is backed by the collection GebruiksgroepHelper returns, with 50 passed along
		// to the table.
		BillingCollectionTable gebruiksgroepCollectionTable = new BillingCollectionTable(GebruiksgroepManagerFactory.getInstance(), GebruiksgroepHelper.getGebruiksgroepen(), 50);
		gebruiksgroepCollectionTable.setName("gebruiksgroepen");
		gebruiksgroepCollectionTable.setColumnNames(gebruiksgroepOrderedColumnNames);
		// Unlike the boekjaar table, this call also replaces the table's dimensions with the
		// defaults from the settings string.
		gebruiksgroepCollectionTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultGebruiksgroepTableSettings);
		gebruiksgroepCollectionTable.setColumnTypes(gebruiksgroepOrderedFieldTypes);
		gebruiksgroepCollectionTable.setColumnLabels(gebruiksgroepOrderedColumnLabels);
		gebruiksgroepCollectionTable.setColumnTooltipCodes(gebruiksgroepOrderedToolTips);
		gebruiksgroepCollectionTable.setColumnSortable(gebruiksgroepColumnsSortable);
		// Rows start sorted by administration number.
		gebruiksgroepCollectionTable.orderByColumn("admAdministratieNummer");
		gebruiksgroepCollectionTable.setDisplayTransformers(gebruiksgroepDisplayTransFormers);
		gebruiksgroepCollectionTable.setInputComponents(gebruiksgroepOrderedSearchInputComponents);
		gebruiksgroepCollectionTable.setSortable(true);
		gebruiksgroepCollectionTable.setTextCodeSingleObject("gebruiksgroep");
		gebruiksgroepCollectionTable.setTextCodeMultipleObjects("gebruiksgroepen");
		// Clicking a row builds the boekjaar panel for that group and stores it in activePanel, so
		// the next main call shows it instead of this panel.
		gebruiksgroepCollectionTable.setRowAction(new Action(this, getDefaultAction()) {            
            public boolean execute(DataObject dataObject) throws Exception {
                activePanel = getGebruiksgroepBoekjaarPanel((Gebruiksgroep) CommonTable.getClickedTableRowObject(dataObject));
            	return false;
            }
		});
		// The table is loaded before its search panel is created from the ordered search names.
		gebruiksgroepCollectionTable.reload();
		CommonTable.SearchPanel searchPanel = gebruiksgroepCollectionTable.createSearch(gebruiksgroepOrderedSearchNames,true, false, true);		
		FloatBar bar = new FloatBar();
        bar.addAction(getCloseAction());

        panel.addUIObject(searchPanel);
		panel.addUIObject(gebruiksgroepCollectionTable);
        panel.addUIObject(bar);
		
		return panel;
	}
	
	/**
	 * Switches the session to the clicked group before anything is loaded, so the boekjaar manager
	 * works within that group's administration.
	 */
	private Panel getGebruiksgroepBoekjaarPanel(final Gebruiksgroep gebruiksgroep) throws Exception {
		ApiHelper.loginAdministratie(gebruiksgroep.getAdmAdministratieNummer());
		BillingConnectionHelper.getFAKSessionBean().setAfwAdministratie(gebruiksgroep.getAdmAdministratieNummer());
		// The session year is cleared here; it is only set again when a record's update screen
		// opens or the year field changes, through setAfwBoekjaar.
		BillingConnectionHelper.getFAKSessionBean().setAfwBoekjaar("");   		
		
    	initGebruiksgroepBoekjaarData(dataObject);	
	
		Panel panel = new Panel();

		BillingODBTable gebruiksgroepBoekjaarODBTable = new BillingODBTable(GebruiksgroepBoekjaarManagerFactory.getInstance());
		gebruiksgroepBoekjaarODBTable.setName("gebruiksgroepboekjaren");
		// Limits rows to records of the clicked group; a group with code AB gives the filter
		// gebruiksgroepcode=='AB'.
		gebruiksgroepBoekjaarODBTable.setFilter("gebruiksgroepcode=='" + gebruiksgroep.getGebruiksgroepcode() + "'", null);	
		gebruiksgroepBoekjaarODBTable.setColumnNames(gebruiksgroepBoekjaarOrderedColumnNames);
		gebruiksgroepBoekjaarODBTable.setDefaultSettings(defaultGebruiksgroepBoekjaarTableSettings);
		gebruiksgroepBoekjaarODBTable.setColumnTypes(gebruiksgroepBoekjaarOrderedFieldTypes);
		gebruiksgroepBoekjaarODBTable.setColumnLabels(gebruiksgroepBoekjaarOrderedColumnLabels);
		gebruiksgroepBoekjaarODBTable.setColumnTooltipCodes(gebruiksgroepBoekjaarOrderedToolTips);
		gebruiksgroepBoekjaarODBTable.setColumnSortable(gebruiksgroepBoekjaarColumnsSortable);
		gebruiksgroepBoekjaarODBTable.orderByColumn("gbrGBoekjaar");
		gebruiksgroepBoekjaarODBTable.setDisplayTransformers(gebruiksgroepBoekjaarDisplayTransFormers);
		gebruiksgroepBoekjaarODBTable.setSortable(true);

		// Several boekjaar rows can be selected at once.
		gebruiksgroepBoekjaarODBTable.setMultipleSelectable();
		gebruiksgroepBoekjaarODBTable.setInputComponents(gebruiksgroepBoekjaarOrderedSearchInputComponents);
		gebruiksgroepBoekjaarODBTable.reload();

		// The editor uses the ordered boekjaar field keys built just above by
		// initGebruiksgroepBoekjaarData and adds the group-specific screen behaviour below.
		BillingEditor gebruiksgroepBoekjaarEditor = new BillingEditor("gebruiksgroepboekjaren", GebruiksgroepBoekjaarManagerFactory.getInstance(), ScreenHelper.getGebruiksgroepBoekjaarDetailScreenLayout(), 
				GebruiksgroepBoekjaarConnector.getInstance(), GebruiksgroepBoekjaarValidationManager.getInstance(), gebruiksgroepBoekjaarOrderedFieldKeyMap) {
			// Adds the four combo box keys with empty labels, so the editor lays out those fields
			// and asks getUIObject for each of them.
			public Map getKeyLabelPairs() {
				Map map =  super.getKeyLabelPairs();
				map.put(GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN, "");
				map.put(GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN, "");
				map.put(GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK, "");
				map.put(GEBRUIKSGROEPBOEKJAAR_FORMULIERCODE, "");
				return map;
			}
			
			// Builds the matching combo box for each of the four extra keys; every other key gets
			// the standard editor component.
			public UIObject getUIObject(String key) throws Exception {
				UIObject uiObject = null;
				
				if (GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN.equals(key)) {
					uiObject = new KlantnummerOvernemen(GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN);
				} 
				else if (GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN.equals(key)) {
					uiObject = new AantalBoeken(GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN);
				} 
				else if (GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK.equals(key)) {
					uiObject = new Betalingskenmerk(GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK);
				} 
				else if (GEBRUIKSGROEPBOEKJAAR_FORMULIERCODE.equals(key)) {
					uiObject = new Formuliercode(GEBRUIKSGROEPBOEKJAAR_FORMULIERCODE);
				} 
				else {
					uiObject = super.getUIObject(key);
				}
				
				return uiObject;
			}
			
			// Prefills the group code from the clicked group and locks it when the screen has that
			// field; gbrGDagboek starts read-only because no year is active yet.
			public UIObject getCreateScreen() throws Exception {
				VariableScreen screen = (VariableScreen) super.getCreateScreen();
				ReferenceField gebruiksgroepCode = (ReferenceField)getInputComponent("gebruiksgroepcode");
				if (gebruiksgroepCode != null) {
					gebruiksgroepCode.setValueAsString(gebruiksgroep.getGebruiksgroepcode());
					gebruiksgroepCode.setReadonly(true);
				}
				ReferenceField field = (ReferenceField) getInputComponent("gbrGDagboek");
				field.setReadonly(true);
				return screen;
			}
			
			// After the base screen is filled from the record, its year value goes into the
			// session, which also unlocks gbrGDagboek.
			public UIObject getUpdateScreen(Object object) throws Exception {
				VariableScreen screen = (VariableScreen) super.getUpdateScreen(object);
				InputComponent boekjaarIC = getInputComponent("gbrGBoekjaar");
				setAfwBoekjaar(boekjaarIC.getValue());
				return screen;
			}

			// Puts the year into the session and makes gbrGDagboek editable; both the update
			// screen and the year field's change listener go through here.
			final void setAfwBoekjaar(String boekjaar) throws Exception {
				BillingConnectionHelper.getFAKSessionBean().setAfwBoekjaar(boekjaar);
				getInputComponent("gbrGDagboek").setReadonly(false);
			}

			public Object getCreatedOrCopiedObject(UIObject createScreen, Object bean) throws Exception {
				VariableScreen screen = (VariableScreen) createScreen;
				// The record built is the bean held by the validation manager, not the bean
				// argument; its gbrGRekening is set from the screen before the base class handles
				// it.
				GebruiksgroepBoekjaarDataBean gebruiksgroepBoekjaarDataBean = (GebruiksgroepBoekjaarDataBean)GebruiksgroepBoekjaarValidationManager.getInstance().getBean();
				gebruiksgroepBoekjaarDataBean.setGbrGRekening(getRekening(screen));
				return super.getCreatedOrCopiedObject(createScreen,gebruiksgroepBoekjaarDataBean);
			}
			
			public void updateObject(Object object, UIObject screen) throws Exception {
				GebruiksgroepBoekjaar gebruiksgroepBoekjaar = (GebruiksgroepBoekjaar)object;
				// gbrGRekening is rebuilt from the three combo boxes before the base update runs,
				// so those choices are stored with the other fields.
				gebruiksgroepBoekjaar.setGbrGRekening(getRekening(screen));
				super.updateObject(gebruiksgroepBoekjaar, screen);
			}
			
			
			// Starts from nine spaces and writes the klantnummer choice into positions 3-4, aantal
			// boeken into position 1 and betalingskenmerk into position 2. With choices "xy", "a"
			// and "b" the result is " abxy    ", where positions 0 and 5-8 stay blank. Each value
			// must be exactly as long as its slot; otherwise StringBuffer.replace changes the
			// length and shifts later characters.
			private String getRekening(UIObject screen) {
				ComboBox klantnummerOvernemen =  (ComboBox)screen.getUIOBjectByName(ComboBox.class, GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN, true);
				ComboBox aantalBoeken =  (ComboBox)screen.getUIOBjectByName(ComboBox.class, GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN, true);
				ComboBox betalingskenmerk =  (ComboBox)screen.getUIOBjectByName(ComboBox.class, GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK, true);
				StringBuffer buffer = new StringBuffer("         ");
				buffer.replace(3, 5, klantnummerOvernemen.getSelectedOptionValue());
				buffer.replace(1, 2, aantalBoeken.getSelectedOptionValue());
				buffer.replace(2, 3, betalingskenmerk.getSelectedOptionValue());
				return buffer.toString();
			}
			
			// Asking for the year field attaches a change listener, so every change of the year
			// pushes the new value into the session and unlocks gbrGDagboek.
			public InputComponent getInputComponent(String key) throws Exception {
				if ("gbrGBoekjaar".equals(key)) {
					ReferenceField field = (ReferenceField)super.getInputComponent(key);
					field.addOnChangeListener(new EventListener() {
						public void event(UIObject object, String type) throws Exception {
							ReferenceField field = (ReferenceField)object;
							setAfwBoekjaar(field.getValue());
						}
					});
					return field;
				}
				return super.getInputComponent(key);
			}			
			
			// Reverses getRekening: each combo box is read from the same positions of the stored
			// gbrGRekening. The object is cast to GebruiksgroepBoekjaar for every key, including
			// the keys passed on to the base class.
			public void updateInputComponent(InputComponent ic, String key, Object object) throws Exception {	
				GebruiksgroepBoekjaar gebruiksgroepBoekjaar = (GebruiksgroepBoekjaar) object;
				String rekeningValue = gebruiksgroepBoekjaar.getGbrGRekening();
				if (GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN.equals(key)) {
					// The combo box is looked up by key rather than taken from the ic argument.
					ComboBox box =  (ComboBox) getInputComponent(GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN);
					try {
						// A gbrGRekening shorter than 5 characters, or null, makes substring
						// throw, and the box falls back to its default option; for "12" this slot
						// gets the default.
						box.setSelectedOptionValue(rekeningValue.substring(3,5), false);
					} catch(Exception e) {
						box.setSelectedOptionValue(box.getDefaultOptionValue());
					}
				} 
				else if (GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN.equals(key)) {
					ComboBox box =  (ComboBox) getInputComponent(GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN);
					try {
						// Position 1 holds the aantal boeken choice; a null or 1-character
						// gbrGRekening falls back to the default option.
						box.setSelectedOptionValue(rekeningValue.substring(1,2), false);
					} catch(Exception e) {
						box.setSelectedOptionValue(box.getDefaultOptionValue());
					}
				} 
				else if (GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK.equals(key)) {
					ComboBox box =  (ComboBox) getInputComponent(GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK);
					try {
						// Position 2 holds the betalingskenmerk choice; a gbrGRekening shorter
						// than 3 characters falls back to the default option.
						box.setSelectedOptionValue(rekeningValue.substring(2,3), false);
					} catch(Exception e) {
						box.setSelectedOptionValue(box.getDefaultOptionValue());
					}
				} else {
					super.updateInputComponent(ic, key, object);
				}
			}		
		};
		
		// Lets existing records be edited and opened in the add or edit screen.
		gebruiksgroepBoekjaarEditor.setEditable(true);
		gebruiksgroepBoekjaarEditor.setAllowedToAddOrEditScreen(true);
        
		// Built from the boekjaar search names, which hold only gbrGBoekjaar.
		CommonTable.SearchPanel searchPanel = gebruiksgroepBoekjaarODBTable.createSearch(gebruiksgroepBoekjaarOrderedSearchNames, true, false,true);		
        // Combines the filtered table, its search panel and the editor, with the adapter's close
        // action and the labels "boekjaar" and "boekjaren".
        BillingMaintenancePanel gebruiksgroepBoekjaarMaintenancePanel = new BillingMaintenancePanel(GebruiksgroepBoekjaar.class, 
			"boekjaar","boekjaren", 
			gebruiksgroepBoekjaarODBTable, searchPanel, gebruiksgroepBoekjaarEditor, getCloseAction()) {
				/*
				 * Override BillingMaintenancePanel
				 */
				protected FloatBar getMainBar() {			
					FloatBar bar = super.getMainBar();
					cancelAction = new Action("back") {
							public boolean execute(DataObject dataObject) throws Exception {
								activePanel = getSelecteerGebruiksgroepPanel();
								return false;
							}
					}.setIcon("arrow_left.png");
					if (!bar.containsAction("back"))  {
						bar.addActionAsFirst(cancelAction);
					}
					return bar; 
				}				
			};
 	    
		// The maintenance panel's create option is turned off.
		gebruiksgroepBoekjaarMaintenancePanel.setCreateEnabled(false);
		panel.addUIObject(gebruiksgroepBoekjaarMaintenancePanel);
		
		return panel;
	}

    /**
     * Fills the raw name arrays both init methods depend on. The column name arrays are copied
     * from the helpers' key sets, whose order is reworked per locale later. The search names are
     * fixed: three fields for groups, only gbrGBoekjaar for boekjaren.
     */
    private void fillKeyMaps() throws Exception {
        gebruiksgroepFieldKeySet = GebruiksgroepHelper.getGebruiksgroepFieldKeySet();
        gebruiksgroepSearchNames = new String[] {
        	"gebruiksgroepcode",
        	"gbrGrpOmschrijving",
        	"admAdministratieNummer"
        };
        
        gebruiksgroepColumnNames = (String[]) gebruiksgroepFieldKeySet.toArray(new String[gebruiksgroepFieldKeySet.size()]);

        gebruiksgroepBoekjaarFieldKeySet = GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaarFieldKeySet();
        gebruiksgroepBoekjaarSearchNames = new String[] {
	        	"gbrGBoekjaar"
	    };
        
        gebruiksgroepBoekjaarColumnNames = (String[]) gebruiksgroepBoekjaarFieldKeySet.toArray(new String[gebruiksgroepBoekjaarFieldKeySet.size()]);
    }

    /**
     * Derives the locale-ordered arrays for the group table. The ordered column names are computed
     * first, because the sortable flags, labels, tooltips and transformers are all derived from
     * them; the previous label, tooltip and transformer arrays are passed back in.
     */
    private void initGebruiksgroepData(DataObject dataObject) throws Exception {
        gebruiksgroepOrderedFieldKeyMap = getOrderedSet(gebruiksgroepFieldKeySet, dataObject.getLocale());
        gebruiksgroepOrderedColumnNames = getOrderedArray(gebruiksgroepColumnNames, dataObject.getLocale());
        gebruiksgroepOrderedSearchNames = getOrderedArray(gebruiksgroepSearchNames, dataObject.getLocale());
        gebruiksgroepOrderedSearchInputComponents = getInputComponentsForSearchPanel(Gebruiksgroep.class,
        		gebruiksgroepOrderedSearchNames, dataObject.getLocale());
        gebruiksgroepColumnsSortable = getColumnsSortable(gebruiksgroepOrderedColumnNames, nonSortableGebruiksgroepColumnNames, false);
        gebruiksgroepOrderedColumnLabels = setLabels(gebruiksgroepOrderedColumnNames, gebruiksgroepOrderedColumnLabels,  new String[] {}, "");
        gebruiksgroepOrderedToolTips = setToolTips(gebruiksgroepOrderedColumnNames, gebruiksgroepOrderedToolTips,  new String[] {}, "");
        gebruiksgroepDisplayTransFormers = setTransformer(gebruiksgroepOrderedColumnNames, gebruiksgroepDisplayTransFormers, new String[] {}, null);        
    }
    
    /**
     * Boekjaar version of initGebruiksgroepData with the same order of steps; it runs each time a
     * group row is clicked.
     */
    private void initGebruiksgroepBoekjaarData(DataObject dataObject) throws Exception {
        gebruiksgroepBoekjaarOrderedFieldKeyMap = getOrderedSet(gebruiksgroepBoekjaarFieldKeySet, dataObject.getLocale());
        gebruiksgroepBoekjaarOrderedColumnNames = getOrderedArray(gebruiksgroepBoekjaarColumnNames, dataObject.getLocale());
        gebruiksgroepBoekjaarOrderedSearchNames = getOrderedArray(gebruiksgroepBoekjaarSearchNames, dataObject.getLocale());
        gebruiksgroepBoekjaarOrderedSearchInputComponents = getInputComponentsForSearchPanel(GebruiksgroepBoekjaar.class,
        		gebruiksgroepBoekjaarOrderedSearchNames, dataObject.getLocale());
        gebruiksgroepBoekjaarColumnsSortable = getColumnsSortable(gebruiksgroepBoekjaarOrderedColumnNames, nonSortableGebruiksgroepBoekjaarColumnNames, false);
        gebruiksgroepBoekjaarOrderedColumnLabels = setLabels(gebruiksgroepBoekjaarOrderedColumnNames, gebruiksgroepBoekjaarOrderedColumnLabels,  new String[] {}, "");
        gebruiksgroepBoekjaarOrderedToolTips = setToolTips(gebruiksgroepBoekjaarOrderedColumnNames, gebruiksgroepBoekjaarOrderedToolTips,  new String[] {}, "");
        gebruiksgroepBoekjaarDisplayTransFormers = setTransformer(gebruiksgroepBoekjaarOrderedColumnNames, gebruiksgroepBoekjaarDisplayTransFormers, new String[] {}, null);        
    }
    
    /**
     * Fixed name this adapter reports.
     */
    protected String getAdapterName() {
        return "adapter-gebruiksgroep-boekjaar";
    }
    
    /**
     * Closing the adapter does nothing here.
     */
    public void close() throws Exception {}	

}
