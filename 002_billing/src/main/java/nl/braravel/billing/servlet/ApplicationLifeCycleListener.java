/*
 * On servlet context start, registers a billing application with the suite when none is installed
 * under "billing" and adds the shared connection lifecycle listener to DBPersistenceManager. It
 * then queries the template manager when a schema replacement value is configured, and starts the
 * job scheduler, invoice check and mail agents. On context end it clears all billing connections,
 * cancels the invoice processing and shuts down the job scheduler. The invoice controller is
 * static, so every instance shares it.
 */
package nl.braravel.billing.servlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connection.BillingConnectionLifeCycleListener;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.util.InvoiceProcessController;
import nl.braravel.billing.util.quartz.JobScheduleHelper;
import nl.braravel.billing.util.quartz.mailagent.MailAgentScheduleHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.suite.beans.DatabaseConnectionSettings;
import nl.quarara.vegas.suite.Application;
import nl.quarara.vegas.suite.Suite;

/**
 * ServletContextListener that registers the billing application and its connection listener
 * and starts the schedulers on application startup.
 * 
 */
public class ApplicationLifeCycleListener implements ServletContextListener {

    /**
     * One static instance, so every listener object the container creates passes this same object
     * to DBPersistenceManager.add.
     */
    private static final BillingConnectionLifeCycleListener billingConnectionLifeCycleListener = new BillingConnectionLifeCycleListener();

    public static InvoiceProcessController processController = new InvoiceProcessController();

    public ApplicationLifeCycleListener() throws Exception {
    }

    /**
     * {@inheritDoc}
     */
    public void contextInitialized(final ServletContextEvent sce) {
        // Only when no application is found under "billing" is an anonymous subclass registered,
        // and its getServletContextListener returns null.
        Application application = Suite.getInstalledApplication("billing");
        if (application == null) {
            Suite.addInstalledApplication(new nl.braravel.billing.Application() {
                public ServletContextListener getServletContextListener() {
                    return null;
                }
            });
        }
        DBPersistenceManager.add(billingConnectionLifeCycleListener);
        DatabaseConnectionSettings dbcSettings = Suite.getDatabaseConnectionSettings("billing");
        // The template lookup runs only for existing settings with a non-blank schema replacement
        // value; its result is discarded and a failure is only logged at debug level, so startup
        // goes on.
        if (dbcSettings != null && dbcSettings.getSchemaReplacementValue() != null && dbcSettings.getSchemaReplacementValue().trim().length() > 0) {
            try {
                FactuurTemplateManagerFactory.getInstance().getFirstObject(null);
            } catch (Exception e) {
                Log.debug(e.getMessage());
            }
        }
        // These three steps share one try, so an exception in one skips the ones after it and is
        // only printed; context start is never aborted here.
        try {
            JobScheduleHelper.startJobScheduler();
            processController.checkForInvoicesToProcess();
            MailAgentScheduleHelper.startMailAgentsAtStartApplication();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void contextDestroyed(final ServletContextEvent sce) {
        BillingConnectionHelper.clearAllConnections();

        // Called with true before the scheduler is shut down, so the cancel happens even if the
        // shutdown then fails.
        InvoiceProcessController.getProcessingInvoices().cancel(true);

        try {
            JobScheduleHelper.shutdownJobScheduler();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static InvoiceProcessController getProcessController() {
        return processController;
    }

    /**
     * Replaces the shared controller; contextInitialized calls checkForInvoicesToProcess on
     * whichever instance is set at that moment.
     */
    public static void setProcessController(InvoiceProcessController pc) {
        processController = pc;
    }

}
