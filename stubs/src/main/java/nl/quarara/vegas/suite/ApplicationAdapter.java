/* Stand-in for the in-house application suite (not available here): an application with no settings, database or listener of its own. */
package nl.quarara.vegas.suite;

import javax.servlet.ServletContextListener;

import nl.quarara.esp.uiobjects.UIObject;

public abstract class ApplicationAdapter implements Application {
    public String getApplicationLabel() { return getApplicationName(); }
    public String[][] getApplicationInfo() { return new String[0][]; }
    public ServletContextListener getServletContextListener() { return null; }
    public Database getDatabase() { return null; }
    public boolean hasApplicationSettings() throws Exception { return false; }
    public Object createApplicationSettings() throws Exception { return null; }
    public UIObject getSettingMaintenenanceUIComponent(Object settings) throws Exception { return null; }
}
