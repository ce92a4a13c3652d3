/*
 * Manages Bloktekst_Impl rows through AbstractManager_Impl, keyed by an Object array of blokcode
 * followed by bouwsteencode. Lookups and removals pass that array unchanged to the base class, and
 * newObject turns each row the base class reads into a stored object. create and findOrCreate save
 * what they build before returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Bloktekst;
import nl.braravel.fak.verzorgingsgebied.db.BloktekstDataBean;
import nl.braravel.fak.verzorgingsgebied.db.BloktekstManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Bloktekst (table BLOKTEKST, key blokcode, bouwsteencode).
 */
public class BloktekstManager_Impl extends AbstractManager_Impl implements BloktekstManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected BloktekstManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataBloktekst.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Bloktekst");
	}

	public static BloktekstManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static BloktekstManager getInstance(DBData _dbd)
	{
		// Nothing is cached: each call builds a new manager over the given DBData.
		return new BloktekstManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Bloktekst_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Bloktekst create(BloktekstDataBean _value) throws Exception
	{
		Bloktekst_Impl bo = new Bloktekst_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Bloktekst findByPrimaryKey(Object[] _key) throws Exception
	{
		return (Bloktekst) find(_key);
	}

	public Bloktekst findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only a FinderException leads here. Both key elements must be Strings, or the cast
			// throws before save; any other lookup failure propagates.
			Bloktekst_Impl bo = new Bloktekst_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public Bloktekst getFirstObject(Query query) throws Exception
	{
		return (Bloktekst) first(query);
	}
}
