/*
 * Holds one BTWGegevens row: two String key attributes, six long amounts, two more strings and a
 * BigDecimal percentage, kept in step with the database through the hooks of
 * AbstractBusinessObject_Impl. An object is built from a ResultSet, a data bean or the two key
 * values; the last two paths run the setters with underConstruction set. Each setter returns early
 * on an unchanged value; otherwise it calls preSet, writes the field and calls autoUpdate.
 * set(bean) holds updates during the copy so autoUpdate runs once, and getDataBean and copy move
 * all eleven attributes in the same order.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevensDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for BTWGegevens: one row of table BTWGEGEVENS. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class BTWGegevens_Impl extends AbstractBusinessObject_Impl implements BTWGegevens
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataBTWGegevens.getInstance();
	protected String fktConceptNummer = "";
	protected String bTWToerekening = "";
	/**
	 * Amounts are whole long values with 0 as the default for a new object; only the percentage
	 * uses BigDecimal.
	 */
	protected long bTWBedragFaktKorting = 0;
	protected long bTWBedragKredBeperk = 0;
	protected long bTWBedragRelKorting = 0;
	protected long bTWBTWBedrag = 0;
	protected long bTWGoedBedragExclBTW = 0;
	protected String bTWGrondslag = "";
	protected long bTWNettoRegelBedrag = 0;
	/**
	 * Unlike the string fields, this one is never mapped from null: both loadData and
	 * setBTWPercentage can leave it null.
	 */
	protected BigDecimal bTWPercentage = BigDecimal.ZERO;
	protected String fktRSoortRegel = "";

	protected BTWGegevens_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected BTWGegevens_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Only the two key attributes are set here; all other fields keep their declared defaults.
	 */
	protected BTWGegevens_Impl(DBData _dbd, String _fktConceptNummer, String _bTWToerekening) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setFktConceptNummer(_fktConceptNummer);
			setBTWToerekening(_bTWToerekening);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected BTWGegevens_Impl(DBData _dbd, BTWGegevensDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The check requires an exact class-name match, so a subclass of BTWGegevensDataBean is
		// rejected with IllegalArgumentException, and a null bean throws a NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.BTWGegevensDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate BTWGegevens with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.BTWGegevensDataBean instead !");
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

	public BTWGegevens_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// The object is marked stored only after every column has been read without error.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		bTWToerekening = rs.getString(pmd.getFieldName("bTWToerekening", p));
		// JDBC getLong returns 0 for an SQL NULL, so a NULL amount loads as 0 and cannot be told
		// apart from a real 0.
		bTWBedragFaktKorting = rs.getLong(pmd.getFieldName("bTWBedragFaktKorting", p));
		bTWBedragKredBeperk = rs.getLong(pmd.getFieldName("bTWBedragKredBeperk", p));
		bTWBedragRelKorting = rs.getLong(pmd.getFieldName("bTWBedragRelKorting", p));
		bTWBTWBedrag = rs.getLong(pmd.getFieldName("bTWBTWBedrag", p));
		bTWGoedBedragExclBTW = rs.getLong(pmd.getFieldName("bTWGoedBedragExclBTW", p));
		bTWGrondslag = rs.getString(pmd.getFieldName("bTWGrondslag", p));
		bTWNettoRegelBedrag = rs.getLong(pmd.getFieldName("bTWNettoRegelBedrag", p));
		// JDBC getBigDecimal returns null for an SQL NULL, so bTWPercentage can be null after a
		// load.
		bTWPercentage = rs.getBigDecimal(pmd.getFieldName("bTWPercentage", p));
		fktRSoortRegel = rs.getString(pmd.getFieldName("fktRSoortRegel", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Holds all eleven attributes, with the longs autoboxed to Long. The two key fields come
		// first, in the same order as keyValues.
		return new Object[] {fktConceptNummer, bTWToerekening, bTWBedragFaktKorting, bTWBedragKredBeperk, bTWBedragRelKorting, bTWBTWBedrag, bTWGoedBedragExclBTW, bTWGrondslag, bTWNettoRegelBedrag, bTWPercentage, fktRSoortRegel};
	}

	protected Object[] keyValues()
	{
		return new Object[] {fktConceptNummer, bTWToerekening};
	}

	protected void setKeyValues(Object[] v)
	{
		// The index order must match keyValues: index 0 is fktConceptNummer and index 1 is
		// bTWToerekening.
		fktConceptNummer = (String) v[0];
		bTWToerekening = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) BTWGegevensManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Built from the getters, so the key parts come back trimmed and assureStorage runs;
		// keyValues uses the raw fields instead.
		return new Object[] {getFktConceptNummer(), getBTWToerekening()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	/**
	 * A null value becomes "" first. The new value is compared with the trimmed stored value, so
	 * with "K1 " stored, "K1" is treated as unchanged and returns before preSet.
	 */
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	public String getBTWToerekening() throws Exception { assureStorage(); return trim(bTWToerekening); }
	public void setBTWToerekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBTWToerekening())) return; preSet(); bTWToerekening = value; autoUpdate(); }
	public long getBTWBedragFaktKorting() throws Exception { return bTWBedragFaktKorting; }
	/**
	 * Longs are compared with ==, so setting the current amount again, for example 1250 over 1250,
	 * returns before preSet and causes no update.
	 */
	public void setBTWBedragFaktKorting(long value) throws Exception { if (value == getBTWBedragFaktKorting()) return; preSet(); bTWBedragFaktKorting = value; autoUpdate(); }
	public long getBTWBedragKredBeperk() throws Exception { return bTWBedragKredBeperk; }
	public void setBTWBedragKredBeperk(long value) throws Exception { if (value == getBTWBedragKredBeperk()) return; preSet(); bTWBedragKredBeperk = value; autoUpdate(); }
	public long getBTWBedragRelKorting() throws Exception { return bTWBedragRelKorting; }
	public void setBTWBedragRelKorting(long value) throws Exception { if (value == getBTWBedragRelKorting()) return; preSet(); bTWBedragRelKorting = value; autoUpdate(); }
	public long getBTWBTWBedrag() throws Exception { return bTWBTWBedrag; }
	public void setBTWBTWBedrag(long value) throws Exception { if (value == getBTWBTWBedrag()) return; preSet(); bTWBTWBedrag = value; autoUpdate(); }
	public long getBTWGoedBedragExclBTW() throws Exception { return bTWGoedBedragExclBTW; }
	public void setBTWGoedBedragExclBTW(long value) throws Exception { if (value == getBTWGoedBedragExclBTW()) return; preSet(); bTWGoedBedragExclBTW = value; autoUpdate(); }
	/**
	 * Only the two key getters call assureStorage; the non-key getters only read or trim their
	 * field.
	 */
	public String getBTWGrondslag() throws Exception { return trim(bTWGrondslag); }
	public void setBTWGrondslag(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBTWGrondslag())) return; preSet(); bTWGrondslag = value; autoUpdate(); }
	public long getBTWNettoRegelBedrag() throws Exception { return bTWNettoRegelBedrag; }
	public void setBTWNettoRegelBedrag(long value) throws Exception { if (value == getBTWNettoRegelBedrag()) return; preSet(); bTWNettoRegelBedrag = value; autoUpdate(); }
	public BigDecimal getBTWPercentage() throws Exception { return bTWPercentage; }
	/**
	 * Objects.equals relies on BigDecimal.equals, which also compares scale. Setting 21.00 over a
	 * stored 21.0 therefore counts as a change and goes through preSet and autoUpdate, while null
	 * over null returns early.
	 */
	public void setBTWPercentage(BigDecimal value) throws Exception { if (Objects.equals(value, getBTWPercentage())) return; preSet(); bTWPercentage = value; autoUpdate(); }
	public String getFktRSoortRegel() throws Exception { return trim(fktRSoortRegel); }
	public void setFktRSoortRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRSoortRegel())) return; preSet(); fktRSoortRegel = value; autoUpdate(); }

	public BTWGegevensDataBean getDataBean() throws Exception
	{
		BTWGegevensDataBean bean = new BTWGegevensDataBean();
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setBTWToerekening(getBTWToerekening());
		bean.setBTWBedragFaktKorting(getBTWBedragFaktKorting());
		bean.setBTWBedragKredBeperk(getBTWBedragKredBeperk());
		bean.setBTWBedragRelKorting(getBTWBedragRelKorting());
		bean.setBTWBTWBedrag(getBTWBTWBedrag());
		bean.setBTWGoedBedragExclBTW(getBTWGoedBedragExclBTW());
		bean.setBTWGrondslag(getBTWGrondslag());
		bean.setBTWNettoRegelBedrag(getBTWNettoRegelBedrag());
		// The percentage is passed on as is, so a null loaded from the database reaches the bean
		// as null.
		bean.setBTWPercentage(getBTWPercentage());
		bean.setFktRSoortRegel(getFktRSoortRegel());
		return bean;
	}

	public BTWGegevensDataBean getBTWGegevensDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(BTWGegevensDataBean bean) throws Exception
	{
		// Key attributes are copied first. Each setter still skips values equal to the current
		// ones, so only attributes that differ go through preSet and autoUpdate.
		setFktConceptNummer(bean.getFktConceptNummer());
		setBTWToerekening(bean.getBTWToerekening());
		setBTWBedragFaktKorting(bean.getBTWBedragFaktKorting());
		setBTWBedragKredBeperk(bean.getBTWBedragKredBeperk());
		setBTWBedragRelKorting(bean.getBTWBedragRelKorting());
		setBTWBTWBedrag(bean.getBTWBTWBedrag());
		setBTWGoedBedragExclBTW(bean.getBTWGoedBedragExclBTW());
		setBTWGrondslag(bean.getBTWGrondslag());
		setBTWNettoRegelBedrag(bean.getBTWNettoRegelBedrag());
		setBTWPercentage(bean.getBTWPercentage());
		setFktRSoortRegel(bean.getFktRSoortRegel());
	}

	public void update(BTWGegevensDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(BTWGegevensDataBean bean) throws Exception
	{
		// preSet runs once for the whole bean, and holdUpdate stays on while the eleven setters
		// run. The earlier hold state is restored in finally, and the single closing autoUpdate is
		// skipped if copy throws.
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
