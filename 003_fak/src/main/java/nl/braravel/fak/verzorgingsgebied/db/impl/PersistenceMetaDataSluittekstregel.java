package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Sluittekstregel: table SLUITTEKSTREGEL, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataSluittekstregel extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataSluittekstregel();

	private PersistenceMetaDataSluittekstregel()
	{
		// The key order is the order of the Object[] key SluittekstregelManager_Impl expects:
		// concept number String first, Integer line number second.
		super("SLUITTEKSTREGEL",
			key("fktConceptNummer", "String", 15),
			key("sluittekstRegelnummer", "int", 9),
			field("sluittekstRegeltekst", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof Sluittekstregel_Impl;
	}
}
