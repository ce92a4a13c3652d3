/*
 * Implements AdministratieManager on top of AbstractManager_Impl, handing it the ADMINISTRATIE
 * metadata and the business-object interface name. The inherited find, remove and first are used
 * for lookups. This class wraps the String key in a one-element array, casts results to
 * Administratie and supplies newObject so that each row becomes an Administratie_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Administratie (table ADMINISTRATIE, key admAdministratieNummer).
 */
public class AdministratieManager_Impl extends AbstractManager_Impl implements AdministratieManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected AdministratieManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataAdministratie.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Administratie");
	}

	public static AdministratieManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static AdministratieManager getInstance(DBData _dbd)
	{
		// Each call builds a new manager and nothing is cached, so two calls return distinct
		// objects.
		return new AdministratieManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Administratie_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Administratie create(AdministratieDataBean _value) throws Exception
	{
		Administratie_Impl bo = new Administratie_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Administratie findByPrimaryKey(String _key) throws Exception
	{
		return (Administratie) find(new Object[] {_key});
	}

	public Administratie findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only a FinderException counts as not found; other lookup errors propagate. The new
			// object has just its key set and is saved at once.
			Administratie_Impl bo = new Administratie_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Administratie getFirstObject(Query query) throws Exception
	{
		return (Administratie) first(query);
	}
}
