/*
 * Builds managers for Gebruiker on a DBData, a new one for each getInstance call, using the
 * default database of application "algemeen" when none is given. The single String key is wrapped
 * in a one-element array for the inherited find and remove. findOrCreate saves a new row holding
 * only the key when the lookup throws FinderException.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerDataBean;
import nl.braravel.fak.algemeen.db.GebruikerManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Gebruiker (table GEBRUIKER, key gebruikersCode).
 */
public class GebruikerManager_Impl extends AbstractManager_Impl implements GebruikerManager
{
	private final static String APPLICATION = "algemeen";

	protected GebruikerManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataGebruiker.getInstance(), "nl.braravel.fak.algemeen.db.Gebruiker");
	}

	public static GebruikerManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static GebruikerManager getInstance(DBData _dbd)
	{
		return new GebruikerManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		// Rows read through queries go through the ResultSet constructor, which loads all four
		// columns.
		return new Gebruiker_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Gebruiker create(GebruikerDataBean _value) throws Exception
	{
		// Throws IllegalArgumentException before saving when the bean is a subclass of
		// GebruikerDataBean.
		Gebruiker_Impl bo = new Gebruiker_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Gebruiker findByPrimaryKey(String _key) throws Exception
	{
		return (Gebruiker) find(new Object[] {_key});
	}

	public Gebruiker findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			Gebruiker_Impl bo = new Gebruiker_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Gebruiker getFirstObject(Query query) throws Exception
	{
		return (Gebruiker) first(query);
	}
}
