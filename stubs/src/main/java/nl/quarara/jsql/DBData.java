/*
 * Stand-in for the in-house persistence framework (not available here): the connection details of
 * one application's database. The default per application is kept by DBPersistenceManager.
 */
package nl.quarara.jsql;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DBData implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final Map<String, Integer> IDS = new ConcurrentHashMap<>();

    private final String application;
    private final String name;
    private final String driver;
    private final String url;
    private final String schema;
    private final String user;
    private final String password;
    protected boolean autoCreateTables;
    protected boolean autoAddColumns;
    protected boolean autoModifyColumns;
    protected boolean autoDropColumns;

    public DBData(String application, String name, String driver, String url, String schema, String user,
            String password) {
        this(application, name, driver, url, schema, user, password, false, false);
    }

    public DBData(String application, String name, String driver, String url, String schema, String user,
            String password, boolean autoCreateTables, boolean autoAddColumns) {
        this(application, name, driver, url, schema, user, password, autoCreateTables, autoAddColumns, false,
                false);
    }

    public DBData(String application, String name, String driver, String url, String schema, String user,
            String password, boolean autoCreateTables, boolean autoAddColumns, boolean autoModifyColumns,
            boolean autoDropColumns) {
        this.application = application;
        this.name = name;
        this.driver = driver;
        this.url = url;
        this.schema = schema;
        this.user = user;
        this.password = password;
        this.autoCreateTables = autoCreateTables;
        this.autoAddColumns = autoAddColumns;
        this.autoModifyColumns = autoModifyColumns;
        this.autoDropColumns = autoDropColumns;
    }

    public static DBData getDefaultDBData(String application) {
        return DBPersistenceManager.getDefault(application);
    }

    public String getApplication() {
        return application;
    }

    public String getName() {
        return name;
    }

    public String getDriver() {
        return driver;
    }

    public String getURL() {
        return url;
    }

    public String getSchema() {
        return schema;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public boolean isAutoCreateTables() {
        return autoCreateTables;
    }

    public boolean isAutoAddColumns() {
        return autoAddColumns;
    }

    /** The same id for every DBData that reaches the same database, schema and user. */
    public int getDBId() {
        return IDS.computeIfAbsent(driver + "|" + url + "|" + schema + "|" + user, k -> IDS.size() + 1);
    }
}
