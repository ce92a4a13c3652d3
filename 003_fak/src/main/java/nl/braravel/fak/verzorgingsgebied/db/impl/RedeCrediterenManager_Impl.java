/*
 * Creates, finds and removes RedeCrediteren rows through the AbstractManager_Impl base, which the
 * constructor sets up with the PersistenceMetaDataRedeCrediteren meta data and the interface name.
 * Lookups pass the two key parts as an Object array in the order gebruiksgroepcode, rcCodeTekst.
 * newObject turns each result row into a RedeCrediteren_Impl marked as stored.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediteren;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenDataBean;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenManager;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for RedeCrediteren (table REDECREDITEREN, key gebruiksgroepcode, rcCodeTekst).
 */
public class RedeCrediterenManager_Impl extends AbstractManager_Impl implements RedeCrediterenManager
{
	private final static String APPLICATION = "verzorgingsgebied";

	protected RedeCrediterenManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataRedeCrediteren.getInstance(), "nl.braravel.fak.verzorgingsgebied.db.RedeCrediteren");
	}

	public static RedeCrediterenManager getInstance()
	{
		// Resolves the default DBData for this application name and delegates to the DBData
		// variant.
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static RedeCrediterenManager getInstance(DBData _dbd)
	{
		// No caching: every call builds a new manager. RedeCrediteren_Impl.manager relies on this
		// for each object.
		return new RedeCrediterenManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new RedeCrediteren_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public RedeCrediteren create(RedeCrediterenDataBean _value) throws Exception
	{
		// The bean constructor refuses any bean whose class is not exactly RedeCrediterenDataBean,
		// before save is reached.
		RedeCrediteren_Impl bo = new RedeCrediteren_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public RedeCrediteren findByPrimaryKey(RedeCrediterenPK _key) throws Exception
	{
		// The array order must match the key order in RedeCrediteren_Impl.keyValues:
		// gebruiksgroepcode, then rcCodeTekst.
		return (RedeCrediteren) find(new Object[] {_key.getGebruiksgroepcode(), _key.getRcCodeTekst()});
	}

	public RedeCrediteren findOrCreate(RedeCrediterenPK _key) throws Exception
	{
		// Only a FinderException from the lookup leads to creation; any other exception
		// propagates. The new object holds just the two key parts, with rcTekst1 and rcTekst2 left
		// at "", and is saved before it is returned.
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			RedeCrediteren_Impl bo = new RedeCrediteren_Impl(dbd, _key.getGebruiksgroepcode(), _key.getRcCodeTekst());
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(RedeCrediterenPK _key) throws Exception
	{
		remove(new Object[] {_key.getGebruiksgroepcode(), _key.getRcCodeTekst()});
	}

	public RedeCrediteren getFirstObject(Query query) throws Exception
	{
		return (RedeCrediteren) first(query);
	}
}
