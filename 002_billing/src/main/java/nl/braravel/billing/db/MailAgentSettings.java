/*
 * Describes a stored mail agent settings record as a BusinessObject, keyed by dataOmgeving alone.
 * It offers getters, setters for everything except the key, and conversion to and from
 * MailAgentSettingsDataBean. The String constants name properties by the same camel-case strings.
 * parameters and runSchedule have a getter and setter but no constant. MailAgentSettingsManager
 * finds, creates and removes these records directly by the dataOmgeving string, without a separate
 * key class.
 */
package nl.braravel.billing.db;

import java.sql.Timestamp;

import nl.quarara.jsql.BusinessObject;

/**
 * This object is used for managing settings of MailAgent.
 */
public interface MailAgentSettings extends BusinessObject
{

  public static final String DATA_OMGEVING = "dataOmgeving";

  public static final String ACTIVE = "active";

  public static final String LAST_STATUS_CHANGE = "lastStatusChange";

  public static final String LAST_RUN_TIME = "lastRunTime";

  /**
   * Spelled userId with a lower-case d, unlike InvoiceProcess.USER_ID, which is userID. The two
   * strings are not interchangeable.
   */
  public static final String USER_ID = "userId";

  public static final String MAILADRES_VERZENDER = "mailadresVerzender";

  public static final String MAILADRES_VERZENDER_WEERGAVE = "mailadresVerzenderWeergave";

  public static final String MAILADRES_AFGEKEURD = "mailadresAfgekeurd";

  /**
   * The three template properties are ints, while the sender and rejection addresses are Strings.
   */
  public static final String MAIL_TEMPLATE_NOG_TE_ACCORDEREN = "mailTemplateNogTeAccorderen";

  public static final String MAIL_TEMPLATE_AFGEKEURD = "mailTemplateAfgekeurd";

  public static final String MAIL_TEMPLATE_DOORGESTUURD = "mailTemplateDoorgestuurd";

  /**
   * There are only two send flags, one for the nog-te-accorderen case and one for the afgekeurd
   * case. The doorgestuurd template has no matching flag.
   */
  public static final String VERZENDEN_BIJ_NOG_TE_ACCORDEREN = "verzendenBijNogTeAccorderen";

  public static final String VERZENDEN_BIJ_AFGEKEURD = "verzendenBijAfgekeurd";

  public String getDataOmgeving() throws Exception;

  public String getParameters() throws Exception;

  public String getRunSchedule() throws Exception;

  public boolean getActive() throws Exception;

  public Timestamp getLastStatusChange() throws Exception;

  public Timestamp getLastRunTime() throws Exception;

  public String getUserId() throws Exception;

  public String getMailadresVerzender() throws Exception;

  public String getMailadresVerzenderWeergave() throws Exception;

  public String getMailadresAfgekeurd() throws Exception;

  public int getMailTemplateNogTeAccorderen() throws Exception;

  public int getMailTemplateAfgekeurd() throws Exception;

  public int getMailTemplateDoorgestuurd() throws Exception;

  public boolean getVerzendenBijNogTeAccorderen() throws Exception;

  public boolean getVerzendenBijAfgekeurd() throws Exception;

  /**
   * The setters start here. dataOmgeving has none, so a record's key can only be chosen when it is
   * created.
   */
  public void setParameters(String parameters) throws Exception;

  public void setRunSchedule(String runSchedule) throws Exception;

  public void setActive(boolean active) throws Exception;

  public void setLastStatusChange(Timestamp lastStatusChange) throws Exception;

  public void setLastRunTime(Timestamp lastRunTime) throws Exception;

  public void setUserId(String userId) throws Exception;

  public void setMailadresVerzender(String mailadresVerzender) throws Exception;

  public void setMailadresVerzenderWeergave(String mailadresVerzenderWeergave) throws Exception;

  public void setMailadresAfgekeurd(String mailadresAfgekeurd) throws Exception;

  public void setMailTemplateNogTeAccorderen(int mailTemplateNogTeAccorderen) throws Exception;

  public void setMailTemplateAfgekeurd(int mailTemplateAfgekeurd) throws Exception;

  public void setMailTemplateDoorgestuurd(int mailTemplateDoorgestuurd) throws Exception;

  public void setVerzendenBijNogTeAccorderen(boolean verzendenBijNogTeAccorderen) throws Exception;

  public void setVerzendenBijAfgekeurd(boolean verzendenBijAfgekeurd) throws Exception;

  /**
   * Two methods return a MailAgentSettingsDataBean, and this interface does not tell them apart.
   */
  public nl.braravel.billing.db.MailAgentSettingsDataBean getDataBean() throws Exception;

  public nl.braravel.billing.db.MailAgentSettingsDataBean getMailAgentSettingsDataBean() throws Exception;

  public void delete() throws Exception;

  public void update(nl.braravel.billing.db.MailAgentSettingsDataBean dataBean) throws Exception;

}
