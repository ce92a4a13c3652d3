/*
 * Holds one AutorisatieGebruiksgroep row whose two String attributes together form its whole key,
 * and keeps it in step with the database through the hooks of AbstractBusinessObject_Impl. An
 * object is built from a ResultSet, which marks it stored, from a data bean, or from the two key
 * values; the last two paths run the setters with underConstruction set. Every setter calls preSet
 * before writing its field and autoUpdate after. set(bean) holds updates during the copy so that
 * autoUpdate runs once at the end.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for AutorisatieGebruiksgroep: one row of table AUTORISATIEGEBRUIKSGROEP. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class AutorisatieGebruiksgroep_Impl extends AbstractBusinessObject_Impl implements AutorisatieGebruiksgroep
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * One instance is shared by all objects; loadData asks it for the column name of each
	 * attribute under the current connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataAutorisatieGebruiksgroep.getInstance();
	protected String gebruikersCode = "";
	protected String gebruiksgroepcode = "";

	protected AutorisatieGebruiksgroep_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected AutorisatieGebruiksgroep_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected AutorisatieGebruiksgroep_Impl(DBData _dbd, String _gebruikersCode, String _gebruiksgroepcode) throws Exception
	{
		dbd = _dbd;
		// The flag is cleared in finally, so a setter that throws still leaves the object out of
		// construction mode.
		underConstruction = true;
		try
		{
			setGebruikersCode(_gebruikersCode);
			setGebruiksgroepcode(_gebruiksgroepcode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected AutorisatieGebruiksgroep_Impl(DBData _dbd, AutorisatieGebruiksgroepDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The check compares exact class names, so a subclass of the data bean is rejected as
		// well. A null bean fails earlier, with a NullPointerException from getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate AutorisatieGebruiksgroep with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean instead !");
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

	public AutorisatieGebruiksgroep_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after loadData returns, so a row that fails to read never counts as
		// stored.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		gebruikersCode = rs.getString(pmd.getFieldName("gebruikersCode", p));
		gebruiksgroepcode = rs.getString(pmd.getFieldName("gebruiksgroepcode", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {gebruikersCode, gebruiksgroepcode};
	}

	protected Object[] keyValues()
	{
		// Uses the raw fields in the same order that setKeyValues reads them back: index 0 is
		// gebruikersCode and index 1 is gebruiksgroepcode. getPrimaryKey instead goes through the
		// getters, which trim and call assureStorage.
		return new Object[] {gebruikersCode, gebruiksgroepcode};
	}

	protected void setKeyValues(Object[] v)
	{
		gebruikersCode = (String) v[0];
		gebruiksgroepcode = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) AutorisatieGebruiksgroepManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		return new Object[] {getGebruikersCode(), getGebruiksgroepcode()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruikersCode() throws Exception { assureStorage(); return trim(gebruikersCode); }
	/**
	 * A null value becomes "" first. The new value is then compared with the trimmed stored value,
	 * so with "AB  " stored, a call with "AB" changes nothing, while "AB " still counts as a
	 * change and is saved untrimmed.
	 */
	public void setGebruikersCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersCode())) return; preSet(); gebruikersCode = value; autoUpdate(); }
	public String getGebruiksgroepcode() throws Exception { assureStorage(); return trim(gebruiksgroepcode); }
	public void setGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruiksgroepcode())) return; preSet(); gebruiksgroepcode = value; autoUpdate(); }

	public AutorisatieGebruiksgroepDataBean getDataBean() throws Exception
	{
		AutorisatieGebruiksgroepDataBean bean = new AutorisatieGebruiksgroepDataBean();
		bean.setGebruikersCode(getGebruikersCode());
		bean.setGebruiksgroepcode(getGebruiksgroepcode());
		return bean;
	}

	public AutorisatieGebruiksgroepDataBean getAutorisatieGebruiksgroepDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(AutorisatieGebruiksgroepDataBean bean) throws Exception
	{
		setGebruikersCode(bean.getGebruikersCode());
		setGebruiksgroepcode(bean.getGebruiksgroepcode());
	}

	public void update(AutorisatieGebruiksgroepDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(AutorisatieGebruiksgroepDataBean bean) throws Exception
	{
		// preSet runs once for the whole bean. holdUpdate is forced on during copy and restored in
		// finally to its earlier value, so an outer hold stays in force. If copy throws, the
		// closing autoUpdate is skipped.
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
