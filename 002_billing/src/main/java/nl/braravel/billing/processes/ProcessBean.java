package nl.braravel.billing.processes;

import java.io.Serializable;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.dbdata.QgplDBData;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.braravel.fak.qgpl.db.FAK400Versieaanmeld;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBPersistenceManager;

/**
 * Process Bean
 * 
 * A Serializable JavaBean that represents a certain process instance.
 * 
 */
public class ProcessBean implements Serializable {
	
	/**
	 * Evaluated at construction, before the constructor body runs.
	 */
	private String as400Driver = DBConfig.getJDBCDriver("billing");
	
	// Basis parameters
	/** User, initially retrieved from user session, replaced by the invoice process */
	protected String user = (String) ESPSessionContext.getSessionAttribute("user");
	/** Password, initially retrieved from user session, replaced by the invoice process */
	protected String password = (String) ESPSessionContext.getSessionAttribute("password");	
	/** System to run this process on, retrieved from the invoice process */
	protected String system;	

	// Variabel parameters
	/** Program library, derived from the environment type */
	protected String programLibrary;
	/** General data library, derived from the environment type */
	protected String generalDataLibrary;
	/** Data library, retrieved from the invoice process */
	protected String billingDataLibrary;
	
	/** Gebruiksgroepnummer */
	protected String gebruiksgroepCode;
	
	/** Boekjaar */
	protected String gebruiksgroepBoekjaar;

	/** Periode */
	protected String periode;
	
	/** Administratienummer */
	protected String administratieCode;
	
	/**	Soort omgeving */
	protected String soortOmgeving;
		
	/**
	 * Order matters: getSoortOmgeving looks up the user in the QGPL database, so that default
	 * database must be set before the library names are derived. The billing data library becomes
	 * the default database only at the end, and stays the process-wide default after construction.
	 */
	public ProcessBean(InvoiceProcess invoiceProcess) throws Exception {
		// Get application properties
		system = invoiceProcess.getSysteem();
		
		// Get user properties
		user = invoiceProcess.getUserID();
		password = invoiceProcess.getPassword();
		
		// Set data source
		DBPersistenceManager.setDefaultDataBase(new QgplDBData(system, "QGPL", user, password));
		
		// The library name embeds the environment letter, e.g. "FAKTPRDP" for T and "FAKBPRDP" for
		// B.
		programLibrary = "FAK" + getSoortOmgeving() + "PRDP";
		generalDataLibrary = "FAK" + getSoortOmgeving() + "PRDB";
		billingDataLibrary = invoiceProcess.getDataBibliotheek();
		gebruiksgroepCode = invoiceProcess.getGebruiksgroep();
		gebruiksgroepBoekjaar = invoiceProcess.getGebruiksgroepBoekjaar();
		periode = invoiceProcess.getPeriode();
		
		DBPersistenceManager.setDefaultDataBase(new VerzorgingsgebiedDBData(system, billingDataLibrary, user, password));
	}
	
	/**
	 * Get the FAK customer environment to run process in
	 * @return customer enviroment (T or B omgeving)
	 * @throws UserMessageException if the user is not found
	 */
	public String getSoortOmgeving() throws UserMessageException {
		// Cached after the first lookup, so later changes to the user do not change the
		// environment.
		if (soortOmgeving != null) 
			return soortOmgeving;

		try
		{
			FAK400Versieaanmeld omgeving = FAK400VersieaanmeldManagerFactory.getInstance().findByPrimaryKey(user);
			
			// Version indicator "1" maps to B; any other value, including null, maps to T.
			soortOmgeving = ("1".equals(omgeving.getVersieIndicatie()) ? "B" : "T");
		}
		catch ( Exception e )
		{
			throw new UserMessageException("msg-gebruiker-niet-gevonden-in-FAK400versieaanmeld");
		}
		
		return soortOmgeving;
	}
	
	/**	
	 * Provide access to the Gebruiksgroep code property.
	 * @return gebruiksgroep code
	 */		
	public String getGebruiksgroepCode() throws Exception {
		return gebruiksgroepCode;
	}

	/**	
	 * Provide access to the complex Gebruiksgroep object
	 * @return The Gebruiksgroep object
	 */
	public Gebruiksgroep getGebruiksgroep() throws Exception {
		return GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(getGebruiksgroepCode());
	}


	/**
	 * Set GebruiksgroepCode	
	 * @param Gebruiksgroepcode the code to set
	 * @throws Exception
	 */
	public void setGebruiksgroepCode(String Gebruiksgroepcode) throws Exception {
		this.gebruiksgroepCode = Gebruiksgroepcode;
	}
	
	/**
	 * Get Gebruiksgroep  Boekjaar	
	 * @return the year
	 * @throws Exception
	 */
	public String getGebruiksgroepBoekjaar() throws Exception {
		return gebruiksgroepBoekjaar;
	}


	/**	
	 * Set Gebruiksgroep   Boekjaar
	 * @param gebruiksgroepBoekjaar the year
	 */	
	public void setGebruiksgroepBoekjaar(String gebruiksgroepBoekjaar) { 
		this.gebruiksgroepBoekjaar = gebruiksgroepBoekjaar;
	}
	
	
	/**
	 * Get Periode	
	 * @return number of the period
	 * @throws Exception
	 */
	public String getPeriode() throws Exception {
		return this.periode;
	}


	/**	
	 * Set periode
	 * @param periode number of the period
	 */	
	public void setPeriode(String periode) { 
		this.periode = periode;
	}


	
	/**	
	 * Provide access to the administratiecode property
	 * @return administratiecode
	 */		
	public String getAdministratieCode() throws Exception {
		// Derived lazily from the gebruiksgroep once and then cached; an explicitly set code is
		// kept. Stays null when no gebruiksgroep code is known.
		if (administratieCode == null && gebruiksgroepCode != null) {
			administratieCode = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(gebruiksgroepCode).getAdmAdministratieNummer();
		}
		
		return administratieCode;
	}

	/**	
	 * Provide access to the complex Administratie object
	 * @return The Administratie object
	 */
	public Administratie getAdministratie() throws Exception {
		return AdministratieManagerFactory.getInstance().findByPrimaryKey(getAdministratieCode());
	}


	/**
	 * Set AdministratieCode	
	 * @param AdministratieCode the code to set
	 * @throws Exception
	 */
	public void setAdministratieCode(String AdministratieCode) throws Exception {
		this.administratieCode = AdministratieCode;
	}

	/**	
	 * Provide access to the System to run the process on
	 * @return System
	 */	
	public String getSystem() {
		return system;
	}

    /**
     * Set System
     * @param system the system to set
     */
    public void setSystem(String system) {
        this.system = system;
    }
	
	/**
	 * @return as400Driver
	 */
	public String getAs400Driver() {
		return as400Driver;
	}

	/**
	 * @param as400Driver The as400Driver to set.
	 */
	public void setAs400Driver(String as400Driver) {
		this.as400Driver = as400Driver;
	}

	/**
	 * Get the user code
	 * 
	 * return user
	 */
	public String getGebruikersCode() {
		return user;
	}

	/**
	 * Get Password
	 * 
	 * return Password
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * Get dataomgeving afgeleid van databibliotheek
	 * 
	 * return Dataomgeving als drie hoofdletters, of null zonder databibliotheek
	 */
	public String getDataOmgeving() {
		String dataOmgeving = null;
		if (billingDataLibrary != null && billingDataLibrary.trim().length() > 0) {
			// Takes characters 4 to 6 of the library name, e.g. "FAKXABCD" gives "ABC"; a
			// non-blank name shorter than seven characters throws StringIndexOutOfBoundsException.
			dataOmgeving = billingDataLibrary.substring(4, 7).toUpperCase();
		}
		return dataOmgeving;
	}

	/**
	 * Get Databibliotheek.
	 * 
	 * return Databiliotheek als String
	 */
	public String getBillingDataLibrary() {
		return billingDataLibrary;
	}


	public Gebruiker getGebruiker() throws Exception {
		return GebruikerManagerFactory.getInstance().findByPrimaryKey(user);
	}

	public String getProgramLibrary() {
		return programLibrary;
	}

	public String getGeneralDataLibrary() {
		return generalDataLibrary;
	}

}
