/*
 * Holds one KLANTCATEGORIE row whose only column, katVerzamelenJN, is also its key. It is filled
 * from a ResultSet by loadData, or through the setter while underConstruction is raised. A change
 * runs preSet and autoUpdate, and set(bean) holds updates around copy so that a single autoUpdate
 * follows.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorie;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorieDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for KlantCategorie: one row of table KLANTCATEGORIE. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class KlantCategorie_Impl extends AbstractBusinessObject_Impl implements KlantCategorie
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataKlantCategorie.getInstance();
	protected String katVerzamelenJN = "";

	protected KlantCategorie_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected KlantCategorie_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * A null argument is stored as "" because it goes through the setter.
	 */
	protected KlantCategorie_Impl(DBData _dbd, String _katVerzamelenJN) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setKatVerzamelenJN(_katVerzamelenJN);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected KlantCategorie_Impl(DBData _dbd, KlantCategorieDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class-name check rejects subclasses. A null bean throws NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.KlantCategorieDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate KlantCategorie with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.KlantCategorieDataBean instead !");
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

	public KlantCategorie_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set after loadData and without any setter, so no preSet or autoUpdate runs.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// The column name comes from pmd for the current connection provider. An SQL NULL stays
		// null here.
		katVerzamelenJN = rs.getString(pmd.getFieldName("katVerzamelenJN", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Identical to keyValues because the one attribute is the key.
		return new Object[] {katVerzamelenJN};
	}

	protected Object[] keyValues()
	{
		return new Object[] {katVerzamelenJN};
	}

	protected void setKeyValues(Object[] v)
	{
		katVerzamelenJN = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) KlantCategorieManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Returns the bare String rather than an array, unlike the multi-key siblings.
		return getKatVerzamelenJN();
	}

	// Reading a key attribute of a new object stores it first.
	public String getKatVerzamelenJN() throws Exception { assureStorage(); return trim(katVerzamelenJN); }
	/**
	 * The new value is compared with the getter's result. Null becomes "", and a match returns
	 * before preSet.
	 */
	public void setKatVerzamelenJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getKatVerzamelenJN())) return; preSet(); katVerzamelenJN = value; autoUpdate(); }

	public KlantCategorieDataBean getDataBean() throws Exception
	{
		KlantCategorieDataBean bean = new KlantCategorieDataBean();
		bean.setKatVerzamelenJN(getKatVerzamelenJN());
		return bean;
	}

	public KlantCategorieDataBean getKlantCategorieDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(KlantCategorieDataBean bean) throws Exception
	{
		setKatVerzamelenJN(bean.getKatVerzamelenJN());
	}

	public void update(KlantCategorieDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(KlantCategorieDataBean bean) throws Exception
	{
		// preSet runs once before the hold is taken, even when the bean matches.
		preSet();
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// Restored in finally. If copy throws, autoUpdate below is not reached.
			holdUpdate = pre;
		}
		autoUpdate();
	}
}
