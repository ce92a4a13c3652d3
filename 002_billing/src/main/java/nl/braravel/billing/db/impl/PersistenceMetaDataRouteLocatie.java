/*
 * Declares the ROUTELOCATIE table as one PersistenceMetaData singleton that is built at class
 * load.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.RouteLocatie: table ROUTELOCATIE, one column per attribute.
 */
public class PersistenceMetaDataRouteLocatie extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataRouteLocatie();

    private PersistenceMetaDataRouteLocatie()
    {
        // Four attributes are declared with key, ending with the int VolgnummerRoute. BedragVanaf
        // is a BigDecimal, and it is the only entry in these meta data classes given a fourth
        // argument.
        super("ROUTELOCATIE",
            key("DataOmgeving", "String", 50),
            key("RouteCode", "String", 50),
            key("Gebruiksgroep", "String", 50),
            key("VolgnummerRoute", "int", 9),
            field("Locatie", "String", 50),
            field("BedragVanaf", "BigDecimal", 15, 2));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // Accepts only RouteLocatie_Impl objects and their subclasses.
        return object instanceof RouteLocatie_Impl;
    }
}
