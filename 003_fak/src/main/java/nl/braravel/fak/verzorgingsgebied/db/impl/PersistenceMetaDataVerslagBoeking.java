package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for VerslagBoeking: table VERSLAGBOEKING, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataVerslagBoeking extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataVerslagBoeking();

	private PersistenceMetaDataVerslagBoeking()
	{
		// Both columns are keys and there are no plain fields. bedragNietOpgemaakt is a String
		// here, while faktuurBedragNietOpg in VERWERKINGSVERSLAGBOEKING is a long.
		super("VERSLAGBOEKING",
			key("bedragNietOpgemaakt", "String", 15),
			key("gebruikersCode", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof VerslagBoeking_Impl;
	}
}
