package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.SluittekstregelManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Sluittekstregel for the default or a given database.
 */
public interface SluittekstregelManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this on SluittekstregelManagerFactory.
	 */
	static SluittekstregelManager getInstance()
	{
		return SluittekstregelManager_Impl.getInstance();
	}

	static SluittekstregelManager getInstance(DBData _dbd)
	{
		return SluittekstregelManager_Impl.getInstance(_dbd);
	}
}
