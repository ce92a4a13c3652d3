/*
 * Holds the seven columns of one STANDAARDSLUITTEKST row in fields, keyed by the single code
 * field, and moves them between JDBC rows, data beans and the persistence hooks of
 * AbstractBusinessObject_Impl. Rows already in the database enter through the ResultSet
 * constructor and loadData. New objects are filled by the key or bean constructors, whose setters
 * run with underConstruction raised. The base class reads and writes the row through values,
 * keyValues and setKeyValues, and reaches its manager through manager. Bulk changes go through
 * set, which copies a bean with holdUpdate raised and calls autoUpdate once afterwards.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for StandaardSluittekst: one row of table STANDAARDSLUITTEKST. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class StandaardSluittekst_Impl extends AbstractBusinessObject_Impl implements StandaardSluittekst
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Column metadata shared by every instance; loadData asks it for each field's column name
	 * under the current connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataStandaardSluittekst.getInstance();
	/**
	 * The initialisers give every attribute a non-null start value, an empty string or 0, before
	 * any setter or loadData runs.
	 */
	protected String standaardSluittxtCode = "";
	protected String standaardSluittxtOmsch = "";
	protected String standaardSluittxtReftel = "";
	protected int timDatum = 0;
	protected String timGebruiker = "";
	protected String timTijd = "";
	protected String timWerkstation = "";

	/**
	 * Falls back to the default DBData registered for the "verzorgingsgebied" application.
	 */
	protected StandaardSluittekst_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected StandaardSluittekst_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected StandaardSluittekst_Impl(DBData _dbd, String _standaardSluittxtCode) throws Exception
	{
		dbd = _dbd;
		// Raised only while the key setter runs; finally lowers it again, so an exception from the
		// setter does not leave the flag set.
		underConstruction = true;
		try
		{
			setStandaardSluittxtCode(_standaardSluittxtCode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected StandaardSluittekst_Impl(DBData _dbd, StandaardSluittekstDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Compares the exact runtime class name, so a subclass of the data bean is rejected too; a
		// null bean fails here with a NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate StandaardSluittekst with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstDataBean instead !");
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

	public StandaardSluittekst_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marks the object as already present in the database, and only after loadData has read
		// every column.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// getString yields null for an SQL NULL, so unlike the setters these fields can end up
		// null; getInt yields 0 for NULL.
		standaardSluittxtCode = rs.getString(pmd.getFieldName("standaardSluittxtCode", p));
		standaardSluittxtOmsch = rs.getString(pmd.getFieldName("standaardSluittxtOmsch", p));
		standaardSluittxtReftel = rs.getString(pmd.getFieldName("standaardSluittxtReftel", p));
		timDatum = rs.getInt(pmd.getFieldName("timDatum", p));
		timGebruiker = rs.getString(pmd.getFieldName("timGebruiker", p));
		timTijd = rs.getString(pmd.getFieldName("timTijd", p));
		timWerkstation = rs.getString(pmd.getFieldName("timWerkstation", p));
		// Cleared after every load, also when the public loadData is called again on an existing
		// object.
		dbImage = null;
	}

	protected Object[] values()
	{
		// The int timDatum is autoboxed to Integer; the key field is the first element, the same
		// value keyValues returns.
		return new Object[] {standaardSluittxtCode, standaardSluittxtOmsch, standaardSluittxtReftel, timDatum, timGebruiker, timTijd, timWerkstation};
	}

	protected Object[] keyValues()
	{
		return new Object[] {standaardSluittxtCode};
	}

	protected void setKeyValues(Object[] v)
	{
		// Expects at least one element whose first entry is a String; any other type throws
		// ClassCastException.
		standaardSluittxtCode = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		// Resolves the manager for this object's own dbd, so objects built on different DBData
		// talk to different managers.
		return (AbstractManager_Impl) StandaardSluittekstManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Returns a plain String rather than an Object[], and goes through the getter, so it runs
		// assureStorage and yields the trimmed code.
		return getStandaardSluittxtCode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getStandaardSluittxtCode() throws Exception { assureStorage(); return trim(standaardSluittxtCode); }
	/**
	 * null becomes "" first; the early return compares against the getter, which has run
	 * assureStorage and trim, so a value equal to the trimmed stored code skips preSet and
	 * autoUpdate.
	 */
	public void setStandaardSluittxtCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtCode())) return; preSet(); standaardSluittxtCode = value; autoUpdate(); }
	public String getStandaardSluittxtOmsch() throws Exception { return trim(standaardSluittxtOmsch); }
	/**
	 * Non-key getters skip assureStorage, so this comparison only trims: with "Tekst" stored,
	 * setting "Tekst" returns at once, while "tekst" calls preSet, stores it and calls autoUpdate.
	 */
	public void setStandaardSluittxtOmsch(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtOmsch())) return; preSet(); standaardSluittxtOmsch = value; autoUpdate(); }
	public String getStandaardSluittxtReftel() throws Exception { return trim(standaardSluittxtReftel); }
	public void setStandaardSluittxtReftel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtReftel())) return; preSet(); standaardSluittxtReftel = value; autoUpdate(); }
	public int getTimDatum() throws Exception { return timDatum; }
	/**
	 * The int needs no null handling; an equal value returns before preSet.
	 */
	public void setTimDatum(int value) throws Exception { if (value == getTimDatum()) return; preSet(); timDatum = value; autoUpdate(); }
	public String getTimGebruiker() throws Exception { return trim(timGebruiker); }
	public void setTimGebruiker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getTimGebruiker())) return; preSet(); timGebruiker = value; autoUpdate(); }
	public String getTimTijd() throws Exception { return trim(timTijd); }
	public void setTimTijd(String value) throws Exception { if (value == null) value = ""; if (value.equals(getTimTijd())) return; preSet(); timTijd = value; autoUpdate(); }
	public String getTimWerkstation() throws Exception { return trim(timWerkstation); }
	public void setTimWerkstation(String value) throws Exception { if (value == null) value = ""; if (value.equals(getTimWerkstation())) return; preSet(); timWerkstation = value; autoUpdate(); }

	public StandaardSluittekstDataBean getDataBean() throws Exception
	{
		// Every value goes through a getter, so the bean holds trimmed strings and building it
		// runs assureStorage through the key getter.
		StandaardSluittekstDataBean bean = new StandaardSluittekstDataBean();
		bean.setStandaardSluittxtCode(getStandaardSluittxtCode());
		bean.setStandaardSluittxtOmsch(getStandaardSluittxtOmsch());
		bean.setStandaardSluittxtReftel(getStandaardSluittxtReftel());
		bean.setTimDatum(getTimDatum());
		bean.setTimGebruiker(getTimGebruiker());
		bean.setTimTijd(getTimTijd());
		bean.setTimWerkstation(getTimWerkstation());
		return bean;
	}

	public StandaardSluittekstDataBean getStandaardSluittekstDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(StandaardSluittekstDataBean bean) throws Exception
	{
		// The key setter runs first; each setter calls autoUpdate on its own, so outside set every
		// changed field triggers a separate autoUpdate.
		setStandaardSluittxtCode(bean.getStandaardSluittxtCode());
		setStandaardSluittxtOmsch(bean.getStandaardSluittxtOmsch());
		setStandaardSluittxtReftel(bean.getStandaardSluittxtReftel());
		setTimDatum(bean.getTimDatum());
		setTimGebruiker(bean.getTimGebruiker());
		setTimTijd(bean.getTimTijd());
		setTimWerkstation(bean.getTimWerkstation());
	}

	/**
	 * Same effect as set; both names lead to the same batch copy.
	 */
	public void update(StandaardSluittekstDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(StandaardSluittekstDataBean bean) throws Exception
	{
		// preSet runs once for the whole batch; copy's setters call it again only for fields whose
		// value differs.
		preSet();
		// Remembers the caller's holdUpdate so a set inside an outer hold restores that hold
		// instead of clearing it.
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
		// Reached only when copy returns normally; if a setter throws, finally restores holdUpdate
		// and this autoUpdate is skipped.
		autoUpdate();
	}
}
