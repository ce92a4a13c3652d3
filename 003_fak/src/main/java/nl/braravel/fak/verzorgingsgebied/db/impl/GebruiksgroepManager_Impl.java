/*
 * Looks up, creates and removes Gebruiksgroep rows by a single String key. findByPrimaryKey and
 * removeByPrimaryKey wrap that String in a one-element array for the inherited find and remove,
 * and newObject turns each ResultSet row into a Gebruiksgroep_Impl. create and the not-found
 * branch of findOrCreate both save the new object before returning it.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Gebruiksgroep (table GEBRUIKSGROEP, key gebruiksgroepcode).
 */
public class GebruiksgroepManager_Impl extends AbstractManager_Impl implements GebruiksgroepManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected GebruiksgroepManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataGebruiksgroep.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep");
	}

	public static GebruiksgroepManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * No caching: each call returns a new manager on the given DBData.
	 */
	public static GebruiksgroepManager getInstance(DBData _dbd)
	{
		return new GebruiksgroepManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Gebruiksgroep_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Gebruiksgroep create(GebruiksgroepDataBean _value) throws Exception
	{
		Gebruiksgroep_Impl bo = new Gebruiksgroep_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Gebruiksgroep findByPrimaryKey(String _key) throws Exception
	{
		return (Gebruiksgroep) find(new Object[] {_key});
	}

	/**
	 * Only FinderException leads to creation: a new object holding just the key is saved, with
	 * every other attribute at its field default.
	 */
	public Gebruiksgroep findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			Gebruiksgroep_Impl bo = new Gebruiksgroep_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Gebruiksgroep getFirstObject(Query query) throws Exception
	{
		return (Gebruiksgroep) first(query);
	}
}
