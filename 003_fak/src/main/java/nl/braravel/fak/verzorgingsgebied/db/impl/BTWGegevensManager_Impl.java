/*
 * Manages BTWGegevens_Impl rows through AbstractManager_Impl, addressing each one by an Object
 * array of fktConceptNummer followed by bTWToerekening. Lookups and removals pass that array
 * straight to the base class, and newObject turns each row the base class reads into a stored
 * object. create and findOrCreate both save the new object before returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevensDataBean;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevensManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for BTWGegevens (table BTWGEGEVENS, key fktConceptNummer, bTWToerekening).
 */
public class BTWGegevensManager_Impl extends AbstractManager_Impl implements BTWGegevensManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected BTWGegevensManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataBTWGegevens.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.BTWGegevens");
	}

	public static BTWGegevensManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static BTWGegevensManager getInstance(DBData _dbd)
	{
		// Nothing is cached: every call makes a new manager for the given DBData.
		return new BTWGegevensManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new BTWGegevens_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public BTWGegevens create(BTWGegevensDataBean _value) throws Exception
	{
		BTWGegevens_Impl bo = new BTWGegevens_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public BTWGegevens findByPrimaryKey(Object[] _key) throws Exception
	{
		return (BTWGegevens) find(_key);
	}

	public BTWGegevens findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only when the lookup throws FinderException. Only the two key values are set
			// on the new object, so when save runs every amount is 0, the other strings are "" and
			// the percentage is BigDecimal.ZERO.
			BTWGegevens_Impl bo = new BTWGegevens_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public BTWGegevens getFirstObject(Query query) throws Exception
	{
		return (BTWGegevens) first(query);
	}
}
