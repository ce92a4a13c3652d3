package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Bloktekst: table BLOKTEKST, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataBloktekst extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataBloktekst();

	private PersistenceMetaDataBloktekst()
	{
		// The table holds keys only. Each row is one blokcode and bouwsteencode pair, using the
		// key names of BLOK and BOUWSTEEN.
		super("BLOKTEKST",
			key("blokcode", "String", 15),
			key("bouwsteencode", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		// null gives false here.
		return object instanceof Bloktekst_Impl;
	}
}
