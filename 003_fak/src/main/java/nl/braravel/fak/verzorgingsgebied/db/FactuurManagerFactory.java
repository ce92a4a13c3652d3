package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.FactuurManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Factuur for the default or a given database.
 */
public interface FactuurManagerFactory
{
	/**
	 * Both overloads hand off to FactuurManager_Impl. This interface holds no state of its own.
	 */
	static FactuurManager getInstance()
	{
		return FactuurManager_Impl.getInstance();
	}

	static FactuurManager getInstance(DBData _dbd)
	{
		return FactuurManager_Impl.getInstance(_dbd);
	}
}
