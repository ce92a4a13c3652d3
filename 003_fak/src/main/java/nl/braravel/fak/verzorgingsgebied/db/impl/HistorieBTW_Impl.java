/*
 * Holds one HISTORIEBTW row in memory and writes changes back through the business-object base
 * class. An object is built from a ResultSet row, which marks it stored, from its three key
 * strings, or from a HistorieBTWDataBean. values() and keyValues() give the base class the raw
 * field contents. Each setter returns early on an unchanged value; otherwise it calls preSet,
 * assigns the value and calls autoUpdate. set(bean) raises holdUpdate around a full copy and calls
 * autoUpdate once afterwards.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTWDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for HistorieBTW: one row of table HISTORIEBTW. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class HistorieBTW_Impl extends AbstractBusinessObject_Impl implements HistorieBTW
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * One metadata instance is shared by every object of this class. loadData asks it for the
	 * column name of each attribute under the current ConnectionProvider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataHistorieBTW.getInstance();
	/**
	 * Text fields start as "" and numbers start at zero. The setters turn null into "" for
	 * strings, so within this class only loadData and setKeyValues can put null into a string
	 * field; JDBC getString returns null for a NULL column.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstBBTWToerekening = "";
	protected long hstBBedrag = 0;
	protected String hstBBTWGronslag = "";
	/**
	 * This is the one field whose setter accepts null. It becomes null after such a set, or when
	 * its column is NULL, because getBigDecimal returns null for a NULL column.
	 */
	protected BigDecimal hstBBTWPercentage = BigDecimal.ZERO;
	protected long hstBGoedBedrExclBTW = 0;
	protected long hstBNettoRegelBedrag = 0;

	protected HistorieBTW_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected HistorieBTW_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected HistorieBTW_Impl(DBData _dbd, String _admAdministratieNummer, String _hstFNummer, String _hstBBTWToerekening) throws Exception
	{
		dbd = _dbd;
		// The flag is raised only while the key setters run. Because finally clears it, it is
		// false again even if a setter throws.
		underConstruction = true;
		try
		{
			setAdmAdministratieNummer(_admAdministratieNummer);
			setHstFNummer(_hstFNummer);
			setHstBBTWToerekening(_hstBBTWToerekening);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected HistorieBTW_Impl(DBData _dbd, HistorieBTWDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The class name is compared exactly, so a subclass of HistorieBTWDataBean is rejected
		// even though the parameter type would accept it.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.HistorieBTWDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate HistorieBTW with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.HistorieBTWDataBean instead !");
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

	public HistorieBTW_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Only this constructor sets stored, and it does so after loadData returns. If the load
		// throws, no object is created.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		hstFNummer = rs.getString(pmd.getFieldName("hstFNummer", p));
		hstBBTWToerekening = rs.getString(pmd.getFieldName("hstBBTWToerekening", p));
		// getLong returns 0 for a NULL column, so after a load a missing amount looks the same as
		// a zero amount.
		hstBBedrag = rs.getLong(pmd.getFieldName("hstBBedrag", p));
		hstBBTWGronslag = rs.getString(pmd.getFieldName("hstBBTWGronslag", p));
		hstBBTWPercentage = rs.getBigDecimal(pmd.getFieldName("hstBBTWPercentage", p));
		hstBGoedBedrExclBTW = rs.getLong(pmd.getFieldName("hstBGoedBedrExclBTW", p));
		hstBNettoRegelBedrag = rs.getLong(pmd.getFieldName("hstBNettoRegelBedrag", p));
		// This runs only after every column has been read. If a read throws, the fields read so
		// far keep their new values and dbImage keeps its old one.
		dbImage = null;
	}

	protected Object[] values()
	{
		// The three key fields come first, in the order keyValues and setKeyValues use. The raw
		// field values are returned, not the trimmed getter results.
		return new Object[] {admAdministratieNummer, hstFNummer, hstBBTWToerekening, hstBBedrag, hstBBTWGronslag, hstBBTWPercentage, hstBGoedBedrExclBTW, hstBNettoRegelBedrag};
	}

	protected Object[] keyValues()
	{
		return new Object[] {admAdministratieNummer, hstFNummer, hstBBTWToerekening};
	}

	protected void setKeyValues(Object[] v)
	{
		// The fields are assigned directly, so no change check, preSet, autoUpdate or null-to-""
		// step runs. Each element must be a String, or the cast throws ClassCastException.
		admAdministratieNummer = (String) v[0];
		hstFNummer = (String) v[1];
		hstBBTWToerekening = (String) v[2];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) HistorieBTWManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// The key is built through the getters, so the parts come out trimmed: a stored "0001  "
		// appears as "0001".
		return new Object[] {getAdmAdministratieNummer(), getHstFNummer(), getHstBBTWToerekening()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getAdmAdministratieNummer() throws Exception { assureStorage(); return trim(admAdministratieNummer); }
	/**
	 * A null value becomes "" before the comparison, and the comparison is against the trimmed
	 * value. With "12 " stored, setting "12" returns early and the padding stays. Setting "12 "
	 * counts as a change and is stored again.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	public String getHstFNummer() throws Exception { assureStorage(); return trim(hstFNummer); }
	public void setHstFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFNummer())) return; preSet(); hstFNummer = value; autoUpdate(); }
	public String getHstBBTWToerekening() throws Exception { assureStorage(); return trim(hstBBTWToerekening); }
	public void setHstBBTWToerekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstBBTWToerekening())) return; preSet(); hstBBTWToerekening = value; autoUpdate(); }
	public long getHstBBedrag() throws Exception { return hstBBedrag; }
	/**
	 * Long values are compared with ==. Repeating the current amount does nothing, and any other
	 * value, negative ones included, is assigned and passed to autoUpdate.
	 */
	public void setHstBBedrag(long value) throws Exception { if (value == getHstBBedrag()) return; preSet(); hstBBedrag = value; autoUpdate(); }
	public String getHstBBTWGronslag() throws Exception { return trim(hstBBTWGronslag); }
	public void setHstBBTWGronslag(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstBBTWGronslag())) return; preSet(); hstBBTWGronslag = value; autoUpdate(); }
	public BigDecimal getHstBBTWPercentage() throws Exception { return hstBBTWPercentage; }
	/**
	 * Objects.equals uses BigDecimal.equals, which also compares scale. With 21.00 held, setting
	 * 21.0 counts as a change, while setting null when the field is already null returns early.
	 */
	public void setHstBBTWPercentage(BigDecimal value) throws Exception { if (Objects.equals(value, getHstBBTWPercentage())) return; preSet(); hstBBTWPercentage = value; autoUpdate(); }
	public long getHstBGoedBedrExclBTW() throws Exception { return hstBGoedBedrExclBTW; }
	public void setHstBGoedBedrExclBTW(long value) throws Exception { if (value == getHstBGoedBedrExclBTW()) return; preSet(); hstBGoedBedrExclBTW = value; autoUpdate(); }
	public long getHstBNettoRegelBedrag() throws Exception { return hstBNettoRegelBedrag; }
	public void setHstBNettoRegelBedrag(long value) throws Exception { if (value == getHstBNettoRegelBedrag()) return; preSet(); hstBNettoRegelBedrag = value; autoUpdate(); }

	public HistorieBTWDataBean getDataBean() throws Exception
	{
		HistorieBTWDataBean bean = new HistorieBTWDataBean();
		// The bean is filled through the getters, so it receives trimmed strings, and the key
		// getters' storing rule applies here as well.
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setHstFNummer(getHstFNummer());
		bean.setHstBBTWToerekening(getHstBBTWToerekening());
		bean.setHstBBedrag(getHstBBedrag());
		bean.setHstBBTWGronslag(getHstBBTWGronslag());
		bean.setHstBBTWPercentage(getHstBBTWPercentage());
		bean.setHstBGoedBedrExclBTW(getHstBGoedBedrExclBTW());
		bean.setHstBNettoRegelBedrag(getHstBNettoRegelBedrag());
		return bean;
	}

	public HistorieBTWDataBean getHistorieBTWDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(HistorieBTWDataBean bean) throws Exception
	{
		// The key fields are copied first. Each setter makes its own change check, so bean values
		// that equal the current ones trigger nothing.
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setHstFNummer(bean.getHstFNummer());
		setHstBBTWToerekening(bean.getHstBBTWToerekening());
		setHstBBedrag(bean.getHstBBedrag());
		setHstBBTWGronslag(bean.getHstBBTWGronslag());
		setHstBBTWPercentage(bean.getHstBBTWPercentage());
		setHstBGoedBedrExclBTW(bean.getHstBGoedBedrExclBTW());
		setHstBNettoRegelBedrag(bean.getHstBNettoRegelBedrag());
	}

	public void update(HistorieBTWDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(HistorieBTWDataBean bean) throws Exception
	{
		// preSet runs once before holdUpdate is raised. finally restores the previous hold state,
		// so a set made inside an outer held update leaves the outer hold in place.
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
		// This is reached only when copy finished without throwing, and it runs whether or not any
		// setter found a change.
		autoUpdate();
	}
}
