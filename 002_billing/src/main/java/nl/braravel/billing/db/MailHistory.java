/*
 * Describes a stored mail record linked to an invoice number, as a BusinessObject with conversion
 * to and from MailHistoryDataBean. dataOmgeving, administratie, gebruiksgroep, factuurnummer and
 * mailTimeStamp can only be read here. The addresses, subject, importance and body can also be
 * set.
 */
package nl.braravel.billing.db;

import java.sql.Timestamp;

import nl.quarara.jsql.BusinessObject;

public interface MailHistory extends BusinessObject {

  public static final String DATA_OMGEVING = "dataOmgeving";

  public static final String ADMINISTRATIE = "administratie";

  public static final String GEBRUIKSGROEP = "gebruiksgroep";

  public static final String FACTUURNUMMER = "factuurnummer";

  public static final String MAIL_TIME_STAMP = "mailTimeStamp";

  public static final String FROM_ADDRESS = "fromAddress";

  public static final String TO_ADDRESS = "toAddress";

  /**
   * These strings keep the mixed case cCAddress and bCCAddress, which is the accessor name with a
   * lower-cased first letter.
   */
  public static final String CC_ADDRESS = "cCAddress";

  public static final String BCC_ADDRESS = "bCCAddress";

  public static final String SUBJECT = "subject";

  public static final String IMPORTANCE = "importance";

  public String getDataOmgeving() throws Exception;

  public String getAdministratie() throws Exception;

  public String getGebruiksgroep() throws Exception;

  /**
   * factuurnummer is a long, like the conceptfactuurnummer key part of InvoiceProcess.
   */
  public long getFactuurnummer() throws Exception;

  public Timestamp getMailTimeStamp() throws Exception;

  public String getFromAddress() throws Exception;

  public String getToAddress() throws Exception;

  public String getCCAddress() throws Exception;

  public String getBCCAddress() throws Exception;

  public String getSubject() throws Exception;

  /**
   * Importance is a single boolean, not a level.
   */
  public boolean getImportance() throws Exception;

  /**
   * mailBody has a getter and a setter but no name constant.
   */
  public String getMailBody() throws Exception;

  public void setFromAddress(String fromAddress) throws Exception;

  public void setToAddress(String toAddress) throws Exception;

  public void setCCAddress(String cCAddress) throws Exception;

  public void setBCCAddress(String bCCAddress) throws Exception;

  public void setSubject(String subject) throws Exception;

  public void setImportance(boolean importance) throws Exception;

  public void setMailBody(String mailBody) throws Exception;

  public nl.braravel.billing.db.MailHistoryDataBean getDataBean() throws Exception;

  public nl.braravel.billing.db.MailHistoryDataBean getMailHistoryDataBean() throws Exception;

  public void delete() throws Exception;

  public void update(nl.braravel.billing.db.MailHistoryDataBean dataBean) throws Exception;

}
