/*
 * Holds the persistence layout of table HISTORIEFACTUURKOP. The private constructor passes the
 * table name and its key and field entries to PersistenceMetaData, the eager static instance keeps
 * them, getInstance returns that instance, and isPersistable accepts HistorieFactuurkop_Impl
 * objects. Many field names repeat a FACTUUR field with hstF in place of fkt, for example
 * hstFBedrag beside fktBedrag.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for HistorieFactuurkop: table HISTORIEFACTUURKOP, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataHistorieFactuurkop extends PersistenceMetaData
{
	/**
	 * Class initialization builds this object once; any failure inside the constructor appears as
	 * ExceptionInInitializerError on first use of the class.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataHistorieFactuurkop();

	private PersistenceMetaDataHistorieFactuurkop()
	{
		// The key pair admAdministratieNummer and hstFNummer is shared with HISTORIEBTW,
		// HISTORIEFACTUURREGEL, HISTORIENAW and HISTORIETEKSTBLOK, which add further key entries
		// after it. Here the eF entries are the ones typed Date and Timestamp, while hstFDatum,
		// hstFKoersdatum and hstFVervalDatum stay int with 8. Percentages such as
		// hstFKredBeperkPerct are BigDecimal with two numbers.
		super("HISTORIEFACTUURKOP",
			key("admAdministratieNummer", "String", 15),
			key("hstFNummer", "String", 15),
			field("eFDatumEMailVerstA", "Date", 10),
			field("eFEmailAdresA", "String", 50),
			field("eFEmailAdresBccA", "String", 50),
			field("eFEmailAdresCcA", "String", 50),
			field("eFEMailVerstJNA", "String", 1),
			field("eFMethodeVerstuurdA", "String", 15),
			field("eFTijdEMailVerstA", "Timestamp", 8),
			field("hstFAccRouteCode", "String", 15),
			field("hstFAfwGRekRelBGVN", "String", 15),
			field("hstFAfwRelBGVolgnr", "String", 15),
			field("hstFAktiviteit", "String", 15),
			field("hstFBankkode", "String", 15),
			field("hstFBankkodeGRekening", "String", 15),
			field("hstFBedrag", "long", 15),
			field("hstFBedragGRekening", "long", 15),
			field("hstFBedragInclBtwJn", "String", 1),
			field("hstFBetalingskortPct", "BigDecimal", 7, 2),
			field("hstFBlokkeerAanmaning", "String", 15),
			field("hstFBlokkeerAutoBet", "String", 15),
			field("hstFBlokkeringskode", "String", 15),
			field("hstFBoekjaar", "String", 15),
			field("hstFBtwSoort", "String", 15),
			field("hstFBurgerservicenr", "String", 15),
			field("hstFCMSPRSHoofdproj", "String", 15),
			field("hstFCMSPRSMedewerker", "String", 15),
			field("hstFCMSPRSSubproj", "String", 15),
			field("hstFCMSPRSWerksoort", "String", 15),
			field("hstFCodeValutaGeboekt", "String", 15),
			field("hstFDatum", "int", 8),
			field("hstFDebiteurnaam", "String", 50),
			field("hstFDebiteurnummer", "String", 15),
			field("hstFExtFactuurnummer", "String", 15),
			field("hstFFactuurcode", "String", 15),
			field("hstFFaktPerc2GRek", "BigDecimal", 7, 2),
			field("hstFFaktuurkortBerWyz", "String", 15),
			field("hstFFaktuurKortingOpg", "String", 15),
			field("hstFFaktuurkortingToer", "String", 15),
			field("hstFFinMutBedrag", "long", 15),
			field("hstFGebruiksgroepAtr", "String", 15),
			field("hstFGoedBedrExclBTW", "String", 15),
			field("hstFGoederenBedrag", "long", 15),
			field("hstFGoederenBedragOpg", "long", 15),
			field("hstFHerkomst", "String", 15),
			field("hstFIndicatieBijlage", "String", 15),
			field("hstFKoersdatum", "int", 8),
			field("hstFKorrektiekodeDC", "String", 15),
			field("hstFKostendrager", "String", 15),
			field("hstFKostenplaats", "String", 15),
			field("hstFKredBeperkBerWyz", "String", 15),
			field("hstFKredBeperkPerct", "BigDecimal", 7, 2),
			field("hstFKredietBeperkOpg", "String", 15),
			field("hstFKrediettermijn", "String", 1),
			field("hstFMandaatID", "String", 15),
			field("hstFOorsprConceptnr", "String", 15),
			field("hstFPercentageGRek", "BigDecimal", 7, 2),
			field("hstFPeriode", "int", 9),
			field("hstFPostcode", "String", 15),
			field("hstFPreNotificatie", "String", 15),
			field("hstFPrestatie", "String", 15),
			field("hstFReferentieOmschr", "String", 50),
			field("hstFRekening", "String", 15),
			field("hstFRelatiekortBerWyz", "String", 15),
			field("hstFRelatieKortingOpg", "String", 15),
			field("hstFRelatiekortPerct", "BigDecimal", 7, 2),
			field("hstFRunnummer", "String", 15),
			field("hstFStamkode", "String", 15),
			field("hstFStatistiek3", "String", 15),
			field("hstFToerBetalingskort", "String", 15),
			field("hstFTotaalFaktuurBedr", "long", 15),
			field("hstFValuta", "String", 15),
			field("hstFVervalDatum", "int", 8),
			field("hstFVerzamelenJN", "String", 1),
			field("hstFVerzamelfaktuurJN", "String", 1),
			field("hstFVerzendomschrijving", "String", 50));
	}

	/**
	 * Returns the shared instance without creating anything, so repeated calls yield the same
	 * object.
	 */
	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Uses an instanceof test, so null and objects of the other _Impl types give false.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof HistorieFactuurkop_Impl;
	}
}
