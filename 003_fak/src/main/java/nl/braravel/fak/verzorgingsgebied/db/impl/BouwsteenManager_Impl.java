/*
 * Creates, finds and removes Bouwsteen rows keyed by a single string code. Lookups and deletes go
 * to the inherited find, remove and first with a one-element key array, and their results are
 * cast. New objects are built as Bouwsteen_Impl and saved at once.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenDataBean;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Bouwsteen (table BOUWSTEEN, key bouwsteencode).
 */
public class BouwsteenManager_Impl extends AbstractManager_Impl implements BouwsteenManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected BouwsteenManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataBouwsteen.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Bouwsteen");
	}

	public static BouwsteenManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static BouwsteenManager getInstance(DBData _dbd)
	{
		// Each call builds a new manager, because nothing is cached here, so callers get separate
		// instances for the same DBData.
		return new BouwsteenManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Bouwsteen_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Bouwsteen create(BouwsteenDataBean _value) throws Exception
	{
		Bouwsteen_Impl bo = new Bouwsteen_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Bouwsteen findByPrimaryKey(String _key) throws Exception
	{
		return (Bouwsteen) find(new Object[] {_key});
	}

	public Bouwsteen findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			Bouwsteen_Impl bo = new Bouwsteen_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public Bouwsteen getFirstObject(Query query) throws Exception
	{
		return (Bouwsteen) first(query);
	}
}
