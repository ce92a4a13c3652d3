/*
 * Holds one HISTORIEFACTUURKOP row in memory, keyed by administration number and hstFNummer, with
 * many further columns of text, long amounts, ints, BigDecimals, one date and one time. Objects
 * are built from a ResultSet row, from the two key strings, or from a HistorieFactuurkopDataBean.
 * Setters return early on an unchanged value; otherwise they call preSet, assign the value and
 * call autoUpdate. set(bean) holds updates for the length of a whole copy. The two Collection
 * methods ask the HistorieFactuurregel and HistorieBTW managers for rows that match this object's
 * two key fields, and they return an empty list until the object is stored.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for HistorieFactuurkop: one row of table HISTORIEFACTUURKOP. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class HistorieFactuurkop_Impl extends AbstractBusinessObject_Impl implements HistorieFactuurkop
{
	private static final String APPLICATION = "verzorgingsgebied";
	private static final PersistenceMetaData pmd = PersistenceMetaDataHistorieFactuurkop.getInstance();
	/**
	 * These are the two key fields. keyValues, setKeyValues, getPrimaryKey and both Collection
	 * queries use only these two.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	/**
	 * The date field and the time field start as null rather than as an empty value, and their
	 * setters accept null. Code that reads them must allow for null.
	 */
	protected Date eFDatumEMailVerstA = null;
	/**
	 * Text fields start as "", and their setters turn null into "". Within this class, only
	 * loadData can put null into a non-key text field.
	 */
	protected String eFEmailAdresA = "";
	protected String eFEmailAdresBccA = "";
	protected String eFEmailAdresCcA = "";
	protected String eFEMailVerstJNA = "";
	protected String eFMethodeVerstuurdA = "";
	protected Time eFTijdEMailVerstA = null;
	protected String hstFAccRouteCode = "";
	protected String hstFAfwGRekRelBGVN = "";
	protected String hstFAfwRelBGVolgnr = "";
	protected String hstFAktiviteit = "";
	protected String hstFBankkode = "";
	protected String hstFBankkodeGRekening = "";
	/**
	 * Amounts are longs that start at 0, and a NULL column also loads as 0.
	 */
	protected long hstFBedrag = 0;
	protected long hstFBedragGRekening = 0;
	protected String hstFBedragInclBtwJn = "";
	/**
	 * Percentages start as BigDecimal.ZERO, but they become null when their column is NULL,
	 * because getBigDecimal returns null in that case.
	 */
	protected BigDecimal hstFBetalingskortPct = BigDecimal.ZERO;
	protected String hstFBlokkeerAanmaning = "";
	protected String hstFBlokkeerAutoBet = "";
	protected String hstFBlokkeringskode = "";
	protected String hstFBoekjaar = "";
	protected String hstFBtwSoort = "";
	protected String hstFBurgerservicenr = "";
	protected String hstFCMSPRSHoofdproj = "";
	protected String hstFCMSPRSMedewerker = "";
	protected String hstFCMSPRSSubproj = "";
	protected String hstFCMSPRSWerksoort = "";
	protected String hstFCodeValutaGeboekt = "";
	/**
	 * hstFDatum, hstFKoersdatum, hstFPeriode and hstFVervalDatum are plain ints read with getInt.
	 * This class never converts them to or from a date type.
	 */
	protected int hstFDatum = 0;
	protected String hstFDebiteurnaam = "";
	protected String hstFDebiteurnummer = "";
	protected String hstFExtFactuurnummer = "";
	protected String hstFFactuurcode = "";
	protected BigDecimal hstFFaktPerc2GRek = BigDecimal.ZERO;
	protected String hstFFaktuurkortBerWyz = "";
	protected String hstFFaktuurKortingOpg = "";
	protected String hstFFaktuurkortingToer = "";
	protected long hstFFinMutBedrag = 0;
	protected String hstFGebruiksgroepAtr = "";
	/**
	 * hstFGoedBedrExclBTW is held as text here, unlike the long field of a similar name in
	 * HistorieBTW_Impl. Its setter therefore turns null into "", and its change check compares
	 * strings.
	 */
	protected String hstFGoedBedrExclBTW = "";
	protected long hstFGoederenBedrag = 0;
	protected long hstFGoederenBedragOpg = 0;
	protected String hstFHerkomst = "";
	protected String hstFIndicatieBijlage = "";
	protected int hstFKoersdatum = 0;
	protected String hstFKorrektiekodeDC = "";
	protected String hstFKostendrager = "";
	protected String hstFKostenplaats = "";
	protected String hstFKredBeperkBerWyz = "";
	protected BigDecimal hstFKredBeperkPerct = BigDecimal.ZERO;
	protected String hstFKredietBeperkOpg = "";
	protected String hstFKrediettermijn = "";
	protected String hstFMandaatID = "";
	protected String hstFOorsprConceptnr = "";
	protected BigDecimal hstFPercentageGRek = BigDecimal.ZERO;
	protected int hstFPeriode = 0;
	protected String hstFPostcode = "";
	protected String hstFPreNotificatie = "";
	protected String hstFPrestatie = "";
	protected String hstFReferentieOmschr = "";
	protected String hstFRekening = "";
	protected String hstFRelatiekortBerWyz = "";
	protected String hstFRelatieKortingOpg = "";
	protected BigDecimal hstFRelatiekortPerct = BigDecimal.ZERO;
	protected String hstFRunnummer = "";
	protected String hstFStamkode = "";
	protected String hstFStatistiek3 = "";
	protected String hstFToerBetalingskort = "";
	protected long hstFTotaalFaktuurBedr = 0;
	protected String hstFValuta = "";
	protected int hstFVervalDatum = 0;
	protected String hstFVerzamelenJN = "";
	protected String hstFVerzamelfaktuurJN = "";
	protected String hstFVerzendomschrijving = "";

	protected HistorieFactuurkop_Impl() throws Exception
	{
		// Uses the DBData of the "verzorgingsgebied" application.
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected HistorieFactuurkop_Impl(DBData _dbd) throws Exception
	{
		// Only the connection data is set. Every field keeps its declared default, so both keys
		// are "" until they are set.
		dbd = _dbd;
	}

	/**
	 * The manager's findOrCreate uses this constructor and saves right after it, so the object
	 * stays in memory only until that save.
	 */
	protected HistorieFactuurkop_Impl(DBData _dbd, String _admAdministratieNummer, String _hstFNummer) throws Exception
	{
		dbd = _dbd;
		// The construction flag is raised around both key setters. finally lowers it, so it cannot
		// stay set if a setter throws.
		underConstruction = true;
		try
		{
			// The keys go through the setters, so a null argument is stored as "".
			setAdmAdministratieNummer(_admAdministratieNummer);
			setHstFNummer(_hstFNummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected HistorieFactuurkop_Impl(DBData _dbd, HistorieFactuurkopDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Only an instance of exactly HistorieFactuurkopDataBean passes. A subclass fails this
		// name check with IllegalArgumentException before any field is touched.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate HistorieFactuurkop with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean instead !");
		underConstruction = true;
		try
		{
			// Every field is copied through its setter while the construction flag is up. Nothing
			// is saved here; the manager's create calls save afterwards.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * This constructor is public, unlike the others, so code outside the package can wrap a row of
	 * a ResultSet it has already positioned.
	 */
	public HistorieFactuurkop_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		// Fields are filled straight from the row without going through the setters, so no change
		// check or preSet runs.
		loadData(rs);
		// stored is set only after loadData returns. If a column read throws, the constructor
		// fails and no object exists.
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// The provider is fetched once and reused, so every column-name lookup in pmd is made
		// against the same ConnectionProvider.
		ConnectionProvider p = getConnectionProvider();
		// Each column is read by the name pmd gives for the attribute, so column positions in the
		// ResultSet do not matter. A name that is missing from the result makes the JDBC getter
		// throw an SQLException.
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		hstFNummer = rs.getString(pmd.getFieldName("hstFNummer", p));
		// getDate and getTime return java.sql values, which are subclasses of java.util.Date, or
		// null for a NULL column. The fields keep whatever they return.
		eFDatumEMailVerstA = rs.getDate(pmd.getFieldName("eFDatumEMailVerstA", p));
		eFEmailAdresA = rs.getString(pmd.getFieldName("eFEmailAdresA", p));
		eFEmailAdresBccA = rs.getString(pmd.getFieldName("eFEmailAdresBccA", p));
		eFEmailAdresCcA = rs.getString(pmd.getFieldName("eFEmailAdresCcA", p));
		eFEMailVerstJNA = rs.getString(pmd.getFieldName("eFEMailVerstJNA", p));
		eFMethodeVerstuurdA = rs.getString(pmd.getFieldName("eFMethodeVerstuurdA", p));
		eFTijdEMailVerstA = rs.getTime(pmd.getFieldName("eFTijdEMailVerstA", p));
		hstFAccRouteCode = rs.getString(pmd.getFieldName("hstFAccRouteCode", p));
		hstFAfwGRekRelBGVN = rs.getString(pmd.getFieldName("hstFAfwGRekRelBGVN", p));
		hstFAfwRelBGVolgnr = rs.getString(pmd.getFieldName("hstFAfwRelBGVolgnr", p));
		hstFAktiviteit = rs.getString(pmd.getFieldName("hstFAktiviteit", p));
		hstFBankkode = rs.getString(pmd.getFieldName("hstFBankkode", p));
		hstFBankkodeGRekening = rs.getString(pmd.getFieldName("hstFBankkodeGRekening", p));
		// getLong and getInt yield 0 for NULL, so after a load a NULL amount and a stored zero
		// cannot be told apart.
		hstFBedrag = rs.getLong(pmd.getFieldName("hstFBedrag", p));
		hstFBedragGRekening = rs.getLong(pmd.getFieldName("hstFBedragGRekening", p));
		hstFBedragInclBtwJn = rs.getString(pmd.getFieldName("hstFBedragInclBtwJn", p));
		// A NULL column replaces the ZERO default with null here.
		hstFBetalingskortPct = rs.getBigDecimal(pmd.getFieldName("hstFBetalingskortPct", p));
		hstFBlokkeerAanmaning = rs.getString(pmd.getFieldName("hstFBlokkeerAanmaning", p));
		hstFBlokkeerAutoBet = rs.getString(pmd.getFieldName("hstFBlokkeerAutoBet", p));
		hstFBlokkeringskode = rs.getString(pmd.getFieldName("hstFBlokkeringskode", p));
		hstFBoekjaar = rs.getString(pmd.getFieldName("hstFBoekjaar", p));
		hstFBtwSoort = rs.getString(pmd.getFieldName("hstFBtwSoort", p));
		hstFBurgerservicenr = rs.getString(pmd.getFieldName("hstFBurgerservicenr", p));
		hstFCMSPRSHoofdproj = rs.getString(pmd.getFieldName("hstFCMSPRSHoofdproj", p));
		hstFCMSPRSMedewerker = rs.getString(pmd.getFieldName("hstFCMSPRSMedewerker", p));
		hstFCMSPRSSubproj = rs.getString(pmd.getFieldName("hstFCMSPRSSubproj", p));
		hstFCMSPRSWerksoort = rs.getString(pmd.getFieldName("hstFCMSPRSWerksoort", p));
		hstFCodeValutaGeboekt = rs.getString(pmd.getFieldName("hstFCodeValutaGeboekt", p));
		hstFDatum = rs.getInt(pmd.getFieldName("hstFDatum", p));
		// String columns can come back null here even though the declared defaults are "". The
		// setters' null check applies only to values set later.
		hstFDebiteurnaam = rs.getString(pmd.getFieldName("hstFDebiteurnaam", p));
		hstFDebiteurnummer = rs.getString(pmd.getFieldName("hstFDebiteurnummer", p));
		hstFExtFactuurnummer = rs.getString(pmd.getFieldName("hstFExtFactuurnummer", p));
		hstFFactuurcode = rs.getString(pmd.getFieldName("hstFFactuurcode", p));
		hstFFaktPerc2GRek = rs.getBigDecimal(pmd.getFieldName("hstFFaktPerc2GRek", p));
		hstFFaktuurkortBerWyz = rs.getString(pmd.getFieldName("hstFFaktuurkortBerWyz", p));
		hstFFaktuurKortingOpg = rs.getString(pmd.getFieldName("hstFFaktuurKortingOpg", p));
		hstFFaktuurkortingToer = rs.getString(pmd.getFieldName("hstFFaktuurkortingToer", p));
		hstFFinMutBedrag = rs.getLong(pmd.getFieldName("hstFFinMutBedrag", p));
		hstFGebruiksgroepAtr = rs.getString(pmd.getFieldName("hstFGebruiksgroepAtr", p));
		hstFGoedBedrExclBTW = rs.getString(pmd.getFieldName("hstFGoedBedrExclBTW", p));
		hstFGoederenBedrag = rs.getLong(pmd.getFieldName("hstFGoederenBedrag", p));
		hstFGoederenBedragOpg = rs.getLong(pmd.getFieldName("hstFGoederenBedragOpg", p));
		hstFHerkomst = rs.getString(pmd.getFieldName("hstFHerkomst", p));
		hstFIndicatieBijlage = rs.getString(pmd.getFieldName("hstFIndicatieBijlage", p));
		hstFKoersdatum = rs.getInt(pmd.getFieldName("hstFKoersdatum", p));
		hstFKorrektiekodeDC = rs.getString(pmd.getFieldName("hstFKorrektiekodeDC", p));
		hstFKostendrager = rs.getString(pmd.getFieldName("hstFKostendrager", p));
		hstFKostenplaats = rs.getString(pmd.getFieldName("hstFKostenplaats", p));
		hstFKredBeperkBerWyz = rs.getString(pmd.getFieldName("hstFKredBeperkBerWyz", p));
		hstFKredBeperkPerct = rs.getBigDecimal(pmd.getFieldName("hstFKredBeperkPerct", p));
		hstFKredietBeperkOpg = rs.getString(pmd.getFieldName("hstFKredietBeperkOpg", p));
		hstFKrediettermijn = rs.getString(pmd.getFieldName("hstFKrediettermijn", p));
		hstFMandaatID = rs.getString(pmd.getFieldName("hstFMandaatID", p));
		hstFOorsprConceptnr = rs.getString(pmd.getFieldName("hstFOorsprConceptnr", p));
		hstFPercentageGRek = rs.getBigDecimal(pmd.getFieldName("hstFPercentageGRek", p));
		hstFPeriode = rs.getInt(pmd.getFieldName("hstFPeriode", p));
		hstFPostcode = rs.getString(pmd.getFieldName("hstFPostcode", p));
		hstFPreNotificatie = rs.getString(pmd.getFieldName("hstFPreNotificatie", p));
		hstFPrestatie = rs.getString(pmd.getFieldName("hstFPrestatie", p));
		hstFReferentieOmschr = rs.getString(pmd.getFieldName("hstFReferentieOmschr", p));
		hstFRekening = rs.getString(pmd.getFieldName("hstFRekening", p));
		hstFRelatiekortBerWyz = rs.getString(pmd.getFieldName("hstFRelatiekortBerWyz", p));
		hstFRelatieKortingOpg = rs.getString(pmd.getFieldName("hstFRelatieKortingOpg", p));
		hstFRelatiekortPerct = rs.getBigDecimal(pmd.getFieldName("hstFRelatiekortPerct", p));
		hstFRunnummer = rs.getString(pmd.getFieldName("hstFRunnummer", p));
		hstFStamkode = rs.getString(pmd.getFieldName("hstFStamkode", p));
		hstFStatistiek3 = rs.getString(pmd.getFieldName("hstFStatistiek3", p));
		hstFToerBetalingskort = rs.getString(pmd.getFieldName("hstFToerBetalingskort", p));
		hstFTotaalFaktuurBedr = rs.getLong(pmd.getFieldName("hstFTotaalFaktuurBedr", p));
		hstFValuta = rs.getString(pmd.getFieldName("hstFValuta", p));
		hstFVervalDatum = rs.getInt(pmd.getFieldName("hstFVervalDatum", p));
		hstFVerzamelenJN = rs.getString(pmd.getFieldName("hstFVerzamelenJN", p));
		hstFVerzamelfaktuurJN = rs.getString(pmd.getFieldName("hstFVerzamelfaktuurJN", p));
		hstFVerzendomschrijving = rs.getString(pmd.getFieldName("hstFVerzendomschrijving", p));
		// This runs only once every column has been read. If a read throws, the fields already
		// read keep their new values and dbImage keeps its previous value.
		dbImage = null;
	}

	protected Object[] values()
	{
		// The two key fields come first, followed by the other fields in declaration order, the
		// same order loadData reads them in. The values are raw, so strings are untrimmed and
		// dates, times or percentages may be null.
		return new Object[] {admAdministratieNummer, hstFNummer, eFDatumEMailVerstA, eFEmailAdresA, eFEmailAdresBccA, eFEmailAdresCcA, eFEMailVerstJNA, eFMethodeVerstuurdA, eFTijdEMailVerstA, hstFAccRouteCode, hstFAfwGRekRelBGVN, hstFAfwRelBGVolgnr, hstFAktiviteit, hstFBankkode, hstFBankkodeGRekening, hstFBedrag, hstFBedragGRekening, hstFBedragInclBtwJn, hstFBetalingskortPct, hstFBlokkeerAanmaning, hstFBlokkeerAutoBet, hstFBlokkeringskode, hstFBoekjaar, hstFBtwSoort, hstFBurgerservicenr, hstFCMSPRSHoofdproj, hstFCMSPRSMedewerker, hstFCMSPRSSubproj, hstFCMSPRSWerksoort, hstFCodeValutaGeboekt, hstFDatum, hstFDebiteurnaam, hstFDebiteurnummer, hstFExtFactuurnummer, hstFFactuurcode, hstFFaktPerc2GRek, hstFFaktuurkortBerWyz, hstFFaktuurKortingOpg, hstFFaktuurkortingToer, hstFFinMutBedrag, hstFGebruiksgroepAtr, hstFGoedBedrExclBTW, hstFGoederenBedrag, hstFGoederenBedragOpg, hstFHerkomst, hstFIndicatieBijlage, hstFKoersdatum, hstFKorrektiekodeDC, hstFKostendrager, hstFKostenplaats, hstFKredBeperkBerWyz, hstFKredBeperkPerct, hstFKredietBeperkOpg, hstFKrediettermijn, hstFMandaatID, hstFOorsprConceptnr, hstFPercentageGRek, hstFPeriode, hstFPostcode, hstFPreNotificatie, hstFPrestatie, hstFReferentieOmschr, hstFRekening, hstFRelatiekortBerWyz, hstFRelatieKortingOpg, hstFRelatiekortPerct, hstFRunnummer, hstFStamkode, hstFStatistiek3, hstFToerBetalingskort, hstFTotaalFaktuurBedr, hstFValuta, hstFVervalDatum, hstFVerzamelenJN, hstFVerzamelfaktuurJN, hstFVerzendomschrijving};
	}

	protected Object[] keyValues()
	{
		// These are the same first two entries as values(), in the order the manager builds its
		// key arrays.
		return new Object[] {admAdministratieNummer, hstFNummer};
	}

	protected void setKeyValues(Object[] v)
	{
		// The fields are assigned directly, so a non-String element throws ClassCastException. No
		// null-to-"" step, change check or preSet takes place.
		admAdministratieNummer = (String) v[0];
		hstFNummer = (String) v[1];
	}

	protected AbstractManager_Impl manager()
	{
		// Returns a fresh manager on this object's DBData each time it is called.
		return (AbstractManager_Impl) HistorieFactuurkopManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public Object getPrimaryKey() throws Exception
	{
		// Unlike HistorieBTW_Impl, this returns the key as a HistorieFactuurkopPK, the type the
		// manager's find and remove methods take. The PK is built from the trimmed getter values.
		HistorieFactuurkopPK key = new HistorieFactuurkopPK();
		key.setAdmAdministratieNummer(getAdmAdministratieNummer());
		key.setHstFNummer(getHstFNummer());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public String getAdmAdministratieNummer() throws Exception { assureStorage(); return trim(admAdministratieNummer); }
	/**
	 * With "A01" stored, setting null changes the key to "", because null is replaced before the
	 * comparison. Setting "A01" again returns early without calling preSet.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	public String getHstFNummer() throws Exception { assureStorage(); return trim(hstFNummer); }
	/**
	 * Changing hstFNummer on a stored object also changes which HistorieFactuurregel and
	 * HistorieBTW rows the Collection methods return, because those methods filter on the current
	 * field values.
	 */
	public void setHstFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFNummer())) return; preSet(); hstFNummer = value; autoUpdate(); }
	/**
	 * Returns the field itself, possibly null, without trimming it.
	 */
	public Date getEFDatumEMailVerstA() throws Exception { return eFDatumEMailVerstA; }
	/**
	 * A null value is stored as null. The method returns early only when both values are null or
	 * both hold the same millisecond value.
	 */
	public void setEFDatumEMailVerstA(Date value) throws Exception { if (Objects.equals(value, getEFDatumEMailVerstA())) return; preSet(); eFDatumEMailVerstA = value; autoUpdate(); }
	public String getEFEmailAdresA() throws Exception { return trim(eFEmailAdresA); }
	/**
	 * String setters compare against the trimmed current value. With "ABC " held, setting "ABC" is
	 * skipped and the trailing space stays. Setting "" or null clears the field with one preSet
	 * and one autoUpdate.
	 */
	public void setEFEmailAdresA(String value) throws Exception { if (value == null) value = ""; if (value.equals(getEFEmailAdresA())) return; preSet(); eFEmailAdresA = value; autoUpdate(); }
	public String getEFEmailAdresBccA() throws Exception { return trim(eFEmailAdresBccA); }
	public void setEFEmailAdresBccA(String value) throws Exception { if (value == null) value = ""; if (value.equals(getEFEmailAdresBccA())) return; preSet(); eFEmailAdresBccA = value; autoUpdate(); }
	public String getEFEmailAdresCcA() throws Exception { return trim(eFEmailAdresCcA); }
	public void setEFEmailAdresCcA(String value) throws Exception { if (value == null) value = ""; if (value.equals(getEFEmailAdresCcA())) return; preSet(); eFEmailAdresCcA = value; autoUpdate(); }
	public String getEFEMailVerstJNA() throws Exception { return trim(eFEMailVerstJNA); }
	/**
	 * No check limits this value to particular letters. "j" and "J" are different strings, so
	 * changing only the case counts as a change.
	 */
	public void setEFEMailVerstJNA(String value) throws Exception { if (value == null) value = ""; if (value.equals(getEFEMailVerstJNA())) return; preSet(); eFEMailVerstJNA = value; autoUpdate(); }
	public String getEFMethodeVerstuurdA() throws Exception { return trim(eFMethodeVerstuurdA); }
	public void setEFMethodeVerstuurdA(String value) throws Exception { if (value == null) value = ""; if (value.equals(getEFMethodeVerstuurdA())) return; preSet(); eFMethodeVerstuurdA = value; autoUpdate(); }
	public Time getEFTijdEMailVerstA() throws Exception { return eFTijdEMailVerstA; }
	/**
	 * Null is handled the same way as in the date setter. java.sql.Time compares by its full
	 * millisecond value, so a time whose date part differs counts as a change.
	 */
	public void setEFTijdEMailVerstA(Time value) throws Exception { if (Objects.equals(value, getEFTijdEMailVerstA())) return; preSet(); eFTijdEMailVerstA = value; autoUpdate(); }
	public String getHstFAccRouteCode() throws Exception { return trim(hstFAccRouteCode); }
	public void setHstFAccRouteCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFAccRouteCode())) return; preSet(); hstFAccRouteCode = value; autoUpdate(); }
	public String getHstFAfwGRekRelBGVN() throws Exception { return trim(hstFAfwGRekRelBGVN); }
	public void setHstFAfwGRekRelBGVN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFAfwGRekRelBGVN())) return; preSet(); hstFAfwGRekRelBGVN = value; autoUpdate(); }
	public String getHstFAfwRelBGVolgnr() throws Exception { return trim(hstFAfwRelBGVolgnr); }
	/**
	 * The change check compares the text as strings, so "7" and "07" are different values and
	 * switching between them counts as a change.
	 */
	public void setHstFAfwRelBGVolgnr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFAfwRelBGVolgnr())) return; preSet(); hstFAfwRelBGVolgnr = value; autoUpdate(); }
	public String getHstFAktiviteit() throws Exception { return trim(hstFAktiviteit); }
	public void setHstFAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFAktiviteit())) return; preSet(); hstFAktiviteit = value; autoUpdate(); }
	public String getHstFBankkode() throws Exception { return trim(hstFBankkode); }
	public void setHstFBankkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBankkode())) return; preSet(); hstFBankkode = value; autoUpdate(); }
	public String getHstFBankkodeGRekening() throws Exception { return trim(hstFBankkodeGRekening); }
	public void setHstFBankkodeGRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBankkodeGRekening())) return; preSet(); hstFBankkodeGRekening = value; autoUpdate(); }
	/**
	 * Non-key getters such as this one do not call assureStorage; only the two key getters do.
	 */
	public long getHstFBedrag() throws Exception { return hstFBedrag; }
	/**
	 * Long amounts are compared by value. Setting 0 on a freshly built object is skipped because
	 * the field already starts at 0, so no update happens for it.
	 */
	public void setHstFBedrag(long value) throws Exception { if (value == getHstFBedrag()) return; preSet(); hstFBedrag = value; autoUpdate(); }
	public long getHstFBedragGRekening() throws Exception { return hstFBedragGRekening; }
	public void setHstFBedragGRekening(long value) throws Exception { if (value == getHstFBedragGRekening()) return; preSet(); hstFBedragGRekening = value; autoUpdate(); }
	public String getHstFBedragInclBtwJn() throws Exception { return trim(hstFBedragInclBtwJn); }
	public void setHstFBedragInclBtwJn(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBedragInclBtwJn())) return; preSet(); hstFBedragInclBtwJn = value; autoUpdate(); }
	/**
	 * Can return null after a load, even though the declared default is ZERO.
	 */
	public BigDecimal getHstFBetalingskortPct() throws Exception { return hstFBetalingskortPct; }
	/**
	 * The comparison includes scale. With 2.5 held, setting 2.50 counts as a change, and setting
	 * null replaces the number with null.
	 */
	public void setHstFBetalingskortPct(BigDecimal value) throws Exception { if (Objects.equals(value, getHstFBetalingskortPct())) return; preSet(); hstFBetalingskortPct = value; autoUpdate(); }
	public String getHstFBlokkeerAanmaning() throws Exception { return trim(hstFBlokkeerAanmaning); }
	public void setHstFBlokkeerAanmaning(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBlokkeerAanmaning())) return; preSet(); hstFBlokkeerAanmaning = value; autoUpdate(); }
	public String getHstFBlokkeerAutoBet() throws Exception { return trim(hstFBlokkeerAutoBet); }
	public void setHstFBlokkeerAutoBet(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBlokkeerAutoBet())) return; preSet(); hstFBlokkeerAutoBet = value; autoUpdate(); }
	public String getHstFBlokkeringskode() throws Exception { return trim(hstFBlokkeringskode); }
	public void setHstFBlokkeringskode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBlokkeringskode())) return; preSet(); hstFBlokkeringskode = value; autoUpdate(); }
	public String getHstFBoekjaar() throws Exception { return trim(hstFBoekjaar); }
	public void setHstFBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBoekjaar())) return; preSet(); hstFBoekjaar = value; autoUpdate(); }
	public String getHstFBtwSoort() throws Exception { return trim(hstFBtwSoort); }
	public void setHstFBtwSoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBtwSoort())) return; preSet(); hstFBtwSoort = value; autoUpdate(); }
	public String getHstFBurgerservicenr() throws Exception { return trim(hstFBurgerservicenr); }
	public void setHstFBurgerservicenr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFBurgerservicenr())) return; preSet(); hstFBurgerservicenr = value; autoUpdate(); }
	public String getHstFCMSPRSHoofdproj() throws Exception { return trim(hstFCMSPRSHoofdproj); }
	public void setHstFCMSPRSHoofdproj(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFCMSPRSHoofdproj())) return; preSet(); hstFCMSPRSHoofdproj = value; autoUpdate(); }
	public String getHstFCMSPRSMedewerker() throws Exception { return trim(hstFCMSPRSMedewerker); }
	public void setHstFCMSPRSMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFCMSPRSMedewerker())) return; preSet(); hstFCMSPRSMedewerker = value; autoUpdate(); }
	public String getHstFCMSPRSSubproj() throws Exception { return trim(hstFCMSPRSSubproj); }
	public void setHstFCMSPRSSubproj(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFCMSPRSSubproj())) return; preSet(); hstFCMSPRSSubproj = value; autoUpdate(); }
	public String getHstFCMSPRSWerksoort() throws Exception { return trim(hstFCMSPRSWerksoort); }
	public void setHstFCMSPRSWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFCMSPRSWerksoort())) return; preSet(); hstFCMSPRSWerksoort = value; autoUpdate(); }
	public String getHstFCodeValutaGeboekt() throws Exception { return trim(hstFCodeValutaGeboekt); }
	public void setHstFCodeValutaGeboekt(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFCodeValutaGeboekt())) return; preSet(); hstFCodeValutaGeboekt = value; autoUpdate(); }
	public int getHstFDatum() throws Exception { return hstFDatum; }
	/**
	 * Ints are compared with ==. Setting 0 on a loaded row whose column was NULL is skipped,
	 * because getInt has already stored 0.
	 */
	public void setHstFDatum(int value) throws Exception { if (value == getHstFDatum()) return; preSet(); hstFDatum = value; autoUpdate(); }
	public String getHstFDebiteurnaam() throws Exception { return trim(hstFDebiteurnaam); }
	public void setHstFDebiteurnaam(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFDebiteurnaam())) return; preSet(); hstFDebiteurnaam = value; autoUpdate(); }
	public String getHstFDebiteurnummer() throws Exception { return trim(hstFDebiteurnummer); }
	public void setHstFDebiteurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFDebiteurnummer())) return; preSet(); hstFDebiteurnummer = value; autoUpdate(); }
	public String getHstFExtFactuurnummer() throws Exception { return trim(hstFExtFactuurnummer); }
	public void setHstFExtFactuurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFExtFactuurnummer())) return; preSet(); hstFExtFactuurnummer = value; autoUpdate(); }
	public String getHstFFactuurcode() throws Exception { return trim(hstFFactuurcode); }
	public void setHstFFactuurcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFFactuurcode())) return; preSet(); hstFFactuurcode = value; autoUpdate(); }
	public BigDecimal getHstFFaktPerc2GRek() throws Exception { return hstFFaktPerc2GRek; }
	/**
	 * On a fresh object, setting BigDecimal.ZERO is skipped because the field already holds ZERO.
	 * After loading a NULL column the field is null, so the same call counts as a change.
	 */
	public void setHstFFaktPerc2GRek(BigDecimal value) throws Exception { if (Objects.equals(value, getHstFFaktPerc2GRek())) return; preSet(); hstFFaktPerc2GRek = value; autoUpdate(); }
	public String getHstFFaktuurkortBerWyz() throws Exception { return trim(hstFFaktuurkortBerWyz); }
	public void setHstFFaktuurkortBerWyz(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFFaktuurkortBerWyz())) return; preSet(); hstFFaktuurkortBerWyz = value; autoUpdate(); }
	public String getHstFFaktuurKortingOpg() throws Exception { return trim(hstFFaktuurKortingOpg); }
	public void setHstFFaktuurKortingOpg(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFFaktuurKortingOpg())) return; preSet(); hstFFaktuurKortingOpg = value; autoUpdate(); }
	public String getHstFFaktuurkortingToer() throws Exception { return trim(hstFFaktuurkortingToer); }
	public void setHstFFaktuurkortingToer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFFaktuurkortingToer())) return; preSet(); hstFFaktuurkortingToer = value; autoUpdate(); }
	public long getHstFFinMutBedrag() throws Exception { return hstFFinMutBedrag; }
	public void setHstFFinMutBedrag(long value) throws Exception { if (value == getHstFFinMutBedrag()) return; preSet(); hstFFinMutBedrag = value; autoUpdate(); }
	public String getHstFGebruiksgroepAtr() throws Exception { return trim(hstFGebruiksgroepAtr); }
	public void setHstFGebruiksgroepAtr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFGebruiksgroepAtr())) return; preSet(); hstFGebruiksgroepAtr = value; autoUpdate(); }
	public String getHstFGoedBedrExclBTW() throws Exception { return trim(hstFGoedBedrExclBTW); }
	/**
	 * This amount is compared as text, so "100" and "0100" are different values, and changing one
	 * to the other triggers preSet and autoUpdate.
	 */
	public void setHstFGoedBedrExclBTW(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFGoedBedrExclBTW())) return; preSet(); hstFGoedBedrExclBTW = value; autoUpdate(); }
	public long getHstFGoederenBedrag() throws Exception { return hstFGoederenBedrag; }
	public void setHstFGoederenBedrag(long value) throws Exception { if (value == getHstFGoederenBedrag()) return; preSet(); hstFGoederenBedrag = value; autoUpdate(); }
	public long getHstFGoederenBedragOpg() throws Exception { return hstFGoederenBedragOpg; }
	public void setHstFGoederenBedragOpg(long value) throws Exception { if (value == getHstFGoederenBedragOpg()) return; preSet(); hstFGoederenBedragOpg = value; autoUpdate(); }
	public String getHstFHerkomst() throws Exception { return trim(hstFHerkomst); }
	public void setHstFHerkomst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFHerkomst())) return; preSet(); hstFHerkomst = value; autoUpdate(); }
	public String getHstFIndicatieBijlage() throws Exception { return trim(hstFIndicatieBijlage); }
	public void setHstFIndicatieBijlage(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFIndicatieBijlage())) return; preSet(); hstFIndicatieBijlage = value; autoUpdate(); }
	public int getHstFKoersdatum() throws Exception { return hstFKoersdatum; }
	/**
	 * The value is stored as given. 0 is both the declared default and what getInt yields for
	 * NULL, so a stored 0 cannot be told apart from an unset value.
	 */
	public void setHstFKoersdatum(int value) throws Exception { if (value == getHstFKoersdatum()) return; preSet(); hstFKoersdatum = value; autoUpdate(); }
	public String getHstFKorrektiekodeDC() throws Exception { return trim(hstFKorrektiekodeDC); }
	public void setHstFKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFKorrektiekodeDC())) return; preSet(); hstFKorrektiekodeDC = value; autoUpdate(); }
	public String getHstFKostendrager() throws Exception { return trim(hstFKostendrager); }
	public void setHstFKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFKostendrager())) return; preSet(); hstFKostendrager = value; autoUpdate(); }
	public String getHstFKostenplaats() throws Exception { return trim(hstFKostenplaats); }
	public void setHstFKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFKostenplaats())) return; preSet(); hstFKostenplaats = value; autoUpdate(); }
	public String getHstFKredBeperkBerWyz() throws Exception { return trim(hstFKredBeperkBerWyz); }
	public void setHstFKredBeperkBerWyz(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFKredBeperkBerWyz())) return; preSet(); hstFKredBeperkBerWyz = value; autoUpdate(); }
	public BigDecimal getHstFKredBeperkPerct() throws Exception { return hstFKredBeperkPerct; }
	public void setHstFKredBeperkPerct(BigDecimal value) throws Exception { if (Objects.equals(value, getHstFKredBeperkPerct())) return; preSet(); hstFKredBeperkPerct = value; autoUpdate(); }
	public String getHstFKredietBeperkOpg() throws Exception { return trim(hstFKredietBeperkOpg); }
	public void setHstFKredietBeperkOpg(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFKredietBeperkOpg())) return; preSet(); hstFKredietBeperkOpg = value; autoUpdate(); }
	public String getHstFKrediettermijn() throws Exception { return trim(hstFKrediettermijn); }
	public void setHstFKrediettermijn(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFKrediettermijn())) return; preSet(); hstFKrediettermijn = value; autoUpdate(); }
	public String getHstFMandaatID() throws Exception { return trim(hstFMandaatID); }
	public void setHstFMandaatID(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFMandaatID())) return; preSet(); hstFMandaatID = value; autoUpdate(); }
	public String getHstFOorsprConceptnr() throws Exception { return trim(hstFOorsprConceptnr); }
	public void setHstFOorsprConceptnr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFOorsprConceptnr())) return; preSet(); hstFOorsprConceptnr = value; autoUpdate(); }
	public BigDecimal getHstFPercentageGRek() throws Exception { return hstFPercentageGRek; }
	public void setHstFPercentageGRek(BigDecimal value) throws Exception { if (Objects.equals(value, getHstFPercentageGRek())) return; preSet(); hstFPercentageGRek = value; autoUpdate(); }
	public int getHstFPeriode() throws Exception { return hstFPeriode; }
	/**
	 * No range check is made, so 0, 13 or a negative period is stored unchanged.
	 */
	public void setHstFPeriode(int value) throws Exception { if (value == getHstFPeriode()) return; preSet(); hstFPeriode = value; autoUpdate(); }
	public String getHstFPostcode() throws Exception { return trim(hstFPostcode); }
	public void setHstFPostcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFPostcode())) return; preSet(); hstFPostcode = value; autoUpdate(); }
	public String getHstFPreNotificatie() throws Exception { return trim(hstFPreNotificatie); }
	public void setHstFPreNotificatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFPreNotificatie())) return; preSet(); hstFPreNotificatie = value; autoUpdate(); }
	public String getHstFPrestatie() throws Exception { return trim(hstFPrestatie); }
	public void setHstFPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFPrestatie())) return; preSet(); hstFPrestatie = value; autoUpdate(); }
	public String getHstFReferentieOmschr() throws Exception { return trim(hstFReferentieOmschr); }
	public void setHstFReferentieOmschr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFReferentieOmschr())) return; preSet(); hstFReferentieOmschr = value; autoUpdate(); }
	public String getHstFRekening() throws Exception { return trim(hstFRekening); }
	public void setHstFRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFRekening())) return; preSet(); hstFRekening = value; autoUpdate(); }
	public String getHstFRelatiekortBerWyz() throws Exception { return trim(hstFRelatiekortBerWyz); }
	public void setHstFRelatiekortBerWyz(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFRelatiekortBerWyz())) return; preSet(); hstFRelatiekortBerWyz = value; autoUpdate(); }
	public String getHstFRelatieKortingOpg() throws Exception { return trim(hstFRelatieKortingOpg); }
	public void setHstFRelatieKortingOpg(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFRelatieKortingOpg())) return; preSet(); hstFRelatieKortingOpg = value; autoUpdate(); }
	public BigDecimal getHstFRelatiekortPerct() throws Exception { return hstFRelatiekortPerct; }
	public void setHstFRelatiekortPerct(BigDecimal value) throws Exception { if (Objects.equals(value, getHstFRelatiekortPerct())) return; preSet(); hstFRelatiekortPerct = value; autoUpdate(); }
	public String getHstFRunnummer() throws Exception { return trim(hstFRunnummer); }
	public void setHstFRunnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFRunnummer())) return; preSet(); hstFRunnummer = value; autoUpdate(); }
	public String getHstFStamkode() throws Exception { return trim(hstFStamkode); }
	public void setHstFStamkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFStamkode())) return; preSet(); hstFStamkode = value; autoUpdate(); }
	public String getHstFStatistiek3() throws Exception { return trim(hstFStatistiek3); }
	public void setHstFStatistiek3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFStatistiek3())) return; preSet(); hstFStatistiek3 = value; autoUpdate(); }
	public String getHstFToerBetalingskort() throws Exception { return trim(hstFToerBetalingskort); }
	public void setHstFToerBetalingskort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFToerBetalingskort())) return; preSet(); hstFToerBetalingskort = value; autoUpdate(); }
	public long getHstFTotaalFaktuurBedr() throws Exception { return hstFTotaalFaktuurBedr; }
	/**
	 * Any long is accepted, negative values included, and no range check takes place.
	 */
	public void setHstFTotaalFaktuurBedr(long value) throws Exception { if (value == getHstFTotaalFaktuurBedr()) return; preSet(); hstFTotaalFaktuurBedr = value; autoUpdate(); }
	public String getHstFValuta() throws Exception { return trim(hstFValuta); }
	public void setHstFValuta(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFValuta())) return; preSet(); hstFValuta = value; autoUpdate(); }
	public int getHstFVervalDatum() throws Exception { return hstFVervalDatum; }
	/**
	 * The int is stored unchanged, and nothing in this class compares it with hstFDatum.
	 */
	public void setHstFVervalDatum(int value) throws Exception { if (value == getHstFVervalDatum()) return; preSet(); hstFVervalDatum = value; autoUpdate(); }
	public String getHstFVerzamelenJN() throws Exception { return trim(hstFVerzamelenJN); }
	public void setHstFVerzamelenJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFVerzamelenJN())) return; preSet(); hstFVerzamelenJN = value; autoUpdate(); }
	public String getHstFVerzamelfaktuurJN() throws Exception { return trim(hstFVerzamelfaktuurJN); }
	public void setHstFVerzamelfaktuurJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFVerzamelfaktuurJN())) return; preSet(); hstFVerzamelfaktuurJN = value; autoUpdate(); }
	public String getHstFVerzendomschrijving() throws Exception { return trim(hstFVerzendomschrijving); }
	/**
	 * When copy calls this setter from inside set(bean), holdUpdate is already true.
	 */
	public void setHstFVerzendomschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFVerzendomschrijving())) return; preSet(); hstFVerzendomschrijving = value; autoUpdate(); }

	/** The HistorieFactuurregel rows of this object (and the query's own condition). */
	public Collection getHistorieFactuurregelCollection(Query query) throws Exception
	{
		// An object that has never been stored returns an empty list. No query is built or run,
		// and the caller's query is left untouched.
		if (!stored) return new ArrayList();
		// A null query is replaced by a new one. Otherwise the caller's own query object is
		// changed in place, and it must be a QueryImplementation, or the cast throws
		// ClassCastException.
		QueryImplementation q = (QueryImplementation) (query == null ? QueryFactory.create() : query);
		// The raw key fields are used here rather than the trimmed getters, so any padding in the
		// fields is passed on unchanged.
		q.setParameter("admAdministratieNummer", admAdministratieNummer);
		q.setParameter("hstFNummer", hstFNummer);
		// The placeholders ?admAdministratieNummer and ?hstFNummer refer to the two parameters set
		// just above, so renaming a parameter means changing it in both places.
		q.setRelationFilter("admAdministratieNummer = ?admAdministratieNummer AND hstFNummer = ?hstFNummer");
		// The filtered query goes to a new HistorieFactuurregel manager on the same DBData.
		return HistorieFactuurregelManager_Impl.getInstance(dbd).getCollection(q);
	}

	/** The HistorieBTW rows of this object (and the query's own condition). */
	public Collection getHistorieBTWCollection(Query query) throws Exception
	{
		// Uses the same stored check as the HistorieFactuurregel collection, with the same
		// empty-list result for a new object.
		if (!stored) return new ArrayList();
		QueryImplementation q = (QueryImplementation) (query == null ? QueryFactory.create() : query);
		q.setParameter("admAdministratieNummer", admAdministratieNummer);
		q.setParameter("hstFNummer", hstFNummer);
		q.setRelationFilter("admAdministratieNummer = ?admAdministratieNummer AND hstFNummer = ?hstFNummer");
		// HistorieBTW rows are keyed by three strings, so this filter on two of them can return
		// several rows, one for each hstBBTWToerekening value.
		return HistorieBTWManager_Impl.getInstance(dbd).getCollection(q);
	}

	public HistorieFactuurkopDataBean getDataBean() throws Exception
	{
		// A new bean is filled through the getters. Its strings are therefore trimmed, while
		// dates, times and BigDecimals are passed on from the fields without conversion.
		HistorieFactuurkopDataBean bean = new HistorieFactuurkopDataBean();
		// The key getters run first, so any storing they do happens before any other field is
		// read.
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setHstFNummer(getHstFNummer());
		bean.setEFDatumEMailVerstA(getEFDatumEMailVerstA());
		bean.setEFEmailAdresA(getEFEmailAdresA());
		bean.setEFEmailAdresBccA(getEFEmailAdresBccA());
		bean.setEFEmailAdresCcA(getEFEmailAdresCcA());
		bean.setEFEMailVerstJNA(getEFEMailVerstJNA());
		bean.setEFMethodeVerstuurdA(getEFMethodeVerstuurdA());
		bean.setEFTijdEMailVerstA(getEFTijdEMailVerstA());
		bean.setHstFAccRouteCode(getHstFAccRouteCode());
		bean.setHstFAfwGRekRelBGVN(getHstFAfwGRekRelBGVN());
		bean.setHstFAfwRelBGVolgnr(getHstFAfwRelBGVolgnr());
		bean.setHstFAktiviteit(getHstFAktiviteit());
		bean.setHstFBankkode(getHstFBankkode());
		bean.setHstFBankkodeGRekening(getHstFBankkodeGRekening());
		// Longs and ints are passed as primitives, so changing them in the bean later has no
		// effect on this object.
		bean.setHstFBedrag(getHstFBedrag());
		bean.setHstFBedragGRekening(getHstFBedragGRekening());
		bean.setHstFBedragInclBtwJn(getHstFBedragInclBtwJn());
		bean.setHstFBetalingskortPct(getHstFBetalingskortPct());
		bean.setHstFBlokkeerAanmaning(getHstFBlokkeerAanmaning());
		bean.setHstFBlokkeerAutoBet(getHstFBlokkeerAutoBet());
		bean.setHstFBlokkeringskode(getHstFBlokkeringskode());
		bean.setHstFBoekjaar(getHstFBoekjaar());
		bean.setHstFBtwSoort(getHstFBtwSoort());
		bean.setHstFBurgerservicenr(getHstFBurgerservicenr());
		bean.setHstFCMSPRSHoofdproj(getHstFCMSPRSHoofdproj());
		bean.setHstFCMSPRSMedewerker(getHstFCMSPRSMedewerker());
		bean.setHstFCMSPRSSubproj(getHstFCMSPRSSubproj());
		bean.setHstFCMSPRSWerksoort(getHstFCMSPRSWerksoort());
		bean.setHstFCodeValutaGeboekt(getHstFCodeValutaGeboekt());
		bean.setHstFDatum(getHstFDatum());
		bean.setHstFDebiteurnaam(getHstFDebiteurnaam());
		bean.setHstFDebiteurnummer(getHstFDebiteurnummer());
		bean.setHstFExtFactuurnummer(getHstFExtFactuurnummer());
		bean.setHstFFactuurcode(getHstFFactuurcode());
		bean.setHstFFaktPerc2GRek(getHstFFaktPerc2GRek());
		bean.setHstFFaktuurkortBerWyz(getHstFFaktuurkortBerWyz());
		bean.setHstFFaktuurKortingOpg(getHstFFaktuurKortingOpg());
		bean.setHstFFaktuurkortingToer(getHstFFaktuurkortingToer());
		bean.setHstFFinMutBedrag(getHstFFinMutBedrag());
		bean.setHstFGebruiksgroepAtr(getHstFGebruiksgroepAtr());
		bean.setHstFGoedBedrExclBTW(getHstFGoedBedrExclBTW());
		bean.setHstFGoederenBedrag(getHstFGoederenBedrag());
		bean.setHstFGoederenBedragOpg(getHstFGoederenBedragOpg());
		bean.setHstFHerkomst(getHstFHerkomst());
		bean.setHstFIndicatieBijlage(getHstFIndicatieBijlage());
		bean.setHstFKoersdatum(getHstFKoersdatum());
		bean.setHstFKorrektiekodeDC(getHstFKorrektiekodeDC());
		bean.setHstFKostendrager(getHstFKostendrager());
		bean.setHstFKostenplaats(getHstFKostenplaats());
		bean.setHstFKredBeperkBerWyz(getHstFKredBeperkBerWyz());
		bean.setHstFKredBeperkPerct(getHstFKredBeperkPerct());
		bean.setHstFKredietBeperkOpg(getHstFKredietBeperkOpg());
		bean.setHstFKrediettermijn(getHstFKrediettermijn());
		bean.setHstFMandaatID(getHstFMandaatID());
		bean.setHstFOorsprConceptnr(getHstFOorsprConceptnr());
		bean.setHstFPercentageGRek(getHstFPercentageGRek());
		bean.setHstFPeriode(getHstFPeriode());
		bean.setHstFPostcode(getHstFPostcode());
		bean.setHstFPreNotificatie(getHstFPreNotificatie());
		bean.setHstFPrestatie(getHstFPrestatie());
		bean.setHstFReferentieOmschr(getHstFReferentieOmschr());
		bean.setHstFRekening(getHstFRekening());
		bean.setHstFRelatiekortBerWyz(getHstFRelatiekortBerWyz());
		bean.setHstFRelatieKortingOpg(getHstFRelatieKortingOpg());
		bean.setHstFRelatiekortPerct(getHstFRelatiekortPerct());
		bean.setHstFRunnummer(getHstFRunnummer());
		bean.setHstFStamkode(getHstFStamkode());
		bean.setHstFStatistiek3(getHstFStatistiek3());
		bean.setHstFToerBetalingskort(getHstFToerBetalingskort());
		bean.setHstFTotaalFaktuurBedr(getHstFTotaalFaktuurBedr());
		bean.setHstFValuta(getHstFValuta());
		bean.setHstFVervalDatum(getHstFVervalDatum());
		bean.setHstFVerzamelenJN(getHstFVerzamelenJN());
		bean.setHstFVerzamelfaktuurJN(getHstFVerzamelfaktuurJN());
		// Every field needs its own line here, in copy, in values and in loadData, because none of
		// these lists is built from the others. A field left out here is missing from the bean.
		bean.setHstFVerzendomschrijving(getHstFVerzendomschrijving());
		return bean;
	}

	public HistorieFactuurkopDataBean getHistorieFactuurkopDataBean() throws Exception
	{
		// Returns the same result as getDataBean.
		return getDataBean();
	}

	private void copy(HistorieFactuurkopDataBean bean) throws Exception
	{
		// The keys are copied first, then the other fields in declaration order. Each setter still
		// makes its own change check, so fields that already equal the bean's values trigger
		// nothing.
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setHstFNummer(bean.getHstFNummer());
		// Null dates and times from the bean are stored as null, while null strings further down
		// become "".
		setEFDatumEMailVerstA(bean.getEFDatumEMailVerstA());
		setEFEmailAdresA(bean.getEFEmailAdresA());
		setEFEmailAdresBccA(bean.getEFEmailAdresBccA());
		setEFEmailAdresCcA(bean.getEFEmailAdresCcA());
		setEFEMailVerstJNA(bean.getEFEMailVerstJNA());
		setEFMethodeVerstuurdA(bean.getEFMethodeVerstuurdA());
		setEFTijdEMailVerstA(bean.getEFTijdEMailVerstA());
		setHstFAccRouteCode(bean.getHstFAccRouteCode());
		setHstFAfwGRekRelBGVN(bean.getHstFAfwGRekRelBGVN());
		setHstFAfwRelBGVolgnr(bean.getHstFAfwRelBGVolgnr());
		setHstFAktiviteit(bean.getHstFAktiviteit());
		setHstFBankkode(bean.getHstFBankkode());
		setHstFBankkodeGRekening(bean.getHstFBankkodeGRekening());
		// Longs, ints and BigDecimals are taken as the bean returns them, and a null BigDecimal
		// from the bean is stored as null.
		setHstFBedrag(bean.getHstFBedrag());
		setHstFBedragGRekening(bean.getHstFBedragGRekening());
		setHstFBedragInclBtwJn(bean.getHstFBedragInclBtwJn());
		setHstFBetalingskortPct(bean.getHstFBetalingskortPct());
		setHstFBlokkeerAanmaning(bean.getHstFBlokkeerAanmaning());
		setHstFBlokkeerAutoBet(bean.getHstFBlokkeerAutoBet());
		setHstFBlokkeringskode(bean.getHstFBlokkeringskode());
		setHstFBoekjaar(bean.getHstFBoekjaar());
		setHstFBtwSoort(bean.getHstFBtwSoort());
		setHstFBurgerservicenr(bean.getHstFBurgerservicenr());
		setHstFCMSPRSHoofdproj(bean.getHstFCMSPRSHoofdproj());
		setHstFCMSPRSMedewerker(bean.getHstFCMSPRSMedewerker());
		setHstFCMSPRSSubproj(bean.getHstFCMSPRSSubproj());
		setHstFCMSPRSWerksoort(bean.getHstFCMSPRSWerksoort());
		setHstFCodeValutaGeboekt(bean.getHstFCodeValutaGeboekt());
		setHstFDatum(bean.getHstFDatum());
		setHstFDebiteurnaam(bean.getHstFDebiteurnaam());
		setHstFDebiteurnummer(bean.getHstFDebiteurnummer());
		setHstFExtFactuurnummer(bean.getHstFExtFactuurnummer());
		setHstFFactuurcode(bean.getHstFFactuurcode());
		setHstFFaktPerc2GRek(bean.getHstFFaktPerc2GRek());
		setHstFFaktuurkortBerWyz(bean.getHstFFaktuurkortBerWyz());
		setHstFFaktuurKortingOpg(bean.getHstFFaktuurKortingOpg());
		setHstFFaktuurkortingToer(bean.getHstFFaktuurkortingToer());
		setHstFFinMutBedrag(bean.getHstFFinMutBedrag());
		setHstFGebruiksgroepAtr(bean.getHstFGebruiksgroepAtr());
		setHstFGoedBedrExclBTW(bean.getHstFGoedBedrExclBTW());
		setHstFGoederenBedrag(bean.getHstFGoederenBedrag());
		setHstFGoederenBedragOpg(bean.getHstFGoederenBedragOpg());
		setHstFHerkomst(bean.getHstFHerkomst());
		setHstFIndicatieBijlage(bean.getHstFIndicatieBijlage());
		setHstFKoersdatum(bean.getHstFKoersdatum());
		setHstFKorrektiekodeDC(bean.getHstFKorrektiekodeDC());
		setHstFKostendrager(bean.getHstFKostendrager());
		setHstFKostenplaats(bean.getHstFKostenplaats());
		setHstFKredBeperkBerWyz(bean.getHstFKredBeperkBerWyz());
		setHstFKredBeperkPerct(bean.getHstFKredBeperkPerct());
		setHstFKredietBeperkOpg(bean.getHstFKredietBeperkOpg());
		setHstFKrediettermijn(bean.getHstFKrediettermijn());
		setHstFMandaatID(bean.getHstFMandaatID());
		setHstFOorsprConceptnr(bean.getHstFOorsprConceptnr());
		setHstFPercentageGRek(bean.getHstFPercentageGRek());
		setHstFPeriode(bean.getHstFPeriode());
		setHstFPostcode(bean.getHstFPostcode());
		setHstFPreNotificatie(bean.getHstFPreNotificatie());
		setHstFPrestatie(bean.getHstFPrestatie());
		setHstFReferentieOmschr(bean.getHstFReferentieOmschr());
		setHstFRekening(bean.getHstFRekening());
		setHstFRelatiekortBerWyz(bean.getHstFRelatiekortBerWyz());
		setHstFRelatieKortingOpg(bean.getHstFRelatieKortingOpg());
		setHstFRelatiekortPerct(bean.getHstFRelatiekortPerct());
		setHstFRunnummer(bean.getHstFRunnummer());
		setHstFStamkode(bean.getHstFStamkode());
		setHstFStatistiek3(bean.getHstFStatistiek3());
		setHstFToerBetalingskort(bean.getHstFToerBetalingskort());
		setHstFTotaalFaktuurBedr(bean.getHstFTotaalFaktuurBedr());
		setHstFValuta(bean.getHstFValuta());
		setHstFVervalDatum(bean.getHstFVervalDatum());
		setHstFVerzamelenJN(bean.getHstFVerzamelenJN());
		setHstFVerzamelfaktuurJN(bean.getHstFVerzamelfaktuurJN());
		// If any setter throws, the fields set before it keep their new values. The callers still
		// reset their flags in finally.
		setHstFVerzendomschrijving(bean.getHstFVerzendomschrijving());
	}

	/**
	 * Does exactly what set(bean) does.
	 */
	public void update(HistorieFactuurkopDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(HistorieFactuurkopDataBean bean) throws Exception
	{
		// preSet runs once up front, even when the bean matches every current value.
		preSet();
		// The previous holdUpdate is saved so that the finally block restores that value rather
		// than forcing false.
		boolean pre = holdUpdate;
		try
		{
			// The flag is raised for the whole copy, so every setter called inside it runs with
			// holdUpdate set.
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// This is restored in finally, so an exception from a setter does not leave updates
			// held.
			holdUpdate = pre;
		}
		// This is reached only when copy completed. After an exception, the method ends before
		// this line.
		autoUpdate();
	}
}
