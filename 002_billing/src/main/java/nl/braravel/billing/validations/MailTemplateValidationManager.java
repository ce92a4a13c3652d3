/*
 * Supplies the MailTemplate rules to ValidationManager. All four key getters return null, and
 * every validate hook only casts the bean. getBean(Object) accepts either the entity or its data
 * bean. No MailTemplate create, update or delete is reported invalid by this class.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateDataBean;

public class MailTemplateValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static MailTemplateValidationManager instance = null;

  /**
   * Lazily creates the shared instance on the first call.
   */
  public static MailTemplateValidationManager getInstance() {
    if (instance == null) {
      instance = new MailTemplateValidationManager();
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
    return new MailTemplateDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // An entity is unwrapped to its data bean, and a data bean is returned unchanged. Null passes
    // the cast and is returned as null. Any other type throws ClassCastException.
    if (pojo instanceof MailTemplate) {
      return ((MailTemplate)pojo).getMailTemplateDataBean();
    }
    else {
      return (MailTemplateDataBean)pojo;
    }
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // Casting is the only step, so a wrong bean type throws ClassCastException. Otherwise no field
    // key or message is added, in create as in update and delete.
    @SuppressWarnings("unused")
    MailTemplateDataBean mailTemplate = (MailTemplateDataBean)bean;
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    @SuppressWarnings("unused")
    MailTemplateDataBean mailTemplate = (MailTemplateDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    @SuppressWarnings("unused")
    MailTemplateDataBean mailTemplate = (MailTemplateDataBean)bean;
  }
}
