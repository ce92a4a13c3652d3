/*
 * Holds every column value of one HistorieFactuurkop record as a mutable field, so a whole record
 * can be handed to HistorieFactuurkopManager.create in one object. Text is held in String, amounts
 * in long and percentages in BigDecimal. Fields named as dates are int, except the e-mail send
 * date and time, which use java.util.Date and java.sql.Time. The accessors only store and return
 * values, with no checking, rounding or conversion, so every rule about the values lies with the
 * code that fills or reads the bean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;

/**
 * Transfer bean for HistorieFactuurkop.
 */
public class HistorieFactuurkopDataBean implements Serializable
{
	/**
	 * These two fields match the parts of HistorieFactuurkopPK and the leading fields of
	 * HistorieFactuurregelDataBean. The bean builds no key object from them, so a caller doing a
	 * key lookup copies both into a HistorieFactuurkopPK.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	/**
	 * Unlike the rest of the bean, this field and eFTijdEMailVerstA start as null. Readers of a
	 * fresh bean must check for null before formatting or comparing them.
	 */
	protected Date eFDatumEMailVerstA = null;
	/**
	 * The e-mail address fields default to the empty string, so through this bean an empty value
	 * cannot be told apart from a value that was never set.
	 */
	protected String eFEmailAdresA = "";
	protected String eFEmailAdresBccA = "";
	protected String eFEmailAdresCcA = "";
	protected String eFEMailVerstJNA = "";
	protected String eFMethodeVerstuurdA = "";
	/**
	 * Typed as java.sql.Time and kept apart from the Date in eFDatumEMailVerstA, so setting one
	 * does not change the other.
	 */
	protected Time eFTijdEMailVerstA = null;
	protected String hstFAccRouteCode = "";
	protected String hstFAfwGRekRelBGVN = "";
	protected String hstFAfwRelBGVolgnr = "";
	protected String hstFAktiviteit = "";
	protected String hstFBankkode = "";
	protected String hstFBankkodeGRekening = "";
	/**
	 * Amounts are whole long values and the bean applies no scale. Long addition across them wraps
	 * silently on overflow rather than failing.
	 */
	protected long hstFBedrag = 0;
	protected long hstFBedragGRekening = 0;
	protected String hstFBedragInclBtwJn = "";
	/**
	 * Percentages are BigDecimal and start at BigDecimal.ZERO. Each keeps whatever scale the
	 * setter receives, so 5 and 5.00 are unequal under equals but equal under compareTo.
	 */
	protected BigDecimal hstFBetalingskortPct = BigDecimal.ZERO;
	/**
	 * The Blokkeer and Blokkeringskode fields are Strings with empty defaults, and the bean
	 * attaches no meaning to any particular value.
	 */
	protected String hstFBlokkeerAanmaning = "";
	protected String hstFBlokkeerAutoBet = "";
	protected String hstFBlokkeringskode = "";
	protected String hstFBoekjaar = "";
	protected String hstFBtwSoort = "";
	protected String hstFBurgerservicenr = "";
	protected String hstFCMSPRSHoofdproj = "";
	protected String hstFCMSPRSMedewerker = "";
	protected String hstFCMSPRSSubproj = "";
	protected String hstFCMSPRSWerksoort = "";
	protected String hstFCodeValutaGeboekt = "";
	/**
	 * Held as an int with default 0, which a reader cannot tell apart from a stored 0. The bean
	 * does not check that the number forms a valid date.
	 */
	protected int hstFDatum = 0;
	protected String hstFDebiteurnaam = "";
	protected String hstFDebiteurnummer = "";
	protected String hstFExtFactuurnummer = "";
	protected String hstFFactuurcode = "";
	/**
	 * Another BigDecimal percentage: like hstFBetalingskortPct it defaults to ZERO, not null,
	 * until a setter stores null.
	 */
	protected BigDecimal hstFFaktPerc2GRek = BigDecimal.ZERO;
	protected String hstFFaktuurkortBerWyz = "";
	protected String hstFFaktuurKortingOpg = "";
	protected String hstFFaktuurkortingToer = "";
	protected long hstFFinMutBedrag = 0;
	protected String hstFGebruiksgroepAtr = "";
	/**
	 * Shares its name with the long field in HistorieBTWDataBean, but here it is a String that
	 * defaults to the empty string. Code moving values between the two beans has to convert, for
	 * example parsing "1250" to 1250L, and has to decide what the empty string becomes.
	 */
	protected String hstFGoedBedrExclBTW = "";
	protected long hstFGoederenBedrag = 0;
	protected long hstFGoederenBedragOpg = 0;
	protected String hstFHerkomst = "";
	protected String hstFIndicatieBijlage = "";
	/**
	 * hstFKoersdatum, hstFPeriode and hstFVervalDatum share the int type and the 0 default of
	 * hstFDatum.
	 */
	protected int hstFKoersdatum = 0;
	protected String hstFKorrektiekodeDC = "";
	protected String hstFKostendrager = "";
	protected String hstFKostenplaats = "";
	protected String hstFKredBeperkBerWyz = "";
	/**
	 * hstFKredBeperkPerct, hstFPercentageGRek and hstFRelatiekortPerct follow the same BigDecimal
	 * rules as the other percentage fields.
	 */
	protected BigDecimal hstFKredBeperkPerct = BigDecimal.ZERO;
	protected String hstFKredietBeperkOpg = "";
	protected String hstFKrediettermijn = "";
	protected String hstFMandaatID = "";
	protected String hstFOorsprConceptnr = "";
	protected BigDecimal hstFPercentageGRek = BigDecimal.ZERO;
	protected int hstFPeriode = 0;
	protected String hstFPostcode = "";
	protected String hstFPreNotificatie = "";
	protected String hstFPrestatie = "";
	protected String hstFReferentieOmschr = "";
	protected String hstFRekening = "";
	protected String hstFRelatiekortBerWyz = "";
	protected String hstFRelatieKortingOpg = "";
	protected BigDecimal hstFRelatiekortPerct = BigDecimal.ZERO;
	protected String hstFRunnummer = "";
	protected String hstFStamkode = "";
	protected String hstFStatistiek3 = "";
	protected String hstFToerBetalingskort = "";
	/**
	 * Stored independently: the bean computes nothing, so changing hstFBedrag or
	 * hstFGoederenBedrag leaves this value as it was.
	 */
	protected long hstFTotaalFaktuurBedr = 0;
	protected String hstFValuta = "";
	protected int hstFVervalDatum = 0;
	/**
	 * hstFVerzamelenJN and hstFVerzamelfaktuurJN are independent Strings, and the bean does not
	 * keep them consistent with each other.
	 */
	protected String hstFVerzamelenJN = "";
	protected String hstFVerzamelfaktuurJN = "";
	/**
	 * A new column needs its own field, default and accessor pair in this class, because the bean
	 * has no generic map to carry unknown values.
	 */
	protected String hstFVerzendomschrijving = "";

	/**
	 * Leaves every field at its declared default, so a new bean is already a full record of empty
	 * strings, zeros, ZERO percentages and two nulls.
	 */
	public HistorieFactuurkopDataBean()
	{
	}

	/**
	 * Getters return the stored reference and setters assign the argument as given. Passing null
	 * replaces the empty-string default, after which the getter for that field returns null.
	 */
	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	/**
	 * Returns the stored Date object itself, not a copy, so calling setTime on the result also
	 * changes this bean's value.
	 */
	public Date getEFDatumEMailVerstA() { return eFDatumEMailVerstA; }
	/**
	 * Keeps the caller's Date object, so changing that object after the call also changes the
	 * value the bean holds.
	 */
	public void setEFDatumEMailVerstA(Date _eFDatumEMailVerstA) { eFDatumEMailVerstA = _eFDatumEMailVerstA; }
	public String getEFEmailAdresA() { return eFEmailAdresA; }
	public void setEFEmailAdresA(String _eFEmailAdresA) { eFEmailAdresA = _eFEmailAdresA; }
	public String getEFEmailAdresBccA() { return eFEmailAdresBccA; }
	public void setEFEmailAdresBccA(String _eFEmailAdresBccA) { eFEmailAdresBccA = _eFEmailAdresBccA; }
	public String getEFEmailAdresCcA() { return eFEmailAdresCcA; }
	public void setEFEmailAdresCcA(String _eFEmailAdresCcA) { eFEmailAdresCcA = _eFEmailAdresCcA; }
	public String getEFEMailVerstJNA() { return eFEMailVerstJNA; }
	public void setEFEMailVerstJNA(String _eFEMailVerstJNA) { eFEMailVerstJNA = _eFEMailVerstJNA; }
	public String getEFMethodeVerstuurdA() { return eFMethodeVerstuurdA; }
	public void setEFMethodeVerstuurdA(String _eFMethodeVerstuurdA) { eFMethodeVerstuurdA = _eFMethodeVerstuurdA; }
	/**
	 * Shares the Time object in the same way as the Date accessors: it is returned and stored by
	 * reference.
	 */
	public Time getEFTijdEMailVerstA() { return eFTijdEMailVerstA; }
	public void setEFTijdEMailVerstA(Time _eFTijdEMailVerstA) { eFTijdEMailVerstA = _eFTijdEMailVerstA; }
	public String getHstFAccRouteCode() { return hstFAccRouteCode; }
	public void setHstFAccRouteCode(String _hstFAccRouteCode) { hstFAccRouteCode = _hstFAccRouteCode; }
	public String getHstFAfwGRekRelBGVN() { return hstFAfwGRekRelBGVN; }
	public void setHstFAfwGRekRelBGVN(String _hstFAfwGRekRelBGVN) { hstFAfwGRekRelBGVN = _hstFAfwGRekRelBGVN; }
	public String getHstFAfwRelBGVolgnr() { return hstFAfwRelBGVolgnr; }
	public void setHstFAfwRelBGVolgnr(String _hstFAfwRelBGVolgnr) { hstFAfwRelBGVolgnr = _hstFAfwRelBGVolgnr; }
	public String getHstFAktiviteit() { return hstFAktiviteit; }
	public void setHstFAktiviteit(String _hstFAktiviteit) { hstFAktiviteit = _hstFAktiviteit; }
	public String getHstFBankkode() { return hstFBankkode; }
	public void setHstFBankkode(String _hstFBankkode) { hstFBankkode = _hstFBankkode; }
	public String getHstFBankkodeGRekening() { return hstFBankkodeGRekening; }
	public void setHstFBankkodeGRekening(String _hstFBankkodeGRekening) { hstFBankkodeGRekening = _hstFBankkodeGRekening; }
	/**
	 * Primitive long accessors copy the value, so unlike the Date and Time fields nothing is
	 * shared with the caller, and the setter cannot receive null.
	 */
	public long getHstFBedrag() { return hstFBedrag; }
	public void setHstFBedrag(long _hstFBedrag) { hstFBedrag = _hstFBedrag; }
	public long getHstFBedragGRekening() { return hstFBedragGRekening; }
	public void setHstFBedragGRekening(long _hstFBedragGRekening) { hstFBedragGRekening = _hstFBedragGRekening; }
	public String getHstFBedragInclBtwJn() { return hstFBedragInclBtwJn; }
	public void setHstFBedragInclBtwJn(String _hstFBedragInclBtwJn) { hstFBedragInclBtwJn = _hstFBedragInclBtwJn; }
	/**
	 * BigDecimal cannot change in place, so sharing the reference lets no caller alter the stored
	 * value. The setter does accept null, after which this getter returns null.
	 */
	public BigDecimal getHstFBetalingskortPct() { return hstFBetalingskortPct; }
	public void setHstFBetalingskortPct(BigDecimal _hstFBetalingskortPct) { hstFBetalingskortPct = _hstFBetalingskortPct; }
	public String getHstFBlokkeerAanmaning() { return hstFBlokkeerAanmaning; }
	public void setHstFBlokkeerAanmaning(String _hstFBlokkeerAanmaning) { hstFBlokkeerAanmaning = _hstFBlokkeerAanmaning; }
	public String getHstFBlokkeerAutoBet() { return hstFBlokkeerAutoBet; }
	public void setHstFBlokkeerAutoBet(String _hstFBlokkeerAutoBet) { hstFBlokkeerAutoBet = _hstFBlokkeerAutoBet; }
	public String getHstFBlokkeringskode() { return hstFBlokkeringskode; }
	public void setHstFBlokkeringskode(String _hstFBlokkeringskode) { hstFBlokkeringskode = _hstFBlokkeringskode; }
	public String getHstFBoekjaar() { return hstFBoekjaar; }
	public void setHstFBoekjaar(String _hstFBoekjaar) { hstFBoekjaar = _hstFBoekjaar; }
	public String getHstFBtwSoort() { return hstFBtwSoort; }
	public void setHstFBtwSoort(String _hstFBtwSoort) { hstFBtwSoort = _hstFBtwSoort; }
	public String getHstFBurgerservicenr() { return hstFBurgerservicenr; }
	public void setHstFBurgerservicenr(String _hstFBurgerservicenr) { hstFBurgerservicenr = _hstFBurgerservicenr; }
	public String getHstFCMSPRSHoofdproj() { return hstFCMSPRSHoofdproj; }
	public void setHstFCMSPRSHoofdproj(String _hstFCMSPRSHoofdproj) { hstFCMSPRSHoofdproj = _hstFCMSPRSHoofdproj; }
	public String getHstFCMSPRSMedewerker() { return hstFCMSPRSMedewerker; }
	public void setHstFCMSPRSMedewerker(String _hstFCMSPRSMedewerker) { hstFCMSPRSMedewerker = _hstFCMSPRSMedewerker; }
	public String getHstFCMSPRSSubproj() { return hstFCMSPRSSubproj; }
	public void setHstFCMSPRSSubproj(String _hstFCMSPRSSubproj) { hstFCMSPRSSubproj = _hstFCMSPRSSubproj; }
	public String getHstFCMSPRSWerksoort() { return hstFCMSPRSWerksoort; }
	public void setHstFCMSPRSWerksoort(String _hstFCMSPRSWerksoort) { hstFCMSPRSWerksoort = _hstFCMSPRSWerksoort; }
	public String getHstFCodeValutaGeboekt() { return hstFCodeValutaGeboekt; }
	public void setHstFCodeValutaGeboekt(String _hstFCodeValutaGeboekt) { hstFCodeValutaGeboekt = _hstFCodeValutaGeboekt; }
	/**
	 * Returns the raw int: 0 means either never set or set to 0, because nothing records which.
	 */
	public int getHstFDatum() { return hstFDatum; }
	public void setHstFDatum(int _hstFDatum) { hstFDatum = _hstFDatum; }
	public String getHstFDebiteurnaam() { return hstFDebiteurnaam; }
	public void setHstFDebiteurnaam(String _hstFDebiteurnaam) { hstFDebiteurnaam = _hstFDebiteurnaam; }
	public String getHstFDebiteurnummer() { return hstFDebiteurnummer; }
	public void setHstFDebiteurnummer(String _hstFDebiteurnummer) { hstFDebiteurnummer = _hstFDebiteurnummer; }
	public String getHstFExtFactuurnummer() { return hstFExtFactuurnummer; }
	public void setHstFExtFactuurnummer(String _hstFExtFactuurnummer) { hstFExtFactuurnummer = _hstFExtFactuurnummer; }
	public String getHstFFactuurcode() { return hstFFactuurcode; }
	public void setHstFFactuurcode(String _hstFFactuurcode) { hstFFactuurcode = _hstFFactuurcode; }
	public BigDecimal getHstFFaktPerc2GRek() { return hstFFaktPerc2GRek; }
	public void setHstFFaktPerc2GRek(BigDecimal _hstFFaktPerc2GRek) { hstFFaktPerc2GRek = _hstFFaktPerc2GRek; }
	public String getHstFFaktuurkortBerWyz() { return hstFFaktuurkortBerWyz; }
	public void setHstFFaktuurkortBerWyz(String _hstFFaktuurkortBerWyz) { hstFFaktuurkortBerWyz = _hstFFaktuurkortBerWyz; }
	public String getHstFFaktuurKortingOpg() { return hstFFaktuurKortingOpg; }
	public void setHstFFaktuurKortingOpg(String _hstFFaktuurKortingOpg) { hstFFaktuurKortingOpg = _hstFFaktuurKortingOpg; }
	public String getHstFFaktuurkortingToer() { return hstFFaktuurkortingToer; }
	public void setHstFFaktuurkortingToer(String _hstFFaktuurkortingToer) { hstFFaktuurkortingToer = _hstFFaktuurkortingToer; }
	public long getHstFFinMutBedrag() { return hstFFinMutBedrag; }
	public void setHstFFinMutBedrag(long _hstFFinMutBedrag) { hstFFinMutBedrag = _hstFFinMutBedrag; }
	public String getHstFGebruiksgroepAtr() { return hstFGebruiksgroepAtr; }
	public void setHstFGebruiksgroepAtr(String _hstFGebruiksgroepAtr) { hstFGebruiksgroepAtr = _hstFGebruiksgroepAtr; }
	/**
	 * Returns the empty string when unset, not 0, so numeric code reading it must handle that case
	 * before parsing.
	 */
	public String getHstFGoedBedrExclBTW() { return hstFGoedBedrExclBTW; }
	public void setHstFGoedBedrExclBTW(String _hstFGoedBedrExclBTW) { hstFGoedBedrExclBTW = _hstFGoedBedrExclBTW; }
	public long getHstFGoederenBedrag() { return hstFGoederenBedrag; }
	public void setHstFGoederenBedrag(long _hstFGoederenBedrag) { hstFGoederenBedrag = _hstFGoederenBedrag; }
	public long getHstFGoederenBedragOpg() { return hstFGoederenBedragOpg; }
	public void setHstFGoederenBedragOpg(long _hstFGoederenBedragOpg) { hstFGoederenBedragOpg = _hstFGoederenBedragOpg; }
	public String getHstFHerkomst() { return hstFHerkomst; }
	public void setHstFHerkomst(String _hstFHerkomst) { hstFHerkomst = _hstFHerkomst; }
	public String getHstFIndicatieBijlage() { return hstFIndicatieBijlage; }
	public void setHstFIndicatieBijlage(String _hstFIndicatieBijlage) { hstFIndicatieBijlage = _hstFIndicatieBijlage; }
	public int getHstFKoersdatum() { return hstFKoersdatum; }
	public void setHstFKoersdatum(int _hstFKoersdatum) { hstFKoersdatum = _hstFKoersdatum; }
	public String getHstFKorrektiekodeDC() { return hstFKorrektiekodeDC; }
	public void setHstFKorrektiekodeDC(String _hstFKorrektiekodeDC) { hstFKorrektiekodeDC = _hstFKorrektiekodeDC; }
	public String getHstFKostendrager() { return hstFKostendrager; }
	public void setHstFKostendrager(String _hstFKostendrager) { hstFKostendrager = _hstFKostendrager; }
	public String getHstFKostenplaats() { return hstFKostenplaats; }
	public void setHstFKostenplaats(String _hstFKostenplaats) { hstFKostenplaats = _hstFKostenplaats; }
	public String getHstFKredBeperkBerWyz() { return hstFKredBeperkBerWyz; }
	public void setHstFKredBeperkBerWyz(String _hstFKredBeperkBerWyz) { hstFKredBeperkBerWyz = _hstFKredBeperkBerWyz; }
	/**
	 * Like the other percentage getters, returns the stored BigDecimal with its scale untouched:
	 * 2.5 stays 2.5 and 2.50 stays 2.50.
	 */
	public BigDecimal getHstFKredBeperkPerct() { return hstFKredBeperkPerct; }
	public void setHstFKredBeperkPerct(BigDecimal _hstFKredBeperkPerct) { hstFKredBeperkPerct = _hstFKredBeperkPerct; }
	public String getHstFKredietBeperkOpg() { return hstFKredietBeperkOpg; }
	public void setHstFKredietBeperkOpg(String _hstFKredietBeperkOpg) { hstFKredietBeperkOpg = _hstFKredietBeperkOpg; }
	public String getHstFKrediettermijn() { return hstFKrediettermijn; }
	public void setHstFKrediettermijn(String _hstFKrediettermijn) { hstFKrediettermijn = _hstFKrediettermijn; }
	public String getHstFMandaatID() { return hstFMandaatID; }
	public void setHstFMandaatID(String _hstFMandaatID) { hstFMandaatID = _hstFMandaatID; }
	public String getHstFOorsprConceptnr() { return hstFOorsprConceptnr; }
	public void setHstFOorsprConceptnr(String _hstFOorsprConceptnr) { hstFOorsprConceptnr = _hstFOorsprConceptnr; }
	public BigDecimal getHstFPercentageGRek() { return hstFPercentageGRek; }
	public void setHstFPercentageGRek(BigDecimal _hstFPercentageGRek) { hstFPercentageGRek = _hstFPercentageGRek; }
	public int getHstFPeriode() { return hstFPeriode; }
	public void setHstFPeriode(int _hstFPeriode) { hstFPeriode = _hstFPeriode; }
	public String getHstFPostcode() { return hstFPostcode; }
	public void setHstFPostcode(String _hstFPostcode) { hstFPostcode = _hstFPostcode; }
	public String getHstFPreNotificatie() { return hstFPreNotificatie; }
	public void setHstFPreNotificatie(String _hstFPreNotificatie) { hstFPreNotificatie = _hstFPreNotificatie; }
	public String getHstFPrestatie() { return hstFPrestatie; }
	public void setHstFPrestatie(String _hstFPrestatie) { hstFPrestatie = _hstFPrestatie; }
	public String getHstFReferentieOmschr() { return hstFReferentieOmschr; }
	public void setHstFReferentieOmschr(String _hstFReferentieOmschr) { hstFReferentieOmschr = _hstFReferentieOmschr; }
	public String getHstFRekening() { return hstFRekening; }
	public void setHstFRekening(String _hstFRekening) { hstFRekening = _hstFRekening; }
	public String getHstFRelatiekortBerWyz() { return hstFRelatiekortBerWyz; }
	public void setHstFRelatiekortBerWyz(String _hstFRelatiekortBerWyz) { hstFRelatiekortBerWyz = _hstFRelatiekortBerWyz; }
	public String getHstFRelatieKortingOpg() { return hstFRelatieKortingOpg; }
	public void setHstFRelatieKortingOpg(String _hstFRelatieKortingOpg) { hstFRelatieKortingOpg = _hstFRelatieKortingOpg; }
	public BigDecimal getHstFRelatiekortPerct() { return hstFRelatiekortPerct; }
	public void setHstFRelatiekortPerct(BigDecimal _hstFRelatiekortPerct) { hstFRelatiekortPerct = _hstFRelatiekortPerct; }
	public String getHstFRunnummer() { return hstFRunnummer; }
	public void setHstFRunnummer(String _hstFRunnummer) { hstFRunnummer = _hstFRunnummer; }
	public String getHstFStamkode() { return hstFStamkode; }
	public void setHstFStamkode(String _hstFStamkode) { hstFStamkode = _hstFStamkode; }
	public String getHstFStatistiek3() { return hstFStatistiek3; }
	public void setHstFStatistiek3(String _hstFStatistiek3) { hstFStatistiek3 = _hstFStatistiek3; }
	public String getHstFToerBetalingskort() { return hstFToerBetalingskort; }
	public void setHstFToerBetalingskort(String _hstFToerBetalingskort) { hstFToerBetalingskort = _hstFToerBetalingskort; }
	/**
	 * Returns only what the last setHstFTotaalFaktuurBedr call stored, or 0 if it was never
	 * called.
	 */
	public long getHstFTotaalFaktuurBedr() { return hstFTotaalFaktuurBedr; }
	public void setHstFTotaalFaktuurBedr(long _hstFTotaalFaktuurBedr) { hstFTotaalFaktuurBedr = _hstFTotaalFaktuurBedr; }
	public String getHstFValuta() { return hstFValuta; }
	public void setHstFValuta(String _hstFValuta) { hstFValuta = _hstFValuta; }
	/**
	 * An int like hstFDatum, and the bean checks no relation between this value and hstFDatum.
	 */
	public int getHstFVervalDatum() { return hstFVervalDatum; }
	public void setHstFVervalDatum(int _hstFVervalDatum) { hstFVervalDatum = _hstFVervalDatum; }
	public String getHstFVerzamelenJN() { return hstFVerzamelenJN; }
	public void setHstFVerzamelenJN(String _hstFVerzamelenJN) { hstFVerzamelenJN = _hstFVerzamelenJN; }
	public String getHstFVerzamelfaktuurJN() { return hstFVerzamelfaktuurJN; }
	public void setHstFVerzamelfaktuurJN(String _hstFVerzamelfaktuurJN) { hstFVerzamelfaktuurJN = _hstFVerzamelfaktuurJN; }
	/**
	 * Neither trims nor shortens the text, so later readers get back exactly the string the caller
	 * passed.
	 */
	public String getHstFVerzendomschrijving() { return hstFVerzendomschrijving; }
	public void setHstFVerzendomschrijving(String _hstFVerzendomschrijving) { hstFVerzendomschrijving = _hstFVerzendomschrijving; }
}
