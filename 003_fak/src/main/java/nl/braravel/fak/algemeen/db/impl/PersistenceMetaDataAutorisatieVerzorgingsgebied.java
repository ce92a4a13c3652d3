package nl.braravel.fak.algemeen.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for AutorisatieVerzorgingsgebied: table AUTORISATIEVERZORGINGSGEBIED, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataAutorisatieVerzorgingsgebied extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataAutorisatieVerzorgingsgebied();

	private PersistenceMetaDataAutorisatieVerzorgingsgebied()
	{
		// Both columns are keys, so a row is identified by the pair and the table has no non-key
		// fields.
		super("AUTORISATIEVERZORGINGSGEBIED",
			key("gebruikersCode", "String", 15),
			key("verzorgingsgebiedNaam", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Accepts only AutorisatieVerzorgingsgebied_Impl, not other implementations.
		return object instanceof AutorisatieVerzorgingsgebied_Impl;
	}
}
