package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for RedeCrediteren: table REDECREDITEREN, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataRedeCrediteren extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataRedeCrediteren();

	private PersistenceMetaDataRedeCrediteren()
	{
		// Key order gebruiksgroepcode, rcCodeTekst is the order RedeCrediteren_Impl.keyValues and
		// the manager's key arrays use; change them together.
		super("REDECREDITEREN",
			key("gebruiksgroepcode", "String", 15),
			key("rcCodeTekst", "String", 50),
			field("rcTekst1", "String", 50),
			field("rcTekst2", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof RedeCrediteren_Impl;
	}
}
