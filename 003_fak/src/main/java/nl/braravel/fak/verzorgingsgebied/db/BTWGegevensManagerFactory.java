package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.BTWGegevensManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of BTWGegevens for the default or a given database.
 */
public interface BTWGegevensManagerFactory
{
	/**
	 * This method is static and is not inherited by BTWGegevensManager, so call it as
	 * BTWGegevensManagerFactory.getInstance().
	 */
	static BTWGegevensManager getInstance()
	{
		return BTWGegevensManager_Impl.getInstance();
	}

	static BTWGegevensManager getInstance(DBData _dbd)
	{
		return BTWGegevensManager_Impl.getInstance(_dbd);
	}
}
