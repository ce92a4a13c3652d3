package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.BlokManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Blok for the default or a given database.
 */
public interface BlokManagerFactory
{
	/**
	 * This method is static and is not inherited by BlokManager, so call it on this interface by
	 * name.
	 */
	static BlokManager getInstance()
	{
		return BlokManager_Impl.getInstance();
	}

	static BlokManager getInstance(DBData _dbd)
	{
		return BlokManager_Impl.getInstance(_dbd);
	}
}
