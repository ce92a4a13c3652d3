/*
 * Declares the FAKIMAGE table as one PersistenceMetaData singleton that is built at class load.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.FAKImage: table FAKIMAGE, one column per attribute.
 */
public class PersistenceMetaDataFAKImage extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataFAKImage();

    private PersistenceMetaDataFAKImage()
    {
        // Its attribute names and types match Briefpapier: an int Index with key, a byte[] File
        // and a String Naam.
        super("FAKIMAGE",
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
        // Accepts only FAKImage_Impl objects and their subclasses.
        return object instanceof FAKImage_Impl;
    }
}
