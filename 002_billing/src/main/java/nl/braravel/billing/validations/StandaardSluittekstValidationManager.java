package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstDataBean;

/**
 * Validation rules for standard closing texts; only the description is required.
 */
public class StandaardSluittekstValidationManager extends ValidationManager {

    private static final long serialVersionUID = 1L;

    private static StandaardSluittekstValidationManager instance;

    public static StandaardSluittekstValidationManager getInstance() {
        if (instance == null) {
            instance = new StandaardSluittekstValidationManager();
        }
        return instance;
    }

    /**
     * Set which modeled fields are mandatory for the creation of new ones.
     */
    @Override
    public Set getExtraMandatoryKeysForCreate() {
        // Built fresh on each call, so callers may modify the returned set safely.
        Set set = new HashSet();
        set.add("standaardSluittxtOmsch");
        return set;
    }

    /**
     * Set which modeled fields are mandatory for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraMandatoryKeysForUpdate() {
        // Update requires exactly the same fields as create.
        return getExtraMandatoryKeysForCreate();
    }

    /**
     * Set which modeled fields are read-only for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForUpdate() {
        // Null means no extra read-only fields, so every field stays editable on update.
        return null;
    }

    /**
     * Set which modeled fields are read-only for the creation of new ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForCreate() {
        return null;
    }

    /**
     * Create an instance of the DataBean of the corresponding Helper class.
     */
    @Override
    public Object getBean() throws Exception {
        return new StandaardSluittekstDataBean();
    }

    /**
     * Wrap an existing entity into a corresponding DataBean.
     */
    @Override
    public Object getBean(Object object) throws Exception {
        // Accepts only StandaardSluittekst entities; any other type fails with a
        // ClassCastException.
        return ((StandaardSluittekst) object).getStandaardSluittekstDataBean();
    }

    @Override
    public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        // Only the cast is performed, so a bean of the wrong type fails here and nothing else is
        // checked.
        StandaardSluittekstDataBean sluittekst = (StandaardSluittekstDataBean) bean;
    }

    @Override
    public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        StandaardSluittekstDataBean sluittekst = (StandaardSluittekstDataBean) bean;
    }

    @Override
    public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        StandaardSluittekstDataBean sluittekst = (StandaardSluittekstDataBean) bean;
    }
}
