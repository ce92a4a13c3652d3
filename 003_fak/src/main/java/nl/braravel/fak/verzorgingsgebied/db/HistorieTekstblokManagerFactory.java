package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.HistorieTekstblokManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of HistorieTekstblok for the default or a given database.
 */
public interface HistorieTekstblokManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this as
	 * HistorieTekstblokManagerFactory.getInstance(), not through HistorieTekstblokManager or an
	 * instance.
	 */
	static HistorieTekstblokManager getInstance()
	{
		return HistorieTekstblokManager_Impl.getInstance();
	}

	/**
	 * The same lookup as the no-argument form, but against the database described by _dbd.
	 */
	static HistorieTekstblokManager getInstance(DBData _dbd)
	{
		return HistorieTekstblokManager_Impl.getInstance(_dbd);
	}
}
