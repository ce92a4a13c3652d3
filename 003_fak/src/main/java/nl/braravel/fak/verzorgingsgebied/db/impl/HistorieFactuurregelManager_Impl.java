/*
 * Builds HistorieFactuurregel_Impl objects for one DBData and passes lookups, removals and queries
 * to the inherited manager methods, casting what they return. Rows arrive through newObject. New
 * records come through create or findOrCreate, and both save the object before returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for HistorieFactuurregel (table HISTORIEFACTUURREGEL, key admAdministratieNummer, hstFNummer, hstRRglNummer).
 */
public class HistorieFactuurregelManager_Impl extends AbstractManager_Impl implements HistorieFactuurregelManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected HistorieFactuurregelManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataHistorieFactuurregel.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel");
	}

	public static HistorieFactuurregelManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static HistorieFactuurregelManager getInstance(DBData _dbd)
	{
		// No caching: each call constructs a separate manager, so two calls with the same DBData
		// give two distinct instances.
		return new HistorieFactuurregelManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		// Called with a positioned row; the constructor marks the object as stored.
		return new HistorieFactuurregel_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public HistorieFactuurregel create(HistorieFactuurregelDataBean _value) throws Exception
	{
		HistorieFactuurregel_Impl bo = new HistorieFactuurregel_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public HistorieFactuurregel findByPrimaryKey(Object[] _key) throws Exception
	{
		return (HistorieFactuurregel) find(_key);
	}

	public HistorieFactuurregel findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only when the lookup throws FinderException; other exceptions pass through.
			// The key must hold three Strings in key order, or the casts throw ClassCastException.
			HistorieFactuurregel_Impl bo = new HistorieFactuurregel_Impl(dbd, (String) _key[0], (String) _key[1], (String) _key[2]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public HistorieFactuurregel getFirstObject(Query query) throws Exception
	{
		return (HistorieFactuurregel) first(query);
	}
}
