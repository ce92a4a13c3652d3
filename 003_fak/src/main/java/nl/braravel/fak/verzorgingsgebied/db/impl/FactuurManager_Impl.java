/*
 * Looks up, creates and removes Factuur rows by their single String key through the inherited
 * find, remove and first. newObject builds a stored Factuur_Impl from each result-set row, and
 * every getInstance call returns a new manager.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Factuur (table FACTUUR, key fktConceptNummer).
 */
public class FactuurManager_Impl extends AbstractManager_Impl implements FactuurManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected FactuurManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataFactuur.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Factuur");
	}

	public static FactuurManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static FactuurManager getInstance(DBData _dbd)
	{
		return new FactuurManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Factuur_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Factuur create(FactuurDataBean _value) throws Exception
	{
		Factuur_Impl bo = new Factuur_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Factuur findByPrimaryKey(String _key) throws Exception
	{
		// The key is wrapped in a one-element array as given, so a null _key is passed on as null
		// rather than turned into "".
		return (Factuur) find(new Object[] {_key});
	}

	public Factuur findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only on FinderException. The key-only constructor maps a null key to "", so
			// findOrCreate(null) looks up null but saves an object whose key field is "".
			Factuur_Impl bo = new Factuur_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Factuur getFirstObject(Query query) throws Exception
	{
		return (Factuur) first(query);
	}
}
