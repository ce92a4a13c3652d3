/*
 * Supplies the InvoiceProcess rules to ValidationManager: no extra mandatory or read-only keys,
 * because each getter returns null. It also provides a bean factory. The create, update and delete
 * hooks only cast the bean, so no InvoiceProcess change is ever reported invalid here.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;

public class InvoiceProcessValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static InvoiceProcessValidationManager instance = null;

  /**
   * Lazily creates the one shared instance on first use.
   */
  public static InvoiceProcessValidationManager getInstance() {
    if (instance == null) {
      instance = new InvoiceProcessValidationManager();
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
    return new InvoiceProcessDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // Requires an InvoiceProcess. Another type throws ClassCastException, and null throws
    // NullPointerException on the call.
    return ((InvoiceProcess)pojo).getInvoiceProcessDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // The cast is the only effect: a bean of another type throws ClassCastException, and otherwise
    // no field key or message is added. Update and delete behave the same way.
    @SuppressWarnings("unused")
    InvoiceProcessDataBean invoiceProcess = (InvoiceProcessDataBean)bean;
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    InvoiceProcessDataBean invoiceProcess = (InvoiceProcessDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    InvoiceProcessDataBean invoiceProcess = (InvoiceProcessDataBean)bean;
  }
}
