/*
 * Hands out sets of field-name strings, one per billing entity or screen. The invoice,
 * invoice-line and history sets are static and shared: their getters return the same instance
 * every time and, for a user of type "G" whose group is not linked with CMSPRS, add four project
 * keys that then stay for every later caller. The standaard getters return their shared set
 * unchanged. The remaining getters build a new HashSet on each call, so a caller can change its
 * copy without affecting anyone else.
 */
package nl.braravel.billing.util.helpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;

public class KeySetExcludeHelper {

	// Faktuur exclude keyset
	protected static Set factuurExcludeKeySet = new HashSet(Arrays.asList(new String[] {"fktAantalBTWRegels", "fktAfwGRekRelBGVN", "fktAfwRelBGVolgnr", 
			"fktBankkodeGRekening", "fktBedrag", "fktBedragGRekeningInt", "fktBlokkeringskode", "fktElFactAfdrukken", "fktFaktConcptAfgedrukt", "fktFaktPerc2GRek",
			"fktFaktuurnummer", "factuurregel", "fktFaktuurWijzigbaar", "fktFinMutBedrag", "fktFoutcode", "fktGoederenBedrag", "fktHoogsteFaktuurregel", "fktPostcode",	"fktRekening", "fktReserveStatus", "fktTermijnfaktuurJN",
			"fktVerzendcode", "fktPreNotificatie"}));
						
	// Faktuurregel exclude keyset
	protected static Set factuurregelExcludeKeySet = new HashSet(Arrays.asList(new String[] {"factuur", "fktRBtwBedrag", "fktRFaktAfgedruktJN", "fktRGewijzigdJN", "fktRHernummeringsHulp", "fktRKortingspercentage", "fktROmschrijvingKoppel",
			"fktRStatusGecumuleerd", "fktRReserveStatus2", "fktRStatusTermijnregel", "termijnkode", "fktRFoutcode", "fktRStatus"}));
	
	// Historische faktuur exclude keyset
	protected static Set historischeFactuurExcludeKeySet = new HashSet(Arrays.asList(new String[] {"hstFBedrag", "hstFGoederenBedragOpg", "admAdministratieNummer",
			"hstFAfwGRekRelBGVN", "hstFAfwRelBGVolgnr", "hstFBankkodeGRekening", "hstFBedragGRekening", "hstFBlokkeringskode", "hstFCodeValutaGeboekt",
			"eFEmailAdresBccA", "eFEmailAdresCcA", "eFMethodeVerstuurdA", "eFTijdEMailVerstA", "hstFFaktuurkortBerWyz", "hstFFinMutBedrag", "hstFGoedBedrExclBTW",
			"hstFGoederenBedrag", "hstFGoederenBedragOpg", "hstFAccRouteCode", "hstFKredBeperkBerWyz", "hstFKredBeperkPerct", "hstFKredietBeperkOpg", "hstFPercentageGRek",
			"hstFRelatieKortingOpg", "hstFRelatiekortBerWyz", "hstFRelatiekortPerct", "hstFVerzamelenJN", "hstFPreNotificatie"}));

	/**
	 * Grows when getHistorischeFactuurregelExcludeKeySet adds its four hstR keys, unlike the
	 * standaard sets, which no method here changes.
	 */
	protected static Set historischeFactuurregelExcludeKeySet = new HashSet(Arrays.asList(new String[] {"hstFNummer",  "hstRBTWBedrag", "hstRKortingspercentage", "hstROmschrijvingKopp", 
			"hstRTermijnkodeAtr"}));
		
	// Standaard faktuur exclude keyset
	protected static Set standaardFactuurExcludeKeySet = new HashSet(Arrays.asList(new String[] {"stdFBlokkeringskode", "stdFElFactuurAfdr", "stdFHoogsteFaktuurRgl"}));
	
	// Standaard faktuurregel exclude keyset
	protected static Set standaardFactuurregelExcludeKeySet = new HashSet(Arrays.asList(new String[] {"stdFrNummer"}));

	// Standaard sluittekst exclude keyset
	protected static final Set standaardSluittekstExcludeKeySet = new HashSet(Arrays.asList(new String[] {"standaardSluittxtReftel", "timDatum", "timGebruiker", "timTijd", "timWerkstation"}));

	/**
	 * Returns the shared instance itself, so changes made by a caller are seen by later callers.
	 * The initial 23 keys become 27 after the first call by a type "G" user not linked with
	 * CMSPRS; repeated calls keep 27, because a HashSet ignores duplicates.
	 */
	public static Set getFactuurExcludeKeySet() throws Exception {
		// isGekoppeldMetCMSPRS is only consulted for type "G" users, since && stops on the first
		// false operand.
		if (BillingConnectionHelper.getOrCreateFAKSessionBean().getTypeGebruiker().equals("G") && !GebruiksgroepHelper.isGekoppeldMetCMSPRS()) {
			factuurExcludeKeySet.add("cMSPRSHoofdproject");
			factuurExcludeKeySet.add("cMSPRSSubproject");
			factuurExcludeKeySet.add("cMSPRSMedewerker");
			factuurExcludeKeySet.add("cMSPRSWerksoort");
		}
		return factuurExcludeKeySet;
	}
	
	/**
	 * Starts with 13 keys; the unconditional adds below bring it to 15, or to 19 once the four
	 * CMSPRS keys have also been added.
	 */
	public static Set getFactuurregelExcludeKeySet() throws Exception {
		if (BillingConnectionHelper.getOrCreateFAKSessionBean().getTypeGebruiker().equals("G") && !GebruiksgroepHelper.isGekoppeldMetCMSPRS()) {
			factuurregelExcludeKeySet.add("cMSPRSHoofdproject");
			factuurregelExcludeKeySet.add("cMSPRSSubproject");
			factuurregelExcludeKeySet.add("cMSPRSMedewerker");
			factuurregelExcludeKeySet.add("cMSPRSWerksoort");
		}
		// fktRFoutcode and fktRStatus are already in the initial set, so only fktRSubnummer and
		// fktRTekstregelJN are new; every call repeats these adds with no further effect.
		factuurregelExcludeKeySet.add("fktRFoutcode");
		factuurregelExcludeKeySet.add("fktRStatus");
		factuurregelExcludeKeySet.add("fktRSubnummer");
		factuurregelExcludeKeySet.add("fktRTekstregelJN");
		return factuurregelExcludeKeySet;
	}
	
	public static Set getHistorischeFactuurExcludeKeySet() throws Exception {
		// As for the invoice sets, only for a type G user. The added keys stay in the shared set
		// for all later callers.
		if (BillingConnectionHelper.getOrCreateFAKSessionBean().getTypeGebruiker().equals("G") && !GebruiksgroepHelper.isGekoppeldMetCMSPRS()) {
			historischeFactuurExcludeKeySet.add("hstFCMSPRSHoofdproj");
			historischeFactuurExcludeKeySet.add("hstFCMSPRSSubproj");
			historischeFactuurExcludeKeySet.add("hstFCMSPRSMedewerker");
			historischeFactuurExcludeKeySet.add("hstFCMSPRSWerksoort");
		}
		return historischeFactuurExcludeKeySet;
	}
	
	/**
	 * Same rule as the other history set, adding the hstR project keys to the shared
	 * historischeFactuurregelExcludeKeySet.
	 */
	public static Set getHistorischeFactuurregelExcludeKeySet() throws Exception {
		if (BillingConnectionHelper.getOrCreateFAKSessionBean().getTypeGebruiker().equals("G") && !GebruiksgroepHelper.isGekoppeldMetCMSPRS()) {
			historischeFactuurregelExcludeKeySet.add("hstRHoofdproject");
			historischeFactuurregelExcludeKeySet.add("hstRSubproject");
			historischeFactuurregelExcludeKeySet.add("hstRMedewerker");
			historischeFactuurregelExcludeKeySet.add("hstRWerksoort");
		}
		return historischeFactuurregelExcludeKeySet;
	}
	
	/**
	 * No user check here: the shared instance is returned as is, so any change a caller makes to
	 * it is seen by later callers.
	 */
	public static Set getStandaardFactuurExcludeKeySet() throws Exception {
		return standaardFactuurExcludeKeySet;
	}
	
	public static Set getStandaardFactuurregelExcludeKeySet() throws Exception {
		return standaardFactuurregelExcludeKeySet;
	}
	
	public static Set getStandaardSluittekstExcludeKeySet() throws Exception {
		return standaardSluittekstExcludeKeySet;
	}
	
	/**
	 * A new set on each call: the four tim keys shared by several sets here, plus admSoortAdm.
	 */
	public static HashSet getAdministratieExcludeKeySet() {
		HashSet administratieExcludeKeySet = new HashSet();
		administratieExcludeKeySet.add("admSoortAdm");
		
		administratieExcludeKeySet.add("timDatum");
		administratieExcludeKeySet.add("timGebruiker");
		administratieExcludeKeySet.add("timTijd");
		administratieExcludeKeySet.add("timWerkstation");
		return administratieExcludeKeySet;
	}
	
	/**
	 * Only the four tim keys, in a new set on each call.
	 */
	public static HashSet getGebruiksgroepExcludeKeySet() {
		HashSet gebruiksgroepExcludeKeySet = new HashSet();

		gebruiksgroepExcludeKeySet.add("timDatum");
		gebruiksgroepExcludeKeySet.add("timGebruiker");
		gebruiksgroepExcludeKeySet.add("timTijd");
		gebruiksgroepExcludeKeySet.add("timWerkstation");
		return gebruiksgroepExcludeKeySet;
	}
	
	/**
	 * An empty new set, so callers can always add keys to the result.
	 */
	public static HashSet getPeriodegroepExcludeKeySet() {
		HashSet periodegroepExcludeKeySet = new HashSet();
		return periodegroepExcludeKeySet;
	}
	
	public static HashSet getGebruiksgroepBoekjaarExcludeKeySet() {
		HashSet gebruiksgroepBoekjaarExcludeKeySet = new HashSet();
		gebruiksgroepBoekjaarExcludeKeySet.add("timDatum");
		gebruiksgroepBoekjaarExcludeKeySet.add("timGebruiker");
		gebruiksgroepBoekjaarExcludeKeySet.add("timTijd");
		gebruiksgroepBoekjaarExcludeKeySet.add("timWerkstation");
		return gebruiksgroepBoekjaarExcludeKeySet;
	}
	
	/**
	 * A new set on each call; adding a key that is already present leaves the set unchanged.
	 */
	public static HashSet getInvoiceProcessExcludeKeySet() {
		HashSet invoiceProcessExcludeKeySet = new HashSet();
		invoiceProcessExcludeKeySet.add("fAKVersie");
		invoiceProcessExcludeKeySet.add("systeem");
		invoiceProcessExcludeKeySet.add("password");
		invoiceProcessExcludeKeySet.add("methodeVersturen");
		invoiceProcessExcludeKeySet.add("transnr");
		invoiceProcessExcludeKeySet.add("volgnr");
		invoiceProcessExcludeKeySet.add("dataBibliotheek");
		invoiceProcessExcludeKeySet.add("addWritingPaperAtSending");
		invoiceProcessExcludeKeySet.add("addWritingPaper");
		invoiceProcessExcludeKeySet.add("bpIndex");
		invoiceProcessExcludeKeySet.add("tplIndex");
		invoiceProcessExcludeKeySet.add("soortXML");
		invoiceProcessExcludeKeySet.add("submitSequence");
		invoiceProcessExcludeKeySet.add("fAKVersie");
		invoiceProcessExcludeKeySet.add("object");
		return invoiceProcessExcludeKeySet;
	}
	/**
	 * Same single key as getRouteLocatieExcludeKeySet, but each method and each call returns its
	 * own instance.
	 */
	public static HashSet getRoutetabelExcludeKeySet() {
		HashSet routetabelExcludeKeySet = new HashSet();
		routetabelExcludeKeySet.add("dataOmgeving");
		return routetabelExcludeKeySet;
	}
	public static HashSet getRouteLocatieExcludeKeySet() {
		HashSet routetabelExcludeKeySet = new HashSet();
		routetabelExcludeKeySet.add("dataOmgeving");
		return routetabelExcludeKeySet;
	}
	/**
	 * Empty new set, as for the periodegroep and mail history sets.
	 */
	public static HashSet getGebruikerAccorderenExcludeKeySet() {
		HashSet routetabelExcludeKeySet = new HashSet();
		return routetabelExcludeKeySet;
	}
	/**
	 * dataOmgeving as in the route sets, plus soortReden.
	 */
	public static HashSet getRedenExcludeKeySet() {
		HashSet routetabelExcludeKeySet = new HashSet();
		routetabelExcludeKeySet.add("dataOmgeving");
		routetabelExcludeKeySet.add("soortReden");
		return routetabelExcludeKeySet;
	}
	public static HashSet getMailHistoryExcludeKeySet() {
		HashSet mailhistExcludeKeySet = new HashSet();
		return mailhistExcludeKeySet;
	}
}
