package nl.braravel.billing.db;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Composite primary key for AccorderingInfo. A field left unset stays null or zero and becomes
 * part of the lookup as that value.
 */
public class AccorderingInfoPK implements Serializable
{
    private String dataOmgeving;

    /**
     * Zero when it is not set.
     */
    private long conceptnummer;

    private String gebruiksgroep;

    private String soortinfo;

    /**
     * A key field, so the stored value must match it exactly for a lookup to succeed.
     */
    private Timestamp timestampAccinfo;

    /**
     * Constructor<br>
     */
    public AccorderingInfoPK()
    {
        super();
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
     * Set attribute conceptnummer<br>
     * @param _conceptnummer The new value
     */
    public void setConceptnummer(long _conceptnummer)
    {
        conceptnummer = _conceptnummer;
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
     * Get attribute value dataOmgeving<br>
     * @return The current value
     */
    public String getDataOmgeving()
    {
        return dataOmgeving;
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
     * Get attribute value gebruiksgroep<br>
     * @return The current value
     */
    public String getGebruiksgroep()
    {
        return gebruiksgroep;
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

}
