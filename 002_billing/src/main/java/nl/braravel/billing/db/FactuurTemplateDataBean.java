package nl.braravel.billing.db;

import java.io.Serializable;

public class FactuurTemplateDataBean implements Serializable {
    /**
     * index defaults to 0, so an unset bean is stored under key 0.
     */
    protected int index = 0;
    protected String verzorgingsgebied = "";
    protected String naam = "";
    /**
     * template has no default value, so it stays null until setTemplate is called. This is unlike
     * naam and verzorgingsgebied, which start as empty strings.
     */
    protected String template;
    /**
     * Both flags start as false, so a new template is neither changeable nor erasable until they
     * are set.
     */
    protected boolean wijzigbaar = false;
    protected boolean wisbaar = false;
    protected int datumformaat = 0;
    /**
     * 0 is also a valid FAKImage index, so a 0 here cannot be told apart from a link to image 0.
     */
    protected int conceptfactuurImageId = 0;
    protected int kopieFactuurImageId = 0;
    /**
     * Returns field index<br>
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns field verzorgingsgebied<br>
     */
    public String getVerzorgingsgebied() {
        return verzorgingsgebied;
    }

    /**
     * Returns field naam<br>
     */
    public String getNaam() {
        return naam;
    }

    /**
     * Returns field template<br>
     */
    public String getTemplate() {
        return template;
    }

    /**
     * Returns field wijzigbaar<br>
     */
    public boolean getWijzigbaar() {
        return wijzigbaar;
    }

    /**
     * Returns field wisbaar<br>
     */
    public boolean getWisbaar() {
        return wisbaar;
    }

    /**
     * Returns field datumformaat<br>
     */
    public int getDatumformaat() {
        return datumformaat;
    }

    /**
     * Returns field conceptfactuurImageId<br>
     */
    public int getConceptfactuurImageId() {
        return conceptfactuurImageId;
    }

    /**
     * Returns field kopieFactuurImageId<br>
     */
    public int getKopieFactuurImageId() {
        return kopieFactuurImageId;
    }

    /**
     * Sets the field index to _index<br>
     * @param _index The new value<br>
     */
    public void setIndex(int _index) {
        index = _index;
    }

    /**
     * Sets the field verzorgingsgebied to _verzorgingsgebied<br>
     * @param _verzorgingsgebied The new value<br>
     */
    public void setVerzorgingsgebied(String _verzorgingsgebied) {
        verzorgingsgebied = _verzorgingsgebied;
    }

    /**
     * Sets the field naam to _naam<br>
     * @param _naam The new value<br>
     */
    public void setNaam(String _naam) {
        naam = _naam;
    }

    /**
     * Sets the field template to _template<br>
     * @param _template The new value<br>
     */
    public void setTemplate(String _template) {
        template = _template;
    }

    /**
     * Sets the field wijzigbaar to _wijzigbaar<br>
     * @param _wijzigbaar The new value<br>
     */
    public void setWijzigbaar(boolean _wijzigbaar) {
        wijzigbaar = _wijzigbaar;
    }

    /**
     * Sets the field wisbaar to _wisbaar<br>
     * @param _wisbaar The new value<br>
     */
    public void setWisbaar(boolean _wisbaar) {
        wisbaar = _wisbaar;
    }

    /**
     * Sets the field datumformaat to _datumformaat<br>
     * @param _datumformaat The new value<br>
     */
    public void setDatumformaat(int _datumformaat) {
        datumformaat = _datumformaat;
    }

    /**
     * Sets the field conceptfactuurImageId to _conceptfactuurImageId<br>
     * @param _conceptfactuurImageId The new value<br>
     */
    public void setConceptfactuurImageId(int _conceptfactuurImageId) {
        conceptfactuurImageId = _conceptfactuurImageId;
    }

    /**
     * Sets the field kopieFactuurImageId to _kopieFactuurImageId<br>
     * @param _kopieFactuurImageId The new value<br>
     */
    public void setKopieFactuurImageId(int _kopieFactuurImageId) {
        kopieFactuurImageId = _kopieFactuurImageId;
    }

}
