/*
 * Finds, creates and removes VERZORGINGSGEBIED rows keyed by the single String
 * verzorgingsgebiedNaam. Result rows become Verzorgingsgebied_Impl objects through newObject, and
 * the SQL work is left to the inherited find, first and remove. Key arguments are wrapped in
 * one-element arrays to match the one key column in PersistenceMetaDataVerzorgingsgebied.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.Verzorgingsgebied;
import nl.braravel.fak.algemeen.db.VerzorgingsgebiedDataBean;
import nl.braravel.fak.algemeen.db.VerzorgingsgebiedManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Verzorgingsgebied (table VERZORGINGSGEBIED, key verzorgingsgebiedNaam).
 */
public class VerzorgingsgebiedManager_Impl extends AbstractManager_Impl implements VerzorgingsgebiedManager
{
	private final static String APPLICATION = "algemeen";

	protected VerzorgingsgebiedManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataVerzorgingsgebied.getInstance(), "nl.braravel.fak.algemeen.db.Verzorgingsgebied");
	}

	public static VerzorgingsgebiedManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * A new manager is built on each call, so callers that compare managers by identity get
	 * distinct objects.
	 */
	public static VerzorgingsgebiedManager getInstance(DBData _dbd)
	{
		return new VerzorgingsgebiedManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Verzorgingsgebied_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Verzorgingsgebied create(VerzorgingsgebiedDataBean _value) throws Exception
	{
		// Fails with IllegalArgumentException before save when the bean's class is not exactly
		// VerzorgingsgebiedDataBean.
		Verzorgingsgebied_Impl bo = new Verzorgingsgebied_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Verzorgingsgebied findByPrimaryKey(String _key) throws Exception
	{
		return (Verzorgingsgebied) find(new Object[] {_key});
	}

	public Verzorgingsgebied findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only on a FinderException. The new row holds just the key, verzGebiedTekst
			// stays an empty string, and save runs before the object is returned.
			Verzorgingsgebied_Impl bo = new Verzorgingsgebied_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Verzorgingsgebied getFirstObject(Query query) throws Exception
	{
		return (Verzorgingsgebied) first(query);
	}
}
