/*
 * Declares the single, eagerly created meta data instance for OMSCHRIJVINGBOEKING: one String key
 * column and five String fields, each of length 50. getInstance hands that shared instance to the
 * manager and to the business object. isPersistable accepts OmschrijvingBoeking_Impl and its
 * subclasses.
 */
package nl.braravel.fak.algemeen.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for OmschrijvingBoeking: table OMSCHRIJVINGBOEKING, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataOmschrijvingBoeking extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataOmschrijvingBoeking();

	private PersistenceMetaDataOmschrijvingBoeking()
	{
		super("OMSCHRIJVINGBOEKING",
			key("volgnummerOmschrijving", "String", 50),
			field("omschrijving", "String", 50),
			field("omschrijvingBTW", "String", 50),
			field("omschrijvingDebiteur", "String", 50),
			field("omschrijvingKorting", "String", 50),
			field("omschrijvingRegel", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof OmschrijvingBoeking_Impl;
	}
}
