/*
 * Holds one row of the standaard-sluittekst-regel table in three fields (code, line number and
 * text) and loads them from a ResultSet by column names taken from pmd. The inherited persistence
 * logic reaches these fields through values, keyValues and setKeyValues. Each setter skips a value
 * that is unchanged, calls preSet before writing and autoUpdate after. The constructors raise
 * underConstruction around their setter calls. set raises holdUpdate while copying a bean, so
 * autoUpdate runs once at the end instead of after each attribute.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for StandaardSluittekstRegel: one row of table STANDAARDSLUITTEKSTREGEL. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class StandaardSluittekstRegel_Impl extends AbstractBusinessObject_Impl implements StandaardSluittekstRegel
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * A single metadata instance is shared by all objects of this class.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataStandaardSluittekstRegel.getInstance();
	protected String standaardSluittxtCode = "";
	protected int standaardSluittxtRglnr = 0;
	protected String standaardSluittxtTekst = "";

	protected StandaardSluittekstRegel_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Sets only dbd; the fields keep their defaults of "" and 0.
	 */
	protected StandaardSluittekstRegel_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected StandaardSluittekstRegel_Impl(DBData _dbd, String _standaardSluittxtCode, int _standaardSluittxtRglnr) throws Exception
	{
		dbd = _dbd;
		// underConstruction stays true only while the setters run; the finally block resets it
		// even if a setter throws.
		underConstruction = true;
		try
		{
			setStandaardSluittxtCode(_standaardSluittxtCode);
			setStandaardSluittxtRglnr(_standaardSluittxtRglnr);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected StandaardSluittekstRegel_Impl(DBData _dbd, StandaardSluittekstRegelDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Compares exact class names, so a subclass of the data bean is rejected as well.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate StandaardSluittekstRegel with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelDataBean instead !");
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

	public StandaardSluittekstRegel_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marks an object read from the database as already stored.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// getFieldName turns the attribute name into the column name for this connection provider.
		standaardSluittxtCode = rs.getString(pmd.getFieldName("standaardSluittxtCode", p));
		standaardSluittxtRglnr = rs.getInt(pmd.getFieldName("standaardSluittxtRglnr", p));
		standaardSluittxtTekst = rs.getString(pmd.getFieldName("standaardSluittxtTekst", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Order is code, line number, then text; the int is boxed to an Integer.
		return new Object[] {standaardSluittxtCode, standaardSluittxtRglnr, standaardSluittxtTekst};
	}

	protected Object[] keyValues()
	{
		// Must keep the same order as the manager's key arrays and setKeyValues.
		return new Object[] {standaardSluittxtCode, standaardSluittxtRglnr};
	}

	protected void setKeyValues(Object[] v)
	{
		standaardSluittxtCode = (String) v[0];
		// v[1] must be a non-null Integer, because it is unboxed into the int field.
		standaardSluittxtRglnr = (Integer) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// Returns a new manager on this object's own dbd each time it is called.
		return (AbstractManager_Impl) StandaardSluittekstRegelManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Goes through the getters, so the code comes back trimmed and assureStorage runs.
		return new Object[] {getStandaardSluittxtCode(), getStandaardSluittxtRglnr()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getStandaardSluittxtCode() throws Exception { assureStorage(); return trim(standaardSluittxtCode); }
	/**
	 * null becomes "", and the value is compared with the trimmed current one, so setting "AB"
	 * when "AB  " is held does nothing.
	 */
	public void setStandaardSluittxtCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtCode())) return; preSet(); standaardSluittxtCode = value; autoUpdate(); }
	public int getStandaardSluittxtRglnr() throws Exception { assureStorage(); return standaardSluittxtRglnr; }
	/**
	 * Reading the current value runs assureStorage before the value is compared.
	 */
	public void setStandaardSluittxtRglnr(int value) throws Exception { if (value == getStandaardSluittxtRglnr()) return; preSet(); standaardSluittxtRglnr = value; autoUpdate(); }
	/**
	 * Unlike the key getters, this getter does not call assureStorage.
	 */
	public String getStandaardSluittxtTekst() throws Exception { return trim(standaardSluittxtTekst); }
	/**
	 * Same trimmed comparison: with "tekst " held, setting "tekst" changes nothing and calls no
	 * autoUpdate.
	 */
	public void setStandaardSluittxtTekst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtTekst())) return; preSet(); standaardSluittxtTekst = value; autoUpdate(); }

	public StandaardSluittekstRegelDataBean getDataBean() throws Exception
	{
		// Filled from the getters, so the strings are trimmed and the key getters run
		// assureStorage.
		StandaardSluittekstRegelDataBean bean = new StandaardSluittekstRegelDataBean();
		bean.setStandaardSluittxtCode(getStandaardSluittxtCode());
		bean.setStandaardSluittxtRglnr(getStandaardSluittxtRglnr());
		bean.setStandaardSluittxtTekst(getStandaardSluittxtTekst());
		return bean;
	}

	public StandaardSluittekstRegelDataBean getStandaardSluittekstRegelDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(StandaardSluittekstRegelDataBean bean) throws Exception
	{
		// Each attribute goes through its setter, so unchanged values are skipped and the
		// null-to-"" rule applies.
		setStandaardSluittxtCode(bean.getStandaardSluittxtCode());
		setStandaardSluittxtRglnr(bean.getStandaardSluittxtRglnr());
		setStandaardSluittxtTekst(bean.getStandaardSluittxtTekst());
	}

	public void update(StandaardSluittekstRegelDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(StandaardSluittekstRegelDataBean bean) throws Exception
	{
		preSet();
		// The earlier holdUpdate value is kept so that it is restored afterwards, even when copy
		// throws.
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
		// Runs only when copy succeeded; an exception from copy skips this single update.
		autoUpdate();
	}
}
