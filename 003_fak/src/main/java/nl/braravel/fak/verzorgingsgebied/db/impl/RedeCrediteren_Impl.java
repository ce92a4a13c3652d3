/*
 * Represents one REDECREDITEREN row in memory, keyed by gebruiksgroepcode and rcCodeTekst, with
 * two text attributes. Objects come from a ResultSet through RedeCrediterenManager_Impl.newObject,
 * from a RedeCrediterenDataBean through create, or from the two key parts through findOrCreate.
 * loadData reads columns by the names PersistenceMetaDataRedeCrediteren gives. Setters compare
 * with the getter and only on a change call preSet, assign and autoUpdate, inherited from
 * AbstractBusinessObject_Impl. set copies a whole bean under holdUpdate so that autoUpdate runs
 * once afterwards.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediteren;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenDataBean;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for RedeCrediteren: one row of table REDECREDITEREN. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class RedeCrediteren_Impl extends AbstractBusinessObject_Impl implements RedeCrediteren
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Column meta data shared with RedeCrediterenManager_Impl. loadData uses it to map each
	 * attribute to its column name.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataRedeCrediteren.getInstance();
	protected String gebruiksgroepcode = "";
	protected String rcCodeTekst = "";
	protected String rcTekst1 = "";
	protected String rcTekst2 = "";

	protected RedeCrediteren_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected RedeCrediteren_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Used by RedeCrediterenManager_Impl.findOrCreate. Both key setters run with underConstruction
	 * raised, and finally lowers it even if one throws. The text attributes stay at "".
	 */
	protected RedeCrediteren_Impl(DBData _dbd, String _gebruiksgroepcode, String _rcCodeTekst) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setGebruiksgroepcode(_gebruiksgroepcode);
			setRcCodeTekst(_rcCodeTekst);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected RedeCrediteren_Impl(DBData _dbd, RedeCrediterenDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class name is required, so a subclass of RedeCrediterenDataBean is refused
		// with IllegalArgumentException. A null bean throws NullPointerException at getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate RedeCrediteren with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenDataBean instead !");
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

	public RedeCrediteren_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marked stored only after every column has been read; if loadData throws, the flag stays
		// unset.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// Fields are assigned directly, not through the setters, so loading runs no preSet or
		// autoUpdate. getString yields null for an SQL NULL column.
		gebruiksgroepcode = rs.getString(pmd.getFieldName("gebruiksgroepcode", p));
		rcCodeTekst = rs.getString(pmd.getFieldName("rcCodeTekst", p));
		rcTekst1 = rs.getString(pmd.getFieldName("rcTekst1", p));
		rcTekst2 = rs.getString(pmd.getFieldName("rcTekst2", p));
		// Reset only once all four columns are in.
		dbImage = null;
	}

	protected Object[] values()
	{
		// Key columns come first, then the text columns. keyValues lists the key fields in the
		// same order the manager uses in findByPrimaryKey and removeByPrimaryKey.
		return new Object[] {gebruiksgroepcode, rcCodeTekst, rcTekst1, rcTekst2};
	}

	protected Object[] keyValues()
	{
		return new Object[] {gebruiksgroepcode, rcCodeTekst};
	}

	/**
	 * Writes both key fields directly, without setters. v needs at least two elements, each a
	 * String or null, ordered gebruiksgroepcode then rcCodeTekst.
	 */
	protected void setKeyValues(Object[] v)
	{
		gebruiksgroepcode = (String) v[0];
		rcCodeTekst = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// A new manager on each call, bound to this object's DBData rather than the default one.
		return (AbstractManager_Impl) RedeCrediterenManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Builds a RedeCrediterenPK from the key getters, so both parts are trimmed and
		// assureStorage runs before each is read.
		RedeCrediterenPK key = new RedeCrediterenPK();
		key.setGebruiksgroepcode(getGebruiksgroepcode());
		key.setRcCodeTekst(getRcCodeTekst());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruiksgroepcode() throws Exception { assureStorage(); return trim(gebruiksgroepcode); }
	/**
	 * The comparison calls getGebruiksgroepcode, so assureStorage runs on every call, even when
	 * the value is unchanged and the method returns early.
	 */
	public void setGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruiksgroepcode())) return; preSet(); gebruiksgroepcode = value; autoUpdate(); }
	public String getRcCodeTekst() throws Exception { assureStorage(); return trim(rcCodeTekst); }
	public void setRcCodeTekst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getRcCodeTekst())) return; preSet(); rcCodeTekst = value; autoUpdate(); }
	public String getRcTekst1() throws Exception { return trim(rcTekst1); }
	/**
	 * Null becomes "" and the check is made against the trimmed getter result. With "X" stored,
	 * setRcTekst1("X") returns at once, while setRcTekst1("X ") differs and is stored with its
	 * trailing blank.
	 */
	public void setRcTekst1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getRcTekst1())) return; preSet(); rcTekst1 = value; autoUpdate(); }
	public String getRcTekst2() throws Exception { return trim(rcTekst2); }
	public void setRcTekst2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getRcTekst2())) return; preSet(); rcTekst2 = value; autoUpdate(); }

	/**
	 * Fills a new bean through the getters, so values come out trimmed and the key getters call
	 * assureStorage.
	 */
	public RedeCrediterenDataBean getDataBean() throws Exception
	{
		RedeCrediterenDataBean bean = new RedeCrediterenDataBean();
		bean.setGebruiksgroepcode(getGebruiksgroepcode());
		bean.setRcCodeTekst(getRcCodeTekst());
		bean.setRcTekst1(getRcTekst1());
		bean.setRcTekst2(getRcTekst2());
		return bean;
	}

	public RedeCrediterenDataBean getRedeCrediterenDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Sets the key attributes before the text attributes, and each setter applies its own change
	 * check.
	 */
	private void copy(RedeCrediterenDataBean bean) throws Exception
	{
		setGebruiksgroepcode(bean.getGebruiksgroepcode());
		setRcCodeTekst(bean.getRcCodeTekst());
		setRcTekst1(bean.getRcTekst1());
		setRcTekst2(bean.getRcTekst2());
	}

	public void update(RedeCrediterenDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(RedeCrediterenDataBean bean) throws Exception
	{
		// preSet runs once up front. The earlier holdUpdate value is kept so a nested call does
		// not lift an outer hold, and finally restores it even when a setter throws; in that case
		// the closing autoUpdate is skipped.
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
