package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * An invoice template with the int key index. The template text has no name constant, unlike the
 * other fields.
 */
public interface FactuurTemplate extends BusinessObject {
    public static final String INDEX = "index";
    /**
     * verzorgingsgebied and naam are the two fields that FactuurTemplatePK holds, apart from the
     * int index.
     */
    public static final String VERZORGINGSGEBIED = "verzorgingsgebied";
    public static final String NAAM = "naam";
    /**
     * wijzigbaar and wisbaar are plain stored flags; nothing in this interface checks them before
     * a set or a delete.
     */
    public static final String WIJZIGBAAR = "wijzigbaar";
    public static final String WISBAAR = "wisbaar";
    /**
     * datumformaat is an int code whose values are not defined here.
     */
    public static final String DATUMFORMAAT = "datumformaat";
    /**
     * These two ints hold FAKImage index values, so 0 on either one points to FAKImage key 0.
     */
    public static final String CONCEPTFACTUUR_IMAGE_ID = "conceptfactuurImageId";
    public static final String KOPIE_FACTUUR_IMAGE_ID = "kopieFactuurImageId";
    /**
     * Returns field index<br>
     */
    public int getIndex() throws Exception;

    /**
     * Returns field verzorgingsgebied<br>
     */
    public String getVerzorgingsgebied() throws Exception;

    /**
     * Returns field naam<br>
     */
    public String getNaam() throws Exception;

    /**
     * Returns field template<br>
     */
    public String getTemplate() throws Exception;

    /**
     * Returns field wijzigbaar<br>
     */
    public boolean getWijzigbaar() throws Exception;

    /**
     * Returns field wisbaar<br>
     */
    public boolean getWisbaar() throws Exception;

    /**
     * Returns field datumformaat<br>
     */
    public int getDatumformaat() throws Exception;

    /**
     * Returns field conceptfactuurImageId<br>
     */
    public int getConceptfactuurImageId() throws Exception;

    /**
     * Returns field kopieFactuurImageId<br>
     */
    public int getKopieFactuurImageId() throws Exception;

    /**
     * Sets the field verzorgingsgebied to _verzorgingsgebied.<br>
     * @param _verzorgingsgebied The new value.<br>
     */
    public void setVerzorgingsgebied(String _verzorgingsgebied) throws Exception;

    /**
     * Sets the field naam to _naam.<br>
     * @param _naam The new value.<br>
     */
    public void setNaam(String _naam) throws Exception;

    /**
     * Sets the field template to _template.<br>
     * @param _template The new value.<br>
     */
    public void setTemplate(String _template) throws Exception;

    /**
     * Sets the field wijzigbaar to _wijzigbaar.<br>
     * @param _wijzigbaar The new value.<br>
     */
    public void setWijzigbaar(boolean _wijzigbaar) throws Exception;

    /**
     * Sets the field wisbaar to _wisbaar.<br>
     * @param _wisbaar The new value.<br>
     */
    public void setWisbaar(boolean _wisbaar) throws Exception;

    /**
     * Sets the field datumformaat to _datumformaat.<br>
     * @param _datumformaat The new value.<br>
     */
    public void setDatumformaat(int _datumformaat) throws Exception;

    /**
     * Sets the field conceptfactuurImageId to _conceptfactuurImageId.<br>
     * @param _conceptfactuurImageId The new value.<br>
     */
    public void setConceptfactuurImageId(int _conceptfactuurImageId) throws Exception;

    /**
     * Sets the field kopieFactuurImageId to _kopieFactuurImageId.<br>
     * @param _kopieFactuurImageId The new value.<br>
     */
    public void setKopieFactuurImageId(int _kopieFactuurImageId) throws Exception;

    /**
     * Returns an instance of FactuurTemplateDataBean with 
     * the values of this FactuurTemplate
     */
    public FactuurTemplateDataBean getDataBean() throws Exception;

    /**
     * Use getDataBean instead
     */
    public FactuurTemplateDataBean getFactuurTemplateDataBean() throws Exception;

    /**
     * Deletes this FactuurTemplate
     */
    public void delete() throws Exception;

    /**
     * Writes the values of the given bean to this FactuurTemplate. index is the key and has no
     * setter on this interface.
     */
    public void update(FactuurTemplateDataBean dataBean) throws Exception;

}
