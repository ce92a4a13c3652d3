/*
 * Plugs the billing module into the suite framework. It reports its name, version and a table of
 * JDBC driver and connection details, and hands the suite its lifecycle listener and its database
 * manager class. It also supplies a Map-based settings object together with an
 * ApplicationSettingsPanel to edit it. The settings start as an empty HashMap, the panel edits
 * them in place, and the static helpers read or persist them under the "billing" application key.
 */
package nl.braravel.billing;

import java.sql.Driver;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextListener;

import nl.braravel.billing.dbmanager.BillingDBManager;
import nl.quarara.esp.servlet.ApplicationLifeCycleListener;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.jsql.DBData;
import nl.quarara.suite.beans.Settings;
import nl.quarara.vegas.suite.ApplicationAdapter;
import nl.quarara.vegas.suite.Database;
import nl.quarara.vegas.suite.DatabaseAdapter;
import nl.quarara.vegas.suite.Suite;

public class Application extends ApplicationAdapter {

	public String getApplicationName() {
		return ApplicationConstants.APPLICATION;
	}

	public String getApplicationLabel() {
		return ApplicationConstants.APPLICATION;
	}

	/**
	 * Returns rows of {application, label key, value}. Driver details come from loading and
	 * instantiating the configured JDBC driver class by reflection. Any failure appends " PROBLEM
	 * ==> " and the exception message to whatever was gathered so far. A missing driver class
	 * therefore still shows its name, while "JDBC compliant" stays "?" and the connection rows
	 * fall back to "?" when no DBData was obtained.
	 */
	public String[][] getApplicationInfo() {
		DBData dbData = null;
		String dbDriverInfo = "";
		String dbDriverInfo2 = "?";
		try {
			dbData = DBData.getDefaultDBData(ApplicationConstants.APPLICATION);
			String _driver = dbData.getDriver();
			dbDriverInfo = _driver;
			Driver d = (Driver) Class.forName(_driver).newInstance();
			// For a driver reporting version 4 and minor 2, this gives the class name followed by
			// ", version: 4.2 ", with a trailing space.
			dbDriverInfo = dbDriverInfo + ", version: " + d.getMajorVersion() + "." + d.getMinorVersion() + " ";
			dbDriverInfo2 = d.jdbcCompliant() ? "yes" : "no";
		} catch (Exception e) {
			dbDriverInfo = dbDriverInfo + " PROBLEM ==> " + e.getMessage();
		}

		return new String[][]{
				{
						ApplicationConstants.APPLICATION,
						"Label.Version",
						ApplicationConstants.VERSION},
				{
						ApplicationConstants.APPLICATION,
						"Label.JDBCDriver",
						dbDriverInfo},
				{
						ApplicationConstants.APPLICATION,
						"JDBC compliant",
						dbDriverInfo2},
				{
						ApplicationConstants.APPLICATION,
						"Label.DBURL",
						dbData == null ? "?" : dbData.getURL()},
				{
						ApplicationConstants.APPLICATION,
						"Label.DBSchema",
						dbData == null ? "?" : dbData.getSchema()},
				{
						ApplicationConstants.APPLICATION,
						"Label.DBUser",
						dbData == null ? "?" : dbData.getUser()}
		};
	}

	@Override
	public ServletContextListener getServletContextListener() {
		return new ApplicationLifeCycleListener();
	}

	@Override
	public Database getDatabase() {
		return new DatabaseAdapter() {
			@Override
			public String getManagerClassName() {
				return BillingDBManager.class.getName();
			}
		};
	}

	@Override
	public boolean hasApplicationSettings() throws Exception {
		return true;
	}

	/**
	 * The settings panel casts this object to Map, so it must stay a Map.
	 */
	@Override
	public Object createApplicationSettings() throws Exception {
		return new HashMap();
	}

	@Override
	public UIObject getSettingMaintenenanceUIComponent(final Object applicationSetting) throws Exception {
		return new ApplicationSettingsPanel((Map) applicationSetting);
	}

	public static Map getApplicationSettings() {
		return (Map) Suite.getApplicationSettings(ApplicationConstants.APPLICATION);
	}

	/**
	 * Saves the billing entry before asking the suite to reload, so the new map is stored before
	 * the reload runs.
	 */
	public static void setApplicationSettings(final Map applicationSetting) throws Exception {
		final Settings settings = Settings.load();
		settings.getApplicationSettings().put(ApplicationConstants.APPLICATION, applicationSetting);
		Settings.save(settings);
		Suite.reloadSettings();
	}
}
