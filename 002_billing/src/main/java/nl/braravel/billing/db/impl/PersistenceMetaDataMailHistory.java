/*
 * Declares the MAILHISTORY table as one PersistenceMetaData singleton that is built when the class
 * loads.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.MailHistory: table MAILHISTORY, one column per attribute.
 */
public class PersistenceMetaDataMailHistory extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataMailHistory();

    private PersistenceMetaDataMailHistory()
    {
        // Five attributes are declared with key, including the long Factuurnummer and the
        // Timestamp MailTimeStamp, so entries for the same factuurnummer differ by timestamp.
        // Importance is a boolean, and MailBody is the only byte[] entry.
        super("MAILHISTORY",
            key("DataOmgeving", "String", 50),
            key("Administratie", "String", 50),
            key("Gebruiksgroep", "String", 50),
            key("Factuurnummer", "long", 15),
            key("MailTimeStamp", "Timestamp", 26),
            field("FromAddress", "String", 50),
            field("ToAddress", "String", 50),
            field("CCAddress", "String", 50),
            field("BCCAddress", "String", 50),
            field("Subject", "String", 50),
            field("Importance", "boolean", 1),
            field("MailBody", "byte[]", 0));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // Accepts only MailHistory_Impl objects and their subclasses.
        return object instanceof MailHistory_Impl;
    }
}
