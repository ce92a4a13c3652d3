package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.DBData;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieFactuurregelManager_Impl;

/**
 * Gives the manager of HistorieFactuurregel for the default or a given database.
 */
public interface HistorieFactuurregelManagerFactory
{
	static HistorieFactuurregelManager getInstance()
	{
		return HistorieFactuurregelManager_Impl.getInstance();
	}

	static HistorieFactuurregelManager getInstance(DBData _dbd)
	{
		return HistorieFactuurregelManager_Impl.getInstance(_dbd);
	}
}
