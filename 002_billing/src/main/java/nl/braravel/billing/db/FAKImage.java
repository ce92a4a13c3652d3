package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * An image record with the int key index, a byte array file and a name naam. There is no FILE
 * constant, so file cannot be named through a constant as index and naam can.
 */
public interface FAKImage extends BusinessObject {
    public static final String INDEX = "index";
    public static final String NAAM = "naam";
    /**
     * Returns field index<br>
     */
    public int getIndex() throws Exception;

    /**
     * Returns field file<br>
     */
    public byte[] getFile() throws Exception;

    /**
     * Returns field naam<br>
     */
    public String getNaam() throws Exception;

    /**
     * Sets the field file to _file.<br>
     * @param _file The new value.<br>
     */
    public void setFile(byte[] _file) throws Exception;

    /**
     * Sets the field naam to _naam.<br>
     * @param _naam The new value.<br>
     */
    public void setNaam(String _naam) throws Exception;

    /**
     * Returns an instance of FAKImageDataBean with 
     * the values of this FAKImage
     */
    public FAKImageDataBean getDataBean() throws Exception;

    /**
     * Use getDataBean instead
     */
    public FAKImageDataBean getFAKImageDataBean() throws Exception;

    /**
     * Deletes this FAKImage
     */
    public void delete() throws Exception;

    /**
     * Writes the values of the given bean to this FAKImage. index is the key and has no setter on
     * this interface.
     */
    public void update(FAKImageDataBean dataBean) throws Exception;

}
