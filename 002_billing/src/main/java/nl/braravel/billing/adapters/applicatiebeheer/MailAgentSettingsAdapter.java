/*
 * Holds, per data environment, one mail agent's settings, and builds the administrator's page for
 * them: main clears the screen and shows a header and the panel from getMailAgentPanel. The panel
 * loads the settings of the session's data environment through MailAgentScheduleHelper, creating
 * and reloading them when none exist. A CommonVariableScreen shows them under a label that says
 * whether the agent runs. Save and start copy the screen back into that same settings object.
 * Start and stop switch the agent, and stop writes nothing back.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import nl.braravel.billing.ApplicationConstants;
import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.MailAgentSettings;
import nl.braravel.billing.db.MailAgentSettingsDataBean;
import nl.braravel.billing.db.MailAgentSettingsManagerFactory;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCloseAction;
import nl.braravel.billing.util.quartz.mailagent.MailAgentScheduleHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CommonVariableScreen;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * The mail agent of the current data environment: who mails, with which templates and when
 * (runSchedule, a cron expression), and starting or stopping it. A data environment without
 * settings gets them on first opening.
 */
public class MailAgentSettingsAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {

	/**
	 * Gives the screen size and the fields it shows. Each name= entry is a MailAgentSettings
	 * attribute and, in this order, a key that createUIObject below turns into a control.
	 */
	private static final String LAYOUT = "width:982;height:483;<--||name=mailadresVerzender;name=mailadresVerzenderWeergave;"
			+ "name=mailadresAfgekeurd;name=mailTemplateNogTeAccorderen;name=mailTemplateAfgekeurd;name=mailTemplateDoorgestuurd;"
			+ "name=verzendenBijNogTeAccorderen;name=verzendenBijAfgekeurd;name=runSchedule;";

	public MailAgentSettingsAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception {
		clearScreen(true, false);
		dataObject.addUIObject(new Header("mnu-mailagent", "screen_name"));
		dataObject.addUIObject(getMailAgentPanel());
		return dataObject;
	}

	private Panel getMailAgentPanel() throws Exception {
		// The data environment comes from the session bean. It is captured once by the save, start
		// and stop actions, so they act on the environment that was current when the panel was
		// built.
		final String dataOmgeving = BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();
		MailAgentSettings settings = MailAgentScheduleHelper.getMailagentSettings(dataOmgeving);
		// A data environment without settings gets a bean that has only the environment and the
		// current user's code filled in. Every other value keeps the bean's default. The settings
		// are then read again, so the screen edits the stored object and not the bean.
		if (settings == null) {
			MailAgentSettingsDataBean bean = new MailAgentSettingsDataBean();
			bean.setDataOmgeving(dataOmgeving);
			bean.setUserId(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
			MailAgentScheduleHelper.createMailAgentSettings(bean);
			settings = MailAgentScheduleHelper.getMailagentSettings(dataOmgeving);
		}
		// A final copy is needed because the anonymous actions below capture it, and settings
		// itself is reassigned above.
		final MailAgentSettings mailAgentSettings = settings;

		final CommonVariableScreen screen = new CommonVariableScreen(MailAgentSettings.class, "mailAgentSettings", LAYOUT) {
			public UIObject createUIObject(String key) throws Exception {
				// The two keys that begin with verzendenBij in LAYOUT are the boolean send flags,
				// and they get check boxes. Any other key gets a field built from the manager's
				// attribute meta, so it must be a MailAgentSettings attribute name.
				if (key.startsWith("verzendenBij")) {
					return new CheckBox(key);
				}
				return new Field((FieldMeta) MailAgentSettingsManagerFactory.getInstance().getAttribute(key));
			}
		};
		// Fills the screen from the loaded settings before it is added to the panel.
		screen.updateUI(mailAgentSettings);

		Panel panel = new Panel();
		// Checked once, each time the panel is built.
		panel.addUIObject(new Label(MailAgentScheduleHelper.isStarted(dataOmgeving) ? "mailagent-started" : "mailagent-stopped"));
		panel.addUIObject(screen);

		FloatBar bar = new FloatBar();
		bar.addAction(new Action("save") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// Copies the screen values into the settings object. Validation is switched on for
				// this action only.
				screen.updateObject(mailAgentSettings);
				return false;
			}
		}.setValidationEnabled(true).setIcon("disk.png").setDefault(true));
		bar.addAction(new Action("start") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// Writes the screen values back first, so edits not yet saved are taken along when
				// the agent starts.
				screen.updateObject(mailAgentSettings);
				MailAgentScheduleHelper.startMailAgent(dataOmgeving);
				return false;
			}
		}.setMethod("main"));
		bar.addAction(new Action("stop") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// Writes nothing back, so edits made on the screen since the last save are not
				// kept.
				MailAgentScheduleHelper.stopMailAgent(dataOmgeving);
				return false;
			}
		}.setMethod("main"));
		bar.addAction(new BillingCloseAction(this));
		panel.addUIObject(bar);
		return panel;
	}

	@Override
	protected String getAdapterName() {
		return ApplicationConstants.ADAPTER_MAILAGENT_SETTINGS;
	}

	/**
	 * Nothing is held that needs releasing.
	 */
	public void close() throws Exception {
	}
}
