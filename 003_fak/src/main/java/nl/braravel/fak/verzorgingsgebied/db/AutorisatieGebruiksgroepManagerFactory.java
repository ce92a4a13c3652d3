/*
 * Supplies the AutorisatieGebruiksgroepManager_Impl manager for the default or a given database,
 * and also declares the abstract getCollection query method that the manager interface inherits.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.braravel.fak.verzorgingsgebied.db.impl.AutorisatieGebruiksgroepManager_Impl;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;

/**
 * Gives the manager of AutorisatieGebruiksgroep for the default or a given database.
 */
public interface AutorisatieGebruiksgroepManagerFactory
{
	static AutorisatieGebruiksgroepManager getInstance()
	{
		return AutorisatieGebruiksgroepManager_Impl.getInstance();
	}

	static AutorisatieGebruiksgroepManager getInstance(DBData _dbd)
	{
		return AutorisatieGebruiksgroepManager_Impl.getInstance(_dbd);
	}

	/**
	 * As an abstract member, any class implementing the manager must supply it.
	 */
	Collection getCollection(Query _query) throws Exception;
}
