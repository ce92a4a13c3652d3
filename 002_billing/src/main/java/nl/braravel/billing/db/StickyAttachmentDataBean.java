/*
 * Carries an attachment's index, raw file bytes and name between layers.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

public class StickyAttachmentDataBean implements Serializable {

  protected int index = 0;
  /**
   * Starts null, unlike naam which starts as "".
   */
  protected byte[] file;
  protected String naam = "";

  public StickyAttachmentDataBean() {
  }

  public int getIndex() {
    return index;
  }
  public byte[] getFile() {
    return file;
  }
  public String getNaam() {
    return naam;
  }
  public void setIndex(int _index) {
    this.index = _index ;
  }
  /**
   * Stores the array reference itself, so later writes to that array by the caller show up here.
   */
  public void setFile(byte[] _file) {
    this.file = _file ;
  }
  public void setNaam(String _naam) {
    this.naam = _naam ;
  }
}
