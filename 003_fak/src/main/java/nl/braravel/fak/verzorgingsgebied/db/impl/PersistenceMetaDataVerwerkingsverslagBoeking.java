/*
 * Declares the VERWERKINGSVERSLAGBOEKING table as a singleton whose five columns, two long amounts
 * and three strings, are all declared with key and none with field. The whole row therefore forms
 * its identity.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for VerwerkingsverslagBoeking: table VERWERKINGSVERSLAGBOEKING, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataVerwerkingsverslagBoeking extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataVerwerkingsverslagBoeking();

	private PersistenceMetaDataVerwerkingsverslagBoeking()
	{
		super("VERWERKINGSVERSLAGBOEKING",
			key("faktuurBedragNietOpg", "long", 15),
			key("gebruikersCode", "String", 15),
			key("goedBedragExclBTWNo", "long", 15),
			key("nawRegel1", "String", 50),
			key("nawRegel5", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Accepts only VerwerkingsverslagBoeking_Impl and its subclasses; null gives false.
		return object instanceof VerwerkingsverslagBoeking_Impl;
	}
}
