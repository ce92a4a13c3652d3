/*
 * Maps rows of the two-part-key standaard-sluittekst-regel table to StandaardSluittekstRegel
 * objects. Every key is an Object array holding the code and then the line number, passed
 * unchanged to the inherited find and remove. Rows are turned into StandaardSluittekstRegel_Impl
 * objects on the manager's DBData. Both create and findOrCreate save the new object before
 * returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for StandaardSluittekstRegel (table STANDAARDSLUITTEKSTREGEL, key standaardSluittxtCode, standaardSluittxtRglnr).
 */
public class StandaardSluittekstRegelManager_Impl extends AbstractManager_Impl implements StandaardSluittekstRegelManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected StandaardSluittekstRegelManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataStandaardSluittekstRegel.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegel");
	}

	public static StandaardSluittekstRegelManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * A new manager is built on every call; StandaardSluittekstRegel_Impl.manager() relies on this
	 * to get one for its own dbd.
	 */
	public static StandaardSluittekstRegelManager getInstance(DBData _dbd)
	{
		return new StandaardSluittekstRegelManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new StandaardSluittekstRegel_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public StandaardSluittekstRegel create(StandaardSluittekstRegelDataBean _value) throws Exception
	{
		StandaardSluittekstRegel_Impl bo = new StandaardSluittekstRegel_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	/**
	 * _key must be {String code, Integer line number} in that order, matching keyValues in
	 * StandaardSluittekstRegel_Impl.
	 */
	public StandaardSluittekstRegel findByPrimaryKey(Object[] _key) throws Exception
	{
		return (StandaardSluittekstRegel) find(_key);
	}

	public StandaardSluittekstRegel findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// The casts need _key[1] to be an Integer, for example {"AB", 3}; a null there fails
			// on unboxing to int, and another type fails with ClassCastException.
			StandaardSluittekstRegel_Impl bo = new StandaardSluittekstRegel_Impl(dbd, (String) _key[0], (Integer) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		// The key array is passed through as given, so it must follow the same order as
		// findByPrimaryKey.
		remove(_key);
	}

	public StandaardSluittekstRegel getFirstObject(Query query) throws Exception
	{
		return (StandaardSluittekstRegel) first(query);
	}
}
