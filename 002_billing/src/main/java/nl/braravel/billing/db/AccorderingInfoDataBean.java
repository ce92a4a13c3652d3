package nl.braravel.billing.db;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Transfer bean for AccorderingInfo. String fields default to the empty string, except infotekst
 * and the timestamp, which start as null.
 */
public class AccorderingInfoDataBean implements Serializable
{
    protected String dataOmgeving = "";

    protected String gebruiksgroep = "";

    /**
     * Zero means no concept number has been set.
     */
    protected long conceptnummer = 0L;

    protected String soortinfo = "";

    /**
     * Null until set. Because this is a key field, leaving it null produces an incomplete key.
     */
    protected Timestamp timestampAccinfo;

    protected String gebruikervan = "";

    protected String gebruikernaar = "";

    protected String emailadres = "";

    /**
     * Unlike the other strings, this stays null until it is set.
     */
    protected String infotekst;

    /**
     * Constructor<br>
     */
    public AccorderingInfoDataBean()
    {
        super();
    }

    // ==========================================================================
    // 
    // ==========================================================================
    // =================== Get/Set persistent attributes ========================
    // ==========================================================================

    /**
     * Get attribute value dataOmgeving<br>
     * @return The current value
     */
    public String getDataOmgeving()
    {
        return dataOmgeving;
    }

    /**
     * Get attribute value gebruiksgroep<br>
     * @return The current value
     */
    public String getGebruiksgroep()
    {
        return gebruiksgroep;
    }

    /**
     * Get attribute value conceptnummer<br>
     * @return The current value
     */
    public long getConceptnummer()
    {
        return conceptnummer;
    }

    /**
     * Get attribute value soortinfo<br>
     * @return The current value
     */
    public String getSoortinfo()
    {
        return soortinfo;
    }

    /**
     * Get attribute value timestampAccinfo<br>
     * @return The current value
     */
    public Timestamp getTimestampAccinfo()
    {
        return timestampAccinfo;
    }

    /**
     * Get attribute value gebruikervan<br>
     * @return The current value
     */
    public String getGebruikervan()
    {
        return gebruikervan;
    }

    /**
     * Get attribute value gebruikernaar<br>
     * @return The current value
     */
    public String getGebruikernaar()
    {
        return gebruikernaar;
    }

    /**
     * Get attribute value emailadres<br>
     * @return The current value
     */
    public String getEmailadres()
    {
        return emailadres;
    }

    /**
     * Get attribute value infotekst<br>
     * @return The current value
     */
    public String getInfotekst()
    {
        return infotekst;
    }

    /**
     * Set attribute dataOmgeving<br>
     * @param _dataOmgeving The new value
     */
    public void setDataOmgeving(String _dataOmgeving)
    {
        dataOmgeving = _dataOmgeving;
    }

    /**
     * Set attribute gebruiksgroep<br>
     * @param _gebruiksgroep The new value
     */
    public void setGebruiksgroep(String _gebruiksgroep)
    {
        gebruiksgroep = _gebruiksgroep;
    }

    /**
     * Set attribute conceptnummer<br>
     * @param _conceptnummer The new value
     */
    public void setConceptnummer(long _conceptnummer)
    {
        conceptnummer = _conceptnummer;
    }

    /**
     * Set attribute soortinfo<br>
     * @param _soortinfo The new value
     */
    public void setSoortinfo(String _soortinfo)
    {
        soortinfo = _soortinfo;
    }

    /**
     * Set attribute timestampAccinfo<br>
     * @param _timestampAccinfo The new value
     */
    public void setTimestampAccinfo(Timestamp _timestampAccinfo)
    {
        timestampAccinfo = _timestampAccinfo;
    }

    /**
     * Set attribute gebruikervan<br>
     * @param _gebruikervan The new value
     */
    public void setGebruikervan(String _gebruikervan)
    {
        gebruikervan = _gebruikervan;
    }

    /**
     * Set attribute gebruikernaar<br>
     * @param _gebruikernaar The new value
     */
    public void setGebruikernaar(String _gebruikernaar)
    {
        gebruikernaar = _gebruikernaar;
    }

    /**
     * Set attribute emailadres<br>
     * @param _emailadres The new value
     */
    public void setEmailadres(String _emailadres)
    {
        emailadres = _emailadres;
    }

    /**
     * Set attribute infotekst<br>
     * @param _infotekst The new value
     */
    public void setInfotekst(String _infotekst)
    {
        infotekst = _infotekst;
    }

}
