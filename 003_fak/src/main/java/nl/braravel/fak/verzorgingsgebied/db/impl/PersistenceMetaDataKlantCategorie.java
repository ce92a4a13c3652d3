package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for KlantCategorie: table KLANTCATEGORIE, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataKlantCategorie extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataKlantCategorie();

	private PersistenceMetaDataKlantCategorie()
	{
		// The key is the only column, so a row carries no data besides katVerzamelenJN itself.
		super("KLANTCATEGORIE",
			key("katVerzamelenJN", "String", 1));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof KlantCategorie_Impl;
	}
}
