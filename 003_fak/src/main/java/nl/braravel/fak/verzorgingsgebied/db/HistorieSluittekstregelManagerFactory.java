package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieSluittekstregelManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of HistorieSluittekstregel for the default or a given database.
 */
public interface HistorieSluittekstregelManagerFactory
{
	/**
	 * Call this as HistorieSluittekstregelManagerFactory.getInstance().
	 * HistorieSluittekstregelManager does not inherit this static method.
	 */
	static HistorieSluittekstregelManager getInstance()
	{
		return HistorieSluittekstregelManager_Impl.getInstance();
	}

	static HistorieSluittekstregelManager getInstance(DBData _dbd)
	{
		return HistorieSluittekstregelManager_Impl.getInstance(_dbd);
	}
}
