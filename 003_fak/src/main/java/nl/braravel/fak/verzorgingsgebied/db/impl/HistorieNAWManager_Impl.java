/*
 * Provides data access for HistorieNAW records, with each getInstance call building a new manager
 * bound to a DBData source. Key lookups and removals pass the three key parts, in the same order
 * each time, to the inherited find and remove. newObject turns a result row into a
 * HistorieNAW_Impl. findOrCreate falls back to storing a new record when the lookup throws
 * FinderException.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWManager;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for HistorieNAW (table HISTORIENAW, key admAdministratieNummer, hstFNummer, hstNSoortVGF).
 */
public class HistorieNAWManager_Impl extends AbstractManager_Impl implements HistorieNAWManager
{
	/**
	 * Application name used to choose the default DBData in the no-argument getInstance.
	 */
	private final static String APPLICATION = "verzorgingsgebied";

	protected HistorieNAWManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataHistorieNAW.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.HistorieNAW");
	}

	public static HistorieNAWManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static HistorieNAWManager getInstance(DBData _dbd)
	{
		return new HistorieNAWManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new HistorieNAW_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public HistorieNAW create(HistorieNAWDataBean _value) throws Exception
	{
		HistorieNAW_Impl bo = new HistorieNAW_Impl(dbd, _value);
		// Saved before returning, so the caller receives an object that is already stored.
		bo.save();
		return bo;
	}

	public HistorieNAW findByPrimaryKey(HistorieNAWPK _key) throws Exception
	{
		return (HistorieNAW) find(new Object[] {_key.getAdmAdministratieNummer(), _key.getHstFNummer(), _key.getHstNSoortVGF()});
	}

	public HistorieNAW findOrCreate(HistorieNAWPK _key) throws Exception
	{
		try
		{
			// Only a FinderException leads to creation; any other exception from the lookup
			// propagates to the caller.
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// The new record holds only the three key values and is saved at once.
			HistorieNAW_Impl bo = new HistorieNAW_Impl(dbd, _key.getAdmAdministratieNummer(), _key.getHstFNummer(), _key.getHstNSoortVGF());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(HistorieNAWPK _key) throws Exception
	{
		remove(new Object[] {_key.getAdmAdministratieNummer(), _key.getHstFNummer(), _key.getHstNSoortVGF()});
	}

	public HistorieNAW getFirstObject(Query query) throws Exception
	{
		return (HistorieNAW) first(query);
	}
}
