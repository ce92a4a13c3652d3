/* Stand-in for the in-house application suite (not available here): an application the suite hosts. */
package nl.quarara.vegas.suite;

import javax.servlet.ServletContextListener;

import nl.quarara.esp.uiobjects.UIObject;

public interface Application {
    String getApplicationName();
    String getApplicationLabel();
    String[][] getApplicationInfo();
    ServletContextListener getServletContextListener();
    Database getDatabase();
    boolean hasApplicationSettings() throws Exception;
    Object createApplicationSettings() throws Exception;
    UIObject getSettingMaintenenanceUIComponent(Object settings) throws Exception;
}
