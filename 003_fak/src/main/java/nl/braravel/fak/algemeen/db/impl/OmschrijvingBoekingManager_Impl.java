/*
 * Finds, creates and removes OMSCHRIJVINGBOEKING rows keyed by a single String. Result rows become
 * OmschrijvingBoeking_Impl objects through newObject, and the SQL work is left to the inherited
 * find, first and remove calls. Each key method wraps the String in a one-element array, which
 * matches the one key column in PersistenceMetaDataOmschrijvingBoeking.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.OmschrijvingBoeking;
import nl.braravel.fak.algemeen.db.OmschrijvingBoekingDataBean;
import nl.braravel.fak.algemeen.db.OmschrijvingBoekingManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for OmschrijvingBoeking (table OMSCHRIJVINGBOEKING, key volgnummerOmschrijving).
 */
public class OmschrijvingBoekingManager_Impl extends AbstractManager_Impl implements OmschrijvingBoekingManager
{
	private final static String APPLICATION = "algemeen";

	protected OmschrijvingBoekingManager_Impl(DBData _dbd)
	{
		// Binds this manager to the given connection data and to the shared meta data instance;
		// the class-name string is handed to the base as written.
		super(_dbd, PersistenceMetaDataOmschrijvingBoeking.getInstance(), "nl.braravel.fak.algemeen.db.OmschrijvingBoeking");
	}

	public static OmschrijvingBoekingManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Builds a new manager on every call and caches nothing, so two calls return two distinct
	 * instances.
	 */
	public static OmschrijvingBoekingManager getInstance(DBData _dbd)
	{
		return new OmschrijvingBoekingManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new OmschrijvingBoeking_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public OmschrijvingBoeking create(OmschrijvingBoekingDataBean _value) throws Exception
	{
		// The bean constructor rejects any bean whose class is not exactly
		// OmschrijvingBoekingDataBean, so a subclass fails here before save is reached.
		OmschrijvingBoeking_Impl bo = new OmschrijvingBoeking_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public OmschrijvingBoeking findByPrimaryKey(String _key) throws Exception
	{
		return (OmschrijvingBoeking) find(new Object[] {_key});
	}

	/**
	 * Only a FinderException leads to creation; any other failure of the lookup propagates. The
	 * new object carries just the key, its other attributes stay empty strings, and it is saved
	 * before it is returned.
	 */
	public OmschrijvingBoeking findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			OmschrijvingBoeking_Impl bo = new OmschrijvingBoeking_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public OmschrijvingBoeking getFirstObject(Query query) throws Exception
	{
		return (OmschrijvingBoeking) first(query);
	}
}
