package nl.braravel.billing.db;

import java.sql.Timestamp;

import nl.quarara.jsql.BusinessObject;

/**
 * Persistent approval info record. Its key is data environment, gebruiksgroep, concept number,
 * info type and timestamp, which is why there are no setters for those fields.
 */
public interface AccorderingInfo extends BusinessObject
{
    /**
     * Get attribute value dataOmgeving<br>
     */
    String getDataOmgeving() throws Exception;

    /**
     * Get attribute value gebruiksgroep<br>
     */
    String getGebruiksgroep() throws Exception;

    /**
     * Get attribute value conceptnummer<br>
     */
    long getConceptnummer() throws Exception;

    /**
     * Get attribute value soortinfo<br>
     */
    String getSoortinfo() throws Exception;

    /**
     * Get attribute value timestampAccinfo<br>
     */
    Timestamp getTimestampAccinfo() throws Exception;

    /**
     * Get attribute value gebruikervan<br>
     */
    String getGebruikervan() throws Exception;

    /**
     * Get attribute value gebruikernaar<br>
     */
    String getGebruikernaar() throws Exception;

    /**
     * Get attribute value emailadres<br>
     */
    String getEmailadres() throws Exception;

    /**
     * Get attribute value infotekst<br>
     */
    String getInfotekst() throws Exception;

    /**
     * Set attribute value gebruikervan<br>
     */
    void setGebruikervan(String newValue) throws Exception;

    /**
     * Set attribute value gebruikernaar<br>
     */
    void setGebruikernaar(String newValue) throws Exception;

    /**
     * Set attribute value emailadres<br>
     */
    void setEmailadres(String newValue) throws Exception;

    /**
     * Set attribute value infotekst<br>
     */
    void setInfotekst(String newValue) throws Exception;

    /**
     * Attribute name constants for use in query strings. There is no constant for infotekst.
     */
    final static String DATA_OMGEVING = "dataOmgeving";

    final static String GEBRUIKSGROEP = "gebruiksgroep";

    final static String CONCEPTNUMMER = "conceptnummer";

    final static String SOORTINFO = "soortinfo";

    final static String TIMESTAMP_ACCINFO = "timestampAccinfo";

    final static String GEBRUIKERVAN = "gebruikervan";

    final static String GEBRUIKERNAAR = "gebruikernaar";

    final static String EMAILADRES = "emailadres";

    /**
     * Get current value of a persistent attribute<br>
     * @return The current value
     */
    public AccorderingInfoDataBean getDataBean() throws Exception;

    /**
     * Get current value of a persistent attribute<br>
     * @return The current value
     */
    public AccorderingInfoDataBean getAccorderingInfoDataBean() throws Exception;

    /**
     * Delete persistent object<br>
     */
    public void delete() throws Exception;

    /**
     * Update persistent attributes<br>
     */
    public void update(AccorderingInfoDataBean dataBean) throws Exception;

}
