/*
 * Describes the ROUTETABELFACTUUR table to the persistence layer as one shared descriptor: the
 * table name and an ordered list of key and non-key columns, each with a type name and a number.
 * RoutetabelFactuurManager_Impl reads its table and column names from this object to build its
 * SQL.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.RoutetabelFactuur: table ROUTETABELFACTUUR, one column per attribute.
 */
public class PersistenceMetaDataRoutetabelFactuur extends PersistenceMetaData
{
    /**
     * Built once when the class loads; every call to getInstance returns this same object.
     */
    private static final PersistenceMetaData instance = new PersistenceMetaDataRoutetabelFactuur();

    private PersistenceMetaDataRoutetabelFactuur()
    {
        // The four key entries are the columns that the manager's find and remove statements match
        // on.
        super("ROUTETABELFACTUUR",
            key("DataOmgeving", "String", 50),
            key("Conceptnummer", "long", 15),
            field("RouteCode", "String", 50),
            key("Gebruiksgroep", "String", 50),
            key("VolgnummerRoute", "int", 9),
            field("Locatie", "String", 50),
            field("IndicatieLocatie", "int", 9),
            field("TimestampOntvangen ", "Timestamp", 26),
            field("TimestampAfgehandeld", "Timestamp", 26),
            field("Doorgestuurd", "int", 9),
            field("GebruikerDoorgestuurd", "String", 50),
            field("TmestampDoorgestuurd", "Timestamp", 26),
            field("Afgekeurd", "int", 9),
            field("RedenAfkeuren", "String", 50),
            field("WachtOp", "int", 9),
            field("RedenWachtOp", "String", 50),
            field("GebruikerGeaccordeerd", "String", 50));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // Only RoutetabelFactuur_Impl objects, or subclasses of it, count as persistable; null or
        // any other type gives false.
        return object instanceof RoutetabelFactuur_Impl;
    }
}
