/*
 * Gives access to FISBTW rows on one DBData. Lookup, removal and find-or-create turn a FISBTWPK
 * into a four-part key array for the inherited find and remove. newObject turns each result-set
 * row the base class reads into a FISBTW_Impl marked stored.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.FISBTW;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWManager;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for FISBTW (table FISBTW, key fISBedrijf, fISVestiging, fISBoekjaar, toerekening).
 */
public class FISBTWManager_Impl extends AbstractManager_Impl implements FISBTWManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected FISBTWManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataFISBTW.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.FISBTW");
	}

	public static FISBTWManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static FISBTWManager getInstance(DBData _dbd)
	{
		// Builds a new manager on every call; nothing is cached here.
		return new FISBTWManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new FISBTW_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public FISBTW create(FISBTWDataBean _value) throws Exception
	{
		FISBTW_Impl bo = new FISBTW_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public FISBTW findByPrimaryKey(FISBTWPK _key) throws Exception
	{
		// The key parts go in the same order FISBTW_Impl.keyValues uses. A null _key throws
		// NullPointerException before any lookup.
		return (FISBTW) find(new Object[] {_key.getFISBedrijf(), _key.getFISVestiging(), _key.getFISBoekjaar(), _key.getToerekening()});
	}

	public FISBTW findOrCreate(FISBTWPK _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only when the lookup throws FinderException; any other exception propagates.
			// The object saved here holds just the key, with every other field at its initial
			// value.
			FISBTW_Impl bo = new FISBTW_Impl(dbd, _key.getFISBedrijf(), _key.getFISVestiging(), _key.getFISBoekjaar(), _key.getToerekening());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(FISBTWPK _key) throws Exception
	{
		remove(new Object[] {_key.getFISBedrijf(), _key.getFISVestiging(), _key.getFISBoekjaar(), _key.getToerekening()});
	}

	public FISBTW getFirstObject(Query query) throws Exception
	{
		return (FISBTW) first(query);
	}
}
