/*
 * Holds one debtor's name, address, contact and billing settings as strings, every field starting
 * out empty. The invoice constructors look up address rows by kind: "F" for the invoice address,
 * "G" for the goods address and "V" for the shipping address. A historical invoice header reads
 * all three from HistorieNAW; a concept invoice reads the invoice address from NAWExtend and the
 * other two from NAW. If the invoice-address lookup fails, the caller's values are used instead;
 * if a goods or shipping lookup fails, it is only logged. After construction the bean is read and
 * changed through plain getters and setters.
 */
package nl.braravel.billing.bean;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWPK;
import nl.braravel.fak.verzorgingsgebied.db.NAW;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendPK;
import nl.braravel.fak.verzorgingsgebied.db.NAWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.NAWPK;
import nl.quarara.jeelog.Log;

public class DCGegevensBean implements Serializable {
	/**
	 * Property key strings; WEBSITE is "www" and ACC_ROUTE_CODE is "accorderingsRouteCode", so
	 * some key texts differ from the matching getter names (getWebsite, getAccRouteCode).
	 */
	public static final String NAAM1 = "naam1";
	public static final String NAAM2 = "naam2";
	public static final String NAAM3 = "naam3";
	public static final String NAAM4 = "naam4";
	public static final String NAAM5 = "naam5";
	public static final String STRAAT = "straat";
	public static final String HUISNUMMER = "huisnummer";
	public static final String HUISNUMMER_TOEVOEGING = "huisnummerToevoeging";
	public static final String POSTCODE = "postcode";
	public static final String WOONPLAATS = "woonplaats";
	public static final String LAND = "land";
	public static final String AFDELING = "afdeling";
	public static final String TELEFOON = "telefoon";
	public static final String FAX = "fax";
	public static final String WEBSITE = "www";
	public static final String BSN_NUMMER = "bsnnummer";
	public static final String KVK_NUMMER = "kvknummer";
	public static final String KREDIETTERMIJN = "krediettermijn";
	public static final String RELATIE = "relatie";
	public static final String METHODE_VERSTUREN = "methodeVersturen";
	public static final String EMAILADRES = "emailadres";
	public static final String ACC_ROUTE_CODE = "accorderingsRouteCode";
	public static final String AUTOMATISCHE_INCASSO = "automatischeIncasso";

	/**
	 * Every field starts as "" so a field no constructor or setter touches reads back empty; a
	 * lookup or caller can still assign null.
	 */
	private String stamcode = "";
	private String relatienummer = "";
	private String naam1 = "";
	private String naam2 = "";
	private String naam3 = "";
	private String naam4 = "";
	private String naam5 = "";
	private String straat = "";
	private String huisnummer = "";
	private String huisnummerToevoeging = "";
	private String postcode = "";
	private String woonplaats = "";
	private String telefoon = "";
	private String fax = "";
	private String website = "";
	private String factuurAfdrukken = "";
	private String methodeVersturen = "";
	private String btwNummer = "";
	private String emailadres = "";
	private String taal = "";
	private String land = "";
	private String landISO = "";
	private String bsnNummer = "";
	private String kvkNummer = "";
	private String codeVerzenden = "";
	private String krediettermijn = "";
	private String accorderingsRouteCode = "";
	private String automatischeIncasso = "";
	private String goederenAdresRegel1 = "";
	private String goederenAdresRegel2 = "";
	private String goederenAdresRegel3 = "";
	private String goederenAdresRegel4 = "";
	private String goederenAdresRegel5 = "";
	private String goederenPostcode = "";
	private String verzendAdresRegel1 = "";
	private String verzendAdresRegel2 = "";
	private String verzendAdresRegel3 = "";
	private String verzendAdresRegel4 = "";
	private String verzendAdresRegel5 = "";
	private String verzendPostcode = "";


	/**
	 * Leaves every field empty, for callers that fill the bean only through setters.
	 */
	public DCGegevensBean() {
	}

	/**
	 * Sets only these seven fields, stored exactly as passed; straat, huisnummer, land and all
	 * goods and shipping lines stay empty.
	 */
	public DCGegevensBean(String stamcode, String relatienummer, String naam1, String naam2, String naam3, String postcode, String woonplaats) {
		this.stamcode = stamcode;
		this.relatienummer = relatienummer;
		this.naam1 = naam1;
		this.naam2 = naam2;
		this.naam3 = naam3;
		this.postcode = postcode;
		this.woonplaats = woonplaats;
	}
	
	/**
	 * Fills the bean from the stored address rows of a historical invoice; the name, postcode and
	 * place arguments serve only as a fallback for the invoice address. The goods and shipping
	 * lookups run independently, so one failing does not stop the other.
	 */
	public DCGegevensBean(HistorieFactuurkop historischeFactuur, String naam1, String naam2, String naam3, String postcode, String woonplaats)throws Exception {
		// Read outside any try block, so an exception here leaves the constructor; the value
		// appears only in debug messages.
		String gebruiksgroepCode = historischeFactuur.getHstFGebruiksgroepAtr();

		try {
			// Invoice-address key: the historical invoice number, kind "F" and the administration
			// number of the header.
			HistorieNAWPK key = new HistorieNAWPK();
			key.setHstFNummer(historischeFactuur.getHstFNummer());
			key.setHstNSoortVGF("F");
			key.setAdmAdministratieNummer(historischeFactuur.getAdmAdministratieNummer());
			HistorieNAW naw = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(key);
			
			this.naam1 = naw.getHstNRegel1();
			this.naam2 = naw.getHstNRegel2();
			this.naam3 = naw.getHstNRegel3();
			this.naam4 = naw.getHstNRegel4();
			this.naam5 = naw.getHstNRegel5();
			this.straat = naw.getHstNStraat();
			// String.valueOf turns the house number into text whatever its stored type, e.g. 12
			// becomes "12".
			this.huisnummer = String.valueOf(naw.getHstNHuisnummer());
			this.huisnummerToevoeging = naw.getHstNHuisnummerToev();
			this.postcode = naw.getHstNPostcode();
			this.woonplaats = naw.getHstNWoonplaats();
			this.land = naw.getHstNLand();
			
		} catch (Exception e) {
			// Geen factuuradres gevonden: gegevens van de aanroeper gebruiken
			this.naam1 = naam1;
			// Only these five caller values are restored; straat, huisnummer, toevoeging, land,
			// naam4 and naam5 keep whatever the try block had assigned before the exception, which
			// is "" when the lookup itself threw.
			this.naam2 = naam2;
			this.naam3 = naam3;
			this.postcode = postcode;
			this.woonplaats = woonplaats;
        } 
		finally {
			// The finally block runs on both paths, so stamcode and relatienummer always come from
			// the invoice header, whether or not the address was found.
			this.stamcode = historischeFactuur.getHstFStamkode();
			this.relatienummer = historischeFactuur.getHstFDebiteurnummer();
		}
        
        // Ophalen NAW goederenadres
        try {
        	// Any exception in this block, including a missing row, is caught and logged at debug
        	// level only; goods fields assigned before the failure keep their values, the rest
        	// stay "".
        	Log.debug("Ophalen NAW goederenadres voor factuur " + historischeFactuur.getHstFNummer() + " in gebruiksgroep " + gebruiksgroepCode);
        	
			HistorieNAWPK key = new HistorieNAWPK();
			key.setAdmAdministratieNummer(historischeFactuur.getAdmAdministratieNummer());
			key.setHstFNummer(historischeFactuur.getHstFNummer());
			// Kind "G" selects the goods-address row; only five lines and the postcode are copied,
			// with no street or house number.
			key.setHstNSoortVGF("G");
			HistorieNAW naw = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(key);
			
			this.goederenAdresRegel1 = naw.getHstNRegel1();
			this.goederenAdresRegel2 = naw.getHstNRegel2();
			this.goederenAdresRegel3 = naw.getHstNRegel3();
			this.goederenAdresRegel4 = naw.getHstNRegel4();
			this.goederenAdresRegel5 = naw.getHstNRegel5();
			this.goederenPostcode = naw.getHstNPostcode();

        } catch (Exception e) {
        	Log.debug("Geen NAW goederenadres gevonden voor factuur " + historischeFactuur.getHstFNummer() + " in gebruiksgroep " + gebruiksgroepCode);
		}
        
        // Ophalen NAW verzendadres
        try {
        	// Same pattern as the goods address: a failure is only logged and leaves the shipping
        	// fields empty or partly set.
        	Log.debug("Ophalen NAW verzendadres voor factuur " + historischeFactuur.getHstFNummer() + " in gebruiksgroep " + gebruiksgroepCode);
        	
			HistorieNAWPK key = new HistorieNAWPK();
			key.setAdmAdministratieNummer(historischeFactuur.getAdmAdministratieNummer());
			key.setHstFNummer(historischeFactuur.getHstFNummer());
			// Kind "V" selects the shipping-address row for the same invoice and administration.
			key.setHstNSoortVGF("V");
			HistorieNAW naw = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(key);
			
			this.verzendAdresRegel1 = naw.getHstNRegel1();
			this.verzendAdresRegel2 = naw.getHstNRegel2();
			this.verzendAdresRegel3 = naw.getHstNRegel3();
			this.verzendAdresRegel4 = naw.getHstNRegel4();
			this.verzendAdresRegel5 = naw.getHstNRegel5();
			this.verzendPostcode = naw.getHstNPostcode();

        } catch (Exception e) {
        	Log.debug("Geen NAW verzendadres gevonden voor factuur " + historischeFactuur.getHstFNummer() + " in gebruiksgroep " + gebruiksgroepCode);
		}
	}

	/**
	 * Fills the bean for a concept invoice; the same fallback and independent goods and shipping
	 * lookups as the historical constructor apply.
	 */
	public DCGegevensBean(Factuur factuur, String naam1, String naam2, String naam3, String postcode, String woonplaats) throws Exception {
		// The usage-group code comes from the session bean outside any try block, so a failure
		// here leaves the constructor; it is part of the invoice-address key only.
		String gebruiksgroepCode = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode();

		try {
			NAWExtendPK key = new NAWExtendPK();
			key.setGebruiksgroepcode(gebruiksgroepCode);
			key.setFktConceptNummer(factuur.getFktConceptNummer());
			// Kind "F" together with the usage group and concept number identifies the invoice
			// address in NAWExtend.
			key.setNawSoortVG("F");
			NAWExtend naw = NAWExtendManagerFactory.getInstance().findByPrimaryKey(key);
			
			// This source fills only three name lines, so naam4 and naam5 stay "" on this path.
			this.naam1 = naw.getFaktuurAdresNaam1();
			this.naam2 = naw.getFaktuurAdresNaam2();
			this.naam3 = naw.getFaktuurAdresNaam3();
			this.straat = naw.getFaktuurAdresStraat();
			this.huisnummer = String.valueOf(naw.getFaktuurAdresHuisnr());
			this.huisnummerToevoeging = naw.getFaktuurAdresHuisnrToev();
			this.postcode = naw.getFaktuurAdresPostkode();
			this.woonplaats = naw.getFaktuurAdresWoonplaats();
			this.land = naw.getFaktuurAdresLand();
			
		} catch (Exception e) {
			// Geen factuuradres gevonden: gegevens van de aanroeper gebruiken
			this.naam1 = naam1;
			this.naam2 = naam2;
			this.naam3 = naam3;
			this.postcode = postcode;
			this.woonplaats = woonplaats;
        } 
		finally {
			// Runs on both paths, so stamcode and relatienummer always come from the concept
			// invoice.
			this.stamcode = factuur.getFktStamkode();
			this.relatienummer = factuur.getFktDebiteurnummer();
		}
        
        // Ophalen NAW goederenadres
        try {
        	Log.debug("Ophalen NAW goederenadres voor factuur " + factuur.getFktConceptNummer() + " in gebruiksgroep " + gebruiksgroepCode);
        	
			// The NAW key holds only the concept number and kind, without the usage group used for
			// the invoice address.
			NAWPK key = new NAWPK();
			key.setFktConceptNummer(factuur.getFktConceptNummer());
			key.setNawSoortVG("G");
			NAW naw = NAWManagerFactory.getInstance().findByPrimaryKey(key);
			
			this.goederenAdresRegel1 = naw.getNawRegel1();
			this.goederenAdresRegel2 = naw.getNawRegel2();
			this.goederenAdresRegel3 = naw.getNawRegel3();
			this.goederenAdresRegel4 = naw.getNawRegel4();
			this.goederenAdresRegel5 = naw.getNawRegel5();
			this.goederenPostcode = naw.getNawPostcode();

        } catch (Exception e) {
        	Log.debug("Geen NAW goederenadres gevonden voor factuur " + factuur.getFktConceptNummer() + " in gebruiksgroep " + gebruiksgroepCode);
		}
        
        // Ophalen NAW verzendadres
        try {
        	Log.debug("Ophalen NAW verzendadres voor factuur " + factuur.getFktConceptNummer() + " in gebruiksgroep " + gebruiksgroepCode);
        	
			NAWPK key = new NAWPK();
			key.setFktConceptNummer(factuur.getFktConceptNummer());
			// Kind "V" selects the shipping address; a failure is logged at debug level and leaves
			// the fields empty or partly set.
			key.setNawSoortVG("V");
			NAW naw = NAWManagerFactory.getInstance().findByPrimaryKey(key);
			
			this.verzendAdresRegel1 = naw.getNawRegel1();
			this.verzendAdresRegel2 = naw.getNawRegel2();
			this.verzendAdresRegel3 = naw.getNawRegel3();
			this.verzendAdresRegel4 = naw.getNawRegel4();
			this.verzendAdresRegel5 = naw.getNawRegel5();
			this.verzendPostcode = naw.getNawPostcode();

        } catch (Exception e) {
        	Log.debug("Geen NAW verzendadres gevonden voor factuur " + factuur.getFktConceptNummer() + " in gebruiksgroep " + gebruiksgroepCode);
		}
	}
	

	/**
	 * @param stamcode
	 * @param relatienummer
	 * @param accRoutecode
	 * @param emailAdres
	 * @param methodeVersturen
	 * @param codeVerzenden
	 */
	public DCGegevensBean(String stamcode, String relatienummer, String accRoutecode, String emailAdres,
			String methodeVersturen, String codeVerzenden) {
		// Sets only the identity, routing, mail and sending fields; all address fields stay "".
		this.stamcode = stamcode;
		this.relatienummer = relatienummer;
		this.accorderingsRouteCode = accRoutecode;
		this.emailadres = emailAdres;
		this.methodeVersturen = methodeVersturen;
		// codeVerzenden is converted through PackageSpecficHelper here, while setCodeVerzenden
		// stores its argument unchanged.
		this.codeVerzenden = PackageSpecficHelper.getCodeVerzendenNaAPI(codeVerzenden);
	}

	public String getNaam1() {
		return naam1;
	}

	public String getNaam2() {
		return naam2;
	}

	public String getNaam3() {
		return naam3;
	}

	public String getWoonplaats() {
		return woonplaats;
	}

	public String getPostcode() {

		return postcode;
	}

	/**
	 * No constructor sets taal; it stays "" until setTaal is called.
	 */
	public String getTaal() {
		return taal;
	}

	/**
	 * Returns the value from setEmailadres or from the six-argument constructor.
	 */
	public String getEmailAdres() {
		return emailadres;
	}

	/**
	 * Paired with setBtwNummer; no constructor sets this field.
	 */
	public String getBTWNummer() {
		return btwNummer;
	}

	/**
	 * @param straat de straatnaam
	 */
	public void setStraat(String straat) {
		this.straat = straat;
	}

	/**
	 * @return de straatnaam
	 */
	public String getStraat() {
		return straat;
	}

	/**
	 * @param huisnummer het huisnummer
	 */
	public void setHuisnummer(String huisnummer) {
		this.huisnummer = huisnummer;
	}

	/**
	 * @return het huisnummer
	 */
	public String getHuisnummer() {
		return huisnummer;
	}

	/**
	 * @param huisnummerToevoeging het huisnummertoevoeging
	 */
	public void setHuisnummerToevoeging(String huisnummerToevoeging) {
		this.huisnummerToevoeging = huisnummerToevoeging;
	}

	/**
	 * @return het huisnummertoevoeging
	 */
	public String getHuisnummerToevoeging() {
		return huisnummerToevoeging;
	}

	/**
	 * @param land de naam van het land
	 */
	public void setLand(String land) {
		this.land = land;
	}

	/**
	 * @return de naam van het land
	 */
	public String getLand() {
		return land;
	}

	/**
	 * @param naam1 de naam1
	 */
	public void setNaam1(String naam1) {
		this.naam1 = naam1;
	}

	/**
	 * @param naam2 de naam2
	 */
	public void setNaam2(String naam2) {
		this.naam2 = naam2;
	}

	/**
	 * @param naam3 de naam3
	 */
	public void setNaam3(String naam3) {
		this.naam3 = naam3;
	}

	/**
	 * @param postcode de postcode
	 */
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	/**
	 * @param woonplaats de woonplaats
	 */
	public void setWoonplaats(String woonplaats) {
		this.woonplaats = woonplaats;
	}

	/**
	 * @param btwNummer het btwnummer
	 */
	public void setBtwNummer(String btwNummer) {
		this.btwNummer = btwNummer;
	}

	/**
	 * @param emailadres het emailadres
	 */
	public void setEmailadres(String emailadres) {
		this.emailadres = emailadres;
	}

	/**
	 * @param taal de taal
	 */
	public void setTaal(String taal) {
		this.taal = taal;
	}

	/**
	 * @return de naam4
	 */
	public String getNaam4() {
		return naam4;
	}

	/**
	 * @param naam4 de naam4
	 */
	public void setNaam4(String naam4) {
		this.naam4 = naam4;
	}

	/**
	 * @return de naam5
	 */
	public String getNaam5() {
		return naam5;
	}

	/**
	 * @param naam5 de naam5
	 */
	public void setNaam5(String naam5) {
		this.naam5 = naam5;
	}

	/**
	 * @return het telefoonnummer
	 */
	public String getTelefoon() {
		return telefoon;
	}

	/**
	 * @param telefoon het telefoonnummer
	 */
	public void setTelefoon(String telefoon) {
		this.telefoon = telefoon;
	}

	/**
	 * @return het faxnummer
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * @param fax het faxnummer
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * @return de website
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * @param website de website
	 */
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * @return  factuur afdrukken
	 */
	public String getFactuurAfdrukken() {
		return factuurAfdrukken;
	}

	/**
	 * @param factuurAfdrukken factuur afdrukken
	 */
	public void setFactuurAfdrukken(String factuurAfdrukken) {
		this.factuurAfdrukken = factuurAfdrukken;
	}
	
	/**
	 * @return  methode versturen
	 */
	public String getMethodeVersturen() {
		return methodeVersturen;
	}

	/**
	 * @param methodeVersturen methode versturen
	 */
	public void setMethodeVersturen(String methodeVersturen) {
		this.methodeVersturen = methodeVersturen;
	}

	/**
	 * @return landISO
	 */
	public String getLandISO() {
		return landISO;
	}

	/**
	 * @param bsnNummer
	 */
	public void setBSNnummer(String bsnNummer) {
		this.bsnNummer = bsnNummer;
	}

	/**
	 * @return kvkNummer
	 */
	public String getKvKnummer() {
		return kvkNummer;
	}
	
	/**
	 * @param kvkNummer
	 */
	public void setKvKnummer(String kvkNummer) {
		this.kvkNummer = kvkNummer;
	}
	
	/**
	 * @return codeVerzenden
	 */
	public String getCodeVerzenden() {
		return codeVerzenden;
	}

	/**
	 * @param codeVerzenden
	 */
	public void setCodeVerzenden(String codeVerzenden) {
		// Stores the code as given, without the conversion the six-argument constructor applies.
		this.codeVerzenden = codeVerzenden;
	}
	
	/**
	 * @return krediettermijn
	 */
	public String getKrediettermijn() {

		return krediettermijn;
	}

	/**
	 * @param krediettermijn
	 */
	public void setKrediettermijn(String krediettermijn) {
		this.krediettermijn = krediettermijn;
	}
	
	/**
	 * @return accRouteCode
	 */
	public String getAccRouteCode() {

		// Reads accorderingsRouteCode, which the six-argument constructor and setAccRouteCode set.
		return accorderingsRouteCode;
	}

	/**
	 * @param accorderingsRouteCode
	 */
	public void setAccRouteCode(String accorderingsRouteCode) {
		this.accorderingsRouteCode = accorderingsRouteCode;
	}
	
	/**
	 * @return automatischeIncasso
	 */
	public String getAutomatischeIncasso() {

		return automatischeIncasso;
	}

	/**
	 * @param automatischeIncasso
	 */
	public void setAutomatischeIncasso(String automatischeIncasso) {
		this.automatischeIncasso = automatischeIncasso;
	}

	/**
	 * @return het BSN-nummer
	 */
	public String getBSNnummer() {
		return bsnNummer;
	}

	/**
	 * @param landISO de ISO-code van het land
	 */
	public void setLandISO(String landISO) {
		this.landISO = landISO;
	}

	/**
	 * stamcode and relatienummer have no setters; only the constructors assign them.
	 */
	public String getStamcode() {
		return stamcode;
	}

	public String getRelatienummer() {
		return relatienummer;
	}

	/**
	 * Shipping lines have no setters; only the invoice constructors fill them from the "V" row,
	 * otherwise they read "".
	 */
	public String getVerzendAdresRegel1() {
		return verzendAdresRegel1;
	}

	public String getVerzendAdresRegel2() {
		return verzendAdresRegel2;
	}

	public String getVerzendAdresRegel3() {
		return verzendAdresRegel3;
	}

	public String getVerzendAdresRegel4() {
		return verzendAdresRegel4;
	}

	public String getVerzendAdresRegel5() {
		return verzendAdresRegel5;
	}

	public String getVerzendPostcode() {
		return verzendPostcode;
	}

	/**
	 * Goods lines have no setters; only the invoice constructors fill them from the "G" row,
	 * otherwise they read "".
	 */
	public String getGoederenAdresRegel1() {
		return goederenAdresRegel1;
	}

	public String getGoederenAdresRegel2() {
		return goederenAdresRegel2;
	}

	public String getGoederenAdresRegel3() {
		return goederenAdresRegel3;
	}

	public String getGoederenAdresRegel4() {
		return goederenAdresRegel4;
	}

	public String getGoederenAdresRegel5() {
		return goederenAdresRegel5;
	}

	public String getGoederenPostcode() {
		return goederenPostcode;
	}
	
}
