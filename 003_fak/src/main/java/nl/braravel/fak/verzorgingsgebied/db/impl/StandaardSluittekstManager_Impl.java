/*
 * Maps rows of the single-key standaard-sluittekst table to StandaardSluittekst objects, with
 * typed methods over the inherited find, remove and first calls. Every manager is bound to one
 * DBData, and each row read is turned into a StandaardSluittekst_Impl on that same DBData through
 * newObject. Both create and findOrCreate build a new object and call save on it before returning
 * it, so the caller gets an object that is already stored.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for StandaardSluittekst (table STANDAARDSLUITTEKST, key standaardSluittxtCode).
 */
public class StandaardSluittekstManager_Impl extends AbstractManager_Impl implements StandaardSluittekstManager
{
	/**
	 * Selects the default DBData that the no-argument getInstance uses.
	 */
	private final static String APPLICATION = "verzorgingsgebied";

	protected StandaardSluittekstManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataStandaardSluittekst.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst");
	}

	/**
	 * Each call builds a new manager; no instance is cached.
	 */
	public static StandaardSluittekstManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static StandaardSluittekstManager getInstance(DBData _dbd)
	{
		return new StandaardSluittekstManager_Impl(_dbd);
	}

	/**
	 * Builds the business object from the row that rs is positioned on, bound to this manager's
	 * dbd.
	 */
	protected Object newObject(ResultSet rs) throws Exception
	{
		return new StandaardSluittekst_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public StandaardSluittekst create(StandaardSluittekstDataBean _value) throws Exception
	{
		StandaardSluittekst_Impl bo = new StandaardSluittekst_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public StandaardSluittekst findByPrimaryKey(String _key) throws Exception
	{
		// Wraps the single String key in a one-element array, the key form that find takes.
		return (StandaardSluittekst) find(new Object[] {_key});
	}

	public StandaardSluittekst findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// The new object gets only its key and keeps default values for the other attributes
			// until it is saved.
			StandaardSluittekst_Impl bo = new StandaardSluittekst_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		// Uses the same one-element key array as findByPrimaryKey.
		remove(new Object[] {_key});
	}

	public StandaardSluittekst getFirstObject(Query query) throws Exception
	{
		return (StandaardSluittekst) first(query);
	}
}
