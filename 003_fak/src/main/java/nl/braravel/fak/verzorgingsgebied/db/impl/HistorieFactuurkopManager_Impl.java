/*
 * Gives access to HISTORIEFACTUURKOP rows as HistorieFactuurkop objects, keyed by administration
 * number and hstFNummer. Callers pass a HistorieFactuurkopPK. Each key method unpacks it into a
 * two-element array, in that order, before calling the base class's find or remove. getInstance
 * builds a fresh manager on every call. newObject wraps fetched rows, and both create and
 * findOrCreate save the new object before returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManager;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for HistorieFactuurkop (table HISTORIEFACTUURKOP, key admAdministratieNummer, hstFNummer).
 */
public class HistorieFactuurkopManager_Impl extends AbstractManager_Impl implements HistorieFactuurkopManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected HistorieFactuurkopManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataHistorieFactuurkop.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop");
	}

	public static HistorieFactuurkopManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static HistorieFactuurkopManager getInstance(DBData _dbd)
	{
		return new HistorieFactuurkopManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new HistorieFactuurkop_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public HistorieFactuurkop create(HistorieFactuurkopDataBean _value) throws Exception
	{
		HistorieFactuurkop_Impl bo = new HistorieFactuurkop_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public HistorieFactuurkop findByPrimaryKey(HistorieFactuurkopPK _key) throws Exception
	{
		// The array uses the same order as HistorieFactuurkop_Impl.keyValues: administration
		// number first, then hstFNummer.
		return (HistorieFactuurkop) find(new Object[] {_key.getAdmAdministratieNummer(), _key.getHstFNummer()});
	}

	public HistorieFactuurkop findOrCreate(HistorieFactuurkopPK _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// The new object gets only the two key values, and every other field keeps its
			// declared default. It is saved before it is returned, so the row exists once this
			// method returns.
			HistorieFactuurkop_Impl bo = new HistorieFactuurkop_Impl(dbd, _key.getAdmAdministratieNummer(), _key.getHstFNummer());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(HistorieFactuurkopPK _key) throws Exception
	{
		remove(new Object[] {_key.getAdmAdministratieNummer(), _key.getHstFNummer()});
	}

	public HistorieFactuurkop getFirstObject(Query query) throws Exception
	{
		return (HistorieFactuurkop) first(query);
	}
}
