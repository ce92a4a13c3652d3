package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieBTWManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of HistorieBTW for the default or a given database.
 */
public interface HistorieBTWManagerFactory
{
	/**
	 * Static interface methods are not inherited, so this is called as
	 * HistorieBTWManagerFactory.getInstance(). This factory declares no abstract methods of its
	 * own.
	 */
	static HistorieBTWManager getInstance()
	{
		return HistorieBTWManager_Impl.getInstance();
	}

	static HistorieBTWManager getInstance(DBData _dbd)
	{
		return HistorieBTWManager_Impl.getInstance(_dbd);
	}
}
