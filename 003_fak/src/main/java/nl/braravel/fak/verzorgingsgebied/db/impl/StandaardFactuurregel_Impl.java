/*
 * Holds one STANDAARDFACTUURREGEL row in memory as 49 fields and moves it between JDBC result
 * sets, data beans and the persistence layer of AbstractBusinessObject_Impl. An object is filled
 * in one of three ways: loadData reads a positioned ResultSet, copy pushes a bean through the
 * setters, or the key constructor sets only the two key strings. values, keyValues, setKeyValues
 * and manager are the hooks handed to the base class for persisting. Every setter follows the same
 * steps: normalize null, skip an unchanged value, call preSet, assign, then autoUpdate. set()
 * wraps a whole bean copy in holdUpdate so the row is saved once.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.braravel.fak.db.impl.AbstractBusinessObject_Impl;
import nl.braravel.fak.db.impl.AbstractManager_Impl;
import java.sql.ResultSet;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Default implementation for StandaardFactuurregel: one row of table STANDAARDFACTUURREGEL. Getters trim strings, setters
 * store null as "" and save at once unless updates are held.
 */
public class StandaardFactuurregel_Impl extends AbstractBusinessObject_Impl implements StandaardFactuurregel
{
	/**
	 * Names the default DBData used by the no-argument constructor;
	 * StandaardFactuurregelManager_Impl.getInstance() looks up the same name.
	 */
	private static final String APPLICATION = "verzorgingsgebied";
	/**
	 * One metadata instance shared by every object of this class; loadData uses it to turn
	 * attribute names into column names and getPersistenceMetaData hands it out.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataStandaardFactuurregel.getInstance();
	/**
	 * Together with stdFrNummer this is the two-part primary key; keyValues, setKeyValues and
	 * getPrimaryKey all use the order stdFNummer, stdFrNummer.
	 */
	protected String stdFNummer = "";
	/**
	 * The second key part; only the two key getters run assureStorage before returning.
	 */
	protected String stdFrNummer = "";
	/**
	 * String fields start as "" and setters keep them non-null, but loadData assigns rs.getString
	 * directly, which gives null for an SQL NULL column.
	 */
	protected String bouwsteencode = "";
	/**
	 * Numeric fields start at 0; JDBC getLong and getInt also give 0 for an SQL NULL, so a missing
	 * value and a stored zero look the same here.
	 */
	protected long stdFrAantal = 0;
	/**
	 * Declared int, unlike the long fields stdFrAantal, stdFrBedrag, stdFrPrijs and stdFrPrijsPer;
	 * loadData reads it with getInt and values boxes it as Integer.
	 */
	protected int stdFrAantalDecAantal = 0;
	protected String stdFrAfwAdministratie = "";
	protected String stdFrAfwBoekjaar = "";
	protected String stdFrAktiviteit = "";
	protected String stdFrArtikelnummer = "";
	protected long stdFrBedrag = 0;
	protected String stdFrBoekjaarTot = "";
	/**
	 * Also an int read with getInt; nothing here checks its range or format.
	 */
	protected int stdFrDatum = 0;
	protected String stdFrDossiernummer = "";
	protected String stdFrEenheid = "";
	protected String stdFrGRekeningJN = "";
	protected String stdFrHoofdproject = "";
	protected String stdFrIndividueel1 = "";
	protected String stdFrIndividueel2 = "";
	protected String stdFrIndividueel3 = "";
	protected String stdFrIndividueel4 = "";
	protected String stdFrIndividueel5 = "";
	protected String stdFrKombinatiekode = "";
	protected String stdFrKorrektiekodeDC = "";
	protected String stdFrKortingspercentage = "";
	protected String stdFrKostendrager = "";
	protected String stdFrKostenplaats = "";
	protected String stdFrMedewerker = "";
	protected String stdFrMutatieIndiv3 = "";
	protected String stdFrMutatieIndiv4 = "";
	protected String stdFrMutatieIndiv5 = "";
	protected String stdFrMutatieIndiv6 = "";
	protected String stdFrMutatieIndiv7 = "";
	protected String stdFrMutatieIndiv8 = "";
	protected String stdFrOmschrijving1 = "";
	protected String stdFrOmschrijving2 = "";
	protected String stdFrOmschrijvingKopp = "";
	protected String stdFrPeriodeTM = "";
	protected String stdFrPeriodeTot = "";
	protected String stdFrPeriodeverdeling = "";
	protected String stdFrPrestatie = "";
	protected long stdFrPrijs = 0;
	protected long stdFrPrijsPer = 0;
	protected String stdFrRekening = "";
	protected String stdFrSoortRegel = "";
	protected String stdFrStatistiek3 = "";
	protected String stdFrSubproject = "";
	protected String stdFrToerekeningBTW = "";
	protected String stdFrToerekeningKort = "";
	protected String stdFrWerksoort = "";

	/**
	 * Binds the object to the default DBData for APPLICATION and leaves every attribute at its
	 * field default.
	 */
	protected StandaardFactuurregel_Impl() throws Exception
	{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Only records the DBData; no flag is changed and no setter runs, so nothing is saved here.
	 */
	protected StandaardFactuurregel_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
	}

	/**
	 * Builds an unsaved object holding only the key, as the manager's findOrCreate does; all other
	 * attributes keep their defaults.
	 */
	protected StandaardFactuurregel_Impl(DBData _dbd, String _stdFNummer, String _stdFrNummer) throws Exception
	{
		dbd = _dbd;
		// The flag is raised before the key setters run and lowered in the finally block, so it is
		// reset even when a setter throws; the setters' preSet and autoUpdate calls happen while
		// it is set.
		underConstruction = true;
		try
		{
			setStdFNummer(_stdFNummer);
			// Only the two key setters run; every other attribute keeps its field default of "" or
			// 0.
			setStdFrNummer(_stdFrNummer);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * Fills a new object from a data bean by running every setter through copy.
	 */
	protected StandaardFactuurregel_Impl(DBData _dbd, StandaardFactuurregelDataBean bean) throws Exception
	{
		dbd = _dbd;
		// The class name must match exactly, so a subclass of StandaardFactuurregelDataBean is
		// rejected with IllegalArgumentException before any field is touched; a null bean fails
		// earlier with NullPointerException on getClass.
		if (!bean.getClass().getName().equals("nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate StandaardFactuurregel with " + bean.getClass().getName() + "!! Use nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean instead !");
		// As in the key constructor, the flag covers the whole copy and the finally block clears
		// it even if copy throws part way through.
		underConstruction = true;
		try
		{
			// copy goes through the setters, so a null string in the bean ends up as "" here.
			copy(bean);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * Wraps a row read by a query; the manager's newObject calls this constructor.
	 */
	public StandaardFactuurregel_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		// Fields are filled before the stored flag is raised, and no setter runs, so loading does
		// not call preSet or autoUpdate.
		loadData(rs);
		// Marked stored only after loadData returns, so a failure while reading a column leaves
		// the flag unset and the exception propagates to the caller.
		stored = true;
	}

	/**
	 * Reads all 49 columns from the current row of rs, so the caller must have positioned rs on a
	 * row. Each attribute name is mapped to a column name by pmd for the connection provider, and
	 * a column name the ResultSet does not know surfaces as the SQLException thrown by its getter.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		// Fetched once and reused for all 49 column lookups in this call.
		ConnectionProvider p = getConnectionProvider();
		stdFNummer = rs.getString(pmd.getFieldName("stdFNummer", p));
		stdFrNummer = rs.getString(pmd.getFieldName("stdFrNummer", p));
		bouwsteencode = rs.getString(pmd.getFieldName("bouwsteencode", p));
		stdFrAantal = rs.getLong(pmd.getFieldName("stdFrAantal", p));
		stdFrAantalDecAantal = rs.getInt(pmd.getFieldName("stdFrAantalDecAantal", p));
		stdFrAfwAdministratie = rs.getString(pmd.getFieldName("stdFrAfwAdministratie", p));
		stdFrAfwBoekjaar = rs.getString(pmd.getFieldName("stdFrAfwBoekjaar", p));
		stdFrAktiviteit = rs.getString(pmd.getFieldName("stdFrAktiviteit", p));
		stdFrArtikelnummer = rs.getString(pmd.getFieldName("stdFrArtikelnummer", p));
		stdFrBedrag = rs.getLong(pmd.getFieldName("stdFrBedrag", p));
		stdFrBoekjaarTot = rs.getString(pmd.getFieldName("stdFrBoekjaarTot", p));
		stdFrDatum = rs.getInt(pmd.getFieldName("stdFrDatum", p));
		stdFrDossiernummer = rs.getString(pmd.getFieldName("stdFrDossiernummer", p));
		stdFrEenheid = rs.getString(pmd.getFieldName("stdFrEenheid", p));
		stdFrGRekeningJN = rs.getString(pmd.getFieldName("stdFrGRekeningJN", p));
		stdFrHoofdproject = rs.getString(pmd.getFieldName("stdFrHoofdproject", p));
		stdFrIndividueel1 = rs.getString(pmd.getFieldName("stdFrIndividueel1", p));
		stdFrIndividueel2 = rs.getString(pmd.getFieldName("stdFrIndividueel2", p));
		stdFrIndividueel3 = rs.getString(pmd.getFieldName("stdFrIndividueel3", p));
		stdFrIndividueel4 = rs.getString(pmd.getFieldName("stdFrIndividueel4", p));
		stdFrIndividueel5 = rs.getString(pmd.getFieldName("stdFrIndividueel5", p));
		stdFrKombinatiekode = rs.getString(pmd.getFieldName("stdFrKombinatiekode", p));
		stdFrKorrektiekodeDC = rs.getString(pmd.getFieldName("stdFrKorrektiekodeDC", p));
		stdFrKortingspercentage = rs.getString(pmd.getFieldName("stdFrKortingspercentage", p));
		stdFrKostendrager = rs.getString(pmd.getFieldName("stdFrKostendrager", p));
		stdFrKostenplaats = rs.getString(pmd.getFieldName("stdFrKostenplaats", p));
		stdFrMedewerker = rs.getString(pmd.getFieldName("stdFrMedewerker", p));
		stdFrMutatieIndiv3 = rs.getString(pmd.getFieldName("stdFrMutatieIndiv3", p));
		stdFrMutatieIndiv4 = rs.getString(pmd.getFieldName("stdFrMutatieIndiv4", p));
		stdFrMutatieIndiv5 = rs.getString(pmd.getFieldName("stdFrMutatieIndiv5", p));
		stdFrMutatieIndiv6 = rs.getString(pmd.getFieldName("stdFrMutatieIndiv6", p));
		stdFrMutatieIndiv7 = rs.getString(pmd.getFieldName("stdFrMutatieIndiv7", p));
		stdFrMutatieIndiv8 = rs.getString(pmd.getFieldName("stdFrMutatieIndiv8", p));
		stdFrOmschrijving1 = rs.getString(pmd.getFieldName("stdFrOmschrijving1", p));
		stdFrOmschrijving2 = rs.getString(pmd.getFieldName("stdFrOmschrijving2", p));
		stdFrOmschrijvingKopp = rs.getString(pmd.getFieldName("stdFrOmschrijvingKopp", p));
		stdFrPeriodeTM = rs.getString(pmd.getFieldName("stdFrPeriodeTM", p));
		stdFrPeriodeTot = rs.getString(pmd.getFieldName("stdFrPeriodeTot", p));
		stdFrPeriodeverdeling = rs.getString(pmd.getFieldName("stdFrPeriodeverdeling", p));
		stdFrPrestatie = rs.getString(pmd.getFieldName("stdFrPrestatie", p));
		stdFrPrijs = rs.getLong(pmd.getFieldName("stdFrPrijs", p));
		stdFrPrijsPer = rs.getLong(pmd.getFieldName("stdFrPrijsPer", p));
		stdFrRekening = rs.getString(pmd.getFieldName("stdFrRekening", p));
		stdFrSoortRegel = rs.getString(pmd.getFieldName("stdFrSoortRegel", p));
		stdFrStatistiek3 = rs.getString(pmd.getFieldName("stdFrStatistiek3", p));
		stdFrSubproject = rs.getString(pmd.getFieldName("stdFrSubproject", p));
		stdFrToerekeningBTW = rs.getString(pmd.getFieldName("stdFrToerekeningBTW", p));
		stdFrToerekeningKort = rs.getString(pmd.getFieldName("stdFrToerekeningKort", p));
		stdFrWerksoort = rs.getString(pmd.getFieldName("stdFrWerksoort", p));
		dbImage = null;
	}

	/**
	 * Returns all 49 attributes in declaration order, matching the order of loadData and
	 * getDataBean; the long and int fields are boxed into Long and Integer, and string fields are
	 * returned untrimmed.
	 */
	protected Object[] values()
	{
		return new Object[] {stdFNummer, stdFrNummer, bouwsteencode, stdFrAantal, stdFrAantalDecAantal, stdFrAfwAdministratie, stdFrAfwBoekjaar, stdFrAktiviteit, stdFrArtikelnummer, stdFrBedrag, stdFrBoekjaarTot, stdFrDatum, stdFrDossiernummer, stdFrEenheid, stdFrGRekeningJN, stdFrHoofdproject, stdFrIndividueel1, stdFrIndividueel2, stdFrIndividueel3, stdFrIndividueel4, stdFrIndividueel5, stdFrKombinatiekode, stdFrKorrektiekodeDC, stdFrKortingspercentage, stdFrKostendrager, stdFrKostenplaats, stdFrMedewerker, stdFrMutatieIndiv3, stdFrMutatieIndiv4, stdFrMutatieIndiv5, stdFrMutatieIndiv6, stdFrMutatieIndiv7, stdFrMutatieIndiv8, stdFrOmschrijving1, stdFrOmschrijving2, stdFrOmschrijvingKopp, stdFrPeriodeTM, stdFrPeriodeTot, stdFrPeriodeverdeling, stdFrPrestatie, stdFrPrijs, stdFrPrijsPer, stdFrRekening, stdFrSoortRegel, stdFrStatistiek3, stdFrSubproject, stdFrToerekeningBTW, stdFrToerekeningKort, stdFrWerksoort};
	}

	/**
	 * Returns the raw key fields, untrimmed and without calling assureStorage, unlike
	 * getPrimaryKey.
	 */
	protected Object[] keyValues()
	{
		return new Object[] {stdFNummer, stdFrNummer};
	}

	/**
	 * Expects an array of at least two Strings in key order; a shorter array throws
	 * ArrayIndexOutOfBoundsException and a non-String element a ClassCastException. Assigns the
	 * fields directly, so no preSet, autoUpdate or save happens.
	 */
	protected void setKeyValues(Object[] v)
	{
		stdFNummer = (String) v[0];
		stdFrNummer = (String) v[1];
	}

	/**
	 * Each call creates a new manager bound to this object's DBData rather than reusing one.
	 */
	protected AbstractManager_Impl manager()
	{
		return (AbstractManager_Impl) StandaardFactuurregelManager_Impl.getInstance(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Builds the key through the getters, so both parts come back trimmed and assureStorage runs
	 * first; for a stored key "F1 " with line "2", this returns {"F1", "2"} while keyValues
	 * returns {"F1 ", "2"}.
	 */
	public Object getPrimaryKey() throws Exception
	{
		return new Object[] {getStdFNummer(), getStdFrNummer()};
	}

	// Reading a key attribute of a new object stores it first.
	public String getStdFNummer() throws Exception { assureStorage(); return trim(stdFNummer); }
	/**
	 * The setter compares against the trimmed getter value, so the getter's assureStorage step
	 * runs before any key change. Example: with "A" stored, setStdFNummer("A ") assigns because "A
	 * " differs from "A"; with "A " stored, setStdFNummer("A") returns early and the padded value
	 * stays.
	 */
	public void setStdFNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFNummer())) return; preSet(); stdFNummer = value; autoUpdate(); }
	public String getStdFrNummer() throws Exception { assureStorage(); return trim(stdFrNummer); }
	/**
	 * Same steps as the other key setter; calling it with null when the stored key is "" does
	 * nothing, since null becomes "" and matches.
	 */
	public void setStdFrNummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrNummer())) return; preSet(); stdFrNummer = value; autoUpdate(); }
	/**
	 * Non-key getters return the field without calling assureStorage.
	 */
	public String getBouwsteencode() throws Exception { return trim(bouwsteencode); }
	/**
	 * An unchanged value returns before preSet; otherwise the field is assigned untrimmed and
	 * autoUpdate runs, the same steps every string setter follows.
	 */
	public void setBouwsteencode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getBouwsteencode())) return; preSet(); bouwsteencode = value; autoUpdate(); }
	public long getStdFrAantal() throws Exception { return stdFrAantal; }
	/**
	 * Numeric setters compare with ==, so writing the current value, for example 0 into a fresh
	 * object, skips preSet and autoUpdate entirely.
	 */
	public void setStdFrAantal(long value) throws Exception { if (value == getStdFrAantal()) return; preSet(); stdFrAantal = value; autoUpdate(); }
	public int getStdFrAantalDecAantal() throws Exception { return stdFrAantalDecAantal; }
	public void setStdFrAantalDecAantal(int value) throws Exception { if (value == getStdFrAantalDecAantal()) return; preSet(); stdFrAantalDecAantal = value; autoUpdate(); }
	public String getStdFrAfwAdministratie() throws Exception { return trim(stdFrAfwAdministratie); }
	public void setStdFrAfwAdministratie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrAfwAdministratie())) return; preSet(); stdFrAfwAdministratie = value; autoUpdate(); }
	public String getStdFrAfwBoekjaar() throws Exception { return trim(stdFrAfwBoekjaar); }
	public void setStdFrAfwBoekjaar(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrAfwBoekjaar())) return; preSet(); stdFrAfwBoekjaar = value; autoUpdate(); }
	public String getStdFrAktiviteit() throws Exception { return trim(stdFrAktiviteit); }
	public void setStdFrAktiviteit(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrAktiviteit())) return; preSet(); stdFrAktiviteit = value; autoUpdate(); }
	public String getStdFrArtikelnummer() throws Exception { return trim(stdFrArtikelnummer); }
	public void setStdFrArtikelnummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrArtikelnummer())) return; preSet(); stdFrArtikelnummer = value; autoUpdate(); }
	public long getStdFrBedrag() throws Exception { return stdFrBedrag; }
	/**
	 * A long comparison is exact, so replacing 1500 by 1500 returns early while 1500 to 1501 calls
	 * preSet and autoUpdate.
	 */
	public void setStdFrBedrag(long value) throws Exception { if (value == getStdFrBedrag()) return; preSet(); stdFrBedrag = value; autoUpdate(); }
	public String getStdFrBoekjaarTot() throws Exception { return trim(stdFrBoekjaarTot); }
	public void setStdFrBoekjaarTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrBoekjaarTot())) return; preSet(); stdFrBoekjaarTot = value; autoUpdate(); }
	public int getStdFrDatum() throws Exception { return stdFrDatum; }
	/**
	 * No range check: any int, including 0 or a negative value, is stored as given.
	 */
	public void setStdFrDatum(int value) throws Exception { if (value == getStdFrDatum()) return; preSet(); stdFrDatum = value; autoUpdate(); }
	public String getStdFrDossiernummer() throws Exception { return trim(stdFrDossiernummer); }
	public void setStdFrDossiernummer(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrDossiernummer())) return; preSet(); stdFrDossiernummer = value; autoUpdate(); }
	public String getStdFrEenheid() throws Exception { return trim(stdFrEenheid); }
	public void setStdFrEenheid(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrEenheid())) return; preSet(); stdFrEenheid = value; autoUpdate(); }
	public String getStdFrGRekeningJN() throws Exception { return trim(stdFrGRekeningJN); }
	public void setStdFrGRekeningJN(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrGRekeningJN())) return; preSet(); stdFrGRekeningJN = value; autoUpdate(); }
	public String getStdFrHoofdproject() throws Exception { return trim(stdFrHoofdproject); }
	public void setStdFrHoofdproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrHoofdproject())) return; preSet(); stdFrHoofdproject = value; autoUpdate(); }
	public String getStdFrIndividueel1() throws Exception { return trim(stdFrIndividueel1); }
	public void setStdFrIndividueel1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrIndividueel1())) return; preSet(); stdFrIndividueel1 = value; autoUpdate(); }
	public String getStdFrIndividueel2() throws Exception { return trim(stdFrIndividueel2); }
	public void setStdFrIndividueel2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrIndividueel2())) return; preSet(); stdFrIndividueel2 = value; autoUpdate(); }
	public String getStdFrIndividueel3() throws Exception { return trim(stdFrIndividueel3); }
	public void setStdFrIndividueel3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrIndividueel3())) return; preSet(); stdFrIndividueel3 = value; autoUpdate(); }
	public String getStdFrIndividueel4() throws Exception { return trim(stdFrIndividueel4); }
	public void setStdFrIndividueel4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrIndividueel4())) return; preSet(); stdFrIndividueel4 = value; autoUpdate(); }
	public String getStdFrIndividueel5() throws Exception { return trim(stdFrIndividueel5); }
	public void setStdFrIndividueel5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrIndividueel5())) return; preSet(); stdFrIndividueel5 = value; autoUpdate(); }
	public String getStdFrKombinatiekode() throws Exception { return trim(stdFrKombinatiekode); }
	public void setStdFrKombinatiekode(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrKombinatiekode())) return; preSet(); stdFrKombinatiekode = value; autoUpdate(); }
	public String getStdFrKorrektiekodeDC() throws Exception { return trim(stdFrKorrektiekodeDC); }
	public void setStdFrKorrektiekodeDC(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrKorrektiekodeDC())) return; preSet(); stdFrKorrektiekodeDC = value; autoUpdate(); }
	public String getStdFrKortingspercentage() throws Exception { return trim(stdFrKortingspercentage); }
	public void setStdFrKortingspercentage(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrKortingspercentage())) return; preSet(); stdFrKortingspercentage = value; autoUpdate(); }
	public String getStdFrKostendrager() throws Exception { return trim(stdFrKostendrager); }
	public void setStdFrKostendrager(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrKostendrager())) return; preSet(); stdFrKostendrager = value; autoUpdate(); }
	public String getStdFrKostenplaats() throws Exception { return trim(stdFrKostenplaats); }
	public void setStdFrKostenplaats(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrKostenplaats())) return; preSet(); stdFrKostenplaats = value; autoUpdate(); }
	public String getStdFrMedewerker() throws Exception { return trim(stdFrMedewerker); }
	public void setStdFrMedewerker(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMedewerker())) return; preSet(); stdFrMedewerker = value; autoUpdate(); }
	public String getStdFrMutatieIndiv3() throws Exception { return trim(stdFrMutatieIndiv3); }
	public void setStdFrMutatieIndiv3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMutatieIndiv3())) return; preSet(); stdFrMutatieIndiv3 = value; autoUpdate(); }
	public String getStdFrMutatieIndiv4() throws Exception { return trim(stdFrMutatieIndiv4); }
	public void setStdFrMutatieIndiv4(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMutatieIndiv4())) return; preSet(); stdFrMutatieIndiv4 = value; autoUpdate(); }
	public String getStdFrMutatieIndiv5() throws Exception { return trim(stdFrMutatieIndiv5); }
	public void setStdFrMutatieIndiv5(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMutatieIndiv5())) return; preSet(); stdFrMutatieIndiv5 = value; autoUpdate(); }
	public String getStdFrMutatieIndiv6() throws Exception { return trim(stdFrMutatieIndiv6); }
	public void setStdFrMutatieIndiv6(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMutatieIndiv6())) return; preSet(); stdFrMutatieIndiv6 = value; autoUpdate(); }
	public String getStdFrMutatieIndiv7() throws Exception { return trim(stdFrMutatieIndiv7); }
	public void setStdFrMutatieIndiv7(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMutatieIndiv7())) return; preSet(); stdFrMutatieIndiv7 = value; autoUpdate(); }
	public String getStdFrMutatieIndiv8() throws Exception { return trim(stdFrMutatieIndiv8); }
	public void setStdFrMutatieIndiv8(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrMutatieIndiv8())) return; preSet(); stdFrMutatieIndiv8 = value; autoUpdate(); }
	public String getStdFrOmschrijving1() throws Exception { return trim(stdFrOmschrijving1); }
	public void setStdFrOmschrijving1(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrOmschrijving1())) return; preSet(); stdFrOmschrijving1 = value; autoUpdate(); }
	public String getStdFrOmschrijving2() throws Exception { return trim(stdFrOmschrijving2); }
	public void setStdFrOmschrijving2(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrOmschrijving2())) return; preSet(); stdFrOmschrijving2 = value; autoUpdate(); }
	public String getStdFrOmschrijvingKopp() throws Exception { return trim(stdFrOmschrijvingKopp); }
	public void setStdFrOmschrijvingKopp(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrOmschrijvingKopp())) return; preSet(); stdFrOmschrijvingKopp = value; autoUpdate(); }
	public String getStdFrPeriodeTM() throws Exception { return trim(stdFrPeriodeTM); }
	public void setStdFrPeriodeTM(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrPeriodeTM())) return; preSet(); stdFrPeriodeTM = value; autoUpdate(); }
	public String getStdFrPeriodeTot() throws Exception { return trim(stdFrPeriodeTot); }
	public void setStdFrPeriodeTot(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrPeriodeTot())) return; preSet(); stdFrPeriodeTot = value; autoUpdate(); }
	public String getStdFrPeriodeverdeling() throws Exception { return trim(stdFrPeriodeverdeling); }
	public void setStdFrPeriodeverdeling(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrPeriodeverdeling())) return; preSet(); stdFrPeriodeverdeling = value; autoUpdate(); }
	public String getStdFrPrestatie() throws Exception { return trim(stdFrPrestatie); }
	public void setStdFrPrestatie(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrPrestatie())) return; preSet(); stdFrPrestatie = value; autoUpdate(); }
	public long getStdFrPrijs() throws Exception { return stdFrPrijs; }
	/**
	 * stdFrPrijs and stdFrPrijsPer are separate longs; no rule here ties them to each other or to
	 * stdFrBedrag, and each setter saves its own change.
	 */
	public void setStdFrPrijs(long value) throws Exception { if (value == getStdFrPrijs()) return; preSet(); stdFrPrijs = value; autoUpdate(); }
	public long getStdFrPrijsPer() throws Exception { return stdFrPrijsPer; }
	public void setStdFrPrijsPer(long value) throws Exception { if (value == getStdFrPrijsPer()) return; preSet(); stdFrPrijsPer = value; autoUpdate(); }
	public String getStdFrRekening() throws Exception { return trim(stdFrRekening); }
	public void setStdFrRekening(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrRekening())) return; preSet(); stdFrRekening = value; autoUpdate(); }
	public String getStdFrSoortRegel() throws Exception { return trim(stdFrSoortRegel); }
	public void setStdFrSoortRegel(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrSoortRegel())) return; preSet(); stdFrSoortRegel = value; autoUpdate(); }
	public String getStdFrStatistiek3() throws Exception { return trim(stdFrStatistiek3); }
	public void setStdFrStatistiek3(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrStatistiek3())) return; preSet(); stdFrStatistiek3 = value; autoUpdate(); }
	public String getStdFrSubproject() throws Exception { return trim(stdFrSubproject); }
	public void setStdFrSubproject(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrSubproject())) return; preSet(); stdFrSubproject = value; autoUpdate(); }
	public String getStdFrToerekeningBTW() throws Exception { return trim(stdFrToerekeningBTW); }
	public void setStdFrToerekeningBTW(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrToerekeningBTW())) return; preSet(); stdFrToerekeningBTW = value; autoUpdate(); }
	public String getStdFrToerekeningKort() throws Exception { return trim(stdFrToerekeningKort); }
	public void setStdFrToerekeningKort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrToerekeningKort())) return; preSet(); stdFrToerekeningKort = value; autoUpdate(); }
	public String getStdFrWerksoort() throws Exception { return trim(stdFrWerksoort); }
	/**
	 * Last attribute; a new column needs a field, a getter and setter, and entries in loadData,
	 * values, getDataBean and copy, keeping the order used in values.
	 */
	public void setStdFrWerksoort(String value) throws Exception { if (value == null) value = ""; if (value.equals(getStdFrWerksoort())) return; preSet(); stdFrWerksoort = value; autoUpdate(); }

	/**
	 * Copies every attribute into a fresh bean through the getters, so strings arrive trimmed and
	 * reading the key runs assureStorage first; changing the bean afterwards does not touch this
	 * object.
	 */
	public StandaardFactuurregelDataBean getDataBean() throws Exception
	{
		StandaardFactuurregelDataBean bean = new StandaardFactuurregelDataBean();
		// The key is read first, so any storing done by assureStorage happens before the other
		// attributes are copied.
		bean.setStdFNummer(getStdFNummer());
		bean.setStdFrNummer(getStdFrNummer());
		bean.setBouwsteencode(getBouwsteencode());
		bean.setStdFrAantal(getStdFrAantal());
		bean.setStdFrAantalDecAantal(getStdFrAantalDecAantal());
		bean.setStdFrAfwAdministratie(getStdFrAfwAdministratie());
		bean.setStdFrAfwBoekjaar(getStdFrAfwBoekjaar());
		bean.setStdFrAktiviteit(getStdFrAktiviteit());
		bean.setStdFrArtikelnummer(getStdFrArtikelnummer());
		bean.setStdFrBedrag(getStdFrBedrag());
		bean.setStdFrBoekjaarTot(getStdFrBoekjaarTot());
		bean.setStdFrDatum(getStdFrDatum());
		bean.setStdFrDossiernummer(getStdFrDossiernummer());
		bean.setStdFrEenheid(getStdFrEenheid());
		bean.setStdFrGRekeningJN(getStdFrGRekeningJN());
		bean.setStdFrHoofdproject(getStdFrHoofdproject());
		bean.setStdFrIndividueel1(getStdFrIndividueel1());
		bean.setStdFrIndividueel2(getStdFrIndividueel2());
		bean.setStdFrIndividueel3(getStdFrIndividueel3());
		bean.setStdFrIndividueel4(getStdFrIndividueel4());
		bean.setStdFrIndividueel5(getStdFrIndividueel5());
		bean.setStdFrKombinatiekode(getStdFrKombinatiekode());
		bean.setStdFrKorrektiekodeDC(getStdFrKorrektiekodeDC());
		bean.setStdFrKortingspercentage(getStdFrKortingspercentage());
		bean.setStdFrKostendrager(getStdFrKostendrager());
		bean.setStdFrKostenplaats(getStdFrKostenplaats());
		bean.setStdFrMedewerker(getStdFrMedewerker());
		bean.setStdFrMutatieIndiv3(getStdFrMutatieIndiv3());
		bean.setStdFrMutatieIndiv4(getStdFrMutatieIndiv4());
		bean.setStdFrMutatieIndiv5(getStdFrMutatieIndiv5());
		bean.setStdFrMutatieIndiv6(getStdFrMutatieIndiv6());
		bean.setStdFrMutatieIndiv7(getStdFrMutatieIndiv7());
		bean.setStdFrMutatieIndiv8(getStdFrMutatieIndiv8());
		bean.setStdFrOmschrijving1(getStdFrOmschrijving1());
		bean.setStdFrOmschrijving2(getStdFrOmschrijving2());
		bean.setStdFrOmschrijvingKopp(getStdFrOmschrijvingKopp());
		bean.setStdFrPeriodeTM(getStdFrPeriodeTM());
		bean.setStdFrPeriodeTot(getStdFrPeriodeTot());
		bean.setStdFrPeriodeverdeling(getStdFrPeriodeverdeling());
		bean.setStdFrPrestatie(getStdFrPrestatie());
		bean.setStdFrPrijs(getStdFrPrijs());
		bean.setStdFrPrijsPer(getStdFrPrijsPer());
		bean.setStdFrRekening(getStdFrRekening());
		bean.setStdFrSoortRegel(getStdFrSoortRegel());
		bean.setStdFrStatistiek3(getStdFrStatistiek3());
		bean.setStdFrSubproject(getStdFrSubproject());
		bean.setStdFrToerekeningBTW(getStdFrToerekeningBTW());
		bean.setStdFrToerekeningKort(getStdFrToerekeningKort());
		bean.setStdFrWerksoort(getStdFrWerksoort());
		return bean;
	}

	/**
	 * Delegates to getDataBean, so both give a new bean with the same contents.
	 */
	public StandaardFactuurregelDataBean getStandaardFactuurregelDataBean() throws Exception
	{
		return getDataBean();
	}

	/**
	 * Pushes every bean value through the public setters, so null strings become "", unchanged
	 * values are skipped, and each changed attribute calls preSet and autoUpdate on its own unless
	 * holdUpdate is set. If a setter throws, attributes before it are already changed and the rest
	 * are not.
	 */
	private void copy(StandaardFactuurregelDataBean bean) throws Exception
	{
		// The key setters run first, so the key is in place before the other attributes are
		// assigned.
		setStdFNummer(bean.getStdFNummer());
		setStdFrNummer(bean.getStdFrNummer());
		setBouwsteencode(bean.getBouwsteencode());
		// Numeric values go through setters too, so a bean value equal to the current field, such
		// as 0 on a fresh object, is skipped.
		setStdFrAantal(bean.getStdFrAantal());
		setStdFrAantalDecAantal(bean.getStdFrAantalDecAantal());
		setStdFrAfwAdministratie(bean.getStdFrAfwAdministratie());
		setStdFrAfwBoekjaar(bean.getStdFrAfwBoekjaar());
		setStdFrAktiviteit(bean.getStdFrAktiviteit());
		setStdFrArtikelnummer(bean.getStdFrArtikelnummer());
		setStdFrBedrag(bean.getStdFrBedrag());
		setStdFrBoekjaarTot(bean.getStdFrBoekjaarTot());
		setStdFrDatum(bean.getStdFrDatum());
		setStdFrDossiernummer(bean.getStdFrDossiernummer());
		setStdFrEenheid(bean.getStdFrEenheid());
		setStdFrGRekeningJN(bean.getStdFrGRekeningJN());
		setStdFrHoofdproject(bean.getStdFrHoofdproject());
		setStdFrIndividueel1(bean.getStdFrIndividueel1());
		setStdFrIndividueel2(bean.getStdFrIndividueel2());
		setStdFrIndividueel3(bean.getStdFrIndividueel3());
		setStdFrIndividueel4(bean.getStdFrIndividueel4());
		setStdFrIndividueel5(bean.getStdFrIndividueel5());
		setStdFrKombinatiekode(bean.getStdFrKombinatiekode());
		setStdFrKorrektiekodeDC(bean.getStdFrKorrektiekodeDC());
		setStdFrKortingspercentage(bean.getStdFrKortingspercentage());
		setStdFrKostendrager(bean.getStdFrKostendrager());
		setStdFrKostenplaats(bean.getStdFrKostenplaats());
		setStdFrMedewerker(bean.getStdFrMedewerker());
		setStdFrMutatieIndiv3(bean.getStdFrMutatieIndiv3());
		setStdFrMutatieIndiv4(bean.getStdFrMutatieIndiv4());
		setStdFrMutatieIndiv5(bean.getStdFrMutatieIndiv5());
		setStdFrMutatieIndiv6(bean.getStdFrMutatieIndiv6());
		setStdFrMutatieIndiv7(bean.getStdFrMutatieIndiv7());
		setStdFrMutatieIndiv8(bean.getStdFrMutatieIndiv8());
		setStdFrOmschrijving1(bean.getStdFrOmschrijving1());
		setStdFrOmschrijving2(bean.getStdFrOmschrijving2());
		setStdFrOmschrijvingKopp(bean.getStdFrOmschrijvingKopp());
		setStdFrPeriodeTM(bean.getStdFrPeriodeTM());
		setStdFrPeriodeTot(bean.getStdFrPeriodeTot());
		setStdFrPeriodeverdeling(bean.getStdFrPeriodeverdeling());
		setStdFrPrestatie(bean.getStdFrPrestatie());
		setStdFrPrijs(bean.getStdFrPrijs());
		setStdFrPrijsPer(bean.getStdFrPrijsPer());
		setStdFrRekening(bean.getStdFrRekening());
		setStdFrSoortRegel(bean.getStdFrSoortRegel());
		setStdFrStatistiek3(bean.getStdFrStatistiek3());
		setStdFrSubproject(bean.getStdFrSubproject());
		setStdFrToerekeningBTW(bean.getStdFrToerekeningBTW());
		setStdFrToerekeningKort(bean.getStdFrToerekeningKort());
		setStdFrWerksoort(bean.getStdFrWerksoort());
	}

	/**
	 * Delegates to set, so both names behave the same.
	 */
	public void update(StandaardFactuurregelDataBean bean) throws Exception
	{
		set(bean);
	}

	/** Sets every attribute from the bean and saves once. */
	public void set(StandaardFactuurregelDataBean bean) throws Exception
	{
		// preSet runs once for the whole bean before any attribute changes.
		preSet();
		// The previous holdUpdate value is kept and restored in the finally block, so a caller
		// that already holds updates still holds them after this call, and the flag is restored
		// even if copy throws.
		boolean pre = holdUpdate;
		try
		{
			// While held, the autoUpdate in each setter that copy calls does not save, leaving the
			// single autoUpdate after the block to do it.
			holdUpdate = true;
			copy(bean);
		}
		finally
		{
			holdUpdate = pre;
		}
		// Reached only when copy completes; a thrown exception skips this save, while the
		// attributes already copied stay changed in memory.
		autoUpdate();
	}
}
