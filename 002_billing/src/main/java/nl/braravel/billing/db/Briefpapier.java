package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Letterhead record keyed by an integer index, with the file held as raw bytes.
 */
public interface Briefpapier extends BusinessObject
{
    /**
     * Get attribute value index<br>
     */
    int getIndex() throws Exception;

    /**
     * Get attribute value file<br>
     */
    byte[] getFile() throws Exception;

    /**
     * Get attribute value naam<br>
     */
    String getNaam() throws Exception;

    /**
     * Set attribute value file<br>
     */
    void setFile(byte[] newValue) throws Exception;

    /**
     * Set attribute value naam<br>
     */
    void setNaam(String newValue) throws Exception;

    /**
     * Attribute name constants for queries. There is none for file.
     */
    final static String INDEX = "index";

    final static String NAAM = "naam";

    /**
     * Get current value of a persistent attribute<br>
     * @return The current value
     */
    public BriefpapierDataBean getDataBean() throws Exception;

    /**
     * Get current value of a persistent attribute<br>
     * @return The current value
     */
    public BriefpapierDataBean getBriefpapierDataBean() throws Exception;

    /**
     * Delete persistent object<br>
     */
    public void delete() throws Exception;

    /**
     * Update persistent attributes<br>
     */
    public void update(BriefpapierDataBean dataBean) throws Exception;

}
