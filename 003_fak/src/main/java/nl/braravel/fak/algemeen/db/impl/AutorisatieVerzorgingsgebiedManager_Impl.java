/*
 * Builds managers for AutorisatieVerzorgingsgebied on a DBData. getInstance without an argument
 * uses the default database of application "algemeen", and each call returns a new manager.
 * Lookups cast whatever the inherited find and first return; newObject turns a result-set row into
 * an object, and create and findOrCreate save new rows at once.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebied;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedDataBean;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for AutorisatieVerzorgingsgebied (table AUTORISATIEVERZORGINGSGEBIED, key gebruikersCode, verzorgingsgebiedNaam).
 */
public class AutorisatieVerzorgingsgebiedManager_Impl extends AbstractManager_Impl implements AutorisatieVerzorgingsgebiedManager
{
	private final static String APPLICATION = "algemeen";

	protected AutorisatieVerzorgingsgebiedManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataAutorisatieVerzorgingsgebied.getInstance(), "nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebied");
	}

	public static AutorisatieVerzorgingsgebiedManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static AutorisatieVerzorgingsgebiedManager getInstance(DBData _dbd)
	{
		return new AutorisatieVerzorgingsgebiedManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		// Goes through the ResultSet constructor, which loads both columns and then sets stored.
		return new AutorisatieVerzorgingsgebied_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public AutorisatieVerzorgingsgebied create(AutorisatieVerzorgingsgebiedDataBean _value) throws Exception
	{
		// The bean constructor accepts only AutorisatieVerzorgingsgebiedDataBean itself and throws
		// IllegalArgumentException for a subclass, before save runs.
		AutorisatieVerzorgingsgebied_Impl bo = new AutorisatieVerzorgingsgebied_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public AutorisatieVerzorgingsgebied findByPrimaryKey(Object[] _key) throws Exception
	{
		return (AutorisatieVerzorgingsgebied) find(_key);
	}

	public AutorisatieVerzorgingsgebied findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// The key must hold at least two Strings, in the order gebruikersCode,
			// verzorgingsgebiedNaam; other types fail with ClassCastException.
			AutorisatieVerzorgingsgebied_Impl bo = new AutorisatieVerzorgingsgebied_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public AutorisatieVerzorgingsgebied getFirstObject(Query query) throws Exception
	{
		return (AutorisatieVerzorgingsgebied) first(query);
	}
}
