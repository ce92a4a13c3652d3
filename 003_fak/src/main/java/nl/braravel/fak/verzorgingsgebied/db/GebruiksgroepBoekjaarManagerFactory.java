package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.GebruiksgroepBoekjaarManager_Impl;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;

/**
 * Gives the manager of GebruiksgroepBoekjaar for the default or a given database.
 */
public interface GebruiksgroepBoekjaarManagerFactory
{
	/**
	 * Static interface methods are not inherited, so this is called as
	 * GebruiksgroepBoekjaarManagerFactory.getInstance(), never through
	 * GebruiksgroepBoekjaarManager.
	 */
	static GebruiksgroepBoekjaarManager getInstance()
	{
		return GebruiksgroepBoekjaarManager_Impl.getInstance();
	}

	static GebruiksgroepBoekjaarManager getInstance(DBData _dbd)
	{
		return GebruiksgroepBoekjaarManager_Impl.getInstance(_dbd);
	}

	/**
	 * Being abstract here, this must be implemented by every GebruiksgroepBoekjaarManager.
	 */
	GebruiksgroepBoekjaar getFirstObject(Query _query) throws Exception;
}
