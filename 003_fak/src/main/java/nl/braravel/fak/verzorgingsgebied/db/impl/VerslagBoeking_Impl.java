/*
 * Holds one VERSLAGBOEKING row whose two fields together form the key, and translates it between
 * JDBC rows, data beans and the hooks of AbstractBusinessObject_Impl. Database rows arrive through
 * the ResultSet constructor and loadData; new objects are filled by the key or bean constructors
 * with underConstruction raised. values and keyValues return the same two elements because no
 * column lies outside the key. set copies a bean with holdUpdate raised and calls autoUpdate once.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoeking;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoekingDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for VerslagBoeking: one row of table VERSLAGBOEKING. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class VerslagBoeking_Impl extends AbstractBusinessObject_Impl implements VerslagBoeking
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataVerslagBoeking.getInstance();
	/**
	 * Both fields are key fields, so both getters run assureStorage.
	 */
	protected String bedragNietOpgemaakt = "";
	protected String gebruikersCode = "";

	protected VerslagBoeking_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected VerslagBoeking_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected VerslagBoeking_Impl(DBData _dbd, String _bedragNietOpgemaakt, String _gebruikersCode) throws Exception
	{
		dbd = _dbd;
		// Lowered in finally so an exception from either setter does not leave the flag raised.
		underConstruction = true;
		try
		{
			setBedragNietOpgemaakt(_bedragNietOpgemaakt);
			setGebruikersCode(_gebruikersCode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected VerslagBoeking_Impl(DBData _dbd, VerslagBoekingDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Exact class-name match: bean subclasses are rejected, and a null bean throws
		// NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.VerslagBoekingDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate VerslagBoeking with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.VerslagBoekingDataBean instead !");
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

	public VerslagBoeking_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Set only after both columns have been read.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// getString yields null for SQL NULL, a value the setters never store.
		bedragNietOpgemaakt = rs.getString(pmd.getFieldName("bedragNietOpgemaakt", p));
		gebruikersCode = rs.getString(pmd.getFieldName("gebruikersCode", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Identical content to keyValues, since the row has no other columns.
		return new Object[] {bedragNietOpgemaakt, gebruikersCode};
	}

	protected Object[] keyValues()
	{
		return new Object[] {bedragNietOpgemaakt, gebruikersCode};
	}

	protected void setKeyValues(Object[] v)
	{
		bedragNietOpgemaakt = (String) v[0];
		// Both elements must be Strings, otherwise ClassCastException.
		gebruikersCode = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// VerslagBoekingManager_Impl.getInstance returns a new manager on each call, bound to this
		// object's dbd.
		return (AbstractManager_Impl) VerslagBoekingManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Built from the getters, so assureStorage runs and the strings come back trimmed.
		return new Object[] {getBedragNietOpgemaakt(), getGebruikersCode()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getBedragNietOpgemaakt() throws Exception { assureStorage(); return trim(bedragNietOpgemaakt); }
	/**
	 * null becomes ""; the value is compared with the trimmed getter result, so only a real
	 * difference reaches preSet and autoUpdate.
	 */
	public void setBedragNietOpgemaakt(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBedragNietOpgemaakt())) return; preSet(); bedragNietOpgemaakt = value; autoUpdate(); }
	public String getGebruikersCode() throws Exception { assureStorage(); return trim(gebruikersCode); }
	public void setGebruikersCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruikersCode())) return; preSet(); gebruikersCode = value; autoUpdate(); }

	public VerslagBoekingDataBean getDataBean() throws Exception
	{
		VerslagBoekingDataBean bean = new VerslagBoekingDataBean();
		// Bean values are the trimmed getter results.
		bean.setBedragNietOpgemaakt(getBedragNietOpgemaakt());
		bean.setGebruikersCode(getGebruikersCode());
		return bean;
	}

	public VerslagBoekingDataBean getVerslagBoekingDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(VerslagBoekingDataBean bean) throws Exception
	{
		setBedragNietOpgemaakt(bean.getBedragNietOpgemaakt());
		setGebruikersCode(bean.getGebruikersCode());
	}

	public void update(VerslagBoekingDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(VerslagBoekingDataBean bean) throws Exception
	{
		// Runs once for the batch before any field changes.
		preSet();
		// The caller's hold is restored afterwards, so nested holds keep working.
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
		// Not reached if copy throws; finally has already restored holdUpdate.
		autoUpdate();
	}
}
