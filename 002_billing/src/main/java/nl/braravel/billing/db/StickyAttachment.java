/*
 * Declares a stored attachment record identified by an int index, holding a byte array and a name.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

public interface StickyAttachment extends BusinessObject {

  /**
   * Property-name strings that match the getIndex and getNaam accessors.
   */
  static final public String INDEX = "index";
  static final public String NAAM = "naam";

  /**
   * No setIndex is declared, so the index cannot be changed through this interface.
   */
  int getIndex() throws Exception;

  byte[] getFile() throws Exception;

  String getNaam() throws Exception;

  void setFile(byte[] file) throws Exception;

  void setNaam(String naam) throws Exception;

  StickyAttachmentDataBean getDataBean() throws Exception;
  StickyAttachmentDataBean getStickyAttachmentDataBean() throws Exception;  
  
  void delete() throws Exception;

  void update(StickyAttachmentDataBean dataBean) throws Exception;

  
}
