/*
 * Maps table NAWEXTEND to NAWExtend_Impl through one eager metadata instance keyed by
 * fktConceptNummer, gebruiksgroepcode and nawSoortVG. The first and last of these match NAW's key
 * names.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for NAWExtend: table NAWEXTEND, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataNAWExtend extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataNAWExtend();

	private PersistenceMetaDataNAWExtend()
	{
		// faktuurAdresHuisnr is an int of 9 here, while faktuurAdresHuisnrToev stays a String of
		// 15.
		super("NAWEXTEND",
			key("fktConceptNummer", "String", 15),
			key("gebruiksgroepcode", "String", 15),
			key("nawSoortVG", "String", 15),
			field("faktuurAdresHuisnr", "int", 9),
			field("faktuurAdresHuisnrToev", "String", 15),
			field("faktuurAdresLand", "String", 15),
			field("faktuurAdresNaam1", "String", 50),
			field("faktuurAdresNaam2", "String", 50),
			field("faktuurAdresNaam3", "String", 50),
			field("faktuurAdresPostkode", "String", 15),
			field("faktuurAdresStraat", "String", 50),
			field("faktuurAdresWoonplaats", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * Uses an instanceof test, so null gives false.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof NAWExtend_Impl;
	}
}
