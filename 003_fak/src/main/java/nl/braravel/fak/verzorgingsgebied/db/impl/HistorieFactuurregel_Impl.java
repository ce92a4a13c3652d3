/*
 * Holds the fields of one row as plain Java fields and moves them between three places: a JDBC
 * ResultSet (loadData), a HistorieFactuurregelDataBean (getDataBean out, copy in) and the
 * inherited persistence code. That code reads the fields through values, keyValues and
 * getPrimaryKey and writes keys back through setKeyValues. Each setter runs the same steps: turn a
 * null string into "", return early when the value equals what the getter returns, otherwise call
 * preSet, assign the field and call autoUpdate. set and the bean constructor route a whole bean
 * through those setters while holdUpdate or underConstruction is raised, and a finally block
 * restores the flag.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for HistorieFactuurregel: one row of table HISTORIEFACTUURREGEL. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class HistorieFactuurregel_Impl extends AbstractBusinessObject_Impl implements HistorieFactuurregel
{
	/**
	 * Selects the default DBData for the no-argument constructor; it matches the value the manager
	 * uses for its own default.
	 */
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Static and shared by every instance: loadData asks it for each attribute's column name under
	 * the current connection provider, and getPersistenceMetaData hands out this same object.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataHistorieFactuurregel.getInstance();
	/**
	 * The first three fields make up the key returned by keyValues. String fields start at "" and
	 * the setters never store null in them, but loadData can, because ResultSet.getString returns
	 * null for a SQL NULL column.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstRRglNummer = "";
	/**
	 * Numeric fields start at zero. ResultSet.getLong and getInt also return 0 for a SQL NULL, so
	 * after loadData a NULL column and a stored 0 look alike.
	 */
	protected long hstRAantal = 0;
	protected int hstRAantalDecAantal = 0;
	protected String hstRAfwAdministratie = "";
	protected String hstRAfwBoekjaar = "";
	protected String hstRAktiviteit = "";
	protected String hstRArtikelnummer = "";
	protected long hstRBedrag = 0;
	protected long hstRBerekendBedrag = 0;
	protected String hstRBoekjaarTot = "";
	protected long hstRBTWBedrag = 0;
	/**
	 * Starts as BigDecimal.ZERO, but unlike the other fields its setter also accepts and stores
	 * null.
	 */
	protected BigDecimal hstRBTWPercentageAtr = BigDecimal.ZERO;
	protected String hstRBTWToerekening = "";
	protected int hstRDatum = 0;
	protected String hstRDossiernummer = "";
	protected String hstREenheid = "";
	protected String hstRGRekeningJN = "";
	protected String hstRHoofdproject = "";
	protected String hstRIndividueel1 = "";
	protected String hstRIndividueel2 = "";
	protected String hstRIndividueel3 = "";
	protected String hstRIndividueel4 = "";
	protected String hstRIndividueel5 = "";
	protected String hstRKorrektiekodeDC = "";
	protected String hstRKortingspercentage = "";
	protected String hstRKostendrager = "";
	protected String hstRKostenplaats = "";
	protected String hstRMedewerker = "";
	protected String hstRMutatieIndiv1 = "";
	protected String hstRMutatieIndiv2 = "";
	protected String hstRMutatieIndiv3 = "";
	protected String hstRMutatieIndiv4 = "";
	protected String hstRMutatieIndiv5 = "";
	protected String hstRMutatieIndiv6 = "";
	protected String hstRMutatieIndiv7 = "";
	protected String hstRMutatieIndiv8 = "";
	protected String hstROmschrijving1 = "";
	protected String hstROmschrijving2 = "";
	protected String hstROmschrijvingKopp = "";
	protected String hstROmschrijvingLang = "";
	protected String hstRPeriodeTM = "";
	protected String hstRPeriodeTot = "";
	protected String hstRPeriodeverdeling = "";
	protected String hstRPrestatie = "";
	protected long hstRPrijs = 0;
	protected long hstRPrijsPer = 0;
	protected String hstRRekening = "";
	protected String hstRSoortRegel = "";
	protected String hstRStatistiek3 = "";
	protected String hstRSubproject = "";
	protected String hstRTekstregelJN = "";
	protected String hstRTermijnkodeAtr = "";
	protected String hstRToerekeningKorting = "";
	protected String hstRWerksoort = "";

	/**
	 * Leaves every field at its initialiser and uses the default DBData for APPLICATION; stored
	 * and underConstruction are not touched here.
	 */
	protected HistorieFactuurregel_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Only binds the connection data; no field or flag is set, so the object keeps its initial
	 * values.
	 */
	protected HistorieFactuurregel_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Builds an object that holds just its key. Nulls become "" through the setters. Each key
	 * setter first reads its own getter, so those reads, and the assureStorage call inside them,
	 * happen while underConstruction is true. The finally block lowers the flag whether or not a
	 * setter throws.
	 */
	protected HistorieFactuurregel_Impl(DBData _dbd, String _admAdministratieNummer, String _hstFNummer, String _hstRRglNummer) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setAdmAdministratieNummer(_admAdministratieNummer);
			setHstFNummer(_hstFNummer);
			setHstRRglNummer(_hstRRglNummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected HistorieFactuurregel_Impl(DBData _dbd, HistorieFactuurregelDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The check compares exact class names, so any subclass of the bean, even an anonymous
		// one, is rejected with IllegalArgumentException before any field changes. A null bean
		// fails earlier, with NullPointerException from getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate HistorieFactuurregel with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean instead !");
		// Set only after the class check passes, so a rejected bean leaves the flag untouched.
		underConstruction = true;
		try
		{
			// Goes through every setter, so null strings become "" here; the BigDecimal is stored
			// as given, null included.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * Used by the manager's newObject for each fetched row. stored is set only after loadData has
	 * read every column, so a failure in any read aborts construction before the object counts as
	 * stored.
	 */
	public HistorieFactuurregel_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	/**
	 * Assigns the fields directly instead of through the setters, so preSet, autoUpdate and the
	 * null-to-"" rule do not apply. Column names are looked up per attribute on every call,
	 * through pmd and the current ConnectionProvider. If a read throws, the fields read before it
	 * already hold the new row's values while later ones keep their old ones.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		// Fetched once and reused for every column lookup below, so all names in one load come
		// from the same provider.
		ConnectionProvider p = getConnectionProvider();
		// Key fields are stored exactly as read; if a column value carries trailing spaces the
		// field keeps them, and only the getters strip them.
		admAdministratieNummer = rs.getString(pmd.getFieldName("admAdministratieNummer", p));
		hstFNummer = rs.getString(pmd.getFieldName("hstFNummer", p));
		hstRRglNummer = rs.getString(pmd.getFieldName("hstRRglNummer", p));
		hstRAantal = rs.getLong(pmd.getFieldName("hstRAantal", p));
		hstRAantalDecAantal = rs.getInt(pmd.getFieldName("hstRAantalDecAantal", p));
		hstRAfwAdministratie = rs.getString(pmd.getFieldName("hstRAfwAdministratie", p));
		hstRAfwBoekjaar = rs.getString(pmd.getFieldName("hstRAfwBoekjaar", p));
		hstRAktiviteit = rs.getString(pmd.getFieldName("hstRAktiviteit", p));
		hstRArtikelnummer = rs.getString(pmd.getFieldName("hstRArtikelnummer", p));
		hstRBedrag = rs.getLong(pmd.getFieldName("hstRBedrag", p));
		hstRBerekendBedrag = rs.getLong(pmd.getFieldName("hstRBerekendBedrag", p));
		hstRBoekjaarTot = rs.getString(pmd.getFieldName("hstRBoekjaarTot", p));
		hstRBTWBedrag = rs.getLong(pmd.getFieldName("hstRBTWBedrag", p));
		// getBigDecimal returns null for a SQL NULL, so this field can become null here even
		// though it starts as BigDecimal.ZERO.
		hstRBTWPercentageAtr = rs.getBigDecimal(pmd.getFieldName("hstRBTWPercentageAtr", p));
		hstRBTWToerekening = rs.getString(pmd.getFieldName("hstRBTWToerekening", p));
		// Read as an int with getInt, not through getDate, so no date conversion happens here.
		hstRDatum = rs.getInt(pmd.getFieldName("hstRDatum", p));
		hstRDossiernummer = rs.getString(pmd.getFieldName("hstRDossiernummer", p));
		hstREenheid = rs.getString(pmd.getFieldName("hstREenheid", p));
		hstRGRekeningJN = rs.getString(pmd.getFieldName("hstRGRekeningJN", p));
		hstRHoofdproject = rs.getString(pmd.getFieldName("hstRHoofdproject", p));
		hstRIndividueel1 = rs.getString(pmd.getFieldName("hstRIndividueel1", p));
		hstRIndividueel2 = rs.getString(pmd.getFieldName("hstRIndividueel2", p));
		hstRIndividueel3 = rs.getString(pmd.getFieldName("hstRIndividueel3", p));
		hstRIndividueel4 = rs.getString(pmd.getFieldName("hstRIndividueel4", p));
		hstRIndividueel5 = rs.getString(pmd.getFieldName("hstRIndividueel5", p));
		hstRKorrektiekodeDC = rs.getString(pmd.getFieldName("hstRKorrektiekodeDC", p));
		hstRKortingspercentage = rs.getString(pmd.getFieldName("hstRKortingspercentage", p));
		hstRKostendrager = rs.getString(pmd.getFieldName("hstRKostendrager", p));
		hstRKostenplaats = rs.getString(pmd.getFieldName("hstRKostenplaats", p));
		hstRMedewerker = rs.getString(pmd.getFieldName("hstRMedewerker", p));
		hstRMutatieIndiv1 = rs.getString(pmd.getFieldName("hstRMutatieIndiv1", p));
		hstRMutatieIndiv2 = rs.getString(pmd.getFieldName("hstRMutatieIndiv2", p));
		hstRMutatieIndiv3 = rs.getString(pmd.getFieldName("hstRMutatieIndiv3", p));
		hstRMutatieIndiv4 = rs.getString(pmd.getFieldName("hstRMutatieIndiv4", p));
		hstRMutatieIndiv5 = rs.getString(pmd.getFieldName("hstRMutatieIndiv5", p));
		hstRMutatieIndiv6 = rs.getString(pmd.getFieldName("hstRMutatieIndiv6", p));
		hstRMutatieIndiv7 = rs.getString(pmd.getFieldName("hstRMutatieIndiv7", p));
		hstRMutatieIndiv8 = rs.getString(pmd.getFieldName("hstRMutatieIndiv8", p));
		hstROmschrijving1 = rs.getString(pmd.getFieldName("hstROmschrijving1", p));
		hstROmschrijving2 = rs.getString(pmd.getFieldName("hstROmschrijving2", p));
		hstROmschrijvingKopp = rs.getString(pmd.getFieldName("hstROmschrijvingKopp", p));
		hstROmschrijvingLang = rs.getString(pmd.getFieldName("hstROmschrijvingLang", p));
		hstRPeriodeTM = rs.getString(pmd.getFieldName("hstRPeriodeTM", p));
		hstRPeriodeTot = rs.getString(pmd.getFieldName("hstRPeriodeTot", p));
		hstRPeriodeverdeling = rs.getString(pmd.getFieldName("hstRPeriodeverdeling", p));
		hstRPrestatie = rs.getString(pmd.getFieldName("hstRPrestatie", p));
		hstRPrijs = rs.getLong(pmd.getFieldName("hstRPrijs", p));
		hstRPrijsPer = rs.getLong(pmd.getFieldName("hstRPrijsPer", p));
		hstRRekening = rs.getString(pmd.getFieldName("hstRRekening", p));
		hstRSoortRegel = rs.getString(pmd.getFieldName("hstRSoortRegel", p));
		hstRStatistiek3 = rs.getString(pmd.getFieldName("hstRStatistiek3", p));
		hstRSubproject = rs.getString(pmd.getFieldName("hstRSubproject", p));
		hstRTekstregelJN = rs.getString(pmd.getFieldName("hstRTekstregelJN", p));
		hstRTermijnkodeAtr = rs.getString(pmd.getFieldName("hstRTermijnkodeAtr", p));
		hstRToerekeningKorting = rs.getString(pmd.getFieldName("hstRToerekeningKorting", p));
		hstRWerksoort = rs.getString(pmd.getFieldName("hstRWerksoort", p));
		// Runs only after every column has been assigned, so a read that throws leaves dbImage
		// unchanged.
		dbImage = null;
	}

	/**
	 * Returns every field in declaration order, which is also the order loadData reads them; the
	 * longs and ints are boxed to Long and Integer. A new column needs a field plus matching
	 * entries in loadData, values, getDataBean and copy.
	 */
	protected Object[] values()
	{
		return new Object[] {admAdministratieNummer, hstFNummer, hstRRglNummer, hstRAantal, hstRAantalDecAantal, hstRAfwAdministratie, hstRAfwBoekjaar, hstRAktiviteit, hstRArtikelnummer, hstRBedrag, hstRBerekendBedrag, hstRBoekjaarTot, hstRBTWBedrag, hstRBTWPercentageAtr, hstRBTWToerekening, hstRDatum, hstRDossiernummer, hstREenheid, hstRGRekeningJN, hstRHoofdproject, hstRIndividueel1, hstRIndividueel2, hstRIndividueel3, hstRIndividueel4, hstRIndividueel5, hstRKorrektiekodeDC, hstRKortingspercentage, hstRKostendrager, hstRKostenplaats, hstRMedewerker, hstRMutatieIndiv1, hstRMutatieIndiv2, hstRMutatieIndiv3, hstRMutatieIndiv4, hstRMutatieIndiv5, hstRMutatieIndiv6, hstRMutatieIndiv7, hstRMutatieIndiv8, hstROmschrijving1, hstROmschrijving2, hstROmschrijvingKopp, hstROmschrijvingLang, hstRPeriodeTM, hstRPeriodeTot, hstRPeriodeverdeling, hstRPrestatie, hstRPrijs, hstRPrijsPer, hstRRekening, hstRSoortRegel, hstRStatistiek3, hstRSubproject, hstRTekstregelJN, hstRTermijnkodeAtr, hstRToerekeningKorting, hstRWerksoort};
	}

	/**
	 * The raw key fields, untrimmed and without assureStorage; they are the first three entries of
	 * values.
	 */
	protected Object[] keyValues()
	{
		return new Object[] {admAdministratieNummer, hstFNummer, hstRRglNummer};
	}

	/**
	 * Inverse of keyValues by position 0 to 2. The fields are assigned directly, so a null element
	 * is stored as null and neither preSet nor autoUpdate runs. A non-String element throws
	 * ClassCastException, and an array shorter than three throws ArrayIndexOutOfBoundsException.
	 */
	protected void setKeyValues(Object[] v)
	{
		admAdministratieNummer = (String) v[0];
		hstFNummer = (String) v[1];
		hstRRglNummer = (String) v[2];
	}

	/**
	 * HistorieFactuurregelManager_Impl.getInstance(DBData) constructs a new manager on each call,
	 * so every call here returns a fresh manager bound to this object's dbd.
	 */
	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) HistorieFactuurregelManager_Impl.getInstance(dbd);
	}

	/**
	 * Always the static pmd, the same instance for every object of this class.
	 */
	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Built from the getters, so the parts are trimmed and assureStorage runs first. A key field
	 * holding "00012   " gives "00012" here, while keyValues still returns the padded value.
	 */
	public Object getPrimaryKey() throws Exception
	{
		return new Object[] {getAdmAdministratieNummer(), getHstFNummer(), getHstRRglNummer()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getAdmAdministratieNummer() throws Exception { assureStorage(); return trim(admAdministratieNummer); }
	/**
	 * The early return compares with the trimmed getter value. If the field holds "A  " and the
	 * new value is "A", nothing changes and preSet is not called; a new value of "A " against a
	 * stored "A" does count as a change.
	 */
	public void setAdmAdministratieNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getAdmAdministratieNummer())) return; preSet(); admAdministratieNummer = value; autoUpdate(); }
	/**
	 * hstFNummer and hstRRglNummer behave like admAdministratieNummer: reads are trimmed and go
	 * through assureStorage, and the setters compare against those reads.
	 */
	public String getHstFNummer() throws Exception { assureStorage(); return trim(hstFNummer); }
	public void setHstFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstFNummer())) return; preSet(); hstFNummer = value; autoUpdate(); }
	public String getHstRRglNummer() throws Exception { assureStorage(); return trim(hstRRglNummer); }
	public void setHstRRglNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRRglNummer())) return; preSet(); hstRRglNummer = value; autoUpdate(); }
	/**
	 * Numeric attributes compare with ==; there is no null case and no trimming, so any different
	 * number, negative included, goes through preSet and autoUpdate.
	 */
	public long getHstRAantal() throws Exception { return hstRAantal; }
	public void setHstRAantal(long value) throws Exception { if (value == getHstRAantal()) return; preSet(); hstRAantal = value; autoUpdate(); }
	public int getHstRAantalDecAantal() throws Exception { return hstRAantalDecAantal; }
	/**
	 * hstRAantalDecAantal is an int while hstRAantal is a long; the two are stored independently
	 * and nothing here combines them.
	 */
	public void setHstRAantalDecAantal(int value) throws Exception { if (value == getHstRAantalDecAantal()) return; preSet(); hstRAantalDecAantal = value; autoUpdate(); }
	/**
	 * Non-key getters trim like the key getters but skip assureStorage.
	 */
	public String getHstRAfwAdministratie() throws Exception { return trim(hstRAfwAdministratie); }
	/**
	 * With the getter returning "AB", a second call with "AB" returns before preSet. A null is
	 * first turned into "" and then compared like any other string.
	 */
	public void setHstRAfwAdministratie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRAfwAdministratie())) return; preSet(); hstRAfwAdministratie = value; autoUpdate(); }
	public String getHstRAfwBoekjaar() throws Exception { return trim(hstRAfwBoekjaar); }
	public void setHstRAfwBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRAfwBoekjaar())) return; preSet(); hstRAfwBoekjaar = value; autoUpdate(); }
	public String getHstRAktiviteit() throws Exception { return trim(hstRAktiviteit); }
	public void setHstRAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRAktiviteit())) return; preSet(); hstRAktiviteit = value; autoUpdate(); }
	public String getHstRArtikelnummer() throws Exception { return trim(hstRArtikelnummer); }
	public void setHstRArtikelnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRArtikelnummer())) return; preSet(); hstRArtikelnummer = value; autoUpdate(); }
	public long getHstRBedrag() throws Exception { return hstRBedrag; }
	/**
	 * Accepts any long: there is no sign or range check, and no link to hstRBerekendBedrag or
	 * hstRBTWBedrag is enforced here.
	 */
	public void setHstRBedrag(long value) throws Exception { if (value == getHstRBedrag()) return; preSet(); hstRBedrag = value; autoUpdate(); }
	public long getHstRBerekendBedrag() throws Exception { return hstRBerekendBedrag; }
	public void setHstRBerekendBedrag(long value) throws Exception { if (value == getHstRBerekendBedrag()) return; preSet(); hstRBerekendBedrag = value; autoUpdate(); }
	public String getHstRBoekjaarTot() throws Exception { return trim(hstRBoekjaarTot); }
	public void setHstRBoekjaarTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRBoekjaarTot())) return; preSet(); hstRBoekjaarTot = value; autoUpdate(); }
	public long getHstRBTWBedrag() throws Exception { return hstRBTWBedrag; }
	public void setHstRBTWBedrag(long value) throws Exception { if (value == getHstRBTWBedrag()) return; preSet(); hstRBTWBedrag = value; autoUpdate(); }
	public BigDecimal getHstRBTWPercentageAtr() throws Exception { return hstRBTWPercentageAtr; }
	/**
	 * Objects.equals handles null on either side. BigDecimal.equals also compares scale, so
	 * replacing 1.0 with 1.00 counts as a change and runs preSet and autoUpdate. A null is stored
	 * as null rather than as ZERO.
	 */
	public void setHstRBTWPercentageAtr(BigDecimal value) throws Exception { if (Objects.equals(value, getHstRBTWPercentageAtr())) return; preSet(); hstRBTWPercentageAtr = value; autoUpdate(); }
	public String getHstRBTWToerekening() throws Exception { return trim(hstRBTWToerekening); }
	public void setHstRBTWToerekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRBTWToerekening())) return; preSet(); hstRBTWToerekening = value; autoUpdate(); }
	public int getHstRDatum() throws Exception { return hstRDatum; }
	/**
	 * Plain int comparison; no date validation happens in this class.
	 */
	public void setHstRDatum(int value) throws Exception { if (value == getHstRDatum()) return; preSet(); hstRDatum = value; autoUpdate(); }
	public String getHstRDossiernummer() throws Exception { return trim(hstRDossiernummer); }
	public void setHstRDossiernummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRDossiernummer())) return; preSet(); hstRDossiernummer = value; autoUpdate(); }
	public String getHstREenheid() throws Exception { return trim(hstREenheid); }
	public void setHstREenheid(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstREenheid())) return; preSet(); hstREenheid = value; autoUpdate(); }
	public String getHstRGRekeningJN() throws Exception { return trim(hstRGRekeningJN); }
	public void setHstRGRekeningJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRGRekeningJN())) return; preSet(); hstRGRekeningJN = value; autoUpdate(); }
	public String getHstRHoofdproject() throws Exception { return trim(hstRHoofdproject); }
	public void setHstRHoofdproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRHoofdproject())) return; preSet(); hstRHoofdproject = value; autoUpdate(); }
	/**
	 * The five hstRIndividueel accessors use the plain string pattern; each one is compared and
	 * saved on its own.
	 */
	public String getHstRIndividueel1() throws Exception { return trim(hstRIndividueel1); }
	public void setHstRIndividueel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRIndividueel1())) return; preSet(); hstRIndividueel1 = value; autoUpdate(); }
	public String getHstRIndividueel2() throws Exception { return trim(hstRIndividueel2); }
	public void setHstRIndividueel2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRIndividueel2())) return; preSet(); hstRIndividueel2 = value; autoUpdate(); }
	public String getHstRIndividueel3() throws Exception { return trim(hstRIndividueel3); }
	public void setHstRIndividueel3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRIndividueel3())) return; preSet(); hstRIndividueel3 = value; autoUpdate(); }
	public String getHstRIndividueel4() throws Exception { return trim(hstRIndividueel4); }
	public void setHstRIndividueel4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRIndividueel4())) return; preSet(); hstRIndividueel4 = value; autoUpdate(); }
	public String getHstRIndividueel5() throws Exception { return trim(hstRIndividueel5); }
	public void setHstRIndividueel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRIndividueel5())) return; preSet(); hstRIndividueel5 = value; autoUpdate(); }
	public String getHstRKorrektiekodeDC() throws Exception { return trim(hstRKorrektiekodeDC); }
	public void setHstRKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRKorrektiekodeDC())) return; preSet(); hstRKorrektiekodeDC = value; autoUpdate(); }
	/**
	 * Stored as text, so the comparison is textual: "5" and "05" are different values, and
	 * changing one to the other runs preSet and autoUpdate.
	 */
	public String getHstRKortingspercentage() throws Exception { return trim(hstRKortingspercentage); }
	public void setHstRKortingspercentage(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRKortingspercentage())) return; preSet(); hstRKortingspercentage = value; autoUpdate(); }
	public String getHstRKostendrager() throws Exception { return trim(hstRKostendrager); }
	public void setHstRKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRKostendrager())) return; preSet(); hstRKostendrager = value; autoUpdate(); }
	public String getHstRKostenplaats() throws Exception { return trim(hstRKostenplaats); }
	public void setHstRKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRKostenplaats())) return; preSet(); hstRKostenplaats = value; autoUpdate(); }
	public String getHstRMedewerker() throws Exception { return trim(hstRMedewerker); }
	public void setHstRMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMedewerker())) return; preSet(); hstRMedewerker = value; autoUpdate(); }
	/**
	 * The eight hstRMutatieIndiv accessors follow the string pattern, with no differences between
	 * them.
	 */
	public String getHstRMutatieIndiv1() throws Exception { return trim(hstRMutatieIndiv1); }
	public void setHstRMutatieIndiv1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv1())) return; preSet(); hstRMutatieIndiv1 = value; autoUpdate(); }
	public String getHstRMutatieIndiv2() throws Exception { return trim(hstRMutatieIndiv2); }
	public void setHstRMutatieIndiv2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv2())) return; preSet(); hstRMutatieIndiv2 = value; autoUpdate(); }
	public String getHstRMutatieIndiv3() throws Exception { return trim(hstRMutatieIndiv3); }
	public void setHstRMutatieIndiv3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv3())) return; preSet(); hstRMutatieIndiv3 = value; autoUpdate(); }
	public String getHstRMutatieIndiv4() throws Exception { return trim(hstRMutatieIndiv4); }
	public void setHstRMutatieIndiv4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv4())) return; preSet(); hstRMutatieIndiv4 = value; autoUpdate(); }
	public String getHstRMutatieIndiv5() throws Exception { return trim(hstRMutatieIndiv5); }
	public void setHstRMutatieIndiv5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv5())) return; preSet(); hstRMutatieIndiv5 = value; autoUpdate(); }
	public String getHstRMutatieIndiv6() throws Exception { return trim(hstRMutatieIndiv6); }
	public void setHstRMutatieIndiv6(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv6())) return; preSet(); hstRMutatieIndiv6 = value; autoUpdate(); }
	public String getHstRMutatieIndiv7() throws Exception { return trim(hstRMutatieIndiv7); }
	public void setHstRMutatieIndiv7(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv7())) return; preSet(); hstRMutatieIndiv7 = value; autoUpdate(); }
	public String getHstRMutatieIndiv8() throws Exception { return trim(hstRMutatieIndiv8); }
	public void setHstRMutatieIndiv8(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRMutatieIndiv8())) return; preSet(); hstRMutatieIndiv8 = value; autoUpdate(); }
	/**
	 * No length check or truncation happens in this class for any description field.
	 */
	public String getHstROmschrijving1() throws Exception { return trim(hstROmschrijving1); }
	public void setHstROmschrijving1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstROmschrijving1())) return; preSet(); hstROmschrijving1 = value; autoUpdate(); }
	public String getHstROmschrijving2() throws Exception { return trim(hstROmschrijving2); }
	public void setHstROmschrijving2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstROmschrijving2())) return; preSet(); hstROmschrijving2 = value; autoUpdate(); }
	public String getHstROmschrijvingKopp() throws Exception { return trim(hstROmschrijvingKopp); }
	public void setHstROmschrijvingKopp(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstROmschrijvingKopp())) return; preSet(); hstROmschrijvingKopp = value; autoUpdate(); }
	public String getHstROmschrijvingLang() throws Exception { return trim(hstROmschrijvingLang); }
	public void setHstROmschrijvingLang(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstROmschrijvingLang())) return; preSet(); hstROmschrijvingLang = value; autoUpdate(); }
	public String getHstRPeriodeTM() throws Exception { return trim(hstRPeriodeTM); }
	public void setHstRPeriodeTM(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRPeriodeTM())) return; preSet(); hstRPeriodeTM = value; autoUpdate(); }
	/**
	 * hstRPeriodeTM and hstRPeriodeTot are independent strings; no ordering between them is
	 * checked.
	 */
	public String getHstRPeriodeTot() throws Exception { return trim(hstRPeriodeTot); }
	public void setHstRPeriodeTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRPeriodeTot())) return; preSet(); hstRPeriodeTot = value; autoUpdate(); }
	public String getHstRPeriodeverdeling() throws Exception { return trim(hstRPeriodeverdeling); }
	public void setHstRPeriodeverdeling(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRPeriodeverdeling())) return; preSet(); hstRPeriodeverdeling = value; autoUpdate(); }
	public String getHstRPrestatie() throws Exception { return trim(hstRPrestatie); }
	public void setHstRPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRPrestatie())) return; preSet(); hstRPrestatie = value; autoUpdate(); }
	public long getHstRPrijs() throws Exception { return hstRPrijs; }
	/**
	 * hstRPrijs and hstRPrijsPer are set independently; nothing here keeps one consistent with the
	 * other.
	 */
	public void setHstRPrijs(long value) throws Exception { if (value == getHstRPrijs()) return; preSet(); hstRPrijs = value; autoUpdate(); }
	public long getHstRPrijsPer() throws Exception { return hstRPrijsPer; }
	public void setHstRPrijsPer(long value) throws Exception { if (value == getHstRPrijsPer()) return; preSet(); hstRPrijsPer = value; autoUpdate(); }
	public String getHstRRekening() throws Exception { return trim(hstRRekening); }
	public void setHstRRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRRekening())) return; preSet(); hstRRekening = value; autoUpdate(); }
	/**
	 * hstRSoortRegel and hstRTekstregelJN are plain strings here; no set of allowed values is
	 * enforced, and setting one does not touch the other.
	 */
	public String getHstRSoortRegel() throws Exception { return trim(hstRSoortRegel); }
	public void setHstRSoortRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRSoortRegel())) return; preSet(); hstRSoortRegel = value; autoUpdate(); }
	public String getHstRStatistiek3() throws Exception { return trim(hstRStatistiek3); }
	public void setHstRStatistiek3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRStatistiek3())) return; preSet(); hstRStatistiek3 = value; autoUpdate(); }
	public String getHstRSubproject() throws Exception { return trim(hstRSubproject); }
	public void setHstRSubproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRSubproject())) return; preSet(); hstRSubproject = value; autoUpdate(); }
	public String getHstRTekstregelJN() throws Exception { return trim(hstRTekstregelJN); }
	public void setHstRTekstregelJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRTekstregelJN())) return; preSet(); hstRTekstregelJN = value; autoUpdate(); }
	public String getHstRTermijnkodeAtr() throws Exception { return trim(hstRTermijnkodeAtr); }
	public void setHstRTermijnkodeAtr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRTermijnkodeAtr())) return; preSet(); hstRTermijnkodeAtr = value; autoUpdate(); }
	public String getHstRToerekeningKorting() throws Exception { return trim(hstRToerekeningKorting); }
	public void setHstRToerekeningKorting(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRToerekeningKorting())) return; preSet(); hstRToerekeningKorting = value; autoUpdate(); }
	public String getHstRWerksoort() throws Exception { return trim(hstRWerksoort); }
	public void setHstRWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getHstRWerksoort())) return; preSet(); hstRWerksoort = value; autoUpdate(); }

	/**
	 * Builds a new query on every call and binds the two placeholders by name. It uses the raw
	 * fields, so no trimming and no assureStorage happen here. Only the first two key parts take
	 * part, so every line sharing those two values leads to the same HistorieFactuurkop. The
	 * result is whatever the other manager's getFirstObject returns for that filter.
	 */
	public HistorieFactuurkop getHistorieFactuurkop() throws Exception
	{
		QueryImplementation q = (QueryImplementation) QueryFactory.create();
		q.setParameter("admAdministratieNummer", admAdministratieNummer);
		// The parameter names given here must match the ?-prefixed names in the filter below.
		q.setParameter("hstFNummer", hstFNummer);
		q.setRelationFilter("admAdministratieNummer = ?admAdministratieNummer AND hstFNummer = ?hstFNummer");
		// A second manager, on the same dbd, is constructed on each call.
		return HistorieFactuurkopManager_Impl.getInstance(dbd).getFirstObject(q);
	}

	/**
	 * Creates a new bean on each call and fills it through the getters, so strings arrive trimmed
	 * and the three key reads go through assureStorage.
	 */
	public HistorieFactuurregelDataBean getDataBean() throws Exception
	{
		HistorieFactuurregelDataBean bean = new HistorieFactuurregelDataBean();
		bean.setAdmAdministratieNummer(getAdmAdministratieNummer());
		bean.setHstFNummer(getHstFNummer());
		// Because key and string values go into the bean trimmed, passing that bean straight back
		// to set makes every setter return early.
		bean.setHstRRglNummer(getHstRRglNummer());
		bean.setHstRAantal(getHstRAantal());
		bean.setHstRAantalDecAantal(getHstRAantalDecAantal());
		bean.setHstRAfwAdministratie(getHstRAfwAdministratie());
		bean.setHstRAfwBoekjaar(getHstRAfwBoekjaar());
		bean.setHstRAktiviteit(getHstRAktiviteit());
		bean.setHstRArtikelnummer(getHstRArtikelnummer());
		bean.setHstRBedrag(getHstRBedrag());
		bean.setHstRBerekendBedrag(getHstRBerekendBedrag());
		bean.setHstRBoekjaarTot(getHstRBoekjaarTot());
		bean.setHstRBTWBedrag(getHstRBTWBedrag());
		// Passes on the getter's BigDecimal, null included.
		bean.setHstRBTWPercentageAtr(getHstRBTWPercentageAtr());
		bean.setHstRBTWToerekening(getHstRBTWToerekening());
		bean.setHstRDatum(getHstRDatum());
		bean.setHstRDossiernummer(getHstRDossiernummer());
		bean.setHstREenheid(getHstREenheid());
		bean.setHstRGRekeningJN(getHstRGRekeningJN());
		bean.setHstRHoofdproject(getHstRHoofdproject());
		bean.setHstRIndividueel1(getHstRIndividueel1());
		bean.setHstRIndividueel2(getHstRIndividueel2());
		bean.setHstRIndividueel3(getHstRIndividueel3());
		bean.setHstRIndividueel4(getHstRIndividueel4());
		bean.setHstRIndividueel5(getHstRIndividueel5());
		bean.setHstRKorrektiekodeDC(getHstRKorrektiekodeDC());
		bean.setHstRKortingspercentage(getHstRKortingspercentage());
		bean.setHstRKostendrager(getHstRKostendrager());
		bean.setHstRKostenplaats(getHstRKostenplaats());
		bean.setHstRMedewerker(getHstRMedewerker());
		bean.setHstRMutatieIndiv1(getHstRMutatieIndiv1());
		bean.setHstRMutatieIndiv2(getHstRMutatieIndiv2());
		bean.setHstRMutatieIndiv3(getHstRMutatieIndiv3());
		bean.setHstRMutatieIndiv4(getHstRMutatieIndiv4());
		bean.setHstRMutatieIndiv5(getHstRMutatieIndiv5());
		bean.setHstRMutatieIndiv6(getHstRMutatieIndiv6());
		bean.setHstRMutatieIndiv7(getHstRMutatieIndiv7());
		bean.setHstRMutatieIndiv8(getHstRMutatieIndiv8());
		bean.setHstROmschrijving1(getHstROmschrijving1());
		bean.setHstROmschrijving2(getHstROmschrijving2());
		bean.setHstROmschrijvingKopp(getHstROmschrijvingKopp());
		bean.setHstROmschrijvingLang(getHstROmschrijvingLang());
		bean.setHstRPeriodeTM(getHstRPeriodeTM());
		bean.setHstRPeriodeTot(getHstRPeriodeTot());
		bean.setHstRPeriodeverdeling(getHstRPeriodeverdeling());
		bean.setHstRPrestatie(getHstRPrestatie());
		bean.setHstRPrijs(getHstRPrijs());
		bean.setHstRPrijsPer(getHstRPrijsPer());
		bean.setHstRRekening(getHstRRekening());
		bean.setHstRSoortRegel(getHstRSoortRegel());
		bean.setHstRStatistiek3(getHstRStatistiek3());
		bean.setHstRSubproject(getHstRSubproject());
		bean.setHstRTekstregelJN(getHstRTekstregelJN());
		bean.setHstRTermijnkodeAtr(getHstRTermijnkodeAtr());
		bean.setHstRToerekeningKorting(getHstRToerekeningKorting());
		bean.setHstRWerksoort(getHstRWerksoort());
		return bean;
	}

	/**
	 * Same result as getDataBean: a new bean on every call.
	 */
	public HistorieFactuurregelDataBean getHistorieFactuurregelDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Applies the bean field by field through the public setters, keys first, so each field gets
	 * its own early-return check and its own preSet and autoUpdate calls. Batching is left to the
	 * callers, which raise underConstruction or holdUpdate around this call. A throw from any
	 * setter stops the copy with the earlier fields already changed.
	 */
	private void copy(HistorieFactuurregelDataBean bean) throws Exception
	{
		// The key setters read the key getters for their comparison, so this line reaches
		// assureStorage before any non-key field is set.
		setAdmAdministratieNummer(bean.getAdmAdministratieNummer());
		setHstFNummer(bean.getHstFNummer());
		// The key is complete after this line, before any non-key setter runs.
		setHstRRglNummer(bean.getHstRRglNummer());
		setHstRAantal(bean.getHstRAantal());
		setHstRAantalDecAantal(bean.getHstRAantalDecAantal());
		setHstRAfwAdministratie(bean.getHstRAfwAdministratie());
		setHstRAfwBoekjaar(bean.getHstRAfwBoekjaar());
		setHstRAktiviteit(bean.getHstRAktiviteit());
		setHstRArtikelnummer(bean.getHstRArtikelnummer());
		setHstRBedrag(bean.getHstRBedrag());
		setHstRBerekendBedrag(bean.getHstRBerekendBedrag());
		setHstRBoekjaarTot(bean.getHstRBoekjaarTot());
		setHstRBTWBedrag(bean.getHstRBTWBedrag());
		// The one attribute where a null from the bean is kept rather than turned into "".
		setHstRBTWPercentageAtr(bean.getHstRBTWPercentageAtr());
		setHstRBTWToerekening(bean.getHstRBTWToerekening());
		setHstRDatum(bean.getHstRDatum());
		setHstRDossiernummer(bean.getHstRDossiernummer());
		setHstREenheid(bean.getHstREenheid());
		setHstRGRekeningJN(bean.getHstRGRekeningJN());
		setHstRHoofdproject(bean.getHstRHoofdproject());
		setHstRIndividueel1(bean.getHstRIndividueel1());
		setHstRIndividueel2(bean.getHstRIndividueel2());
		setHstRIndividueel3(bean.getHstRIndividueel3());
		setHstRIndividueel4(bean.getHstRIndividueel4());
		setHstRIndividueel5(bean.getHstRIndividueel5());
		setHstRKorrektiekodeDC(bean.getHstRKorrektiekodeDC());
		setHstRKortingspercentage(bean.getHstRKortingspercentage());
		setHstRKostendrager(bean.getHstRKostendrager());
		setHstRKostenplaats(bean.getHstRKostenplaats());
		setHstRMedewerker(bean.getHstRMedewerker());
		setHstRMutatieIndiv1(bean.getHstRMutatieIndiv1());
		setHstRMutatieIndiv2(bean.getHstRMutatieIndiv2());
		setHstRMutatieIndiv3(bean.getHstRMutatieIndiv3());
		setHstRMutatieIndiv4(bean.getHstRMutatieIndiv4());
		setHstRMutatieIndiv5(bean.getHstRMutatieIndiv5());
		setHstRMutatieIndiv6(bean.getHstRMutatieIndiv6());
		setHstRMutatieIndiv7(bean.getHstRMutatieIndiv7());
		setHstRMutatieIndiv8(bean.getHstRMutatieIndiv8());
		setHstROmschrijving1(bean.getHstROmschrijving1());
		setHstROmschrijving2(bean.getHstROmschrijving2());
		setHstROmschrijvingKopp(bean.getHstROmschrijvingKopp());
		setHstROmschrijvingLang(bean.getHstROmschrijvingLang());
		setHstRPeriodeTM(bean.getHstRPeriodeTM());
		setHstRPeriodeTot(bean.getHstRPeriodeTot());
		setHstRPeriodeverdeling(bean.getHstRPeriodeverdeling());
		setHstRPrestatie(bean.getHstRPrestatie());
		setHstRPrijs(bean.getHstRPrijs());
		setHstRPrijsPer(bean.getHstRPrijsPer());
		setHstRRekening(bean.getHstRRekening());
		setHstRSoortRegel(bean.getHstRSoortRegel());
		setHstRStatistiek3(bean.getHstRStatistiek3());
		setHstRSubproject(bean.getHstRSubproject());
		setHstRTekstregelJN(bean.getHstRTekstregelJN());
		setHstRTermijnkodeAtr(bean.getHstRTermijnkodeAtr());
		setHstRToerekeningKorting(bean.getHstRToerekeningKorting());
		// Last step of the copy; nothing after it checks the combination of fields.
		setHstRWerksoort(bean.getHstRWerksoort());
	}

	/**
	 * Same effect as set; the body is a single delegation.
	 */
	public void update(HistorieFactuurregelDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(HistorieFactuurregelDataBean bean) throws Exception
	{
		// Called once before any field changes, even when every bean value equals the current one
		// and copy ends up changing nothing.
		preSet();
		// Saving the prior flag and restoring it, rather than writing false, keeps an outer
		// caller's hold in place when set runs inside one.
		boolean pre = holdUpdate;
		try
		{
			// Raised unconditionally for the copy, even if it was already true.
			holdUpdate = true;
			// Each setter inside copy still makes its own preSet and autoUpdate calls, now with
			// holdUpdate true.
			copy(bean);
		}
		finally
		{
			// Runs even when copy throws; the exception then skips the autoUpdate below and leaves
			// the earlier fields changed in memory.
			holdUpdate = pre;
		}
		// The one autoUpdate call that set makes itself, made after holdUpdate has its old value
		// again.
		autoUpdate();
	}
}
