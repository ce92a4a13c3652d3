/*
 * Creates, finds, removes and queries AutorisatieGebruiksgroep_Impl rows through the
 * AbstractManager_Impl base class. The key is an Object array whose index 0 is the gebruikersCode
 * and index 1 the gebruiksgroepcode. Rows read by the base class come back through newObject. New
 * rows are built either from a data bean or from the two key values, and are saved before they are
 * returned. Each manager stays bound to the DBData it was constructed with.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for AutorisatieGebruiksgroep (table AUTORISATIEGEBRUIKSGROEP, key gebruikersCode, gebruiksgroepcode).
 */
public class AutorisatieGebruiksgroepManager_Impl extends AbstractManager_Impl implements AutorisatieGebruiksgroepManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected AutorisatieGebruiksgroepManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataAutorisatieGebruiksgroep.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroep");
	}

	public static AutorisatieGebruiksgroepManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Nothing is cached: every call builds a new manager, so two calls give two distinct instances
	 * over the same DBData.
	 */
	public static AutorisatieGebruiksgroepManager getInstance(DBData _dbd)
	{
		return new AutorisatieGebruiksgroepManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		// Uses the ResultSet constructor, which reads every column of the current row and marks
		// the object as stored.
		return new AutorisatieGebruiksgroep_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public AutorisatieGebruiksgroep create(AutorisatieGebruiksgroepDataBean _value) throws Exception
	{
		AutorisatieGebruiksgroep_Impl bo = new AutorisatieGebruiksgroep_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public AutorisatieGebruiksgroep findByPrimaryKey(Object[] _key) throws Exception
	{
		return (AutorisatieGebruiksgroep) find(_key);
	}

	public AutorisatieGebruiksgroep findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only a FinderException from the lookup leads here; any other failure propagates
			// unchanged. The key must hold Strings at index 0 and 1, or the cast throws before
			// anything is saved.
			AutorisatieGebruiksgroep_Impl bo = new AutorisatieGebruiksgroep_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public AutorisatieGebruiksgroep getFirstObject(Query query) throws Exception
	{
		return (AutorisatieGebruiksgroep) first(query);
	}
}
