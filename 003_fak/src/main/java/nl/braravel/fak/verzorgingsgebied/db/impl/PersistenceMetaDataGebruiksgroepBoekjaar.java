/*
 * Gives table GEBRUIKSGROEPBOEKJAAR its single metadata object, keyed by gebruiksgroepcode and
 * gbrGBoekjaar. One gebruiksgroepcode can therefore have several rows here, one per gbrGBoekjaar
 * value. isPersistable accepts GebruiksgroepBoekjaar_Impl.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for GebruiksgroepBoekjaar: table GEBRUIKSGROEPBOEKJAAR, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataGebruiksgroepBoekjaar extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataGebruiksgroepBoekjaar();

	private PersistenceMetaDataGebruiksgroepBoekjaar()
	{
		super("GEBRUIKSGROEPBOEKJAAR",
			key("gebruiksgroepcode", "String", 15),
			key("gbrGBoekjaar", "String", 15),
			field("fktRAfwAdministratie", "String", 15),
			field("gbrGCreditBlancoAcc", "String", 15),
			field("gbrGDagboek", "String", 15),
			field("gbrGFormuliercode", "String", 15),
			field("gbrGRekening", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Uses an instanceof check, so it is false for null and true for subclasses of
	 * GebruiksgroepBoekjaar_Impl.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof GebruiksgroepBoekjaar_Impl;
	}
}
