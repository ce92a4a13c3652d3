package nl.braravel.billing.adapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import nl.braravel.billing.ApplicationConstants;
import nl.braravel.billing.adapters.gebruiker.AccorderenFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.braravel.billing.bean.ApplicationIdentifyingBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.AutorisatieVerzorgingsgebiedHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMenuBar;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedDataBean;
import nl.braravel.fak.algemeen.db.Verzorgingsgebied;
import nl.braravel.fak.algemeen.db.VerzorgingsgebiedManagerFactory;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.TaskBar;
import nl.quarara.esp.uiobjects.TaskBarAction;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.CommonObjectDataReader;

/**
 * This adapter is the starting point of the application.
 * Depending on the gebruiksniveau of the logged in user,
 * it will display one of the (content)panels.
 */
public class MainAdapter extends BillingAdapter {

	private Panel activePanel;
	private boolean initialised;

	public static final String PAGE = MainAdapter.class.getName();

	public MainAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception
	{
		clearScreen(true, false);

		// initialise runs only until it completes a level. Selection row actions and setNiveau
		// clear the flag to force it to run again.
		if (!initialised) {
			initialise(dataObject);
		}

		// Headers and panels from the previous screen are removed before the active panel is
		// added, so exactly one content panel is shown.
		dataObject.getScreen().removeUIObjects(Header.class, false);			//remove the header (will be displayed in the specific panel products (SelecteerXXXXPanel))
		dataObject.getScreen().removeUIObjects(Panel.class, false);				//Remove any existing panels

		dataObject.addUIObject(activePanel);		//Returns the panel that (still) needs to be displayed

		return dataObject;
	}

	public void setIsInitialised(boolean value) {
		this.initialised = value;
	}

	/**
	 * Only at the very beginning, the method will be executed (complete)
	 * There are three niveau's: Systeembeheerder ('S'), Applicatiebeheerder ('A') and Gebruiker ('G').
	 * If extra steps need to be taken to setup the application, those steps take place here.
	 * After that, the adapter label of the TaskBar will be set and a specific panel will be selected
	 * for display.
	 *
	 * @param dataObject
	 * @throws Exception
	 */
	private void initialise(DataObject dataObject) throws Exception {
		clearScreen(true, false);

		BillingMenuBar menuBar = (BillingMenuBar) getSharedMenuBar();
		FAKSessionBean sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();		//Returns the session bean

		String helplink = GeneralHelper.getHelpLink();
		if (helplink != null) {
			menuBar.setHelpLink(helplink);
		}

		// Loops until the session is fully logged in. Each "continue" happens only after a helper
		// auto-selected the single available choice (and returned null), so the next pass
		// re-checks the session with that choice filled in. When a selection panel is needed, the
		// method returns early and leaves initialised false, so the next call to main comes back
		// here.
		while (!LoginHelper.isCompleetAangelogd(sessionBean)) {
			if ("A".equals(sessionBean.getNiveau()) || "G".equals(sessionBean.getNiveau())) {
				if ("A".equals(sessionBean.getNiveau())) {
					if (sessionBean.getBillingDataLibrary() == null) {												//TODO should be isempty
						menuBar.resetToMinimal();
						activePanel = getSelecteerDataOmgevingPanel();
						if (activePanel != null) {
							setAdapterLabel(dataObject, "selecteer-dataomgeving");
							return;
						}
						continue;
					}
				} else if ("G".equals(sessionBean.getNiveau())) {
					// Unlike the 'A' branch, this level treats a blank or whitespace-only data
					// library as not selected. The order data omgeving, then gebruiksgroep, then
					// boekjaar matters, because each later list depends on the earlier choice.
					if (sessionBean.getBillingDataLibrary() == null || sessionBean.getBillingDataLibrary().trim().length() == 0) {		//Apparently, on this level, a data omgeving has not been selected yet
						activePanel = getSelecteerDataOmgevingPanel();
						if (activePanel != null) {
							menuBar.resetToMinimal();
							setAdapterLabel(dataObject, "selecteer-dataomgeving");
							return;
						}
						continue;
					}

					else if (sessionBean.getGebruiksgroepCode() == null || sessionBean.getGebruiksgroepCode().trim().length() == 0) {			//Apparently, on this level, a gebruiksgroep has not been selected yet
						activePanel = getSelecteerGebruiksgroepPanel();
						if (activePanel != null) {
							menuBar.resetToMinimal();
							setAdapterLabel(dataObject, "selecteer-gebruiksgroep");
							return;
						}
						continue;
					}

					else if (sessionBean.getGebruiksgroepBoekjaar() == null || sessionBean.getGebruiksgroepBoekjaar().trim().length() == 0) {	//Apparently, on this level, a boekjaar has not been selected yet
						activePanel = getSelecteerGebruiksgroepBoekjaarPanel();
						if (activePanel != null) {
							menuBar.resetToMinimal();
							setAdapterLabel(dataObject, "selecteer-boekjaar");
							return;
						}
						continue;
					}
				}
				// Reached when the 'A' or 'G' checks find nothing left to select, and always for
				// any other niveau such as 'S'. This break is what ends the loop when
				// isCompleetAangelogd still reports false.
				break;
			}
		}

		if ("S".equals(sessionBean.getNiveau())) {
			setAdapterLabel(dataObject, "systeembeheer");
			activePanel = getSysteemBeheerPanel();
			menuBar.setMenuNiveau("S");
		} else if ("A".equals(sessionBean.getNiveau())) {
			LoginHelper.loginFAK("A");
			setAdapterLabel(dataObject, "applicatiebeheer");
			activePanel = getApplicatieBeheerPanel();
			menuBar.setMenuNiveau("A");
		} else if ("G".equals(sessionBean.getNiveau())) {
			LoginHelper.loginFAK("G");
			// OnBase is used only when it is enabled in the configuration and the API also reports
			// it as licensed.
			sessionBean.setUseOnBase(ApplicationConfiguration.getInstance().getUseOnBase() && ApiHelper.getOnBaseLicensed());
			setAdapterLabel(dataObject, null);
			menuBar.setMenuNiveau("G");
			// At the 'G' level the returned panel is empty. The actual screen comes from the
			// redirect that getGebruikersPanel executes immediately.
			activePanel = getGebruikersPanel(dataObject);
		}

		//Add the string identifying the application usage before the adapter is ready
		setApplicationIdentifyingString(new ApplicationIdentifyingBean()
			.setUser(sessionBean.getGebruikersCode())
			.setDataOmgeving(sessionBean.getDataOmgeving())
			.setAdministratie(sessionBean.getAdministratieCode())
			.setGebruiksgroep(sessionBean.getGebruiksgroepCode())
			.setBoekjaar(sessionBean.getGebruiksgroepBoekjaar()));

		initialised = true;
	}

	/**
	 * Select a data omgeving. If there is only one present, it is selected automatically.
	 * @return null if there is only one data omgeving or a 'selecteer-dataomgeving' panel.
	 * @throws Exception
	 */
	private Panel getSelecteerDataOmgevingPanel() throws Exception
	{
		ArrayList dataOmgevingen = AutorisatieVerzorgingsgebiedHelper.getGeautoriseerdeDataOmgevingen();

		// With exactly one authorised data omgeving, it is set directly and null tells initialise
		// to loop and re-check. With zero or several, the selection table is built, so an empty
		// list produces an empty table.
		if (dataOmgevingen.size() == 1) {
			LoginHelper.setDataOmgeving((AutorisatieVerzorgingsgebiedDataBean) dataOmgevingen.get(0));
			return null;
		}

		return getSelecteerDataOmgevingPanel(dataOmgevingen);
	}

	/**
	 * A panel to select the data omgeving
	 * @param dataOmgevingenCollection - the data omgevingen on which the user is authorised
	 * @return the panel to select the data omgeving
	 * @throws Exception
	 */
	public Panel getSelecteerDataOmgevingPanel(Collection dataOmgevingenCollection) throws Exception
	{
		Header header = new Header("selecteer-dataomgeving", "screen_name");
		Panel panel = new Panel();

		CommonObjectDataReader reader = new CommonObjectDataReader(AutorisatieVerzorgingsgebiedDataBean.class) {
			/** The serial version UID */
			private static final long	serialVersionUID			= 2461405024234421685L;

			@Override
			public Object getValue(Object object, String key) throws Exception {
				// "verzGebiedTekst" is not a property of the data bean. For each row it is looked
				// up through the Verzorgingsgebied for that row's name.
				if ("verzGebiedTekst".equals(key)) {		//Field is not in the databean
					AutorisatieVerzorgingsgebiedDataBean autorisatieVzg = (AutorisatieVerzorgingsgebiedDataBean) object;
					Verzorgingsgebied vzg = VerzorgingsgebiedManagerFactory.getInstance().findByPrimaryKey(autorisatieVzg.getVerzorgingsgebiedNaam());
					return vzg.getVerzGebiedTekst();
				}

				return super.getValue(object, key);
			}

			@Override
			public Class getType(String key) throws Exception {
				if ("verzGebiedTekst".equals(key)) {
					return Verzorgingsgebied.class;
				}

				return super.getType(key);
			}
		};

		BillingCollectionTable table = new BillingCollectionTable(reader, dataOmgevingenCollection, 50);
		table.setRowAction(new Action(null, this, "main") {
			/** The serial version UID */
			private static final long	serialVersionUID			= -848206207981846687L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				AutorisatieVerzorgingsgebiedDataBean authorisedDataLibrary = (AutorisatieVerzorgingsgebiedDataBean) CommonTable.getClickedTableRowObject(dataObject);
				GeneralHelper.removeOpenApplicatiebeheerdersAdapters(dataObject);
				GeneralHelper.removeOpenGebruikersAdapters(dataObject);

				LoginHelper.setDataOmgeving(authorisedDataLibrary);
				// Clearing the flag makes the following call to main rerun initialise with the
				// chosen data omgeving, so the next selection step or the level panel is shown.
				// Returning false leaves the follow-up to the framework, which calls main as named
				// in the action.
				initialised = false;
				return false;
			}
		});

		table.setColumnNames(new String[] {"verzorgingsgebiedNaam", "verzGebiedTekst"});
		table.setColumnLabels(new String[] {"dataomgeving", "omschrijving"});
		table.setColumnSizes(new short[] {200, 300});
		table.setWidth(ApplicationConstants.DEFAULT_TABLE_WIDTH_WITHOUT_SEARCH_AND_FILTERPANEL);
		table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT_WITHOUT_SEARCH_AND_FILTERPANEL);
		table.setTextCodeSingleObject("dataomgeving");
		table.setTextCodeMultipleObjects("dataomgevingen");

		table.reload();

		panel.addUIObject(header);
		panel.addUIObject(table);

		if (BillingConnectionHelper.getFAKSessionBackupBean() != null) {
			panel.addUIObject(getFloatBar());
		}

		return panel;
	}

	/**
	 * The FloatBar with a back button that restores the previously saved session bean
	 *
	 * @return
	 */
	private FloatBar getFloatBar()
	{
		FloatBar bar = new FloatBar();
		bar.addAction(new Action("button-back", this, "main") {

			/* (non-Javadoc)
			 * @see nl.quarara.esp.uiobjects.Action#execute(nl.quarara.esp.dataobject.DataObject)
			 */
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// This restores the session bean saved by setNiveau. Returning false lets the
				// action continue to main, which redisplays the screen based on the restored
				// state.
				LoginHelper.restoreBillingSessionBeanFromSession(dataObject);
				return false;
			}
		}.setIcon("arrow_left.png"));

		return bar;
	}

	/**
	 * Depending on the gebruiksgroepen authorised for the gebruiker,
	 * the panel 'select-gebruiksgroep' will be displayed. If only one
	 * gebruiksgroep is present, the panel will be skipped.
	 *
	 * @return null or a 'select-gebruiksgroep' panel
	 * @throws Exception
	 */
	private Panel getSelecteerGebruiksgroepPanel() throws Exception
	{
		ArrayList geautoriseerdeGebruiksgroepen = GebruiksgroepHelper.getGeautoriseerdeGebruiksgroepen();

		// A single authorised gebruiksgroep is selected automatically and null is returned.
		// Otherwise the caller gets the selection panel.
		if (geautoriseerdeGebruiksgroepen.size() == 1) {
			LoginHelper.setGebruiksgroep((AutorisatieGebruiksgroepDataBean) geautoriseerdeGebruiksgroepen.get(0));
			return null;
		}

		return getSelecteerGebruiksgroepPanel(geautoriseerdeGebruiksgroepen);
	}

	/**
	 * Displays all gebruiksgroepen
	 * @param gebruiksgroepen - the gebruiksgroepen the gebruiker is authorised for
	 * @return the panel to select the gebruiksgroep
	 * @throws Exception
	 */
	public Panel getSelecteerGebruiksgroepPanel(Collection gebruiksgroepen) throws Exception
	{
		Header header = new Header("selecteer-gebruiksgroep", "screen_name");
		Panel panel = new Panel();

		CommonObjectDataReader reader = new CommonObjectDataReader(AutorisatieGebruiksgroepDataBean.class) {
			/** The serial version UID */
			private static final long	serialVersionUID			= 2461405024234421685L;

			@Override
			public Object getValue(Object object, String key) throws Exception {
				// "gbrGrpOmschrijving" is looked up per row from the Gebruiksgroep keyed by the
				// row's gebruiksgroepcode.
				if ("gbrGrpOmschrijving".equals(key)) {		//Field is not in the databean
					AutorisatieGebruiksgroepDataBean gebruiksgroepDataBean = (AutorisatieGebruiksgroepDataBean) object;
					Gebruiksgroep gebruiksgroep = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(gebruiksgroepDataBean.getGebruiksgroepcode());
					return gebruiksgroep.getGbrGrpOmschrijving();
				}

				return super.getValue(object, key);
			}

			@Override
			public Class getType(String key) throws Exception {
				if ("gbrGrpOmschrijving".equals(key)) {
					return Gebruiksgroep.class;
				}

				return super.getType(key);
			}
		};

		BillingCollectionTable table = new BillingCollectionTable(reader, gebruiksgroepen, 50);
		table.setRowAction(new Action(null, this, "main") {
			/** The serial version UID */
			private static final long	serialVersionUID			= -848206207981846687L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				AutorisatieGebruiksgroepDataBean autorisatieGebruiksgroep = (AutorisatieGebruiksgroepDataBean) CommonTable.getClickedTableRowObject(dataObject);

				Adapter adapter;
				// The active processes are copied into a new Vector before looping, because
				// destroyAdapter may change the underlying process list while it is iterated.
				// User-level adapters are destroyed so they are not reused with the old
				// gebruiksgroep. Any MainAdapter is marked uninitialised so it rebuilds on the
				// next main.
				Vector adapters = new Vector(dataObject.getActiveProcesses().elements());

				for (int i = 0; i < adapters.size(); i++) {
					adapter = (Adapter) adapters.get(i);
					if (adapter instanceof GebruikersNiveau) {
						adapter.destroyAdapter(dataObject);
					} else if (adapter instanceof MainAdapter) {
						((MainAdapter) adapter).setIsInitialised(false);
					}
				}

				LoginHelper.setGebruiksgroep(autorisatieGebruiksgroep);
				return false;
			}
		});

		table.setColumnNames(new String[] {"gebruiksgroepcode", "gbrGrpOmschrijving"});
		table.setColumnLabels(new String[] {"gebruiksgroep", "omschrijving"});
		table.setColumnSizes(new short[] {200, 300});
		table.setWidth(ApplicationConstants.DEFAULT_TABLE_WIDTH_WITHOUT_SEARCH_AND_FILTERPANEL);
		table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT_WITHOUT_SEARCH_AND_FILTERPANEL);
		table.setTextCodeSingleObject("gebruiksgroep");
		table.setTextCodeMultipleObjects("gebruiksgroepen");

		table.setColumnSortable(new boolean[] {true});
		table.orderByColumn("gebruiksgroepcode");

		table.reload();

		panel.addUIObject(header);
		panel.addUIObject(table);

		if (BillingConnectionHelper.getFAKSessionBackupBean() != null) {
			panel.addUIObject(getFloatBar());
		}

		return panel;
	}

	/**
	 * Depending on the boekjaren of the gebruiksgroep,
	 * the panel 'select-gebruiksgroep-boekjaar' will be displayed. If only one
	 * gebruiksgroep-boekjaar is present, the panel will be skipped.
	 *
	 * @return null or a 'select-gebruiksgroep-boekjaar' panel
	 * @throws Exception
	 */
	private Panel getSelecteerGebruiksgroepBoekjaarPanel() throws Exception
	{
		ArrayList gebruiksgroepBoekjaren = GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaren();
		Action wijzigenGebruiksgroepBoekjaarMenuAction = getSharedMenuBar().getAction("wijzigen-boekjaar", true);

		// An empty boekjaar list is reported to the user as a message instead of an empty
		// selection table. With exactly one boekjaar it is auto-selected and the
		// "wijzigen-boekjaar" menu action is disabled, because there is nothing to change to.
		if (gebruiksgroepBoekjaren.size() == 0) {
			throw new UserMessageException("msg-geen-boekjaar-aanwezig");
		}

		if (gebruiksgroepBoekjaren.size() == 1) {
			LoginHelper.setGebruiksgroepBoekjaar((GebruiksgroepBoekjaarDataBean) gebruiksgroepBoekjaren.get(0));
			if (wijzigenGebruiksgroepBoekjaarMenuAction != null) {
				wijzigenGebruiksgroepBoekjaarMenuAction.setEnabled(false);
			}
			return null;
		} else {
			if (wijzigenGebruiksgroepBoekjaarMenuAction != null) {
				wijzigenGebruiksgroepBoekjaarMenuAction.setEnabled(true);
			}
		}

		return getSelecteerGebruiksgroepBoekjaarPanel(gebruiksgroepBoekjaren);
	}

	/**
	 * Displays all boekjaren for the selected administratie and gebruiksgroep
	 *
	 * @param gebruiksgroepBoekjaren - the boekjaren the gebruiker is authorised for
	 * @return the panel to select the gebruiksgroep-boekjaar
	 * @throws Exception
	 */
	public Panel getSelecteerGebruiksgroepBoekjaarPanel(Collection gebruiksgroepBoekjaren) throws Exception
	{
		Header header = new Header("selecteer-boekjaar", "screen_name");
		Panel panel = new Panel();

		BillingCollectionTable table = new BillingCollectionTable(GebruiksgroepBoekjaarDataBean.class, gebruiksgroepBoekjaren, 50);

		table.setRowAction(new Action(null, this, "main") {
			/** The serial version UID */
			private static final long	serialVersionUID			= -848206207981846687L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				GebruiksgroepBoekjaarDataBean gebruiksgroepBoekjaar = (GebruiksgroepBoekjaarDataBean) CommonTable.getClickedTableRowObject(dataObject);

				Adapter adapter;
				// This step uses the same copy-then-destroy pattern as the gebruiksgroep
				// selection. User-level adapters opened for the previous boekjaar are removed, and
				// MainAdapter instances are reset before the new boekjaar is stored.
				Vector adapters = new Vector(dataObject.getActiveProcesses().elements());

				for (int i = 0; i < adapters.size(); i++) {
					adapter = (Adapter) adapters.get(i);
					if (adapter instanceof GebruikersNiveau) {
						adapter.destroyAdapter(dataObject);
					} else if (adapter instanceof MainAdapter) {
						((MainAdapter) adapter).setIsInitialised(false);
					}
				}

				LoginHelper.setGebruiksgroepBoekjaar(gebruiksgroepBoekjaar);
				return false;
			}
		});

		table.setColumnNames(new String[] {"gbrGBoekjaar"});
		table.setColumnLabels(new String[] {"boekjaar"});
		table.setColumnSizes(new short[] {200});
		table.setWidth(ApplicationConstants.DEFAULT_TABLE_WIDTH_WITHOUT_SEARCH_AND_FILTERPANEL);
		table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT_WITHOUT_SEARCH_AND_FILTERPANEL);
		table.setTextCodeSingleObject("boekjaar");
		table.setTextCodeMultipleObjects("boekjaren");

		table.setColumnSortable(new boolean[] {true});
		table.orderByColumn("gbrGBoekjaar");
		// Boekjaren are sorted descending by gbrGBoekjaar, so the highest value appears at the
		// top.
		table.setDescending(true);

		table.reload();

		panel.addUIObject(header);
		panel.addUIObject(table);

		if (BillingConnectionHelper.getFAKSessionBackupBean() != null) {
			panel.addUIObject(getFloatBar());
		}

		return panel;
	}

	private void setAdapterLabel(DataObject dataObject, String label) {
		TaskBar taskBar = getTaskBar(dataObject);
		// This assumes the task bar already holds a TaskBarAction. A null label is passed for the
		// 'G' level.
		TaskBarAction action = (TaskBarAction) taskBar.getFirstUIObject(TaskBarAction.class, null, false);
		action.setLabel(label);
	}

	/**
	 * Depending on whether the user is licensed for ACC and only authorised for accorderen,
	 * a redirect to the Accorderen or the Concept facturen adapter will be executed
	 *
	 * @param dataObject the DataObject
	 * @return an empty panel
	 * @throws Exception
	 */
	private Panel getGebruikersPanel(DataObject dataObject) throws Exception
	{
		Panel panel = new Panel();

		RedirectAction action;
		// The Accorderen adapter is chosen only when the ACC module is licensed and the gebruiker
		// is authorised solely for accorderen. Every other case goes to the Concept facturen
		// adapter.
		if (ApiHelper.isLicensedForACCModule() && GebruikerHelper.isAlleenGeautoriseerdVoorAccorderen(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiker())) {
			action =  new RedirectAction(AccorderenFacturenAdapter.class.getName(), "main");
		} else {
			action =  new RedirectAction(ConceptFacturenAdapter.class.getName(), "main");
		}
		dataObject.addUIObject(action);
		// The redirect is both added to the dataObject and executed right away, before initialise
		// finishes setting the application identifying string.
		action.execute(dataObject);

		return panel;
	}

	/**
	 * Returns an empty panel for the applicatiebeheer level
	 *
	 * @return panel to display at applicatiebeheer level
	 */
	private Panel getApplicatieBeheerPanel() {
		Panel panel = new Panel();
		return panel;
	}

	/**
	 * Returns an empty panel for the systeembeheer level
	 *
	 * @return panel to display at systeembeheer level
	 */
	private Panel getSysteemBeheerPanel() {
		Panel panel = new Panel();
		return panel;
	}

	/**
	 * Switches to the niveau held by the executed action object.
	 * @param dataObject - object with the action object
	 * @return DataObject the dataobject
	 */
	public DataObject setNiveau(DataObject dataObject) throws Exception {
		Action action = dataObject.getExecutedActionObject();
		String nieuwNiveau = (String) action.getObject("niveau");
		// The current session bean is saved before anything changes, so the FloatBar back button
		// can restore the state from before the switch. The FloatBar is shown on selection panels
		// only when such a backup exists.
		LoginHelper.saveBillingSessionBeanToSessionForBackAction();
		FAKSessionBean sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
		String oudNiveau = sessionBean.getNiveau();
		/*
		 * Depending on the new level of the user, adapters should be removed
		 * from the process list of the connection, so that they will not be re-used
		 * from there.
		 * This will make sure that the user will only be able to see the screens
		 * authorised for the appropriate level.
		 * Also, the billingDataLibrary or gebruiksgroep will be reset;
		 * the user has to re-assert the choice
		 */
		if ("A".equals(nieuwNiveau)) {
			// oudNiveau is dereferenced directly, so the session bean must already hold a niveau
			// here. Going from 'G' to 'A' drops the user adapters and the gebruiksgroep. Going
			// from 'A' to 'S' drops the beheer adapters and the data omgeving. The chosen value
			// then has to be selected again in initialise.
			if (oudNiveau.equals("G")) {
				GeneralHelper.removeOpenGebruikersAdapters(dataObject);
				LoginHelper.clearGebruiksGroep(dataObject);
			}
		} else if ("S".equals(nieuwNiveau)) {
			if (oudNiveau.equals("A")) {
				GeneralHelper.removeOpenApplicatiebeheerdersAdapters(dataObject);
				LoginHelper.clearDataOmgeving(dataObject);
			}
		} else if ("G".equals(nieuwNiveau)) {
			if (oudNiveau.equals("A")) {
				GeneralHelper.removeOpenApplicatiebeheerdersAdapters(dataObject);
			}
		}

		sessionBean.setNiveau(nieuwNiveau);

		// Resetting the flag forces main to run initialise for the new niveau. That rebuilds the
		// menu level, the task bar label and the active panel.
		initialised = false;

		return main(dataObject);
	}

	@Override
	public Object clone() {
		try {
			Object object = super.clone();
			return object;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public void close() throws Exception {}

}
