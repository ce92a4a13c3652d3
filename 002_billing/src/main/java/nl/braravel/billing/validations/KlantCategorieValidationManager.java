/*
 * Supplies the KlantCategorie rules to ValidationManager: every key getter returns null and none
 * of the validate hooks report anything. Only the two getBean methods do real work. One creates an
 * empty data bean and the other turns either an entity or a data bean into a data bean.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.KlantCategorie;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorieDataBean;

public class KlantCategorieValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static KlantCategorieValidationManager instance = null;

  /**
   * Lazily creates the shared instance on the first call.
   */
  public static KlantCategorieValidationManager getInstance() {
    if (instance == null) {
      instance = new KlantCategorieValidationManager();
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
    return new KlantCategorieDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // Accepts the entity, which is unwrapped to its data bean, or a data bean, which is returned
    // as is. Null passes the cast and comes back as null. Any other type throws
    // ClassCastException.
    if (pojo instanceof KlantCategorie) {
      return ((KlantCategorie)pojo).getKlantCategorieDataBean();
    }
    else {
      return (KlantCategorieDataBean)pojo;
    }
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // Nothing is checked, so a KlantCategorie create is never reported invalid. The update and
    // delete hooks likewise leave both lists untouched.
    @SuppressWarnings("unused")
    KlantCategorieDataBean klantCategorie = (KlantCategorieDataBean)bean;
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    KlantCategorieDataBean klantCategorie = (KlantCategorieDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    KlantCategorieDataBean klantCategorie = (KlantCategorieDataBean)bean;
  }
}
