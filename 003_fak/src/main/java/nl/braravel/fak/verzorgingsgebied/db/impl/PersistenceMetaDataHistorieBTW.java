/*
 * Declares table HISTORIEBTW for HistorieBTW_Impl objects via one shared metadata instance, keyed
 * by admAdministratieNummer, hstFNummer and hstBBTWToerekening. The first two of these are also
 * the key entries of HISTORIEFACTUURKOP.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for HistorieBTW: table HISTORIEBTW, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataHistorieBTW extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataHistorieBTW();

	private PersistenceMetaDataHistorieBTW()
	{
		// Amounts are long, and hstBBTWPercentage is BigDecimal with two numbers.
		super("HISTORIEBTW",
			key("admAdministratieNummer", "String", 15),
			key("hstFNummer", "String", 15),
			key("hstBBTWToerekening", "String", 15),
			field("hstBBedrag", "long", 15),
			field("hstBBTWGronslag", "String", 15),
			field("hstBBTWPercentage", "BigDecimal", 7, 2),
			field("hstBGoedBedrExclBTW", "long", 15),
			field("hstBNettoRegelBedrag", "long", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof HistorieBTW_Impl;
	}
}
