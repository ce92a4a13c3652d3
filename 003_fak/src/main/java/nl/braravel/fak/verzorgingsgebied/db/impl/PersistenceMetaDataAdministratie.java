/*
 * Describes the ADMINISTRATIE table as one key column and eight attribute columns, each with its
 * name, type name and the numbers passed to key or field. The single instance is created when the
 * class loads and is returned to every caller by getInstance.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Administratie: table ADMINISTRATIE, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataAdministratie extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataAdministratie();

	private PersistenceMetaDataAdministratie()
	{
		super("ADMINISTRATIE",
			key("admAdministratieNummer", "String", 15),
			field("admAutomNumConcept", "String", 15),
			field("admAutomNumDefVerw", "String", 15),
			field("admGebrGrpOmsInBoek", "String", 15),
			field("admHistorieVerwijderen", "String", 15),
			field("admLaatsteFaktRunNr", "int", 9),
			field("admPlaatsKlantKateg", "String", 15),
			field("admSoortAdm", "String", 15),
			field("admStartconceptnummer", "int", 9));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	/**
	 * The instanceof test accepts Administratie_Impl and its subclasses and returns false for
	 * null.
	 */
	public boolean isPersistable(Object object)
	{
		return object instanceof Administratie_Impl;
	}
}
