/*
 * Declares the BRIEFPAPIER table as a PersistenceMetaData singleton that is built at class load.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.Briefpapier: table BRIEFPAPIER, one column per attribute.
 */
public class PersistenceMetaDataBriefpapier extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataBriefpapier();

    private PersistenceMetaDataBriefpapier()
    {
        // Same attribute names and types as FAKImage: an int Index declared with key, a byte[]
        // File and a String Naam.
        super("BRIEFPAPIER",
            key("Index", "int", 9),
            field("File", "byte[]", 0),
            field("Naam", "String", 50));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // Accepts only Briefpapier_Impl objects and their subclasses.
        return object instanceof Briefpapier_Impl;
    }
}
