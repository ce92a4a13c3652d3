/*
 * Keeps one TEKSTBLOK row, a single text line identified by a five-part key, in fields and
 * translates it between JDBC rows, data beans and the hooks of AbstractBusinessObject_Impl.
 * Database rows come in through the ResultSet constructor and loadData; new rows are built by the
 * key or bean constructors with underConstruction raised while the setters run. The base class
 * sees the row through values, keyValues and setKeyValues, whose element order must agree with
 * each other and with the key array TekstblokManager_Impl casts in findOrCreate. set copies a
 * whole bean with holdUpdate raised and then calls autoUpdate once.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Tekstblok: one row of table TEKSTBLOK. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Tekstblok_Impl extends AbstractBusinessObject_Impl implements Tekstblok
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Shared column metadata; loadData asks it for each field's column name under the current
	 * connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataTekstblok.getInstance();
	protected String gebruiksgroepcode = "";
	protected String fktDebiteurnummer = "";
	protected String fktConceptNummer = "";
	protected String tekstblokkode = "";
	/**
	 * regelnummer is the only int and part of the key; tekstRegel is the only attribute outside
	 * the key.
	 */
	protected int regelnummer = 0;
	protected String tekstRegel = "";

	protected Tekstblok_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Tekstblok_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected Tekstblok_Impl(DBData _dbd, String _gebruiksgroepcode, String _fktDebiteurnummer, String _fktConceptNummer, String _tekstblokkode, int _regelnummer) throws Exception
	{
		dbd = _dbd;
		// Raised while the five key setters run and lowered in finally even if one throws;
		// tekstRegel keeps its initial "".
		underConstruction = true;
		try
		{
			setGebruiksgroepcode(_gebruiksgroepcode);
			setFktDebiteurnummer(_fktDebiteurnummer);
			setFktConceptNummer(_fktConceptNummer);
			setTekstblokkode(_tekstblokkode);
			setRegelnummer(_regelnummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Tekstblok_Impl(DBData _dbd, TekstblokDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class name must match, so bean subclasses are rejected; a null bean throws
		// NullPointerException here.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Tekstblok with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean instead !");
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

	public Tekstblok_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Set only after loadData has read every column without error.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// getString yields null for SQL NULL, so these fields can hold null, which the setters
		// never store; getInt yields 0.
		gebruiksgroepcode = rs.getString(pmd.getFieldName("gebruiksgroepcode", p));
		fktDebiteurnummer = rs.getString(pmd.getFieldName("fktDebiteurnummer", p));
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		tekstblokkode = rs.getString(pmd.getFieldName("tekstblokkode", p));
		regelnummer = rs.getInt(pmd.getFieldName("regelnummer", p));
		tekstRegel = rs.getString(pmd.getFieldName("tekstRegel", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Same elements as keyValues with tekstRegel appended last; regelnummer is autoboxed to
		// Integer.
		return new Object[] {gebruiksgroepcode, fktDebiteurnummer, fktConceptNummer, tekstblokkode, regelnummer, tekstRegel};
	}

	protected Object[] keyValues()
	{
		return new Object[] {gebruiksgroepcode, fktDebiteurnummer, fktConceptNummer, tekstblokkode, regelnummer};
	}

	protected void setKeyValues(Object[] v)
	{
		gebruiksgroepcode = (String) v[0];
		fktDebiteurnummer = (String) v[1];
		fktConceptNummer = (String) v[2];
		tekstblokkode = (String) v[3];
		// Element 4 must be a non-null Integer: null throws NullPointerException on unboxing,
		// another type ClassCastException.
		regelnummer = (Integer) v[4];
	}

	protected AbstractManager_Impl manager()
	{
		// TekstblokManager_Impl.getInstance builds a new manager on every call, so no manager
		// state carries over between calls.
		return (AbstractManager_Impl) TekstblokManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Each of the five getters runs assureStorage, so asking a new object for its key goes
		// through that step; strings come back trimmed.
		return new Object[] {getGebruiksgroepcode(), getFktDebiteurnummer(), getFktConceptNummer(), getTekstblokkode(), getRegelnummer()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruiksgroepcode() throws Exception { assureStorage(); return trim(gebruiksgroepcode); }
	/**
	 * null becomes ""; the value is compared with the trimmed, assureStorage-checked getter
	 * result, and only a difference reaches preSet and autoUpdate.
	 */
	public void setGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruiksgroepcode())) return; preSet(); gebruiksgroepcode = value; autoUpdate(); }
	public String getFktDebiteurnummer() throws Exception { assureStorage(); return trim(fktDebiteurnummer); }
	public void setFktDebiteurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktDebiteurnummer())) return; preSet(); fktDebiteurnummer = value; autoUpdate(); }
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	public String getTekstblokkode() throws Exception { assureStorage(); return trim(tekstblokkode); }
	public void setTekstblokkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getTekstblokkode())) return; preSet(); tekstblokkode = value; autoUpdate(); }
	public int getRegelnummer() throws Exception { assureStorage(); return regelnummer; }
	/**
	 * Primitive comparison: setting 3 when regelnummer is already 3 returns before preSet.
	 */
	public void setRegelnummer(int value) throws Exception { if (value == getRegelnummer()) return; preSet(); regelnummer = value; autoUpdate(); }
	/**
	 * The only getter and setter pair without assureStorage, since tekstRegel is not part of the
	 * key.
	 */
	public String getTekstRegel() throws Exception { return trim(tekstRegel); }
	public void setTekstRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getTekstRegel())) return; preSet(); tekstRegel = value; autoUpdate(); }

	public TekstblokDataBean getDataBean() throws Exception
	{
		// Values come through the getters, so the bean holds trimmed strings.
		TekstblokDataBean bean = new TekstblokDataBean();
		bean.setGebruiksgroepcode(getGebruiksgroepcode());
		bean.setFktDebiteurnummer(getFktDebiteurnummer());
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setTekstblokkode(getTekstblokkode());
		bean.setRegelnummer(getRegelnummer());
		bean.setTekstRegel(getTekstRegel());
		return bean;
	}

	public TekstblokDataBean getTekstblokDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(TekstblokDataBean bean) throws Exception
	{
		// Key fields are set first and tekstRegel last; each setter may call autoUpdate unless
		// holdUpdate is raised, as in set.
		setGebruiksgroepcode(bean.getGebruiksgroepcode());
		setFktDebiteurnummer(bean.getFktDebiteurnummer());
		setFktConceptNummer(bean.getFktConceptNummer());
		setTekstblokkode(bean.getTekstblokkode());
		setRegelnummer(bean.getRegelnummer());
		setTekstRegel(bean.getTekstRegel());
	}

	public void update(TekstblokDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(TekstblokDataBean bean) throws Exception
	{
		// Runs once before the batch; copy's setters call preSet again only for changed fields.
		preSet();
		// Saved and restored so an outer hold survives a nested set.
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
		// Skipped when copy throws; holdUpdate is still restored by finally.
		autoUpdate();
	}
}
