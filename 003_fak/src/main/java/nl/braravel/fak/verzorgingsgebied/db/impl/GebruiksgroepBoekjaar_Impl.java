/*
 * Holds one GebruiksgroepBoekjaar row in memory: two String key fields and five more String
 * attributes. An object is filled from a ResultSet, from a data bean, or from the two key values
 * alone. Setters turn null into "", skip values equal to what the getter returns, and otherwise
 * wrap the change in the inherited preSet and autoUpdate. set and update apply a whole bean with
 * holdUpdate forced on, then call autoUpdate once; values, keyValues and setKeyValues hand the raw
 * fields to the inherited persistence code.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for GebruiksgroepBoekjaar: one row of table GEBRUIKSGROEPBOEKJAAR. Getters trim strings (but
 * gbrGRekening, whose positions hold settings), setters store null as "" and save at once unless updates are held.
 */
public class GebruiksgroepBoekjaar_Impl extends AbstractBusinessObject_Impl implements GebruiksgroepBoekjaar
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * One metadata instance for all objects of this class; loadData resolves each column name
	 * through it for the current connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataGebruiksgroepBoekjaar.getInstance();
	/**
	 * Every field starts as ""; the setters turn null into "", so only loadData can put null here,
	 * because JDBC getString returns null for a SQL NULL.
	 */
	protected String gebruiksgroepcode = "";
	protected String gbrGBoekjaar = "";
	protected String fktRAfwAdministratie = "";
	protected String gbrGCreditBlancoAcc = "";
	protected String gbrGDagboek = "";
	protected String gbrGFormuliercode = "";
	protected String gbrGRekening = "";

	protected GebruiksgroepBoekjaar_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected GebruiksgroepBoekjaar_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected GebruiksgroepBoekjaar_Impl(DBData _dbd, String _gebruiksgroepcode, String _gbrGBoekjaar) throws Exception
	{
		dbd = _dbd;
		// finally resets the flag even when either setter throws, so it is on only while the key
		// is being set.
		underConstruction = true;
		try
		{
			setGebruiksgroepcode(_gebruiksgroepcode);
			setGbrGBoekjaar(_gbrGBoekjaar);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected GebruiksgroepBoekjaar_Impl(DBData _dbd, GebruiksgroepBoekjaarDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class name is compared, so a subclass of the data bean is rejected as well; a
		// null bean fails earlier, with a NullPointerException at getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate GebruiksgroepBoekjaar with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean instead !");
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

	public GebruiksgroepBoekjaar_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// stored is set only after loadData returns, so a failed column read throws before the
		// flag changes.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		gebruiksgroepcode = rs.getString(pmd.getFieldName("gebruiksgroepcode", p));
		gbrGBoekjaar = rs.getString(pmd.getFieldName("gbrGBoekjaar", p));
		fktRAfwAdministratie = rs.getString(pmd.getFieldName("fktRAfwAdministratie", p));
		gbrGCreditBlancoAcc = rs.getString(pmd.getFieldName("gbrGCreditBlancoAcc", p));
		gbrGDagboek = rs.getString(pmd.getFieldName("gbrGDagboek", p));
		gbrGFormuliercode = rs.getString(pmd.getFieldName("gbrGFormuliercode", p));
		gbrGRekening = rs.getString(pmd.getFieldName("gbrGRekening", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// The order is code, boekjaar, then the other five columns; every element is a String or
		// null.
		return new Object[] {gebruiksgroepcode, gbrGBoekjaar, fktRAfwAdministratie, gbrGCreditBlancoAcc, gbrGDagboek, gbrGFormuliercode, gbrGRekening};
	}

	protected Object[] keyValues()
	{
		return new Object[] {gebruiksgroepcode, gbrGBoekjaar};
	}

	/**
	 * Inverse of keyValues: v[0] goes to the code and v[1] to the boekjaar, so both arrays must
	 * keep that order; a non-String element fails the cast.
	 */
	protected void setKeyValues(Object[] v)
	{
		gebruiksgroepcode = (String) v[0];
		gbrGBoekjaar = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// Builds a new manager on each call, bound to this object's DBData.
		return (AbstractManager_Impl) GebruiksgroepBoekjaarManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Built from the getters, so both parts are what trim returns, unlike keyValues, which
		// returns the raw fields.
		return new Object[] {getGebruiksgroepcode(), getGbrGBoekjaar()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruiksgroepcode() throws Exception { assureStorage(); return trim(gebruiksgroepcode); }
	/**
	 * The early return compares with the getter's trimmed result, not the raw field; if trim turns
	 * a stored "AB  " into "AB", setting "AB" is skipped without preSet or autoUpdate.
	 */
	public void setGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruiksgroepcode())) return; preSet(); gebruiksgroepcode = value; autoUpdate(); }
	public String getGbrGBoekjaar() throws Exception { assureStorage(); return trim(gbrGBoekjaar); }
	public void setGbrGBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGBoekjaar())) return; preSet(); gbrGBoekjaar = value; autoUpdate(); }
	public String getFktRAfwAdministratie() throws Exception { return trim(fktRAfwAdministratie); }
	public void setFktRAfwAdministratie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRAfwAdministratie())) return; preSet(); fktRAfwAdministratie = value; autoUpdate(); }
	public String getGbrGCreditBlancoAcc() throws Exception { return trim(gbrGCreditBlancoAcc); }
	public void setGbrGCreditBlancoAcc(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGCreditBlancoAcc())) return; preSet(); gbrGCreditBlancoAcc = value; autoUpdate(); }
	public String getGbrGDagboek() throws Exception { return trim(gbrGDagboek); }
	public void setGbrGDagboek(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGDagboek())) return; preSet(); gbrGDagboek = value; autoUpdate(); }
	public String getGbrGFormuliercode() throws Exception { return trim(gbrGFormuliercode); }
	public void setGbrGFormuliercode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGFormuliercode())) return; preSet(); gbrGFormuliercode = value; autoUpdate(); }
	public String getGbrGRekening() throws Exception { return gbrGRekening; }
	/**
	 * Unlike the other setters, the comparison uses the untrimmed value, so "AB" over a stored "AB
	 * " counts as a change.
	 */
	public void setGbrGRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGRekening())) return; preSet(); gbrGRekening = value; autoUpdate(); }

	/**
	 * Values pass through the getters, so the bean gets trimmed strings for every attribute except
	 * gbrGRekening.
	 */
	public GebruiksgroepBoekjaarDataBean getDataBean() throws Exception
	{
		GebruiksgroepBoekjaarDataBean bean = new GebruiksgroepBoekjaarDataBean();
		bean.setGebruiksgroepcode(getGebruiksgroepcode());
		bean.setGbrGBoekjaar(getGbrGBoekjaar());
		bean.setFktRAfwAdministratie(getFktRAfwAdministratie());
		bean.setGbrGCreditBlancoAcc(getGbrGCreditBlancoAcc());
		bean.setGbrGDagboek(getGbrGDagboek());
		bean.setGbrGFormuliercode(getGbrGFormuliercode());
		bean.setGbrGRekening(getGbrGRekening());
		return bean;
	}

	public GebruiksgroepBoekjaarDataBean getGebruiksgroepBoekjaarDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Used by the bean constructor while underConstruction is set and by set while holdUpdate is
	 * set. The seven setters run in column order, key first.
	 */
	private void copy(GebruiksgroepBoekjaarDataBean bean) throws Exception
	{
		setGebruiksgroepcode(bean.getGebruiksgroepcode());
		setGbrGBoekjaar(bean.getGbrGBoekjaar());
		setFktRAfwAdministratie(bean.getFktRAfwAdministratie());
		setGbrGCreditBlancoAcc(bean.getGbrGCreditBlancoAcc());
		setGbrGDagboek(bean.getGbrGDagboek());
		setGbrGFormuliercode(bean.getGbrGFormuliercode());
		setGbrGRekening(bean.getGbrGRekening());
	}

	/**
	 * Delegates to set, so a bean update gets the same single autoUpdate.
	 */
	public void update(GebruiksgroepBoekjaarDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(GebruiksgroepBoekjaarDataBean bean) throws Exception
	{
		preSet();
		// The old flag is kept so that a caller that already holds updates gets it back as true,
		// whether copy returns or throws.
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
		// Reached only when copy succeeds; if copy throws, holdUpdate is restored but no
		// autoUpdate follows.
		autoUpdate();
	}
}
