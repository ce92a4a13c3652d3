/*
 * Holds one Factuur record for transfer: almost all columns are Strings, six are long, five are
 * int and three are BigDecimal. Every field starts at the empty string, 0 or BigDecimal.ZERO, and
 * every getter and setter reads or writes its field directly, so the bean performs no validation,
 * conversion or derivation between related columns.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for Factuur.
 */
public class FactuurDataBean implements Serializable
{
	/**
	 * Declared first and defaulting to the empty string like every other String; nothing in the
	 * bean marks it as a key or stops it from being left empty.
	 */
	protected String fktConceptNummer = "";
	/**
	 * The four cMSPRS fields start with a lowercase c followed by capitals, so bean introspection
	 * takes the property name CMSPRSHoofdproject from getCMSPRSHoofdproject, keeping it
	 * capitalized because its first two letters are uppercase; this differs from the field name.
	 */
	protected String cMSPRSHoofdproject = "";
	protected String cMSPRSMedewerker = "";
	protected String cMSPRSSubproject = "";
	protected String cMSPRSWerksoort = "";
	/**
	 * Held as a String, not a number, so comparing values compares text: "10" orders before "9",
	 * and sums need explicit parsing.
	 */
	protected String fktAantalBTWRegels = "";
	protected String fktAccRouteCode = "";
	protected String fktAfwGRekRelBGVN = "";
	/**
	 * Held as a String, so leading zeros are kept: "01" and "1" are different values here and
	 * compare unequal.
	 */
	protected String fktAfwRelBGVolgnr = "";
	protected String fktAktiviteit = "";
	protected String fktBankkode = "";
	protected String fktBankkodeGRekening = "";
	protected String fktBankVolgnrIncasso = "";
	/**
	 * The long columns are whole numbers with no scale applied; a caller mixing them with the
	 * BigDecimal fields must convert explicitly, and sums of several longs wrap past
	 * Long.MAX_VALUE without any error.
	 */
	protected long fktBedrag = 0;
	protected long fktBedragGRekening = 0;
	/**
	 * Independent of fktBedragGRekening; setting one does not update the other.
	 */
	protected long fktBedragGRekeningInt = 0;
	/**
	 * Fields with the JN suffix are plain Strings with an empty-string default, so any value, null
	 * included, is accepted and none is restricted to a fixed set.
	 */
	protected String fktBedragInclBTWJN = "";
	/**
	 * BigDecimal fields start at ZERO with scale 0; a value such as new BigDecimal("0.00") keeps
	 * scale 2 when set, so equals against ZERO is false although compareTo returns 0.
	 */
	protected BigDecimal fktBetalingskortPerct = BigDecimal.ZERO;
	protected String fktBlokkeerAanmaning = "";
	protected String fktBlokkeerAutoBet = "";
	protected String fktBlokkeringskode = "";
	/**
	 * The year is a String while fktPeriode is an int, so code comparing or joining them must
	 * convert one; a String keeps leading zeros that an int would drop.
	 */
	protected String fktBoekjaar = "";
	protected String fktBTWSoort = "";
	protected String fktBurgerservicenr = "";
	protected String fktCodeAfdrukken = "";
	protected String fktCrediteurnummer = "";
	/**
	 * fktDatum, fktKoersdatum and fktVervalDatum are plain ints defaulting to 0; no calendar check
	 * takes place, and 0 cannot be told apart from a date that was never set.
	 */
	protected int fktDatum = 0;
	protected String fktDebiteurnummer = "";
	protected String fktElFactAfdrukken = "";
	protected String fktExternFactuurnummer = "";
	protected String fktFactuurcode = "";
	protected String fktFaktConcptAfgedrukt = "";
	protected BigDecimal fktFaktPerc2GRek = BigDecimal.ZERO;
	/**
	 * fktConceptNummer, fktExternFactuurnummer and fktFaktuurnummer are separate String fields;
	 * the bean enforces no link between them.
	 */
	protected String fktFaktuurnummer = "";
	protected String fktFaktuurWijzigbaar = "";
	protected long fktFinMutBedrag = 0;
	protected String fktFoutcode = "";
	protected String fktGebruiksgroepcode = "";
	protected String fktGeselekteerdVRun = "";
	protected long fktGoederenBedrag = 0;
	protected String fktHerkomst = "";
	protected String fktHistorieBewarenJN = "";
	/**
	 * A primitive int, so it is never null; it reads 0 until a setter runs, and the bean never
	 * increments it.
	 */
	protected int fktHoogsteFaktuurregel = 0;
	protected String fktHuidigeLocatie = "";
	protected String fktIndicatieBijlage = "";
	protected int fktKoersdatum = 0;
	protected String fktKombinatiekode = "";
	protected String fktKorrektiekodeDC = "";
	protected String fktKostendrager = "";
	protected String fktKostenplaats = "";
	protected String fktKrediettermijn = "";
	protected String fktMandaatID = "";
	protected String fktMethodeVerstuurd = "";
	protected BigDecimal fktPercentageGRekening = BigDecimal.ZERO;
	/**
	 * No range check applies, so 0 or negative values are stored as given.
	 */
	protected int fktPeriode = 0;
	protected String fktPostcode = "";
	protected String fktPreNotificatie = "";
	protected String fktPrestatie = "";
	protected String fktRedeCrediteren = "";
	protected String fktReferentieOmschr = "";
	protected String fktRekening = "";
	protected String fktReserveStatus = "";
	protected String fktStamkode = "";
	protected String fktStatistiekkode3 = "";
	protected String fktStatusAccorderen = "";
	protected String fktStatusFactuur = "";
	protected String fktTermijnfaktuurJN = "";
	protected String fktToerBetalingskort = "";
	protected String fktToerekeningFaktKort = "";
	/**
	 * An independent long; the bean does not keep it equal to any sum of the other amount fields,
	 * so changing another amount leaves this value as it was.
	 */
	protected long fktTotaalFaktuurBedrag = 0;
	protected String fktValuta = "";
	protected int fktVervalDatum = 0;
	protected String fktVerzamelenJN = "";
	protected String fktVerzamelfaktuurJN = "";
	protected String fktVerzendcode = "";
	protected String fktVerzendomschrijving = "";
	/**
	 * Every field is a String, BigDecimal or primitive, all serializable, so the bean serializes
	 * completely through java.io.Serializable.
	 */
	protected String periodegroepCode = "";
	/**
	 * All fields are protected, so subclasses and classes in this package can assign them
	 * directly, null included, bypassing the setters.
	 */
	protected String standaardSluittxtCode = "";

	/**
	 * The public no-argument constructor lets code create an empty bean and fill it through
	 * setters; it does nothing beyond the field defaults.
	 */
	public FactuurDataBean()
	{
	}

	/**
	 * Getters return the stored reference; String and BigDecimal are immutable, so nothing
	 * returned here can be used to change the bean.
	 */
	public String getFktConceptNummer() { return fktConceptNummer; }
	/**
	 * Setters assign without null checks, trimming or length limits; passing null replaces the
	 * empty-string default, and the matching getter then returns null.
	 */
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getCMSPRSHoofdproject() { return cMSPRSHoofdproject; }
	public void setCMSPRSHoofdproject(String _cMSPRSHoofdproject) { cMSPRSHoofdproject = _cMSPRSHoofdproject; }
	public String getCMSPRSMedewerker() { return cMSPRSMedewerker; }
	public void setCMSPRSMedewerker(String _cMSPRSMedewerker) { cMSPRSMedewerker = _cMSPRSMedewerker; }
	public String getCMSPRSSubproject() { return cMSPRSSubproject; }
	public void setCMSPRSSubproject(String _cMSPRSSubproject) { cMSPRSSubproject = _cMSPRSSubproject; }
	public String getCMSPRSWerksoort() { return cMSPRSWerksoort; }
	public void setCMSPRSWerksoort(String _cMSPRSWerksoort) { cMSPRSWerksoort = _cMSPRSWerksoort; }
	public String getFktAantalBTWRegels() { return fktAantalBTWRegels; }
	public void setFktAantalBTWRegels(String _fktAantalBTWRegels) { fktAantalBTWRegels = _fktAantalBTWRegels; }
	public String getFktAccRouteCode() { return fktAccRouteCode; }
	public void setFktAccRouteCode(String _fktAccRouteCode) { fktAccRouteCode = _fktAccRouteCode; }
	public String getFktAfwGRekRelBGVN() { return fktAfwGRekRelBGVN; }
	public void setFktAfwGRekRelBGVN(String _fktAfwGRekRelBGVN) { fktAfwGRekRelBGVN = _fktAfwGRekRelBGVN; }
	public String getFktAfwRelBGVolgnr() { return fktAfwRelBGVolgnr; }
	public void setFktAfwRelBGVolgnr(String _fktAfwRelBGVolgnr) { fktAfwRelBGVolgnr = _fktAfwRelBGVolgnr; }
	public String getFktAktiviteit() { return fktAktiviteit; }
	public void setFktAktiviteit(String _fktAktiviteit) { fktAktiviteit = _fktAktiviteit; }
	public String getFktBankkode() { return fktBankkode; }
	public void setFktBankkode(String _fktBankkode) { fktBankkode = _fktBankkode; }
	public String getFktBankkodeGRekening() { return fktBankkodeGRekening; }
	public void setFktBankkodeGRekening(String _fktBankkodeGRekening) { fktBankkodeGRekening = _fktBankkodeGRekening; }
	public String getFktBankVolgnrIncasso() { return fktBankVolgnrIncasso; }
	public void setFktBankVolgnrIncasso(String _fktBankVolgnrIncasso) { fktBankVolgnrIncasso = _fktBankVolgnrIncasso; }
	public long getFktBedrag() { return fktBedrag; }
	public void setFktBedrag(long _fktBedrag) { fktBedrag = _fktBedrag; }
	public long getFktBedragGRekening() { return fktBedragGRekening; }
	public void setFktBedragGRekening(long _fktBedragGRekening) { fktBedragGRekening = _fktBedragGRekening; }
	public long getFktBedragGRekeningInt() { return fktBedragGRekeningInt; }
	public void setFktBedragGRekeningInt(long _fktBedragGRekeningInt) { fktBedragGRekeningInt = _fktBedragGRekeningInt; }
	public String getFktBedragInclBTWJN() { return fktBedragInclBTWJN; }
	public void setFktBedragInclBTWJN(String _fktBedragInclBTWJN) { fktBedragInclBTWJN = _fktBedragInclBTWJN; }
	public BigDecimal getFktBetalingskortPerct() { return fktBetalingskortPerct; }
	/**
	 * Stores the reference given; a null here replaces ZERO, so getFktBetalingskortPerct returns
	 * null and arithmetic on that result throws NullPointerException.
	 */
	public void setFktBetalingskortPerct(BigDecimal _fktBetalingskortPerct) { fktBetalingskortPerct = _fktBetalingskortPerct; }
	public String getFktBlokkeerAanmaning() { return fktBlokkeerAanmaning; }
	public void setFktBlokkeerAanmaning(String _fktBlokkeerAanmaning) { fktBlokkeerAanmaning = _fktBlokkeerAanmaning; }
	public String getFktBlokkeerAutoBet() { return fktBlokkeerAutoBet; }
	public void setFktBlokkeerAutoBet(String _fktBlokkeerAutoBet) { fktBlokkeerAutoBet = _fktBlokkeerAutoBet; }
	public String getFktBlokkeringskode() { return fktBlokkeringskode; }
	public void setFktBlokkeringskode(String _fktBlokkeringskode) { fktBlokkeringskode = _fktBlokkeringskode; }
	public String getFktBoekjaar() { return fktBoekjaar; }
	public void setFktBoekjaar(String _fktBoekjaar) { fktBoekjaar = _fktBoekjaar; }
	public String getFktBTWSoort() { return fktBTWSoort; }
	public void setFktBTWSoort(String _fktBTWSoort) { fktBTWSoort = _fktBTWSoort; }
	public String getFktBurgerservicenr() { return fktBurgerservicenr; }
	public void setFktBurgerservicenr(String _fktBurgerservicenr) { fktBurgerservicenr = _fktBurgerservicenr; }
	public String getFktCodeAfdrukken() { return fktCodeAfdrukken; }
	public void setFktCodeAfdrukken(String _fktCodeAfdrukken) { fktCodeAfdrukken = _fktCodeAfdrukken; }
	public String getFktCrediteurnummer() { return fktCrediteurnummer; }
	public void setFktCrediteurnummer(String _fktCrediteurnummer) { fktCrediteurnummer = _fktCrediteurnummer; }
	public int getFktDatum() { return fktDatum; }
	/**
	 * Accepts any int, for example 0 or -1, without checking that it forms a valid date.
	 */
	public void setFktDatum(int _fktDatum) { fktDatum = _fktDatum; }
	public String getFktDebiteurnummer() { return fktDebiteurnummer; }
	public void setFktDebiteurnummer(String _fktDebiteurnummer) { fktDebiteurnummer = _fktDebiteurnummer; }
	public String getFktElFactAfdrukken() { return fktElFactAfdrukken; }
	public void setFktElFactAfdrukken(String _fktElFactAfdrukken) { fktElFactAfdrukken = _fktElFactAfdrukken; }
	public String getFktExternFactuurnummer() { return fktExternFactuurnummer; }
	public void setFktExternFactuurnummer(String _fktExternFactuurnummer) { fktExternFactuurnummer = _fktExternFactuurnummer; }
	public String getFktFactuurcode() { return fktFactuurcode; }
	public void setFktFactuurcode(String _fktFactuurcode) { fktFactuurcode = _fktFactuurcode; }
	public String getFktFaktConcptAfgedrukt() { return fktFaktConcptAfgedrukt; }
	public void setFktFaktConcptAfgedrukt(String _fktFaktConcptAfgedrukt) { fktFaktConcptAfgedrukt = _fktFaktConcptAfgedrukt; }
	/**
	 * fktFaktPerc2GRek and fktPercentageGRekening are separate BigDecimal fields; setting one
	 * leaves the other unchanged.
	 */
	public BigDecimal getFktFaktPerc2GRek() { return fktFaktPerc2GRek; }
	public void setFktFaktPerc2GRek(BigDecimal _fktFaktPerc2GRek) { fktFaktPerc2GRek = _fktFaktPerc2GRek; }
	public String getFktFaktuurnummer() { return fktFaktuurnummer; }
	public void setFktFaktuurnummer(String _fktFaktuurnummer) { fktFaktuurnummer = _fktFaktuurnummer; }
	public String getFktFaktuurWijzigbaar() { return fktFaktuurWijzigbaar; }
	public void setFktFaktuurWijzigbaar(String _fktFaktuurWijzigbaar) { fktFaktuurWijzigbaar = _fktFaktuurWijzigbaar; }
	public long getFktFinMutBedrag() { return fktFinMutBedrag; }
	public void setFktFinMutBedrag(long _fktFinMutBedrag) { fktFinMutBedrag = _fktFinMutBedrag; }
	public String getFktFoutcode() { return fktFoutcode; }
	public void setFktFoutcode(String _fktFoutcode) { fktFoutcode = _fktFoutcode; }
	public String getFktGebruiksgroepcode() { return fktGebruiksgroepcode; }
	public void setFktGebruiksgroepcode(String _fktGebruiksgroepcode) { fktGebruiksgroepcode = _fktGebruiksgroepcode; }
	public String getFktGeselekteerdVRun() { return fktGeselekteerdVRun; }
	public void setFktGeselekteerdVRun(String _fktGeselekteerdVRun) { fktGeselekteerdVRun = _fktGeselekteerdVRun; }
	public long getFktGoederenBedrag() { return fktGoederenBedrag; }
	public void setFktGoederenBedrag(long _fktGoederenBedrag) { fktGoederenBedrag = _fktGoederenBedrag; }
	public String getFktHerkomst() { return fktHerkomst; }
	public void setFktHerkomst(String _fktHerkomst) { fktHerkomst = _fktHerkomst; }
	public String getFktHistorieBewarenJN() { return fktHistorieBewarenJN; }
	public void setFktHistorieBewarenJN(String _fktHistorieBewarenJN) { fktHistorieBewarenJN = _fktHistorieBewarenJN; }
	public int getFktHoogsteFaktuurregel() { return fktHoogsteFaktuurregel; }
	public void setFktHoogsteFaktuurregel(int _fktHoogsteFaktuurregel) { fktHoogsteFaktuurregel = _fktHoogsteFaktuurregel; }
	public String getFktHuidigeLocatie() { return fktHuidigeLocatie; }
	public void setFktHuidigeLocatie(String _fktHuidigeLocatie) { fktHuidigeLocatie = _fktHuidigeLocatie; }
	public String getFktIndicatieBijlage() { return fktIndicatieBijlage; }
	public void setFktIndicatieBijlage(String _fktIndicatieBijlage) { fktIndicatieBijlage = _fktIndicatieBijlage; }
	public int getFktKoersdatum() { return fktKoersdatum; }
	public void setFktKoersdatum(int _fktKoersdatum) { fktKoersdatum = _fktKoersdatum; }
	public String getFktKombinatiekode() { return fktKombinatiekode; }
	public void setFktKombinatiekode(String _fktKombinatiekode) { fktKombinatiekode = _fktKombinatiekode; }
	public String getFktKorrektiekodeDC() { return fktKorrektiekodeDC; }
	public void setFktKorrektiekodeDC(String _fktKorrektiekodeDC) { fktKorrektiekodeDC = _fktKorrektiekodeDC; }
	public String getFktKostendrager() { return fktKostendrager; }
	public void setFktKostendrager(String _fktKostendrager) { fktKostendrager = _fktKostendrager; }
	public String getFktKostenplaats() { return fktKostenplaats; }
	public void setFktKostenplaats(String _fktKostenplaats) { fktKostenplaats = _fktKostenplaats; }
	public String getFktKrediettermijn() { return fktKrediettermijn; }
	public void setFktKrediettermijn(String _fktKrediettermijn) { fktKrediettermijn = _fktKrediettermijn; }
	public String getFktMandaatID() { return fktMandaatID; }
	public void setFktMandaatID(String _fktMandaatID) { fktMandaatID = _fktMandaatID; }
	public String getFktMethodeVerstuurd() { return fktMethodeVerstuurd; }
	public void setFktMethodeVerstuurd(String _fktMethodeVerstuurd) { fktMethodeVerstuurd = _fktMethodeVerstuurd; }
	public BigDecimal getFktPercentageGRekening() { return fktPercentageGRekening; }
	/**
	 * Stores the value with its own scale; the bean neither rounds nor rescales it.
	 */
	public void setFktPercentageGRekening(BigDecimal _fktPercentageGRekening) { fktPercentageGRekening = _fktPercentageGRekening; }
	public int getFktPeriode() { return fktPeriode; }
	public void setFktPeriode(int _fktPeriode) { fktPeriode = _fktPeriode; }
	public String getFktPostcode() { return fktPostcode; }
	public void setFktPostcode(String _fktPostcode) { fktPostcode = _fktPostcode; }
	public String getFktPreNotificatie() { return fktPreNotificatie; }
	public void setFktPreNotificatie(String _fktPreNotificatie) { fktPreNotificatie = _fktPreNotificatie; }
	public String getFktPrestatie() { return fktPrestatie; }
	public void setFktPrestatie(String _fktPrestatie) { fktPrestatie = _fktPrestatie; }
	public String getFktRedeCrediteren() { return fktRedeCrediteren; }
	public void setFktRedeCrediteren(String _fktRedeCrediteren) { fktRedeCrediteren = _fktRedeCrediteren; }
	public String getFktReferentieOmschr() { return fktReferentieOmschr; }
	public void setFktReferentieOmschr(String _fktReferentieOmschr) { fktReferentieOmschr = _fktReferentieOmschr; }
	public String getFktRekening() { return fktRekening; }
	public void setFktRekening(String _fktRekening) { fktRekening = _fktRekening; }
	public String getFktReserveStatus() { return fktReserveStatus; }
	public void setFktReserveStatus(String _fktReserveStatus) { fktReserveStatus = _fktReserveStatus; }
	public String getFktStamkode() { return fktStamkode; }
	public void setFktStamkode(String _fktStamkode) { fktStamkode = _fktStamkode; }
	public String getFktStatistiekkode3() { return fktStatistiekkode3; }
	public void setFktStatistiekkode3(String _fktStatistiekkode3) { fktStatistiekkode3 = _fktStatistiekkode3; }
	public String getFktStatusAccorderen() { return fktStatusAccorderen; }
	public void setFktStatusAccorderen(String _fktStatusAccorderen) { fktStatusAccorderen = _fktStatusAccorderen; }
	public String getFktStatusFactuur() { return fktStatusFactuur; }
	public void setFktStatusFactuur(String _fktStatusFactuur) { fktStatusFactuur = _fktStatusFactuur; }
	public String getFktTermijnfaktuurJN() { return fktTermijnfaktuurJN; }
	public void setFktTermijnfaktuurJN(String _fktTermijnfaktuurJN) { fktTermijnfaktuurJN = _fktTermijnfaktuurJN; }
	public String getFktToerBetalingskort() { return fktToerBetalingskort; }
	public void setFktToerBetalingskort(String _fktToerBetalingskort) { fktToerBetalingskort = _fktToerBetalingskort; }
	public String getFktToerekeningFaktKort() { return fktToerekeningFaktKort; }
	public void setFktToerekeningFaktKort(String _fktToerekeningFaktKort) { fktToerekeningFaktKort = _fktToerekeningFaktKort; }
	public long getFktTotaalFaktuurBedrag() { return fktTotaalFaktuurBedrag; }
	/**
	 * Accepts any long, including one that disagrees with fktBedrag or fktGoederenBedrag; no
	 * cross-check is made.
	 */
	public void setFktTotaalFaktuurBedrag(long _fktTotaalFaktuurBedrag) { fktTotaalFaktuurBedrag = _fktTotaalFaktuurBedrag; }
	public String getFktValuta() { return fktValuta; }
	public void setFktValuta(String _fktValuta) { fktValuta = _fktValuta; }
	/**
	 * Returns the stored int; it is not computed from fktDatum or from fktKrediettermijn, which is
	 * a String.
	 */
	public int getFktVervalDatum() { return fktVervalDatum; }
	public void setFktVervalDatum(int _fktVervalDatum) { fktVervalDatum = _fktVervalDatum; }
	public String getFktVerzamelenJN() { return fktVerzamelenJN; }
	public void setFktVerzamelenJN(String _fktVerzamelenJN) { fktVerzamelenJN = _fktVerzamelenJN; }
	public String getFktVerzamelfaktuurJN() { return fktVerzamelfaktuurJN; }
	public void setFktVerzamelfaktuurJN(String _fktVerzamelfaktuurJN) { fktVerzamelfaktuurJN = _fktVerzamelfaktuurJN; }
	public String getFktVerzendcode() { return fktVerzendcode; }
	public void setFktVerzendcode(String _fktVerzendcode) { fktVerzendcode = _fktVerzendcode; }
	public String getFktVerzendomschrijving() { return fktVerzendomschrijving; }
	public void setFktVerzendomschrijving(String _fktVerzendomschrijving) { fktVerzendomschrijving = _fktVerzendomschrijving; }
	public String getPeriodegroepCode() { return periodegroepCode; }
	public void setPeriodegroepCode(String _periodegroepCode) { periodegroepCode = _periodegroepCode; }
	/**
	 * Returns the empty string unless a setter or subclass has assigned another value.
	 */
	public String getStandaardSluittxtCode() { return standaardSluittxtCode; }
	public void setStandaardSluittxtCode(String _standaardSluittxtCode) { standaardSluittxtCode = _standaardSluittxtCode; }
}
