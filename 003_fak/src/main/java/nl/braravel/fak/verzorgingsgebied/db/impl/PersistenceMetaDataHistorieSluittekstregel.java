package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for HistorieSluittekstregel: table HISTORIESLUITTEKSTREGEL, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataHistorieSluittekstregel extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataHistorieSluittekstregel();

	private PersistenceMetaDataHistorieSluittekstregel()
	{
		// Keyed by hstFNummer plus an int line number, so one hstFNummer can own several text
		// lines.
		super("HISTORIESLUITTEKSTREGEL",
			key("hstFNummer", "String", 15),
			key("hstSSluittxtRglnr", "int", 9),
			field("hstSSluittxtRglTekst", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Also true for any subclass of HistorieSluittekstregel_Impl; false for null.
		return object instanceof HistorieSluittekstregel_Impl;
	}
}
