/*
 * Creates, finds, removes and queries Tekstblok rows by handing keys and queries to the generic
 * find, remove and first methods of AbstractManager_Impl, with the Tekstblok metadata and
 * interface name passed up in the constructor. Result-set rows become Tekstblok_Impl objects
 * through newObject. Keys are five-element arrays in the order gebruiksgroepcode,
 * fktDebiteurnummer, fktConceptNummer, tekstblokkode, regelnummer.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Tekstblok (table TEKSTBLOK, key gebruiksgroepcode, fktDebiteurnummer, fktConceptNummer, tekstblokkode, regelnummer).
 */
public class TekstblokManager_Impl extends AbstractManager_Impl implements TekstblokManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected TekstblokManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataTekstblok.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Tekstblok");
	}

	public static TekstblokManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static TekstblokManager getInstance(DBData _dbd)
	{
		// No caching: each call returns a new manager bound to the given DBData.
		return new TekstblokManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Tekstblok_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Tekstblok create(TekstblokDataBean _value) throws Exception
	{
		// The bean constructor fills every field and save then writes the row.
		Tekstblok_Impl bo = new Tekstblok_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Tekstblok findByPrimaryKey(Object[] _key) throws Exception
	{
		return (Tekstblok) find(_key);
	}

	public Tekstblok findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Reached only on FinderException; other exceptions propagate. The new row gets the
			// key fields and an empty tekstRegel; element 4 must be an Integer, and a null there
			// fails on unboxing.
			Tekstblok_Impl bo = new Tekstblok_Impl(dbd, (String) _key[0], (String) _key[1], (String) _key[2], (String) _key[3], (Integer) _key[4]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public Tekstblok getFirstObject(Query query) throws Exception
	{
		return (Tekstblok) first(query);
	}
}
