/*
 * Holds one StandaardFactuur record as fields with getter/setter pairs, passed to
 * StandaardFactuurManager.create or carried between layers, and being Serializable it can be
 * written out as a byte stream. stdFNummer is the value the manager takes as a plain String key.
 * Strings start empty, longs and ints at 0 and BigDecimals at BigDecimal.ZERO, so a fresh bean
 * holds no null. No setter checks its argument, and no getter derives a value from another field.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for StandaardFactuur.
 */
public class StandaardFactuurDataBean implements Serializable
{
	/**
	 * This is the String that StandaardFactuurManager.findByPrimaryKey, findOrCreate and
	 * removeByPrimaryKey take, since there is no key class for this record.
	 */
	protected String stdFNummer = "";
	/**
	 * Has the same name as Periodegroep's key field; nothing in this bean checks that such a
	 * Periodegroep exists.
	 */
	protected String periodegroepCode = "";
	protected String standaardSluittxtCode = "";
	/**
	 * Like most fields here this is a free String; the bean imposes no length or allowed set of
	 * values.
	 */
	protected String stdFAfwGRekRelBGVN = "";
	protected String stdFAfwRelBGVolgnr = "";
	protected String stdFAktiviteit = "";
	protected String stdFBankkode = "";
	protected String stdFBankkodeGRekening = "";
	/**
	 * The Bedrag and Bdr fields are long, not BigDecimal, so they carry no scale of their own, and
	 * long arithmetic on them wraps silently past Long.MAX_VALUE.
	 */
	protected long stdFBedragGRekening = 0;
	protected String stdFBedragInclBTWJn = "";
	/**
	 * The Pct and Perc fields start at BigDecimal.ZERO. That instance is immutable and shared, so
	 * a getter returning it lets no caller change the bean through it.
	 */
	protected BigDecimal stdFBetalingskortPct = BigDecimal.ZERO;
	protected String stdFBlokkeerAanmaning = "";
	protected String stdFBlokkeerAutoBet = "";
	protected String stdFBlokkeringskode = "";
	protected String stdFBoekjaar = "";
	protected String stdFBtwSoort = "";
	protected String stdFBurgerservicenr = "";
	/**
	 * stdFDatum, stdFKoersdatum and stdFVervalDatum are plain ints with 0 as the unset value, and
	 * the class validates none of them.
	 */
	protected int stdFDatum = 0;
	protected String stdFDebiteurnummer = "";
	protected String stdFElFactuurAfdr = "";
	protected String stdFExternFactNummer = "";
	protected String stdFFactuurcode = "";
	protected BigDecimal stdFFaktPerc2GRek = BigDecimal.ZERO;
	protected long stdFFinMutBedrag = 0;
	protected long stdFGoederenBedrag = 0;
	protected String stdFHerkomst = "";
	/**
	 * Fields ending in JN are Strings rather than booleans, so the bean places no limit on their
	 * values.
	 */
	protected String stdFHistorieBewarenJN = "";
	protected String stdFHoofdproject = "";
	/**
	 * An int defaulting to 0; nothing here keeps it in step with the StandaardFactuurregel beans
	 * that carry the same stdFNummer.
	 */
	protected int stdFHoogsteFaktuurRgl = 0;
	protected int stdFKoersdatum = 0;
	protected String stdFKombinatiekode = "";
	protected String stdFKorrektiekodeDC = "";
	protected String stdFKostendrager = "";
	protected String stdFKostenplaats = "";
	protected String stdFKrediettermijn = "";
	protected String stdFMedewerker = "";
	/**
	 * Compare these BigDecimal fields with compareTo rather than equals. For example, new
	 * BigDecimal("5") and new BigDecimal("5.00") differ in scale (0 and 2), so equals is false
	 * while compareTo returns 0.
	 */
	protected BigDecimal stdFPctGRekening = BigDecimal.ZERO;
	/**
	 * stdFPeriode is an int while stdFBoekjaar is a String, so comparing the two needs an explicit
	 * conversion.
	 */
	protected int stdFPeriode = 0;
	protected String stdFPrestatie = "";
	protected String stdFReferentieOmschr = "";
	protected String stdFRekening = "";
	protected String stdFStamkode = "";
	protected String stdFStatistiek3 = "";
	protected String stdFSubproject = "";
	protected String stdFTermijnfaktuurJN = "";
	protected String stdFToerBetalingskort = "";
	protected String stdFToerekeningFakKrt = "";
	/**
	 * The total is stored on its own and is never computed from stdFGoederenBedrag,
	 * stdFFinMutBedrag or any other field. A caller that changes one of those must set the total
	 * itself.
	 */
	protected long stdFTotaalFaktuurBdr = 0;
	protected String stdFValuta = "";
	protected int stdFVervalDatum = 0;
	protected String stdFVerzamelenJN = "";
	protected String stdFVerzendcode = "";
	protected String stdFVerzendomschrijving = "";
	protected String stdFWerksoort = "";

	/**
	 * Leaves every field at its declared default.
	 */
	public StandaardFactuurDataBean()
	{
	}

	public String getStdFNummer() { return stdFNummer; }
	/**
	 * Accepts any String, including null or the empty default, and nothing here checks it before
	 * it reaches StandaardFactuurManager.create.
	 */
	public void setStdFNummer(String _stdFNummer) { stdFNummer = _stdFNummer; }
	public String getPeriodegroepCode() { return periodegroepCode; }
	public void setPeriodegroepCode(String _periodegroepCode) { periodegroepCode = _periodegroepCode; }
	public String getStandaardSluittxtCode() { return standaardSluittxtCode; }
	public void setStandaardSluittxtCode(String _standaardSluittxtCode) { standaardSluittxtCode = _standaardSluittxtCode; }
	public String getStdFAfwGRekRelBGVN() { return stdFAfwGRekRelBGVN; }
	public void setStdFAfwGRekRelBGVN(String _stdFAfwGRekRelBGVN) { stdFAfwGRekRelBGVN = _stdFAfwGRekRelBGVN; }
	public String getStdFAfwRelBGVolgnr() { return stdFAfwRelBGVolgnr; }
	public void setStdFAfwRelBGVolgnr(String _stdFAfwRelBGVolgnr) { stdFAfwRelBGVolgnr = _stdFAfwRelBGVolgnr; }
	public String getStdFAktiviteit() { return stdFAktiviteit; }
	public void setStdFAktiviteit(String _stdFAktiviteit) { stdFAktiviteit = _stdFAktiviteit; }
	public String getStdFBankkode() { return stdFBankkode; }
	public void setStdFBankkode(String _stdFBankkode) { stdFBankkode = _stdFBankkode; }
	public String getStdFBankkodeGRekening() { return stdFBankkodeGRekening; }
	public void setStdFBankkodeGRekening(String _stdFBankkodeGRekening) { stdFBankkodeGRekening = _stdFBankkodeGRekening; }
	public long getStdFBedragGRekening() { return stdFBedragGRekening; }
	/**
	 * Takes a long, so the caller must scale any value with a fractional part to a whole number
	 * before setting it.
	 */
	public void setStdFBedragGRekening(long _stdFBedragGRekening) { stdFBedragGRekening = _stdFBedragGRekening; }
	public String getStdFBedragInclBTWJn() { return stdFBedragInclBTWJn; }
	public void setStdFBedragInclBTWJn(String _stdFBedragInclBTWJn) { stdFBedragInclBTWJn = _stdFBedragInclBTWJn; }
	public BigDecimal getStdFBetalingskortPct() { return stdFBetalingskortPct; }
	/**
	 * Stores the reference as given. Passing null replaces the ZERO default, and then calling a
	 * method such as add on the getter's result throws NullPointerException.
	 */
	public void setStdFBetalingskortPct(BigDecimal _stdFBetalingskortPct) { stdFBetalingskortPct = _stdFBetalingskortPct; }
	public String getStdFBlokkeerAanmaning() { return stdFBlokkeerAanmaning; }
	public void setStdFBlokkeerAanmaning(String _stdFBlokkeerAanmaning) { stdFBlokkeerAanmaning = _stdFBlokkeerAanmaning; }
	public String getStdFBlokkeerAutoBet() { return stdFBlokkeerAutoBet; }
	public void setStdFBlokkeerAutoBet(String _stdFBlokkeerAutoBet) { stdFBlokkeerAutoBet = _stdFBlokkeerAutoBet; }
	public String getStdFBlokkeringskode() { return stdFBlokkeringskode; }
	public void setStdFBlokkeringskode(String _stdFBlokkeringskode) { stdFBlokkeringskode = _stdFBlokkeringskode; }
	public String getStdFBoekjaar() { return stdFBoekjaar; }
	public void setStdFBoekjaar(String _stdFBoekjaar) { stdFBoekjaar = _stdFBoekjaar; }
	public String getStdFBtwSoort() { return stdFBtwSoort; }
	public void setStdFBtwSoort(String _stdFBtwSoort) { stdFBtwSoort = _stdFBtwSoort; }
	public String getStdFBurgerservicenr() { return stdFBurgerservicenr; }
	public void setStdFBurgerservicenr(String _stdFBurgerservicenr) { stdFBurgerservicenr = _stdFBurgerservicenr; }
	public int getStdFDatum() { return stdFDatum; }
	/**
	 * Any int is accepted, including 0 and negative values.
	 */
	public void setStdFDatum(int _stdFDatum) { stdFDatum = _stdFDatum; }
	public String getStdFDebiteurnummer() { return stdFDebiteurnummer; }
	public void setStdFDebiteurnummer(String _stdFDebiteurnummer) { stdFDebiteurnummer = _stdFDebiteurnummer; }
	public String getStdFElFactuurAfdr() { return stdFElFactuurAfdr; }
	public void setStdFElFactuurAfdr(String _stdFElFactuurAfdr) { stdFElFactuurAfdr = _stdFElFactuurAfdr; }
	public String getStdFExternFactNummer() { return stdFExternFactNummer; }
	public void setStdFExternFactNummer(String _stdFExternFactNummer) { stdFExternFactNummer = _stdFExternFactNummer; }
	public String getStdFFactuurcode() { return stdFFactuurcode; }
	public void setStdFFactuurcode(String _stdFFactuurcode) { stdFFactuurcode = _stdFFactuurcode; }
	public BigDecimal getStdFFaktPerc2GRek() { return stdFFaktPerc2GRek; }
	public void setStdFFaktPerc2GRek(BigDecimal _stdFFaktPerc2GRek) { stdFFaktPerc2GRek = _stdFFaktPerc2GRek; }
	public long getStdFFinMutBedrag() { return stdFFinMutBedrag; }
	public void setStdFFinMutBedrag(long _stdFFinMutBedrag) { stdFFinMutBedrag = _stdFFinMutBedrag; }
	public long getStdFGoederenBedrag() { return stdFGoederenBedrag; }
	public void setStdFGoederenBedrag(long _stdFGoederenBedrag) { stdFGoederenBedrag = _stdFGoederenBedrag; }
	public String getStdFHerkomst() { return stdFHerkomst; }
	public void setStdFHerkomst(String _stdFHerkomst) { stdFHerkomst = _stdFHerkomst; }
	public String getStdFHistorieBewarenJN() { return stdFHistorieBewarenJN; }
	public void setStdFHistorieBewarenJN(String _stdFHistorieBewarenJN) { stdFHistorieBewarenJN = _stdFHistorieBewarenJN; }
	public String getStdFHoofdproject() { return stdFHoofdproject; }
	public void setStdFHoofdproject(String _stdFHoofdproject) { stdFHoofdproject = _stdFHoofdproject; }
	public int getStdFHoogsteFaktuurRgl() { return stdFHoogsteFaktuurRgl; }
	/**
	 * Stores the count as given; it is not raised or checked when regel beans are added elsewhere.
	 */
	public void setStdFHoogsteFaktuurRgl(int _stdFHoogsteFaktuurRgl) { stdFHoogsteFaktuurRgl = _stdFHoogsteFaktuurRgl; }
	public int getStdFKoersdatum() { return stdFKoersdatum; }
	public void setStdFKoersdatum(int _stdFKoersdatum) { stdFKoersdatum = _stdFKoersdatum; }
	public String getStdFKombinatiekode() { return stdFKombinatiekode; }
	public void setStdFKombinatiekode(String _stdFKombinatiekode) { stdFKombinatiekode = _stdFKombinatiekode; }
	public String getStdFKorrektiekodeDC() { return stdFKorrektiekodeDC; }
	public void setStdFKorrektiekodeDC(String _stdFKorrektiekodeDC) { stdFKorrektiekodeDC = _stdFKorrektiekodeDC; }
	public String getStdFKostendrager() { return stdFKostendrager; }
	public void setStdFKostendrager(String _stdFKostendrager) { stdFKostendrager = _stdFKostendrager; }
	public String getStdFKostenplaats() { return stdFKostenplaats; }
	public void setStdFKostenplaats(String _stdFKostenplaats) { stdFKostenplaats = _stdFKostenplaats; }
	public String getStdFKrediettermijn() { return stdFKrediettermijn; }
	public void setStdFKrediettermijn(String _stdFKrediettermijn) { stdFKrediettermijn = _stdFKrediettermijn; }
	public String getStdFMedewerker() { return stdFMedewerker; }
	public void setStdFMedewerker(String _stdFMedewerker) { stdFMedewerker = _stdFMedewerker; }
	public BigDecimal getStdFPctGRekening() { return stdFPctGRekening; }
	/**
	 * Like the other BigDecimal setters, this keeps the scale of the value passed, so 5 and 5.00
	 * stay distinguishable through equals.
	 */
	public void setStdFPctGRekening(BigDecimal _stdFPctGRekening) { stdFPctGRekening = _stdFPctGRekening; }
	public int getStdFPeriode() { return stdFPeriode; }
	public void setStdFPeriode(int _stdFPeriode) { stdFPeriode = _stdFPeriode; }
	public String getStdFPrestatie() { return stdFPrestatie; }
	public void setStdFPrestatie(String _stdFPrestatie) { stdFPrestatie = _stdFPrestatie; }
	public String getStdFReferentieOmschr() { return stdFReferentieOmschr; }
	public void setStdFReferentieOmschr(String _stdFReferentieOmschr) { stdFReferentieOmschr = _stdFReferentieOmschr; }
	public String getStdFRekening() { return stdFRekening; }
	public void setStdFRekening(String _stdFRekening) { stdFRekening = _stdFRekening; }
	public String getStdFStamkode() { return stdFStamkode; }
	public void setStdFStamkode(String _stdFStamkode) { stdFStamkode = _stdFStamkode; }
	public String getStdFStatistiek3() { return stdFStatistiek3; }
	public void setStdFStatistiek3(String _stdFStatistiek3) { stdFStatistiek3 = _stdFStatistiek3; }
	public String getStdFSubproject() { return stdFSubproject; }
	public void setStdFSubproject(String _stdFSubproject) { stdFSubproject = _stdFSubproject; }
	public String getStdFTermijnfaktuurJN() { return stdFTermijnfaktuurJN; }
	public void setStdFTermijnfaktuurJN(String _stdFTermijnfaktuurJN) { stdFTermijnfaktuurJN = _stdFTermijnfaktuurJN; }
	public String getStdFToerBetalingskort() { return stdFToerBetalingskort; }
	public void setStdFToerBetalingskort(String _stdFToerBetalingskort) { stdFToerBetalingskort = _stdFToerBetalingskort; }
	public String getStdFToerekeningFakKrt() { return stdFToerekeningFakKrt; }
	public void setStdFToerekeningFakKrt(String _stdFToerekeningFakKrt) { stdFToerekeningFakKrt = _stdFToerekeningFakKrt; }
	public long getStdFTotaalFaktuurBdr() { return stdFTotaalFaktuurBdr; }
	/**
	 * Sets the total without checking it against any other Bedrag field.
	 */
	public void setStdFTotaalFaktuurBdr(long _stdFTotaalFaktuurBdr) { stdFTotaalFaktuurBdr = _stdFTotaalFaktuurBdr; }
	public String getStdFValuta() { return stdFValuta; }
	public void setStdFValuta(String _stdFValuta) { stdFValuta = _stdFValuta; }
	public int getStdFVervalDatum() { return stdFVervalDatum; }
	public void setStdFVervalDatum(int _stdFVervalDatum) { stdFVervalDatum = _stdFVervalDatum; }
	public String getStdFVerzamelenJN() { return stdFVerzamelenJN; }
	public void setStdFVerzamelenJN(String _stdFVerzamelenJN) { stdFVerzamelenJN = _stdFVerzamelenJN; }
	public String getStdFVerzendcode() { return stdFVerzendcode; }
	public void setStdFVerzendcode(String _stdFVerzendcode) { stdFVerzendcode = _stdFVerzendcode; }
	public String getStdFVerzendomschrijving() { return stdFVerzendomschrijving; }
	public void setStdFVerzendomschrijving(String _stdFVerzendomschrijving) { stdFVerzendomschrijving = _stdFVerzendomschrijving; }
	public String getStdFWerksoort() { return stdFWerksoort; }
	/**
	 * The last of the setters; each one touches only its own field, so the order in which a caller
	 * fills the bean does not matter.
	 */
	public void setStdFWerksoort(String _stdFWerksoort) { stdFWerksoort = _stdFWerksoort; }
}
