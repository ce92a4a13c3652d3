/*
 * Holds one Gebruiksgroep row in memory, keyed by a single String code, with a mix of String and
 * int attributes. An object is filled from a ResultSet via loadData, from a data bean via copy, or
 * from the key alone. The setters turn null Strings into "", skip values equal to the current
 * getter result, and otherwise wrap the change in the inherited preSet and autoUpdate. set and
 * update apply a whole bean with holdUpdate forced on and one autoUpdate afterwards, while values,
 * keyValues and setKeyValues expose the raw fields to the inherited persistence code.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Gebruiksgroep: one row of table GEBRUIKSGROEP. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Gebruiksgroep_Impl extends AbstractBusinessObject_Impl implements Gebruiksgroep
{
	/**
	 * Key under which the no-argument constructor looks up its default DBData.
	 */
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Shared by all instances; loadData resolves each column name through it for the current
	 * connection provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataGebruiksgroep.getInstance();
	/**
	 * String fields start as "" and int fields as 0, so an object built from the key alone is
	 * saved with these values in every other column.
	 */
	protected String gebruiksgroepcode = "";
	protected String admAdministratieNummer = "";
	/**
	 * The int attributes default to 0 and have no null form, so their setters need no null
	 * handling.
	 */
	protected int gbrGrpConceptTM = 0;
	protected int gbrGrpConceptVan = 0;
	protected int gbrGrpIndexBriefpap = 0;
	protected int gbrGrpIndexFactTemp = 0;
	protected int gbrGrpIndexMailtemp = 0;
	protected String gbrGrpIndiv1InGebr = "";
	protected String gbrGrpIndiv2InGebr = "";
	protected String gbrGrpIndiv3InGebr = "";
	protected String gbrGrpIndiv4InGebr = "";
	protected String gbrGrpIndiv5InGebr = "";
	protected int gbrGrpLaatstUitgConc = 0;
	protected String gbrGrpOmschrijving = "";
	protected String gbrGrpRouteCode = "";
	protected int gebrGrpAantInvSessie = 0;
	protected int gebrGrpAantVerwerk = 0;
	protected String gebrGrpExternGeauth = "";
	protected String gebrGrpFaktuurkode = "";
	protected String gebrGrpFmDefVerwFkt = "";
	protected String gebrGrpFormsnoFaktuur = "";
	protected String gebrGrpHistOvzNJM = "";
	protected String gebrGrpNaarBankkode = "";
	protected String gebrGrpVolgordeAfdruk = "";
	protected String koppelingCMSPRSJN = "";
	protected int reserve1Nbr3 = 0;
	protected String reserveStatus1 = "";
	protected String standGoederenadrestype = "";
	protected String standVerzendadrestype = "";

	/**
	 * Uses the DBData registered under APPLICATION and leaves every field at its default.
	 */
	protected Gebruiksgroep_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Only binds the DBData; nothing is read or stored.
	 */
	protected Gebruiksgroep_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Used by the manager's findOrCreate to build an unsaved object that holds only the key.
	 */
	protected Gebruiksgroep_Impl(DBData _dbd, String _gebruiksgroepcode) throws Exception
	{
		dbd = _dbd;
		// The flag is on only while the setter runs; finally resets it even if the setter throws.
		underConstruction = true;
		try
		{
			setGebruiksgroepcode(_gebruiksgroepcode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * Used by the manager's create. Each attribute is copied through its setter, so nulls in the
	 * bean become "" and ints are taken as given.
	 */
	protected Gebruiksgroep_Impl(DBData _dbd, GebruiksgroepDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class name must match, so a subclass of GebruiksgroepDataBean is refused; a
		// null bean throws NullPointerException here.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Gebruiksgroep with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepDataBean instead !");
		// Same guard as the key constructor: the flag covers only the copy and is reset in
		// finally.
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

	/**
	 * Used by the manager's newObject for each row it reads.
	 */
	public Gebruiksgroep_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Set only after loadData returns, so a failed column read throws before stored changes.
		stored = true;
	}

	/**
	 * Reads all 29 columns by the names pmd maps for this provider. String values are kept exactly
	 * as returned, untrimmed; trimming happens only in the getters.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		gebruiksgroepcode = rs.getString(pmd.getFieldName("gebruiksgroepcode", p));
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		// JDBC getInt yields 0 for a SQL NULL, so these int fields cannot tell NULL from a stored
		// 0.
		gbrGrpConceptTM = rs.getInt(pmd.getFieldName("gbrGrpConceptTM", p));
		gbrGrpConceptVan = rs.getInt(pmd.getFieldName("gbrGrpConceptVan", p));
		gbrGrpIndexBriefpap = rs.getInt(pmd.getFieldName("gbrGrpIndexBriefpap", p));
		gbrGrpIndexFactTemp = rs.getInt(pmd.getFieldName("gbrGrpIndexFactTemp", p));
		gbrGrpIndexMailtemp = rs.getInt(pmd.getFieldName("gbrGrpIndexMailtemp", p));
		// A SQL NULL arrives here as null, unlike values set through the setters, which are never
		// null.
		gbrGrpIndiv1InGebr = rs.getString(pmd.getFieldName("gbrGrpIndiv1InGebr", p));
		gbrGrpIndiv2InGebr = rs.getString(pmd.getFieldName("gbrGrpIndiv2InGebr", p));
		gbrGrpIndiv3InGebr = rs.getString(pmd.getFieldName("gbrGrpIndiv3InGebr", p));
		gbrGrpIndiv4InGebr = rs.getString(pmd.getFieldName("gbrGrpIndiv4InGebr", p));
		gbrGrpIndiv5InGebr = rs.getString(pmd.getFieldName("gbrGrpIndiv5InGebr", p));
		gbrGrpLaatstUitgConc = rs.getInt(pmd.getFieldName("gbrGrpLaatstUitgConc", p));
		gbrGrpOmschrijving = rs.getString(pmd.getFieldName("gbrGrpOmschrijving", p));
		gbrGrpRouteCode = rs.getString(pmd.getFieldName("gbrGrpRouteCode", p));
		gebrGrpAantInvSessie = rs.getInt(pmd.getFieldName("gebrGrpAantInvSessie", p));
		gebrGrpAantVerwerk = rs.getInt(pmd.getFieldName("gebrGrpAantVerwerk", p));
		gebrGrpExternGeauth = rs.getString(pmd.getFieldName("gebrGrpExternGeauth", p));
		gebrGrpFaktuurkode = rs.getString(pmd.getFieldName("gebrGrpFaktuurkode", p));
		gebrGrpFmDefVerwFkt = rs.getString(pmd.getFieldName("gebrGrpFmDefVerwFkt", p));
		gebrGrpFormsnoFaktuur = rs.getString(pmd.getFieldName("gebrGrpFormsnoFaktuur", p));
		gebrGrpHistOvzNJM = rs.getString(pmd.getFieldName("gebrGrpHistOvzNJM", p));
		gebrGrpNaarBankkode = rs.getString(pmd.getFieldName("gebrGrpNaarBankkode", p));
		gebrGrpVolgordeAfdruk = rs.getString(pmd.getFieldName("gebrGrpVolgordeAfdruk", p));
		koppelingCMSPRSJN = rs.getString(pmd.getFieldName("koppelingCMSPRSJN", p));
		reserve1Nbr3 = rs.getInt(pmd.getFieldName("reserve1Nbr3", p));
		reserveStatus1 = rs.getString(pmd.getFieldName("reserveStatus1", p));
		standGoederenadrestype = rs.getString(pmd.getFieldName("standGoederenadrestype", p));
		standVerzendadrestype = rs.getString(pmd.getFieldName("standVerzendadrestype", p));
		// Cleared after every load, whether called from the constructor or directly later.
		dbImage = null;
	}

	/**
	 * Raw fields in the same 29-column order as loadData; the int fields are boxed to Integer.
	 */
	protected Object[] values()
	{
		return new Object[] {gebruiksgroepcode, admAdministratieNummer, gbrGrpConceptTM, gbrGrpConceptVan, gbrGrpIndexBriefpap, gbrGrpIndexFactTemp, gbrGrpIndexMailtemp, gbrGrpIndiv1InGebr, gbrGrpIndiv2InGebr, gbrGrpIndiv3InGebr, gbrGrpIndiv4InGebr, gbrGrpIndiv5InGebr, gbrGrpLaatstUitgConc, gbrGrpOmschrijving, gbrGrpRouteCode, gebrGrpAantInvSessie, gebrGrpAantVerwerk, gebrGrpExternGeauth, gebrGrpFaktuurkode, gebrGrpFmDefVerwFkt, gebrGrpFormsnoFaktuur, gebrGrpHistOvzNJM, gebrGrpNaarBankkode, gebrGrpVolgordeAfdruk, koppelingCMSPRSJN, reserve1Nbr3, reserveStatus1, standGoederenadrestype, standVerzendadrestype};
	}

	/**
	 * Key part only, in the form setKeyValues reads back: a one-element array holding the raw
	 * code.
	 */
	protected Object[] keyValues()
	{
		return new Object[] {gebruiksgroepcode};
	}

	/**
	 * Only v[0] is read; it must be a String or the cast throws ClassCastException, and an empty
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	protected void setKeyValues(Object[] v)
	{
		gebruiksgroepcode = (String) v[0];
	}

	/**
	 * Builds a new manager on each call, bound to this object's DBData.
	 */
	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) GebruiksgroepManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Returns the trimmed code as a plain String, not an array, unlike keyValues, which wraps the
	 * raw code in an array.
	 */
	public Object getPrimaryKey() throws Exception
	{
		return getGebruiksgroepcode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getGebruiksgroepcode() throws Exception { assureStorage(); return trim(gebruiksgroepcode); }
	/**
	 * The early return compares with the getter, which also calls assureStorage, so that call runs
	 * even when nothing changes; if trim turns a stored "G1  " into "G1", setting "G1" is skipped.
	 */
	public void setGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebruiksgroepcode())) return; preSet(); gebruiksgroepcode = value; autoUpdate(); }
	public String getAdmAdministratieNummer() throws Exception { return trim(admAdministratieNummer); }
	/**
	 * Here null and "" count as the same value: with an empty field,
	 * setAdmAdministratieNummer(null) returns before preSet.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	public int getGbrGrpConceptTM() throws Exception { return gbrGrpConceptTM; }
	/**
	 * int setters compare only with ==: with gbrGrpConceptTM at 0, setting 0 returns early, while
	 * setting 5 runs preSet, assigns and calls autoUpdate.
	 */
	public void setGbrGrpConceptTM(int value) throws Exception { if (value == getGbrGrpConceptTM()) return; preSet(); gbrGrpConceptTM = value; autoUpdate(); }
	public int getGbrGrpConceptVan() throws Exception { return gbrGrpConceptVan; }
	public void setGbrGrpConceptVan(int value) throws Exception { if (value == getGbrGrpConceptVan()) return; preSet(); gbrGrpConceptVan = value; autoUpdate(); }
	public int getGbrGrpIndexBriefpap() throws Exception { return gbrGrpIndexBriefpap; }
	public void setGbrGrpIndexBriefpap(int value) throws Exception { if (value == getGbrGrpIndexBriefpap()) return; preSet(); gbrGrpIndexBriefpap = value; autoUpdate(); }
	public int getGbrGrpIndexFactTemp() throws Exception { return gbrGrpIndexFactTemp; }
	public void setGbrGrpIndexFactTemp(int value) throws Exception { if (value == getGbrGrpIndexFactTemp()) return; preSet(); gbrGrpIndexFactTemp = value; autoUpdate(); }
	public int getGbrGrpIndexMailtemp() throws Exception { return gbrGrpIndexMailtemp; }
	public void setGbrGrpIndexMailtemp(int value) throws Exception { if (value == getGbrGrpIndexMailtemp()) return; preSet(); gbrGrpIndexMailtemp = value; autoUpdate(); }
	public String getGbrGrpIndiv1InGebr() throws Exception { return trim(gbrGrpIndiv1InGebr); }
	/**
	 * The comparison uses what trim returns for the stored field, not the raw field, so a value
	 * equal to that result is skipped even when the raw field still differs.
	 */
	public void setGbrGrpIndiv1InGebr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpIndiv1InGebr())) return; preSet(); gbrGrpIndiv1InGebr = value; autoUpdate(); }
	public String getGbrGrpIndiv2InGebr() throws Exception { return trim(gbrGrpIndiv2InGebr); }
	public void setGbrGrpIndiv2InGebr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpIndiv2InGebr())) return; preSet(); gbrGrpIndiv2InGebr = value; autoUpdate(); }
	public String getGbrGrpIndiv3InGebr() throws Exception { return trim(gbrGrpIndiv3InGebr); }
	public void setGbrGrpIndiv3InGebr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpIndiv3InGebr())) return; preSet(); gbrGrpIndiv3InGebr = value; autoUpdate(); }
	public String getGbrGrpIndiv4InGebr() throws Exception { return trim(gbrGrpIndiv4InGebr); }
	public void setGbrGrpIndiv4InGebr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpIndiv4InGebr())) return; preSet(); gbrGrpIndiv4InGebr = value; autoUpdate(); }
	public String getGbrGrpIndiv5InGebr() throws Exception { return trim(gbrGrpIndiv5InGebr); }
	public void setGbrGrpIndiv5InGebr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpIndiv5InGebr())) return; preSet(); gbrGrpIndiv5InGebr = value; autoUpdate(); }
	public int getGbrGrpLaatstUitgConc() throws Exception { return gbrGrpLaatstUitgConc; }
	/**
	 * Same rule as the other int setters; the value is stored as given, with no range check.
	 */
	public void setGbrGrpLaatstUitgConc(int value) throws Exception { if (value == getGbrGrpLaatstUitgConc()) return; preSet(); gbrGrpLaatstUitgConc = value; autoUpdate(); }
	public String getGbrGrpOmschrijving() throws Exception { return trim(gbrGrpOmschrijving); }
	public void setGbrGrpOmschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpOmschrijving())) return; preSet(); gbrGrpOmschrijving = value; autoUpdate(); }
	public String getGbrGrpRouteCode() throws Exception { return trim(gbrGrpRouteCode); }
	public void setGbrGrpRouteCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGbrGrpRouteCode())) return; preSet(); gbrGrpRouteCode = value; autoUpdate(); }
	public int getGebrGrpAantInvSessie() throws Exception { return gebrGrpAantInvSessie; }
	public void setGebrGrpAantInvSessie(int value) throws Exception { if (value == getGebrGrpAantInvSessie()) return; preSet(); gebrGrpAantInvSessie = value; autoUpdate(); }
	public int getGebrGrpAantVerwerk() throws Exception { return gebrGrpAantVerwerk; }
	public void setGebrGrpAantVerwerk(int value) throws Exception { if (value == getGebrGrpAantVerwerk()) return; preSet(); gebrGrpAantVerwerk = value; autoUpdate(); }
	public String getGebrGrpExternGeauth() throws Exception { return trim(gebrGrpExternGeauth); }
	public void setGebrGrpExternGeauth(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpExternGeauth())) return; preSet(); gebrGrpExternGeauth = value; autoUpdate(); }
	public String getGebrGrpFaktuurkode() throws Exception { return trim(gebrGrpFaktuurkode); }
	public void setGebrGrpFaktuurkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpFaktuurkode())) return; preSet(); gebrGrpFaktuurkode = value; autoUpdate(); }
	public String getGebrGrpFmDefVerwFkt() throws Exception { return trim(gebrGrpFmDefVerwFkt); }
	public void setGebrGrpFmDefVerwFkt(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpFmDefVerwFkt())) return; preSet(); gebrGrpFmDefVerwFkt = value; autoUpdate(); }
	public String getGebrGrpFormsnoFaktuur() throws Exception { return trim(gebrGrpFormsnoFaktuur); }
	public void setGebrGrpFormsnoFaktuur(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpFormsnoFaktuur())) return; preSet(); gebrGrpFormsnoFaktuur = value; autoUpdate(); }
	public String getGebrGrpHistOvzNJM() throws Exception { return trim(gebrGrpHistOvzNJM); }
	public void setGebrGrpHistOvzNJM(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpHistOvzNJM())) return; preSet(); gebrGrpHistOvzNJM = value; autoUpdate(); }
	public String getGebrGrpNaarBankkode() throws Exception { return trim(gebrGrpNaarBankkode); }
	public void setGebrGrpNaarBankkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpNaarBankkode())) return; preSet(); gebrGrpNaarBankkode = value; autoUpdate(); }
	public String getGebrGrpVolgordeAfdruk() throws Exception { return trim(gebrGrpVolgordeAfdruk); }
	public void setGebrGrpVolgordeAfdruk(String value) throws Exception { if (value == null) value = ""; if (value.equals(getGebrGrpVolgordeAfdruk())) return; preSet(); gebrGrpVolgordeAfdruk = value; autoUpdate(); }
	public String getKoppelingCMSPRSJN() throws Exception { return trim(koppelingCMSPRSJN); }
	public void setKoppelingCMSPRSJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getKoppelingCMSPRSJN())) return; preSet(); koppelingCMSPRSJN = value; autoUpdate(); }
	public int getReserve1Nbr3() throws Exception { return reserve1Nbr3; }
	public void setReserve1Nbr3(int value) throws Exception { if (value == getReserve1Nbr3()) return; preSet(); reserve1Nbr3 = value; autoUpdate(); }
	public String getReserveStatus1() throws Exception { return trim(reserveStatus1); }
	public void setReserveStatus1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getReserveStatus1())) return; preSet(); reserveStatus1 = value; autoUpdate(); }
	public String getStandGoederenadrestype() throws Exception { return trim(standGoederenadrestype); }
	public void setStandGoederenadrestype(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandGoederenadrestype())) return; preSet(); standGoederenadrestype = value; autoUpdate(); }
	public String getStandVerzendadrestype() throws Exception { return trim(standVerzendadrestype); }
	/**
	 * Last setter, with the same null and equality rules as the other String setters.
	 */
	public void setStandVerzendadrestype(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandVerzendadrestype())) return; preSet(); standVerzendadrestype = value; autoUpdate(); }

	/**
	 * Values come through the getters, so the bean receives what trim returns for each String and
	 * the raw ints; getGebruiksgroepcode also runs assureStorage.
	 */
	public GebruiksgroepDataBean getDataBean() throws Exception
	{
		GebruiksgroepDataBean bean = new GebruiksgroepDataBean();
		bean.setGebruiksgroepcode(getGebruiksgroepcode());
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setGbrGrpConceptTM(getGbrGrpConceptTM());
		bean.setGbrGrpConceptVan(getGbrGrpConceptVan());
		bean.setGbrGrpIndexBriefpap(getGbrGrpIndexBriefpap());
		bean.setGbrGrpIndexFactTemp(getGbrGrpIndexFactTemp());
		bean.setGbrGrpIndexMailtemp(getGbrGrpIndexMailtemp());
		bean.setGbrGrpIndiv1InGebr(getGbrGrpIndiv1InGebr());
		bean.setGbrGrpIndiv2InGebr(getGbrGrpIndiv2InGebr());
		bean.setGbrGrpIndiv3InGebr(getGbrGrpIndiv3InGebr());
		bean.setGbrGrpIndiv4InGebr(getGbrGrpIndiv4InGebr());
		bean.setGbrGrpIndiv5InGebr(getGbrGrpIndiv5InGebr());
		bean.setGbrGrpLaatstUitgConc(getGbrGrpLaatstUitgConc());
		bean.setGbrGrpOmschrijving(getGbrGrpOmschrijving());
		bean.setGbrGrpRouteCode(getGbrGrpRouteCode());
		bean.setGebrGrpAantInvSessie(getGebrGrpAantInvSessie());
		bean.setGebrGrpAantVerwerk(getGebrGrpAantVerwerk());
		bean.setGebrGrpExternGeauth(getGebrGrpExternGeauth());
		bean.setGebrGrpFaktuurkode(getGebrGrpFaktuurkode());
		bean.setGebrGrpFmDefVerwFkt(getGebrGrpFmDefVerwFkt());
		bean.setGebrGrpFormsnoFaktuur(getGebrGrpFormsnoFaktuur());
		bean.setGebrGrpHistOvzNJM(getGebrGrpHistOvzNJM());
		bean.setGebrGrpNaarBankkode(getGebrGrpNaarBankkode());
		bean.setGebrGrpVolgordeAfdruk(getGebrGrpVolgordeAfdruk());
		bean.setKoppelingCMSPRSJN(getKoppelingCMSPRSJN());
		bean.setReserve1Nbr3(getReserve1Nbr3());
		bean.setReserveStatus1(getReserveStatus1());
		bean.setStandGoederenadrestype(getStandGoederenadrestype());
		bean.setStandVerzendadrestype(getStandVerzendadrestype());
		return bean;
	}

	/**
	 * Delegates to getDataBean, so each call returns a new bean.
	 */
	public GebruiksgroepDataBean getGebruiksgroepDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Applies the bean attribute by attribute in column order, key first. Each setter keeps its
	 * own skip-if-equal check, so only changed attributes reach preSet.
	 */
	private void copy(GebruiksgroepDataBean bean) throws Exception
	{
		// If any setter throws, the copy stops there: the attributes before it are already applied
		// and the rest stay as they were.
		setGebruiksgroepcode(bean.getGebruiksgroepcode());
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setGbrGrpConceptTM(bean.getGbrGrpConceptTM());
		setGbrGrpConceptVan(bean.getGbrGrpConceptVan());
		setGbrGrpIndexBriefpap(bean.getGbrGrpIndexBriefpap());
		setGbrGrpIndexFactTemp(bean.getGbrGrpIndexFactTemp());
		setGbrGrpIndexMailtemp(bean.getGbrGrpIndexMailtemp());
		setGbrGrpIndiv1InGebr(bean.getGbrGrpIndiv1InGebr());
		setGbrGrpIndiv2InGebr(bean.getGbrGrpIndiv2InGebr());
		setGbrGrpIndiv3InGebr(bean.getGbrGrpIndiv3InGebr());
		setGbrGrpIndiv4InGebr(bean.getGbrGrpIndiv4InGebr());
		setGbrGrpIndiv5InGebr(bean.getGbrGrpIndiv5InGebr());
		setGbrGrpLaatstUitgConc(bean.getGbrGrpLaatstUitgConc());
		setGbrGrpOmschrijving(bean.getGbrGrpOmschrijving());
		setGbrGrpRouteCode(bean.getGbrGrpRouteCode());
		setGebrGrpAantInvSessie(bean.getGebrGrpAantInvSessie());
		setGebrGrpAantVerwerk(bean.getGebrGrpAantVerwerk());
		setGebrGrpExternGeauth(bean.getGebrGrpExternGeauth());
		setGebrGrpFaktuurkode(bean.getGebrGrpFaktuurkode());
		setGebrGrpFmDefVerwFkt(bean.getGebrGrpFmDefVerwFkt());
		setGebrGrpFormsnoFaktuur(bean.getGebrGrpFormsnoFaktuur());
		setGebrGrpHistOvzNJM(bean.getGebrGrpHistOvzNJM());
		setGebrGrpNaarBankkode(bean.getGebrGrpNaarBankkode());
		setGebrGrpVolgordeAfdruk(bean.getGebrGrpVolgordeAfdruk());
		setKoppelingCMSPRSJN(bean.getKoppelingCMSPRSJN());
		setReserve1Nbr3(bean.getReserve1Nbr3());
		setReserveStatus1(bean.getReserveStatus1());
		setStandGoederenadrestype(bean.getStandGoederenadrestype());
		setStandVerzendadrestype(bean.getStandVerzendadrestype());
	}

	/**
	 * Delegates to set, so an update from a bean gets the same single autoUpdate.
	 */
	public void update(GebruiksgroepDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(GebruiksgroepDataBean bean) throws Exception
	{
		// preSet runs once here, before holdUpdate is touched, on top of the calls each changed
		// setter makes.
		preSet();
		// Keeping the old flag lets a caller that already set holdUpdate have it on again after
		// this method.
		boolean pre = holdUpdate;
		try
		{
			// While this is true, the autoUpdate call inside each setter runs with updates held.
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// Restored in finally, so a setter that throws cannot leave holdUpdate stuck at true.
			holdUpdate = pre;
		}
		// Skipped when copy throws; otherwise it runs once for the whole bean, with holdUpdate
		// back at its old value.
		autoUpdate();
	}
}
