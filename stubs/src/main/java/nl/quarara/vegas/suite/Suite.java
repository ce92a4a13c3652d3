/*
 * Stand-in for the in-house application suite (not available here): the installed applications
 * and the suite settings. Installing an application connects its database: the connection
 * settings "db.<application>.*" give system, library (schema), user and scrambled password;
 * jdbc:as400:<system>;libraries=<schema> becomes the application's default database, and the
 * application's DBManager creates its tables there.
 */
package nl.quarara.vegas.suite;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.suite.beans.DatabaseConnectionSettings;
import nl.quarara.suite.beans.EmailSettings;
import nl.quarara.suite.beans.Settings;
import nl.quarara.util.Scrambler;

public class Suite {
    private static final Map<String, Application> APPLICATIONS = new ConcurrentHashMap<>();
    private static final List<SuiteEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Settings settings;

    public static synchronized Settings getSettings() {
        try {
            if (settings == null) settings = Settings.load();
            return settings;
        } catch (Exception e) {
            throw new IllegalStateException("suite settings not readable: " + Settings.file(), e);
        }
    }

    public static synchronized void reloadSettings() {
        settings = null;
        getSettings();
        for (SuiteEventListener l : LISTENERS) l.onEvent("settings-saved");
    }

    public static void addSettingsSavedListener(SuiteEventListener listener) { LISTENERS.add(listener); }

    public static Application getInstalledApplication(String name) { return APPLICATIONS.get(name); }

    public static java.util.Collection<Application> getInstalledApplications() { return APPLICATIONS.values(); }

    /** Installs the application and connects its database. */
    public static void addInstalledApplication(ApplicationAdapter application) {
        try {
            install(application);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void install(ApplicationAdapter application) throws Exception {
        APPLICATIONS.put(application.getApplicationName(), application);
        Settings s = getSettings();
        if (application.hasApplicationSettings() && s.getApplicationSettings(application.getApplicationName()) == null) {
            s.getApplicationSettings().put(application.getApplicationName(), application.createApplicationSettings());
        }
        Database db = application.getDatabase();
        DatabaseConnectionSettings dcs = s.getDatabaseConnectionSettings(application.getApplicationName());
        if (db == null || dcs == null) return;
        String schema = dcs.getSchemaReplacementValue();
        DBData dbData = new DBData(application.getApplicationName(), application.getApplicationName(),
                "com.ibm.as400.access.AS400JDBCDriver",
                "jdbc:as400:" + dcs.getSystemReplacementValue() + ";libraries=" + schema, schema, dcs.getUser(),
                Scrambler.unscramble(dcs.getPassword()), true, true);
        DBPersistenceManager.setDefaultDataBase(dbData);
        if (db.getManagerClassName() != null) {
            DBManager manager = (DBManager) Class.forName(db.getManagerClassName()).getConstructor().newInstance();
            try {
                manager.init(DBConnectionPool.getInstance(dbData));
            } catch (RuntimeException e) {
                Log.error(e);
            }
        }
    }

    public static Object getApplicationSettings(String application) {
        return getSettings().getApplicationSettings(application);
    }

    public static DatabaseConnectionSettings getDatabaseConnectionSettings(String application) {
        return getSettings().getDatabaseConnectionSettings(application);
    }

    public static EmailSettings getEmailSettings() { return getSettings().getEmailSettings(); }
}
