package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.AdministratieManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Administratie for the default or a given database.
 */
public interface AdministratieManagerFactory
{
	/**
	 * Static interface methods are not inherited, so callers must write
	 * AdministratieManagerFactory.getInstance() and cannot call it through a sub-interface.
	 */
	static AdministratieManager getInstance()
	{
		return AdministratieManager_Impl.getInstance();
	}

	/**
	 * Same delegation as above, but for the given DBData instead of the default database.
	 */
	static AdministratieManager getInstance(DBData _dbd)
	{
		return AdministratieManager_Impl.getInstance(_dbd);
	}
}
