package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.BouwsteenManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Bouwsteen for the default or a given database.
 */
public interface BouwsteenManagerFactory
{
	/**
	 * This method is static and is not inherited by BouwsteenManager, so call it on this interface
	 * by name.
	 */
	static BouwsteenManager getInstance()
	{
		return BouwsteenManager_Impl.getInstance();
	}

	static BouwsteenManager getInstance(DBData _dbd)
	{
		return BouwsteenManager_Impl.getInstance(_dbd);
	}
}
