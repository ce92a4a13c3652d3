/*
 * Maps table GEBRUIKSGROEP to Gebruiksgroep_Impl through one shared metadata object. It is built
 * from a single key, gebruiksgroepcode, plus its fields, returned by getInstance and matched by
 * isPersistable.
 */
package nl.braravel.fak.verzorgingsgebied.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for Gebruiksgroep: table GEBRUIKSGROEP, one column per attribute (model name = Java attribute name).
 */
public class PersistenceMetaDataGebruiksgroep extends PersistenceMetaData
{
	private static final PersistenceMetaData instance = new PersistenceMetaDataGebruiksgroep();

	private PersistenceMetaDataGebruiksgroep()
	{
		// gebruiksgroepcode also appears as a key entry in GEBRUIKSGROEPBOEKJAAR, NAWEXTEND and
		// REDECREDITEREN. admAdministratieNummer is an ordinary field here but a key entry in
		// history tables such as HISTORIEBTW. Values like gbrGrpConceptVan and gbrGrpConceptTM are
		// int with 9, and flags such as koppelingCMSPRSJN are String with 1.
		super("GEBRUIKSGROEP",
			key("gebruiksgroepcode", "String", 15),
			field("admAdministratieNummer", "String", 15),
			field("gbrGrpConceptTM", "int", 9),
			field("gbrGrpConceptVan", "int", 9),
			field("gbrGrpIndexBriefpap", "int", 9),
			field("gbrGrpIndexFactTemp", "int", 9),
			field("gbrGrpIndexMailtemp", "int", 9),
			field("gbrGrpIndiv1InGebr", "String", 15),
			field("gbrGrpIndiv2InGebr", "String", 15),
			field("gbrGrpIndiv3InGebr", "String", 15),
			field("gbrGrpIndiv4InGebr", "String", 15),
			field("gbrGrpIndiv5InGebr", "String", 15),
			field("gbrGrpLaatstUitgConc", "int", 9),
			field("gbrGrpOmschrijving", "String", 50),
			field("gbrGrpRouteCode", "String", 15),
			field("gebrGrpAantInvSessie", "int", 9),
			field("gebrGrpAantVerwerk", "int", 9),
			field("gebrGrpExternGeauth", "String", 15),
			field("gebrGrpFaktuurkode", "String", 15),
			field("gebrGrpFmDefVerwFkt", "String", 15),
			field("gebrGrpFormsnoFaktuur", "String", 15),
			field("gebrGrpHistOvzNJM", "String", 15),
			field("gebrGrpNaarBankkode", "String", 15),
			field("gebrGrpVolgordeAfdruk", "String", 15),
			field("koppelingCMSPRSJN", "String", 1),
			field("reserve1Nbr3", "int", 9),
			field("reserveStatus1", "String", 15),
			field("standGoederenadrestype", "String", 15),
			field("standVerzendadrestype", "String", 15));
	}

	public static PersistenceMetaData getInstance()
	{
		return instance;
	}

	public boolean isPersistable(Object object)
	{
		return object instanceof Gebruiksgroep_Impl;
	}
}
