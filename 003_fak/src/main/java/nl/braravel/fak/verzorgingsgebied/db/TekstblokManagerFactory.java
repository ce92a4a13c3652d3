package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.TekstblokManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of Tekstblok for the default or a given database.
 */
public interface TekstblokManagerFactory
{
	static TekstblokManager getInstance()
	{
		return TekstblokManager_Impl.getInstance();
	}

	/**
	 * Use this overload for a database other than the default one; the DBData is passed on
	 * unchanged.
	 */
	static TekstblokManager getInstance(DBData _dbd)
	{
		return TekstblokManager_Impl.getInstance(_dbd);
	}
}
