package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.FactuurregelManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Factuurregel for the default or a given database.
 */
public interface FactuurregelManagerFactory
{
	static FactuurregelManager getInstance()
	{
		return FactuurregelManager_Impl.getInstance();
	}

	/**
	 * Both overloads hand off to FactuurregelManager_Impl. This interface holds no state of its
	 * own.
	 */
	static FactuurregelManager getInstance(DBData _dbd)
	{
		return FactuurregelManager_Impl.getInstance(_dbd);
	}
}
