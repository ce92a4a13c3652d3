/*
 * Holds one STANDAARDFACTUUR row in memory as a business object with a single String key,
 * stdFNummer, plus string, long, int and BigDecimal attributes. Rows arrive through the ResultSet
 * constructor and loadData, which read each column by the name PersistenceMetaDataStandaardFactuur
 * gives for the current connection provider. New objects come from the key or DataBean
 * constructors. Every setter compares with its getter, returns if nothing changed, and otherwise
 * calls preSet, assigns and calls autoUpdate, all inherited from AbstractBusinessObject_Impl. set
 * and update copy a whole StandaardFactuurDataBean with holdUpdate raised so that autoUpdate runs
 * once at the end.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for StandaardFactuur: one row of table STANDAARDFACTUUR. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class StandaardFactuur_Impl extends AbstractBusinessObject_Impl implements StandaardFactuur
{
	/**
	 * Application name used only by the no-argument constructor to fetch the default DBData.
	 */
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Shared column meta data for this table. loadData resolves each attribute to a column name
	 * through it, and getPersistenceMetaData returns it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataStandaardFactuur.getInstance();
	/**
	 * The only key attribute: keyValues and setKeyValues touch just this field. getStdFNummer
	 * calls assureStorage before reading it, unlike the other getters.
	 */
	protected String stdFNummer = "";
	/**
	 * String attributes start as "", so a new object holds empty text rather than null until a
	 * setter or loadData fills it.
	 */
	protected String periodegroepCode = "";
	protected String standaardSluittxtCode = "";
	protected String stdFAfwGRekRelBGVN = "";
	protected String stdFAfwRelBGVolgnr = "";
	protected String stdFAktiviteit = "";
	protected String stdFBankkode = "";
	protected String stdFBankkodeGRekening = "";
	/**
	 * Amount fields are plain long values starting at 0; the meta data sizes these columns at 15.
	 */
	protected long stdFBedragGRekening = 0;
	protected String stdFBedragInclBTWJn = "";
	/**
	 * BigDecimal attributes start at BigDecimal.ZERO, but loadData replaces them with whatever
	 * getBigDecimal returns. JDBC makes that null for an SQL NULL column, so callers of these
	 * getters must allow null.
	 */
	protected BigDecimal stdFBetalingskortPct = BigDecimal.ZERO;
	protected String stdFBlokkeerAanmaning = "";
	protected String stdFBlokkeerAutoBet = "";
	protected String stdFBlokkeringskode = "";
	protected String stdFBoekjaar = "";
	protected String stdFBtwSoort = "";
	protected String stdFBurgerservicenr = "";
	/**
	 * Int attributes start at 0. loadData uses getInt, which JDBC maps to 0 for an SQL NULL, so a
	 * 0 read back cannot tell a stored zero from a missing value.
	 */
	protected int stdFDatum = 0;
	protected String stdFDebiteurnummer = "";
	protected String stdFElFactuurAfdr = "";
	protected String stdFExternFactNummer = "";
	protected String stdFFactuurcode = "";
	protected BigDecimal stdFFaktPerc2GRek = BigDecimal.ZERO;
	protected long stdFFinMutBedrag = 0;
	protected long stdFGoederenBedrag = 0;
	protected String stdFHerkomst = "";
	protected String stdFHistorieBewarenJN = "";
	protected String stdFHoofdproject = "";
	protected int stdFHoogsteFaktuurRgl = 0;
	protected int stdFKoersdatum = 0;
	protected String stdFKombinatiekode = "";
	protected String stdFKorrektiekodeDC = "";
	protected String stdFKostendrager = "";
	protected String stdFKostenplaats = "";
	/**
	 * Declared with size 1 in the meta data, like the JN and Jn flags. The setter neither trims
	 * nor checks the length of what it stores.
	 */
	protected String stdFKrediettermijn = "";
	protected String stdFMedewerker = "";
	protected BigDecimal stdFPctGRekening = BigDecimal.ZERO;
	protected int stdFPeriode = 0;
	protected String stdFPrestatie = "";
	/**
	 * One of the two attributes sized 50 in the meta data, the other being
	 * stdFVerzendomschrijving; every other string is sized 15 or 1.
	 */
	protected String stdFReferentieOmschr = "";
	protected String stdFRekening = "";
	protected String stdFStamkode = "";
	protected String stdFStatistiek3 = "";
	protected String stdFSubproject = "";
	protected String stdFTermijnfaktuurJN = "";
	protected String stdFToerBetalingskort = "";
	protected String stdFToerekeningFakKrt = "";
	protected long stdFTotaalFaktuurBdr = 0;
	protected String stdFValuta = "";
	protected int stdFVervalDatum = 0;
	protected String stdFVerzamelenJN = "";
	protected String stdFVerzendcode = "";
	protected String stdFVerzendomschrijving = "";
	protected String stdFWerksoort = "";

	/**
	 * Uses the default DBData for this application, leaves every field at its initial value and
	 * sets no flags.
	 */
	protected StandaardFactuur_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Binds the object to a given DBData only; no key is set and nothing is marked stored.
	 */
	protected StandaardFactuur_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Creates an object with just its key. underConstruction is raised around setStdFNummer and
	 * cleared in finally, so the flag cannot stay set if the setter throws.
	 * StandaardFactuurManager_Impl.findOrCreate uses this constructor when no row is found.
	 */
	protected StandaardFactuur_Impl(DBData _dbd, String _stdFNummer) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setStdFNummer(_stdFNummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected StandaardFactuur_Impl(DBData _dbd, StandaardFactuurDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Only an exact StandaardFactuurDataBean is accepted, because the class name must match. A
		// subclass of the bean is rejected with IllegalArgumentException, and a null bean fails
		// with NullPointerException at getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate StandaardFactuur with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean instead !");
		underConstruction = true;
		try
		{
			// copy runs every setter under the same underConstruction guard as the key
			// constructor, key first.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * Builds an object from the current row of an open ResultSet, as
	 * StandaardFactuurManager_Impl.newObject does. stored is set only after loadData returns, so a
	 * failing column read leaves it unset.
	 */
	public StandaardFactuur_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	/**
	 * Reads every column of the current row, key first. Each attribute name is resolved to a
	 * column name through pmd and the connection provider on every call, so the same code serves
	 * providers whose column names differ. Assigning the fields directly skips the setters, so no
	 * preSet or autoUpdate runs during a load, and a row can be reloaded into an existing object
	 * the same way.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// getString returns null for an SQL NULL column, so after a load a string field may be
		// null instead of the initial "".
		stdFNummer = rs.getString(pmd.getFieldName("stdFNummer", p));
		periodegroepCode = rs.getString(pmd.getFieldName("periodegroepCode", p));
		standaardSluittxtCode = rs.getString(pmd.getFieldName("standaardSluittxtCode", p));
		stdFAfwGRekRelBGVN = rs.getString(pmd.getFieldName("stdFAfwGRekRelBGVN", p));
		stdFAfwRelBGVolgnr = rs.getString(pmd.getFieldName("stdFAfwRelBGVolgnr", p));
		stdFAktiviteit = rs.getString(pmd.getFieldName("stdFAktiviteit", p));
		stdFBankkode = rs.getString(pmd.getFieldName("stdFBankkode", p));
		stdFBankkodeGRekening = rs.getString(pmd.getFieldName("stdFBankkodeGRekening", p));
		// getLong gives 0 for an SQL NULL, matching the initial value of the long fields.
		stdFBedragGRekening = rs.getLong(pmd.getFieldName("stdFBedragGRekening", p));
		stdFBedragInclBTWJn = rs.getString(pmd.getFieldName("stdFBedragInclBTWJn", p));
		// Unlike getLong and getInt, getBigDecimal can hand back null here, which then replaces
		// BigDecimal.ZERO.
		stdFBetalingskortPct = rs.getBigDecimal(pmd.getFieldName("stdFBetalingskortPct", p));
		stdFBlokkeerAanmaning = rs.getString(pmd.getFieldName("stdFBlokkeerAanmaning", p));
		stdFBlokkeerAutoBet = rs.getString(pmd.getFieldName("stdFBlokkeerAutoBet", p));
		stdFBlokkeringskode = rs.getString(pmd.getFieldName("stdFBlokkeringskode", p));
		stdFBoekjaar = rs.getString(pmd.getFieldName("stdFBoekjaar", p));
		stdFBtwSoort = rs.getString(pmd.getFieldName("stdFBtwSoort", p));
		stdFBurgerservicenr = rs.getString(pmd.getFieldName("stdFBurgerservicenr", p));
		stdFDatum = rs.getInt(pmd.getFieldName("stdFDatum", p));
		stdFDebiteurnummer = rs.getString(pmd.getFieldName("stdFDebiteurnummer", p));
		stdFElFactuurAfdr = rs.getString(pmd.getFieldName("stdFElFactuurAfdr", p));
		stdFExternFactNummer = rs.getString(pmd.getFieldName("stdFExternFactNummer", p));
		stdFFactuurcode = rs.getString(pmd.getFieldName("stdFFactuurcode", p));
		stdFFaktPerc2GRek = rs.getBigDecimal(pmd.getFieldName("stdFFaktPerc2GRek", p));
		stdFFinMutBedrag = rs.getLong(pmd.getFieldName("stdFFinMutBedrag", p));
		stdFGoederenBedrag = rs.getLong(pmd.getFieldName("stdFGoederenBedrag", p));
		stdFHerkomst = rs.getString(pmd.getFieldName("stdFHerkomst", p));
		stdFHistorieBewarenJN = rs.getString(pmd.getFieldName("stdFHistorieBewarenJN", p));
		stdFHoofdproject = rs.getString(pmd.getFieldName("stdFHoofdproject", p));
		stdFHoogsteFaktuurRgl = rs.getInt(pmd.getFieldName("stdFHoogsteFaktuurRgl", p));
		stdFKoersdatum = rs.getInt(pmd.getFieldName("stdFKoersdatum", p));
		stdFKombinatiekode = rs.getString(pmd.getFieldName("stdFKombinatiekode", p));
		stdFKorrektiekodeDC = rs.getString(pmd.getFieldName("stdFKorrektiekodeDC", p));
		stdFKostendrager = rs.getString(pmd.getFieldName("stdFKostendrager", p));
		stdFKostenplaats = rs.getString(pmd.getFieldName("stdFKostenplaats", p));
		stdFKrediettermijn = rs.getString(pmd.getFieldName("stdFKrediettermijn", p));
		stdFMedewerker = rs.getString(pmd.getFieldName("stdFMedewerker", p));
		stdFPctGRekening = rs.getBigDecimal(pmd.getFieldName("stdFPctGRekening", p));
		stdFPeriode = rs.getInt(pmd.getFieldName("stdFPeriode", p));
		stdFPrestatie = rs.getString(pmd.getFieldName("stdFPrestatie", p));
		stdFReferentieOmschr = rs.getString(pmd.getFieldName("stdFReferentieOmschr", p));
		stdFRekening = rs.getString(pmd.getFieldName("stdFRekening", p));
		stdFStamkode = rs.getString(pmd.getFieldName("stdFStamkode", p));
		stdFStatistiek3 = rs.getString(pmd.getFieldName("stdFStatistiek3", p));
		stdFSubproject = rs.getString(pmd.getFieldName("stdFSubproject", p));
		stdFTermijnfaktuurJN = rs.getString(pmd.getFieldName("stdFTermijnfaktuurJN", p));
		stdFToerBetalingskort = rs.getString(pmd.getFieldName("stdFToerBetalingskort", p));
		stdFToerekeningFakKrt = rs.getString(pmd.getFieldName("stdFToerekeningFakKrt", p));
		stdFTotaalFaktuurBdr = rs.getLong(pmd.getFieldName("stdFTotaalFaktuurBdr", p));
		stdFValuta = rs.getString(pmd.getFieldName("stdFValuta", p));
		stdFVervalDatum = rs.getInt(pmd.getFieldName("stdFVervalDatum", p));
		stdFVerzamelenJN = rs.getString(pmd.getFieldName("stdFVerzamelenJN", p));
		stdFVerzendcode = rs.getString(pmd.getFieldName("stdFVerzendcode", p));
		stdFVerzendomschrijving = rs.getString(pmd.getFieldName("stdFVerzendomschrijving", p));
		stdFWerksoort = rs.getString(pmd.getFieldName("stdFWerksoort", p));
		// Cleared at the very end, so it is reset only once all columns have been read without an
		// exception.
		dbImage = null;
	}

	/**
	 * Lists every attribute, key first, in the same order as the columns in
	 * PersistenceMetaDataStandaardFactuur; primitive fields are boxed to Long or Integer here. A
	 * new attribute needs an entry in the meta data, in this array, in loadData, in getDataBean
	 * and in copy.
	 */
	protected Object[] values()
	{
		return new Object[] {stdFNummer, periodegroepCode, standaardSluittxtCode, stdFAfwGRekRelBGVN, stdFAfwRelBGVolgnr, stdFAktiviteit, stdFBankkode, stdFBankkodeGRekening, stdFBedragGRekening, stdFBedragInclBTWJn, stdFBetalingskortPct, stdFBlokkeerAanmaning, stdFBlokkeerAutoBet, stdFBlokkeringskode, stdFBoekjaar, stdFBtwSoort, stdFBurgerservicenr, stdFDatum, stdFDebiteurnummer, stdFElFactuurAfdr, stdFExternFactNummer, stdFFactuurcode, stdFFaktPerc2GRek, stdFFinMutBedrag, stdFGoederenBedrag, stdFHerkomst, stdFHistorieBewarenJN, stdFHoofdproject, stdFHoogsteFaktuurRgl, stdFKoersdatum, stdFKombinatiekode, stdFKorrektiekodeDC, stdFKostendrager, stdFKostenplaats, stdFKrediettermijn, stdFMedewerker, stdFPctGRekening, stdFPeriode, stdFPrestatie, stdFReferentieOmschr, stdFRekening, stdFStamkode, stdFStatistiek3, stdFSubproject, stdFTermijnfaktuurJN, stdFToerBetalingskort, stdFToerekeningFakKrt, stdFTotaalFaktuurBdr, stdFValuta, stdFVervalDatum, stdFVerzamelenJN, stdFVerzendcode, stdFVerzendomschrijving, stdFWerksoort};
	}

	/**
	 * Key values in key column order. With a single key column this is a one-element array holding
	 * the untrimmed stdFNummer field.
	 */
	protected Object[] keyValues()
	{
		return new Object[] {stdFNummer};
	}

	/**
	 * Writes the key field directly, bypassing setStdFNummer, so no preSet or autoUpdate runs.
	 * v[0] must be a String or null, else the cast throws ClassCastException.
	 */
	protected void setKeyValues(Object[] v)
	{
		stdFNummer = (String) v[0];
	}

	/**
	 * Returns a new StandaardFactuurManager_Impl on each call, bound to this object's DBData
	 * rather than the default one.
	 */
	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) StandaardFactuurManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * The key is a bare String, not a key object or array, because the table has one key column.
	 * It comes out trimmed and goes through assureStorage via getStdFNummer.
	 */
	public Object getPrimaryKey() throws Exception
	{
		return getStdFNummer();
	}

	// Reading a key attribute of a new object stores it first.
	public String getStdFNummer() throws Exception { assureStorage(); return trim(stdFNummer); }
	/**
	 * The comparison calls getStdFNummer, so assureStorage runs even when the new value turns out
	 * equal and nothing changes.
	 */
	public void setStdFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFNummer())) return; preSet(); stdFNummer = value; autoUpdate(); }
	public String getPeriodegroepCode() throws Exception { return trim(periodegroepCode); }
	/**
	 * Every String setter follows this pattern: null becomes "", and the value is compared with
	 * the getter's trimmed result, not the raw field. With "A" stored, setPeriodegroepCode("A")
	 * returns before preSet. setPeriodegroepCode(null) becomes "", differs, and runs preSet, the
	 * assignment and autoUpdate. The new value itself is stored untrimmed.
	 */
	public void setPeriodegroepCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getPeriodegroepCode())) return; preSet(); periodegroepCode = value; autoUpdate(); }
	public String getStandaardSluittxtCode() throws Exception { return trim(standaardSluittxtCode); }
	public void setStandaardSluittxtCode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStandaardSluittxtCode())) return; preSet(); standaardSluittxtCode = value; autoUpdate(); }
	public String getStdFAfwGRekRelBGVN() throws Exception { return trim(stdFAfwGRekRelBGVN); }
	public void setStdFAfwGRekRelBGVN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFAfwGRekRelBGVN())) return; preSet(); stdFAfwGRekRelBGVN = value; autoUpdate(); }
	public String getStdFAfwRelBGVolgnr() throws Exception { return trim(stdFAfwRelBGVolgnr); }
	public void setStdFAfwRelBGVolgnr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFAfwRelBGVolgnr())) return; preSet(); stdFAfwRelBGVolgnr = value; autoUpdate(); }
	public String getStdFAktiviteit() throws Exception { return trim(stdFAktiviteit); }
	public void setStdFAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFAktiviteit())) return; preSet(); stdFAktiviteit = value; autoUpdate(); }
	public String getStdFBankkode() throws Exception { return trim(stdFBankkode); }
	public void setStdFBankkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBankkode())) return; preSet(); stdFBankkode = value; autoUpdate(); }
	public String getStdFBankkodeGRekening() throws Exception { return trim(stdFBankkodeGRekening); }
	public void setStdFBankkodeGRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBankkodeGRekening())) return; preSet(); stdFBankkodeGRekening = value; autoUpdate(); }
	/**
	 * Primitive getters return the field as is, with no trimming and no assureStorage call.
	 */
	public long getStdFBedragGRekening() throws Exception { return stdFBedragGRekening; }
	/**
	 * Primitive setters need no null check and compare with ==. Setting the current value, such as
	 * 0 on a new object, returns without preSet or autoUpdate.
	 */
	public void setStdFBedragGRekening(long value) throws Exception { if (value == getStdFBedragGRekening()) return; preSet(); stdFBedragGRekening = value; autoUpdate(); }
	public String getStdFBedragInclBTWJn() throws Exception { return trim(stdFBedragInclBTWJn); }
	public void setStdFBedragInclBTWJn(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBedragInclBTWJn())) return; preSet(); stdFBedragInclBTWJn = value; autoUpdate(); }
	/**
	 * Returns the stored BigDecimal instance itself, which after loadData may be null.
	 */
	public BigDecimal getStdFBetalingskortPct() throws Exception { return stdFBetalingskortPct; }
	/**
	 * Objects.equals accepts null on either side and uses BigDecimal.equals, which compares scale
	 * too. With 12.5 stored, setting 12.50 counts as a change and runs preSet and autoUpdate,
	 * while an equal value of the same scale returns early. A null argument is stored as null, not
	 * turned into ZERO.
	 */
	public void setStdFBetalingskortPct(BigDecimal value) throws Exception { if (Objects.equals(value, getStdFBetalingskortPct())) return; preSet(); stdFBetalingskortPct = value; autoUpdate(); }
	public String getStdFBlokkeerAanmaning() throws Exception { return trim(stdFBlokkeerAanmaning); }
	public void setStdFBlokkeerAanmaning(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBlokkeerAanmaning())) return; preSet(); stdFBlokkeerAanmaning = value; autoUpdate(); }
	public String getStdFBlokkeerAutoBet() throws Exception { return trim(stdFBlokkeerAutoBet); }
	public void setStdFBlokkeerAutoBet(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBlokkeerAutoBet())) return; preSet(); stdFBlokkeerAutoBet = value; autoUpdate(); }
	public String getStdFBlokkeringskode() throws Exception { return trim(stdFBlokkeringskode); }
	public void setStdFBlokkeringskode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBlokkeringskode())) return; preSet(); stdFBlokkeringskode = value; autoUpdate(); }
	public String getStdFBoekjaar() throws Exception { return trim(stdFBoekjaar); }
	public void setStdFBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBoekjaar())) return; preSet(); stdFBoekjaar = value; autoUpdate(); }
	public String getStdFBtwSoort() throws Exception { return trim(stdFBtwSoort); }
	public void setStdFBtwSoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBtwSoort())) return; preSet(); stdFBtwSoort = value; autoUpdate(); }
	public String getStdFBurgerservicenr() throws Exception { return trim(stdFBurgerservicenr); }
	public void setStdFBurgerservicenr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFBurgerservicenr())) return; preSet(); stdFBurgerservicenr = value; autoUpdate(); }
	public int getStdFDatum() throws Exception { return stdFDatum; }
	/**
	 * Takes any int as given. No range or format check is made before it is stored, and 0 matches
	 * the initial value.
	 */
	public void setStdFDatum(int value) throws Exception { if (value == getStdFDatum()) return; preSet(); stdFDatum = value; autoUpdate(); }
	public String getStdFDebiteurnummer() throws Exception { return trim(stdFDebiteurnummer); }
	public void setStdFDebiteurnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFDebiteurnummer())) return; preSet(); stdFDebiteurnummer = value; autoUpdate(); }
	public String getStdFElFactuurAfdr() throws Exception { return trim(stdFElFactuurAfdr); }
	public void setStdFElFactuurAfdr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFElFactuurAfdr())) return; preSet(); stdFElFactuurAfdr = value; autoUpdate(); }
	public String getStdFExternFactNummer() throws Exception { return trim(stdFExternFactNummer); }
	public void setStdFExternFactNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFExternFactNummer())) return; preSet(); stdFExternFactNummer = value; autoUpdate(); }
	public String getStdFFactuurcode() throws Exception { return trim(stdFFactuurcode); }
	public void setStdFFactuurcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFFactuurcode())) return; preSet(); stdFFactuurcode = value; autoUpdate(); }
	public BigDecimal getStdFFaktPerc2GRek() throws Exception { return stdFFaktPerc2GRek; }
	/**
	 * Same scale-sensitive comparison as setStdFBetalingskortPct, so 5.0 and 5.00 are different
	 * values here.
	 */
	public void setStdFFaktPerc2GRek(BigDecimal value) throws Exception { if (Objects.equals(value, getStdFFaktPerc2GRek())) return; preSet(); stdFFaktPerc2GRek = value; autoUpdate(); }
	public long getStdFFinMutBedrag() throws Exception { return stdFFinMutBedrag; }
	public void setStdFFinMutBedrag(long value) throws Exception { if (value == getStdFFinMutBedrag()) return; preSet(); stdFFinMutBedrag = value; autoUpdate(); }
	public long getStdFGoederenBedrag() throws Exception { return stdFGoederenBedrag; }
	public void setStdFGoederenBedrag(long value) throws Exception { if (value == getStdFGoederenBedrag()) return; preSet(); stdFGoederenBedrag = value; autoUpdate(); }
	public String getStdFHerkomst() throws Exception { return trim(stdFHerkomst); }
	public void setStdFHerkomst(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFHerkomst())) return; preSet(); stdFHerkomst = value; autoUpdate(); }
	/**
	 * Sized 1 in the meta data. Like the other JN and Jn flags it is a String, and nothing here
	 * limits which characters it holds.
	 */
	public String getStdFHistorieBewarenJN() throws Exception { return trim(stdFHistorieBewarenJN); }
	public void setStdFHistorieBewarenJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFHistorieBewarenJN())) return; preSet(); stdFHistorieBewarenJN = value; autoUpdate(); }
	public String getStdFHoofdproject() throws Exception { return trim(stdFHoofdproject); }
	public void setStdFHoofdproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFHoofdproject())) return; preSet(); stdFHoofdproject = value; autoUpdate(); }
	/**
	 * Plain int sized 9 in the meta data. This class stores it as given and never derives or
	 * updates it from other attributes.
	 */
	public int getStdFHoogsteFaktuurRgl() throws Exception { return stdFHoogsteFaktuurRgl; }
	public void setStdFHoogsteFaktuurRgl(int value) throws Exception { if (value == getStdFHoogsteFaktuurRgl()) return; preSet(); stdFHoogsteFaktuurRgl = value; autoUpdate(); }
	public int getStdFKoersdatum() throws Exception { return stdFKoersdatum; }
	public void setStdFKoersdatum(int value) throws Exception { if (value == getStdFKoersdatum()) return; preSet(); stdFKoersdatum = value; autoUpdate(); }
	public String getStdFKombinatiekode() throws Exception { return trim(stdFKombinatiekode); }
	public void setStdFKombinatiekode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFKombinatiekode())) return; preSet(); stdFKombinatiekode = value; autoUpdate(); }
	public String getStdFKorrektiekodeDC() throws Exception { return trim(stdFKorrektiekodeDC); }
	public void setStdFKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFKorrektiekodeDC())) return; preSet(); stdFKorrektiekodeDC = value; autoUpdate(); }
	public String getStdFKostendrager() throws Exception { return trim(stdFKostendrager); }
	public void setStdFKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFKostendrager())) return; preSet(); stdFKostendrager = value; autoUpdate(); }
	public String getStdFKostenplaats() throws Exception { return trim(stdFKostenplaats); }
	public void setStdFKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFKostenplaats())) return; preSet(); stdFKostenplaats = value; autoUpdate(); }
	public String getStdFKrediettermijn() throws Exception { return trim(stdFKrediettermijn); }
	public void setStdFKrediettermijn(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFKrediettermijn())) return; preSet(); stdFKrediettermijn = value; autoUpdate(); }
	public String getStdFMedewerker() throws Exception { return trim(stdFMedewerker); }
	public void setStdFMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFMedewerker())) return; preSet(); stdFMedewerker = value; autoUpdate(); }
	public BigDecimal getStdFPctGRekening() throws Exception { return stdFPctGRekening; }
	/**
	 * BigDecimal setter with the same Objects.equals comparison, so a change of scale alone counts
	 * as a change.
	 */
	public void setStdFPctGRekening(BigDecimal value) throws Exception { if (Objects.equals(value, getStdFPctGRekening())) return; preSet(); stdFPctGRekening = value; autoUpdate(); }
	public int getStdFPeriode() throws Exception { return stdFPeriode; }
	public void setStdFPeriode(int value) throws Exception { if (value == getStdFPeriode()) return; preSet(); stdFPeriode = value; autoUpdate(); }
	public String getStdFPrestatie() throws Exception { return trim(stdFPrestatie); }
	public void setStdFPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFPrestatie())) return; preSet(); stdFPrestatie = value; autoUpdate(); }
	/**
	 * Sized 50 in the meta data. Neither this setter nor copy checks the length, so text longer
	 * than the declared size reaches the persistence layer unchanged.
	 */
	public String getStdFReferentieOmschr() throws Exception { return trim(stdFReferentieOmschr); }
	public void setStdFReferentieOmschr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFReferentieOmschr())) return; preSet(); stdFReferentieOmschr = value; autoUpdate(); }
	public String getStdFRekening() throws Exception { return trim(stdFRekening); }
	public void setStdFRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFRekening())) return; preSet(); stdFRekening = value; autoUpdate(); }
	public String getStdFStamkode() throws Exception { return trim(stdFStamkode); }
	public void setStdFStamkode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFStamkode())) return; preSet(); stdFStamkode = value; autoUpdate(); }
	public String getStdFStatistiek3() throws Exception { return trim(stdFStatistiek3); }
	public void setStdFStatistiek3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFStatistiek3())) return; preSet(); stdFStatistiek3 = value; autoUpdate(); }
	public String getStdFSubproject() throws Exception { return trim(stdFSubproject); }
	public void setStdFSubproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFSubproject())) return; preSet(); stdFSubproject = value; autoUpdate(); }
	public String getStdFTermijnfaktuurJN() throws Exception { return trim(stdFTermijnfaktuurJN); }
	public void setStdFTermijnfaktuurJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFTermijnfaktuurJN())) return; preSet(); stdFTermijnfaktuurJN = value; autoUpdate(); }
	public String getStdFToerBetalingskort() throws Exception { return trim(stdFToerBetalingskort); }
	public void setStdFToerBetalingskort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFToerBetalingskort())) return; preSet(); stdFToerBetalingskort = value; autoUpdate(); }
	public String getStdFToerekeningFakKrt() throws Exception { return trim(stdFToerekeningFakKrt); }
	public void setStdFToerekeningFakKrt(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFToerekeningFakKrt())) return; preSet(); stdFToerekeningFakKrt = value; autoUpdate(); }
	/**
	 * Amount setters take whatever long they are given. No total is computed here from
	 * stdFGoederenBedrag, stdFFinMutBedrag or the other amounts.
	 */
	public long getStdFTotaalFaktuurBdr() throws Exception { return stdFTotaalFaktuurBdr; }
	public void setStdFTotaalFaktuurBdr(long value) throws Exception { if (value == getStdFTotaalFaktuurBdr()) return; preSet(); stdFTotaalFaktuurBdr = value; autoUpdate(); }
	public String getStdFValuta() throws Exception { return trim(stdFValuta); }
	public void setStdFValuta(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFValuta())) return; preSet(); stdFValuta = value; autoUpdate(); }
	public int getStdFVervalDatum() throws Exception { return stdFVervalDatum; }
	public void setStdFVervalDatum(int value) throws Exception { if (value == getStdFVervalDatum()) return; preSet(); stdFVervalDatum = value; autoUpdate(); }
	public String getStdFVerzamelenJN() throws Exception { return trim(stdFVerzamelenJN); }
	public void setStdFVerzamelenJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFVerzamelenJN())) return; preSet(); stdFVerzamelenJN = value; autoUpdate(); }
	public String getStdFVerzendcode() throws Exception { return trim(stdFVerzendcode); }
	public void setStdFVerzendcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFVerzendcode())) return; preSet(); stdFVerzendcode = value; autoUpdate(); }
	public String getStdFVerzendomschrijving() throws Exception { return trim(stdFVerzendomschrijving); }
	public void setStdFVerzendomschrijving(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFVerzendomschrijving())) return; preSet(); stdFVerzendomschrijving = value; autoUpdate(); }
	public String getStdFWerksoort() throws Exception { return trim(stdFWerksoort); }
	public void setStdFWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFWerksoort())) return; preSet(); stdFWerksoort = value; autoUpdate(); }

	/**
	 * Builds a fresh bean through the getters: strings come out trimmed, BigDecimal values are
	 * passed as the same instances, and getStdFNummer's assureStorage call runs first.
	 */
	public StandaardFactuurDataBean getDataBean() throws Exception
	{
		StandaardFactuurDataBean bean = new StandaardFactuurDataBean();
		bean.setStdFNummer(getStdFNummer());
		bean.setPeriodegroepCode(getPeriodegroepCode());
		bean.setStandaardSluittxtCode(getStandaardSluittxtCode());
		bean.setStdFAfwGRekRelBGVN(getStdFAfwGRekRelBGVN());
		bean.setStdFAfwRelBGVolgnr(getStdFAfwRelBGVolgnr());
		bean.setStdFAktiviteit(getStdFAktiviteit());
		bean.setStdFBankkode(getStdFBankkode());
		bean.setStdFBankkodeGRekening(getStdFBankkodeGRekening());
		bean.setStdFBedragGRekening(getStdFBedragGRekening());
		bean.setStdFBedragInclBTWJn(getStdFBedragInclBTWJn());
		bean.setStdFBetalingskortPct(getStdFBetalingskortPct());
		bean.setStdFBlokkeerAanmaning(getStdFBlokkeerAanmaning());
		bean.setStdFBlokkeerAutoBet(getStdFBlokkeerAutoBet());
		bean.setStdFBlokkeringskode(getStdFBlokkeringskode());
		bean.setStdFBoekjaar(getStdFBoekjaar());
		bean.setStdFBtwSoort(getStdFBtwSoort());
		bean.setStdFBurgerservicenr(getStdFBurgerservicenr());
		bean.setStdFDatum(getStdFDatum());
		bean.setStdFDebiteurnummer(getStdFDebiteurnummer());
		bean.setStdFElFactuurAfdr(getStdFElFactuurAfdr());
		bean.setStdFExternFactNummer(getStdFExternFactNummer());
		bean.setStdFFactuurcode(getStdFFactuurcode());
		bean.setStdFFaktPerc2GRek(getStdFFaktPerc2GRek());
		bean.setStdFFinMutBedrag(getStdFFinMutBedrag());
		bean.setStdFGoederenBedrag(getStdFGoederenBedrag());
		bean.setStdFHerkomst(getStdFHerkomst());
		bean.setStdFHistorieBewarenJN(getStdFHistorieBewarenJN());
		bean.setStdFHoofdproject(getStdFHoofdproject());
		bean.setStdFHoogsteFaktuurRgl(getStdFHoogsteFaktuurRgl());
		bean.setStdFKoersdatum(getStdFKoersdatum());
		bean.setStdFKombinatiekode(getStdFKombinatiekode());
		bean.setStdFKorrektiekodeDC(getStdFKorrektiekodeDC());
		bean.setStdFKostendrager(getStdFKostendrager());
		bean.setStdFKostenplaats(getStdFKostenplaats());
		bean.setStdFKrediettermijn(getStdFKrediettermijn());
		bean.setStdFMedewerker(getStdFMedewerker());
		bean.setStdFPctGRekening(getStdFPctGRekening());
		bean.setStdFPeriode(getStdFPeriode());
		bean.setStdFPrestatie(getStdFPrestatie());
		bean.setStdFReferentieOmschr(getStdFReferentieOmschr());
		bean.setStdFRekening(getStdFRekening());
		bean.setStdFStamkode(getStdFStamkode());
		bean.setStdFStatistiek3(getStdFStatistiek3());
		bean.setStdFSubproject(getStdFSubproject());
		bean.setStdFTermijnfaktuurJN(getStdFTermijnfaktuurJN());
		bean.setStdFToerBetalingskort(getStdFToerBetalingskort());
		bean.setStdFToerekeningFakKrt(getStdFToerekeningFakKrt());
		bean.setStdFTotaalFaktuurBdr(getStdFTotaalFaktuurBdr());
		bean.setStdFValuta(getStdFValuta());
		bean.setStdFVervalDatum(getStdFVervalDatum());
		bean.setStdFVerzamelenJN(getStdFVerzamelenJN());
		bean.setStdFVerzendcode(getStdFVerzendcode());
		bean.setStdFVerzendomschrijving(getStdFVerzendomschrijving());
		bean.setStdFWerksoort(getStdFWerksoort());
		return bean;
	}

	/**
	 * Alias for getDataBean under the type-specific name.
	 */
	public StandaardFactuurDataBean getStandaardFactuurDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Applies every bean value through the public setters, key first, so each gets the same
	 * null-to-"" handling and change check. Outside set or a constructor, each differing attribute
	 * runs its own preSet and autoUpdate.
	 */
	private void copy(StandaardFactuurDataBean bean) throws Exception
	{
		setStdFNummer(bean.getStdFNummer());
		setPeriodegroepCode(bean.getPeriodegroepCode());
		setStandaardSluittxtCode(bean.getStandaardSluittxtCode());
		setStdFAfwGRekRelBGVN(bean.getStdFAfwGRekRelBGVN());
		setStdFAfwRelBGVolgnr(bean.getStdFAfwRelBGVolgnr());
		setStdFAktiviteit(bean.getStdFAktiviteit());
		setStdFBankkode(bean.getStdFBankkode());
		setStdFBankkodeGRekening(bean.getStdFBankkodeGRekening());
		setStdFBedragGRekening(bean.getStdFBedragGRekening());
		setStdFBedragInclBTWJn(bean.getStdFBedragInclBTWJn());
		// A null BigDecimal in the bean is passed on and stored as null.
		setStdFBetalingskortPct(bean.getStdFBetalingskortPct());
		setStdFBlokkeerAanmaning(bean.getStdFBlokkeerAanmaning());
		setStdFBlokkeerAutoBet(bean.getStdFBlokkeerAutoBet());
		setStdFBlokkeringskode(bean.getStdFBlokkeringskode());
		setStdFBoekjaar(bean.getStdFBoekjaar());
		setStdFBtwSoort(bean.getStdFBtwSoort());
		setStdFBurgerservicenr(bean.getStdFBurgerservicenr());
		setStdFDatum(bean.getStdFDatum());
		setStdFDebiteurnummer(bean.getStdFDebiteurnummer());
		setStdFElFactuurAfdr(bean.getStdFElFactuurAfdr());
		setStdFExternFactNummer(bean.getStdFExternFactNummer());
		setStdFFactuurcode(bean.getStdFFactuurcode());
		setStdFFaktPerc2GRek(bean.getStdFFaktPerc2GRek());
		setStdFFinMutBedrag(bean.getStdFFinMutBedrag());
		setStdFGoederenBedrag(bean.getStdFGoederenBedrag());
		setStdFHerkomst(bean.getStdFHerkomst());
		setStdFHistorieBewarenJN(bean.getStdFHistorieBewarenJN());
		setStdFHoofdproject(bean.getStdFHoofdproject());
		setStdFHoogsteFaktuurRgl(bean.getStdFHoogsteFaktuurRgl());
		setStdFKoersdatum(bean.getStdFKoersdatum());
		setStdFKombinatiekode(bean.getStdFKombinatiekode());
		setStdFKorrektiekodeDC(bean.getStdFKorrektiekodeDC());
		setStdFKostendrager(bean.getStdFKostendrager());
		setStdFKostenplaats(bean.getStdFKostenplaats());
		setStdFKrediettermijn(bean.getStdFKrediettermijn());
		setStdFMedewerker(bean.getStdFMedewerker());
		setStdFPctGRekening(bean.getStdFPctGRekening());
		setStdFPeriode(bean.getStdFPeriode());
		setStdFPrestatie(bean.getStdFPrestatie());
		setStdFReferentieOmschr(bean.getStdFReferentieOmschr());
		setStdFRekening(bean.getStdFRekening());
		setStdFStamkode(bean.getStdFStamkode());
		setStdFStatistiek3(bean.getStdFStatistiek3());
		setStdFSubproject(bean.getStdFSubproject());
		setStdFTermijnfaktuurJN(bean.getStdFTermijnfaktuurJN());
		setStdFToerBetalingskort(bean.getStdFToerBetalingskort());
		setStdFToerekeningFakKrt(bean.getStdFToerekeningFakKrt());
		setStdFTotaalFaktuurBdr(bean.getStdFTotaalFaktuurBdr());
		setStdFValuta(bean.getStdFValuta());
		setStdFVervalDatum(bean.getStdFVervalDatum());
		setStdFVerzamelenJN(bean.getStdFVerzamelenJN());
		setStdFVerzendcode(bean.getStdFVerzendcode());
		setStdFVerzendomschrijving(bean.getStdFVerzendomschrijving());
		setStdFWerksoort(bean.getStdFWerksoort());
	}

	/**
	 * Same as set; no extra step.
	 */
	public void update(StandaardFactuurDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(StandaardFactuurDataBean bean) throws Exception
	{
		// preSet runs once for the whole copy before any attribute changes. The setters inside
		// copy still call it again for each attribute that differs.
		preSet();
		// The previous holdUpdate value is kept, so a call nested inside an outer hold does not
		// end that hold early.
		boolean pre = holdUpdate;
		try
		{
			// Raised while copy runs so that the autoUpdate calls made by the individual setters
			// fall under the hold.
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			// Restored in finally, so an exception from any setter still puts the previous value
			// back before it propagates. In that case the final autoUpdate is not reached.
			holdUpdate = pre;
		}
		// A single autoUpdate for all attributes changed by copy, run after the hold is lifted.
		autoUpdate();
	}
}
