/*
 * Supplies the MailHistory rules to ValidationManager. All four key getters return null, so no
 * extra mandatory or read-only keys apply. The create, update and delete hooks only cast the bean,
 * so MailHistory records are never reported invalid by this class.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.MailHistory;
import nl.braravel.billing.db.MailHistoryDataBean;

public class MailHistoryValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static MailHistoryValidationManager instance = null;

  /**
   * Lazily creates the shared instance on the first call.
   */
  public static MailHistoryValidationManager getInstance() {
    if (instance == null) {
      instance = new MailHistoryValidationManager();
    }
    return instance;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForCreate() {
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForUpdate() {
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraReadOnlyKeysForUpdate() {
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraReadOnlyKeysForCreate() {
    return null;
  }

  public Object getBean() throws Exception {
    return new MailHistoryDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // Requires a MailHistory. Another type throws ClassCastException, and null throws
    // NullPointerException on the call.
    return ((MailHistory)pojo).getMailHistoryDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // Only the cast can fail, with ClassCastException for a bean of another type. Otherwise
    // nothing is added to the lists, here or in update and delete.
    @SuppressWarnings("unused")
    MailHistoryDataBean mailHistory = (MailHistoryDataBean)bean;
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    MailHistoryDataBean mailHistory = (MailHistoryDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    MailHistoryDataBean mailHistory = (MailHistoryDataBean)bean;
  }
}
