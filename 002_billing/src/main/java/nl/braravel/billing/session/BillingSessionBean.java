package nl.braravel.billing.session;

import java.io.Serializable;
import java.util.HashMap;

import nl.braravel.billing.Application;
import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.as400.FAKVersionDtaara;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.renderer.BillingRenderer;
import nl.braravel.billing.util.BillingFormatter;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.dbdata.AlgemeenDBData;
import nl.braravel.dbdata.QgplDBData;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.braravel.fak.qgpl.db.FAK400Versieaanmeld;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.servlet.Configuration;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.jsql.DBConfig;

@SuppressWarnings("serial")
public abstract class BillingSessionBean implements Serializable, Cloneable {

    private InvoerDefaultsBean invoerDefaults;
    private String as400Driver = DBConfig.getJDBCDriver("billing");

    /**
     * These initializers read the session again, and the constructor overwrites both values, so
     * the constructor's reads are the ones that count.
     */
    protected String user = (String) ESPSessionContext.getSessionAttribute("user");
    protected String password = (String) ESPSessionContext.getSessionAttribute("password");
    protected String system; //Het systeem naam
    protected String typeGebruiker;
    protected String niveau;
    protected String soortOmgeving; // B of T
    protected String fakVersion;

    protected String programLibrary; // Programbibliotheek (B of T in de naam)
    protected String generalDataLibrary; // Algemene Gegevensbibliotheek (B of T in de naam)

    protected BillingFormatter amountFormatter;
    protected BillingFormatter percentageFormatter;
    protected BillingFormatter quantityFormatter;

    protected String billingDataLibrary; // Data bibliotheek
    protected String administratieCode;
    protected String gebruiksgroepCode;
    protected String gebruiksgroepBoekjaar;
    protected String afwAdministratie;
    protected String afwBoekjaar;

    private HashMap localDataArea;
    private LanguageHelper languageHelper;
    private boolean loggedIn;
    private boolean useOnBase;

    // HashMap moduleLicenses bevat naam van module en vlag, die aangeeft of deze module (niet) beschikbaar is voor gebruiker.
    private HashMap moduleLicenses = new HashMap(10);

    public final static String CONCEPT_SOORT_VERWIJDERING = "soort-verwijdering";

    /**
     * Instantiates a new billing session bean.
     *
     * @throws Exception the exception
     */
    public BillingSessionBean() throws Exception {

        this.system = (String) Application.getApplicationSettings().get("system");
        this.user = (String) ESPSessionContext.getSessionAttribute("user");
        this.password = (String) ESPSessionContext.getSessionAttribute("password");

        // A missing or blank system, user or password stops construction before any database is
        // touched. The exception message is a text code.
        if (system == null || system.trim().length() == 0) {
            throw new Exception("msg-system-not-set");
        }
        if (user == null || user.trim().length() == 0) {
            throw new Exception("msg-user-not-set");
        }
        if (password == null || password.trim().length() == 0) {
            throw new Exception("msg-password-not-set");
        }

        // Eerst de QGPL als standaard database instellen, zodat de FAK400VERSIEAANMELD tabel gelezen kan worden
        this.localDataArea = new HashMap();
        // QGPL has to be the default database before getSoortOmgeving runs, because the
        // FAK400VERSIEAANMELD lookup goes to whatever database is the default at that moment.
        BillingDBPersistenceManager.setDefaultDataBase(new QgplDBData(system, "QGPL", user, password));

        // Als gegevens opgehaald kunnen worden uit de FAK400VERSIEAANMELD tabel, dan zijn soortOmgeving, programLibrary en generalDataLibrary meteen bekend
        this.soortOmgeving = getSoortOmgeving();
        // With soortOmgeving "B" these become "FAKBPRDP" and "FAKBPRDB". With "T" they become
        // "FAKTPRDP" and "FAKTPRDB".
        this.programLibrary = "FAK" + soortOmgeving + "PRDP";
        this.generalDataLibrary = "FAK" + soortOmgeving + "PRDB";

        // This needs programLibrary to be set already, because the version data area is read from
        // that library.
        checkFakVersion();

        // Overschakelen naar de algemene gegevensbibliotheek
        BillingDBPersistenceManager.setDefaultDataBase(new AlgemeenDBData(system, generalDataLibrary, user, password));
        BillingConnectionHelper.setSettingStore(user);
        Gebruiker gebruiker = GebruikerManagerFactory.getInstance().findByPrimaryKey(user);

        // typeGebruiker and niveau both get the same security value. If the user row is not found,
        // gebruiker may be null and this line would then fail.
        this.typeGebruiker = this.niveau = gebruiker.getGebrSecurityKontrole();

        Configuration config = BillingRenderer.configuration;
        languageHelper = new LanguageHelper();
        languageHelper.addBasePaths(config.getTextCodesPath());

    }

    /**
     * Bepalen soort omgeving: B of T.
     * 
     * Bij de eerste aanroep wordt de user in de FAK400VERSIEAANMELD opgezocht. 
     * Als deze niet in de FAK400VERSIEAANMELD staat, volgt een UserMessageException.
     * 
     * Als deze er wel in staat wordt de omgeving bepaald door de waarde in Versie indicatie:
     * 1 = B, anders T
     * 
     * @return String B of T
     * @throws UserMessageException
     */
    public String getSoortOmgeving() throws UserMessageException {

        //Indien de omgeving al bepaald is
        if (soortOmgeving != null) {
            return soortOmgeving;
        }

        try {
        	// Zoek de huidige gebruiker op in versieaanmeldingen
            FAK400Versieaanmeld omgeving = FAK400VersieaanmeldManagerFactory.getInstance().findByPrimaryKey(this.user);
            // Als Versie indicatie = 1 dan B anders T
            return (("1".equals(omgeving.getVersieIndicatie())) ? "B" : "T");
        } catch (Exception e) {
            // Any failure becomes this single text code, including a missing row and a database
            // error. The cause is not kept.
            throw new UserMessageException("msg-gebruiker-niet-gevonden-in-FAK400versieaanmeld");
        }
    }

    /**
     * This method checks whether FAK system is installed on AS400.
     * It also checks whether the FAK version equals the version the application expects.
     *
     * @throws Exception
     */
    private void checkFakVersion() throws Exception {

        try {
            // This requires programLibrary and an AS400 connection. A failure to read the data
            // area is reported as FAK not being installed.
            FAKVersionDtaara fakVersionDtaara = new FAKVersionDtaara(BillingConnectionHelper.getAS400Connection(), getProgramLibrary());
            fakVersion = fakVersionDtaara.getFAKVersion();
        } catch (Exception e) {
            throw new UserMessageException("msg-fak-not-found");
        }

        //Als gebruiker SYSBEH is, laat FAK versie altijd toe.
        if (!GebruikerHelper.isFAKSYSBEH(user)) {
            // Every user except SYSBEH must match the expected version string exactly. The message
            // shows both versions, each formatted through Formathelper.
            if (!"201401006".equals(getFAKVersion())) {
                TranslationHelper translationHelper = ESPTranslationContext.getTranslationHelper();
                String berichtText = translationHelper.translate("msg-version-webapplication");
                berichtText += ": " + Formathelper.getOpgemaaktVersienummer("201401006");
                berichtText += ", " + translationHelper.translate("msg-version-serverapplication");
                berichtText += ": " + Formathelper.getOpgemaaktVersienummer(getFAKVersion());
                throw new UserMessageException(berichtText);
            }
        }
    }

    public InvoerDefaultsBean getInvoerDefaults() {
        return invoerDefaults;
    }

    /**
     * Sets the invoer defaults.
     *
     * @param value the new invoer defaults
     */
    public void setInvoerDefaults(InvoerDefaultsBean value) {
        invoerDefaults = value;
    }

    /**
     * Gets the gebruiksgroep code.
     *
     * @return gebruiksgroepCode
     * @throws Exception the exception
     */
    public String getGebruiksgroepCode() throws Exception {
        return gebruiksgroepCode;
    }

    /**
     * Gets the gebruiksgroep object.
     * 
     * @return the gebruiksgroep object
     * @throws Exception the exception
     */
    public Gebruiksgroep getGebruiksgroep() throws Exception {
        return GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(getGebruiksgroepCode());
    }

    /**
     * Sets the gebruiksgroep code.
     *
     * @param value the new gebruiksgroep
     * @throws Exception the exception
     */
    public void setGebruiksgroepCode(String value) throws Exception {
        gebruiksgroepCode = value;
    }

    /**
     * Gets the gebruiksgroep boekjaar.
     *
     * @return gebruiksgroepBoekjaar
     * @throws Exception the exception
     */
    public String getGebruiksgroepBoekjaar() throws Exception {
        return gebruiksgroepBoekjaar;
    }

    /**
     * Sets the gebruiksgroep boekjaar.
     *
     * @param value the new gebruiksgroep boekjaar
     */
    public void setGebruiksgroepBoekjaar(String value) {
        gebruiksgroepBoekjaar = value;
    }

    /**
     * Returns the selected administratie.
     * Als nog geen administratie is gezet, wordt de administratie van de gebruiksgroep opgehaald en de code geretourneerd.
     *
     * @return administratie code
     * @throws Exception the exception
     */
    public String getAdministratieCode() throws Exception {
        // The first call with a gebruiksgroep set looks up its administratie and caches it. A code
        // that was set explicitly always wins over this lookup.
        if (administratieCode == null && gebruiksgroepCode != null) {
            return administratieCode = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(gebruiksgroepCode).getAdmAdministratieNummer();
        } else {
            return administratieCode;
        }
    }

    /**
     * Gets the administratie object, belonging to this session.
     *
     * @return administratie
     * @throws Exception the exception
     */
    public Administratie getAdministratie() throws Exception {
        return AdministratieManagerFactory.getInstance().findByPrimaryKey(getAdministratieCode());
    }

    /**
     * Het is ook mogelijk de waarde voor administratie te veranderen.
     * 
     * @param value the new administratie
     * @throws Exception the exception
     */

    public void setAdministratieCode(String value) throws Exception {
        administratieCode = value;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String value) {
        system = value;
    }

    public String getAs400Driver() {
        return as400Driver;
    }

    /**
     * Sets the AS400 driver.
     * 
     * @param as400Driver 
     */
    public void setAs400Driver(String as400Driver) {
        this.as400Driver = as400Driver;
    }

    /**
     * Gets the gebruikers code.
     * 
     * @return user
     */
    public String getGebruikersCode() {
        return this.user;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Gets the data omgeving.
     * 
     * @return characters 5 to 7 of the billing data library in upper case, or null
     */
    public String getDataOmgeving() {
        // This requires at least 7 characters, otherwise substring throws. For example, "FAKBPRDB"
        // gives "PRD". A value that is only blanks gives null.
        return (billingDataLibrary != null && billingDataLibrary.trim().length() > 0 ? billingDataLibrary.substring(4, 7).toUpperCase() : null);
    }

    public String getFAKVersion() {
        return fakVersion;
    }

    /**
     * Gets the billing data library.
     * 
     * @return billingDataLibrary
     */
    public String getBillingDataLibrary() {
        return billingDataLibrary;
    }

    /**
     * Gets the type gebruiker
     * 
     * @return typeGebruiker
     */
    public String getTypeGebruiker() {
        return typeGebruiker;
    }

    public String getNiveau() {
        return niveau;
    }

    public Gebruiker getGebruiker() throws Exception {
        return GebruikerManagerFactory.getInstance().findByPrimaryKey(user);
    }

    /**
     * Gets the program library.
     * 
     * @return the program library
     */
    public String getProgramLibrary() {
        return programLibrary;
    }

    /**
     * Gets the general data library.
     * 
     * @return the general data library
     */
    public String getGeneralDataLibrary() {
        return generalDataLibrary;
    }

    /**
     * This is a shallow copy, so the clone shares localDataArea, moduleLicenses and the formatter
     * objects with the original. It returns null if cloning is refused.
     */
    public Object clone() {
        BillingSessionBean sessionBean = null;
        try {
            sessionBean = (BillingSessionBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return sessionBean;
    }

    public void clearFormatters() {
        this.amountFormatter = null;
        this.percentageFormatter = null;
        this.quantityFormatter = null;
    }

    /**
     * Sets local data kept in this session.
     * 
     * @param key the key
     * @param value the value
     */
    public void setLocalData(String key, String value) {
        this.localDataArea.put(key, value);
    }

    /**
     * Gets local data kept in this session.
     * 
     * @param key identifying the data
     * @return the value, or an empty string if none is present
     */
    public Object getLocalData(String key) {
        // A missing key and a null value both come back as "", never as null.
        return this.localDataArea.get(key) != null ? this.localDataArea.get(key) : "";
    }

    /**
     * Gets the administratie for afwikkelen (may be different from actual administratie of functionaris).
     * 
     * @return the administratie for afwikkelen
     * @throws Exception the exception
     */
    public String getAfwAdministratie() throws Exception {
        // A blank afwAdministratie falls back to the session administratie. afwBoekjaar below
        // falls back only when it is null, so an empty boekjaar is kept.
        return (afwAdministratie != null && afwAdministratie.trim().length() > 0) ? afwAdministratie : getAdministratieCode();
    }

    /**
     * Sets the administratie for afwikkelen.
     * 
     * @param afwAdministratie the new administratie for afwikkelen
     */
    public void setAfwAdministratie(String afwAdministratie) {
        this.afwAdministratie = afwAdministratie;
    }

    /**
     * Gets the boekjaar for afwikkelen (may be different from actual boekjaar (gebruiksgroep) of functionaris).
     * 
     * @return the boekjaar for afwikkelen
     * @throws Exception the exception
     */
    public String getAfwBoekjaar() throws Exception {
        return (afwBoekjaar != null) ? afwBoekjaar : getGebruiksgroepBoekjaar();
    }

    /**
     * Sets the boekjaar for afwikkelen.
     * 
     * @param afwBoekjaar the new boekjaar for afwikkelen
     */
    public void setAfwBoekjaar(String afwBoekjaar) {
        this.afwBoekjaar = afwBoekjaar;
    }

    /**
     * Returns whether the user is marked as logged in.
     * 
     * @return the resulting value
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Sets login OK for user/password
     * 
     * @param loggedIn true if ok, otherwise false.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Gets the <code>LanguageHelper</code>.
     * 
     * @return the language helper
     */
    public LanguageHelper getLanguageHelper() {
        return languageHelper;
    }

    /**
     * Checks if is use on base.
     * 
     * @return true, if is use on base
     */
    public boolean isUseOnBase() {
        return useOnBase;
    }

    /**
     * Sets the use on base.
     * 
     * @param useOnBase the new use on base
     */
    public void setUseOnBase(boolean useOnBase) {
        this.useOnBase = useOnBase;
    }

    /**
     * This returns "true" or "false" as text, or null if the module was never set. Callers must
     * treat null separately.
     */
    public String isLicensedForModule(String module) {
        return (String) moduleLicenses.get(module);
    }

    public void setLicensedForModule(String module, boolean value) {
        moduleLicenses.put(module, String.valueOf(value));
    }

}
