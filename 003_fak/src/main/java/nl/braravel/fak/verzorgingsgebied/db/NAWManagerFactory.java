package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.NAWManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of NAW for the default or a given database.
 */
public interface NAWManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this on NAWManagerFactory.
	 */
	static NAWManager getInstance()
	{
		return NAWManager_Impl.getInstance();
	}

	static NAWManager getInstance(DBData _dbd)
	{
		return NAWManager_Impl.getInstance(_dbd);
	}
}
