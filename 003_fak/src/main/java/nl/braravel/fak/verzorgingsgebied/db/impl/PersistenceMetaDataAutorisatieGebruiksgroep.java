package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for AutorisatieGebruiksgroep: table AUTORISATIEGEBRUIKSGROEP, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataAutorisatieGebruiksgroep extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataAutorisatieGebruiksgroep();

	private PersistenceMetaDataAutorisatieGebruiksgroep()
	{
		// Both columns are keys, so a row is identified only by the pair gebruikersCode and
		// gebruiksgroepcode. There are no other fields.
		super("AUTORISATIEGEBRUIKSGROEP",
			key("gebruikersCode", "String", 15),
			key("gebruiksgroepcode", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// null gives false here.
		return object instanceof AutorisatieGebruiksgroep_Impl;
	}
}
