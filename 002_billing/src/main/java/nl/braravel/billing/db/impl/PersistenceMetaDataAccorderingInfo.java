/*
 * Declares the ACCORDERINGINFO table as one PersistenceMetaData singleton, created when the class
 * loads and reached only through getInstance.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.AccorderingInfo: table ACCORDERINGINFO, one column per attribute.
 */
public class PersistenceMetaDataAccorderingInfo extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataAccorderingInfo();

    private PersistenceMetaDataAccorderingInfo()
    {
        // Five attributes are declared with key and four with field. Infotekst is the only byte[]
        // entry, and TimestampAccinfo, a Timestamp, is among the key attributes.
        super("ACCORDERINGINFO",
            key("DataOmgeving", "String", 50),
            key("Gebruiksgroep", "String", 50),
            key("Conceptnummer", "long", 15),
            key("Soortinfo", "String", 50),
            key("TimestampAccinfo", "Timestamp", 26),
            field("Gebruikervan", "String", 50),
            field("Gebruikernaar", "String", 50),
            field("emailadres", "String", 50),
            field("Infotekst", "byte[]", 0));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so subclasses of AccorderingInfo_Impl are accepted too, and null is
        // not.
        return object instanceof AccorderingInfo_Impl;
    }
}
