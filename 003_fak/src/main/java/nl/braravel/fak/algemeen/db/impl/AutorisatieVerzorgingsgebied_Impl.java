/*
 * Maps one AUTORISATIEVERZORGINGSGEBIED row whose two columns, gebruikersCode and
 * verzorgingsgebiedNaam, are both key columns, so values and keyValues return the same pair. Rows
 * arrive through the ResultSet constructor and loadData. New objects come from the key or bean
 * constructors, which set the attributes with underConstruction raised and lower it again in
 * finally. Each setter skips an unchanged value, calls preSet, assigns the field and calls
 * autoUpdate. set copies a whole bean with holdUpdate raised, then calls autoUpdate once more
 * after restoring the flag.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebied;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for AutorisatieVerzorgingsgebied: one row of table AUTORISATIEVERZORGINGSGEBIED. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class AutorisatieVerzorgingsgebied_Impl extends AbstractBusinessObject_Impl implements AutorisatieVerzorgingsgebied
{
	private static final String APPLICATION = "algemeen";
	/**
	 * Metadata shared by all instances; loadData asks it for each column name per connection
	 * provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataAutorisatieVerzorgingsgebied.getInstance();
	protected String gebruikersCode = "";
	protected String verzorgingsgebiedNaam = "";

	protected AutorisatieVerzorgingsgebied_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected AutorisatieVerzorgingsgebied_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected AutorisatieVerzorgingsgebied_Impl(DBData _dbd, String _gebruikersCode, String _verzorgingsgebiedNaam) throws Exception
	{
		dbd = _dbd;
		// Raised only while the setters run; finally lowers it even if a setter throws.
		underConstruction = true;
		try
		{
			setGebruikersCode(_gebruikersCode);
			setVerzorgingsgebiedNaam(_verzorgingsgebiedNaam);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected AutorisatieVerzorgingsgebied_Impl(DBData _dbd, AutorisatieVerzorgingsgebiedDataBean bean) throws Exception
	{
		dbd = _dbd;
		// An exact class-name comparison, so a subclass of the bean is rejected as well.
		if (!bean.getClass().getName().equals("nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate AutorisatieVerzorgingsgebied with " + bean.getClass().getName() + "!! Use nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedDataBean instead !");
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

	public AutorisatieVerzorgingsgebied_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after every column has been read, so a failing read leaves it unset.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		gebruikersCode = rs.getString(pmd.getFieldName("gebruikersCode", p));
		verzorgingsgebiedNaam = rs.getString(pmd.getFieldName("verzorgingsgebiedNaam", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {gebruikersCode, verzorgingsgebiedNaam};
	}

	/**
	 * The index order gebruikersCode, verzorgingsgebiedNaam is the order setKeyValues reads back.
	 */
	protected Object[] keyValues()
	{
		return new Object[] {gebruikersCode, verzorgingsgebiedNaam};
	}

	protected void setKeyValues(Object[] v)
	{
		gebruikersCode = (String) v[0];
		verzorgingsgebiedNaam = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// Builds a new manager on this object's own DBData each call, so saves and lookups stay on
		// the database the object was loaded from or created in.
		return (AbstractManager_Impl) AutorisatieVerzorgingsgebiedManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Goes through the getters, so the values come back trimmed and in the same order as
		// findByPrimaryKey's key.
		return new Object[] {getGebruikersCode(), getVerzorgingsgebiedNaam()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruikersCode() throws Exception { assureStorage(); return trim(gebruikersCode); }
	/**
	 * Compared against the trimmed current value: with "A  " stored, setting "A" returns at once
	 * and the field keeps "A  ", while setting "A " goes on to preSet and autoUpdate.
	 */
	public void setGebruikersCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersCode())) return; preSet(); gebruikersCode = value; autoUpdate(); }
	public String getVerzorgingsgebiedNaam() throws Exception { assureStorage(); return trim(verzorgingsgebiedNaam); }
	public void setVerzorgingsgebiedNaam(String value) throws Exception { if (value == null) value = ""; if (value.equals(getVerzorgingsgebiedNaam())) return; preSet(); verzorgingsgebiedNaam = value; autoUpdate(); }

	public AutorisatieVerzorgingsgebiedDataBean getDataBean() throws Exception
	{
		AutorisatieVerzorgingsgebiedDataBean bean = new AutorisatieVerzorgingsgebiedDataBean();
		bean.setGebruikersCode(getGebruikersCode());
		bean.setVerzorgingsgebiedNaam(getVerzorgingsgebiedNaam());
		return bean;
	}

	public AutorisatieVerzorgingsgebiedDataBean getAutorisatieVerzorgingsgebiedDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(AutorisatieVerzorgingsgebiedDataBean bean) throws Exception
	{
		setGebruikersCode(bean.getGebruikersCode());
		setVerzorgingsgebiedNaam(bean.getVerzorgingsgebiedNaam());
	}

	public void update(AutorisatieVerzorgingsgebiedDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(AutorisatieVerzorgingsgebiedDataBean bean) throws Exception
	{
		preSet();
		// Keeps the caller's holdUpdate so that an outer hold survives; finally restores it even
		// if a setter throws, and autoUpdate is then called once.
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
