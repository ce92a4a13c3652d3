/*
 * Gives access to HISTORIEBTW rows as HistorieBTW objects, each keyed by three strings: the
 * administration number, hstFNummer and hstBBTWToerekening, in that order. getInstance hands out a
 * manager bound to a DBData. Finding, removing and first-row queries go through the base class
 * with this table's metadata, and newObject wraps each fetched row in an HistorieBTW_Impl. Both
 * create and findOrCreate save the new object before returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTWManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for HistorieBTW (table HISTORIEBTW, key admAdministratieNummer, hstFNummer, hstBBTWToerekening).
 */
public class HistorieBTWManager_Impl extends AbstractManager_Impl implements HistorieBTWManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected HistorieBTWManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataHistorieBTW.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.HistorieBTW");
	}

	public static HistorieBTWManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static HistorieBTWManager getInstance(DBData _dbd)
	{
		// A new manager is built on every call, and nothing here caches it.
		return new HistorieBTWManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new HistorieBTW_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public HistorieBTW create(HistorieBTWDataBean _value) throws Exception
	{
		HistorieBTW_Impl bo = new HistorieBTW_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public HistorieBTW findByPrimaryKey(Object[] _key) throws Exception
	{
		return (HistorieBTW) find(_key);
	}

	public HistorieBTW findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only a FinderException leads here. _key must hold at least three Strings; otherwise
			// the index or the cast fails before anything is saved.
			HistorieBTW_Impl bo = new HistorieBTW_Impl(dbd, (String) _key[0], (String) _key[1], (String) _key[2]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public HistorieBTW getFirstObject(Query query) throws Exception
	{
		return (HistorieBTW) first(query);
	}
}
