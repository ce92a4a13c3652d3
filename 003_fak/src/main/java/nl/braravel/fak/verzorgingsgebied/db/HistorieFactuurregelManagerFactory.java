package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieFactuurregelManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of HistorieFactuurregel for the default or a given database.
 */
public interface HistorieFactuurregelManagerFactory
{
	/**
	 * Call this as HistorieFactuurregelManagerFactory.getInstance(). Static interface methods are
	 * not reachable through HistorieFactuurregelManager.
	 */
	static HistorieFactuurregelManager getInstance()
	{
		return HistorieFactuurregelManager_Impl.getInstance();
	}

	static HistorieFactuurregelManager getInstance(DBData _dbd)
	{
		return HistorieFactuurregelManager_Impl.getInstance(_dbd);
	}
}
