/*
 * Holds one ADMINISTRATIE row in memory and keeps it in step with the database through
 * AbstractBusinessObject_Impl. An object built from a ResultSet is marked stored. One built from a
 * key or a data bean is filled through the setters while underConstruction is true. Each setter
 * skips unchanged values; otherwise it calls preSet, writes the field and calls autoUpdate.
 * set(bean) holds updates around the copy so the whole bean ends in one autoUpdate.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Administratie: one row of table ADMINISTRATIE. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Administratie_Impl extends AbstractBusinessObject_Impl implements Administratie
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * One instance is shared by all objects; loadData uses it to map each attribute to its column
	 * name for the current connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataAdministratie.getInstance();
	/**
	 * Fields start at "" and 0, which a key-only object keeps for every non-key column.
	 */
	protected String admAdministratieNummer = "";
	protected String admAutomNumConcept = "";
	protected String admAutomNumDefVerw = "";
	protected String admGebrGrpOmsInBoek = "";
	protected String admHistorieVerwijderen = "";
	protected int admLaatsteFaktRunNr = 0;
	protected String admPlaatsKlantKateg = "";
	protected String admSoortAdm = "";
	protected int admStartconceptnummer = 0;

	protected Administratie_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Administratie_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	protected Administratie_Impl(DBData _dbd, String _admAdministratieNummer) throws Exception
	{
		dbd = _dbd;
		// The flag is cleared in finally, so it does not stay true if the setter throws.
		underConstruction = true;
		try
		{
			setAdmAdministratieNummer(_admAdministratieNummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Administratie_Impl(DBData _dbd, AdministratieDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Compares exact class names, so even a subclass of AdministratieDataBean is rejected with
		// IllegalArgumentException.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Administratie with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean instead !");
		underConstruction = true;
		try
		{
			// Goes through the setters, so null strings become "" and values equal to the
			// defaults, such as "" or 0, are skipped.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	public Administratie_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		admAutomNumConcept = rs.getString(pmd.getFieldName("admAutomNumConcept", p));
		admAutomNumDefVerw = rs.getString(pmd.getFieldName("admAutomNumDefVerw", p));
		admGebrGrpOmsInBoek = rs.getString(pmd.getFieldName("admGebrGrpOmsInBoek", p));
		admHistorieVerwijderen = rs.getString(pmd.getFieldName("admHistorieVerwijderen", p));
		// getInt yields 0 for SQL NULL while getString yields null, so string fields can hold null
		// after a load even though the setters never store it.
		admLaatsteFaktRunNr = rs.getInt(pmd.getFieldName("admLaatsteFaktRunNr", p));
		admPlaatsKlantKateg = rs.getString(pmd.getFieldName("admPlaatsKlantKateg", p));
		admSoortAdm = rs.getString(pmd.getFieldName("admSoortAdm", p));
		admStartconceptnummer = rs.getInt(pmd.getFieldName("admStartconceptnummer", p));
		dbImage = null;
	}

	protected Object[] values()
	{
		// Int fields are boxed to Integer; the array holds all nine attributes, key first, in the
		// same order as the fields.
		return new Object[] {admAdministratieNummer, admAutomNumConcept, admAutomNumDefVerw, admGebrGrpOmsInBoek, admHistorieVerwijderen, admLaatsteFaktRunNr, admPlaatsKlantKateg, admSoortAdm, admStartconceptnummer};
	}

	protected Object[] keyValues()
	{
		// Only admAdministratieNummer forms the key; setKeyValues reads it back from index 0.
		return new Object[] {admAdministratieNummer};
	}

	protected void setKeyValues(Object[] v)
	{
		admAdministratieNummer = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		// Asks for a new manager on this object's DBData each time, since the manager's
		// getInstance does not cache.
		return (AbstractManager_Impl) AdministratieManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		return getAdmAdministratieNummer();
	}

	// Reading a key attribute of a new object stores it first.
	public String getAdmAdministratieNummer() throws Exception { assureStorage(); return trim(admAdministratieNummer); }
	/**
	 * The check reads the key through its getter, so this setter may store a new object before
	 * preSet. It compares against the trimmed value: setting "12" when the row holds "12 " is a
	 * no-op, while setting "12 " over "12" writes it.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	public String getAdmAutomNumConcept() throws Exception { return trim(admAutomNumConcept); }
	/**
	 * Follows the key setter's pattern without assureStorage: null becomes "", and equality with
	 * the trimmed stored value ends the call before preSet and autoUpdate.
	 */
	public void setAdmAutomNumConcept(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAutomNumConcept())) return; preSet(); admAutomNumConcept = value; autoUpdate(); }
	public String getAdmAutomNumDefVerw() throws Exception { return trim(admAutomNumDefVerw); }
	public void setAdmAutomNumDefVerw(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAutomNumDefVerw())) return; preSet(); admAutomNumDefVerw = value; autoUpdate(); }
	public String getAdmGebrGrpOmsInBoek() throws Exception { return trim(admGebrGrpOmsInBoek); }
	public void setAdmGebrGrpOmsInBoek(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmGebrGrpOmsInBoek())) return; preSet(); admGebrGrpOmsInBoek = value; autoUpdate(); }
	public String getAdmHistorieVerwijderen() throws Exception { return trim(admHistorieVerwijderen); }
	public void setAdmHistorieVerwijderen(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmHistorieVerwijderen())) return; preSet(); admHistorieVerwijderen = value; autoUpdate(); }
	public int getAdmLaatsteFaktRunNr() throws Exception { return admLaatsteFaktRunNr; }
	public void setAdmLaatsteFaktRunNr(int value) throws Exception { if (value == getAdmLaatsteFaktRunNr()) return; preSet(); admLaatsteFaktRunNr = value; autoUpdate(); }
	public String getAdmPlaatsKlantKateg() throws Exception { return trim(admPlaatsKlantKateg); }
	public void setAdmPlaatsKlantKateg(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmPlaatsKlantKateg())) return; preSet(); admPlaatsKlantKateg = value; autoUpdate(); }
	public String getAdmSoortAdm() throws Exception { return trim(admSoortAdm); }
	public void setAdmSoortAdm(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmSoortAdm())) return; preSet(); admSoortAdm = value; autoUpdate(); }
	public int getAdmStartconceptnummer() throws Exception { return admStartconceptnummer; }
	public void setAdmStartconceptnummer(int value) throws Exception { if (value == getAdmStartconceptnummer()) return; preSet(); admStartconceptnummer = value; autoUpdate(); }

	public AdministratieDataBean getDataBean() throws Exception
	{
		// Filled through the getters, so the bean receives trimmed strings, and reading the key
		// may store a new object first.
		AdministratieDataBean bean = new AdministratieDataBean();
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setAdmAutomNumConcept(getAdmAutomNumConcept());
		bean.setAdmAutomNumDefVerw(getAdmAutomNumDefVerw());
		bean.setAdmGebrGrpOmsInBoek(getAdmGebrGrpOmsInBoek());
		bean.setAdmHistorieVerwijderen(getAdmHistorieVerwijderen());
		bean.setAdmLaatsteFaktRunNr(getAdmLaatsteFaktRunNr());
		bean.setAdmPlaatsKlantKateg(getAdmPlaatsKlantKateg());
		bean.setAdmSoortAdm(getAdmSoortAdm());
		bean.setAdmStartconceptnummer(getAdmStartconceptnummer());
		return bean;
	}

	public AdministratieDataBean getAdministratieDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(AdministratieDataBean bean) throws Exception
	{
		// Each setter here may save on its own unless updates are held, which is why set wraps
		// this copy in holdUpdate.
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setAdmAutomNumConcept(bean.getAdmAutomNumConcept());
		setAdmAutomNumDefVerw(bean.getAdmAutomNumDefVerw());
		setAdmGebrGrpOmsInBoek(bean.getAdmGebrGrpOmsInBoek());
		setAdmHistorieVerwijderen(bean.getAdmHistorieVerwijderen());
		setAdmLaatsteFaktRunNr(bean.getAdmLaatsteFaktRunNr());
		setAdmPlaatsKlantKateg(bean.getAdmPlaatsKlantKateg());
		setAdmSoortAdm(bean.getAdmSoortAdm());
		setAdmStartconceptnummer(bean.getAdmStartconceptnummer());
	}

	/**
	 * Delegates to set, so a whole-bean update also ends in a single autoUpdate.
	 */
	public void update(AdministratieDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(AdministratieDataBean bean) throws Exception
	{
		// preSet runs once for the whole bean. The earlier holdUpdate value is kept so that the
		// finally block restores it, also when a setter throws.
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
		// Runs only if copy succeeded. After the restore, one autoUpdate covers every changed
		// attribute, so three changed fields lead to one autoUpdate rather than one per setter.
		autoUpdate();
	}
}
