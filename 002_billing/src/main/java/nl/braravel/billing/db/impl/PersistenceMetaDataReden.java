/*
 * Declares the REDEN table as one PersistenceMetaData singleton that is built when the class
 * loads.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.Reden: table REDEN, one column per attribute.
 */
public class PersistenceMetaDataReden extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataReden();

    private PersistenceMetaDataReden()
    {
        // Three attributes are declared with key, and the int SoortReden sits between the two
        // String keys. Omschrijving is the only field declared with field.
        super("REDEN",
            key("DataOmgeving", "String", 50),
            key("SoortReden", "int", 9),
            key("CodeReden", "String", 50),
            field("Omschrijving", "String", 50));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so null and objects of other entities return false.
        return object instanceof Reden_Impl;
    }
}
