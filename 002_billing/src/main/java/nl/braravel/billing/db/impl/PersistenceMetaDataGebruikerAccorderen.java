/*
 * Declares the GEBRUIKERACCORDEREN table as one PersistenceMetaData singleton, created during
 * class initialisation. getInstance hands out that instance, and isPersistable admits
 * GebruikerAccorderen_Impl objects.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.GebruikerAccorderen: table GEBRUIKERACCORDEREN, one column per attribute.
 */
public class PersistenceMetaDataGebruikerAccorderen extends PersistenceMetaData
{
    private static final PersistenceMetaData instance = new PersistenceMetaDataGebruikerAccorderen();

    private PersistenceMetaDataGebruikerAccorderen()
    {
        // Gebruiker is the only attribute declared with key. The ten DatumAfwezig attributes, 01
        // to 10, are separate Date columns, and the period has two more Date columns,
        // PeriodeAfwezigVanaf and PeriodeAfwezigTm. TijdstipLaatsteMail is a Timestamp. Seven
        // boolean MailVerst attributes run from Maandag to Zondag, one per day name. The hyphen in
        // E-mailadres is part of the attribute name.
        super("GEBRUIKERACCORDEREN",
            key("Gebruiker", "String", 50),
            field("GebruikerNaam", "String", 50),
            field("E-mailadres", "String", 50),
            field("DatumAfwezig01", "Date", 10),
            field("DatumAfwezig02", "Date", 10),
            field("DatumAfwezig03", "Date", 10),
            field("DatumAfwezig04", "Date", 10),
            field("DatumAfwezig05", "Date", 10),
            field("DatumAfwezig06", "Date", 10),
            field("DatumAfwezig07", "Date", 10),
            field("DatumAfwezig08", "Date", 10),
            field("DatumAfwezig09", "Date", 10),
            field("DatumAfwezig10", "Date", 10),
            field("PeriodeAfwezigVanaf", "Date", 10),
            field("PeriodeAfwezigTm", "Date", 10),
            field("Vervanger", "String", 50),
            field("TijdstipLaatsteMail", "Timestamp", 26),
            field("MailVerstMaandag", "boolean", 1),
            field("MailVerstDinsdag", "boolean", 1),
            field("MailVerstWoensdag", "boolean", 1),
            field("MailVerstDonderdag", "boolean", 1),
            field("MailVerstVrijdag", "boolean", 1),
            field("MailVerstZaterdag", "boolean", 1),
            field("MailVerstZondag", "boolean", 1));
    }

    public static PersistenceMetaData getInstance()
    {
        // The same object is returned on every call, since the field is static and final.
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so null and objects of other entities return false.
        return object instanceof GebruikerAccorderen_Impl;
    }
}
