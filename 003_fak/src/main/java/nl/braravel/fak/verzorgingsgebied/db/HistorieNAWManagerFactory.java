package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieNAWManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of HistorieNAW for the default or a given database.
 */
public interface HistorieNAWManagerFactory
{
	/**
	 * Call this through HistorieNAWManagerFactory. Static interface methods are not inherited by
	 * HistorieNAWManager.
	 */
	static HistorieNAWManager getInstance()
	{
		return HistorieNAWManager_Impl.getInstance();
	}

	static HistorieNAWManager getInstance(DBData _dbd)
	{
		return HistorieNAWManager_Impl.getInstance(_dbd);
	}
}
