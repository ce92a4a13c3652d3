/*
 * Keeps one FISBTW row in memory and writes changes back through the inherited preSet, autoUpdate
 * and save steps. An object is built from a DBData alone, from the four key parts, from a data
 * bean or from a result-set row; of these constructors, only the result-set one sets stored. Every
 * setter compares the new value with its getter, and only on a change does it call preSet, assign
 * the field and call autoUpdate. set(bean) runs all the setters under one held update. values,
 * keyValues and setKeyValues hand the fields to the persistence code as arrays, and manager
 * supplies the matching FISBTWManager_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.FISBTW;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for FISBTW: one row of table FISBTW. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class FISBTW_Impl extends AbstractBusinessObject_Impl implements FISBTW
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataFISBTW.getInstance();
	protected int fISBedrijf = 0;
	protected int fISVestiging = 0;
	protected int fISBoekjaar = 0;
	protected String toerekening = "";
	protected String berekeningswijze = "";
	protected String btw = "";
	/**
	 * Starts at BigDecimal.ZERO but can become null, because loadData reads it with getBigDecimal,
	 * which gives null for SQL NULL, and the setter has no null mapping.
	 */
	protected BigDecimal fISPercentageRekenen = BigDecimal.ZERO;
	protected String rekeningBTW = "";
	protected String verrekeningswijze = "";

	protected FISBTW_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected FISBTW_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected FISBTW_Impl(DBData _dbd, int _fISBedrijf, int _fISVestiging, int _fISBoekjaar, String _toerekening) throws Exception
	{
		dbd = _dbd;
		// The key setters run with underConstruction raised, since each one reads its key getter
		// and calls preSet and autoUpdate. The finally block lowers the flag even if a setter
		// throws. A key part equal to the initial value, such as 0 for _fISBedrijf, makes that
		// setter return at once and leaves the field untouched.
		underConstruction = true;
		try
		{
			setFISBedrijf(_fISBedrijf);
			setFISVestiging(_fISVestiging);
			setFISBoekjaar(_fISBoekjaar);
			setToerekening(_toerekening);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected FISBTW_Impl(DBData _dbd, FISBTWDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Only the exact FISBTWDataBean class passes this check. A subclass reports a different
		// getName() and gets an IllegalArgumentException before any field is set.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.FISBTWDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate FISBTW with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.FISBTWDataBean instead !");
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

	public FISBTW_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marks the object as an existing row; of the constructors here, only this one sets
		// stored.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// Each column is found by the name pmd gives for the current ConnectionProvider. getInt
		// yields 0 for SQL NULL, while getString can yield null; these assignments bypass the
		// setters, so their null mapping never applies.
		fISBedrijf = rs.getInt(pmd.getFieldName("fISBedrijf", p));
		fISVestiging = rs.getInt(pmd.getFieldName("fISVestiging", p));
		fISBoekjaar = rs.getInt(pmd.getFieldName("fISBoekjaar", p));
		toerekening = rs.getString(pmd.getFieldName("toerekening", p));
		berekeningswijze = rs.getString(pmd.getFieldName("berekeningswijze", p));
		btw = rs.getString(pmd.getFieldName("btw", p));
		fISPercentageRekenen = rs.getBigDecimal(pmd.getFieldName("fISPercentageRekenen", p));
		rekeningBTW = rs.getString(pmd.getFieldName("rekeningBTW", p));
		verrekeningswijze = rs.getString(pmd.getFieldName("verrekeningswijze", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {fISBedrijf, fISVestiging, fISBoekjaar, toerekening, berekeningswijze, btw, fISPercentageRekenen, rekeningBTW, verrekeningswijze};
	}

	protected Object[] keyValues()
	{
		return new Object[] {fISBedrijf, fISVestiging, fISBoekjaar, toerekening};
	}

	protected void setKeyValues(Object[] v)
	{
		// Mirrors keyValues: slots 0 to 2 must hold an Integer and slot 3 a String, or a
		// ClassCastException follows. A null in slots 0 to 2 throws NullPointerException when
		// unboxed.
		fISBedrijf = (Integer) v[0];
		fISVestiging = (Integer) v[1];
		fISBoekjaar = (Integer) v[2];
		toerekening = (String) v[3];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) FISBTWManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Returns a new FISBTWPK on each call, filled through the key getters, so it carries their
		// storage step and a trimmed toerekening.
		FISBTWPK key = new FISBTWPK();
		key.setFISBedrijf(getFISBedrijf());
		key.setFISVestiging(getFISVestiging());
		key.setFISBoekjaar(getFISBoekjaar());
		key.setToerekening(getToerekening());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public int getFISBedrijf() throws Exception { assureStorage(); return fISBedrijf; }
	/**
	 * The check reads the key getter, so the storage step runs before the comparison, even when
	 * the value turns out to be unchanged.
	 */
	public void setFISBedrijf(int value) throws Exception { if (value == getFISBedrijf()) return; preSet(); fISBedrijf = value; autoUpdate(); }
	public int getFISVestiging() throws Exception { assureStorage(); return fISVestiging; }
	public void setFISVestiging(int value) throws Exception { if (value == getFISVestiging()) return; preSet(); fISVestiging = value; autoUpdate(); }
	public int getFISBoekjaar() throws Exception { assureStorage(); return fISBoekjaar; }
	public void setFISBoekjaar(int value) throws Exception { if (value == getFISBoekjaar()) return; preSet(); fISBoekjaar = value; autoUpdate(); }
	public String getToerekening() throws Exception { assureStorage(); return trim(toerekening); }
	/**
	 * The comparison is made against the trimmed getter, not the raw field. A value that differs
	 * from the field only by what trim removes therefore counts as unchanged and triggers no
	 * preSet or autoUpdate.
	 */
	public void setToerekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getToerekening())) return; preSet(); toerekening = value; autoUpdate(); }
	/**
	 * Non-key getters skip the storage step and only trim.
	 */
	public String getBerekeningswijze() throws Exception { return trim(berekeningswijze); }
	public void setBerekeningswijze(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBerekeningswijze())) return; preSet(); berekeningswijze = value; autoUpdate(); }
	public String getBtw() throws Exception { return trim(btw); }
	public void setBtw(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBtw())) return; preSet(); btw = value; autoUpdate(); }
	public BigDecimal getFISPercentageRekenen() throws Exception { return fISPercentageRekenen; }
	/**
	 * Objects.equals on BigDecimal also compares scale. With 21.0 held, setting 21.00 counts as a
	 * change and goes through preSet and autoUpdate, while setting null over a held null returns
	 * at once.
	 */
	public void setFISPercentageRekenen(BigDecimal value) throws Exception { if (Objects.equals(value, getFISPercentageRekenen())) return; preSet(); fISPercentageRekenen = value; autoUpdate(); }
	public String getRekeningBTW() throws Exception { return trim(rekeningBTW); }
	public void setRekeningBTW(String value) throws Exception { if (value == null) value = ""; if (value.equals(getRekeningBTW())) return; preSet(); rekeningBTW = value; autoUpdate(); }
	public String getVerrekeningswijze() throws Exception { return trim(verrekeningswijze); }
	public void setVerrekeningswijze(String value) throws Exception { if (value == null) value = ""; if (value.equals(getVerrekeningswijze())) return; preSet(); verrekeningswijze = value; autoUpdate(); }

	public FISBTWDataBean getDataBean() throws Exception
	{
		FISBTWDataBean bean = new FISBTWDataBean();
		bean.setFISBedrijf(getFISBedrijf());
		bean.setFISVestiging(getFISVestiging());
		bean.setFISBoekjaar(getFISBoekjaar());
		bean.setToerekening(getToerekening());
		bean.setBerekeningswijze(getBerekeningswijze());
		bean.setBtw(getBtw());
		bean.setFISPercentageRekenen(getFISPercentageRekenen());
		bean.setRekeningBTW(getRekeningBTW());
		bean.setVerrekeningswijze(getVerrekeningswijze());
		return bean;
	}

	public FISBTWDataBean getFISBTWDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(FISBTWDataBean bean) throws Exception
	{
		setFISBedrijf(bean.getFISBedrijf());
		setFISVestiging(bean.getFISVestiging());
		setFISBoekjaar(bean.getFISBoekjaar());
		setToerekening(bean.getToerekening());
		setBerekeningswijze(bean.getBerekeningswijze());
		setBtw(bean.getBtw());
		setFISPercentageRekenen(bean.getFISPercentageRekenen());
		setRekeningBTW(bean.getRekeningBTW());
		setVerrekeningswijze(bean.getVerrekeningswijze());
	}

	public void update(FISBTWDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(FISBTWDataBean bean) throws Exception
	{
		// preSet runs once before the copy. The earlier holdUpdate is restored in finally, so a
		// call made inside an outer hold keeps that hold. autoUpdate runs once after the copy, but
		// not if copy throws.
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
