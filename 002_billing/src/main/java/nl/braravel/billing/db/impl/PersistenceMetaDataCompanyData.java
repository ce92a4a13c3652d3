/*
 * Declares the COMPANYDATA table as one PersistenceMetaData singleton, built during class
 * initialisation and handed out by getInstance. isPersistable admits CompanyData_Impl objects.
 */
package nl.braravel.billing.db.impl;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Table meta data for db entity billing.CompanyData: table COMPANYDATA, one column per attribute.
 */
public class PersistenceMetaDataCompanyData extends PersistenceMetaData
{
    /**
     * Initialised with the class, before any static method can run, so getInstance returns this
     * one object on every call.
     */
    private static final PersistenceMetaData instance = new PersistenceMetaDataCompanyData();

    private PersistenceMetaDataCompanyData()
    {
        // One attribute, Administratie, is declared with key, followed by 26 String fields in this
        // order. Name1 to Name10 are ten separate attributes. The hyphen in E-mailAddress is part
        // of the attribute name as declared, and that name is what column lookups get.
        super("COMPANYDATA",
            key("Administratie", "String", 50),
            field("CompanyName", "String", 50),
            field("Name1", "String", 50),
            field("Name2", "String", 50),
            field("Name3", "String", 50),
            field("Name4", "String", 50),
            field("Name5", "String", 50),
            field("Name6", "String", 50),
            field("Name7", "String", 50),
            field("Name8", "String", 50),
            field("Name9", "String", 50),
            field("Name10", "String", 50),
            field("Street", "String", 50),
            field("HouseNumber", "String", 50),
            field("PostalCode", "String", 50),
            field("City", "String", 50),
            field("Country", "String", 50),
            field("ISOCountry", "String", 50),
            field("Department", "String", 50),
            field("ContactPerson", "String", 50),
            field("VATNumber", "String", 50),
            field("ChamberOfCommerceNo", "String", 50),
            field("ChamberOfCommerceLocation", "String", 50),
            field("E-mailAddress", "String", 50),
            field("Website", "String", 50),
            field("Telephone", "String", 50),
            field("Fax", "String", 50));
    }

    public static PersistenceMetaData getInstance()
    {
        return instance;
    }

    public boolean isPersistable(Object object)
    {
        // An instanceof test, so null and objects of other entities return false.
        return object instanceof CompanyData_Impl;
    }
}
