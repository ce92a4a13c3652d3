/*
 * Manager for FAK400VERSIEAANMELD rows. Each getInstance call builds a new manager bound to one
 * database, and the inherited find, remove and first operations are wrapped with casts to
 * FAK400Versieaanmeld. newObject turns each ResultSet row into a FAK400Versieaanmeld_Impl. create
 * and findOrCreate build that object from a bean or a key and then save it.
 */
package nl.braravel.fak.qgpl.db.impl;

import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.qgpl.db.FAK400Versieaanmeld;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldDataBean;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.exception.FinderException;

/**
 * Manager implementation for FAK400Versieaanmeld (table FAK400VERSIEAANMELD, key gebruikersCode).
 */
public class FAK400VersieaanmeldManager_Impl extends AbstractManager_Impl implements FAK400VersieaanmeldManager
{
	private final static String APPLICATION = "qgpl";

	protected FAK400VersieaanmeldManager_Impl(DBData _dbd)
	{
		super(_dbd, PersistenceMetaDataFAK400Versieaanmeld.getInstance(), "nl.braravel.fak.qgpl.db.FAK400Versieaanmeld");
	}

	public static FAK400VersieaanmeldManager getInstance()
	{
		// With no database argument, the default database of the qgpl application is used.
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	public static FAK400VersieaanmeldManager getInstance(DBData _dbd)
	{
		// Nothing is cached: every call returns a new manager.
		return new FAK400VersieaanmeldManager_Impl(_dbd);
	}

	protected Object newObject(ResultSet rs) throws Exception
	{
		return new FAK400Versieaanmeld_Impl(dbd, rs);
	}

	/** Creates the object and stores it. */
	public FAK400Versieaanmeld create(FAK400VersieaanmeldDataBean _value) throws Exception
	{
		// The bean constructor rejects any class other than FAK400VersieaanmeldDataBean and copies
		// the attributes. save then stores the row.
		FAK400Versieaanmeld_Impl bo = new FAK400Versieaanmeld_Impl(dbd, _value);
		bo.save();
		return bo;
	}

	public FAK400Versieaanmeld findByPrimaryKey(String _key) throws Exception
	{
		// The single key is wrapped in a one-element array, the form the inherited find takes.
		return (FAK400Versieaanmeld) find(new Object[] {_key});
	}

	public FAK400Versieaanmeld findOrCreate(String _key) throws Exception
	{
		try
		{
			return findByPrimaryKey(_key);
		}
		catch (FinderException e)
		{
			// Only a FinderException leads to creation; any other failure propagates. The new row
			// carries just the key, with versieIndicatie left as the empty default.
			FAK400Versieaanmeld_Impl bo = new FAK400Versieaanmeld_Impl(dbd, _key);
			bo.save();
			return bo;
		}
	}

	public void removeByPrimaryKey(String _key) throws Exception
	{
		remove(new Object[] {_key});
	}

	public FAK400Versieaanmeld getFirstObject(Query query) throws Exception
	{
		return (FAK400Versieaanmeld) first(query);
	}
}
