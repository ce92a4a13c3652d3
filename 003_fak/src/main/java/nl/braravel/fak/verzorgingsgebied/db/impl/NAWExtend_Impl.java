/*
 * Holds one NAWExtend row in memory and keeps it in step with the database through the base class.
 * loadData fills the fields from a ResultSet, and values and keyValues hand them back in a fixed
 * order. Each setter brackets its change with preSet and autoUpdate. Data beans move all twelve
 * attributes in and out: copy calls each setter so the same change checks apply, and set wraps
 * copy with holdUpdate. The three key attributes also form a NAWExtendPK, and manager() ties the
 * object to a NAWExtendManager_Impl on the same DBData.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for NAWExtend: one row of table NAWEXTEND. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class NAWExtend_Impl extends AbstractBusinessObject_Impl implements NAWExtend
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataNAWExtend.getInstance();
	/**
	 * Every field starts as "" or 0, and an object made by findOrCreate keeps these for each
	 * attribute it does not set.
	 */
	protected String fktConceptNummer = "";
	protected String gebruiksgroepcode = "";
	protected String nawSoortVG = "";
	protected int faktuurAdresHuisnr = 0;
	protected String faktuurAdresHuisnrToev = "";
	protected String faktuurAdresLand = "";
	protected String faktuurAdresNaam1 = "";
	protected String faktuurAdresNaam2 = "";
	protected String faktuurAdresNaam3 = "";
	protected String faktuurAdresPostkode = "";
	protected String faktuurAdresStraat = "";
	protected String faktuurAdresWoonplaats = "";

	protected NAWExtend_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected NAWExtend_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Builds an unsaved object from the key alone. underConstruction is lowered in finally, so it
	 * is reset even when a setter throws.
	 */
	protected NAWExtend_Impl(DBData _dbd, String _fktConceptNummer, String _gebruiksgroepcode, String _nawSoortVG) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setFktConceptNummer(_fktConceptNummer);
			setGebruiksgroepcode(_gebruiksgroepcode);
			setNawSoortVG(_nawSoortVG);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected NAWExtend_Impl(DBData _dbd, NAWExtendDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The class name must match exactly, so a subclass of NAWExtendDataBean is rejected too: a
		// bean of class MyBean extends NAWExtendDataBean raises IllegalArgumentException before
		// any field is copied.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate NAWExtend with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean instead !");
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

	public NAWExtend_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		// stored is raised only after loadData has read every column, because this object reflects
		// a row already fetched from the table.
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// Column names are looked up per attribute in pmd with the current ConnectionProvider
		// rather than written into this class.
		ConnectionProvider p = getConnectionProvider();
		// JDBC getString returns null for an SQL NULL, so loaded string fields may hold null even
		// though the setters never store it.
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		gebruiksgroepcode = rs.getString(pmd.getFieldName("gebruiksgroepcode", p));
		nawSoortVG = rs.getString(pmd.getFieldName("nawSoortVG", p));
		// getInt returns 0 for an SQL NULL, which cannot be told apart from a stored house number
		// of 0.
		faktuurAdresHuisnr = rs.getInt(pmd.getFieldName("faktuurAdresHuisnr", p));
		faktuurAdresHuisnrToev = rs.getString(pmd.getFieldName("faktuurAdresHuisnrToev", p));
		faktuurAdresLand = rs.getString(pmd.getFieldName("faktuurAdresLand", p));
		faktuurAdresNaam1 = rs.getString(pmd.getFieldName("faktuurAdresNaam1", p));
		faktuurAdresNaam2 = rs.getString(pmd.getFieldName("faktuurAdresNaam2", p));
		faktuurAdresNaam3 = rs.getString(pmd.getFieldName("faktuurAdresNaam3", p));
		faktuurAdresPostkode = rs.getString(pmd.getFieldName("faktuurAdresPostkode", p));
		faktuurAdresStraat = rs.getString(pmd.getFieldName("faktuurAdresStraat", p));
		faktuurAdresWoonplaats = rs.getString(pmd.getFieldName("faktuurAdresWoonplaats", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// The key fields come first, in the same order as keyValues and as the arrays the manager
		// passes to find and remove.
		return new Object[] {fktConceptNummer, gebruiksgroepcode, nawSoortVG, faktuurAdresHuisnr, faktuurAdresHuisnrToev, faktuurAdresLand, faktuurAdresNaam1, faktuurAdresNaam2, faktuurAdresNaam3, faktuurAdresPostkode, faktuurAdresStraat, faktuurAdresWoonplaats};
	}

	protected Object[] keyValues()
	{
		return new Object[] {fktConceptNummer, gebruiksgroepcode, nawSoortVG};
	}

	/**
	 * Expects at least three String elements in key order. A shorter array throws
	 * ArrayIndexOutOfBoundsException and a non-String element throws ClassCastException.
	 */
	protected void setKeyValues(Object[] v)
	{
		fktConceptNummer = (String) v[0];
		gebruiksgroepcode = (String) v[1];
		nawSoortVG = (String) v[2];
	}

	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) NAWExtendManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Built from the key getters, so the key holds trimmed values and each read goes through
	 * assureStorage.
	 */
	public Object getPrimaryKey() throws Exception
	{
		NAWExtendPK key = new NAWExtendPK();
		key.setFktConceptNummer(getFktConceptNummer());
		key.setGebruiksgroepcode(getGebruiksgroepcode());
		key.setNawSoortVG(getNawSoortVG());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	/**
	 * The null check comes first, so null and "" count as the same value. The comparison is
	 * against the trimmed current value, so setting "A12" when the field holds "A12  " returns
	 * early without preSet or autoUpdate.
	 */
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	public String getGebruiksgroepcode() throws Exception { assureStorage(); return trim(gebruiksgroepcode); }
	public void setGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruiksgroepcode())) return; preSet(); gebruiksgroepcode = value; autoUpdate(); }
	public String getNawSoortVG() throws Exception { assureStorage(); return trim(nawSoortVG); }
	public void setNawSoortVG(String value) throws Exception { if (value == null) value = ""; if (value.equals(getNawSoortVG())) return; preSet(); nawSoortVG = value; autoUpdate(); }
	public int getFaktuurAdresHuisnr() throws Exception { return faktuurAdresHuisnr; }
	public void setFaktuurAdresHuisnr(int value) throws Exception { if (value == getFaktuurAdresHuisnr()) return; preSet(); faktuurAdresHuisnr = value; autoUpdate(); }
	public String getFaktuurAdresHuisnrToev() throws Exception { return trim(faktuurAdresHuisnrToev); }
	public void setFaktuurAdresHuisnrToev(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresHuisnrToev())) return; preSet(); faktuurAdresHuisnrToev = value; autoUpdate(); }
	public String getFaktuurAdresLand() throws Exception { return trim(faktuurAdresLand); }
	public void setFaktuurAdresLand(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresLand())) return; preSet(); faktuurAdresLand = value; autoUpdate(); }
	public String getFaktuurAdresNaam1() throws Exception { return trim(faktuurAdresNaam1); }
	public void setFaktuurAdresNaam1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresNaam1())) return; preSet(); faktuurAdresNaam1 = value; autoUpdate(); }
	public String getFaktuurAdresNaam2() throws Exception { return trim(faktuurAdresNaam2); }
	public void setFaktuurAdresNaam2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresNaam2())) return; preSet(); faktuurAdresNaam2 = value; autoUpdate(); }
	public String getFaktuurAdresNaam3() throws Exception { return trim(faktuurAdresNaam3); }
	public void setFaktuurAdresNaam3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresNaam3())) return; preSet(); faktuurAdresNaam3 = value; autoUpdate(); }
	public String getFaktuurAdresPostkode() throws Exception { return trim(faktuurAdresPostkode); }
	public void setFaktuurAdresPostkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresPostkode())) return; preSet(); faktuurAdresPostkode = value; autoUpdate(); }
	public String getFaktuurAdresStraat() throws Exception { return trim(faktuurAdresStraat); }
	public void setFaktuurAdresStraat(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresStraat())) return; preSet(); faktuurAdresStraat = value; autoUpdate(); }
	public String getFaktuurAdresWoonplaats() throws Exception { return trim(faktuurAdresWoonplaats); }
	public void setFaktuurAdresWoonplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFaktuurAdresWoonplaats())) return; preSet(); faktuurAdresWoonplaats = value; autoUpdate(); }

	public NAWExtendDataBean getDataBean() throws Exception
	{
		NAWExtendDataBean bean = new NAWExtendDataBean();
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setGebruiksgroepcode(getGebruiksgroepcode());
		bean.setNawSoortVG(getNawSoortVG());
		bean.setFaktuurAdresHuisnr(getFaktuurAdresHuisnr());
		bean.setFaktuurAdresHuisnrToev(getFaktuurAdresHuisnrToev());
		bean.setFaktuurAdresLand(getFaktuurAdresLand());
		bean.setFaktuurAdresNaam1(getFaktuurAdresNaam1());
		bean.setFaktuurAdresNaam2(getFaktuurAdresNaam2());
		bean.setFaktuurAdresNaam3(getFaktuurAdresNaam3());
		bean.setFaktuurAdresPostkode(getFaktuurAdresPostkode());
		bean.setFaktuurAdresStraat(getFaktuurAdresStraat());
		bean.setFaktuurAdresWoonplaats(getFaktuurAdresWoonplaats());
		return bean;
	}

	public NAWExtendDataBean getNAWExtendDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Calls the setters key fields first. Each setter skips an unchanged value and otherwise runs
	 * its own preSet and autoUpdate.
	 */
	private void copy(NAWExtendDataBean bean) throws Exception
	{
		setFktConceptNummer(bean.getFktConceptNummer());
		setGebruiksgroepcode(bean.getGebruiksgroepcode());
		setNawSoortVG(bean.getNawSoortVG());
		setFaktuurAdresHuisnr(bean.getFaktuurAdresHuisnr());
		setFaktuurAdresHuisnrToev(bean.getFaktuurAdresHuisnrToev());
		setFaktuurAdresLand(bean.getFaktuurAdresLand());
		setFaktuurAdresNaam1(bean.getFaktuurAdresNaam1());
		setFaktuurAdresNaam2(bean.getFaktuurAdresNaam2());
		setFaktuurAdresNaam3(bean.getFaktuurAdresNaam3());
		setFaktuurAdresPostkode(bean.getFaktuurAdresPostkode());
		setFaktuurAdresStraat(bean.getFaktuurAdresStraat());
		setFaktuurAdresWoonplaats(bean.getFaktuurAdresWoonplaats());
	}

	public void update(NAWExtendDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(NAWExtendDataBean bean) throws Exception
	{
		preSet();
		// The previous holdUpdate is kept and restored rather than cleared, so a set call made
		// while the caller already holds updates does not release that hold.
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
		// Runs once after the hold is restored, so the changes from copy are handled together; if
		// copy throws, this step is skipped.
		autoUpdate();
	}
}
