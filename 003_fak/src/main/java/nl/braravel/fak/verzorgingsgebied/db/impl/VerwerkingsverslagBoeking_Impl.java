/*
 * Holds one VERWERKINGSVERSLAGBOEKING row, whose five columns all form the key, two as long and
 * three as String, and translates it between JDBC rows, data beans and the hooks of
 * AbstractBusinessObject_Impl. Database rows come in through the ResultSet constructor and
 * loadData; new objects are filled by the key or bean constructors with underConstruction raised.
 * values and keyValues hold the same elements, and their order and boxed types must match
 * setKeyValues and the manager's findOrCreate casts. set copies a bean with holdUpdate raised and
 * calls autoUpdate once.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoeking;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for VerwerkingsverslagBoeking: one row of table VERWERKINGSVERSLAGBOEKING. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class VerwerkingsverslagBoeking_Impl extends AbstractBusinessObject_Impl implements VerwerkingsverslagBoeking
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataVerwerkingsverslagBoeking.getInstance();
	/**
	 * The long key fields start at 0 and the strings at "", so a new object never holds null.
	 */
	protected long faktuurBedragNietOpg = 0;
	protected String gebruikersCode = "";
	protected long goedBedragExclBTWNo = 0;
	protected String nawRegel1 = "";
	protected String nawRegel5 = "";

	protected VerwerkingsverslagBoeking_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected VerwerkingsverslagBoeking_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected VerwerkingsverslagBoeking_Impl(DBData _dbd, long _faktuurBedragNietOpg, String _gebruikersCode, long _goedBedragExclBTWNo, String _nawRegel1, String _nawRegel5) throws Exception
	{
		dbd = _dbd;
		// Lowered in finally so a throwing setter does not leave the flag raised.
		underConstruction = true;
		try
		{
			setFaktuurBedragNietOpg(_faktuurBedragNietOpg);
			setGebruikersCode(_gebruikersCode);
			setGoedBedragExclBTWNo(_goedBedragExclBTWNo);
			setNawRegel1(_nawRegel1);
			setNawRegel5(_nawRegel5);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected VerwerkingsverslagBoeking_Impl(DBData _dbd, VerwerkingsverslagBoekingDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Exact class-name match: subclasses are rejected and a null bean throws
		// NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate VerwerkingsverslagBoeking with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingDataBean instead !");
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

	public VerwerkingsverslagBoeking_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Set only once loadData has read all five columns.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// getLong yields 0 for SQL NULL, while getString yields null, which the setters never
		// store.
		faktuurBedragNietOpg = rs.getLong(pmd.getFieldName("faktuurBedragNietOpg", p));
		gebruikersCode = rs.getString(pmd.getFieldName("gebruikersCode", p));
		goedBedragExclBTWNo = rs.getLong(pmd.getFieldName("goedBedragExclBTWNo", p));
		nawRegel1 = rs.getString(pmd.getFieldName("nawRegel1", p));
		nawRegel5 = rs.getString(pmd.getFieldName("nawRegel5", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// The longs are autoboxed to Long, the type setKeyValues casts back to; content equals
		// keyValues.
		return new Object[] {faktuurBedragNietOpg, gebruikersCode, goedBedragExclBTWNo, nawRegel1, nawRegel5};
	}

	protected Object[] keyValues()
	{
		return new Object[] {faktuurBedragNietOpg, gebruikersCode, goedBedragExclBTWNo, nawRegel1, nawRegel5};
	}

	protected void setKeyValues(Object[] v)
	{
		// Elements 0 and 2 must be non-null Long: an Integer throws ClassCastException, a null
		// throws NullPointerException on unboxing.
		faktuurBedragNietOpg = (Long) v[0];
		gebruikersCode = (String) v[1];
		goedBedragExclBTWNo = (Long) v[2];
		nawRegel1 = (String) v[3];
		nawRegel5 = (String) v[4];
	}

	protected AbstractManager_Impl manager()
	{
		// VerwerkingsverslagBoekingManager_Impl.getInstance returns a new manager on every call.
		return (AbstractManager_Impl) VerwerkingsverslagBoekingManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Boxes the longs to Long, so the array has the element types setKeyValues and
		// findOrCreate expect; every getter runs assureStorage.
		return new Object[] {getFaktuurBedragNietOpg(), getGebruikersCode(), getGoedBedragExclBTWNo(), getNawRegel1(), getNawRegel5()};
	}

	// Reading a key attribute of a new object stores it first.
	public long getFaktuurBedragNietOpg() throws Exception { assureStorage(); return faktuurBedragNietOpg; }
	/**
	 * Primitive comparison: with 1500 stored, setting 1500 returns before preSet; the getter still
	 * runs assureStorage first.
	 */
	public void setFaktuurBedragNietOpg(long value) throws Exception { if (value == getFaktuurBedragNietOpg()) return; preSet(); faktuurBedragNietOpg = value; autoUpdate(); }
	public String getGebruikersCode() throws Exception { assureStorage(); return trim(gebruikersCode); }
	/**
	 * null becomes "" and is compared with the trimmed getter value before preSet and autoUpdate
	 * run.
	 */
	public void setGebruikersCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersCode())) return; preSet(); gebruikersCode = value; autoUpdate(); }
	public long getGoedBedragExclBTWNo() throws Exception { assureStorage(); return goedBedragExclBTWNo; }
	public void setGoedBedragExclBTWNo(long value) throws Exception { if (value == getGoedBedragExclBTWNo()) return; preSet(); goedBedragExclBTWNo = value; autoUpdate(); }
	public String getNawRegel1() throws Exception { assureStorage(); return trim(nawRegel1); }
	public void setNawRegel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel1())) return; preSet(); nawRegel1 = value; autoUpdate(); }
	public String getNawRegel5() throws Exception { assureStorage(); return trim(nawRegel5); }
	public void setNawRegel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel5())) return; preSet(); nawRegel5 = value; autoUpdate(); }

	public VerwerkingsverslagBoekingDataBean getDataBean() throws Exception
	{
		VerwerkingsverslagBoekingDataBean bean = new VerwerkingsverslagBoekingDataBean();
		// All values come from getters, so strings are trimmed and assureStorage runs for each
		// field.
		bean.setFaktuurBedragNietOpg(getFaktuurBedragNietOpg());
		bean.setGebruikersCode(getGebruikersCode());
		bean.setGoedBedragExclBTWNo(getGoedBedragExclBTWNo());
		bean.setNawRegel1(getNawRegel1());
		bean.setNawRegel5(getNawRegel5());
		return bean;
	}

	public VerwerkingsverslagBoekingDataBean getVerwerkingsverslagBoekingDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(VerwerkingsverslagBoekingDataBean bean) throws Exception
	{
		// Fields are copied in key order; each changed one calls autoUpdate unless holdUpdate is
		// raised.
		setFaktuurBedragNietOpg(bean.getFaktuurBedragNietOpg());
		setGebruikersCode(bean.getGebruikersCode());
		setGoedBedragExclBTWNo(bean.getGoedBedragExclBTWNo());
		setNawRegel1(bean.getNawRegel1());
		setNawRegel5(bean.getNawRegel5());
	}

	public void update(VerwerkingsverslagBoekingDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(VerwerkingsverslagBoekingDataBean bean) throws Exception
	{
		// Runs once before the batch; copy's setters call preSet again only for changed fields.
		preSet();
		// Saved so the caller's hold is restored, not cleared.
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
		// Skipped if copy throws; finally has restored holdUpdate by then.
		autoUpdate();
	}
}
