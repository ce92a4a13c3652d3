/*
 * Maps one HISTORIENAW row, identified by administration number, F-number and VGF sort, onto
 * fourteen string fields. An object is filled from a ResultSet through loadData, from a data bean
 * through copy, or from the three key values through the setters; the last two paths run with
 * underConstruction raised. Every setter follows one pattern: null becomes "", an unchanged value
 * returns early, otherwise preSet runs before the field changes and autoUpdate after it. set(bean)
 * wraps copy so that autoUpdate runs once for the whole bean, and manager() hands the base class a
 * manager bound to the same DBData.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for HistorieNAW: one row of table HISTORIENAW. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class HistorieNAW_Impl extends AbstractBusinessObject_Impl implements HistorieNAW
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Shared by every instance: loadData uses it to turn attribute names into column names, and
	 * getPersistenceMetaData returns it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataHistorieNAW.getInstance();
	/**
	 * Fields start as "", but loadData assigns whatever rs.getString returns, which is null for an
	 * SQL NULL column.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstNSoortVGF = "";
	protected String hstNHuisnummer = "";
	protected String hstNHuisnummerToev = "";
	protected String hstNLand = "";
	protected String hstNPostcode = "";
	protected String hstNRegel1 = "";
	protected String hstNRegel2 = "";
	protected String hstNRegel3 = "";
	protected String hstNRegel4 = "";
	protected String hstNRegel5 = "";
	protected String hstNStraat = "";
	protected String hstNWoonplaats = "";

	/**
	 * Binds the object to the default DBData of the "verzorgingsgebied" application.
	 */
	protected HistorieNAW_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected HistorieNAW_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * The key goes in through the public setters, so a null argument is stored as "". Non-key
	 * fields stay "".
	 */
	protected HistorieNAW_Impl(DBData _dbd, String _admAdministratieNummer, String _hstFNummer, String _hstNSoortVGF) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setAdmAdministratieNummer(_admAdministratieNummer);
			setHstFNummer(_hstFNummer);
			setHstNSoortVGF(_hstNSoortVGF);
		}
		finally
		{
			// The finally block clears the flag even when a setter throws, so a failed
			// construction does not leave it raised.
			underConstruction = false;
		}
	}

	protected HistorieNAW_Impl(DBData _dbd, HistorieNAWDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The comparison is on the exact class name, so a subclass of HistorieNAWDataBean is
		// rejected as well. A null bean throws NullPointerException here.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.HistorieNAWDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate HistorieNAW with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.HistorieNAWDataBean instead !");
		underConstruction = true;
		try
		{
			// copy calls the public setters, so each attribute that differs from its current value
			// runs preSet and autoUpdate while the flag is raised.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	public HistorieNAW_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after every column has been read; if loadData throws, the constructor
		// fails and no object is returned. No setter runs on this path, so neither preSet nor
		// autoUpdate is called.
		stored = true;
	}

	/**
	 * Each column name is looked up through pmd for the current connection provider, so one
	 * attribute can map to a different column on another database. Fields are assigned directly,
	 * with no null-to-"" step and no setter side effects.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		hstFNummer = rs.getString(pmd.getFieldName("hstFNummer", p));
		hstNSoortVGF = rs.getString(pmd.getFieldName("hstNSoortVGF", p));
		hstNHuisnummer = rs.getString(pmd.getFieldName("hstNHuisnummer", p));
		hstNHuisnummerToev = rs.getString(pmd.getFieldName("hstNHuisnummerToev", p));
		hstNLand = rs.getString(pmd.getFieldName("hstNLand", p));
		hstNPostcode = rs.getString(pmd.getFieldName("hstNPostcode", p));
		hstNRegel1 = rs.getString(pmd.getFieldName("hstNRegel1", p));
		hstNRegel2 = rs.getString(pmd.getFieldName("hstNRegel2", p));
		hstNRegel3 = rs.getString(pmd.getFieldName("hstNRegel3", p));
		hstNRegel4 = rs.getString(pmd.getFieldName("hstNRegel4", p));
		hstNRegel5 = rs.getString(pmd.getFieldName("hstNRegel5", p));
		hstNStraat = rs.getString(pmd.getFieldName("hstNStraat", p));
		hstNWoonplaats = rs.getString(pmd.getFieldName("hstNWoonplaats", p));
		// dbImage is set to null after the fields are overwritten, so no earlier value of it
		// survives a reload.
		dbImage = null;
	}

	/**
	 * Reads the raw fields in declaration order, keys first, without trim and without
	 * assureStorage.
	 */
	protected Object[] values()
	{
		return new Object[] {admAdministratieNummer, hstFNummer, hstNSoortVGF, hstNHuisnummer, hstNHuisnummerToev, hstNLand, hstNPostcode, hstNRegel1, hstNRegel2, hstNRegel3, hstNRegel4, hstNRegel5, hstNStraat, hstNWoonplaats};
	}

	protected Object[] keyValues()
	{
		// The order administration number, F-number, VGF sort must match the indexes that
		// setKeyValues reads.
		return new Object[] {admAdministratieNummer, hstFNummer, hstNSoortVGF};
	}

	/**
	 * Writes the fields directly: no preSet, no autoUpdate and no null-to-"" step. An element that
	 * is not a String throws ClassCastException.
	 */
	protected void setKeyValues(Object[] v)
	{
		admAdministratieNummer = (String) v[0];
		hstFNummer = (String) v[1];
		hstNSoortVGF = (String) v[2];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) HistorieNAWManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Unlike the raw keyValues array, the key holds the getter results, which have passed
		// through trim.
		HistorieNAWPK key = new HistorieNAWPK();
		key.setAdmAdministratieNummer(getAdmAdministratieNummer());
		key.setHstFNummer(getHstFNummer());
		key.setHstNSoortVGF(getHstNSoortVGF());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public String getAdmAdministratieNummer() throws Exception { assureStorage(); return trim(admAdministratieNummer); }
	/**
	 * Each setter compares the new value with the getter's result rather than the raw field. For
	 * example, if the getter returns "", passing null becomes "" and returns at once, so preSet
	 * and autoUpdate never run.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	public String getHstFNummer() throws Exception { assureStorage(); return trim(hstFNummer); }
	public void setHstFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFNummer())) return; preSet(); hstFNummer = value; autoUpdate(); }
	public String getHstNSoortVGF() throws Exception { assureStorage(); return trim(hstNSoortVGF); }
	public void setHstNSoortVGF(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNSoortVGF())) return; preSet(); hstNSoortVGF = value; autoUpdate(); }
	/**
	 * Getters for non-key attributes do not call assureStorage, so reading address fields has no
	 * storage side effect.
	 */
	public String getHstNHuisnummer() throws Exception { return trim(hstNHuisnummer); }
	public void setHstNHuisnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNHuisnummer())) return; preSet(); hstNHuisnummer = value; autoUpdate(); }
	public String getHstNHuisnummerToev() throws Exception { return trim(hstNHuisnummerToev); }
	public void setHstNHuisnummerToev(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNHuisnummerToev())) return; preSet(); hstNHuisnummerToev = value; autoUpdate(); }
	public String getHstNLand() throws Exception { return trim(hstNLand); }
	public void setHstNLand(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNLand())) return; preSet(); hstNLand = value; autoUpdate(); }
	public String getHstNPostcode() throws Exception { return trim(hstNPostcode); }
	public void setHstNPostcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNPostcode())) return; preSet(); hstNPostcode = value; autoUpdate(); }
	public String getHstNRegel1() throws Exception { return trim(hstNRegel1); }
	public void setHstNRegel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNRegel1())) return; preSet(); hstNRegel1 = value; autoUpdate(); }
	public String getHstNRegel2() throws Exception { return trim(hstNRegel2); }
	public void setHstNRegel2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNRegel2())) return; preSet(); hstNRegel2 = value; autoUpdate(); }
	public String getHstNRegel3() throws Exception { return trim(hstNRegel3); }
	public void setHstNRegel3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNRegel3())) return; preSet(); hstNRegel3 = value; autoUpdate(); }
	public String getHstNRegel4() throws Exception { return trim(hstNRegel4); }
	public void setHstNRegel4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNRegel4())) return; preSet(); hstNRegel4 = value; autoUpdate(); }
	public String getHstNRegel5() throws Exception { return trim(hstNRegel5); }
	public void setHstNRegel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNRegel5())) return; preSet(); hstNRegel5 = value; autoUpdate(); }
	public String getHstNStraat() throws Exception { return trim(hstNStraat); }
	public void setHstNStraat(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNStraat())) return; preSet(); hstNStraat = value; autoUpdate(); }
	public String getHstNWoonplaats() throws Exception { return trim(hstNWoonplaats); }
	public void setHstNWoonplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstNWoonplaats())) return; preSet(); hstNWoonplaats = value; autoUpdate(); }

	public HistorieNAWDataBean getDataBean() throws Exception
	{
		// A fresh bean is filled from the getters. It holds the current values and does not follow
		// later changes to this object.
		HistorieNAWDataBean bean = new HistorieNAWDataBean();
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setHstFNummer(getHstFNummer());
		bean.setHstNSoortVGF(getHstNSoortVGF());
		bean.setHstNHuisnummer(getHstNHuisnummer());
		bean.setHstNHuisnummerToev(getHstNHuisnummerToev());
		bean.setHstNLand(getHstNLand());
		bean.setHstNPostcode(getHstNPostcode());
		bean.setHstNRegel1(getHstNRegel1());
		bean.setHstNRegel2(getHstNRegel2());
		bean.setHstNRegel3(getHstNRegel3());
		bean.setHstNRegel4(getHstNRegel4());
		bean.setHstNRegel5(getHstNRegel5());
		bean.setHstNStraat(getHstNStraat());
		bean.setHstNWoonplaats(getHstNWoonplaats());
		return bean;
	}

	/**
	 * Same as getDataBean, under a type-specific name.
	 */
	public HistorieNAWDataBean getHistorieNAWDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(HistorieNAWDataBean bean) throws Exception
	{
		// Keys are set before the other attributes. A null value in the bean is stored as "".
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setHstFNummer(bean.getHstFNummer());
		setHstNSoortVGF(bean.getHstNSoortVGF());
		setHstNHuisnummer(bean.getHstNHuisnummer());
		setHstNHuisnummerToev(bean.getHstNHuisnummerToev());
		setHstNLand(bean.getHstNLand());
		setHstNPostcode(bean.getHstNPostcode());
		setHstNRegel1(bean.getHstNRegel1());
		setHstNRegel2(bean.getHstNRegel2());
		setHstNRegel3(bean.getHstNRegel3());
		setHstNRegel4(bean.getHstNRegel4());
		setHstNRegel5(bean.getHstNRegel5());
		setHstNStraat(bean.getHstNStraat());
		setHstNWoonplaats(bean.getHstNWoonplaats());
	}

	public void update(HistorieNAWDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(HistorieNAWDataBean bean) throws Exception
	{
		// preSet runs once before anything is copied, even when every attribute already matches
		// the bean.
		preSet();
		// Keeping the previous value lets a caller that already holds updates keep its hold after
		// this call.
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// Restored in finally, so an exception from copy does not leave updates held. In that
			// case the autoUpdate below is skipped because the exception propagates.
			holdUpdate = pre;
		}
		// autoUpdate runs once for the whole bean rather than once per changed attribute.
		autoUpdate();
	}
}
