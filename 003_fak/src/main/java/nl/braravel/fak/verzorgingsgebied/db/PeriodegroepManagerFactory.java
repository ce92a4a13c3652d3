package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.PeriodegroepManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Periodegroep for the default or a given database.
 */
public interface PeriodegroepManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this on PeriodegroepManagerFactory.
	 */
	static PeriodegroepManager getInstance()
	{
		return PeriodegroepManager_Impl.getInstance();
	}

	static PeriodegroepManager getInstance(DBData _dbd)
	{
		return PeriodegroepManager_Impl.getInstance(_dbd);
	}
}
