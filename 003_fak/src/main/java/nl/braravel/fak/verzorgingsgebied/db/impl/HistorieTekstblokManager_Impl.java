/*
 * Creates, finds and removes HistorieTekstblok objects keyed by administration number, F-number,
 * text block code and line number. Each getInstance call builds a new manager on the given DBData.
 * newObject turns each row that the base class reads into a HistorieTekstblok_Impl, and
 * findOrCreate falls back to creating and saving an object when no row is found.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblok;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for HistorieTekstblok (table HISTORIETEKSTBLOK, key admAdministratieNummer, hstFNummer, hstTTekstblokkode, hstTRegelnummer).
 */
public class HistorieTekstblokManager_Impl extends AbstractManager_Impl implements HistorieTekstblokManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected HistorieTekstblokManager_Impl(DBData _dbd)
	{
		// Passes this entity's metadata and its interface name to the base class.
		super(_dbd, PersistenceMetaDataHistorieTekstblok.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblok");
	}

	public static HistorieTekstblokManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static HistorieTekstblokManager getInstance(DBData _dbd)
	{
		// No instance is shared: every call constructs a new manager.
		return new HistorieTekstblokManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new HistorieTekstblok_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public HistorieTekstblok create(HistorieTekstblokDataBean _value) throws Exception
	{
		HistorieTekstblok_Impl bo = new HistorieTekstblok_Impl(dbd, _value);
		// The object is saved before it is returned, so the caller receives a stored object.
		bo.save();
		return bo;
	}

	public HistorieTekstblok findByPrimaryKey(Object[] _key) throws Exception
	{
		return (HistorieTekstblok) find(_key);
	}

	/**
	 * _key must hold three Strings and an Integer in key order. A wrong type or a null line number
	 * throws before anything is saved. Only FinderException leads to creation, and the new object
	 * has an empty text line.
	 */
	public HistorieTekstblok findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			HistorieTekstblok_Impl bo = new HistorieTekstblok_Impl(dbd, (String) _key[0], (String) _key[1], (String) _key[2], (Integer) _key[3]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public HistorieTekstblok getFirstObject(Query query) throws Exception
	{
		return (HistorieTekstblok) first(query);
	}
}
