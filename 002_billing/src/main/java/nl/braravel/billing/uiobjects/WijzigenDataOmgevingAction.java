/*
 * Action on MainAdapter that stops with a user message when exactly one authorised data
 * environment exists. A count of zero or several passes, after which the billing session bean is
 * saved for a back action, the data environment is cleared on the given object, and false is
 * returned.
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.billing.adapters.MainAdapter;
import nl.braravel.billing.dbhelpers.AutorisatieVerzorgingsgebiedHelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.UserMessageException;

public class WijzigenDataOmgevingAction extends Action {

	private static final long serialVersionUID = 8137328793177907807L;

	public WijzigenDataOmgevingAction() {
		super("wijzigen-dataomgeving" , MainAdapter.class);
		setName("wijzigen-dataomgeving");
	}

	@Override
	public boolean execute(DataObject o) throws Exception {
		if (AutorisatieVerzorgingsgebiedHelper.getGeautoriseerdeDataOmgevingen().size()==1)
			throw new UserMessageException("msg-er-is-maar-een-geautoriseerde-dataomgeving-gevonden");
		// Called before the clear below, so whatever it stores reflects the state before the
		// reset.
		LoginHelper.saveBillingSessionBeanToSessionForBackAction();		
		LoginHelper.clearDataOmgeving(o);
		return false;
	}
	
}
