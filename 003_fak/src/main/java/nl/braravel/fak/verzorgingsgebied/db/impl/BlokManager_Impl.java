/*
 * Manages Blok_Impl rows through AbstractManager_Impl with a single String key, blokcode, which
 * find and remove receive wrapped in a one-element Object array. create and findOrCreate save the
 * new object before returning it. newObject turns each row the base class reads into a stored
 * Blok_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Blok;
import nl.braravel.fak.verzorgingsgebied.db.BlokDataBean;
import nl.braravel.fak.verzorgingsgebied.db.BlokManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Blok (table BLOK, key blokcode).
 */
public class BlokManager_Impl extends AbstractManager_Impl implements BlokManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected BlokManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataBlok.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Blok");
	}

	public static BlokManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static BlokManager getInstance(DBData _dbd)
	{
		return new BlokManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Blok_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Blok create(BlokDataBean _value) throws Exception
	{
		Blok_Impl bo = new Blok_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Blok findByPrimaryKey(String _key) throws Exception
	{
		// Wraps the single key so the base class gets the same array shape as keyValues in
		// Blok_Impl.
		return (Blok) find(new Object[] {_key});
	}

	public Blok findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only on a FinderException. The new Blok gets the key alone, with
			// blokOmschrijving still "" when it is saved.
			Blok_Impl bo = new Blok_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Blok getFirstObject(Query query) throws Exception
	{
		return (Blok) first(query);
	}
}
