/*
 * Holds one invoice-line row in memory as typed fields and moves it between three forms: a JDBC
 * ResultSet (loadData, with column names from the PersistenceMetaData), a FactuurregelDataBean
 * (getDataBean and copy), and the Object arrays values and keyValues used by the inherited
 * persistence code. Every setter follows the same path: turn null into "" for strings, compare
 * with the current getter value, and return early when they are equal. Otherwise it calls preSet,
 * assigns the field and calls autoUpdate. The inherited flags underConstruction and holdUpdate are
 * switched on around bulk copies and reset in finally blocks. The three key getters differ from
 * the others in calling assureStorage.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelPK;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Factuurregel: one row of table FACTUURREGEL. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Factuurregel_Impl extends AbstractBusinessObject_Impl implements Factuurregel
{
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Metadata that loadData uses to turn each attribute name into a column name;
	 * getPersistenceMetaData also returns it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataFactuurregel.getInstance();
	/**
	 * String fields start as "" rather than null, so the equals check in each setter has a value
	 * to compare against on a new object. For example, setBouwsteencode(null) on a new object
	 * becomes "" and returns early without calling preSet.
	 */
	protected String fktConceptNummer = "";
	protected String fktRNummer = "";
	/**
	 * Numeric fields start at 0, so on a new object a setter given 0 sees it as unchanged and
	 * returns before preSet. For example, setFktRAantal(0) on a new object writes nothing.
	 */
	protected int fktRSubnummer = 0;
	protected String bouwsteencode = "";
	protected String cMSPRSHoofdproject = "";
	protected String cMSPRSMedewerker = "";
	protected String cMSPRSSubproject = "";
	protected String cMSPRSWerksoort = "";
	protected long fktRAantal = 0;
	protected int fktRAantalDecAantal = 0;
	protected String fktRAfwAdministratie = "";
	protected String fktRAfwBoekjaar = "";
	protected String fktRAfwPeriode = "";
	protected String fktRAktiviteit = "";
	protected String fktRArtikelnummer = "";
	protected long fktRBedrag = 0;
	protected long fktRBerekendBedrag = 0;
	protected String fktRBerekeningskode = "";
	protected String fktRBoekjaarTot = "";
	protected long fktRBtwBedrag = 0;
	/**
	 * Starts as BigDecimal.ZERO, not null. The setter's Objects.equals uses BigDecimal.equals,
	 * which compares scale. So setFktRBTWPercentage(new BigDecimal("0.00")) on a new object counts
	 * as a change, while BigDecimal.ZERO does not.
	 */
	protected BigDecimal fktRBTWPercentage = BigDecimal.ZERO;
	protected String fktRBTWToerekeningAtr = "";
	protected int fktRDatum = 0;
	protected String fktRDossiernummer = "";
	protected String fktREenheid = "";
	protected String fktRFaktAfgedruktJN = "";
	protected String fktRFoutcode = "";
	protected String fktRGewijzigdJN = "";
	protected String fktRGRekeningJN = "";
	protected String fktRHernummeringsHulp = "";
	protected String fktRIndividueel1 = "";
	protected String fktRIndividueel2 = "";
	protected String fktRIndividueel3 = "";
	protected String fktRIndividueel4 = "";
	protected String fktRIndividueel5 = "";
	protected String fktRKombinatiekode = "";
	protected String fktRKorrektiekodeDC = "";
	protected String fktRKortingspercentage = "";
	protected String fktRKostendrager = "";
	protected String fktRKostenplaats = "";
	protected String fktRMutatieIndiv1 = "";
	protected String fktRMutatieIndiv2 = "";
	protected String fktRMutatieIndiv3 = "";
	protected String fktRMutatieIndiv4 = "";
	protected String fktRMutatieIndiv5 = "";
	protected String fktRMutatieIndiv6 = "";
	protected String fktRMutatieIndiv7 = "";
	protected String fktRMutatieIndiv8 = "";
	protected String fktROmschrijving1 = "";
	protected String fktROmschrijving2 = "";
	protected String fktROmschrijvingKoppel = "";
	protected String fktROmschrijvingLang = "";
	protected String fktRPeriodeTM = "";
	protected String fktRPeriodeTot = "";
	protected String fktRPeriodeverdeling = "";
	protected String fktRPrestatie = "";
	protected long fktRPrijs = 0;
	protected long fktRPrijsPer = 0;
	protected String fktRRekening = "";
	protected String fktRReserveStatus2 = "";
	protected String fktRSoortRegel = "";
	protected String fktRStatistiekkode3 = "";
	protected String fktRStatus = "";
	protected String fktRStatusGecumuleerd = "";
	protected String fktRStatusTermijnregel = "";
	protected String fktRTekstregelJN = "";
	protected String fktRToerekeningKorting = "";

	/**
	 * Binds the object to the application's default DBData and sets no attributes.
	 */
	protected Factuurregel_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Sets only the DBData; underConstruction and stored are not touched here.
	 */
	protected Factuurregel_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Builds a key-only object, as findOrCreate does. The key is set through the ordinary setters
	 * while underConstruction is true. The finally block resets the flag even if a setter throws,
	 * so the object is never left in construction mode.
	 */
	protected Factuurregel_Impl(DBData _dbd, String _fktConceptNummer, String _fktRNummer, int _fktRSubnummer) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setFktConceptNummer(_fktConceptNummer);
			setFktRNummer(_fktRNummer);
			setFktRSubnummer(_fktRSubnummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * The class check uses the exact name, so any subclass of FactuurregelDataBean is rejected
	 * with IllegalArgumentException before any field is set. A null bean fails on getClass with
	 * NullPointerException. All attributes are then copied through the setters while
	 * underConstruction is true, and the flag is reset in finally even if copy throws.
	 */
	protected Factuurregel_Impl(DBData _dbd, FactuurregelDataBean bean) throws Exception
	{
		dbd = _dbd;
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Factuurregel with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean instead !");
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
	 * Used by the manager's newObject for each result-set row. stored is set only after loadData
	 * returns, so a row that fails to load is never marked as stored.
	 */
	public Factuurregel_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	/**
	 * Assigns fields directly instead of calling setters, so loading triggers no preSet or
	 * autoUpdate. The connection provider is fetched once and passed to every getFieldName call,
	 * which lets the column name depend on the provider.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		ConnectionProvider p = getConnectionProvider();
		// ResultSet.getString returns null for SQL NULL. A loaded string field can therefore hold
		// null, unlike the "" that setters and field defaults always give.
		fktConceptNummer = rs.getString(pmd.getFieldName("fktConceptNummer", p));
		fktRNummer = rs.getString(pmd.getFieldName("fktRNummer", p));
		// getInt and getLong return 0 for SQL NULL, so a NULL column and a stored 0 look the same
		// after loading.
		fktRSubnummer = rs.getInt(pmd.getFieldName("fktRSubnummer", p));
		bouwsteencode = rs.getString(pmd.getFieldName("bouwsteencode", p));
		cMSPRSHoofdproject = rs.getString(pmd.getFieldName("cMSPRSHoofdproject", p));
		cMSPRSMedewerker = rs.getString(pmd.getFieldName("cMSPRSMedewerker", p));
		cMSPRSSubproject = rs.getString(pmd.getFieldName("cMSPRSSubproject", p));
		cMSPRSWerksoort = rs.getString(pmd.getFieldName("cMSPRSWerksoort", p));
		fktRAantal = rs.getLong(pmd.getFieldName("fktRAantal", p));
		fktRAantalDecAantal = rs.getInt(pmd.getFieldName("fktRAantalDecAantal", p));
		fktRAfwAdministratie = rs.getString(pmd.getFieldName("fktRAfwAdministratie", p));
		fktRAfwBoekjaar = rs.getString(pmd.getFieldName("fktRAfwBoekjaar", p));
		fktRAfwPeriode = rs.getString(pmd.getFieldName("fktRAfwPeriode", p));
		fktRAktiviteit = rs.getString(pmd.getFieldName("fktRAktiviteit", p));
		fktRArtikelnummer = rs.getString(pmd.getFieldName("fktRArtikelnummer", p));
		fktRBedrag = rs.getLong(pmd.getFieldName("fktRBedrag", p));
		fktRBerekendBedrag = rs.getLong(pmd.getFieldName("fktRBerekendBedrag", p));
		fktRBerekeningskode = rs.getString(pmd.getFieldName("fktRBerekeningskode", p));
		fktRBoekjaarTot = rs.getString(pmd.getFieldName("fktRBoekjaarTot", p));
		fktRBtwBedrag = rs.getLong(pmd.getFieldName("fktRBtwBedrag", p));
		// getBigDecimal returns null for SQL NULL, so this field can hold null after loading even
		// though it defaults to BigDecimal.ZERO.
		fktRBTWPercentage = rs.getBigDecimal(pmd.getFieldName("fktRBTWPercentage", p));
		fktRBTWToerekeningAtr = rs.getString(pmd.getFieldName("fktRBTWToerekeningAtr", p));
		fktRDatum = rs.getInt(pmd.getFieldName("fktRDatum", p));
		fktRDossiernummer = rs.getString(pmd.getFieldName("fktRDossiernummer", p));
		fktREenheid = rs.getString(pmd.getFieldName("fktREenheid", p));
		fktRFaktAfgedruktJN = rs.getString(pmd.getFieldName("fktRFaktAfgedruktJN", p));
		fktRFoutcode = rs.getString(pmd.getFieldName("fktRFoutcode", p));
		fktRGewijzigdJN = rs.getString(pmd.getFieldName("fktRGewijzigdJN", p));
		fktRGRekeningJN = rs.getString(pmd.getFieldName("fktRGRekeningJN", p));
		fktRHernummeringsHulp = rs.getString(pmd.getFieldName("fktRHernummeringsHulp", p));
		fktRIndividueel1 = rs.getString(pmd.getFieldName("fktRIndividueel1", p));
		fktRIndividueel2 = rs.getString(pmd.getFieldName("fktRIndividueel2", p));
		fktRIndividueel3 = rs.getString(pmd.getFieldName("fktRIndividueel3", p));
		fktRIndividueel4 = rs.getString(pmd.getFieldName("fktRIndividueel4", p));
		fktRIndividueel5 = rs.getString(pmd.getFieldName("fktRIndividueel5", p));
		fktRKombinatiekode = rs.getString(pmd.getFieldName("fktRKombinatiekode", p));
		fktRKorrektiekodeDC = rs.getString(pmd.getFieldName("fktRKorrektiekodeDC", p));
		fktRKortingspercentage = rs.getString(pmd.getFieldName("fktRKortingspercentage", p));
		fktRKostendrager = rs.getString(pmd.getFieldName("fktRKostendrager", p));
		fktRKostenplaats = rs.getString(pmd.getFieldName("fktRKostenplaats", p));
		fktRMutatieIndiv1 = rs.getString(pmd.getFieldName("fktRMutatieIndiv1", p));
		fktRMutatieIndiv2 = rs.getString(pmd.getFieldName("fktRMutatieIndiv2", p));
		fktRMutatieIndiv3 = rs.getString(pmd.getFieldName("fktRMutatieIndiv3", p));
		fktRMutatieIndiv4 = rs.getString(pmd.getFieldName("fktRMutatieIndiv4", p));
		fktRMutatieIndiv5 = rs.getString(pmd.getFieldName("fktRMutatieIndiv5", p));
		fktRMutatieIndiv6 = rs.getString(pmd.getFieldName("fktRMutatieIndiv6", p));
		fktRMutatieIndiv7 = rs.getString(pmd.getFieldName("fktRMutatieIndiv7", p));
		fktRMutatieIndiv8 = rs.getString(pmd.getFieldName("fktRMutatieIndiv8", p));
		fktROmschrijving1 = rs.getString(pmd.getFieldName("fktROmschrijving1", p));
		fktROmschrijving2 = rs.getString(pmd.getFieldName("fktROmschrijving2", p));
		fktROmschrijvingKoppel = rs.getString(pmd.getFieldName("fktROmschrijvingKoppel", p));
		fktROmschrijvingLang = rs.getString(pmd.getFieldName("fktROmschrijvingLang", p));
		fktRPeriodeTM = rs.getString(pmd.getFieldName("fktRPeriodeTM", p));
		fktRPeriodeTot = rs.getString(pmd.getFieldName("fktRPeriodeTot", p));
		fktRPeriodeverdeling = rs.getString(pmd.getFieldName("fktRPeriodeverdeling", p));
		fktRPrestatie = rs.getString(pmd.getFieldName("fktRPrestatie", p));
		fktRPrijs = rs.getLong(pmd.getFieldName("fktRPrijs", p));
		fktRPrijsPer = rs.getLong(pmd.getFieldName("fktRPrijsPer", p));
		fktRRekening = rs.getString(pmd.getFieldName("fktRRekening", p));
		fktRReserveStatus2 = rs.getString(pmd.getFieldName("fktRReserveStatus2", p));
		fktRSoortRegel = rs.getString(pmd.getFieldName("fktRSoortRegel", p));
		fktRStatistiekkode3 = rs.getString(pmd.getFieldName("fktRStatistiekkode3", p));
		fktRStatus = rs.getString(pmd.getFieldName("fktRStatus", p));
		fktRStatusGecumuleerd = rs.getString(pmd.getFieldName("fktRStatusGecumuleerd", p));
		fktRStatusTermijnregel = rs.getString(pmd.getFieldName("fktRStatusTermijnregel", p));
		fktRTekstregelJN = rs.getString(pmd.getFieldName("fktRTekstregelJN", p));
		fktRToerekeningKorting = rs.getString(pmd.getFieldName("fktRToerekeningKorting", p));
		// Runs after every field has been refilled, so it is reached only when all columns were
		// read without an exception.
		dbImage = null;
	}

	/**
	 * Lists every attribute in declaration order, the same order loadData reads them, starting
	 * with the three key fields in keyValues order. The int and long fields are autoboxed to
	 * Integer and Long.
	 */
	protected Object[] values()
	{
		return new Object[] {fktConceptNummer, fktRNummer, fktRSubnummer, bouwsteencode, cMSPRSHoofdproject, cMSPRSMedewerker, cMSPRSSubproject, cMSPRSWerksoort, fktRAantal, fktRAantalDecAantal, fktRAfwAdministratie, fktRAfwBoekjaar, fktRAfwPeriode, fktRAktiviteit, fktRArtikelnummer, fktRBedrag, fktRBerekendBedrag, fktRBerekeningskode, fktRBoekjaarTot, fktRBtwBedrag, fktRBTWPercentage, fktRBTWToerekeningAtr, fktRDatum, fktRDossiernummer, fktREenheid, fktRFaktAfgedruktJN, fktRFoutcode, fktRGewijzigdJN, fktRGRekeningJN, fktRHernummeringsHulp, fktRIndividueel1, fktRIndividueel2, fktRIndividueel3, fktRIndividueel4, fktRIndividueel5, fktRKombinatiekode, fktRKorrektiekodeDC, fktRKortingspercentage, fktRKostendrager, fktRKostenplaats, fktRMutatieIndiv1, fktRMutatieIndiv2, fktRMutatieIndiv3, fktRMutatieIndiv4, fktRMutatieIndiv5, fktRMutatieIndiv6, fktRMutatieIndiv7, fktRMutatieIndiv8, fktROmschrijving1, fktROmschrijving2, fktROmschrijvingKoppel, fktROmschrijvingLang, fktRPeriodeTM, fktRPeriodeTot, fktRPeriodeverdeling, fktRPrestatie, fktRPrijs, fktRPrijsPer, fktRRekening, fktRReserveStatus2, fktRSoortRegel, fktRStatistiekkode3, fktRStatus, fktRStatusGecumuleerd, fktRStatusTermijnregel, fktRTekstregelJN, fktRToerekeningKorting};
	}

	/**
	 * The order here (concept number, number, subnumber) must match the array built in the
	 * manager's findByPrimaryKey and removeByPrimaryKey, and the indices read by setKeyValues.
	 */
	protected Object[] keyValues()
	{
		return new Object[] {fktConceptNummer, fktRNummer, fktRSubnummer};
	}

	/**
	 * Writes the key fields directly, without preSet or autoUpdate. v needs at least three
	 * entries. v[2] must be an Integer: a null there fails with NullPointerException on unboxing,
	 * and another type fails with ClassCastException.
	 */
	protected void setKeyValues(Object[] v)
	{
		fktConceptNummer = (String) v[0];
		fktRNummer = (String) v[1];
		fktRSubnummer = (Integer) v[2];
	}

	/**
	 * Asks getInstance for a manager bound to this object's DBData, and getInstance builds a new
	 * one on every call.
	 */
	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) FactuurregelManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Builds the key through the getters, so each key value is trimmed and each key getter runs
	 * assureStorage before the key is returned.
	 */
	public Object getPrimaryKey() throws Exception
	{
		FactuurregelPK key = new FactuurregelPK();
		key.setFktConceptNummer(getFktConceptNummer());
		key.setFktRNummer(getFktRNummer());
		key.setFktRSubnummer(getFktRSubnummer());
		return key;
	}

	// Reading a key attribute of a new object stores it first.
	public String getFktConceptNummer() throws Exception { assureStorage(); return trim(fktConceptNummer); }
	/**
	 * The incoming value is compared with the trimmed stored value, not the raw field. A stored
	 * "AB  " and a new "AB" count as equal, so nothing is written. A new "AB " differs from a
	 * stored "AB" and is written untrimmed. The comparison goes through the getter, so this setter
	 * also runs assureStorage before any change.
	 */
	public void setFktConceptNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktConceptNummer())) return; preSet(); fktConceptNummer = value; autoUpdate(); }
	public String getFktRNummer() throws Exception { assureStorage(); return trim(fktRNummer); }
	public void setFktRNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRNummer())) return; preSet(); fktRNummer = value; autoUpdate(); }
	/**
	 * Returned untrimmed because it is an int; assureStorage still runs first, as for the two
	 * string key parts.
	 */
	public int getFktRSubnummer() throws Exception { assureStorage(); return fktRSubnummer; }
	/**
	 * Plain == on ints. The getter call in the comparison means assureStorage runs on every call,
	 * even when the value turns out unchanged.
	 */
	public void setFktRSubnummer(int value) throws Exception { if (value == getFktRSubnummer()) return; preSet(); fktRSubnummer = value; autoUpdate(); }
	/**
	 * Non-key getters skip assureStorage and only trim, so reading them on a new object does not
	 * involve storage.
	 */
	public String getBouwsteencode() throws Exception { return trim(bouwsteencode); }
	public void setBouwsteencode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBouwsteencode())) return; preSet(); bouwsteencode = value; autoUpdate(); }
	public String getCMSPRSHoofdproject() throws Exception { return trim(cMSPRSHoofdproject); }
	public void setCMSPRSHoofdproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSHoofdproject())) return; preSet(); cMSPRSHoofdproject = value; autoUpdate(); }
	public String getCMSPRSMedewerker() throws Exception { return trim(cMSPRSMedewerker); }
	public void setCMSPRSMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSMedewerker())) return; preSet(); cMSPRSMedewerker = value; autoUpdate(); }
	public String getCMSPRSSubproject() throws Exception { return trim(cMSPRSSubproject); }
	public void setCMSPRSSubproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSSubproject())) return; preSet(); cMSPRSSubproject = value; autoUpdate(); }
	public String getCMSPRSWerksoort() throws Exception { return trim(cMSPRSWerksoort); }
	public void setCMSPRSWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getCMSPRSWerksoort())) return; preSet(); cMSPRSWerksoort = value; autoUpdate(); }
	/**
	 * Numeric getters return the field as is, with no trimming and no storage step; a NULL column
	 * read by loadData shows here as 0.
	 */
	public long getFktRAantal() throws Exception { return fktRAantal; }
	/**
	 * Same early-return path as the string setters, but with no null case because the parameter is
	 * a primitive long.
	 */
	public void setFktRAantal(long value) throws Exception { if (value == getFktRAantal()) return; preSet(); fktRAantal = value; autoUpdate(); }
	public int getFktRAantalDecAantal() throws Exception { return fktRAantalDecAantal; }
	public void setFktRAantalDecAantal(int value) throws Exception { if (value == getFktRAantalDecAantal()) return; preSet(); fktRAantalDecAantal = value; autoUpdate(); }
	public String getFktRAfwAdministratie() throws Exception { return trim(fktRAfwAdministratie); }
	public void setFktRAfwAdministratie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRAfwAdministratie())) return; preSet(); fktRAfwAdministratie = value; autoUpdate(); }
	public String getFktRAfwBoekjaar() throws Exception { return trim(fktRAfwBoekjaar); }
	public void setFktRAfwBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRAfwBoekjaar())) return; preSet(); fktRAfwBoekjaar = value; autoUpdate(); }
	public String getFktRAfwPeriode() throws Exception { return trim(fktRAfwPeriode); }
	public void setFktRAfwPeriode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRAfwPeriode())) return; preSet(); fktRAfwPeriode = value; autoUpdate(); }
	public String getFktRAktiviteit() throws Exception { return trim(fktRAktiviteit); }
	public void setFktRAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRAktiviteit())) return; preSet(); fktRAktiviteit = value; autoUpdate(); }
	public String getFktRArtikelnummer() throws Exception { return trim(fktRArtikelnummer); }
	public void setFktRArtikelnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRArtikelnummer())) return; preSet(); fktRArtikelnummer = value; autoUpdate(); }
	public long getFktRBedrag() throws Exception { return fktRBedrag; }
	public void setFktRBedrag(long value) throws Exception { if (value == getFktRBedrag()) return; preSet(); fktRBedrag = value; autoUpdate(); }
	public long getFktRBerekendBedrag() throws Exception { return fktRBerekendBedrag; }
	public void setFktRBerekendBedrag(long value) throws Exception { if (value == getFktRBerekendBedrag()) return; preSet(); fktRBerekendBedrag = value; autoUpdate(); }
	public String getFktRBerekeningskode() throws Exception { return trim(fktRBerekeningskode); }
	public void setFktRBerekeningskode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRBerekeningskode())) return; preSet(); fktRBerekeningskode = value; autoUpdate(); }
	public String getFktRBoekjaarTot() throws Exception { return trim(fktRBoekjaarTot); }
	public void setFktRBoekjaarTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRBoekjaarTot())) return; preSet(); fktRBoekjaarTot = value; autoUpdate(); }
	public long getFktRBtwBedrag() throws Exception { return fktRBtwBedrag; }
	public void setFktRBtwBedrag(long value) throws Exception { if (value == getFktRBtwBedrag()) return; preSet(); fktRBtwBedrag = value; autoUpdate(); }
	/**
	 * Returns the field as is, so it can be null after loading a NULL column, or after a setter
	 * call given null.
	 */
	public BigDecimal getFktRBTWPercentage() throws Exception { return fktRBTWPercentage; }
	/**
	 * Unlike the string setters, null is not turned into a default: Objects.equals treats two
	 * nulls as equal, and a null argument on a non-null field is stored as null.
	 */
	public void setFktRBTWPercentage(BigDecimal value) throws Exception { if (Objects.equals(value, getFktRBTWPercentage())) return; preSet(); fktRBTWPercentage = value; autoUpdate(); }
	public String getFktRBTWToerekeningAtr() throws Exception { return trim(fktRBTWToerekeningAtr); }
	public void setFktRBTWToerekeningAtr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRBTWToerekeningAtr())) return; preSet(); fktRBTWToerekeningAtr = value; autoUpdate(); }
	/**
	 * Int-typed like the subnumber; a NULL column reads as 0 in loadData and so cannot be told
	 * apart from a stored 0.
	 */
	public int getFktRDatum() throws Exception { return fktRDatum; }
	public void setFktRDatum(int value) throws Exception { if (value == getFktRDatum()) return; preSet(); fktRDatum = value; autoUpdate(); }
	public String getFktRDossiernummer() throws Exception { return trim(fktRDossiernummer); }
	public void setFktRDossiernummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRDossiernummer())) return; preSet(); fktRDossiernummer = value; autoUpdate(); }
	public String getFktREenheid() throws Exception { return trim(fktREenheid); }
	public void setFktREenheid(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktREenheid())) return; preSet(); fktREenheid = value; autoUpdate(); }
	public String getFktRFaktAfgedruktJN() throws Exception { return trim(fktRFaktAfgedruktJN); }
	public void setFktRFaktAfgedruktJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRFaktAfgedruktJN())) return; preSet(); fktRFaktAfgedruktJN = value; autoUpdate(); }
	public String getFktRFoutcode() throws Exception { return trim(fktRFoutcode); }
	public void setFktRFoutcode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRFoutcode())) return; preSet(); fktRFoutcode = value; autoUpdate(); }
	public String getFktRGewijzigdJN() throws Exception { return trim(fktRGewijzigdJN); }
	public void setFktRGewijzigdJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRGewijzigdJN())) return; preSet(); fktRGewijzigdJN = value; autoUpdate(); }
	public String getFktRGRekeningJN() throws Exception { return trim(fktRGRekeningJN); }
	public void setFktRGRekeningJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRGRekeningJN())) return; preSet(); fktRGRekeningJN = value; autoUpdate(); }
	public String getFktRHernummeringsHulp() throws Exception { return trim(fktRHernummeringsHulp); }
	public void setFktRHernummeringsHulp(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRHernummeringsHulp())) return; preSet(); fktRHernummeringsHulp = value; autoUpdate(); }
	public String getFktRIndividueel1() throws Exception { return trim(fktRIndividueel1); }
	public void setFktRIndividueel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRIndividueel1())) return; preSet(); fktRIndividueel1 = value; autoUpdate(); }
	public String getFktRIndividueel2() throws Exception { return trim(fktRIndividueel2); }
	public void setFktRIndividueel2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRIndividueel2())) return; preSet(); fktRIndividueel2 = value; autoUpdate(); }
	public String getFktRIndividueel3() throws Exception { return trim(fktRIndividueel3); }
	public void setFktRIndividueel3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRIndividueel3())) return; preSet(); fktRIndividueel3 = value; autoUpdate(); }
	public String getFktRIndividueel4() throws Exception { return trim(fktRIndividueel4); }
	public void setFktRIndividueel4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRIndividueel4())) return; preSet(); fktRIndividueel4 = value; autoUpdate(); }
	public String getFktRIndividueel5() throws Exception { return trim(fktRIndividueel5); }
	public void setFktRIndividueel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRIndividueel5())) return; preSet(); fktRIndividueel5 = value; autoUpdate(); }
	public String getFktRKombinatiekode() throws Exception { return trim(fktRKombinatiekode); }
	public void setFktRKombinatiekode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRKombinatiekode())) return; preSet(); fktRKombinatiekode = value; autoUpdate(); }
	public String getFktRKorrektiekodeDC() throws Exception { return trim(fktRKorrektiekodeDC); }
	public void setFktRKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRKorrektiekodeDC())) return; preSet(); fktRKorrektiekodeDC = value; autoUpdate(); }
	/**
	 * Unlike the BTW percentage, this one is a String, so it is trimmed and compared as text: "10"
	 * and "10.0" count as different values and the new one is written.
	 */
	public String getFktRKortingspercentage() throws Exception { return trim(fktRKortingspercentage); }
	public void setFktRKortingspercentage(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRKortingspercentage())) return; preSet(); fktRKortingspercentage = value; autoUpdate(); }
	public String getFktRKostendrager() throws Exception { return trim(fktRKostendrager); }
	public void setFktRKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRKostendrager())) return; preSet(); fktRKostendrager = value; autoUpdate(); }
	public String getFktRKostenplaats() throws Exception { return trim(fktRKostenplaats); }
	public void setFktRKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRKostenplaats())) return; preSet(); fktRKostenplaats = value; autoUpdate(); }
	public String getFktRMutatieIndiv1() throws Exception { return trim(fktRMutatieIndiv1); }
	public void setFktRMutatieIndiv1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv1())) return; preSet(); fktRMutatieIndiv1 = value; autoUpdate(); }
	public String getFktRMutatieIndiv2() throws Exception { return trim(fktRMutatieIndiv2); }
	public void setFktRMutatieIndiv2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv2())) return; preSet(); fktRMutatieIndiv2 = value; autoUpdate(); }
	public String getFktRMutatieIndiv3() throws Exception { return trim(fktRMutatieIndiv3); }
	public void setFktRMutatieIndiv3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv3())) return; preSet(); fktRMutatieIndiv3 = value; autoUpdate(); }
	public String getFktRMutatieIndiv4() throws Exception { return trim(fktRMutatieIndiv4); }
	public void setFktRMutatieIndiv4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv4())) return; preSet(); fktRMutatieIndiv4 = value; autoUpdate(); }
	public String getFktRMutatieIndiv5() throws Exception { return trim(fktRMutatieIndiv5); }
	public void setFktRMutatieIndiv5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv5())) return; preSet(); fktRMutatieIndiv5 = value; autoUpdate(); }
	public String getFktRMutatieIndiv6() throws Exception { return trim(fktRMutatieIndiv6); }
	public void setFktRMutatieIndiv6(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv6())) return; preSet(); fktRMutatieIndiv6 = value; autoUpdate(); }
	public String getFktRMutatieIndiv7() throws Exception { return trim(fktRMutatieIndiv7); }
	public void setFktRMutatieIndiv7(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv7())) return; preSet(); fktRMutatieIndiv7 = value; autoUpdate(); }
	public String getFktRMutatieIndiv8() throws Exception { return trim(fktRMutatieIndiv8); }
	public void setFktRMutatieIndiv8(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRMutatieIndiv8())) return; preSet(); fktRMutatieIndiv8 = value; autoUpdate(); }
	public String getFktROmschrijving1() throws Exception { return trim(fktROmschrijving1); }
	public void setFktROmschrijving1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktROmschrijving1())) return; preSet(); fktROmschrijving1 = value; autoUpdate(); }
	public String getFktROmschrijving2() throws Exception { return trim(fktROmschrijving2); }
	public void setFktROmschrijving2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktROmschrijving2())) return; preSet(); fktROmschrijving2 = value; autoUpdate(); }
	public String getFktROmschrijvingKoppel() throws Exception { return trim(fktROmschrijvingKoppel); }
	public void setFktROmschrijvingKoppel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktROmschrijvingKoppel())) return; preSet(); fktROmschrijvingKoppel = value; autoUpdate(); }
	public String getFktROmschrijvingLang() throws Exception { return trim(fktROmschrijvingLang); }
	public void setFktROmschrijvingLang(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktROmschrijvingLang())) return; preSet(); fktROmschrijvingLang = value; autoUpdate(); }
	public String getFktRPeriodeTM() throws Exception { return trim(fktRPeriodeTM); }
	public void setFktRPeriodeTM(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRPeriodeTM())) return; preSet(); fktRPeriodeTM = value; autoUpdate(); }
	public String getFktRPeriodeTot() throws Exception { return trim(fktRPeriodeTot); }
	public void setFktRPeriodeTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRPeriodeTot())) return; preSet(); fktRPeriodeTot = value; autoUpdate(); }
	public String getFktRPeriodeverdeling() throws Exception { return trim(fktRPeriodeverdeling); }
	public void setFktRPeriodeverdeling(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRPeriodeverdeling())) return; preSet(); fktRPeriodeverdeling = value; autoUpdate(); }
	public String getFktRPrestatie() throws Exception { return trim(fktRPrestatie); }
	public void setFktRPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRPrestatie())) return; preSet(); fktRPrestatie = value; autoUpdate(); }
	/**
	 * Long, compared with ==; loadData reads it with getLong, so NULL becomes 0 here.
	 */
	public long getFktRPrijs() throws Exception { return fktRPrijs; }
	public void setFktRPrijs(long value) throws Exception { if (value == getFktRPrijs()) return; preSet(); fktRPrijs = value; autoUpdate(); }
	public long getFktRPrijsPer() throws Exception { return fktRPrijsPer; }
	public void setFktRPrijsPer(long value) throws Exception { if (value == getFktRPrijsPer()) return; preSet(); fktRPrijsPer = value; autoUpdate(); }
	public String getFktRRekening() throws Exception { return trim(fktRRekening); }
	public void setFktRRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRRekening())) return; preSet(); fktRRekening = value; autoUpdate(); }
	public String getFktRReserveStatus2() throws Exception { return trim(fktRReserveStatus2); }
	public void setFktRReserveStatus2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRReserveStatus2())) return; preSet(); fktRReserveStatus2 = value; autoUpdate(); }
	public String getFktRSoortRegel() throws Exception { return trim(fktRSoortRegel); }
	public void setFktRSoortRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRSoortRegel())) return; preSet(); fktRSoortRegel = value; autoUpdate(); }
	public String getFktRStatistiekkode3() throws Exception { return trim(fktRStatistiekkode3); }
	public void setFktRStatistiekkode3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRStatistiekkode3())) return; preSet(); fktRStatistiekkode3 = value; autoUpdate(); }
	public String getFktRStatus() throws Exception { return trim(fktRStatus); }
	public void setFktRStatus(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRStatus())) return; preSet(); fktRStatus = value; autoUpdate(); }
	public String getFktRStatusGecumuleerd() throws Exception { return trim(fktRStatusGecumuleerd); }
	public void setFktRStatusGecumuleerd(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRStatusGecumuleerd())) return; preSet(); fktRStatusGecumuleerd = value; autoUpdate(); }
	public String getFktRStatusTermijnregel() throws Exception { return trim(fktRStatusTermijnregel); }
	public void setFktRStatusTermijnregel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRStatusTermijnregel())) return; preSet(); fktRStatusTermijnregel = value; autoUpdate(); }
	public String getFktRTekstregelJN() throws Exception { return trim(fktRTekstregelJN); }
	public void setFktRTekstregelJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRTekstregelJN())) return; preSet(); fktRTekstregelJN = value; autoUpdate(); }
	public String getFktRToerekeningKorting() throws Exception { return trim(fktRToerekeningKorting); }
	/**
	 * Last attribute; it follows the same null-to-empty, compare, preSet, assign, autoUpdate
	 * sequence as every other string setter.
	 */
	public void setFktRToerekeningKorting(String value) throws Exception { if (value == null) value = ""; if (value.equals(getFktRToerekeningKorting())) return; preSet(); fktRToerekeningKorting = value; autoUpdate(); }

	/**
	 * Fills a new bean through the public getters, so every string arrives trimmed, and the key
	 * getters run assureStorage first. Passing this bean back through copy can therefore drop
	 * trailing padding that loadData read from the database.
	 */
	public FactuurregelDataBean getDataBean() throws Exception
	{
		FactuurregelDataBean bean = new FactuurregelDataBean();
		bean.setFktConceptNummer(getFktConceptNummer());
		bean.setFktRNummer(getFktRNummer());
		bean.setFktRSubnummer(getFktRSubnummer());
		bean.setBouwsteencode(getBouwsteencode());
		bean.setCMSPRSHoofdproject(getCMSPRSHoofdproject());
		bean.setCMSPRSMedewerker(getCMSPRSMedewerker());
		bean.setCMSPRSSubproject(getCMSPRSSubproject());
		bean.setCMSPRSWerksoort(getCMSPRSWerksoort());
		bean.setFktRAantal(getFktRAantal());
		bean.setFktRAantalDecAantal(getFktRAantalDecAantal());
		bean.setFktRAfwAdministratie(getFktRAfwAdministratie());
		bean.setFktRAfwBoekjaar(getFktRAfwBoekjaar());
		bean.setFktRAfwPeriode(getFktRAfwPeriode());
		bean.setFktRAktiviteit(getFktRAktiviteit());
		bean.setFktRArtikelnummer(getFktRArtikelnummer());
		bean.setFktRBedrag(getFktRBedrag());
		bean.setFktRBerekendBedrag(getFktRBerekendBedrag());
		bean.setFktRBerekeningskode(getFktRBerekeningskode());
		bean.setFktRBoekjaarTot(getFktRBoekjaarTot());
		bean.setFktRBtwBedrag(getFktRBtwBedrag());
		bean.setFktRBTWPercentage(getFktRBTWPercentage());
		bean.setFktRBTWToerekeningAtr(getFktRBTWToerekeningAtr());
		bean.setFktRDatum(getFktRDatum());
		bean.setFktRDossiernummer(getFktRDossiernummer());
		bean.setFktREenheid(getFktREenheid());
		bean.setFktRFaktAfgedruktJN(getFktRFaktAfgedruktJN());
		bean.setFktRFoutcode(getFktRFoutcode());
		bean.setFktRGewijzigdJN(getFktRGewijzigdJN());
		bean.setFktRGRekeningJN(getFktRGRekeningJN());
		bean.setFktRHernummeringsHulp(getFktRHernummeringsHulp());
		bean.setFktRIndividueel1(getFktRIndividueel1());
		bean.setFktRIndividueel2(getFktRIndividueel2());
		bean.setFktRIndividueel3(getFktRIndividueel3());
		bean.setFktRIndividueel4(getFktRIndividueel4());
		bean.setFktRIndividueel5(getFktRIndividueel5());
		bean.setFktRKombinatiekode(getFktRKombinatiekode());
		bean.setFktRKorrektiekodeDC(getFktRKorrektiekodeDC());
		bean.setFktRKortingspercentage(getFktRKortingspercentage());
		bean.setFktRKostendrager(getFktRKostendrager());
		bean.setFktRKostenplaats(getFktRKostenplaats());
		bean.setFktRMutatieIndiv1(getFktRMutatieIndiv1());
		bean.setFktRMutatieIndiv2(getFktRMutatieIndiv2());
		bean.setFktRMutatieIndiv3(getFktRMutatieIndiv3());
		bean.setFktRMutatieIndiv4(getFktRMutatieIndiv4());
		bean.setFktRMutatieIndiv5(getFktRMutatieIndiv5());
		bean.setFktRMutatieIndiv6(getFktRMutatieIndiv6());
		bean.setFktRMutatieIndiv7(getFktRMutatieIndiv7());
		bean.setFktRMutatieIndiv8(getFktRMutatieIndiv8());
		bean.setFktROmschrijving1(getFktROmschrijving1());
		bean.setFktROmschrijving2(getFktROmschrijving2());
		bean.setFktROmschrijvingKoppel(getFktROmschrijvingKoppel());
		bean.setFktROmschrijvingLang(getFktROmschrijvingLang());
		bean.setFktRPeriodeTM(getFktRPeriodeTM());
		bean.setFktRPeriodeTot(getFktRPeriodeTot());
		bean.setFktRPeriodeverdeling(getFktRPeriodeverdeling());
		bean.setFktRPrestatie(getFktRPrestatie());
		bean.setFktRPrijs(getFktRPrijs());
		bean.setFktRPrijsPer(getFktRPrijsPer());
		bean.setFktRRekening(getFktRRekening());
		bean.setFktRReserveStatus2(getFktRReserveStatus2());
		bean.setFktRSoortRegel(getFktRSoortRegel());
		bean.setFktRStatistiekkode3(getFktRStatistiekkode3());
		bean.setFktRStatus(getFktRStatus());
		bean.setFktRStatusGecumuleerd(getFktRStatusGecumuleerd());
		bean.setFktRStatusTermijnregel(getFktRStatusTermijnregel());
		bean.setFktRTekstregelJN(getFktRTekstregelJN());
		bean.setFktRToerekeningKorting(getFktRToerekeningKorting());
		return bean;
	}

	/**
	 * Returns exactly what getDataBean returns.
	 */
	public FactuurregelDataBean getFactuurregelDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Copies every attribute through its setter, key fields first, so each value gets
	 * null-to-empty handling and the unchanged-value early return. Each setter that finds a change
	 * calls preSet and autoUpdate itself. Callers wrap this in underConstruction (constructor) or
	 * holdUpdate (set) so those per-field calls are made under a flag.
	 */
	private void copy(FactuurregelDataBean bean) throws Exception
	{
		setFktConceptNummer(bean.getFktConceptNummer());
		setFktRNummer(bean.getFktRNummer());
		setFktRSubnummer(bean.getFktRSubnummer());
		setBouwsteencode(bean.getBouwsteencode());
		setCMSPRSHoofdproject(bean.getCMSPRSHoofdproject());
		setCMSPRSMedewerker(bean.getCMSPRSMedewerker());
		setCMSPRSSubproject(bean.getCMSPRSSubproject());
		setCMSPRSWerksoort(bean.getCMSPRSWerksoort());
		setFktRAantal(bean.getFktRAantal());
		setFktRAantalDecAantal(bean.getFktRAantalDecAantal());
		setFktRAfwAdministratie(bean.getFktRAfwAdministratie());
		setFktRAfwBoekjaar(bean.getFktRAfwBoekjaar());
		setFktRAfwPeriode(bean.getFktRAfwPeriode());
		setFktRAktiviteit(bean.getFktRAktiviteit());
		setFktRArtikelnummer(bean.getFktRArtikelnummer());
		setFktRBedrag(bean.getFktRBedrag());
		setFktRBerekendBedrag(bean.getFktRBerekendBedrag());
		setFktRBerekeningskode(bean.getFktRBerekeningskode());
		setFktRBoekjaarTot(bean.getFktRBoekjaarTot());
		setFktRBtwBedrag(bean.getFktRBtwBedrag());
		setFktRBTWPercentage(bean.getFktRBTWPercentage());
		setFktRBTWToerekeningAtr(bean.getFktRBTWToerekeningAtr());
		setFktRDatum(bean.getFktRDatum());
		setFktRDossiernummer(bean.getFktRDossiernummer());
		setFktREenheid(bean.getFktREenheid());
		setFktRFaktAfgedruktJN(bean.getFktRFaktAfgedruktJN());
		setFktRFoutcode(bean.getFktRFoutcode());
		setFktRGewijzigdJN(bean.getFktRGewijzigdJN());
		setFktRGRekeningJN(bean.getFktRGRekeningJN());
		setFktRHernummeringsHulp(bean.getFktRHernummeringsHulp());
		setFktRIndividueel1(bean.getFktRIndividueel1());
		setFktRIndividueel2(bean.getFktRIndividueel2());
		setFktRIndividueel3(bean.getFktRIndividueel3());
		setFktRIndividueel4(bean.getFktRIndividueel4());
		setFktRIndividueel5(bean.getFktRIndividueel5());
		setFktRKombinatiekode(bean.getFktRKombinatiekode());
		setFktRKorrektiekodeDC(bean.getFktRKorrektiekodeDC());
		setFktRKortingspercentage(bean.getFktRKortingspercentage());
		setFktRKostendrager(bean.getFktRKostendrager());
		setFktRKostenplaats(bean.getFktRKostenplaats());
		setFktRMutatieIndiv1(bean.getFktRMutatieIndiv1());
		setFktRMutatieIndiv2(bean.getFktRMutatieIndiv2());
		setFktRMutatieIndiv3(bean.getFktRMutatieIndiv3());
		setFktRMutatieIndiv4(bean.getFktRMutatieIndiv4());
		setFktRMutatieIndiv5(bean.getFktRMutatieIndiv5());
		setFktRMutatieIndiv6(bean.getFktRMutatieIndiv6());
		setFktRMutatieIndiv7(bean.getFktRMutatieIndiv7());
		setFktRMutatieIndiv8(bean.getFktRMutatieIndiv8());
		setFktROmschrijving1(bean.getFktROmschrijving1());
		setFktROmschrijving2(bean.getFktROmschrijving2());
		setFktROmschrijvingKoppel(bean.getFktROmschrijvingKoppel());
		setFktROmschrijvingLang(bean.getFktROmschrijvingLang());
		setFktRPeriodeTM(bean.getFktRPeriodeTM());
		setFktRPeriodeTot(bean.getFktRPeriodeTot());
		setFktRPeriodeverdeling(bean.getFktRPeriodeverdeling());
		setFktRPrestatie(bean.getFktRPrestatie());
		setFktRPrijs(bean.getFktRPrijs());
		setFktRPrijsPer(bean.getFktRPrijsPer());
		setFktRRekening(bean.getFktRRekening());
		setFktRReserveStatus2(bean.getFktRReserveStatus2());
		setFktRSoortRegel(bean.getFktRSoortRegel());
		setFktRStatistiekkode3(bean.getFktRStatistiekkode3());
		setFktRStatus(bean.getFktRStatus());
		setFktRStatusGecumuleerd(bean.getFktRStatusGecumuleerd());
		setFktRStatusTermijnregel(bean.getFktRStatusTermijnregel());
		setFktRTekstregelJN(bean.getFktRTekstregelJN());
		setFktRToerekeningKorting(bean.getFktRToerekeningKorting());
	}

	/**
	 * Has no logic of its own and hands the bean straight to set.
	 */
	public void update(FactuurregelDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(FactuurregelDataBean bean) throws Exception
	{
		// preSet runs once up front, even if the bean holds no changes. The previous holdUpdate
		// value is saved and restored in finally, so a caller that already held updates still
		// holds them afterwards. autoUpdate runs once after the copy, and only when copy does not
		// throw; a failure leaves the flag restored but skips that final call.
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
		autoUpdate();
	}
}
