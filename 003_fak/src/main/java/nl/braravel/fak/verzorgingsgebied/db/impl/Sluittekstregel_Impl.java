/*
 * Represents one SLUITTEKSTREGEL row in memory: a text line keyed by fktConceptNummer and the int
 * sluittekstRegelnummer. Objects come from a ResultSet through
 * SluittekstregelManager_Impl.newObject, from a SluittekstregelDataBean through create, or from
 * the two key parts through findOrCreate. The primary key is a plain Object array, not a key type
 * or a single value. Setters and set follow the compare, preSet, assign, autoUpdate pattern
 * inherited from AbstractBusinessObject_Impl, with set holding updates until one final autoUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Sluittekstregel: one row of table SLUITTEKSTREGEL. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Sluittekstregel_Impl extends AbstractBusinessObject_Impl implements Sluittekstregel
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Meta data for SLUITTEKSTREGEL. loadData asks it for each column name under the current
	 * connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataSluittekstregel.getInstance();
	protected String fktConceptNummer = "";
	/**
	 * Int key part starting at 0. loadData reads it with getInt, which gives 0 for an SQL NULL.
	 */
	protected int sluittekstRegelnummer = 0;
	protected String sluittekstRegeltekst = "";

	protected Sluittekstregel_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Sluittekstregel_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Key constructor used by findOrCreate. Its int parameter is why the manager casts the key
	 * element to Integer before calling it.
	 */
	protected Sluittekstregel_Impl(DBData _dbd, String _fktConceptNummer, int _sluittekstRegelnummer) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setFktConceptNummer(_fktConceptNummer);
			setSluittekstRegelnummer(_sluittekstRegelnummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Sluittekstregel_Impl(DBData _dbd, SluittekstregelDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Exact class-name match is required: a bean subclass throws IllegalArgumentException and
		// a null bean throws NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Sluittekstregel with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean instead !");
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

	public Sluittekstregel_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Set after loadData succeeds, so a read failure leaves the object unmarked.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// Fields are filled directly, bypassing the setters and their preSet and autoUpdate calls.
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		sluittekstRegelnummer = rs.getInt(pmd.getFieldName("sluittekstRegelnummer", p));
		sluittekstRegeltekst = rs.getString(pmd.getFieldName("sluittekstRegeltekst", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// sluittekstRegelnummer is autoboxed to Integer here and in keyValues. Key order is
		// fktConceptNummer before the line number.
		return new Object[] {fktConceptNummer, sluittekstRegelnummer, sluittekstRegeltekst};
	}

	protected Object[] keyValues()
	{
		return new Object[] {fktConceptNummer, sluittekstRegelnummer};
	}

	protected void setKeyValues(Object[] v)
	{
		fktConceptNummer = (String) v[0];
		// The cast unboxes v[1] into the int field, so v[1] must be a non-null Integer. Null
		// throws NullPointerException and any other type throws ClassCastException.
		sluittekstRegelnummer = (Integer) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// A new manager per call, bound to this object's DBData.
		return (AbstractManager_Impl) SluittekstregelManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// An Object array of the trimmed concept number and the boxed line number, the same shape
		// SluittekstregelManager_Impl.findByPrimaryKey expects. Both getters call assureStorage
		// first.
		return new Object[] {getFktConceptNummer(), getSluittekstRegelnummer()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	/**
	 * Even this int key getter calls assureStorage, so setSluittekstRegelnummer triggers it
	 * through its comparison.
	 */
	public int getSluittekstRegelnummer() throws Exception { assureStorage(); return sluittekstRegelnummer; }
	/**
	 * Compared with ==. Setting 0 on a new object matches the initial value and returns without
	 * preSet or autoUpdate.
	 */
	public void setSluittekstRegelnummer(int value) throws Exception { if (value == getSluittekstRegelnummer()) return; preSet(); sluittekstRegelnummer = value; autoUpdate(); }
	public String getSluittekstRegeltekst() throws Exception { return trim(sluittekstRegeltekst); }
	/**
	 * Null becomes "" before the comparison with the trimmed getter result; the stored value
	 * itself is not trimmed.
	 */
	public void setSluittekstRegeltekst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getSluittekstRegeltekst())) return; preSet(); sluittekstRegeltekst = value; autoUpdate(); }

	/**
	 * Reads through the getters, so assureStorage runs for both key parts and the text comes out
	 * trimmed.
	 */
	public SluittekstregelDataBean getDataBean() throws Exception
	{
		SluittekstregelDataBean bean = new SluittekstregelDataBean();
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setSluittekstRegelnummer(getSluittekstRegelnummer());
		bean.setSluittekstRegeltekst(getSluittekstRegeltekst());
		return bean;
	}

	public SluittekstregelDataBean getSluittekstregelDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(SluittekstregelDataBean bean) throws Exception
	{
		setFktConceptNummer(bean.getFktConceptNummer());
		setSluittekstRegelnummer(bean.getSluittekstRegelnummer());
		setSluittekstRegeltekst(bean.getSluittekstRegeltekst());
	}

	public void update(SluittekstregelDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(SluittekstregelDataBean bean) throws Exception
	{
		// One preSet before copying. holdUpdate is saved and restored in finally so an outer hold
		// survives, and a single autoUpdate follows that an exception from copy skips.
		preSet();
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
