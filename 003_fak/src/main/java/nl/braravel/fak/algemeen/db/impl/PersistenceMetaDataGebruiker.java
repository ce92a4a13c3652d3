package nl.braravel.fak.algemeen.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Gebruiker: table GEBRUIKER, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataGebruiker extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataGebruiker();

	private PersistenceMetaDataGebruiker()
	{
		// gebruikersCode is the only key; these names are the ones Gebruiker_Impl.loadData passes
		// to getFieldName.
		super("GEBRUIKER",
			key("gebruikersCode", "String", 15),
			field("gebrAutCode", "String", 15),
			field("gebrSecurityKontrole", "String", 15),
			field("gebruikersNaam", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof Gebruiker_Impl;
	}
}
