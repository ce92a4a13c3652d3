package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.StandaardFactuurManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of StandaardFactuur for the default or a given database.
 */
public interface StandaardFactuurManagerFactory
{
	static StandaardFactuurManager getInstance()
	{
		return StandaardFactuurManager_Impl.getInstance();
	}

	/**
	 * Use this overload to reach a database other than the one the no-argument getInstance gives.
	 */
	static StandaardFactuurManager getInstance(DBData _dbd)
	{
		return StandaardFactuurManager_Impl.getInstance(_dbd);
	}
}
