package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelDataBean;
import nl.braravel.billing.dbhelpers.RoutetabelHelper;
import nl.quarara.esp.uiobjects.UserMessageException;

/**
 * Validation rules for route table entries; only creation is checked, update and delete accept any
 * bean.
 */
public class RoutetabelValidationManager extends ValidationManager {

    private static final long serialVersionUID = 1L;

    private static RoutetabelValidationManager instance;

    /**
     * Lazily creates one shared instance; the null check is not synchronized, so concurrent first
     * calls may each build their own instance.
     */
    public static RoutetabelValidationManager getInstance() {
        if (instance == null) {
            instance = new RoutetabelValidationManager();
        }
        return instance;
    }

    /**
     * Set which modeled fields are mandatory for the creation of new ones.
     */
    @Override
    public Set getExtraMandatoryKeysForCreate() {
        // Null rather than an empty set means no extra mandatory fields on create.
        return null;
    }

    /**
     * Set which modeled fields are mandatory for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraMandatoryKeysForUpdate() {
        return null;
    }

    /**
     * Set which modeled fields are read-only for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForUpdate() {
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
        return new RoutetabelDataBean();
    }

    /**
     * Wrap an existing entity into a corresponding DataBean.
     */
    @Override
    public Object getBean(Object object) throws Exception {
        // Accepts only Routetabel entities; any other type, including a DataBean, fails with a
        // ClassCastException.
        return ((Routetabel) object).getRoutetabelDataBean();
    }

    /**
     * Reject the creation of a route table entry that already exists.
     */
    @Override
    public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
        RoutetabelDataBean routetabel = (RoutetabelDataBean) bean;
        // A duplicate is reported by throwing, not through the message lists, so the caller gets
        // no ValidationResult for this case.
        if (RoutetabelHelper.bestaatAl(routetabel)) {
            throw new UserMessageException("msg-routetabel-bestaat-reeds");
        }
    }

    @Override
    public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        RoutetabelDataBean routetabel = (RoutetabelDataBean) bean;
    }

    @Override
    public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        RoutetabelDataBean routetabel = (RoutetabelDataBean) bean;
    }
}
