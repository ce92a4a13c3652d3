package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Blok: table BLOK, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataBlok extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataBlok();

	private PersistenceMetaDataBlok()
	{
		// The single key is blokcode, which is also the first key of BLOKTEKST.
		super("BLOK",
			key("blokcode", "String", 15),
			field("blokOmschrijving", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// null gives false here.
		return object instanceof Blok_Impl;
	}
}
