/*
 * Creates, finds and removes Sluittekstregel rows through the AbstractManager_Impl base, set up
 * with the SLUITTEKSTREGEL meta data. Keys travel as raw Object arrays holding fktConceptNummer
 * then sluittekstRegelnummer and are handed straight to find and remove. newObject wraps each
 * result row in a stored Sluittekstregel_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Sluittekstregel (table SLUITTEKSTREGEL, key fktConceptNummer, sluittekstRegelnummer).
 */
public class SluittekstregelManager_Impl extends AbstractManager_Impl implements SluittekstregelManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected SluittekstregelManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataSluittekstregel.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel");
	}

	public static SluittekstregelManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static SluittekstregelManager getInstance(DBData _dbd)
	{
		// Every call returns a fresh manager; nothing is cached.
		return new SluittekstregelManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Sluittekstregel_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Sluittekstregel create(SluittekstregelDataBean _value) throws Exception
	{
		// A bean whose class is not exactly SluittekstregelDataBean is rejected by the constructor
		// before save runs.
		Sluittekstregel_Impl bo = new Sluittekstregel_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Sluittekstregel findByPrimaryKey(Object[] _key) throws Exception
	{
		// The array goes to find unchanged, so the caller must supply both key parts in column
		// order.
		return (Sluittekstregel) find(_key);
	}

	public Sluittekstregel findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only on FinderException. The key parts are cast to String and Integer, so a
			// null second element throws NullPointerException when unboxed and any other type
			// throws ClassCastException. The new row holds only its key and is saved before
			// return.
			Sluittekstregel_Impl bo = new Sluittekstregel_Impl(dbd, (String) _key[0], (Integer) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public Sluittekstregel getFirstObject(Query query) throws Exception
	{
		return (Sluittekstregel) first(query);
	}
}
