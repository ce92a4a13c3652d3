package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.RedeCrediterenManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of RedeCrediteren for the default or a given database.
 */
public interface RedeCrediterenManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this on RedeCrediterenManagerFactory, not
	 * through the manager.
	 */
	static RedeCrediterenManager getInstance()
	{
		return RedeCrediterenManager_Impl.getInstance();
	}

	static RedeCrediterenManager getInstance(DBData _dbd)
	{
		return RedeCrediterenManager_Impl.getInstance(_dbd);
	}
}
