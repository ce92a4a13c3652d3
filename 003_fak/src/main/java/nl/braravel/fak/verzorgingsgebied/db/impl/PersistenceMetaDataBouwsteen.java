/*
 * Describes how the BOUWSTEEN table maps onto Bouwsteen_Impl objects. One metadata object is built
 * once from the key and field entries passed to the PersistenceMetaData constructor, getInstance
 * hands it out, and isPersistable tells callers whether a given object belongs to this table.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Bouwsteen: table BOUWSTEEN, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataBouwsteen extends PersistenceMetaData
{
	/**
	 * Built during class initialization, so the constructor runs the first time the class is used.
	 * An exception thrown there would surface as ExceptionInInitializerError and leave the class
	 * unusable.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataBouwsteen();

	private PersistenceMetaDataBouwsteen()
	{
		// The key and field calls sit inside the super(...) arguments, where Java permits only
		// static calls. bouwsteencode is the sole key entry. The BigDecimal entries such as bedrag
		// take a second number that the long and String entries, such as bwstBedrag and bwstPrijs,
		// do not.
		super("BOUWSTEEN",
			key("bouwsteencode", "String", 15),
			field("bedrag", "BigDecimal", 7, 2),
			field("berekendBedrag", "BigDecimal", 7, 2),
			field("bwstAantal", "long", 15),
			field("bwstAantalDecAantal", "int", 9),
			field("bwstAfwAdministratie", "String", 15),
			field("bwstAfwBoekjaar", "String", 15),
			field("bwstAfwPeriode", "String", 15),
			field("bwstAktiviteit", "String", 15),
			field("bwstArtikelnummer", "String", 15),
			field("bwstBedrag", "long", 15),
			field("bwstBoekjaarTot", "String", 15),
			field("bwstBouwsteenOmschr", "String", 50),
			field("bwstBTWToerekeningAtr", "String", 15),
			field("bwstDatum", "int", 8),
			field("bwstDossiernummer", "String", 15),
			field("bwstEenheid", "String", 15),
			field("bWSTGRekeningJN", "String", 1),
			field("bwstHoofdproject", "String", 15),
			field("bwstIndividueel1", "String", 15),
			field("bwstIndividueel2", "String", 15),
			field("bwstIndividueel3", "String", 15),
			field("bwstIndividueel4", "String", 15),
			field("bwstIndividueel5", "String", 15),
			field("bwstInvoerVerplicht", "String", 15),
			field("bwstKombinatiekode", "String", 15),
			field("bwstKorrektiekodeDC", "String", 15),
			field("bwstKostendrager", "String", 15),
			field("bwstKostenplaats", "String", 15),
			field("bwstMedewerker", "String", 15),
			field("bwstOmschrijving1", "String", 50),
			field("bwstOmschrijving2", "String", 50),
			field("bwstOmschrijvingKopp", "String", 50),
			field("bwstPeriodeTot", "String", 15),
			field("bwstPeriodeverdeling", "String", 15),
			field("bwstPrestatie", "String", 15),
			field("bwstPrijs", "long", 15),
			field("bwstPrijsPer", "long", 15),
			field("bwstRekening", "String", 15),
			field("bwstSoortRegel", "String", 50),
			field("bwstStatistiek3", "String", 15),
			field("bwstSubproject", "String", 15),
			field("bwstToerekeningKorting", "String", 15),
			field("bwstWerksoort", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof Bouwsteen_Impl;
	}
}
