/* Stand-in for the in-house web UI framework (not available here): the framework's own context listener; the dispatcher servlet starts itself, so there is nothing to do here. */
package nl.quarara.esp.servlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ApplicationLifeCycleListener implements ServletContextListener {
    public void contextInitialized(ServletContextEvent event) { }
    public void contextDestroyed(ServletContextEvent event) { }
}
