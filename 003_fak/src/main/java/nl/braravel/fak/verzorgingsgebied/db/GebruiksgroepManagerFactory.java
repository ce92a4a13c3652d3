package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.braravel.fak.verzorgingsgebied.db.impl.GebruiksgroepManager_Impl;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;

/**
 * Gives the manager of Gebruiksgroep for the default or a given database.
 */
public interface GebruiksgroepManagerFactory
{
	/**
	 * Static interface methods are not inherited, so this is called as
	 * GebruiksgroepManagerFactory.getInstance(), never through GebruiksgroepManager.
	 */
	static GebruiksgroepManager getInstance()
	{
		return GebruiksgroepManager_Impl.getInstance();
	}

	static GebruiksgroepManager getInstance(DBData _dbd)
	{
		return GebruiksgroepManager_Impl.getInstance(_dbd);
	}

	/**
	 * Abstract here, so every GebruiksgroepManager must implement it alongside its own
	 * getFirstObject.
	 */
	Collection getCollection(Query _query) throws Exception;
}
