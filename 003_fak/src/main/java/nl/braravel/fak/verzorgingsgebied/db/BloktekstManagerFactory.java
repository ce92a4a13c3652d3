package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.BloktekstManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Bloktekst for the default or a given database.
 */
public interface BloktekstManagerFactory
{
	/**
	 * This method is static and is not inherited by BloktekstManager, so call it on this interface
	 * by name.
	 */
	static BloktekstManager getInstance()
	{
		return BloktekstManager_Impl.getInstance();
	}

	static BloktekstManager getInstance(DBData _dbd)
	{
		return BloktekstManager_Impl.getInstance(_dbd);
	}
}
