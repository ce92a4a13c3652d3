/*
 * Declares the INVOICEPROCESS table as one PersistenceMetaData singleton, created during class
 * initialisation and returned by getInstance. isPersistable admits InvoiceProcess_Impl objects.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.InvoiceProcess: table INVOICEPROCESS, one column per attribute.
 */
public class PersistenceMetaDataInvoiceProcess extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataInvoiceProcess();

    private PersistenceMetaDataInvoiceProcess()
    {
        // Four attributes are declared with key: three Strings and the long Conceptfactuurnummer.
        // They are followed by 36 fields. Object and JobLog are byte[] entries. Status, tplIndex
        // and bpIndex are int, while the numbering attributes Definitieffactuurnummer, Runnummer,
        // SubmitSequence and SessionNumber are long. FactuurDatum, Periode and Boekjaar are
        // declared as String, not as Date. Of all these fields, only SubmitTimeStamp,
        // StartTimeStamp and EndTimeStamp are Timestamp entries.
        super("INVOICEPROCESS",
            key("DataOmgeving", "String", 50),
            key("Administratie", "String", 50),
            key("Gebruiksgroep", "String", 50),
            key("Conceptfactuurnummer", "long", 15),
            field("Definitieffactuurnummer", "long", 15),
            field("Runnummer", "long", 15),
            field("Object", "byte[]", 0),
            field("Omschrijving", "String", 50),
            field("Status", "int", 9),
            field("Error", "boolean", 1),
            field("addWritingPaper", "boolean", 1),
            field("addWritingPaperAtSending", "boolean", 1),
            field("FactuurDatum", "String", 50),
            field("Periode", "String", 50),
            field("Boekjaar", "String", 50),
            field("GebrID", "String", 50),
            field("Volgnr", "String", 50),
            field("Transnr", "String", 50),
            field("UserID", "String", 50),
            field("Systeem", "String", 50),
            field("Password", "String", 50),
            field("DataBibliotheek", "String", 50),
            field("GebruiksgroepBoekjaar", "String", 50),
            field("FAKVersie", "String", 50),
            field("PDFCreated", "boolean", 1),
            field("Sent", "boolean", 1),
            field("Printed", "boolean", 1),
            field("MethodeVersturen", "String", 50),
            field("Attachments", "boolean", 1),
            field("FactuurAfdrukken", "String", 50),
            field("gegevensSoort", "String", 50),
            field("SoortXML", "String", 50),
            field("SubmitSequence", "long", 15),
            field("tplIndex", "int", 9),
            field("bpIndex", "int", 9),
            field("JobLog", "byte[]", 0),
            field("SubmitTimeStamp", "Timestamp", 26),
            field("StartTimeStamp", "Timestamp", 26),
            field("EndTimeStamp", "Timestamp", 26),
            field("SessionNumber", "long", 15));
    }

    public static PersistenceMetaData getInstance()
    {
        // The same object is returned on every call, since the field is static and final.
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so null and objects of other entities return false.
        return object instanceof InvoiceProcess_Impl;
    }
}
