/*
 * Action on MainAdapter with "main" that stops with a user message when exactly one authorised
 * usage group exists. A count of zero or several passes, after which the billing session bean is
 * saved for a back action, the usage group is cleared on the given object, and false is returned.
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.billing.adapters.MainAdapter;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.UserMessageException;

public class WijzigenGebruiksgroepAction extends Action {

	private static final long serialVersionUID = 8137328793177907807L;

	public WijzigenGebruiksgroepAction() {
		super("wijzigen-gebruiksgroep" , MainAdapter.class, "main");
		setName("wijzigen-gebruiksgroep");
	}

	@Override
	public boolean execute(DataObject o) throws Exception {
		if (GebruiksgroepHelper.getGeautoriseerdeGebruiksgroepen().size()==1)
			throw new UserMessageException("msg-er-is-maar-een-geautoriseerde-gebruiksgroep-gevonden");
		// Called before the clear below, so whatever it stores reflects the state before the
		// reset.
		LoginHelper.saveBillingSessionBeanToSessionForBackAction();		
		LoginHelper.clearGebruiksGroep(o);
		return false;
	}
	
}
