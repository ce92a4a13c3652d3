package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Company Data
 */
public interface CompanyData extends BusinessObject {
    /**
     * Each constant holds the bean property name of a field, so a query or a DOM element can refer
     * to that field by name; renaming a getter without renaming its constant breaks those lookups.
     */
    public static final String COMPANY_NAME = "companyName";
    public static final String NAME1 = "name1";
    public static final String NAME2 = "name2";
    public static final String NAME3 = "name3";
    public static final String NAME4 = "name4";
    public static final String NAME5 = "name5";
    public static final String NAME6 = "name6";
    public static final String NAME7 = "name7";
    public static final String NAME8 = "name8";
    public static final String NAME9 = "name9";
    public static final String NAME10 = "name10";
    public static final String STREET = "street";
    public static final String HOUSE_NUMBER = "houseNumber";
    public static final String POSTAL_CODE = "postalCode";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    /**
     * The value keeps the lower case first letter of the property, "iSOCountry", to match
     * getISOCountry and setISOCountry; writing "isoCountry" would not match the property.
     */
    public static final String ISO_COUNTRY = "iSOCountry";
    public static final String DEPARTMENT = "department";
    public static final String CONTACT_PERSON = "contactPerson";
    /**
     * As with ISO_COUNTRY, the value "vATNumber" follows the getter name getVATNumber letter for
     * letter.
     */
    public static final String VAT_NUMBER = "vATNumber";
    public static final String CHAMBER_OF_COMMERCE_NO = "chamberOfCommerceNo";
    public static final String CHAMBER_OF_COMMERCE_LOCATION = "chamberOfCommerceLocation";
    /**
     * The value "eMailAddress" follows getEMailAddress in the same way.
     */
    public static final String EMAIL_ADDRESS = "eMailAddress";
    public static final String WEBSITE = "website";
    public static final String TELEPHONE = "telephone";
    public static final String FAX = "fax";
    /**
     * administratie is the primary key, so this interface has a getter for it but no setter;
     * changing the key means creating a new CompanyData through the manager.
     */
    public static final String ADMINISTRATIE = "administratie";
    /**
     * Returns field administratie<br>
     */
    public String getAdministratie() throws Exception;

    /**
     * Returns field companyName<br>
     */
    public String getCompanyName() throws Exception;

    /**
     * Returns field name1<br>
     */
    public String getName1() throws Exception;

    /**
     * Returns field name2<br>
     */
    public String getName2() throws Exception;

    /**
     * Returns field name3<br>
     */
    public String getName3() throws Exception;

    /**
     * Returns field name4<br>
     */
    public String getName4() throws Exception;

    /**
     * Returns field name5<br>
     */
    public String getName5() throws Exception;

    /**
     * Returns field name6<br>
     */
    public String getName6() throws Exception;

    /**
     * Returns field name7<br>
     */
    public String getName7() throws Exception;

    /**
     * Returns field name8<br>
     */
    public String getName8() throws Exception;

    /**
     * Returns field name9<br>
     */
    public String getName9() throws Exception;

    /**
     * Returns field name10<br>
     */
    public String getName10() throws Exception;

    /**
     * Returns field street<br>
     */
    public String getStreet() throws Exception;

    /**
     * Returns field houseNumber<br>
     */
    public String getHouseNumber() throws Exception;

    /**
     * Returns field postalCode<br>
     */
    public String getPostalCode() throws Exception;

    /**
     * Returns field city<br>
     */
    public String getCity() throws Exception;

    /**
     * Returns field country<br>
     */
    public String getCountry() throws Exception;

    /**
     * Returns field iSOCountry<br>
     */
    public String getISOCountry() throws Exception;

    /**
     * Returns field department<br>
     */
    public String getDepartment() throws Exception;

    /**
     * Returns field contactPerson<br>
     */
    public String getContactPerson() throws Exception;

    /**
     * Returns field vATNumber<br>
     */
    public String getVATNumber() throws Exception;

    /**
     * Returns field chamberOfCommerceNo<br>
     */
    public String getChamberOfCommerceNo() throws Exception;

    /**
     * Returns field chamberOfCommerceLocation<br>
     */
    public String getChamberOfCommerceLocation() throws Exception;

    /**
     * Returns field eMailAddress<br>
     */
    public String getEMailAddress() throws Exception;

    /**
     * Returns field website<br>
     */
    public String getWebsite() throws Exception;

    /**
     * Returns field telephone<br>
     */
    public String getTelephone() throws Exception;

    /**
     * Returns field fax<br>
     */
    public String getFax() throws Exception;

    /**
     * Sets the field companyName to _companyName.<br>
     * @param _companyName The new value.<br>
     */
    public void setCompanyName(String _companyName) throws Exception;

    /**
     * Sets the field name1 to _name1.<br>
     * @param _name1 The new value.<br>
     */
    public void setName1(String _name1) throws Exception;

    /**
     * Sets the field name2 to _name2.<br>
     * @param _name2 The new value.<br>
     */
    public void setName2(String _name2) throws Exception;

    /**
     * Sets the field name3 to _name3.<br>
     * @param _name3 The new value.<br>
     */
    public void setName3(String _name3) throws Exception;

    /**
     * Sets the field name4 to _name4.<br>
     * @param _name4 The new value.<br>
     */
    public void setName4(String _name4) throws Exception;

    /**
     * Sets the field name5 to _name5.<br>
     * @param _name5 The new value.<br>
     */
    public void setName5(String _name5) throws Exception;

    /**
     * Sets the field name6 to _name6.<br>
     * @param _name6 The new value.<br>
     */
    public void setName6(String _name6) throws Exception;

    /**
     * Sets the field name7 to _name7.<br>
     * @param _name7 The new value.<br>
     */
    public void setName7(String _name7) throws Exception;

    /**
     * Sets the field name8 to _name8.<br>
     * @param _name8 The new value.<br>
     */
    public void setName8(String _name8) throws Exception;

    /**
     * Sets the field name9 to _name9.<br>
     * @param _name9 The new value.<br>
     */
    public void setName9(String _name9) throws Exception;

    /**
     * Sets the field name10 to _name10.<br>
     * @param _name10 The new value.<br>
     */
    public void setName10(String _name10) throws Exception;

    /**
     * Sets the field street to _street.<br>
     * @param _street The new value.<br>
     */
    public void setStreet(String _street) throws Exception;

    /**
     * Sets the field houseNumber to _houseNumber.<br>
     * @param _houseNumber The new value.<br>
     */
    public void setHouseNumber(String _houseNumber) throws Exception;

    /**
     * Sets the field postalCode to _postalCode.<br>
     * @param _postalCode The new value.<br>
     */
    public void setPostalCode(String _postalCode) throws Exception;

    /**
     * Sets the field city to _city.<br>
     * @param _city The new value.<br>
     */
    public void setCity(String _city) throws Exception;

    /**
     * Sets the field country to _country.<br>
     * @param _country The new value.<br>
     */
    public void setCountry(String _country) throws Exception;

    /**
     * Sets the field iSOCountry to _iSOCountry.<br>
     * @param _iSOCountry The new value.<br>
     */
    public void setISOCountry(String _iSOCountry) throws Exception;

    /**
     * Sets the field department to _department.<br>
     * @param _department The new value.<br>
     */
    public void setDepartment(String _department) throws Exception;

    /**
     * Sets the field contactPerson to _contactPerson.<br>
     * @param _contactPerson The new value.<br>
     */
    public void setContactPerson(String _contactPerson) throws Exception;

    /**
     * Sets the field vATNumber to _vATNumber.<br>
     * @param _vATNumber The new value.<br>
     */
    public void setVATNumber(String _vATNumber) throws Exception;

    /**
     * Sets the field chamberOfCommerceNo to _chamberOfCommerceNo.<br>
     * @param _chamberOfCommerceNo The new value.<br>
     */
    public void setChamberOfCommerceNo(String _chamberOfCommerceNo) throws Exception;

    /**
     * Sets the field chamberOfCommerceLocation to _chamberOfCommerceLocation.<br>
     * @param _chamberOfCommerceLocation The new value.<br>
     */
    public void setChamberOfCommerceLocation(String _chamberOfCommerceLocation) throws Exception;

    /**
     * Sets the field eMailAddress to _eMailAddress.<br>
     * @param _eMailAddress The new value.<br>
     */
    public void setEMailAddress(String _eMailAddress) throws Exception;

    /**
     * Sets the field website to _website.<br>
     * @param _website The new value.<br>
     */
    public void setWebsite(String _website) throws Exception;

    /**
     * Sets the field telephone to _telephone.<br>
     * @param _telephone The new value.<br>
     */
    public void setTelephone(String _telephone) throws Exception;

    /**
     * Sets the field fax to _fax.<br>
     * @param _fax The new value.<br>
     */
    public void setFax(String _fax) throws Exception;

    /**
     * Returns an instance of CompanyDataDataBean with 
     * the values of this CompanyData
     */
    public CompanyDataDataBean getDataBean() throws Exception;

    /**
     * Use getDataBean instead
     */
    public CompanyDataDataBean getCompanyDataDataBean() throws Exception;

    /**
     * Deletes this CompanyData
     */
    public void delete() throws Exception;

    /**
     * Writes the values of the given bean to this CompanyData. The administratie of the bean is
     * the key and is not a field that can be changed here.
     */
    public void update(CompanyDataDataBean dataBean) throws Exception;

}
