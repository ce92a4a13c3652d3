/*
 * Declares table HISTORIENAW for HistorieNAW_Impl via a single shared metadata object. Its three
 * key entries are the HISTORIEFACTUURKOP pair admAdministratieNummer and hstFNummer plus
 * hstNSoortVGF, so one history invoice can hold one address row per hstNSoortVGF value.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for HistorieNAW: table HISTORIENAW, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataHistorieNAW extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataHistorieNAW();

	private PersistenceMetaDataHistorieNAW()
	{
		// hstNHuisnummer is a String of 15 here, while the five regel lines, street and place name
		// use length 50.
		super("HISTORIENAW",
			key("admAdministratieNummer", "String", 15),
			key("hstFNummer", "String", 15),
			key("hstNSoortVGF", "String", 15),
			field("hstNHuisnummer", "String", 15),
			field("hstNHuisnummerToev", "String", 15),
			field("hstNLand", "String", 15),
			field("hstNPostcode", "String", 15),
			field("hstNRegel1", "String", 50),
			field("hstNRegel2", "String", 50),
			field("hstNRegel3", "String", 50),
			field("hstNRegel4", "String", 50),
			field("hstNRegel5", "String", 50),
			field("hstNStraat", "String", 50),
			field("hstNWoonplaats", "String", 50));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof HistorieNAW_Impl;
	}
}
