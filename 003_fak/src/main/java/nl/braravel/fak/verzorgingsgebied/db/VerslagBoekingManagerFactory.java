package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.VerslagBoekingManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of VerslagBoeking for the default or a given database.
 */
public interface VerslagBoekingManagerFactory
{
	/**
	 * Static interface methods are not inherited, so call these through the interface name itself.
	 */
	static VerslagBoekingManager getInstance()
	{
		return VerslagBoekingManager_Impl.getInstance();
	}

	static VerslagBoekingManager getInstance(DBData _dbd)
	{
		return VerslagBoekingManager_Impl.getInstance(_dbd);
	}
}
