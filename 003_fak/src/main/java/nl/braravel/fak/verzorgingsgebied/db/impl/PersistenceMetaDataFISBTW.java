/*
 * Supplies the one metadata object for table FISBTW. It declares four key entries, three int and
 * one String, ahead of its plain fields, and isPersistable recognises FISBTW_Impl instances.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for FISBTW: table FISBTW, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataFISBTW extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataFISBTW();

	private PersistenceMetaDataFISBTW()
	{
		super("FISBTW",
			key("fISBedrijf", "int", 9),
			key("fISVestiging", "int", 9),
			key("fISBoekjaar", "int", 9),
			key("toerekening", "String", 15),
			field("berekeningswijze", "String", 15),
			field("btw", "String", 15),
			field("fISPercentageRekenen", "BigDecimal", 7, 2),
			field("rekeningBTW", "String", 15),
			field("verrekeningswijze", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Plain instanceof test, so null gives false and any subclass of FISBTW_Impl gives true.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof FISBTW_Impl;
	}
}
