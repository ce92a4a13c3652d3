/*
 * Persists one company record, keyed by administratie plus 26 further text columns, between a
 * table row and fields that setters change and save. The value-taking constructors assign through
 * the setters with underConstruction set, so nothing is validated or written; loadData fills the
 * fields from a ResultSet and marks the object stored. After construction each setter calls
 * preSet, which snapshots the key as it is in the database into currentDBImage, and then
 * autoUpdate, which saves at once unless set(bean) is holding updates or the save is deferred to
 * an AtomicDBTransaction. save chooses insert, or an UPDATE that finds the row by the snapshotted
 * key. Under an AtomicDBTransaction the object registers as listener and keeps a TransactionImage
 * of its key and stored/deleted flags, which rollback restores and commit refreshes.
 */
package nl.braravel.billing.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.CompanyData;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

/**
 * Each instance stands for one row, identified by administratie together with the database of its
 * DBData; the flags below decide whether a setter writes to the database at once, later, or not at
 * all.
 */
public class CompanyData_Impl implements CompanyData, BusinessObject_Impl, DBTransactionListener {

    private static final String APPLICATION = "billing";
    /**
     * Maps logical column names such as "Administratie" to table and field names per
     * ConnectionProvider; every SQL string and ResultSet read in this class goes through it.
     */
    private static final PersistenceMetaData pmd = PersistenceMetaDataCompanyData.getInstance();
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;
    /**
     * When false, addCachedRelationObject hands the object back without storing it, so
     * getCachedRelationObject finds nothing.
     */
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    /**
     * When false, deferUpdate answers false on every call, and every autoUpdate outside a held
     * bulk set saves immediately.
     */
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
    /**
     * True once this object has registered itself with an AtomicDBTransaction for a later save;
     * save, rollback, commit and delete clear it.
     */
    protected boolean updateDefered;
    /**
     * Set by set(bean) while it calls the setters, so that each one changes its field without
     * saving; the single save follows afterwards.
     */
    protected boolean holdUpdate;
    /**
     * Marks unsaved field changes; save issues an UPDATE for a stored object only while this is
     * true.
     */
    protected boolean dirty;
    /**
     * True when the row exists in the database; false sends save to insert and makes
     * getAdministratie try to store the object first.
     */
    protected boolean stored;
    /**
     * Once true, setters and save throw InvalidStateException and delete does nothing.
     */
    protected boolean deleted;
    /**
     * While true, preSet and autoUpdate return at once, so constructors can use the setters
     * without transaction checks, snapshots or saves.
     */
    protected boolean underConstruction;
    /**
     * True after this object was added as listener to the current AtomicDBTransaction, so it is
     * added only once; rollback and commit reset it.
     */
    protected boolean participatingInTransaction;
    /**
     * Memo for hashCode(); zero means not yet computed.
     */
    protected int hashCode;
    /**
     * Related objects keyed by relation name; transient, dropped by refreshData and cleared by
     * rollback.
     */
    protected transient HashMap relationalCache;
    /**
     * Key and stored/deleted flags as they were when the current transaction first touched this
     * object; kept only for an AtomicDBTransaction provider, restored by rollback and overwritten
     * by commit.
     */
    private TransactionImage transactionImage;
    /**
     * Key value as it is in the database; update matches the row by it and delete removes by it,
     * so changing administratie in memory does not lose the row being changed.
     */
    private DBImage currentDBImage;
    /**
     * Selects the database; used for the connection provider, the db id, the manager instance and
     * hashCode.
     */
    protected DBData dbd;

    /* attibutes for CompanyData */
    protected String administratie;
    /**
     * Persistent text columns; setters turn null into an empty string, but loadData stores
     * whatever the ResultSet returns, which may be null.
     */
    protected String companyName;
    protected String name1;
    protected String name2;
    protected String name3;
    protected String name4;
    protected String name5;
    protected String name6;
    protected String name7;
    protected String name8;
    protected String name9;
    protected String name10;
    protected String street;
    protected String houseNumber;
    protected String postalCode;
    protected String city;
    protected String country;
    protected String iSOCountry;
    protected String department;
    protected String contactPerson;
    protected String vATNumber;
    protected String chamberOfCommerceNo;
    protected String chamberOfCommerceLocation;
    protected String eMailAddress;
    protected String website;
    protected String telephone;
    protected String fax;

    /** Constructor for Virtual Data */
    protected CompanyData_Impl() throws Exception {
        // Uses the default DBData of the billing application; fields start as empty strings and
        // the object is not stored.
        this(DBData.getDefaultDBData(APPLICATION));
    }

    /** Constructor for Creation of new CompanyData object */
    protected CompanyData_Impl(DBData _dbd) throws Exception {
        dbd = _dbd;
        // Sets every field to an empty string; no flag is set, so stored stays false and the first
        // save inserts.
        initializeTheImplementationClass();
    }

    /** Constructor for Creation of new CompanyData object within this database */
    protected CompanyData_Impl(DBData _dbd, String _administratie) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
        try {
            // Suppresses preSet and autoUpdate, so setAdministratie only turns null into an empty
            // string and assigns; the finally clears the flag even when a setter throws.
            underConstruction = true;
            setAdministratie(_administratie);
        } finally {
            underConstruction = false;
        }
    }

    /** Constructor for Creation of new CompanyData object and initialize bean */
    protected CompanyData_Impl(DBData _dbd, CompanyDataDataBean bean) throws Exception {
        dbd = _dbd;
        // Compares the exact class name, so a subclass of CompanyDataDataBean is rejected just
        // like an unrelated class.
        if (!bean.getClass().getName().equals("nl.braravel.billing.db.CompanyDataDataBean")) {
            throw new IllegalArgumentException("JSQL: Tried to instantiate CompanyData with " + bean.getClass().getName() + "!! Use nl.braravel.billing.db.CompanyDataDataBean instead !");
        }
        initializeTheImplementationClass();
        try {
            // With the flag set each setter below only assigns, and nothing is saved; the new
            // object is written on its first save, on a setter call after construction, or when
            // getAdministratie finds it not stored.
            underConstruction = true;
            setAdministratie(bean.getAdministratie());
            setCompanyName(bean.getCompanyName());
            setName1(bean.getName1());
            setName2(bean.getName2());
            setName3(bean.getName3());
            setName4(bean.getName4());
            setName5(bean.getName5());
            setName6(bean.getName6());
            setName7(bean.getName7());
            setName8(bean.getName8());
            setName9(bean.getName9());
            setName10(bean.getName10());
            setStreet(bean.getStreet());
            setHouseNumber(bean.getHouseNumber());
            setPostalCode(bean.getPostalCode());
            setCity(bean.getCity());
            setCountry(bean.getCountry());
            setISOCountry(bean.getISOCountry());
            setDepartment(bean.getDepartment());
            setContactPerson(bean.getContactPerson());
            setVATNumber(bean.getVATNumber());
            setChamberOfCommerceNo(bean.getChamberOfCommerceNo());
            setChamberOfCommerceLocation(bean.getChamberOfCommerceLocation());
            setEMailAddress(bean.getEMailAddress());
            setWebsite(bean.getWebsite());
            setTelephone(bean.getTelephone());
            setFax(bean.getFax());
        } finally {
            underConstruction = false;
        }
    }

    /** Constructor for BusinessObject in Persistent State */
    public CompanyData_Impl(DBData _dbd, ResultSet rs) throws Exception {
        dbd = _dbd;
        // The ResultSet must already be positioned on a row; stored is set only after every column
        // has been read without an exception.
        loadData(rs);
        stored = true;
    }

    /**
     * Load CompanyData object
     * @throws Exception from JDBC API, of failure to get database properties
     */
    public void loadData(ResultSet rs) throws Exception {
        // Resets every field to an empty string before the reads; refreshData reuses this method,
        // so a reload starts from the same clean state.
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();
        // Each column is looked up by its physical name for this provider; getString returns null
        // for SQL NULL, so a loaded field can be null even though setters never store null.
        administratie = rs.getString(pmd.getFieldName("Administratie", provider));
        companyName = rs.getString(pmd.getFieldName("CompanyName", provider));
        name1 = rs.getString(pmd.getFieldName("Name1", provider));
        name2 = rs.getString(pmd.getFieldName("Name2", provider));
        name3 = rs.getString(pmd.getFieldName("Name3", provider));
        name4 = rs.getString(pmd.getFieldName("Name4", provider));
        name5 = rs.getString(pmd.getFieldName("Name5", provider));
        name6 = rs.getString(pmd.getFieldName("Name6", provider));
        name7 = rs.getString(pmd.getFieldName("Name7", provider));
        name8 = rs.getString(pmd.getFieldName("Name8", provider));
        name9 = rs.getString(pmd.getFieldName("Name9", provider));
        name10 = rs.getString(pmd.getFieldName("Name10", provider));
        street = rs.getString(pmd.getFieldName("Street", provider));
        houseNumber = rs.getString(pmd.getFieldName("HouseNumber", provider));
        postalCode = rs.getString(pmd.getFieldName("PostalCode", provider));
        city = rs.getString(pmd.getFieldName("City", provider));
        country = rs.getString(pmd.getFieldName("Country", provider));
        iSOCountry = rs.getString(pmd.getFieldName("ISOCountry", provider));
        department = rs.getString(pmd.getFieldName("Department", provider));
        contactPerson = rs.getString(pmd.getFieldName("ContactPerson", provider));
        vATNumber = rs.getString(pmd.getFieldName("VATNumber", provider));
        chamberOfCommerceNo = rs.getString(pmd.getFieldName("ChamberOfCommerceNo", provider));
        chamberOfCommerceLocation = rs.getString(pmd.getFieldName("ChamberOfCommerceLocation", provider));
        // The logical column name is "E-mailAddress", which differs from the field name
        // eMailAddress; the update and insert statements use the same logical name.
        eMailAddress = rs.getString(pmd.getFieldName("E-mailAddress", provider));
        website = rs.getString(pmd.getFieldName("Website", provider));
        telephone = rs.getString(pmd.getFieldName("Telephone", provider));
        fax = rs.getString(pmd.getFieldName("Fax", provider));
        // The image is cleared, or reset to the key just loaded while a transaction image exists.
        if (transactionImage != null) {updateDBImage();} else {currentDBImage = null;}
    }

    /*******************************************************************/
    /** Trims the value, passing null through unchanged */
    private String trim(String in) {
        // Every getter passes its field through this, so whitespace around a loaded value is
        // neither returned nor seen by the setters' equality checks.
        return in == null ? in : in.trim();
    }

    /*******************************************************************/
    /**
     * Retrieves the ConnectionProvider that is associated with this BusinessObject.
     */
    protected ConnectionProvider getConnectionProvider() throws Exception {
        // Resolved anew on every call, so the provider current for dbd at that moment decides
        // connections, deferral and transaction images.
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Gets the value of the primarykey
     */
    public Object getPrimaryKey() throws Exception {
        // Goes through getAdministratie, so asking for the key of an unsaved object can save it
        // first.
        return getAdministratie();
    }

    /**
     * Unlike the other getters, calls assureStorage first: on a new object outside construction
     * this may insert the row, or register a deferred update, before the key is returned.
     */
    public String getAdministratie() throws Exception {
        assureStorage();
        return trim(administratie);
    }

    public String getCompanyName() throws Exception {
        // Returns the trimmed value without touching storage; every getter below works the same
        // way.
        return trim(companyName);
    }

    public String getName1() throws Exception {
        return trim(name1);
    }

    public String getName2() throws Exception {
        return trim(name2);
    }

    public String getName3() throws Exception {
        return trim(name3);
    }

    public String getName4() throws Exception {
        return trim(name4);
    }

    public String getName5() throws Exception {
        return trim(name5);
    }

    public String getName6() throws Exception {
        return trim(name6);
    }

    public String getName7() throws Exception {
        return trim(name7);
    }

    public String getName8() throws Exception {
        return trim(name8);
    }

    public String getName9() throws Exception {
        return trim(name9);
    }

    public String getName10() throws Exception {
        return trim(name10);
    }

    public String getStreet() throws Exception {
        return trim(street);
    }

    public String getHouseNumber() throws Exception {
        return trim(houseNumber);
    }

    public String getPostalCode() throws Exception {
        return trim(postalCode);
    }

    public String getCity() throws Exception {
        return trim(city);
    }

    public String getCountry() throws Exception {
        return trim(country);
    }

    public String getISOCountry() throws Exception {
        return trim(iSOCountry);
    }

    public String getDepartment() throws Exception {
        return trim(department);
    }

    public String getContactPerson() throws Exception {
        return trim(contactPerson);
    }

    public String getVATNumber() throws Exception {
        return trim(vATNumber);
    }

    public String getChamberOfCommerceNo() throws Exception {
        return trim(chamberOfCommerceNo);
    }

    public String getChamberOfCommerceLocation() throws Exception {
        return trim(chamberOfCommerceLocation);
    }

    public String getEMailAddress() throws Exception {
        return trim(eMailAddress);
    }

    public String getWebsite() throws Exception {
        return trim(website);
    }

    public String getTelephone() throws Exception {
        return trim(telephone);
    }

    public String getFax() throws Exception {
        return trim(fax);
    }

    /**
     * Null becomes an empty string, and a value equal to the trimmed current key returns with no
     * effect. Otherwise preSet snapshots the old key before the assignment, so update can still
     * find the row by it, and autoUpdate may save. The equality check calls getAdministratie, so a
     * new object can be inserted under its old key before the key changes.
     */
    public void setAdministratie(String _administratie) throws Exception {
        if (_administratie == null) {
            _administratie = "";
        }
        if (_administratie.equals(getAdministratie())) {
            return;
        }
        preSet();
        administratie = _administratie;
        autoUpdate();
    }

    /**
     * Example: with "ACME  " loaded, setCompanyName("ACME") equals the trimmed getter and returns,
     * leaving dirty unchanged; setCompanyName(null) stores "" unless the value already trims to
     * "". The remaining setters follow the same steps.
     */
    public void setCompanyName(String _companyName) throws Exception {
        if (_companyName == null) {
            _companyName = "";
        }
        if (_companyName.equals(getCompanyName())) {
            return;
        }
        preSet();
        companyName = _companyName;
        autoUpdate();
    }

    public void setName1(String _name1) throws Exception {
        if (_name1 == null) {
            _name1 = "";
        }
        if (_name1.equals(getName1())) {
            return;
        }
        preSet();
        name1 = _name1;
        autoUpdate();
    }

    public void setName2(String _name2) throws Exception {
        if (_name2 == null) {
            _name2 = "";
        }
        if (_name2.equals(getName2())) {
            return;
        }
        preSet();
        name2 = _name2;
        autoUpdate();
    }

    public void setName3(String _name3) throws Exception {
        if (_name3 == null) {
            _name3 = "";
        }
        if (_name3.equals(getName3())) {
            return;
        }
        preSet();
        name3 = _name3;
        autoUpdate();
    }

    public void setName4(String _name4) throws Exception {
        if (_name4 == null) {
            _name4 = "";
        }
        if (_name4.equals(getName4())) {
            return;
        }
        preSet();
        name4 = _name4;
        autoUpdate();
    }

    public void setName5(String _name5) throws Exception {
        if (_name5 == null) {
            _name5 = "";
        }
        if (_name5.equals(getName5())) {
            return;
        }
        preSet();
        name5 = _name5;
        autoUpdate();
    }

    public void setName6(String _name6) throws Exception {
        if (_name6 == null) {
            _name6 = "";
        }
        if (_name6.equals(getName6())) {
            return;
        }
        preSet();
        name6 = _name6;
        autoUpdate();
    }

    public void setName7(String _name7) throws Exception {
        if (_name7 == null) {
            _name7 = "";
        }
        if (_name7.equals(getName7())) {
            return;
        }
        preSet();
        name7 = _name7;
        autoUpdate();
    }

    public void setName8(String _name8) throws Exception {
        if (_name8 == null) {
            _name8 = "";
        }
        if (_name8.equals(getName8())) {
            return;
        }
        preSet();
        name8 = _name8;
        autoUpdate();
    }

    public void setName9(String _name9) throws Exception {
        if (_name9 == null) {
            _name9 = "";
        }
        if (_name9.equals(getName9())) {
            return;
        }
        preSet();
        name9 = _name9;
        autoUpdate();
    }

    public void setName10(String _name10) throws Exception {
        if (_name10 == null) {
            _name10 = "";
        }
        if (_name10.equals(getName10())) {
            return;
        }
        preSet();
        name10 = _name10;
        autoUpdate();
    }

    public void setStreet(String _street) throws Exception {
        if (_street == null) {
            _street = "";
        }
        if (_street.equals(getStreet())) {
            return;
        }
        preSet();
        street = _street;
        autoUpdate();
    }

    public void setHouseNumber(String _houseNumber) throws Exception {
        if (_houseNumber == null) {
            _houseNumber = "";
        }
        if (_houseNumber.equals(getHouseNumber())) {
            return;
        }
        preSet();
        houseNumber = _houseNumber;
        autoUpdate();
    }

    public void setPostalCode(String _postalCode) throws Exception {
        if (_postalCode == null) {
            _postalCode = "";
        }
        if (_postalCode.equals(getPostalCode())) {
            return;
        }
        preSet();
        postalCode = _postalCode;
        autoUpdate();
    }

    public void setCity(String _city) throws Exception {
        if (_city == null) {
            _city = "";
        }
        if (_city.equals(getCity())) {
            return;
        }
        preSet();
        city = _city;
        autoUpdate();
    }

    public void setCountry(String _country) throws Exception {
        if (_country == null) {
            _country = "";
        }
        if (_country.equals(getCountry())) {
            return;
        }
        preSet();
        country = _country;
        autoUpdate();
    }

    public void setISOCountry(String _iSOCountry) throws Exception {
        if (_iSOCountry == null) {
            _iSOCountry = "";
        }
        if (_iSOCountry.equals(getISOCountry())) {
            return;
        }
        preSet();
        iSOCountry = _iSOCountry;
        autoUpdate();
    }

    public void setDepartment(String _department) throws Exception {
        if (_department == null) {
            _department = "";
        }
        if (_department.equals(getDepartment())) {
            return;
        }
        preSet();
        department = _department;
        autoUpdate();
    }

    public void setContactPerson(String _contactPerson) throws Exception {
        if (_contactPerson == null) {
            _contactPerson = "";
        }
        if (_contactPerson.equals(getContactPerson())) {
            return;
        }
        preSet();
        contactPerson = _contactPerson;
        autoUpdate();
    }

    public void setVATNumber(String _vATNumber) throws Exception {
        if (_vATNumber == null) {
            _vATNumber = "";
        }
        if (_vATNumber.equals(getVATNumber())) {
            return;
        }
        preSet();
        vATNumber = _vATNumber;
        autoUpdate();
    }

    public void setChamberOfCommerceNo(String _chamberOfCommerceNo) throws Exception {
        if (_chamberOfCommerceNo == null) {
            _chamberOfCommerceNo = "";
        }
        if (_chamberOfCommerceNo.equals(getChamberOfCommerceNo())) {
            return;
        }
        preSet();
        chamberOfCommerceNo = _chamberOfCommerceNo;
        autoUpdate();
    }

    public void setChamberOfCommerceLocation(String _chamberOfCommerceLocation) throws Exception {
        if (_chamberOfCommerceLocation == null) {
            _chamberOfCommerceLocation = "";
        }
        if (_chamberOfCommerceLocation.equals(getChamberOfCommerceLocation())) {
            return;
        }
        preSet();
        chamberOfCommerceLocation = _chamberOfCommerceLocation;
        autoUpdate();
    }

    public void setEMailAddress(String _eMailAddress) throws Exception {
        if (_eMailAddress == null) {
            _eMailAddress = "";
        }
        if (_eMailAddress.equals(getEMailAddress())) {
            return;
        }
        preSet();
        eMailAddress = _eMailAddress;
        autoUpdate();
    }

    public void setWebsite(String _website) throws Exception {
        if (_website == null) {
            _website = "";
        }
        if (_website.equals(getWebsite())) {
            return;
        }
        preSet();
        website = _website;
        autoUpdate();
    }

    public void setTelephone(String _telephone) throws Exception {
        if (_telephone == null) {
            _telephone = "";
        }
        if (_telephone.equals(getTelephone())) {
            return;
        }
        preSet();
        telephone = _telephone;
        autoUpdate();
    }

    public void setFax(String _fax) throws Exception {
        if (_fax == null) {
            _fax = "";
        }
        if (_fax.equals(getFax())) {
            return;
        }
        preSet();
        fax = _fax;
        autoUpdate();
    }

    /*******************************************************************/
    private void initializeTheImplementationClass() throws Exception {
        // Called from every constructor, directly or through loadData, so a field is null only
        // when a ResultSet supplied null.
        administratie = "";
        companyName = "";
        name1 = "";
        name2 = "";
        name3 = "";
        name4 = "";
        name5 = "";
        name6 = "";
        name7 = "";
        name8 = "";
        name9 = "";
        name10 = "";
        street = "";
        houseNumber = "";
        postalCode = "";
        city = "";
        country = "";
        iSOCountry = "";
        department = "";
        contactPerson = "";
        vATNumber = "";
        chamberOfCommerceNo = "";
        chamberOfCommerceLocation = "";
        eMailAddress = "";
        website = "";
        telephone = "";
        fax = "";
    }

    /*******************************************************************/
    /** IMPLEMENTATION FOR BusinessObject part. */
    protected void updateDBImage() throws Exception {
        // Moves the snapshot to the current key, then lets updateTransactionImage record the state
        // if this is the first call within the transaction.
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }
        currentDBImage.administratie = administratie;
        updateTransactionImage();
    }

    private void autoUpdate() throws Exception
    {
        // Lets constructors assign through the setters without saving.
        if (underConstruction) {return;}
        if (deleted) {throw new InvalidStateException("CompanyData is deleted!");}
        dirty = true;
        // Saves at once only when the update is neither deferred to the transaction nor held by
        // set(bean); otherwise the change stays dirty until a later save.
        if (!deferUpdate() && !holdUpdate)
        {
            save();
}

    }

    /**
     * Saves the object when it has not been stored yet and no deferred update is pending
     */
    public void assureStorage() throws Exception
    {
        // Only a new object with no deferred update pending is saved; holdUpdate is cleared for
        // this call so a running set(bean) cannot stop the insert, and is restored afterwards.
        // Inside a constructor autoUpdate returns early, so nothing is stored there.
        if (!stored && !updateDefered) {
            boolean pre = holdUpdate;
            holdUpdate = false;
            autoUpdate();
            holdUpdate = pre;
}

    }

    protected boolean deferUpdate() throws Exception
    {
        if (!deferUpdates) {return false;}
        // Registers with the transaction only once; later calls just report true until save,
        // rollback, commit or delete clears the flag. A provider that is not an
        // AtomicDBTransaction leaves the flag false, so the caller saves immediately.
        if (!updateDefered)
        {
            ConnectionProvider provider = getConnectionProvider();
            if (provider instanceof AtomicDBTransaction) {
                ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
updateDefered = true;
}

        }

        return updateDefered;
    }

    protected boolean isCachedRelation(String relation) {
        // True for any cached entry, even one that getCachedRelationObject would return as null
        // because it was deleted.
        return (relationalCache == null) ? false : relationalCache.containsKey(relation);
    }

    public Object addCachedRelationObject(String relation, Object object)
    {
        // With relation caching off nothing is stored, and the caller gets its object back
        // unchanged.
        if (!cacheRelations) {return object;}
        if (relationalCache == null) {relationalCache = new HashMap();}
        // A list is fixated before being cached; getCachedRelationObject later returns a base copy
        // of it rather than the list itself.
        if (object instanceof ArrayListImpl) {((ArrayListImpl)object).fixate();}
            relationalCache.put(relation, object);
return object;
    }

    protected Object getCachedRelationObject(String relation)
    {
        if (relationalCache == null) {return null;}
        Object o = relationalCache.get(relation);
        // A cached single object that has been deleted reads as null; a cached list comes back as
        // a base copy without its deleted members; anything else is returned as cached.
        if (o instanceof BusinessObject_Impl) {return ((BusinessObject_Impl)o).isDeleted() ? null : o;}
            else
                if (o instanceof ArrayListImpl)
                    {
                        ArrayList list = ((ArrayListImpl)o).getBaseCopy();
                        // x is stepped back after a removal so the element that moved into slot x
                        // is checked too: with [a, b, c] and b deleted, b is removed at x=1, x
                        // drops to 0 and rises to 1 again, and c is checked.
                        for (int x = 0; x < list.size(); x++) {if (((BusinessObject_Impl)list.get(x)).isDeleted()) {list.remove(x--);}
                        }
                        return list;
                    }

        return o;
    }

    public void clearCachedRelation(String relation)
    {
        if (relationalCache != null) {relationalCache.remove(relation);}
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getDBId() {
        return dbd.getDBId();
    }

    public DBData getDBData() {
        return dbd;
    }

    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    /*******************************************************************/

    /*******************************************************************/
    /** IMPLEMENTATION FOR DBResource part. */
    public void delete() throws Exception
    {
        // Deleting twice does nothing.
        if (deleted) {return;}
        // An object that was never stored is only flagged; no statement is issued.
        if (stored)
        {
            ConnectionProvider provider = getConnectionProvider();
            // Takes the key snapshot if none exists yet, so the removal uses the key as it is in
            // the database even when administratie was changed in memory.
            if (currentDBImage == null) {updateDBImage();} else {updateTransactionImage();}
            // Registers as listener once so commit or rollback reaches this object; a pending
            // deferred update is cancelled because the row is being removed.
            if (!participatingInTransaction && (provider instanceof AtomicDBTransaction)) {
                ((AtomicDBTransaction)provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            ((CompanyDataManager_Impl)CompanyDataManager_Impl.getInstance(dbd)).removeByPrimaryKey(trim(currentDBImage.administratie));
        }
        // Set only after the removal returned without an exception.
        deleted = true;
    }

    public void refreshData() throws Exception
    {
        // Writes pending changes first so the reload does not silently discard them; throws when
        // the object is deleted.
        save();
        // Cached relations are dropped because they may no longer match the reloaded row.
        relationalCache = null;
        ResultSet rs = null;
        try
        {
            // The key comes through getAdministratie; after the save above the object is stored,
            // so no further insert happens. A FinderException from the manager means the row is
            // gone and becomes DeletedException.
            rs = ((CompanyDataManager_Impl)CompanyDataManager_Impl.getInstance(dbd)).getResultSet((String)getPrimaryKey());
            loadData(rs);
        }
        catch (FinderException e) {throw new DeletedException("Deleted by other user");}
        finally
        {
            // The ResultSet is closed even when loading fails; a close error is only logged, so
            // the exception from loading is the one that propagates.
            if (rs != null) {try {rs.close();}
catch (Exception e) {Log.error(e.getMessage());}
}

        }

    }

    public int hashCode() {
        // Computed once and kept; a text that hashes to 0 is recomputed on every call. Example: db
        // id 3 and administratie "A" hash the text "-573712369_3A". It reads the field rather than
        // getAdministratie, so it never triggers storage, and because of the memo a key changed
        // after the first call leaves the value as it was.
        if (hashCode == 0)
        {
            try
            {
                hashCode = new String("-573712369_" + dbd.getDBId() + administratie).hashCode();
            }

            catch (Exception e) {throw new RuntimeException(e.getMessage());}
        }

        return hashCode;
    }

    /* The implmentation of CompanyData */

    public CompanyDataDataBean getDataBean() throws Exception {return getDataBean(null);}

    /**
     * Both public variants fill a fresh bean.
     */
    public CompanyDataDataBean getCompanyDataDataBean() throws Exception {return getDataBean(null);}

    private CompanyDataDataBean getDataBean(CompanyDataDataBean bean) throws Exception
    {
        // Values are read through the getters, so the bean receives trimmed strings, and reading
        // the key can store a new object first.
        if (bean == null) {bean = new CompanyDataDataBean();}
        bean.setAdministratie(getAdministratie());
        bean.setCompanyName(getCompanyName());
        bean.setName1(getName1());
        bean.setName2(getName2());
        bean.setName3(getName3());
        bean.setName4(getName4());
        bean.setName5(getName5());
        bean.setName6(getName6());
        bean.setName7(getName7());
        bean.setName8(getName8());
        bean.setName9(getName9());
        bean.setName10(getName10());
        bean.setStreet(getStreet());
        bean.setHouseNumber(getHouseNumber());
        bean.setPostalCode(getPostalCode());
        bean.setCity(getCity());
        bean.setCountry(getCountry());
        bean.setISOCountry(getISOCountry());
        bean.setDepartment(getDepartment());
        bean.setContactPerson(getContactPerson());
        bean.setVATNumber(getVATNumber());
        bean.setChamberOfCommerceNo(getChamberOfCommerceNo());
        bean.setChamberOfCommerceLocation(getChamberOfCommerceLocation());
        bean.setEMailAddress(getEMailAddress());
        bean.setWebsite(getWebsite());
        bean.setTelephone(getTelephone());
        bean.setFax(getFax());
        return bean;
    }

    public boolean equals(Object object)
    {
        try
            {
                if ((object == null) || (!(object instanceof CompanyData_Impl))) {return false;}
                CompanyData_Impl bo = (CompanyData_Impl)object;
                // Keys are compared through getAdministratie, so both sides are trimmed and either
                // may be stored as a side effect; the exact classes and the db ids must match as
                // well. Any exception becomes a RuntimeException because equals cannot throw
                // checked exceptions.
                if (bo.getAdministratie() == null) {if (getAdministratie() != null) {return false;}
                    } else {if (!bo.getAdministratie().equals(getAdministratie())) {return false;}
                        }

                if (bo.getClass() != this.getClass()) {return false;}
                if (bo.getDBId() == getDBId()) {
                    return true;
                }
                return false;
            }

        catch (Exception e) {throw new RuntimeException(e.getMessage());}
    }

    /**
     * Same as set(bean).
     */
    public void update(CompanyDataDataBean bean) throws Exception {set(bean);}

    public void set(CompanyDataDataBean bean) throws Exception
    {
        // Runs once up front to check the transaction and take the key snapshot while the old key
        // is still in place.
        preSet();
        boolean pre = holdUpdate;
        try
        {
            // Each setter now only assigns and marks dirty; restoring the previous value in
            // finally keeps an outer hold intact and releases this one on failure.
            holdUpdate = true;
            setAdministratie(bean.getAdministratie());
            setCompanyName(bean.getCompanyName());
            setName1(bean.getName1());
            setName2(bean.getName2());
            setName3(bean.getName3());
            setName4(bean.getName4());
            setName5(bean.getName5());
            setName6(bean.getName6());
            setName7(bean.getName7());
            setName8(bean.getName8());
            setName9(bean.getName9());
            setName10(bean.getName10());
            setStreet(bean.getStreet());
            setHouseNumber(bean.getHouseNumber());
            setPostalCode(bean.getPostalCode());
            setCity(bean.getCity());
            setCountry(bean.getCountry());
            setISOCountry(bean.getISOCountry());
            setDepartment(bean.getDepartment());
            setContactPerson(bean.getContactPerson());
            setVATNumber(bean.getVATNumber());
            setChamberOfCommerceNo(bean.getChamberOfCommerceNo());
            setChamberOfCommerceLocation(bean.getChamberOfCommerceLocation());
            setEMailAddress(bean.getEMailAddress());
            setWebsite(bean.getWebsite());
            setTelephone(bean.getTelephone());
            setFax(bean.getFax());
        }
        catch (Exception e) {throw e;}
        finally {holdUpdate = pre;}
        // One save covers all changed fields: with three fields changed, a stored object gets one
        // UPDATE instead of three. preSet already set dirty, so a stored object is rewritten even
        // when no setter changed a value.
        autoUpdate();
    }

    public void save() throws Exception
    {
        if (deleted) {throw new InvalidStateException(-1, "CompanyData is deleted!");}
        // A new object is inserted whatever dirty says; a stored one is updated only while dirty.
        if (!stored) {
            insert();
        } else if (dirty) {
            update();
}

        // A deferred registration counts as served once the object has been written.
        updateDefered = false;
    }

    private void update() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        // Within an AtomicDBTransaction the connection is obtained for this object, so the
        // statement runs in that transaction; otherwise the provider's general connection is
        // taken. Either one is handed back in the finally.
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
}

        // The snapshot holds the key as last written; it is bound to the WHERE clause, so a
        // changed administratie is updated in place.
        DBImage image = currentDBImage;
        StringBuffer key = new StringBuffer("nl.braravel.billing.db.CompanyData").
            append(".save");
        try
        {
            // Prepared statements are kept on the connection under a name; the first lookup
            // returns null, and the SQL is then supplied under the same name.
            PreparedStatement prep = dbc.getPreparedStatement(key.toString
            ());
            if (prep == null) {
                // SET covers all 27 columns including the key, followed by one WHERE placeholder,
                // 28 parameters in all.
                prep = dbc.getPreparedStatement(key.toString(),
                    " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("Administratie", provider) + " = " + "?" + " , " + pmd.getFieldName("CompanyName", provider) + " = " + "?" + " , " + pmd.getFieldName("Name1", provider) + " = " + "?" + " , " + pmd.getFieldName("Name2", provider) + " = " + "?" + " , " + pmd.getFieldName("Name3", provider) + " = " + "?" + " , " + pmd.getFieldName("Name4", provider) + " = " + "?" + " , " + pmd.getFieldName("Name5", provider) + " = " + "?" + " , " + pmd.getFieldName("Name6", provider) + " = " + "?" + " , " + pmd.getFieldName("Name7", provider) + " = " + "?" + " , " + pmd.getFieldName("Name8", provider) + " = " + "?" + " , " + pmd.getFieldName("Name9", provider) + " = " + "?" + " , " + pmd.getFieldName("Name10", provider) + " = " + "?" + " , " + pmd.getFieldName("Street", provider) + " = " + "?" + " , " + pmd.getFieldName("HouseNumber", provider) + " = " + "?" + " , " + pmd.getFieldName("PostalCode", provider) + " = " + "?" + " , " + pmd.getFieldName("City", provider) + " = " + "?" + " , " + pmd.getFieldName("Country", provider) + " = " + "?" + " , " + pmd.getFieldName("ISOCountry", provider) + " = " + "?" + " , " + pmd.getFieldName("Department", provider) + " = " + "?" + " , " + pmd.getFieldName("ContactPerson", provider) + " = " + "?" + " , " + pmd.getFieldName("VATNumber", provider) + " = " + "?" + " , " + pmd.getFieldName("ChamberOfCommerceNo", provider) + " = " + "?" + " , " + pmd.getFieldName("ChamberOfCommerceLocation", provider) + " = " + "?" + " , " + pmd.getFieldName("E-mailAddress", provider) + " = " + "?" + " , " + pmd.getFieldName("Website", provider) + " = " + "?" + " , " + pmd.getFieldName("Telephone", provider) + " = " + "?" + " , " + pmd.getFieldName("Fax", provider) + " = " + "?" + " " + " WHERE " + pmd.getFieldName("Administratie", provider) + " = " + "?" + " ");
            }

            // Parameters are bound in exactly the SET column order, then the old key as parameter
            // 28; reordering either side binds values to the wrong columns.
            int parmIndex = 1;
            prep.setObject(parmIndex++, administratie,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, companyName,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name1,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name2,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name3,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name4,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name5,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name6,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name7,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name8,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name9,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, name10,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, street,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, houseNumber,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, postalCode,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, city,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, country,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, iSOCountry,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, department,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, contactPerson,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, vATNumber,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, chamberOfCommerceNo,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, chamberOfCommerceLocation,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, eMailAddress,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, website,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, telephone,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, fax,mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, image.administratie,mapping.getJDBCTypeFor("String"));
            // Zero rows means no row had the snapshotted key any more; the transaction state,
            // including the key field, is restored before UpdateException is thrown.
            int n = prep.executeUpdate();
            if (n == 0) {
                rollback(true);
                throw new UpdateException("CompanyData modified by other user!", this);
            }

            // After success the snapshot moves to the new key, so a following update or delete
            // finds the row.
            updateDBImage();
            dirty = false;
            stored = true;
            // Registers once per transaction for the commit and rollback callbacks.
            if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction) {
                ((AtomicDBTransaction)provider).addListener(this);
                participatingInTransaction = true;
            }
        }
        catch (Exception e) {
            // JSQL exceptions such as UpdateException propagate without logging; others are logged
            // and rethrown.
            if (!(e instanceof JSQLException)) {
                Log.error(e.getMessage());
            }
            throw e;
        }
        finally {provider.returnConnection(dbc);}
    }

    private void insert() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
} else {
            dbc = provider.getConnection();
}
        // Set before the statement runs and cleared again by either catch, so after insert
        // returns, stored is true only if the insert succeeded.
        stored = true;

        try
        {
            PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.CompanyData.insert");
            if (prep == null) {
                // 27 column names and 27 placeholders, five groups of five plus two; the statement
                // is cached on the connection under the insert name.
                prep = dbc.getPreparedStatement("nl.braravel.billing.db.CompanyData.insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("Administratie", provider) + ", " + pmd.getFieldName("CompanyName", provider) + ", " + pmd.getFieldName("Name1", provider) + ", " + pmd.getFieldName("Name2", provider) + ", " + pmd.getFieldName("Name3", provider) + ", " + pmd.getFieldName("Name4", provider) + ", " + pmd.getFieldName("Name5", provider) + ", " + pmd.getFieldName("Name6", provider) + ", " + pmd.getFieldName("Name7", provider) + ", " + pmd.getFieldName("Name8", provider) + ", " + pmd.getFieldName("Name9", provider) + ", " + pmd.getFieldName("Name10", provider) + ", " + pmd.getFieldName("Street", provider) + ", " + pmd.getFieldName("HouseNumber", provider) + ", " + pmd.getFieldName("PostalCode", provider) + ", " + pmd.getFieldName("City", provider) + ", " + pmd.getFieldName("Country", provider) + ", " + pmd.getFieldName("ISOCountry", provider) + ", " + pmd.getFieldName("Department", provider) + ", " + pmd.getFieldName("ContactPerson", provider) + ", " + pmd.getFieldName("VATNumber", provider) + ", " + pmd.getFieldName("ChamberOfCommerceNo", provider) + ", " + pmd.getFieldName("ChamberOfCommerceLocation", provider) + ", " + pmd.getFieldName("E-mailAddress", provider) + ", " + pmd.getFieldName("Website", provider) + ", " + pmd.getFieldName("Telephone", provider) + ", " + pmd.getFieldName("Fax", provider) + ") VALUES ("
                    + "?," + "?," + "?," + "?," + "?,"
                    + "?," + "?," + "?," + "?," + "?,"
                    + "?," + "?," + "?," + "?," + "?,"
                    + "?," + "?," + "?," + "?," + "?,"
                    + "?," + "?," + "?," + "?," + "?,"
                    + "?," + "?" + ")");
            }
            // Fields are bound directly, not through the trimming getters, so the stored values
            // keep their whitespace.
            prep.setObject(1, administratie,mapping.getJDBCTypeFor("String"));
            prep.setObject(2, companyName,mapping.getJDBCTypeFor("String"));
            prep.setObject(3, name1,mapping.getJDBCTypeFor("String"));
            prep.setObject(4, name2,mapping.getJDBCTypeFor("String"));
            prep.setObject(5, name3,mapping.getJDBCTypeFor("String"));
            prep.setObject(6, name4,mapping.getJDBCTypeFor("String"));
            prep.setObject(7, name5,mapping.getJDBCTypeFor("String"));
            prep.setObject(8, name6,mapping.getJDBCTypeFor("String"));
            prep.setObject(9, name7,mapping.getJDBCTypeFor("String"));
            prep.setObject(10, name8,mapping.getJDBCTypeFor("String"));
            prep.setObject(11, name9,mapping.getJDBCTypeFor("String"));
            prep.setObject(12, name10,mapping.getJDBCTypeFor("String"));
            prep.setObject(13, street,mapping.getJDBCTypeFor("String"));
            prep.setObject(14, houseNumber,mapping.getJDBCTypeFor("String"));
            prep.setObject(15, postalCode,mapping.getJDBCTypeFor("String"));
            prep.setObject(16, city,mapping.getJDBCTypeFor("String"));
            prep.setObject(17, country,mapping.getJDBCTypeFor("String"));
            prep.setObject(18, iSOCountry,mapping.getJDBCTypeFor("String"));
            prep.setObject(19, department,mapping.getJDBCTypeFor("String"));
            prep.setObject(20, contactPerson,mapping.getJDBCTypeFor("String"));
            prep.setObject(21, vATNumber,mapping.getJDBCTypeFor("String"));
            prep.setObject(22, chamberOfCommerceNo,mapping.getJDBCTypeFor("String"));
            prep.setObject(23, chamberOfCommerceLocation,mapping.getJDBCTypeFor("String"));
            prep.setObject(24, eMailAddress,mapping.getJDBCTypeFor("String"));
            prep.setObject(25, website,mapping.getJDBCTypeFor("String"));
            prep.setObject(26, telephone,mapping.getJDBCTypeFor("String"));
            prep.setObject(27, fax,mapping.getJDBCTypeFor("String"));
            // The update count is not checked; a failure arrives as an exception and resets stored
            // in the catch blocks.
            prep.executeUpdate();
            // The transaction image records the object as not yet stored, so a rollback undoes
            // the insert state.
            stored = false;
            updateDBImage();
            stored = true;
            dirty = false;
            // The object goes to DBPersistenceManager.cache only after a successful insert;
            // rollback removes it again when the transaction image records it as not stored.
            DBPersistenceManager.cache(this);
            if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction) {
                ((AtomicDBTransaction)provider).addListener(this);
                participatingInTransaction = true;
            }
        }
        catch (CreateException e) {
            // CreateException is rethrown without logging; any other failure is logged first.
            stored = false;
            throw e;
        }
        catch (Exception e) {
            stored = false;
            Log.error(e.getMessage());
            throw e;
        }
        finally {provider.returnConnection(dbc);}
    }

    public void preSet() throws Exception
    {
        if (underConstruction) {return;}
        // Refuses changes while an AtomicDBTransaction is set but inactive, before any field has
        // changed.
        validateProvider();
        // The snapshot is taken only the first time, so it keeps the key as it is in the database,
        // not an intermediate in-memory value.
        if ((currentDBImage == null) && stored) {updateDBImage();}
        dirty = true;
    }

    private void validateProvider() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        if (provider instanceof AtomicDBTransaction) {
            if (!((AtomicDBTransaction)provider).isActive()) {throw new Exception
                ("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
            }

        }

    }

    /**
     * Updates the transaction database image of the BusinessObject
     */
    protected void updateTransactionImage() throws Exception
    {
        // Records the transaction image only if none exists yet.
        updateTransactionImage(false);
    }

    protected void updateTransactionImage(boolean force) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        // Only an AtomicDBTransaction provider gets an image; without force the first snapshot in
        // a transaction is kept, and commit forces it to the committed state so the next rollback
        // returns there. Callers set currentDBImage before this runs, since its key is copied.
        if (((transactionImage == null) || force) && (provider instanceof AtomicDBTransaction)) {
            if (transactionImage == null) {transactionImage = new TransactionImage();
}

            if (transactionImage.dbImage == null) {transactionImage.dbImage = new DBImage();
}

            transactionImage.dbImage.administratie = currentDBImage.administratie;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }

    }

    public void rollback(boolean includeBOFields) throws Exception
    {
        // Cached relations and any deferred registration are dropped even when there is nothing to
        // restore.
        if (relationalCache != null) {relationalCache.clear();}
        updateDefered = false;
            if (transactionImage == null)
                return;

        // Of the column values only the key is restored: always in the snapshot, and with
        // includeBOFields also in the field; the other columns keep their in-memory values.
        currentDBImage.administratie = transactionImage.dbImage.administratie;
            if (includeBOFields) {
                administratie = transactionImage.dbImage.administratie;
            }

        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        // An object that was new when the transaction began is taken out of the persistence cache
        // again.
        if (!stored) {
            DBPersistenceManager.removeFromCache(this);
}

    }

    public void commit() throws Exception
    {
        // A deleted object leaves the persistence cache; any other has its transaction image reset
        // to the committed key and flags.
        if (deleted) {
            DBPersistenceManager.removeFromCache(this);
        }
        else
            updateTransactionImage(true);
        participatingInTransaction = false;
        updateDefered = false;
    }

    /*******************************************************************/

    private final static class DBImage implements Serializable {
        /**
         * Holds only the key, which is all update and delete use to find the row.
         */
        private String administratie;
    }

    /**
     * Pairs the key snapshot with the stored and deleted flags so rollback can restore all three.
     */
    private final static class TransactionImage implements Serializable {
        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }
}
