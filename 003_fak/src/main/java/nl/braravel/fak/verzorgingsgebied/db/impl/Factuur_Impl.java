/*
 * Keeps one FACTUUR row in memory, keyed by the single String fktConceptNummer, and writes changes
 * back through the inherited preSet, autoUpdate and save steps. Objects come from a DBData alone,
 * from a key, from a FactuurDataBean or from a result-set row, and only the result-set constructor
 * here sets stored. Setters compare with their getter and, on a change, call preSet, assign the
 * field and call autoUpdate; set(bean) runs them all under one held update. values, keyValues and
 * setKeyValues give the fields to the persistence code as arrays. The two collection methods fetch
 * the Factuurregel and BTWGegevens rows whose fktConceptNummer equals this one.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Factuur: one row of table FACTUUR. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Factuur_Impl extends AbstractBusinessObject_Impl implements Factuur
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Shared by all instances. loadData asks it for each column name given the current
	 * ConnectionProvider, and getPersistenceMetaData returns it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataFactuur.getInstance();
	/**
	 * The only key attribute. The two collection methods bind this raw field as their filter
	 * parameter, not the trimmed getter, so whatever trim would remove is passed on as well.
	 */
	protected String fktConceptNummer = "";
	/**
	 * The String attributes start at "", so until a load they never hold null; after a load any of
	 * them can be null, because loadData assigns getString results directly.
	 */
	protected String cMSPRSHoofdproject = "";
	protected String cMSPRSMedewerker = "";
	protected String cMSPRSSubproject = "";
	protected String cMSPRSWerksoort = "";
	protected String fktAantalBTWRegels = "";
	protected String fktAccRouteCode = "";
	protected String fktAfwGRekRelBGVN = "";
	protected String fktAfwRelBGVolgnr = "";
	protected String fktAktiviteit = "";
	protected String fktBankkode = "";
	protected String fktBankkodeGRekening = "";
	protected String fktBankVolgnrIncasso = "";
	/**
	 * The long attributes start at 0 and are read with getLong, which gives 0 for SQL NULL. After
	 * a load, a NULL column and a stored 0 therefore hold the same value.
	 */
	protected long fktBedrag = 0;
	protected long fktBedragGRekening = 0;
	protected long fktBedragGRekeningInt = 0;
	protected String fktBedragInclBTWJN = "";
	/**
	 * The BigDecimal attributes start at BigDecimal.ZERO, but getBigDecimal gives null for SQL
	 * NULL and their setters accept null, so code reading them must allow for null.
	 */
	protected BigDecimal fktBetalingskortPerct = BigDecimal.ZERO;
	protected String fktBlokkeerAanmaning = "";
	protected String fktBlokkeerAutoBet = "";
	protected String fktBlokkeringskode = "";
	/**
	 * Held as a String here, unlike the int fISBoekjaar of FISBTW, so comparing the two needs a
	 * conversion.
	 */
	protected String fktBoekjaar = "";
	protected String fktBTWSoort = "";
	protected String fktBurgerservicenr = "";
	protected String fktCodeAfdrukken = "";
	protected String fktCrediteurnummer = "";
	/**
	 * The int attributes start at 0 and, like the long ones, read as 0 for SQL NULL. Their getters
	 * and setters do no trim and no null mapping.
	 */
	protected int fktDatum = 0;
	protected String fktDebiteurnummer = "";
	protected String fktElFactAfdrukken = "";
	protected String fktExternFactuurnummer = "";
	protected String fktFactuurcode = "";
	protected String fktFaktConcptAfgedrukt = "";
	protected BigDecimal fktFaktPerc2GRek = BigDecimal.ZERO;
	protected String fktFaktuurnummer = "";
	protected String fktFaktuurWijzigbaar = "";
	protected long fktFinMutBedrag = 0;
	protected String fktFoutcode = "";
	protected String fktGebruiksgroepcode = "";
	protected String fktGeselekteerdVRun = "";
	protected long fktGoederenBedrag = 0;
	protected String fktHerkomst = "";
	protected String fktHistorieBewarenJN = "";
	protected int fktHoogsteFaktuurregel = 0;
	protected String fktHuidigeLocatie = "";
	protected String fktIndicatieBijlage = "";
	protected int fktKoersdatum = 0;
	protected String fktKombinatiekode = "";
	protected String fktKorrektiekodeDC = "";
	protected String fktKostendrager = "";
	protected String fktKostenplaats = "";
	protected String fktKrediettermijn = "";
	protected String fktMandaatID = "";
	protected String fktMethodeVerstuurd = "";
	protected BigDecimal fktPercentageGRekening = BigDecimal.ZERO;
	protected int fktPeriode = 0;
	protected String fktPostcode = "";
	protected String fktPreNotificatie = "";
	protected String fktPrestatie = "";
	protected String fktRedeCrediteren = "";
	protected String fktReferentieOmschr = "";
	protected String fktRekening = "";
	protected String fktReserveStatus = "";
	protected String fktStamkode = "";
	protected String fktStatistiekkode3 = "";
	protected String fktStatusAccorderen = "";
	protected String fktStatusFactuur = "";
	protected String fktTermijnfaktuurJN = "";
	protected String fktToerBetalingskort = "";
	protected String fktToerekeningFaktKort = "";
	protected long fktTotaalFaktuurBedrag = 0;
	protected String fktValuta = "";
	protected int fktVervalDatum = 0;
	protected String fktVerzamelenJN = "";
	protected String fktVerzamelfaktuurJN = "";
	protected String fktVerzendcode = "";
	protected String fktVerzendomschrijving = "";
	protected String periodegroepCode = "";
	protected String standaardSluittxtCode = "";

	protected Factuur_Impl() throws Exception
	{
		// Uses the default DBData for APPLICATION; all fields keep their initial values.
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Factuur_Impl(DBData _dbd) throws Exception
	{
		// Sets only the connection: the fields keep their initial values and stored is not set
		// here.
		dbd = _dbd;
	}

	protected Factuur_Impl(DBData _dbd, String _fktConceptNummer) throws Exception
	{
		dbd = _dbd;
		// underConstruction stays raised while the key setter runs, since that setter reads the
		// key getter and calls preSet and autoUpdate. The finally block lowers the flag even if
		// the setter throws. A null _fktConceptNummer becomes "", the same as the initial field
		// value.
		underConstruction = true;
		try
		{
			setFktConceptNummer(_fktConceptNummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected Factuur_Impl(DBData _dbd, FactuurDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The exact class name must match. A subclass of FactuurDataBean reports a different
		// getName() and is rejected with IllegalArgumentException before any field changes.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Factuur with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean instead !");
		underConstruction = true;
		try
		{
			// copy sets every attribute through its setter while underConstruction is raised.
			// FactuurManager_Impl.create calls save on the result straight after this constructor.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	public Factuur_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marks the object as an existing row. Until stored is true, getFactuurregelCollection and
		// getBTWgegevensCollection return empty lists without querying.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// Reads every column, in declaration order, by the name pmd gives for the current
		// ConnectionProvider. These assignments bypass the setters, so String columns may come
		// back null for SQL NULL, while getInt and getLong give 0 instead.
		ConnectionProvider p = getConnectionProvider();
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		cMSPRSHoofdproject = rs.getString(pmd.getFieldName("cMSPRSHoofdproject", p));
		cMSPRSMedewerker = rs.getString(pmd.getFieldName("cMSPRSMedewerker", p));
		cMSPRSSubproject = rs.getString(pmd.getFieldName("cMSPRSSubproject", p));
		cMSPRSWerksoort = rs.getString(pmd.getFieldName("cMSPRSWerksoort", p));
		fktAantalBTWRegels = rs.getString(pmd.getFieldName("fktAantalBTWRegels", p));
		fktAccRouteCode = rs.getString(pmd.getFieldName("fktAccRouteCode", p));
		fktAfwGRekRelBGVN = rs.getString(pmd.getFieldName("fktAfwGRekRelBGVN", p));
		fktAfwRelBGVolgnr = rs.getString(pmd.getFieldName("fktAfwRelBGVolgnr", p));
		fktAktiviteit = rs.getString(pmd.getFieldName("fktAktiviteit", p));
		fktBankkode = rs.getString(pmd.getFieldName("fktBankkode", p));
		fktBankkodeGRekening = rs.getString(pmd.getFieldName("fktBankkodeGRekening", p));
		fktBankVolgnrIncasso = rs.getString(pmd.getFieldName("fktBankVolgnrIncasso", p));
		fktBedrag = rs.getLong(pmd.getFieldName("fktBedrag", p));
		fktBedragGRekening = rs.getLong(pmd.getFieldName("fktBedragGRekening", p));
		fktBedragGRekeningInt = rs.getLong(pmd.getFieldName("fktBedragGRekeningInt", p));
		fktBedragInclBTWJN = rs.getString(pmd.getFieldName("fktBedragInclBTWJN", p));
		fktBetalingskortPerct = rs.getBigDecimal(pmd.getFieldName("fktBetalingskortPerct", p));
		fktBlokkeerAanmaning = rs.getString(pmd.getFieldName("fktBlokkeerAanmaning", p));
		fktBlokkeerAutoBet = rs.getString(pmd.getFieldName("fktBlokkeerAutoBet", p));
		fktBlokkeringskode = rs.getString(pmd.getFieldName("fktBlokkeringskode", p));
		fktBoekjaar = rs.getString(pmd.getFieldName("fktBoekjaar", p));
		fktBTWSoort = rs.getString(pmd.getFieldName("fktBTWSoort", p));
		fktBurgerservicenr = rs.getString(pmd.getFieldName("fktBurgerservicenr", p));
		fktCodeAfdrukken = rs.getString(pmd.getFieldName("fktCodeAfdrukken", p));
		fktCrediteurnummer = rs.getString(pmd.getFieldName("fktCrediteurnummer", p));
		fktDatum = rs.getInt(pmd.getFieldName("fktDatum", p));
		fktDebiteurnummer = rs.getString(pmd.getFieldName("fktDebiteurnummer", p));
		fktElFactAfdrukken = rs.getString(pmd.getFieldName("fktElFactAfdrukken", p));
		fktExternFactuurnummer = rs.getString(pmd.getFieldName("fktExternFactuurnummer", p));
		fktFactuurcode = rs.getString(pmd.getFieldName("fktFactuurcode", p));
		fktFaktConcptAfgedrukt = rs.getString(pmd.getFieldName("fktFaktConcptAfgedrukt", p));
		fktFaktPerc2GRek = rs.getBigDecimal(pmd.getFieldName("fktFaktPerc2GRek", p));
		fktFaktuurnummer = rs.getString(pmd.getFieldName("fktFaktuurnummer", p));
		fktFaktuurWijzigbaar = rs.getString(pmd.getFieldName("fktFaktuurWijzigbaar", p));
		fktFinMutBedrag = rs.getLong(pmd.getFieldName("fktFinMutBedrag", p));
		fktFoutcode = rs.getString(pmd.getFieldName("fktFoutcode", p));
		fktGebruiksgroepcode = rs.getString(pmd.getFieldName("fktGebruiksgroepcode", p));
		fktGeselekteerdVRun = rs.getString(pmd.getFieldName("fktGeselekteerdVRun", p));
		fktGoederenBedrag = rs.getLong(pmd.getFieldName("fktGoederenBedrag", p));
		fktHerkomst = rs.getString(pmd.getFieldName("fktHerkomst", p));
		fktHistorieBewarenJN = rs.getString(pmd.getFieldName("fktHistorieBewarenJN", p));
		fktHoogsteFaktuurregel = rs.getInt(pmd.getFieldName("fktHoogsteFaktuurregel", p));
		fktHuidigeLocatie = rs.getString(pmd.getFieldName("fktHuidigeLocatie", p));
		fktIndicatieBijlage = rs.getString(pmd.getFieldName("fktIndicatieBijlage", p));
		fktKoersdatum = rs.getInt(pmd.getFieldName("fktKoersdatum", p));
		fktKombinatiekode = rs.getString(pmd.getFieldName("fktKombinatiekode", p));
		fktKorrektiekodeDC = rs.getString(pmd.getFieldName("fktKorrektiekodeDC", p));
		fktKostendrager = rs.getString(pmd.getFieldName("fktKostendrager", p));
		fktKostenplaats = rs.getString(pmd.getFieldName("fktKostenplaats", p));
		fktKrediettermijn = rs.getString(pmd.getFieldName("fktKrediettermijn", p));
		fktMandaatID = rs.getString(pmd.getFieldName("fktMandaatID", p));
		fktMethodeVerstuurd = rs.getString(pmd.getFieldName("fktMethodeVerstuurd", p));
		fktPercentageGRekening = rs.getBigDecimal(pmd.getFieldName("fktPercentageGRekening", p));
		fktPeriode = rs.getInt(pmd.getFieldName("fktPeriode", p));
		fktPostcode = rs.getString(pmd.getFieldName("fktPostcode", p));
		fktPreNotificatie = rs.getString(pmd.getFieldName("fktPreNotificatie", p));
		fktPrestatie = rs.getString(pmd.getFieldName("fktPrestatie", p));
		fktRedeCrediteren = rs.getString(pmd.getFieldName("fktRedeCrediteren", p));
		fktReferentieOmschr = rs.getString(pmd.getFieldName("fktReferentieOmschr", p));
		fktRekening = rs.getString(pmd.getFieldName("fktRekening", p));
		fktReserveStatus = rs.getString(pmd.getFieldName("fktReserveStatus", p));
		fktStamkode = rs.getString(pmd.getFieldName("fktStamkode", p));
		fktStatistiekkode3 = rs.getString(pmd.getFieldName("fktStatistiekkode3", p));
		fktStatusAccorderen = rs.getString(pmd.getFieldName("fktStatusAccorderen", p));
		fktStatusFactuur = rs.getString(pmd.getFieldName("fktStatusFactuur", p));
		fktTermijnfaktuurJN = rs.getString(pmd.getFieldName("fktTermijnfaktuurJN", p));
		fktToerBetalingskort = rs.getString(pmd.getFieldName("fktToerBetalingskort", p));
		fktToerekeningFaktKort = rs.getString(pmd.getFieldName("fktToerekeningFaktKort", p));
		fktTotaalFaktuurBedrag = rs.getLong(pmd.getFieldName("fktTotaalFaktuurBedrag", p));
		fktValuta = rs.getString(pmd.getFieldName("fktValuta", p));
		fktVervalDatum = rs.getInt(pmd.getFieldName("fktVervalDatum", p));
		fktVerzamelenJN = rs.getString(pmd.getFieldName("fktVerzamelenJN", p));
		fktVerzamelfaktuurJN = rs.getString(pmd.getFieldName("fktVerzamelfaktuurJN", p));
		fktVerzendcode = rs.getString(pmd.getFieldName("fktVerzendcode", p));
		fktVerzendomschrijving = rs.getString(pmd.getFieldName("fktVerzendomschrijving", p));
		periodegroepCode = rs.getString(pmd.getFieldName("periodegroepCode", p));
		standaardSluittxtCode = rs.getString(pmd.getFieldName("standaardSluittxtCode", p));
		// dbImage is cleared on every load, including when loadData is called again on an object
		// that already holds data.
		dbImage = null;
	}

	protected Object[] values()
	{
		// Builds a new array on each call, in field declaration order with the key in slot 0. Ints
		// and longs are boxed to Integer and Long, and a BigDecimal slot may hold null after a
		// load.
		return new Object[] {fktConceptNummer, cMSPRSHoofdproject, cMSPRSMedewerker, cMSPRSSubproject, cMSPRSWerksoort, fktAantalBTWRegels, fktAccRouteCode, fktAfwGRekRelBGVN, fktAfwRelBGVolgnr, fktAktiviteit, fktBankkode, fktBankkodeGRekening, fktBankVolgnrIncasso, fktBedrag, fktBedragGRekening, fktBedragGRekeningInt, fktBedragInclBTWJN, fktBetalingskortPerct, fktBlokkeerAanmaning, fktBlokkeerAutoBet, fktBlokkeringskode, fktBoekjaar, fktBTWSoort, fktBurgerservicenr, fktCodeAfdrukken, fktCrediteurnummer, fktDatum, fktDebiteurnummer, fktElFactAfdrukken, fktExternFactuurnummer, fktFactuurcode, fktFaktConcptAfgedrukt, fktFaktPerc2GRek, fktFaktuurnummer, fktFaktuurWijzigbaar, fktFinMutBedrag, fktFoutcode, fktGebruiksgroepcode, fktGeselekteerdVRun, fktGoederenBedrag, fktHerkomst, fktHistorieBewarenJN, fktHoogsteFaktuurregel, fktHuidigeLocatie, fktIndicatieBijlage, fktKoersdatum, fktKombinatiekode, fktKorrektiekodeDC, fktKostendrager, fktKostenplaats, fktKrediettermijn, fktMandaatID, fktMethodeVerstuurd, fktPercentageGRekening, fktPeriode, fktPostcode, fktPreNotificatie, fktPrestatie, fktRedeCrediteren, fktReferentieOmschr, fktRekening, fktReserveStatus, fktStamkode, fktStatistiekkode3, fktStatusAccorderen, fktStatusFactuur, fktTermijnfaktuurJN, fktToerBetalingskort, fktToerekeningFaktKort, fktTotaalFaktuurBedrag, fktValuta, fktVervalDatum, fktVerzamelenJN, fktVerzamelfaktuurJN, fktVerzendcode, fktVerzendomschrijving, periodegroepCode, standaardSluittxtCode};
	}

	protected Object[] keyValues()
	{
		// Holds only the key, in the single slot that setKeyValues reads back.
		return new Object[] {fktConceptNummer};
	}

	protected void setKeyValues(Object[] v)
	{
		// Slot 0 must be a String or null, or a ClassCastException follows; any further slots are
		// ignored.
		fktConceptNummer = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		// Returns a new FactuurManager_Impl on this object's DBData at each call.
		return (AbstractManager_Impl) FactuurManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// The key object is the trimmed String itself, read through the key getter and so through
		// its storage step.
		return getFktConceptNummer();
	}

	// Reading a key attribute of a new object stores it first.
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	/**
	 * Null becomes "" first, so this setter never stores null. The check then reads the key
	 * getter, which runs assureStorage even when the value turns out unchanged. When the getter
	 * already reports "", setFktConceptNummer(null) returns without preSet or autoUpdate.
	 */
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	public String getCMSPRSHoofdproject() throws Exception { return trim(cMSPRSHoofdproject); }
	/**
	 * Every String setter below follows this pattern: null turns into "", the check is against the
	 * trimmed getter rather than the raw field, and only a real change reaches preSet, the
	 * assignment and autoUpdate. For example, with "P1" held and read back as "P1", setting "P1"
	 * again does nothing, while setting "P2" stores it and calls autoUpdate.
	 */
	public void setCMSPRSHoofdproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSHoofdproject())) return; preSet(); cMSPRSHoofdproject = value; autoUpdate(); }
	public String getCMSPRSMedewerker() throws Exception { return trim(cMSPRSMedewerker); }
	public void setCMSPRSMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSMedewerker())) return; preSet(); cMSPRSMedewerker = value; autoUpdate(); }
	public String getCMSPRSSubproject() throws Exception { return trim(cMSPRSSubproject); }
	public void setCMSPRSSubproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSSubproject())) return; preSet(); cMSPRSSubproject = value; autoUpdate(); }
	public String getCMSPRSWerksoort() throws Exception { return trim(cMSPRSWerksoort); }
	public void setCMSPRSWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSWerksoort())) return; preSet(); cMSPRSWerksoort = value; autoUpdate(); }
	public String getFktAantalBTWRegels() throws Exception { return trim(fktAantalBTWRegels); }
	public void setFktAantalBTWRegels(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktAantalBTWRegels())) return; preSet(); fktAantalBTWRegels = value; autoUpdate(); }
	public String getFktAccRouteCode() throws Exception { return trim(fktAccRouteCode); }
	public void setFktAccRouteCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktAccRouteCode())) return; preSet(); fktAccRouteCode = value; autoUpdate(); }
	public String getFktAfwGRekRelBGVN() throws Exception { return trim(fktAfwGRekRelBGVN); }
	public void setFktAfwGRekRelBGVN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktAfwGRekRelBGVN())) return; preSet(); fktAfwGRekRelBGVN = value; autoUpdate(); }
	public String getFktAfwRelBGVolgnr() throws Exception { return trim(fktAfwRelBGVolgnr); }
	public void setFktAfwRelBGVolgnr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktAfwRelBGVolgnr())) return; preSet(); fktAfwRelBGVolgnr = value; autoUpdate(); }
	public String getFktAktiviteit() throws Exception { return trim(fktAktiviteit); }
	public void setFktAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktAktiviteit())) return; preSet(); fktAktiviteit = value; autoUpdate(); }
	public String getFktBankkode() throws Exception { return trim(fktBankkode); }
	public void setFktBankkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBankkode())) return; preSet(); fktBankkode = value; autoUpdate(); }
	public String getFktBankkodeGRekening() throws Exception { return trim(fktBankkodeGRekening); }
	public void setFktBankkodeGRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBankkodeGRekening())) return; preSet(); fktBankkodeGRekening = value; autoUpdate(); }
	public String getFktBankVolgnrIncasso() throws Exception { return trim(fktBankVolgnrIncasso); }
	public void setFktBankVolgnrIncasso(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBankVolgnrIncasso())) return; preSet(); fktBankVolgnrIncasso = value; autoUpdate(); }
	/**
	 * Numeric getters return the field as held, with no trim and no storage step, unlike the key
	 * getter.
	 */
	public long getFktBedrag() throws Exception { return fktBedrag; }
	/**
	 * Primitive comparison: on a new object, setFktBedrag(0) matches the initial 0 and returns
	 * without preSet, while setFktBedrag(1250) assigns the value and then calls autoUpdate.
	 */
	public void setFktBedrag(long value) throws Exception { if (value == getFktBedrag()) return; preSet(); fktBedrag = value; autoUpdate(); }
	public long getFktBedragGRekening() throws Exception { return fktBedragGRekening; }
	public void setFktBedragGRekening(long value) throws Exception { if (value == getFktBedragGRekening()) return; preSet(); fktBedragGRekening = value; autoUpdate(); }
	public long getFktBedragGRekeningInt() throws Exception { return fktBedragGRekeningInt; }
	public void setFktBedragGRekeningInt(long value) throws Exception { if (value == getFktBedragGRekeningInt()) return; preSet(); fktBedragGRekeningInt = value; autoUpdate(); }
	public String getFktBedragInclBTWJN() throws Exception { return trim(fktBedragInclBTWJN); }
	public void setFktBedragInclBTWJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBedragInclBTWJN())) return; preSet(); fktBedragInclBTWJN = value; autoUpdate(); }
	public BigDecimal getFktBetalingskortPerct() throws Exception { return fktBetalingskortPerct; }
	/**
	 * Objects.equals on BigDecimal also compares scale. With 2.5 held, setting 2.50 counts as a
	 * change and is written. Passing null replaces BigDecimal.ZERO with null, and null over a held
	 * null returns at once.
	 */
	public void setFktBetalingskortPerct(BigDecimal value) throws Exception { if (Objects.equals(value, getFktBetalingskortPerct())) return; preSet(); fktBetalingskortPerct = value; autoUpdate(); }
	public String getFktBlokkeerAanmaning() throws Exception { return trim(fktBlokkeerAanmaning); }
	public void setFktBlokkeerAanmaning(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBlokkeerAanmaning())) return; preSet(); fktBlokkeerAanmaning = value; autoUpdate(); }
	public String getFktBlokkeerAutoBet() throws Exception { return trim(fktBlokkeerAutoBet); }
	public void setFktBlokkeerAutoBet(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBlokkeerAutoBet())) return; preSet(); fktBlokkeerAutoBet = value; autoUpdate(); }
	public String getFktBlokkeringskode() throws Exception { return trim(fktBlokkeringskode); }
	public void setFktBlokkeringskode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBlokkeringskode())) return; preSet(); fktBlokkeringskode = value; autoUpdate(); }
	public String getFktBoekjaar() throws Exception { return trim(fktBoekjaar); }
	public void setFktBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBoekjaar())) return; preSet(); fktBoekjaar = value; autoUpdate(); }
	public String getFktBTWSoort() throws Exception { return trim(fktBTWSoort); }
	public void setFktBTWSoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBTWSoort())) return; preSet(); fktBTWSoort = value; autoUpdate(); }
	public String getFktBurgerservicenr() throws Exception { return trim(fktBurgerservicenr); }
	public void setFktBurgerservicenr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktBurgerservicenr())) return; preSet(); fktBurgerservicenr = value; autoUpdate(); }
	public String getFktCodeAfdrukken() throws Exception { return trim(fktCodeAfdrukken); }
	public void setFktCodeAfdrukken(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktCodeAfdrukken())) return; preSet(); fktCodeAfdrukken = value; autoUpdate(); }
	public String getFktCrediteurnummer() throws Exception { return trim(fktCrediteurnummer); }
	public void setFktCrediteurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktCrediteurnummer())) return; preSet(); fktCrediteurnummer = value; autoUpdate(); }
	/**
	 * Returns the raw int that getInt produced; no conversion happens here.
	 */
	public int getFktDatum() throws Exception { return fktDatum; }
	/**
	 * With 0 held, setFktDatum(0) returns at once; any other int is assigned, then autoUpdate
	 * runs.
	 */
	public void setFktDatum(int value) throws Exception { if (value == getFktDatum()) return; preSet(); fktDatum = value; autoUpdate(); }
	public String getFktDebiteurnummer() throws Exception { return trim(fktDebiteurnummer); }
	public void setFktDebiteurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktDebiteurnummer())) return; preSet(); fktDebiteurnummer = value; autoUpdate(); }
	public String getFktElFactAfdrukken() throws Exception { return trim(fktElFactAfdrukken); }
	public void setFktElFactAfdrukken(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktElFactAfdrukken())) return; preSet(); fktElFactAfdrukken = value; autoUpdate(); }
	public String getFktExternFactuurnummer() throws Exception { return trim(fktExternFactuurnummer); }
	public void setFktExternFactuurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktExternFactuurnummer())) return; preSet(); fktExternFactuurnummer = value; autoUpdate(); }
	public String getFktFactuurcode() throws Exception { return trim(fktFactuurcode); }
	public void setFktFactuurcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktFactuurcode())) return; preSet(); fktFactuurcode = value; autoUpdate(); }
	public String getFktFaktConcptAfgedrukt() throws Exception { return trim(fktFaktConcptAfgedrukt); }
	public void setFktFaktConcptAfgedrukt(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktFaktConcptAfgedrukt())) return; preSet(); fktFaktConcptAfgedrukt = value; autoUpdate(); }
	/**
	 * Follows the same rules as fktBetalingskortPerct: it may be null after a load or after
	 * setting null, and scale counts in the comparison.
	 */
	public BigDecimal getFktFaktPerc2GRek() throws Exception { return fktFaktPerc2GRek; }
	public void setFktFaktPerc2GRek(BigDecimal value) throws Exception { if (Objects.equals(value, getFktFaktPerc2GRek())) return; preSet(); fktFaktPerc2GRek = value; autoUpdate(); }
	public String getFktFaktuurnummer() throws Exception { return trim(fktFaktuurnummer); }
	public void setFktFaktuurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktFaktuurnummer())) return; preSet(); fktFaktuurnummer = value; autoUpdate(); }
	public String getFktFaktuurWijzigbaar() throws Exception { return trim(fktFaktuurWijzigbaar); }
	public void setFktFaktuurWijzigbaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktFaktuurWijzigbaar())) return; preSet(); fktFaktuurWijzigbaar = value; autoUpdate(); }
	public long getFktFinMutBedrag() throws Exception { return fktFinMutBedrag; }
	public void setFktFinMutBedrag(long value) throws Exception { if (value == getFktFinMutBedrag()) return; preSet(); fktFinMutBedrag = value; autoUpdate(); }
	public String getFktFoutcode() throws Exception { return trim(fktFoutcode); }
	public void setFktFoutcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktFoutcode())) return; preSet(); fktFoutcode = value; autoUpdate(); }
	public String getFktGebruiksgroepcode() throws Exception { return trim(fktGebruiksgroepcode); }
	public void setFktGebruiksgroepcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktGebruiksgroepcode())) return; preSet(); fktGebruiksgroepcode = value; autoUpdate(); }
	public String getFktGeselekteerdVRun() throws Exception { return trim(fktGeselekteerdVRun); }
	public void setFktGeselekteerdVRun(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktGeselekteerdVRun())) return; preSet(); fktGeselekteerdVRun = value; autoUpdate(); }
	public long getFktGoederenBedrag() throws Exception { return fktGoederenBedrag; }
	public void setFktGoederenBedrag(long value) throws Exception { if (value == getFktGoederenBedrag()) return; preSet(); fktGoederenBedrag = value; autoUpdate(); }
	public String getFktHerkomst() throws Exception { return trim(fktHerkomst); }
	public void setFktHerkomst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktHerkomst())) return; preSet(); fktHerkomst = value; autoUpdate(); }
	public String getFktHistorieBewarenJN() throws Exception { return trim(fktHistorieBewarenJN); }
	public void setFktHistorieBewarenJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktHistorieBewarenJN())) return; preSet(); fktHistorieBewarenJN = value; autoUpdate(); }
	/**
	 * Returned as held. The setter accepts any int, including negatives, with no range check here.
	 */
	public int getFktHoogsteFaktuurregel() throws Exception { return fktHoogsteFaktuurregel; }
	public void setFktHoogsteFaktuurregel(int value) throws Exception { if (value == getFktHoogsteFaktuurregel()) return; preSet(); fktHoogsteFaktuurregel = value; autoUpdate(); }
	public String getFktHuidigeLocatie() throws Exception { return trim(fktHuidigeLocatie); }
	public void setFktHuidigeLocatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktHuidigeLocatie())) return; preSet(); fktHuidigeLocatie = value; autoUpdate(); }
	public String getFktIndicatieBijlage() throws Exception { return trim(fktIndicatieBijlage); }
	public void setFktIndicatieBijlage(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktIndicatieBijlage())) return; preSet(); fktIndicatieBijlage = value; autoUpdate(); }
	public int getFktKoersdatum() throws Exception { return fktKoersdatum; }
	public void setFktKoersdatum(int value) throws Exception { if (value == getFktKoersdatum()) return; preSet(); fktKoersdatum = value; autoUpdate(); }
	public String getFktKombinatiekode() throws Exception { return trim(fktKombinatiekode); }
	public void setFktKombinatiekode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktKombinatiekode())) return; preSet(); fktKombinatiekode = value; autoUpdate(); }
	public String getFktKorrektiekodeDC() throws Exception { return trim(fktKorrektiekodeDC); }
	public void setFktKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktKorrektiekodeDC())) return; preSet(); fktKorrektiekodeDC = value; autoUpdate(); }
	public String getFktKostendrager() throws Exception { return trim(fktKostendrager); }
	public void setFktKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktKostendrager())) return; preSet(); fktKostendrager = value; autoUpdate(); }
	public String getFktKostenplaats() throws Exception { return trim(fktKostenplaats); }
	public void setFktKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktKostenplaats())) return; preSet(); fktKostenplaats = value; autoUpdate(); }
	public String getFktKrediettermijn() throws Exception { return trim(fktKrediettermijn); }
	public void setFktKrediettermijn(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktKrediettermijn())) return; preSet(); fktKrediettermijn = value; autoUpdate(); }
	public String getFktMandaatID() throws Exception { return trim(fktMandaatID); }
	public void setFktMandaatID(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktMandaatID())) return; preSet(); fktMandaatID = value; autoUpdate(); }
	public String getFktMethodeVerstuurd() throws Exception { return trim(fktMethodeVerstuurd); }
	public void setFktMethodeVerstuurd(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktMethodeVerstuurd())) return; preSet(); fktMethodeVerstuurd = value; autoUpdate(); }
	/**
	 * Follows the same BigDecimal rules: null is allowed, and 1.0 and 1.00 count as different
	 * values.
	 */
	public BigDecimal getFktPercentageGRekening() throws Exception { return fktPercentageGRekening; }
	public void setFktPercentageGRekening(BigDecimal value) throws Exception { if (Objects.equals(value, getFktPercentageGRekening())) return; preSet(); fktPercentageGRekening = value; autoUpdate(); }
	public int getFktPeriode() throws Exception { return fktPeriode; }
	public void setFktPeriode(int value) throws Exception { if (value == getFktPeriode()) return; preSet(); fktPeriode = value; autoUpdate(); }
	public String getFktPostcode() throws Exception { return trim(fktPostcode); }
	public void setFktPostcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktPostcode())) return; preSet(); fktPostcode = value; autoUpdate(); }
	public String getFktPreNotificatie() throws Exception { return trim(fktPreNotificatie); }
	public void setFktPreNotificatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktPreNotificatie())) return; preSet(); fktPreNotificatie = value; autoUpdate(); }
	public String getFktPrestatie() throws Exception { return trim(fktPrestatie); }
	public void setFktPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktPrestatie())) return; preSet(); fktPrestatie = value; autoUpdate(); }
	public String getFktRedeCrediteren() throws Exception { return trim(fktRedeCrediteren); }
	public void setFktRedeCrediteren(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRedeCrediteren())) return; preSet(); fktRedeCrediteren = value; autoUpdate(); }
	public String getFktReferentieOmschr() throws Exception { return trim(fktReferentieOmschr); }
	public void setFktReferentieOmschr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktReferentieOmschr())) return; preSet(); fktReferentieOmschr = value; autoUpdate(); }
	public String getFktRekening() throws Exception { return trim(fktRekening); }
	public void setFktRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRekening())) return; preSet(); fktRekening = value; autoUpdate(); }
	public String getFktReserveStatus() throws Exception { return trim(fktReserveStatus); }
	public void setFktReserveStatus(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktReserveStatus())) return; preSet(); fktReserveStatus = value; autoUpdate(); }
	public String getFktStamkode() throws Exception { return trim(fktStamkode); }
	public void setFktStamkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktStamkode())) return; preSet(); fktStamkode = value; autoUpdate(); }
	public String getFktStatistiekkode3() throws Exception { return trim(fktStatistiekkode3); }
	public void setFktStatistiekkode3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktStatistiekkode3())) return; preSet(); fktStatistiekkode3 = value; autoUpdate(); }
	public String getFktStatusAccorderen() throws Exception { return trim(fktStatusAccorderen); }
	public void setFktStatusAccorderen(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktStatusAccorderen())) return; preSet(); fktStatusAccorderen = value; autoUpdate(); }
	public String getFktStatusFactuur() throws Exception { return trim(fktStatusFactuur); }
	public void setFktStatusFactuur(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktStatusFactuur())) return; preSet(); fktStatusFactuur = value; autoUpdate(); }
	public String getFktTermijnfaktuurJN() throws Exception { return trim(fktTermijnfaktuurJN); }
	public void setFktTermijnfaktuurJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktTermijnfaktuurJN())) return; preSet(); fktTermijnfaktuurJN = value; autoUpdate(); }
	public String getFktToerBetalingskort() throws Exception { return trim(fktToerBetalingskort); }
	public void setFktToerBetalingskort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktToerBetalingskort())) return; preSet(); fktToerBetalingskort = value; autoUpdate(); }
	public String getFktToerekeningFaktKort() throws Exception { return trim(fktToerekeningFaktKort); }
	public void setFktToerekeningFaktKort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktToerekeningFaktKort())) return; preSet(); fktToerekeningFaktKort = value; autoUpdate(); }
	public long getFktTotaalFaktuurBedrag() throws Exception { return fktTotaalFaktuurBedrag; }
	public void setFktTotaalFaktuurBedrag(long value) throws Exception { if (value == getFktTotaalFaktuurBedrag()) return; preSet(); fktTotaalFaktuurBedrag = value; autoUpdate(); }
	public String getFktValuta() throws Exception { return trim(fktValuta); }
	public void setFktValuta(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktValuta())) return; preSet(); fktValuta = value; autoUpdate(); }
	public int getFktVervalDatum() throws Exception { return fktVervalDatum; }
	public void setFktVervalDatum(int value) throws Exception { if (value == getFktVervalDatum()) return; preSet(); fktVervalDatum = value; autoUpdate(); }
	public String getFktVerzamelenJN() throws Exception { return trim(fktVerzamelenJN); }
	public void setFktVerzamelenJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktVerzamelenJN())) return; preSet(); fktVerzamelenJN = value; autoUpdate(); }
	public String getFktVerzamelfaktuurJN() throws Exception { return trim(fktVerzamelfaktuurJN); }
	public void setFktVerzamelfaktuurJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktVerzamelfaktuurJN())) return; preSet(); fktVerzamelfaktuurJN = value; autoUpdate(); }
	public String getFktVerzendcode() throws Exception { return trim(fktVerzendcode); }
	public void setFktVerzendcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktVerzendcode())) return; preSet(); fktVerzendcode = value; autoUpdate(); }
	public String getFktVerzendomschrijving() throws Exception { return trim(fktVerzendomschrijving); }
	public void setFktVerzendomschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktVerzendomschrijving())) return; preSet(); fktVerzendomschrijving = value; autoUpdate(); }
	public String getPeriodegroepCode() throws Exception { return trim(periodegroepCode); }
	public void setPeriodegroepCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getPeriodegroepCode())) return; preSet(); periodegroepCode = value; autoUpdate(); }
	/**
	 * The last attribute in declaration order, so it also fills the last slot of values() and is
	 * the last step of copy and getDataBean.
	 */
	public String getStandaardSluittxtCode() throws Exception { return trim(standaardSluittxtCode); }
	public void setStandaardSluittxtCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtCode())) return; preSet(); standaardSluittxtCode = value; autoUpdate(); }

	/** The Factuurregel rows of this object (and the query's own condition). */
	public Collection getFactuurregelCollection(Query query) throws Exception
	{
		// An object not yet marked stored gets a new, empty, modifiable ArrayList and runs no
		// query, so a query passed in is left untouched.
		if (!stored) return new ArrayList();
		// A null query is replaced by a new one from QueryFactory; any other query must be a
		// QueryImplementation, or the cast throws ClassCastException. A query passed in is changed
		// in place, so reusing it for another Factuur overwrites the parameter set here.
		QueryImplementation q = (QueryImplementation) (query == null ? QueryFactory.create() : query);
		// Binds the raw field rather than the getter, so no trim and no storage step apply.
		q.setParameter("fktConceptNummer", fktConceptNummer);
		// The placeholder name matches the name given to setParameter just above.
		q.setRelationFilter("fktConceptNummer = ?fktConceptNummer");
		// Runs through a new FactuurregelManager_Impl on this object's DBData.
		return FactuurregelManager_Impl.getInstance(dbd).getCollection(q);
	}

	/** The BTWGegevens rows of this object (and the query's own condition). */
	public Collection getBTWgegevensCollection(Query query) throws Exception
	{
		// Follows the same flow as getFactuurregelCollection, but against BTWGegevensManager_Impl.
		// An unstored object gets a new empty list, and a query passed in keeps the parameter and
		// filter set here after the call.
		if (!stored) return new ArrayList();
		QueryImplementation q = (QueryImplementation) (query == null ? QueryFactory.create() : query);
		q.setParameter("fktConceptNummer", fktConceptNummer);
		q.setRelationFilter("fktConceptNummer = ?fktConceptNummer");
		return BTWGegevensManager_Impl.getInstance(dbd).getCollection(q);
	}

	public FactuurDataBean getDataBean() throws Exception
	{
		// Every value is read through its getter, so strings arrive trimmed and numbers as held. A
		// BigDecimal can be null, and reading the key first runs its storage step.
		FactuurDataBean bean = new FactuurDataBean();
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setCMSPRSHoofdproject(getCMSPRSHoofdproject());
		bean.setCMSPRSMedewerker(getCMSPRSMedewerker());
		bean.setCMSPRSSubproject(getCMSPRSSubproject());
		bean.setCMSPRSWerksoort(getCMSPRSWerksoort());
		bean.setFktAantalBTWRegels(getFktAantalBTWRegels());
		bean.setFktAccRouteCode(getFktAccRouteCode());
		bean.setFktAfwGRekRelBGVN(getFktAfwGRekRelBGVN());
		bean.setFktAfwRelBGVolgnr(getFktAfwRelBGVolgnr());
		bean.setFktAktiviteit(getFktAktiviteit());
		bean.setFktBankkode(getFktBankkode());
		bean.setFktBankkodeGRekening(getFktBankkodeGRekening());
		bean.setFktBankVolgnrIncasso(getFktBankVolgnrIncasso());
		// The long, int and BigDecimal getters add nothing, so the bean receives these fields as
		// held, including a BigDecimal that loadData set to null.
		bean.setFktBedrag(getFktBedrag());
		bean.setFktBedragGRekening(getFktBedragGRekening());
		bean.setFktBedragGRekeningInt(getFktBedragGRekeningInt());
		bean.setFktBedragInclBTWJN(getFktBedragInclBTWJN());
		bean.setFktBetalingskortPerct(getFktBetalingskortPerct());
		bean.setFktBlokkeerAanmaning(getFktBlokkeerAanmaning());
		bean.setFktBlokkeerAutoBet(getFktBlokkeerAutoBet());
		bean.setFktBlokkeringskode(getFktBlokkeringskode());
		bean.setFktBoekjaar(getFktBoekjaar());
		bean.setFktBTWSoort(getFktBTWSoort());
		bean.setFktBurgerservicenr(getFktBurgerservicenr());
		bean.setFktCodeAfdrukken(getFktCodeAfdrukken());
		bean.setFktCrediteurnummer(getFktCrediteurnummer());
		bean.setFktDatum(getFktDatum());
		bean.setFktDebiteurnummer(getFktDebiteurnummer());
		bean.setFktElFactAfdrukken(getFktElFactAfdrukken());
		bean.setFktExternFactuurnummer(getFktExternFactuurnummer());
		bean.setFktFactuurcode(getFktFactuurcode());
		bean.setFktFaktConcptAfgedrukt(getFktFaktConcptAfgedrukt());
		bean.setFktFaktPerc2GRek(getFktFaktPerc2GRek());
		bean.setFktFaktuurnummer(getFktFaktuurnummer());
		bean.setFktFaktuurWijzigbaar(getFktFaktuurWijzigbaar());
		bean.setFktFinMutBedrag(getFktFinMutBedrag());
		bean.setFktFoutcode(getFktFoutcode());
		bean.setFktGebruiksgroepcode(getFktGebruiksgroepcode());
		bean.setFktGeselekteerdVRun(getFktGeselekteerdVRun());
		bean.setFktGoederenBedrag(getFktGoederenBedrag());
		bean.setFktHerkomst(getFktHerkomst());
		bean.setFktHistorieBewarenJN(getFktHistorieBewarenJN());
		bean.setFktHoogsteFaktuurregel(getFktHoogsteFaktuurregel());
		bean.setFktHuidigeLocatie(getFktHuidigeLocatie());
		bean.setFktIndicatieBijlage(getFktIndicatieBijlage());
		bean.setFktKoersdatum(getFktKoersdatum());
		bean.setFktKombinatiekode(getFktKombinatiekode());
		bean.setFktKorrektiekodeDC(getFktKorrektiekodeDC());
		bean.setFktKostendrager(getFktKostendrager());
		bean.setFktKostenplaats(getFktKostenplaats());
		bean.setFktKrediettermijn(getFktKrediettermijn());
		bean.setFktMandaatID(getFktMandaatID());
		bean.setFktMethodeVerstuurd(getFktMethodeVerstuurd());
		bean.setFktPercentageGRekening(getFktPercentageGRekening());
		bean.setFktPeriode(getFktPeriode());
		bean.setFktPostcode(getFktPostcode());
		bean.setFktPreNotificatie(getFktPreNotificatie());
		bean.setFktPrestatie(getFktPrestatie());
		bean.setFktRedeCrediteren(getFktRedeCrediteren());
		bean.setFktReferentieOmschr(getFktReferentieOmschr());
		bean.setFktRekening(getFktRekening());
		bean.setFktReserveStatus(getFktReserveStatus());
		bean.setFktStamkode(getFktStamkode());
		bean.setFktStatistiekkode3(getFktStatistiekkode3());
		bean.setFktStatusAccorderen(getFktStatusAccorderen());
		bean.setFktStatusFactuur(getFktStatusFactuur());
		bean.setFktTermijnfaktuurJN(getFktTermijnfaktuurJN());
		bean.setFktToerBetalingskort(getFktToerBetalingskort());
		bean.setFktToerekeningFaktKort(getFktToerekeningFaktKort());
		bean.setFktTotaalFaktuurBedrag(getFktTotaalFaktuurBedrag());
		bean.setFktValuta(getFktValuta());
		bean.setFktVervalDatum(getFktVervalDatum());
		bean.setFktVerzamelenJN(getFktVerzamelenJN());
		bean.setFktVerzamelfaktuurJN(getFktVerzamelfaktuurJN());
		bean.setFktVerzendcode(getFktVerzendcode());
		bean.setFktVerzendomschrijving(getFktVerzendomschrijving());
		bean.setPeriodegroepCode(getPeriodegroepCode());
		bean.setStandaardSluittxtCode(getStandaardSluittxtCode());
		return bean;
	}

	/**
	 * Builds the same bean as getDataBean, as a new object on each call.
	 */
	public FactuurDataBean getFactuurDataBean() throws Exception
	{
		return getDataBean();
	}

	private void copy(FactuurDataBean bean) throws Exception
	{
		// Each attribute goes through its own setter in declaration order, key first. Null strings
		// therefore become "", unchanged values are skipped, and every change calls preSet and
		// autoUpdate, which only write when updates are not held.
		setFktConceptNummer(bean.getFktConceptNummer());
		setCMSPRSHoofdproject(bean.getCMSPRSHoofdproject());
		setCMSPRSMedewerker(bean.getCMSPRSMedewerker());
		setCMSPRSSubproject(bean.getCMSPRSSubproject());
		setCMSPRSWerksoort(bean.getCMSPRSWerksoort());
		setFktAantalBTWRegels(bean.getFktAantalBTWRegels());
		setFktAccRouteCode(bean.getFktAccRouteCode());
		setFktAfwGRekRelBGVN(bean.getFktAfwGRekRelBGVN());
		setFktAfwRelBGVolgnr(bean.getFktAfwRelBGVolgnr());
		setFktAktiviteit(bean.getFktAktiviteit());
		setFktBankkode(bean.getFktBankkode());
		setFktBankkodeGRekening(bean.getFktBankkodeGRekening());
		setFktBankVolgnrIncasso(bean.getFktBankVolgnrIncasso());
		// Longs are compared as primitives, so a 0 in the bean leaves a new object's 0 untouched
		// and makes no preSet call for this attribute.
		setFktBedrag(bean.getFktBedrag());
		setFktBedragGRekening(bean.getFktBedragGRekening());
		setFktBedragGRekeningInt(bean.getFktBedragGRekeningInt());
		setFktBedragInclBTWJN(bean.getFktBedragInclBTWJN());
		// The bean's BigDecimal goes straight to the setter, so a null in the bean replaces the
		// held value with null.
		setFktBetalingskortPerct(bean.getFktBetalingskortPerct());
		setFktBlokkeerAanmaning(bean.getFktBlokkeerAanmaning());
		setFktBlokkeerAutoBet(bean.getFktBlokkeerAutoBet());
		setFktBlokkeringskode(bean.getFktBlokkeringskode());
		setFktBoekjaar(bean.getFktBoekjaar());
		setFktBTWSoort(bean.getFktBTWSoort());
		setFktBurgerservicenr(bean.getFktBurgerservicenr());
		setFktCodeAfdrukken(bean.getFktCodeAfdrukken());
		setFktCrediteurnummer(bean.getFktCrediteurnummer());
		setFktDatum(bean.getFktDatum());
		setFktDebiteurnummer(bean.getFktDebiteurnummer());
		setFktElFactAfdrukken(bean.getFktElFactAfdrukken());
		setFktExternFactuurnummer(bean.getFktExternFactuurnummer());
		setFktFactuurcode(bean.getFktFactuurcode());
		setFktFaktConcptAfgedrukt(bean.getFktFaktConcptAfgedrukt());
		setFktFaktPerc2GRek(bean.getFktFaktPerc2GRek());
		setFktFaktuurnummer(bean.getFktFaktuurnummer());
		setFktFaktuurWijzigbaar(bean.getFktFaktuurWijzigbaar());
		setFktFinMutBedrag(bean.getFktFinMutBedrag());
		setFktFoutcode(bean.getFktFoutcode());
		setFktGebruiksgroepcode(bean.getFktGebruiksgroepcode());
		setFktGeselekteerdVRun(bean.getFktGeselekteerdVRun());
		setFktGoederenBedrag(bean.getFktGoederenBedrag());
		setFktHerkomst(bean.getFktHerkomst());
		setFktHistorieBewarenJN(bean.getFktHistorieBewarenJN());
		setFktHoogsteFaktuurregel(bean.getFktHoogsteFaktuurregel());
		setFktHuidigeLocatie(bean.getFktHuidigeLocatie());
		setFktIndicatieBijlage(bean.getFktIndicatieBijlage());
		setFktKoersdatum(bean.getFktKoersdatum());
		setFktKombinatiekode(bean.getFktKombinatiekode());
		setFktKorrektiekodeDC(bean.getFktKorrektiekodeDC());
		setFktKostendrager(bean.getFktKostendrager());
		setFktKostenplaats(bean.getFktKostenplaats());
		setFktKrediettermijn(bean.getFktKrediettermijn());
		setFktMandaatID(bean.getFktMandaatID());
		setFktMethodeVerstuurd(bean.getFktMethodeVerstuurd());
		setFktPercentageGRekening(bean.getFktPercentageGRekening());
		setFktPeriode(bean.getFktPeriode());
		setFktPostcode(bean.getFktPostcode());
		setFktPreNotificatie(bean.getFktPreNotificatie());
		setFktPrestatie(bean.getFktPrestatie());
		setFktRedeCrediteren(bean.getFktRedeCrediteren());
		setFktReferentieOmschr(bean.getFktReferentieOmschr());
		setFktRekening(bean.getFktRekening());
		setFktReserveStatus(bean.getFktReserveStatus());
		setFktStamkode(bean.getFktStamkode());
		setFktStatistiekkode3(bean.getFktStatistiekkode3());
		setFktStatusAccorderen(bean.getFktStatusAccorderen());
		setFktStatusFactuur(bean.getFktStatusFactuur());
		setFktTermijnfaktuurJN(bean.getFktTermijnfaktuurJN());
		setFktToerBetalingskort(bean.getFktToerBetalingskort());
		setFktToerekeningFaktKort(bean.getFktToerekeningFaktKort());
		setFktTotaalFaktuurBedrag(bean.getFktTotaalFaktuurBedrag());
		setFktValuta(bean.getFktValuta());
		setFktVervalDatum(bean.getFktVervalDatum());
		setFktVerzamelenJN(bean.getFktVerzamelenJN());
		setFktVerzamelfaktuurJN(bean.getFktVerzamelfaktuurJN());
		setFktVerzendcode(bean.getFktVerzendcode());
		setFktVerzendomschrijving(bean.getFktVerzendomschrijving());
		setPeriodegroepCode(bean.getPeriodegroepCode());
		setStandaardSluittxtCode(bean.getStandaardSluittxtCode());
	}

	/**
	 * Delegates to set(bean), so the whole bean is applied under one held update.
	 */
	public void update(FactuurDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(FactuurDataBean bean) throws Exception
	{
		// preSet runs once before the batch, even when every attribute in the bean matches the
		// current values.
		preSet();
		// The earlier holdUpdate is kept so that a call made inside an outer hold restores that
		// hold afterwards rather than clearing it.
		boolean pre = holdUpdate;
		try
		{
			// While updates are held, the per-attribute autoUpdate calls made by copy leave the
			// writing to the single autoUpdate below.
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// Restored even if copy throws. In that case the autoUpdate below does not run, and
			// the fields already copied stay changed in memory.
			holdUpdate = pre;
		}
		// One autoUpdate for the whole bean, run with holdUpdate back at its earlier value, so
		// inside an outer hold this call also follows that hold.
		autoUpdate();
	}
}
