/*
 * Builds the billing menu bar for one of three levels chosen by a letter: "G" for the user menus,
 * "A" for application management and "S" for system management. The constructor only adds the
 * shared info menu and logoff action. setMenuNiveau or reset clears the bar, adds the level's
 * menus and then adds the shared items again. The user's own security level is read once from the
 * session bean and decides which switch actions appear, while the level argument decides which
 * menus are shown. Several items appear only when the ACC or XML module is licensed or the user is
 * authorised for approving.
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.billing.adapters.AboutAdapter;
import nl.braravel.billing.adapters.BillingReportFileAdapter;
import nl.braravel.billing.adapters.GebruikerAccorderenAdapter;
import nl.braravel.billing.adapters.InvoiceProcessAdapter;
import nl.braravel.billing.adapters.JobLogAdapter;
import nl.braravel.billing.adapters.MainAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.AdministratieAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.BriefpapierAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.CompanyDataAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.FAKImageAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.FactuurTemplatesAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.GebruiksgroepAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.GebruiksgroepBoekjaarAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.IngisSettingsAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.MailAgentSettingsAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.MailTemplatesAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RedenAfkeurenAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RedenWachtenAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RelatieAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RouteProcess;
import nl.braravel.billing.adapters.applicatiebeheer.UserSettingsAdapter;
import nl.braravel.billing.adapters.gebruiker.AccorderenFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.HistorischeFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.StandaardFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.StandaardSluittekstAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.AutorisatieVerzorgingsgebiedHelper;
import nl.braravel.billing.dbhelpers.GebruikerAccorderenHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.session.ActiveUserAdapter;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ApplicationUpdateAction;
import nl.quarara.esp.uiobjects.ConfirmationWindow;
import nl.quarara.esp.uiobjects.LinkAction;
import nl.quarara.esp.uiobjects.Menu;
import nl.quarara.esp.uiobjects.MenuBar;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.ViewAction;
import nl.quarara.suite.ui.SettingsAction;

public class BillingMenuBar extends MenuBar {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the info menu made by the latest addCommonMenus call; the user-level menus are
	 * inserted before it.
	 */
	private Menu infoMenu;
    private LinkAction helpLink = new LinkAction("help", null);
	private Gebruiker gebruiker;
	
	/**
	 * The logged-in user's security level, fixed at construction; it differs from the level
	 * argument of setMenuNiveau, which is the menu currently shown.
	 */
	private String typeGebruiker;
	
	/**
	 * Aanmaken nieuwe menu bar
	 * @throws Exception exception.
	 */
	public BillingMenuBar() throws Exception  {
		super();
		// Reads the user once; later level changes reuse this user and its security level.
		this.gebruiker = BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiker();
		this.typeGebruiker=gebruiker.getGebrSecurityKontrole();
		addCommonMenus();
	}
	
	/**
	 * Rebuilds the bar for the given level; any letter other than G, A or S leaves only the shared
	 * info menu and logoff action. Example: an S user who switches to A gets the A menus plus a
	 * switch back to S, because the field typeGebruiker is still S.
	 */
	public void setMenuNiveau(String typeGebruiker) throws Exception {
		removeAllUIObjects();
		if ("G".equals(typeGebruiker)) {
			setGebruikersMenu();
		} else if ("A".equals(typeGebruiker)) {
			setApplicatiebeheerdersMenu();
		} else if ("S".equals(typeGebruiker)) {
			setSysteembeheerdersMenu();
		}
		addCommonMenus();
	}
	
	/**
	 * Adds settings, a switch to application management, the active-users menu, the invoice
	 * process and the application update action.
	 */
	private void setSysteembeheerdersMenu() throws Exception {
		addAction(new SettingsAction().setIcon("wrench.png"));
		// true gives the switch a right arrow; the arrows follow the order S, A, G from left to
		// right, so from A the switch back to S points left.
		addSwitchToApplicatieBeheerMenuAction(true);
		addMenu(getMenuGebruikersOpties("S"));
		addAction(new Action("mnu-process", InvoiceProcessAdapter.class).setIcon("cog_go.png"));
		addAction(new ApplicationUpdateAction().setIcon("application_get.png"));
	}

	private void setApplicatiebeheerdersMenu() throws Exception {
		// Checks the field, not the shown level: only users whose own level is S may switch back
		// to system management.
		if ("S".equals(typeGebruiker)) {
			addSwitchToSysteemBeheerMenuAction();
		}
		addSwitchToGebruikersMenuAction();
		addMenu(getMenuGebruikersOpties("A"));
		addMenu(getBeheerOpties("A"));
		// Approval settings appear only with an ACC module licence.
		if (ApiHelper.isLicensedForACCModule()) {
			addMenu(getAccorderenOptiesApplicatiebeheer("A"));
		}
		addMenu(getEFacturatieOpties("A"));
		addMenu(getTemplatesOpties());
		addAction(new Action("mnu-reports", BillingReportFileAdapter.class).setIcon("report.png"));
		// For level A this menu holds an item only when more than one data environment is
		// authorised; otherwise the call yields null.
		addMenu(getMenuWijzigenOmgeving("A"));
	}

	private void setGebruikersMenu() throws Exception {

		// Only users whose own level is S or A get a way back to application management; plain
		// users see just the user menus.
		if ("S".equals(typeGebruiker) 
				|| "A".equals(typeGebruiker)) {
			addSwitchToApplicatieBeheerMenuAction(false);
		}

		Menu gbrMenu1 = new Menu("mnu-factureren");
		// Users authorised only for approving skip the concept invoices, process and reports
		// entries, while approving users with an ACC licence get their approval item framed by
		// separators. Example: an approval-only user with the licence gets a separator, the
		// approval item and another separator.
		if (!GebruikerHelper.isAlleenGeautoriseerdVoorAccorderen(gebruiker)) {
			// normale gebruiker
			gbrMenu1.addMenuItem(new Action("mnu-conceptfacturen", ConceptFacturenAdapter.class).setIcon("page_white_stack.png"));
		}
		// accorderende gebruiker
		if (ApiHelper.isLicensedForACCModule()&& GebruikerHelper.isGeautoriseerdVoorAccorderen(gebruiker)) {
				gbrMenu1.addMenuItem(new Separator());
				gbrMenu1.addMenuItem(new Action("mnu-te-accorderen-facturen", AccorderenFacturenAdapter.class).setIcon("page_white_stack.png"));
				gbrMenu1.addMenuItem(new Separator());
		}

		if (!GebruikerHelper.isAlleenGeautoriseerdVoorAccorderen(gebruiker)) {
			gbrMenu1.addMenuItem(new Action("mnu-process", InvoiceProcessAdapter.class).setIcon("cog.png"));
			gbrMenu1.addMenuItem(new Action("mnu-reports", BillingReportFileAdapter.class).setIcon("report.png"));
		}
        gbrMenu1.setIcon("page_white_stack.png");
        insertBefore(gbrMenu1,infoMenu);

        Menu gbrMenu2 = new Menu("mnu-stamgegevens");

		if (!GebruikerHelper.isAlleenGeautoriseerdVoorAccorderen(gebruiker)) {
			// normale gebruiker
			gbrMenu2.addMenuItem(new Action("mnu-standaardfacturen", StandaardFacturenAdapter.class).setIcon("page_white_stack.png"));
			gbrMenu2.addMenuItem(new Action("mnu-standaardsluitteksten", StandaardSluittekstAdapter.class).setIcon("textfield.png"));
		} 
		// accorderende gebruiker
		if (ApiHelper.isLicensedForACCModule()&& GebruikerHelper.isGeautoriseerdVoorAccorderen(gebruiker)) {
			// Beyond licence and authorisation, this item also needs an existing approval record
			// for the user's code.
			if (GebruikerAccorderenHelper.getGebruikerAccorderen(gebruiker.getGebruikersCode()) != null) {
				gbrMenu2.addMenuItem(new Separator());
				gbrMenu2.addMenuItem(new Action("mnu-gebruiker-accorderen", GebruikerAccorderenAdapter.class).setIcon("user.png"));
			}
		}

		gbrMenu2.setIcon("computer.png");
        insertBefore(gbrMenu2,infoMenu);
		// Historical invoices are a top-level action here, while level A reaches its own
		// historical invoices view through the management menu.
		addAction(new Action("mnu-historische-facturen", HistorischeFacturenAdapter.class).setIcon("page_white_stack.png"));
		insertBefore(getMenuWijzigenOmgeving("G"),infoMenu);

	}

	private Menu getBeheerOpties(String typeGebruiker) {
		Menu menu = new Menu("mnu-beheer");
		menu.addMenuItem(new Action("mnu-administraties", AdministratieAdapter.class).setIcon("computer.png"));
		menu.addMenuItem(new Action("mnu-gebruiksgroepen", GebruiksgroepAdapter.class).setIcon("group.png"));
		menu.addMenuItem(new Action("mnu-gebruiksgroepboekjaren", GebruiksgroepBoekjaarAdapter.class).setIcon("calendar.png"));
		// Uses the application-management HistorischeFacturenAdapter, a different class from the
		// user-level one imported above.
		menu.addMenuItem(new Action("mnu-historische-facturen", nl.braravel.billing.adapters.applicatiebeheer.HistorischeFacturenAdapter.class).setIcon("page_white_stack.png"));
		menu.addMenuItem(new Separator());
		menu.addMenuItem(new Action("mnu-process", InvoiceProcessAdapter.class).setIcon("cog.png"));
		menu.setIcon("application_key.png");
		return menu;
	}


	private Menu getAccorderenOptiesApplicatiebeheer(String typeGebruiker) {
		Menu menu = new Menu("mnu-accorderen");
		menu.addMenuItem(new Action("mnu-mailagent", MailAgentSettingsAdapter.class).setIcon("email.png"));
		// Route tables open through RouteProcess's start page with method main, not through an
		// adapter class.
		menu.addMenuItem(new Action("mnu-routetabellen").setAdapter(RouteProcess.getStartPage()).setMethod("main").setIcon("arrow_out.png"));
		menu.addMenuItem(new Action("mnu-gebruikers-accorderen", GebruikerAccorderenAdapter.class).setIcon("group.png"));
		menu.addMenuItem(new Action("mnu-redenen-afkeuren", RedenAfkeurenAdapter.class).setIcon("thumb_down.png"));
		menu.addMenuItem(new Action("mnu-redenen-wachten", RedenWachtenAdapter.class).setIcon("clock.png"));
		menu.setIcon("thumb_up.png");	
		return menu;
	}

	private Menu getEFacturatieOpties(String typeGebruiker) throws Exception {
		Menu menu = new Menu("mnu-efacturatie");
		menu.setIcon("email_open.png");
		
		menu.addMenuItem(new Action("mnu-companydata", CompanyDataAdapter.class).setIcon("computer.png"));
		// The Ingis settings item depends on the XML module licence.
		if (ApiHelper.isLicensedForXMLModule()) {
			menu.addMenuItem(new Action("mnu-ingis-settings", IngisSettingsAdapter.class).setIcon("page_world.png"));
		}
		menu.addMenuItem(new Action("mnu-relatiegegevens-efacturatie", RelatieAdapter.class).setIcon("vcard_edit.png"));
		
		return menu;
	}

	private Menu getTemplatesOpties() throws Exception {
		Menu menu = new Menu("mnu-templates");
		menu.setIcon("page_white_stack.png");
		menu.addMenuItem(new Action("mnu-factuurtemplates", FactuurTemplatesAdapter.class).setIcon("layout_content.png"));
		// Only in a test environment, an extra item runs testAllTemplates on the template adapter.
		if (BillingConnectionHelper.isTest()) {
			menu.addMenuItem(new Action("Test factuurtemplates", FactuurTemplatesAdapter.class, "testAllTemplates").setIcon("layout_content.png"));
		}
		menu.addMenuItem(new Action("mnu-mailtemplates", MailTemplatesAdapter.class).setIcon("email.png"));
		menu.addMenuItem(new Action("mnu-writingpaper", BriefpapierAdapter.class).setIcon("page_white_text.png"));
		menu.addMenuItem(new Action("mnu-images", FAKImageAdapter.class).setIcon("page_white_picture.png"));
		return menu;
	}
	
	
	/**
	 * Menu waarmee de gebruiker de omgeving wijzigt waarin hij werkt.
	 * toegelicht:
	 * - Als applicatiebeheerder: dataomgeving.
	 * - Als gebruiker: dataomgeving, gebruiksgroep en gebruiksgroepboekjaar.
	 * Geeft null terug als er niets te wijzigen valt.
	 */
	private Menu getMenuWijzigenOmgeving(String typeGebruiker) throws Exception{
		Menu menu = new Menu("mnu-omgeving");
		menu.setIcon("application_go.png");
		// Each item appears only when there is a real choice, that is more than one authorised
		// option. Example: a G user with two data environments, one usage group and one booking
		// year gets only the data environment item.
		if ("A".equals(typeGebruiker)) {
			if (AutorisatieVerzorgingsgebiedHelper.getGeautoriseerdeDataOmgevingen().size() > 1) {
				menu.addMenuItem(new WijzigenDataOmgevingAction().setIcon("pencil_go.png"));
			}
		} else if ("G".equals(typeGebruiker)) {
			if (AutorisatieVerzorgingsgebiedHelper.getGeautoriseerdeDataOmgevingen().size() > 1) {
				menu.addMenuItem(new WijzigenDataOmgevingAction().setIcon("pencil_go.png"));
			}
			if (GebruiksgroepHelper.getGeautoriseerdeGebruiksgroepen().size() > 1) {
				menu.addMenuItem(new WijzigenGebruiksgroepAction().setIcon("pencil_go.png"));
			}
			if (GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaren().size() > 1) {
				menu.addMenuItem(new WijzigenGebruiksgroepBoekjaarAction().setIcon("pencil_go.png"));
			}
		}
		
		// An empty menu becomes null; this also holds for S, which adds nothing.
		if (menu.hasUIObjects()) return menu;
		return null;
	}
	
	


	private Menu getMenuGebruikersOpties(String typeGebruiker) {
		Menu menu = new Menu("mnu-users");
		// S gets only the active-users list, A also gets user settings, and any other letter
		// yields a menu with only its icon.
		if ("S".equals(typeGebruiker)) {
			menu.addMenuItem(ActiveUserAdapter.createNewActiveUserAdapterAction(false).setIcon("group_key.png"));
		} else if ("A".equals(typeGebruiker)) {
			menu.addMenuItem(ActiveUserAdapter.createNewActiveUserAdapterAction(false).setIcon("group_key.png"));
			menu.addMenuItem(UserSettingsAdapter.getStartAction().setIcon("group_gear.png"));
		}
		menu.setIcon("group.png");
		return menu;
	}

	private void addSwitchToSysteemBeheerMenuAction() {
		// Each switch action calls MainAdapter.setNiveau with the target level letter stored under
		// the key "niveau".
		Action action = new Action("mnu-naar-systeembeheer", MainAdapter.class, "setNiveau");
		action.putObject("niveau", "S");
		action.setIcon("arrow_left.png");
		addAction(action);
	}

	private void addSwitchToApplicatieBeheerMenuAction(boolean doorschakelenNaarSysteembeheerIsBeschikbaar) {
		Action action = new Action("mnu-naar-applicatiebeheer", MainAdapter.class, "setNiveau");
		action.putObject("niveau", "A");
		// The flag only picks the arrow: it is true when called from the system menu, where
		// application management lies to the right.
		if (doorschakelenNaarSysteembeheerIsBeschikbaar){
			action.setIcon("arrow_right.png");
		} else {
			action.setIcon("arrow_left.png");
		}
		addAction(action);

	}

	private void addSwitchToGebruikersMenuAction() {
		Action action = new Action("mnu-naar-gebruikersmenu", MainAdapter.class, "setNiveau");
		action.putObject("niveau", "G");
		action.setIcon("arrow_right.png");
		addAction(action);
	}

	/**
	 * Creates a new info menu on every call and stores it in infoMenu, then appends it and the
	 * logoff action to the bar.
	 */
	private void addCommonMenus(){

	       // info
        infoMenu = new Menu("info");
        // The help item points to a fixed help page and is added only when a help link is
        // configured.
        if (GeneralHelper.getHelpLink() != null){
            LinkAction helpAction = new LinkAction("help", "help/nl/Billing/billing.htm");
            helpAction.setIcon("help.png");
            infoMenu.addMenuItem(helpAction);
        }

        infoMenu.addMenuItem(new Action("general", AboutAdapter.class).setIcon("information.png"));
        infoMenu.addMenuItem(new ViewAction().setIcon("image_edit.png"));
        infoMenu.addMenuItem(new Action("joblog", JobLogAdapter.class).setIcon("application_xp_terminal.png"));

        infoMenu.setIcon("information.png");
        addMenu(infoMenu);

        // Logoff first asks for confirmation: the menu action adds a confirmation window whose yes
        // button runs a BillingLogoffAction that sets the logoff flag before logging off.
        Action logoffAction = new Action("mnu-logoff") {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				final BillingLogoffAction logoffAction = new BillingLogoffAction() {
					@Override
					public boolean execute(DataObject dataObject) throws Exception {
						ESPSessionContext.setSessionAttribute("logoff", Boolean.TRUE);
						return super.execute(dataObject);
					}
				};
				logoffAction.setLabel("yes");
				ConfirmationWindow confirmationWindow = new ConfirmationWindow("msg-confirm_logoff",logoffAction);
				dataObject.addUIObject(confirmationWindow);
				return true;
			}
		};
		logoffAction.setIcon("door_out.png");
        addAction(logoffAction);
	}

	/**
	 * Clears the bar and rebuilds it for the level stored in the session bean; setMenuNiveau
	 * clears it again, so the final content is the level menus followed by the shared items.
	 */
	public void reset() throws Exception{
		removeAllUIObjects();
		addCommonMenus();
		FAKSessionBean sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
		this.setMenuNiveau(sessionBean.getTypeGebruiker());
	}

	/**
	 * Leaves only the info menu and logoff action, as after construction.
	 */
	public void resetToMinimal() {
		removeAllUIObjects();
		addCommonMenus();
	}

    /**
     * Zet the url voor de helpLink.
     * @param pURL De url van de bestand in de help directory.
     */
    public final void setHelpLink(String pURL){
        helpLink.setURL(pURL);
    }

}
