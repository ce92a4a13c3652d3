package nl.braravel.fak.algemeen.db;

import nl.braravel.fak.algemeen.db.impl.VerzorgingsgebiedManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Verzorgingsgebied for the default or a given database.
 */
public interface VerzorgingsgebiedManagerFactory
{
	/**
	 * Gives the manager for the default database.
	 */
	static VerzorgingsgebiedManager getInstance()
	{
		return VerzorgingsgebiedManager_Impl.getInstance();
	}

	/**
	 * Gives the manager for the given database.
	 */
	static VerzorgingsgebiedManager getInstance(DBData _dbd)
	{
		return VerzorgingsgebiedManager_Impl.getInstance(_dbd);
	}
}
