package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Company Data
 */
public class CompanyDataDataBean implements Serializable {
    /**
     * Every String field starts as an empty string, not null, so a new bean that is stored or
     * shown without being filled gives empty text and not a null pointer. A setter can still put
     * null into any field, because none of them checks its argument.
     */
    protected String administratie = "";
    protected String companyName = "";
    protected String name1 = "";
    protected String name2 = "";
    protected String name3 = "";
    protected String name4 = "";
    protected String name5 = "";
    protected String name6 = "";
    protected String name7 = "";
    protected String name8 = "";
    protected String name9 = "";
    protected String name10 = "";
    protected String street = "";
    protected String houseNumber = "";
    protected String postalCode = "";
    protected String city = "";
    protected String country = "";
    /**
     * The field is named iSOCountry to match the ISO_COUNTRY constant "iSOCountry" in CompanyData;
     * the property name is derived from the field name.
     */
    protected String iSOCountry = "";
    protected String department = "";
    protected String contactPerson = "";
    /**
     * vATNumber and eMailAddress keep the same spelling as their constants in CompanyData,
     * "vATNumber" and "eMailAddress".
     */
    protected String vATNumber = "";
    protected String chamberOfCommerceNo = "";
    protected String chamberOfCommerceLocation = "";
    protected String eMailAddress = "";
    protected String website = "";
    protected String telephone = "";
    protected String fax = "";
    /**
     * Returns field administratie<br>
     */
    public String getAdministratie() {
        return administratie;
    }

    /**
     * Returns field companyName<br>
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns field name1<br>
     */
    public String getName1() {
        return name1;
    }

    /**
     * Returns field name2<br>
     */
    public String getName2() {
        return name2;
    }

    /**
     * Returns field name3<br>
     */
    public String getName3() {
        return name3;
    }

    /**
     * Returns field name4<br>
     */
    public String getName4() {
        return name4;
    }

    /**
     * Returns field name5<br>
     */
    public String getName5() {
        return name5;
    }

    /**
     * Returns field name6<br>
     */
    public String getName6() {
        return name6;
    }

    /**
     * Returns field name7<br>
     */
    public String getName7() {
        return name7;
    }

    /**
     * Returns field name8<br>
     */
    public String getName8() {
        return name8;
    }

    /**
     * Returns field name9<br>
     */
    public String getName9() {
        return name9;
    }

    /**
     * Returns field name10<br>
     */
    public String getName10() {
        return name10;
    }

    /**
     * Returns field street<br>
     */
    public String getStreet() {
        return street;
    }

    /**
     * Returns field houseNumber<br>
     */
    public String getHouseNumber() {
        return houseNumber;
    }

    /**
     * Returns field postalCode<br>
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Returns field city<br>
     */
    public String getCity() {
        return city;
    }

    /**
     * Returns field country<br>
     */
    public String getCountry() {
        return country;
    }

    /**
     * Returns field iSOCountry<br>
     */
    public String getISOCountry() {
        return iSOCountry;
    }

    /**
     * Returns field department<br>
     */
    public String getDepartment() {
        return department;
    }

    /**
     * Returns field contactPerson<br>
     */
    public String getContactPerson() {
        return contactPerson;
    }

    /**
     * Returns field vATNumber<br>
     */
    public String getVATNumber() {
        return vATNumber;
    }

    /**
     * Returns field chamberOfCommerceNo<br>
     */
    public String getChamberOfCommerceNo() {
        return chamberOfCommerceNo;
    }

    /**
     * Returns field chamberOfCommerceLocation<br>
     */
    public String getChamberOfCommerceLocation() {
        return chamberOfCommerceLocation;
    }

    /**
     * Returns field eMailAddress<br>
     */
    public String getEMailAddress() {
        return eMailAddress;
    }

    /**
     * Returns field website<br>
     */
    public String getWebsite() {
        return website;
    }

    /**
     * Returns field telephone<br>
     */
    public String getTelephone() {
        return telephone;
    }

    /**
     * Returns field fax<br>
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets the field administratie to _administratie<br>
     * @param _administratie The new value<br>
     */
    public void setAdministratie(String _administratie) {
        // No null or length check is made, so an empty administratie can be handed on as a key.
        administratie = _administratie;
    }

    /**
     * Sets the field companyName to _companyName<br>
     * @param _companyName The new value<br>
     */
    public void setCompanyName(String _companyName) {
        companyName = _companyName;
    }

    /**
     * Sets the field name1 to _name1<br>
     * @param _name1 The new value<br>
     */
    public void setName1(String _name1) {
        name1 = _name1;
    }

    /**
     * Sets the field name2 to _name2<br>
     * @param _name2 The new value<br>
     */
    public void setName2(String _name2) {
        name2 = _name2;
    }

    /**
     * Sets the field name3 to _name3<br>
     * @param _name3 The new value<br>
     */
    public void setName3(String _name3) {
        name3 = _name3;
    }

    /**
     * Sets the field name4 to _name4<br>
     * @param _name4 The new value<br>
     */
    public void setName4(String _name4) {
        name4 = _name4;
    }

    /**
     * Sets the field name5 to _name5<br>
     * @param _name5 The new value<br>
     */
    public void setName5(String _name5) {
        name5 = _name5;
    }

    /**
     * Sets the field name6 to _name6<br>
     * @param _name6 The new value<br>
     */
    public void setName6(String _name6) {
        name6 = _name6;
    }

    /**
     * Sets the field name7 to _name7<br>
     * @param _name7 The new value<br>
     */
    public void setName7(String _name7) {
        name7 = _name7;
    }

    /**
     * Sets the field name8 to _name8<br>
     * @param _name8 The new value<br>
     */
    public void setName8(String _name8) {
        name8 = _name8;
    }

    /**
     * Sets the field name9 to _name9<br>
     * @param _name9 The new value<br>
     */
    public void setName9(String _name9) {
        name9 = _name9;
    }

    /**
     * Sets the field name10 to _name10<br>
     * @param _name10 The new value<br>
     */
    public void setName10(String _name10) {
        name10 = _name10;
    }

    /**
     * Sets the field street to _street<br>
     * @param _street The new value<br>
     */
    public void setStreet(String _street) {
        street = _street;
    }

    /**
     * Sets the field houseNumber to _houseNumber<br>
     * @param _houseNumber The new value<br>
     */
    public void setHouseNumber(String _houseNumber) {
        houseNumber = _houseNumber;
    }

    /**
     * Sets the field postalCode to _postalCode<br>
     * @param _postalCode The new value<br>
     */
    public void setPostalCode(String _postalCode) {
        postalCode = _postalCode;
    }

    /**
     * Sets the field city to _city<br>
     * @param _city The new value<br>
     */
    public void setCity(String _city) {
        city = _city;
    }

    /**
     * Sets the field country to _country<br>
     * @param _country The new value<br>
     */
    public void setCountry(String _country) {
        country = _country;
    }

    /**
     * Sets the field iSOCountry to _iSOCountry<br>
     * @param _iSOCountry The new value<br>
     */
    public void setISOCountry(String _iSOCountry) {
        iSOCountry = _iSOCountry;
    }

    /**
     * Sets the field department to _department<br>
     * @param _department The new value<br>
     */
    public void setDepartment(String _department) {
        department = _department;
    }

    /**
     * Sets the field contactPerson to _contactPerson<br>
     * @param _contactPerson The new value<br>
     */
    public void setContactPerson(String _contactPerson) {
        contactPerson = _contactPerson;
    }

    /**
     * Sets the field vATNumber to _vATNumber<br>
     * @param _vATNumber The new value<br>
     */
    public void setVATNumber(String _vATNumber) {
        vATNumber = _vATNumber;
    }

    /**
     * Sets the field chamberOfCommerceNo to _chamberOfCommerceNo<br>
     * @param _chamberOfCommerceNo The new value<br>
     */
    public void setChamberOfCommerceNo(String _chamberOfCommerceNo) {
        chamberOfCommerceNo = _chamberOfCommerceNo;
    }

    /**
     * Sets the field chamberOfCommerceLocation to _chamberOfCommerceLocation<br>
     * @param _chamberOfCommerceLocation The new value<br>
     */
    public void setChamberOfCommerceLocation(String _chamberOfCommerceLocation) {
        chamberOfCommerceLocation = _chamberOfCommerceLocation;
    }

    /**
     * Sets the field eMailAddress to _eMailAddress<br>
     * @param _eMailAddress The new value<br>
     */
    public void setEMailAddress(String _eMailAddress) {
        eMailAddress = _eMailAddress;
    }

    /**
     * Sets the field website to _website<br>
     * @param _website The new value<br>
     */
    public void setWebsite(String _website) {
        website = _website;
    }

    /**
     * Sets the field telephone to _telephone<br>
     * @param _telephone The new value<br>
     */
    public void setTelephone(String _telephone) {
        telephone = _telephone;
    }

    /**
     * Sets the field fax to _fax<br>
     * @param _fax The new value<br>
     */
    public void setFax(String _fax) {
        fax = _fax;
    }

}
