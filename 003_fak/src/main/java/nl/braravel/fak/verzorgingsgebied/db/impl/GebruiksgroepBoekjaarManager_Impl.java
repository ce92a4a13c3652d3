/*
 * Builds and looks up GebruiksgroepBoekjaar rows by their two-part key. newObject turns each
 * ResultSet row into a GebruiksgroepBoekjaar_Impl, and the inherited find, remove and first do the
 * lookups, removals and first-match queries. Both create and findOrCreate save a new object before
 * returning it, whether it was built from a data bean or from a key that was not found.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for GebruiksgroepBoekjaar (table GEBRUIKSGROEPBOEKJAAR, key gebruiksgroepcode, gbrGBoekjaar).
 */
public class GebruiksgroepBoekjaarManager_Impl extends AbstractManager_Impl implements GebruiksgroepBoekjaarManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected GebruiksgroepBoekjaarManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataGebruiksgroepBoekjaar.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar");
	}

	/**
	 * Nothing is cached: each call builds a new manager, so two calls never return the same
	 * instance.
	 */
	public static GebruiksgroepBoekjaarManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static GebruiksgroepBoekjaarManager getInstance(DBData _dbd)
	{
		return new GebruiksgroepBoekjaarManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new GebruiksgroepBoekjaar_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public GebruiksgroepBoekjaar create(GebruiksgroepBoekjaarDataBean _value) throws Exception
	{
		GebruiksgroepBoekjaar_Impl bo = new GebruiksgroepBoekjaar_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	/**
	 * _key is passed on unchanged, so its order must match keyValues in
	 * GebruiksgroepBoekjaar_Impl: code first, boekjaar second.
	 */
	public GebruiksgroepBoekjaar findByPrimaryKey(Object[] _key) throws Exception
	{
		return (GebruiksgroepBoekjaar) find(_key);
	}

	/**
	 * Only FinderException leads to creation. _key must then hold at least two Strings, or the
	 * index or the casts below throw.
	 */
	public GebruiksgroepBoekjaar findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			GebruiksgroepBoekjaar_Impl bo = new GebruiksgroepBoekjaar_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public GebruiksgroepBoekjaar getFirstObject(Query query) throws Exception
	{
		return (GebruiksgroepBoekjaar) first(query);
	}
}
