/*
 * Holds one Bloktekst row whose two String attributes are both its data and its full key, kept in
 * step with the database through the hooks of AbstractBusinessObject_Impl. An object comes from a
 * ResultSet, which marks it stored, from a BloktekstDataBean, or from the two key values. Each
 * setter returns early on an unchanged value; otherwise it calls preSet before writing and
 * autoUpdate after. set(bean) holds updates so the copy ends in one autoUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Bloktekst;
import nl.braravel.fak.verzorgingsgebied.db.BloktekstDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Bloktekst: one row of table BLOKTEKST. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Bloktekst_Impl extends AbstractBusinessObject_Impl implements Bloktekst
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataBloktekst.getInstance();
	protected String blokcode = "";
	protected String bouwsteencode = "";

	protected Bloktekst_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Bloktekst_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected Bloktekst_Impl(DBData _dbd, String _blokcode, String _bouwsteencode) throws Exception
	{
		dbd = _dbd;
		// underConstruction stays set for both setter calls and is cleared in finally, even when
		// one of them throws.
		underConstruction = true;
		try
		{
			setBlokcode(_blokcode);
			setBouwsteencode(_bouwsteencode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Bloktekst_Impl(DBData _dbd, BloktekstDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The check requires an exact class-name match, so subclasses of BloktekstDataBean are
		// rejected with IllegalArgumentException, and a null bean throws a NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.BloktekstDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Bloktekst with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.BloktekstDataBean instead !");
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

	public Bloktekst_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after both columns have loaded without error.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		blokcode = rs.getString(pmd.getFieldName("blokcode", p));
		bouwsteencode = rs.getString(pmd.getFieldName("bouwsteencode", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {blokcode, bouwsteencode};
	}

	protected Object[] keyValues()
	{
		// values and keyValues hold the same two fields, since every attribute is part of the key;
		// the order must match setKeyValues, with index 0 as blokcode and index 1 as
		// bouwsteencode.
		return new Object[] {blokcode, bouwsteencode};
	}

	protected void setKeyValues(Object[] v)
	{
		blokcode = (String) v[0];
		bouwsteencode = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) BloktekstManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Built from the getters rather than the raw fields, so both parts come back trimmed and
		// assureStorage runs first.
		return new Object[] {getBlokcode(), getBouwsteencode()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getBlokcode() throws Exception { assureStorage(); return trim(blokcode); }
	/**
	 * A null value becomes "" first. The new value is compared with the trimmed stored value, so
	 * with "X1 " stored, "X1" is treated as unchanged, while "X1  " counts as a change and is
	 * stored untrimmed.
	 */
	public void setBlokcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBlokcode())) return; preSet(); blokcode = value; autoUpdate(); }
	public String getBouwsteencode() throws Exception { assureStorage(); return trim(bouwsteencode); }
	public void setBouwsteencode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBouwsteencode())) return; preSet(); bouwsteencode = value; autoUpdate(); }

	public BloktekstDataBean getDataBean() throws Exception
	{
		BloktekstDataBean bean = new BloktekstDataBean();
		bean.setBlokcode(getBlokcode());
		bean.setBouwsteencode(getBouwsteencode());
		return bean;
	}

	public BloktekstDataBean getBloktekstDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(BloktekstDataBean bean) throws Exception
	{
		setBlokcode(bean.getBlokcode());
		setBouwsteencode(bean.getBouwsteencode());
	}

	public void update(BloktekstDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(BloktekstDataBean bean) throws Exception
	{
		// preSet runs once for the bean. holdUpdate is forced on during copy and restored to its
		// earlier value in finally; the closing autoUpdate runs only if copy completes.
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
