/*
 * Supplies the HistorieFactuurregel rules to ValidationManager. All four key getters return null,
 * and the validate methods are protected and empty. Only bean creation and a lenient
 * getBean(Object) do any work here. Whatever is passed to getBean(Object), it never fails on the
 * type of its argument.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;

public class HistorieFactuurregelValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;
  
  private static HistorieFactuurregelValidationManager instance = null;
  
  /**
   * Creates the shared instance on the first call and returns that same object afterwards.
   */
  public static HistorieFactuurregelValidationManager getInstance() {
    if (instance == null) 
      instance = new HistorieFactuurregelValidationManager();
    return instance;
  }
  public Object getBean() throws Exception {
    return new HistorieFactuurregelDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // An entity is unwrapped to its data bean, and a data bean is passed through unchanged. Any
    // other object, including null, is returned exactly as given, so this never throws
    // ClassCastException.
    if (pojo instanceof HistorieFactuurregel) 
      return ((HistorieFactuurregel)pojo).getHistorieFactuurregelDataBean();
    if (pojo instanceof HistorieFactuurregelDataBean)
      return (HistorieFactuurregelDataBean)pojo;
    return pojo;
  }

  /**
   * All four key getters return null rather than empty sets, so this manager adds no mandatory or
   * read-only keys.
   */
  public Set getExtraMandatoryKeysForCreate() {
    return null;
  }

  public Set getExtraMandatoryKeysForUpdate() {
    return null;
  }

  public Set getExtraReadOnlyKeysForCreate() {
    return null;
  }

  public Set getExtraReadOnlyKeysForUpdate() {
    return null;
  }

  /**
   * Create, delete and update are empty: they add no field keys or messages and throw nothing.
   */
  protected void validateForCreate(Object bean, @SuppressWarnings("rawtypes") ArrayList invalidatedFieldKeys, 
                                               @SuppressWarnings("rawtypes") ArrayList messages) throws Exception {
  }

  protected void validateForDelete(Object bean, @SuppressWarnings("rawtypes") ArrayList invalidatedFieldKeys, 
                                                @SuppressWarnings("rawtypes") ArrayList messages) throws Exception {
  }

  protected void validateForUpdate(Object originalBean, Object bean, @SuppressWarnings("rawtypes") ArrayList invalidatedFieldKeys, 
                                                                     @SuppressWarnings("rawtypes") ArrayList messages) throws Exception {
  }

}
