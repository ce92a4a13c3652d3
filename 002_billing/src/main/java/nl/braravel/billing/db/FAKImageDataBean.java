package nl.braravel.billing.db;

import java.io.Serializable;

public class FAKImageDataBean implements Serializable {
    /**
     * index defaults to 0, so a bean whose setIndex is never called is stored under key 0.
     */
    protected int index = 0;
    /**
     * file has no default value, so it stays null until setFile is called. Callers of getFile must
     * allow for a null result.
     */
    protected byte[] file;
    protected String naam = "";
    /**
     * Returns field index<br>
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns field file<br>
     */
    public byte[] getFile() {
        return file;
    }

    /**
     * Returns field naam<br>
     */
    public String getNaam() {
        return naam;
    }

    /**
     * Sets the field index to _index<br>
     * @param _index The new value<br>
     */
    public void setIndex(int _index) {
        index = _index;
    }

    /**
     * Sets the field file to _file<br>
     * @param _file The new value<br>
     */
    public void setFile(byte[] _file) {
        // The array is stored as a reference and is not copied, so later changes made to the
        // caller's array show up in this bean.
        file = _file;
    }

    /**
     * Sets the field naam to _naam<br>
     * @param _naam The new value<br>
     */
    public void setNaam(String _naam) {
        naam = _naam;
    }

}
