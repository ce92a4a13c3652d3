package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;

/**
 * Validation rules for standard invoice lines; update runs the same checks as create.
 */
public class StandaardFactuurregelValidationManager extends ValidationManager {

    private static final long serialVersionUID = 1L;

    private static StandaardFactuurregelValidationManager instance;

    public static StandaardFactuurregelValidationManager getInstance() {
        if (instance == null) {
            instance = new StandaardFactuurregelValidationManager();
        }
        return instance;
    }

    /**
     * Set which modeled fields are mandatory for the creation of new ones.
     */
    @Override
    public Set getExtraMandatoryKeysForCreate() {
        // A new empty set on every call, so callers may modify it without affecting later calls.
        Set set = new HashSet();
        return set;
    }

    /**
     * Set which modeled fields are mandatory for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraMandatoryKeysForUpdate() {
        return getExtraMandatoryKeysForCreate();
    }

    /**
     * Set which modeled fields are read-only for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForUpdate() {
        // Update shares the create read-only keys, so invoice and line numbers can never be
        // edited.
        return getExtraReadOnlyKeysForCreate();
    }

    /**
     * Set which modeled fields are read-only for the creation of new ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForCreate() {
        Set set = new HashSet();
        // Both key parts stay read-only even on create, so they must be filled in before the form
        // is shown.
        set.add("stdFNummer");
        set.add("stdFrNummer");
        return set;
    }

    /**
     * Create an instance of the DataBean of the corresponding Helper class.
     */
    @Override
    public Object getBean() throws Exception {
        return new StandaardFactuurregelDataBean();
    }

    /**
     * Wrap an existing entity into a corresponding DataBean; a DataBean or any
     * other object is returned as is.
     */
    @Override
    public Object getBean(Object object) throws Exception {
        // Unlike the other managers, this also accepts an existing DataBean or any other object.
        if (object instanceof StandaardFactuurregel) {
            return ((StandaardFactuurregel) object).getStandaardFactuurregelDataBean();
        } else if (object instanceof StandaardFactuurregelDataBean) {
            return (StandaardFactuurregelDataBean) object;
        } else {
            return object;
        }
    }

    /**
     * Validate the data of the dataBean for creation.
     */
    @Override
    public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
        StandaardFactuurregelDataBean factuurregel = (StandaardFactuurregelDataBean) bean;
        // Any failure is raised by the helper itself; the field-key and message lists stay empty.
        ApiHelper.controleerStandaardFactuurregel(factuurregel);
    }

    /**
     * Validate the data of the dataBean for update the same way as for
     * creation.
     */
    @Override
    public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
        // The original object is ignored, so update checks never compare old and new values.
        validateForCreate(bean, invalidatedFieldKeys, messages);
    }

    @Override
    public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        StandaardFactuurregelDataBean factuurregel = (StandaardFactuurregelDataBean) bean;
    }
}
