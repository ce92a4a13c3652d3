package nl.braravel.billing.db;

import java.sql.Timestamp;
import java.util.Date;

import nl.quarara.jsql.BusinessObject;

/**
 * An approval user keyed by gebruiker, which has a getter but no setter here. It holds up to ten
 * single absence dates, one absence period and a mail setting for each day of the week.
 */
public interface GebruikerAccorderen extends BusinessObject {
    public static final String GEBRUIKER = "gebruiker";
    public static final String GEBRUIKER_NAAM = "gebruikerNaam";
    public static final String EMAILADRES = "eMailadres";
    /**
     * The ten dates are separate fields. Room for more dates needs a new field, a new constant and
     * new accessors.
     */
    public static final String DATUM_AFWEZIG01 = "datumAfwezig01";
    public static final String DATUM_AFWEZIG02 = "datumAfwezig02";
    public static final String DATUM_AFWEZIG03 = "datumAfwezig03";
    public static final String DATUM_AFWEZIG04 = "datumAfwezig04";
    public static final String DATUM_AFWEZIG05 = "datumAfwezig05";
    public static final String DATUM_AFWEZIG06 = "datumAfwezig06";
    public static final String DATUM_AFWEZIG07 = "datumAfwezig07";
    public static final String DATUM_AFWEZIG08 = "datumAfwezig08";
    public static final String DATUM_AFWEZIG09 = "datumAfwezig09";
    public static final String DATUM_AFWEZIG10 = "datumAfwezig10";
    /**
     * The period runs from periodeAfwezigVanaf to periodeAfwezigTm. Nothing in this interface
     * checks that the start comes before the end.
     */
    public static final String PERIODE_AFWEZIG_VANAF = "periodeAfwezigVanaf";
    public static final String PERIODE_AFWEZIG_TM = "periodeAfwezigTm";
    /**
     * vervanger is a String and not an object reference, so nothing here ensures that the value
     * names an existing gebruiker.
     */
    public static final String VERVANGER = "vervanger";
    /**
     * This is the only Timestamp field. The absence fields are java.util.Date values.
     */
    public static final String TIJDSTIP_LAATSTE_MAIL = "tijdstipLaatsteMail";
    /**
     * There is one boolean for each day from Monday to Sunday, seven in all.
     */
    public static final String MAIL_VERST_MAANDAG = "mailVerstMaandag";
    public static final String MAIL_VERST_DINSDAG = "mailVerstDinsdag";
    public static final String MAIL_VERST_WOENSDAG = "mailVerstWoensdag";
    public static final String MAIL_VERST_DONDERDAG = "mailVerstDonderdag";
    public static final String MAIL_VERST_VRIJDAG = "mailVerstVrijdag";
    public static final String MAIL_VERST_ZATERDAG = "mailVerstZaterdag";
    public static final String MAIL_VERST_ZONDAG = "mailVerstZondag";
    /**
     * Returns field gebruiker<br>
     */
    public String getGebruiker() throws Exception;

    /**
     * Returns field gebruikerNaam<br>
     */
    public String getGebruikerNaam() throws Exception;

    /**
     * Returns field eMailadres<br>
     */
    public String getEMailadres() throws Exception;

    /**
     * Returns field datumAfwezig01<br>
     */
    public Date getDatumAfwezig01() throws Exception;

    /**
     * Returns field datumAfwezig02<br>
     */
    public Date getDatumAfwezig02() throws Exception;

    /**
     * Returns field datumAfwezig03<br>
     */
    public Date getDatumAfwezig03() throws Exception;

    /**
     * Returns field datumAfwezig04<br>
     */
    public Date getDatumAfwezig04() throws Exception;

    /**
     * Returns field datumAfwezig05<br>
     */
    public Date getDatumAfwezig05() throws Exception;

    /**
     * Returns field datumAfwezig06<br>
     */
    public Date getDatumAfwezig06() throws Exception;

    /**
     * Returns field datumAfwezig07<br>
     */
    public Date getDatumAfwezig07() throws Exception;

    /**
     * Returns field datumAfwezig08<br>
     */
    public Date getDatumAfwezig08() throws Exception;

    /**
     * Returns field datumAfwezig09<br>
     */
    public Date getDatumAfwezig09() throws Exception;

    /**
     * Returns field datumAfwezig10<br>
     */
    public Date getDatumAfwezig10() throws Exception;

    /**
     * Returns field periodeAfwezigVanaf<br>
     */
    public Date getPeriodeAfwezigVanaf() throws Exception;

    /**
     * Returns field periodeAfwezigTm<br>
     */
    public Date getPeriodeAfwezigTm() throws Exception;

    /**
     * Returns field vervanger<br>
     */
    public String getVervanger() throws Exception;

    /**
     * Returns field tijdstipLaatsteMail<br>
     */
    public Timestamp getTijdstipLaatsteMail() throws Exception;

    /**
     * Returns field mailVerstMaandag<br>
     */
    public boolean getMailVerstMaandag() throws Exception;

    /**
     * Returns field mailVerstDinsdag<br>
     */
    public boolean getMailVerstDinsdag() throws Exception;

    /**
     * Returns field mailVerstWoensdag<br>
     */
    public boolean getMailVerstWoensdag() throws Exception;

    /**
     * Returns field mailVerstDonderdag<br>
     */
    public boolean getMailVerstDonderdag() throws Exception;

    /**
     * Returns field mailVerstVrijdag<br>
     */
    public boolean getMailVerstVrijdag() throws Exception;

    /**
     * Returns field mailVerstZaterdag<br>
     */
    public boolean getMailVerstZaterdag() throws Exception;

    /**
     * Returns field mailVerstZondag<br>
     */
    public boolean getMailVerstZondag() throws Exception;

    /**
     * Sets the field gebruikerNaam to _gebruikerNaam.<br>
     * @param _gebruikerNaam The new value.<br>
     */
    public void setGebruikerNaam(String _gebruikerNaam) throws Exception;

    /**
     * Sets the field eMailadres to _eMailadres.<br>
     * @param _eMailadres The new value.<br>
     */
    public void setEMailadres(String _eMailadres) throws Exception;

    /**
     * Sets the field datumAfwezig01 to _datumAfwezig01.<br>
     * @param _datumAfwezig01 The new value.<br>
     */
    public void setDatumAfwezig01(Date _datumAfwezig01) throws Exception;

    /**
     * Sets the field datumAfwezig02 to _datumAfwezig02.<br>
     * @param _datumAfwezig02 The new value.<br>
     */
    public void setDatumAfwezig02(Date _datumAfwezig02) throws Exception;

    /**
     * Sets the field datumAfwezig03 to _datumAfwezig03.<br>
     * @param _datumAfwezig03 The new value.<br>
     */
    public void setDatumAfwezig03(Date _datumAfwezig03) throws Exception;

    /**
     * Sets the field datumAfwezig04 to _datumAfwezig04.<br>
     * @param _datumAfwezig04 The new value.<br>
     */
    public void setDatumAfwezig04(Date _datumAfwezig04) throws Exception;

    /**
     * Sets the field datumAfwezig05 to _datumAfwezig05.<br>
     * @param _datumAfwezig05 The new value.<br>
     */
    public void setDatumAfwezig05(Date _datumAfwezig05) throws Exception;

    /**
     * Sets the field datumAfwezig06 to _datumAfwezig06.<br>
     * @param _datumAfwezig06 The new value.<br>
     */
    public void setDatumAfwezig06(Date _datumAfwezig06) throws Exception;

    /**
     * Sets the field datumAfwezig07 to _datumAfwezig07.<br>
     * @param _datumAfwezig07 The new value.<br>
     */
    public void setDatumAfwezig07(Date _datumAfwezig07) throws Exception;

    /**
     * Sets the field datumAfwezig08 to _datumAfwezig08.<br>
     * @param _datumAfwezig08 The new value.<br>
     */
    public void setDatumAfwezig08(Date _datumAfwezig08) throws Exception;

    /**
     * Sets the field datumAfwezig09 to _datumAfwezig09.<br>
     * @param _datumAfwezig09 The new value.<br>
     */
    public void setDatumAfwezig09(Date _datumAfwezig09) throws Exception;

    /**
     * Sets the field datumAfwezig10 to _datumAfwezig10.<br>
     * @param _datumAfwezig10 The new value.<br>
     */
    public void setDatumAfwezig10(Date _datumAfwezig10) throws Exception;

    /**
     * Sets the field periodeAfwezigVanaf to _periodeAfwezigVanaf.<br>
     * @param _periodeAfwezigVanaf The new value.<br>
     */
    public void setPeriodeAfwezigVanaf(Date _periodeAfwezigVanaf) throws Exception;

    /**
     * Sets the field periodeAfwezigTm to _periodeAfwezigTm.<br>
     * @param _periodeAfwezigTm The new value.<br>
     */
    public void setPeriodeAfwezigTm(Date _periodeAfwezigTm) throws Exception;

    /**
     * Sets the field vervanger to _vervanger.<br>
     * @param _vervanger The new value.<br>
     */
    public void setVervanger(String _vervanger) throws Exception;

    /**
     * Sets the field tijdstipLaatsteMail to _tijdstipLaatsteMail.<br>
     * @param _tijdstipLaatsteMail The new value.<br>
     */
    public void setTijdstipLaatsteMail(Timestamp _tijdstipLaatsteMail) throws Exception;

    /**
     * Sets the field mailVerstMaandag to _mailVerstMaandag.<br>
     * @param _mailVerstMaandag The new value.<br>
     */
    public void setMailVerstMaandag(boolean _mailVerstMaandag) throws Exception;

    /**
     * Sets the field mailVerstDinsdag to _mailVerstDinsdag.<br>
     * @param _mailVerstDinsdag The new value.<br>
     */
    public void setMailVerstDinsdag(boolean _mailVerstDinsdag) throws Exception;

    /**
     * Sets the field mailVerstWoensdag to _mailVerstWoensdag.<br>
     * @param _mailVerstWoensdag The new value.<br>
     */
    public void setMailVerstWoensdag(boolean _mailVerstWoensdag) throws Exception;

    /**
     * Sets the field mailVerstDonderdag to _mailVerstDonderdag.<br>
     * @param _mailVerstDonderdag The new value.<br>
     */
    public void setMailVerstDonderdag(boolean _mailVerstDonderdag) throws Exception;

    /**
     * Sets the field mailVerstVrijdag to _mailVerstVrijdag.<br>
     * @param _mailVerstVrijdag The new value.<br>
     */
    public void setMailVerstVrijdag(boolean _mailVerstVrijdag) throws Exception;

    /**
     * Sets the field mailVerstZaterdag to _mailVerstZaterdag.<br>
     * @param _mailVerstZaterdag The new value.<br>
     */
    public void setMailVerstZaterdag(boolean _mailVerstZaterdag) throws Exception;

    /**
     * Sets the field mailVerstZondag to _mailVerstZondag.<br>
     * @param _mailVerstZondag The new value.<br>
     */
    public void setMailVerstZondag(boolean _mailVerstZondag) throws Exception;

    /**
     * Returns an instance of GebruikerAccorderenDataBean with 
     * the values of this GebruikerAccorderen
     */
    public GebruikerAccorderenDataBean getDataBean() throws Exception;

    /**
     * Use getDataBean instead
     */
    public GebruikerAccorderenDataBean getGebruikerAccorderenDataBean() throws Exception;

    /**
     * Deletes this GebruikerAccorderen
     */
    public void delete() throws Exception;

    /**
     * Writes the values of the given bean to this GebruikerAccorderen. gebruiker is the key and
     * has no setter on this interface.
     */
    public void update(GebruikerAccorderenDataBean dataBean) throws Exception;

}
