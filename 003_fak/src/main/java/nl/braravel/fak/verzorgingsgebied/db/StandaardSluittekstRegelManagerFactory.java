package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.StandaardSluittekstRegelManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of StandaardSluittekstRegel for the default or a given database.
 */
public interface StandaardSluittekstRegelManagerFactory
{
	static StandaardSluittekstRegelManager getInstance()
	{
		return StandaardSluittekstRegelManager_Impl.getInstance();
	}

	/**
	 * Use this overload for a database other than the default one; the DBData is passed on
	 * unchanged.
	 */
	static StandaardSluittekstRegelManager getInstance(DBData _dbd)
	{
		return StandaardSluittekstRegelManager_Impl.getInstance(_dbd);
	}
}
