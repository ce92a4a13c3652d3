package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.KlantCategorieManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of KlantCategorie for the default or a given database.
 */
public interface KlantCategorieManagerFactory
{
	/**
	 * Static interface methods are not inherited. Call this on KlantCategorieManagerFactory, not
	 * on KlantCategorieManager.
	 */
	static KlantCategorieManager getInstance()
	{
		return KlantCategorieManager_Impl.getInstance();
	}

	static KlantCategorieManager getInstance(DBData _dbd)
	{
		return KlantCategorieManager_Impl.getInstance(_dbd);
	}
}
