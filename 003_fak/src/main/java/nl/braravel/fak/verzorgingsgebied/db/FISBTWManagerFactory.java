package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.FISBTWManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of FISBTW for the default or a given database.
 */
public interface FISBTWManagerFactory
{
	/**
	 * This method is static and is not inherited by FISBTWManager, so call it on this interface by
	 * name.
	 */
	static FISBTWManager getInstance()
	{
		return FISBTWManager_Impl.getInstance();
	}

	static FISBTWManager getInstance(DBData _dbd)
	{
		return FISBTWManager_Impl.getInstance(_dbd);
	}
}
