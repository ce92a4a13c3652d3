/*
 * Holds the column metadata for table FACTUUR and exposes it as one shared object. The private
 * constructor hands the table name plus an ordered list of key and field entries to
 * PersistenceMetaData. The static instance keeps the result, getInstance returns it, and
 * isPersistable limits it to Factuur_Impl objects.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Factuur: table FACTUUR, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataFactuur extends PersistenceMetaData
{
	/**
	 * Eager static initialization lets any thread read this single instance without locking,
	 * because the JVM completes class initialization before another thread can see the field.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataFactuur();

	private PersistenceMetaDataFactuur()
	{
		// fktConceptNummer is the only key entry here, and the same name leads the key lists of
		// FACTUURREGEL, NAW, NAWEXTEND and SLUITTEKSTREGEL, so a rename must be made in all of
		// them. Yes/no flags such as fktBedragInclBTWJN are String with 1, amounts are long, and
		// percentages are BigDecimal with two numbers. fktDatum, fktKoersdatum and fktVervalDatum
		// are int with 8, rather than the 9 used for fktPeriode.
		super("FACTUUR",
			key("fktConceptNummer", "String", 15),
			field("cMSPRSHoofdproject", "String", 15),
			field("cMSPRSMedewerker", "String", 15),
			field("cMSPRSSubproject", "String", 15),
			field("cMSPRSWerksoort", "String", 15),
			field("fktAantalBTWRegels", "String", 50),
			field("fktAccRouteCode", "String", 15),
			field("fktAfwGRekRelBGVN", "String", 15),
			field("fktAfwRelBGVolgnr", "String", 15),
			field("fktAktiviteit", "String", 15),
			field("fktBankkode", "String", 15),
			field("fktBankkodeGRekening", "String", 15),
			field("fktBankVolgnrIncasso", "String", 15),
			field("fktBedrag", "long", 15),
			field("fktBedragGRekening", "long", 15),
			field("fktBedragGRekeningInt", "long", 15),
			field("fktBedragInclBTWJN", "String", 1),
			field("fktBetalingskortPerct", "BigDecimal", 7, 2),
			field("fktBlokkeerAanmaning", "String", 15),
			field("fktBlokkeerAutoBet", "String", 15),
			field("fktBlokkeringskode", "String", 15),
			field("fktBoekjaar", "String", 15),
			field("fktBTWSoort", "String", 15),
			field("fktBurgerservicenr", "String", 15),
			field("fktCodeAfdrukken", "String", 15),
			field("fktCrediteurnummer", "String", 15),
			field("fktDatum", "int", 8),
			field("fktDebiteurnummer", "String", 15),
			field("fktElFactAfdrukken", "String", 15),
			field("fktExternFactuurnummer", "String", 15),
			field("fktFactuurcode", "String", 15),
			field("fktFaktConcptAfgedrukt", "String", 15),
			field("fktFaktPerc2GRek", "BigDecimal", 7, 2),
			field("fktFaktuurnummer", "String", 15),
			field("fktFaktuurWijzigbaar", "String", 15),
			field("fktFinMutBedrag", "long", 15),
			field("fktFoutcode", "String", 15),
			field("fktGebruiksgroepcode", "String", 15),
			field("fktGeselekteerdVRun", "String", 15),
			field("fktGoederenBedrag", "long", 15),
			field("fktHerkomst", "String", 15),
			field("fktHistorieBewarenJN", "String", 1),
			field("fktHoogsteFaktuurregel", "int", 9),
			field("fktHuidigeLocatie", "String", 15),
			field("fktIndicatieBijlage", "String", 15),
			field("fktKoersdatum", "int", 8),
			field("fktKombinatiekode", "String", 15),
			field("fktKorrektiekodeDC", "String", 15),
			field("fktKostendrager", "String", 15),
			field("fktKostenplaats", "String", 15),
			field("fktKrediettermijn", "String", 1),
			field("fktMandaatID", "String", 15),
			field("fktMethodeVerstuurd", "String", 15),
			field("fktPercentageGRekening", "BigDecimal", 7, 2),
			field("fktPeriode", "int", 9),
			field("fktPostcode", "String", 15),
			field("fktPreNotificatie", "String", 15),
			field("fktPrestatie", "String", 15),
			field("fktRedeCrediteren", "String", 15),
			field("fktReferentieOmschr", "String", 50),
			field("fktRekening", "String", 15),
			field("fktReserveStatus", "String", 15),
			field("fktStamkode", "String", 15),
			field("fktStatistiekkode3", "String", 15),
			field("fktStatusAccorderen", "String", 15),
			field("fktStatusFactuur", "String", 15),
			field("fktTermijnfaktuurJN", "String", 1),
			field("fktToerBetalingskort", "String", 15),
			field("fktToerekeningFaktKort", "String", 15),
			field("fktTotaalFaktuurBedrag", "long", 15),
			field("fktValuta", "String", 15),
			field("fktVervalDatum", "int", 8),
			field("fktVerzamelenJN", "String", 1),
			field("fktVerzamelfaktuurJN", "String", 1),
			field("fktVerzendcode", "String", 15),
			field("fktVerzendomschrijving", "String", 50),
			field("periodegroepCode", "String", 15),
			field("standaardSluittxtCode", "String", 15));
	}

	/**
	 * Returns the same object on every call, so callers may compare this metadata by reference.
	 */
	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Returns false for null, since instanceof never matches null, and true for Factuur_Impl and
	 * its subclasses.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof Factuur_Impl;
	}
}
