/*
 * Declares the layout of table FACTUURREGEL for the persistence layer. The constructor lists three
 * key entries followed by the data fields, the eagerly created singleton carries that list, and
 * isPersistable accepts only Factuurregel_Impl objects or their subclasses.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Factuurregel: table FACTUURREGEL, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataFactuurregel extends PersistenceMetaData
{
	/**
	 * Created once when the class initializes; the private constructor leaves this as the only
	 * instance.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataFactuurregel();

	private PersistenceMetaDataFactuurregel()
	{
		// The key entries are fktConceptNummer (the same name as FACTUUR's key), fktRNummer as a
		// String and fktRSubnummer as an int. Two rows can therefore share a line number and
		// differ only by sub-number, for example line "1" with sub-numbers 0 and 1. The
		// bouwsteencode field carries the name of BOUWSTEEN's key entry. fktRBTWPercentage is
		// BigDecimal with two numbers, whereas fktRKortingspercentage is a String of 15.
		super("FACTUURREGEL",
			key("fktConceptNummer", "String", 15),
			key("fktRNummer", "String", 15),
			key("fktRSubnummer", "int", 9),
			field("bouwsteencode", "String", 15),
			field("cMSPRSHoofdproject", "String", 15),
			field("cMSPRSMedewerker", "String", 15),
			field("cMSPRSSubproject", "String", 15),
			field("cMSPRSWerksoort", "String", 15),
			field("fktRAantal", "long", 15),
			field("fktRAantalDecAantal", "int", 9),
			field("fktRAfwAdministratie", "String", 15),
			field("fktRAfwBoekjaar", "String", 15),
			field("fktRAfwPeriode", "String", 15),
			field("fktRAktiviteit", "String", 15),
			field("fktRArtikelnummer", "String", 15),
			field("fktRBedrag", "long", 15),
			field("fktRBerekendBedrag", "long", 15),
			field("fktRBerekeningskode", "String", 15),
			field("fktRBoekjaarTot", "String", 15),
			field("fktRBtwBedrag", "long", 15),
			field("fktRBTWPercentage", "BigDecimal", 7, 2),
			field("fktRBTWToerekeningAtr", "String", 15),
			field("fktRDatum", "int", 8),
			field("fktRDossiernummer", "String", 15),
			field("fktREenheid", "String", 15),
			field("fktRFaktAfgedruktJN", "String", 1),
			field("fktRFoutcode", "String", 15),
			field("fktRGewijzigdJN", "String", 1),
			field("fktRGRekeningJN", "String", 1),
			field("fktRHernummeringsHulp", "String", 15),
			field("fktRIndividueel1", "String", 15),
			field("fktRIndividueel2", "String", 15),
			field("fktRIndividueel3", "String", 15),
			field("fktRIndividueel4", "String", 15),
			field("fktRIndividueel5", "String", 15),
			field("fktRKombinatiekode", "String", 15),
			field("fktRKorrektiekodeDC", "String", 15),
			field("fktRKortingspercentage", "String", 15),
			field("fktRKostendrager", "String", 15),
			field("fktRKostenplaats", "String", 15),
			field("fktRMutatieIndiv1", "String", 15),
			field("fktRMutatieIndiv2", "String", 15),
			field("fktRMutatieIndiv3", "String", 15),
			field("fktRMutatieIndiv4", "String", 15),
			field("fktRMutatieIndiv5", "String", 15),
			field("fktRMutatieIndiv6", "String", 15),
			field("fktRMutatieIndiv7", "String", 15),
			field("fktRMutatieIndiv8", "String", 15),
			field("fktROmschrijving1", "String", 50),
			field("fktROmschrijving2", "String", 50),
			field("fktROmschrijvingKoppel", "String", 50),
			field("fktROmschrijvingLang", "String", 50),
			field("fktRPeriodeTM", "String", 15),
			field("fktRPeriodeTot", "String", 15),
			field("fktRPeriodeverdeling", "String", 15),
			field("fktRPrestatie", "String", 15),
			field("fktRPrijs", "long", 15),
			field("fktRPrijsPer", "long", 15),
			field("fktRRekening", "String", 15),
			field("fktRReserveStatus2", "String", 15),
			field("fktRSoortRegel", "String", 50),
			field("fktRStatistiekkode3", "String", 15),
			field("fktRStatus", "String", 15),
			field("fktRStatusGecumuleerd", "String", 15),
			field("fktRStatusTermijnregel", "String", 50),
			field("fktRTekstregelJN", "String", 1),
			field("fktRToerekeningKorting", "String", 15));
	}

	/**
	 * Returns the instance built at class initialization; no object is created per call.
	 */
	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Matches by instanceof only, so this metadata rejects null and objects of the other _Impl
	 * types such as Factuur_Impl.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof Factuurregel_Impl;
	}
}
