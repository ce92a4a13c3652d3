package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.StandaardSluittekstManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of StandaardSluittekst for the default or a given database.
 */
public interface StandaardSluittekstManagerFactory
{
	static StandaardSluittekstManager getInstance()
	{
		return StandaardSluittekstManager_Impl.getInstance();
	}

	/**
	 * Use this overload for a database other than the default one; the DBData is passed on
	 * unchanged.
	 */
	static StandaardSluittekstManager getInstance(DBData _dbd)
	{
		return StandaardSluittekstManager_Impl.getInstance(_dbd);
	}
}
