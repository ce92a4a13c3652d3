/*
 * Supplies one metadata object for table HISTORIEFACTUURREGEL, built from three key entries and
 * the line fields, returned by getInstance and tied to HistorieFactuurregel_Impl by isPersistable.
 * Most field names mirror FACTUURREGEL's with hstR in place of fktR, such as hstRPrijs beside
 * fktRPrijs.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for HistorieFactuurregel: table HISTORIEFACTUURREGEL, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataHistorieFactuurregel extends PersistenceMetaData
{
	/**
	 * Eagerly built and final, so every caller shares this single object.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataHistorieFactuurregel();

	private PersistenceMetaDataHistorieFactuurregel()
	{
		// The key is the HISTORIEFACTUURKOP pair admAdministratieNummer and hstFNummer, plus
		// hstRRglNummer as a String. Unlike FACTUURREGEL there is no int sub-number key entry, so
		// the line number alone separates lines within one history invoice. hstRBTWPercentageAtr
		// is BigDecimal with two numbers, while hstRKortingspercentage is a String of 15, and
		// flags ending in JN use String with 1.
		super("HISTORIEFACTUURREGEL",
			key("admAdministratieNummer", "String", 15),
			key("hstFNummer", "String", 15),
			key("hstRRglNummer", "String", 15),
			field("hstRAantal", "long", 15),
			field("hstRAantalDecAantal", "int", 9),
			field("hstRAfwAdministratie", "String", 15),
			field("hstRAfwBoekjaar", "String", 15),
			field("hstRAktiviteit", "String", 15),
			field("hstRArtikelnummer", "String", 15),
			field("hstRBedrag", "long", 15),
			field("hstRBerekendBedrag", "long", 15),
			field("hstRBoekjaarTot", "String", 15),
			field("hstRBTWBedrag", "long", 15),
			field("hstRBTWPercentageAtr", "BigDecimal", 7, 2),
			field("hstRBTWToerekening", "String", 15),
			field("hstRDatum", "int", 8),
			field("hstRDossiernummer", "String", 15),
			field("hstREenheid", "String", 15),
			field("hstRGRekeningJN", "String", 1),
			field("hstRHoofdproject", "String", 15),
			field("hstRIndividueel1", "String", 15),
			field("hstRIndividueel2", "String", 15),
			field("hstRIndividueel3", "String", 15),
			field("hstRIndividueel4", "String", 15),
			field("hstRIndividueel5", "String", 15),
			field("hstRKorrektiekodeDC", "String", 15),
			field("hstRKortingspercentage", "String", 15),
			field("hstRKostendrager", "String", 15),
			field("hstRKostenplaats", "String", 15),
			field("hstRMedewerker", "String", 15),
			field("hstRMutatieIndiv1", "String", 15),
			field("hstRMutatieIndiv2", "String", 15),
			field("hstRMutatieIndiv3", "String", 15),
			field("hstRMutatieIndiv4", "String", 15),
			field("hstRMutatieIndiv5", "String", 15),
			field("hstRMutatieIndiv6", "String", 15),
			field("hstRMutatieIndiv7", "String", 15),
			field("hstRMutatieIndiv8", "String", 15),
			field("hstROmschrijving1", "String", 50),
			field("hstROmschrijving2", "String", 50),
			field("hstROmschrijvingKopp", "String", 50),
			field("hstROmschrijvingLang", "String", 50),
			field("hstRPeriodeTM", "String", 15),
			field("hstRPeriodeTot", "String", 15),
			field("hstRPeriodeverdeling", "String", 15),
			field("hstRPrestatie", "String", 15),
			field("hstRPrijs", "long", 15),
			field("hstRPrijsPer", "long", 15),
			field("hstRRekening", "String", 15),
			field("hstRSoortRegel", "String", 50),
			field("hstRStatistiek3", "String", 15),
			field("hstRSubproject", "String", 15),
			field("hstRTekstregelJN", "String", 1),
			field("hstRTermijnkodeAtr", "String", 15),
			field("hstRToerekeningKorting", "String", 15),
			field("hstRWerksoort", "String", 15));
	}

	/**
	 * Returns the same instance on every call.
	 */
	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Uses an instanceof test, so null gives false.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof HistorieFactuurregel_Impl;
	}
}
