package nl.braravel.fak.qgpl.db;

import nl.braravel.fak.qgpl.db.impl.FAK400VersieaanmeldManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of FAK400Versieaanmeld for the default or a given database.
 */
public interface FAK400VersieaanmeldManagerFactory
{
	/**
	 * Each call gives a new manager on the default qgpl database.
	 */
	static FAK400VersieaanmeldManager getInstance()
	{
		return FAK400VersieaanmeldManager_Impl.getInstance();
	}

	static FAK400VersieaanmeldManager getInstance(DBData _dbd)
	{
		return FAK400VersieaanmeldManager_Impl.getInstance(_dbd);
	}
}
