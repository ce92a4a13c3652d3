package nl.braravel.fak.algemeen.db;

import java.util.Collection;
import nl.braravel.fak.algemeen.db.impl.GebruikerManager_Impl;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;

/**
 * Gives the manager of Gebruiker for the default or a given database.
 */
public interface GebruikerManagerFactory
{
	static GebruikerManager getInstance()
	{
		return GebruikerManager_Impl.getInstance();
	}

	static GebruikerManager getInstance(DBData _dbd)
	{
		return GebruikerManager_Impl.getInstance(_dbd);
	}

	/**
	 * getCollection is declared here rather than in GebruikerManager, which still inherits it
	 * through this interface.
	 */
	Collection getCollection(Query _query) throws Exception;
}
