/*
 * Gives application managers a user-settings screen that runs on the "algemeen" database data and
 * is reached through a menu action.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.quarara.esp.adapter.AbstractUserSettingsAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.jsql.DBData;

public class UserSettingsAdapter extends AbstractUserSettingsAdapter implements ApplicatiebeheerdersNiveau
{
	private static final long serialVersionUID = -6082601581269098040L;
	
	/**
	 * @param dataObject
	 * @throws Exception
	 */
	public UserSettingsAdapter(DataObject dataObject) throws Exception
	{
		super(dataObject);
	}
	
	protected DBData getDBData()
	{
		return DBData.getDefaultDBData("algemeen");
	}
	
	/**
	 * Menu entry that opens this adapter, labelled by the "MenuItem.Settings" key.
	 */
	public static Action getStartAction()
	{return new Action("MenuItem.Settings", UserSettingsAdapter.class);}
	
}
