/*
 * Exposes fixed-position fields of a Dtaara object named after a gebruiksgroep code and read from
 * the given library. Each constant is a {start, end} pair handed, with the inherited data, to
 * getString, and each getter returns one field. The pairs adjoin, each end equal to the next
 * start, apart from two spans no getter reads.
 */
package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class GebruiksGroepDtaara extends Dtaara {
	/**
	 * Widths are end minus start: STAMCODE is 2, the debiteur and factuurnummer ranges are 9 each,
	 * GEBRUIKER is 10 and each JN flag is 1.
	 */
	private static final int[] STAMCODE = {1, 3};
	private static final int[] DEBITEUR_VANAF = {3, 12};
	private static final int[] DEBITEUR_TM = {12, 21};
	private static final int[] FACTUURNUMMER_VANAF = {21, 30};
	private static final int[] FACTUURNUMMER_TM = {30, 39};
	/**
	 * DATUM is 4 wide, as are BOEKJAAR and BOEKJAAR_FAK; PERIODE is 2.
	 */
	private static final int[] DATUM = {39, 43};
	private static final int[] PERIODECODE = {43, 46};
	private static final int[] BOEKJAAR = {46, 50};
	private static final int[] PERIODE = {50, 52};
	private static final int[] HERKOMST = {52, 55};
	private static final int[] GEBRUIKER = {55, 65};
	private static final int[] ZONDER_CONCEPT_JN = {65, 66};
	private static final int[] CONCEPTRUN_JN = {66, 67};
	private static final int[] DATAOMGEVING = {67, 70};
	private static final int[] ADMINISTRATIE = {70, 75};
	private static final int[] DATAOMGEVING_FAK = {75, 78};
	private static final int[] GEBRUIKSGROEP = {78, 88};
	private static final int[] BOEKJAAR_FAK = {88, 92};
	/**
	 * RELEASEPTF starts at 97, leaving 92 to 97 unread after BOEKJAAR_FAK; the next field starts
	 * at 109, leaving 106 to 109 unread as well.
	 */
	private static final int[] RELEASEPTF = {97, 106};
	private static final int[] STATUS_TEKST_KOPIE_FACTUUR = {109, 110};
	private static final int[] STATUS_VERZAMELEN = {110, 111};
	private static final int[] GEBRUIKS_ID = {111, 116};
	private static final int[] GEBRUIK_SPOOLFILEMANAGER = {116, 117};

	/**
	 * The object name is the gebruiksgroep code of the session bean from BillingConnectionHelper,
	 * so this constructor needs that bean to be obtainable.
	 */
	public GebruiksGroepDtaara(AS400 system, String dataLib) throws Exception {
		super(system, dataLib, BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
	}

	/**
	 * Names the object explicitly instead of using the session's code.
	 */
	public GebruiksGroepDtaara(AS400 system, String dataLib, String gebruiksgroep) throws Exception {
		super(system, dataLib, gebruiksgroep);
	}
	
	/**
	 * Every getter reads the inherited data with its own range and does no conversion, so numbers,
	 * dates and flags all come back as strings.
	 */
	public String getStamcode() throws Exception {
		return getString(data, STAMCODE);
	}
	
	public String getDebiteurVanaf() throws Exception {
		return getString(data, DEBITEUR_VANAF);
	}

	public String getDebiteurTM() throws Exception {
		return getString(data, DEBITEUR_TM);
	}

	public String getFactuurNummerVanaf() throws Exception {
		return getString(data, FACTUURNUMMER_VANAF);
	}
	
	public String getFactuurNummerTM() throws Exception {
		return getString(data, FACTUURNUMMER_TM);
	}
	
	public String getDatum() throws Exception {
		return getString(data, DATUM);
	}
	
	public String getPeriodeCode() throws Exception {
		return getString(data, PERIODECODE);
	}
	
	public String getBoekjaar() throws Exception {
		return getString(data, BOEKJAAR);
	}
	
	public String getPeriode() throws Exception {
		return getString(data, PERIODE);
	}
	
	public String getHerkomst() throws Exception {
		return getString(data, HERKOMST);
	}
	
	public String getGebruiker() throws Exception {
		return getString(data, GEBRUIKER);
	}
	
	public String getZonderConceptJN() throws Exception {
		return getString(data, ZONDER_CONCEPT_JN);
	}

	public String getConceptRunJN() throws Exception {
		return getString(data, CONCEPTRUN_JN);
	}

	public String getDataOmgeving() throws Exception {
		return getString(data, DATAOMGEVING);
	}

	public String getAdministratie() throws Exception {
		return getString(data, ADMINISTRATIE);
	}
	
	public String getDataOmgevingFAK() throws Exception {
		return getString(data, DATAOMGEVING_FAK);
	}
	
	public String getGebruiksgroep() throws Exception {
		return getString(data, GEBRUIKSGROEP);
	}

	public String getBoekjaarFAK() throws Exception {
		return getString(data, BOEKJAAR_FAK);
	}
	
	public String getReleasePTF() throws Exception {
		return getString(data, RELEASEPTF);
	}
	
	public String getStatusTekstKopieFactuur() throws Exception {
		return getString(data, STATUS_TEKST_KOPIE_FACTUUR);
	}
	
	public String getStatusVerzamelen() throws Exception {
		return getString(data, STATUS_VERZAMELEN);
	}
	
	public String getGebruiksID() throws Exception {
		return getString(data, GEBRUIKS_ID);
	}
	
	public String getSpoolfileManagerInGebruikJN() throws Exception {
		return getString(data, GEBRUIK_SPOOLFILEMANAGER);
	}
}
