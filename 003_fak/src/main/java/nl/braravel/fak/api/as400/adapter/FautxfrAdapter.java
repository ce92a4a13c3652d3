/*
 * Forwards invoice-header inputs to one host program through the inherited PcmlAdapter. The
 * constructor ties the adapter to an AS400 connection and to a fixed document name and program
 * name. Each setter hands a single value to setValue under a literal key that equals its parameter
 * name, and getReturnCode reads the one result back through getString. The class declares no
 * fields, so any state lives in the base class. No method here runs the program, so the return
 * code is only worth reading after a call has been made.
 */
package nl.braravel.fak.api.as400.adapter;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAUTXFR (Wijzigen conceptfactuur), from pcml/fautxfr.pcml.
 */
public class FautxfrAdapter extends PcmlAdapter{
	/**
	 * Passes the connection, the lowercase document name and the uppercase program name to
	 * PcmlAdapter unchanged. A PcmlException raised there propagates out of the constructor, so
	 * the caller never receives a partly built adapter.
	 */
	public FautxfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "fautxfr", "FAUTXFR");
	}

	/**
	 * Each key is a string literal that the compiler cannot check against the document. Renaming a
	 * method leaves the call unchanged, but editing a key changes which element receives the
	 * value. This key begins with a lowercase c even though the method name capitalises it.
	 */
	public void setCMSPRSHoofdproject(String cMSPRSHoofdproject) throws PcmlException {
		setValue("cMSPRSHoofdproject", cMSPRSHoofdproject);
	}

	public void setCMSPRSMedewerker(String cMSPRSMedewerker) throws PcmlException {
		setValue("cMSPRSMedewerker", cMSPRSMedewerker);
	}

	public void setCMSPRSSubproject(String cMSPRSSubproject) throws PcmlException {
		setValue("cMSPRSSubproject", cMSPRSSubproject);
	}

	public void setCMSPRSWerksoort(String cMSPRSWerksoort) throws PcmlException {
		setValue("cMSPRSWerksoort", cMSPRSWerksoort);
	}

	/**
	 * fktAantalBTWRegels takes a String, so the caller supplies it as text, whereas
	 * fktHoogsteFaktuurregel takes a BigDecimal.
	 */
	public void setFktAantalBTWRegels(String fktAantalBTWRegels) throws PcmlException {
		setValue("fktAantalBTWRegels", fktAantalBTWRegels);
	}

	public void setFktAccRouteCode(String fktAccRouteCode) throws PcmlException {
		setValue("fktAccRouteCode", fktAccRouteCode);
	}

	public void setFktAfwGRekRelBGVN(String fktAfwGRekRelBGVN) throws PcmlException {
		setValue("fktAfwGRekRelBGVN", fktAfwGRekRelBGVN);
	}

	public void setFktAfwRelBGVolgnr(String fktAfwRelBGVolgnr) throws PcmlException {
		setValue("fktAfwRelBGVolgnr", fktAfwRelBGVolgnr);
	}

	public void setFktAktiviteit(String fktAktiviteit) throws PcmlException {
		setValue("fktAktiviteit", fktAktiviteit);
	}

	public void setFktBankkode(String fktBankkode) throws PcmlException {
		setValue("fktBankkode", fktBankkode);
	}

	public void setFktBankkodeGRekening(String fktBankkodeGRekening) throws PcmlException {
		setValue("fktBankkodeGRekening", fktBankkodeGRekening);
	}

	public void setFktBankVolgnrIncasso(String fktBankVolgnrIncasso) throws PcmlException {
		setValue("fktBankVolgnrIncasso", fktBankVolgnrIncasso);
	}

	/**
	 * BigDecimal is used only for fktBedrag, fktBedragGRekening, fktBedragGRekeningInt,
	 * fktBetalingskortPerct, fktDatum, fktFaktPerc2GRek, fktFinMutBedrag, fktGoederenBedrag,
	 * fktHoogsteFaktuurregel, fktKoersdatum, fktPercentageGRekening, fktPeriode,
	 * fktTotaalFaktuurBedrag and fktVervalDatum. Every other input, flags and codes alike, is a
	 * String.
	 */
	public void setFktBedrag(BigDecimal fktBedrag) throws PcmlException {
		setValue("fktBedrag", fktBedrag);
	}

	/**
	 * fktBedragGRekening and fktBedragGRekeningInt are two separate keys of the same type, so a
	 * caller that needs both must call both setters.
	 */
	public void setFktBedragGRekening(BigDecimal fktBedragGRekening) throws PcmlException {
		setValue("fktBedragGRekening", fktBedragGRekening);
	}

	public void setFktBedragGRekeningInt(BigDecimal fktBedragGRekeningInt) throws PcmlException {
		setValue("fktBedragGRekeningInt", fktBedragGRekeningInt);
	}

	/**
	 * Keys ending in JN take a String rather than a boolean, so no conversion happens here and the
	 * caller passes the exact text the program expects.
	 */
	public void setFktBedragInclBTWJN(String fktBedragInclBTWJN) throws PcmlException {
		setValue("fktBedragInclBTWJN", fktBedragInclBTWJN);
	}

	public void setFktBetalingskortPerct(BigDecimal fktBetalingskortPerct) throws PcmlException {
		setValue("fktBetalingskortPerct", fktBetalingskortPerct);
	}

	public void setFktBlokkeerAanmaning(String fktBlokkeerAanmaning) throws PcmlException {
		setValue("fktBlokkeerAanmaning", fktBlokkeerAanmaning);
	}

	public void setFktBlokkeerAutoBet(String fktBlokkeerAutoBet) throws PcmlException {
		setValue("fktBlokkeerAutoBet", fktBlokkeerAutoBet);
	}

	public void setFktBlokkeringskode(String fktBlokkeringskode) throws PcmlException {
		setValue("fktBlokkeringskode", fktBlokkeringskode);
	}

	public void setFktBoekjaar(String fktBoekjaar) throws PcmlException {
		setValue("fktBoekjaar", fktBoekjaar);
	}

	public void setFktBTWSoort(String fktBTWSoort) throws PcmlException {
		setValue("fktBTWSoort", fktBTWSoort);
	}

	public void setFktBurgerservicenr(String fktBurgerservicenr) throws PcmlException {
		setValue("fktBurgerservicenr", fktBurgerservicenr);
	}

	public void setFktCodeAfdrukken(String fktCodeAfdrukken) throws PcmlException {
		setValue("fktCodeAfdrukken", fktCodeAfdrukken);
	}

	/**
	 * Takes a String, the same type that Fku3xfrAdapter.getFktConceptNummer returns, so a concept
	 * number read there can be passed here without conversion.
	 */
	public void setFktConceptNummer(String fktConceptNummer) throws PcmlException {
		setValue("fktConceptNummer", fktConceptNummer);
	}

	public void setFktCrediteurnummer(String fktCrediteurnummer) throws PcmlException {
		setValue("fktCrediteurnummer", fktCrediteurnummer);
	}

	/**
	 * A date goes in as a BigDecimal rather than a date type, so the caller must encode it as a
	 * number first; fktKoersdatum and fktVervalDatum follow the same rule.
	 */
	public void setFktDatum(BigDecimal fktDatum) throws PcmlException {
		setValue("fktDatum", fktDatum);
	}

	public void setFktDebiteurnummer(String fktDebiteurnummer) throws PcmlException {
		setValue("fktDebiteurnummer", fktDebiteurnummer);
	}

	public void setFktElFactAfdrukken(String fktElFactAfdrukken) throws PcmlException {
		setValue("fktElFactAfdrukken", fktElFactAfdrukken);
	}

	public void setFktExternFactuurnummer(String fktExternFactuurnummer) throws PcmlException {
		setValue("fktExternFactuurnummer", fktExternFactuurnummer);
	}

	public void setFktFactuurcode(String fktFactuurcode) throws PcmlException {
		setValue("fktFactuurcode", fktFactuurcode);
	}

	public void setFktFaktConcptAfgedrukt(String fktFaktConcptAfgedrukt) throws PcmlException {
		setValue("fktFaktConcptAfgedrukt", fktFaktConcptAfgedrukt);
	}

	/**
	 * fktFaktPerc2GRek and fktPercentageGRekening are distinct keys, both BigDecimal, so a caller
	 * that needs both must use both setters.
	 */
	public void setFktFaktPerc2GRek(BigDecimal fktFaktPerc2GRek) throws PcmlException {
		setValue("fktFaktPerc2GRek", fktFaktPerc2GRek);
	}

	public void setFktFaktuurnummer(String fktFaktuurnummer) throws PcmlException {
		setValue("fktFaktuurnummer", fktFaktuurnummer);
	}

	public void setFktFaktuurWijzigbaar(String fktFaktuurWijzigbaar) throws PcmlException {
		setValue("fktFaktuurWijzigbaar", fktFaktuurWijzigbaar);
	}

	public void setFktFinMutBedrag(BigDecimal fktFinMutBedrag) throws PcmlException {
		setValue("fktFinMutBedrag", fktFinMutBedrag);
	}

	/**
	 * fktFoutcode is only written, never read back. The single output this class reads is
	 * ReturnCode, so any value the program puts in this element stays unread here.
	 */
	public void setFktFoutcode(String fktFoutcode) throws PcmlException {
		setValue("fktFoutcode", fktFoutcode);
	}

	public void setFktGebruiksgroepcode(String fktGebruiksgroepcode) throws PcmlException {
		setValue("fktGebruiksgroepcode", fktGebruiksgroepcode);
	}

	public void setFktGeselekteerdVRun(String fktGeselekteerdVRun) throws PcmlException {
		setValue("fktGeselekteerdVRun", fktGeselekteerdVRun);
	}

	public void setFktGoederenBedrag(BigDecimal fktGoederenBedrag) throws PcmlException {
		setValue("fktGoederenBedrag", fktGoederenBedrag);
	}

	public void setFktHerkomst(String fktHerkomst) throws PcmlException {
		setValue("fktHerkomst", fktHerkomst);
	}

	public void setFktHistorieBewarenJN(String fktHistorieBewarenJN) throws PcmlException {
		setValue("fktHistorieBewarenJN", fktHistorieBewarenJN);
	}

	/**
	 * fktHoogsteFaktuurregel takes a BigDecimal, so an int must be wrapped first, for example
	 * BigDecimal.valueOf(3).
	 */
	public void setFktHoogsteFaktuurregel(BigDecimal fktHoogsteFaktuurregel) throws PcmlException {
		setValue("fktHoogsteFaktuurregel", fktHoogsteFaktuurregel);
	}

	public void setFktHuidigeLocatie(String fktHuidigeLocatie) throws PcmlException {
		setValue("fktHuidigeLocatie", fktHuidigeLocatie);
	}

	public void setFktIndicatieBijlage(String fktIndicatieBijlage) throws PcmlException {
		setValue("fktIndicatieBijlage", fktIndicatieBijlage);
	}

	public void setFktKoersdatum(BigDecimal fktKoersdatum) throws PcmlException {
		setValue("fktKoersdatum", fktKoersdatum);
	}

	public void setFktKombinatiekode(String fktKombinatiekode) throws PcmlException {
		setValue("fktKombinatiekode", fktKombinatiekode);
	}

	public void setFktKorrektiekodeDC(String fktKorrektiekodeDC) throws PcmlException {
		setValue("fktKorrektiekodeDC", fktKorrektiekodeDC);
	}

	public void setFktKostendrager(String fktKostendrager) throws PcmlException {
		setValue("fktKostendrager", fktKostendrager);
	}

	public void setFktKostenplaats(String fktKostenplaats) throws PcmlException {
		setValue("fktKostenplaats", fktKostenplaats);
	}

	public void setFktKrediettermijn(String fktKrediettermijn) throws PcmlException {
		setValue("fktKrediettermijn", fktKrediettermijn);
	}

	public void setFktMandaatID(String fktMandaatID) throws PcmlException {
		setValue("fktMandaatID", fktMandaatID);
	}

	public void setFktMethodeVerstuurd(String fktMethodeVerstuurd) throws PcmlException {
		setValue("fktMethodeVerstuurd", fktMethodeVerstuurd);
	}

	public void setFktPercentageGRekening(BigDecimal fktPercentageGRekening) throws PcmlException {
		setValue("fktPercentageGRekening", fktPercentageGRekening);
	}

	/**
	 * fktPeriode takes a BigDecimal while fktBoekjaar takes a String, so the two need different
	 * conversions from whatever the caller holds.
	 */
	public void setFktPeriode(BigDecimal fktPeriode) throws PcmlException {
		setValue("fktPeriode", fktPeriode);
	}

	public void setFktPostcode(String fktPostcode) throws PcmlException {
		setValue("fktPostcode", fktPostcode);
	}

	public void setFktPreNotificatie(String fktPreNotificatie) throws PcmlException {
		setValue("fktPreNotificatie", fktPreNotificatie);
	}

	public void setFktPrestatie(String fktPrestatie) throws PcmlException {
		setValue("fktPrestatie", fktPrestatie);
	}

	public void setFktRedeCrediteren(String fktRedeCrediteren) throws PcmlException {
		setValue("fktRedeCrediteren", fktRedeCrediteren);
	}

	public void setFktReferentieOmschr(String fktReferentieOmschr) throws PcmlException {
		setValue("fktReferentieOmschr", fktReferentieOmschr);
	}

	public void setFktRekening(String fktRekening) throws PcmlException {
		setValue("fktRekening", fktRekening);
	}

	public void setFktReserveStatus(String fktReserveStatus) throws PcmlException {
		setValue("fktReserveStatus", fktReserveStatus);
	}

	public void setFktStamkode(String fktStamkode) throws PcmlException {
		setValue("fktStamkode", fktStamkode);
	}

	public void setFktStatistiekkode3(String fktStatistiekkode3) throws PcmlException {
		setValue("fktStatistiekkode3", fktStatistiekkode3);
	}

	public void setFktStatusAccorderen(String fktStatusAccorderen) throws PcmlException {
		setValue("fktStatusAccorderen", fktStatusAccorderen);
	}

	public void setFktStatusFactuur(String fktStatusFactuur) throws PcmlException {
		setValue("fktStatusFactuur", fktStatusFactuur);
	}

	public void setFktTermijnfaktuurJN(String fktTermijnfaktuurJN) throws PcmlException {
		setValue("fktTermijnfaktuurJN", fktTermijnfaktuurJN);
	}

	public void setFktToerBetalingskort(String fktToerBetalingskort) throws PcmlException {
		setValue("fktToerBetalingskort", fktToerBetalingskort);
	}

	public void setFktToerekeningFaktKort(String fktToerekeningFaktKort) throws PcmlException {
		setValue("fktToerekeningFaktKort", fktToerekeningFaktKort);
	}

	public void setFktTotaalFaktuurBedrag(BigDecimal fktTotaalFaktuurBedrag) throws PcmlException {
		setValue("fktTotaalFaktuurBedrag", fktTotaalFaktuurBedrag);
	}

	public void setFktValuta(String fktValuta) throws PcmlException {
		setValue("fktValuta", fktValuta);
	}

	public void setFktVervalDatum(BigDecimal fktVervalDatum) throws PcmlException {
		setValue("fktVervalDatum", fktVervalDatum);
	}

	public void setFktVerzamelenJN(String fktVerzamelenJN) throws PcmlException {
		setValue("fktVerzamelenJN", fktVerzamelenJN);
	}

	public void setFktVerzamelfaktuurJN(String fktVerzamelfaktuurJN) throws PcmlException {
		setValue("fktVerzamelfaktuurJN", fktVerzamelfaktuurJN);
	}

	public void setFktVerzendcode(String fktVerzendcode) throws PcmlException {
		setValue("fktVerzendcode", fktVerzendcode);
	}

	public void setFktVerzendomschrijving(String fktVerzendomschrijving) throws PcmlException {
		setValue("fktVerzendomschrijving", fktVerzendomschrijving);
	}

	/**
	 * periodegroepCode and standaardSluittxtCode lack the fkt prefix, yet their keys still match
	 * their parameter names exactly, as every key in this class does.
	 */
	public void setPeriodegroepCode(String periodegroepCode) throws PcmlException {
		setValue("periodegroepCode", periodegroepCode);
	}

	public void setStandaardSluittxtCode(String standaardSluittxtCode) throws PcmlException {
		setValue("standaardSluittxtCode", standaardSluittxtCode);
	}

	/**
	 * ReturnCode is the only value read back, as a String through the inherited getString, which
	 * may throw PcmlException. The class sends no call itself, so read it only after the program
	 * has run.
	 */
	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
