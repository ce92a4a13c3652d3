/*
 * Creates, finds and removes KlantCategorie objects, whose key is the single string
 * katVerzamelenJN. Each getInstance call builds a new manager on the given DBData, and newObject
 * maps each result row to a KlantCategorie_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorie;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorieDataBean;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorieManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for KlantCategorie (table KLANTCATEGORIE, key katVerzamelenJN).
 */
public class KlantCategorieManager_Impl extends AbstractManager_Impl implements KlantCategorieManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected KlantCategorieManager_Impl(DBData _dbd)
	{
		// The metadata and the interface name are handed to the base class.
		super(_dbd, PersistenceMetaDataKlantCategorie.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.KlantCategorie");
	}

	public static KlantCategorieManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static KlantCategorieManager getInstance(DBData _dbd)
	{
		// A new manager on every call, with no caching.
		return new KlantCategorieManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new KlantCategorie_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public KlantCategorie create(KlantCategorieDataBean _value) throws Exception
	{
		KlantCategorie_Impl bo = new KlantCategorie_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public KlantCategorie findByPrimaryKey(String _key) throws Exception
	{
		// The single String key is wrapped in a one-element array for the base class's find.
		return (KlantCategorie) find(new Object[] {_key});
	}

	/**
	 * Only FinderException leads to creation. The new object is built from the same key and saved,
	 * and any other exception propagates.
	 */
	public KlantCategorie findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			KlantCategorie_Impl bo = new KlantCategorie_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		// Wraps the key in an array just as findByPrimaryKey does.
		remove(new Object[] {_key});
	}

	public KlantCategorie getFirstObject(Query query) throws Exception
	{
		return (KlantCategorie) first(query);
	}
}
