/*
 * Supplies the Gebruiksgroep rules to ValidationManager: four extra mandatory keys for both create
 * and update, and null for both read-only key sets. The create hook reports no errors; it changes
 * the group code on the bean itself. It adds a leading "#" and limits the code to 10 characters.
 * Update and delete make no checks.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepDataBean;

public class GebruiksgroepValidationManager extends ValidationManager {

  private static final long serialVersionUID = 1L;

  private static GebruiksgroepValidationManager instance = null;

  public static GebruiksgroepValidationManager getInstance() {
    if (instance == null) {
      instance = new GebruiksgroepValidationManager();
    }
    return instance;
  }

  @SuppressWarnings("rawtypes")
  public Set getExtraMandatoryKeysForCreate() {
  	// Built anew on each call. Update reuses this method, so both operations require the same four
  	// keys.
  	Set<String> set = new java.util.HashSet<String>();
  	set.add("admAdministratieNummer");
  	set.add("gebrGrpFormsnoFaktuur");
  	set.add("gebrGrpNaarBankkode");
  	set.add("gebrGrpVolgordeAfdruk");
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
    return new GebruiksgroepDataBean();
  }

  public Object getBean(Object pojo) throws Exception {
    return ((Gebruiksgroep)pojo).getGebruiksgroepDataBean();
  }

  @SuppressWarnings("rawtypes")
  public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    GebruiksgroepDataBean gebruiksgroep = (GebruiksgroepDataBean)bean;
    // Prefixes "#" unless the code already starts with it. A null code throws NullPointerException
    // here, before any list is touched.
    if (!gebruiksgroep.getGebruiksgroepcode().startsWith("#")) {
      gebruiksgroep.setGebruiksgroepcode("#" + gebruiksgroep.getGebruiksgroepcode());
    }
    // Only trailing whitespace is ignored by this test, because the "#" is always first.
    // "ABCDEFGHIJK" becomes "#ABCDEFGHIJK" (12 characters) and is cut to "#ABCDEFGHI". "#AB"
    // followed by nine spaces trims to 3 characters and is left at 12.
    if (gebruiksgroep.getGebruiksgroepcode().trim().length() > 10) {
      gebruiksgroep.setGebruiksgroepcode(gebruiksgroep.getGebruiksgroepcode().substring(0, 10));
    }
  }

  public void validateForUpdate(Object originalBean, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    GebruiksgroepDataBean gebruiksgroep = (GebruiksgroepDataBean)bean;
  }

  public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    GebruiksgroepDataBean gebruiksgroep = (GebruiksgroepDataBean)bean;
  }
}
