/*
 * Describes the STICKYATTACHMENT table for the persistence layer: one key column, one byte-array
 * column and one name column, held in a single instance created when the class loads.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.StickyAttachment: table STICKYATTACHMENT, one column per attribute.
 */
public class PersistenceMetaDataStickyAttachment extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataStickyAttachment();

    private PersistenceMetaDataStickyAttachment()
    {
        super("STICKYATTACHMENT",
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
        // Null or any other type gives false.
        return object instanceof StickyAttachment_Impl;
    }
}
