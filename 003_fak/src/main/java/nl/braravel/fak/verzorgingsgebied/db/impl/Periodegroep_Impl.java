/*
 * Keeps one Periodegroep row in memory, with periodegroepCode as its single key and
 * perGOmschrijving as its only other attribute. loadData fills both fields from a ResultSet.
 * Setters skip unchanged values and otherwise run preSet and autoUpdate. set applies a whole bean
 * under holdUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Periodegroep;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Periodegroep: one row of table PERIODEGROEP. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Periodegroep_Impl extends AbstractBusinessObject_Impl implements Periodegroep
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataPeriodegroep.getInstance();
	protected String periodegroepCode = "";
	protected String perGOmschrijving = "";

	protected Periodegroep_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Periodegroep_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * underConstruction is reset in finally even if the setter throws.
	 */
	protected Periodegroep_Impl(DBData _dbd, String _periodegroepCode) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setPeriodegroepCode(_periodegroepCode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Periodegroep_Impl(DBData _dbd, PeriodegroepDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class name is compared, so bean subclasses are rejected.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.PeriodegroepDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Periodegroep with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.PeriodegroepDataBean instead !");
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

	public Periodegroep_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// JDBC getString yields null for an SQL NULL, so both fields may be null after loading.
		ConnectionProvider p = getConnectionProvider();
		periodegroepCode = rs.getString(pmd.getFieldName("periodegroepCode", p));
		perGOmschrijving = rs.getString(pmd.getFieldName("perGOmschrijving", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {periodegroepCode, perGOmschrijving};
	}

	protected Object[] keyValues()
	{
		return new Object[] {periodegroepCode};
	}

	/**
	 * Reads only the first element, cast to String.
	 */
	protected void setKeyValues(Object[] v)
	{
		periodegroepCode = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) PeriodegroepManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * The primary key is the trimmed code string itself rather than a separate key object,
	 * matching findByPrimaryKey(String).
	 */
	public Object getPrimaryKey() throws Exception
	{
		return getPeriodegroepCode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getPeriodegroepCode() throws Exception { assureStorage(); return trim(periodegroepCode); }
	/**
	 * null is stored as "", and a value equal to the trimmed current code returns early without
	 * preSet or autoUpdate.
	 */
	public void setPeriodegroepCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getPeriodegroepCode())) return; preSet(); periodegroepCode = value; autoUpdate(); }
	public String getPerGOmschrijving() throws Exception { return trim(perGOmschrijving); }
	public void setPerGOmschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getPerGOmschrijving())) return; preSet(); perGOmschrijving = value; autoUpdate(); }

	public PeriodegroepDataBean getDataBean() throws Exception
	{
		PeriodegroepDataBean bean = new PeriodegroepDataBean();
		bean.setPeriodegroepCode(getPeriodegroepCode());
		bean.setPerGOmschrijving(getPerGOmschrijving());
		return bean;
	}

	public PeriodegroepDataBean getPeriodegroepDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(PeriodegroepDataBean bean) throws Exception
	{
		setPeriodegroepCode(bean.getPeriodegroepCode());
		setPerGOmschrijving(bean.getPerGOmschrijving());
	}

	public void update(PeriodegroepDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(PeriodegroepDataBean bean) throws Exception
	{
		preSet();
		// Keeps an outer hold in place when restoring holdUpdate, and calls autoUpdate once after
		// both attributes are copied.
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
