/*
 * Maps one GEBRUIKER row, with gebruikersCode as the key and gebrAutCode, gebrSecurityKontrole and
 * gebruikersNaam as plain attributes. values holds all four fields in order, while keyValues holds
 * only the code. Objects come from the ResultSet constructor, which marks them stored after
 * loadData, or from the key and bean constructors, which call the setters with underConstruction
 * raised. Only the key getter calls assureStorage; the other getters just trim. Setters skip
 * unchanged values, then call preSet, assign and call autoUpdate, and set copies a whole bean
 * under holdUpdate.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Gebruiker: one row of table GEBRUIKER. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Gebruiker_Impl extends AbstractBusinessObject_Impl implements Gebruiker
{
	private static final String APPLICATION = "algemeen";
	/**
	 * Shared metadata that gives each attribute's column name for the current connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataGebruiker.getInstance();
	protected String gebruikersCode = "";
	protected String gebrAutCode = "";
	protected String gebrSecurityKontrole = "";
	protected String gebruikersNaam = "";

	protected Gebruiker_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Gebruiker_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected Gebruiker_Impl(DBData _dbd, String _gebruikersCode) throws Exception
	{
		dbd = _dbd;
		// Lowered again in finally, so a failing setter does not leave the flag raised.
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

	protected Gebruiker_Impl(DBData _dbd, GebruikerDataBean bean) throws Exception
	{
		dbd = _dbd;
		// An exact class-name check: a subclass of GebruikerDataBean fails here with
		// IllegalArgumentException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.algemeen.db.GebruikerDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Gebruiker with " + bean.getClass().getName() + "!! Use nl.braravel.fak.algemeen.db.GebruikerDataBean instead !");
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

	public Gebruiker_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// Column names come from pmd per connection provider, so the same code reads whatever name
		// that provider maps the attribute to.
		gebruikersCode = rs.getString(pmd.getFieldName("gebruikersCode", p));
		gebrAutCode = rs.getString(pmd.getFieldName("gebrAutCode", p));
		gebrSecurityKontrole = rs.getString(pmd.getFieldName("gebrSecurityKontrole", p));
		gebruikersNaam = rs.getString(pmd.getFieldName("gebruikersNaam", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		return new Object[] {gebruikersCode, gebrAutCode, gebrSecurityKontrole, gebruikersNaam};
	}

	protected Object[] keyValues()
	{
		return new Object[] {gebruikersCode};
	}

	protected void setKeyValues(Object[] v)
	{
		// Index 0 is the only key value, matching keyValues.
		gebruikersCode = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		// A fresh manager on this object's own DBData each call.
		return (AbstractManager_Impl) GebruikerManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Returns the trimmed String, not an array, although the manager's find takes a
		// one-element array.
		return getGebruikersCode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruikersCode() throws Exception { assureStorage(); return trim(gebruikersCode); }
	/**
	 * Compared with the trimmed value: with "AB  " stored, setting "AB" returns at once and keeps
	 * the padding; null becomes "" first and is then compared the same way.
	 */
	public void setGebruikersCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersCode())) return; preSet(); gebruikersCode = value; autoUpdate(); }
	public String getGebrAutCode() throws Exception { return trim(gebrAutCode); }
	/**
	 * Unlike the key, these attributes are checked and assigned without a call to assureStorage in
	 * their getter.
	 */
	public void setGebrAutCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrAutCode())) return; preSet(); gebrAutCode = value; autoUpdate(); }
	public String getGebrSecurityKontrole() throws Exception { return trim(gebrSecurityKontrole); }
	public void setGebrSecurityKontrole(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrSecurityKontrole())) return; preSet(); gebrSecurityKontrole = value; autoUpdate(); }
	public String getGebruikersNaam() throws Exception { return trim(gebruikersNaam); }
	public void setGebruikersNaam(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersNaam())) return; preSet(); gebruikersNaam = value; autoUpdate(); }

	public GebruikerDataBean getDataBean() throws Exception
	{
		GebruikerDataBean bean = new GebruikerDataBean();
		bean.setGebruikersCode(getGebruikersCode());
		bean.setGebrAutCode(getGebrAutCode());
		bean.setGebrSecurityKontrole(getGebrSecurityKontrole());
		bean.setGebruikersNaam(getGebruikersNaam());
		return bean;
	}

	public GebruikerDataBean getGebruikerDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(GebruikerDataBean bean) throws Exception
	{
		setGebruikersCode(bean.getGebruikersCode());
		setGebrAutCode(bean.getGebrAutCode());
		setGebrSecurityKontrole(bean.getGebrSecurityKontrole());
		setGebruikersNaam(bean.getGebruikersNaam());
	}

	public void update(GebruikerDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(GebruikerDataBean bean) throws Exception
	{
		// preSet runs once before any setter; the saved holdUpdate is restored in finally so that
		// an outer hold survives, and autoUpdate is called once after the copy.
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
