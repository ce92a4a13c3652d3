/*
 * Builds the maintenance screen for Gebruiksgroep records. main calls fillKeyMaps to load the
 * field keys and the fixed search names, then calls getGebruiksgroepPanel. That method uses
 * initGebruiksgroepData to turn those keys into locale-ordered arrays, then feeds the arrays into
 * a table, a search panel and an editor, all wrapped in a BillingMaintenancePanel. fillKeyMaps
 * must run first, because initGebruiksgroepData reads gebruiksgroepFieldKeySet and
 * gebruiksgroepColumnNames, which only fillKeyMaps sets. Existing records can be edited, but
 * creating and deleting are switched off.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.GebruiksgroepConnector;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.validations.GebruiksgroepValidationManager;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.util.Transformer;

public class GebruiksgroepAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {
	/**
	 * Pipe-separated key=value pairs, including tableWidth, tableHeight and columnsToDisplay.
	 * columnsToDisplay holds a semicolon-separated list of five column names. The string is
	 * applied through setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions.
	 */
	private static final String defaultGebruiksgroepTableSettings = "selectColumn=22|gebruiksgroepcode=136|koppelingCMSPRSJN=10|reserveStatus1=10|reserveStatus2=10|standGoederenadrestype=20|standVerzendadrestype=20|admAdministratieNummer=71|gbrGrpConceptTM=134|gbrGrpConceptVan=90|gbrGrpFaktuurTM=140|gbrGrpFaktuurVan=90|gbrGrpIndiv1InGebr=10|gbrGrpIndiv1Omschr=100|gbrGrpIndiv2InGebr=10|gbrGrpIndiv2Omschr=100|gbrGrpIndiv3InGebr=10|gbrGrpIndiv3Omschr=100|gbrGrpIndiv4InGebr=10|gbrGrpIndiv4Omschr=100|gbrGrpIndiv5InGebr=10|gbrGrpIndiv5Omschr=100|gbrGrpOmschrijving=322|gebrGrpAantInvSessie=30|gebrGrpAantVerwerk=10|gebrGrpExternGeauth=10|gebrGrpFaktuurkode=50|gebrGrpFmDefVerwFkt=10|gebrGrpFormsnoFaktuur=100|gebrGrpHistOvzNJM=10|gebrGrpNaarBankkode=40|gebrGrpStatusVerwerk=10|gebrGrpVolgordeAfdruk=10|gbrGrpLaatstUitgConc=90|gbrGrpLaatstUitgFakt=90|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|tableWidth=980|tableHeight=376|columnsToDisplay=gebruiksgroepcode;gbrGrpOmschrijving;admAdministratieNummer;gbrGrpConceptTM;gbrGrpFaktuurTM";
	private String[] gebruiksgroepColumnNames;                          /* Kolomnamen */
	private String[] gebruiksgroepOrderedColumnNames;                   /* Geordende kolomnamen */
	private String[] gebruiksgroepOrderedFieldTypes;                    /* Geordende veldtypes */
	private String[] gebruiksgroepOrderedColumnLabels;                  /* Geordende kolomlabels */
	private String[] gebruiksgroepOrderedToolTips;                      /* Tooltips */
	/**
	 * Locale-ordered form of gebruiksgroepSearchNames, used both for the search panel and for its
	 * input components.
	 */
	private String[] gebruiksgroepOrderedSearchNames;
	private String[] gebruiksgroepSearchNames;
	private boolean[] gebruiksgroepColumnsSortable;                     /* Sorteerbare kolom? */
	/**
	 * Locale-ordered set of the detail field keys, handed to the editor.
	 */
	private Set gebruiksgroepOrderedFieldKeyMap;                        /* geordende detailveldkeymap */

	private HashSet gebruiksgroepFieldKeySet;                           /* detailveldkeys */
	private HashMap gebruiksgroepOrderedSearchInputComponents = new HashMap();

	private Transformer[] gebruiksgroepDisplayTransFormers;
	private Panel activePanel;
	/**
	 * Nothing in this class adds to this set. It is passed to getColumnsSortable when the sortable
	 * flags are computed.
	 */
	private Set nonSortableGebruiksgroepColumnNames = new HashSet();

	public GebruiksgroepAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception {
		clearScreen(true, false);
		fillKeyMaps();
		activePanel = getGebruiksgroepPanel();

		dataObject.addUIObject(activePanel);

		return dataObject;
	}

	/**
	 * The table is loaded from GebruiksgroepHelper.getGebruiksgroepen and ordered by
	 * admAdministratieNummer. The search panel is created from the same table.
	 */
	private Panel getGebruiksgroepPanel() throws Exception {
		initGebruiksgroepData(dataObject);
		Panel gebruiksgroepPanel = new Panel();

		BillingCollectionTable gebruiksgroepTable = new BillingCollectionTable(GebruiksgroepManagerFactory.getInstance(), GebruiksgroepHelper.getGebruiksgroepen(), 50);
		gebruiksgroepTable.setName("gebruiksgroepen");
		gebruiksgroepTable.setColumnNames(gebruiksgroepOrderedColumnNames);
		// The default settings are applied after the column names are set, and before the column
		// types, labels and tooltips.
		gebruiksgroepTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultGebruiksgroepTableSettings);
		gebruiksgroepTable.setColumnTypes(gebruiksgroepOrderedFieldTypes);
		gebruiksgroepTable.setColumnLabels(gebruiksgroepOrderedColumnLabels);
		gebruiksgroepTable.setColumnTooltipCodes(gebruiksgroepOrderedToolTips);
		gebruiksgroepTable.setColumnSortable(gebruiksgroepColumnsSortable);
		gebruiksgroepTable.orderByColumn("admAdministratieNummer");
		gebruiksgroepTable.setDisplayTransformers(gebruiksgroepDisplayTransFormers);
		gebruiksgroepTable.setInputComponents(gebruiksgroepOrderedSearchInputComponents);

		gebruiksgroepTable.setSortable(true);
		gebruiksgroepTable.setMultipleSelectable();
		gebruiksgroepTable.setTextCodeSingleObject("gebruiksgroep");
		gebruiksgroepTable.setTextCodeMultipleObjects("gebruiksgroepen");

		gebruiksgroepTable.reload();

		// The editor combines the detail screen layout from ScreenHelper, the connector for
		// saving, the validation manager and the ordered field keys.
		final BillingEditor gebruiksgroepEditor = new BillingEditor("gebruiksgroepen", GebruiksgroepManagerFactory.getInstance(),
				ScreenHelper.getGebruiksgroepDetailScreenLayout(), GebruiksgroepConnector.getInstance(), GebruiksgroepValidationManager.getInstance(), gebruiksgroepOrderedFieldKeyMap){
		};
		gebruiksgroepEditor.setEditable(true);
		gebruiksgroepEditor.setAllowedToAddOrEditScreen(true);

		// Searches on the three fixed names: gebruiksgroepcode, gbrGrpOmschrijving and
		// admAdministratieNummer.
		CommonTable.SearchPanel searchPanel = gebruiksgroepTable.createSearch(gebruiksgroepOrderedSearchNames, true, false, true);

		BillingMaintenancePanel maintenancePanel = new BillingMaintenancePanel(Gebruiksgroep.class, "gebruiksgroep", "gebruiksgroepen", gebruiksgroepTable, searchPanel, gebruiksgroepEditor, getCloseAction()){
		};
		// With create and delete off, the panel only edits records that already exist.
		maintenancePanel.setCreateEnabled(false);
		maintenancePanel.setDeleteEnabled(false);

		gebruiksgroepPanel.addUIObject(maintenancePanel);

		return gebruiksgroepPanel;
	}
	/**
	 * Maakt keymaps aan.
	 */
	private void fillKeyMaps()throws Exception {
		gebruiksgroepFieldKeySet = GebruiksgroepHelper.getGebruiksgroepFieldKeySet();
		// These are the only three searchable fields; their order here is later replaced by the
		// locale ordering.
		gebruiksgroepSearchNames = new String[] {"gebruiksgroepcode", "gbrGrpOmschrijving", "admAdministratieNummer"};
		gebruiksgroepColumnNames = (String[])gebruiksgroepFieldKeySet.toArray(new String[gebruiksgroepFieldKeySet.size()]);
	}

	private void initGebruiksgroepData(DataObject dataObject) throws Exception {
		// set met geordende detailveldkeys
		gebruiksgroepOrderedFieldKeyMap = getOrderedSet(gebruiksgroepFieldKeySet, dataObject.getLocale());
		// array met de namen
		gebruiksgroepOrderedColumnNames = getOrderedArray(gebruiksgroepColumnNames, dataObject.getLocale());
		gebruiksgroepOrderedSearchNames = getOrderedArray(gebruiksgroepSearchNames, dataObject.getLocale());
		// Array met inputcomponenten voor het zoekpanel
		gebruiksgroepOrderedSearchInputComponents = getInputComponentsForSearchPanel(Gebruiksgroep.class, gebruiksgroepOrderedSearchNames, dataObject.getLocale());

		//geef aan welke velden niet sorteerbaar zijn
		gebruiksgroepColumnsSortable = getColumnsSortable(gebruiksgroepOrderedColumnNames, nonSortableGebruiksgroepColumnNames, false);

		// The labels, tooltips and transformers are each built from
		// gebruiksgroepOrderedColumnNames, and each call receives the field's current value, which
		// is null on the first build.
		gebruiksgroepOrderedColumnLabels = setLabels(gebruiksgroepOrderedColumnNames, gebruiksgroepOrderedColumnLabels, new String[]{}, "");

		gebruiksgroepOrderedToolTips = setToolTips(gebruiksgroepOrderedColumnNames, gebruiksgroepOrderedToolTips, new String[]{}, "");

		gebruiksgroepDisplayTransFormers = setTransformer(gebruiksgroepOrderedColumnNames, gebruiksgroepDisplayTransFormers, new String[]{}, null);
	}

	@Override
	protected String getAdapterName() {
		return "adapter-gebruiksgroepen";
	}

	@Override
	public void close() throws Exception {
	}
}
