/*
 * Represents one VERZORGINGSGEBIED row as two String attributes, the key verzorgingsgebiedNaam and
 * verzGebiedTekst. An object is loaded from a result row and marked stored, or it is built from a
 * key or a data bean through the setters while underConstruction is set. A setter ignores an
 * unchanged value and otherwise wraps the field write in preSet and autoUpdate. set holds updates
 * so that a whole bean leads to a single autoUpdate.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.Verzorgingsgebied;
import nl.braravel.fak.algemeen.db.VerzorgingsgebiedDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Verzorgingsgebied: one row of table VERZORGINGSGEBIED. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Verzorgingsgebied_Impl extends AbstractBusinessObject_Impl implements Verzorgingsgebied
{
	private static final String APPLICATION = "algemeen";
	private static final PersistenceMetaData pmd = PersistenceMetaDataVerzorgingsgebied.getInstance();
	/**
	 * Empty strings are the defaults, but loadData can put null here when a column is SQL NULL.
	 */
	protected String verzorgingsgebiedNaam = "";
	protected String verzGebiedTekst = "";

	protected Verzorgingsgebied_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Verzorgingsgebied_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected Verzorgingsgebied_Impl(DBData _dbd, String _verzorgingsgebiedNaam) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setVerzorgingsgebiedNaam(_verzorgingsgebiedNaam);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Verzorgingsgebied_Impl(DBData _dbd, VerzorgingsgebiedDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Only the exact class VerzorgingsgebiedDataBean passes: a subclass is rejected, and a
		// null bean throws NullPointerException on getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.algemeen.db.VerzorgingsgebiedDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Verzorgingsgebied with " + bean.getClass().getName() + "!! Use nl.braravel.fak.algemeen.db.VerzorgingsgebiedDataBean instead !");
		underConstruction = true;
		try
		{
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	public Verzorgingsgebied_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marked stored only after both columns have loaded without error.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		verzorgingsgebiedNaam = rs.getString(pmd.getFieldName("verzorgingsgebiedNaam", p));
		verzGebiedTekst = rs.getString(pmd.getFieldName("verzGebiedTekst", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Same order as the columns in PersistenceMetaDataVerzorgingsgebied: the key first, then
		// the text.
		return new Object[] {verzorgingsgebiedNaam, verzGebiedTekst};
	}

	protected Object[] keyValues()
	{
		return new Object[] {verzorgingsgebiedNaam};
	}

	protected void setKeyValues(Object[] v)
	{
		// Reads only v[0], so an empty array or a non-String element throws.
		verzorgingsgebiedNaam = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) VerzorgingsgebiedManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		return getVerzorgingsgebiedNaam();
	}

	// Reading a key attribute of a new object stores it first.
	public String getVerzorgingsgebiedNaam() throws Exception { assureStorage(); return trim(verzorgingsgebiedNaam); }
	/**
	 * Null becomes an empty string. The check runs through the getter, so this key setter also
	 * triggers assureStorage and compares with trim's result; an equal value skips preSet and
	 * autoUpdate.
	 */
	public void setVerzorgingsgebiedNaam(String value) throws Exception { if (value == null) value = ""; if (value.equals(getVerzorgingsgebiedNaam())) return; preSet(); verzorgingsgebiedNaam = value; autoUpdate(); }
	public String getVerzGebiedTekst() throws Exception { return trim(verzGebiedTekst); }
	public void setVerzGebiedTekst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getVerzGebiedTekst())) return; preSet(); verzGebiedTekst = value; autoUpdate(); }

	public VerzorgingsgebiedDataBean getDataBean() throws Exception
	{
		VerzorgingsgebiedDataBean bean = new VerzorgingsgebiedDataBean();
		bean.setVerzorgingsgebiedNaam(getVerzorgingsgebiedNaam());
		bean.setVerzGebiedTekst(getVerzGebiedTekst());
		return bean;
	}

	public VerzorgingsgebiedDataBean getVerzorgingsgebiedDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(VerzorgingsgebiedDataBean bean) throws Exception
	{
		// The key setter runs before the text setter; outside set, each of them may call
		// autoUpdate on its own.
		setVerzorgingsgebiedNaam(bean.getVerzorgingsgebiedNaam());
		setVerzGebiedTekst(bean.getVerzGebiedTekst());
	}

	public void update(VerzorgingsgebiedDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(VerzorgingsgebiedDataBean bean) throws Exception
	{
		preSet();
		// Saving the old holdUpdate and restoring it in finally keeps an outer hold intact and
		// clears this one even when copy throws, in which case the final autoUpdate is skipped.
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			holdUpdate = pre;
		}
		autoUpdate();
	}
}
