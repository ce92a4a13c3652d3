/*
 * Declares the INGISSETTINGS table as one PersistenceMetaData singleton, which is built at class
 * load and returned by getInstance.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.IngisSettings: table INGISSETTINGS, one column per attribute.
 */
public class PersistenceMetaDataIngisSettings extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataIngisSettings();

    private PersistenceMetaDataIngisSettings()
    {
        // Two attributes are declared with key, DataOmgeving and Administratie, so one entry
        // exists per pair. They are followed by 19 fields. useInvoiceBankcode is the only boolean,
        // and the rest are String. Some attribute names begin in lower case, such as userNameTest,
        // and they are declared exactly as written.
        super("INGISSETTINGS",
            key("DataOmgeving", "String", 50),
            key("Administratie", "String", 50),
            field("TestURL", "String", 50),
            field("ProdURL", "String", 50),
            field("Bank1", "String", 50),
            field("Bank2", "String", 50),
            field("useInvoiceBankcode", "boolean", 1),
            field("Naam1Ref", "String", 50),
            field("Naam2Ref", "String", 50),
            field("Naam3Ref", "String", 50),
            field("Naam4Ref", "String", 50),
            field("Naam5Ref", "String", 50),
            field("StraatRef", "String", 50),
            field("HuisnummerRef", "String", 50),
            field("AfdelingRef", "String", 50),
            field("LandRef", "String", 50),
            field("userNameTest", "String", 50),
            field("passwordTest", "String", 50),
            field("userNameProd", "String", 50),
            field("passwordProd", "String", 50),
            field("purchaseOrdernumberPrefix", "String", 50));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // Accepts only IngisSettings_Impl objects and their subclasses.
        return object instanceof IngisSettings_Impl;
    }
}
