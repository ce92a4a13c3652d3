/*
 * Holds one Bouwsteen record for transfer, for example into BouwsteenManager.create: a String key,
 * two BigDecimal amounts, several long and int numeric columns and many String columns. Every
 * field starts at an empty string, zero or BigDecimal.ZERO, and every setter stores its argument
 * unchanged, so the bean never validates, trims or converts anything.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for Bouwsteen.
 */
public class BouwsteenDataBean implements Serializable
{
	/**
	 * The key column; its empty-string default is still a non-null value, so a caller that never
	 * sets it passes an empty code rather than null.
	 */
	protected String bouwsteencode = "";
	/**
	 * Both BigDecimal amounts start at the shared BigDecimal.ZERO constant; BigDecimal is
	 * immutable, so neither that constant nor any value passed to a setter can be altered through
	 * this bean.
	 */
	protected BigDecimal bedrag = BigDecimal.ZERO;
	/**
	 * Every field is a String, BigDecimal or primitive, all of which are serializable, so Java
	 * serialization writes the whole bean.
	 */
	protected BigDecimal berekendBedrag = BigDecimal.ZERO;
	/**
	 * Counts and prices declared as long or int are primitives, so they can never be null and an
	 * unset field reads 0, the same as an explicit 0.
	 */
	protected long bwstAantal = 0;
	/**
	 * Kept as a separate int beside bwstAantal; the bean does no arithmetic between the two, so
	 * any combining happens in the caller.
	 */
	protected int bwstAantalDecAantal = 0;
	/**
	 * The String columns from here on default to the empty string and accept any content or length
	 * through their setters; no width or value limit is applied here.
	 */
	protected String bwstAfwAdministratie = "";
	protected String bwstAfwBoekjaar = "";
	protected String bwstAfwPeriode = "";
	protected String bwstAktiviteit = "";
	protected String bwstArtikelnummer = "";
	/**
	 * An amount held as a long, unlike the BigDecimal bedrag and berekendBedrag; nothing converts
	 * between the two forms, and long sums computed by callers wrap silently past Long.MAX_VALUE.
	 */
	protected long bwstBedrag = 0;
	protected String bwstBoekjaarTot = "";
	protected String bwstBouwsteenOmschr = "";
	protected String bwstBTWToerekeningAtr = "";
	/**
	 * The date is a plain int defaulting to 0; no calendar check happens, so any int, such as -1,
	 * is accepted.
	 */
	protected int bwstDatum = 0;
	protected String bwstDossiernummer = "";
	protected String bwstEenheid = "";
	/**
	 * Bean introspection derives the property name BWSTGRekeningJN from these accessors, because
	 * its first two letters are capitals and so it is not decapitalized; that differs from the
	 * field name bWSTGRekeningJN, so mapping code matching names must allow for it.
	 */
	protected String bWSTGRekeningJN = "";
	protected String bwstHoofdproject = "";
	protected String bwstIndividueel1 = "";
	protected String bwstIndividueel2 = "";
	protected String bwstIndividueel3 = "";
	protected String bwstIndividueel4 = "";
	protected String bwstIndividueel5 = "";
	protected String bwstInvoerVerplicht = "";
	protected String bwstKombinatiekode = "";
	protected String bwstKorrektiekodeDC = "";
	protected String bwstKostendrager = "";
	protected String bwstKostenplaats = "";
	protected String bwstMedewerker = "";
	protected String bwstOmschrijving1 = "";
	protected String bwstOmschrijving2 = "";
	protected String bwstOmschrijvingKopp = "";
	protected String bwstPeriodeTot = "";
	protected String bwstPeriodeverdeling = "";
	protected String bwstPrestatie = "";
	/**
	 * bwstPrijs and bwstPrijsPer are independent longs that both default to 0; the bean never
	 * divides one by the other, so a caller that does must check for zero first.
	 */
	protected long bwstPrijs = 0;
	protected long bwstPrijsPer = 0;
	protected String bwstRekening = "";
	protected String bwstSoortRegel = "";
	protected String bwstStatistiek3 = "";
	protected String bwstSubproject = "";
	protected String bwstToerekeningKorting = "";
	/**
	 * Fields are protected, so subclasses and classes in this package can assign them directly,
	 * null included, without passing through the setters.
	 */
	protected String bwstWerksoort = "";

	/**
	 * The public no-argument constructor lets code create an empty bean and fill it through
	 * setters; it does nothing beyond the field defaults.
	 */
	public BouwsteenDataBean()
	{
	}

	/**
	 * Getters return the stored reference; String and BigDecimal are immutable, so a returned
	 * value cannot be used to change the bean.
	 */
	public String getBouwsteencode() { return bouwsteencode; }
	public void setBouwsteencode(String _bouwsteencode) { bouwsteencode = _bouwsteencode; }
	public BigDecimal getBedrag() { return bedrag; }
	/**
	 * A null passed here is stored as is, replacing the ZERO default, so later getBedrag calls
	 * return null and arithmetic on the result throws NullPointerException.
	 */
	public void setBedrag(BigDecimal _bedrag) { bedrag = _bedrag; }
	public BigDecimal getBerekendBedrag() { return berekendBedrag; }
	public void setBerekendBedrag(BigDecimal _berekendBedrag) { berekendBedrag = _berekendBedrag; }
	public long getBwstAantal() { return bwstAantal; }
	public void setBwstAantal(long _bwstAantal) { bwstAantal = _bwstAantal; }
	public int getBwstAantalDecAantal() { return bwstAantalDecAantal; }
	public void setBwstAantalDecAantal(int _bwstAantalDecAantal) { bwstAantalDecAantal = _bwstAantalDecAantal; }
	public String getBwstAfwAdministratie() { return bwstAfwAdministratie; }
	public void setBwstAfwAdministratie(String _bwstAfwAdministratie) { bwstAfwAdministratie = _bwstAfwAdministratie; }
	public String getBwstAfwBoekjaar() { return bwstAfwBoekjaar; }
	public void setBwstAfwBoekjaar(String _bwstAfwBoekjaar) { bwstAfwBoekjaar = _bwstAfwBoekjaar; }
	public String getBwstAfwPeriode() { return bwstAfwPeriode; }
	public void setBwstAfwPeriode(String _bwstAfwPeriode) { bwstAfwPeriode = _bwstAfwPeriode; }
	public String getBwstAktiviteit() { return bwstAktiviteit; }
	public void setBwstAktiviteit(String _bwstAktiviteit) { bwstAktiviteit = _bwstAktiviteit; }
	public String getBwstArtikelnummer() { return bwstArtikelnummer; }
	public void setBwstArtikelnummer(String _bwstArtikelnummer) { bwstArtikelnummer = _bwstArtikelnummer; }
	public long getBwstBedrag() { return bwstBedrag; }
	public void setBwstBedrag(long _bwstBedrag) { bwstBedrag = _bwstBedrag; }
	public String getBwstBoekjaarTot() { return bwstBoekjaarTot; }
	public void setBwstBoekjaarTot(String _bwstBoekjaarTot) { bwstBoekjaarTot = _bwstBoekjaarTot; }
	public String getBwstBouwsteenOmschr() { return bwstBouwsteenOmschr; }
	public void setBwstBouwsteenOmschr(String _bwstBouwsteenOmschr) { bwstBouwsteenOmschr = _bwstBouwsteenOmschr; }
	public String getBwstBTWToerekeningAtr() { return bwstBTWToerekeningAtr; }
	public void setBwstBTWToerekeningAtr(String _bwstBTWToerekeningAtr) { bwstBTWToerekeningAtr = _bwstBTWToerekeningAtr; }
	public int getBwstDatum() { return bwstDatum; }
	public void setBwstDatum(int _bwstDatum) { bwstDatum = _bwstDatum; }
	public String getBwstDossiernummer() { return bwstDossiernummer; }
	public void setBwstDossiernummer(String _bwstDossiernummer) { bwstDossiernummer = _bwstDossiernummer; }
	public String getBwstEenheid() { return bwstEenheid; }
	public void setBwstEenheid(String _bwstEenheid) { bwstEenheid = _bwstEenheid; }
	public String getBWSTGRekeningJN() { return bWSTGRekeningJN; }
	public void setBWSTGRekeningJN(String _bWSTGRekeningJN) { bWSTGRekeningJN = _bWSTGRekeningJN; }
	public String getBwstHoofdproject() { return bwstHoofdproject; }
	public void setBwstHoofdproject(String _bwstHoofdproject) { bwstHoofdproject = _bwstHoofdproject; }
	public String getBwstIndividueel1() { return bwstIndividueel1; }
	public void setBwstIndividueel1(String _bwstIndividueel1) { bwstIndividueel1 = _bwstIndividueel1; }
	public String getBwstIndividueel2() { return bwstIndividueel2; }
	public void setBwstIndividueel2(String _bwstIndividueel2) { bwstIndividueel2 = _bwstIndividueel2; }
	public String getBwstIndividueel3() { return bwstIndividueel3; }
	public void setBwstIndividueel3(String _bwstIndividueel3) { bwstIndividueel3 = _bwstIndividueel3; }
	public String getBwstIndividueel4() { return bwstIndividueel4; }
	public void setBwstIndividueel4(String _bwstIndividueel4) { bwstIndividueel4 = _bwstIndividueel4; }
	public String getBwstIndividueel5() { return bwstIndividueel5; }
	public void setBwstIndividueel5(String _bwstIndividueel5) { bwstIndividueel5 = _bwstIndividueel5; }
	public String getBwstInvoerVerplicht() { return bwstInvoerVerplicht; }
	public void setBwstInvoerVerplicht(String _bwstInvoerVerplicht) { bwstInvoerVerplicht = _bwstInvoerVerplicht; }
	public String getBwstKombinatiekode() { return bwstKombinatiekode; }
	public void setBwstKombinatiekode(String _bwstKombinatiekode) { bwstKombinatiekode = _bwstKombinatiekode; }
	public String getBwstKorrektiekodeDC() { return bwstKorrektiekodeDC; }
	public void setBwstKorrektiekodeDC(String _bwstKorrektiekodeDC) { bwstKorrektiekodeDC = _bwstKorrektiekodeDC; }
	public String getBwstKostendrager() { return bwstKostendrager; }
	public void setBwstKostendrager(String _bwstKostendrager) { bwstKostendrager = _bwstKostendrager; }
	public String getBwstKostenplaats() { return bwstKostenplaats; }
	public void setBwstKostenplaats(String _bwstKostenplaats) { bwstKostenplaats = _bwstKostenplaats; }
	public String getBwstMedewerker() { return bwstMedewerker; }
	public void setBwstMedewerker(String _bwstMedewerker) { bwstMedewerker = _bwstMedewerker; }
	public String getBwstOmschrijving1() { return bwstOmschrijving1; }
	public void setBwstOmschrijving1(String _bwstOmschrijving1) { bwstOmschrijving1 = _bwstOmschrijving1; }
	public String getBwstOmschrijving2() { return bwstOmschrijving2; }
	public void setBwstOmschrijving2(String _bwstOmschrijving2) { bwstOmschrijving2 = _bwstOmschrijving2; }
	public String getBwstOmschrijvingKopp() { return bwstOmschrijvingKopp; }
	public void setBwstOmschrijvingKopp(String _bwstOmschrijvingKopp) { bwstOmschrijvingKopp = _bwstOmschrijvingKopp; }
	public String getBwstPeriodeTot() { return bwstPeriodeTot; }
	public void setBwstPeriodeTot(String _bwstPeriodeTot) { bwstPeriodeTot = _bwstPeriodeTot; }
	public String getBwstPeriodeverdeling() { return bwstPeriodeverdeling; }
	public void setBwstPeriodeverdeling(String _bwstPeriodeverdeling) { bwstPeriodeverdeling = _bwstPeriodeverdeling; }
	public String getBwstPrestatie() { return bwstPrestatie; }
	public void setBwstPrestatie(String _bwstPrestatie) { bwstPrestatie = _bwstPrestatie; }
	public long getBwstPrijs() { return bwstPrijs; }
	public void setBwstPrijs(long _bwstPrijs) { bwstPrijs = _bwstPrijs; }
	public long getBwstPrijsPer() { return bwstPrijsPer; }
	public void setBwstPrijsPer(long _bwstPrijsPer) { bwstPrijsPer = _bwstPrijsPer; }
	public String getBwstRekening() { return bwstRekening; }
	public void setBwstRekening(String _bwstRekening) { bwstRekening = _bwstRekening; }
	public String getBwstSoortRegel() { return bwstSoortRegel; }
	public void setBwstSoortRegel(String _bwstSoortRegel) { bwstSoortRegel = _bwstSoortRegel; }
	public String getBwstStatistiek3() { return bwstStatistiek3; }
	public void setBwstStatistiek3(String _bwstStatistiek3) { bwstStatistiek3 = _bwstStatistiek3; }
	public String getBwstSubproject() { return bwstSubproject; }
	public void setBwstSubproject(String _bwstSubproject) { bwstSubproject = _bwstSubproject; }
	public String getBwstToerekeningKorting() { return bwstToerekeningKorting; }
	public void setBwstToerekeningKorting(String _bwstToerekeningKorting) { bwstToerekeningKorting = _bwstToerekeningKorting; }
	public String getBwstWerksoort() { return bwstWerksoort; }
	public void setBwstWerksoort(String _bwstWerksoort) { bwstWerksoort = _bwstWerksoort; }
}
