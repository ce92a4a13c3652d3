/*
 * Finds, creates and removes NAW rows through the inherited find, remove and first methods,
 * passing the two-part NAWPK as an array in the order fktConceptNummer, nawSoortVG. Fetched rows
 * become NAW_Impl objects through newObject.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.NAW;
import nl.braravel.fak.verzorgingsgebied.db.NAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWManager;
import nl.braravel.fak.verzorgingsgebied.db.NAWPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for NAW (table NAW, key fktConceptNummer, nawSoortVG).
 */
public class NAWManager_Impl extends AbstractManager_Impl implements NAWManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected NAWManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataNAW.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.NAW");
	}

	public static NAWManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static NAWManager getInstance(DBData _dbd)
	{
		// Each call returns a new manager bound to the given DBData.
		return new NAWManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new NAW_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public NAW create(NAWDataBean _value) throws Exception
	{
		NAW_Impl bo = new NAW_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public NAW findByPrimaryKey(NAWPK _key) throws Exception
	{
		return (NAW) find(new Object[] {_key.getFktConceptNummer(), _key.getNawSoortVG()});
	}

	/**
	 * Only a FinderException leads to creation. The new row carries just the two key values, so
	 * postcode and the five line fields stay "".
	 */
	public NAW findOrCreate(NAWPK _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			NAW_Impl bo = new NAW_Impl(dbd, _key.getFktConceptNummer(), _key.getNawSoortVG());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(NAWPK _key) throws Exception
	{
		remove(new Object[] {_key.getFktConceptNummer(), _key.getNawSoortVG()});
	}

	public NAW getFirstObject(Query query) throws Exception
	{
		return (NAW) first(query);
	}
}
