package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieFactuurkopManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of HistorieFactuurkop for the default or a given database.
 */
public interface HistorieFactuurkopManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call
	 * HistorieFactuurkopManagerFactory.getInstance(), not HistorieFactuurkopManager.getInstance().
	 */
	static HistorieFactuurkopManager getInstance()
	{
		return HistorieFactuurkopManager_Impl.getInstance();
	}

	/**
	 * Same lookup, but for the given DBData.
	 */
	static HistorieFactuurkopManager getInstance(DBData _dbd)
	{
		return HistorieFactuurkopManager_Impl.getInstance(_dbd);
	}
}
