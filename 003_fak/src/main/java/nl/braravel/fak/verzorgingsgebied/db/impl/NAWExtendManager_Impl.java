/*
 * Finds, creates and removes NAWExtend rows through the inherited find, remove and first methods.
 * It turns a three-part NAWExtendPK into an Object array in the order fktConceptNummer,
 * gebruiksgroepcode, nawSoortVG, and newObject wraps each fetched row in a NAWExtend_Impl. New
 * objects are built by NAWExtend_Impl and then saved right away.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendManager;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for NAWExtend (table NAWEXTEND, key fktConceptNummer, gebruiksgroepcode, nawSoortVG).
 */
public class NAWExtendManager_Impl extends AbstractManager_Impl implements NAWExtendManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected NAWExtendManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataNAWExtend.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.NAWExtend");
	}

	public static NAWExtendManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static NAWExtendManager getInstance(DBData _dbd)
	{
		// Each call builds a new manager, so callers share nothing but the DBData they pass in.
		return new NAWExtendManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new NAWExtend_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public NAWExtend create(NAWExtendDataBean _value) throws Exception
	{
		NAWExtend_Impl bo = new NAWExtend_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public NAWExtend findByPrimaryKey(NAWExtendPK _key) throws Exception
	{
		return (NAWExtend) find(new Object[] {_key.getFktConceptNummer(), _key.getGebruiksgroepcode(), _key.getNawSoortVG()});
	}

	/**
	 * Only a FinderException leads to creation; any other failure from the lookup propagates. The
	 * created row holds just the three key values, so the other attributes keep their field
	 * defaults of "" and 0.
	 */
	public NAWExtend findOrCreate(NAWExtendPK _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			NAWExtend_Impl bo = new NAWExtend_Impl(dbd, _key.getFktConceptNummer(), _key.getGebruiksgroepcode(), _key.getNawSoortVG());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(NAWExtendPK _key) throws Exception
	{
		remove(new Object[] {_key.getFktConceptNummer(), _key.getGebruiksgroepcode(), _key.getNawSoortVG()});
	}

	public NAWExtend getFirstObject(Query query) throws Exception
	{
		return (NAWExtend) first(query);
	}
}
