/*
 * Holds one Blok row, with the key blokcode and the text blokOmschrijving, kept in step with the
 * database through the hooks of AbstractBusinessObject_Impl. An object is filled from a ResultSet,
 * a BlokDataBean or a key alone. Each setter returns early on an unchanged value; otherwise it
 * calls preSet before writing the field and autoUpdate after. set(bean) holds updates so the whole
 * copy ends in a single autoUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Blok;
import nl.braravel.fak.verzorgingsgebied.db.BlokDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Blok: one row of table BLOK. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Blok_Impl extends AbstractBusinessObject_Impl implements Blok
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataBlok.getInstance();
	protected String blokcode = "";
	protected String blokOmschrijving = "";

	protected Blok_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Blok_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected Blok_Impl(DBData _dbd, String _blokcode) throws Exception
	{
		dbd = _dbd;
		// underConstruction covers the setter call and is cleared in finally, even if the setter
		// throws.
		underConstruction = true;
		try
		{
			setBlokcode(_blokcode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Blok_Impl(DBData _dbd, BlokDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The check requires an exact class-name match, so a subclass of BlokDataBean is rejected
		// with IllegalArgumentException, and a null bean fails with a NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.BlokDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Blok with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.BlokDataBean instead !");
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

	public Blok_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after loadData has read both columns.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		blokcode = rs.getString(pmd.getFieldName("blokcode", p));
		blokOmschrijving = rs.getString(pmd.getFieldName("blokOmschrijving", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {blokcode, blokOmschrijving};
	}

	protected Object[] keyValues()
	{
		// Only blokcode forms the key. blokOmschrijving appears in values but not here, and
		// setKeyValues reads index 0 back into blokcode.
		return new Object[] {blokcode};
	}

	protected void setKeyValues(Object[] v)
	{
		blokcode = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) BlokManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Unlike the two-part keys of the other row types, this key is returned as a plain trimmed
		// String, not an array.
		return getBlokcode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getBlokcode() throws Exception { assureStorage(); return trim(blokcode); }
	/**
	 * A null value becomes "" first. The comparison is against the trimmed stored code, so with
	 * "B7  " stored, "B7" returns early and triggers neither preSet nor autoUpdate.
	 */
	public void setBlokcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBlokcode())) return; preSet(); blokcode = value; autoUpdate(); }
	/**
	 * Only the key getter calls assureStorage; reading the description just trims the field.
	 */
	public String getBlokOmschrijving() throws Exception { return trim(blokOmschrijving); }
	public void setBlokOmschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBlokOmschrijving())) return; preSet(); blokOmschrijving = value; autoUpdate(); }

	public BlokDataBean getDataBean() throws Exception
	{
		BlokDataBean bean = new BlokDataBean();
		bean.setBlokcode(getBlokcode());
		bean.setBlokOmschrijving(getBlokOmschrijving());
		return bean;
	}

	public BlokDataBean getBlokDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(BlokDataBean bean) throws Exception
	{
		setBlokcode(bean.getBlokcode());
		setBlokOmschrijving(bean.getBlokOmschrijving());
	}

	public void update(BlokDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(BlokDataBean bean) throws Exception
	{
		// preSet runs once. holdUpdate is forced on during copy and restored to its earlier value
		// in finally, so autoUpdate runs only once, after both attributes are set; if copy throws,
		// that final autoUpdate is skipped.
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
