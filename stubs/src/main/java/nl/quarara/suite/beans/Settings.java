/*
 * Stand-in for the in-house application suite (not available here): the suite's settings, kept
 * in the properties file "suite-settings.properties" in the data folder, on top of the defaults
 * on the classpath ("suite-defaults.properties"). Keys: app.<application>.<key> (application
 * settings), db.<application>.system|schema|user|password (password scrambled), mail.smtpHost,
 * mail.smtpPort.
 */
package nl.quarara.suite.beans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.ibm.as400.access.AS400JDBCDriver;

public class Settings implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Properties values = new Properties();
    private final Map applicationSettings = new HashMap();

    public static File file() {
        return new File(AS400JDBCDriver.dataFolder(), "suite-settings.properties");
    }

    public static synchronized Settings load() throws Exception {
        Settings s = new Settings();
        try (InputStream in = Settings.class.getClassLoader().getResourceAsStream("suite-defaults.properties")) {
            if (in != null) s.values.load(in);
        }
        File f = file();
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                s.values.load(in);
            }
        }
        for (String k : s.values.stringPropertyNames()) {
            if (k.startsWith("app.")) {
                int dot = k.indexOf('.', 4);
                if (dot < 0) continue;
                String app = k.substring(4, dot);
                Map m = (Map) s.applicationSettings.computeIfAbsent(app, a -> new HashMap());
                m.put(k.substring(dot + 1), s.values.getProperty(k));
            }
        }
        return s;
    }

    public static synchronized void save(Settings settings) throws Exception {
        Properties out = new Properties();
        for (String k : settings.values.stringPropertyNames()) if (!k.startsWith("app.")) out.setProperty(k, settings.values.getProperty(k));
        for (Object app : settings.applicationSettings.keySet()) {
            Object m = settings.applicationSettings.get(app);
            if (!(m instanceof Map)) continue;
            for (Object k : ((Map) m).keySet()) {
                Object v = ((Map) m).get(k);
                if (v != null) out.setProperty("app." + app + "." + k, v.toString());
            }
        }
        File f = file();
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            out.store(o, "suite settings");
        }
    }

    /** Application name to its settings (a Map for billing). */
    public Map getApplicationSettings() { return applicationSettings; }
    public Object getApplicationSettings(String application) { return applicationSettings.get(application); }
    public void setApplicationSettings(String application, Map settings) { applicationSettings.put(application, settings); }

    public String get(String key) { return values.getProperty(key); }
    public void set(String key, String value) { values.setProperty(key, value); }

    public DatabaseConnectionSettings getDatabaseConnectionSettings(String application) {
        String p = "db." + application + ".";
        if (values.getProperty(p + "system") == null) return null;
        return new DatabaseConnectionSettings(values.getProperty(p + "system"), values.getProperty(p + "schema", ""),
                values.getProperty(p + "user", ""), values.getProperty(p + "password", ""));
    }

    public EmailSettings getEmailSettings() {
        return new EmailSettings(values.getProperty("mail.smtpHost", "localhost"), values.getProperty("mail.smtpPort", "25"));
    }
}
