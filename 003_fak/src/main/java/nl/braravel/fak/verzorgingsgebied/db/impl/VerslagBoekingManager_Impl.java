/*
 * Creates, finds, removes and queries VerslagBoeking rows through the generic find, remove and
 * first methods of AbstractManager_Impl, with the VerslagBoeking metadata and interface name
 * passed to the base constructor. Rows from a result set become VerslagBoeking_Impl objects
 * through newObject, and keys are two-element arrays of bedragNietOpgemaakt and gebruikersCode.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoeking;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoekingDataBean;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoekingManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for VerslagBoeking (table VERSLAGBOEKING, key bedragNietOpgemaakt, gebruikersCode).
 */
public class VerslagBoekingManager_Impl extends AbstractManager_Impl implements VerslagBoekingManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected VerslagBoekingManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataVerslagBoeking.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.VerslagBoeking");
	}

	public static VerslagBoekingManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static VerslagBoekingManager getInstance(DBData _dbd)
	{
		// No caching: every call returns a new manager for the given DBData.
		return new VerslagBoekingManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new VerslagBoeking_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public VerslagBoeking create(VerslagBoekingDataBean _value) throws Exception
	{
		// Builds the object from the bean with every field set, then save writes it.
		VerslagBoeking_Impl bo = new VerslagBoeking_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public VerslagBoeking findByPrimaryKey(Object[] _key) throws Exception
	{
		return (VerslagBoeking) find(_key);
	}

	public VerslagBoeking findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Runs only after a FinderException; other exceptions propagate. Both key elements are
			// cast to String, so another type throws ClassCastException.
			VerslagBoeking_Impl bo = new VerslagBoeking_Impl(dbd, (String) _key[0], (String) _key[1]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public VerslagBoeking getFirstObject(Query query) throws Exception
	{
		return (VerslagBoeking) first(query);
	}
}
