package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for HistorieTekstblok: table HISTORIETEKSTBLOK, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataHistorieTekstblok extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataHistorieTekstblok();

	private PersistenceMetaDataHistorieTekstblok()
	{
		// The key has four parts, so the same hstTRegelnummer may recur under another block code,
		// hstFNummer or admAdministratieNummer.
		super("HISTORIETEKSTBLOK",
			key("admAdministratieNummer", "String", 15),
			key("hstFNummer", "String", 15),
			key("hstTTekstblokkode", "String", 50),
			key("hstTRegelnummer", "int", 9),
			field("hstTTekstRegel", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Any subclass passes too; null does not.
		return object instanceof HistorieTekstblok_Impl;
	}
}
