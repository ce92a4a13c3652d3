/*
 * Holds one NAW row in memory and ties it to the database through the base class. loadData fills
 * the eight fields from a ResultSet, and values and keyValues return them in a fixed order.
 * Setters bracket each real change with preSet and autoUpdate. Bean conversion copies all
 * attributes through getters and setters. The two key attributes form a NAWPK, and manager() links
 * the object back to a NAWManager_Impl on the same DBData.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.NAW;
import nl.braravel.fak.verzorgingsgebied.db.NAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for NAW: one row of table NAW. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class NAW_Impl extends AbstractBusinessObject_Impl implements NAW
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataNAW.getInstance();
	/**
	 * The fields start as "", which a findOrCreate object keeps for every attribute but the key.
	 */
	protected String fktConceptNummer = "";
	protected String nawSoortVG = "";
	protected String nawPostcode = "";
	protected String nawRegel1 = "";
	protected String nawRegel2 = "";
	protected String nawRegel3 = "";
	protected String nawRegel4 = "";
	protected String nawRegel5 = "";

	protected NAW_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected NAW_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * underConstruction is cleared in finally, so a failing key setter still leaves it false.
	 */
	protected NAW_Impl(DBData _dbd, String _fktConceptNummer, String _nawSoortVG) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setFktConceptNummer(_fktConceptNummer);
			setNawSoortVG(_nawSoortVG);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected NAW_Impl(DBData _dbd, NAWDataBean bean) throws Exception
	{
		dbd = _dbd;
		// An exact class name is required, so even a subclass of NAWDataBean throws
		// IllegalArgumentException before copy runs.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.NAWDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate NAW with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.NAWDataBean instead !");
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

	public NAW_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// JDBC getString returns null for an SQL NULL, so these fields can hold null after
		// loading, unlike after a setter call.
		ConnectionProvider p = getConnectionProvider();
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		nawSoortVG = rs.getString(pmd.getFieldName("nawSoortVG", p));
		nawPostcode = rs.getString(pmd.getFieldName("nawPostcode", p));
		nawRegel1 = rs.getString(pmd.getFieldName("nawRegel1", p));
		nawRegel2 = rs.getString(pmd.getFieldName("nawRegel2", p));
		nawRegel3 = rs.getString(pmd.getFieldName("nawRegel3", p));
		nawRegel4 = rs.getString(pmd.getFieldName("nawRegel4", p));
		nawRegel5 = rs.getString(pmd.getFieldName("nawRegel5", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// The key fields lead, in the same order as keyValues and the manager's find and remove
		// arrays.
		return new Object[] {fktConceptNummer, nawSoortVG, nawPostcode, nawRegel1, nawRegel2, nawRegel3, nawRegel4, nawRegel5};
	}

	protected Object[] keyValues()
	{
		return new Object[] {fktConceptNummer, nawSoortVG};
	}

	/**
	 * Needs at least two String elements, fktConceptNummer first. Otherwise an index or cast
	 * exception is thrown.
	 */
	protected void setKeyValues(Object[] v)
	{
		fktConceptNummer = (String) v[0];
		nawSoortVG = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) NAWManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Uses the key getters, so the key is trimmed and each read runs assureStorage.
	 */
	public Object getPrimaryKey() throws Exception
	{
		NAWPK key = new NAWPK();
		key.setFktConceptNummer(getFktConceptNummer());
		key.setNawSoortVG(getNawSoortVG());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	/**
	 * A null value becomes "" before the comparison, and the comparison uses the trimmed stored
	 * value: setting "X" over "X " changes nothing and calls neither preSet nor autoUpdate.
	 */
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	public String getNawSoortVG() throws Exception { assureStorage(); return trim(nawSoortVG); }
	public void setNawSoortVG(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawSoortVG())) return; preSet(); nawSoortVG = value; autoUpdate(); }
	public String getNawPostcode() throws Exception { return trim(nawPostcode); }
	public void setNawPostcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawPostcode())) return; preSet(); nawPostcode = value; autoUpdate(); }
	public String getNawRegel1() throws Exception { return trim(nawRegel1); }
	public void setNawRegel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel1())) return; preSet(); nawRegel1 = value; autoUpdate(); }
	public String getNawRegel2() throws Exception { return trim(nawRegel2); }
	public void setNawRegel2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel2())) return; preSet(); nawRegel2 = value; autoUpdate(); }
	public String getNawRegel3() throws Exception { return trim(nawRegel3); }
	public void setNawRegel3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel3())) return; preSet(); nawRegel3 = value; autoUpdate(); }
	public String getNawRegel4() throws Exception { return trim(nawRegel4); }
	public void setNawRegel4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel4())) return; preSet(); nawRegel4 = value; autoUpdate(); }
	public String getNawRegel5() throws Exception { return trim(nawRegel5); }
	public void setNawRegel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawRegel5())) return; preSet(); nawRegel5 = value; autoUpdate(); }

	public NAWDataBean getDataBean() throws Exception
	{
		NAWDataBean bean = new NAWDataBean();
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setNawSoortVG(getNawSoortVG());
		bean.setNawPostcode(getNawPostcode());
		bean.setNawRegel1(getNawRegel1());
		bean.setNawRegel2(getNawRegel2());
		bean.setNawRegel3(getNawRegel3());
		bean.setNawRegel4(getNawRegel4());
		bean.setNawRegel5(getNawRegel5());
		return bean;
	}

	public NAWDataBean getNAWDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(NAWDataBean bean) throws Exception
	{
		setFktConceptNummer(bean.getFktConceptNummer());
		setNawSoortVG(bean.getNawSoortVG());
		setNawPostcode(bean.getNawPostcode());
		setNawRegel1(bean.getNawRegel1());
		setNawRegel2(bean.getNawRegel2());
		setNawRegel3(bean.getNawRegel3());
		setNawRegel4(bean.getNawRegel4());
		setNawRegel5(bean.getNawRegel5());
	}

	public void update(NAWDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(NAWDataBean bean) throws Exception
	{
		preSet();
		// Restoring the earlier holdUpdate value keeps an outer hold in place. autoUpdate then
		// runs once for the whole bean, and it is skipped if copy throws.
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
