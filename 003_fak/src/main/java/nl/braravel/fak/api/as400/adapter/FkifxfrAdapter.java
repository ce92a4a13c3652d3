/*
 * Forwards line-level inputs (the fktR keys plus a few others) to a host program through the
 * inherited PcmlAdapter, and reads back three decimals as well as ReturnCode. Each setter hands a
 * value to setValue under a literal key. fktRBerekendBedrag, fktRBtwBedrag and fktRBTWPercentage
 * also have getters that read the same key through getDecimal, so those elements can carry a
 * caller value in and a result out. No method here runs the program, so the getters are only worth
 * calling after a call has been made. The class has no fields of its own.
 */
package nl.braravel.fak.api.as400.adapter;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FKIFXFR (Controle en berekening factuurregel), from pcml/fkifxfr.pcml.
 */
public class FkifxfrAdapter extends PcmlAdapter{
	/**
	 * Uses the same pattern as the other adapters: the connection, the lowercase document name and
	 * the uppercase program name go to PcmlAdapter unchanged.
	 */
	public FkifxfrAdapter(AS400 as400) throws PcmlException {
		super(as400, "fkifxfr", "FKIFXFR");
	}

	/**
	 * bouwsteencode, like Controle further down, has no fkt prefix; its key still equals the
	 * parameter name.
	 */
	public void setBouwsteencode(String bouwsteencode) throws PcmlException {
		setValue("bouwsteencode", bouwsteencode);
	}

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
	 * Uses the same key and String type as FautxfrAdapter.setFktConceptNummer, so one value from
	 * Fku3xfrAdapter.getFktConceptNummer can feed both adapters.
	 */
	public void setFktConceptNummer(String fktConceptNummer) throws PcmlException {
		setValue("fktConceptNummer", fktConceptNummer);
	}

	/**
	 * fktRAantal and fktRAantalDecAantal are separate BigDecimal keys, and each is set only by its
	 * own setter.
	 */
	public void setFktRAantal(BigDecimal fktRAantal) throws PcmlException {
		setValue("fktRAantal", fktRAantal);
	}

	public void setFktRAantalDecAantal(BigDecimal fktRAantalDecAantal) throws PcmlException {
		setValue("fktRAantalDecAantal", fktRAantalDecAantal);
	}

	/**
	 * fktRAfwBoekjaar and fktRAfwPeriode are Strings, whereas FautxfrAdapter passes fktPeriode as
	 * a BigDecimal, so one value may need different conversions for the two adapters.
	 */
	public void setFktRAfwAdministratie(String fktRAfwAdministratie) throws PcmlException {
		setValue("fktRAfwAdministratie", fktRAfwAdministratie);
	}

	public void setFktRAfwBoekjaar(String fktRAfwBoekjaar) throws PcmlException {
		setValue("fktRAfwBoekjaar", fktRAfwBoekjaar);
	}

	public void setFktRAfwPeriode(String fktRAfwPeriode) throws PcmlException {
		setValue("fktRAfwPeriode", fktRAfwPeriode);
	}

	public void setFktRAktiviteit(String fktRAktiviteit) throws PcmlException {
		setValue("fktRAktiviteit", fktRAktiviteit);
	}

	public void setFktRArtikelnummer(String fktRArtikelnummer) throws PcmlException {
		setValue("fktRArtikelnummer", fktRArtikelnummer);
	}

	/**
	 * fktRBedrag is input only. The figure read back comes from the separate key
	 * fktRBerekendBedrag.
	 */
	public void setFktRBedrag(BigDecimal fktRBedrag) throws PcmlException {
		setValue("fktRBedrag", fktRBedrag);
	}

	/**
	 * Reads through getDecimal, so it returns a BigDecimal and may throw PcmlException. It gives a
	 * program result only when called after the program has run.
	 */
	public BigDecimal getFktRBerekendBedrag() throws PcmlException {
		return getDecimal("fktRBerekendBedrag");
	}

	/**
	 * The setter for the same key lets a caller prime the element before the call; the getter
	 * above reads it back afterwards.
	 */
	public void setFktRBerekendBedrag(BigDecimal fktRBerekendBedrag) throws PcmlException {
		setValue("fktRBerekendBedrag", fktRBerekendBedrag);
	}

	public void setFktRBerekeningskode(String fktRBerekeningskode) throws PcmlException {
		setValue("fktRBerekeningskode", fktRBerekeningskode);
	}

	public void setFktRBoekjaarTot(String fktRBoekjaarTot) throws PcmlException {
		setValue("fktRBoekjaarTot", fktRBoekjaarTot);
	}

	/**
	 * Like fktRBerekendBedrag, this key has both a getter and a setter, so it serves as an input
	 * and an output at once.
	 */
	public BigDecimal getFktRBtwBedrag() throws PcmlException {
		return getDecimal("fktRBtwBedrag");
	}

	public void setFktRBtwBedrag(BigDecimal fktRBtwBedrag) throws PcmlException {
		setValue("fktRBtwBedrag", fktRBtwBedrag);
	}

	/**
	 * Comes back as a BigDecimal, while fktRKortingspercentage goes in only as a String.
	 */
	public BigDecimal getFktRBTWPercentage() throws PcmlException {
		return getDecimal("fktRBTWPercentage");
	}

	public void setFktRBTWPercentage(BigDecimal fktRBTWPercentage) throws PcmlException {
		setValue("fktRBTWPercentage", fktRBTWPercentage);
	}

	public void setFktRBTWToerekeningAtr(String fktRBTWToerekeningAtr) throws PcmlException {
		setValue("fktRBTWToerekeningAtr", fktRBTWToerekeningAtr);
	}

	/**
	 * The date is a BigDecimal, matching FautxfrAdapter.setFktDatum, so the caller encodes it as a
	 * number.
	 */
	public void setFktRDatum(BigDecimal fktRDatum) throws PcmlException {
		setValue("fktRDatum", fktRDatum);
	}

	public void setFktRDossiernummer(String fktRDossiernummer) throws PcmlException {
		setValue("fktRDossiernummer", fktRDossiernummer);
	}

	public void setFktREenheid(String fktREenheid) throws PcmlException {
		setValue("fktREenheid", fktREenheid);
	}

	public void setFktRFaktAfgedruktJN(String fktRFaktAfgedruktJN) throws PcmlException {
		setValue("fktRFaktAfgedruktJN", fktRFaktAfgedruktJN);
	}

	/**
	 * fktRFoutcode is only written; this class reads no value from it after the call.
	 */
	public void setFktRFoutcode(String fktRFoutcode) throws PcmlException {
		setValue("fktRFoutcode", fktRFoutcode);
	}

	public void setFktRGewijzigdJN(String fktRGewijzigdJN) throws PcmlException {
		setValue("fktRGewijzigdJN", fktRGewijzigdJN);
	}

	public void setFktRGRekeningJN(String fktRGRekeningJN) throws PcmlException {
		setValue("fktRGRekeningJN", fktRGRekeningJN);
	}

	public void setFktRHernummeringsHulp(String fktRHernummeringsHulp) throws PcmlException {
		setValue("fktRHernummeringsHulp", fktRHernummeringsHulp);
	}

	public void setFktRIndividueel1(String fktRIndividueel1) throws PcmlException {
		setValue("fktRIndividueel1", fktRIndividueel1);
	}

	public void setFktRIndividueel2(String fktRIndividueel2) throws PcmlException {
		setValue("fktRIndividueel2", fktRIndividueel2);
	}

	public void setFktRIndividueel3(String fktRIndividueel3) throws PcmlException {
		setValue("fktRIndividueel3", fktRIndividueel3);
	}

	public void setFktRIndividueel4(String fktRIndividueel4) throws PcmlException {
		setValue("fktRIndividueel4", fktRIndividueel4);
	}

	public void setFktRIndividueel5(String fktRIndividueel5) throws PcmlException {
		setValue("fktRIndividueel5", fktRIndividueel5);
	}

	public void setFktRKombinatiekode(String fktRKombinatiekode) throws PcmlException {
		setValue("fktRKombinatiekode", fktRKombinatiekode);
	}

	public void setFktRKorrektiekodeDC(String fktRKorrektiekodeDC) throws PcmlException {
		setValue("fktRKorrektiekodeDC", fktRKorrektiekodeDC);
	}

	/**
	 * Takes a String although fktRBTWPercentage uses BigDecimal, so the caller formats this
	 * percentage as text.
	 */
	public void setFktRKortingspercentage(String fktRKortingspercentage) throws PcmlException {
		setValue("fktRKortingspercentage", fktRKortingspercentage);
	}

	public void setFktRKostendrager(String fktRKostendrager) throws PcmlException {
		setValue("fktRKostendrager", fktRKostendrager);
	}

	public void setFktRKostenplaats(String fktRKostenplaats) throws PcmlException {
		setValue("fktRKostenplaats", fktRKostenplaats);
	}

	/**
	 * There are eight fktRMutatieIndiv keys but five fktRIndividueel keys, each with its own
	 * String setter, so a caller filling all of them makes thirteen calls.
	 */
	public void setFktRMutatieIndiv1(String fktRMutatieIndiv1) throws PcmlException {
		setValue("fktRMutatieIndiv1", fktRMutatieIndiv1);
	}

	public void setFktRMutatieIndiv2(String fktRMutatieIndiv2) throws PcmlException {
		setValue("fktRMutatieIndiv2", fktRMutatieIndiv2);
	}

	public void setFktRMutatieIndiv3(String fktRMutatieIndiv3) throws PcmlException {
		setValue("fktRMutatieIndiv3", fktRMutatieIndiv3);
	}

	public void setFktRMutatieIndiv4(String fktRMutatieIndiv4) throws PcmlException {
		setValue("fktRMutatieIndiv4", fktRMutatieIndiv4);
	}

	public void setFktRMutatieIndiv5(String fktRMutatieIndiv5) throws PcmlException {
		setValue("fktRMutatieIndiv5", fktRMutatieIndiv5);
	}

	public void setFktRMutatieIndiv6(String fktRMutatieIndiv6) throws PcmlException {
		setValue("fktRMutatieIndiv6", fktRMutatieIndiv6);
	}

	public void setFktRMutatieIndiv7(String fktRMutatieIndiv7) throws PcmlException {
		setValue("fktRMutatieIndiv7", fktRMutatieIndiv7);
	}

	public void setFktRMutatieIndiv8(String fktRMutatieIndiv8) throws PcmlException {
		setValue("fktRMutatieIndiv8", fktRMutatieIndiv8);
	}

	public void setFktRNummer(String fktRNummer) throws PcmlException {
		setValue("fktRNummer", fktRNummer);
	}

	public void setFktROmschrijving1(String fktROmschrijving1) throws PcmlException {
		setValue("fktROmschrijving1", fktROmschrijving1);
	}

	public void setFktROmschrijving2(String fktROmschrijving2) throws PcmlException {
		setValue("fktROmschrijving2", fktROmschrijving2);
	}

	public void setFktROmschrijvingKoppel(String fktROmschrijvingKoppel) throws PcmlException {
		setValue("fktROmschrijvingKoppel", fktROmschrijvingKoppel);
	}

	public void setFktROmschrijvingLang(String fktROmschrijvingLang) throws PcmlException {
		setValue("fktROmschrijvingLang", fktROmschrijvingLang);
	}

	/**
	 * fktRPeriodeTM and fktRPeriodeTot are different keys, both Strings; neither is derived from
	 * the other here.
	 */
	public void setFktRPeriodeTM(String fktRPeriodeTM) throws PcmlException {
		setValue("fktRPeriodeTM", fktRPeriodeTM);
	}

	public void setFktRPeriodeTot(String fktRPeriodeTot) throws PcmlException {
		setValue("fktRPeriodeTot", fktRPeriodeTot);
	}

	public void setFktRPeriodeverdeling(String fktRPeriodeverdeling) throws PcmlException {
		setValue("fktRPeriodeverdeling", fktRPeriodeverdeling);
	}

	public void setFktRPrestatie(String fktRPrestatie) throws PcmlException {
		setValue("fktRPrestatie", fktRPrestatie);
	}

	/**
	 * fktRPrijs and fktRPrijsPer are both BigDecimal inputs, set independently of each other.
	 */
	public void setFktRPrijs(BigDecimal fktRPrijs) throws PcmlException {
		setValue("fktRPrijs", fktRPrijs);
	}

	public void setFktRPrijsPer(BigDecimal fktRPrijsPer) throws PcmlException {
		setValue("fktRPrijsPer", fktRPrijsPer);
	}

	public void setFktRRekening(String fktRRekening) throws PcmlException {
		setValue("fktRRekening", fktRRekening);
	}

	public void setFktRReserveStatus2(String fktRReserveStatus2) throws PcmlException {
		setValue("fktRReserveStatus2", fktRReserveStatus2);
	}

	public void setFktRSoortRegel(String fktRSoortRegel) throws PcmlException {
		setValue("fktRSoortRegel", fktRSoortRegel);
	}

	public void setFktRStatistiekkode3(String fktRStatistiekkode3) throws PcmlException {
		setValue("fktRStatistiekkode3", fktRStatistiekkode3);
	}

	public void setFktRStatus(String fktRStatus) throws PcmlException {
		setValue("fktRStatus", fktRStatus);
	}

	public void setFktRStatusGecumuleerd(String fktRStatusGecumuleerd) throws PcmlException {
		setValue("fktRStatusGecumuleerd", fktRStatusGecumuleerd);
	}

	public void setFktRStatusTermijnregel(String fktRStatusTermijnregel) throws PcmlException {
		setValue("fktRStatusTermijnregel", fktRStatusTermijnregel);
	}

	/**
	 * fktRSubnummer is a BigDecimal while fktRNummer is a String, so the two need different
	 * conversions.
	 */
	public void setFktRSubnummer(BigDecimal fktRSubnummer) throws PcmlException {
		setValue("fktRSubnummer", fktRSubnummer);
	}

	public void setFktRTekstregelJN(String fktRTekstregelJN) throws PcmlException {
		setValue("fktRTekstregelJN", fktRTekstregelJN);
	}

	public void setFktRToerekeningKorting(String fktRToerekeningKorting) throws PcmlException {
		setValue("fktRToerekeningKorting", fktRToerekeningKorting);
	}

	/**
	 * The key Controle starts with a capital, unlike the fkt keys, and is passed exactly as
	 * written.
	 */
	public void setControle(String Controle) throws PcmlException {
		setValue("Controle", Controle);
	}

	/**
	 * ReturnCode is read as a String through getString, beside the three decimal getters above.
	 * Like them, it reflects the program only after a call.
	 */
	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
