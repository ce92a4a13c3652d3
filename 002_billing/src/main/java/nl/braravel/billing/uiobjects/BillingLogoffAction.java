/*
 * Logs the current user off: every adapter in the user's active processes is destroyed, and the
 * framework and billing session attributes are removed. The billing login and connection state are
 * then cleared, the user leaves the active-user list and a "logoff" flag is set in the session.
 * execute and the static logoff share this path, so other code can log off without an action
 * instance.
 */
package nl.braravel.billing.uiobjects;

import java.util.Vector;

import nl.braravel.billing.adapters.LogoutAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.esp.uiobjects.LogoffAction;
import nl.quarara.esp.uiobjects.RedirectAction;

public class BillingLogoffAction extends LogoffAction {
	private static final long serialVersionUID = -2034512868266268571L;

	@Override
	public boolean execute(DataObject dataObject) throws Exception {
		logoff (dataObject);
		return false;
	}

	public static void logoff(DataObject dataObject) throws Exception {
		
		// Copies the active processes first so the loop walks a fixed list, even if destroyAdapter
		// changes the live collection.
		Vector myUsersProcesses = new Vector (dataObject.getActiveProcesses().elements());
		for (int i = 0; i < myUsersProcesses.size(); i++) {
			Adapter adapter = (Adapter) myUsersProcesses.get(i);
			adapter.destroyAdapter(dataObject);
		}
		
		ESPSessionContext.removeSessionAttribute("esp_authenticated");
		ESPSessionContext.removeSessionAttribute("esp_shared_menuBar");
		ESPSessionContext.removeSessionAttribute("esp_shared_mainBar");
		ESPSessionContext.removeSessionAttribute("esp_skin");
		ESPSessionContext.removeSessionAttribute("esp_remote_user");
		ESPSessionContext.removeSessionAttribute("updateLookAndFeel");
		ESPSessionContext.removeSessionAttribute("vgsttngsstr");

		ESPSessionContext.removeSessionAttribute("billingSessionBean");
		ESPSessionContext.removeSessionAttribute("billingSessionBean-old");
		dataObject.setApplicationIdentifyingString("");
		 
		LoginHelper.logoutFAK();
		BillingConnectionHelper.clearConnectionData();
		BillingConnectionHelper.setFAKSessionBean(null);
		ActiveUsers.removeUser(dataObject);
		ESPSessionContext.setSessionAttribute("logoff", Boolean.TRUE);
		
		// Only sessions that carry the SingleSigOn attribute are redirected to the logout page.
		if (dataObject.getSessionAttribute("SingleSigOn") !=null) {
			dataObject.addUIObject(new RedirectAction(LogoutAdapter.PAGE, "logout"));
		}
	}

}
