/*
 * Supplies the Periodegroep rules to ValidationManager: no extra mandatory or read-only keys,
 * since each getter returns null, and a bean factory. The create, update and delete hooks only
 * cast the bean, so nothing here ever marks a Periodegroep change invalid.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.Periodegroep;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepDataBean;

public class PeriodegroepValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static PeriodegroepValidationManager instance = null;

  /**
   * Lazily creates the one shared instance on first use.
   */
  public static PeriodegroepValidationManager getInstance() {
    if (instance == null) {
      instance = new PeriodegroepValidationManager();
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
    return new PeriodegroepDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // Requires a Periodegroep. Another type throws ClassCastException, and null throws
    // NullPointerException on the call.
    return ((Periodegroep)pojo).getPeriodegroepDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // Only the cast can fail. No field keys or messages are added on create, update or delete.
    PeriodegroepDataBean periodegroep = (PeriodegroepDataBean)bean;
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    PeriodegroepDataBean periodegroep = (PeriodegroepDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    PeriodegroepDataBean periodegroep = (PeriodegroepDataBean)bean;
  }
}
