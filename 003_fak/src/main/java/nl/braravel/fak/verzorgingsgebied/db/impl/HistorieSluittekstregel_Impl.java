/*
 * Holds one HISTORIESLUITTEKSTREGEL row: an F-number and an int line number form the key, and one
 * text attribute goes with them. It is filled from a ResultSet in loadData, or from a bean or key
 * values through the setters while underConstruction is raised. The setters call preSet before the
 * change and autoUpdate after it, and set(bean) groups a whole bean into one autoUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for HistorieSluittekstregel: one row of table HISTORIESLUITTEKSTREGEL. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class HistorieSluittekstregel_Impl extends AbstractBusinessObject_Impl implements HistorieSluittekstregel
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataHistorieSluittekstregel.getInstance();
	protected String hstFNummer = "";
	/**
	 * This primitive key defaults to 0 and can never be null. rs.getInt also yields 0 for an SQL
	 * NULL.
	 */
	protected int hstSSluittxtRglnr = 0;
	protected String hstSSluittxtRglTekst = "";

	protected HistorieSluittekstregel_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected HistorieSluittekstregel_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * The line number is stored as given. The F-number goes through its setter, so null becomes
	 * "".
	 */
	protected HistorieSluittekstregel_Impl(DBData _dbd, String _hstFNummer, int _hstSSluittxtRglnr) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setHstFNummer(_hstFNummer);
			setHstSSluittxtRglnr(_hstSSluittxtRglnr);
		}
		finally
		{
			// Cleared in finally so that an exception from a setter cannot leave the flag set.
			underConstruction = false;
		}
	}

	protected HistorieSluittekstregel_Impl(DBData _dbd, HistorieSluittekstregelDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Only the exact class HistorieSluittekstregelDataBean is accepted, not a subclass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate HistorieSluittekstregel with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelDataBean instead !");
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

	public HistorieSluittekstregel_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marked as stored only after loadData completes, and without calling any setter.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		hstFNummer = rs.getString(pmd.getFieldName("hstFNummer", p));
		hstSSluittxtRglnr = rs.getInt(pmd.getFieldName("hstSSluittxtRglnr", p));
		hstSSluittxtRglTekst = rs.getString(pmd.getFieldName("hstSSluittxtRglTekst", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// The int is autoboxed to Integer, and the fields are read raw, without trim.
		return new Object[] {hstFNummer, hstSSluittxtRglnr, hstSSluittxtRglTekst};
	}

	protected Object[] keyValues()
	{
		return new Object[] {hstFNummer, hstSSluittxtRglnr};
	}

	/**
	 * v[1] must be a non-null Integer: it is unboxed into the int field, so null throws
	 * NullPointerException.
	 */
	protected void setKeyValues(Object[] v)
	{
		hstFNummer = (String) v[0];
		hstSSluittxtRglnr = (Integer) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) HistorieSluittekstregelManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Returns the same {String, Integer} shape that the manager's findOrCreate casts, built
		// from the getters.
		return new Object[] {getHstFNummer(), getHstSSluittxtRglnr()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getHstFNummer() throws Exception { assureStorage(); return trim(hstFNummer); }
	public void setHstFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFNummer())) return; preSet(); hstFNummer = value; autoUpdate(); }
	public int getHstSSluittxtRglnr() throws Exception { assureStorage(); return hstSSluittxtRglnr; }
	/**
	 * There is no null step because the value is an int. An equal value returns before preSet, so
	 * setting 0 on a fresh object does nothing.
	 */
	public void setHstSSluittxtRglnr(int value) throws Exception { if (value == getHstSSluittxtRglnr()) return; preSet(); hstSSluittxtRglnr = value; autoUpdate(); }
	public String getHstSSluittxtRglTekst() throws Exception { return trim(hstSSluittxtRglTekst); }
	public void setHstSSluittxtRglTekst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstSSluittxtRglTekst())) return; preSet(); hstSSluittxtRglTekst = value; autoUpdate(); }

	public HistorieSluittekstregelDataBean getDataBean() throws Exception
	{
		HistorieSluittekstregelDataBean bean = new HistorieSluittekstregelDataBean();
		bean.setHstFNummer(getHstFNummer());
		bean.setHstSSluittxtRglnr(getHstSSluittxtRglnr());
		bean.setHstSSluittxtRglTekst(getHstSSluittxtRglTekst());
		return bean;
	}

	public HistorieSluittekstregelDataBean getHistorieSluittekstregelDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(HistorieSluittekstregelDataBean bean) throws Exception
	{
		// The key attributes are copied before the text. A null text in the bean is stored as "".
		setHstFNummer(bean.getHstFNummer());
		setHstSSluittxtRglnr(bean.getHstSSluittxtRglnr());
		setHstSSluittxtRglTekst(bean.getHstSSluittxtRglTekst());
	}

	public void update(HistorieSluittekstregelDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(HistorieSluittekstregelDataBean bean) throws Exception
	{
		// preSet runs once before the copy, whether or not any attribute differs.
		preSet();
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// The earlier hold state is restored even if copy throws. In that case autoUpdate is
			// skipped.
			holdUpdate = pre;
		}
		autoUpdate();
	}
}
