/*
 * Declares the STANDAARDFACTUURREGEL table as a singleton PersistenceMetaData with two key columns
 * and the line attributes, each given as attribute name, Java type name and size. The attribute
 * names double as model names that the matching object class resolves to column names through this
 * instance. isPersistable accepts StandaardFactuurregel_Impl objects and their subclasses.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for StandaardFactuurregel: table STANDAARDFACTUURREGEL, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataStandaardFactuurregel extends PersistenceMetaData
{
	/**
	 * Created once at class load. The private constructor makes getInstance the only access path.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataStandaardFactuurregel();

	private PersistenceMetaDataStandaardFactuurregel()
	{
		// The key is the pair stdFNummer plus stdFrNummer, so one stdFNummer value can appear on
		// many rows, told apart by stdFrNummer. stdFNummer is also the sole key column of
		// STANDAARDFACTUUR. Text columns use size 15 or 50, the GRekeningJN flag size 1, amounts
		// and prices long with size 15.
		super("STANDAARDFACTUURREGEL",
			key("stdFNummer", "String", 15),
			key("stdFrNummer", "String", 15),
			field("bouwsteencode", "String", 15),
			field("stdFrAantal", "long", 15),
			field("stdFrAantalDecAantal", "int", 9),
			field("stdFrAfwAdministratie", "String", 15),
			field("stdFrAfwBoekjaar", "String", 15),
			field("stdFrAktiviteit", "String", 15),
			field("stdFrArtikelnummer", "String", 15),
			field("stdFrBedrag", "long", 15),
			field("stdFrBoekjaarTot", "String", 15),
			field("stdFrDatum", "int", 8),
			field("stdFrDossiernummer", "String", 15),
			field("stdFrEenheid", "String", 15),
			field("stdFrGRekeningJN", "String", 1),
			field("stdFrHoofdproject", "String", 15),
			field("stdFrIndividueel1", "String", 15),
			field("stdFrIndividueel2", "String", 15),
			field("stdFrIndividueel3", "String", 15),
			field("stdFrIndividueel4", "String", 15),
			field("stdFrIndividueel5", "String", 15),
			field("stdFrKombinatiekode", "String", 15),
			field("stdFrKorrektiekodeDC", "String", 15),
			field("stdFrKortingspercentage", "String", 15),
			field("stdFrKostendrager", "String", 15),
			field("stdFrKostenplaats", "String", 15),
			field("stdFrMedewerker", "String", 15),
			field("stdFrMutatieIndiv3", "String", 15),
			field("stdFrMutatieIndiv4", "String", 15),
			field("stdFrMutatieIndiv5", "String", 15),
			field("stdFrMutatieIndiv6", "String", 15),
			field("stdFrMutatieIndiv7", "String", 15),
			field("stdFrMutatieIndiv8", "String", 15),
			field("stdFrOmschrijving1", "String", 50),
			field("stdFrOmschrijving2", "String", 50),
			field("stdFrOmschrijvingKopp", "String", 50),
			field("stdFrPeriodeTM", "String", 15),
			field("stdFrPeriodeTot", "String", 15),
			field("stdFrPeriodeverdeling", "String", 15),
			field("stdFrPrestatie", "String", 15),
			field("stdFrPrijs", "long", 15),
			field("stdFrPrijsPer", "long", 15),
			field("stdFrRekening", "String", 15),
			field("stdFrSoortRegel", "String", 50),
			field("stdFrStatistiek3", "String", 15),
			field("stdFrSubproject", "String", 15),
			field("stdFrToerekeningBTW", "String", 15),
			field("stdFrToerekeningKort", "String", 15),
			field("stdFrWerksoort", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * A null object or any other class yields false.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof StandaardFactuurregel_Impl;
	}
}
