package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for StandaardSluittekstRegel: table STANDAARDSLUITTEKSTREGEL, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataStandaardSluittekstRegel extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataStandaardSluittekstRegel();

	private PersistenceMetaDataStandaardSluittekstRegel()
	{
		// Keyed by standaardSluittxtCode plus an int line number, so one code can own several
		// lines.
		super("STANDAARDSLUITTEKSTREGEL",
			key("standaardSluittxtCode", "String", 15),
			key("standaardSluittxtRglnr", "int", 9),
			field("standaardSluittxtTekst", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Any subclass passes as well.
		return object instanceof StandaardSluittekstRegel_Impl;
	}
}
