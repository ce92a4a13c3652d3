/*
 * Holds every column value of one HistorieFactuurregel record as mutable fields, in the same style
 * as HistorieFactuurkopDataBean. Strings default to empty, longs and ints to 0 and the single
 * percentage to BigDecimal.ZERO, so unlike the head bean no field starts as null. The first three
 * fields identify the line; the first two carry the same names as the head bean's key fields. The
 * accessors store and return values with no checks or calculations.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for HistorieFactuurregel.
 */
public class HistorieFactuurregelDataBean implements Serializable
{
	/**
	 * admAdministratieNummer and hstFNummer repeat the head record's key values by name, and the
	 * bean does not check that they match an existing HistorieFactuurkop.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	/**
	 * hstRRglNummer is a String, so ordering lines by it gives text order: "10" sorts before "9"
	 * unless the values are padded to equal length.
	 */
	protected String hstRRglNummer = "";
	/**
	 * hstRAantal and hstRAantalDecAantal are stored separately and the bean combines them in no
	 * way, so a reader needing both must fetch both.
	 */
	protected long hstRAantal = 0;
	protected int hstRAantalDecAantal = 0;
	protected String hstRAfwAdministratie = "";
	protected String hstRAfwBoekjaar = "";
	protected String hstRAktiviteit = "";
	protected String hstRArtikelnummer = "";
	/**
	 * hstRBedrag, hstRBerekendBedrag and hstRBTWBedrag are independent longs: setting hstRPrijs or
	 * hstRAantal recomputes none of them.
	 */
	protected long hstRBedrag = 0;
	protected long hstRBerekendBedrag = 0;
	/**
	 * hstRBoekjaarTot and hstRAfwBoekjaar are Strings, so compareTo orders them as text, and a
	 * numeric comparison needs parsing first.
	 */
	protected String hstRBoekjaarTot = "";
	protected long hstRBTWBedrag = 0;
	/**
	 * The only BigDecimal in this bean. It defaults to ZERO, keeps whatever scale it is given and
	 * may be set to null.
	 */
	protected BigDecimal hstRBTWPercentageAtr = BigDecimal.ZERO;
	protected String hstRBTWToerekening = "";
	/**
	 * An int with default 0, like the date fields of the head bean, so 0 cannot be told apart from
	 * an unset value.
	 */
	protected int hstRDatum = 0;
	protected String hstRDossiernummer = "";
	protected String hstREenheid = "";
	protected String hstRGRekeningJN = "";
	protected String hstRHoofdproject = "";
	/**
	 * hstRIndividueel1 to hstRIndividueel5 are five independent Strings. The bean offers no
	 * indexed access, so code looping over them has to call each accessor by name.
	 */
	protected String hstRIndividueel1 = "";
	protected String hstRIndividueel2 = "";
	protected String hstRIndividueel3 = "";
	protected String hstRIndividueel4 = "";
	protected String hstRIndividueel5 = "";
	protected String hstRKorrektiekodeDC = "";
	/**
	 * hstRKortingspercentage is a String here, unlike the BigDecimal percentages of the head bean.
	 * Arithmetic on it needs a parse, for example new BigDecimal("12.5"), plus a rule for the
	 * empty default, which that constructor rejects with NumberFormatException.
	 */
	protected String hstRKortingspercentage = "";
	protected String hstRKostendrager = "";
	protected String hstRKostenplaats = "";
	protected String hstRMedewerker = "";
	/**
	 * hstRMutatieIndiv1 to hstRMutatieIndiv8 are eight more independent Strings, separate from the
	 * five hstRIndividueel fields.
	 */
	protected String hstRMutatieIndiv1 = "";
	protected String hstRMutatieIndiv2 = "";
	protected String hstRMutatieIndiv3 = "";
	protected String hstRMutatieIndiv4 = "";
	protected String hstRMutatieIndiv5 = "";
	protected String hstRMutatieIndiv6 = "";
	protected String hstRMutatieIndiv7 = "";
	protected String hstRMutatieIndiv8 = "";
	protected String hstROmschrijving1 = "";
	protected String hstROmschrijving2 = "";
	protected String hstROmschrijvingKopp = "";
	protected String hstROmschrijvingLang = "";
	/**
	 * hstRPeriodeTM and hstRPeriodeTot are separate Strings, and the bean keeps no ordering rule
	 * between them or with hstRPeriodeverdeling.
	 */
	protected String hstRPeriodeTM = "";
	protected String hstRPeriodeTot = "";
	protected String hstRPeriodeverdeling = "";
	protected String hstRPrestatie = "";
	/**
	 * hstRPrijs and hstRPrijsPer are plain longs and the bean divides nothing. A 0 in hstRPrijsPer
	 * causes no error here, but any caller doing long division by it gets an ArithmeticException.
	 */
	protected long hstRPrijs = 0;
	protected long hstRPrijsPer = 0;
	protected String hstRRekening = "";
	protected String hstRSoortRegel = "";
	protected String hstRStatistiek3 = "";
	protected String hstRSubproject = "";
	/**
	 * hstRTekstregelJN is a String like the fields around it, and the bean leaves the amount
	 * fields untouched whatever value it holds.
	 */
	protected String hstRTekstregelJN = "";
	protected String hstRTermijnkodeAtr = "";
	protected String hstRToerekeningKorting = "";
	protected String hstRWerksoort = "";

	/**
	 * Leaves every field at its declared default, so a fresh bean has no nulls: only empty
	 * strings, zero counts and amounts, and BigDecimal.ZERO.
	 */
	public HistorieFactuurregelDataBean()
	{
	}

	/**
	 * Setters store the argument without checks. Passing null to a String or BigDecimal setter
	 * replaces the non-null default, and later getters then return null.
	 */
	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	public String getHstRRglNummer() { return hstRRglNummer; }
	public void setHstRRglNummer(String _hstRRglNummer) { hstRRglNummer = _hstRRglNummer; }
	/**
	 * Long accessors copy the value in and out with no bounds check, so a negative count is stored
	 * as given.
	 */
	public long getHstRAantal() { return hstRAantal; }
	public void setHstRAantal(long _hstRAantal) { hstRAantal = _hstRAantal; }
	public int getHstRAantalDecAantal() { return hstRAantalDecAantal; }
	public void setHstRAantalDecAantal(int _hstRAantalDecAantal) { hstRAantalDecAantal = _hstRAantalDecAantal; }
	public String getHstRAfwAdministratie() { return hstRAfwAdministratie; }
	public void setHstRAfwAdministratie(String _hstRAfwAdministratie) { hstRAfwAdministratie = _hstRAfwAdministratie; }
	public String getHstRAfwBoekjaar() { return hstRAfwBoekjaar; }
	public void setHstRAfwBoekjaar(String _hstRAfwBoekjaar) { hstRAfwBoekjaar = _hstRAfwBoekjaar; }
	public String getHstRAktiviteit() { return hstRAktiviteit; }
	public void setHstRAktiviteit(String _hstRAktiviteit) { hstRAktiviteit = _hstRAktiviteit; }
	public String getHstRArtikelnummer() { return hstRArtikelnummer; }
	public void setHstRArtikelnummer(String _hstRArtikelnummer) { hstRArtikelnummer = _hstRArtikelnummer; }
	public long getHstRBedrag() { return hstRBedrag; }
	public void setHstRBedrag(long _hstRBedrag) { hstRBedrag = _hstRBedrag; }
	public long getHstRBerekendBedrag() { return hstRBerekendBedrag; }
	public void setHstRBerekendBedrag(long _hstRBerekendBedrag) { hstRBerekendBedrag = _hstRBerekendBedrag; }
	public String getHstRBoekjaarTot() { return hstRBoekjaarTot; }
	public void setHstRBoekjaarTot(String _hstRBoekjaarTot) { hstRBoekjaarTot = _hstRBoekjaarTot; }
	public long getHstRBTWBedrag() { return hstRBTWBedrag; }
	public void setHstRBTWBedrag(long _hstRBTWBedrag) { hstRBTWBedrag = _hstRBTWBedrag; }
	/**
	 * Returns the stored BigDecimal reference; because BigDecimal cannot change in place, callers
	 * cannot alter the bean through it.
	 */
	public BigDecimal getHstRBTWPercentageAtr() { return hstRBTWPercentageAtr; }
	public void setHstRBTWPercentageAtr(BigDecimal _hstRBTWPercentageAtr) { hstRBTWPercentageAtr = _hstRBTWPercentageAtr; }
	public String getHstRBTWToerekening() { return hstRBTWToerekening; }
	public void setHstRBTWToerekening(String _hstRBTWToerekening) { hstRBTWToerekening = _hstRBTWToerekening; }
	public int getHstRDatum() { return hstRDatum; }
	public void setHstRDatum(int _hstRDatum) { hstRDatum = _hstRDatum; }
	public String getHstRDossiernummer() { return hstRDossiernummer; }
	public void setHstRDossiernummer(String _hstRDossiernummer) { hstRDossiernummer = _hstRDossiernummer; }
	public String getHstREenheid() { return hstREenheid; }
	public void setHstREenheid(String _hstREenheid) { hstREenheid = _hstREenheid; }
	public String getHstRGRekeningJN() { return hstRGRekeningJN; }
	public void setHstRGRekeningJN(String _hstRGRekeningJN) { hstRGRekeningJN = _hstRGRekeningJN; }
	public String getHstRHoofdproject() { return hstRHoofdproject; }
	public void setHstRHoofdproject(String _hstRHoofdproject) { hstRHoofdproject = _hstRHoofdproject; }
	public String getHstRIndividueel1() { return hstRIndividueel1; }
	public void setHstRIndividueel1(String _hstRIndividueel1) { hstRIndividueel1 = _hstRIndividueel1; }
	public String getHstRIndividueel2() { return hstRIndividueel2; }
	public void setHstRIndividueel2(String _hstRIndividueel2) { hstRIndividueel2 = _hstRIndividueel2; }
	public String getHstRIndividueel3() { return hstRIndividueel3; }
	public void setHstRIndividueel3(String _hstRIndividueel3) { hstRIndividueel3 = _hstRIndividueel3; }
	public String getHstRIndividueel4() { return hstRIndividueel4; }
	public void setHstRIndividueel4(String _hstRIndividueel4) { hstRIndividueel4 = _hstRIndividueel4; }
	public String getHstRIndividueel5() { return hstRIndividueel5; }
	public void setHstRIndividueel5(String _hstRIndividueel5) { hstRIndividueel5 = _hstRIndividueel5; }
	public String getHstRKorrektiekodeDC() { return hstRKorrektiekodeDC; }
	public void setHstRKorrektiekodeDC(String _hstRKorrektiekodeDC) { hstRKorrektiekodeDC = _hstRKorrektiekodeDC; }
	/**
	 * Returns the raw String, possibly empty, which needs the parse described at the field before
	 * any arithmetic.
	 */
	public String getHstRKortingspercentage() { return hstRKortingspercentage; }
	public void setHstRKortingspercentage(String _hstRKortingspercentage) { hstRKortingspercentage = _hstRKortingspercentage; }
	public String getHstRKostendrager() { return hstRKostendrager; }
	public void setHstRKostendrager(String _hstRKostendrager) { hstRKostendrager = _hstRKostendrager; }
	public String getHstRKostenplaats() { return hstRKostenplaats; }
	public void setHstRKostenplaats(String _hstRKostenplaats) { hstRKostenplaats = _hstRKostenplaats; }
	public String getHstRMedewerker() { return hstRMedewerker; }
	public void setHstRMedewerker(String _hstRMedewerker) { hstRMedewerker = _hstRMedewerker; }
	public String getHstRMutatieIndiv1() { return hstRMutatieIndiv1; }
	public void setHstRMutatieIndiv1(String _hstRMutatieIndiv1) { hstRMutatieIndiv1 = _hstRMutatieIndiv1; }
	public String getHstRMutatieIndiv2() { return hstRMutatieIndiv2; }
	public void setHstRMutatieIndiv2(String _hstRMutatieIndiv2) { hstRMutatieIndiv2 = _hstRMutatieIndiv2; }
	public String getHstRMutatieIndiv3() { return hstRMutatieIndiv3; }
	public void setHstRMutatieIndiv3(String _hstRMutatieIndiv3) { hstRMutatieIndiv3 = _hstRMutatieIndiv3; }
	public String getHstRMutatieIndiv4() { return hstRMutatieIndiv4; }
	public void setHstRMutatieIndiv4(String _hstRMutatieIndiv4) { hstRMutatieIndiv4 = _hstRMutatieIndiv4; }
	public String getHstRMutatieIndiv5() { return hstRMutatieIndiv5; }
	public void setHstRMutatieIndiv5(String _hstRMutatieIndiv5) { hstRMutatieIndiv5 = _hstRMutatieIndiv5; }
	public String getHstRMutatieIndiv6() { return hstRMutatieIndiv6; }
	public void setHstRMutatieIndiv6(String _hstRMutatieIndiv6) { hstRMutatieIndiv6 = _hstRMutatieIndiv6; }
	public String getHstRMutatieIndiv7() { return hstRMutatieIndiv7; }
	public void setHstRMutatieIndiv7(String _hstRMutatieIndiv7) { hstRMutatieIndiv7 = _hstRMutatieIndiv7; }
	public String getHstRMutatieIndiv8() { return hstRMutatieIndiv8; }
	public void setHstRMutatieIndiv8(String _hstRMutatieIndiv8) { hstRMutatieIndiv8 = _hstRMutatieIndiv8; }
	public String getHstROmschrijving1() { return hstROmschrijving1; }
	public void setHstROmschrijving1(String _hstROmschrijving1) { hstROmschrijving1 = _hstROmschrijving1; }
	public String getHstROmschrijving2() { return hstROmschrijving2; }
	public void setHstROmschrijving2(String _hstROmschrijving2) { hstROmschrijving2 = _hstROmschrijving2; }
	public String getHstROmschrijvingKopp() { return hstROmschrijvingKopp; }
	public void setHstROmschrijvingKopp(String _hstROmschrijvingKopp) { hstROmschrijvingKopp = _hstROmschrijvingKopp; }
	public String getHstROmschrijvingLang() { return hstROmschrijvingLang; }
	public void setHstROmschrijvingLang(String _hstROmschrijvingLang) { hstROmschrijvingLang = _hstROmschrijvingLang; }
	public String getHstRPeriodeTM() { return hstRPeriodeTM; }
	public void setHstRPeriodeTM(String _hstRPeriodeTM) { hstRPeriodeTM = _hstRPeriodeTM; }
	public String getHstRPeriodeTot() { return hstRPeriodeTot; }
	public void setHstRPeriodeTot(String _hstRPeriodeTot) { hstRPeriodeTot = _hstRPeriodeTot; }
	public String getHstRPeriodeverdeling() { return hstRPeriodeverdeling; }
	public void setHstRPeriodeverdeling(String _hstRPeriodeverdeling) { hstRPeriodeverdeling = _hstRPeriodeverdeling; }
	public String getHstRPrestatie() { return hstRPrestatie; }
	public void setHstRPrestatie(String _hstRPrestatie) { hstRPrestatie = _hstRPrestatie; }
	public long getHstRPrijs() { return hstRPrijs; }
	/**
	 * Setting hstRPrijs leaves hstRBedrag and hstRBerekendBedrag as they were, so the caller
	 * updates them if needed.
	 */
	public void setHstRPrijs(long _hstRPrijs) { hstRPrijs = _hstRPrijs; }
	public long getHstRPrijsPer() { return hstRPrijsPer; }
	public void setHstRPrijsPer(long _hstRPrijsPer) { hstRPrijsPer = _hstRPrijsPer; }
	public String getHstRRekening() { return hstRRekening; }
	public void setHstRRekening(String _hstRRekening) { hstRRekening = _hstRRekening; }
	public String getHstRSoortRegel() { return hstRSoortRegel; }
	public void setHstRSoortRegel(String _hstRSoortRegel) { hstRSoortRegel = _hstRSoortRegel; }
	public String getHstRStatistiek3() { return hstRStatistiek3; }
	public void setHstRStatistiek3(String _hstRStatistiek3) { hstRStatistiek3 = _hstRStatistiek3; }
	public String getHstRSubproject() { return hstRSubproject; }
	public void setHstRSubproject(String _hstRSubproject) { hstRSubproject = _hstRSubproject; }
	public String getHstRTekstregelJN() { return hstRTekstregelJN; }
	public void setHstRTekstregelJN(String _hstRTekstregelJN) { hstRTekstregelJN = _hstRTekstregelJN; }
	public String getHstRTermijnkodeAtr() { return hstRTermijnkodeAtr; }
	public void setHstRTermijnkodeAtr(String _hstRTermijnkodeAtr) { hstRTermijnkodeAtr = _hstRTermijnkodeAtr; }
	public String getHstRToerekeningKorting() { return hstRToerekeningKorting; }
	public void setHstRToerekeningKorting(String _hstRToerekeningKorting) { hstRToerekeningKorting = _hstRToerekeningKorting; }
	/**
	 * Adding a column to this bean means adding a field with a default plus an accessor pair like
	 * this one, because nothing maps values generically.
	 */
	public String getHstRWerksoort() { return hstRWerksoort; }
	public void setHstRWerksoort(String _hstRWerksoort) { hstRWerksoort = _hstRWerksoort; }
}
