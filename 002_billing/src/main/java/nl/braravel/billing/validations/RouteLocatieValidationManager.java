/*
 * Supplies the RouteLocatie rules to ValidationManager. locatie is the only extra mandatory key,
 * on both create and update, and both read-only key getters return null. The create, update and
 * delete hooks only cast the bean and never add field keys or messages.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.RouteLocatieDataBean;

public class RouteLocatieValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static RouteLocatieValidationManager instance = null;

  /**
   * Lazily creates the shared instance on the first call.
   */
  public static RouteLocatieValidationManager getInstance() {
    if (instance == null) {
      instance = new RouteLocatieValidationManager();
    }
    return instance;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForCreate() {
    // A new set is built on each call, so callers may change it freely. Update calls this method,
    // so locatie is required there too.
    Set<String> set = new java.util.HashSet<String>();
    set.add("locatie");
    return set;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForUpdate() {
    return getExtraMandatoryKeysForCreate();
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
    return new RouteLocatieDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // Requires a RouteLocatie. Another type throws ClassCastException, and null throws
    // NullPointerException on the call.
    return ((RouteLocatie)pojo).getRouteLocatieDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // Casting is the only step. A wrong bean type throws ClassCastException, and otherwise nothing
    // is reported here or in update and delete.
    RouteLocatieDataBean routeLocatie = (RouteLocatieDataBean)bean;
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    RouteLocatieDataBean routeLocatie = (RouteLocatieDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    RouteLocatieDataBean routeLocatie = (RouteLocatieDataBean)bean;
  }
}
