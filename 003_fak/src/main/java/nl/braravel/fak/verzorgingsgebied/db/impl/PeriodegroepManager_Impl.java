/*
 * Finds, creates and removes Periodegroep rows whose primary key is a single String,
 * periodegroepCode, wrapped in a one-element array for the inherited find and remove. Rows are
 * turned into Periodegroep_Impl objects by newObject.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Periodegroep;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Periodegroep (table PERIODEGROEP, key periodegroepCode).
 */
public class PeriodegroepManager_Impl extends AbstractManager_Impl implements PeriodegroepManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected PeriodegroepManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataPeriodegroep.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Periodegroep");
	}

	public static PeriodegroepManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static PeriodegroepManager getInstance(DBData _dbd)
	{
		// A new manager is built on every call.
		return new PeriodegroepManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Periodegroep_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Periodegroep create(PeriodegroepDataBean _value) throws Exception
	{
		Periodegroep_Impl bo = new Periodegroep_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	/**
	 * The plain String key is passed as is; a key with trailing spaces is sent unchanged to find.
	 */
	public Periodegroep findByPrimaryKey(String _key) throws Exception
	{
		return (Periodegroep) find(new Object[] {_key});
	}

	/**
	 * Any exception other than FinderException propagates. A created object holds only the code,
	 * with perGOmschrijving left as "".
	 */
	public Periodegroep findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			Periodegroep_Impl bo = new Periodegroep_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Periodegroep getFirstObject(Query query) throws Exception
	{
		return (Periodegroep) first(query);
	}
}
