/*
 * Action on MainAdapter with "main" that stops with a user message when exactly one fiscal year of
 * the usage group exists. Otherwise it saves the billing session bean for a back action, clears
 * the usage group fiscal year on the given object, and hands back the result of the inherited
 * execute.
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.billing.adapters.MainAdapter;
import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.UserMessageException;

public class WijzigenGebruiksgroepBoekjaarAction extends Action {

	private static final long serialVersionUID = 8137328793177907807L;

	public WijzigenGebruiksgroepBoekjaarAction() {
		super("wijzigen-boekjaar" , MainAdapter.class, "main");
		setName("wijzigen-boekjaar");
	}

	@Override
	public boolean execute(DataObject o) throws Exception {
		if (GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaren().size()==1)
			throw new UserMessageException("msg-er-is-maar-een-boekjaar-gevonden");
			
		// Called before the clear below, so whatever it stores reflects the state before the
		// reset.
		LoginHelper.saveBillingSessionBeanToSessionForBackAction();
		LoginHelper.clearGebruiksGroepBoekjaar(o);
		// Unlike the sibling actions that return false, this one returns whatever the inherited
		// execute yields.
		return super.execute(o);
	}
	
}
