package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.fak.verzorgingsgebied.db.impl.VerwerkingsverslagBoekingManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Gives the manager of VerwerkingsverslagBoeking for the default or a given database.
 */
public interface VerwerkingsverslagBoekingManagerFactory
{
	/**
	 * Static interface methods are not inherited, so the manager interface that extends this one
	 * does not offer them; call them here by name.
	 */
	static VerwerkingsverslagBoekingManager getInstance()
	{
		return VerwerkingsverslagBoekingManager_Impl.getInstance();
	}

	static VerwerkingsverslagBoekingManager getInstance(DBData _dbd)
	{
		return VerwerkingsverslagBoekingManager_Impl.getInstance(_dbd);
	}
}
