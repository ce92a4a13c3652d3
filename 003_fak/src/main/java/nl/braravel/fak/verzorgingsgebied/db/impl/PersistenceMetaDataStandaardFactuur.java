/*
 * Describes the STANDAARDFACTUUR table to the persistence layer as one shared PersistenceMetaData:
 * a single key column, stdFNummer, followed by the plain columns, each given as a model attribute
 * name, a Java type name and a size. StandaardFactuur_Impl and StandaardFactuurManager_Impl both
 * reach it through getInstance. The object uses it to resolve column names when it loads a row.
 * isPersistable limits this meta data to StandaardFactuur_Impl objects.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for StandaardFactuur: table STANDAARDFACTUUR, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataStandaardFactuur extends PersistenceMetaData
{
	/**
	 * Built eagerly when the class loads and shared by every caller. The private constructor
	 * leaves getInstance as the only way to reach it, so every manager and object for this table
	 * sees the same column list.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataStandaardFactuur();

	private PersistenceMetaDataStandaardFactuur()
	{
		// String columns are sized 15, or 50 for the two longer texts, and 1 for the flags ending
		// in JN or Jn and for stdFKrediettermijn. Long amounts use 15 and int columns 8 or 9. Each
		// BigDecimal column carries a second number, 2, after its size of 7.
		super("STANDAARDFACTUUR",
			key("stdFNummer", "String", 15),
			field("periodegroepCode", "String", 15),
			field("standaardSluittxtCode", "String", 15),
			field("stdFAfwGRekRelBGVN", "String", 15),
			field("stdFAfwRelBGVolgnr", "String", 15),
			field("stdFAktiviteit", "String", 15),
			field("stdFBankkode", "String", 15),
			field("stdFBankkodeGRekening", "String", 15),
			field("stdFBedragGRekening", "long", 15),
			field("stdFBedragInclBTWJn", "String", 1),
			field("stdFBetalingskortPct", "BigDecimal", 7, 2),
			field("stdFBlokkeerAanmaning", "String", 15),
			field("stdFBlokkeerAutoBet", "String", 15),
			field("stdFBlokkeringskode", "String", 15),
			field("stdFBoekjaar", "String", 15),
			field("stdFBtwSoort", "String", 15),
			field("stdFBurgerservicenr", "String", 15),
			field("stdFDatum", "int", 8),
			field("stdFDebiteurnummer", "String", 15),
			field("stdFElFactuurAfdr", "String", 15),
			field("stdFExternFactNummer", "String", 15),
			field("stdFFactuurcode", "String", 15),
			field("stdFFaktPerc2GRek", "BigDecimal", 7, 2),
			field("stdFFinMutBedrag", "long", 15),
			field("stdFGoederenBedrag", "long", 15),
			field("stdFHerkomst", "String", 15),
			field("stdFHistorieBewarenJN", "String", 1),
			field("stdFHoofdproject", "String", 15),
			field("stdFHoogsteFaktuurRgl", "int", 9),
			field("stdFKoersdatum", "int", 8),
			field("stdFKombinatiekode", "String", 15),
			field("stdFKorrektiekodeDC", "String", 15),
			field("stdFKostendrager", "String", 15),
			field("stdFKostenplaats", "String", 15),
			field("stdFKrediettermijn", "String", 1),
			field("stdFMedewerker", "String", 15),
			field("stdFPctGRekening", "BigDecimal", 7, 2),
			field("stdFPeriode", "int", 9),
			field("stdFPrestatie", "String", 15),
			field("stdFReferentieOmschr", "String", 50),
			field("stdFRekening", "String", 15),
			field("stdFStamkode", "String", 15),
			field("stdFStatistiek3", "String", 15),
			field("stdFSubproject", "String", 15),
			field("stdFTermijnfaktuurJN", "String", 1),
			field("stdFToerBetalingskort", "String", 15),
			field("stdFToerekeningFakKrt", "String", 15),
			field("stdFTotaalFaktuurBdr", "long", 15),
			field("stdFValuta", "String", 15),
			field("stdFVervalDatum", "int", 8),
			field("stdFVerzamelenJN", "String", 1),
			field("stdFVerzendcode", "String", 15),
			field("stdFVerzendomschrijving", "String", 50),
			field("stdFWerksoort", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Returns true only for StandaardFactuur_Impl and its subclasses. instanceof gives false for
	 * null, so a null object is never accepted.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof StandaardFactuur_Impl;
	}
}
