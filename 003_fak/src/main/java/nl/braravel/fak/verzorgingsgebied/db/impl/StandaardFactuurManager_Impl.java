/*
 * Creates, finds and removes StandaardFactuur rows through AbstractManager_Impl, configured with
 * PersistenceMetaDataStandaardFactuur. The single String key stdFNummer is wrapped in a
 * one-element array for find and remove. newObject builds a stored StandaardFactuur_Impl from each
 * result row.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for StandaardFactuur (table STANDAARDFACTUUR, key stdFNummer).
 */
public class StandaardFactuurManager_Impl extends AbstractManager_Impl implements StandaardFactuurManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected StandaardFactuurManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataStandaardFactuur.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur");
	}

	public static StandaardFactuurManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static StandaardFactuurManager getInstance(DBData _dbd)
	{
		// Builds a new manager on every call; StandaardFactuur_Impl.manager calls this for each
		// object.
		return new StandaardFactuurManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new StandaardFactuur_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public StandaardFactuur create(StandaardFactuurDataBean _value) throws Exception
	{
		// The bean constructor demands exactly StandaardFactuurDataBean and copies all attributes
		// before save runs.
		StandaardFactuur_Impl bo = new StandaardFactuur_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public StandaardFactuur findByPrimaryKey(String _key) throws Exception
	{
		return (StandaardFactuur) find(new Object[] {_key});
	}

	public StandaardFactuur findOrCreate(String _key) throws Exception
	{
		try
		{
			// Only a FinderException leads to creation; other exceptions propagate. The created
			// object carries just stdFNummer, with every other attribute at its initial value, and
			// is saved before it is returned.
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			StandaardFactuur_Impl bo = new StandaardFactuur_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public StandaardFactuur getFirstObject(Query query) throws Exception
	{
		return (StandaardFactuur) first(query);
	}
}
