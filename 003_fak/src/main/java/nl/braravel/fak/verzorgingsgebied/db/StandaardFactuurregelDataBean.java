/*
 * Holds one StandaardFactuurregel record as Serializable fields with getter/setter pairs. It
 * shares the field name stdFNummer with StandaardFactuurDataBean and adds its own stdFrNummer.
 * Strings start empty and the long and int fields at 0. Every setter stores its argument without
 * checks, and no field is derived from another.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for StandaardFactuurregel.
 */
public class StandaardFactuurregelDataBean implements Serializable
{
	/**
	 * Holds only the String stdFNummer, not a reference to a StandaardFactuur object; nothing here
	 * checks that the value matches an existing one.
	 */
	protected String stdFNummer = "";
	/**
	 * stdFrNummer is a String, so if lines are compared by it they compare as text, character by
	 * character: "10" sorts before "9".
	 */
	protected String stdFrNummer = "";
	protected String bouwsteencode = "";
	/**
	 * stdFrAantal is a long and stdFrAantalDecAantal an int next to it; the bean keeps them apart
	 * and derives nothing from either.
	 */
	protected long stdFrAantal = 0;
	protected int stdFrAantalDecAantal = 0;
	protected String stdFrAfwAdministratie = "";
	protected String stdFrAfwBoekjaar = "";
	protected String stdFrAktiviteit = "";
	protected String stdFrArtikelnummer = "";
	/**
	 * stdFrBedrag, stdFrPrijs and stdFrPrijsPer are longs stored independently. The bean does not
	 * compute stdFrBedrag from stdFrAantal or stdFrPrijs, so callers keep any relation between
	 * them.
	 */
	protected long stdFrBedrag = 0;
	protected String stdFrBoekjaarTot = "";
	/**
	 * An int defaulting to 0; any int is accepted.
	 */
	protected int stdFrDatum = 0;
	protected String stdFrDossiernummer = "";
	protected String stdFrEenheid = "";
	protected String stdFrGRekeningJN = "";
	protected String stdFrHoofdproject = "";
	/**
	 * The five stdFrIndividueel fields and the six stdFrMutatieIndiv fields are separate Strings
	 * with no shared array, so code handling them must name each getter. The MutatieIndiv
	 * numbering runs from 3 to 8, not from 1.
	 */
	protected String stdFrIndividueel1 = "";
	protected String stdFrIndividueel2 = "";
	protected String stdFrIndividueel3 = "";
	protected String stdFrIndividueel4 = "";
	protected String stdFrIndividueel5 = "";
	protected String stdFrKombinatiekode = "";
	protected String stdFrKorrektiekodeDC = "";
	/**
	 * This is a String, whereas the Pct and Perc fields of StandaardFactuurDataBean are
	 * BigDecimal. Moving a value across needs a conversion such as new BigDecimal(s), which throws
	 * NumberFormatException on the empty default.
	 */
	protected String stdFrKortingspercentage = "";
	protected String stdFrKostendrager = "";
	protected String stdFrKostenplaats = "";
	protected String stdFrMedewerker = "";
	protected String stdFrMutatieIndiv3 = "";
	protected String stdFrMutatieIndiv4 = "";
	protected String stdFrMutatieIndiv5 = "";
	protected String stdFrMutatieIndiv6 = "";
	protected String stdFrMutatieIndiv7 = "";
	protected String stdFrMutatieIndiv8 = "";
	protected String stdFrOmschrijving1 = "";
	protected String stdFrOmschrijving2 = "";
	protected String stdFrOmschrijvingKopp = "";
	/**
	 * stdFrPeriodeTM, stdFrPeriodeTot and stdFrBoekjaarTot are Strings that the bean never
	 * compares, so it enforces no order among them.
	 */
	protected String stdFrPeriodeTM = "";
	protected String stdFrPeriodeTot = "";
	protected String stdFrPeriodeverdeling = "";
	protected String stdFrPrestatie = "";
	protected long stdFrPrijs = 0;
	protected long stdFrPrijsPer = 0;
	protected String stdFrRekening = "";
	/**
	 * A String with no fixed set of values in this class.
	 */
	protected String stdFrSoortRegel = "";
	protected String stdFrStatistiek3 = "";
	protected String stdFrSubproject = "";
	protected String stdFrToerekeningBTW = "";
	protected String stdFrToerekeningKort = "";
	protected String stdFrWerksoort = "";

	/**
	 * Leaves every field at its declared default.
	 */
	public StandaardFactuurregelDataBean()
	{
	}

	public String getStdFNummer() { return stdFNummer; }
	/**
	 * Setters store the argument as given. A null replaces the empty-string default, so a later
	 * call such as getStdFNummer().trim() would throw NullPointerException.
	 */
	public void setStdFNummer(String _stdFNummer) { stdFNummer = _stdFNummer; }
	public String getStdFrNummer() { return stdFrNummer; }
	public void setStdFrNummer(String _stdFrNummer) { stdFrNummer = _stdFrNummer; }
	public String getBouwsteencode() { return bouwsteencode; }
	public void setBouwsteencode(String _bouwsteencode) { bouwsteencode = _bouwsteencode; }
	public long getStdFrAantal() { return stdFrAantal; }
	/**
	 * Any long is accepted, including negative values.
	 */
	public void setStdFrAantal(long _stdFrAantal) { stdFrAantal = _stdFrAantal; }
	public int getStdFrAantalDecAantal() { return stdFrAantalDecAantal; }
	/**
	 * Stored apart from stdFrAantal; setting one never changes the other.
	 */
	public void setStdFrAantalDecAantal(int _stdFrAantalDecAantal) { stdFrAantalDecAantal = _stdFrAantalDecAantal; }
	public String getStdFrAfwAdministratie() { return stdFrAfwAdministratie; }
	public void setStdFrAfwAdministratie(String _stdFrAfwAdministratie) { stdFrAfwAdministratie = _stdFrAfwAdministratie; }
	public String getStdFrAfwBoekjaar() { return stdFrAfwBoekjaar; }
	public void setStdFrAfwBoekjaar(String _stdFrAfwBoekjaar) { stdFrAfwBoekjaar = _stdFrAfwBoekjaar; }
	public String getStdFrAktiviteit() { return stdFrAktiviteit; }
	public void setStdFrAktiviteit(String _stdFrAktiviteit) { stdFrAktiviteit = _stdFrAktiviteit; }
	public String getStdFrArtikelnummer() { return stdFrArtikelnummer; }
	public void setStdFrArtikelnummer(String _stdFrArtikelnummer) { stdFrArtikelnummer = _stdFrArtikelnummer; }
	public long getStdFrBedrag() { return stdFrBedrag; }
	/**
	 * Setting the Bedrag does not touch stdFrPrijs or stdFrAantal, and no setter here recalculates
	 * another field.
	 */
	public void setStdFrBedrag(long _stdFrBedrag) { stdFrBedrag = _stdFrBedrag; }
	public String getStdFrBoekjaarTot() { return stdFrBoekjaarTot; }
	public void setStdFrBoekjaarTot(String _stdFrBoekjaarTot) { stdFrBoekjaarTot = _stdFrBoekjaarTot; }
	public int getStdFrDatum() { return stdFrDatum; }
	/**
	 * Any int is accepted, including 0 and negative values.
	 */
	public void setStdFrDatum(int _stdFrDatum) { stdFrDatum = _stdFrDatum; }
	public String getStdFrDossiernummer() { return stdFrDossiernummer; }
	public void setStdFrDossiernummer(String _stdFrDossiernummer) { stdFrDossiernummer = _stdFrDossiernummer; }
	public String getStdFrEenheid() { return stdFrEenheid; }
	public void setStdFrEenheid(String _stdFrEenheid) { stdFrEenheid = _stdFrEenheid; }
	public String getStdFrGRekeningJN() { return stdFrGRekeningJN; }
	public void setStdFrGRekeningJN(String _stdFrGRekeningJN) { stdFrGRekeningJN = _stdFrGRekeningJN; }
	public String getStdFrHoofdproject() { return stdFrHoofdproject; }
	public void setStdFrHoofdproject(String _stdFrHoofdproject) { stdFrHoofdproject = _stdFrHoofdproject; }
	public String getStdFrIndividueel1() { return stdFrIndividueel1; }
	public void setStdFrIndividueel1(String _stdFrIndividueel1) { stdFrIndividueel1 = _stdFrIndividueel1; }
	public String getStdFrIndividueel2() { return stdFrIndividueel2; }
	public void setStdFrIndividueel2(String _stdFrIndividueel2) { stdFrIndividueel2 = _stdFrIndividueel2; }
	public String getStdFrIndividueel3() { return stdFrIndividueel3; }
	public void setStdFrIndividueel3(String _stdFrIndividueel3) { stdFrIndividueel3 = _stdFrIndividueel3; }
	public String getStdFrIndividueel4() { return stdFrIndividueel4; }
	public void setStdFrIndividueel4(String _stdFrIndividueel4) { stdFrIndividueel4 = _stdFrIndividueel4; }
	public String getStdFrIndividueel5() { return stdFrIndividueel5; }
	public void setStdFrIndividueel5(String _stdFrIndividueel5) { stdFrIndividueel5 = _stdFrIndividueel5; }
	public String getStdFrKombinatiekode() { return stdFrKombinatiekode; }
	public void setStdFrKombinatiekode(String _stdFrKombinatiekode) { stdFrKombinatiekode = _stdFrKombinatiekode; }
	public String getStdFrKorrektiekodeDC() { return stdFrKorrektiekodeDC; }
	public void setStdFrKorrektiekodeDC(String _stdFrKorrektiekodeDC) { stdFrKorrektiekodeDC = _stdFrKorrektiekodeDC; }
	public String getStdFrKortingspercentage() { return stdFrKortingspercentage; }
	/**
	 * Stores the text unparsed. A value such as "12,5" is kept as given but would make new
	 * BigDecimal throw, because that constructor accepts only a dot as the decimal separator.
	 */
	public void setStdFrKortingspercentage(String _stdFrKortingspercentage) { stdFrKortingspercentage = _stdFrKortingspercentage; }
	public String getStdFrKostendrager() { return stdFrKostendrager; }
	public void setStdFrKostendrager(String _stdFrKostendrager) { stdFrKostendrager = _stdFrKostendrager; }
	public String getStdFrKostenplaats() { return stdFrKostenplaats; }
	public void setStdFrKostenplaats(String _stdFrKostenplaats) { stdFrKostenplaats = _stdFrKostenplaats; }
	public String getStdFrMedewerker() { return stdFrMedewerker; }
	public void setStdFrMedewerker(String _stdFrMedewerker) { stdFrMedewerker = _stdFrMedewerker; }
	public String getStdFrMutatieIndiv3() { return stdFrMutatieIndiv3; }
	public void setStdFrMutatieIndiv3(String _stdFrMutatieIndiv3) { stdFrMutatieIndiv3 = _stdFrMutatieIndiv3; }
	public String getStdFrMutatieIndiv4() { return stdFrMutatieIndiv4; }
	public void setStdFrMutatieIndiv4(String _stdFrMutatieIndiv4) { stdFrMutatieIndiv4 = _stdFrMutatieIndiv4; }
	public String getStdFrMutatieIndiv5() { return stdFrMutatieIndiv5; }
	public void setStdFrMutatieIndiv5(String _stdFrMutatieIndiv5) { stdFrMutatieIndiv5 = _stdFrMutatieIndiv5; }
	public String getStdFrMutatieIndiv6() { return stdFrMutatieIndiv6; }
	public void setStdFrMutatieIndiv6(String _stdFrMutatieIndiv6) { stdFrMutatieIndiv6 = _stdFrMutatieIndiv6; }
	public String getStdFrMutatieIndiv7() { return stdFrMutatieIndiv7; }
	public void setStdFrMutatieIndiv7(String _stdFrMutatieIndiv7) { stdFrMutatieIndiv7 = _stdFrMutatieIndiv7; }
	public String getStdFrMutatieIndiv8() { return stdFrMutatieIndiv8; }
	public void setStdFrMutatieIndiv8(String _stdFrMutatieIndiv8) { stdFrMutatieIndiv8 = _stdFrMutatieIndiv8; }
	public String getStdFrOmschrijving1() { return stdFrOmschrijving1; }
	public void setStdFrOmschrijving1(String _stdFrOmschrijving1) { stdFrOmschrijving1 = _stdFrOmschrijving1; }
	public String getStdFrOmschrijving2() { return stdFrOmschrijving2; }
	public void setStdFrOmschrijving2(String _stdFrOmschrijving2) { stdFrOmschrijving2 = _stdFrOmschrijving2; }
	public String getStdFrOmschrijvingKopp() { return stdFrOmschrijvingKopp; }
	public void setStdFrOmschrijvingKopp(String _stdFrOmschrijvingKopp) { stdFrOmschrijvingKopp = _stdFrOmschrijvingKopp; }
	public String getStdFrPeriodeTM() { return stdFrPeriodeTM; }
	public void setStdFrPeriodeTM(String _stdFrPeriodeTM) { stdFrPeriodeTM = _stdFrPeriodeTM; }
	public String getStdFrPeriodeTot() { return stdFrPeriodeTot; }
	public void setStdFrPeriodeTot(String _stdFrPeriodeTot) { stdFrPeriodeTot = _stdFrPeriodeTot; }
	public String getStdFrPeriodeverdeling() { return stdFrPeriodeverdeling; }
	public void setStdFrPeriodeverdeling(String _stdFrPeriodeverdeling) { stdFrPeriodeverdeling = _stdFrPeriodeverdeling; }
	public String getStdFrPrestatie() { return stdFrPrestatie; }
	public void setStdFrPrestatie(String _stdFrPrestatie) { stdFrPrestatie = _stdFrPrestatie; }
	public long getStdFrPrijs() { return stdFrPrijs; }
	public void setStdFrPrijs(long _stdFrPrijs) { stdFrPrijs = _stdFrPrijs; }
	public long getStdFrPrijsPer() { return stdFrPrijsPer; }
	/**
	 * Takes a long like stdFrPrijs; the bean applies no relation between the two.
	 */
	public void setStdFrPrijsPer(long _stdFrPrijsPer) { stdFrPrijsPer = _stdFrPrijsPer; }
	public String getStdFrRekening() { return stdFrRekening; }
	public void setStdFrRekening(String _stdFrRekening) { stdFrRekening = _stdFrRekening; }
	public String getStdFrSoortRegel() { return stdFrSoortRegel; }
	/**
	 * Stores any text; the bean does not restrict or interpret the kind of line.
	 */
	public void setStdFrSoortRegel(String _stdFrSoortRegel) { stdFrSoortRegel = _stdFrSoortRegel; }
	public String getStdFrStatistiek3() { return stdFrStatistiek3; }
	public void setStdFrStatistiek3(String _stdFrStatistiek3) { stdFrStatistiek3 = _stdFrStatistiek3; }
	public String getStdFrSubproject() { return stdFrSubproject; }
	public void setStdFrSubproject(String _stdFrSubproject) { stdFrSubproject = _stdFrSubproject; }
	public String getStdFrToerekeningBTW() { return stdFrToerekeningBTW; }
	public void setStdFrToerekeningBTW(String _stdFrToerekeningBTW) { stdFrToerekeningBTW = _stdFrToerekeningBTW; }
	public String getStdFrToerekeningKort() { return stdFrToerekeningKort; }
	public void setStdFrToerekeningKort(String _stdFrToerekeningKort) { stdFrToerekeningKort = _stdFrToerekeningKort; }
	public String getStdFrWerksoort() { return stdFrWerksoort; }
	/**
	 * The last of the setters; each one touches only its own field, so the order in which a caller
	 * fills the bean does not matter.
	 */
	public void setStdFrWerksoort(String _stdFrWerksoort) { stdFrWerksoort = _stdFrWerksoort; }
}
