package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for NAW: table NAW, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataNAW extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataNAW();

	private PersistenceMetaDataNAW()
	{
		// Key fktConceptNummer plus nawSoortVG: one concept number can hold one row per nawSoortVG
		// value.
		super("NAW",
			key("fktConceptNummer", "String", 15),
			key("nawSoortVG", "String", 15),
			field("nawPostcode", "String", 15),
			field("nawRegel1", "String", 50),
			field("nawRegel2", "String", 50),
			field("nawRegel3", "String", 50),
			field("nawRegel4", "String", 50),
			field("nawRegel5", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Any subclass of NAW_Impl passes as well; null does not.
		return object instanceof NAW_Impl;
	}
}
