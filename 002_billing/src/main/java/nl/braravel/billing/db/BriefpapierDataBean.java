package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Transfer bean for Briefpapier. The file starts as null and the name as an empty string.
 */
public class BriefpapierDataBean implements Serializable
{
    protected int index = 0;

    protected byte[] file;

    protected String naam = "";

    /**
     * Constructor<br>
     */
    public BriefpapierDataBean()
    {
        super();
    }

    // ==========================================================================
    // 
    // ==========================================================================
    // =================== Get/Set persistent attributes ========================
    // ==========================================================================

    /**
     * Get attribute value index<br>
     * @return The current value
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * Get attribute value file<br>
     * @return The current value
     */
    public byte[] getFile()
    {
        return file;
    }

    /**
     * Get attribute value naam<br>
     * @return The current value
     */
    public String getNaam()
    {
        return naam;
    }

    /**
     * Set attribute index<br>
     * @param _index The new value
     */
    public void setIndex(int _index)
    {
        index = _index;
    }

    /**
     * Set attribute file<br>
     * @param _file The new value
     */
    public void setFile(byte[] _file)
    {
        // Stores the array reference as given, without copying it.
        file = _file;
    }

    /**
     * Set attribute naam<br>
     * @param _naam The new value
     */
    public void setNaam(String _naam)
    {
        naam = _naam;
    }

}
