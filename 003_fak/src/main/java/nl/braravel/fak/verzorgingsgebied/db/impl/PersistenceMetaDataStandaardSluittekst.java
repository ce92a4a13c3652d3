/*
 * Declares the STANDAARDSLUITTEKST table as a singleton keyed by standaardSluittxtCode, the same
 * attribute name StandaardFactuur carries, plus a description, a reference and four tim columns.
 * isPersistable accepts StandaardSluittekst_Impl objects.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for StandaardSluittekst: table STANDAARDSLUITTEKST, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataStandaardSluittekst extends PersistenceMetaData
{
	/**
	 * Built once at class load and reached only through getInstance.
	 */
	private static final PersistenceMetaData instance = new PersistenceMetaDataStandaardSluittekst();

	private PersistenceMetaDataStandaardSluittekst()
	{
		super("STANDAARDSLUITTEKST",
			key("standaardSluittxtCode", "String", 15),
			field("standaardSluittxtOmsch", "String", 15),
			field("standaardSluittxtReftel", "String", 15),
			field("timDatum", "int", 8),
			field("timGebruiker", "String", 15),
			field("timTijd", "String", 15),
			field("timWerkstation", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof StandaardSluittekst_Impl;
	}
}
