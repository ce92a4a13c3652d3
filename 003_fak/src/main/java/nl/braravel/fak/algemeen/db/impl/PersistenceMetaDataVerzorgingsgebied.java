package nl.braravel.fak.algemeen.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Verzorgingsgebied: table VERZORGINGSGEBIED, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataVerzorgingsgebied extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataVerzorgingsgebied();

	private PersistenceMetaDataVerzorgingsgebied()
	{
		// verzorgingsgebiedNaam is the only key; the same name is also a key column of
		// AUTORISATIEVERZORGINGSGEBIED.
		super("VERZORGINGSGEBIED",
			key("verzorgingsgebiedNaam", "String", 50),
			field("verzGebiedTekst", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof Verzorgingsgebied_Impl;
	}
}
