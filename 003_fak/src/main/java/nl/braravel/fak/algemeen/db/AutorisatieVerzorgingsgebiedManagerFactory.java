package nl.braravel.fak.algemeen.db;

import nl.braravel.fak.algemeen.db.impl.AutorisatieVerzorgingsgebiedManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of AutorisatieVerzorgingsgebied for the default or a given database.
 */
public interface AutorisatieVerzorgingsgebiedManagerFactory
{
	/**
	 * Uses the default database of the "algemeen" application.
	 */
	static AutorisatieVerzorgingsgebiedManager getInstance()
	{
		return AutorisatieVerzorgingsgebiedManager_Impl.getInstance();
	}

	/**
	 * Each call gives a new manager for the given database.
	 */
	static AutorisatieVerzorgingsgebiedManager getInstance(DBData _dbd)
	{
		return AutorisatieVerzorgingsgebiedManager_Impl.getInstance(_dbd);
	}
}
