/*
 * Carries one Reden row: the data environment, a numeric kind of reason, a reason code and its
 * description. Strings default to empty and the kind defaults to 0.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Transfer bean for Reden.
 */
public class RedenDataBean implements Serializable
{
    protected String dataOmgeving = "";

    /**
     * A number that groups the reasons, as opposed to codeReden, which is the reason's own code
     * text.
     */
    protected int soortReden = 0;

    protected String codeReden = "";

    /**
     * The text that goes with the code.
     */
    protected String omschrijving = "";

    /**
     * Constructor<br>
     */
    public RedenDataBean()
    {
        super();
    }

    public String getDataOmgeving()
    {
        return dataOmgeving;
    }

    public void setDataOmgeving(String _dataOmgeving)
    {
        dataOmgeving = _dataOmgeving;
    }

    public int getSoortReden()
    {
        return soortReden;
    }

    public void setSoortReden(int _soortReden)
    {
        soortReden = _soortReden;
    }

    public String getCodeReden()
    {
        return codeReden;
    }

    public void setCodeReden(String _codeReden)
    {
        codeReden = _codeReden;
    }

    public String getOmschrijving()
    {
        return omschrijving;
    }

    public void setOmschrijving(String _omschrijving)
    {
        omschrijving = _omschrijving;
    }
}
