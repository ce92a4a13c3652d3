/*
 * Declares the MAILAGENTSETTINGS table as one PersistenceMetaData singleton that is built at class
 * load and returned by getInstance.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.MailAgentSettings: table MAILAGENTSETTINGS, one column per attribute.
 */
public class PersistenceMetaDataMailAgentSettings extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataMailAgentSettings();

    private PersistenceMetaDataMailAgentSettings()
    {
        // DataOmgeving is the only attribute declared with key, so there is one row per value.
        // Several attribute names contain spaces, such as "Mailadres verzender", and that full
        // text is the attribute name. The three MailTemplate attributes are int, the same type as
        // the Index key in MAILTEMPLATE. Parameters and RunSchedule are byte[] entries.
        super("MAILAGENTSETTINGS",
            key("DataOmgeving", "String", 50),
            field("Parameters", "byte[]", 0),
            field("RunSchedule", "byte[]", 0),
            field("Active", "boolean", 1),
            field("LastStatusChange", "Timestamp", 26),
            field("LastRunTime", "Timestamp", 26),
            field("UserId", "String", 50),
            field("Mailadres verzender", "String", 50),
            field("Mailadres verzender weergave", "String", 50),
            field("Mailadres afgekeurd", "String", 50),
            field("MailTemplate nog te accorderen", "int", 9),
            field("MailTemplate afgekeurd", "int", 9),
            field("MailTemplate doorgestuurd", "int", 9),
            field("Verzenden bij nog te accorderen", "boolean", 1),
            field("Verzenden bij afgekeurd", "boolean", 1));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so MailAgentSettings_Impl and its subclasses are accepted, and null
        // is not.
        return object instanceof MailAgentSettings_Impl;
    }
}
