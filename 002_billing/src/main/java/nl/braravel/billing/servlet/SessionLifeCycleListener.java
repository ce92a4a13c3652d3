/*
 * Logs session creation and, when a session ends, clears its billing connection data by binding
 * that session to ESPSessionContext for the duration of the clear call.
 */
package nl.braravel.billing.servlet;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jeelog.Log;

/**
 * HttpSessionListener that clears the billing connection data when the session is destroyed.
 * 
 */
public class SessionLifeCycleListener implements HttpSessionListener {

    private FAKSessionBean sessionBean;

    /**
     * {@inheritDoc}
     */
    public void sessionCreated(HttpSessionEvent se) {
        Log.debug("sessionCreated " + se.getSession().getId());
    }

    /**
     * {@inheritDoc}
     */
    public void sessionDestroyed(HttpSessionEvent se) {
    	try {
	    	// The session is bound before clearConnectionData and reset to null after it; if
	    	// clearing throws, the reset is skipped and the exception is only printed.
	    	ESPSessionContext.setSession(se.getSession());
	    	BillingConnectionHelper.clearConnectionData();
	    	ESPSessionContext.setSession(null);
    	} catch (Exception e) {
			e.printStackTrace();
		}
        Log.debug("sessionDestroyed " + se.getSession().getId());
    }

    public FAKSessionBean getSessionBean() {
        return sessionBean;
    }

    public void setSessionBean(FAKSessionBean sessionBean) {
        this.sessionBean = sessionBean;
    }

}
