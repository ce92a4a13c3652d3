/*
 * One FAK400VERSIEAANMELD row held in memory. The ResultSet constructor fills the row and marks it
 * stored, while the key and bean constructors fill it through the setters with underConstruction
 * set. Setters turn null into an empty string, skip unchanged values and wrap each change in
 * preSet and autoUpdate. set copies a whole bean while holdUpdate is set and then calls autoUpdate
 * once. values, keyValues and setKeyValues give the base class the columns in metadata order, key
 * first.
 */
package nl.braravel.fak.qgpl.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.qgpl.db.FAK400Versieaanmeld;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for FAK400Versieaanmeld: one row of table FAK400VERSIEAANMELD. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class FAK400Versieaanmeld_Impl extends AbstractBusinessObject_Impl implements FAK400Versieaanmeld
{
	private static final String APPLICATION = "qgpl";
	/**
	 * Shared column metadata. loadData asks it for each attribute's column name under the current
	 * connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataFAK400Versieaanmeld.getInstance();
	protected String gebruikersCode = "";
	protected String versieIndicatie = "";

	protected FAK400Versieaanmeld_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected FAK400Versieaanmeld_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected FAK400Versieaanmeld_Impl(DBData _dbd, String _gebruikersCode) throws Exception
	{
		dbd = _dbd;
		// The flag is reset in finally, so a setter that throws does not leave the object with
		// underConstruction still true.
		underConstruction = true;
		try
		{
			setGebruikersCode(_gebruikersCode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected FAK400Versieaanmeld_Impl(DBData _dbd, FAK400VersieaanmeldDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The class name must match exactly, so a subclass of the data bean is rejected as well.
		if (!bean.getClass().getName().equals("nl.braravel.fak.qgpl.db.FAK400VersieaanmeldDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate FAK400Versieaanmeld with " + bean.getClass().getName() + "!! Use nl.braravel.fak.qgpl.db.FAK400VersieaanmeldDataBean instead !");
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

	public FAK400Versieaanmeld_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// The row came from a query, so it is marked as already in the database.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		gebruikersCode = rs.getString(pmd.getFieldName("gebruikersCode", p));
		versieIndicatie = rs.getString(pmd.getFieldName("versieIndicatie", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {gebruikersCode, versieIndicatie};
	}

	protected Object[] keyValues()
	{
		return new Object[] {gebruikersCode};
	}

	protected void setKeyValues(Object[] v)
	{
		gebruikersCode = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) FAK400VersieaanmeldManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		return getGebruikersCode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruikersCode() throws Exception { assureStorage(); return trim(gebruikersCode); }
	/**
	 * The new value is compared untrimmed with the trimmed current one. Example: with "ABC"
	 * stored, passing "ABC " is not equal, so preSet, the assignment and autoUpdate all run.
	 */
	public void setGebruikersCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersCode())) return; preSet(); gebruikersCode = value; autoUpdate(); }
	public String getVersieIndicatie() throws Exception { return trim(versieIndicatie); }
	public void setVersieIndicatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getVersieIndicatie())) return; preSet(); versieIndicatie = value; autoUpdate(); }

	public FAK400VersieaanmeldDataBean getDataBean() throws Exception
	{
		// The bean is filled through the getters, so its values come back trimmed.
		FAK400VersieaanmeldDataBean bean = new FAK400VersieaanmeldDataBean();
		bean.setGebruikersCode(getGebruikersCode());
		bean.setVersieIndicatie(getVersieIndicatie());
		return bean;
	}

	public FAK400VersieaanmeldDataBean getFAK400VersieaanmeldDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(FAK400VersieaanmeldDataBean bean) throws Exception
	{
		// The key is set first, then the other attribute; both pass through their setters'
		// null-to-empty handling.
		setGebruikersCode(bean.getGebruikersCode());
		setVersieIndicatie(bean.getVersieIndicatie());
	}

	public void update(FAK400VersieaanmeldDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(FAK400VersieaanmeldDataBean bean) throws Exception
	{
		preSet();
		// The caller's holdUpdate is saved and restored in finally rather than cleared, so an
		// outer hold survives and a throwing copy cannot leave the flag set.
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
		// Runs after the hold is lifted, once for both attributes.
		autoUpdate();
	}
}
