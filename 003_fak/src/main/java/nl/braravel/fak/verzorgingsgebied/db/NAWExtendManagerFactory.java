package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.NAWExtendManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of NAWExtend for the default or a given database.
 */
public interface NAWExtendManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this on NAWExtendManagerFactory, not
	 * through the manager.
	 */
	static NAWExtendManager getInstance()
	{
		return NAWExtendManager_Impl.getInstance();
	}

	static NAWExtendManager getInstance(DBData _dbd)
	{
		return NAWExtendManager_Impl.getInstance(_dbd);
	}
}
