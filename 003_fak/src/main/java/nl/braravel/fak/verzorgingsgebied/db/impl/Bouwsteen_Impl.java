/*
 * Holds one BOUWSTEEN row in memory as 44 fields and moves it between JDBC result sets, the
 * attribute setters and BouwsteenDataBean copies. Rows read from the database come in through
 * loadData, which maps each attribute to a column name through the shared metadata. The row is
 * exposed as the ordered values() array plus the one-element key array. Every setter checks for an
 * actual change before it calls preSet, writes the field and calls autoUpdate. set(bean) wraps a
 * full copy in holdUpdate, so the whole bean is written under one preSet and one autoUpdate
 * instead of one per attribute.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Objects;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for Bouwsteen: one row of table BOUWSTEEN. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class Bouwsteen_Impl extends AbstractBusinessObject_Impl implements Bouwsteen
{
	/**
	 * This is the same application name the manager uses, and it selects the default DBData when
	 * no connection data is passed.
	 */
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * Every instance shares this object, and the manager passes
	 * PersistenceMetaDataBouwsteen.getInstance() to its own base class too; it maps attribute
	 * names to column names.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataBouwsteen.getInstance();
	/**
	 * The defaults are empty strings and zeros, so a freshly built object holds no nulls. The
	 * string setters keep that rule by turning null into an empty string, but loadData copies
	 * column values as JDBC returns them, so a string or BigDecimal field read from a NULL column
	 * may be null.
	 */
	protected String bouwsteencode = "";
	/**
	 * Unlike the strings, the BigDecimal setters accept null and store it as given; the default
	 * ZERO has scale 0.
	 */
	protected BigDecimal bedrag = BigDecimal.ZERO;
	protected BigDecimal berekendBedrag = BigDecimal.ZERO;
	protected long bwstAantal = 0;
	protected int bwstAantalDecAantal = 0;
	protected String bwstAfwAdministratie = "";
	protected String bwstAfwBoekjaar = "";
	protected String bwstAfwPeriode = "";
	protected String bwstAktiviteit = "";
	protected String bwstArtikelnummer = "";
	protected long bwstBedrag = 0;
	protected String bwstBoekjaarTot = "";
	protected String bwstBouwsteenOmschr = "";
	protected String bwstBTWToerekeningAtr = "";
	protected int bwstDatum = 0;
	protected String bwstDossiernummer = "";
	protected String bwstEenheid = "";
	protected String bWSTGRekeningJN = "";
	protected String bwstHoofdproject = "";
	protected String bwstIndividueel1 = "";
	protected String bwstIndividueel2 = "";
	protected String bwstIndividueel3 = "";
	protected String bwstIndividueel4 = "";
	protected String bwstIndividueel5 = "";
	protected String bwstInvoerVerplicht = "";
	protected String bwstKombinatiekode = "";
	protected String bwstKorrektiekodeDC = "";
	protected String bwstKostendrager = "";
	protected String bwstKostenplaats = "";
	protected String bwstMedewerker = "";
	protected String bwstOmschrijving1 = "";
	protected String bwstOmschrijving2 = "";
	protected String bwstOmschrijvingKopp = "";
	protected String bwstPeriodeTot = "";
	protected String bwstPeriodeverdeling = "";
	protected String bwstPrestatie = "";
	protected long bwstPrijs = 0;
	protected long bwstPrijsPer = 0;
	protected String bwstRekening = "";
	protected String bwstSoortRegel = "";
	protected String bwstStatistiek3 = "";
	protected String bwstSubproject = "";
	protected String bwstToerekeningKorting = "";
	/**
	 * A new attribute must be added here, in loadData, values(), getDataBean and copy; loadData
	 * and values() follow this declaration order.
	 */
	protected String bwstWerksoort = "";

	/**
	 * Uses the default connection data for the application, and all fields keep their declared
	 * defaults.
	 */
	protected Bouwsteen_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Only binds the connection data: no key is set and nothing is stored, so all attributes keep
	 * their defaults.
	 */
	protected Bouwsteen_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * underConstruction is raised only around the key setter and lowered in finally, so an
	 * exception from setBouwsteencode cannot leave the flag set. A null code is stored as an empty
	 * string by the setter. Because the setter reads getBouwsteencode for its change check, this
	 * constructor reaches assureStorage while underConstruction is true.
	 */
	protected Bouwsteen_Impl(DBData _dbd, String _bouwsteencode) throws Exception
	{
		dbd = _dbd;
		underConstruction = true;
		try
		{
			setBouwsteencode(_bouwsteencode);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * The check compares exact class names, so a subclass of BouwsteenDataBean is rejected with
	 * IllegalArgumentException before any field is touched. copy then goes through every setter
	 * with underConstruction raised, so null strings become empty and values equal to the current
	 * defaults are skipped. The flag is lowered in finally even when a setter throws.
	 */
	protected Bouwsteen_Impl(DBData _dbd, BouwsteenDataBean bean) throws Exception
	{
		dbd = _dbd;
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.BouwsteenDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Bouwsteen with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.BouwsteenDataBean instead !");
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
	 * Builds an object for a row already in the table. Fields come straight from the current row
	 * of rs and bypass the setters, and the object is marked stored only after loadData returns.
	 * The manager's newObject uses this constructor.
	 */
	public Bouwsteen_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception
	{
		// The provider is fetched once and passed to each column lookup, so column names can vary
		// with the connection provider. Columns are read in field declaration order, the same
		// order values() uses.
		ConnectionProvider p = getConnectionProvider();
		bouwsteencode = rs.getString(pmd.getFieldName("bouwsteencode", p));
		bedrag = rs.getBigDecimal(pmd.getFieldName("bedrag", p));
		berekendBedrag = rs.getBigDecimal(pmd.getFieldName("berekendBedrag", p));
		// getLong and getInt return 0 for a SQL NULL, so numeric columns never yield null here,
		// unlike the getString and getBigDecimal reads.
		bwstAantal = rs.getLong(pmd.getFieldName("bwstAantal", p));
		bwstAantalDecAantal = rs.getInt(pmd.getFieldName("bwstAantalDecAantal", p));
		bwstAfwAdministratie = rs.getString(pmd.getFieldName("bwstAfwAdministratie", p));
		bwstAfwBoekjaar = rs.getString(pmd.getFieldName("bwstAfwBoekjaar", p));
		bwstAfwPeriode = rs.getString(pmd.getFieldName("bwstAfwPeriode", p));
		bwstAktiviteit = rs.getString(pmd.getFieldName("bwstAktiviteit", p));
		bwstArtikelnummer = rs.getString(pmd.getFieldName("bwstArtikelnummer", p));
		bwstBedrag = rs.getLong(pmd.getFieldName("bwstBedrag", p));
		bwstBoekjaarTot = rs.getString(pmd.getFieldName("bwstBoekjaarTot", p));
		bwstBouwsteenOmschr = rs.getString(pmd.getFieldName("bwstBouwsteenOmschr", p));
		bwstBTWToerekeningAtr = rs.getString(pmd.getFieldName("bwstBTWToerekeningAtr", p));
		bwstDatum = rs.getInt(pmd.getFieldName("bwstDatum", p));
		bwstDossiernummer = rs.getString(pmd.getFieldName("bwstDossiernummer", p));
		bwstEenheid = rs.getString(pmd.getFieldName("bwstEenheid", p));
		bWSTGRekeningJN = rs.getString(pmd.getFieldName("bWSTGRekeningJN", p));
		bwstHoofdproject = rs.getString(pmd.getFieldName("bwstHoofdproject", p));
		bwstIndividueel1 = rs.getString(pmd.getFieldName("bwstIndividueel1", p));
		bwstIndividueel2 = rs.getString(pmd.getFieldName("bwstIndividueel2", p));
		bwstIndividueel3 = rs.getString(pmd.getFieldName("bwstIndividueel3", p));
		bwstIndividueel4 = rs.getString(pmd.getFieldName("bwstIndividueel4", p));
		bwstIndividueel5 = rs.getString(pmd.getFieldName("bwstIndividueel5", p));
		bwstInvoerVerplicht = rs.getString(pmd.getFieldName("bwstInvoerVerplicht", p));
		bwstKombinatiekode = rs.getString(pmd.getFieldName("bwstKombinatiekode", p));
		bwstKorrektiekodeDC = rs.getString(pmd.getFieldName("bwstKorrektiekodeDC", p));
		bwstKostendrager = rs.getString(pmd.getFieldName("bwstKostendrager", p));
		bwstKostenplaats = rs.getString(pmd.getFieldName("bwstKostenplaats", p));
		bwstMedewerker = rs.getString(pmd.getFieldName("bwstMedewerker", p));
		bwstOmschrijving1 = rs.getString(pmd.getFieldName("bwstOmschrijving1", p));
		bwstOmschrijving2 = rs.getString(pmd.getFieldName("bwstOmschrijving2", p));
		bwstOmschrijvingKopp = rs.getString(pmd.getFieldName("bwstOmschrijvingKopp", p));
		bwstPeriodeTot = rs.getString(pmd.getFieldName("bwstPeriodeTot", p));
		bwstPeriodeverdeling = rs.getString(pmd.getFieldName("bwstPeriodeverdeling", p));
		bwstPrestatie = rs.getString(pmd.getFieldName("bwstPrestatie", p));
		bwstPrijs = rs.getLong(pmd.getFieldName("bwstPrijs", p));
		bwstPrijsPer = rs.getLong(pmd.getFieldName("bwstPrijsPer", p));
		bwstRekening = rs.getString(pmd.getFieldName("bwstRekening", p));
		bwstSoortRegel = rs.getString(pmd.getFieldName("bwstSoortRegel", p));
		bwstStatistiek3 = rs.getString(pmd.getFieldName("bwstStatistiek3", p));
		bwstSubproject = rs.getString(pmd.getFieldName("bwstSubproject", p));
		bwstToerekeningKorting = rs.getString(pmd.getFieldName("bwstToerekeningKorting", p));
		bwstWerksoort = rs.getString(pmd.getFieldName("bwstWerksoort", p));
		// Reached only when every read succeeded; an exception from any column read skips this
		// reset.
		dbImage = null;
	}

	protected Object[] values()
	{
		// The order matches the field declarations and loadData: the key comes first, then the 43
		// other attributes. The long and int fields are autoboxed into Long and Integer.
		return new Object[] {bouwsteencode, bedrag, berekendBedrag, bwstAantal, bwstAantalDecAantal, bwstAfwAdministratie, bwstAfwBoekjaar, bwstAfwPeriode, bwstAktiviteit, bwstArtikelnummer, bwstBedrag, bwstBoekjaarTot, bwstBouwsteenOmschr, bwstBTWToerekeningAtr, bwstDatum, bwstDossiernummer, bwstEenheid, bWSTGRekeningJN, bwstHoofdproject, bwstIndividueel1, bwstIndividueel2, bwstIndividueel3, bwstIndividueel4, bwstIndividueel5, bwstInvoerVerplicht, bwstKombinatiekode, bwstKorrektiekodeDC, bwstKostendrager, bwstKostenplaats, bwstMedewerker, bwstOmschrijving1, bwstOmschrijving2, bwstOmschrijvingKopp, bwstPeriodeTot, bwstPeriodeverdeling, bwstPrestatie, bwstPrijs, bwstPrijsPer, bwstRekening, bwstSoortRegel, bwstStatistiek3, bwstSubproject, bwstToerekeningKorting, bwstWerksoort};
	}

	protected Object[] keyValues()
	{
		// Only bouwsteencode forms the key, and the raw field is returned without the trim and
		// storage step that getBouwsteencode applies.
		return new Object[] {bouwsteencode};
	}

	protected void setKeyValues(Object[] v)
	{
		// Assigns the field directly, so neither preSet nor autoUpdate runs. v must hold a String
		// or null at index 0; otherwise a ClassCastException or ArrayIndexOutOfBoundsException is
		// thrown.
		bouwsteencode = (String) v[0];
	}

	protected AbstractManager_Impl manager()
	{
		// Each call creates a new manager bound to this object's DBData, because getInstance does
		// not cache. The cast holds because BouwsteenManager_Impl extends AbstractManager_Impl.
		return (AbstractManager_Impl) BouwsteenManager_Impl.getInstance(dbd);
	}

	/**
	 * Returns the same static metadata that loadData uses to resolve column names.
	 */
	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Goes through the getter, so it triggers the same storage step as reading the key and returns
	 * the trimmed code.
	 */
	public Object getPrimaryKey() throws Exception
	{
		return getBouwsteencode();
	}

	// Reading a key attribute of a new object stores it first.
	public String getBouwsteencode() throws Exception { assureStorage(); return trim(bouwsteencode); }
	/**
	 * The check compares against the getter's result rather than the raw field, so for the key it
	 * also passes through assureStorage before any change. An unchanged value returns early
	 * without calling preSet or autoUpdate, and the new value is stored as given, not trimmed.
	 */
	public void setBouwsteencode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBouwsteencode())) return; preSet(); bouwsteencode = value; autoUpdate(); }
	/**
	 * BigDecimal and primitive getters return the field as it is, with no trimming; BigDecimal is
	 * immutable, so handing it out exposes no mutable state.
	 */
	public BigDecimal getBedrag() throws Exception { return bedrag; }
	/**
	 * Objects.equals delegates to BigDecimal.equals, which counts scale. With 1.0 stored, setting
	 * 1.00 is treated as a change and saved, while two nulls count as equal.
	 */
	public void setBedrag(BigDecimal value) throws Exception { if (Objects.equals(value, getBedrag())) return; preSet(); bedrag = value; autoUpdate(); }
	public BigDecimal getBerekendBedrag() throws Exception { return berekendBedrag; }
	public void setBerekendBedrag(BigDecimal value) throws Exception { if (Objects.equals(value, getBerekendBedrag())) return; preSet(); berekendBedrag = value; autoUpdate(); }
	public long getBwstAantal() throws Exception { return bwstAantal; }
	/**
	 * Primitive fields compare with ==, so setting the current value, such as 0 on a fresh object,
	 * does nothing.
	 */
	public void setBwstAantal(long value) throws Exception { if (value == getBwstAantal()) return; preSet(); bwstAantal = value; autoUpdate(); }
	public int getBwstAantalDecAantal() throws Exception { return bwstAantalDecAantal; }
	public void setBwstAantalDecAantal(int value) throws Exception { if (value == getBwstAantalDecAantal()) return; preSet(); bwstAantalDecAantal = value; autoUpdate(); }
	/**
	 * Every string getter passes the raw field through the inherited trim, so callers never see
	 * the stored form directly.
	 */
	public String getBwstAfwAdministratie() throws Exception { return trim(bwstAfwAdministratie); }
	/**
	 * String setters compare the incoming value, untrimmed, with the getter's trimmed result, so a
	 * value that differs only in what trim removes still counts as a change.
	 */
	public void setBwstAfwAdministratie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstAfwAdministratie())) return; preSet(); bwstAfwAdministratie = value; autoUpdate(); }
	public String getBwstAfwBoekjaar() throws Exception { return trim(bwstAfwBoekjaar); }
	public void setBwstAfwBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstAfwBoekjaar())) return; preSet(); bwstAfwBoekjaar = value; autoUpdate(); }
	public String getBwstAfwPeriode() throws Exception { return trim(bwstAfwPeriode); }
	public void setBwstAfwPeriode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstAfwPeriode())) return; preSet(); bwstAfwPeriode = value; autoUpdate(); }
	public String getBwstAktiviteit() throws Exception { return trim(bwstAktiviteit); }
	public void setBwstAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstAktiviteit())) return; preSet(); bwstAktiviteit = value; autoUpdate(); }
	public String getBwstArtikelnummer() throws Exception { return trim(bwstArtikelnummer); }
	public void setBwstArtikelnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstArtikelnummer())) return; preSet(); bwstArtikelnummer = value; autoUpdate(); }
	public long getBwstBedrag() throws Exception { return bwstBedrag; }
	public void setBwstBedrag(long value) throws Exception { if (value == getBwstBedrag()) return; preSet(); bwstBedrag = value; autoUpdate(); }
	public String getBwstBoekjaarTot() throws Exception { return trim(bwstBoekjaarTot); }
	public void setBwstBoekjaarTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstBoekjaarTot())) return; preSet(); bwstBoekjaarTot = value; autoUpdate(); }
	public String getBwstBouwsteenOmschr() throws Exception { return trim(bwstBouwsteenOmschr); }
	public void setBwstBouwsteenOmschr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstBouwsteenOmschr())) return; preSet(); bwstBouwsteenOmschr = value; autoUpdate(); }
	public String getBwstBTWToerekeningAtr() throws Exception { return trim(bwstBTWToerekeningAtr); }
	public void setBwstBTWToerekeningAtr(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstBTWToerekeningAtr())) return; preSet(); bwstBTWToerekeningAtr = value; autoUpdate(); }
	public int getBwstDatum() throws Exception { return bwstDatum; }
	public void setBwstDatum(int value) throws Exception { if (value == getBwstDatum()) return; preSet(); bwstDatum = value; autoUpdate(); }
	public String getBwstDossiernummer() throws Exception { return trim(bwstDossiernummer); }
	public void setBwstDossiernummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstDossiernummer())) return; preSet(); bwstDossiernummer = value; autoUpdate(); }
	public String getBwstEenheid() throws Exception { return trim(bwstEenheid); }
	public void setBwstEenheid(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstEenheid())) return; preSet(); bwstEenheid = value; autoUpdate(); }
	public String getBWSTGRekeningJN() throws Exception { return trim(bWSTGRekeningJN); }
	public void setBWSTGRekeningJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBWSTGRekeningJN())) return; preSet(); bWSTGRekeningJN = value; autoUpdate(); }
	public String getBwstHoofdproject() throws Exception { return trim(bwstHoofdproject); }
	public void setBwstHoofdproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstHoofdproject())) return; preSet(); bwstHoofdproject = value; autoUpdate(); }
	public String getBwstIndividueel1() throws Exception { return trim(bwstIndividueel1); }
	public void setBwstIndividueel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstIndividueel1())) return; preSet(); bwstIndividueel1 = value; autoUpdate(); }
	public String getBwstIndividueel2() throws Exception { return trim(bwstIndividueel2); }
	public void setBwstIndividueel2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstIndividueel2())) return; preSet(); bwstIndividueel2 = value; autoUpdate(); }
	public String getBwstIndividueel3() throws Exception { return trim(bwstIndividueel3); }
	public void setBwstIndividueel3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstIndividueel3())) return; preSet(); bwstIndividueel3 = value; autoUpdate(); }
	public String getBwstIndividueel4() throws Exception { return trim(bwstIndividueel4); }
	public void setBwstIndividueel4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstIndividueel4())) return; preSet(); bwstIndividueel4 = value; autoUpdate(); }
	public String getBwstIndividueel5() throws Exception { return trim(bwstIndividueel5); }
	public void setBwstIndividueel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstIndividueel5())) return; preSet(); bwstIndividueel5 = value; autoUpdate(); }
	public String getBwstInvoerVerplicht() throws Exception { return trim(bwstInvoerVerplicht); }
	public void setBwstInvoerVerplicht(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstInvoerVerplicht())) return; preSet(); bwstInvoerVerplicht = value; autoUpdate(); }
	public String getBwstKombinatiekode() throws Exception { return trim(bwstKombinatiekode); }
	public void setBwstKombinatiekode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstKombinatiekode())) return; preSet(); bwstKombinatiekode = value; autoUpdate(); }
	public String getBwstKorrektiekodeDC() throws Exception { return trim(bwstKorrektiekodeDC); }
	public void setBwstKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstKorrektiekodeDC())) return; preSet(); bwstKorrektiekodeDC = value; autoUpdate(); }
	public String getBwstKostendrager() throws Exception { return trim(bwstKostendrager); }
	public void setBwstKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstKostendrager())) return; preSet(); bwstKostendrager = value; autoUpdate(); }
	public String getBwstKostenplaats() throws Exception { return trim(bwstKostenplaats); }
	public void setBwstKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstKostenplaats())) return; preSet(); bwstKostenplaats = value; autoUpdate(); }
	public String getBwstMedewerker() throws Exception { return trim(bwstMedewerker); }
	public void setBwstMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstMedewerker())) return; preSet(); bwstMedewerker = value; autoUpdate(); }
	public String getBwstOmschrijving1() throws Exception { return trim(bwstOmschrijving1); }
	public void setBwstOmschrijving1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstOmschrijving1())) return; preSet(); bwstOmschrijving1 = value; autoUpdate(); }
	public String getBwstOmschrijving2() throws Exception { return trim(bwstOmschrijving2); }
	public void setBwstOmschrijving2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstOmschrijving2())) return; preSet(); bwstOmschrijving2 = value; autoUpdate(); }
	public String getBwstOmschrijvingKopp() throws Exception { return trim(bwstOmschrijvingKopp); }
	public void setBwstOmschrijvingKopp(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstOmschrijvingKopp())) return; preSet(); bwstOmschrijvingKopp = value; autoUpdate(); }
	public String getBwstPeriodeTot() throws Exception { return trim(bwstPeriodeTot); }
	public void setBwstPeriodeTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstPeriodeTot())) return; preSet(); bwstPeriodeTot = value; autoUpdate(); }
	public String getBwstPeriodeverdeling() throws Exception { return trim(bwstPeriodeverdeling); }
	public void setBwstPeriodeverdeling(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstPeriodeverdeling())) return; preSet(); bwstPeriodeverdeling = value; autoUpdate(); }
	public String getBwstPrestatie() throws Exception { return trim(bwstPrestatie); }
	public void setBwstPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstPrestatie())) return; preSet(); bwstPrestatie = value; autoUpdate(); }
	public long getBwstPrijs() throws Exception { return bwstPrijs; }
	public void setBwstPrijs(long value) throws Exception { if (value == getBwstPrijs()) return; preSet(); bwstPrijs = value; autoUpdate(); }
	public long getBwstPrijsPer() throws Exception { return bwstPrijsPer; }
	public void setBwstPrijsPer(long value) throws Exception { if (value == getBwstPrijsPer()) return; preSet(); bwstPrijsPer = value; autoUpdate(); }
	public String getBwstRekening() throws Exception { return trim(bwstRekening); }
	public void setBwstRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstRekening())) return; preSet(); bwstRekening = value; autoUpdate(); }
	public String getBwstSoortRegel() throws Exception { return trim(bwstSoortRegel); }
	public void setBwstSoortRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstSoortRegel())) return; preSet(); bwstSoortRegel = value; autoUpdate(); }
	public String getBwstStatistiek3() throws Exception { return trim(bwstStatistiek3); }
	public void setBwstStatistiek3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstStatistiek3())) return; preSet(); bwstStatistiek3 = value; autoUpdate(); }
	public String getBwstSubproject() throws Exception { return trim(bwstSubproject); }
	public void setBwstSubproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstSubproject())) return; preSet(); bwstSubproject = value; autoUpdate(); }
	public String getBwstToerekeningKorting() throws Exception { return trim(bwstToerekeningKorting); }
	public void setBwstToerekeningKorting(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstToerekeningKorting())) return; preSet(); bwstToerekeningKorting = value; autoUpdate(); }
	public String getBwstWerksoort() throws Exception { return trim(bwstWerksoort); }
	public void setBwstWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBwstWerksoort())) return; preSet(); bwstWerksoort = value; autoUpdate(); }
	/**
	 * BigDecimal.valueOf(long) gives scale 0, so 5 becomes 5 and differs from a stored 5.00 under
	 * the scale-aware comparison, which causes an update.
	 */
	public void setBedrag(long _bedrag) throws Exception { setBedrag(BigDecimal.valueOf(_bedrag)); }
	/**
	 * Uses the same conversion as setBedrag(long): the long becomes a scale-0 BigDecimal before
	 * the usual change check.
	 */
	public void setBerekendBedrag(long _berekendBedrag) throws Exception { setBerekendBedrag(BigDecimal.valueOf(_berekendBedrag)); }

	/**
	 * Builds a new bean on each call from the getters, so strings come out trimmed. Changing the
	 * bean later does not affect this object.
	 */
	public BouwsteenDataBean getDataBean() throws Exception
	{
		BouwsteenDataBean bean = new BouwsteenDataBean();
		// Calling getBouwsteencode first means a new object is stored before the remaining values
		// are copied out.
		bean.setBouwsteencode(getBouwsteencode());
		bean.setBedrag(getBedrag());
		bean.setBerekendBedrag(getBerekendBedrag());
		bean.setBwstAantal(getBwstAantal());
		bean.setBwstAantalDecAantal(getBwstAantalDecAantal());
		bean.setBwstAfwAdministratie(getBwstAfwAdministratie());
		bean.setBwstAfwBoekjaar(getBwstAfwBoekjaar());
		bean.setBwstAfwPeriode(getBwstAfwPeriode());
		bean.setBwstAktiviteit(getBwstAktiviteit());
		bean.setBwstArtikelnummer(getBwstArtikelnummer());
		bean.setBwstBedrag(getBwstBedrag());
		bean.setBwstBoekjaarTot(getBwstBoekjaarTot());
		bean.setBwstBouwsteenOmschr(getBwstBouwsteenOmschr());
		bean.setBwstBTWToerekeningAtr(getBwstBTWToerekeningAtr());
		bean.setBwstDatum(getBwstDatum());
		bean.setBwstDossiernummer(getBwstDossiernummer());
		bean.setBwstEenheid(getBwstEenheid());
		bean.setBWSTGRekeningJN(getBWSTGRekeningJN());
		bean.setBwstHoofdproject(getBwstHoofdproject());
		bean.setBwstIndividueel1(getBwstIndividueel1());
		bean.setBwstIndividueel2(getBwstIndividueel2());
		bean.setBwstIndividueel3(getBwstIndividueel3());
		bean.setBwstIndividueel4(getBwstIndividueel4());
		bean.setBwstIndividueel5(getBwstIndividueel5());
		bean.setBwstInvoerVerplicht(getBwstInvoerVerplicht());
		bean.setBwstKombinatiekode(getBwstKombinatiekode());
		bean.setBwstKorrektiekodeDC(getBwstKorrektiekodeDC());
		bean.setBwstKostendrager(getBwstKostendrager());
		bean.setBwstKostenplaats(getBwstKostenplaats());
		bean.setBwstMedewerker(getBwstMedewerker());
		bean.setBwstOmschrijving1(getBwstOmschrijving1());
		bean.setBwstOmschrijving2(getBwstOmschrijving2());
		bean.setBwstOmschrijvingKopp(getBwstOmschrijvingKopp());
		bean.setBwstPeriodeTot(getBwstPeriodeTot());
		bean.setBwstPeriodeverdeling(getBwstPeriodeverdeling());
		bean.setBwstPrestatie(getBwstPrestatie());
		bean.setBwstPrijs(getBwstPrijs());
		bean.setBwstPrijsPer(getBwstPrijsPer());
		bean.setBwstRekening(getBwstRekening());
		bean.setBwstSoortRegel(getBwstSoortRegel());
		bean.setBwstStatistiek3(getBwstStatistiek3());
		bean.setBwstSubproject(getBwstSubproject());
		bean.setBwstToerekeningKorting(getBwstToerekeningKorting());
		bean.setBwstWerksoort(getBwstWerksoort());
		return bean;
	}

	/**
	 * Gives the same result as getDataBean; both names return a fresh bean.
	 */
	public BouwsteenDataBean getBouwsteenDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Copies through the public setters, key first, so each attribute gets the null-to-empty rule
	 * and the change check. Callers set the surrounding state: set holds updates, and the bean
	 * constructor raises underConstruction.
	 */
	private void copy(BouwsteenDataBean bean) throws Exception
	{
		// The key is set first, so a bean whose code differs from the current one changes the key
		// before any other attribute.
		setBouwsteencode(bean.getBouwsteencode());
		setBedrag(bean.getBedrag());
		setBerekendBedrag(bean.getBerekendBedrag());
		setBwstAantal(bean.getBwstAantal());
		setBwstAantalDecAantal(bean.getBwstAantalDecAantal());
		setBwstAfwAdministratie(bean.getBwstAfwAdministratie());
		setBwstAfwBoekjaar(bean.getBwstAfwBoekjaar());
		setBwstAfwPeriode(bean.getBwstAfwPeriode());
		setBwstAktiviteit(bean.getBwstAktiviteit());
		setBwstArtikelnummer(bean.getBwstArtikelnummer());
		setBwstBedrag(bean.getBwstBedrag());
		setBwstBoekjaarTot(bean.getBwstBoekjaarTot());
		setBwstBouwsteenOmschr(bean.getBwstBouwsteenOmschr());
		setBwstBTWToerekeningAtr(bean.getBwstBTWToerekeningAtr());
		setBwstDatum(bean.getBwstDatum());
		setBwstDossiernummer(bean.getBwstDossiernummer());
		setBwstEenheid(bean.getBwstEenheid());
		setBWSTGRekeningJN(bean.getBWSTGRekeningJN());
		setBwstHoofdproject(bean.getBwstHoofdproject());
		setBwstIndividueel1(bean.getBwstIndividueel1());
		setBwstIndividueel2(bean.getBwstIndividueel2());
		setBwstIndividueel3(bean.getBwstIndividueel3());
		setBwstIndividueel4(bean.getBwstIndividueel4());
		setBwstIndividueel5(bean.getBwstIndividueel5());
		setBwstInvoerVerplicht(bean.getBwstInvoerVerplicht());
		setBwstKombinatiekode(bean.getBwstKombinatiekode());
		setBwstKorrektiekodeDC(bean.getBwstKorrektiekodeDC());
		setBwstKostendrager(bean.getBwstKostendrager());
		setBwstKostenplaats(bean.getBwstKostenplaats());
		setBwstMedewerker(bean.getBwstMedewerker());
		setBwstOmschrijving1(bean.getBwstOmschrijving1());
		setBwstOmschrijving2(bean.getBwstOmschrijving2());
		setBwstOmschrijvingKopp(bean.getBwstOmschrijvingKopp());
		setBwstPeriodeTot(bean.getBwstPeriodeTot());
		setBwstPeriodeverdeling(bean.getBwstPeriodeverdeling());
		setBwstPrestatie(bean.getBwstPrestatie());
		setBwstPrijs(bean.getBwstPrijs());
		setBwstPrijsPer(bean.getBwstPrijsPer());
		setBwstRekening(bean.getBwstRekening());
		setBwstSoortRegel(bean.getBwstSoortRegel());
		setBwstStatistiek3(bean.getBwstStatistiek3());
		setBwstSubproject(bean.getBwstSubproject());
		setBwstToerekeningKorting(bean.getBwstToerekeningKorting());
		setBwstWerksoort(bean.getBwstWerksoort());
	}

	/**
	 * Has the same effect as set(bean).
	 */
	public void update(BouwsteenDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(BouwsteenDataBean bean) throws Exception
	{
		// preSet runs once before any field changes; the per-field setters still call preSet
		// themselves when a value differs.
		preSet();
		// The previous holdUpdate is kept and restored rather than reset to false, so a set inside
		// an outer hold does not release that hold.
		boolean pre = holdUpdate;
		try
		{
			// With updates held, each setter in copy skips its own save, so a bean that changes
			// ten attributes leads to one save instead of ten.
			holdUpdate = true;
			// Runs the per-field setters, so the change checks still apply, and an unchanged bean
			// leads only to the preSet and autoUpdate calls made here.
			copy(bean);
		}
		finally
		{
			// Restored in finally, so an exception from copy cannot leave updates held.
			holdUpdate = pre;
		}
		// Runs only if copy completed; on an exception, the fields already changed stay in memory
		// without this final update.
		autoUpdate();
	}
}
