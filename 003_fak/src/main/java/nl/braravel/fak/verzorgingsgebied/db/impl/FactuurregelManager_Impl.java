/*
 * Creates, finds and removes invoice-line rows, handing every loaded row back as a
 * Factuurregel_Impl. getInstance binds a new manager to a DBData, taken from the application
 * default when none is given. The key methods unpack a FactuurregelPK into a three-element array
 * (concept number, number, subnumber) for the inherited find and remove. findOrCreate falls back
 * to saving a key-only row when the lookup throws FinderException.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManager;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for Factuurregel (table FACTUURREGEL, key fktConceptNummer, fktRNummer, fktRSubnummer).
 */
public class FactuurregelManager_Impl extends AbstractManager_Impl implements FactuurregelManager
{
	/**
	 * Application name for DBData.getDefaultDBData in the no-argument getInstance;
	 * Factuurregel_Impl uses the same string for its own default.
	 */
	private final static String APPLICATION = "verzorgingsgebied";

	protected FactuurregelManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataFactuurregel.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.Factuurregel");
	}

	public static FactuurregelManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Builds a new manager on each call with no caching, so two calls give two distinct instances.
	 */
	public static FactuurregelManager getInstance(DBData _dbd)
	{
		return new FactuurregelManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new Factuurregel_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public Factuurregel create(FactuurregelDataBean _value) throws Exception
	{
		Factuurregel_Impl bo = new Factuurregel_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public Factuurregel findByPrimaryKey(FactuurregelPK _key) throws Exception
	{
		return (Factuurregel) find(new Object[] {_key.getFktConceptNummer(), _key.getFktRNummer(), _key.getFktRSubnummer()});
	}

	public Factuurregel findOrCreate(FactuurregelPK _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only the key attributes are set, so every other column is saved with its field
			// default: empty string, zero or BigDecimal.ZERO.
			Factuurregel_Impl bo = new Factuurregel_Impl(dbd, _key.getFktConceptNummer(), _key.getFktRNummer(), _key.getFktRSubnummer());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(FactuurregelPK _key) throws Exception
	{
		remove(new Object[] {_key.getFktConceptNummer(), _key.getFktRNummer(), _key.getFktRSubnummer()});
	}

	public Factuurregel getFirstObject(Query query) throws Exception
	{
		return (Factuurregel) first(query);
	}
}
