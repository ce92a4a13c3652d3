package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Periodegroep: table PERIODEGROEP, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataPeriodegroep extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataPeriodegroep();

	private PersistenceMetaDataPeriodegroep()
	{
		// periodegroepCode is the single key here and a plain, non-key field of STANDAARDFACTUUR.
		super("PERIODEGROEP",
			key("periodegroepCode", "String", 15),
			field("perGOmschrijving", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Any subclass of Periodegroep_Impl passes too.
		return object instanceof Periodegroep_Impl;
	}
}
