/*
 * Per-request hook that, at request start, passes the DBData values stored in the session under
 * "qgpl", "algemeen" and "verzorgingsgebied" to BillingDBPersistenceManager as default database.
 * At request end it removes those three attributes once the session's "logoff" attribute is set,
 * which is the same key as SessionKeys.LOGOFF.
 */
package nl.braravel.billing.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.esp.servlet.ESPEventListener;
import nl.quarara.jsql.DBData;

/**
 * ESPEventListener implementation.
 * <p>
 * This implementation sets the default databases of the
 * <tt>BillingDBPersistenceManager</tt> from the session on every request.
 * 
 */
public class EventListener implements ESPEventListener {

	/**
	 * {@inheritDoc}
	 */
	public void onException(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	public void onExitRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
		HttpSession session = httpServletRequest.getSession();
		if (session != null) {
			Object logoff = session.getAttribute("logoff");
			// Only a Boolean TRUE matches, not the String "true"; the flag is removed too, so the
			// clean-up runs once per logoff.
			if (Boolean.TRUE.equals(logoff)) {
				session.removeAttribute("qgpl");
				session.removeAttribute("algemeen");
				session.removeAttribute("verzorgingsgebied");
				session.removeAttribute("logoff");
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onInitRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {

		HttpSession session = httpServletRequest.getSession();

		if (session == null)
			return;

		// When several values are present, setDefaultDataBase is called for each in turn, in the
		// order qgpl, algemeen, verzorgingsgebied.
		DBData defaultDBDataQgpl = (DBData) session.getAttribute("qgpl");
		if (defaultDBDataQgpl != null) {
			BillingDBPersistenceManager.setDefaultDataBase(defaultDBDataQgpl);
		}

		DBData defaultDBDataAlgemeen = (DBData) session.getAttribute("algemeen");
		if (defaultDBDataAlgemeen != null) {
			BillingDBPersistenceManager.setDefaultDataBase(defaultDBDataAlgemeen);
		}

		DBData defaultDBDataVerzorgingsgebied = (DBData) session.getAttribute("verzorgingsgebied");
		if (defaultDBDataVerzorgingsgebied != null) {
			BillingDBPersistenceManager.setDefaultDataBase(defaultDBDataVerzorgingsgebied);
		}
	}

}
