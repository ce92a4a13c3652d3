package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.StandaardFactuurregelManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of StandaardFactuurregel for the default or a given database.
 */
public interface StandaardFactuurregelManagerFactory
{
	static StandaardFactuurregelManager getInstance()
	{
		return StandaardFactuurregelManager_Impl.getInstance();
	}

	/**
	 * Use this overload for a database other than the default one; the call passes the DBData
	 * straight on unchanged.
	 */
	static StandaardFactuurregelManager getInstance(DBData _dbd)
	{
		return StandaardFactuurregelManager_Impl.getInstance(_dbd);
	}
}
