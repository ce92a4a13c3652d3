/*
 * Supplies the ValidationManager base class with the rules for a GebruiksgroepBoekjaar record. It
 * adds no extra mandatory or read-only keys and builds beans from either nothing or an entity. On
 * create it rejects a booking year that is already stored for the same gebruiksgroepcode,
 * reporting it through the invalidatedFieldKeys and messages lists. Update and delete only cast
 * the bean and add nothing to those lists.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.quarara.jeelog.Log;

public class GebruiksgroepBoekjaarValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  /**
   * Lazily created by the first getInstance call and then handed to every later caller.
   */
  private static GebruiksgroepBoekjaarValidationManager instance = null;

  public static GebruiksgroepBoekjaarValidationManager getInstance() {
    if (instance == null) {
      instance = new GebruiksgroepBoekjaarValidationManager();
    }
    return instance;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForCreate() {
    // A new empty set is built on each call, so a caller that adds to it does not affect later
    // calls. The update variant returns the same kind of fresh set.
    Set set = new java.util.HashSet();
    return set;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForUpdate() {
    return getExtraMandatoryKeysForCreate();
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraReadOnlyKeysForUpdate() {
    // Both read-only key getters return null rather than an empty set.
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraReadOnlyKeysForCreate() {
    return null;
  }

  public Object getBean() throws Exception {
    return new GebruiksgroepBoekjaarDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // Only accepts a GebruiksgroepBoekjaar, and the cast throws ClassCastException for any other
    // type.
    return ((GebruiksgroepBoekjaar)pojo).getGebruiksgroepBoekjaarDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    GebruiksgroepBoekjaarDataBean gebruiksgroep = (GebruiksgroepBoekjaarDataBean)bean;
    try {
      // Loads every stored record for the new bean's group code and compares booking years with
      // equals. For example, stored years 2019 and 2020 with a new 2020 add "gbrGBoekjaar" and the
      // message once, because the break stops at the first match.
      Collection boekjaren =  GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaren(gebruiksgroep.getGebruiksgroepcode());
      Iterator iterator = boekjaren.iterator();
      while (iterator.hasNext()) {
        GebruiksgroepBoekjaarDataBean dataBean = (GebruiksgroepBoekjaarDataBean)iterator.next();
        if (dataBean.getGbrGBoekjaar()
            .equals(gebruiksgroep.getGbrGBoekjaar())) {
          invalidatedFieldKeys.add("gbrGBoekjaar");
          messages.add("msg-boekjaar-bestaat-reeds");
          break;
        }
      }
    }
    catch (Exception ex) {
      // Any failure in the lookup or the comparison is only logged. Nothing is then added to the
      // lists, so the create is not reported as invalid.
      Log.error("msg-boekjaren-niet-gevonden");
    }
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // No update checks are made, so this adds no field key or message.
    GebruiksgroepBoekjaarDataBean gebruiksgroep = (GebruiksgroepBoekjaarDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    GebruiksgroepBoekjaarDataBean gebruiksgroep = (GebruiksgroepBoekjaarDataBean)bean;
  }
}
