/*
 * Creates, finds, removes and queries VerwerkingsverslagBoeking rows by passing keys and queries
 * to the generic find, remove and first methods of AbstractManager_Impl, with the matching
 * metadata and interface name given to the base constructor. Result-set rows become
 * VerwerkingsverslagBoeking_Impl objects through newObject. Keys are five-element arrays mixing
 * Long and String in the order faktuurBedragNietOpg, gebruikersCode, goedBedragExclBTWNo,
 * nawRegel1, nawRegel5.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoeking;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingDataBean;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for VerwerkingsverslagBoeking (table VERWERKINGSVERSLAGBOEKING, key faktuurBedragNietOpg, gebruikersCode, goedBedragExclBTWNo, nawRegel1, nawRegel5).
 */
public class VerwerkingsverslagBoekingManager_Impl extends AbstractManager_Impl implements VerwerkingsverslagBoekingManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected VerwerkingsverslagBoekingManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataVerwerkingsverslagBoeking.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoeking");
	}

	public static VerwerkingsverslagBoekingManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static VerwerkingsverslagBoekingManager getInstance(DBData _dbd)
	{
		// No caching: each call yields a new manager for the given DBData.
		return new VerwerkingsverslagBoekingManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new VerwerkingsverslagBoeking_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public VerwerkingsverslagBoeking create(VerwerkingsverslagBoekingDataBean _value) throws Exception
	{
		// Every field comes from the bean before save writes the row.
		VerwerkingsverslagBoeking_Impl bo = new VerwerkingsverslagBoeking_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public VerwerkingsverslagBoeking findByPrimaryKey(Object[] _key) throws Exception
	{
		return (VerwerkingsverslagBoeking) find(_key);
	}

	public VerwerkingsverslagBoeking findOrCreate(Object[] _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only a FinderException leads here. Elements 0 and 2 must be Long: an Integer there
			// throws ClassCastException even when its value fits, and a null fails on unboxing;
			// elements 1, 3 and 4 are cast to String.
			VerwerkingsverslagBoeking_Impl bo = new VerwerkingsverslagBoeking_Impl(dbd, (Long) _key[0], (String) _key[1], (Long) _key[2], (String) _key[3], (String) _key[4]);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(Object[] _key) throws Exception
	{
		remove(_key);
	}

	public VerwerkingsverslagBoeking getFirstObject(Query query) throws Exception
	{
		return (VerwerkingsverslagBoeking) first(query);
	}
}
