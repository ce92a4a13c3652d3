/*
 * Holds one Factuurregel as plain fields, the form FactuurregelManager.create takes as input. Each
 * field has a matching getter and setter that store or return the value with no checks or
 * conversion. Every field starts as an empty string, zero or BigDecimal.ZERO, so a new bean has no
 * null values until a caller passes null to a setter. The first three fields carry the same names
 * and types as FactuurregelPK, which holds the key of the row. The bean is Serializable and can be
 * written out whole, since String, int, long and BigDecimal all serialize.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for Factuurregel.
 */
public class FactuurregelDataBean implements Serializable
{
	/**
	 * First key part. FactuurregelPK holds the same value but starts it as null rather than the
	 * empty string used here, so the two differ until both are set.
	 */
	protected String fktConceptNummer = "";
	/**
	 * Second key part, a String like the first; in FactuurregelPK it also starts as null.
	 */
	protected String fktRNummer = "";
	/**
	 * Third key part is an int, so unlike the String parts it can never be empty or null; a bean
	 * built without setting it has subnumber 0.
	 */
	protected int fktRSubnummer = 0;
	/**
	 * bouwsteencode and the four cMSPRS fields sit outside the fktR naming used by the rest of the
	 * row fields, so look for them by their own names.
	 */
	protected String bouwsteencode = "";
	/**
	 * The field starts with a lower-case c while its accessors use CMSPRS. JavaBeans naming keeps
	 * a name whose first two letters are upper case as it is, so getCMSPRSHoofdproject gives the
	 * property name CMSPRSHoofdproject, not cMSPRSHoofdproject.
	 */
	protected String cMSPRSHoofdproject = "";
	protected String cMSPRSMedewerker = "";
	protected String cMSPRSSubproject = "";
	protected String cMSPRSWerksoort = "";
	/**
	 * A long, so it holds whole numbers only; this field stores no decimal places itself.
	 */
	protected long fktRAantal = 0;
	/**
	 * An int kept next to fktRAantal. Nothing in this bean combines the two, so any link between
	 * them is made by calling code.
	 */
	protected int fktRAantalDecAantal = 0;
	/**
	 * The three fktRAfw fields are Strings, the boekjaar and periode ones included, so any numeric
	 * check or ordering falls to callers. As text, "10" sorts before "9".
	 */
	protected String fktRAfwAdministratie = "";
	protected String fktRAfwBoekjaar = "";
	protected String fktRAfwPeriode = "";
	protected String fktRAktiviteit = "";
	protected String fktRArtikelnummer = "";
	/**
	 * fktRBedrag, fktRBerekendBedrag and fktRBtwBedrag are longs. Each holds whole numbers up to
	 * 9,223,372,036,854,775,807 with no fraction part.
	 */
	protected long fktRBedrag = 0;
	protected long fktRBerekendBedrag = 0;
	protected String fktRBerekeningskode = "";
	protected String fktRBoekjaarTot = "";
	protected long fktRBtwBedrag = 0;
	/**
	 * The only BigDecimal field. It starts at BigDecimal.ZERO and keeps whatever scale the caller
	 * passes, so 21 and 21.00 are unequal under equals although compareTo returns 0 for them.
	 */
	protected BigDecimal fktRBTWPercentage = BigDecimal.ZERO;
	protected String fktRBTWToerekeningAtr = "";
	/**
	 * Held as an int rather than a date type. The bean applies no range check, and 0 is the
	 * starting value.
	 */
	protected int fktRDatum = 0;
	protected String fktRDossiernummer = "";
	protected String fktREenheid = "";
	/**
	 * Fields ending in JN are plain Strings. The bean does not restrict them to particular values,
	 * and they start empty.
	 */
	protected String fktRFaktAfgedruktJN = "";
	protected String fktRFoutcode = "";
	protected String fktRGewijzigdJN = "";
	protected String fktRGRekeningJN = "";
	protected String fktRHernummeringsHulp = "";
	protected String fktRIndividueel1 = "";
	protected String fktRIndividueel2 = "";
	protected String fktRIndividueel3 = "";
	protected String fktRIndividueel4 = "";
	protected String fktRIndividueel5 = "";
	protected String fktRKombinatiekode = "";
	protected String fktRKorrektiekodeDC = "";
	/**
	 * Unlike fktRBTWPercentage this is a String, so it carries no numeric value until a caller
	 * parses it. The empty default makes new BigDecimal("") or Integer.parseInt("") throw
	 * NumberFormatException.
	 */
	protected String fktRKortingspercentage = "";
	protected String fktRKostendrager = "";
	protected String fktRKostenplaats = "";
	/**
	 * The eight fktRMutatieIndiv fields, like the five fktRIndividueel fields above, are separate
	 * Strings rather than an array, so adding one means a new field plus its own getter and
	 * setter.
	 */
	protected String fktRMutatieIndiv1 = "";
	protected String fktRMutatieIndiv2 = "";
	protected String fktRMutatieIndiv3 = "";
	protected String fktRMutatieIndiv4 = "";
	protected String fktRMutatieIndiv5 = "";
	protected String fktRMutatieIndiv6 = "";
	protected String fktRMutatieIndiv7 = "";
	protected String fktRMutatieIndiv8 = "";
	/**
	 * All four fktROmschrijving fields are Strings, and the bean sets no length limit on any of
	 * them.
	 */
	protected String fktROmschrijving1 = "";
	protected String fktROmschrijving2 = "";
	protected String fktROmschrijvingKoppel = "";
	protected String fktROmschrijvingLang = "";
	/**
	 * fktRPeriodeTM and fktRPeriodeTot are separate Strings, and nothing checks how one relates to
	 * the other.
	 */
	protected String fktRPeriodeTM = "";
	protected String fktRPeriodeTot = "";
	protected String fktRPeriodeverdeling = "";
	protected String fktRPrestatie = "";
	/**
	 * fktRPrijs and fktRPrijsPer are both longs that start at 0. The bean does no arithmetic on
	 * them, so any caller that divides by fktRPrijsPer must handle that 0.
	 */
	protected long fktRPrijs = 0;
	protected long fktRPrijsPer = 0;
	protected String fktRRekening = "";
	/**
	 * This field and the status fields below are free Strings; this class enforces no set of
	 * allowed codes.
	 */
	protected String fktRReserveStatus2 = "";
	protected String fktRSoortRegel = "";
	protected String fktRStatistiekkode3 = "";
	protected String fktRStatus = "";
	protected String fktRStatusGecumuleerd = "";
	protected String fktRStatusTermijnregel = "";
	protected String fktRTekstregelJN = "";
	protected String fktRToerekeningKorting = "";

	/**
	 * No-argument constructor that leaves every field at its declared default, as the JavaBeans
	 * convention expects, so tools can create an instance before calling setters.
	 */
	public FactuurregelDataBean()
	{
	}

	/**
	 * String accessors hand back and store the reference as is. The setter does not trim the value
	 * or reject null.
	 */
	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getFktRNummer() { return fktRNummer; }
	public void setFktRNummer(String _fktRNummer) { fktRNummer = _fktRNummer; }
	public int getFktRSubnummer() { return fktRSubnummer; }
	/**
	 * Any int is accepted, negatives included; nothing keeps the subnumber positive.
	 */
	public void setFktRSubnummer(int _fktRSubnummer) { fktRSubnummer = _fktRSubnummer; }
	public String getBouwsteencode() { return bouwsteencode; }
	public void setBouwsteencode(String _bouwsteencode) { bouwsteencode = _bouwsteencode; }
	public String getCMSPRSHoofdproject() { return cMSPRSHoofdproject; }
	public void setCMSPRSHoofdproject(String _cMSPRSHoofdproject) { cMSPRSHoofdproject = _cMSPRSHoofdproject; }
	public String getCMSPRSMedewerker() { return cMSPRSMedewerker; }
	public void setCMSPRSMedewerker(String _cMSPRSMedewerker) { cMSPRSMedewerker = _cMSPRSMedewerker; }
	public String getCMSPRSSubproject() { return cMSPRSSubproject; }
	public void setCMSPRSSubproject(String _cMSPRSSubproject) { cMSPRSSubproject = _cMSPRSSubproject; }
	public String getCMSPRSWerksoort() { return cMSPRSWerksoort; }
	public void setCMSPRSWerksoort(String _cMSPRSWerksoort) { cMSPRSWerksoort = _cMSPRSWerksoort; }
	/**
	 * Accessors for long fields pass the primitive value, so unlike the String fields they can
	 * never yield null; an unset field reads 0.
	 */
	public long getFktRAantal() { return fktRAantal; }
	public void setFktRAantal(long _fktRAantal) { fktRAantal = _fktRAantal; }
	public int getFktRAantalDecAantal() { return fktRAantalDecAantal; }
	public void setFktRAantalDecAantal(int _fktRAantalDecAantal) { fktRAantalDecAantal = _fktRAantalDecAantal; }
	public String getFktRAfwAdministratie() { return fktRAfwAdministratie; }
	public void setFktRAfwAdministratie(String _fktRAfwAdministratie) { fktRAfwAdministratie = _fktRAfwAdministratie; }
	public String getFktRAfwBoekjaar() { return fktRAfwBoekjaar; }
	public void setFktRAfwBoekjaar(String _fktRAfwBoekjaar) { fktRAfwBoekjaar = _fktRAfwBoekjaar; }
	public String getFktRAfwPeriode() { return fktRAfwPeriode; }
	public void setFktRAfwPeriode(String _fktRAfwPeriode) { fktRAfwPeriode = _fktRAfwPeriode; }
	public String getFktRAktiviteit() { return fktRAktiviteit; }
	public void setFktRAktiviteit(String _fktRAktiviteit) { fktRAktiviteit = _fktRAktiviteit; }
	public String getFktRArtikelnummer() { return fktRArtikelnummer; }
	public void setFktRArtikelnummer(String _fktRArtikelnummer) { fktRArtikelnummer = _fktRArtikelnummer; }
	public long getFktRBedrag() { return fktRBedrag; }
	public void setFktRBedrag(long _fktRBedrag) { fktRBedrag = _fktRBedrag; }
	public long getFktRBerekendBedrag() { return fktRBerekendBedrag; }
	public void setFktRBerekendBedrag(long _fktRBerekendBedrag) { fktRBerekendBedrag = _fktRBerekendBedrag; }
	public String getFktRBerekeningskode() { return fktRBerekeningskode; }
	public void setFktRBerekeningskode(String _fktRBerekeningskode) { fktRBerekeningskode = _fktRBerekeningskode; }
	public String getFktRBoekjaarTot() { return fktRBoekjaarTot; }
	public void setFktRBoekjaarTot(String _fktRBoekjaarTot) { fktRBoekjaarTot = _fktRBoekjaarTot; }
	public long getFktRBtwBedrag() { return fktRBtwBedrag; }
	public void setFktRBtwBedrag(long _fktRBtwBedrag) { fktRBtwBedrag = _fktRBtwBedrag; }
	/**
	 * Returns the BigDecimal held in the field. BigDecimal is immutable, so a caller cannot change
	 * this bean through the returned value.
	 */
	public BigDecimal getFktRBTWPercentage() { return fktRBTWPercentage; }
	/**
	 * Passing null replaces the ZERO default with null, and arithmetic on the value read back
	 * would then throw NullPointerException.
	 */
	public void setFktRBTWPercentage(BigDecimal _fktRBTWPercentage) { fktRBTWPercentage = _fktRBTWPercentage; }
	public String getFktRBTWToerekeningAtr() { return fktRBTWToerekeningAtr; }
	public void setFktRBTWToerekeningAtr(String _fktRBTWToerekeningAtr) { fktRBTWToerekeningAtr = _fktRBTWToerekeningAtr; }
	public int getFktRDatum() { return fktRDatum; }
	public void setFktRDatum(int _fktRDatum) { fktRDatum = _fktRDatum; }
	public String getFktRDossiernummer() { return fktRDossiernummer; }
	public void setFktRDossiernummer(String _fktRDossiernummer) { fktRDossiernummer = _fktRDossiernummer; }
	public String getFktREenheid() { return fktREenheid; }
	public void setFktREenheid(String _fktREenheid) { fktREenheid = _fktREenheid; }
	public String getFktRFaktAfgedruktJN() { return fktRFaktAfgedruktJN; }
	public void setFktRFaktAfgedruktJN(String _fktRFaktAfgedruktJN) { fktRFaktAfgedruktJN = _fktRFaktAfgedruktJN; }
	public String getFktRFoutcode() { return fktRFoutcode; }
	public void setFktRFoutcode(String _fktRFoutcode) { fktRFoutcode = _fktRFoutcode; }
	public String getFktRGewijzigdJN() { return fktRGewijzigdJN; }
	public void setFktRGewijzigdJN(String _fktRGewijzigdJN) { fktRGewijzigdJN = _fktRGewijzigdJN; }
	public String getFktRGRekeningJN() { return fktRGRekeningJN; }
	public void setFktRGRekeningJN(String _fktRGRekeningJN) { fktRGRekeningJN = _fktRGRekeningJN; }
	public String getFktRHernummeringsHulp() { return fktRHernummeringsHulp; }
	public void setFktRHernummeringsHulp(String _fktRHernummeringsHulp) { fktRHernummeringsHulp = _fktRHernummeringsHulp; }
	public String getFktRIndividueel1() { return fktRIndividueel1; }
	public void setFktRIndividueel1(String _fktRIndividueel1) { fktRIndividueel1 = _fktRIndividueel1; }
	public String getFktRIndividueel2() { return fktRIndividueel2; }
	public void setFktRIndividueel2(String _fktRIndividueel2) { fktRIndividueel2 = _fktRIndividueel2; }
	public String getFktRIndividueel3() { return fktRIndividueel3; }
	public void setFktRIndividueel3(String _fktRIndividueel3) { fktRIndividueel3 = _fktRIndividueel3; }
	public String getFktRIndividueel4() { return fktRIndividueel4; }
	public void setFktRIndividueel4(String _fktRIndividueel4) { fktRIndividueel4 = _fktRIndividueel4; }
	public String getFktRIndividueel5() { return fktRIndividueel5; }
	public void setFktRIndividueel5(String _fktRIndividueel5) { fktRIndividueel5 = _fktRIndividueel5; }
	public String getFktRKombinatiekode() { return fktRKombinatiekode; }
	public void setFktRKombinatiekode(String _fktRKombinatiekode) { fktRKombinatiekode = _fktRKombinatiekode; }
	public String getFktRKorrektiekodeDC() { return fktRKorrektiekodeDC; }
	public void setFktRKorrektiekodeDC(String _fktRKorrektiekodeDC) { fktRKorrektiekodeDC = _fktRKorrektiekodeDC; }
	/**
	 * Returns the text as stored; a caller that needs a number must parse it and handle the empty
	 * default.
	 */
	public String getFktRKortingspercentage() { return fktRKortingspercentage; }
	public void setFktRKortingspercentage(String _fktRKortingspercentage) { fktRKortingspercentage = _fktRKortingspercentage; }
	public String getFktRKostendrager() { return fktRKostendrager; }
	public void setFktRKostendrager(String _fktRKostendrager) { fktRKostendrager = _fktRKostendrager; }
	public String getFktRKostenplaats() { return fktRKostenplaats; }
	public void setFktRKostenplaats(String _fktRKostenplaats) { fktRKostenplaats = _fktRKostenplaats; }
	public String getFktRMutatieIndiv1() { return fktRMutatieIndiv1; }
	public void setFktRMutatieIndiv1(String _fktRMutatieIndiv1) { fktRMutatieIndiv1 = _fktRMutatieIndiv1; }
	public String getFktRMutatieIndiv2() { return fktRMutatieIndiv2; }
	public void setFktRMutatieIndiv2(String _fktRMutatieIndiv2) { fktRMutatieIndiv2 = _fktRMutatieIndiv2; }
	public String getFktRMutatieIndiv3() { return fktRMutatieIndiv3; }
	public void setFktRMutatieIndiv3(String _fktRMutatieIndiv3) { fktRMutatieIndiv3 = _fktRMutatieIndiv3; }
	public String getFktRMutatieIndiv4() { return fktRMutatieIndiv4; }
	public void setFktRMutatieIndiv4(String _fktRMutatieIndiv4) { fktRMutatieIndiv4 = _fktRMutatieIndiv4; }
	public String getFktRMutatieIndiv5() { return fktRMutatieIndiv5; }
	public void setFktRMutatieIndiv5(String _fktRMutatieIndiv5) { fktRMutatieIndiv5 = _fktRMutatieIndiv5; }
	public String getFktRMutatieIndiv6() { return fktRMutatieIndiv6; }
	public void setFktRMutatieIndiv6(String _fktRMutatieIndiv6) { fktRMutatieIndiv6 = _fktRMutatieIndiv6; }
	public String getFktRMutatieIndiv7() { return fktRMutatieIndiv7; }
	public void setFktRMutatieIndiv7(String _fktRMutatieIndiv7) { fktRMutatieIndiv7 = _fktRMutatieIndiv7; }
	public String getFktRMutatieIndiv8() { return fktRMutatieIndiv8; }
	public void setFktRMutatieIndiv8(String _fktRMutatieIndiv8) { fktRMutatieIndiv8 = _fktRMutatieIndiv8; }
	public String getFktROmschrijving1() { return fktROmschrijving1; }
	public void setFktROmschrijving1(String _fktROmschrijving1) { fktROmschrijving1 = _fktROmschrijving1; }
	public String getFktROmschrijving2() { return fktROmschrijving2; }
	public void setFktROmschrijving2(String _fktROmschrijving2) { fktROmschrijving2 = _fktROmschrijving2; }
	public String getFktROmschrijvingKoppel() { return fktROmschrijvingKoppel; }
	public void setFktROmschrijvingKoppel(String _fktROmschrijvingKoppel) { fktROmschrijvingKoppel = _fktROmschrijvingKoppel; }
	public String getFktROmschrijvingLang() { return fktROmschrijvingLang; }
	public void setFktROmschrijvingLang(String _fktROmschrijvingLang) { fktROmschrijvingLang = _fktROmschrijvingLang; }
	public String getFktRPeriodeTM() { return fktRPeriodeTM; }
	public void setFktRPeriodeTM(String _fktRPeriodeTM) { fktRPeriodeTM = _fktRPeriodeTM; }
	public String getFktRPeriodeTot() { return fktRPeriodeTot; }
	public void setFktRPeriodeTot(String _fktRPeriodeTot) { fktRPeriodeTot = _fktRPeriodeTot; }
	public String getFktRPeriodeverdeling() { return fktRPeriodeverdeling; }
	public void setFktRPeriodeverdeling(String _fktRPeriodeverdeling) { fktRPeriodeverdeling = _fktRPeriodeverdeling; }
	public String getFktRPrestatie() { return fktRPrestatie; }
	public void setFktRPrestatie(String _fktRPrestatie) { fktRPrestatie = _fktRPrestatie; }
	public long getFktRPrijs() { return fktRPrijs; }
	public void setFktRPrijs(long _fktRPrijs) { fktRPrijs = _fktRPrijs; }
	public long getFktRPrijsPer() { return fktRPrijsPer; }
	public void setFktRPrijsPer(long _fktRPrijsPer) { fktRPrijsPer = _fktRPrijsPer; }
	public String getFktRRekening() { return fktRRekening; }
	public void setFktRRekening(String _fktRRekening) { fktRRekening = _fktRRekening; }
	public String getFktRReserveStatus2() { return fktRReserveStatus2; }
	public void setFktRReserveStatus2(String _fktRReserveStatus2) { fktRReserveStatus2 = _fktRReserveStatus2; }
	public String getFktRSoortRegel() { return fktRSoortRegel; }
	public void setFktRSoortRegel(String _fktRSoortRegel) { fktRSoortRegel = _fktRSoortRegel; }
	public String getFktRStatistiekkode3() { return fktRStatistiekkode3; }
	public void setFktRStatistiekkode3(String _fktRStatistiekkode3) { fktRStatistiekkode3 = _fktRStatistiekkode3; }
	public String getFktRStatus() { return fktRStatus; }
	public void setFktRStatus(String _fktRStatus) { fktRStatus = _fktRStatus; }
	public String getFktRStatusGecumuleerd() { return fktRStatusGecumuleerd; }
	public void setFktRStatusGecumuleerd(String _fktRStatusGecumuleerd) { fktRStatusGecumuleerd = _fktRStatusGecumuleerd; }
	public String getFktRStatusTermijnregel() { return fktRStatusTermijnregel; }
	public void setFktRStatusTermijnregel(String _fktRStatusTermijnregel) { fktRStatusTermijnregel = _fktRStatusTermijnregel; }
	public String getFktRTekstregelJN() { return fktRTekstregelJN; }
	public void setFktRTekstregelJN(String _fktRTekstregelJN) { fktRTekstregelJN = _fktRTekstregelJN; }
	public String getFktRToerekeningKorting() { return fktRToerekeningKorting; }
	/**
	 * Last accessor pair. The pairs follow the field order above, which makes a missing pair easy
	 * to spot when a field is added.
	 */
	public void setFktRToerekeningKorting(String _fktRToerekeningKorting) { fktRToerekeningKorting = _fktRToerekeningKorting; }
}
