/*
 * Declares the ROUTETABEL table as one PersistenceMetaData singleton, created when the class
 * loads.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.Routetabel: table ROUTETABEL, one column per attribute.
 */
public class PersistenceMetaDataRoutetabel extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataRoutetabel();

    private PersistenceMetaDataRoutetabel()
    {
        // The key entry Gebruiksgroep comes after the field RouteOmschrijving, so key and field
        // calls share one ordered argument list. The order here is the order the superclass
        // receives.
        super("ROUTETABEL",
            key("DataOmgeving", "String", 50),
            key("RouteCode", "String", 50),
            field("RouteOmschrijving", "String", 50),
            key("Gebruiksgroep", "String", 50));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so Routetabel_Impl and its subclasses are accepted, and null is not.
        return object instanceof Routetabel_Impl;
    }
}
