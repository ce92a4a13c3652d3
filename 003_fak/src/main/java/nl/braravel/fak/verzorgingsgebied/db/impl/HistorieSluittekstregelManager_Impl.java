/*
 * Creates, finds and removes HistorieSluittekstregel objects keyed by F-number and line number.
 * Each getInstance call constructs a new manager bound to the given DBData. Lookups go through the
 * base class's find, first and remove, and newObject turns each result row into a
 * HistorieSluittekstregel_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for HistorieSluittekstregel (table HISTORIESLUITTEKSTREGEL, key hstFNummer, hstSSluittxtRglnr).
 */
public class HistorieSluittekstregelManager_Impl extends AbstractManager_Impl implements HistorieSluittekstregelManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected HistorieSluittekstregelManager_Impl(DBData _dbd)
	{
		// The base class receives this entity's metadata and the interface name as a string.
		super(_dbd, PersistenceMetaDataHistorieSluittekstregel.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregel");
	}

	public static HistorieSluittekstregelManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static HistorieSluittekstregelManager getInstance(DBData _dbd)
	{
		// No instance is cached, so each caller gets its own manager.
		return new HistorieSluittekstregelManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new HistorieSluittekstregel_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public HistorieSluittekstregel create(HistorieSluittekstregelDataBean _value) throws Exception
	{
		HistorieSluittekstregel_Impl bo = new HistorieSluittekstregel_Impl(dbd, _value);
		// save runs right after construction, so a failed save leaves no returned object.
		bo.save();
		return bo;
	}

	public HistorieSluittekstregel findByPrimaryKey(Object[] _key) throws Exception
	{
		return (HistorieSluittekstregel) find(_key);
	}

	/**
	 * _key must be {String, Integer}: a wrong type throws ClassCastException and a null line
	 * number throws NullPointerException on unboxing. Only FinderException leads to creation, and
	 * the new row is saved with empty text; any other exception propagates.
	 */
	public HistorieSluittekstregel findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			HistorieSluittekstregel_Impl bo = new HistorieSluittekstregel_Impl(dbd, (String) _key[0], (Integer) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public HistorieSluittekstregel getFirstObject(Query query) throws Exception
	{
		return (HistorieSluittekstregel) first(query);
	}
}
