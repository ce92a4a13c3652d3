/*
 * Declares the INVOICEATTACHMENTS table as one PersistenceMetaData singleton that is built when
 * the class loads.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.InvoiceAttachments: table INVOICEATTACHMENTS, one column per attribute.
 */
public class PersistenceMetaDataInvoiceAttachments extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataInvoiceAttachments();

    private PersistenceMetaDataInvoiceAttachments()
    {
        // objId, a long, is the only attribute declared with key. Conceptfactuurnummer is a plain
        // long field here, while INVOICEPROCESS declares an attribute of the same name and type
        // with key. Attachment is the only byte[] entry.
        super("INVOICEATTACHMENTS",
            key("objId", "long", 15),
            field("Conceptfactuurnummer", "long", 15),
            field("Attachment", "byte[]", 0),
            field("Name", "String", 50),
            field("Path", "String", 50),
            field("Filesize", "long", 15));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so InvoiceAttachments_Impl and its subclasses are accepted, and null
        // is not.
        return object instanceof InvoiceAttachments_Impl;
    }
}
