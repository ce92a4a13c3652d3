package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Tekstblok: table TEKSTBLOK, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataTekstblok extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataTekstblok();

	private PersistenceMetaDataTekstblok()
	{
		// Five-part key. A regelnummer is unique only within its gebruiksgroepcode,
		// fktDebiteurnummer, fktConceptNummer and tekstblokkode.
		super("TEKSTBLOK",
			key("gebruiksgroepcode", "String", 15),
			key("fktDebiteurnummer", "String", 15),
			key("fktConceptNummer", "String", 15),
			key("tekstblokkode", "String", 50),
			key("regelnummer", "int", 9),
			field("tekstRegel", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Any subclass of Tekstblok_Impl passes too.
		return object instanceof Tekstblok_Impl;
	}
}
