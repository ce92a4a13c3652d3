package nl.braravel.fak.algemeen.db;

import nl.braravel.fak.algemeen.db.impl.OmschrijvingBoekingManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of OmschrijvingBoeking for the default or a given database.
 */
public interface OmschrijvingBoekingManagerFactory
{
	/**
	 * Gives the manager for the default database.
	 */
	static OmschrijvingBoekingManager getInstance()
	{
		return OmschrijvingBoekingManager_Impl.getInstance();
	}

	static OmschrijvingBoekingManager getInstance(DBData _dbd)
	{
		return OmschrijvingBoekingManager_Impl.getInstance(_dbd);
	}
}
