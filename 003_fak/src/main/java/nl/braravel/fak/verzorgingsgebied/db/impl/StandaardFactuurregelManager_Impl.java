/*
 * Creates, finds and removes StandaardFactuurregel rows through the inherited AbstractManager_Impl
 * methods, building StandaardFactuurregel_Impl objects from result rows or data beans and casting
 * the generic results to the interface type.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for StandaardFactuurregel (table STANDAARDFACTUURREGEL, key stdFNummer, stdFrNummer).
 */
public class StandaardFactuurregelManager_Impl extends AbstractManager_Impl implements StandaardFactuurregelManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected StandaardFactuurregelManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataStandaardFactuurregel.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel");
	}

	/**
	 * Each call builds a new manager on the default DBData for APPLICATION; nothing is cached.
	 */
	public static StandaardFactuurregelManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static StandaardFactuurregelManager getInstance(DBData _dbd)
	{
		return new StandaardFactuurregelManager_Impl(_dbd);
	}

	/**
	 * Hook for the base class: turns the current row of rs into an object whose constructor marks
	 * it stored.
	 */
	protected Object newObject(ResultSet rs) throws Exception
	{
		return new StandaardFactuurregel_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public StandaardFactuurregel create(StandaardFactuurregelDataBean _value) throws Exception
	{
		StandaardFactuurregel_Impl bo = new StandaardFactuurregel_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public StandaardFactuurregel findByPrimaryKey(Object[] _key) throws Exception
	{
		return (StandaardFactuurregel) find(_key);
	}

	/**
	 * Only a FinderException from the lookup leads to creation; any other exception from find
	 * propagates to the caller.
	 */
	public StandaardFactuurregel findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// _key must hold two Strings in stdFNummer, stdFrNummer order; the new row carries
			// just the key and is saved before it is returned.
			StandaardFactuurregel_Impl bo = new StandaardFactuurregel_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public StandaardFactuurregel getFirstObject(Query query) throws Exception
	{
		return (StandaardFactuurregel) first(query);
	}
}
