/*
 * Supplies the Reden rules to ValidationManager: all four key getters return null. The create hook
 * flags codeReden when a record with the same three-part primary key already exists. It finds this
 * out by looking the key up through RedenManagerFactory. Update and delete only cast the bean and
 * report nothing.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenDataBean;
import nl.braravel.billing.db.RedenManagerFactory;
import nl.braravel.billing.db.RedenPK;
import nl.quarara.jsql.exception.FinderException;

public class RedenValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static RedenValidationManager instance = null;

  /**
   * Lazily creates the shared instance on the first call.
   */
  public static RedenValidationManager getInstance() {
    if (instance == null) {
      instance = new RedenValidationManager();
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
    return new RedenDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    return ((Reden)pojo).getRedenDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
    RedenDataBean reden = (RedenDataBean)bean;
    // The key combines dataOmgeving, soortReden and codeReden, so a code counts as a duplicate
    // only within the same dataOmgeving and soortReden. For example, code "A1" already stored
    // under another soortReden is not flagged.
    RedenPK key = new RedenPK();
    key.setDataOmgeving(reden.getDataOmgeving());
    key.setSoortReden(reden.getSoortReden());
    key.setCodeReden(reden.getCodeReden());
    try {
      // A normal return means the record exists, so the field key and message are added once. A
      // FinderException means the record is absent. Any other exception from the lookup propagates
      // to the caller, as the method declares throws Exception.
      RedenManagerFactory.getInstance().findByPrimaryKey(key);
      invalidatedFieldKeys.add("codeReden");
      messages.add("msg-reden-bestaat-al");
    }
    catch (FinderException ex) {
      //Kwam ik niet -> ok
      
    }
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    // No update checks are made, and delete is likewise unchecked.
    RedenDataBean reden = (RedenDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    RedenDataBean reden = (RedenDataBean)bean;
  }
}
