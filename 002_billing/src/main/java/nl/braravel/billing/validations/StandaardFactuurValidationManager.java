/*
 * Validates standard-invoice data beans for the shared ValidationManager flow. The field-rule
 * getters return fixed sets built once per instance: stdFNummer is mandatory on create and update
 * and read-only on update, while nothing is read-only on create. Creation adds problems to the
 * caller's two lists rather than throwing, and the base class turns those lists into the result.
 * Update and delete add no checks.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurDataBean;

public class StandaardFactuurValidationManager extends ValidationManager {

    private static final long serialVersionUID = 1L;

    private static StandaardFactuurValidationManager instance;

    public static StandaardFactuurValidationManager getInstance() {
        if (instance == null) {
            instance = new StandaardFactuurValidationManager();
        }
        return instance;
    }

    private Set factuurReadOnlyKeySetForCreate = new HashSet();
    /**
     * Because the create set is empty, stdFNummer can be entered when an invoice is made but
     * cannot be changed afterwards.
     */
    private Set factuurReadOnlyKeySetForUpdate = new HashSet(Arrays.asList(new String[] { "stdFNummer" }));

    /**
     * Both mandatory getters return this one Set object, so a change made through either reference
     * also shows up in the other.
     */
    private Set factuurMandatoryKeySet = new HashSet(Arrays.asList(new String[] { "stdFNummer" }));

    /**
     * Set which modeled fields are mandatory for the creation of new ones.
     */
    @Override
    public Set getExtraMandatoryKeysForCreate() {
        return factuurMandatoryKeySet;
    }

    /**
     * Set which modeled fields are mandatory for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraMandatoryKeysForUpdate() {
        return factuurMandatoryKeySet;
    }

    /**
     * Set which modeled fields are read-only for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForUpdate() {
        return factuurReadOnlyKeySetForUpdate;
    }

    /**
     * Set which modeled fields are read-only for the creation of new ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForCreate() {
        return factuurReadOnlyKeySetForCreate;
    }

    @Override
    public Object getBean() throws Exception {
        return new StandaardFactuurDataBean();
    }

    @Override
    public Object getBean(Object object) throws Exception {
        // The cast assumes the argument is a StandaardFactuur; any other type throws
        // ClassCastException.
        return ((StandaardFactuur) object).getStandaardFactuurDataBean();
    }

    @Override
    public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
        StandaardFactuurDataBean factuurDataBean = (StandaardFactuurDataBean) bean;
        // A null discount percentage adds the message key and its field key to the lists.
        // ValidationManager then returns a non-null result instead of null.
        if (factuurDataBean.getStdFBetalingskortPct() == null) {
            messages.add("msg-data-incomplete");
            invalidatedFieldKeys.add("stdFBetalingskortPct");
        }
    }

    @Override
    public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
    }

    @Override
    public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
    }
}
