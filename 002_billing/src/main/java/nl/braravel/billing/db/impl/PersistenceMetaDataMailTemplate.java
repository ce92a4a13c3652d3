/*
 * Supplies the table name, attribute names and types that MailTemplateManager_Impl uses to build
 * its SQL. It is one PersistenceMetaData singleton built at class load.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.MailTemplate: table MAILTEMPLATE, one column per attribute.
 */
public class PersistenceMetaDataMailTemplate extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataMailTemplate();

    private PersistenceMetaDataMailTemplate()
    {
        // The manager finds and removes rows through the attribute "Index" and binds it with the
        // JDBC type for "int", the type name given here.
        super("MAILTEMPLATE",
            key("Index", "int", 9),
            field("Verzorgingsgebied", "String", 50),
            field("Naam", "String", 50),
            field("Template", "byte[]", 0),
            field("Wijzigbaar", "boolean", 1),
            field("Wisbaar", "boolean", 1));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // Accepts MailTemplate_Impl, the class the manager builds and saves.
        return object instanceof MailTemplate_Impl;
    }
}
