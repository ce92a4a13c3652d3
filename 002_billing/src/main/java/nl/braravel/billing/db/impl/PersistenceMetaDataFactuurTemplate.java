/*
 * Declares the FACTUURTEMPLATE table as one PersistenceMetaData singleton that is built when the
 * class loads.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.FactuurTemplate: table FACTUURTEMPLATE, one column per attribute.
 */
public class PersistenceMetaDataFactuurTemplate extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataFactuurTemplate();

    private PersistenceMetaDataFactuurTemplate()
    {
        // The first six attributes match MailTemplate in name and type. Three int fields follow:
        // Datumformaat, ConceptfactuurImageId and KopieFactuurImageId.
        super("FACTUURTEMPLATE",
            key("Index", "int", 9),
            field("Verzorgingsgebied", "String", 50),
            field("Naam", "String", 50),
            field("Template", "byte[]", 0),
            field("Wijzigbaar", "boolean", 1),
            field("Wisbaar", "boolean", 1),
            field("Datumformaat", "int", 9),
            field("ConceptfactuurImageId", "int", 9),
            field("KopieFactuurImageId", "int", 9));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so FactuurTemplate_Impl and its subclasses are accepted, and null is
        // not.
        return object instanceof FactuurTemplate_Impl;
    }
}
