/*
 * Describes the BTWGEGEVENS table as two key columns, fktConceptNummer then bTWToerekening,
 * followed by nine attribute columns with their type names and numeric arguments. The private
 * constructor and static instance give one shared object, reached through getInstance.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for BTWGegevens: table BTWGEGEVENS, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataBTWGegevens extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataBTWGegevens();

	private PersistenceMetaDataBTWGegevens()
	{
		super("BTWGEGEVENS",
			key("fktConceptNummer", "String", 15),
			key("bTWToerekening", "String", 15),
			field("bTWBedragFaktKorting", "long", 15),
			field("bTWBedragKredBeperk", "long", 15),
			field("bTWBedragRelKorting", "long", 15),
			field("bTWBTWBedrag", "long", 15),
			field("bTWGoedBedragExclBTW", "long", 15),
			field("bTWGrondslag", "String", 15),
			field("bTWNettoRegelBedrag", "long", 15),
			field("bTWPercentage", "BigDecimal", 7, 2),
			field("fktRSoortRegel", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Returns true only for BTWGegevens_Impl objects or subclasses; null gives false.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof BTWGegevens_Impl;
	}
}
