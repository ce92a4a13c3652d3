/*
 * Supplies the HistorieFactuurkop rules to ValidationManager from three key sets held by the
 * instance. stdFNummer is mandatory on both create and update and read-only on update. Nothing is
 * read-only on create. The validate methods are empty, so these key sets are the only rules given
 * here.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopDataBean;

public class HistorieFactuurkopValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static HistorieFactuurkopValidationManager instance = null;

  /**
   * The getters return these set objects themselves, not copies. A change made by any caller
   * therefore stays visible to every later call on the shared instance.
   */
  private Set factuurReadOnlyKeySetForCreate = new HashSet();
  
  private Set factuurReadOnlyKeySetForUpdate = new HashSet(Arrays.asList(new String[] {"stdFNummer"}));
  
  private Set factuurMandatoryKeySet = new HashSet(Arrays.asList(new String[] {"stdFNummer"}));
  
  public static HistorieFactuurkopValidationManager getInstance() {
    if (instance == null) {
      instance = new HistorieFactuurkopValidationManager();
    }
    return instance;
  }

  public Set getExtraMandatoryKeysForCreate() {
    // Create and update share one set, so adding a key to factuurMandatoryKeySet changes both
    // operations.
    return factuurMandatoryKeySet;
  }

  public Set getExtraMandatoryKeysForUpdate() {
    return factuurMandatoryKeySet;
  }

  public Set getExtraReadOnlyKeysForUpdate() {
    return factuurReadOnlyKeySetForUpdate;
  }

  public Set getExtraReadOnlyKeysForCreate() {
    return factuurReadOnlyKeySetForCreate;
  }

  public Object getBean() throws Exception {
    return new HistorieFactuurkopDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    // The cast throws ClassCastException unless a HistorieFactuurkop is passed.
    return ((HistorieFactuurkop)pojo).getHistorieFactuurkopDataBean();
  }

  /**
   * No create or update checks; nothing is added to either list.
   */
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
  }

  
}
