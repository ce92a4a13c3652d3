/*
 * Holds one OMSCHRIJVINGBOEKING row in memory as six String attributes, with
 * volgnummerOmschrijving as the key. An object comes from a result row and is then marked stored,
 * or it is built from a key alone or from a data bean; the last two fill attributes through the
 * setters while underConstruction is true. A setter skips an unchanged value and otherwise calls
 * preSet, writes the field and calls autoUpdate. set holds updates so that a whole bean ends in
 * one autoUpdate, and values, keyValues and setKeyValues expose the fields to the inherited
 * persistence code.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.algemeen.db.OmschrijvingBoeking;
import nl.braravel.fak.algemeen.db.OmschrijvingBoekingDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for OmschrijvingBoeking: one row of table OMSCHRIJVINGBOEKING. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class OmschrijvingBoeking_Impl extends AbstractBusinessObject_Impl implements OmschrijvingBoeking
{
	private static final String APPLICATION = "algemeen";
	private static final PersistenceMetaData pmd = PersistenceMetaDataOmschrijvingBoeking.getInstance();
	/**
	 * Fields start as empty strings, but loadData may replace them with null, because
	 * ResultSet.getString returns null for an SQL NULL column.
	 */
	protected String volgnummerOmschrijving = "";
	protected String omschrijving = "";
	protected String omschrijvingBTW = "";
	protected String omschrijvingDebiteur = "";
	protected String omschrijvingKorting = "";
	protected String omschrijvingRegel = "";

	protected OmschrijvingBoeking_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected OmschrijvingBoeking_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected OmschrijvingBoeking_Impl(DBData _dbd, String _volgnummerOmschrijving) throws Exception
	{
		dbd = _dbd;
		// The flag is raised only around the setter call, and the finally block clears it even
		// when the setter throws.
		underConstruction = true;
		try
		{
			setVolgnummerOmschrijving(_volgnummerOmschrijving);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected OmschrijvingBoeking_Impl(DBData _dbd, OmschrijvingBoekingDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The check compares the exact runtime class name, so a subclass of
		// OmschrijvingBoekingDataBean is rejected as well; a null bean fails earlier with a
		// NullPointerException on getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.algemeen.db.OmschrijvingBoekingDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate OmschrijvingBoeking with " + bean.getClass().getName() + "!! Use nl.braravel.fak.algemeen.db.OmschrijvingBoekingDataBean instead !");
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

	public OmschrijvingBoeking_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		// stored is set only after loadData returns, so a row that fails to load never yields an
		// object marked stored.
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// Each column name is looked up through the meta data for the current connection provider
		// instead of being hard-coded; the Java attribute name is the lookup key.
		ConnectionProvider p = getConnectionProvider();
		volgnummerOmschrijving = rs.getString(pmd.getFieldName("volgnummerOmschrijving", p));
		omschrijving = rs.getString(pmd.getFieldName("omschrijving", p));
		omschrijvingBTW = rs.getString(pmd.getFieldName("omschrijvingBTW", p));
		omschrijvingDebiteur = rs.getString(pmd.getFieldName("omschrijvingDebiteur", p));
		omschrijvingKorting = rs.getString(pmd.getFieldName("omschrijvingKorting", p));
		omschrijvingRegel = rs.getString(pmd.getFieldName("omschrijvingRegel", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// The order matches the columns declared in PersistenceMetaDataOmschrijvingBoeking: the
		// key first, then the five description fields.
		return new Object[] {volgnummerOmschrijving, omschrijving, omschrijvingBTW, omschrijvingDebiteur, omschrijvingKorting, omschrijvingRegel};
	}

	protected Object[] keyValues()
	{
		return new Object[] {volgnummerOmschrijving};
	}

	protected void setKeyValues(Object[] v)
	{
		// Only the first element is read and cast to String, so an empty array throws
		// ArrayIndexOutOfBoundsException and a non-String element throws ClassCastException.
		volgnummerOmschrijving = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		// Each call creates a fresh manager bound to this object's dbd, so the object always goes
		// back to the database data it was built with.
		return (AbstractManager_Impl) OmschrijvingBoekingManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Goes through the getter, so asking for the primary key also runs assureStorage.
		return getVolgnummerOmschrijving();
	}

	// Reading a key attribute of a new object stores it first.
	public String getVolgnummerOmschrijving() throws Exception { assureStorage(); return trim(volgnummerOmschrijving); }
	/**
	 * A null value is stored as an empty string. The comparison uses the getter, so the new value
	 * is compared with trim's result and this setter also runs assureStorage; an equal value
	 * returns before preSet and autoUpdate.
	 */
	public void setVolgnummerOmschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getVolgnummerOmschrijving())) return; preSet(); volgnummerOmschrijving = value; autoUpdate(); }
	public String getOmschrijving() throws Exception { return trim(omschrijving); }
	/**
	 * Same pattern as the key setter but without assureStorage: an unchanged value returns early,
	 * and any other value goes through preSet, the field write and autoUpdate.
	 */
	public void setOmschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getOmschrijving())) return; preSet(); omschrijving = value; autoUpdate(); }
	public String getOmschrijvingBTW() throws Exception { return trim(omschrijvingBTW); }
	public void setOmschrijvingBTW(String value) throws Exception { if (value == null) value = ""; if (value.equals(getOmschrijvingBTW())) return; preSet(); omschrijvingBTW = value; autoUpdate(); }
	public String getOmschrijvingDebiteur() throws Exception { return trim(omschrijvingDebiteur); }
	public void setOmschrijvingDebiteur(String value) throws Exception { if (value == null) value = ""; if (value.equals(getOmschrijvingDebiteur())) return; preSet(); omschrijvingDebiteur = value; autoUpdate(); }
	public String getOmschrijvingKorting() throws Exception { return trim(omschrijvingKorting); }
	public void setOmschrijvingKorting(String value) throws Exception { if (value == null) value = ""; if (value.equals(getOmschrijvingKorting())) return; preSet(); omschrijvingKorting = value; autoUpdate(); }
	public String getOmschrijvingRegel() throws Exception { return trim(omschrijvingRegel); }
	public void setOmschrijvingRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getOmschrijvingRegel())) return; preSet(); omschrijvingRegel = value; autoUpdate(); }

	public OmschrijvingBoekingDataBean getDataBean() throws Exception
	{
		// Every value is read through its getter, so the bean receives what trim returns, and
		// building it runs assureStorage through the key getter.
		OmschrijvingBoekingDataBean bean = new OmschrijvingBoekingDataBean();
		bean.setVolgnummerOmschrijving(getVolgnummerOmschrijving());
		bean.setOmschrijving(getOmschrijving());
		bean.setOmschrijvingBTW(getOmschrijvingBTW());
		bean.setOmschrijvingDebiteur(getOmschrijvingDebiteur());
		bean.setOmschrijvingKorting(getOmschrijvingKorting());
		bean.setOmschrijvingRegel(getOmschrijvingRegel());
		return bean;
	}

	public OmschrijvingBoekingDataBean getOmschrijvingBoekingDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(OmschrijvingBoekingDataBean bean) throws Exception
	{
		// The key is copied first. Each setter can call autoUpdate on its own unless the caller
		// holds updates, as set does.
		setVolgnummerOmschrijving(bean.getVolgnummerOmschrijving());
		setOmschrijving(bean.getOmschrijving());
		setOmschrijvingBTW(bean.getOmschrijvingBTW());
		setOmschrijvingDebiteur(bean.getOmschrijvingDebiteur());
		setOmschrijvingKorting(bean.getOmschrijvingKorting());
		setOmschrijvingRegel(bean.getOmschrijvingRegel());
	}

	public void update(OmschrijvingBoekingDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(OmschrijvingBoekingDataBean bean) throws Exception
	{
		// preSet runs once before the batch. The previous holdUpdate is kept and restored in
		// finally, so an outer hold stays in force and a failing copy does not leave updates held.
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
		// Runs only when copy returned normally; an exception from copy skips it after holdUpdate
		// has been restored.
		autoUpdate();
	}
}
