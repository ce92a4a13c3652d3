package nl.braravel.fak.qgpl.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for FAK400Versieaanmeld: table FAK400VERSIEAANMELD, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataFAK400Versieaanmeld extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataFAK400Versieaanmeld();

	private PersistenceMetaDataFAK400Versieaanmeld()
	{
		// This column order fixes the order of values() and of the parameters bind sets. The key
		// gebruikersCode comes first, with a length of 15.
		super("FAK400VERSIEAANMELD",
			key("gebruikersCode", "String", 15),
			field("versieIndicatie", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// Only FAK400Versieaanmeld_Impl counts, not other implementations of the interface.
		return object instanceof FAK400Versieaanmeld_Impl;
	}
}
