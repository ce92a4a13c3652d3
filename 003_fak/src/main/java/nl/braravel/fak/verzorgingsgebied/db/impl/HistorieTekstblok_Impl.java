/*
 * Represents one HISTORIETEKSTBLOK row with a four-part key: administration number, F-number, text
 * block code and an int line number, plus one text line. loadData fills the fields straight from a
 * ResultSet, while the bean and key constructors go through the setters with underConstruction
 * raised. Each setter checks for an unchanged value before calling preSet and autoUpdate, and
 * set(bean) holds updates so that a whole bean is written with one autoUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblok;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for HistorieTekstblok: one row of table HISTORIETEKSTBLOK. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class HistorieTekstblok_Impl extends AbstractBusinessObject_Impl implements HistorieTekstblok
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataHistorieTekstblok.getInstance();
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstTTekstblokkode = "";
	/**
	 * An int key defaulting to 0. rs.getInt returns 0 for an SQL NULL, so an empty line number
	 * reads as 0.
	 */
	protected int hstTRegelnummer = 0;
	protected String hstTTekstRegel = "";

	protected HistorieTekstblok_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected HistorieTekstblok_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * The three string keys go through their setters, so null arguments become "". The int key is
	 * set last.
	 */
	protected HistorieTekstblok_Impl(DBData _dbd, String _admAdministratieNummer, String _hstFNummer, String _hstTTekstblokkode, int _hstTRegelnummer) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setAdmAdministratieNummer(_admAdministratieNummer);
			setHstFNummer(_hstFNummer);
			setHstTTekstblokkode(_hstTTekstblokkode);
			setHstTRegelnummer(_hstTRegelnummer);
		}
		finally
		{
			// The finally block clears the flag whether or not a setter threw.
			underConstruction = false;
		}
	}

	protected HistorieTekstblok_Impl(DBData _dbd, HistorieTekstblokDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact-name check rejects subclasses of HistorieTekstblokDataBean. A null bean fails
		// with NullPointerException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate HistorieTekstblok with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokDataBean instead !");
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

	public HistorieTekstblok_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after all five columns are read.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// Column names depend on the current connection provider through pmd. Direct assignment
		// skips the setters, so an SQL NULL string stays null.
		ConnectionProvider p = getConnectionProvider();
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		hstFNummer = rs.getString(pmd.getFieldName("hstFNummer", p));
		hstTTekstblokkode = rs.getString(pmd.getFieldName("hstTTekstblokkode", p));
		hstTRegelnummer = rs.getInt(pmd.getFieldName("hstTRegelnummer", p));
		hstTTekstRegel = rs.getString(pmd.getFieldName("hstTTekstRegel", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Raw fields in declaration order, keys first. The int line number is autoboxed.
		return new Object[] {admAdministratieNummer, hstFNummer, hstTTekstblokkode, hstTRegelnummer, hstTTekstRegel};
	}

	protected Object[] keyValues()
	{
		// The indexes 0 to 3 here must match setKeyValues and the manager's findOrCreate casts.
		return new Object[] {admAdministratieNummer, hstFNummer, hstTTekstblokkode, hstTRegelnummer};
	}

	protected void setKeyValues(Object[] v)
	{
		admAdministratieNummer = (String) v[0];
		hstFNummer = (String) v[1];
		hstTTekstblokkode = (String) v[2];
		// Unboxing needs a non-null Integer. A String here throws ClassCastException.
		hstTRegelnummer = (Integer) v[3];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) HistorieTekstblokManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Built from the getters, so the string parts carry trim's result rather than the raw
		// fields.
		return new Object[] {getAdmAdministratieNummer(), getHstFNummer(), getHstTTekstblokkode(), getHstTRegelnummer()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getAdmAdministratieNummer() throws Exception { assureStorage(); return trim(admAdministratieNummer); }
	/**
	 * The new value is compared with the getter, not the raw field. Passing null where the getter
	 * gives "" returns before preSet.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	public String getHstFNummer() throws Exception { assureStorage(); return trim(hstFNummer); }
	public void setHstFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFNummer())) return; preSet(); hstFNummer = value; autoUpdate(); }
	public String getHstTTekstblokkode() throws Exception { assureStorage(); return trim(hstTTekstblokkode); }
	public void setHstTTekstblokkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstTTekstblokkode())) return; preSet(); hstTTekstblokkode = value; autoUpdate(); }
	public int getHstTRegelnummer() throws Exception { assureStorage(); return hstTRegelnummer; }
	/**
	 * There is no null handling because the value is an int. An equal int returns at once.
	 */
	public void setHstTRegelnummer(int value) throws Exception { if (value == getHstTRegelnummer()) return; preSet(); hstTRegelnummer = value; autoUpdate(); }
	/**
	 * The text line is not a key, so its getter skips assureStorage.
	 */
	public String getHstTTekstRegel() throws Exception { return trim(hstTTekstRegel); }
	public void setHstTTekstRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstTTekstRegel())) return; preSet(); hstTTekstRegel = value; autoUpdate(); }

	public HistorieTekstblokDataBean getDataBean() throws Exception
	{
		// The bean is filled from the getters, so it holds the current values and does not track
		// later changes to this object.
		HistorieTekstblokDataBean bean = new HistorieTekstblokDataBean();
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setHstFNummer(getHstFNummer());
		bean.setHstTTekstblokkode(getHstTTekstblokkode());
		bean.setHstTRegelnummer(getHstTRegelnummer());
		bean.setHstTTekstRegel(getHstTTekstRegel());
		return bean;
	}

	public HistorieTekstblokDataBean getHistorieTekstblokDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(HistorieTekstblokDataBean bean) throws Exception
	{
		// The keys come before the text. Each setter skips a value that already matches.
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setHstFNummer(bean.getHstFNummer());
		setHstTTekstblokkode(bean.getHstTTekstblokkode());
		setHstTRegelnummer(bean.getHstTRegelnummer());
		setHstTTekstRegel(bean.getHstTTekstRegel());
	}

	public void update(HistorieTekstblokDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(HistorieTekstblokDataBean bean) throws Exception
	{
		// preSet runs once here even if nothing in the bean differs.
		preSet();
		// The old hold state is saved so that an outer hold is not lifted by this call.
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
		// One autoUpdate covers all attributes. It is not reached if copy throws.
		autoUpdate();
	}
}
